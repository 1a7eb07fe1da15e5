/*
 * Shows one stored notification by its id. The row is marked read before it is read back. Its
 * mat_msg and mat_bm columns become the message and title, and both stay empty when no row
 * matches. The title is URL-decoded for the toolbar, and the WebView hands every link it would
 * follow to an outside app instead.
 */
package brinoria.matrimony_lib.Activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.net.URLDecoder

import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

/**
 * One stored notification opened from Mat_Noti_Fragment (extra "id"), the library's twin of the
 * host's ST_Activity: the row is marked read, its title shown and its message loaded as a page when
 * it is a link, else as HTML. Links in it open in the app that handles them.
 */
class Mat_ST_Activity : AppCompatActivity() {
    lateinit var web: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_st_lay)
        val id = "" + intent.getStringExtra("id")
        // Marked read first, whether or not the row is found afterwards.
        Mat_Utils.noti_read(this, id)
        var message = ""
        var title = ""
        // use closes the cursor even if reading a column throws.
        Mat_Utils.noti_value(this, id).use {
            if (it.moveToFirst()) {
                message = "" + it.getString(it.getColumnIndexOrThrow("mat_msg"))
                title = "" + it.getString(it.getColumnIndexOrThrow("mat_bm"))
            }
        }
        // Decoding turns "%20" or "+" into spaces, so "Hi%20all" shows as "Hi all". A stray "%"
        // makes URLDecoder throw IllegalArgumentException.
        findViewById<TextView>(R.id.tool_titil).text = URLDecoder.decode(title, "UTF-8")
        val center_avi_lay = findViewById<View>(R.id.center_avi_lay)
        web = findViewById(R.id.web)
        web.settings.javaScriptEnabled = true
        // Consuming long presses suppresses the WebView's text selection menu.
        web.setOnLongClickListener { true }
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                // Returning true stops the WebView from loading the link itself, even when no app
                // handles it.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                center_avi_lay.visibility = View.GONE
            }
        }
        // Anything starting with http, https included, loads as a page. Other text is wrapped in a
        // body and drawn as HTML.
        if (message.startsWith("http")) {
            web.loadUrl(message)
        } else {
            web.loadDataWithBaseURL("", "<html><body>$message</body></html>", "text/html", "utf-8", null)
        }
        findViewById<TextView>(R.id.noti_txt).setOnClickListener { finish() }
    }
}
