/*
 * This fragment shows one profile, chosen by position, from the extra-profiles list, and offers
 * dialogs that act on it. The dialogs can open the payment screen, send an interest request, claim
 * an offer, share a link through WhatsApp, or download a list of images once storage permission is
 * granted. Three of the dialogs build the same payment link from shared-preference values. The
 * lateinit fields (sp, intrest, line_intrest, jathagam_List, pro_name and both launchers) must be
 * assigned before the methods that read them run, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package brinoria.matrimony_lib.Fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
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
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Extra_full_view_fragment : Fragment() {
    /**
     * Fallback index, used when the fragment has no arguments or its arguments lack "pos";
     * newInstance stores the real index under that key.
     */
    private var pos = 0

    /**
     * Holds only the dialog built by dia_log; delete_account declares a local of the same name
     * that shadows this field and leaves it untouched.
     */
    private var payment_dialog: Dialog?=null
    lateinit var sp: Mat_SharedPreference
    private lateinit var pro_name: TextView
    lateinit var intrest: TextView
    /**
     * mLauncher starts the WhatsApp share intents in pay_dia_log_offer, and mPermissionResult asks
     * for WRITE_EXTERNAL_STORAGE in storagePermissionCheck.
     */
    private lateinit var mLauncher: ActivityResultLauncher<Intent>
    private lateinit var mPermissionResult: ActivityResultLauncher<String>


    /**
     * Shows a plain alert with one OK button that dismisses it; the edit card is hidden, and the
     * dialog stays cancelable by back press or outside touch.
     */
    fun pay_dia_log(msg: String?) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog.findViewById<CardView>(R.id.card_edit)

        card_edit.visibility = View.GONE

        title.setText(resources.getString(R.string.alert))
        buttonContinue.setText(resources.getString(R.string.ok))
        message.text = msg
        buttonContinue.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * Shows a blocking dialog that cannot be dismissed by touch or back press, so the user must
     * either choose a plan or close, and close finishes the whole hosting activity.
     */
    fun dia_log(msg: String?) {
        payment_dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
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
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val payment_intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                // Example: with user_id "42", v_code "7" and mat_lang "1", the link becomes
                // payment_URL + "plan/1/index.php?userid=42&app_via=<meta
                // value>&show_pan=1&loadid=0&v_code=7&langID=1&payment_version=2". The values are
                // concatenated without URL encoding.
                payment_intent.putExtra(
                    "link",
                    Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                            + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext())
                            + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                            + "&langID=" + sp.getString(requireContext(), "mat_lang")
                            + "&payment_version=2"
                )
                // The dialog is not dismissed here, so it is still showing when the user returns
                // from the payment screen.
                startActivity(payment_intent)
                // Returning here skips the no-internet toast below, which runs only when there is
                // no connection.
                return@setOnClickListener
            }
            Toasty.normal(
                requireContext(),
                R.string.internet_toast,
                Toast.LENGTH_SHORT
            ).show()
        }

        payment_dialog!!.show()
    }

    lateinit var line_intrest: LinearLayout

    /**
     * Sends an interest request for the current profile after a confirmation. Both views are made
     * non-clickable first, so repeated taps cannot open several confirmations, and the
     * confirmation appears only while the tag of intrest equals "0".
     */
    fun interest_fun() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            if (intrest.tag == "0") {
                // This repeats the outer connectivity check, so the else toast shows only if the
                // connection drops between the two checks.
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val b = AlertDialog.Builder(requireContext())
                    b.setTitle(resources.getString(R.string.please_con))
                    b.setMessage(resources.getString(R.string.interest_msg))
                    // The "yes" label is placed on the negative button, and this handler is the
                    // one that sends the request.
                    b.setNegativeButton(
                        R.string.yes
                    ) { _, _ ->
                        val rid: String =
                            (Mat_Extra_profile.get_extra_profiles[arguments?.getInt("pos", pos) ?: pos] as Mat_Get_Filter_Profiles).id!!
                        // The request type is "request" and the id goes under the key "rid"; the
                        // response is handled by InterestFunCallback, which receives this
                        // fragment.
                        Mat_Utils.fav_interest(
                            requireContext(),
                            "request",
                            "rid",
                            rid,
                            "",
                            InterestFunCallback(this@Mat_Extra_full_view_fragment)
                        )
                    }
                    b.setPositiveButton(
                        R.string.no
                    ) { _, _ ->
                        intrest.isClickable = true
                        line_intrest.isClickable = true
                    }
                    // A dialog dismisses itself after any button press, so this listener
                    // re-enables both views after "yes", after "no" and after a back press.
                    b.setOnDismissListener {
                        intrest.isClickable = true
                        line_intrest.isClickable = true
                    }
                    b.create().show()
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Returning here skips the no-internet toast, which is for the case where the first
            // check fails.
            return
        }
        Toasty.normal(
            requireContext(),
            R.string.internet_toast,
            Toast.LENGTH_SHORT
        ).show()
    }


    /**
     * Downloads the images right away when storage write permission is already granted; otherwise
     * it shows an explanation dialog first. The preference "first_time_permission_call" tells the
     * first request (value 0) apart from later ones (value 1).
     */
    fun storagePermissionCheck() {

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            val builder = android.app.AlertDialog.Builder(requireActivity())
            builder.setMessage(resources.getString(R.string.download_image))

            // Once a request has been made and Android no longer asks to show a rationale, the
            // message changes to point the user to the settings screen.
            if (
                sp.getInt(requireActivity(), "first_time_permission_call") == 1 &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            ) {
                builder.setMessage(resources.getString(R.string.enable_settings))
            }

            builder.setPositiveButton(R.string.ok) { _, _ ->
                if (sp.getInt(requireActivity(), "first_time_permission_call") == 0) {
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    sp.putInt(
                        requireActivity(),
                        "first_time_permission_call",
                        1
                    )
                    return@setPositiveButton
                }
                // Permission is checked again here because the user may have granted it between
                // the dialog appearing and OK being pressed.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // No rationale after an earlier request means the system will not show its
                    // prompt again, so only the app-details settings screen can grant the
                    // permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                       intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // The "package:" URI points the settings screen at this app's own details
                        // page.
                        intent.data = Uri.parse("package:" + requireActivity().packageName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        startActivity(intent)
                        //dont show option checked then open settings
                    } else {
                        // A rationale is still allowed, so the system prompt can be shown again
                        // through the same launcher.
                        mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                } else {
                    // Granted by now, so the download proceeds without another prompt.
                    down_jathagam()
                }
            }

            builder.setNegativeButton(R.string.cancel_one) { dialog, _ -> dialog.dismiss() }
            builder.create().show()
            return
        }
        down_jathagam()

    }

    /**
     * Image URLs downloaded by download_image_main; an empty list downloads nothing.
     */
    lateinit var jathagam_List: ArrayList<String>

    /**
     * Each file is named after the profile name text plus its index, so a name "Name" with two
     * URLs gives "Name_0" and "Name_1".
     */
    private fun download_image_main() {
        for ((count, url) in jathagam_List.withIndex()) {
            Mat_Utils.download_image(
                url,
                pro_name.text.toString() + "_" + count,
                requireActivity()
            )
        }
    }

    /**
     * Both back_dia and confirm_dia only open delete_account, using the value as the dialog
     * message.
     */
    fun back_dia(value: String) {

        delete_account(value)
    }

    fun confirm_dia(value: String) {
        delete_account(value)
    }

    /**
     * Shows a simple titled message whose OK button takes no further action.
     */
    @SuppressLint("SetTextI18n")
    fun msg_dia(msg: String?) {
        val b = AlertDialog.Builder(requireContext())
        b.setTitle(R.string.app_name_tamil)
        b.setMessage(msg)
        b.setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
        b.create().show()
    }

    /**
     * The value of show chooses both the button label and the click action. "no" dismisses,
     * "claim_plan" claims the offer at button_url, "share" sends button_url as text, and any other
     * value opens the payment screen. For example, show "claim_plan" with an empty button_url only
     * dismisses.
     */
    fun pay_dia_log_offer(
        msg: String?,
        button_name: String?,
        button_url: String,
        show: String
    ) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog.findViewById<CardView>(R.id.card_edit)

        card_edit.visibility = View.GONE

        title.setText(resources.getString(R.string.alert))
        when (show) {
            "no" -> {
                buttonContinue.setText(resources.getString(R.string.ok))
            }
            "claim_plan" -> {
                buttonContinue.setText(button_name)
            }
            "share" -> {
                buttonContinue.setText("SHARE NOW")
            }
            else -> buttonContinue.setText(R.string.choose_plan)
        }

        message.text = msg
        buttonContinue.setOnClickListener {
            when (show) {
                "claim_plan" -> {
                    if (button_url != "") {
                        // The dialog is passed into PayOfferCallback together with this fragment,
                        // so the claim result can be handled with access to both.
                        freePlanClaim(
                            requireContext(),
                            button_url,
                            PayOfferCallback(dialog, this@Mat_Extra_full_view_fragment)
                        )
                    } else {
                        dialog.dismiss()
                    }
                }
                "no" -> {
                    dialog.dismiss()
                }
                "share" -> {
                    dialog.dismiss()
                    // Consumer WhatsApp is tried first, then the business app; if neither is
                    // installed, Mat_Utils.pay_dia_whatsapp is shown instead.
                    when {
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp") -> {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.setPackage("com.whatsapp")
                            shareIntent.type = "text/*"
                            shareIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                requireContext().resources.getString(
                                    R.string.app_name_tamil_one
                                )
                            )
                            shareIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(shareIntent)

                        }
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b") -> {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.setPackage("com.whatsapp.w4b")
                            shareIntent.type = "text/*"
                            shareIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                requireContext().resources.getString(
                                    R.string.app_name_tamil_one
                                )
                            )
                            shareIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(shareIntent)
                        }
                        else -> {
                            Mat_Utils.pay_dia_whatsapp(requireContext())
                        }
                    }
                }
                else -> if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    // Unlike dia_log, this dismisses the dialog before opening payment, and it
                    // adds the extra "what" = "0".
                    dialog.dismiss()
                    val payment_intent =
                        Intent(requireContext(), Mat_Payment_Activity::class.java)

                    payment_intent.putExtra("what", "0")
                    payment_intent.putExtra(
                        "link",
                        Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                                + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext())
                                + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                                + "&langID=" + sp.getString(requireContext(), "mat_lang")
                                + "&payment_version=2"
                    )
                    startActivity(payment_intent)
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        dialog.show()
    }

    /**
     * Shows a loading dialog, then requests button_url asynchronously through the Retrofit
     * Get_Details_Api service. ClaimOfferCallback receives the caller's callback and context. A
     * null url throws at url!!, and the cast to Activity requires the fragment's context to be an
     * Activity.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {

        Mat_Utils.showProgressDialog(
            requireContext() as Activity,
            resources.getString(R.string.loading),
            false
        )

        val retrofitOBJ = Mat_ServerInstance.getServerInstance()
        val requestInterface = retrofitOBJ!!.create(Get_Details_Api::class.java)
        val call = requestInterface.getClaimOffer(url!!)

        call.enqueue(ClaimOfferCallback(customCallback, context))
    }

    /**
     * Thin wrapper, so that both permission paths share one download entry point.
     */
    private fun down_jathagam() {
        download_image_main()
    }

    /**
     * Shows a non-cancelable plan prompt. Its close button only dismisses, unlike dia_log, which
     * finishes the activity, and choosing a plan leaves the dialog open behind the payment screen.
     */
    fun delete_account(msg: String) {
        val payment_dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        payment_dialog.setContentView(R.layout.mat_in_active)

        payment_dialog.setCanceledOnTouchOutside(false)
        payment_dialog.setCancelable(false)

        val message = payment_dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit = payment_dialog.findViewById<TextView>(R.id.buttonedit_one)

        buttonedit.setOnClickListener { payment_dialog.dismiss() }

        buttonContinue.setText(R.string.choose_plan)
        message.text = msg
        buttonContinue.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val payment_intent =
                    Intent(requireContext(), Mat_Payment_Activity::class.java)
                payment_intent.putExtra(
                    "link",
                    Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                            + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext())
                            + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                            + "&langID=" + sp.getString(requireContext(), "mat_lang")
                            + "&payment_version=2"
                )
                startActivity(payment_intent)
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }

        }


        payment_dialog.show()
    }


    companion object {
        /**
         * Stores the list index under "pos" in the arguments, where interest_fun reads it back to
         * pick the profile.
         */
        fun newInstance(pos: Int): Mat_Extra_full_view_fragment {
            val args = Bundle()
            args.putInt("pos", pos)
            val fragment = Mat_Extra_full_view_fragment()
            fragment.arguments = args
            return fragment
        }
    }

}
