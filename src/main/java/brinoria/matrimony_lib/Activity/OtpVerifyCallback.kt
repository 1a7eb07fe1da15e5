/*
 * Handles the server's reply to an OTP check, reading and writing preferences through the static
 * activity and store held by Mat_Mobile_Number. A successful reply marks the number verified and
 * saves it. It then either schedules the OTP reminder alarm or refreshes the match alarm,
 * depending on the profile kind, and opens the match list. Mat_Mobile_Number.mobile_activity and
 * sp must both be set before a reply arrives, since every access uses !!.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.net.ParseException
import android.widget.Toast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Verify_Email
import brinoria.matrimony_lib.Notification_Reciver.Mat_Match_Alaram_Receiver
import brinoria.matrimony_lib.Notification_Reciver.Mat_Otp_Alaram_Receiver
import brinoria.matrimony_lib.R

/**
 * number is the mobile number stored on success. For profile, "new_profile" and "incomplete" are
 * handled alike, and any other value is treated as an existing profile.
 */
class OtpVerifyCallback(private val number: String, private val profile: String) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        Mat_Utils.progressDismiss()
        // A null body only dismisses the progress dialog and shows no message.
        if (response.body() != null) {
            // Only the first list element is checked, so an empty list or a null first element
            // throws instead of reaching the error toast.
            if ((response.body() as List<Mat_Verify_Email?>)[0]!!.status == "success") {
                Toasty.success(Mat_Mobile_Number.mobile_activity!!, "Mobile Number verified successfully").show()
                Mat_Mobile_Number.sp!!.putString(Mat_Mobile_Number.mobile_activity!!, "otp_verify", "yes")
                Mat_Mobile_Number.mobile_activity!!.finish()

                Mat_Mobile_Number.sp!!.putString(Mat_Mobile_Number.mobile_activity!!, "mobile_number", "" + number)
                if (profile == "new_profile") {
                    // The OTP reminder starts only while the profile itself is not verified. day
                    // is reset to 1 and read back, so the alarm always starts from day 1.
                    if (Mat_Mobile_Number.sp!!.getString(Mat_Mobile_Number.mobile_activity!!, "profile_verify") != "yes") {
                        val mOtpAlaram = Mat_Otp_Alaram_Receiver()
                        try {
                            Mat_Mobile_Number.sp!!.putInt(Mat_Mobile_Number.mobile_activity!!, "day", 1)
                            mOtpAlaram.SetAlarm1(
                                Mat_Mobile_Number.mobile_activity!!,
                                Mat_Mobile_Number.sp!!.getInt(Mat_Mobile_Number.mobile_activity!!, "day")
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    Mat_Mobile_Number.sp!!.putString(Mat_Mobile_Number.mobile_activity!!, "action", "step-1")
                } else if (profile == "incomplete") {
                    if (Mat_Mobile_Number.sp!!.getString(Mat_Mobile_Number.mobile_activity!!, "profile_verify") != "yes") {
                        val mOtpAlaram = Mat_Otp_Alaram_Receiver()
                        try {
                            Mat_Mobile_Number.sp!!.putInt(Mat_Mobile_Number.mobile_activity!!, "day", 1)
                            mOtpAlaram.SetAlarm1(
                                Mat_Mobile_Number.mobile_activity!!,
                                Mat_Mobile_Number.sp!!.getInt(Mat_Mobile_Number.mobile_activity!!, "day")
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    Mat_Mobile_Number.sp!!.putString(Mat_Mobile_Number.mobile_activity!!, "action", "step-1")
                } else {
                    // For other profile kinds, the match alarm is touched only when the profile is
                    // already verified.
                    if (Mat_Mobile_Number.sp!!.getString(Mat_Mobile_Number.mobile_activity!!, "profile_verify") == "yes") {
                        val mMatchAlaram = Mat_Match_Alaram_Receiver()
                        // Reschedule the match alarm at most once per day
                        if (Mat_Mobile_Number.sp!!.getString(Mat_Mobile_Number.mobile_activity!!, "match_alarm_five_day") != Mat_Utils.todaysDate) {
                            // Today's date is saved before the cancel and set calls, so the
                            // refresh is skipped for the rest of the day even if either call
                            // throws.
                            Mat_Mobile_Number.sp!!.putString(Mat_Mobile_Number.mobile_activity!!, "match_alarm_five_day", Mat_Utils.todaysDate)
                            // Any exception from cancelling is caught so that SetAlarm1 still
                            // runs. The set call below catches only ParseException.
                            try {
                                mMatchAlaram.CancelAlarm(Mat_Mobile_Number.mobile_activity!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                mMatchAlaram.SetAlarm1(Mat_Mobile_Number.mobile_activity!!)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // Every success path ends here and opens the match list, whichever profile branch
                // ran.
                Mat_Mobile_Number.mobile_activity!!.startActivity(
                    Intent(Mat_Mobile_Number.mobile_activity!!, Mat_Match_List_New::class.java)
                )
                Mat_Mobile_Number.mobile_activity!!.finish()
            } else {
                // Any first status other than "success" is treated as a wrong OTP.
                Toasty.error(Mat_Mobile_Number.mobile_activity!!, "Please Enter Correct OTP").show()
            }
        }
    }

    /**
     * Transport or parsing failures dismiss the progress dialog and show a generic message from
     * resources.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Mat_Utils.progressDismiss()
        Toast.makeText(Mat_Mobile_Number.mobile_activity!!, R.string.some_think, Toast.LENGTH_SHORT).show()
    }
}
