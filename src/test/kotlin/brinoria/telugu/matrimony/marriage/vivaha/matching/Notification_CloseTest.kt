/*
 * Checks that an "ins" push posts an ongoing notification that opens its link. The notification's
 * first action opens Notification_Close, which cancels the notification and finishes.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.app.Notification
import brinoria.matrimony_lib.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Notification_CloseTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun dismissCancelsTheOngoingNotification() {
        push("type" to "ins", "title" to "Install", "bm" to "https://example.org/app")
        val n = notifications().single()
        // The ongoing flag keeps the notification from being swiped away, so the action is the
        // only way to dismiss it.
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("https://example.org/app", tap(n).dataString)

        // The first action's PendingIntent holds the intent for Notification_Close.
        val dismiss = shadowOf(n.actions[0].actionIntent).savedIntent
        val close = Robolectric.buildActivity(Notification_Close::class.java, dismiss).setup().get()
        assertTrue(close.isFinishing)
        assertEquals(0, notifications().size)
    }
}
