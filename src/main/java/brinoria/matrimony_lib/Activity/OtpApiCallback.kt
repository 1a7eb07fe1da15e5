package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Mobile_Number
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Handles the mobile number / OTP request result for Mat_Mobile_Number.
class OtpApiCallback : Callback<Any?> {
    /**
     * Only the first element of the response list is read, and it is checked in this order: the
     * deletion flag, then account status, then profile status. Each path ends by showing a dialog
     * through Mat_Mobile_Number.dia_log, by starting Mat_Mobile_Otp, or by doing nothing.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // The next button is re-enabled before any branch runs, so the user can try again whatever
        // the result; onFailure does the same.
        Mat_Mobile_Number.next.isClickable = true
        Mat_Utils.progressDismiss()
        // The body is typed Any? and cast unchecked to a list of Mat_Get_Mobile_Number. A null
        // body skips every branch, leaving only the button and progress reset.
        val otp = response.body() as List<Mat_Get_Mobile_Number>?
        Log.e("Response", Gson().toJson(response.body()))
        if (otp != null) {
            // Deletion is checked before acStatus, so a record with isDelete "1" shows the delete
            // message even when acStatus is "active".
            if (otp[0].isDelete == "1") {
                Mat_Mobile_Number.dia_log(otp[0].deleteMsg!!, otp[0].customer_care!!)
            } else {
                if (otp[0].acStatus == "active") {
                    // These three preferences are written for every active account, new or
                    // existing, before any navigation or database lookup.
                    Mat_Mobile_Number.sp!!.putString(Mat_Mobile_Number.mobile_activity!!, "user_id", otp[0].userId)
                    Mat_Mobile_Number.sp!!.putInt(Mat_Mobile_Number.mobile_activity!!, "check_photo", otp[0].photoShow)
                    Mat_Mobile_Number.sp!!.putString(
                        Mat_Mobile_Number.mobile_activity!!,
                        "mobile_number",
                        Mat_Mobile_Number.mobile_number.text.toString()
                    )
                    // A "new" status goes straight to the OTP screen with profile "new_profile"
                    // and skips all the local database writes below.
                    if (otp[0].status == "new") {
                        Mat_Mobile_Number.mobile_activity!!.startActivity(Intent(
                            Mat_Mobile_Number.mobile_activity!!,
                            Mat_Mobile_Otp::class.java
                        ).putExtra("otp", otp[0].otp)
                            .putExtra("number", Mat_Mobile_Number.mobile_number.text.toString())
                            .putExtra("profile", "new_profile")
                            .putExtra("close_act", Mat_Mobile_Number.close_act))
                    } else {
                        // For any other status, the ten statements in the first querys entry run
                        // in this fixed order, then the optional insert string. This happens
                        // before the status is compared, so a status other than "exist" or
                        // "incomplete" still writes the data but opens no screen.
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profileOne)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profileTwo)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profileThree)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profileFour)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profileExtra)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).district)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profile_other)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profile_other_one)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profile_call_timing)
                        Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].querys!!.get(0).profile_division)

                        // An empty insertQueryString is skipped.
                        if (otp[0].insertQueryString != "") {
                            Mat_Mobile_Number.mydatabase!!.execSQL(otp[0].insertQueryString)
                        }
                        // This looks up the just-written profile row by the user_id saved above,
                        // which is why the preferences must be stored first.
                        val temp_cu = Mat_Mobile_Number.mydatabase!!.rawQuery(
                            "select * from profile where userid=?", arrayOf(
                                Mat_Mobile_Number.sp!!.getString(
                                    Mat_Mobile_Number.mobile_activity!!,
                                    "user_id"
                                ).toString()
                            )
                        )
                        // If no row matches, user_name keeps whatever value it had before.
                        if (temp_cu.count != 0) {
                            temp_cu!!.moveToFirst()
                            Mat_Mobile_Number.sp!!.putString(
                                Mat_Mobile_Number.mobile_activity!!,
                                "user_name",
                                temp_cu.getString(temp_cu.getColumnIndexOrThrow("name"))
                            )
                        }
                        // The cursor is closed whether or not a row was found.
                        temp_cu.close()
                        // The filter and partner tables are filled after the profile statements,
                        // so they see the freshly written data.
                        Mat_Utils.filter_data_insert("profileFilterTable", Mat_Mobile_Number.mobile_activity!!, "insert")
                        Mat_Utils.filter_data_insert("otherFilterTable", Mat_Mobile_Number.mobile_activity!!, "insert")
                        Mat_Mobile_Number.partner_data_insert("partnerTable")

                        // Only "exist" sets profile_verify to "yes". "incomplete" opens the same
                        // OTP screen but with a different profile extra.
                        if (otp[0].status=="exist"){
                            Mat_Mobile_Number.sp!!.putString(Mat_Mobile_Number.mobile_activity!!, "profile_verify", "yes")
                            Mat_Mobile_Number.mobile_activity!!.startActivity(
                                Intent(
                                    Mat_Mobile_Number.mobile_activity!!,
                                    Mat_Mobile_Otp::class.java
                                ).putExtra("otp", otp[0].otp)
                                    .putExtra("number", Mat_Mobile_Number.mobile_number.text.toString())
                                    .putExtra("profile", "exist_profile")
                                    .putExtra("close_act", Mat_Mobile_Number.close_act)
                            )
                        }else if(otp[0].status=="incomplete") {
                            Mat_Mobile_Number.mobile_activity!!.startActivity(
                                Intent(
                                    Mat_Mobile_Number.mobile_activity!!,
                                    Mat_Mobile_Otp::class.java
                                ).putExtra("otp", otp[0].otp)
                                    .putExtra("number", Mat_Mobile_Number.mobile_number.text.toString())
                                    .putExtra("profile", "incomplete")
                                    .putExtra("close_act", Mat_Mobile_Number.close_act)
                            )
                        }
                    }
                } else if (otp[0].acStatus == "inactive") {
                    // Inactive accounts show the msg text. Any acStatus other than active or
                    // inactive falls through to the delete message.
                    Mat_Mobile_Number.dia_log(otp[0].msg!!, otp[0].customer_care!!)
                } else {
                    Mat_Mobile_Number.dia_log(otp[0].deleteMsg!!, otp[0].customer_care!!)
                }
            }
        }
    }
    /**
     * On a network or response-conversion failure, the button and progress dialog are reset as in
     * onResponse, and a short toast is shown.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Mat_Mobile_Number.next.isClickable = true
        Mat_Utils.progressDismiss()
        Toast.makeText(Mat_Mobile_Number.mobile_activity!!, R.string.some_think, Toast.LENGTH_SHORT).show()
        Log.e("Response", t.message.toString())
    }
}
