/*
 * Handles the Retrofit reply to a mobile-number lookup and decides where the login flow goes next.
 * It works through shared companion state of Mat_Mobile_Number: the next button, the preferences
 * helper sp, the local database mydatabase and the activity. On success it reads the first record.
 * It then shows a dialog for deleted or inactive accounts. For active accounts it stores
 * preferences, fills local tables for returning users and starts OTP verification with the status
 * that matches.
 */
package brinoria.matrimony_lib.Activity

import android.widget.Toast
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number.Companion.dia_log
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number.Companion.mobile_activity
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number.Companion.mydatabase
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number.Companion.next
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number.Companion.otp_verify
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number.Companion.partner_data_insert
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number.Companion.sp
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.progressDismiss
import brinoria.matrimony_lib.Model.Mat_Get_Mobile_Number
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/**
 * Callback class for handling the response from the Mat_Get_Mobile_Number API call.
 */
class LaunchHomeCallback(val phoneNumber: String, val truecall: String, val exotel: String) : Callback<List<Mat_Get_Mobile_Number>> {

    override fun onResponse(call: Call<List<Mat_Get_Mobile_Number>>, response: Response<List<Mat_Get_Mobile_Number>>) {

        // Both callbacks re-enable the button and dismiss the progress indicator first, so the
        // screen is usable again whichever branch follows.
        next.isClickable = true
        progressDismiss()

        // A null body skips all handling; otherwise only the first list element is consulted.
        response.body()?.let {

            // The delete flag is tested before acStatus, so a deleted account shows deleteMsg
            // whatever its status.
            if (it[0].isDelete == "1") {

                dia_log(it[0].deleteMsg!!, it[0].customer_care!!)

            } else if (it[0].acStatus == "active") {

                //store data

                sp!!.putString(mobile_activity!!, "user_id", it[0].userId)

                //check profile photo show

                sp!!.putInt(mobile_activity!!, "check_photo", it[0].photoShow)

                // The number is saved before the status split, so both the new and the returning
                // paths have it.
                sp!!.putString(mobile_activity!!, "mobile_number", "" + phoneNumber)

                // New profiles go straight to OTP with the "new_profile" mode, and return@let
                // skips all the local table setup below.
                if (it[0].status == "new") {

                    otp_verify("new_profile", it[0].otp!!, "" + phoneNumber, truecall, exotel)

                    return@let
                }

                // Runs the statements carried in the first querys entry, in this fixed order, so
                // the profile row exists before the lookup below.
                mydatabase!!.execSQL(it[0].querys!![0].profileOne)
                mydatabase!!.execSQL(it[0].querys!![0].profileTwo)
                mydatabase!!.execSQL(it[0].querys!![0].profileThree)
                mydatabase!!.execSQL(it[0].querys!![0].profileFour)
                mydatabase!!.execSQL(it[0].querys!![0].profileExtra)
                mydatabase!!.execSQL(it[0].querys!![0].district)
                mydatabase!!.execSQL(it[0].querys!![0].profile_other)
                mydatabase!!.execSQL(it[0].querys!![0].profile_other_one)
                mydatabase!!.execSQL(it[0].querys!![0].profile_call_timing)
                mydatabase!!.execSQL(it[0].querys!![0].profile_division)

                // Reads the name for the user_id just stored; if no row matches, user_name is left
                // as it was.
                val cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf("" + sp!!.getString(mobile_activity!!, "user_id")))

                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    sp!!.putString(mobile_activity!!, "user_name", cursor.getString(cursor.getColumnIndexOrThrow("name")))
                }
                cursor.close()

                // Filter and partner tables are filled only after the profile rows have been
                // written.
                Mat_Utils.filter_data_insert("profileFilterTable", mobile_activity!!, "insert")
                Mat_Utils.filter_data_insert("otherFilterTable", mobile_activity!!, "insert")
                partner_data_insert("partnerTable")

                // Only "exist" marks profile_verify as "yes"; a status other than exist or
                // incomplete starts no OTP here.
                if (it[0].status == "exist") {

                    sp!!.putString(mobile_activity!!, "profile_verify", "yes")
                    otp_verify("exist_profile", it[0].otp!!, "" + phoneNumber, truecall, exotel)

                } else if (it[0].status == "incomplete") {

                    otp_verify("incomplete", it[0].otp!!, "" + phoneNumber, truecall, exotel)

                }

            } else if (it[0].acStatus == "inactive") {

                dia_log(it[0].msg!!, it[0].customer_care!!)

            } else {

                // Any acStatus other than active or inactive falls back to the delete message.
                dia_log(it[0].deleteMsg!!, it[0].customer_care!!)

            }

        }

    }

    override fun onFailure(call: Call<List<Mat_Get_Mobile_Number>>, t: Throwable) {

        next.isClickable = true

        progressDismiss()

        // The failure toast depends on connectivity: a generic message if a network is available,
        // otherwise the internet prompt.
        if (isNetworkAvailable(mobile_activity!!)) {

            Toast.makeText(mobile_activity!!, R.string.some_think, Toast.LENGTH_SHORT).show()

        } else Toasty.normal(mobile_activity!!, R.string.internet_toast).show()

    }

}
