package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.Dialog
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
import java.util.HashMap
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows one entry of Mat_Extra_profile.get_extra_profiles, chosen by pos, and runs its payment
 * checks.
 */
class Mat_Extra_full_view_fragment : Fragment() {
    var pos = 0
    private var already_share = 0

    companion object {
        /**
         * Puts the list index under "pos" in the arguments Bundle, so the system can restore it
         * when it recreates the fragment.
         */
        fun newInstance(pos: Int): Mat_Extra_full_view_fragment {
            val fragment = Mat_Extra_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", pos)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        // Each flag below is a one-shot "yes" stored in sp by another screen, and each is cleared
        // once handled so it fires only once. "pay" wins over "full_view_reload" because both lead
        // to the same reload.
        if (sp.getString(requireContext(), "pay") == "yes") {
            sp.putString(requireContext(), "pay", "")
            // Closes a payment dialog left open before leaving for payment, so it does not sit
            // over the reloaded view.
            if (payment_dialog != null && payment_dialog!!.isShowing) payment_dialog!!.dismiss()
            first_load()
        } else if (sp.getString(requireContext(), "full_view_reload") == "yes") {
            sp.putString(requireContext(), "full_view_reload", "")
            first_load()
        }

        if (sp.getString(requireContext(), "pay_interest") == "yes") {
            // The interest action runs before its flag is cleared.
            interest_fun()
            sp.putString(requireContext(), "pay_interest", "")
        }

        if (sp.getString(requireContext(), "pay_photo") == "yes") {
            // The photo request likewise runs before its flag is cleared.
            photo_req_fun()
            sp.putString(requireContext(), "pay_photo", "")
        }

        // This check is separate from the pay / full_view_reload pair, so first_load() can run
        // twice in one resume.
        if (sp.getString(requireContext(), "photo_reload") == "yes") {
            sp.putString(requireContext(), "photo_reload", "")
            first_load()
        }
        super.onResume()
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // The load is posted to the next loop pass instead of run inline. By then the fragment
            // may have been detached, so activity and isAdded are checked again before loading.
            Handler(Looper.myLooper()!!).postDelayed({
                if (activity != null && isAdded) {
                    first_load()
                }
            }, 1)
        }
    }

    lateinit var mob1: String
    private var payment_dialog: Dialog? = null
    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView


    // Runs the check_payment request for the profile at pos and acts on the server's answer
    fun delete_account(value: String) {
        // These views stay unclickable while the request is in flight, so repeated taps do not
        // send duplicate check_payment calls.
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false

        val map = HashMap<String, String>()
        map["action"] = "check_payment"
        // The id is prefixed with "" to turn it into a String for the form map.
        map["loadid"] = "" + Mat_Extra_profile.get_extra_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")

        // already_share is a one-shot marker. It is sent once with already_shared=1 and reset at
        // once, so the next request goes without it.
        if (already_share == 1) {
            map["already_shared"] = "1"
            already_share = 0
        }

        val call = Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        ).getPayment(
            16,
            Mat_Utils.lang_code,
            sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(
                requireContext()
            ),
            map
        )

        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.body() != null) {
                    mobile_show.isClickable = true
                    horo_back.isClickable = true
                    horo_front.isClickable = true
                    email_show.isClickable = true
                    // The body is expected to be a list whose first element is a
                    // Mat_Get_Payment_Details. Only that element is read.
                    val getpay = (response.body() as List<*>)[0] as Mat_Get_Payment_Details
                    if (getpay.status == "success") {
                        // A non-empty paylink means the contact is not yet open to this user. An
                        // empty paylink means access is granted.
                        if (getpay.paylink != "") {
                            // "requested" and "Denied" only show the server text. No payment is
                            // offered.
                            if (getpay.paylink == "requested" || getpay.paylink == "Denied") {
                                msg_dia(getpay.textmsg)
                            } else if (getpay.paylink == "request_phone_number") {
                                val alertDialog: AlertDialog.Builder =
                                    AlertDialog.Builder(
                                        requireContext()
                                    )
                                alertDialog.setTitle(R.string.app_name_tamil)
                                alertDialog.setMessage(getpay.textmsg)
                                // The positive button is labelled "no" and does nothing. The
                                // negative button, labelled "yes", sends the request.
                                alertDialog.setPositiveButton(
                                    resources.getString(R.string.no),
                                    { dialog, which -> })
                                alertDialog.setNegativeButton(
                                    resources.getString(R.string.yes),
                                    { dialog, which ->
                                        Mat_Utils.fav_interest(
                                            requireContext(),
                                            "request", "rid",
                                            "" + Mat_Extra_profile.get_extra_profiles[pos].id,
                                            "",
                                            object : CustomCallback {
                                                override fun onCompleted() {
                                                    // Reloads so the screen reflects the phone-number
                                                    // request just sent.
                                                    first_load()
                                                }
                                            }
                                        )
                                    })
                                alertDialog.create().show()
                            } else {
                                // The per-day-limit page opens in Mat_Payment_Activity. Every
                                // other link goes to the shared payment dialog.
                                if (getpay.paylink!!.contains("" + Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                    val intent =
                                        Intent(
                                            requireContext(),
                                            Mat_Payment_Activity::class.java
                                        )
                                    intent.putExtra("link", getpay.paylink)
                                    startActivity(intent)
                                } else {
                                    Mat_Utils.pay_dia_one(requireContext(), getpay.paylink)
                                }
                            }
                        } else {
                            // With access granted, the view is reloaded so the contact details
                            // show.
                            first_load()
                            Toast.makeText(
                                requireContext(),
                                " " + getpay.textmsg,
                                Toast.LENGTH_SHORT
                            ).show()

                            // Only a "call" request dials the number, and only when call_time is
                            // "1". Any other value shows call_time_message instead.
                            if (value.equals("call")) {
                                if (!call_time.equals("1")) {
                                    pay_dia_log(call_time_message)
                                } else {
                                    // When mob2 is empty only mob1 is dialled. Otherwise both go
                                    // as "mob1,mob2".
                                    if (mob2.equals("")) {
                                        Mat_Utils.call_number(
                                            mob1,
                                            requireContext()
                                        )
                                    } else {
                                        Mat_Utils.call_number(
                                            "$mob1,$mob2",
                                            requireContext()
                                        )
                                    }
                                }
                            }
                        }
                    } else if (getpay.status == "claim_offer") {
                        pay_dia_log_offer(
                            getpay.textmsg,
                            getpay.button_name,
                            getpay.button_url!!,
                            "claim_plan"
                        )
                    } else if (getpay.status == "whatsapp_share") {
                        pay_dia_log_offer(
                            getpay.textmsg,
                            getpay.button_name,
                            getpay.share_message!!,
                            "share"
                        )
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {
                    // requireContext() throws, rather than returning null, once the fragment is
                    // detached. The catch is what ends the handler in that case.
                    if (requireContext() == null) return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(
                    requireContext(),
                    R.string.some_think,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun down_jathagam() {
        // The blocking progress dialog is not cancelable and is dismissed in both callbacks.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading),false)
        // Blocks repeat download taps until the server answers.
        horo_download.isClickable = false
        val map = HashMap<String, String>()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + Mat_Extra_profile.get_extra_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")

        val call = Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        ).getPayment(
            16,
            Mat_Utils.lang_code,
            sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(
                requireContext()
            ),
            map
        )

        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Dismissed before the body check, so an empty body still clears the spinner.
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    var getpay = (response.body() as List<*>)[0] as Mat_Get_Payment_Details
                    if (getpay.status == "success") {
                        horo_download.isClickable = true
                        // An empty paylink means the horoscope is already paid for and can be
                        // downloaded. Otherwise the payment page opens with that link.
                        if (getpay.paylink == "") {
                            download_image_main()
                        } else {
                            val intent =
                                Intent(requireContext(), Mat_Payment_Activity::class.java)
                            intent.putExtra("link", getpay.paylink)
                            startActivity(intent)
                        }
                    } else {
                        horo_download.isClickable = true
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {
                    // Same detached-fragment guard as in delete_account.
                    if (requireContext() == null) return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                Mat_Utils.progressDismiss()
                horo_download.isClickable = true
                Toast.makeText(
                    requireContext(),
                    R.string.some_think,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items added by the activity or other fragments, so the menu is not inflated on
        // top of them and duplicated.
        menu.clear()
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
