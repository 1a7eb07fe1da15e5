/*
 * Runs mobile-number sign-in. The screen stores itself, its views, its database and its country
 * table in the companion. The companion's functions read them there in place of a screen
 * reference, so they need onCreate to have run first. A typed number is checked for length and
 * network, then sent by login with both outside-service flags "0". A Truecaller profile enters
 * through launchHome with its own flags and signature instead.
 */
package brinoria.matrimony_lib.Activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope

import java.util.Locale

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Mobile_Number
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call

import toasty.Toasty

/**
 * Sign-in by mobile number: the login call goes to OtpApiCallback, which opens Mat_Mobile_Otp. A profile
 * shared by Truecaller (SdkCallback) signs in through launchHome and LaunchHomeCallback, which checks the
 * code from the reply at once (otp_verify, OtpVerifyCallback).
 */
class Mat_Mobile_Number : AppCompatActivity() {
    lateinit var spinner: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_mobile_screen)
        // Set early, because every companion function takes its Context from here.
        mobile_activity = this
        // With "1" the back key also opens the host's main screen.
        close_act = intent.getStringExtra("close_act")
        mydatabase = openOrCreateDatabase("matrimony", MODE_PRIVATE, null)
        next = findViewById(R.id.buttonContinue)
        mobile_number = findViewById(R.id.editTextPhone)
        spinner = findViewById(R.id.spinner)
        val countries = resources.getStringArray(R.array.country_arrays)
        val codes = resources.getStringArray(R.array.country_phone)
        // Each entry is a name followed by its dialling code in brackets. The two arrays must
        // match in length and order, since position i indexes both. In arrayList, a name the JDK's
        // English country names don't match gets a null ISO code.
        spinner.adapter = Mat_Utils.createSpinAdapter(this, countries.mapIndexed { i, name -> name + " (" + codes[i] + ")" })
        // The ISO code of each country, found by its English name, to read the country of a Truecaller profile
        arrayList = countries.mapIndexed { i, name ->
            Country(Locale.getISOCountries().firstOrNull { Locale("", it).getDisplayCountry(Locale.ENGLISH) == name }?.lowercase(), codes[i])
        }

        // The SDK must be set up before isUsable is asked; its replies go to SdkCallback.
        TruecallerSDK.init(TruecallerSdkScope.Builder(this, SdkCallback()).build())
        if (TruecallerSDK.getInstance().isUsable) {
            // The profile comes back through SdkCallback. Without a usable SDK, the Truecaller
            // option and its label are hidden.
            findViewById<View>(R.id.line_true_call).setOnClickListener { TruecallerSDK.getInstance().getUserProfile(this) }
        } else {
            findViewById<View>(R.id.line_true_call).visibility = View.GONE
            findViewById<View>(R.id.txt_true).visibility = View.GONE
        }

        next.setOnClickListener {
            // Indian numbers have ten digits; eight is the shortest of the other countries listed
            if (mobile_number.text.toString().length < (if (spinner.selectedItemPosition == 0) 10 else 8)) {
                Toasty.normal(this, R.string.choose_valid_number).show()
            } else if (!Mat_Utils.isNetworkAvailable(this)) {
                Toasty.normal(this, R.string.internet_toast).show()
            } else {
                // Disabled so a second tap can't send another login while this one runs.
                next.isClickable = false
                Mat_Utils.showProgressDialog(this, resources.getString(R.string.loading), false)
                (login(mobile_number.text.toString(), codes[spinner.selectedItemPosition], "", "0", "0") as Call<Any?>)
                    .enqueue(OtpApiCallback())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Mat_Utils.Fire_base_Analatics(FirebaseAnalytics.getInstance(this), "Mobile Number Screen")
    }

    /**
     * Closes this screen and, when close_act is "1", opens the host's main screen in its place.
     * Returning true stops the default back handling from also running.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            if (close_act == "1") startActivity(Intent(this, Mat_Utils.main_activity(this)))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** A country of the spinner: ISO code (lower case) and dialling code. */
    class Country(val iso: String?, val phoneCode: String?)

    companion object {
        /**
         * The live screen. Companion functions use it as their Context and throw through !! if no
         * screen has been created.
         */
        var mobile_activity: Activity? = null
        var sp: Mat_SharedPreference? = Mat_SharedPreference()
        /**
         * Set in onCreate and null until then.
         */
        var mydatabase: SQLiteDatabase? = null
        lateinit var next: TextView
        lateinit var mobile_number: EditText
        var close_act: String? = null
        /**
         * Kept in the same order as the spinner, so a spinner position or a Truecaller country
         * maps to a dialling code.
         */
        var arrayList: List<Country>? = null

        private fun api() = Mat_ServerInstance.getServerInstance().create(Get_Details_Api::class.java)

        /**
         * Builds the login request for both paths: typed numbers send "0", "0" and an empty
         * signature, vouched ones their own values. The token, ref_name and android_id are
         * whatever preferences last stored.
         */
        private fun login(number: String, countryCode: String, signature: String, truecaller: String, exotel: String): Call<List<Mat_Get_Mobile_Number>> {
            val act = mobile_activity!!
            val params = HashMap<String, Any?>()
            params["action"] = "login"
            params["mobile1"] = number
            params["fcm_id"] = sp!!.getString(act, "token")
            params["from_true_caller"] = truecaller
            params["from_exotel"] = exotel
            params["country_code"] = countryCode
            params["true_caller_signature"] = signature
            return api().getMobile_Number(16, Mat_Utils.lang_code, sp!!.getString(act, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(act),
                sp!!.getString(act, "ref_name"), sp!!.getString(act, "android_id"), params)
        }

        /** Signs in with a number another service has vouched for (Truecaller: truecaller "1" and its signature). */
        fun launchHome(number: String, countryCode: String, signature: String, truecaller: String, exotel: String, extra: String) {
            // Blocks the continue button as the typed path does, since both lead to the same
            // login.
            next.isClickable = false
            Mat_Utils.showProgressDialog(mobile_activity!!, mobile_activity!!.resources.getString(R.string.loading), false)
            // The number and both flags travel with the callback so they can be passed on to
            // otp_verify.
            login(number, countryCode, signature, truecaller, exotel).enqueue(LaunchHomeCallback(number, truecaller, exotel))
        }

        /** Checks the code of the login reply at once, for a number already vouched for. */
        fun otp_verify(profile: String, otp: String, number: String, truecall: String, exotel: String) {
            val act = mobile_activity!!
            Mat_Utils.showProgressDialog(act, act.resources.getString(R.string.loading), false)
            val params = HashMap<String, Any?>()
            params["action"] = "OTP_Verification"
            params["totp"] = otp
            // The user id comes from preferences, so it must have been stored from the login reply
            // before this runs.
            params["user_id"] = sp!!.getString(act, "user_id")
            params["from_true_caller"] = truecall
            params["from_exotel"] = exotel
            (api().verify_email(16, Mat_Utils.lang_code, sp!!.getString(act, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(act), params) as Call<Any>)
                .enqueue(OtpVerifyCallback(number, profile))
        }

        /**
         * Delegates to Mat_Matrimony, with the stored screen as the Context.
         */
        fun partner_data_insert(tablename: String) = Mat_Matrimony.partner_data_insert(tablename, mobile_activity!!)

        /** An account that can't sign in (deleted or inactive): its message and a call to customer care. */
        fun dia_log(msg: String, numbers: String) {
            val act = mobile_activity!!
            // The message and help number come from the caller. The call button dials numbers
            // through Mat_Utils; the other two buttons only close the dialog.
            val dialog = Dialog(act, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.mat_in_active)
            dialog.findViewById<TextView>(R.id.note_title).setText(R.string.alert)
            dialog.findViewById<TextView>(R.id.message).text = msg
            val call = dialog.findViewById<TextView>(R.id.buttonContinue)
            call.setText(R.string.call_help)
            call.setOnClickListener { Mat_Utils.call_number(numbers, act) }
            dialog.findViewById<View>(R.id.buttonedit_one).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<View>(R.id.close_icon).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }
}
