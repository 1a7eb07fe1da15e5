/*
 * Shows actions for one profile from the list held in Mat_See_profile.get_see_profiles, picked by
 * the "pos" argument: sending an interest request, permission-gated horoscope image download, and
 * dialogs that lead to plan payment, offer claims or WhatsApp sharing. Interest sending uses the
 * intrest view's tag as its state ("0" not sent, "1" sent) and disables clicks on both interest
 * views until a dialog or server reply re-enables them. The two activity-result launchers are
 * registered when the fragment is constructed, so later calls can launch them at any point.
 * Payment links are built from user_id, v_code and mat_lang stored in Mat_SharedPreference, and a
 * stored flag tracks whether storage permission has been requested before.
 */
package brinoria.matrimony_lib.Fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/**
 * Build instances through newInstance so that the "pos" argument is present in the arguments
 * bundle.
 */
class Mat_See_full_view_fragment : Fragment() {
    /**
     * Its tag is the interest state read by interest_fun: "0" means no request has been sent yet,
     * and "1" is set after the server reports success.
     */
    lateinit var intrest: TextView

    /**
     * Holds the last dialog built by dia_log, which no user action in that dialog dismisses.
     */
    private var payment_dialog: Dialog? = null

    lateinit var sp: Mat_SharedPreference

    private lateinit var pro_name: TextView
    /**
     * Each read prefers the "pos" value in the arguments and falls back to the field, which stays
     * 0. For example, newInstance(3) makes every read return 3.
     */
    private var pos: Int = 0
        get() = arguments?.getInt("pos", field) ?: field

    /**
     * Both launchers are created in field initialisers because registerForActivityResult must run
     * before the fragment is created. Their result callbacks are empty, so nothing happens when
     * the launched screen or prompt returns.
     */
    private var mLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val mPermissionResult: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }


    /**
     * The dialog cannot be cancelled by touch or back. Close finishes the whole host activity.
     * Choose plan opens the payment screen but leaves the dialog showing.
     */
    fun dia_log(msg: String?) {
        val d = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog = d
        d.setContentView(R.layout.mat_in_active)
        d.setCanceledOnTouchOutside(false)
        d.setCancelable(false)
        val message = d.findViewById<TextView>(R.id.message)
        val edit = d.findViewById<TextView>(R.id.buttonContinue)
        val pln = d.findViewById<TextView>(R.id.buttonedit_one)
        pln.setOnClickListener {
            requireActivity().finish()
        }
        pln.text = resources.getString(R.string.close)
        edit.text = resources.getString(R.string.choose_plan)
        message.text = msg
        edit.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val i = Intent(requireContext(), Mat_Payment_Activity::class.java)
                // The link has the form payment_URL +
                // "plan/1/index.php?userid=<user_id>&app_via=<meta
                // value>&show_pan=1&loadid=0&v_code=<v_code>&langID=<mat_lang>&payment_version=2".
                // The stored values are concatenated as they are, with no URL encoding.
                val url = Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") +
                        "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" +
                        sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2"
                i.putExtra("link", url)
                startActivity(i)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        d.show()
    }

    /**
     * An alert variant of the mat_in_active layout: the card_edit part is hidden and the single OK
     * button only dismisses.
     */
    fun pay_dia_log(msg: String?) {
        val d = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        d.setContentView(R.layout.mat_in_active)
        val message = d.findViewById<TextView>(R.id.message)
        val edit = d.findViewById<TextView>(R.id.buttonContinue)
        val note = d.findViewById<TextView>(R.id.note_title)
        val Card_edit = d.findViewById<CardView>(R.id.card_edit)
        Card_edit.visibility = View.GONE
        note.text = resources.getString(R.string.alert)
        edit.text = resources.getString(R.string.ok)
        message.text = msg
        edit.setOnClickListener {
            d.dismiss()
        }
        d.show()
    }

    /**
     * Both interest views are made unclickable before the confirmation dialog appears. Every later
     * path that returns them to clickable goes through this dialog's buttons, its dismiss listener
     * or the server reply.
     */
    fun interest_fun() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            // The confirmation and request run only while the tag is "0", that is, before an
            // interest has been sent for this profile.
            if (intrest.tag == "0") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setTitle(resources.getString(R.string.please_con))
                    dialog.setMessage(resources.getString(R.string.interest_msg))
                    // The yes label is on the negative button and no on the positive one, so "yes"
                    // is what sends the request.
                    dialog.setNegativeButton(R.string.yes) { dialogInterface, i ->
                        Mat_Utils.fav_interest(
                            requireContext(), "request", "rid",
                            Mat_See_profile.get_see_profiles[pos].id!!, "",
                            object : CustomCallback {
                                override fun onSuccess(value: String) {
                                    try {
                                        val jsnobject = JSONObject(value)
                                        // Success sets the tag to "1" and changes the label, so a
                                        // later call skips the request. On any other status, each
                                        // entry of the "msg" array opens its own alert, so two
                                        // messages give two stacked dialogs.
                                        if (jsnobject.getString("status") == "success") {
                                            if (Mat_Utils.ads_status(requireContext(), "interest")) {
                                                Mat_Utils.show_full_Add(requireContext())
                                            }
                                            intrest.tag = "1"
                                            intrest.setClickable(true)
                                            line_intrest.setClickable(true)
                                            intrest.text = resources.getString(R.string.interested)
                                        } else {
                                            for (i in 0 until jsnobject.getJSONArray("msg").length()) {
                                                pay_dia_log(jsnobject.getJSONArray("msg").get(i).toString())
                                            }
                                            intrest.tag = "0"
                                            line_intrest.setClickable(true)
                                            intrest.setClickable(true)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onError(value: String) {
                                    Toasty.normal(requireContext(), resources.getString(R.string.error), Toast.LENGTH_SHORT).show()
                                }
                            }
                        )
                    }
                    dialog.setPositiveButton(R.string.no) { dialogInterface, i ->
                        intrest.setClickable(true)
                        line_intrest.setClickable(true)
                    }
                    // Choosing either button also dismisses the dialog, so this listener
                    // re-enables both views after every choice as well as on cancel.
                    dialog.setOnDismissListener {
                        intrest.setClickable(true)
                        line_intrest.setClickable(true)
                    }
                    dialog.create().show()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * Holds the flow for WRITE_EXTERNAL_STORAGE before down_jathagam runs. A granted permission
     * calls it directly. Otherwise an explanation dialog appears, and its OK action depends on the
     * stored "first_time_permission_call" flag (0 means never asked, 1 means asked).
     */
    fun storagePermissionCheck() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val dialog = android.app.AlertDialog.Builder(requireActivity())
            dialog.setMessage(resources.getString(R.string.download_image))
            // After an earlier request that can no longer be shown, point the user to the app settings
            if (sp.getInt(requireActivity(), "first_time_permission_call") == 1) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialog.setMessage(resources.getString(R.string.enable_settings))
                }
            }
            dialog.setPositiveButton(R.string.ok) { dialogInterface, i ->
                if (sp.getInt(requireActivity(), "first_time_permission_call") == 0) {
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    sp.putInt(requireActivity(), "first_time_permission_call", 1)
                } else {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                        // If a rationale may be shown, the prompt can still appear and is launched
                        // again. If not, the app's details page in system settings is opened so
                        // the user can grant it there.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            val intent = Intent()
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.setData(Uri.parse("package:" + requireActivity().packageName))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            startActivity(intent)
                        }
                    } else {
                        // The permission was granted between the check at the top and this press,
                        // so the download goes ahead.
                        down_jathagam()
                    }
                }
            }
            dialog.setNegativeButton(R.string.cancel_one) { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            dialog.create().show()
        } else {
            down_jathagam()
        }
    }

    /**
     * Downloads every entry of jathagam_List, named after the profile name and the entry's index.
     * A name "Ravi" with two entries gives "Ravi_0" and "Ravi_1".
     */
    private fun download_image_main() {
        for (i in jathagam_List.indices) {
            Mat_Utils.download_image(jathagam_List[i], pro_name.text.toString() + "_" + i, requireActivity())
        }
    }

    /**
     * Forwards the value to delete_account with no other work, as confirm_dia does.
     */
    fun back_dia(value: String) {
        delete_account(value)

    }

    fun msg_dia(msg: String?) {
        val alertDialog2 = AlertDialog.Builder(requireContext())
        alertDialog2.setTitle(R.string.app_name_tamil)
        alertDialog2.setMessage(msg)
        alertDialog2.setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
        alertDialog2.create().show()
    }
    /**
     * Show selects both the button label and the click action: "share", "no", "claim_plan", and
     * any other value, which falls back to opening the payment screen. Button_url is the claim URL
     * for "claim_plan" and the text to share for "share".
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String, show: String) {
        val d = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        d.setContentView(R.layout.mat_in_active)
        val message = d.findViewById<TextView>(R.id.message)
        val edit = d.findViewById<TextView>(R.id.buttonContinue)
        val note = d.findViewById<TextView>(R.id.note_title)
        val Card_edit = d.findViewById<CardView>(R.id.card_edit)
        Card_edit.visibility = View.GONE
        note.text = resources.getString(R.string.alert)
        when (show) {
            "share" -> edit.text = "SHARE NOW"
            "no" -> edit.text = resources.getString(R.string.ok)
            "claim_plan" -> edit.text = button_name
            else -> edit.text = resources.getString(R.string.choose_plan)
        }
        message.text = msg
        edit.setOnClickListener {
            when (show) {
                "no" -> d.dismiss()
                "claim_plan" -> {
                    // An empty claim URL just closes the dialog. Otherwise the dialog closes on
                    // either callback from freePlanClaim. A non-successful HTTP reply calls
                    // neither callback, so the dialog stays open.
                    if (button_url == "") {
                        d.dismiss()
                    } else {
                        freePlanClaim(requireContext(), button_url, object : CustomCallback {
                            override fun onSuccess(value: String) {
                                d.dismiss()
                            }

                            override fun onError(value: String) {
                                d.dismiss()
                            }
                        })
                    }
                }
                "share" -> {
                    d.dismiss()
                    // The standard WhatsApp package is tried first, then the business package.
                    // When neither is installed, Mat_Utils.pay_dia_whatsapp runs instead.
                    when {
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp") -> {
                            val share = Intent()
                            share.action = Intent.ACTION_SEND
                            share.setPackage("com.whatsapp")
                            share.type = "text/*"
                            share.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                            share.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(share)
                        }
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b") -> {
                            val share = Intent()
                            share.action = Intent.ACTION_SEND
                            share.setPackage("com.whatsapp.w4b")
                            share.type = "text/*"
                            share.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                            share.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(share)
                        }
                        else -> Mat_Utils.pay_dia_whatsapp(requireContext())
                    }
                }
                else -> {
                    // Only with a connection does the dialog close and the payment screen open,
                    // with "what" set to "0" and the same link format as dia_log. Without one, the
                    // dialog stays up behind the toast.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        d.dismiss()
                        val i1 = Intent(requireContext(), Mat_Payment_Activity::class.java)
                        i1.putExtra("what", "0")
                        val url = Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") +
                                "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" +
                                sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2"
                        i1.putExtra("link", url)
                        startActivity(i1)
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        d.show()
    }


    /**
     * The progress dialog is dismissed in both onResponse and onFailure. A network failure goes
     * to onError after dismissing it here.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {
        // Casting requireContext() to Activity assumes the fragment is hosted in an activity. The
        // context parameter is used only for the error toast.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        // The url!! throws before any request is sent if url is null.
        api.getClaimOffer(url!!).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                Mat_Utils.dismissProgressDialog()
                if (response.isSuccessful) {
                    // The !! on the body throws if a successful response has an empty body.
                    customCallback.onSuccess(response.body()!!)
                } else {
                    Toasty.normal(context, "Response Error", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Mat_Utils.dismissProgressDialog()
                customCallback.onError(t.message ?: "")
            }
        })
    }

    /**
     * Does the same thing as back_dia and forwards the value straight to delete_account.
     */
    fun confirm_dia(value: String) {
        delete_account(value)

    }
    companion object {
        /**
         * The position is stored under "pos", the key read by the pos getter.
         */
        fun newInstance(pos: Int): Mat_See_full_view_fragment {
            val f = Mat_See_full_view_fragment()
            val b = Bundle()
            b.putInt("pos", pos)
            f.arguments = b
            return f
        }
    }

}
