/*
 * Shows one profile's full view and handles its options-menu actions: hide, block, report, an FAQ
 * page and a call/contact action, all for the entry at index pos in
 * Mat_Anto_profile.get_anto_profiles. Each networked action first checks
 * Mat_Utils.isNetworkAvailable and shows the internet toast when it fails. Hide, block and
 * favourite open a dialog and, once confirmed, send a request through Mat_Utils.fav_interest,
 * whose CustomCallback gets either the literal "error" or a JSON reply. A reply's status decides
 * what happens next: a toast, an update to shared state in Mat_Anto_profile, or the logout dialog
 * when the message is "LoginAgain".
 */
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
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import org.json.JSONObject
import toasty.Toasty

class Mat_Anto_full_view_fragment : Fragment() {

    /**
     * Set to the activated state and the "following" text when a favourite request succeeds in
     * fav(); being lateinit, it must be assigned before that callback runs.
     */
    lateinit var fav : TextView
    private lateinit var pro_profile_id : TextView
    private lateinit var mobile_show : TextView
    /**
     * Read only for the "mat_lang" value that is appended to the FAQ URL.
     */
    lateinit var sp : Mat_SharedPreference
    /**
     * Its tag, not its text, picks the branch of action_block1: "Show" leads to the unlock
     * dialogs, and anything else leads to the call path.
     */
    private lateinit var pro_mobile : TextView
    private lateinit var pro_alter_mobile : TextView
    /**
     * A tag of "1" sends action_block1 to confirm_dia, and any other tag sends it to back_dia.
     */
    private lateinit var pro_maritai_status : TextView
    /**
     * Starts at 0 and is the index that hide, block and report use to read the shared profile
     * list.
     */
    private var pos = 0

    /**
     * Returns true for every item, including ids not matched below, so each menu event is consumed
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_dont_show -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext()))
                    dontshow()
                else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
            R.id.action_block -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext()))
                    block()
                else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
            R.id.action_report -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                    val i = Intent(requireContext(), Mat_Report_Profile::class.java)
                    // The extras are built by appending to "", so a null id or viewName is sent as
                    // the text "null" rather than failing.
                    i.putExtra("id", "" + Mat_Anto_profile.get_anto_profiles[pos].id)
                    i.putExtra("name", "" + Mat_Anto_profile.get_anto_profiles[pos].viewName)
                    i.putExtra("pro_id", "" + pro_profile_id.text)
                    startActivity(i)
                }else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
            R.id.action_report1 -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                    // The page address is URL_FQA followed by "langID=" and the stored language;
                    // if the stored value were "en", the query would end in "langID=en".
                    Mat_Utils!!.loadUrlInWebViewprivacy(
                        Mat_Utils.URL_FQA + "langID=" + sp!!.getString(
                            requireContext(),
                            "mat_lang"
                        ), requireContext()
                    )
                }
                else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
            R.id.action_block1 -> {
                // Kotlin's toString on a null tag gives "null", so a missing tag falls through to
                // the call branch instead of throwing.
                if(pro_mobile!!.tag.toString() == "Show") {
                    if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                        if (pro_maritai_status!!.tag == "1")
                            confirm_dia("")
                        else
                            back_dia("")
                    }else
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }else{
                    // The call path runs only when the label equals one of three literal texts;
                    // any other label makes this item do nothing.
                    val s = mobile_show!!.text.toString()
                    if (s == "CALL" || s == "அழைக்க" || s == "కాల్ చేయండి") {
                        // getCall_time() must return exactly "1" for the call to be placed; any
                        // other value shows pay_dia_log with getCall_time_message().
                        if(getCall_time() == "1") {
                            // With no alternate number only the primary is dialled; otherwise both
                            // go in one string, so primary A and alternate B become "A,B".
                            if(pro_alter_mobile!!.text.toString() == "")
                                Mat_Utils!!.call_number(pro_mobile!!.text.toString(),requireContext())
                            else
                                Mat_Utils!!.call_number("" + pro_mobile!!.text+","+pro_alter_mobile!!.text,requireContext())
                        }else{
                            pay_dia_log(getCall_time_message())
                        }
                    }
                }
            }

        }
        return true
    }

    /**
     * Builds its confirm dialog from the same mat_in_active layout that block() uses, and only the
     * texts and the request action differ.
     */
    fun dontshow() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        // With outside taps disabled and the close icon hidden, the dialog closes only through its
        // two buttons.
        dialog.setCanceledOnTouchOutside(false)
        val txt_msg = dialog.findViewById(R.id.message) as TextView
        val continu = dialog.findViewById(R.id.buttonContinue) as TextView
        val canceled = dialog.findViewById(R.id.buttonedit_one) as TextView
        val close_icon = dialog.findViewById(R.id.close_icon) as ImageView
        (dialog.findViewById(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        close_icon.visibility = View.GONE
        continu.text = "Ok"
        canceled.text = resources.getString(R.string.cancel)
        txt_msg.text = resources.getString(R.string.dont_msg)
        canceled.setOnClickListener { dialog.dismiss() }
        continu.setOnClickListener {
            dialog.dismiss()
            // Sends action "dont_show_profile" with key "hideid" and an empty note; the !! on id
            // throws inside the click handler if that profile has no id.
            Mat_Utils!!.fav_interest(requireContext(), "dont_show_profile", "hideid",
                Mat_Anto_profile.get_anto_profiles[pos].id!!,"",object : CustomCallback{
                    override fun setFav(value: String) {
                        // The literal "error" skips all handling, and a reply that is not valid
                        // JSON or lacks "status" is printed and swallowed.
                        if (value != "error") {
                            try {
                                val jsonObjectResult = JSONObject(value)
                                // The status is compared to lowercase "success" here, and an error
                                // with any message other than "LoginAgain" shows nothing.
                                if (jsonObjectResult.getString("status") == "success") {
                                    Toasty.success(requireContext(), resources.getString(R.string.dont_show_msg)).show()
                                } else if (jsonObjectResult.getString("status") == "error") {
                                    if (jsonObjectResult.getString("message") == "LoginAgain") {
                                        Mat_Utils!!.logout_dia(requireContext())
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
        dialog.show()
    }

    /**
     * Same dialog flow as dontshow() but with action "hide_profile", and on success it also
     * updates shared counts and the list.
     */
    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)

        val txt_msg = dialog.findViewById(R.id.message) as TextView
        val continu = dialog.findViewById(R.id.buttonContinue) as TextView
        val canceled = dialog.findViewById(R.id.buttonedit_one) as TextView
        val close_icon = dialog.findViewById(R.id.close_icon) as ImageView
        (dialog.findViewById(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        close_icon.visibility = View.GONE
        continu.text = "Block"
        canceled.text = resources.getString(R.string.cancel)
        txt_msg.text = resources.getString(R.string.block_msg)
        canceled.setOnClickListener { dialog.dismiss() }
        continu.setOnClickListener {
            dialog.dismiss()
            Mat_Utils!!.fav_interest(requireContext(), "hide_profile", "hideid", Mat_Anto_profile.get_anto_profiles[pos].id!!,"",object :
                CustomCallback{
                override fun setFav(value: String) {
                    if (value != "error") {
                        try {
                            val jsonObjectResult = JSONObject(value)
                            if (jsonObjectResult.getString("status").equals("success")) {
                                // The screen closes only when the stored block_pos matches the
                                // pager's current page. Types "2" and "3" clear the shared profile
                                // list first, while other types keep it and only shift the
                                // interaction counts.
                                if (Mat_Anto_profile.block_pos == mViewPager!!.currentItem) {
                                    if (Mat_Anto_profile.type == "2") {
                                        Mat_Anto_profile.get_anto_profiles = ArrayList()
                                        Mat_Give_Interest_Fragment().myinterest_count = Mat_Give_Interest_Fragment().myinterest_count - 1
                                        if(Mat_Global_Settings().chat != "1")
                                            Toasty.success(requireContext(), resources.getString(R.string.block_msg)).show()
                                        requireActivity().finish()
                                    } else if (Mat_Anto_profile.type == "3") {
                                        Mat_Anto_profile.get_anto_profiles = ArrayList()
                                        Mat_Shortlisted_list_Fragment().shortlist_pro_count = Mat_Shortlisted_list_Fragment().shortlist_pro_count - 1
                                        if(Mat_Global_Settings().chat != "1")
                                            Toasty.success(requireContext(), resources.getString(R.string.block_msg)).show()
                                        requireActivity().finish()
                                    } else {
                                        Mat_UserInteraction_List_Fragment().favourite_pro_count = Mat_UserInteraction_List_Fragment().favourite_pro_count - 1
                                        Mat_UserInteraction_List_Fragment().uninterest_pro_count = Mat_UserInteraction_List_Fragment().uninterest_pro_count + 1
                                        if(Mat_Global_Settings().chat != "1")
                                            Toasty.success(requireContext(), resources.getString(R.string.block_msg)).show()
                                        requireActivity().finish()
                                    }
                                }
                                // Runs after finish() has been requested too, because finish()
                                // does not return early, so the count drop and the list refresh
                                // happen in every success case.
                                Mat_vp_ApplyAllFragment().apply_all_list_count = Mat_vp_ApplyAllFragment().apply_all_list_count - 1
                                Mat_Anto_profile.callback!!.setRefresh_List("")
                            } else if (jsonObjectResult.getString("status").equals("error")) {
                                if (jsonObjectResult.getString("message") == "LoginAgain") {
                                    Mat_Utils!!.logout_dia(requireContext())
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        }
        dialog.show()
    }

    /**
     * The "no" label sits on the positive button and does nothing, while "yes" sits on the
     * negative button and opens the note dialog.
     */
    fun main_fav(id: String?) {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.app_name_tamil)
        alert.setMessage(R.string.add_fav_note)
        alert.setPositiveButton(resources.getString(R.string.no), { dialog, whichButton ->
        })
        alert.setNegativeButton(resources.getString(R.string.yes)   , { dialog, whichButton ->
            fav(id)
        })
        alert.create().show()
    }

    /**
     * Collects a note and sends it with the favourite request, and the dialog stays open until the
     * server reports success.
     */
    fun fav(id : String?) {
        val dialog : Dialog

        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.mat_fav_notes)
        dialog.setCanceledOnTouchOutside(false)
        val continu = dialog.findViewById(R.id.buttonContinue) as TextView
        val canceled = dialog.findViewById(R.id.buttonedit_one) as TextView
        val edt_about = dialog.findViewById(R.id.edt_about) as TextInputEditText
        edt_about!!.setHint(R.string.write_note)
        canceled.setOnClickListener { dialog.dismiss() }
        continu.setOnClickListener {
            // The note is trimmed of every character up to the space character, so a blank or
            // whitespace-only note shows the enter_note toast and sends nothing.
            if (edt_about.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                    // Sends action "favorite" with key "fid" and the untrimmed note; the !! on id
                    // throws if main_fav was given null.
                    Mat_Utils!!.fav_interest(requireContext(), "favorite", "fid", id!!, edt_about.text.toString(),object : CustomCallback{
                        override fun setFav(value: String) {
                            try {
                                if (value != "error") {
                                    try {
                                        val jsonObjectResult = JSONObject(value)
                                        // This reply expects a capitalised "Success", unlike the
                                        // lowercase check in hide and block. Only on that reply is
                                        // the dialog dismissed, so on an error the user stays in
                                        // the dialog.
                                        if (jsonObjectResult.getString("status") == "Success") {
                                            fav.isActivated = true
                                            fav.text = resources.getString(R.string.following)
                                            Mat_Anto_profile.callback!!.setRefresh_List("")
                                            // The success toast is skipped when
                                            // Mat_Global_Settings().chat is "1", while the label
                                            // change and the list refresh still happen.
                                            if(Mat_Global_Settings().chat != "1")
                                                Toasty.success(requireContext(), resources.getString(R.string.fav_msg)).show()
                                            dialog.dismiss()
                                        } else if (jsonObjectResult.getString("status") == "error") {
                                            if (jsonObjectResult.getString("message") == "LoginAgain") {
                                                Mat_Utils!!.logout_dia(requireContext())
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    })
                }else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            } else {
                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    companion object {

        /**
         * Puts the index in the arguments bundle under "pos", so it is kept with the fragment's
         * arguments.
         */
        fun newInstance(pos: Int): Mat_Anto_full_view_fragment {
            val anto_full_view_fragment = Mat_Anto_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            anto_full_view_fragment.arguments = bundle
            return anto_full_view_fragment
        }
    }
}
