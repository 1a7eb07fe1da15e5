/*
 * Opens a full-screen WebView on the URL from the intent and hides the loading overlay when a page
 * finishes. Subclasses such as Mat_Bank_Activity reuse it unchanged, so the extras decide
 * everything shown.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

/**
 * A web page screen: the page at the "link" extra (the user's payment history), titled by the
 * "tit" extra or the app's name.
 */
open class Mat_Payment_Details : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the page out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_common_web)
        // Without a tit extra, the title falls back to the app name string.
        title = intent.getStringExtra("tit") ?: getString(R.string.app_name_tamil)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val center_avi_lay = findViewById<View>(R.id.center_avi_lay)
        webView = findViewById(R.id.common_web)
        Mat_Utils.web_settings(webView, this)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                center_avi_lay.visibility = View.GONE
            }
        }
        // A missing link becomes the text "null" and is loaded as such.
        webView.loadUrl("" + intent.getStringExtra("link"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen; the event still goes on to the superclass.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
