/*
 * Shows one profile from Mat_See_profile.get_see_profiles, picked by pos, and controls access to
 * its contact details and horoscope through server checks. Each check posts a map to the same
 * getPayment call on Mat_ServerInstance, differing by its "action" field, and the reply decides
 * whether to reveal or dial, show a message or offer dialog, or open Mat_Payment_Activity. Other
 * screens signal this one through string flags read from sp in onResume; each flag is cleared once
 * acted on, so it triggers a reload or follow-up only once. Tap targets are made unclickable while
 * a check is pending and re-enabled when it returns.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_See_full_view_fragment : Fragment() {
 /**
  * Index into Mat_See_profile.get_see_profiles; every request reads the profile id at this index,
  * so it must be in range before any check runs.
  */
 var pos = 0
 private lateinit var email_show: TextView
 private var already_share = 0
 /**
  * Payment dialog still on screen when the user comes back from paying; onResume dismisses it if
  * it is showing.
  */
 private var payment_dialog: Dialog? = null
 override fun onResume() {
  // "pay" wins over "full_view_reload" through the else-if: when "pay" is "yes", the reload flag
  // is neither read nor cleared here, so it stays set and fires on a later resume.
  if (sp.getString(requireContext(),"pay").equals("yes")) {
   sp.putString(requireContext(),"pay", "")
   payment_dialog?.let {
    if (it.isShowing){
     payment_dialog?.dismiss()
    }
   }
   // Reload after a payment so the profile reflects the new access.
   first_load()




  } else if (sp.getString(requireContext(),"full_view_reload").equals("yes")) {
   sp.putString(requireContext(),"full_view_reload", "")
   first_load()
  }


  // interest_fun runs before the flag is cleared, so if it throws, the flag stays "yes" and the
  // action is retried on the next resume.
  if (sp.getString(requireContext(),"pay_interest").equals("yes")) {
   interest_fun()
   sp.putString(requireContext(),"pay_interest", "")
  }



  if (sp.getString(requireContext(),"pay_photo").equals("yes")) {
   photo_req_fun()
   sp.putString(requireContext(),"pay_photo", "")
  }


  // Independent of the checks above, so one resume can reload twice; with "pay" and "photo_reload"
  // both "yes", first_load runs two times.
  if (sp.getString(requireContext(),"photo_reload").equals("yes")) {
   sp.putString(requireContext(),"photo_reload", "")
   first_load()
  }


  super.onResume()
 }

 override fun setMenuVisibility(menuVisible: Boolean) {
  super.setMenuVisibility(menuVisible)
  if (menuVisible) {
   // Posted with a 1 ms delay on the current looper, so the load runs after the visibility change
   // finishes. The fragment can be detached by then, which the activity and isAdded check guards
   // against.
   Handler(Looper.myLooper()!!).postDelayed({
    if (activity != null && isAdded) {
     first_load()
    }
   }, 1)
  }
 }

 // Asks the server whether the contact details of the shown profile may be opened;
 // otherwise shows the payment, request or offer dialog it answers with.
 internal fun delete_account(value: String) {
    // These four targets stay unclickable until a response or failure arrives, so repeated taps
    // don't start a second check meanwhile.
    mobile_show.isClickable = false
    horo_back.isClickable=false
    horo_front.isClickable=false
    email_show.isClickable=false
    val map: MutableMap<String, String> = HashMap()
    map["action"] = "check_payment"
    map["loadid"] = "" + Mat_See_profile.get_see_profiles[pos].id
    map["user_id"] = "" + sp.getString(requireContext(),"user_id")
  // One-shot flag: it is sent with this request only and reset at once, so the next check goes
  // without already_shared.
  if (already_share == 1) {
   map["already_shared"] = "1"
   already_share = 0
  }

    Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java).getPayment(16, Mat_Utils.lang_code,sp.getString(requireContext(),"v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map)
        .enqueue(object : Callback<List<Mat_Get_Payment_Details>> {
            override fun onResponse(call: Call<List<Mat_Get_Payment_Details>>, response: Response<List<Mat_Get_Payment_Details>>) {
                    // requireContext throws when the fragment is no longer attached; returning
                    // here drops a reply that arrives after the user has left.
                    try {
                        requireContext()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return
                    }
                    if (response.body() != null) {
                        mobile_show.isClickable = true
                        horo_back.isClickable = true
                        horo_front.isClickable = true
                        email_show.isClickable = true
                        if (response.body()!![0].status == "success") {
                            // An empty paylink means access is granted. A non-empty one picks the
                            // follow-up: "requested" or "Denied" shows textmsg,
                            // "request_phone_number" asks to send a request, the per-day-limit URL
                            // opens the payment screen, and any other link goes to pay_dia_one.
                            if (response.body()!![0].paylink != "") {
                                if (response.body()!![0].paylink == "requested" || response.body()!![0].paylink == "Denied") {
                                    msg_dia(response.body()!![0].textmsg)
                                } else if (response.body()!![0].paylink == "request_phone_number") {
                                    val builder = AlertDialog.Builder(requireContext())
                                    builder.setTitle(R.string.app_name_tamil)
                                    builder.setMessage(response.body()!![0].textmsg)
                                    // The button labelled "no" only closes the dialog; the one
                                    // labelled "yes", placed in the negative slot, sends the
                                    // request.
                                    builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which -> }
                                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which->
                                            Mat_Utils.fav_interest(
                                                requireContext(),
                                                "request",
                                                "rid",
                                                "" + Mat_See_profile.get_see_profiles[pos].id,
                                                ""
                                            ) { array, i ->
                                                 first_load()
                                                // Runs in the fav_interest callback after
                                                // first_load, confirming the request with a hint
                                                // dialog.
                                                val builder = AlertDialog.Builder(
                                                    requireContext(),
                                                    R.style.payment_material_dialog
                                                )
                                                val inflater = requireActivity().layoutInflater
                                                val dialogLayout: View =
                                                    inflater.inflate(
                                                        R.layout.dialog_layout_hint_two,
                                                        null
                                                    )
                                                builder.setView(dialogLayout)
                                                val alertDialog: AlertDialog =
                                                    builder.show()
                                                alertDialog.show()
                                                // Not cancellable by back or an outside tap, so the
                                                // only way out is the done button, which also runs
                                                // ternal_function.
                                                alertDialog.setCancelable(false)
                                                alertDialog.setCanceledOnTouchOutside(false)
                                                val window: Window = alertDialog.window!!
                                                window.setLayout(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                                val done :Button = dialogLayout.findViewById(R.id.bt_done)
                                                done.setOnClickListener(View.OnClickListener {
                                                    alertDialog.dismiss()
                                                    ternal_function()
                                                })
                                            }
                                    }
                                    builder.create().show()
                                } else if (response.body()!![0].paylink!!.contains(Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                    val intent2 =
                                        Intent(requireContext(), Mat_Payment_Activity::class.java)
                                    intent2.putExtra("link", response.body()!![0].paylink)
                                    startActivity(intent2)

                                } else {
                                    Mat_Utils.pay_dia_one(
                                        requireContext(),
                                        response.body()!![0].paylink
                                    )
                                }
                            } else {
                                // Access granted: reload so the details become visible, then show
                                // the server's message.
                                first_load()
                                Toast.makeText(requireContext(), " " + response.body()!![0].textmsg, Toast.LENGTH_SHORT).show()

                                    // Dialing happens only for the "call" value; other values just
                                    // reload and toast.
                                    if (value == "call") {
                                        if (call_time == "1") {
                                            if (mob2 == "") {
                                                Mat_Utils.call_number(mob1, requireContext())
                                            } else {
                                                // Both numbers are passed joined by a comma; with
                                                // mob1 "111" and mob2 "222", call_number receives
                                                // "111,222".
                                                val con = "$mob1,$mob2"
                                                Mat_Utils.call_number(con, requireContext())
                                            }
                                        } else {
                                            // A call_time other than "1" means calling is not
                                            // allowed now; call_time_message is shown instead of
                                            // dialing.
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                        }
                    } else if (response.body()!![0].status == "claim_offer") {

                        // claim_offer passes button_url with mode "claim_plan", while
                        // whatsapp_share below passes share_message with mode "share", both to the
                        // same dialog.
                        pay_dia_log_offer(
                            response.body()!![0].textmsg,
                            response.body()!![0].button_name, response.body()!![0].button_url!!, "claim_plan"
                        )


                    } else if (response.body()!![0].status == "whatsapp_share") {

                        pay_dia_log_offer(
                            response.body()!![0].textmsg,
                            response.body()!![0].button_name, response.body()!![0].share_message!!, "share"
                        )


                    }
                }
            }

            // On failure, all four targets are re-enabled after the attachment check, and a
            // generic error toast is shown.
            override fun onFailure(call: Call<List<Mat_Get_Payment_Details>>, t: Throwable) {
                try {
                    requireContext()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return
                }
                    mobile_show.isClickable=true
                    horo_back.setClickable(true)
                    horo_front.setClickable(true)
                    email_show.setClickable(true)

                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Same server call as the contact check but with action "jathagam_download": an empty paylink
     * lets the horoscope download proceed, otherwise the user is sent to pay.
     */
    private fun down_jathagam() {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        // Disabled until the reply arrives; each branch below re-enables it.
        horo_download.isClickable=false
        val map: MutableMap<String, String> = HashMap()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + Mat_See_profile.get_see_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(),"user_id")
        Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java).getPayment(16, Mat_Utils.lang_code,sp.getString(requireContext(),"v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map)
            .enqueue(object : Callback<List<Mat_Get_Payment_Details>> {
                override fun onResponse(call: Call<List<Mat_Get_Payment_Details>>, response: Response<List<Mat_Get_Payment_Details>>) {
                    // Dismissed before the isAdded check, so the progress dialog closes even when
                    // the fragment has been detached.
                    Mat_Utils.progressDismiss()
                    if (!isAdded) return
                    if (response.body() != null) {
                        if (response.body()!![0].status == "success") {

                           horo_download.isClickable=true
                            // An empty paylink means the download is already paid for and runs
                            // directly; a link is opened in Mat_Payment_Activity.
                            if (response.body()!![0].paylink == "") {
                                download_image_main()
                            } else {
                                val intent1 = Intent(requireContext(), Mat_Payment_Activity::class.java)
                                intent1.putExtra("link", response.body()!![0].paylink)
                                startActivity(intent1)

                            }
                        }
                        else{
                            // A status other than "success" only re-enables the button, with no
                            // message.
                            horo_download.isClickable=true
                        }
                    }
                }

                override fun onFailure(call: Call<List<Mat_Get_Payment_Details>>, t: Throwable) {
                    try {
                        requireContext()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return
                    }

                    Mat_Utils.progressDismiss()
                    horo_download.isClickable=true
                    Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                }
            })
    }



    /**
     * Read when dialing in delete_account; it must be assigned before a "call" check with
     * call_time "1", or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mob1: String
  private lateinit var mobile_show: TextView
  companion object{
 /**
  * Stores the index in the arguments bundle under "pos", so it survives the fragment being
  * recreated.
  */
 fun newInstance(pos: Int): Mat_See_full_view_fragment {
  val fragment = Mat_See_full_view_fragment()
  val args = Bundle()
  args.putInt("pos",pos)
  fragment.arguments = args
  return fragment
 }

 }
     override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
  // Cleared first so items from an earlier inflation or another fragment don't pile up with this
  // menu.
  menu.clear()
  inflater.inflate(R.menu.fragment_menu, menu)
  super.onCreateOptionsMenu(menu, inflater)
    }


}
