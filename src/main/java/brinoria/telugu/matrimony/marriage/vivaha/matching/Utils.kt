/*
 * Static Android helpers: one shared progress dialog, centred toasts, this package's version code
 * and name, device identifiers, a connectivity check, a package-installed lookup with an inverted
 * result, and a rating-prompt schedule. The rating flow is the stateful part: rate_check reads the
 * "rate_show" stage and the "rate_date" string from SharedPreference, and date_put writes the next
 * due date in the same shifted-month format, so the two must keep that format matching.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import brinoria.matrimony_lib.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.StringTokenizer

/**
 * Holds the single dialog shared by showProgressDialog and progressDismiss. Each show call
 * dismisses any earlier dialog before replacing the reference.
 */
object Utils {
    /**
     * Keeps the last dialog built so progressDismiss can close it from any caller; it is not
     * cleared after dismissal.
     */
    var progressDialog: Dialog? = null

    fun showProgressDialog(activity: Activity, message: String, isCancelable: Boolean) {
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.mat_progress_dialog, null)
        // Closes any earlier dialog before the reference is overwritten, since otherwise that
        // dialog would stay on screen with nothing left to dismiss it.
        progressDismiss()
        progressDialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        progressDialog!!.setContentView(dialogView)

        val window = progressDialog!!.window
        // The transparent background leaves only the inflated layout visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(isCancelable)

        val texts = progressDialog!!.findViewById<TextView>(R.id.progress_message)
        texts.text = message

        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    @SuppressLint("StaticFieldLeak")
    fun progressDismiss() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                // Any exception thrown by dismiss is swallowed, so a failed close is silent.
                try {
                    progressDialog!!.dismiss()
                } catch (ignore: Exception) {
                }
            }
        }
    }


    fun toast_center(context: Context?, message: String) {
        val toast = Toast.makeText(
            context,
            "" + message,
            Toast.LENGTH_SHORT
        )
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun versioncode_get(context: Context): Int {
        var pInfo: PackageInfo? = null
        try {
            pInfo = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
        // If the lookup threw, pInfo is still null here and the !! throws a NullPointerException
        // instead of returning a value.
        val version = pInfo!!.versionCode
        return version
    }

    fun versionname_get(context: Context): String {
        var pInfo: PackageInfo? = null
        try {
            pInfo = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
        // A null versionName becomes an empty string.
        return pInfo!!.versionName ?: ""
    }


    @SuppressLint("HardwareIds")
    fun android_id(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }


    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val brand = Build.BRAND
        val product = Build.PRODUCT
        // Joins the four build fields with hyphens in the order manufacturer, model, brand,
        // product.
        return "$manufacturer-$model-$brand-$product"
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // True only when an active network exists and reports itself connected; a missing
        // ConnectivityManager gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }


    // Returns true when the package is NOT installed
    fun appInstalledOrNot(context: Context, uri: String?): Boolean {
        val pm = context.packageManager
        var app_installed = false
        try {
            // Throws NullPointerException if uri is null; reaching the next line means the package
            // was found.
            pm.getPackageInfo(uri!!, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return !app_installed
    }


    fun rate_check(context: Context): Boolean {
        val preference = SharedPreference()
        val cal = Calendar.getInstance()
        val millis = cal.timeInMillis
        val dateformat = SimpleDateFormat("dd/M/yyyy")
        val date_new = dateformat.format(Date(millis))
        val nt = StringTokenizer(date_new, "/")
        val day_new = nt.nextToken().toInt()
        val month_new = nt.nextToken().toInt()
        val year_new = nt.nextToken().toInt()
        // The month is lowered by one before reparsing, so day 5 of month 3 is kept as 5/2 with
        // its year; date_put applies the same shift, so stored and current dates compare on equal
        // terms.
        val temp = "" + day_new + "/" + (month_new - 1) + "/" + year_new
        var date_new1: Date? = null
        var date_old: Date? = null
        try {
            date_new1 = dateformat.parse(temp)
            // With no stored date, the stored date equals today.
            date_old = if (preference.getString(context, "rate_date") != "") {
                dateformat.parse(preference.getString(context, "rate_date"))
            } else {
                dateformat.parse(temp)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Stage 0 schedules the first prompt 15 days ahead and returns false. Stage 1 returns true
        // once today reaches the stored date, then moves to stage 2 with a 30-day gap. Stage 2
        // repeats every 60 days.
        if (preference.getInt(context, "rate_show") == 0) {
            preference.putInt(context, "rate_show", 1)
            date_put(context, "rate_date", 15)
        } else if (preference.getInt(context, "rate_show") == 1) {
            // Throws if parsing failed above and left date_new1 null.
            if (date_new1!!.compareTo(date_old) >= 0) {
                preference.putInt(context, "rate_show", 2)
                date_put(context, "rate_date", 30)
                return true
            }
        } else if (preference.getInt(context, "rate_show") == 2) {
            if (date_new1!!.compareTo(date_old) >= 0) {
                preference.putInt(context, "rate_show", 2)
                date_put(context, "rate_date", 60)
                return true
            }
        }
        return false
    }

    fun date_put(context: Context, key: String, count: Int) {
        val cal = Calendar.getInstance()
        // The multiplication is done in Long because 60 days is 5,184,000,000 ms, which exceeds
        // Int's maximum of 2,147,483,647.
        val millis = cal.timeInMillis + count.toLong() * 24 * 60 * 60 * 1000
        val dateformat = SimpleDateFormat("dd/M/yyyy")
        val date_new = dateformat.format(Date(millis))
        val nt = StringTokenizer(date_new, "/")
        val day_new = nt.nextToken().toInt()
        val month_new = nt.nextToken().toInt()
        val year_new = nt.nextToken().toInt()
        val temp = "" + day_new + "/" + (month_new - 1) + "/" + year_new
        // Stores the future date in the same shifted-month form that rate_check parses and
        // compares.
        SharedPreference().putString(context, key, temp)
    }

}
