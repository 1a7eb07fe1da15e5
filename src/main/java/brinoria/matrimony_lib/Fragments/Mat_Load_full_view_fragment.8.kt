/*
 * Backs a full-screen view of one profile from Mat_Load_profile.get_see_profiles, picked by the
 * index pos, and handles its menu actions: blocking, hiding, reporting, opening a help page,
 * calling and saving the profile as a favourite. Every action except the call branch checks the
 * network first and shows a toast if it is offline. Block, hide and favourite all go through
 * Mat_Utils.fav_interest with a different action name, and their callbacks show the server result.
 * The view fields must be bound before a menu item is handled.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Context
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
import toasty.Toasty

class Mat_Load_full_view_fragment : Fragment() {
    /**
     * Star or favourite label passed to Mat_Utils.fav_click; fav() dereferences it with !!, so it
     * must be set before a favourite is saved while Mat_Utils.user_clik_fav is true.
     */
    var fav: TextView? = null
    /**
     * lateinit views: reading any of these before they are assigned throws
     * UninitializedPropertyAccessException, so onOptionsItemSelected depends on them being bound
     * first.
     */
    private lateinit var mobile_show: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_alter_mobile: TextView
    /**
     * Used by the action_report1 branch to read the "mat_lang" preference; like the views, it must
     * be initialised before that branch runs.
     */
    lateinit var sp: Mat_SharedPreference

    /**
     * Index into Mat_Load_profile.get_see_profiles used by every profile lookup here; it starts at
     * 0 and is not read from the arguments in this code.
     */
    private var pos = 0

    companion object {
        @JvmStatic
        fun newInstance(position: Int): Mat_Load_full_view_fragment {
            val fragment = Mat_Load_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns true for every item id, including ids that match no branch, so the menu event is
     * always treated as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_block -> if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.action_report -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val bundle = Intent(requireContext(), Mat_Report_Profile::class.java)
                    // Prefixing with "" turns each value into a String; a null id or name is sent
                    // as the text "null" rather than failing.
                    bundle.putExtra(
                        "id",
                        "" + Mat_Load_profile.get_see_profiles[pos].id
                    )
                    bundle.putExtra(
                        "name",
                        "" + Mat_Load_profile.get_see_profiles[pos].viewName
                    )
                    bundle.putExtra("pro_id", "" + pro_profile_id.text)
                    startActivity(bundle)
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.action_report1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    // The language code is added to the query, so the help page opens in the
                    // user's chosen language, for example URL_FQA followed by "langID=" and the
                    // stored "mat_lang" value.
                    Mat_Utils.loadUrlInWebViewprivacy(
                        Mat_Utils.URL_FQA + "langID=" + sp.getString(
                            requireContext(),
                            "mat_lang"
                        ),
                        requireContext()
                    )
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.action_dont_show -> if (Mat_Utils.isNetworkAvailable(requireContext())) {
                dontshow()
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // The tag "Show" on the mobile view picks the contact-reveal path; the marital-status
            // tag "1" then chooses confirm_dia over back_dia.
            R.id.action_block1 -> if ((pro_mobile.tag.toString() == "Show")) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    if (pro_maritai_status.tag == "1") {
                        confirm_dia("")
                    } else {
                        back_dia("")
                    }
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast, Toast.LENGTH_SHORT
                    ).show()
                }
            } else if ((mobile_show.text.toString() == "CALL") || (mobile_show.text.toString() == "அழைக்க") || (mobile_show.text.toString() == "కాల్ చేయండి")) {
                // call_time "1" allows dialing; any other value shows call_time_message through
                // pay_dia_log instead of calling.
                if (call_time.equals("1")) {
                    if (pro_alter_mobile.text.toString() == "") {
                        Mat_Utils.call_number(
                            pro_mobile.text.toString(),
                            requireContext()
                        )
                    } else {
                        // With an alternate number both are passed as one comma-joined string,
                        // e.g. primary "A" and alternate "B" become "A,B".
                        Mat_Utils.call_number(
                            "${pro_mobile.text},${pro_alter_mobile.text}",
                            requireContext()
                        )
                    }
                } else {
                    pay_dia_log(call_time_message)
                }
            }
        }
        return true
    }

    /**
     * Asks for confirmation, then sends the "dont_show_profile" action for the current profile id
     * with an empty note.
     */
    fun dontshow() {
        val dilaog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dilaog.setContentView(R.layout.mat_in_active)
        // Touches outside the dialog do not close it, so the user must pick Ok or Cancel.
        dilaog.setCanceledOnTouchOutside(false)
        val note_msg =
            dilaog.findViewById<TextView>(R.id.message)
        val contiue = dilaog.findViewById<TextView>(R.id.buttonContinue)
        val cancel =
            dilaog.findViewById<TextView>(R.id.buttonedit_one)
        // The close icon is hidden, which leaves the two buttons as the only way out.
        dilaog.findViewById<ImageView>(R.id.close_icon).visibility = View.GONE
        val title =
            dilaog.findViewById<TextView>(R.id.note_title)
        title.text = resources.getString(R.string.alert)
        contiue.text = "Ok"
        cancel.text = resources.getString(R.string.cancel)
        note_msg.text = resources.getString(R.string.dont_msg)
        cancel.setOnClickListener {
            dilaog.dismiss()
        }
        contiue.setOnClickListener {
            // The dialog is dismissed before the request is sent, so it is already gone when the
            // callback arrives.
            dilaog.dismiss()
            Mat_Utils.fav_interest(
                this@Mat_Load_full_view_fragment.requireContext(), "dont_show_profile",
                "hideid", Mat_Load_profile.get_see_profiles[pos].id!!, "",
                CustomCallback { result ->
                    Mat_Utils.messageShow(requireContext(), result)
                    // Asks Mat_Load_profile to refresh after the server replies, whatever the
                    // result message says.
                    Mat_Load_profile.notify_d()
                }
            )
        }
        dilaog.show()
    }

    /**
     * Same dialog flow as dontshow(), but it sends the "hide_profile" action and uses the block
     * message and button text.
     */
    fun block() {
        val dilaog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dilaog.setContentView(R.layout.mat_in_active)
        dilaog.setCanceledOnTouchOutside(false)
        val note_msg =
            dilaog.findViewById<TextView>(R.id.message)
        val contiue = dilaog.findViewById<TextView>(R.id.buttonContinue)
        val cancel =
            dilaog.findViewById<TextView>(R.id.buttonedit_one)
        dilaog.findViewById<ImageView>(R.id.close_icon).visibility = View.GONE
        val title =
            dilaog.findViewById<TextView>(R.id.note_title)
        title.text = resources.getString(R.string.alert)
        contiue.text = "Block"
        cancel.text = resources.getString(R.string.cancel)
        note_msg.text = resources.getString(R.string.block_msg)
        cancel.setOnClickListener {
            dilaog.dismiss()
        }
        contiue.setOnClickListener {
            dilaog.dismiss()
            Mat_Utils.fav_interest(
                this@Mat_Load_full_view_fragment.requireContext(),
                "hide_profile",
                "hideid", Mat_Load_profile.get_see_profiles[pos].id!!, "",
                CustomCallback { result ->
                    Mat_Utils.messageShow(requireContext(), result)
                    Mat_Load_profile.notify_d()
                }
            )
        }
        dilaog.show()
    }

    /*My favorite block*/
    fun main_fav(fid: String?) {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.app_name_tamil)
        alert.setMessage(R.string.add_fav_note)
        alert.setPositiveButton(
            resources.getString(R.string.no)
        ) { dialog: DialogInterface, which: Int ->
        }
        alert.setNegativeButton(
            resources.getString(R.string.yes)
        ) { dialog: DialogInterface, which: Int ->
            fav(fid)
        }
        alert.create().show()
    }

    /**
     * Collects a required note and sends it with the "favorite" action for fid; fid!! throws if
     * fid is null when Continue is pressed.
     */
    fun fav(fid: String?) {
        val fav_dialog = Dialog(requireContext())
        fav_dialog.setContentView(R.layout.mat_fav_notes)
        fav_dialog.setCanceledOnTouchOutside(false)
        val buttonContinue = fav_dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonCancel = fav_dialog.findViewById<TextView>(R.id.buttonedit_one)
        val f_msg: TextInputEditText = fav_dialog.findViewById(R.id.edt_about)
        f_msg.setHint(R.string.write_note)
        buttonCancel.setOnClickListener {
            fav_dialog.dismiss()
        }
        buttonContinue.setOnClickListener {

            // trim with it <= ' ' strips spaces and control characters, so a note made only of
            // whitespace counts as empty; the dialog then stays open with a toast.
            if (f_msg.getText().toString().trim { it <= ' ' }.length == 0) {
                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Network is checked when Continue is pressed, not when the dialog opens, so the typed
            // note is kept if the user is offline.
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // The untrimmed note text is sent, so leading and trailing spaces reach the
                // server.
                Mat_Utils.fav_interest(
                    this@Mat_Load_full_view_fragment.requireContext(),
                    "favorite",
                    "fid", fid!!,
                    f_msg.getText().toString(),
                    CustomCallback { result ->
                        Mat_Utils.messageShow(requireContext(), result)
                        // Clearing the field and dismissing the dialog happen only in the
                        // callback, so the dialog stays open until the server answers.
                        f_msg.setText("")
                        fav_dialog.dismiss()
                        // The favourite marker is updated only when Mat_Utils.user_clik_fav is
                        // set, and it uses the current profile's id rather than fid.
                        if (Mat_Utils.user_clik_fav) {
                            Mat_Utils.fav_click(
                                requireContext(),
                                Mat_Load_profile.get_see_profiles[pos].id!!,
                                fav!!
                            )
                        }
                    }
                )
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast, Toast.LENGTH_SHORT
                ).show()
            }
        }
        fav_dialog.show()
    }
}
