/*
 * Handles incoming push messages and token refreshes. onMessageReceived recreates the helper and
 * both preference stores, turns the data map into JSON and hands it to handleDataMessage. There
 * the message is dropped if its title and message repeat the last ones, then routed by "type",
 * "ntype" and "action" to NotificationHelper builders, often after Mat_Utils saves it and issues
 * an id. On a new token, the token is always stored in Mat_SharedPreference and posted to the
 * server only when it differs from the copy in SharedPreference.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Holds the id most recently issued by Mat_Utils.noti_id for the "s", "w", "st" and "h" types;
     * it is kept across messages but always overwritten before use.
     */
    var notification_id = 0
    var isclose = 0
    /**
     * Both stores are recreated at the start of every onMessageReceived, and handleDataMessage
     * dereferences them with !!, so it must only run after that setup.
     */
    var sharedPreference: SharedPreference? = null
    var sp: Mat_SharedPreference? = null
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "From: ${remoteMessage.from}")
        noti = NotificationHelper(this)
        sharedPreference = SharedPreference()
        sp = Mat_SharedPreference()
        // A message with an empty data map (notification only) does nothing here; any exception
        // thrown while handling the payload, including ones handleDataMessage does not catch
        // itself, ends in the catch below.
        if (remoteMessage.data.size > 0) {
            try {
                Log.e("Data Payload: ", remoteMessage.data.toString())
                val data = remoteMessage.data
                // Builds the object from the string map, so every field read later is a string.
                val json = JSONObject(data)
                handleDataMessage(json)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Exception: ", e.message!!)
            }
        }
    }

    private fun handleDataMessage(json: JSONObject?) {
        if (json == null) return

        try {
            var showmins: Int=0
            // The nine getString reads are required keys: if any is missing, org.json throws
            // JSONException, and the catch at the end of this method skips the whole message; the
            // optString reads fall back to "".
            val message = json.getString("message")
            val title = json.getString("title")
            val date = json.getString("date")
            val time = json.getString("time")
            val type = json.getString("type")
            var bm = json.getString("bm")
            val ntype = json.getString("ntype")
            val url = json.getString("url")
            val pac = json.getString("pac")
            val end_time = json.optString("end_time","")
            val end_day = json.optString("end_day","")
            val sub_title = json.optString("sub_title","")
            val name = json.optString("name","")
            val extra_text = json.optString("extra_text","")
            val btn_text = json.optString("btn_text","")
            val gender = json.optString("gender","")
            // Keeps only the low 32 bits of the clock, so the value can be negative; it becomes
            // the notification id for the "ap" and "ins" types.
            val now = System.currentTimeMillis().toInt()

            // Skip a message identical to the previously received one
            if (sharedPreference!!.getString(applicationContext, "old_msg").equals(message) && sharedPreference!!.getString(applicationContext, "old_tit").equals(title)) {
                // Returning early also leaves the stored pair unchanged, which is already equal to
                // this message.
                return

            }
            // The pair is stored before routing, so a message that later fails or is suppressed
            // still blocks an identical follow-up.
            sharedPreference!!.putString(applicationContext, "old_msg", message)
            sharedPreference!!.putString(applicationContext, "old_tit", title)

            // The "mat" branch additionally requires goto, user_id, action, verified_photo_fcm and
            // language; a missing one throws and no notification is shown.
            if (type == "mat") {
                var mat_title: String
                var mat_message: String
                var mat_bm: String

                val goto = json.getString("goto")
                val user_id = json.getString("user_id")
                val action = json.getString("action")
                val verified_photo_fcm = json.getString("verified_photo_fcm")


                // An empty language string means the top-level title, message and bm are used;
                // otherwise language is itself a JSON string whose "en" and "te" entries are JSON
                // strings holding localized title, message and bm.
                if (json.getString("language") == "") {
                    mat_title = json.getString("title")
                    mat_message = json.getString("message")
                    mat_bm = json.getString("bm")
                } else {
                    // Only a stored mat_lang of "te" selects Telugu; "en", a missing value or
                    // anything else selects the "en" entry.
                    if (sp!!.getString(this, "mat_lang") == "en") {
                        val language = JSONObject(json.getString("language"))

                        val GettingTheerapur = JSONObject(language.getString("en"))

                        mat_title = GettingTheerapur.getString("title")
                        mat_message = GettingTheerapur.getString("message")
                        mat_bm = GettingTheerapur.getString("bm")
                    } else if (sp!!.getString(this, "mat_lang") == "te") {
                        val language = JSONObject(json.getString("language"))

                        val GettingTheerapur = JSONObject(language.getString("te"))

                        mat_title = GettingTheerapur.getString("title")
                        mat_message = GettingTheerapur.getString("message")
                        mat_bm = GettingTheerapur.getString("bm")
                    } else {
                        val language = JSONObject(json.getString("language"))

                        val GettingTheerapur = JSONObject(language.getString("en"))

                        mat_title = GettingTheerapur.getString("title")
                        mat_message = GettingTheerapur.getString("message")
                        mat_bm = GettingTheerapur.getString("bm")
                    }

                }

                try {
                     URLDecoder.decode(mat_bm, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }


                // "plan_show" and "referer" are not saved and get a clock-derived id; any other
                // action is saved first and then gets its id from Mat_Utils.noti_id.
                when (action) {
                    "plan_show", "referer" -> {
                        showmins = System.currentTimeMillis().toInt()
                    }

                    else -> {
                        Mat_Utils.mat_noti_save(json, this)
                        showmins = Mat_Utils.noti_id(this)
                    }
                }



                // With ntype "bt" the action chooses the builder: the four steps differ only in
                // their drawable, "" and "photo_request" build a profile notification, and the
                // rest fall to the else.
                if (ntype == "bt") {
                    println("status=====$action")
                    println("typee=====$ntype")
                    when (action) {
                        "step-1" -> {
                            noti?.Notification_steps(showmins,title, sub_title, time, action, user_id, MainActivity::class.java, R.drawable.step)

                        }
                        "step-2" -> {
                            noti?.Notification_steps(showmins, title, sub_title, time, action, user_id, MainActivity::class.java, R.drawable.step2)

                        }
                        "step-3" -> {
                            noti?.Notification_steps(showmins, title, sub_title, time, action, user_id, MainActivity::class.java, R.drawable.step3)

                        }
                        "step-4" -> {
                            noti?.Notification_steps(showmins, mat_title, sub_title, time, action, user_id, MainActivity::class.java, R.drawable.step4)

                        }
                        "plan_show" -> {
                            noti?. Notification_custom1(showmins, title, sub_title, url, goto, user_id, action, btn_text, MainActivity::class.java)

                        }
                        "" -> {
                            noti?.Notification_profile(showmins, mat_title, url, user_id, action, name, sub_title, extra_text, MainActivity::class.java)

                        }
                        "photo_request" -> {
                            println("profilename=====$name...$sub_title.....$extra_text")
                            noti?.Notification_profile(showmins, title, url, user_id, action, name, sub_title, extra_text, MainActivity::class.java)

                        }
                        else -> if (action.contains("frag_")) {
                            println("zdhgcvvhzVXc")
                            noti?.Notification_profile_more(showmins, mat_title, action, name, sub_title, gender, MainActivity::class.java)

                        } else {
                            noti?.Notification_custom(showmins, title, message, url, "bi", bm, ST_Activity::class.java)

                        }
                    }
                } else if (ntype == "bi") {
                    if (action.equals("plan_show")) {
                        noti?.Notification_custom1(showmins, title, sub_title, url, goto, user_id, action, btn_text, MainActivity::class.java)

                    } else {
                        noti?.Notification_custom(showmins, title, message, url, "bi", bm, ST_Activity::class.java)

                    }
                }
            } else {
                // Non-"mat" types URL-decode title and bm; bm is decoded only if the title decoded
                // first, and a malformed percent sequence throws IllegalArgumentException, which
                // is caught only in onMessageReceived.
                var title1 = title
                try {
                    title1 = URLDecoder.decode(title, "UTF-8")
                    try {
                        bm = URLDecoder.decode(bm, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                // An unlisted type falls through every branch, so only the repeat-check state is
                // updated.
                when (type) {
                    "s", "w" -> {
                        // "s" and "w" are saved and shown with a Mat_Utils id; ntype "bt" or "bi"
                        // gives a custom layout and anything else the bm style.
                        Mat_Utils.mat_noti_save(json, this)
                        notification_id = Mat_Utils.noti_id(this)
                        if (ntype == "bt") {

                            noti!!.Notification_custom(notification_id, title1, message, url, "bt", bm, ST_Activity::class.java)

                        } else if (ntype == "bi") {
                            noti!!.Notification_custom(notification_id, title1, message, url, "bi", bm, ST_Activity::class.java)

                        } else {
                            noti!!.Notification_bm(notification_id, title1, message, url, "bt", bm, ST_Activity::class.java)

                        }
                    }
                    "st" -> {
                        // "st" always uses the bm style; the ntype only picks the "bt" or "bi"
                        // variant, with "bt" as default.
                        Mat_Utils.mat_noti_save(json, this)
                        notification_id = Mat_Utils.noti_id(this)
                        if (ntype == "bt") {
                            noti!!.Notification_bm(notification_id, title1, message, url, "bt", bm, ST_Activity::class.java)

                        } else if (ntype == "bi") {
                            noti!!.Notification_bm(notification_id, title1, message, url, "bi", bm, ST_Activity::class.java)

                        } else {
                            noti!!.Notification_bm(notification_id, title1, message, url, "bt", bm, ST_Activity::class.java)
                        }
                    }
                    "ap" -> {
                        // Only promote the app when it is not installed yet
                        if (appInstalledOrNot(pac)) {
                            // If the package named in "pac" is installed, the promotion is skipped
                            // entirely.
                            return
                        }
                        if (ntype == "n") {
                            noti!!.Notification1(now, title1, message, url, "bt", bm, ST_Activity::class.java)
                            noti!!.Notification1(now, title1, message, url, "bt", bm, ST_Activity::class.java)
                        } else if (ntype == "bi") {
                            noti!!.Notification1(now, title1, message, url, "bt", bm, ST_Activity::class.java)
                            noti!!.Notification1(now, title1, message, url, "bi", bm, ST_Activity::class.java)
                        } else if (ntype == "bt") {
                            noti!!.Notification1(now, title1, message, url, "bt", bm, ST_Activity::class.java)
                        } else if (ntype == "w") {
                            noti!!.Notification1(now, title1, message, url, "bi", bm, ST_Activity::class.java)
                        }
                    }
                    "ins" -> noti!!.Notification2(now, title1, message, url, "bi", bm, ST_Activity::class.java)
                    "h" -> {
                        // "h" is saved like the other types but opens MainActivity and builds a
                        // notification only for ntype "bt" or "bi".
                        Mat_Utils.mat_noti_save(json, this)
                        notification_id = Mat_Utils.noti_id(this)
                        if (ntype == "bt") {
                            noti!!.Notification_custom(0, title1, message, url, "bt", bm, MainActivity::class.java)
                        } else if (ntype == "bi") {
                            noti!!.Notification_custom(0, title1, message, url, "bi", bm, MainActivity::class.java)
                        }
                    }
                    "u" -> {
                        // A non-numeric message throws NumberFormatException, which escapes the
                        // JSONException catch and is handled in onMessageReceived, so neither
                        // preference is written.
                        sharedPreference!!.putInt(this, "gcmvcode", message.toInt())
                        sharedPreference!!.putInt(this, "isvupdate", 1)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the PackageManager cannot find,
     * which yields false; any successful lookup yields true.
     */
    private fun appInstalledOrNot(uri: String): Boolean {
        val pm = packageManager
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        sendRegistrationToServer(s)
    }

    /**
     * The local copy is written before gcmpost runs, so a later callback with the same token is
     * not posted again.
     */
    private fun sendRegistrationToServer(token: String) {
        Log.e(TAG, "sendRegistrationToServer: $token")
        val sf = SharedPreference()
        val mat_sp = Mat_SharedPreference()
        mat_sp.putString(this, "token", token)
        if (sf.getString(this, "token") != token) {
            sf.putString(this, "token", token)
            ServerUtilities.gcmpost(token, Utils.android_id(this), Utils.versionname_get(this), Utils.versioncode_get(this), this)
        }
    }

    /**
     * Stays null until the first message arrives; the "mat" branch calls it through ?. and the
     * other branches through !!.
     */
    private var noti: NotificationHelper? = null

    companion object {
        private val TAG: String = MyFirebaseMessagingService::class.java.simpleName
    }
}
