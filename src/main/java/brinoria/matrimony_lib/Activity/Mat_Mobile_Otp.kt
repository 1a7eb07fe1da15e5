/*
 * Runs the mobile-number OTP screen: it shows the number being verified, counts down 90 seconds
 * before a resend is allowed, and sends the typed or auto-read code to the server for checking.
 * onCreate reads the intent extras, starts the timer and the SMS Retriever, and builds the SMS
 * receiver through sms_auto; onResume then registers that receiver and onDestroy releases it. A
 * retrieved SMS fills the field and calls sms_verify, as the sign-in button does. On success
 * sms_verify stores the verified state, may schedule reminder alarms by profile kind, and go_to
 * moves to the match list. send_number requests a fresh code and restarts the countdown.
 */
package brinoria.matrimony_lib.Activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ParseException
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Mobile_Number
import brinoria.matrimony_lib.Model.Mat_Verify_Email
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.Notification_Reciver.Mat_Match_Alaram_Receiver
import brinoria.matrimony_lib.Notification_Reciver.Mat_Otp_Alaram_Receiver
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Mobile_Otp: AppCompatActivity() {
    /**
     * Preference helper used for every stored value here, such as user_id, v_code, token and the
     * verify flags.
     */
    var sp = Mat_SharedPreference()
    lateinit var edt_otp: EditText
    /**
     * Built once in sms_auto during onCreate and registered in onResume, so it is non-null by the
     * first registration; set back to null once unregistered so that no unregister call repeats.
     */
    var smsbroadcastreceiver: BroadcastReceiver? = null
    lateinit var resend: TextView
    var number: String? = null
    var close_act: String? = null
    var profile: String? = null
    /**
     * Seconds shown on the resend label; both countdown timers read and decrement this one field,
     * and send_number resets it to 90.
     */
    var counter = 90
    /**
     * Starts as the intent's "otp" extra and is replaced by each resend response; it is only used
     * for its length, to tell when a full code has been typed, since the server checks the code
     * itself.
     */
    var otp_num: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the code out of screenshots, screen recording and the recent-apps
        // preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_mobile_otp)
        val txt_msg = findViewById<TextView>(R.id.txt)
        val intent = intent
        edt_otp = findViewById(R.id.edt_otp)
        otp_num = intent.getStringExtra("otp")
        // The "number" extra is required: it is force-unwrapped here for the message and again in
        // send_number.
        number = intent.getStringExtra("number")
        profile = intent.getStringExtra("profile")
        close_act = intent.getStringExtra("close_act")

        // The number goes through formatNumbersAsCode, so a ten-digit number shows as two groups
        // of five.
        txt_msg.setText(
            resources.getString(R.string.otp_msg) + " " + formatNumbersAsCode(number!!) + resources.getString(R.string.otp_msg_one)
        )
        resend = findViewById(R.id.resend)
        // Ticks once a second for 90 seconds; the first tick shows 90 and the last tick shows
        // about 1, then onFinish swaps in the resend text that the resend click handler waits for.
        object : CountDownTimer(90000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                resend.text = counter.toString()
                counter--
            }

            override fun onFinish() {
                resend.setText(R.string.otp_resend)
            }
        }.start()
        edt_otp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Once the typed length equals the expected code length, for example 4 characters
                // against a 4-digit code, the soft keyboard is hidden so the sign-in button can be
                // seen.
                if (s.length == otp_num!!.length) {
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(edt_otp.windowToken, 0)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        resend.setOnClickListener(View.OnClickListener {
            if (!Mat_Utils.isNetworkAvailable(this)) {
                Toasty.normal(this, R.string.internet_toast).show()
                return@OnClickListener
            }
            // The label holds either a countdown number or the resend text, so a click only acts
            // once the timer has finished and the label matches one of these three fixed resend
            // labels.
            if (resend.text.toString() == "RESEND OTP"  || resend.text.toString() == "OTP-யை திரும்ப அனுப்பு" || resend.text.toString() =="తిరిగి పంపు OTP") {
                // Clicks are blocked until send_number's callback sets the label clickable again,
                // in either its success or failure path, so one request runs at a time.
                resend.isClickable = false
                edt_otp.setText("")
                send_number()
            }
        })

        findViewById<TextView>(R.id.buttonSignIn).setOnClickListener(View.OnClickListener {
            if (!Mat_Utils.isNetworkAvailable(this)) {
                Toasty.normal(this, R.string.internet_toast).show()
                return@OnClickListener
            }
            sms_verify()
        })

        // Starts listening for one matching SMS; the result comes back as an SMS_RETRIEVED_ACTION
        // broadcast to the receiver built by sms_auto. Start-up errors are only logged, leaving
        // manual entry working.
        try {
            val client = SmsRetriever.getClient(this)
            val task = client.startSmsRetriever()
            task.addOnSuccessListener { o ->
                println("string message : api started")
            }
            task.addOnFailureListener { e -> println("string message : api failed") }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sms_auto()
    }

    /**
     * Posts the typed code with the stored user_id to the server, flagged as neither a Truecaller
     * nor an Exotel login; called by the sign-in button and by the SMS receiver.
     */
    private fun sms_verify() {
        Mat_Utils.showProgressDialog(this@Mat_Mobile_Otp, resources.getString(R.string.loading), false)
        val apiService =
            Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "OTP_Verification"
        // The empty-string prefix turns the Editable into its plain text for the request.
        params["totp"] = "" + edt_otp.text
        params["user_id"] = "" + sp.getString(this@Mat_Mobile_Otp, "user_id")
        params["from_true_caller"] = "" + 0
        params["from_exotel"] = "" + 0
        val call = apiService.verify_email(16, Mat_Utils.lang_code, sp.getString(this@Mat_Mobile_Otp,"v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), params)
        call.enqueue(object : Callback<List<Mat_Verify_Email>> {
            override fun onResponse(
                call: Call<List<Mat_Verify_Email>>,
                response: Response<List<Mat_Verify_Email>>
            ) {
                Mat_Utils.progressDismiss()
                Log.e("Response", Gson().toJson(response.body()))
                if (response.body() != null) {
                    val mat_verify = response.body()
                    // Only the first list element's status decides the result; any other status
                    // shows the wrong-OTP error and the screen stays open for another try.
                    if (mat_verify!![0].status == "success") {
                        Toasty.success(
                            this@Mat_Mobile_Otp,
                            "Mobile Number verified successfully"
                        ).show()
                        // The "yes" flag and the number are stored before leaving, and the earlier
                        // number-entry screen held in Mat_Mobile_Number.mobile_activity is
                        // finished so back does not return to it.
                        sp.putString(this@Mat_Mobile_Otp, "otp_verify", "yes")
                        Mat_Mobile_Number.mobile_activity!!.finish()
                        sp.putString(this@Mat_Mobile_Otp, "mobile_number", "" + number)
                        // The "profile" extra picks the follow-up: "new_profile" and "incomplete"
                        // both set a day-1 OTP reminder when the profile is not yet verified, and
                        // only "new_profile" opens the next screen with first_open "yes".
                        if (profile == "new_profile") {
                            if (sp.getString(
                                    this@Mat_Mobile_Otp,
                                    "profile_verify"
                                ) != "yes"
                            ) {
                                val alaram_Receiver = Mat_Otp_Alaram_Receiver()
                                try {
                                    sp.putInt(this@Mat_Mobile_Otp, "day", 1)
                                    alaram_Receiver.SetAlarm1(
                                        this@Mat_Mobile_Otp,
                                        sp.getInt(this@Mat_Mobile_Otp, "day")
                                    )
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                            }
                            go_to("yes")
                        } else if (profile == "incomplete") {
                            if (sp.getString(
                                    this@Mat_Mobile_Otp,
                                    "profile_verify"
                                ) != "yes"
                            ) {
                                val alaram_Receiver = Mat_Otp_Alaram_Receiver()
                                try {
                                    sp.putInt(this@Mat_Mobile_Otp, "day", 1)
                                    alaram_Receiver.SetAlarm1(
                                        this@Mat_Mobile_Otp,
                                        sp.getInt(this@Mat_Mobile_Otp, "day")
                                    )
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                            }
                            go_to("")
                        } else {
                            // For any other profile value, a verified profile gets its match alarm
                            // reset; storing today's date in match_alarm_five_day limits this to
                            // once per day.
                            if (sp.getString(
                                    this@Mat_Mobile_Otp,
                                    "profile_verify"
                                ) == "yes"
                            ) {
                                val match = Mat_Match_Alaram_Receiver()
                                if (sp.getString(
                                        this@Mat_Mobile_Otp,
                                        "match_alarm_five_day"
                                    ) !=
                                    Mat_Utils.todaysDate
                                ) {
                                    sp.putString(
                                        this@Mat_Mobile_Otp, "match_alarm_five_day",
                                        Mat_Utils.todaysDate
                                    )
                                    try {
                                        // The old match alarm is cancelled before a new one is
                                        // set, so repeated verifications on different days leave a
                                        // single alarm; each call has its own try block so a
                                        // cancel failure does not stop the new alarm.
                                        match.CancelAlarm(this@Mat_Mobile_Otp)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        match.SetAlarm1(this@Mat_Mobile_Otp)
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            go_to("")
                        }
                    } else
                        Toasty.error(
                            this@Mat_Mobile_Otp,
                            "Please Enter Correct OTP"
                        ).show()
                    }
                }
            // Network or parsing failure only dismisses the progress dialog and shows a generic
            // toast; the typed code is kept for a retry.
            override fun onFailure(call: Call<List<Mat_Verify_Email>>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Mobile_Otp, R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds the receiver only; registration happens in onResume. The receiver reads the retriever
     * status and, on success, takes the code from the SMS body.
     */
    private fun sms_auto() {
        smsbroadcastreceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                println("string message : inner broadcast")
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val smsRetrieverStatus =
                        extras!![SmsRetriever.EXTRA_STATUS] as Status?
                    when (smsRetrieverStatus!!.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            val Message =
                                extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                            println("string message : received")
                            // The code is the text before " is" in the SMS
                            val OTPMSG = Message!!.substring(0, Message.indexOf(" is"))
                            edt_otp.setText("" + OTPMSG)
                            // The cursor is put after the inserted code; setText also fires the
                            // TextWatcher, which hides the keyboard when the length matches.
                            edt_otp.setSelection(OTPMSG.length)
                            sms_verify()
                            // After a successful read the receiver is unregistered and cleared, so
                            // onDestroy does not unregister it a second time.
                            if (smsbroadcastreceiver != null) {
                                unregisterReceiver(smsbroadcastreceiver)
                                smsbroadcastreceiver = null
                            }
                        }
                        // Error statuses are only logged; the user can still type the code by
                        // hand.
                        CommonStatusCodes.NETWORK_ERROR -> println("string message : network error")
                        CommonStatusCodes.TIMEOUT -> println("string message : timeout")
                        CommonStatusCodes.ERROR -> println("string message : error")
                        CommonStatusCodes.API_NOT_CONNECTED -> println("string message : not connect")
                    }
                }
            }
        }
    }

    /**
     * Opens the match list, passing on close_act and the first_open value chosen in sms_verify,
     * and finishes this screen so back does not return to the OTP step.
     */
    fun go_to(string: String) {
        val intent = Intent(this@Mat_Mobile_Otp, Mat_Match_List_New::class.java)
        intent.putExtra("close_act",close_act)
        intent.putExtra("first_open", string)
        startActivity(intent)
        finish()
    }

    /**
     * Re-runs the login request for the same number to get a new code; otp_num is cleared first
     * and set again from the response.
     */
    fun send_number() {
        otp_num = ""
        Mat_Utils.showProgressDialog(this@Mat_Mobile_Otp, resources.getString(R.string.loading), false)
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "login"
        params["mobile1"] = number!!

        params["fcm_id"] = sp.getString(this@Mat_Mobile_Otp, "token")!!
        params["from_true_caller"] = "" + 0
        params["from_exotel"] = "" + 0
        params["country_code"] = ""
        params["true_caller_signature"] = ""
        val apiService =
            Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        // Sends the stored v_code, ref_name and android_id along with the number and the FCM
        // token, which is force-unwrapped above.
        val call = apiService.getMobile_Number(16, Mat_Utils.lang_code, sp.getString(this@Mat_Mobile_Otp,"v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), sp.getString(this@Mat_Mobile_Otp,"ref_name"), sp.getString(this@Mat_Mobile_Otp,"android_id"), params)
        call.enqueue(object : Callback<List<Mat_Get_Mobile_Number>> {
            override fun onResponse(
                call: Call<List<Mat_Get_Mobile_Number>>,
                response: Response<List<Mat_Get_Mobile_Number>>
            ) {
                resend.isClickable = true
                Mat_Utils.progressDismiss()
                val mat_get_mobile_number = response.body()
                if (mat_get_mobile_number != null) {
                    otp_num = mat_get_mobile_number[0].otp
                }
                // A new 90-second timer starts whether or not the body had a code, because the
                // counter is reset to 90 and the resend text only returns in onFinish.
                counter = 90
                object : CountDownTimer(90000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        resend.text = counter.toString()
                        counter--
                    }

                    override fun onFinish() {
                        resend.setText(R.string.otp_resend)
                    }
                }.start()
            }

            override fun onFailure(call: Call<List<Mat_Get_Mobile_Number>>, t: Throwable) {
                resend.isClickable = true
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Mobile_Otp, R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Logs the screen to Firebase Analytics each time it resumes, then registers the SMS receiver.
     */
    override fun onResume() {
        super.onResume()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(mFirebaseAnalytics, "OTP Screen")
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // SmsRetriever.SEND_PERMISSION limits delivery to senders holding that permission;
            // from Android 13 an export flag is required, and the receiver must be exported
            // because Play services sends the broadcast from another process.
            registerReceiver(smsbroadcastreceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsbroadcastreceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    // Inserts a space after every five characters
    private fun formatNumbersAsCode(s: CharSequence): String {
        // For "9876543210" the count reaches 5 after the fifth and tenth characters, giving "98765
        // 43210 " with a trailing space; a space is added after every full group of five.
        val sb = StringBuilder()
        var count = 0
        for (i in 0 until s.length) {
            sb.append(s[i])
            count++
            if (count == 5) {
                sb.append(" ")
                count = 0
            }
        }
        return sb.toString()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With close_act "1" back opens the activity from Mat_Utils.main_activity; otherwise
            // it only closes this screen. Returning true stops the default back handling.
            if (close_act != null &&  close_act=="1") {
                finish()
                startActivity(Intent(this@Mat_Mobile_Otp, Mat_Utils.main_activity(this)))
            } else
                finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if the receiver is still held, since a successful SMS read has already
        // released it and cleared the field.
        if (smsbroadcastreceiver != null) {
            unregisterReceiver(smsbroadcastreceiver)
            smsbroadcastreceiver = null
        }
    }
}
