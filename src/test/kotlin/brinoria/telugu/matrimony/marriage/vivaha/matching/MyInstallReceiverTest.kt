/*
 * Checks that the install-referrer broadcast resolves to MyInstallReceiver alone, and that the
 * receiver handles a referrer extra without throwing.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyInstallReceiverTest {

    @Test
    fun installReferrerBroadcastReachesTheReceiver() {
        val app = RuntimeEnvironment.getApplication()
        val referrer = Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test")
        val receivers = shadowOf(app).getReceiversForIntent(referrer)
        assertEquals(listOf(MyInstallReceiver::class.java), receivers.map { it.javaClass })
        // Calls onReceive directly, so any exception fails the test.
        receivers[0].onReceive(app, referrer)
    }
}
