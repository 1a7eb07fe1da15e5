package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty

// Menu handling and the dialogs for hiding, blocking, favouriting,
// reporting and calling a matched profile.
class Mat_Match_full_view_fragment : Fragment() {

    internal lateinit var fav: TextView

    private var pos = 0

    private lateinit var pro_profile_id: TextView

    private lateinit var pro_mobile: TextView

    private lateinit var pro_alter_mobile: TextView

    private lateinit var pro_maritai_status: TextView

    private lateinit var mobile_show: TextView

    lateinit var sp: Mat_SharedPreference

    fun fav(fav_id: String?) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.mat_fav_notes)
        dialog.setCanceledOnTouchOutside(false)
        val textView_update = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val edit = dialog.findViewById<TextInputEditText>(R.id.edt_about)

        edit.setHint(R.string.write_note)


        textView_cancel.setOnClickListener { dialog.dismiss() }


        textView_update.setOnClickListener {

            // Notes made only of whitespace or control characters count as empty and are rejected
            // before any network check.
            if (edit.text.toString().trim { it <= ' ' }.isEmpty().not()) {


                if (Mat_Utils.isNetworkAvailable(requireContext())) {


                    // fav_id is force-unwrapped here, so calling fav with null throws only when
                    // the user submits a note, not when the dialog opens.
                    Mat_Utils.fav_interest(requireContext(), "favorite", "fid", fav_id!!, edit.text.toString(), FavCallback(dialog, this, edit))
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }


            } else {


                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()

    }

    fun dontshow() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)

        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val textView_message = dialog.findViewById<TextView>(R.id.message)
        val textView_ok = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val close_icon = dialog.findViewById<ImageView>(R.id.close_icon)
        close_icon.visibility = View.GONE

        (dialog.findViewById<View>(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        textView_ok.text = "Ok"
        textView_cancel.text = resources.getString(R.string.cancel)


        textView_message.text = resources.getString(R.string.dont_msg)



        textView_cancel.setOnClickListener { dialog.dismiss() }


        textView_ok.setOnClickListener {

            // The dialog is dismissed before the request starts, so the network result is reported
            // only through DontshowCallback.
            dialog.dismiss()
            // The hidden profile is looked up by pos in the shared match list; both the list and
            // the entry id are force-unwrapped, so a cleared list throws here.
            Mat_Utils.fav_interest(requireContext(), "dont_show_profile", "hideid", Mat_Matched_profile.get_match_profiles!![pos].id!!, "", DontshowCallback(this))
        }



        dialog.show()
    }

    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)

        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val textView_message = dialog.findViewById<TextView>(R.id.message)
        val textView_block = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val close_icon = dialog.findViewById<ImageView>(R.id.close_icon)
        close_icon.visibility = View.GONE

        (dialog.findViewById<View>(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        textView_block.text = "Block"
        textView_cancel.text = resources.getString(R.string.cancel)


        textView_message.text = resources.getString(R.string.block_msg)



        textView_cancel.setOnClickListener { dialog.dismiss() }


        textView_block.setOnClickListener {

            dialog.dismiss()

            // Blocking uses the same request helper and "hideid" key as hiding, and differs only
            // by the "hide_profile" action and BlockCallback.
            Mat_Utils.fav_interest(requireContext(), "hide_profile", "hideid", Mat_Matched_profile.get_match_profiles!![pos].id!!, "", BlockCallback(this))
        }

        dialog.show()
    }

    fun main_fav(fav_id: String?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(R.string.add_fav_note)


        // The "no" text sits on the positive button and "yes" on the negative, so the note dialog
        // opens from the negative slot; swapping them changes which press adds a note.
        builder.setPositiveButton(resources.getString(R.string.no)) { _, _ -> }

        builder.setNegativeButton(resources.getString(R.string.yes)) { _, _ -> fav(fav_id) }


        val dialog = builder.create()

        dialog.show()
    }

    fun dia_log_photo_not(msg: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be cancelled by back or outside taps; leaving is only by calling or by
        // finishing the activity.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)

        val textView_message = dialog.findViewById<TextView>(R.id.message)
        val textView_call = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit: CardView = dialog.findViewById(R.id.card_edit)

        textView_title.text = resources.getString(R.string.alert)
        textView_message.text = msg

        card_edit.setOnClickListener {

            // Tapping the edit card finishes the whole host activity rather than only closing the
            // dialog.
            requireActivity().finish()
        }

        // Calls customer care
        textView_call.setOnClickListener {

            // The customer care number is read from the first fragment of Mat_Match_List_New and
            // force-unwrapped, so that fragment must already hold it.
            Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!, requireContext())
        }

        dialog.show()
    }

    fun dia_log_photo(msg_in: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)

        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be cancelled, so the user either goes to photo upload or finishes the
        // activity.
        dialog.setCancelable(false)

        val text = dialog.findViewById<TextView>(R.id.buttonContinue)
        val message = dialog.findViewById<TextView>(R.id.message)
        val title = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val img = dialog.findViewById<ImageView>(R.id.img_view)

        title.setOnClickListener {

            requireActivity().finish()
        }

        img.visibility = View.GONE
        message.text = msg_in

        text.setOnClickListener {

            // The "upload_photo" flag is stored before the registration screen starts so that
            // screen can act on it, and it opens at page 3 in edit mode.
            sp.putString(requireContext(), "upload_photo", "yes")

            val i1 = Intent(requireContext(), Mat_Registration_New::class.java)
            i1.putExtra("via", "edit_ok")
            i1.putExtra("edit", "yes")
            i1.putExtra("page", 3)
            i1.putExtra("full_view", "no")
            i1.putExtra("load_data", "")
            startActivity(i1)


        }


        dialog.show()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {

            R.id.action_dont_show -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    dontshow()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }

            R.id.action_block -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    block()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_report -> {

                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val str = Intent(requireContext(), Mat_Report_Profile::class.java)

                    // Empty-string concatenation turns a null id or name into the text "null"
                    // rather than throwing.
                    str.putExtra("id", "" + Mat_Matched_profile.get_match_profiles!![pos].id)
                    str.putExtra("name", "" + Mat_Matched_profile.get_match_profiles!![pos].viewName)
                    str.putExtra("pro_id", "" + pro_profile_id.text)

                    startActivity(str)
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_report1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {

                    // The FAQ url gets the stored "mat_lang" value added as its langID parameter.
                    val url = (Mat_Utils.URL_FQA + "langID=" + sp.getString(requireContext(), "mat_lang"))

                    Mat_Utils.loadUrlInWebViewprivacy(url, requireContext())


                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

                }
                return true
            }
            R.id.action_block1 -> {


                // The "Show" tag on pro_mobile means the number is still hidden, so this branch
                // asks before revealing it; otherwise the number is already visible and the press
                // places a call.
                if (pro_mobile.tag.toString() == "Show") {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // A marital status tag of "1" takes the confirm dialog path, and any other
                        // value takes back_dia; both get an empty string argument.
                        if (pro_maritai_status.tag == "1") {

                            confirm_dia("")
                        } else {
                            back_dia("")
                        }


                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The button label is compared against its English, Tamil and Telugu texts, so
                    // a new language or a reworded string resource makes this branch skip
                    // silently.
                    if (mobile_show.text.toString() == "CALL" || mobile_show.text
                            .toString() == "அழைக்க" || mobile_show.text
                            .toString() == "కాల్ చేయండి"
                    ) {


                        // Only call_time "1" allows dialling; any other value shows
                        // call_time_message through the payment dialog instead.
                        if (call_time == "1") {
                            if (pro_alter_mobile.text.toString() == "") {
                                Mat_Utils.call_number(pro_mobile.text.toString(), requireContext())
                            } else {
                                // With an alternate number present, both numbers are passed as one
                                // comma-joined string, e.g. "9000000000,9111111111".
                                Mat_Utils.call_number("${pro_mobile.text},${pro_alter_mobile.text}", requireContext())
                            }

                        } else {
                            pay_dia_log(call_time_message)
                        }

                    }
                }


            }
        }

        // Every menu item is reported as handled, including ids not listed above, so the event
        // never reaches the activity or other fragments.
        return true


    }


    companion object {

        /**
         * The position travels in the arguments bundle under "pos" so it survives fragment
         * recreation; it indexes Mat_Matched_profile.get_match_profiles.
         */
        fun newInstance(pos_in: Int): Mat_Match_full_view_fragment {
            val fragmentDemo = Mat_Match_full_view_fragment()

            val args = Bundle()
            args.putInt("pos", pos_in)
            fragmentDemo.arguments = args
            return fragmentDemo
        }
    }
}
