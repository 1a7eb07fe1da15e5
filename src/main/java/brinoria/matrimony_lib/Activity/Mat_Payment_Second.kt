/*
 * Hosts a payment web page in a WebView and turns the page's reports into local payment flags.
 * onCreate loads the link from the Intent extras, as a GET or as a POST with the form body. The
 * WebViewClient then routes dial links, map links and UPI app links out to other apps. The
 * JavaScript bridge, back key and toolbar home button all read or write pay_state, and they decide
 * whether to close this screen alone or also the Mat_Payment_Activity behind it. A UPI app that
 * returns without RESULT_OK leads to a POST to the callback URL, so the page can settle the order.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.firebase.analytics.FirebaseAnalytics

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils.Fire_base_Analatics
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.local_lang
import brinoria.matrimony_lib.Mat_Utils.web_settings
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Needs the extras "link", "data", "what", "call_back", "orderId" and "amount"; "what" picks which
 * purchase flag a successful payment sets.
 */
class Mat_Payment_Second : AppCompatActivity() {
    lateinit var webView: WebView
    lateinit var retry: TextView
    lateinit var center_avi_lay: RelativeLayout
    var main_link: String? = null
    var data: String? = null
    var call_back: String? = null
    var orderId: String? = null
    var amount: String? = null
    var pay_state: String? = null

    var sp: Mat_SharedPreference? = null

    var what: String? = null

    /**
     * Written by onPageStarted on the UI thread and read by the JavaScript bridge, which WebView
     * calls on its own background thread, so it is volatile.
     */
    @Volatile
    private var page_url: String? = null

    private fun isPaymentPage(): Boolean {
        val host = Uri.parse(page_url ?: return false).host ?: return false
        return listOf(main_link, call_back).any {
            host.equals(Uri.parse(it ?: "").host, ignoreCase = true)
        }
    }

    // When the UPI app does not report success, the transaction is posted back to the callback page
    private val activityResultLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Log.d("=====", "onActivityResult resultCode: " + result.resultCode)
        Log.d("=====", "onActivityResult data: " + result.data)


        // On success the app's reply is only logged and the page is left as it is; every other
        // result code takes the callback path below.
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            println("activityResult : " + data!!.getStringExtra("response"))
        } else {

            println("activityResult : Failed")

            try {
                // The body starts with "&". An orderId of "A 1" becomes
                // "&transactionId=A+1&merchantId=..." because both values are form-encoded as
                // UTF-8.
                val posyData = ("&transactionId=" + URLEncoder.encode(orderId.toString(), "UTF-8")
                        + "&merchantId=" + URLEncoder.encode("NITHRAONLINE", "UTF-8"))

                webView.postUrl(call_back.toString(), posyData.toByteArray())
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of the payment pages, and it blanks
        // this screen in the recent-apps view.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        local_lang(this@Mat_Payment_Second)
        setContentView(R.layout.mat_payment_account)

        // Stays "not" until the page reports a status, so the back and home handlers treat the
        // payment as unfinished.
        pay_state = "not"
        sp = Mat_SharedPreference()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.app_name_tamil)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        val bundle = intent.extras
        if (bundle != null) {
            main_link = bundle.getString("link").toString()
            data = bundle.getString("data").toString()
            what = bundle.getString("what").toString()
            call_back = bundle.getString("call_back").toString()
            orderId = bundle.getString("orderId").toString()
            amount = bundle.getString("amount").toString()
        }
        println("pay--- $main_link$data")
        center_avi_lay = findViewById(R.id.center_avi_lay)
        webView = findViewById(R.id.load_pay)
        retry = findViewById(R.id.retry)
        retry.setVisibility(View.GONE)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // An empty "data" extra means a plain GET of the link; any other value is sent as the raw
        // POST body to the link.
        if (data == "") {
            webView.loadUrl("" + main_link)
        } else {
            webView.postUrl(main_link!!, data!!.toByteArray())
        }
        // Exposes WebAppInterface to page scripts as window.Android, so the page can call
        // Android.Payment_status(status, close).
        webView.addJavascriptInterface(WebAppInterface(this@Mat_Payment_Second), "Android")

        // Scale 1 together with overview mode and a wide viewport makes a desktop-width page fit
        // the screen width.
        webView.setInitialScale(1)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10; Pixel 4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.1234.5678 Mobile Safari/537.36"
        // Clears history, form data and cache, and turns the cache off, so each payment page comes
        // fresh from the network and no earlier entries survive.
        webView.clearHistory()
        webView.clearFormData()
        webView.canGoBack()
        webView.clearCache(true)
        webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        web_settings(webView, this@Mat_Payment_Second)

        // Consuming long clicks suppresses text selection and the context menu on the payment
        // page.
        webView.setOnLongClickListener { true }
        webView.setWebViewClient(object : WebViewClient() {
            // Always returns true, so WebView never navigates by itself: every URL is either
            // handed to an app here or reloaded through view.loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (isNetworkAvailable(this@Mat_Payment_Second)) {

                    if (url!!.contains("tel:")) {
                        val st = url

                        // A link like "tel:111,222" splits into ["tel:111", "222"], and two or
                        // more entries show a chooser dialog instead of dialing directly.
                        val list = st.split("\\,".toRegex()).toTypedArray()
                        if (list.size > 1) {
                            val builder = AlertDialog.Builder(this@Mat_Payment_Second)
                            builder
                                .setTitle(R.string.choose_number)
                                .setItems(list) { dialog, which ->
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    // Only the first entry still carries "tel:", so later entries
                                    // such as "222" get the prefix added before dialing.
                                    val entry = list[which].trim()
                                    val number = Uri.parse(if (entry.startsWith("tel:")) entry else "tel:$entry")
                                    intent.setData(number)
                                    startActivity(intent)
                                }
                            val dialog = builder.create()
                            dialog.show()
                        } else {
                            val intent = Intent(Intent.ACTION_DIAL)
                            // With no comma the whole link, "tel:" included, is used as the dial
                            // URI.
                            val number = Uri.parse(list[0])
                            intent.setData(number)
                            startActivity(intent)
                        }
                    } else if (url.contains("https://maps.app.goo.gl/")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)

                        return true
                    } else if (url.startsWith("ppe://pay?pa")
                        || url.startsWith("paytmmp://pay?pa")
                        || url.startsWith("gpay://upi/pay?pa")
                    ) {
                        // The three UPI app schemes open through the result launcher, so this
                        // screen learns when the app returns.
                        try {
                            val intent = Intent()
                            intent.setAction(Intent.ACTION_VIEW)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.setData(Uri.parse(url))

                            activityResultLauncher.launch(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        println("url----$url")
                        // Any other URL is loaded in this same WebView, which fires onPageStarted
                        // and updates page_url.
                        view?.loadUrl(url)
                    }
                } else {
                    // When offline no link is followed at all; the toast is the only reaction, and
                    // true still blocks WebView's own loading.
                    Toasty.normal(
                        this@Mat_Payment_Second,
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Recorded before the page's scripts run, so a bridge call always checks against
                // the page that is loading now.
                page_url = url
                if (isNetworkAvailable(this@Mat_Payment_Second)) {
                    center_avi_lay.setVisibility(View.VISIBLE)
                } else {
                    Toasty.normal(this@Mat_Payment_Second, R.string.internet_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the loader shown in onPageStarted; an offline start never shows it, so
                // hiding it again is harmless.
                center_avi_lay.setVisibility(View.GONE)
            }
        })
    }

    private inner class WebAppInterface
        (payment_activity: Mat_Payment_Second) {
        var context: Context = payment_activity

        @JavascriptInterface
        fun Payment_status(status: String, close: String) {
            // Calls from pages on any other host are ignored, so pay_state and the stored flags
            // change only for the payment or callback site.
            if (!isPaymentPage()) {
                return
            }
            // Stores any status string; only "TXN_SUCCESS" and "TXN_FAILURE" are compared later.
            pay_state = status
            if (status == "TXN_SUCCESS") {
                if (what != null) {
                    // "0" and "3" set "pay", "1" sets "pay_interest" and "2" sets "pay_photo";
                    // unknown values set nothing extra here.
                    when (what) {
                        "0" ->
                            sp!!.putString(this@Mat_Payment_Second, "pay", "yes")

                        "1" ->
                            sp!!.putString(
                                this@Mat_Payment_Second,
                                "pay_interest",
                                "yes"
                            )

                        "2" ->
                            sp!!.putString(
                                this@Mat_Payment_Second,
                                "pay_photo",
                                "yes"
                            )

                        "3" ->
                            sp!!.putString(this@Mat_Payment_Second, "pay", "yes")
                    }
                }
                // "pay" is set on every success, whatever "what" holds, and then the first
                // match-list fragment is told a plan is live.
                sp!!.putString(this@Mat_Payment_Second, "pay", "yes")
                Mat_Match_List_New.get_fragments[0].setLivePlan("1")
                Mat_Match_List_New.get_fragments[0].setPlan_available("1")


                // Closes the payment activity behind this one, so going back after success skips
                // the plan selection screen.
                Mat_Payment_Activity.fa!!.finish()
            }
            // A close of "not" keeps the page open; "back" also finishes Mat_Payment_Activity; any
            // other value finishes only this screen.
            if (close != "not") {
                if (close == "back") {
                    Mat_Payment_Activity.fa!!.finish()
                }
                finish()
            }
        }
    }


    /**
     * Handles back on key-down and returns true, so WebView page history is never walked back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // After success the screen behind is closed too; after a failure or with no
                    // status, only this screen closes.
                    if (pay_state != null && pay_state == "TXN_SUCCESS") {
                        Mat_Payment_Activity.fa!!.finish()
                        finish()

                    } else if (pay_state != null && pay_state == "TXN_FAILURE") {
                        finish()
                    } else {
                        finish()
                    }
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }


    /**
     * Repeats the bridge's success bookkeeping for the toolbar home button, since pay_state may
     * hold "TXN_SUCCESS" while the page stays open with close "not".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            if (pay_state != null && pay_state == "TXN_SUCCESS") {
                if (what != null) {
                    when (what) {
                        "0" ->
                            sp!!.putString(this, "pay", "yes")

                        "1" ->
                            sp!!.putString(
                                this,
                                "pay_interest",
                                "yes"
                            )

                        "2" ->
                            sp!!.putString(
                                this,
                                "pay_photo",
                                "yes"
                            )

                        "3" ->
                            sp!!.putString(this, "pay", "yes")
                    }
                }
                sp!!.putString(this, "pay", "yes")
                Mat_Match_List_New.get_fragments[0].setLivePlan("1")
                Mat_Match_List_New.get_fragments[0].setPlan_available("1")

                Mat_Payment_Activity.fa!!.finish()
                finish()
            } else {
                if (pay_state != null && pay_state == "TXN_FAILURE") {
                    finish()
                } else {
                    finish()
                }
            }
        }
        // Runs even after finish(), so other menu items keep the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the screen to Firebase Analytics each time it comes to the foreground, including the
     * return from a UPI app.
     */
    override fun onResume() {
        super.onResume()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@Mat_Payment_Second)
        Fire_base_Analatics(mFirebaseAnalytics, "Payment Result Screen")
    }
}
