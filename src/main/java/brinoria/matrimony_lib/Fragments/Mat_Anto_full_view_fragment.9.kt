/*
 * Drives the dialogs of a profile full view screen: a plan-required dialog, alert and offer
 * dialogs, an interest request confirmation, and a storage permission flow that ends in
 * downloading a list of images. The interest and free plan claim actions run asynchronous calls
 * whose results come back through CustomCallback, where the string "sucess" marks success and
 * anything else leads to a message dialog. The permission flow keeps a stored flag,
 * first_time_permission_call, so the first tap asks the system directly and later taps either ask
 * again or open the app settings page. The preference object sp also supplies user_id, v_code and
 * mat_lang for the payment page URL that both payment paths build.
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
import brinoria.matrimony_lib.Mat_Utils.appInstalledOrNot
import brinoria.matrimony_lib.Mat_Utils.dismissProgressDialog
import brinoria.matrimony_lib.Mat_Utils.download_image
import brinoria.matrimony_lib.Mat_Utils.fav_interest
import brinoria.matrimony_lib.Mat_Utils.getOtherAppContentFromMetaData
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.pay_dia_whatsapp
import brinoria.matrimony_lib.Mat_Utils.payment_URL
import brinoria.matrimony_lib.Mat_Utils.showProgressDialog
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// This file shows part 10 of the class Mat_Anto_full_view_fragment. This part holds
// its dialogs, the interest and storage permission checks, the image download loop,
// the offer and payment dialogs and the free plan claim call.
// Members used here and declared in other parts:
//   constructor()
//   val jathagam_List: ArrayList<String>
//   val line_intrest: LinearLayout
//   fun delete_account(value: String)
//   private fun down_jathagam()
class Mat_Anto_full_view_fragment : Fragment() {
    /**
     * Its current text is the base of every downloaded image file name in download_image_main.
     */
    private lateinit var pro_name: TextView
    lateinit var sp: Mat_SharedPreference
    /**
     * Index into Mat_Anto_profile.get_anto_profiles that picks the profile whose id is sent with
     * an interest request; it stays 0 unless assigned elsewhere. newInstance stores the same value
     * in the arguments under the key "pos".
     */
    private var pos: Int = 0
    /**
     * Holds only the dialog built by dia_log; pay_dia_log and pay_dia_log_offer declare local
     * dialogs of the same name, which shadow this field.
     */
    private var payment_dialog: Dialog? = null

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * being created, which the Activity Result API requires. A grant goes straight to
     * down_jathagam. On a denial where the system would show no rationale, storagePermissionCheck
     * runs again; because the flag is 1 by then, it shows the enable_settings message.
     */
    private val mPermissionResult: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            down_jathagam()
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                storagePermissionCheck()
        }
    }

    /**
     * interest_fun acts only while this view's tag equals "0"; a successful request changes its
     * text to interest_ed.
     */
    lateinit var intrest: TextView

    /**
     * Blocks the screen until the user picks an action: the dialog cannot be cancelled by back or
     * by an outside tap, Close finishes the whole host activity, and Choose Plan opens the payment
     * page but leaves the dialog showing.
     */
    fun dia_log(msg: String?) {
        payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog!!.setContentView(R.layout.mat_in_active)
        payment_dialog!!.setCanceledOnTouchOutside(false)
        payment_dialog!!.setCancelable(false)
        val message = payment_dialog!!.findViewById<TextView>(R.id.message)
        val buttonContinue = payment_dialog!!.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit = payment_dialog!!.findViewById<TextView>(R.id.buttonedit_one)
        buttonedit.setOnClickListener {
            requireActivity().finish()
        }
        buttonedit.setText(R.string.close)
        buttonContinue.setText(R.string.choose_plan)
        message.text = msg
        buttonContinue.setOnClickListener {
            if (isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                // The URL has the form payment_URL +
                // "plan/1/index.php?userid=<user_id>&app_via=<meta data
                // value>&show_pan=1&loadid=0&v_code=<v_code>&langID=<mat_lang>&payment_version=2",
                // with each value read from sp at tap time.
                intent.putExtra("link", payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") + "&app_via=" + getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1" + "&loadid=0&v_code=" + sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2")
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        payment_dialog!!.show()
    }

    /**
     * Shows an alert with a single OK button that only dismisses it. Hiding card_edit removes the
     * second button of the shared mat_in_active layout, and unlike dia_log this dialog stays
     * cancellable.
     */
    fun pay_dia_log(msg: String?) {
        val payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val message = payment_dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_text = payment_dialog.findViewById<TextView>(R.id.note_title)
        payment_dialog.findViewById<CardView>(R.id.card_edit).visibility = View.GONE
        title_text.text = resources.getString(R.string.alert)
        buttonContinue.text = resources.getString(R.string.ok)
        message.text = msg
        buttonContinue.setOnClickListener {
            payment_dialog.dismiss()
        }
        payment_dialog.show()
    }

    /**
     * Both interest views are made non-clickable before the confirmation opens, so repeated taps
     * cannot stack dialogs or requests. They become clickable again when the request answers, on
     * No, or when the dialog closes.
     */
    fun interest_fun() {
        if (isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            if (intrest.tag == "0") {
                if (isNetworkAvailable(requireContext())) {

                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setTitle(resources.getString(R.string.please_con))
                    dialog.setMessage(resources.getString(R.string.interest_msg))
                    // The Yes label sits in the negative button slot and No in the positive slot,
                    // so Yes is the choice that sends the request.
                    dialog.setNegativeButton(R.string.yes) { dialog2, which ->
                        fav_interest(requireContext(), "request", "rid", Mat_Anto_profile.get_anto_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callback(value: String?, result: String) {

                                intrest.isClickable = true
                                line_intrest.isClickable = true

                                // Success switches the initiate view to the mat_in_active drawable
                                // and sets its tag to "1". Any other result shows value in
                                // msg_dia, so value must be non-null on failure.
                                if (result == "sucess") {
                                    initiate.setImageResource(R.drawable.mat_in_active)
                                    initiate.tag = "1"
                                    intrest.text = resources.getString(R.string.interest_ed)
                                } else {
                                    msg_dia(value!!)
                                }
                            }
                        })
                    }

                    dialog.setPositiveButton(R.string.no) { dialog, which ->
                        intrest.isClickable = true
                        line_intrest.isClickable = true
                    }

                    // Runs whenever the dialog closes, including after either button, so both
                    // views are clickable again once it is gone, even while a Yes request is still
                    // pending.
                    dialog.setOnDismissListener {
                        intrest.isClickable = true
                        line_intrest.isClickable = true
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

    private lateinit var mLauncher: ActivityResultLauncher<Intent>

    /**
     * Decides what OK does from the stored flag. Example: with the flag at 0, OK launches the
     * system prompt and stores 1. If the user then denies but a rationale may still be shown, the
     * next call shows download_image and OK asks again. Once the system stops offering the prompt,
     * the message becomes enable_settings and OK opens this app's details page in the system
     * settings.
     */
    fun storagePermissionCheck() {

        val permission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {

            val alertBuilder = android.app.AlertDialog.Builder(requireActivity())
            alertBuilder.setMessage(resources.getString(R.string.download_image))
            if (sp.getInt(
                    requireActivity(),
                    "first_time_permission_call"
                ) == 1
            ) if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) alertBuilder.setMessage(resources.getString(R.string.enable_settings))
            alertBuilder.setPositiveButton(R.string.ok) { dialog, which ->
                if (sp.getInt(
                        requireActivity(),
                        "first_time_permission_call"
                    ) == 0
                ) {
                    // The flag is written right after the launch, so every later OK press takes
                    // the else branch no matter how the user answers the prompt.
                    mPermissionResult.launch(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    sp.putInt(requireActivity(), "first_time_permission_call", 1)
                } else {
                    val permission2 = ContextCompat.checkSelfPermission(
                        // Context, permission
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );

                    // Checked again at tap time because the permission may have been granted in
                    // the settings page since the dialog opened.
                    if (permission2 != PackageManager.PERMISSION_GRANTED) {

                        val b: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                            // Activity, Permission
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        );

                        if (!b) {
                            val intent = Intent();
                            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The package: URI points the details settings screen at this app.
                            intent.data = Uri.parse("package:" + requireActivity().packageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        } else {
                            mPermissionResult.launch(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }
                    } else {
                        down_jathagam()
                    }
                }
            }
            alertBuilder.setNegativeButton(R.string.cancel_one) { dialog, which ->
                dialog.dismiss()
            }
            val alert = alertBuilder.create()
            alert.show()
        } else
            down_jathagam()
    }

    /**
     * Saves each entry of jathagam_List in list order. For a profile name shown as A with three
     * entries, the files are named A_0, A_1 and A_2.
     */
    private fun download_image_main() {
        for (in_list in 0 until jathagam_List.size) {
            download_image(
                jathagam_List[in_list],
                pro_name.text.toString() + "_" + in_list, requireActivity()
            )
        }
    }

    /**
     * back_dia and confirm_dia both pass their value to delete_account unchanged.
     */
    fun back_dia(value: String) {
        delete_account(value)
    }

    /**
     * The OK handler is empty; the dialog closes only through the builder's default button
     * dismissal.
     */
    fun msg_dia(msg: String?) {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.app_name_tamil)
        alert.setMessage(msg)
        alert.setPositiveButton(resources.getString(R.string.ok)) { dialog, which -> }
        val alertDialog = alert.create()
        alertDialog.show()
    }

    /**
     * The show argument picks both the button label and its action: "claim_plan" labels it with
     * button_name and claims the plan at button_url, "no" gives a plain OK, "share" sends
     * button_url as text, and any other value opens the payment page. Example: show "share" with a
     * link in button_url labels the button SHARE NOW and shares that link.
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String, show: String) {
        val payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val message = payment_dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_text = payment_dialog.findViewById<TextView>(R.id.note_title)
        payment_dialog.findViewById<CardView>(R.id.card_edit).visibility = View.GONE

        title_text.text = resources.getString(R.string.alert)
        when (show) {
            "claim_plan" -> {
                buttonContinue.text = button_name
            }
            "no" -> {
                buttonContinue.text = resources.getString(R.string.ok)
            }
            "share" -> {
                buttonContinue.text = "SHARE NOW"
            }
            else -> {
                buttonContinue.setText(R.string.choose_plan)
            }
        }
        message.text = msg
        buttonContinue.setOnClickListener {
            when (show) {
                "claim_plan" -> {
                    // An empty button_url skips the server call and only closes the dialog.
                    if (button_url != "") {
                        freePlanClaim(requireContext(), button_url, object : CustomCallback {
                            override fun callback(value: String?, result: String) {
                                // The offer dialog closes only after the claim answers, so it
                                // stays on screen behind the progress dialog while the request is
                                // pending.
                                payment_dialog.dismiss()
                                if (result == "sucess") {
                                    pay_dia_log(resources.getString(R.string.claim_suceessfully))
                                } else {
                                    msg_dia(resources.getString(R.string.claim_failed))
                                }
                            }
                        })
                    } else {
                        payment_dialog.dismiss()
                    }
                }
                "no" -> {
                    payment_dialog.dismiss()
                }
                "share" -> {
                    payment_dialog.dismiss()

                    // Sends to the first of the two packages that is installed, checked in order,
                    // and falls back to pay_dia_whatsapp when neither is present.
                    if (appInstalledOrNot(requireContext(), "com.whatsapp")) {
                        val sendIntent: Intent? = Intent();
                        sendIntent?.action = Intent.ACTION_SEND;
                        sendIntent?.setPackage("com.whatsapp");
                        sendIntent?.type = "text/*";
                        sendIntent?.putExtra(
                            Intent.EXTRA_SUBJECT,
                            requireContext().resources.getString(R.string.app_name_tamil_one)
                        );
                        sendIntent?.putExtra(Intent.EXTRA_TEXT, button_url);
                        mLauncher.launch(sendIntent);

                    } else if (appInstalledOrNot(requireContext(), "com.whatsapp.w4b")) {

                        val sendIntent: Intent? = Intent();
                        sendIntent?.action = Intent.ACTION_SEND;
                        sendIntent?.setPackage("com.whatsapp.w4b");
                        sendIntent?.type = "text/*";
                        sendIntent?.putExtra(
                            Intent.EXTRA_SUBJECT,
                            requireContext().resources.getString(R.string.app_name_tamil_one)
                        );
                        sendIntent?.putExtra(Intent.EXTRA_TEXT, button_url);
                        mLauncher.launch(sendIntent);

                    } else {
                        pay_dia_whatsapp(requireContext())
                    }
                }
                else -> {

                    if (isNetworkAvailable(requireContext())) {

                        // The dialog closes only when the network is available; when offline, a
                        // toast shows and the dialog stays open for another try.
                        payment_dialog.dismiss()

                        val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                        // Differs from the dia_log launch only by this what extra set to "0".
                        intent.putExtra("what", "0")
                        intent.putExtra("link", payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") + "&app_via=" + getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1" + "&loadid=0&v_code=" + sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2")
                        startActivity(intent)
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        payment_dialog.show()
    }

    /**
     * Calls getClaimOffer on the given URL and reports back through customCallback with value
     * always "" and result "sucess" only for HTTP 200. A null url throws before any request, and
     * requireContext() must be an Activity for the progress dialog cast.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {

        showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)

        val mat_serverInstance = Mat_ServerInstance.getServerInstance()
        var get_details = mat_serverInstance!!.create(Get_Details_Api::class.java)

        // Retrofit enqueue runs the request off the main thread and delivers these callbacks on
        // the Android main thread, so they can touch views and dialogs.
        get_details.getClaimOffer(url!!).enqueue(object :
            Callback<brinoria.matrimony_lib.Mat_Model.Mat_Claim_Offer_Model> {
            override fun onFailure(call: Call<brinoria.matrimony_lib.Mat_Model.Mat_Claim_Offer_Model>, t: Throwable) {
                dismissProgressDialog()
                // A toast appears only for the four connection-type exceptions; any other failure
                // reports back silently. Either way the callback receives an empty result.
                if (t is UnknownHostException || t is SocketTimeoutException ||
                    t is ConnectException || t is SocketException
                ) {
                    Toasty.normal(context, resources.getString(R.string.internet_toast), Toast.LENGTH_SHORT).show()
                }
                customCallback.callback("", "")
            }

            override fun onResponse(call: Call<brinoria.matrimony_lib.Mat_Model.Mat_Claim_Offer_Model>, response: Response<brinoria.matrimony_lib.Mat_Model.Mat_Claim_Offer_Model>) {
                dismissProgressDialog()
                // The response body is not read, so any other status such as 201 or 500 counts as
                // a failure.
                if (response.code() == 200) {
                    customCallback.callback("", "sucess")
                } else {
                    customCallback.callback("", "")
                }
            }
        })
    }

    fun confirm_dia(value: String) {
        delete_account(value)
    }

    companion object {

        /**
         * Creates the fragment with its position placed in the arguments under the key "pos", so
         * the value comes back with the arguments when the system recreates the fragment.
         */
        fun newInstance(pos: Int): Mat_Anto_full_view_fragment {
            val f = Mat_Anto_full_view_fragment()
            val b = Bundle()
            b.putInt("pos", pos)
            f.arguments = b
            return f
        }

    }
}
