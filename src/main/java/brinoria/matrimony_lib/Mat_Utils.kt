/*
 * Shared helpers, plus the library's few pieces of process-wide state. lang_code is sent with
 * every request and is overwritten by setLocale; progressDialog is the one progress dialog that
 * showProgressDialog replaces and all three dismiss names close. Requests go through
 * Mat_ServerInstance's Retrofit instance. fav_interest always answers its callback with at least
 * one row, and payment_server_verify turns a confirmed payment into preference flags. Each
 * notification helper opens the "matrimony" database and runs noti_table first, so
 * mat_notification and its added columns exist whichever helper runs first. filter_data_insert
 * reads the profile table of the same database.
 */
package brinoria.matrimony_lib

import android.app.Dialog
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The library's shared helpers: server addresses, language, manifest meta-data, dialogs, the
 * profile actions sent through fav_interest and the local notification and filter tables.
 */
object Mat_Utils {

    /**
     * Mat_SharedPreference has no fields, so one instance serves every method here.
     */
    private val sp = Mat_SharedPreference()

    /** Every server address is built from the "matrimony.server" setting (ends with "/"). */
    val SERVER_URL: String get() = System.getProperty("matrimony.server", "http://127.0.0.1:8080/")!!
    /**
     * BASE_URL, MASTER_URL, feed_back and jathagam all resolve to the same app/ path.
     */
    val BASE_URL: String get() = SERVER_URL + "app/"
    val MASTER_URL: String get() = SERVER_URL + "app/"
    val feed_back: String get() = SERVER_URL + "app/"
    val jathagam: String get() = SERVER_URL + "app/"
    val payment_URL: String get() = SERVER_URL + "payment/"
    /**
     * Ends at "userid=", so a caller appends the id directly.
     */
    val pament_URL: String get() = SERVER_URL + "payment/payment_details.php?userid="
    /** Registration uploads go to the same script as the other profile requests. */
    val URL_MAIN: String get() = BASE_URL + "mapi_v3.php"
    /**
     * These page addresses end in "?", so whatever a caller appends becomes the query string.
     */
    val URL_TC: String get() = SERVER_URL + "pages/terms.php?"
    val URL_FQA: String get() = SERVER_URL + "pages/faq.php?"
    val URL_SECURE: String get() = SERVER_URL + "pages/secure.php?"
    val URL_BANK: String get() = SERVER_URL + "pages/bank.php?"
    val URL_FRAN: String get() = SERVER_URL + "pages/franchise.php?"
    val URL_ABOUT: String get() = SERVER_URL + "pages/about.php?"
    val URL_IMPOTANT: String get() = SERVER_URL + "pages/important.php?"

    /** The langID sent with every request: "en", "ta" or "te", set by local_lang and setLocale. */
    @JvmField
    var lang_code = "en"

    fun getLang_code(): String = lang_code

    /**
     * Holds the dialog across calls so that callbacks from any screen can dismiss it. It keeps its
     * reference after dismissal; progressDismiss handles that by checking isShowing.
     */
    var progressDialog: Dialog? = null

    /** Set by the payment SDK's callback when it reports that the network was unavailable. */
    var check_internet_available = false

    /** A hook the host may set to hear of tab changes; nothing in the library sets it. */
    var homeListener: HomeListener? = null

    interface HomeListener {
        fun onSuccess(type: String, lang: String, id: String, title: String, value: String)
    }

    /**
     * The property's getter is renamed for the JVM because its default name, getTodaysDate, is
     * already taken by the function below.
     */
    @get:JvmName("todaysDate")
    val todaysDate: String get() = getTodaysDate()

    /**
     * Locale.ENGLISH keeps the digits and format fixed even after setLocale has changed the
     * default locale to Tamil or Telugu.
     */
    fun getTodaysDate(): String = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())

    // The twelve poruthams, in the order of the digits of the matching table's title.
    val porutham_tit = arrayOf(
        "தினப் பொருத்தம்", "கணப் பொருத்தம்", "மகேந்திரப் பொருத்தம்", "ஸ்த்ரீ தீர்க்கப் பொருத்தம்",
        "யோனிப் பொருத்தம்", "ராசிப் பொருத்தம்", "ராசி அதிபதி பொருத்தம்", "வசியப் பொருத்தம்",
        "ரஜ்ஜுப் பொருத்தம்", "வேதைப் பொருத்தம்", "நாடிப் பொருத்தம்", "விருட்சப் பொருத்தம்"
    )
    /**
     * porutham_item, porutham_tit_eng and porutham_item_eng hold twelve entries each, the same
     * count as porutham_tit.
     */
    val porutham_item = arrayOf(
        "தம்பதியரின் ஆரோக்கியம், நீண்ட ஆயுள்", "குண ஒற்றுமை", "புத்திர பாக்கியம், செல்வம்",
        "பெண்ணின் நலம், செழிப்பு", "உடல் ஒற்றுமை", "வம்ச விருத்தி", "ராசி அதிபதிகளின் நட்பு",
        "பரஸ்பர ஈர்ப்பு", "கணவனின் ஆயுள்", "துன்பங்களிலிருந்து விடுதலை", "குழந்தைகளின் ஆரோக்கியம்",
        "குடும்ப வளர்ச்சி"
    )
    val porutham_tit_eng = arrayOf(
        "Dina Porutham", "Gana Porutham", "Mahendra Porutham", "Stree Deergha Porutham",
        "Yoni Porutham", "Rasi Porutham", "Rasi Athipathi Porutham", "Vasya Porutham",
        "Rajju Porutham", "Vedha Porutham", "Nadi Porutham", "Virutcha Porutham"
    )
    val porutham_item_eng = arrayOf(
        "Health and long life of the couple", "Match of temperament", "Children and wealth",
        "Well-being and prosperity of the bride", "Physical compatibility", "Growth of the family line",
        "Friendship of the rasi lords", "Mutual attraction", "Long life of the husband",
        "Freedom from afflictions", "Health of the children", "Growth of the family"
    )

    /**
     * A null context or no active network gives false; otherwise the active network's isConnected
     * decides.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /** Applies the language saved in "mat_lang"; "en" or nothing means English. */
    fun local_lang(context: Context) {
        // Any other stored value, including the "" of a missing key, falls to the English branch.
        // setLocale therefore only ever receives "te", "ta" or "" from here.
        when (sp.getString(context, "mat_lang")) {
            "te" -> setLocale(context, "te")
            "ta" -> setLocale(context, "ta")
            else -> setLocale(context, "")
        }
    }

    /** An empty code selects English. */
    fun setLocale(context: Context, code: String) {
        // Example: code "ta" sets lang_code to "ta", makes Tamil the default locale and updates
        // the context's resources. Later getString calls then return Tamil text, while views
        // already inflated keep their old text.
        lang_code = if (code == "") "en" else code
        val locale = Locale(lang_code)
        // Locale.setDefault affects the whole process, which is why the date helpers here pass
        // Locale.ENGLISH explicitly.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    // Reads a value of the host's <application> meta-data; "" when absent.
    private fun meta_data(context: Context, key: String): String = try {
        // metaData is null when the application declares none. toString lets numeric or boolean
        // values come back as text.
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The app_via value sent with every request. */
    fun getOtherAppContentFromMetaData(context: Context): String =
        meta_data(context, "brinoria.matrimony_lib.OTHER_APP_CONTENT")

    /** The package name used for the store page. */
    fun getOtherAppPackageFromMetaData(context: Context): String =
        meta_data(context, "brinoria.matrimony_lib.OTHER_APP_PACKAGE")

    /** The type sent with feedback. */
    fun getOtherAppFeedFromMetaData(context: Context): String =
        meta_data(context, "brinoria.matrimony_lib.OTHER_APP_FEED")

    /** The host's main activity, named by the MAIN_CLASS meta-data; null when it is missing. */
    fun main_activity(context: Context): Class<*>? = try {
        // A missing or unknown class name throws ClassNotFoundException, which is caught below and
        // returned as null.
        Class.forName(meta_data(context, "brinoria.matrimony_lib.MAIN_CLASS"))
    } catch (e: ClassNotFoundException) {
        null
    }

    fun showProgressDialog(context: Context, message: String, isCancelable: Boolean) {
        // Closes any dialog still showing before the field is overwritten. Otherwise the old
        // dialog would stay on screen with no reference left to dismiss it.
        progressDismiss()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.mat_progress_dialog, null)
        progressDialog = Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        progressDialog!!.setContentView(dialogView)
        // A transparent window background lets only the inflated layout's own shape show.
        progressDialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A touch outside never closes it; the back key closes it only when isCancelable is true.
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(isCancelable)
        progressDialog!!.findViewById<TextView>(R.id.progress_message).text = message
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    fun progressDismiss() {
        // Does nothing when no dialog was ever shown or it is already closed. An exception thrown
        // by dismiss, such as when the dialog's window is already gone, is swallowed, so a late
        // callback carries on.
        if (progressDialog != null && progressDialog!!.isShowing) {
            try {
                progressDialog!!.dismiss()
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * hideProgressDialog and dismissProgressDialog are other names for progressDismiss and act on
     * the same tracked dialog.
     */
    fun hideProgressDialog() = progressDismiss()

    fun dismissProgressDialog() = progressDismiss()

    fun Fire_base_Analatics(firebaseAnalytics: FirebaseAnalytics?, screen: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen)
        // With a null instance nothing is logged; otherwise a screen_view event carries the screen
        // name.
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /** The asset font of the sort sheet. */
    fun getFonts(context: Context): String = "baamini.ttf"

    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view attached to the window will do, since only its window token is used.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Manufacturer, model, brand and product are joined by "-" in that order.
     */
    fun getDeviceName(): String = Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.BRAND + "-" + Build.PRODUCT

    /** True when the package is installed. */
    fun appInstalledOrNot(context: Context, uri: String): Boolean = try {
        // Only whether getPackageInfo throws matters; the info it returns is discarded.
        context.packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** "2024-01-05 18:30:00" becomes "05-01-2024 06:30 PM"; other text is returned as it is. */
    fun date_formate(date: String): String = try {
        // The input is parsed with the 24-hour pattern and written with the 12-hour one plus its
        // AM/PM marker, both under Locale.ENGLISH.
        SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH)
            .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date)!!)
    } catch (e: Exception) {
        date
    }

    /** A list's text "[1, 2]" becomes "1,2". */
    fun remove_array(remove_str: String): String =
        remove_str.substring(1, remove_str.length - 1).replace(" ", "")

    fun createSpinAdapter(context: Context, list: List<String>): ArrayAdapter<String> =
        ArrayAdapter(context, R.layout.mat_spinner_item, list)

    /**
     * These two platform layouts give rows with a single-choice and a multiple-choice check mark.
     */
    fun createSpinOneAdapter(context: Context, list: List<String>): ArrayAdapter<String> =
        ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, list)

    fun createDataAdapter(context: Context, list: List<String>): ArrayAdapter<String> =
        ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, list)

    fun web_settings(webView: WebView, context: Context) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // Text zoom follows the system font scale: a fontScale of 1.5 gives 150. Overview mode
        // together with a wide viewport fits the page's width to the screen.
        settings.textZoom = (100 * context.resources.configuration.fontScale).toInt()
    }

    /** Shows a web page in a full-screen dialog, with the loader until the page has loaded. */
    fun loadUrlInWebViewprivacy(url: String, context: Context) {
        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        dialog.setContentView(R.layout.mat_common_web)
        val loader = dialog.findViewById<View>(R.id.center_avi_lay)
        val webView = dialog.findViewById<WebView>(R.id.common_web)
        web_settings(webView, context)
        // Setting a WebViewClient also keeps followed links inside this WebView. onPageFinished
        // may run more than once, and each run only hides the loader again.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loader.visibility = View.GONE
            }
        }
        webView.loadUrl(url)
        dialog.show()
    }

    /**
     * Same dialog as loadUrlInWebViewprivacy, under another name.
     */
    fun loadUrlInfranchies(url: String, context: Context) = loadUrlInWebViewprivacy(url, context)

    /** Dials the number, or lets the user pick one of comma-separated numbers. */
    fun call_number(numbers: String, context: Context) {
        // Example: "12,34" shows a chooser listing "12" and "34" and dials the one tapped, while
        // "12" dials at once. Parts are not trimmed, so "12, 34" offers " 34" with its leading
        // space.
        val split = numbers.split(",").toTypedArray()
        if (split.size > 1) {
            AlertDialog.Builder(context).setTitle(R.string.choose_number)
                .setItems(split) { _, which -> dial(context, split[which]) }.create().show()
        } else {
            dial(context, split[0])
        }
    }

    private fun dial(context: Context, number: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    /** Opens a WhatsApp chat with the number, the text filled in. */
    fun share_whatsapp(mobile: String, text: String?, context: Context) {
        // Uri.encode escapes spaces and & in the text so they cannot break the query, and a null
        // text sends an empty one. The number goes in as given.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=$mobile&text=" + Uri.encode(text ?: "")))
        context.startActivity(intent)
    }

    /** Saves the image at url as <name>.jpg in Pictures/Brinoria_Matrimony. */
    fun download_image(url: String, name: String, context: Context) {
        val request = DownloadManager.Request(Uri.parse(url))
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "Brinoria_Matrimony/$name.jpg")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** Copies the picked image into the app's folder and keeps its path under the preference key. */
    fun img_save(data: Uri?, folder: String, key: String, context: Context) {
        // A null uri or a null stream returns at once, leaving the files and the stored path
        // unchanged.
        val input = context.contentResolver.openInputStream(data ?: return) ?: return
        val dir = File(context.filesDir, folder)
        dir.mkdirs()
        // Named by the current time, so each call makes a new file and earlier files stay in the
        // folder.
        val file = File(dir, "" + System.currentTimeMillis() + ".jpg")
        // use closes both streams even if the copy throws; in that case the exception leaves
        // before the path is stored.
        input.use { file.outputStream().use { out -> it.copyTo(out) } }
        sp.putString(context, key, file.absolutePath)
    }

    fun getCircularBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        // Example: a 200 by 100 bitmap gives size 100, left 50 and top 0, so the middle 100 by 100
        // square is copied into the circle.
        val size = Math.min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // The circle is drawn first. SRC_IN then keeps the bitmap's pixels only where the circle
        // has painted, so the corners stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val left = (bitmap.width - size) / 2
        val top = (bitmap.height - size) / 2
        canvas.drawBitmap(bitmap, Rect(left, top, left + size, top + size), Rect(0, 0, size, size), paint)
        return output
    }

    /**
     * Sends a profile action: action, the acting user, the profile id under idKey ("fid", "rid" or
     * "hideid") and the favourite note. The reply goes to callback; a failed request hands it one
     * entry without a status, so the caller's error branch runs.
     */
    fun fav_interest(context: Context, action: String, idKey: String, id: String, note: String, callback: CustomCallback) {
        val map = HashMap<String, String>()
        map["action"] = action
        map["user_id"] = sp.getString(context, "user_id")
        map[idKey] = id
        map["fav_notes"] = note
        // lang_code is read when the request is built, so the language last set by setLocale goes
        // with it.
        Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).getVerify(
            16, lang_code, sp.getString(context, "v_code"), getOtherAppContentFromMetaData(context), map
        ).enqueue(object : Callback<List<Mat_Delete_Report_Verify?>?> {
            override fun onResponse(call: Call<List<Mat_Delete_Report_Verify?>?>, response: Response<List<Mat_Delete_Report_Verify?>?>) {
                val body = response.body()?.filterNotNull()
                // A null body, an empty list or a list of only nulls all become one row with no
                // status. Callers reading value[0] therefore never receive an empty list.
                callback.onSucess(if (body.isNullOrEmpty()) listOf(Mat_Delete_Report_Verify()) else body)
            }

            override fun onFailure(call: Call<List<Mat_Delete_Report_Verify?>?>, t: Throwable) {
                callback.onSucess(listOf(Mat_Delete_Report_Verify()))
            }
        })
    }

    // The plan page for the current user; what tells the payment screen which access to unlock.
    private fun plan_page(context: Context, link: String, what: String) {
        // The payment activity is named by a string, so the compiler does not check it; if the
        // class is renamed, startActivity fails at run time.
        val intent = Intent().setClassName(context, "brinoria.matrimony_lib.Activity.Mat_Payment_Activity")
        intent.putExtra("what", what)
        intent.putExtra("link", link)
        context.startActivity(intent)
    }

    /**
     * Example: user_id 42, v_code 7 and mat_lang ta give a query of userid=42, then app_via,
     * show_pan=1, loadid=0, v_code=7, langID=ta and payment_version=2. langID comes from the
     * stored mat_lang rather than lang_code, so it is empty when no language was saved.
     */
    private fun plan_link(context: Context): String =
        payment_URL + "plan/1/index.php?userid=" + sp.getString(context, "user_id") + "&app_via=" +
                getOtherAppContentFromMetaData(context) + "&show_pan=1&loadid=0&v_code=" +
                sp.getString(context, "v_code") + "&langID=" + sp.getString(context, "mat_lang") + "&payment_version=2"

    // The alert dialog shared by the pay dialogs; ok runs on the main button.
    private fun alert_dialog(context: Context, message: String, button: String, cancel: Boolean, ok: (Dialog) -> Unit) {
        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.findViewById<TextView>(R.id.note_title).text = context.resources.getString(R.string.alert)
        dialog.findViewById<TextView>(R.id.message).text = message
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        buttonContinue.text = button
        // ok receives the dialog, so each action decides when to dismiss it; the pay dialogs here
        // dismiss it before opening the plan page.
        buttonContinue.setOnClickListener { ok(dialog) }
        // With cancel false, the whole card around the second button is hidden, leaving a single
        // button. The dialog can still be closed with the back key.
        if (cancel) {
            val buttonCancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
            buttonCancel.text = context.resources.getString(R.string.cancel)
            buttonCancel.setOnClickListener { dialog.dismiss() }
        } else {
            dialog.findViewById<CardView>(R.id.card_edit).visibility = View.GONE
        }
        dialog.show()
    }

    /** A plan is needed: "1" for interests, "2" for photo requests, "3" for any other access. */
    fun pay_dia(context: Context, type: String) {
        // The type also goes to the payment page as what. payment_server_verify maps the same
        // codes: "1" to pay_interest and "2" to pay_photo.
        val message = when (type) {
            "1" -> R.string.choose_plan_msg
            "2" -> R.string.choose_plan_msg_one
            else -> R.string.choose_plan_msg_two
        }
        alert_dialog(context, context.resources.getString(message), context.resources.getString(R.string.choose_plan), true) {
            it.dismiss()
            plan_page(context, plan_link(context), type)
        }
    }

    /** Offers the payment page the server named for this access. */
    fun pay_dia_one(context: Context, paylink: String?) {
        alert_dialog(context, context.resources.getString(R.string.choose_plan_msg), context.resources.getString(R.string.choose_plan), true) {
            it.dismiss()
            // what "0" matches neither code in payment_server_verify, so a success there sets only
            // the general flags.
            plan_page(context, "" + paylink, "0")
        }
    }

    /** WhatsApp is not installed. */
    fun pay_dia_whatsapp(context: Context) {
        alert_dialog(context, context.resources.getString(R.string.plan_whats_app), context.resources.getString(R.string.ok), false) {
            it.dismiss()
        }
    }

    /** Asks the server for the state of the order; a success unlocks the access that was paid for. */
    fun payment_server_verify(activity: android.app.Activity, link: String, orderId: String, what: String) {
        val map = HashMap<String, String>()
        map["action"] = "get_pay_response"
        map["user_id"] = sp.getString(activity, "user_id")
        map["order_id"] = orderId
        Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).getPayment(map)
            .enqueue(object : Callback<List<brinoria.matrimony_lib.Model.Mat_Payment_Verify>?> {
                override fun onResponse(
                    call: Call<List<brinoria.matrimony_lib.Model.Mat_Payment_Verify>?>,
                    response: Response<List<brinoria.matrimony_lib.Model.Mat_Payment_Verify>?>
                ) {
                    // Only the first row is read, and only the exact text TXN_SUCCESS counts. A
                    // null body or an empty list goes to the toast.
                    if (response.body()?.firstOrNull()?.TXN_STATUS == "TXN_SUCCESS") {
                        // Example: what "2" sets pay_photo. Every success also sets pay and
                        // profile_reload_main, whatever the code.
                        when (what) {
                            "1" -> sp.putString(activity, "pay_interest", "yes")
                            "2" -> sp.putString(activity, "pay_photo", "yes")
                        }
                        sp.putString(activity, "pay", "yes")
                        sp.putString(activity, "profile_reload_main", "yes")
                        // Finishes the calling activity only on success; a failure leaves it open
                        // and shows a toast.
                        activity.finish()
                    } else {
                        android.widget.Toast.makeText(activity, R.string.some_think, android.widget.Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<List<brinoria.matrimony_lib.Model.Mat_Payment_Verify>?>, t: Throwable) {
                    android.widget.Toast.makeText(activity, R.string.some_think, android.widget.Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** Reads a UPI app's reply ("txnId=..&Status=SUCCESS&.."); a success is confirmed with the server. */
    fun upiPaymentDataOperation(
        activity: android.app.Activity, data: ArrayList<String?>, sp: Mat_SharedPreference, link: String, orderId: String, what: String
    ) {
        var status = ""
        // Only the first reply string is read, split on & and then on =. Example:
        // "txnId=9&Status=SUCCESS" sets status to "success". The key is matched ignoring case, a
        // part without = is skipped, and a later Status part overrides an earlier one.
        for (part in (data.firstOrNull() ?: "").split("&")) {
            val pair = part.split("=")
            if (pair.size >= 2 && pair[0].equals("Status", ignoreCase = true)) status = pair[1].lowercase()
        }
        if (status == "success") {
            payment_server_verify(activity, link, orderId, what)
        } else {
            android.widget.Toast.makeText(activity, R.string.some_think, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    private fun database(context: Context): SQLiteDatabase =
        context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)

    // The notification table as Mat_Matrimony.tables_create makes it, plus the Telugu columns that
    // Mat_Noti_Fragment reads. main_user_id is added under tables_create's own flag.
    private fun noti_table(db: SQLiteDatabase, context: Context) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so an existing table gets
        // new columns only through the checks below.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS mat_notification (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "mat_tit VARCHAR,mat_tit_ta VARCHAR,mat_msg VARCHAR,mat_msg_ta VARCHAR,date VARCHAR,time VARCHAR," +
                    "isshow INT(4) default 0,mat_bm VARCHAR,mat_bm_ta VARCHAR,goto VARCHAR,user_id VARCHAR,actions VARCHAR);"
        )
        val columns = ArrayList<String>()
        db.rawQuery("PRAGMA table_info(mat_notification)", null).use { c ->
            while (c.moveToNext()) columns.add(c.getString(c.getColumnIndexOrThrow("name")))
        }
        if (!columns.contains("main_user_id")) {
            // The flag is written just before the column is added, and only when the column was
            // missing.
            sp.putString(context, "alter_table_noti", "yes")
            db.execSQL("ALTER TABLE mat_notification ADD COLUMN main_user_id VARCHAR")
        }
        // Each Telugu column is added only when missing, so repeated calls leave the table as it
        // is.
        for (column in arrayOf("mat_tit_te", "mat_msg_te", "mat_bm_te")) {
            if (!columns.contains(column)) db.execSQL("ALTER TABLE mat_notification ADD COLUMN $column VARCHAR")
        }
    }

    /**
     * Saves a push in the notification table for the current user. A "mat" push keeps its profile
     * id, action and screen; its "language" block gives the English ("en"), Tamil ("ta") and
     * Telugu ("te") texts. Any other push is kept as "old_content", shown by Mat_ST_Activity.
     */
    fun mat_noti_save(json: JSONObject, context: Context) {
        val db = database(context)
        noti_table(db, context)
        val cv = ContentValues()
        // The language block arrives as JSON text. Without it, all three languages take the
        // top-level title, message and bm.
        val language = json.optString("language", "")
        // Suffix "" maps to code "en", "_ta" to "ta" and "_te" to "te". The texts land in mat_tit,
        // mat_tit_ta and mat_tit_te, and in the matching msg and bm columns.
        for (lang in arrayOf("", "_ta", "_te")) {
            var texts = json
            if (language != "") {
                val block = JSONObject(language)
                val code = if (lang == "") "en" else lang.substring(1)
                // getString("en") is evaluated for every language, so the block must hold "en"
                // even when all three codes are present. Example: a block with only "en" and "ta"
                // stores the English texts in the _te columns. optString returns a nested object
                // as JSON text, which is parsed again here.
                texts = JSONObject(block.optString(code, block.getString("en")))
            }
            cv.put("mat_tit$lang", texts.optString("title"))
            cv.put("mat_msg$lang", texts.optString("message"))
            cv.put("mat_bm$lang", texts.optString("bm"))
        }
        cv.put("date", json.optString("date"))
        cv.put("time", json.optString("time"))
        // 0 marks the row unread; noti_read sets isshow to '1'.
        cv.put("isshow", 0)
        if (json.optString("type") == "mat") {
            cv.put("goto", json.optString("goto"))
            cv.put("user_id", json.optString("user_id"))
            cv.put("actions", json.optString("action"))
        } else {
            cv.put("goto", "")
            cv.put("user_id", "")
            cv.put("actions", "old_content")
        }
        // Records which logged-in user received the push, for every push type.
        cv.put("main_user_id", sp.getString(context, "user_id"))
        db.insert("mat_notification", null, cv)
    }

    /** The id of the last saved notification, 0 when there is none. */
    fun noti_id(context: Context): Int {
        val db = database(context)
        noti_table(db, context)
        // With AUTOINCREMENT the highest id is the latest insert. An empty table gives 0, and use
        // closes the cursor on that return.
        db.rawQuery("select id from mat_notification order by id desc limit 1", null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun noti_read(context: Context, id: String) {
        val db = database(context)
        noti_table(db, context)
        db.execSQL("update mat_notification set isshow='1' where id=?", arrayOf(id))
    }

    /**
     * The cursor is returned open; the caller owns it and must close it.
     */
    fun noti_value(context: Context, id: String): Cursor {
        val db = database(context)
        noti_table(db, context)
        return db.rawQuery("select * from mat_notification where id=?", arrayOf(id))
    }

    /**
     * Writes the user's default filter row: ages around the user's own (gender "1" looks up to 9
     * years younger, from 18; others up to 9 years older, to 60), the user's caste, and "Any" or
     * "Doesn`t Matter" for the rest. Needs the profile row. Mode "insert" leaves an existing row as
     * it is; any other mode resets it.
     */
    fun filter_data_insert(table: String, context: Context, mode: String) {
        val db = database(context)
        val userId = sp.getString(context, "user_id")
        val cv = ContentValues()
        // Without a profile row for the user, the method returns before writing any filter row.
        db.rawQuery("select * from profile where userid=?", arrayOf(userId)).use { c ->
            if (!c.moveToFirst()) return
            // Age is the current year minus the stored year, which must parse as an integer.
            // Example: age 30 with gender_id "1" gives 21 to 30, and any other gender gives 30 to
            // 39. Age 25 with "1" gives 18 to 25, and age 55 with another gender gives 55 to 60.
            val age = Calendar.getInstance()[Calendar.YEAR] - c.getString(c.getColumnIndexOrThrow("year")).toInt()
            val from = if (c.getString(c.getColumnIndexOrThrow("gender_id")) == "1") Math.max(age - 9, 18) else age
            val to = if (c.getString(c.getColumnIndexOrThrow("gender_id")) == "1") age else Math.min(age + 9, 60)
            cv.put("age_from", "$from")
            cv.put("age_to", "$to")
            cv.put("age_id_from", "$from")
            cv.put("age_id_to", "$to")
            cv.put("caste", c.getString(c.getColumnIndexOrThrow("caste")))
            // caste_id is wrapped in brackets, the same list form as the "[0]" used below.
            cv.put("caste_id", "[" + c.getString(c.getColumnIndexOrThrow("caste_id")) + "]")
        }
        // Height and weight get fixed ranges, each text stored with its id.
        cv.put("height_from", "4ft 4in / 132 cms")
        cv.put("height_to", "7ft 2in / 213 cms")
        cv.put("height_id_from", "1")
        cv.put("height_id_to", "33")
        cv.put("weight_from", "41 Kg & Below")
        cv.put("weight_to", "151 Kg")
        cv.put("weight_id_from", "1")
        cv.put("weight_id_to", "111")
        for (column in arrayOf("mother_tongue", "rasi", "star", "dhosam", "country", "state", "city", "qualification_grouping", "occupation", "employed_in")) {
            cv.put(column, "Any")
            cv.put(column + "_id", "[0]")
        }
        for (column in arrayOf(
            "marital_status", "body_type", "complexion", "disability", "filter_having_dosham", "eating_habits",
            "drinking_habits", "smoking_habits", "annual_income", "family_status", "family_type", "family_value",
            "photo_profile", "mother_status", "father_status"
        )) {
            // The text is stored exactly as written, backtick included.
            cv.put(column, "Doesn`t Matter")
            cv.put(column + "_id", "[0]")
        }
        // Looks up the row by ID. Example: when a row exists, mode "insert" writes nothing and any
        // other mode updates every filter column. When no row exists, both modes insert one with
        // ID set to the user id.
        val exists = db.rawQuery("select ID from $table where ID=?", arrayOf(userId)).use { it.count != 0 }
        if (!exists) {
            cv.put("ID", userId)
            db.insert(table, null, cv)
        } else if (mode != "insert") {
            db.update(table, cv, "ID=?", arrayOf(userId))
        }
    }
}
