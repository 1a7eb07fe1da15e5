/*
 * Shows a profile from the shared Mat_See_profile.get_see_profiles list, at the position held in
 * pos, and runs the actions from its options menu. Each menu choice first checks the network. It
 * then opens a confirmation dialog, a report screen or a help page, or places a call using the
 * numbers shown in the profile's views. Confirmed actions go to Mat_Utils.fav_interest, and a
 * Toasty message reports the result. The favourite flow runs in two steps: main_fav asks for
 * consent, then fav collects a note and marks the list entry as bookmarked.
 */
package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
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
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import org.json.JSONObject
import toasty.Toasty

class Mat_See_full_view_fragment : Fragment() {

    /**
     * Index into Mat_See_profile.get_see_profiles, which every menu action uses to pick the
     * profile's id and name.
     */
    private var pos = 0
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_maritai_status: TextView
    lateinit var fav: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var mobile_show: TextView;
    private lateinit var pro_alter_mobile: TextView;
    /**
     * Preference store, read here only to get the "mat_lang" value for the help page URL.
     */
    lateinit var sp: Mat_SharedPreference

    companion object {
        // Creates the fragment for the profile at the given list position
        fun newInstance(position: Int): Mat_See_full_view_fragment {
            // Stores the position under the "pos" key in the arguments bundle, so it survives the
            // fragment being recreated.
            val see_full_view_fragment = Mat_See_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", position)
            see_full_view_fragment.arguments = bundle
            return see_full_view_fragment
        }
    }

    /**
     * Every branch except the last checks the network first and shows the same internet toast when
     * it is down, so no dialog or request starts offline.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == R.id.action_dont_show) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                dontshow()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_block) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_report) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val i = Intent(requireContext(), Mat_Report_Profile::class.java)
                // Prepending "" converts the id and the view name to strings for the report
                // screen.
                i.putExtra("id", "" + (Mat_See_profile.get_see_profiles.get(pos)!!).id)
                i.putExtra("name", "" + (Mat_See_profile.get_see_profiles.get(pos)!!).viewName)
                i.putExtra("pro_id", "" + pro_profile_id.getText())
                startActivity(i)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_report1) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // The help URL is the base URL followed by "langID=" and the stored language, so
                // the page follows the chosen language.
                val URL_FQA = Mat_Utils.URL_FQA + "langID=" +
                        sp.getString(requireContext(), "mat_lang")
                Mat_Utils.loadUrlInWebViewprivacy(URL_FQA, requireContext())
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_block1) {
            // The mobile view's tag acts as a state flag. With "Show" the code opens a dialog
            // chosen by the marital status tag. Otherwise the text of mobile_show decides whether
            // a call can be placed.
            if (pro_mobile.getTag().toString() == "Show") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    if (pro_maritai_status.tag == "1") {
                        confirm_dia("")
                    } else {
                        back_dia("")
                    }
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            } else {
                // The comparison is against three fixed label texts, one per supported language. A
                // new language or a changed label string stops this branch from matching.
                if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {
                    // When call_time is anything other than "1", the call is replaced by
                    // pay_dia_log with call_time_message.
                    if (call_time == "1") {
                        // With an empty alternate number only the main number is dialled.
                        // Otherwise the two are joined as "main,alternate" and passed together to
                        // call_number.
                        if (pro_alter_mobile.text.toString() == "") {
                            Mat_Utils.call_number(pro_mobile.text.toString(), requireContext())
                        } else {
                            Mat_Utils.call_number(
                                ((pro_mobile.text).toString() + "," + pro_alter_mobile.text),
                                requireContext()
                            )
                        }
                    } else {
                        pay_dia_log(call_time_message)
                    }
                }
            }
        }
        // Returns true for every item, including ids that match no branch, so the menu event is
        // always reported as handled.
        return true
    }

    /**
     * Asks for confirmation and then sends the "dont_show_profile" action for the current profile.
     * The layout is the same one block uses; only the action name and the texts differ.
     */
    fun dontshow() {
        val context = requireContext()
        val dialog = Dialog(context,/*  themeResId = */
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active)
        // Tapping outside does not close the dialog, and the close icon is hidden below, so the
        // dialog is closed through its two buttons.
        dialog.setCanceledOnTouchOutside(false)

        val msg = dialog.findViewById<TextView>(R.id.message)
        val continues = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val img = dialog.findViewById<ImageView>(R.id.close_icon)
        img.visibility = View.GONE

        val titl = dialog.findViewById<TextView>(R.id.note_title)
        titl.text = resources.getString(R.string.alert)
        continues.text = "Ok"
        cancel.text = resources.getString(R.string.cancel)
        msg.text = resources.getString(R.string.dont_msg)

        cancel.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })

        continues.setOnClickListener { v: View? ->
            dialog.dismiss()
            val context = requireContext()
            // Sends the profile id under the "hideid" key with an empty note.
            Mat_Utils.fav_interest(
                context, "dont_show_profile", "hideid",
                (Mat_See_profile.get_see_profiles.get(pos)!!).id!!, "",
                object : CustomCallback {
                    override fun onSuccess(message: String?) {
                        // The callback can arrive after the fragment is detached, when
                        // requireContext throws. The catch stops that from crashing the app.
                        try {
                            Toasty.normal(requireContext(), "Success", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(reason: String?) {
                    }
                })
        }

        dialog.show()
    }

    /**
     * Same flow as dontshow, but it sends "hide_profile" and uses the block message and the
     * "Block" button text.
     */
    fun block() {
        val context = requireContext()
        val dialog = Dialog(context,/* themeResId = */ android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)

        val msg = dialog.findViewById<TextView>(R.id.message)
        val continues = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val img = dialog.findViewById<ImageView>(R.id.close_icon)
        img.visibility = View.GONE

        val titl = dialog.findViewById<TextView>(R.id.note_title)
        titl.text = resources.getString(R.string.alert)
        continues.text = "Block"
        cancel.text = resources.getString(R.string.cancel)
        msg.text = resources.getString(R.string.block_msg)

        cancel.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })

        continues.setOnClickListener { v: View? ->
            dialog.dismiss()
            val context = requireContext()
            Mat_Utils.fav_interest(
                context, "hide_profile", "hideid",
                (Mat_See_profile.get_see_profiles.get(pos)!!).id!!, "",
                object : CustomCallback {
                    override fun onSuccess(message: String?) {
                        try {
                            Toasty.normal(requireContext(), "Success", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(reason: String?) {
                    }
                })
        }

        dialog.show()
    }

    /**
     * The button labelled with the "no" string does nothing. The one labelled with the "yes"
     * string goes on to fav with the same id.
     */
    fun main_fav(id: String?) {
        val builder1 = AlertDialog.Builder(requireContext())
        builder1.setTitle(R.string.app_name_tamil)
        builder1.setMessage(R.string.add_fav_note)
        builder1.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int -> }
        builder1.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int -> fav(id) }
        builder1.create().show()
    }

    @SuppressLint("ObsoleteSdkInt")
    fun fav(id: String?) {
        val context = requireContext()
        val confirm = Dialog(context)
        confirm.setContentView(R.layout.mat_fav_notes)
        confirm.setCanceledOnTouchOutside(false)

        val buttonContinue = confirm.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = confirm.findViewById<TextView>(R.id.buttonedit_one)
        // The view is cast to a nullable TextInputEditText, and the !! below makes a missing view
        // fail right away rather than inside the click handler.
        val gen = confirm.findViewById<View?>(R.id.edt_about) as TextInputEditText?

        gen!!.setHint(R.string.write_note)

        buttonedit_one.setOnClickListener { v: View? -> confirm.dismiss() }

        buttonContinue.setOnClickListener { v: View? ->
            if (gen.getText().toString().trim { it <= ' ' }.length != 0) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val context = requireContext()
                    Mat_Utils.fav_interest(
                        context, "favorite", "fid", id!!, gen.getText().toString(),
                        object : CustomCallback {
                            @SuppressLint("SetTextI18n")
                            override fun onSuccess(message: String?) {
                                try {
                                    // The response must be JSON with a "msg" field. If parsing
                                    // fails, the catch skips the bookmark update and leaves the
                                    // dialog open.
                                    val fav = JSONObject(message)
                                    (Mat_See_profile.get_see_profiles.get(pos)!!).bookmarked =
                                        "Yes"
                                    Toasty.normal(
                                        requireContext(),
                                        fav.getString("msg"),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // The note is cleared and the dialog closed only after a
                                    // successful response.
                                    gen.setText("")
                                    confirm.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onError(reason: String?) {
                            }
                        })
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }

        confirm.show()
    }
}
