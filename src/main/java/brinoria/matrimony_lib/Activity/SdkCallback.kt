/*
 * Receives the Truecaller SDK's verification result. For a shared profile, it converts the country
 * code to a dialling code from Mat_Mobile_Number.arrayList and hands the number to
 * Mat_Mobile_Number.launchHome. Failures are only logged.
 */
package brinoria.matrimony_lib.Activity

import android.content.ContentValues
import android.util.Log

import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile

import java.util.Locale

class SdkCallback : ITrueCallback {
    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        Log.i(ContentValues.TAG, trueProfile.firstName + " ---- " + trueProfile.lastName)
        // Find the dialling code for the profile's country
        var iso = ""
        // Each entry's iso is compared with the lowercased country code, and when several entries
        // match, the last one wins.
        for (i in Mat_Mobile_Number.arrayList!!.indices) {
            if (Mat_Mobile_Number.arrayList!!.get(i).iso.equals(
                    trueProfile.countryCode.lowercase(Locale.getDefault())
                )
            ) {
                iso = Mat_Mobile_Number.arrayList!!.get(i).phoneCode!!
            }
        }
        // replace strips every occurrence of the dialling code, not only a leading one.
        Mat_Mobile_Number.launchHome(
            trueProfile.phoneNumber.replace(iso, ""),
            iso, trueProfile.signature, "1", "", ""
        )
    }

    override fun onFailureProfileShared(trueError: TrueError) {
        Log.i(ContentValues.TAG, " ---- error " + trueError.errorType)
    }

    override fun onVerificationRequired(trueError: TrueError?) {
        Log.i(ContentValues.TAG, "onVerificationRequired")
    }
}
