package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * This is the first step of the profile form. It checks the entered fields and either reports the
 * first problem through a toast or saves and uploads.
 */
class Mat_Step_one_fragment : Fragment(), View.OnClickListener {
    // Validates the form fields in order and either reports the first missing or invalid
    // value or saves and uploads the data.
    fun click_function(context: Context, edit: String?, v: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            v!!.windowToken, 0
        )
        // Each field is checked in a fixed order, and only the first failing field is reported.
        // Reordering these checks changes which message the user sees first.
        if (!creator_name.text.toString().trim { it <= ' ' }.isEmpty()) {
            // "Not Specify" is the unselected value for picker fields, so it is treated the same
            // as empty.
            if (profile.text.isNotEmpty() && profile.text != "Not Specify") {
                if (name.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (gender.text.isNotEmpty() && gender.text != "Not Specify") {
                        // This passes if any one of date, month or year is filled. The checks
                        // below then name the first part that is still empty or still shows its
                        // placeholder.
                        if (date.text.isNotEmpty() || month.text.isNotEmpty() || year.text.isNotEmpty()) {
                            if (date.text.isNotEmpty() && date.text != "Date") {
                                if (month.text.isNotEmpty() && month.text != "Month") {
                                    if (year.text.isNotEmpty() && year.text != "Year") {
                                        // The alternate number has everything except digits,
                                        // spaces and '+' stripped, but the main number is compared
                                        // as typed. A match blocks submission before the main
                                        // number's length is checked.
                                        if (alter_mobile.text.toString().trim { it <= ' ' }
                                                .isNotEmpty() && alter_mobile.text.toString()
                                                .replace("[^0-9 +]".toRegex(), "") == mobile.text.toString()
                                        ) {
                                            Toasty.normal(
                                                requireContext(),
                                                R.string.same_number
                                            ).show()
                                        } else {
                                            // Only the length is checked. Exactly 10 characters
                                            // are required, and the characters themselves are not
                                            // tested here.
                                            if (mobile.text.isNotEmpty() && mobile.text.length == 10) {
                                                // Marital status must be chosen before its tag is
                                                // read below. The tag, not the displayed text,
                                                // decides the branch.
                                                if (marital_status.text.isNotEmpty() && marital_status.text != "Not Specify") {
                                                    // A marital status tag of "1" skips the child
                                                    // questions entirely. Any other tag goes through the
                                                    // is_child branch before mother tongue, religion and
                                                    // caste are checked.
                                                    if (marital_status.tag
                                                            .toString() == "1"
                                                    ) {
                                                        if (mother.text.isNotEmpty() && mother.text != "Not Specify") {
                                                            if (religin.text.isNotEmpty() && religin.text != "Not Specify") {
                                                                if (caste.text.isNotEmpty() && caste.text != "Not Specify") {
                                                                    // A religion tag of "18" also requires a division.
                                                                    // With any other religion, division is ignored and
                                                                    // the form is submitted as it is.
                                                                    if (religin.tag.toString() == "18") {
                                                                        if (division.text.isNotEmpty()) {
                                                                            // Data is saved locally only when edit is non-null
                                                                            // and not "yes". A null edit skips the local save
                                                                            // but still uploads.
                                                                            if (edit != null && edit != "yes") local_data_save(
                                                                                context
                                                                            )
                                                                            upload()
                                                                        } else {
                                                                            Toasty.normal(
                                                                                context,
                                                                                R.string.choose_division
                                                                            ).show()
                                                                        }
                                                                    } else {
                                                                        if (edit != null && edit != "yes") local_data_save(
                                                                            context
                                                                        )
                                                                        upload()
                                                                    }
                                                                } else Toasty.normal(
                                                                    context,
                                                                    R.string.choose_caste
                                                                ).show()
                                                            } else Toasty.normal(
                                                                context,
                                                                R.string.choose_religion
                                                            ).show()
                                                        } else Toasty.normal(
                                                            context,
                                                            R.string.choose_mother_tongue
                                                        ).show()
                                                    } else {
                                                        // An empty is_child label means no choice has been
                                                        // made. Any value other than "Yes", not only "No",
                                                        // skips the child details requirement.
                                                        if (is_child.text.toString() != "") {
                                                            if (is_child.text.toString() == "Yes") {
                                                                // Child details count as entered only if at least
                                                                // one letter or digit remains after everything else
                                                                // is stripped. Text made only of spaces or
                                                                // punctuation is rejected.
                                                                if (!child_details.text.toString()
                                                                        .replace("[^0-9a-zA-Z]".toRegex(), "")
                                                                        .trim { it <= ' ' }.isEmpty()
                                                                ) {
                                                                    // This repeats the mother tongue, religion, caste
                                                                    // and division checks from the tag "1" branch. A
                                                                    // change to those rules must be made in all three
                                                                    // copies.
                                                                    if (mother.text.isNotEmpty() && mother.text != "Not Specify") {
                                                                        if (religin.text.isNotEmpty() && religin.text != "Not Specify") {
                                                                            if (caste.text.isNotEmpty() && caste.text != "Not Specify") {
                                                                                if (religin.tag.toString() == "18") {
                                                                                    if (division.text.isNotEmpty()) {
                                                                                        if (edit != null && edit != "yes") local_data_save(
                                                                                            context
                                                                                        )
                                                                                        upload()
                                                                                    } else {
                                                                                        Toasty.normal(
                                                                                            context,
                                                                                            R.string.choose_division
                                                                                        ).show()
                                                                                    }
                                                                                } else {
                                                                                    if (edit != null && edit != "yes") local_data_save(
                                                                                        context
                                                                                    )
                                                                                    upload()
                                                                                }
                                                                            } else Toasty.normal(
                                                                                context,
                                                                                "Choose Caste"
                                                                            ).show()
                                                                        } else Toasty.normal(
                                                                            context,
                                                                            "Choose Religion"
                                                                        ).show()
                                                                    } else Toasty.normal(
                                                                        context,
                                                                        "Choose Mother Tongue"
                                                                    ).show()
                                                                } else Toasty.normal(
                                                                    context,
                                                                    "Enter Child Details"
                                                                ).show()
                                                            } else {
                                                                // This is the same chain as above, used when the
                                                                // user has said there are no children.
                                                                if (mother.text.isNotEmpty() && mother.text != "Not Specify") {
                                                                    if (religin.text.isNotEmpty() && religin.text != "Not Specify") {
                                                                        if (caste.text.isNotEmpty() && caste.text != "Not Specify") {
                                                                            if (religin.tag.toString() == "18") {
                                                                                if (division.text.isNotEmpty()) {
                                                                                    if (edit != null && edit != "yes") local_data_save(
                                                                                        context
                                                                                    )
                                                                                    upload()
                                                                                } else {
                                                                                    Toasty.normal(
                                                                                        context,
                                                                                        R.string.choose_division
                                                                                    ).show()
                                                                                }
                                                                            } else {
                                                                                if (edit != null && edit != "yes") local_data_save(
                                                                                    context
                                                                                )
                                                                                upload()
                                                                            }
                                                                        } else Toasty.normal(
                                                                            context,
                                                                            R.string.choose_caste
                                                                        ).show()
                                                                    } else Toasty.normal(
                                                                        context,
                                                                        R.string.choose_religion
                                                                    ).show()
                                                                } else Toasty.normal(
                                                                    context,
                                                                    R.string.choose_mother_tongue
                                                                ).show()
                                                            }
                                                        } else Toasty.normal(
                                                            context,
                                                            R.string.choose_chaild
                                                        ).show()
                                                    }
                                                } else Toasty.normal(context, R.string.choose_marital)
                                                    .show()
                                            } else Toasty.normal(
                                                context,
                                                R.string.choose_valid_number
                                            ).show()
                                        }
                                    } else Toasty.normal(context, R.string.choose_year).show()
                                } else Toasty.normal(context, R.string.choose_month).show()
                            } else Toasty.normal(context, R.string.choose_date).show()
                        } else {
                            // This is reached only when date, month and year are all empty, so it
                            // asks for the whole date of birth rather than one part.
                            Toasty.normal(context, R.string.choose_date_of_birth).show()
                        }
                    } else Toasty.normal(context, R.string.choose_gender).show()
                } else if (txt_chane_name.text.toString() != "எனது பெயர் *" && txt_chane_name.text.toString() != "My name is *" && txt_chane_name.text.toString() != "మీ పేరు *") {
                    if (txt_chane_name.text.toString() != "உங்கள் மகனின் பெயர் *" && txt_chane_name.text.toString() != "Your son`s name *" && txt_chane_name.text.toString() != "మీ కొడుకు పేరు *") {
                        if (txt_chane_name.text.toString() != "உங்கள் மகளின் பெயர் *" && txt_chane_name.text.toString() != "Your daughter`s name *" && txt_chane_name.text.toString() != "మీ కుమార్తె పేరు *") {
                            if (txt_chane_name.text.toString() != "உங்கள் சகோதரனின் பெயர் *" && txt_chane_name.text.toString() != "Your brother`s name *" && txt_chane_name.text.toString() != "మీ సోదరుడు పేరు *") {
                                if (txt_chane_name.text.toString() != "உங்கள் சகோதரியின் பெயர் *" && txt_chane_name.text.toString() != "Your sister`s name *" && txt_chane_name.text.toString() != "మీ సోదరి పేరు *") {
                                    if (txt_chane_name.text.toString() != "வரன் தேடும் உறவினரின் பெயர் *" && txt_chane_name.text.toString() != "Relative name *" && txt_chane_name.text.toString() != "బంధువు పేరు *") {
                                        // This is the last label group. Any label not listed in
                                        // the checks above gets the generic enter_the_name prompt,
                                        // and the friend label gets enter_frnd.
                                        if (txt_chane_name.text.toString() != "வரன் தேடும் நண்பரின் பெயர் *" && txt_chane_name.text.toString() != "Friend name *" && txt_chane_name.text.toString() != "స్నేహితుల పేరు *") Toasty.normal(
                                            context,
                                            R.string.enter_the_name
                                        ).show() else {
                                            Toasty.normal(
                                                context,
                                                R.string.enter_frnd
                                            ).show()
                                        }
                                    } else Toasty.normal(context, R.string.enter_relative).show()
                                } else Toasty.normal(context, R.string.enter_sakothari).show()
                            } else Toasty.normal(context, R.string.enter_sakotharan).show()
                        } else Toasty.normal(context, R.string.enter_magal).show()
                    } else Toasty.normal(context, R.string.enter_magan).show()
                } else Toasty.normal(context, R.string.enter_name).show()
            } else Toasty.normal(context, R.string.choose_creator).show()
        } else Toasty.normal(context, R.string.enter_name).show()
    }

    /**
     * is_child is shared by every instance of this fragment. It must be assigned before
     * click_function runs, or reading it throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var is_child: TextView
    }
}
