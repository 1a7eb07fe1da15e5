/*
 * Shows one stored notification, chosen by the "idd" extra, in a WebView and turns link taps into
 * navigation. onCreate passes the id to Mat_Utils.noti_read and Mat_Utils.noti_value, reads the
 * message and title from the returned cursor, URL-decodes the title into the toolbar, and loads
 * the message either as a URL or as HTML wrapped in a styled page. The WebViewClient sorts each
 * tapped link. Links on the bridematch host set the go_to, user_id, actions, notis and clear_oo
 * fields and then call go_to_matrimony. Any other link opens in an external app. The close button
 * and the back gesture also end in go_to_matrimony, with all values empty.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils

import toasty.Toasty

class ST_Activity : AppCompatActivity() {
    private var lang_val = 0
    /**
     * Body of the notification, read from the "mat_msg" column; it holds either a URL or an HTML
     * fragment.
     */
    private var message = ""
    private lateinit var sharedPreference: SharedPreference
    var title : String = ""
    private lateinit var content_view: WebView
    private lateinit var btn_close: TextView
    var sp : Mat_SharedPreference= Mat_SharedPreference()

    /**
     * Stays 0 when the activity was started without extras.
     */
    private var idd =0

    /**
     * The next five fields are overwritten by shouldOverrideUrlLoading on each tap on a bridematch
     * link, just before go_to_matrimony reads them.
     */
    private var go_to = ""
    private var user_id = ""
    private var actions = ""
    private var notis = ""
    private var clear_oo = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_lay)
        sharedPreference = SharedPreference()
        content_view = findViewById(R.id.web)
        val bun = intent.extras
        if (bun != null) {
          // getInt returns 0 when the key is absent, so a missing extra looks up id "0".
          idd=  bun.getInt("idd")
        }
        System.out.println("------id $idd")
        Mat_Utils.noti_read(this, "$idd")

        // Returning true consumes every long press, so the WebView's own long-press handling never
        // starts.
        content_view.setOnLongClickListener { true }

        val c = Mat_Utils.noti_value(this, "$idd")
        // When there is no stored row, the cursor is closed and the activity finishes.
        if (!c.moveToFirst()) {
            c.close()
            finish()
            return
        }
        System.out.println("------id ${c.count}")
        message = c.getString(c.getColumnIndexOrThrow("mat_msg"))
        title = c.getString(c.getColumnIndexOrThrow("mat_bm"))
        c.close()
        findViewById<TextView>(R.id.tool_titil).let {
            try {
                // Decoding turns "%20" and "+" into spaces; UTF-8 is always available, so the
                // catch only rethrows the checked exception as an unchecked one.
                it.text = URLDecoder.decode(title, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
        }
        val webSettings: WebSettings = content_view.settings
        webSettings.javaScriptEnabled = true
        // Page header that sets a 20px base font size and declares a font face loaded from the
        // app's assets; the message becomes the page body.
        val fontstyle = "<!DOCTYPE html> <html><head><style> body { font-size:20px; } table { font-size:20px; <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> </head> <body ><br>"
        val data = fontstyle + message + "</body></html>"

        val truncated: String = if (message.length > 4) message.take(4) else ""
        if (truncated == "http") {
            content_view.loadUrl(message)
        } else {
            content_view.loadDataWithBaseURL("", data, "text/html", "utf-8", null)
        }
        content_view.webViewClient = object : WebViewClient() {
            // Returns true for every URL, so the WebView never navigates by itself and every
            // tapped link goes through this method.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // URL-matrimony
                if (url.contains("https://bridematch.example/")) {
                    if (Mat_Utils.isNetworkAvailable(this@ST_Activity)) {
                        // The first matching branch wins, so a URL that contains both
                        // "upload_photo" and "step-" takes the upload_photo branch. Examples:
                        // ".../telugu/step-2.html" gives actions "step-2", ".../tab_3.html" gives
                        // "tab-3", and ".../net/frag_x.html" gives "frag_x". If a delimiter is
                        // missing, substringAfter returns the whole string.
                        when {
                            url.contains("upload_photo") -> {
                                go_to = ""
                                user_id = ""
                                actions = ""
                                notis = ""
                                clear_oo = "yes"
                            }
                            url.contains("photo_upload_fragment") -> {
                                go_to = ""
                                user_id = ""
                                actions = "step-4"
                                notis = ""
                                clear_oo = "yes"
                            }
                            url.contains("step-") -> {
                                go_to = ""
                                user_id = ""
                                actions = url.substringAfter("telugu/").substringBefore(".html")
                                notis = ""
                                clear_oo = "yes"
                            }
                            url.contains("tab_") -> {
                                go_to = ""
                                user_id = ""
                                actions = "tab-" + url.substringAfter("tab_").substringBefore(".html")
                                notis = ""
                                clear_oo = "yes"
                            }
                            url.contains("profile.html") -> { // the user id follows the last '?'
                                // For "profile.html?123" the user id is "123"; with no "?",
                                // lastIndexOf gives -1 and the whole URL is used.
                                val user_id_ = url.substring(url.lastIndexOf("?") + 1)
                                go_to = ""
                                user_id = user_id_
                                actions = ""
                                notis = ""
                                clear_oo = "yes"
                            }
                            url.contains("plan_show") -> {
                                go_to = ""
                                user_id = ""
                                actions = "plan_show"
                                notis = ""
                                clear_oo = "yes"
                            }
                            url.contains("frag_") -> {
                                go_to = ""
                                user_id = ""
                                actions = url.substringAfter("net/").substringBefore(".html")
                                notis = ""
                                clear_oo = "yes"
                            }
                            else -> {
                                go_to = ""
                                user_id = ""
                                actions = ""
                                notis = ""
                                clear_oo = ""
                            }
                        }
                        go_to_matrimony(go_to, user_id, actions, notis, clear_oo)
                    } else {
                        // When offline, only a toast is shown; the tap is still consumed and the
                        // page stays where it is.
                        Toasty.normal(this@ST_Activity, brinoria.matrimony_lib.R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }

                } else {
                    if (Mat_Utils.isNetworkAvailable(this@ST_Activity)) {
                        try {
                            // Links to other hosts go to an external browsable handler; if no app
                            // can take them, the exception is only logged.
                            val i = Intent()
                            i.action = Intent.ACTION_VIEW
                            i.addCategory(Intent.CATEGORY_BROWSABLE)
                            i.data = Uri.parse(url)
                            startActivity(i)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toasty.normal(this@ST_Activity, brinoria.matrimony_lib.R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                try {
                    // A dialog is shown on every page start and dismissed in onPageFinished;
                    // failures from either call are logged, not thrown.
                    Utils.showProgressDialog(this@ST_Activity,"Loading please wait... ",true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                try {
                    Utils.progressDismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                super.onPageFinished(view, url)
            }

            // Load errors are ignored and nothing is shown to the user.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            }
        }

        btn_close = findViewById<TextView>(R.id.noti_txt).apply {
            setOnClickListener {
                finish()
                go_to_matrimony("", "", "", "", "")
            }
        }
        // Replaces the default back behaviour, so back always leads to the matrimony screen
        // instead of just closing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    go_to_matrimony("", "", "", "", "")
                }
            }
        )
    }

    /**
     * Applies the stored "mat_lang" locale first: "te" selects Telugu, "en" calls setLocale with
     * "", and any other value leaves the locale unchanged. Only go_to, user_id and actions are put
     * on the intent.
     */
    fun go_to_matrimony(go_to: String?, user_id: String?, actions: String?, noti_id: String?, clear: String) {
        if (sp.getString(this, "mat_lang") == "te") {
            Mat_Utils.setLocale(this, "te")
        } else if (sp.getString(this, "mat_lang") == "en") Mat_Utils.setLocale(this, "")

        val intent = Intent(this, Mat_Matrimony::class.java)
        intent.putExtra("go_to", go_to)
        intent.putExtra("user_id", user_id)
        intent.putExtra("action", actions)
        startActivity(intent)
        finish()
    }


}
