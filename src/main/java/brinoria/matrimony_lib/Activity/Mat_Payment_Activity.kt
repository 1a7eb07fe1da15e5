/*
 * Hosts a payment web page in a WebView and completes plan purchases that the page starts.
 * JavaScript on the page calls the injected "Android" bridge. call_payment either opens an
 * external browser for RazrpayPayement links, or fetches order details and starts a Paytm SDK
 * transaction. Payment_status reports the page's own result. Every success path confirms the
 * payment with the server or SDK, sets "pay" flags in Mat_SharedPreference, and marks the plan
 * live on the first Mat_Match_List_New fragment. The extras "link" and "what" must be present in
 * onCreate, because later steps unwrap what, reload and response_order_id with !!.
 */
package brinoria.matrimony_lib.Activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.app.ActivityCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Inisiat
import brinoria.matrimony_lib.Model.Mat_Payment_Verify
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Payment_Activity : AppCompatActivity() {

    /**
     * Set when the custom-tabs service for the com.android.chrome package connects in onCreate,
     * and cleared when it disconnects.
     */
    private var customTabsClient: CustomTabsClient? = null
    /**
     * Set to true only by the RazrpayPayement branch of call_payment and never reset, so every
     * onResume after that calls call_server.
     */
    private var isCustomTabOpened: Boolean = false

    /**
     * main_link is the page loaded at start. reload keeps the last URL the page passed to
     * call_payment. response_link and response_order_id keep the URL and order id of the current
     * Paytm order, and onActivityResult and the failure check read them back.
     */
    var main_link: String? = null
    var reload: String? = null
    var response_link: String? = null
    var response_order_id: String? = null
    /**
     * Picks which preference flag a success sets: "0" and "3" set pay, "1" sets pay_interest and
     * "2" sets pay_photo.
     */
    var what: String? = null
    var sp: Mat_SharedPreference? = null

    lateinit var webView: WebView
    lateinit var center_avi_lay: RelativeLayout
    lateinit var retry: TextView

    companion object {
        @JvmField
        var fa: Activity? = null
    }

    /**
     * Registered under the name "Android" in onCreate, so the page's script calls these methods as
     * Android.Payment_status(...) and Android.call_payment(...).
     */
    private inner class WebAppInterface(payment_activity: Mat_Payment_Activity) {
        var context: Context = payment_activity

        @JavascriptInterface
        fun Payment_status(status: String, close: String) {

            // A success returns early, so close is ignored, and call_server later finishes the
            // activity.
            if (status == "TXN_SUCCESS") {

                // The plan is unlocked only after the server confirms the payment.
                runOnUiThread { call_server() }
                return

            } else if (status == "TXN_FAILURE") {
                // A failure shows retry and then still falls through to the close check. With
                // close "yes" the activity finishes, otherwise retry is set visible a second time.
                runOnUiThread { retry.visibility = View.VISIBLE }
            }

            if (close == "yes") {
                finish()
            } else {
                runOnUiThread { retry.visibility = View.VISIBLE }
            }

        }

        @JavascriptInterface
        fun call_payment(urls: String) {
            println("oooo --qqww  $urls")
            reload = urls
            // Links for this gateway open outside the app. Setting the flag makes the next
            // onResume ask the server for the result.
            if (urls.contains("RazrpayPayement")) {
                isCustomTabOpened = true
                // Prefers the com.android.chrome package when it is installed. NO_HISTORY keeps
                // that page off the back stack once the user leaves it. Otherwise any app that can
                // view the URL is used.
                if (Mat_Utils.appInstalledOrNot(this@Mat_Payment_Activity, "com.android.chrome")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(urls)
                    intent.setPackage("com.android.chrome")
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    startActivity(intent)
                } else {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(urls)
                    startActivity(i)

                }
            } else {
                if (Mat_Utils.isNetworkAvailable(this@Mat_Payment_Activity)) {
                    var xx1: String
                    xx1 = if (urls.contains("telugu")) {
                        urls.replace("https://portal.example/telugu/", "")
                    } else {
                        urls.replace("https://portal.example/", "")
                    }

                    val apiService: Get_Details_Api = Mat_ServerInstance.get_pay_details()!!.create(Get_Details_Api::class.java)
                    Log.e("url", xx1)
                    val call = apiService.get_payment_inisiat("" + xx1)

                    call.enqueue(object : Callback<List<Mat_Get_Payment_Inisiat>> {
                        override fun onResponse(call: Call<List<Mat_Get_Payment_Inisiat>>, response: Response<List<Mat_Get_Payment_Inisiat>>) {
                            Log.e("Response", Gson().toJson(response.body()))

                            // Only the first list element is used. An empty list, a missing field
                            // or any SDK exception ends in the empty catch, with no message to the
                            // user.
                            if (response.body() != null) {
                                try {
                                    // Prefixing paytmId with an empty string turns it into a
                                    // String, whatever its declared type.
                                    val mPaytm = PaytmOrder(response.body()!![0].orderid, "" + response.body()!![0].paytmId, response.body()!![0].token, response.body()!![0].amount, response.body()!![0].response_url)

                                    // Stores the link and order id now, because onActivityResult
                                    // and the failure check run after this callback has returned.
                                    response_link = reload
                                    response_order_id = response.body()!![0].orderid
                                    val transactionManager = TransactionManager(mPaytm, object : PaytmPaymentTransactionCallback {
                                        override fun onTransactionResponse(bundle: Bundle?) {
                                            // Success updates the same preferences and fragment as
                                            // call_server. For what "1", pay_interest becomes yes,
                                            // then the following line also sets pay to yes.
                                            if (bundle?.getString("STATUS") == "TXN_SUCCESS") {
                                                if (what != null) {
                                                    when (what) {
                                                        "0" -> sp!!.putString(this@Mat_Payment_Activity, "pay", "yes")
                                                        "1" -> sp!!.putString(this@Mat_Payment_Activity, "pay_interest", "yes")
                                                        "2" -> sp!!.putString(this@Mat_Payment_Activity, "pay_photo", "yes")
                                                        "3" -> sp!!.putString(this@Mat_Payment_Activity, "pay", "yes")
                                                    }
                                                }
                                                sp!!.putString(this@Mat_Payment_Activity, "pay", "yes")
                                                // Assumes Mat_Match_List_New.get_fragments holds at
                                                // least one fragment. Both setters receive "1".
                                                Mat_Match_List_New.get_fragments.get(0).setLivePlan("1")
                                                Mat_Match_List_New.get_fragments.get(0).setPlan_available("1")
                                            }
                                            if (bundle?.getString("STATUS") == "TXN_FAILURE") {
                                                // On failure the result is checked again by
                                                // Mat_Utils.payment_server_verify, using the stored
                                                // link, order id and what.
                                                Mat_Utils.payment_server_verify(this@Mat_Payment_Activity, reload!!, response_order_id!!, what!!)
                                            }
                                        }

                                        override fun networkNotAvailable() {
                                            Log.e("get22222222", "networkNotAvailable")
                                            // Sets a shared flag in Mat_Utils that other code can
                                            // read to learn the SDK had no network.
                                            Mat_Utils.check_internet_available = true
                                        }

                                        override fun onErrorProceed(s: String?) {

                                            Log.e("get2222", "errt1>>" + s)
                                        }

                                        override fun clientAuthenticationFailed(s: String?) {
                                            Log.e("get2222", "errt2>>" + s)
                                        }

                                        override fun someUIErrorOccurred(s: String?) {
                                            Log.e("get2222", "errt3 >>$s")
                                        }

                                        override fun onErrorLoadingWebPage(i: Int, s: String?, s1: String?) {
                                            Log.e("get2222", "errt4 >>$s")
                                        }

                                        override fun onBackPressedCancelTransaction() {
                                            Log.e("get2222", "errt5 >>")
                                        }

                                        override fun onTransactionCancel(s: String?, bundle: Bundle?) {
                                            Log.e("get2222", "errt6 >>$s//$bundle")
                                        }
                                    })
                                    // The request code 10001 is the one onActivityResult checks
                                    // for the SDK's returned response.
                                    transactionManager.startTransaction(this@Mat_Payment_Activity, 10001)
                                } catch (ignored: Exception) {
                                }

                            }
                        }

                        // Only transport errors come here. A response with a null body is ignored
                        // without a message.
                        override fun onFailure(call: Call<List<Mat_Get_Payment_Inisiat>>, t: Throwable) {
                            Toasty.error(this@Mat_Payment_Activity, getString(R.string.some_think), Toast.LENGTH_LONG).show()
                        }
                    })
                } else {
                    Toasty.normal(this@Mat_Payment_Activity, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }


    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "StringFormatInvalid")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of the payment screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.mat_payment_account)
        sp = Mat_SharedPreference()
        val context: Context = this@Mat_Payment_Activity
        Mat_Utils.local_lang(context)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.app_name_tamil)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val bundle = intent.extras
        if (bundle != null) {
            // Calling toString on a missing extra gives the text "null", so both fields are
            // non-null whenever any extras bundle arrives.
            main_link = bundle.getString("link").toString()
            what = bundle.getString("what").toString()
        }
        fa = this@Mat_Payment_Activity
        // Binding the custom-tabs service and calling warmup lets the browser start its process
        // early, before a payment link is opened.
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                this@Mat_Payment_Activity.customTabsClient = customTabsClient
                this@Mat_Payment_Activity.customTabsClient?.warmup(0L)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                this@Mat_Payment_Activity.customTabsClient = null
            }
        })
        println("main link$main_link")


        webView = findViewById(R.id.load_pay)
        center_avi_lay = findViewById(R.id.center_avi_lay)
        retry = findViewById(R.id.retry)
        retry.visibility = View.GONE
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("" + main_link)
        // The bridge is attached after loadUrl is called, but before the page has finished
        // loading.
        webView.addJavascriptInterface(WebAppInterface(this@Mat_Payment_Activity), "Android")
        // Initial scale 1, together with overview mode and a wide viewport, makes the page fit the
        // screen width.
        webView.setInitialScale(1)
        webView.settings.loadWithOverviewMode = true

        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true


        // Replaces the WebView's default user agent with a fixed mobile browser string.
        webView.settings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; Pixel 4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.1234.5678 Mobile Safari/537.36");

        // History, form data and cache are cleared and caching is turned off, so every load
        // fetches fresh payment pages.
        webView.clearHistory()
        webView.clearFormData()
        webView.canGoBack()
        webView.clearCache(true);
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        Mat_Utils.web_settings(webView, context)

        // Consuming long presses stops the WebView's text selection and context actions.
        webView.setOnLongClickListener { _ -> true }


        // Retry goes back one page in the WebView and does nothing when there is no history.
        retry.setOnClickListener {
            if (webView.canGoBack())
                webView.goBack()
        }


        webView.webViewClient = object : WebViewClient() {
            // Returning true in every case means the WebView never navigates on its own. Ordinary
            // links are loaded explicitly through loadUrl, and nothing at all loads while offline.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                println("Url------ $url")
                if (Mat_Utils.isNetworkAvailable(this@Mat_Payment_Activity)) {
                    // URLs that contain "pay?" are handed to an outside app through a BROWSABLE
                    // view intent. If no app can take them, a toast is shown.
                    if (url!!.contains("pay?")) {
                        val i = Intent()
                        i.action = Intent.ACTION_VIEW
                        i.addCategory(Intent.CATEGORY_BROWSABLE)
                        i.data = Uri.parse(url)

                        try {
                            startActivity(i)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app can handle this link
                            Toasty.normal(this@Mat_Payment_Activity, "No application can handle this request.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        println("Url------11 $url")
                        view?.loadUrl(url)
                    }
                } else {
                    Toasty.normal(this@Mat_Payment_Activity, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }

            // The loading overlay appears when a page starts and is hidden in onPageFinished. The
            // isFinishing checks skip view changes while the activity is closing.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (Mat_Utils.isNetworkAvailable(this@Mat_Payment_Activity)) {
                    if (!isFinishing) {
                        center_avi_lay.visibility = View.VISIBLE
                    }
                } else {
                    Toasty.normal(this@Mat_Payment_Activity, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if (!isFinishing) {
                    center_avi_lay.visibility = View.GONE
                }

            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            // One request code, 1, is used for both the audio and the camera requests.
            val MY_PERMISSIONS_RECORD_AUDIO = 1

            // Need to accept permissions to use the camera

            override fun onPermissionRequest(request: PermissionRequest) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return
                }
                // Only the first audio or video resource in the request leads to a runtime
                // permission request, after which the method returns.
                for (permission in request.resources) {
                    when (permission) {
                        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                            ActivityCompat.requestPermissions(this@Mat_Payment_Activity, arrayOf(Manifest.permission.RECORD_AUDIO), MY_PERMISSIONS_RECORD_AUDIO)
                            return
                        }
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                            ActivityCompat.requestPermissions(this@Mat_Payment_Activity, arrayOf(Manifest.permission.CAMERA), MY_PERMISSIONS_RECORD_AUDIO)
                            return
                        }
                    }
                }
            }
        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // After a recorded payment, where "pay" is "yes", Back closes the screen instead of
        // stepping back through the payment pages. Otherwise it moves back through WebView history
        // and closes when there is none.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (sp!!.getString(this@Mat_Payment_Activity, "pay") == "yes")
                finish()
            else if (webView.canGoBack())
                webView.goBack()
            else
                finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button always closes the screen.
        if (item.itemId == android.R.id.home) {
            if (sp!!.getString(this@Mat_Payment_Activity, "pay") == "yes")
                finish()
            else
                finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only the Paytm transaction started with code 10001 is handled. Its "response" extra
            // goes, as a one-item list, to Mat_Utils.upiPaymentDataOperation with the stored link,
            // order id and what.
            if (requestCode == 10001) {
                val DataResponse = data.getStringExtra("response")
                val array = ArrayList<String?>()
                array.add(DataResponse)
                Mat_Utils.upiPaymentDataOperation(this@Mat_Payment_Activity, array, sp!!, response_link!!, response_order_id!!, what!!);

            }
        }

    }


    override fun onResume() {
        super.onResume()

        // Logs a "Payment Plan Screen" view to Firebase Analytics each time the screen resumes.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this@Mat_Payment_Activity)
        Mat_Utils.Fire_base_Analatics(firebaseAnalytics, "Payment Plan Screen")

        // The first onResume runs before any custom tab has opened, so the server is asked only
        // once the flag is set.
        if (isCustomTabOpened()) {
            call_server()
        }
    }

    /**
     * Asks the server for this user's latest payment result and closes the screen. The progress
     * dialog stays up until the request returns.
     */
    private fun call_server() {

        Mat_Utils.showProgressDialog(this@Mat_Payment_Activity, resources.getString(R.string.loading), false)
        val apiService = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        val hashMap: HashMap<String, String> = HashMap()
        // Sends the action get_pay_response with the user_id stored in the preferences. A missing
        // user_id throws at the !! before any request is made.
        hashMap.put("action", "get_pay_response")
        hashMap.put("user_id", "" + sp!!.getString(this@Mat_Payment_Activity, "user_id")!!)
        val call = apiService.getPayment(hashMap)
        (call as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                Mat_Utils.progressDismiss()
                Log.e("Response", Gson().toJson(response.body()))
                if (response.body() != null) {
                    // The body is read as a list, and only the first entry's TXN_STATUS is
                    // checked. Only "TXN_SUCCESS" unlocks the plan, and every other status just
                    // finishes.
                    if ((response.body()!! as List<Mat_Payment_Verify>)[0].TXN_STATUS == "TXN_SUCCESS") {
                        if (what != null) {
                            when (what) {
                                "0" -> sp!!.putString(this@Mat_Payment_Activity, "pay", "yes")
                                "1" -> sp!!.putString(this@Mat_Payment_Activity, "pay_interest", "yes")
                                "2" -> sp!!.putString(this@Mat_Payment_Activity, "pay_photo", "yes")
                                "3" -> sp!!.putString(this@Mat_Payment_Activity, "pay", "yes")
                            }
                        }
                        sp!!.putString(this@Mat_Payment_Activity, "pay", "yes")
                        Mat_Match_List_New.get_fragments.get(0).setLivePlan("1")
                        Mat_Match_List_New.get_fragments.get(0).setPlan_available("1")
                        finish()
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }

            // On a network error the progress dialog is dismissed and a toast is shown, but the
            // activity stays open.
            override fun onFailure(call: Call<Any>, t: Throwable) {

                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Payment_Activity, R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun isCustomTabOpened(): Boolean {
        return isCustomTabOpened
    }

}
