/*
 * Checks that the payment history screen loads its "link" extra and takes its title from "tit",
 * and that the bank screen loads its own link in the `common_web` WebView.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.webkit.WebView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page screens of the drawer: payment history and bank details. */
@RunWith(RobolectricTestRunner::class)
class Mat_Payment_DetailsTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun paymentHistoryAndBankPagesShowTheirLinks() {
        val history = app.backend.url + "payment/payment_details.php?userid=1005&langID=en"
        val payments = Robolectric.buildActivity(Mat_Payment_Details::class.java, Intent(ctx, Mat_Payment_Details::class.java)
            .putExtra("link", history).putExtra("tit", "Payments")).setup().get()
        assertEquals(history, shadowOf(payments.webView).lastLoadedUrl)
        // The activity title is the "tit" extra as passed.
        assertEquals("Payments", payments.title)
        val bank = app.backend.url + "pages/bank.php?langID=en&lib_v_code=16&userid=1005"
        val banks = Robolectric.buildActivity(Mat_Bank_Activity::class.java, Intent(ctx, Mat_Bank_Activity::class.java).putExtra("link", bank))
            .setup().get()
        // The bank screen is checked through the `common_web` view found by id.
        assertEquals(bank, shadowOf(banks.findViewById<WebView>(R.id.common_web)).lastLoadedUrl)
    }
}
