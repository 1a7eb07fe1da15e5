/*
 * Shows one profile from Mat_Anto_profile.get_anto_profiles, chosen by the pos index, and handles
 * the paid actions on it through the getPayment server call. The view reloads through first_load
 * when the fragment's menu becomes visible, and again when onResume finds flag values left by
 * other screens. delete_account sends a check_payment request and turns the first reply item's
 * status and paylink into a reload with an optional call, a payment screen, a request dialog, an
 * offer dialog or a message. down_jathagam sends a jathagam_download request and then either runs
 * download_image_main or opens the payment screen. While a request runs, the views it serves are
 * unclickable; they become clickable again on a reply with a body or on a failure.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Response

/**
 * Each instance is tied to one list position, and newInstance is the factory that records it.
 */
class Mat_Anto_full_view_fragment : Fragment() {

    companion object {
        /**
         * Stores the position under the "pos" argument key, so it is kept in the arguments bundle
         * when the framework re-creates the fragment.
         */
        fun newInstance(i: Int): Mat_Anto_full_view_fragment {
            val antoFullViewFragment = Mat_Anto_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", i)
            antoFullViewFragment.setArguments(bundle)
            return antoFullViewFragment
        }
    }

    /**
     * Each flag is reset to an empty string once handled, so the same action does not run again on
     * the next resume.
     */
    override fun onResume() {
        // Flags set by other screens ask this view to reload or to repeat a paid action
        if (sp.getString(requireContext(), "pay") == "yes") {
            sp.putString(requireContext(), "pay", "")

            // A payment dialog still on screen is closed before the reload. The null check covers
            // the case where no dialog was ever made.
            if (payment_dialog != null) {
                if (payment_dialog!!.isShowing) {
                    payment_dialog!!.dismiss()
                }
            }
            first_load()

        } else {
            // This check runs only when "pay" was not "yes". If both flags are set, this one stays
            // set until a later resume.
            if (sp.getString(requireContext(), "full_view_reload") == "yes") {
                sp.putString(requireContext(), "full_view_reload", "")
                first_load()
            }
        }
        if (sp.getString(requireContext(), "pay_interest") == "yes") {
            // interest_fun and photo_req_fun run before their flags are cleared, while the reload
            // flags are cleared first. If either call throws, its flag remains "yes".
            interest_fun()
            sp.putString(requireContext(), "pay_interest", "")

        }
        if (sp.getString(requireContext(), "pay_photo") == "yes") {
            photo_req_fun()
            sp.putString(requireContext(), "pay_photo", "")
        }
        // This reload can follow the one started by "pay" in the same resume, so first_load may
        // run twice in one pass.
        if (sp.getString(requireContext(), "photo_reload") == "yes") {
            sp.putString(requireContext(), "photo_reload", "")
            first_load()
        }
        super.onResume()
    }

    /**
     * Read here only in onResume. A null value means there is no dialog to close.
     */
    private var payment_dialog: Dialog? = null

    /**
     * When the menu becomes visible, the reload is posted to the calling thread's looper with a 1
     * ms delay instead of running at once. Looper.myLooper() must not be null here, or the !!
     * throws.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            Handler(Looper.myLooper()!!).postDelayed(Runnable {
                // The fragment may be detached before the posted block runs, so first_load is
                // skipped unless it still has an activity and is added.
                if (activity != null && isAdded) {
                    first_load()
                }
            }, 1)
        }
    }

    /**
     * Index into Mat_Anto_profile.get_anto_profiles. That profile's id is sent as loadid in each
     * request. Defaults to 0.
     */
    var pos: Int = 0
    private lateinit var email_show: TextView
    /**
     * Must be assigned before a "call" reply is handled, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mob1: String
    private lateinit var mobile_show: TextView
    /**
     * One-shot flag. When it is 1, the next delete_account request carries already_shared=1 and
     * the flag drops back to 0.
     */
    private var already_share: Int = 0


    /**
     * Sends action check_payment for the shown profile. value names the requested action, and only
     * "call" gets extra handling after a success with an empty paylink. Example: status "success",
     * paylink "", value "call", call_time "1" and mob2 "" dials mob1 alone.
     */
    internal fun delete_account(value: String) {
        // These four views are locked so that another tap cannot start a parallel request. They
        // are unlocked in onResponse when a body arrives, and in onFailure.
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false
        var map: MutableMap<String, String> = HashMap();
        map["action"] = "check_payment"
        map["loadid"] = "" + Mat_Anto_profile.get_anto_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")
        if (already_share == 1) {
            map["already_shared"] = "1"
            already_share = 0
        }
        val retrofit = Mat_ServerInstance.serverInstance
        val detailsApi = retrofit!!.create(Get_Details_Api::class.java)
        val getDetails = detailsApi.getPayment(
            16, Mat_Utils.lang_code, sp.getString(
                requireContext(), "v_code"
            ), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map
        )
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // changed directly.
        getDetails.enqueue(object : retrofit2.Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.body() != null) {
                    mobile_show.isClickable = true
                    horo_back.isClickable = true
                    horo_front.isClickable = true
                    email_show.isClickable = true
                    // The body is cast to a list and only its first element is read. Status
                    // "success" leads to the paylink checks; any other status goes to the outer
                    // else.
                    if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status.equals("success")) {
                        // An empty paylink means no payment is needed: the view reloads, the
                        // server's textmsg is shown, and a "call" action goes ahead.
                        if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals("")) {

                            first_load()
                            Toast.makeText(
                                requireContext(),

                                " " + (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg,
                                Toast.LENGTH_SHORT
                            ).show()
                            /*call*/
                            if (value.equals("call")) {

                                // A call_time of "1" allows dialing now; any other value shows
                                // call_time_message instead. When mob2 is set, both numbers are
                                // joined by a comma, e.g. mob1 "111" and mob2 "222" give
                                // "111,222".
                                if (call_time == "1") {
                                    if (mob2 == "") {
                                        Mat_Utils.call_number(mob1, requireContext())
                                    } else {
                                        Mat_Utils.call_number(mob1 + "," + mob2, requireContext())
                                    }
                                } else {
                                    pay_dia_log(call_time_message)
                                }
                            }

                        } else if (!(response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals(
                                "requested"
                            ) && !(response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals(
                                "Denied"
                            )
                        ) {
                            // Reached when paylink is not empty, "requested" or "Denied". The
                            // value "request_phone_number" asks the user before sending a request;
                            // any other value is treated as a payment link.
                            if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals(
                                    "request_phone_number"
                                )
                            ) {
                                val dialog = AlertDialog.Builder(
                                    requireContext()
                                )
                                dialog.setTitle(R.string.app_name_tamil)
                                // The labels are swapped relative to the button roles: the
                                // positive button reads no and does nothing, while the negative
                                // button reads yes and sends the request through fav_interest.
                                dialog.setMessage((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg).setPositiveButton(
                                    resources.getString(R.string.no)
                                ) { _: DialogInterface?, _: Int -> }.setNegativeButton(
                                    resources.getString(R.string.yes)
                                ) { dialogInterface: DialogInterface?, i: Int ->
                                    Mat_Utils.fav_interest(requireContext(), "request", "rid",
                                        "" + Mat_Anto_profile.get_anto_profiles[pos].id, "", object : CustomCallback {
                                            override fun onCallBack(it: String) {
                                                // A callback value of "1" counts as success and
                                                // shows the stored TEXT_MESSAGE. Any other value
                                                // shows the generic error alert.
                                                if (it == "1") {
                                                    Mat_Utils.shared_dia_sp(
                                                        sp.getString(
                                                            requireContext(), Mat_Utils.TEXT_MESSAGE
                                                        )!!, requireContext()
                                                    )
                                                    try {
                                                        sp.getString(
                                                            requireContext(), Mat_Utils.CALL_TIME
                                                        )!!.toInt()
                                                    } catch (e: NumberFormatException) {
                                                    }
                                                } else {
                                                    Mat_Utils.alert_dialog_msg(
                                                        requireContext(),
                                                        resources.getString(R.string.app_name_tamil),
                                                        resources.getString(R.string.some_think)
                                                    )
                                                }
                                            }
                                        })
                                }
                                dialog.create().show()
                            } else {
                                // A link containing the tc_max_perday_limit.php page under
                                // payment_URL opens in Mat_Payment_Activity, passed as the "link"
                                // extra. Other links go to pay_dia_one.
                                if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink!!.contains(
                                        (Mat_Utils.payment_URL + "tc_max_perday_limit.php?")
                                    )
                                ) {
                                    val intent1 = Intent(
                                        requireContext(),
                                        Mat_Payment_Activity::class.java
                                    )
                                    intent1.putExtra("link", (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink)
                                    startActivity(intent1)
                                } else {
                                    Mat_Utils.pay_dia_one(
                                        requireContext(), (
                                                response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink
                                    )
                                }
                            }
                        } else {
                            // A paylink of "requested" or "Denied" only shows textmsg through
                            // msg_dia.
                            msg_dia(
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg
                            )
                        }
                    } else {
                        // Status "claim_offer" passes button_url with mode "claim_plan", and
                        // "whatsapp_share" passes share_message with mode "share". Any other
                        // status does nothing beyond the unlocking already done.
                        if (((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status == "claim_offer")) {
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg,
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.button_name
                                , (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.button_url!!, "claim_plan"
                            )
                        } else if (((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status == "whatsapp_share")) {
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg,
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.button_name
                                , (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.share_message!!, "share"
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                // requireContext throws when the fragment is no longer attached. The call serves
                // only as that check: when detached, the callback returns without touching the
                // views or showing a toast.
                try {
                    requireContext()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Sends action jathagam_download for the shown profile. Because the context is cast to
     * Activity for the progress dialog, the fragment must be hosted by an Activity.
     */
    private fun down_jathagam() {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        // The button stays unclickable until a reply is handled, which blocks repeat requests.
        horo_download.isClickable = false
        val map: MutableMap<String, String> = HashMap()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + Mat_Anto_profile.get_anto_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")
        val retrofit = Mat_ServerInstance.serverInstance
        val detailsApi = retrofit!!.create(Get_Details_Api::class.java)
        val getDetails = detailsApi.getPayment(
            16, Mat_Utils.lang_code, sp.getString(
                requireContext(), "v_code"
            ), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map
        )
        getDetails.enqueue(object : retrofit2.Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // The progress dialog is dismissed first, for every reply, even one without a
                // body.
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    // A success with an empty paylink runs download_image_main, and a non-empty
                    // paylink opens Mat_Payment_Activity with it. Any other status only unlocks
                    // the button.
                    if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status.equals("success")) {
                        horo_download.isClickable = true
                        if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals("")) {
                            download_image_main()
                        } else {
                            val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                            intent.putExtra("link", (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink)
                            startActivity(intent)
                        }
                    } else {
                        horo_download.isClickable = true
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                // Same attachment check as in delete_account. When the fragment is detached,
                // neither the progress dialog nor the button is touched.
                try {
                    requireContext()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                Mat_Utils.progressDismiss()

                horo_download.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Existing items are removed before fragment_menu is inflated, so this fragment's menu
        // replaces whatever was already there instead of adding to it.
        menu.clear()
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


}
