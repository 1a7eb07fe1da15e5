/*
 * Checks the share-and-earn screen opened on its earn page. The details block stays hidden. A tap
 * on share starts a chooser, and the wrapped send intent carries a text with the referral link of
 * the signed-in user 1005.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.view.View
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Mat_Share_EarnTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun shareAndEarnSharesTheUsersMessage() {
        Mat_SharedPreference().putString(ctx, "user_id", "1005")
        val earn = Robolectric.buildActivity(Mat_Share_Earn::class.java, Intent(ctx, Mat_Share_Earn::class.java).putExtra("page", "earn"))
            .setup().get()
        assertEquals(View.GONE, earn.findViewById<View>(R.id.earn_details).visibility)
        earn.findViewById<View>(R.id.share_earn).performClick()
        // The chooser is recorded only after the tap's work runs on the looper, so the loop waits
        // for it. The actual send intent is wrapped in the chooser's EXTRA_INTENT.
        app.until { shadowOf(earn).peekNextStartedActivity() != null }
        val shared = shadowOf(earn).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("pages/about.php?ref=1005"))
    }
}
