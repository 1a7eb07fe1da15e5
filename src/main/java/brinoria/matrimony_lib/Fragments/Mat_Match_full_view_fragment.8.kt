package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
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
import retrofit2.Callback
import retrofit2.Response

/**
 * Full-screen view of one matched profile; `pos` indexes the shared
 * Mat_Matched_profile.get_match_profiles list, so that list must still hold that entry whenever a
 * request below is built.
 */
class Mat_Match_full_view_fragment : Fragment() {
    private lateinit var email_show: TextView
    lateinit var mob1: String
    private var pos = 0

    private var already_share = 0
    private lateinit var mobile_show: TextView

    /**
     * Asks the server whether the contact details of the profile at `pos` may be shown, and reacts
     * to the payment state it returns. `type` only matters when the reply is a plain success:
     * "call" then dials the stored numbers.
     */
    internal fun delete_account(type: String) {
        // The four contact views stay unclickable until a reply or failure arrives, so repeated
        // taps cannot queue duplicate check_payment requests.
        mobile_show.setClickable(false)
        horo_back.setClickable(false)
        horo_front.setClickable(false)
        email_show.setClickable(false)

        val stringMap: MutableMap<String, String> = HashMap()
        stringMap["action"] = "check_payment"
        // The already_shared flag is sent once and then cleared, so only the next check after a
        // share carries it.
        if (already_share == 1) {
            already_share = 0
            stringMap["already_shared"] = "1"
        }
        stringMap["loadid"] = "" + Mat_Matched_profile.get_match_profiles[pos].id
        stringMap["user_id"] = "" + sp.getString(requireContext(), "user_id")

        Mat_ServerInstance.serverInstance!!
            .create(Get_Details_Api::class.java)
            .getPayment(
                16, Mat_Utils.lang_code, sp.getString(
                    requireContext(),
                    "v_code"
                ), Mat_Utils.getOtherAppContentFromMetaData(
                    requireContext()
                ), stringMap
            )
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    // A null body leaves the four views unclickable, because they are re-enabled
                    // only inside this branch.
                    if (response.body() != null) {
                        mobile_show.setClickable(true)
                        horo_back.setClickable(true)
                        horo_front.setClickable(true)
                        email_show.setClickable(true)
                        // Only the first element of the returned list is read; an empty list
                        // throws here.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                            // Any paylink other than empty, "requested" or "Denied" is treated as
                            // an action to take.
                            if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "" && (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "requested" && (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "Denied") {
                                // "request_phone_number" is a marker rather than a link: the user
                                // is asked to send a number request instead of paying.
                                if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "request_phone_number") {
                                    val builder = AlertDialog.Builder(
                                        requireContext()
                                    )
                                    builder.setTitle(R.string.app_name_tamil)
                                    builder.setMessage((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                                    // The labels are swapped on purpose: the positive slot shows
                                    // "no" and does nothing, while the negative slot shows "yes"
                                    // and sends the request.
                                    builder.setPositiveButton(
                                        resources.getString(R.string.no)
                                    ) { dialogInterface: DialogInterface?, i: Int -> }
                                    builder.setNegativeButton(
                                        resources.getString(R.string.yes)
                                    ) { dialogInterface: DialogInterface?, i: Int ->
                                        Mat_Utils.fav_interest(
                                            requireContext(),
                                            "request",
                                            "rid",
                                            "" + Mat_Matched_profile.get_match_profiles[pos].id, "", object :
                                                CustomCallback {
                                                // The same toast is shown whatever string the
                                                // callback passes back.
                                                override fun customClick(s: String) {
                                                    Toast.makeText(
                                                        requireContext(), R.string.some_think, Toast.LENGTH_LONG
                                                    ).show()
                                                }
                                            })
                                    }
                                    builder.create().show()
                                } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink!!.contains(Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                    val intent =
                                        Intent(requireContext(), Mat_Payment_Activity::class.java)
                                    intent.putExtra(
                                        "link",
                                        (response.body() as List<Mat_Get_Payment_Details>)[0].paylink
                                    )
                                    startActivity(intent)
                                } else {
                                    Mat_Utils.pay_dia_one(
                                        requireContext(), (response.body() as List<Mat_Get_Payment_Details>)[0].paylink
                                    )
                                }
                            } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "") {
                                // "requested" or "Denied": only show the server message
                                msg_dia((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                            } else {
                                // An empty paylink means access is granted: the view is reloaded
                                // first, then the server text is shown.
                                first_load()
                                Toast.makeText(
                                    requireContext(), " " + (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, Toast.LENGTH_SHORT
                                ).show()
                                if (type == "call") {
                                    // A call is placed only when call_time is "1"; otherwise
                                    // call_time_message is shown instead.
                                    if (call_time == "1") {
                                        if (mob2 == "") {
                                            Mat_Utils.call_number(
                                                mob1,
                                                requireContext()
                                            )
                                        } else {
                                            // A second number is appended after a comma, so both
                                            // are passed to call_number as a single string.
                                            Mat_Utils.call_number(
                                                mob1 + "," + mob2,
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }
                        } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "claim_offer") {
                            // Both offer statuses use the same dialog. The fourth argument tells
                            // it whether the third is a URL to open ("claim_plan") or a text to
                            // share ("share").
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg,
                                (response.body() as List<Mat_Get_Payment_Details>)[0].button_name, (response.body() as List<Mat_Get_Payment_Details>)[0].button_url, "claim_plan"
                            )
                        } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "whatsapp_share") {
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg,
                                (response.body() as List<Mat_Get_Payment_Details>)[0].button_name, (response.body() as List<Mat_Get_Payment_Details>)[0].share_message, "share"
                            )
                        }
                    }
                }

                // requireContext() throws once the fragment is detached; the probe returns early
                // so no view or toast is touched after that.
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    mobile_show.setClickable(true)
                    horo_back.setClickable(true)
                    horo_front.setClickable(true)
                    email_show.setClickable(true)
                    Toast.makeText(
                        requireContext(), R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * The menu is cleared first, so items left by the host or an earlier fragment are not shown
     * together with fragment_menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        // Inflate the menu; this adds items to the action bar if it is present.

        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Requests the horoscope download for the profile at `pos`. An empty paylink downloads
     * straight away; any other paylink opens the payment screen.
     */
    private fun down_jathagam() {
        // The cast assumes the fragment is hosted directly by an Activity.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        horo_download.setClickable(false)
        val stringMap: MutableMap<String, String> = HashMap()
        stringMap["action"] = "jathagam_download"
        stringMap["loadid"] = "" + Mat_Matched_profile.get_match_profiles[pos].id
        stringMap["user_id"] = "" + sp.getString(requireContext(), "user_id")

        Mat_ServerInstance.serverInstance!!
            .create(Get_Details_Api::class.java)
            .getPayment(
                16, Mat_Utils.lang_code, sp.getString(
                    requireContext(),
                    "v_code"
                ), Mat_Utils.getOtherAppContentFromMetaData(
                    requireContext()
                ), stringMap
            )
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    // The progress dialog is dismissed before the body is checked, so a null body
                    // still clears it, but the download view then stays unclickable.
                    Mat_Utils.progressDismiss()
                    if (response.body() != null) {
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                            horo_download.setClickable(true)
                            if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "") {
                                download_image_main()
                            } else {
                                val intent =
                                    Intent(requireContext(), Mat_Payment_Activity::class.java)
                                intent.putExtra(
                                    "link",
                                    (response.body() as List<Mat_Get_Payment_Details>)[0].paylink
                                )
                                startActivity(intent)
                            }
                        } else {
                            horo_download.setClickable(true)
                        }
                    }
                }

                // The detached check comes before progressDismiss, so a failure after detach
                // leaves the progress dialog to the host to clear.
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    Mat_Utils.progressDismiss()
                    horo_download.setClickable(true)
                    Toast.makeText(
                        requireContext(), R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    companion object {
        /**
         * The position is kept in the arguments Bundle, which is restored with the fragment after
         * recreation.
         */
        fun newInstance(position: Int): Mat_Match_full_view_fragment {
            val match_full_view_fragment = Mat_Match_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", position)
            match_full_view_fragment.arguments = args
            return match_full_view_fragment
        }
    }
}
