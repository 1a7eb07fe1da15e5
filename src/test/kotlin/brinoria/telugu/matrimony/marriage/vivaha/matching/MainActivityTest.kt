/*
 * Checks how MainActivity hands off to the library. On a launch, a notification tap, or a Back
 * from the library, it finishes at once. Before starting the library it stores version, device and
 * screen values in preferences. A pushed newer version or a due rating prompt can stop it first,
 * and it goes on once the dialog is answered. Robolectric queues started intents, and each
 * nextStartedActivity call takes the next one off that queue.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.Mat_SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Opens MainActivity with [intent]; it always closes, and hands back what it started. */
    private fun start(intent: Intent): Intent? {
        deviceId()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Every path through MainActivity ends with it finishing, even when a dialog is shown
        // first.
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun launcherOpensTheLibraryWithWhatItReadsFromItsHost() {
        val next = start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)!!
        assertEquals(Mat_Matrimony::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("close_act"))
        val sp = Mat_SharedPreference()
        // The version code is 11. ver_code_name joins the code and the name with a comma.
        assertEquals("11", sp.getString(context, "v_code"))
        assertEquals("11,1.10", sp.getString(context, "ver_code_name"))
        assertEquals(deviceId(), sp.getString(context, "android_id"))
        // The host's own preferences get the screen width before the library opens.
        assertNotEquals("", SharedPreference().getString(context, "widthPixels"))
    }

    /** A "u" push of a newer version asks for the update, else a due rate prompt asks for a rating; either goes on. */
    @Test
    fun aPushedUpdateOrADueRatingIsAskedBeforeTheLibraryOpens() {
        deviceId()
        // 12 is newer than the version code 11 checked above, so the update dialog appears.
        push("type" to "u", "message" to "12")
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val update = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals(context.getString(R.string.update_msg), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString())
        // No activity starts while the dialog is open.
        assertNull(shadowOf(update).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Mat_Matrimony::class.java.name, shadowOf(update).nextStartedActivity.component!!.className)
        // The second intent taken from the queue is the store page for this package. The library
        // was started first.
        assertEquals("market://details?id=" + context.packageName, shadowOf(update).nextStartedActivity.dataString)

        // A pushed version of 11 is not newer, so this launch shows no update dialog.
        push("type" to "u", "message" to "11")
        val preference = SharedPreference()
        preference.putInt(context, "rate_show", 1)
        // rate_show is 1 and the date is 1 January 2020, in the day/(month - 1)/year form, so the
        // rating is due.
        preference.putString(context, "rate_date", "1/0/2020")
        val rate = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals(context.getString(R.string.rate_msg), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView1).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Mat_Matrimony::class.java.name, shadowOf(rate).nextStartedActivity.component!!.className)
        // After the rating is answered, the next launch goes straight to the library.
        assertEquals(Mat_Matrimony::class.java.name, start(launch)!!.component!!.className)
    }

    @Test
    fun aNotificationTapIsForwardedWithNotiIdAsAString() {
        // The notification id is the int 7. MainActivity forwards it to the library as the string
        // "7".
        val tap = NotificationHelper(context).set_intent_mat(context, 7, MainActivity::class.java, "", "1003", "photo_request", "")
        val next = start(tap)!!
        assertEquals("7", next.getStringExtra("noti_id"))
        assertEquals("1003", next.getStringExtra("user_id"))
        assertEquals("photo_request", next.getStringExtra("action"))
    }

    @Test
    fun backFromTheLibraryClosesTheAppInsteadOfReopeningIt() {
        // The bundled matching DB counts as copied: this is about Back, not the first run.
        for (flag in listOf("TELUGU", "PROBLEM", "PROTHAM")) Mat_SharedPreference().putInt(context, "MATCHING_DB_MOVE_$flag", 1)
        val library = Robolectric.buildActivity(Mat_Matrimony::class.java,
            start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)).setup().get()
        // Back in the library starts MainActivity again, with an intent that tells it to close.
        library.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val back = shadowOf(library).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // When opened from that Back, MainActivity finishes without starting anything.
        assertNull(start(back))
    }
}
