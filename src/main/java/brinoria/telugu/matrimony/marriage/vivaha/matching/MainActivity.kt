/*
 * Runs at launch and records version, device id and screen metrics into the two preference stores.
 * When the version changed, it sends the new one to the push server on a background thread. It
 * then shows one dialog or goes straight to open_matrimony. Each dialog's dismiss listener calls
 * open_matrimony, which copies the notification extras onto the Mat_Matrimony intent and finishes
 * this activity.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.telugu.matrimony.marriage.vivaha.matching.databinding.RateBinding
import brinoria.telugu.matrimony.marriage.vivaha.matching.databinding.UpdateBinding

/**
 * The launcher. The host has no screen of its own: it stores what the library and the push
 * registration read from their host, then opens the library's entry screen, forwarding what a
 * notification put on the intent. close_act "1" makes Back in the library come back here. Before
 * that it may ask for an update or a rating.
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
        // v_code holds the version code, and ver_code_name holds the code and name joined by a
        // comma, both as text.
        sp.putString(this, "v_code", "" + BuildConfig.VERSION_CODE)
        sp.putString(this, "ver_code_name", "" + BuildConfig.VERSION_CODE + "," + BuildConfig.VERSION_NAME)
        sp.putString(this, "android_id", Utils.android_id(this))
        val preference = SharedPreference()
        val metrics = resources.displayMetrics
        // Screen metrics are stored as strings in SharedPreference, a separate store from
        // Mat_SharedPreference.
        preference.putString(this, "smallestWidth", "" + resources.configuration.smallestScreenWidthDp)
        preference.putString(this, "widthPixels", "" + metrics.widthPixels)
        preference.putString(this, "heightPixels", "" + metrics.heightPixels)
        preference.putString(this, "density", "" + metrics.density)
        // After an update the push server is told the new version; fcm_update holds the last one it was told.
        val token = preference.getString(this, "token")
        if (token != "" && preference.getInt(this, "fcm_update") != Utils.versioncode_get(this)) {
            // The network call runs off the main thread.
            Thread { ServerUtilities.gcmupdate(this, Utils.versionname_get(this), Utils.versioncode_get(this), token) }.start()
        }

        // A pushed newer version ("u") asks for the update, else a due rate prompt asks for a rating;
        // either dialog, once closed, goes on to the library.
        if (preference.getInt(this, "isvupdate") == 1 && preference.getInt(this, "gcmvcode") > Utils.versioncode_get(this)) {
            // This branch is reached only when the pushed gcmvcode is above the installed version,
            // so after updating the dialog stops appearing.
            val update = UpdateBinding.inflate(layoutInflater)
            update.noteTitle.setText(R.string.update)
            update.message.setText(R.string.update_msg)
            update.buttonContinue.setText(R.string.update)
            update.buttoneditOne.setText(R.string.close)
            ask(update.root, update.buttonContinue, update.buttoneditOne)
        } else if (Utils.rate_check(this)) {
            val rate = RateBinding.inflate(layoutInflater)
            rate.textView1.setText(R.string.rate_msg)
            rate.button1.setText(R.string.menu_rating)
            rate.button2.setText(R.string.close)
            ask(rate.root, rate.button1, rate.button2)
        } else {
            open_matrimony()
        }
    }

    /** Shows [view] as a dialog: [store] opens the app's store page, [close] only closes it. */
    private fun ask(view: View, store: View, close: View) {
        val dialog = Dialog(this)
        dialog.setContentView(view)
        // Either button, and dismissing by Back or an outside touch, leads on to the library.
        dialog.setOnDismissListener { open_matrimony() }
        store.setOnClickListener {
            try {
                // With no app to open market links the error is ignored, and the dialog still
                // closes.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
            }
            dialog.dismiss()
        }
        close.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // The window size is set after show so the dialog spans the screen width.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun open_matrimony() {
        val i = Intent(this, Mat_Matrimony::class.java)
        i.putExtra("go_to", intent.getStringExtra("go_to"))
        i.putExtra("user_id", intent.getStringExtra("user_id"))
        i.putExtra("action", intent.getStringExtra("action"))
        // NotificationHelper puts noti_id as an Int; Mat_Matrimony reads a String.
        if (intent.hasExtra("noti_id")) i.putExtra("noti_id", "" + intent.getIntExtra("noti_id", 0))
        i.putExtra("close_act", "1")
        startActivity(i)
        // This activity finishes as soon as the library screen is started, so it does not stay
        // underneath it.
        finish()
    }
}
