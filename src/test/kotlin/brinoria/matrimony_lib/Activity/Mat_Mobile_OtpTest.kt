/*
 * Robolectric tests of Mat_Mobile_Otp, reached the way a user reaches it, by signing in on
 * Mat_Mobile_Number first. The issued code opens home and arms a reminder, a wrong code is
 * refused, and resend waits out a countdown before logging in again. An SMS Retriever broadcast
 * fills in and submits the code. A verified profile arms the match reminder at most once a day.
 * Alarms are read from the shadow AlarmManager by the receiver each one targets.
 */
package brinoria.matrimony_lib.Activity

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Notification_Reciver.Mat_Match_Alaram_Receiver
import brinoria.matrimony_lib.Notification_Reciver.Mat_Otp_Alaram_Receiver
import brinoria.matrimony_lib.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Mat_Mobile_OtpTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()
    /**
     * The shadow of the app's AlarmManager, so alarms the screen sets can be listed.
     */
    private val alarms = shadowOf(ctx.getSystemService(AlarmManager::class.java))

    /** Signs in by number as a user does and opens the OTP screen the reply leads to. */
    private fun otpScreen(mobile: String): Mat_Mobile_Otp {
        Mat_Matrimony.tables_create(ctx)
        val number = Robolectric.buildActivity(Mat_Mobile_Number::class.java,
            Intent(ctx, Mat_Mobile_Number::class.java).putExtra("close_act", "1")).setup().get()
        number.findViewById<EditText>(R.id.editTextPhone).setText(mobile)
        number.findViewById<View>(R.id.buttonContinue).performClick()
        app.until { shadowOf(number).peekNextStartedActivity() != null }
        // Built from the intent the number screen started, so it carries the same otp, number and
        // profile extras a user's screen would get.
        return Robolectric.buildActivity(Mat_Mobile_Otp::class.java, shadowOf(number).nextStartedActivity).setup().get()
    }

    /** Types the code, taps sign in and returns the screen opened, if any. */
    private fun verify(act: Mat_Mobile_Otp, code: String?): Intent? {
        act.findViewById<EditText>(R.id.edt_otp).setText(code)
        act.findViewById<View>(R.id.buttonSignIn).performClick()
        // Waits while the shared progress dialog is up; a dialog that is null or never shown ends
        // the wait at once.
        app.until { Mat_Utils.progressDialog?.isShowing != true }
        return shadowOf(act).nextStartedActivity
    }

    /**
     * Class names of the receivers that the scheduled alarms will fire; empty when none is set.
     */
    private fun armed() = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.component!!.className }

    @Test
    fun theIssuedCodeOpensHomeAndArmsTheProfileReminder() {
        val act = otpScreen("9876543210")
        val home = verify(act, app.backend.store.otpFor("9876543210"))!!
        assertEquals(Mat_Match_List_New::class.java.name, home.component!!.className)
        // A new profile opens home with first_open "yes"; an existing verified profile gets ""
        // instead, as the last test shows.
        assertEquals(listOf("1", "yes"), listOf("close_act", "first_open").map { home.getStringExtra(it) })
        assertEquals("yes", sp.getString(ctx, "otp_verify"))
        // Verifying also finishes the number screen through its static mobile_activity reference.
        assertTrue(Mat_Mobile_Number.mobile_activity!!.isFinishing)
        // A new profile gets only the OTP reminder, and the day counter starts at 1.
        assertEquals(listOf(Mat_Otp_Alaram_Receiver::class.java.name), armed())
        assertEquals(1, sp.getInt(ctx, "day"))
    }

    @Test
    fun aWrongCodeIsRefused() {
        val act = otpScreen("9876543210")
        // A wrong code starts nothing and leaves otp_verify unset.
        assertNull(verify(act, "0000"))
        assertEquals("Please Enter Correct OTP", ShadowToast.getTextOfLatestToast())
        assertEquals("", sp.getString(ctx, "otp_verify"))
    }

    @Test
    fun resendWaitsForTheCountdownThenSendsTheLoginAgain() {
        val act = otpScreen("9876543210")
        val resend = act.findViewById<TextView>(R.id.resend)
        // A new token is saved first, so the second login can be told from the first by the
        // backend's fcm field.
        sp.putString(ctx, "token", "new-token")
        // A tap during the countdown sends nothing: fcm still holds the "" from the first login.
        resend.performClick()
        assertEquals("", app.backend.store.byMobile("9876543210")!!["fcm"])
        // Advancing 90 seconds of main-looper time runs out the countdown, after which the button
        // shows the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        assertEquals(ctx.getString(R.string.otp_resend), resend.text.toString())
        resend.performClick()
        // The text "90" means the countdown restarted, which happens once the login has been sent
        // again.
        app.until { resend.text.toString() == "90" }
        assertEquals("new-token", app.backend.store.byMobile("9876543210")!!["fcm"])
        // The code current after the second login is still accepted.
        assertEquals(Mat_Match_List_New::class.java.name, verify(act, app.backend.store.otpFor("9876543210"))!!.component!!.className)
    }

    @Test
    fun theSmsRetrieverFillsInTheCodeAndVerifiesIt() {
        val act = otpScreen("9876543210")
        val code = app.backend.store.otpFor("9876543210")
        // Grants the SMS Retriever send permission to the test context, which sends the broadcast
        // itself next.
        shadowOf(ctx).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // The message is the code followed by other text; the screen takes the code out, fills the
        // field and verifies it without a tap.
        ctx.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "$code is your OTP"))
        app.until { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(code, act.findViewById<EditText>(R.id.edt_otp).text.toString())
        assertEquals("yes", sp.getString(ctx, "otp_verify"))
    }

    @Test
    fun aVerifiedProfileArmsTheMatchReminderOnceADay() {
        // Today's date already stored means today's match reminder has been armed, so none is
        // armed this time.
        sp.putString(ctx, "match_alarm_five_day", Mat_Utils.todaysDate)
        var act = otpScreen("9000000001")
        // An existing, verified profile gets first_open "" rather than "yes".
        assertEquals("", verify(act, app.backend.store.otpFor("9000000001"))!!.getStringExtra("first_open"))
        assertEquals(emptyList<String>(), armed())

        // An older date lets the reminder arm again, and verifying stamps today's date in its
        // place.
        sp.putString(ctx, "match_alarm_five_day", "01-01-2020")
        act = otpScreen("9000000001")
        verify(act, app.backend.store.otpFor("9000000001"))
        assertEquals(listOf(Mat_Match_Alaram_Receiver::class.java.name), armed())
        assertEquals(Mat_Utils.todaysDate, sp.getString(ctx, "match_alarm_five_day"))
    }
}
