package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.Mat_SharedPreference

/**
 * The launcher. The host has no screen of its own: it stores what the library and the push
 * registration read from their host, then opens the library's entry screen, forwarding what a
 * notification put on the intent. close_act "1" makes Back in the library come back here.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The library's Back comes here with a bare intent: with no host screen, the app closes.
        if (intent.action != Intent.ACTION_MAIN && intent.extras == null) {
            finish()
            return
        }
        val sp = Mat_SharedPreference()
        sp.putString(this, "v_code", "" + BuildConfig.VERSION_CODE)
        sp.putString(this, "ver_code_name", "" + BuildConfig.VERSION_CODE + "," + BuildConfig.VERSION_NAME)
        sp.putString(this, "android_id", Utils.android_id(this))
        val preference = SharedPreference()
        val metrics = resources.displayMetrics
        preference.putString(this, "smallestWidth", "" + resources.configuration.smallestScreenWidthDp)
        preference.putString(this, "widthPixels", "" + metrics.widthPixels)
        preference.putString(this, "heightPixels", "" + metrics.heightPixels)
        preference.putString(this, "density", "" + metrics.density)
        // After an update the push server is told the new version; fcm_update holds the last one it was told.
        val token = preference.getString(this, "token")
        if (token != "" && preference.getInt(this, "fcm_update") != Utils.versioncode_get(this)) {
            Thread { ServerUtilities.gcmupdate(this, Utils.versionname_get(this), Utils.versioncode_get(this), token) }.start()
        }

        val i = Intent(this, Mat_Matrimony::class.java)
        i.putExtra("go_to", intent.getStringExtra("go_to"))
        i.putExtra("user_id", intent.getStringExtra("user_id"))
        i.putExtra("action", intent.getStringExtra("action"))
        // NotificationHelper puts noti_id as an Int; Mat_Matrimony reads a String.
        if (intent.hasExtra("noti_id")) i.putExtra("noti_id", "" + intent.getIntExtra("noti_id", 0))
        i.putExtra("close_act", "1")
        startActivity(i)
        finish()
    }
}
