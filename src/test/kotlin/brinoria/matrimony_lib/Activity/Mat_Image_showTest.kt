/*
 * Robolectric tests of Mat_Image_show, the pager over a profile's photos or horoscope, and of how
 * its paid actions behave. User 1005, with no plan, is sent to Mat_Payment_Activity when calling
 * or sharing. Once the backend marks the user paid, the same taps dial the number or open a share
 * chooser. The second test drives the share-offer dialog on a device with no WhatsApp.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class Mat_Image_showTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() = Mat_SharedPreference().putString(ctx, "user_id", "1005")

    /** As a full profile view opens its photos ("") or horoscope ("ja") of profile 1002, its number masked ("Show"). */
    private fun open(via: String) = Robolectric.buildActivity(Mat_Image_show::class.java, Intent(ctx, Mat_Image_show::class.java)
        .putExtra("img", "[${app.backend.url}img/a.png, ${app.backend.url}img/b.png]").putExtra("name", "Sravani").putExtra("pos", 0)
        .putExtra("via", via).putExtra("loadid", "1002").putExtra("mob", "9000000002").putExtra("mob_one", "").putExtra("call_time", "1")
        .putExtra("call_time_message", "").putExtra("tag", "Show").putExtra("show", "yes").putExtra("age", "24")).setup().get()

    @Test
    fun callAndHoroscopeWaitForAPlan() {
        val photos = open("")
        // The img extra holds two URLs in bracketed, comma-separated list form, so the pager gets
        // two pages.
        assertEquals(2, photos.mPager.adapter!!.count)
        // With no plan, calling opens a dialog whose continue button leads to payment instead of
        // dialling.
        photos.findViewById<View>(R.id.line_call).performClick()
        app.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonedit_one)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.buttonContinue).performClick()
        val plan = shadowOf(photos).nextStartedActivity
        assertEquals(Mat_Payment_Activity::class.java.name, plan.component!!.className)
        // The plan link carries the signed-in id as userid, which @Before set to 1005.
        assertTrue(plan.getStringExtra("link")!!.startsWith(app.backend.url + "payment/plan/1/index.php?userid=1005"))

        val horoscope = open("ja")
        // On the horoscope screen, sharing is the paid action; the started screen is awaited
        // because the plan check replies asynchronously.
        horoscope.findViewById<View>(R.id.share).performClick()
        app.until { shadowOf(horoscope).peekNextStartedActivity() != null }
        assertEquals(Mat_Payment_Activity::class.java.name, shadowOf(horoscope).nextStartedActivity.component!!.className)

        // Only the backend changes here and neither screen is rebuilt, so each must ask again on
        // its next tap.
        app.backend.store.markPaid("1005")
        horoscope.findViewById<View>(R.id.share).performClick()
        app.until { shadowOf(horoscope).peekNextStartedActivity() != null }
        // Once paid, sharing wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(horoscope).nextStartedActivity.action)
        photos.findViewById<View>(R.id.line_call).performClick()
        app.until { shadowOf(photos).peekNextStartedActivity() != null }
        // Dials the unmasked number from the mob extra, not the masked form.
        assertEquals("tel:9000000002", shadowOf(photos).nextStartedActivity.dataString)
        // After the backend reports the plan, the paid state is kept locally under "pay".
        assertEquals("yes", Mat_SharedPreference().getString(ctx, "pay"))
    }

    /** Opened as the own profile screen does (no via, profile or call extras); a WhatsApp share offer falls back. */
    @Test
    fun withoutWhatsAppTheShareOfferFallsBack() {
        // Only img, name, pos, show and age are passed; via, loadid and the call extras are
        // absent.
        val photos = Robolectric.buildActivity(Mat_Image_show::class.java, Intent(ctx, Mat_Image_show::class.java)
            .putExtra("img", "[${app.backend.url}img/a.png]").putExtra("name", "Lakshmi").putExtra("pos", 0).putExtra("show", "no")
            .putExtra("age", "")).setup().get()
        photos.pay_dia_log_offer("Share to unlock", "Share", "Join me", "share")
        // Continuing tries a WhatsApp share; with no such app on the Robolectric device, a new
        // dialog shows the plan_whats_app message instead.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.buttonContinue).performClick()
        assertEquals(ctx.getString(R.string.plan_whats_app),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString())
    }
}
