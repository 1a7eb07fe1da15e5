/*
 * Tests the two reminder receivers through Robolectric's alarm and notification shadows. SetAlarm1
 * arms one alarm, and firing it posts a notification and arms the next one, while a boot broadcast
 * only rearms. The profile reminder steps 1, 3 and then 5 days, and stops once profile_verify is
 * yes. The match reminder repeats every five days. Tapping either notification opens the host's
 * main activity with an action extra.
 */
package brinoria.matrimony_lib.Notification_Reciver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import brinoria.matrimony_lib.Mat_SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class Mat_Alaram_ReceiverTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()
    /**
     * The shadow records every alarm set, so the tests can read the pending alarm's trigger time
     * and fire it directly.
     */
    private val alarms = shadowOf(ctx.getSystemService(AlarmManager::class.java))
    private val posted get() = shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications

    /** The helper keeps the first test application's manager; each test has its own application. */
    @Before
    fun freshManager() {
        Mat_NotificationHelper_aleram1::class.java.getDeclaredField("manager").apply { isAccessible = true }.set(null, null)
    }

    /** Days from today to the one pending alarm, which must fall on a full hour from 7 to 18. */
    private fun daysAhead(): Long {
        val at = Instant.ofEpochMilli(alarms.scheduledAlarms.single().triggerAtMs).atZone(ZoneId.systemDefault())
        assertTrue(at.hour in 7..18 && at.minute == 0)
        return ChronoUnit.DAYS.between(LocalDate.now(), at.toLocalDate())
    }

    /** Fires the pending alarm as the system does. */
    private fun fire() {
        // single() also asserts that exactly one alarm is pending. Idling the main looper runs the
        // work the receiver posts.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Where tapping the notification leads: the host's MAIN_CLASS activity and the action it carries. */
    private fun tap(index: Int) = shadowOf(posted[index].contentIntent).savedIntents.last()
        .let { listOf(it.component!!.className, it.getStringExtra("action")) }

    @Test
    fun bothRemindersNotifyAndOpenTheHostMainActivity() {
        sp.putString(ctx, "reg_step", "1")
        Mat_Otp_Alaram_Receiver().SetAlarm1(ctx, 1)
        fire()
        Mat_Match_Alaram_Receiver().SetAlarm1(ctx)
        // Two alarms are pending at this point, because the profile reminder rearmed itself. The
        // match receiver's alarm is picked out by the class its PendingIntent targets.
        alarms.fireAlarm(alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.component!!.className.endsWith("Match_Alaram_Receiver") })
        shadowOf(Looper.getMainLooper()).idle()
        val main = "brinoria.telugu.matrimony.marriage.vivaha.matching.MainActivity"
        // The manager keeps no order between notifications.
        assertEquals(setOf(listOf(main, "step-21"), listOf(main, "")), setOf(tap(0), tap(1)))
    }

    @Test
    fun theProfileReminderComesAfter1Then3Then5DaysUntilTheProfileIsVerified() {
        // With day set to 1, the first alarm falls one day ahead.
        sp.putInt(ctx, "day", 1)
        Mat_Otp_Alaram_Receiver().SetAlarm1(ctx, 1)
        assertEquals(1, daysAhead())
        // Each firing posts one notification and arms the next alarm: 3 days, then 5, then 5
        // again, so the gap stays at 5 after the second step.
        for (days in listOf(3L, 5L, 5L)) {
            fire()
            assertEquals(days, daysAhead())
        }
        assertEquals(3, posted.size)
        // A boot broadcast posts nothing.
        Mat_Otp_Alaram_Receiver().onReceive(ctx, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(3, posted.size)
        sp.putString(ctx, "profile_verify", "yes")
        // Once profile_verify is yes, firing posts nothing and leaves no alarm pending.
        fire()
        assertEquals(3, posted.size)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun theMatchReminderComesEveryFiveDaysAndABootOnlyRearmsIt() {
        // A boot arms the match reminder five days ahead without posting anything; each firing
        // then posts one notification and rearms five days on.
        Mat_Match_Alaram_Receiver().onReceive(ctx, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(5, daysAhead())
        assertEquals(0, posted.size)
        fire()
        assertEquals(5, daysAhead())
        assertEquals(1, posted.size)
    }
}
