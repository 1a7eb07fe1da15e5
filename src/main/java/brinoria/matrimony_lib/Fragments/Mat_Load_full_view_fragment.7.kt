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
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_Load_full_view_fragment : Fragment() {
    lateinit var mob1: String
    private var pos: Int = 0
    private var payment_dialog: Dialog? = null 
    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView

    private var already_share: Int = 0
    companion object {
        fun newInstance(pos: Int): Mat_Load_full_view_fragment {
            val myFragment = Mat_Load_full_view_fragment()

            val args = Bundle()
            args.putInt("pos", pos)
            myFragment.arguments = args

            return myFragment
        }
    }


    override fun onResume() {
        // The flag is cleared before first_load runs, so a return from payment triggers exactly
        // one reload. The "full_view_reload" flag is checked only when "pay" is not "yes".
        if (sp!!.getString(requireContext(), "pay") == "yes") {
            sp!!.putString(requireContext(), "pay", "")
            if (payment_dialog != null) {
                if (payment_dialog!!.isShowing) {
                    payment_dialog!!.dismiss()
                }
            }
            first_load()
        } else if (sp!!.getString(requireContext(), "full_view_reload") == "yes") {
            sp!!.putString(requireContext(), "full_view_reload", "")
            first_load()
        }

        // The interest and photo request flags are acted on before being cleared, and
        // independently of the reload flags above, so one onResume can both reload and resend.
        if (sp!!.getString(requireContext(), "pay_interest") == "yes") {
            interest_fun()
            sp!!.putString(requireContext(), "pay_interest", "")
        }
        if (sp!!.getString(requireContext(), "pay_photo") == "yes") {
            photo_req_fun()
            sp!!.putString(requireContext(), "pay_photo", "")
        }
        // "photo_reload" can cause a second first_load in the same onResume when "pay" or
        // "full_view_reload" was also set.
        if (sp!!.getString(requireContext(), "photo_reload") == "yes") {
            sp!!.putString(requireContext(), "photo_reload", "")
            first_load()
        }

        super.onResume()
    }

    /**
     * setMenuVisibility(true) is used as a "page became visible" signal. The load is posted with a
     * 1 ms delay and rechecks isAdded, because the call can arrive before the fragment is
     * attached.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            Handler(Looper.myLooper()!!).postDelayed({
                if (activity != null && isAdded) {
                    first_load()
                }
            }, 1L)
        }
    }

    fun delete_account(from: String) {
        // The four contact and horoscope views stay unclickable while check_payment is in flight,
        // so repeated taps cannot queue duplicate requests; they are only re-enabled on failure or
        // when a body arrives.
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false

        val params = HashMap<String, String>()
        params["action"] = "check_payment"
        // loadid comes from Mat_Load_profile.get_see_profiles at index pos, so pos must still be a
        // valid index into that shared list when this runs.
        params["loadid"] = (Mat_Load_profile.get_see_profiles.get(pos) as Mat_Get_Filter_Profiles).id.toString() + ""
        params["user_id"] = (sp!!.getString(requireContext(), "user_id") + "")
        // The already_shared flag is sent at most once: it is reset to 0 as soon as it is added,
        // so a later check_payment call goes without it unless already_share is set to 1 again.
        if (already_share == 1) {
            params["already_shared"] = "1"
            already_share = 0
        }
        val call: Call<Any> = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            .getPayment(16, Mat_Utils.lang_code,sp!!.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), params)

        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {

                // A response with a null body leaves mobile_show, email_show, horo_back and
                // horo_front unclickable until some other path re-enables them.
                if (response.body() != null) {
                    mobile_show.isClickable = true
                    horo_back.isClickable = true
                    horo_front.isClickable = true
                    email_show.isClickable = true

                    // Only the first element of the body list is read; an empty list would throw
                    // here.
                    if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                        // paylink doubles as an outcome code: an empty string means the action
                        // went through, "requested" or "Denied" show a message, and any other
                        // value is either "request_phone_number" or a payment link.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "" &&
                            (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "requested" &&
                            (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "Denied"
                        ) {
                            if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "request_phone_number") {
                                // Ask whether to send a phone number request to this profile
                                val builder = AlertDialog.Builder(requireContext())
                                builder
                                    .setTitle(R.string.app_name_tamil)
                                    .setMessage((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                                    .setPositiveButton(resources.getString(R.string.no)) { dialog, which -> }
                                    .setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
                                        Mat_Utils.fav_interest(requireContext(), "request", "rid", (Mat_Load_profile.get_see_profiles.get(pos) as Mat_Get_Filter_Profiles).id.toString() + "", "", object : CustomCallback {
                                            override fun getValue(status: Boolean) {
                                            }
                                        })
                                    }
                                builder
                                    .create().show()
                                // Returning here skips the rest of onResponse; the dialog's "yes"
                                // button is wired as the negative button and sends the phone
                                // number request through fav_interest.
                                return
                            } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink!!.contains(Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                val myIntent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                                myIntent.putExtra("link", (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                                startActivity(myIntent)
                            } else {
                                Mat_Utils.pay_dia_one(requireContext(), (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                            }
                        } else if (((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "requested") || ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "Denied")) {
                            msg_dia((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                        } else {
                            // The profile is reloaded before dialing so the view reflects the
                            // state the server just confirmed.
                            first_load()
                            Toast.makeText(requireContext(), " " + (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, Toast.LENGTH_SHORT).show()
                            when (from) {
                                "call" -> {

                                    // Dialing happens only when call_time is "1"; otherwise
                                    // call_time_message is shown through pay_dia_log. With a
                                    // second number both are passed as "mob1,mob2".
                                    if (call_time == "1") {
                                        if (mob2 == "") {
                                            Mat_Utils.call_number(mob1, requireContext())
                                        } else {
                                            Mat_Utils.call_number("$mob1,$mob2", requireContext())
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }

                            }
                        }
                    } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "claim_offer") {
                        // The claim_offer and whatsapp_share statuses both use pay_dia_log_offer;
                        // only the last argument differs, a button URL for "claim_plan" and the
                        // share text for "share".
                        pay_dia_log_offer((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, (response.body() as List<Mat_Get_Payment_Details>)[0].button_name, (response.body() as List<Mat_Get_Payment_Details>)[0].button_url!!, "claim_plan")
                    } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "whatsapp_share") {
                        pay_dia_log_offer(
                            (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg,
                            (response.body() as List<Mat_Get_Payment_Details>)[0].button_name,
                            (response.body() as List<Mat_Get_Payment_Details>)[0].share_message!!, "share"
                        )
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {

                    // If requireContext() throws, the fragment is no longer attached, and the
                    // callback returns before it touches views or shows a Toast.
                    requireContext()
                } catch (Ex: Exception) {
                    Ex.printStackTrace()
                    return
                }
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun down_jathagam() {
        // The requireContext() as Activity cast assumes the host context is an Activity.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        horo_download.isClickable = false
        val params = HashMap<String, String>()
        params["action"] = "jathagam_download"
        params["loadid"] = (Mat_Load_profile.get_see_profiles.get(pos) as Mat_Get_Filter_Profiles).id.toString() + ""
        params["user_id"] = (sp!!.getString(requireContext(), "user_id") + "")
        val call: Call<Any> = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            .getPayment(16, Mat_Utils.lang_code,sp!!.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), params)
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                        horo_download.isClickable = true
                        // An empty paylink means the download is already allowed; any other value
                        // is opened in Mat_Payment_Activity. horo_download is re-enabled on both
                        // success and non-success statuses.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "") {
                            download_image_main()
                        } else {
                            val myIntent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                            myIntent.putExtra("link", (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                            startActivity(myIntent)
                        }
                    } else {
                        horo_download.isClickable = true
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {

                    requireContext()
                } catch (Ex: Exception) {
                    Ex.printStackTrace()
                    return
                }
                Mat_Utils.progressDismiss()
                horo_download.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating so items from other fragments in the same activity
        // do not pile up.
        menu.clear()
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
