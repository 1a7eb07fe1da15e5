/*
 * Shows a remote testimonial page inside a WebView under a toolbar, taking its URL from the first
 * entry of Mat_Match_List_New.get_fragments. Screenshots are blocked, the app locale is re-applied
 * on create, resume and exit, and each resume logs a screen view to Firebase Analytics. Both the
 * toolbar up arrow and the back key finish the activity.
 */
package brinoria.matrimony_lib.Activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.firebase.analytics.FirebaseAnalytics

import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

class Mat_Testimonial : AppCompatActivity() {

    lateinit var webView: WebView
    var sp: Mat_SharedPreference? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // The locale is set before setContentView so the layout's strings inflate in the chosen
        // language.
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_payment_account)
        sp = Mat_SharedPreference()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.app_name_tamil)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        webView = findViewById(R.id.load_pay)

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // This needs get_fragments to hold at least one entry with a non-null testmonial;
        // otherwise the index or the !! throws.
        webView.loadUrl(Mat_Match_List_New.get_fragments[0].testmonial!!)

        // Zoom out to best fit the screen
        webView.setInitialScale(1)
        // Together with an initial scale of 1, overview mode and a wide viewport shrink the page
        // to fit the screen width.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Clearing history, form data and cache, and then using LOAD_NO_CACHE, makes the page load
        // from the network and not from a stored copy.
        webView.clearHistory()
        webView.clearFormData()
        webView.clearCache(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        Mat_Utils.web_settings(webView, this)
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener { true }

        // Download links are sent out as an ACTION_VIEW intent for another app to open, not saved
        // by the WebView.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            webView.context.startActivity(i)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Mat_Utils.local_lang(this)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        Mat_Utils.local_lang(this)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(mFirebaseAnalytics, "Testimonial Screen")

    }


    /**
     * This closes the screen directly and does not go back through the WebView's page history.
     */
    override fun onBackPressed() {
        Mat_Utils.local_lang(this)
        finish()
    }
}
