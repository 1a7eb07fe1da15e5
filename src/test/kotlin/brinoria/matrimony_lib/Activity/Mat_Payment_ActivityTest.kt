/*
 * Tests the payment web screens. `signedIn` runs before each test: it blocks the custom tabs
 * service, signs in user 1005 and puts one default `Mat_Get_Fragments` in `get_fragments` so index
 * 0 exists. `open()` starts the plan page the way home does and checks that the WebView loaded
 * that link. `page()` calls the WebView's "Android" JavaScript bridge by reflection, the way the
 * page's script would. The tests show that starting a payment creates an order but leaves the user
 * unpaid, and that a success status unlocks the plan only once the backend has marked the payment.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.webkit.WebView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Fragments
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Mat_Payment_ActivityTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()

    @Before
    fun signedIn() {
        // No browser here: its custom tabs service does not bind, as on a device without one.
        shadowOf(ctx).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        sp.putString(ctx, "user_id", "1005")
        // One empty entry is enough for code that reads or writes `get_fragments[0]`.
        Mat_Match_List_New.get_fragments = listOf(Mat_Get_Fragments())
    }

    /** The plan page as the home screen opens it ("what" 0). */
    private fun open(): Mat_Payment_Activity {
        val link = Mat_Utils.payment_URL + "plan/1/index.php?userid=1005&app_via=&show_pan=1&loadid=0&v_code=&langID=en&payment_version=2"
        val pay = Robolectric.buildActivity(Mat_Payment_Activity::class.java, Intent(ctx, Mat_Payment_Activity::class.java)
            .putExtra("what", "0").putExtra("link", link)).setup().get()
        // The link is loaded exactly as passed in the "link" extra.
        assertEquals(link, shadowOf(pay.webView).lastLoadedUrl)
        return pay
    }

    /** Calls the page's "Android" bridge as the plan page's script does. */
    private fun page(pay: Mat_Payment_Activity, method: String, vararg args: String) {
        val bridge = shadowOf(pay.findViewById<WebView>(R.id.load_pay)).getJavascriptInterface("Android")
        // The bridge's methods are found by name and made accessible before the call, so the
        // method name must be unique on the bridge class; the string arguments are passed in
        // order.
        bridge.javaClass.declaredMethods.first { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
    }

    @Test
    fun planPageOpensAndPaymentStaysUnpaid() {
        val pay = open()
        page(pay, "call_payment", "pay_init.php?userid=1005&planid=2")
        // With no browser to bind, the flow ends in the `some_think` toast, and the test waits for
        // it before reading the log.
        app.until { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.some_think) }
        // The order request is the last log entry that carries an "order" key, and its "planid"
        // comes from the path the page passed in.
        val order = app.backend.store.log.last { it["order"] != null }
        assertEquals("2", order["planid"])
        // The activity keeps the order id the server returned, for the status check later.
        assertEquals(order["order"], pay.response_order_id)
        assertFalse(app.backend.store.isPaid("1005"))
        assertNotEquals("yes", sp.getString(ctx, "pay"))
        assertFalse(pay.isFinishing)
    }

    /** A page reporting success unlocks nothing until the server has the payment. */
    @Test
    fun onlyTheServersPaymentUnlocksThePlan() {
        val pay = open()
        page(pay, "Payment_status", "TXN_SUCCESS", "no")
        // The page's success report alone still closes the screen, but "pay" is not set to "yes".
        app.until { pay.isFinishing }
        assertNotEquals("yes", sp.getString(ctx, "pay"))

        // After the backend marks 1005 as paid, a fresh screen reports the same status again.
        app.backend.store.markPaid("1005")
        val paid = open()
        page(paid, "Payment_status", "TXN_SUCCESS", "no")
        app.until { paid.isFinishing }
        assertEquals("yes", sp.getString(ctx, "pay"))
        // The unlock also sets `livePlan` to "1" on the shared first tab entry.
        assertEquals("1", Mat_Match_List_New.get_fragments[0].livePlan)
    }

    /** The UPI page loads its link and hands a pay link on it to the UPI app. */
    @Test
    fun upiPageHandsItsPayLinkToTheUpiApp() {
        val link = app.backend.url + "payment/upi.php?userid=1005"
        val upi = Robolectric.buildActivity(Mat_Payment_Second::class.java, Intent(ctx, Mat_Payment_Second::class.java).putExtra("link", link)
            .putExtra("data", "").putExtra("what", "0").putExtra("call_back", link).putExtra("orderId", "ORD1").putExtra("amount", "500")).setup().get()
        assertEquals(link, shadowOf(upi.webView).lastLoadedUrl)
        val pay = "gpay://upi/pay?pa=shop@upi&am=500"
        // Calling `shouldOverrideUrlLoading` directly stands in for the WebView navigating to a
        // "gpay" link.
        shadowOf(upi.webView).webViewClient.shouldOverrideUrlLoading(upi.webView, pay)
        // The UPI link is handed on unchanged as the data of an activity started for result.
        assertEquals(pay, shadowOf(upi).nextStartedActivityForResult.intent.dataString)
    }
}
