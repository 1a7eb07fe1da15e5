/*
 * Shows the full details of one profile taken from the shared list
 * `Mat_Extra_profile.get_extra_profiles` at index `pos`, and wires the actions a viewer can take
 * on it. The single method looks up every view into fields, sets the first visibility state from a
 * network check, and attaches listeners. The listeners handle block, report, a notes editor, a
 * favourite toggle, retry and the porutham screen. The favourite state is kept in `fav.tag`. The
 * clickability of `fav` and `line_fav` serves as a guard against a second request while one is
 * pending. The method must run before any field is read, and the listeners read `pos` only when a
 * click happens.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One
import org.json.JSONObject
import toasty.Toasty

class Mat_Extra_full_view_fragment : Fragment() {
    /**
     * Every lateinit field here gets its value only inside `intialize_variyable`; reading one
     * before that call throws `UninitializedPropertyAccessException`, so any code that touches
     * these views must run after it.
     */
    private lateinit var available_count: TextView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    /**
     * Index into `Mat_Extra_profile.get_extra_profiles` for the profile on screen; it starts at 0,
     * and the report, notes and favourite handlers all read the entry at this index, so the list
     * must hold an element there when they fire.
     */
    private var pos: Int = 0
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    private lateinit var pro_dosham_remark:TextView
    private lateinit var pro_occupation_remarks:TextView
    lateinit var line_occupation_remarks:LinearLayout
    lateinit var line_devision:LinearLayout
    lateinit var line_gothram:LinearLayout
    lateinit var line_sub_caste:LinearLayout
    lateinit var line_horo_one:LinearLayout
    lateinit var intrest_msg: TextView

    lateinit var line_id_verify:LinearLayout
    lateinit var line_asset_net_worth:LinearLayout
    lateinit var line_district_pref_details:LinearLayout
    lateinit var line_expectation_details:LinearLayout
    private  lateinit var pro_expect: TextView
    private  lateinit var pro_profile_date: TextView
    private  lateinit var pro_marraige: TextView
    private  lateinit var pro_alter_mobile: TextView
    private  lateinit var pro_division: TextView
    private  lateinit var pro_district_prefrence: TextView
    lateinit var matching_lay:LinearLayout

    lateinit var line_child_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var main_work_location: LinearLayout
    private lateinit var pro_name: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_assets: TextView
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var last_login:TextView
    private lateinit var pro_district:TextView
    private lateinit var pro_city:TextView
    private lateinit var pro_work_country:TextView
    private lateinit var pro_work_state:TextView
    private lateinit var pro_work_city:TextView

    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView
    /**
     * Tapping this opens a porutham screen, passing the name, rasi and star texts currently shown
     * in `pro_name`, `pro_rasi` and `pro_star`.
     */
    private lateinit var matching_show: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_rasi: TextView
    lateinit var full_dosham: LinearLayout
    private lateinit var pro_dosham: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_maritai_status: TextView
    /**
     * Second tap target for the favourite toggle; its listener repeats the logic of `fav`, and
     * both views are disabled and re-enabled together so neither can start a request while the
     * other is busy.
     */
    lateinit var line_fav: LinearLayout
    /**
     * Its background is reset to the interest style whenever a favourite request succeeds, and its
     * label `txt_intrest` is reset at the same time.
     */
    private lateinit var intrest: TextView
    /**
     * The view's tag holds the favourite state as a string: "1" means favourited and "0" means
     * not; any other value, including a null tag, is treated as not favourited by the click
     * handlers.
     */
    private lateinit var fav: TextView
    lateinit var line_intrest: LinearLayout
    /**
     * Hidden during setup together with `full_view`; this method never makes either visible, in
     * both the online and the offline case.
     */
    lateinit var app_bar: AppBarLayout
    lateinit var full_view: LinearLayout
    private lateinit var lock_img: TextView
    private lateinit var main_name: TextView

    lateinit var basic_information_layout: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_mother_name: LinearLayout

    lateinit var relay_premium: LinearLayout

    lateinit var line_other_information: LinearLayout

    lateinit var line_profile_for:LinearLayout
    /**
     * Opens a read-only note dialog whose edit button leads to a second dialog that saves the note
     * by sending a favourite request.
     */
    lateinit var notes:LinearLayout
    lateinit var notes_view:View
    /**
     * Opens the report screen for the profile at `pos`, but only when the network check passes.
     */
    lateinit var line_report:LinearLayout
    /**
     * Runs `block()` only when the network check passes; otherwise it only shows the internet
     * toast.
     */
    lateinit var line_block:LinearLayout
    lateinit var line_call:LinearLayout
    lateinit var line_asset_detail:LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_eating_habit: LinearLayout

    // Looks up the views of the profile screen, stores them in fields and attaches the
    // click handlers for block, report, notes, favourite, retry and porutham.
    private fun intialize_variyable(view: View)
    {
        // Every id looked up below must exist in the layout that `view` was inflated from, because
        // each result is stored in a non-null field.
        line_asset_net_worth=view.findViewById(R.id.line_asset_net_worth)
        asset_net_worth=view.findViewById(R.id.pro_assets_net_worth)
        line_id_verify=view.findViewById(R.id.line_id_verify)
        line_district_pref_details=view.findViewById(R.id.line_district_pref_details)
        pro_district_prefrence=view.findViewById(R.id.pro_district_prefrence)
        pro_marraige=view.findViewById(R.id.pro_marraige)
        line_marraige=view.findViewById(R.id.line_expectation_marraige)
        appCompatImageView1=view.findViewById(R.id.appCompatImageView1)
        appCompatImageView2=view.findViewById(R.id.appCompatImageView2)
        text_calculate=view.findViewById(R.id.text_calculate)
        share_whats=view.findViewById(R.id.share_whats)
        resend_img=view.findViewById(R.id.resend_img)
        resend=view.findViewById(R.id.resend)
        line_occupation_remarks=view.findViewById(R.id.line_occupation_remarks)
        line_alternative=view.findViewById(R.id.line_alternative)
        pro_alter_mobile=view.findViewById(R.id.pro_alter_mobile)
        pro_occupation_remarks=view.findViewById(R.id.pro_ocupation_remarks)
        line_bot_intrest=view.findViewById(R.id.line_bot_intrest)
        line_int_accept=view.findViewById(R.id.line_int_accept)
        line_int_deny=view.findViewById(R.id.line_int_deny)
        intrest_msg=view.findViewById(R.id.intrest_msg)
        line_devision=view.findViewById(R.id.line_devision)
        line_sub_caste=view.findViewById(R.id.line_sub_caste)

        line_gothram=view.findViewById(R.id.line_gothram)
        line_horo_one=view.findViewById(R.id.line_horo_one)


        pro_profile_date=view.findViewById(R.id.pro_profile_date)
        pro_division=view.findViewById(R.id.pro_division)
        txt_horo=view.findViewById(R.id.txt_horo)
        available_count=view.findViewById(R.id.available_count)
        lock_img=view.findViewById(R.id.lock_img)
        retry=view.findViewById(R.id.retry)
        main_horo=view.findViewById(R.id.main_horoscope)
        horo_front=view.findViewById(R.id.img_horoscope_front)
        horo_back=view.findViewById(R.id.img_horoscope_back)
        // The horoscope container is hidden as soon as it is found, so the horoscope area starts
        // out invisible whatever the layout declares.
        main_horo.visibility=View.GONE
        titile=view.findViewById(R.id.tool_titil)
        last_login=view.findViewById(R.id.last_login)
        app_bar=view.findViewById(R.id.app_bar)
        full_view=view.findViewById(R.id.full_view)
        // The content and the app bar are hidden before the network check, so the screen starts
        // with no profile content visible on either path.
        full_view.visibility=View.GONE
        app_bar.visibility=View.GONE
        avLoadingIndicatorView=view.findViewById(R.id.avi)
        no_data=view.findViewById(R.id.no_data_found)
        txt_intrest=view.findViewById(R.id.txt_intrest)
        txt_favorite=view.findViewById(R.id.txt_favorite)

        // When online, only the no-data view is hidden. When offline, the loader is also hidden
        // and both the no-data view and the retry button are shown, so the user sees the offline
        // state with a way to try again.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
        } else {
            avLoadingIndicatorView.visibility = View.GONE
            app_bar.visibility = View.GONE
            full_view.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility=View.VISIBLE
        }

        matching_lay=view.findViewById(R.id.matching_lay)
        line_child_details = view.findViewById(R.id.line_child_details)

        line_is_child = view.findViewById(R.id.line_is_child)

        pro_is_child = view.findViewById(R.id.pro_is_child)

        pro_child_details = view.findViewById(R.id.pro_child_details)

        pro_assets = view.findViewById(R.id.pro_assets)

        pro_expect = view.findViewById(R.id.pro_expect)

        full_dosham = view.findViewById(R.id.full_dosham);
        line_employed = view.findViewById(R.id.line_employed);

        line_occupation = view.findViewById(R.id.line_occupation);

        main_work_location = view.findViewById(R.id.main_work_location);

        //sibling
        sibling = view.findViewById(R.id.sibling);

        bro_one=view.findViewById(R.id.one_bro)
        bro_two=view.findViewById(R.id.two_bro)
        bro_three=view.findViewById(R.id.three_bro)
        bro_four=view.findViewById(R.id.four_bro)
        matching_show=view.findViewById(R.id.matching_show)
        pro_matching=view.findViewById(R.id.pro_matching)
        //intialize the layout

        email_show=view.findViewById(R.id.email_show)
        mobile_show=view.findViewById(R.id.mobile_show)
        profile_image=view.findViewById(R.id.pro_img_1)
        main_name=view.findViewById(R.id.main_name)
        pro_txt=view.findViewById(R.id.pro_txt)
        pro_profile=view.findViewById(R.id.pro_profile)
        pro_profile_id=view.findViewById(R.id.pro_profile_id)
        pro_name=view.findViewById(R.id.pro_name)
        pro_gender=view.findViewById(R.id.pro_gender)
        pro_date_of_birth=view.findViewById(R.id.pro_date_of_birth)
        pro_mobile=view.findViewById(R.id.pro_mobile)
        pro_maritai_status =view.findViewById(R.id.pro_marital_status)
        pro_mother_tounge=view.findViewById(R.id.pro_mother)
        pro_religion=view.findViewById(R.id.pro_religion)
        pro_caste=view.findViewById(R.id.pro_caste)
        pro_subcaste=view.findViewById(R.id.pro_sub_caste)
        pro_gothram=view.findViewById(R.id.pro_gothram)
        pro_height=view.findViewById(R.id.pro_height)
        pro_weight=view.findViewById(R.id.pro_weight)
        pro_body_type=view.findViewById(R.id.pro_body_type)
        pro_complexsion=view.findViewById(R.id.pro_complexion)
        pro_any_disability=view.findViewById(R.id.pro_any_disability)
        pro_rasi=view.findViewById(R.id.pro_rasi)
        pro_star=view.findViewById(R.id.pro_star_natchathiram)
        pro_having_dosham=view.findViewById(R.id.pro_havin_dosham)
        pro_dosham=view.findViewById(R.id.pro_dosham)
        pro_dosham_remark = view.findViewById(R.id.pro_dosham_remark)
        pro_country=view.findViewById(R.id.pro_country)
        pro_state=view.findViewById(R.id.pro_state)
        pro_district=view.findViewById(R.id.pro_district)

        pro_city=view.findViewById(R.id.pro_city)
        pro_eating=view.findViewById(R.id.pro_eating)
        pro_education=view.findViewById(R.id.pro_education)
        pro_occupation=view.findViewById(R.id.pro_ocupation)
        pro_employed=view.findViewById(R.id.pro_employed)
        pro_annual_income=view.findViewById(R.id.pro_annual_income)
        pro_family_status=view.findViewById(R.id.pro_family_status)
        pro_family_type=view.findViewById(R.id.pro_family_type)
        pro_family_value=view.findViewById(R.id.pro_family_value)
        pro_father_name=view.findViewById(R.id.pro_father_name)
        pro_father_status=view.findViewById(R.id.pro_father_status)
        pro_mother_name=view.findViewById(R.id.pro_mother_name)
        pro_mother_status=view.findViewById(R.id.pro_mother_status)
        pro_brother_married=view.findViewById(R.id.pro_broter_married)
        pro_brother_unmarried=view.findViewById(R.id.pro_brother_unmarried)
        pro_sister_married=view.findViewById(R.id.pro_sister_married)
        pro_sister_unmarried=view.findViewById(R.id.pro_sister_unmarried)
        pro_about=view.findViewById(R.id.pro_about)
        pro_hobby_interests=view.findViewById(R.id.pro_hobby_interest)

        pro_work_country=view.findViewById(R.id.pro_work_country)
        pro_work_state=view.findViewById(R.id.pro_work_state)
        pro_work_city=view.findViewById(R.id.pro_work_city)
        full_view_image=view.findViewById(R.id.full_view_image)
        relay_premium=view.findViewById(R.id.relay_premium)

        line_profile_for=view.findViewById(R.id.line_profile_for)
        // Both lists are replaced with new empty lists, so calling this method a second time
        // discards whatever they held.
        img_List= ArrayList()
        jathagam_List= ArrayList()

        fav=view.findViewById(R.id.fav)


        intrest=view.findViewById(R.id.intrest)
        notes=view.findViewById(R.id.notes)
        notes_view=view.findViewById(R.id.notes_view)
        line_intrest=view.findViewById(R.id.line_intrest)
        line_fav=view.findViewById(R.id.line_fav)
        basic_information_layout=view.findViewById(R.id.basic_information_layout)

        line_height=view.findViewById(R.id.line_height)


        line_wight=view.findViewById(R.id.line_wight)


        line_body_type=view.findViewById(R.id.line_body_type)


        line_cmplexion=view.findViewById(R.id.line_cmplexion)


        line_any_disability=view.findViewById(R.id.line_any_disability)


        horoscope_information_layout=view.findViewById(R.id.horoscope_information_layout)
        line_zodiac=view.findViewById(R.id.line_zodiac)
        line_star=view.findViewById(R.id.line_star)
        line_having_dosam=view.findViewById(R.id.line_having_dosam)


        location_information_layout=view.findViewById(R.id.location_information_layout)
        line_contry_layout=view.findViewById(R.id.line_contry_layout)
        line_state_layout=view.findViewById(R.id.line_state_layout)
        line_district_layout=view.findViewById(R.id.line_district_layout)
        line_city_layout=view.findViewById(R.id.line_city_layout)


        line_lifestyle_information=view.findViewById(R.id.line_lifestyle_information)
        line_eating_habit=view.findViewById(R.id.line_eating_habit)
        line_hobbies_interests=view.findViewById(R.id.line_hobbies_interests)



        line_professional_information=view.findViewById(R.id.line_professional_information)

        line_education=view.findViewById(R.id.line_education)
        line_employed_professional=view.findViewById(R.id.line_employed_professional)
        line_mainwork_country=view.findViewById(R.id.line_mainwork_country)
        line_mainwork_state=view.findViewById(R.id.line_mainwork_state)
        line_mainwork_city=view.findViewById(R.id.line_mainwork_city)



        line_family_information=view.findViewById(R.id.line_family_information)

        line_family_status=view.findViewById(R.id.line_family_status)
        line_family_type=view.findViewById(R.id.line_family_type)
        line_family_value=view.findViewById(R.id.line_family_value)
        line_father_name=view.findViewById(R.id.line_father_name)
        line_father_status=view.findViewById(R.id.line_father_status)
        line_mother_name=view.findViewById(R.id.line_mother_name)
        line_mother_status=view.findViewById(R.id.line_mother_status)


        line_other_information=view.findViewById(R.id.line_other_information)

        line_asset_detail=view.findViewById(R.id.line_asset_detail)

        line_expectation_details=view.findViewById(R.id.line_expectation_details)

        //report
        line_report=view.findViewById(R.id.line_report)

        line_call=view.findViewById(R.id.line_call)

        line_block=view.findViewById(R.id.line_block)
        // The network check is repeated on every tap rather than trusted from setup, because
        // connectivity can change while the screen is open.
        line_block.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block();
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }


        // Reads the profile at `pos` only when tapped, so the report always targets the profile at
        // the current index.
        line_report.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Concatenating with "" turns each value into a String; a null `id` or `viewName`
                // therefore arrives as the text "null", and `pro_id` is whatever the profile id
                // view displays at that moment.
                startActivity(Intent(requireContext(), Mat_Report_Profile::class.java)
                    .putExtra("id", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                    .putExtra("name", "" + Mat_Extra_profile.get_extra_profiles[pos].viewName)
                    .putExtra("pro_id", "" + pro_profile_id.text))
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }


        // Builds a fresh dialog on every tap, so nothing from an earlier note dialog is reused.
        notes.setOnClickListener {
                ////////////////////////////////////////////     NOTES   ///////////////////////////////////////////////////////

            val dialog = Dialog(requireContext())

            dialog.setContentView(R.layout.mat_in_active)

            // Turning off outside-touch dismissal means the dialog closes through its buttons
            // rather than a stray tap outside it.
            dialog.setCanceledOnTouchOutside(false)

            val textView_cancel = dialog.findViewById<TextView>(R.id.message)

            val buttononedit = dialog.findViewById<TextView>(R.id.buttonedit_one)

            val Title=dialog.findViewById<TextView>(R.id.note_title);
            // The title is set in code because the same `mat_in_active` layout is reused here for
            // showing notes.
            Title.setText(R.string.notes)

            buttononedit.setOnClickListener {

                dialog.dismiss()

            }

            // Shows the stored `note_message` as it is; an empty note simply shows an empty
            // message area.
            textView_cancel.text = note_message

            val button_continue = dialog.findViewById<TextView>(R.id.buttonContinue)

            // The continue button is relabelled to Edit, and its handler below opens the editable
            // note dialog.
            button_continue.setText(R.string.edit)

            button_continue.setOnClickListener {

                    // The read-only dialog is closed first; the editor that follows reuses the
                    // name `dialog` for a new, separate instance.
                    dialog.dismiss()

                    //////////////////////////////// FAV with INTERSET NOTES////////////////////////////////////

                val dialog = Dialog(requireContext())

                dialog.setContentView(R.layout.mat_fav_notes)

                dialog.setCanceledOnTouchOutside(false)

                val add = dialog.findViewById<TextView>(R.id.buttonContinue)

                val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

                val about = dialog.findViewById<TextInputEditText>(R.id.edt_about)

                about.setHint(R.string.write_note)

                // The editor is prefilled with the current note, and the cursor is placed at its
                // end. For example, a 12-character note puts the selection at index 12.
                about.setText(note_message)

                about.setSelection(note_message.length);

                cancel.setOnClickListener {

                    dialog.dismiss()

                }

                add.setOnClickListener {

                    // The trim predicate strips leading and trailing characters whose code is at
                    // or below a space. For example, "  \n" becomes empty and triggers the
                    // enter-note toast, while "  hi " passes.
                    if (about.text.toString().trim { it <= ' ' }.isNotEmpty()) {

                        if (Mat_Utils.isNetworkAvailable(requireContext())) {

                            // Saving a note is sent as a "favorite" request that carries the
                            // untrimmed note text, so a saved note also marks the profile as
                            // favourite. The id uses `!!` and throws if the profile at `pos` has a
                            // null id.
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Extra_profile.get_extra_profiles[pos].id!!, about.text.toString(), object : CustomCallback {
                                override fun customCallback(result: String?) {

                                    try {

                                        // A null or non-JSON result throws inside this try and is
                                        // swallowed by the catch, which leaves the editor open and
                                        // the favourite views unchanged.
                                        val obj = JSONObject(result)

                                        // `optString` converts the value to text, so both
                                        // {"status":"200"} and {"status":200} count as success.
                                        // Any other status, or a missing key, which gives an empty
                                        // string, skips every update below.
                                        if (obj.optString("status") == "200") {

                                            // The editor is dismissed only on success, so after a
                                            // failure the typed note stays in place for another
                                            // try.
                                            dialog.dismiss()

                                            // Setting the tag to "1" here means the next tap on
                                            // `fav` or `line_fav` takes the unfavourite path.
                                            fav.tag = "1"

                                            line_fav.isClickable = true

                                            fav.isClickable = true

                                            fav.setBackgroundResource(R.drawable.mat_trinngle)

                                            intrest.setBackgroundResource(R.drawable.mat_trinngle_intrest)

                                            txt_favorite.setText(R.string.favorited)

                                            txt_intrest.setText(R.string.intrest)

                                            // The success toast is shown only when
                                            // `Mat_Utils.exists` returns true; the view updates
                                            // around it happen either way.
                                            if (Mat_Utils.exists(requireContext())) {

                                                Toasty.normal(requireContext(), R.string.fav_sucess, 0).show()

                                            }

                                            txt_favorite.setText(R.string.favorited)


                                            line_fav.setBackgroundResource(R.drawable.mat_trinngle)

                                            fav.tag = "1"

                                            fav.setBackgroundResource(R.drawable.mat_trinngle)

                                        }

                                    } catch (ignored: Exception) {
                                    }

                                }

                            })

                        } else {

                            Toasty.normal(requireContext(), R.string.internet_toast, 0).show()

                        }

                    } else {

                        Toasty.normal(requireContext(), R.string.enter_note, 0).show()

                    }

                }

                // The editor is shown from inside the edit handler, after the read-only dialog has
                // been dismissed.
                dialog.show()

            }

            // Only the read-only note dialog is shown on a tap on `notes`; the editor appears only
            // through its Edit button.
            dialog.show()

        }



        // Both `fav` and `line_fav` are disabled at the start of a tap and re-enabled by the
        // dialog buttons, by the dismiss listener, or by a successful favourite response.
        fav.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                fav.isClickable=false;

                line_fav.isClickable=false;

                // The tag is compared with the string "1", so only a profile already marked
                // favourite gets the confirmation dialog; any other tag value sends a favourite
                // request directly.
                if (fav.tag =="1")
                {
                    // A confirmation dialog guards the unfavourite action so that a single tap
                    // cannot remove the favourite.
                    val alertDialog = AlertDialog.Builder(requireContext())
                    alertDialog.setMessage(resources.getString(R.string.do_unfav))
                    // The positive button carries the "no" label and only re-enables the two
                    // views; no request is sent.
                    alertDialog.setPositiveButton(resources.getString(R.string.no)) { dialog , which ->
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    // The negative button carries the "yes" label and sends the "unfavorite"
                    // request with an empty note for the profile at `pos`.
                    alertDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog , which ->
                        Mat_Utils.fav_interest(
                            requireContext(),
                            "unfavorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            object : CustomCallback {
                                override fun customCallback(result: String?) {
                                    try {
                                        // As with the other handlers, a result that cannot be
                                        // parsed is ignored, and the favourite state stays
                                        // unchanged.
                                        val jsonObj = JSONObject(result)
                                        if (jsonObj.optString("status") == "200") {
                                            Toast.makeText(requireContext(),resources.getString(R.string.un_fav),Toast.LENGTH_LONG).show();

                                            // On success the tag becomes "0" and the label and
                                            // background switch to the not-favourite style, so the
                                            // next tap sends a favourite request without asking
                                            // first.
                                            fav.tag = "0"
                                            txt_favorite.text = "Favorite"
                                            fav.setBackgroundResource(R.drawable.mat_square_blue_line);
                                        }
                                    } catch (ignored: Exception) {
                                    }

                                }
                            })
                    }

                    // This listener runs on every way the dialog closes, after either button or on
                    // cancel, so the two views are always re-enabled once the dialog is gone.
                    alertDialog.setOnDismissListener {
                        dialog -> dialog.dismiss()
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    // The dialog is built and shown only after all its listeners are attached, so
                    // every close path goes through the dismiss listener.
                    val alert11 = alertDialog.create()
                    alert11.show()
                }
                else {

                    // The network is checked a second time right before the request is sent, in
                    // addition to the check at the start of the tap.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Sends a "favorite" request with an empty note; this path does not open
                        // the note editor.
                        Mat_Utils.fav_interest(
                            requireContext(), "favorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            object : CustomCallback {
                                override fun customCallback(result: String?) {
                                    try {
                                        val jsonObj = JSONObject(result)
                                        if (jsonObj.optString("status") == "200") {
                                            // On success the tag becomes "1" and both views are
                                            // re-enabled, while the interest label and background
                                            // are reset to their default style.
                                            fav.tag = "1"
                                            fav.setBackgroundResource(R.drawable.mat_triangle);
                                            fav.isClickable=true;
                                            line_fav.isClickable=true;
                                            intrest.setBackgroundResource(R.drawable.mat_trinngle_intrest)
                                            txt_intrest.text = "Intrest"
                                            txt_favorite.text = "Favorited"
                                            // The success toast depends on `Mat_Utils.exists`, the
                                            // same gate used when a note is saved.
                                            if (Mat_Utils.exists(requireContext()!!)) {
                                                Toasty.normal(requireContext(), R.string.fav_sucess, 0).show()
                                            }
                                            fav.isClickable = true
                                        }
                                    } catch (ignored: Exception) {
                                    }

                                }

                            })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }

        // This handler mirrors the one on `fav` step for step, so changes to the favourite
        // behaviour have to be made in both places.
        line_fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable=false;
                line_fav.isClickable=false;
                // The same tag check as on `fav` decides between confirming an unfavourite and
                // sending a favourite request directly.
                if (fav.tag =="1")
                {
                    val alertDialog = AlertDialog.Builder(requireContext())
                    alertDialog.setMessage(resources.getString(R.string.do_unfav))
                    alertDialog.setPositiveButton(resources.getString(R.string.no)) { dialog , which ->
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    // The "yes" button sends the unfavourite request; on success the tag becomes
                    // "0" and the not-favourite style is applied.
                    alertDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog , which ->
                        Mat_Utils.fav_interest(
                            requireContext(),
                            "unfavorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            object : CustomCallback {
                                override fun customCallback(result: String?) {
                                    try {
                                        val jsonObj = JSONObject(result)
                                        if (jsonObj.optString("status") == "200") {
                                            Toast.makeText(requireContext(),resources.getString(R.string.un_fav),Toast.LENGTH_LONG).show();
                                            txt_favorite.text ="Favorite"
                                            fav.tag ="0"
                                            fav.setBackgroundResource(R.drawable.mat_square_blue_line);
                                        }
                                    } catch (ignored: Exception) {
                                    }

                                }

                            })
                    }

                    // As on `fav`, every way the dialog closes re-enables both views.
                    alertDialog.setOnDismissListener {
                            dialog -> dialog.dismiss()
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    val alert11 = alertDialog.create()
                    alert11.show()
                }
                else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Without a confirmation, this sends a "favorite" request with an empty
                        // note and updates the same views as the handler on `fav`.
                        Mat_Utils.fav_interest(
                            requireContext(), "favorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            object : CustomCallback {
                                override fun customCallback(result: String?) {
                                    try {
                                        val jsonObj = JSONObject(result)
                                        if (jsonObj.optString("status") == "200") {
                                            fav.tag = "1"
                                            fav.setBackgroundResource(R.drawable.mat_triangle)
                                            fav.isClickable=true;
                                            line_fav.isClickable=true;
                                            intrest.setBackgroundResource(R.drawable.mat_trinngle_intrest)
                                            txt_intrest.text = "Intrest"
                                            txt_favorite.text = "Favorited"
                                            if (Mat_Utils.exists(requireContext()!!)) {
                                                Toasty.normal(requireContext(), R.string.fav_sucess, 0).show()
                                            }

                                            fav.isClickable = true
                                        }
                                    } catch (ignored: Exception) {
                                    }

                                }

                            })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }

        // Retry reloads the profile through `first_load()` only when the network is now available;
        // otherwise it repeats the internet toast.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }
        }


        matching_show.setOnClickListener {
            // The language key is read through `sp`. An empty value opens `Mat_Porutham_view`,
            // exactly "Telugu" opens `Mat_Porutham_view_telugu`, and any other value starts no
            // screen.
            if(sp.getString(requireContext(),"what_lang")=="")
            {
                startActivity(Intent(requireContext(), Mat_Porutham_view::class.java)
                    .putExtra("name_str",""+pro_name.text)
                    .putExtra("rasi_str",""+pro_rasi.text)
                    .putExtra("star_str",""+pro_star.text)
                )
            }
            else
            {
                // The match is exact and case-sensitive, so a value such as "telugu" in lower case
                // does not open the Telugu screen.
                if(sp.getString(requireContext(),"what_lang")=="Telugu")
                {
                    startActivity(Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                        .putExtra("name_str",""+pro_name.text)
                        .putExtra("rasi_str",""+pro_rasi.text)
                        .putExtra("star_str",""+pro_star.text)
                    )
                }
            }
        }
    }
}
