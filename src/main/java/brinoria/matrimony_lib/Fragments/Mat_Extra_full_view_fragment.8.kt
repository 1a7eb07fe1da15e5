/*
 * Shows one extra profile's details and handles its options menu: hide, block, report, open the
 * FAQ page, and reveal or call the phone numbers. Each networked action checks connectivity first
 * and shows the shared internet toast when offline. Hide and block use the same confirmation
 * layout and, on confirm, send a request through Mat_Utils.fav_interest with the id of the entry
 * at pos in Mat_Extra_profile.get_extra_profiles. The favourite flow runs from main_fav to fav,
 * which sends a written note through the same helper.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.DialogInterface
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
import toasty.Toasty

class Mat_Extra_full_view_fragment : Fragment() {
    /**
     * These views are lateinit, so any menu branch that reads their text or tag throws if they
     * have not been assigned yet.
     */
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var mobile_show: TextView
    /**
     * Read only when building the FAQ address, so it must be assigned before that menu item is
     * chosen.
     */
    lateinit var sp: Mat_SharedPreference
    /**
     * Index used for every hide, block and report request; it starts at 0.
     */
    private var pos = 0
    var fav: TextView? = null
    /**
     * Every listed branch returns true, and so does the fall-through for any other item, so each
     * menu event counts as handled.
     */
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
                    val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                    // Prefixing an empty string turns each value into a String extra; the report
                    // screen gets the listed profile's id and name plus the profile id currently
                    // shown.
                    intent.putExtra("id", "" + Mat_Extra_profile.get_extra_profiles.get(pos).id)
                    intent.putExtra("name", "" + Mat_Extra_profile.get_extra_profiles.get(pos).viewName)
                    intent.putExtra("pro_id", "" + pro_profile_id.text)
                    startActivity(intent)
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_report1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {

                    // The address is Mat_Utils.URL_FQA followed by langID= and the language value
                    // saved under mat_lang.
                    Mat_Utils.loadUrlInWebViewprivacy(Mat_Utils.URL_FQA + "langID=" + sp.getString(requireContext(), "mat_lang"), requireContext())
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_block1 -> {
                // A tag of "Show" on the mobile view sends the user down the reveal path; only
                // when it differs is the label checked for calling.
                if (pro_mobile.tag.toString() == "Show") {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // The tag is compared by equality with the String "1", so only a String
                        // tag "1" picks confirm_dia; any other tag, including null, goes to
                        // back_dia.
                        if (pro_maritai_status.tag == "1") {
                            confirm_dia("")
                        } else {
                            back_dia("")
                        }
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {
                    // The call label is compared in each supported language
                    if (call_time == "1") {
                        // With no alternate number only the main one is dialled; otherwise both go
                        // as one comma-joined string, e.g. "111" and "222" become "111,222".
                        if (pro_alter_mobile.text.toString() == "") {
                            Mat_Utils.call_number(pro_mobile.text.toString(), requireContext())
                        } else {
                            Mat_Utils.call_number(pro_mobile.text.toString() + "," + pro_alter_mobile.text.toString(), requireContext())
                        }
                    } else {
                        // Any call_time other than "1" shows call_time_message instead of
                        // dialling.
                        pay_dia_log(call_time_message)
                    }
                }
                return true
            }
        }
        return true
    }

    fun dontshow() {
        // Uses the same layout and styling as block, which differs only in the button text,
        // message and request action.
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        // Outside touches are ignored and the close icon is hidden, so only the two buttons can
        // end this dialog.
        dialog.setCanceledOnTouchOutside(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val btn_continue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val close = dialog.findViewById<ImageView>(R.id.close_icon)
        close.visibility = View.GONE
        val notetitle = dialog.findViewById<TextView>(R.id.note_title)
        notetitle.text = resources.getString(R.string.alert)
        btn_continue.text = "Ok"
        cancel.text = resources.getString(R.string.cancel)
        message.text = resources.getString(R.string.dont_msg)
        cancel.setOnClickListener { dialog.dismiss() }
        btn_continue.setOnClickListener {
            // The dialog closes before the request is sent, and every callback is empty, so
            // nothing on this screen changes whatever the result.
            dialog.dismiss()
            // The !! makes a null id throw here instead of sending a request.
            Mat_Utils.fav_interest(requireContext(), "dont_show_profile", "hideid", Mat_Extra_profile.get_extra_profiles[pos].id!!, "", object : CustomCallback {
                override fun onPositive() {}
                override fun onNegative() {}
                override fun onRefresh() {}
            })
        }
        dialog.show()
    }

    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val btn_continue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val close = dialog.findViewById<ImageView>(R.id.close_icon)
        close.visibility = View.GONE
        val notetitle = dialog.findViewById<TextView>(R.id.note_title)
        notetitle.text = resources.getString(R.string.alert)
        btn_continue.text = "Block"
        cancel.text = resources.getString(R.string.cancel)
        message.text = resources.getString(R.string.block_msg)
        cancel.setOnClickListener { dialog.dismiss() }
        btn_continue.setOnClickListener {
            dialog.dismiss()
            // The "hide_profile" action is sent with the same "hideid" key as the don't-show
            // request.
            Mat_Utils.fav_interest(requireContext(), "hide_profile", "hideid", Mat_Extra_profile.get_extra_profiles[pos].id!!, "", object : CustomCallback {
                override fun onPositive() {}
                override fun onNegative() {}
                override fun onRefresh() {}
            })
        }
        dialog.show()
    }

    fun main_fav(pro_id: String?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(R.string.add_fav_note)
        // The button labelled with R.string.no only closes the alert; the one labelled with
        // R.string.yes opens the note dialog.
        builder.setPositiveButton(resources.getString(R.string.no), DialogInterface.OnClickListener { dialog, which -> })
        builder.setNegativeButton(resources.getString(R.string.yes), DialogInterface.OnClickListener { dialog, which -> fav(pro_id) })
        val alert = builder.create()
        alert.show()
    }

    fun fav(pro_id: String?) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.mat_fav_notes)
        dialog.setCanceledOnTouchOutside(false)
        val btn_continue1 = dialog.findViewById<TextView>(R.id.buttonContinue)
        val btn_continue = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val notes = dialog.findViewById<TextInputEditText>(R.id.edt_about)
        notes.setHint(R.string.write_note)
        btn_continue.setOnClickListener { dialog.dismiss() }
        btn_continue1.setOnClickListener {
            // Trimming drops spaces and control characters, so a note of only whitespace counts as
            // empty and shows the enter-note toast.
            if (notes.text.toString().trim { it <= ' ' }.length != 0) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    // The note dialog stays open while the request runs and closes only when the
                    // helper reports success or failure.
                    Mat_Utils.fav_interest(requireContext(), "favorite", "fid", pro_id!!, notes.text.toString(), object : CustomCallback {
                        override fun onPositive() {
                            dialog.dismiss()
                        }

                        override fun onNegative() {
                            dialog.dismiss()
                        }

                        // A refresh signal leaves the note dialog open.
                        override fun onRefresh() {}
                    })
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    companion object {
        /**
         * Stores the page index in the arguments Bundle under the key "pos".
         */
        fun newInstance(page: Int): Mat_Extra_full_view_fragment {
            val fragmentFirst = Mat_Extra_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", page)
            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }
}
