/*
 * Works on one entry of Mat_Load_profile.get_see_profiles, chosen by pos, and runs the dialogs
 * around it: plan prompts that open Mat_Payment_Activity with a built URL, a confirm-then-send
 * interest request, an offer dialog whose button is chosen by a mode string, and a storage
 * permission flow that ends in downloads. Most network actions first check
 * Mat_Utils.isNetworkAvailable and otherwise show a toast. freePlanClaim wraps a Retrofit call and
 * reports through CustomCallback. pay_dia_log_offer uses that callback to close its dialog and
 * call msg_dia. newInstance puts the position in the fragment arguments under "pos".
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
import brinoria.matrimony_lib.Model.Mat_Matri_edit_list_modal
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

class Mat_Load_full_view_fragment : Fragment() {

    /**
     * Index into Mat_Load_profile.get_see_profiles used by interest_fun. It starts at 0, while
     * newInstance stores its value only in the arguments Bundle.
     */
    private var pos: Int = 0
    lateinit var sp: Mat_SharedPreference
    private lateinit var pro_name: TextView
    internal lateinit var intrest: TextView

    /**
     * Holds the dialog built by the latest dia_log call. pay_dia_log and pay_dia_log_offer declare
     * local vals with the same name that shadow it, so they never change this field.
     */
    private var payment_dialog: Dialog? = null
    private lateinit var mLauncher: ActivityResultLauncher<Intent>
    private lateinit var mPermissionResult: ActivityResultLauncher<String>


    /**
     * Builds a dialog that ignores back presses and outside touches, so its two buttons are the
     * only way out. Close finishes the host activity. Choose plan starts the payment screen but
     * leaves this dialog showing.
     */
    fun dia_log(msg: String?) {
        payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog!!.setContentView(R.layout.mat_in_active)
        payment_dialog!!.setCanceledOnTouchOutside(false)
        payment_dialog!!.setCancelable(false)
        val txt_msg = payment_dialog!!.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog!!.findViewById<TextView>(R.id.buttonContinue)
        val dialogButton_close = payment_dialog!!.findViewById<TextView>(R.id.buttonedit_one)
        // Finishing the activity, not just dismissing, is the exit here because the dialog cannot
        // be cancelled.
        dialogButton_close.setOnClickListener { v -> requireActivity().finish() }
        dialogButton_close.setText(R.string.close)
        dialogButton_edit.setText(R.string.choose_plan)

        txt_msg.text = msg
        // open the plan page when the choose-plan button is clicked
        dialogButton_edit.setOnClickListener(View.OnClickListener { v ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                // For example, with user_id "42", v_code "7" and mat_lang "2" the extra becomes
                // payment_URL + "plan/1/index.php?userid=42&app_via=<meta
                // value>&show_pan=1&loadid=0&v_code=7&langID=2&payment_version=2".
                intent.putExtra("link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                        + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                        + "&langID=" + sp.getString(requireContext(), "mat_lang")) + "&payment_version=2")
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        // Display the custom alert dialog on interface
        payment_dialog!!.show()
    }


    /**
     * Reuses the mat_in_active layout as a plain alert. Hiding card_edit leaves a single OK button
     * that only dismisses. The dialog stays cancellable because setCancelable is never called.
     */
    fun pay_dia_log(msg: String?) {
        val payment_dialog: Dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val txt_msg = payment_dialog.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_alert = payment_dialog.findViewById<TextView>(R.id.note_title)
        (payment_dialog.findViewById<View>(R.id.card_edit) as CardView).visibility = View.GONE
        title_alert.text = resources.getString(R.string.alert)
        dialogButton_edit.text = resources.getString(R.string.ok)
        txt_msg.text = msg
        // close the dialog when the button is clicked
        dialogButton_edit.setOnClickListener { v -> payment_dialog.dismiss() }
        // Display the custom alert dialog on interface
        payment_dialog.show()
    }


    /**
     * Only a tag of "0" shows the confirmation. Both clickable views are disabled first, so
     * repeated taps cannot stack several dialogs.
     */
    fun interest_fun() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            if (intrest.tag == "0") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val alertDialog = AlertDialog.Builder(requireContext())
                    alertDialog.setTitle(resources.getString(R.string.please_con))
                    alertDialog.setMessage(resources.getString(R.string.interest_msg))
                    // The Yes label sits on the negative button, and that button is the one that
                    // sends the request.
                    alertDialog.setNegativeButton(R.string.yes) { dialog, which ->
                        Mat_Utils.fav_interest(requireContext(), "request", "rid", Mat_Load_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onUpdate(key: String?, value: String?) {
                                intrest.isClickable = true
                                line_intrest.isClickable = true
                                intrest.isEnabled = true
                                // The network is checked again when the callback arrives. Only
                                // then is the button hidden and the shared list entry marked "1",
                                // so any code that later reads the list sees the interest as sent.
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    intrest.visibility = View.GONE
                                    Mat_Load_profile.get_see_profiles[pos].intrest_status = "1"
                                    Toasty.normal(requireContext(), resources.getString(R.string.interest_sent), Toast.LENGTH_SHORT).show()
                                } else {
                                    Toasty.normal(requireContext(), resources.getString(R.string.internet_func), Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onFailure(key: String?, value: String?) {
                            }
                        })
                    }


                    alertDialog.setPositiveButton(R.string.no){dialog, which-> intrest.isClickable=true
                        line_intrest.isClickable=true}
                    // The dismiss listener also runs after Yes, because AlertDialog buttons
                    // dismiss the dialog when clicked. Clicks are therefore enabled again before
                    // the request returns.
                    alertDialog.setOnDismissListener{dialog-> intrest.isClickable=true
                        line_intrest.isClickable=true}
                        alertDialog.create().show()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With the permission already granted, this goes straight to down_jathagam. Otherwise it
     * explains first, and the OK button picks one of three paths. If the
     * first_time_permission_call flag is 0, it asks and sets the flag. If the flag is 1 and no
     * rationale is due, it opens app settings. If a rationale is due, it asks again. The flag is
     * needed because shouldShowRequestPermissionRationale is false both before the first request
     * and after the user has blocked further prompts.
     */
    fun storagePermissionCheck() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val alertDialog = android.app.AlertDialog.Builder(requireActivity())
            alertDialog.setMessage(resources.getString(R.string.download_image))
            // For example, with the flag at 1 and the rationale false, the user has refused
            // permanently, so the message changes to point them to settings.
            if (sp.getInt(requireActivity(), "first_time_permission_call") == 1 && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                alertDialog.setMessage(resources.getString(R.string.enable_settings))
            }

            alertDialog.setPositiveButton(R.string.ok) { dialog, which ->
                if (sp.getInt(requireActivity(), "first_time_permission_call") == 0) {
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // launch only starts the request, so the flag is already 1 before the user
                    // answers.
                    sp.putInt(requireActivity(), "first_time_permission_call", 1)
                } else {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // The system app details screen is the only place a permanently denied
                            // permission can be granted. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
                            // that screen out of the back stack and the recents list.
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.data = Uri.parse("package:" + requireActivity().packageName)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            startActivity(intent)

                        } else {
                            mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    } else {
                        down_jathagam()
                    }
                }
            }
            alertDialog.setNegativeButton(
                R.string.cancel_one) { dialog, which -> dialog.dismiss() }
            alertDialog.create().show()
        } else {
            down_jathagam()
        }
    }

    /**
     * Downloads each entry of jathagam_List with a name made from pro_name's text, an underscore
     * and the index. A profile named "Ravi" with two entries gives "Ravi_0" and "Ravi_1". An empty
     * list downloads nothing.
     */
    private fun download_image_main(){
        for (i in 0 until jathagam_List.size) {

            val s = jathagam_List[i]

            Mat_Utils.download_image(s, pro_name.text.toString()+"_"+i, requireActivity())
        }
    }

    /**
     * Passes value unchanged to delete_account, exactly as confirm_dia does.
     */
    fun back_dia(value: String) {
        delete_account(value)
    }

    /**
     * The OK handler is empty because the button's default action already closes the dialog.
     */
    fun msg_dia(msg: String?) {
        val builder =
            AlertDialog.Builder(
                requireContext()
            )
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(msg)
        builder.setPositiveButton(
            resources.getString(R.string.ok)
        ) { dialog, which -> }
        builder.create().show()
    }

    /**
     * show picks both the button label and its action: "share", "no" and "claim_plan" each have
     * their own branch, and any other value falls through to the plan purchase. button_url carries
     * the share text for "share" and the claim endpoint for "claim_plan". button_name is read only
     * for "claim_plan".
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String, show: String) {
        val payment_dialog: Dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val txt_msg = payment_dialog.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_alert = payment_dialog.findViewById<TextView>(R.id.note_title)
        (payment_dialog.findViewById<View>(R.id.card_edit) as CardView).visibility = View.GONE
        title_alert.text = resources.getString(R.string.alert)
        when (show) {
            "share" -> dialogButton_edit.text = "SHARE NOW"
            "no" -> dialogButton_edit.text = resources.getString(R.string.ok)
            "claim_plan" -> dialogButton_edit.text = button_name
            else -> dialogButton_edit.setText(R.string.choose_plan)
        }
        txt_msg.text = msg
        // Each named branch returns early, so only values of show that match no branch reach the
        // payment code at the bottom.
        dialogButton_edit.setOnClickListener { v ->
            when (show) {
                "no" -> {
                    payment_dialog.dismiss()
                    return@setOnClickListener
                }
                "share" -> {
                    payment_dialog.dismiss()
                    // The two package names are tried in order, and the share goes to the first
                    // one installed. If neither is installed, Mat_Utils.pay_dia_whatsapp runs
                    // instead.
                    if (Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp")) {
                        val whatsappIntent = Intent()
                        whatsappIntent.action = Intent.ACTION_SEND
                        whatsappIntent.setPackage("com.whatsapp")
                        whatsappIntent.type = "text/*"
                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                        mLauncher.launch(whatsappIntent)
                    } else if (Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b")) {
                        val whatsappIntent = Intent()
                        whatsappIntent.action = Intent.ACTION_SEND
                        whatsappIntent.setPackage("com.whatsapp.w4b")
                        whatsappIntent.type = "text/*"
                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                        mLauncher.launch(whatsappIntent)
                    } else {
                        Mat_Utils.pay_dia_whatsapp(requireContext())
                    }
                    return@setOnClickListener
                }
                "claim_plan" -> {
                    // An empty button_url closes the dialog without a request. On a failed claim
                    // the dialog stays open, so the user can tap again.
                    if (button_url != "") {
                        freePlanClaim(requireContext(), button_url, object : CustomCallback {
                            override fun onUpdate(key: String?, value: String?) {
                                payment_dialog.dismiss()
                                msg_dia(getString(R.string.claimed_successfully))
                            }

                            override fun onFailure(key: String?, value: String?) {

                            }
                        })
                    } else payment_dialog.dismiss()
                    return@setOnClickListener
                }
            }
            // Unlike dia_log, this path dismisses its dialog before opening the payment screen. It
            // also adds "what" = "0" to the intent.
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                payment_dialog.dismiss()
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                intent.putExtra("what", "0")
                intent.putExtra("link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                        + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                        + "&langID=" + sp.getString(requireContext(), "mat_lang")) + "&payment_version=2")
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        payment_dialog.show()
    }

    /**
     * Shows a progress dialog, then enqueues getClaimOffer(url). Retrofit delivers the result on
     * the main thread. A transport failure or a null body gives a toast and onFailure. A body with
     * status "1" calls onUpdate. A body with any other status only hides the progress dialog, so
     * neither callback runs. The progress dialog is hidden on every path.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback ) {
        // The cast works only when the fragment's context is its host Activity. The url!! below
        // throws before any request if url is null.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        val instance = Mat_ServerInstance.getServerInstance()
        val api = instance!!.create(Get_Details_Api::class.java)
        val qr = api.getClaimOffer(url!!)
        qr.enqueue(object : Callback<Mat_Matri_edit_list_modal?> {
            override fun onFailure(call: Call<Mat_Matri_edit_list_modal?>, t: Throwable) {
                Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                customCallback.onFailure("","")
                Mat_Utils.hideProgressDialog( )
            }

            override fun onResponse(
                call: Call<Mat_Matri_edit_list_modal?>,
                response: Response<Mat_Matri_edit_list_modal?>,
            ) {
                if (response.body() != null) {
                    if (response.body()!!.status == "1") customCallback.onUpdate("","")
                    Mat_Utils.hideProgressDialog(  )
                } else {
                    Toasty.normal(
                        context,
                        R.string.internet_toast, Toast.LENGTH_SHORT
                    ).show()
                    customCallback.onFailure("","")
                    Mat_Utils.hideProgressDialog(  )
                }
            }
        })
    }

    companion object {

        /**
         * Keeping pos in the arguments Bundle, not in a constructor, lets the system rebuild the
         * fragment with the same value after it is recreated.
         */
        fun newInstance(pos: Int): Mat_Load_full_view_fragment {
            val load_full_view_fragment = Mat_Load_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", pos)
            load_full_view_fragment.arguments = args
            return load_full_view_fragment
        }
    }

    /**
     * Passes value unchanged to delete_account, exactly as back_dia does.
     */
    fun confirm_dia(value: String) {
        delete_account(value)
    }
}
