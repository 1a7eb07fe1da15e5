/*
 * Runs the launch screen of the matrimony module. On each start it sets the language family to
 * Telugu, may open a language picker, creates or migrates the local SQLite schema, and sets up the
 * matching database through Matching_DbAdapter once. After that, second_load does one of two
 * things. If OTP is verified, it shows a loading panel and, one second later, opens
 * Mat_Match_List_New with the launch extras. Otherwise it shows a terms panel whose continue
 * button opens Mat_Mobile_Number. Progress is kept in preferences read through the shared sp
 * object (mat_lang, what_lang, otp_verify and one flag per schema change). The companion holds the
 * database handle that tables_create opens and the helper functions use, so tables_create has to
 * run before any of them.
 */
package brinoria.matrimony_lib.Activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Calendar

import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils.URL_TC
import brinoria.matrimony_lib.Mat_Utils.filter_data_insert
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.loadUrlInWebViewprivacy
import brinoria.matrimony_lib.Mat_Utils.local_lang
import brinoria.matrimony_lib.Mat_Utils.main_activity
import brinoria.matrimony_lib.Mat_Utils.setLocale
import brinoria.matrimony_lib.Matching_DbAdapter
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Launch activity whose instance fields hold launch extras and dialog state. The database handle,
 * preference wrapper, handler and pending runnable live in the companion, so every instance shares
 * them, including the new instance that a language dialog starts.
 */
class Mat_Matrimony : AppCompatActivity() {
    /**
     * Read from the go_to extra and passed on unchanged as the "screen" extra to
     * Mat_Match_List_New. It stays empty when the intent has no extras and becomes null when the
     * bundle lacks the key.
     */
    var go_to: String? = ""
    /**
     * user_id, action and noti_id are copied from the extras the same way and forwarded under the
     * same keys. This user_id is separate from the user_id preference that the companion queries
     * use.
     */
    var user_id: String? = ""
    var action: String? = ""
    var noti_id: String? = ""
    /**
     * Only the value "1" changes behavior: Back then opens main_activity(this) as well as closing
     * this screen. The value is also forwarded to whichever screen comes next.
     */
    var close_act: String? = ""
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Index picked in whichever language dialog is open: 0 for the regional language, 1 for
     * English. The OK handler reads it, so the preselection or a tap must set it first. It is
     * never reset between dialogs.
     */
    var lang_val = 0
    /**
     * Two alternative panels of mat_load_design. second_load shows exactly one of them: panel one
     * when OTP is verified, panel two (terms and continue) otherwise.
     */
    var line_load_one: LinearLayout? = null
    var line_load_two: LinearLayout? = null
    /**
     * Continue button on the terms panel. Its click listener is attached only on the unverified
     * path of second_load.
     */
    var next: TextView? = null
    /**
     * Assigned in onCreate right after setContentView; reading it before then throws because it is
     * lateinit.
     */
    lateinit var txt_language: TextView

    /**
     * The order matters: language and locale handling come before the layout is inflated,
     * tables_create comes before the database flags are checked, and handel is assigned before any
     * path can reach load_fun.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops this window's content from appearing in screenshots and on non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // what_lang is rewritten to Telugu on every start, so each what_lang test in this class
        // takes its Telugu branch, here and in the continue button listener.
        sp.putString(this, "what_lang", "Telugu")
        // A picker opens only while mat_lang is still empty. onCreate does not wait for the user's
        // choice; it keeps loading, and the dialog's OK handler later restarts this activity.
        if (sp.getString(this, "mat_lang") == "") {
            if (sp.getString(this, "what_lang") == "") {
                choose_language()
            } else if (sp.getString(this, "what_lang") == "Telugu") {
                choose_language_telugu()
            }
        }
        // Runs before setContentView, so whatever it sets up is already in place when
        // mat_load_design is inflated.
        local_lang(this)
        setContentView(R.layout.mat_load_design)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Extras are optional. With no bundle, the five fields keep their empty-string defaults.
        val extras = intent.extras
        if (extras != null) {
            go_to = extras.getString("go_to")
            user_id = extras.getString("user_id")
            action = extras.getString("action")
            noti_id = extras.getString("noti_id")
            close_act = extras.getString("close_act")
            println("noti check " + user_id)
            println("noti check " + action)
            println("noti check " + noti_id)
        }
        // Runs on every start. The CREATE TABLE IF NOT EXISTS statements leave existing tables and
        // rows as they are, and each migration block is skipped once its preference flag holds
        // "yes".
        tables_create(this)
        txt_language = findViewById(R.id.txt_language)
        // The language label is shown for the Telugu family and hidden when what_lang is empty.
        // Because of the write above, the Telugu branch is the one taken.
        if (sp.getString(this, "what_lang") == "") {
            txt_language.visibility = View.GONE
        } else if (sp.getString(this, "what_lang") == "Telugu") {
            txt_language.visibility = View.VISIBLE
        }
        line_load_one = findViewById(R.id.line_load_one)
        line_load_two = findViewById(R.id.line_load_two)
        next = findViewById(R.id.buttonContinue)
        // Replaces the shared handler on each onCreate. It is bound to the calling thread's looper
        // (the main thread here), so the runnable that load_fun posts runs on the UI thread.
        handel = Handler(Looper.myLooper()!!)
        // db_move runs when any of the three flags is still 0. Its completion handler sets all
        // three to 1 together, so later starts with those flags in place go straight to
        // second_load.
        if (sp.getInt(this@Mat_Matrimony, "MATCHING_DB_MOVE_TELUGU") == 0) {
            db_move()
        } else {
            if (sp.getInt(this@Mat_Matrimony, "MATCHING_DB_MOVE_PROBLEM") == 0) {
                db_move()
            } else {
                if (sp.getInt(this@Mat_Matrimony, "MATCHING_DB_MOVE_PROTHAM") == 0) {
                    db_move()
                } else {
                    second_load()
                }
            }
        }
    }

    /**
     * Chooses between the two panels based on otp_verify. It is reached either directly from
     * onCreate or after db_move's completion message.
     */
    private fun second_load() {
        // An exact match with "yes" is required; any other value, including empty, shows the terms
        // panel.
        if (sp.getString(this, "otp_verify") == "yes") {
            line_load_one!!.visibility = View.VISIBLE
            line_load_two!!.visibility = View.GONE
            load_fun()
        } else {
            line_load_one!!.visibility = View.GONE
            line_load_two!!.visibility = View.VISIBLE
            // The terms and privacy links exist only on the unverified panel, so their listeners
            // are set only here.
            val textViewTerm = findViewById<TextView>(R.id.txt_term)
            val textViewPrivacy = findViewById<TextView>(R.id.txt_privacy)
            // Opens the terms page for the chosen language. For example, mat_lang "te" produces
            // URL_TC followed by "&langID=te". Without a network connection a toast is shown and
            // no page is loaded.
            textViewTerm.setOnClickListener {
                if (isNetworkAvailable(this@Mat_Matrimony)) {
                    loadUrlInWebViewprivacy(
                        URL_TC + "&langID=" + sp.getString(this@Mat_Matrimony, "mat_lang"),
                        this@Mat_Matrimony
                    )
                } else {
                    Toasty.normal(this@Mat_Matrimony, R.string.internet_toast).show()
                }
            }
            // The privacy page is built from SERVER_URL plus "pages/privacy.php" and carries no
            // language parameter.
            textViewPrivacy.setOnClickListener {
                if (isNetworkAvailable(this@Mat_Matrimony)) {
                    loadUrlInWebViewprivacy(
                        brinoria.matrimony_lib.Mat_Utils.SERVER_URL + "pages/privacy.php",
                        this@Mat_Matrimony
                    )
                } else {
                    Toasty.normal(this@Mat_Matrimony, R.string.internet_toast).show()
                }
            }
            // mat_lang is checked again at click time because the picker opened in onCreate can be
            // closed without pressing OK. In that case the picker opens again instead of moving
            // on.
            next!!.setOnClickListener {
                if (sp.getString(this@Mat_Matrimony, "mat_lang") == "") {
                    if (sp.getString(this@Mat_Matrimony, "what_lang") == "") {
                        choose_language()
                    } else if (sp.getString(this@Mat_Matrimony, "what_lang") == "Telugu") {
                        choose_language_telugu()
                    }
                } else {
                    // Moving on requires a network connection. finish() removes this screen from
                    // the back stack, so Back from Mat_Mobile_Number does not return here.
                    if (isNetworkAvailable(this@Mat_Matrimony)) {
                        val i = Intent(this@Mat_Matrimony, Mat_Mobile_Number::class.java)
                        i.putExtra("close_act", close_act)
                        startActivity(i)
                        finish()
                    } else {
                        Toasty.normal(this@Mat_Matrimony, R.string.internet_toast).show()
                    }
                }
            }
        }
    }

    // Sets up the bundled matching database, then marks it done and continues loading
    private fun db_move() {
        // Created on onCreate's thread, so its messages are handled on the main looper. Receiving
        // message 0 is what marks the database setup as finished.
        val hand: Handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                // handleMessage already runs on the main thread, so this block executes
                // immediately. The flags are written before second_load is called.
                runOnUiThread {
                    sp.putInt(this@Mat_Matrimony, "MATCHING_DB_MOVE_TELUGU", 1)
                    sp.putInt(this@Mat_Matrimony, "MATCHING_DB_MOVE_PROBLEM", 1)
                    sp.putInt(this@Mat_Matrimony, "MATCHING_DB_MOVE_PROTHAM", 1)
                    second_load()
                }
            }
        }
        // The worker thread only posts the adapter work to the UI thread and then sends message 0
        // to hand. Both land in the main looper's queue in that order, so handleMessage runs after
        // createDatabase, open and close have returned.
        object : Thread() {
            override fun run() {
                runOnUiThread {
                    // The adapter is opened and closed straight away, so no handle from it
                    // outlives this block; only the effects of createDatabase and open remain.
                    val myDbHelper =
                        Matching_DbAdapter(this@Mat_Matrimony)
                    myDbHelper.createDatabase()
                    myDbHelper.open()
                    myDbHelper.close()
                }
                hand.sendEmptyMessage(0)
            }
        }.start()
    }

    /**
     * Schedules the move to the next screen one second after the loading panel appears. The
     * runnable is stored in the companion field myRunnable.
     */
    fun load_fun() {
        myRunnable = Runnable {
            // otp_verify is read again when the runnable fires, not when it is posted, so a change
            // made in that second decides the target screen.
            if (sp.getString(this@Mat_Matrimony, "otp_verify") == "yes") {
                // Both outcomes of profile_verify open Mat_Match_List_New with the same five
                // extras. go_to travels under the key "screen".
                if (sp.getString(this@Mat_Matrimony, "profile_verify") == "yes") {
                    val intent = Intent(this@Mat_Matrimony, Mat_Match_List_New::class.java)
                    intent.putExtra("screen", go_to)
                    intent.putExtra("user_id", user_id)
                    intent.putExtra("action", action)
                    intent.putExtra("noti_id", noti_id)
                    intent.putExtra("close_act", close_act)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this@Mat_Matrimony, Mat_Match_List_New::class.java)
                    intent.putExtra("screen", go_to)
                    intent.putExtra("user_id", user_id)
                    intent.putExtra("action", action)
                    intent.putExtra("noti_id", noti_id)
                    intent.putExtra("close_act", close_act)
                    startActivity(intent)
                    finish()
                }
            } else {
                // If OTP is no longer verified, the user goes to Mat_Mobile_Number, and only
                // close_act is forwarded.
                val intent = Intent(this@Mat_Matrimony, Mat_Mobile_Number::class.java)
                intent.putExtra("close_act", close_act)
                startActivity(intent)
                finish()
            }
        }
        // The 1000 ms delay keeps the loading panel on screen for about a second before the next
        // activity starts.
        handel.postDelayed(myRunnable, 1000)
    }

    /**
     * Logs a screen_view event named "Loading_Screen" on each resume. firebaseAnalytics is
     * assigned in onCreate, which always runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Loading_Screen")
        firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
    /**
     * Handles Back for this screen only; every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The comparison is null-safe: a missing extra behaves the same as any value other
            // than "1".
            if (close_act != null && close_act == "1") {
                finish()
                startActivity(Intent(this, main_activity(this)))
            } else {
                finish()
            }
            // Returning true consumes the key event, so the default Back handling does not also
            // run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Tamil/English language picker. It saves mat_lang, applies the locale and restarts this
     * activity so that onCreate runs again with the new setting.
     */
    private fun choose_language() {
        val alertDialogBuilder =
            AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(
            resources.getString(R.string.choose_language)
        )
        // Item order matters: index 0 is saved as "ta" and index 1 as "en".
        val languages =
            arrayOf<CharSequence>("தமிழ்", "English")
        // The current mat_lang preselects an item. Any other value, such as empty, preselects item
        // 0 and leaves lang_val as it was, which is 0 on a fresh instance.
        var selection = 0
        if (sp.getString(this, "mat_lang") == "ta") {
            lang_val = 0
            selection = 0
        } else if (sp.getString(this, "mat_lang") == "en") {
            lang_val = 1
            selection = 1
        }
        // Tapping an item only updates lang_val; nothing is saved until OK is pressed.
        alertDialogBuilder.setSingleChoiceItems(languages, selection) { dialog, which ->
            when (which) {
                0 -> lang_val = 0
                1 -> lang_val = 1
            }
        }
        // OK is registered as the negative button but still saves the choice. English stores "en"
        // yet passes an empty string to setLocale.
        alertDialogBuilder.setNegativeButton("OK") { dialog, which ->
            when (lang_val) {
                0 -> {
                    sp.putString(this@Mat_Matrimony, "mat_lang", "ta")
                    setLocale(this@Mat_Matrimony, "ta")
                }
                1 -> {
                    sp.putString(this@Mat_Matrimony, "mat_lang", "en")
                    setLocale(this@Mat_Matrimony, "")
                }
            }
            // The dialog is dismissed, this instance finishes and a new instance starts. The new
            // onCreate finds mat_lang set and skips the picker.
            dialog.dismiss()
            finish()
            startActivity(Intent(this@Mat_Matrimony, Mat_Matrimony::class.java))
        }
        val dialog = alertDialogBuilder.create()
        // Touching outside the dialog does not close it. Back can still cancel it, which leaves
        // mat_lang empty.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Telugu/English variant of choose_language with the same flow; index 0 maps to "te" instead
     * of "ta".
     */
    private fun choose_language_telugu() {
        val alertDialogBuilder =
            AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(
            resources.getString(R.string.choose_language)
        )
        val languages =
            arrayOf<CharSequence>("తెలుగు", "English")
        var selection = 0
        // The current mat_lang value "te" or "en" preselects the matching item; any other value
        // preselects item 0.
        if (sp.getString(this, "mat_lang") == "te") {
            lang_val = 0
            selection = 0
        } else if (sp.getString(this, "mat_lang") == "en") {
            lang_val = 1
            selection = 1
        }
        alertDialogBuilder.setSingleChoiceItems(languages, selection) { dialog, which ->
            when (which) {
                0 -> lang_val = 0
                1 -> lang_val = 1
            }
        }
        // Saves "te" or "en" to mat_lang for index 0 or 1, passing "te" or an empty string to
        // setLocale, then restarts this activity.
        alertDialogBuilder.setNegativeButton("OK") { dialog, which ->
            when (lang_val) {
                0 -> {
                    sp.putString(this@Mat_Matrimony, "mat_lang", "te")
                    setLocale(this@Mat_Matrimony, "te")
                }
                1 -> {
                    sp.putString(this@Mat_Matrimony, "mat_lang", "en")
                    setLocale(this@Mat_Matrimony, "")
                }
            }
            dialog.dismiss()
            finish()
            startActivity(Intent(this@Mat_Matrimony, Mat_Matrimony::class.java))
        }
        val dialog = alertDialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Shared state and schema helpers. Each helper below reads mydatabase, so tables_create must
     * have run in this process first.
     */
    companion object {
        /**
         * Set only by tables_create. Any helper called before it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mydatabase: SQLiteDatabase
        /**
         * A single preference wrapper shared by the activity and all the companion helpers.
         */
        var sp = Mat_SharedPreference()
        /**
         * Shared across instances; each onCreate reassigns it and load_fun posts to it.
         */
        lateinit var handel: Handler
        lateinit var myRunnable: Runnable

        /**
         * Opens the private "matrimony" database, creates any missing tables, then applies each
         * flagged schema change and data reset at most once per flag.
         */
        fun tables_create(context: Context) {
            // Creates the database file if it is absent and replaces the shared handle on every
            // call.
            mydatabase = context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
            // Core profile table, looked up by userid, which the companion queries match against
            // the user_id preference. Every column, including the *_id columns, is text.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "userid VARCHAR," +
                        "profile VARCHAR," +
                        "name VARCHAR," +
                        "gender VARCHAR," +
                        "date VARCHAR," +
                        "month VARCHAR," +
                        "year VARCHAR," +
                        "mother_tongue VARCHAR," +
                        "religion VARCHAR," +
                        "caste VARCHAR," +
                        "mobile VARCHAR," +
                        "mail VARCHAR," +
                        "marital_status VARCHAR," +
                        "gender_id VARCHAR," +
                        "mother_tongue_id VARCHAR," +
                        "religion_id VARCHAR," +
                        "caste_id VARCHAR," +
                        "marital_status_id VARCHAR," +
                        "profile_id VARCHAR," +
                        "edit_status VARCHAR" +
                        " );"
            )
            // Second profile section, keyed by userid. The dosham_remark column is added later by
            // migration.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_two" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "userid VARCHAR," +
                        "sub_caste VARCHAR," +
                        "gothram VARCHAR," +
                        "height VARCHAR," +
                        "weight VARCHAR," +
                        "body_type VARCHAR," +
                        "complexion VARCHAR," +
                        "any_disability VARCHAR," +
                        "rasi VARCHAR," +
                        "natchathiram VARCHAR," +
                        "having_dhosam VARCHAR," +
                        "dhosam VARCHAR," +
                        "country VARCHAR," +
                        "state VARCHAR," +
                        "city VARCHAR," +
                        "weight_id VARCHAR," +
                        "body_type_id VARCHAR," +
                        "complexion_id VARCHAR," +
                        "any_disability_id VARCHAR," +
                        "rasi_id VARCHAR," +
                        "natchathiram_id VARCHAR," +
                        "having_dhosam_id VARCHAR," +
                        "dhosam_id VARCHAR," +
                        "country_id VARCHAR," +
                        "state_id VARCHAR," +
                        "city_id VARCHAR," +
                        "height_id VARCHAR);"
            )
            // Lifestyle, career and family columns, each paired with an _id column.
            // occupation_remark is added later by migration.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_three" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "userid VARCHAR," +
                        "eating_habit VARCHAR," +
                        "drinking_habit VARCHAR," +
                        "smoking_habit VARCHAR," +
                        "education VARCHAR," +
                        "occupation VARCHAR," +
                        "employed VARCHAR," +
                        "annual_income VARCHAR," +
                        "family_status VARCHAR," +
                        "family_type VARCHAR," +
                        "family_value VARCHAR," +
                        "father_name VARCHAR," +
                        "father_status VARCHAR," +
                        "mother_name VARCHAR," +
                        "mother_status VARCHAR," +
                        "married_brothers VARCHAR," +
                        "unmarried_brothers VARCHAR," +
                        "married_sisters VARCHAR," +
                        "unmarried_sisters VARCHAR," +
                        "eating_habit_id VARCHAR," +
                        "smoking_habit_id VARCHAR," +
                        "drinking_habit_id VARCHAR," +
                        "education_id VARCHAR," +
                        "occupation_id VARCHAR," +
                        "employed_id VARCHAR," +
                        "annual_income_id VARCHAR," +
                        "family_status_id VARCHAR," +
                        "family_type_id VARCHAR," +
                        "family_value_id VARCHAR," +
                        "father_status_id VARCHAR," +
                        "mother_status_id VARCHAR," +
                        "married_brothers_id VARCHAR," +
                        "unmarried_brothers_id VARCHAR," +
                        "married_sisters_id VARCHAR," +
                        "unmarried_sisters_id VARCHAR);"
            )
            // Free-text about section. The assets_net_worth columns are added later by migration.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_four" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "userid VARCHAR," +
                        "about VARCHAR);"
            )
            // Search filter table with no primary key; rows are found by ID equal to the user_id
            // preference. qualification_grouping, photo_profile and several other columns are
            // added to it only through the ALTER statements below.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profileFilterTable (" +
                        "ID VARCHAR," +
                        " age_from VARCHAR," +
                        " age_id_from VARCHAR," +
                        "age_to VARCHAR," +
                        "age_id_to VARCHAR ," +
                        "mother_tongue VARCHAR ," +
                        "mother_tongue_id VARCHAR," +
                        "caste VARCHAR," +
                        "caste_id VARCHAR," +
                        "marital_status VARCHAR," +
                        "marital_status_id VARCHAR ," +
                        "height_from VARCHAR," +
                        "height_to VARCHAR," +
                        "height_id_from VARCHAR," +
                        "height_id_to VARCHAR," +
                        "weight_from VARCHAR," +
                        "weight_to VARCHAR," +
                        "weight_id_from VARCHAR," +
                        "weight_id_to VARCHAR," +
                        "body_type VARCHAR," +
                        "body_type_id VARCHAR," +
                        "complexion VARCHAR," +
                        "complexion_id VARCHAR," +
                        "disability VARCHAR," +
                        "disability_id VARCHAR," +
                        "rasi VARCHAR," +
                        "rasi_id VARCHAR," +
                        "star VARCHAR," +
                        "star_id VARCHAR," +
                        "having_dosham VARCHAR," +
                        "having_dosham_id VARCHAR," +
                        "country VARCHAR," +
                        "country_id VARCHAR," +
                        "state VARCHAR," +
                        "state_id VARCHAR," +
                        "city VARCHAR," +
                        "city_id VARCHAR," +
                        "eating_habits VARCHAR," +
                        "eating_habits_id VARCHAR," +
                        "drinking_habits VARCHAR," +
                        "drinking_habits_id VARCHAR," +
                        "smoking_habits VARCHAR," +
                        "smoking_habits_id VARCHAR," +
                        "qualification VARCHAR," +
                        "qualification_id VARCHAR," +
                        "occupation VARCHAR," +
                        "occupation_id VARCHAR," +
                        "employed_in VARCHAR," +
                        "employed_in_id VARCHAR," +
                        "annual_income VARCHAR," +
                        "annual_income_id VARCHAR," +
                        "family_status VARCHAR," +
                        "family_status_id VARCHAR," +
                        "family_type VARCHAR," +
                        "family_type_id VARCHAR," +
                        "family_value VARCHAR," +
                        "family_value_id VARCHAR)"
            )
            // Extra profile details such as hobby, work location and creator_name, keyed by
            // userid.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_extra" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "userid VARCHAR," +
                        "hobby VARCHAR," +
                        "hobby_id VARCHAR," +
                        "work_country VARCHAR," +
                        "work_country_id VARCHAR," +
                        "work_state VARCHAR," +
                        "work_state_id VARCHAR," +
                        "work_city VARCHAR," +
                        "work_city_id VARCHAR," +
                        "creator_name VARCHAR);"
            )
            // District choice per userid, with a display value and an id.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS district" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "userid VARCHAR," +
                        "district VARCHAR," +
                        "district_id VARCHAR);"
            )
            // Education entries with ed_id and education_key alongside the display text.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS education" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "ed_id VARCHAR," +
                        "education VARCHAR," +
                        "education_key VARCHAR);"
            )
            // Child, assets and expectations details per userid. is_child_id holds the coded form
            // of is_child.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_other" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "userid VARCHAR," +
                        "is_child_id VARCHAR," +
                        "is_child VARCHAR," +
                        "child_details VARCHAR," +
                        "assets VARCHAR," +
                        "expectations VARCHAR);"
            )
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_other_one" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "userid VARCHAR," +
                        "marraige_urgency_id VARCHAR," +
                        "marraige_urgency VARCHAR);"
            )
            // The from and to call timings are stored as text per userid.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_call_timing" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "userid VARCHAR," +
                        "call_timing_from VARCHAR," +
                        "call_timing_to VARCHAR);"
            )
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS profile_division" +
                        "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "userid VARCHAR," +
                        "division VARCHAR," +
                        "division_id VARCHAR);"
            )
            // Notification store with a regional copy (_ta) of the title, message and mat_bm
            // fields. isshow defaults to 0 for new rows. main_user_id is added by migration.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS mat_notification" +
                        " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "mat_tit VARCHAR," +
                        "mat_tit_ta VARCHAR," +
                        "mat_msg VARCHAR," +
                        "mat_msg_ta VARCHAR," +
                        "date VARCHAR," +
                        "time VARCHAR," +
                        "isshow INT(4) default 0," +
                        "mat_bm VARCHAR," +
                        "mat_bm_ta VARCHAR," +
                        "goto VARCHAR," +
                        "user_id VARCHAR," +
                        "actions VARCHAR" +
                        ");"
            )
            // Same columns as profileFilterTable plus qualification_grouping and photo_profile.
            // Those two columns are added to profileFilterTable only by ALTER, because SQLite
            // rejects ADD COLUMN for a name the table already has.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS otherFilterTable (" +
                        "ID VARCHAR," +
                        " age_from VARCHAR," +
                        " age_id_from VARCHAR," +
                        "age_to VARCHAR," +
                        "age_id_to VARCHAR ," +
                        "mother_tongue VARCHAR ," +
                        "mother_tongue_id VARCHAR," +
                        "caste VARCHAR," +
                        "caste_id VARCHAR," +
                        "marital_status VARCHAR," +
                        "marital_status_id VARCHAR ," +
                        "height_from VARCHAR," +
                        "height_to VARCHAR," +
                        "height_id_from VARCHAR," +
                        "height_id_to VARCHAR," +
                        "weight_from VARCHAR," +
                        "weight_to VARCHAR," +
                        "weight_id_from VARCHAR," +
                        "weight_id_to VARCHAR," +
                        "body_type VARCHAR," +
                        "body_type_id VARCHAR," +
                        "complexion VARCHAR," +
                        "complexion_id VARCHAR," +
                        "disability VARCHAR," +
                        "disability_id VARCHAR," +
                        "rasi VARCHAR," +
                        "rasi_id VARCHAR," +
                        "star VARCHAR," +
                        "star_id VARCHAR," +
                        "having_dosham VARCHAR," +
                        "having_dosham_id VARCHAR," +
                        "country VARCHAR," +
                        "country_id VARCHAR," +
                        "state VARCHAR," +
                        "state_id VARCHAR," +
                        "city VARCHAR," +
                        "city_id VARCHAR," +
                        "eating_habits VARCHAR," +
                        "eating_habits_id VARCHAR," +
                        "drinking_habits VARCHAR," +
                        "drinking_habits_id VARCHAR," +
                        "smoking_habits VARCHAR," +
                        "smoking_habits_id VARCHAR," +
                        "qualification VARCHAR," +
                        "qualification_id VARCHAR," +
                        "occupation VARCHAR," +
                        "occupation_id VARCHAR," +
                        "employed_in VARCHAR," +
                        "employed_in_id VARCHAR," +
                        "annual_income VARCHAR," +
                        "annual_income_id VARCHAR," +
                        "family_status VARCHAR," +
                        "family_status_id VARCHAR," +
                        "family_type VARCHAR," +
                        "family_type_id VARCHAR," +
                        "family_value VARCHAR," +
                        "family_value_id VARCHAR," +
                        "qualification_grouping_id VARCHAR," +
                        "qualification_grouping VARCHAR," +
                        "photo_profile VARCHAR," +
                        "photo_profile_id VARCHAR)"
            )
            // Partner preferences using _name suffixes instead of the bare names in the filter
            // tables. count defaults to '0'. The district and dosham columns exist only here.
            mydatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS partnerTable (" +
                        "ID VARCHAR, " +
                        "age_from VARCHAR, " +
                        "age_id_from VARCHAR," +
                        "age_to VARCHAR," +
                        "age_id_to VARCHAR ," +
                        "mother_tongue_name VARCHAR ," +
                        "mother_tongue_id VARCHAR," +
                        "caste_name VARCHAR," +
                        "caste_id VARCHAR," +
                        "marital_status_name VARCHAR," +
                        "marital_status_id VARCHAR ," +
                        "height_from VARCHAR," +
                        "height_to VARCHAR," +
                        "height_id_from VARCHAR," +
                        "height_id_to VARCHAR," +
                        "weight_from VARCHAR," +
                        "weight_to VARCHAR," +
                        "weight_id_from VARCHAR," +
                        "weight_id_to VARCHAR," +
                        "body_type_name VARCHAR," +
                        "body_type_id VARCHAR," +
                        "complexion_name VARCHAR," +
                        "complexion_id VARCHAR," +
                        "disability_name VARCHAR," +
                        "disability_id VARCHAR," +
                        "rasi_name VARCHAR," +
                        "rasi_id VARCHAR," +
                        "star_name VARCHAR," +
                        "star_id VARCHAR," +
                        "having_dosham_name VARCHAR," +
                        "having_dosham_id VARCHAR," +
                        "country_name VARCHAR," +
                        "country_id VARCHAR," +
                        "state_name VARCHAR," +
                        "state_id VARCHAR," +
                        "city_name VARCHAR," +
                        "city_id VARCHAR," +
                        "eating_habits_name VARCHAR," +
                        "eating_habits_id VARCHAR," +
                        "drinking_habits_name VARCHAR," +
                        "drinking_habits_id VARCHAR," +
                        "smoking_habits_name VARCHAR," +
                        "smoking_habits_id VARCHAR," +
                        "qualification_name VARCHAR," +
                        "qualification_id VARCHAR," +
                        "occupation_name VARCHAR," +
                        "occupation_id VARCHAR," +
                        "employed_in_name VARCHAR," +
                        "employed_in_id VARCHAR," +
                        "annual_income_name VARCHAR," +
                        "annual_income_id VARCHAR," +
                        "family_status_name VARCHAR," +
                        "family_status_id VARCHAR," +
                        "family_type_name VARCHAR," +
                        "family_type_id VARCHAR," +
                        "family_value_name VARCHAR," +
                        "family_value_id VARCHAR," +
                        "qualification_grouping_id VARCHAR," +
                        "qualification_grouping_name VARCHAR," +
                        "count VARCHAR DEFAULT '0'," +
                        "photo_profile VARCHAR," +
                        "photo_profile_id VARCHAR," +
                        "district_name VARCHAR," +
                        "district_id VARCHAR," +
                        "dosham_name VARCHAR," +
                        "dosham_id VARCHAR)"
            )
            // Each schema change below runs once, guarded by its preference flag
            if (sp.getString(context, "alter_table") == "") {
                // The flag is written before the ALTER statements run. ADD COLUMN with a DEFAULT
                // fills every existing row with that default: '[0]' for the id and 'Any' for the
                // name.
                sp.putString(context, "alter_table", "yes")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN qualification_grouping_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN qualification_grouping VARCHAR DEFAULT 'Any'")
            }
            // Adds father and mother status columns to both filter tables, with '[0]' ids and
            // "Doesn`t Matter" names on existing rows.
            if (sp.getString(context, "alter_table_2") == "") {
                sp.putString(context, "alter_table_2", "yes")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN father_status_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN father_status VARCHAR DEFAULT 'Doesn`t Matter'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN mother_status_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN mother_status VARCHAR DEFAULT 'Doesn`t Matter'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN father_status_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN father_status VARCHAR DEFAULT 'Doesn`t Matter'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN mother_status_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN mother_status VARCHAR DEFAULT 'Doesn`t Matter'")
            }
            // This column has no default, so existing notification rows get NULL for main_user_id.
            if (sp.getString(context, "alter_table_noti") == "") {
                sp.putString(context, "alter_table_noti", "yes")
                mydatabase.execSQL("ALTER TABLE mat_notification ADD COLUMN main_user_id VARCHAR")
            }
            // Recomputes the age range in both filter tables from the user's profile row. The
            // preconditions of filter_data_update apply.
            if (sp.getString(context, "rest_filter") == "") {
                sp.putString(context, "rest_filter", "yes")
                filter_data_update("otherFilterTable", context)
                filter_data_update("profileFilterTable", context)
            }
            // Adds the having-dosham filter ("Doesn`t Matter") and the dosham choice ("Any") to
            // both filter tables.
            if (sp.getString(context, "add_dhosam") == "") {
                sp.putString(context, "add_dhosam", "yes")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN filter_having_dosham_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN filter_having_dosham VARCHAR DEFAULT 'Doesn`t Matter'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN dhosam_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN dhosam VARCHAR DEFAULT 'Any'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN filter_having_dosham_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN filter_having_dosham VARCHAR DEFAULT 'Doesn`t Matter'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN dhosam_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN dhosam VARCHAR DEFAULT 'Any'")
            }
            // Adds work country, state and city filters to both tables with '[0]' and 'Any', then
            // resets the partner marital-status columns.
            if (sp.getString(context, "add_work_location") == "") {
                sp.putString(context, "add_work_location", "yes")

                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN work_country_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN work_country VARCHAR DEFAULT 'Any'")

                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN work_state_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN work_state VARCHAR DEFAULT 'Any'")

                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN work_city_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN work_city VARCHAR DEFAULT 'Any'")


                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN work_country_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN work_country VARCHAR DEFAULT 'Any'")

                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN work_state_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN work_state VARCHAR DEFAULT 'Any'")

                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN work_city_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN work_city VARCHAR DEFAULT 'Any'")

                partner_data_maritail("partnerTable", context)
            }
            // Adds the child filter to both filter tables, defaulting to '[0]' and "Doesn`t
            // Matter".
            if (sp.getString(context, "add_child_info") == "") {
                sp.putString(context, "add_child_info", "yes")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN child_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN child VARCHAR DEFAULT 'Doesn`t Matter'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN child_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE otherFilterTable ADD COLUMN child VARCHAR DEFAULT 'Doesn`t Matter'")
            }
            // Adds the net-worth columns to profile_four rather than to a filter table.
            if (sp.getString(context, "assets_worth") == "") {
                sp.putString(context, "assets_worth", "yes")
                mydatabase.execSQL("ALTER TABLE profile_four ADD COLUMN assets_net_worth_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profile_four ADD COLUMN assets_net_worth VARCHAR DEFAULT 'Doesn`t Matter'")
            }
            // No default is given, so existing profile_two rows get NULL for dosham_remark.
            if (sp.getString(context, "dosham_remark") == "") {
                sp.putString(context, "dosham_remark", "yes")
                mydatabase.execSQL("ALTER TABLE profile_two ADD COLUMN dosham_remark VARCHAR ")
            }
            // The flag key has the same name as a table but is only a preference flag. Its block
            // adds photo_profile to profileFilterTable (otherFilterTable already has it from
            // CREATE) and one new column each to profile and profile_three.
            if (sp.getString(context, "otherFilterTable") == "") {
                sp.putString(context, "otherFilterTable", "yes")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN photo_profile_id VARCHAR DEFAULT '[0]'")
                mydatabase.execSQL("ALTER TABLE profileFilterTable ADD COLUMN photo_profile VARCHAR DEFAULT 'Doesn`t Matter'")
                mydatabase.execSQL("ALTER TABLE profile ADD COLUMN mobile2 VARCHAR")
                mydatabase.execSQL("ALTER TABLE profile_three ADD COLUMN occupation_remark VARCHAR")
                // Calls filter_data_insert with mode "insert". partner_data_insert then adds a
                // default partner row only if partnerTable is empty.
                filter_data_insert("otherFilterTable", context, "insert")
                partner_data_insert("partnerTable", context)
            }
        }

        /**
         * An empty partner table gets one default row for the current user. A non-empty table gets
         * only its marital_status columns reset to does_not_matter with an empty id.
         */
        fun partner_data_maritail(tablename: String, context: Context) {
            println("dragon testing : inside update")
            // use closes this cursor when the block ends, and the row count alone decides insert
            // versus update. The inner cursors are closed by hand.
            mydatabase.rawQuery("select * from $tablename", null).use { cursor666 ->
                if (cursor666.count == 0) {
                    println("dragon testing : inside update nodata")

                    // This profile query is used only to check that a row exists; none of its
                    // values are read.
                    val cursor = mydatabase.rawQuery(
                        "select * from profile where userid='" +
                                sp.getString(context, "user_id") + "'", null
                    )
                    if (cursor.count != 0) {
                        cursor.moveToFirst()
                        // The default row mixes localized resource strings for some names with the
                        // literal "Any" for location and dosham. Every id is an empty string.
                        val cv = ContentValues()
                        cv.put("ID", sp.getString(context, "user_id"))
                        cv.put(
                            "marital_status_name",
                            context.resources.getString(R.string.does_not_matter)
                        )
                        cv.put("marital_status_id", "")
                        cv.put(
                            "having_dosham_name", context.resources.getString(
                                R.string.does_not_matter
                            )
                        )
                        cv.put("having_dosham_id", "")
                        cv.put("qualification_grouping_name", context.resources.getString(R.string.any))
                        cv.put("qualification_grouping_id", "")
                        cv.put("employed_in_name", context.resources.getString(R.string.any))
                        cv.put("employed_in_id", "")
                        cv.put("country_name", "Any")
                        cv.put("country_id", "")
                        cv.put("state_name", "Any")
                        cv.put("state_id", "")
                        cv.put("district_name", "Any")
                        cv.put("district_id", "")
                        cv.put("dosham_name", "Any")
                        cv.put("dosham_id", "")

                        mydatabase.insert(tablename, null, cv)
                    }
                    cursor.close()
                } else {
                    println("dragon testing : inside update yes data")
                    val cursor = mydatabase.rawQuery(
                        "select * from profile where userid='" +
                                sp.getString(context, "user_id") + "'", null
                    )
                    if (cursor.count != 0) {
                        cursor.moveToFirst()
                        // The update path sets only the two marital_status columns and leaves the
                        // rest of the row as it is.
                        val cv22 = ContentValues()
                        cv22.put(
                            "marital_status_name",
                            context.resources.getString(R.string.does_not_matter)
                        )
                        cv22.put("marital_status_id", "")
                        // Only rows whose ID equals the saved user_id preference are changed.
                        mydatabase.update(
                            tablename,
                            cv22,
                            "ID =" + sp.getString(context, "user_id"),
                            null
                        )
                    }
                    cursor.close()
                }
            }
        }

        /**
         * Adds the same default partner row as partner_data_maritail, but only when partnerTable
         * is empty and the user has a profile row. A non-empty table is left unchanged.
         */
        fun partner_data_insert(tablename: String, context: Context) {
            println("dragon testing : inside function")
            mydatabase.rawQuery("select * from $tablename", null).use { cursor666 ->
                if (cursor666.count == 0) {
                    println("dragon testing : no data in table")
                    val cursor = mydatabase.rawQuery(
                        "select * from profile where userid='" +
                                sp.getString(context, "user_id") + "'", null
                    )
                    if (cursor.count != 0) {
                        cursor.moveToFirst()
                        val cv = ContentValues()
                        cv.put("ID", sp.getString(context, "user_id"))
                        cv.put(
                            "marital_status_name",
                            context.resources.getString(R.string.does_not_matter)
                        )
                        cv.put("marital_status_id", "")
                        cv.put(
                            "having_dosham_name", context.resources.getString(
                                R.string.does_not_matter
                            )
                        )
                        cv.put("having_dosham_id", "")
                        cv.put("qualification_grouping_name", context.resources.getString(R.string.any))
                        cv.put("qualification_grouping_id", "")
                        cv.put("employed_in_name", context.resources.getString(R.string.any))
                        cv.put("employed_in_id", "")
                        cv.put("country_name", "Any")
                        cv.put("country_id", "")
                        cv.put("state_name", "Any")
                        cv.put("state_id", "")
                        cv.put("district_name", "Any")
                        cv.put("district_id", "")
                        cv.put("dosham_name", "Any")
                        cv.put("dosham_id", "")

                        mydatabase.insert(tablename, null, cv)
                    }
                    cursor.close()
                }
            }
        }

        /**
         * Derives a default age range from the user's gender_id and birth year and writes it to
         * the given filter table's row for that user.
         */
        fun filter_data_update(table_name: String, cont: Context) {
            val cursor = mydatabase.rawQuery(
                "select * from profile where userid='" +
                        sp.getString(cont, "user_id") + "'", null
            )
            // Both stay empty when no profile row matches the user_id preference.
            var gender = ""
            var year = ""
            if (cursor.count != 0) {
                cursor.moveToFirst()
                gender = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
                year = cursor.getString(cursor.getColumnIndexOrThrow("year"))
            }
            cursor.close()
            // Only updates existing rows; an empty filter table gets nothing. The year.toInt()
            // step below needs year to hold digits, which requires the profile row read above.
            mydatabase.rawQuery("select * from $table_name", null).use { cursor777 ->
                if (cursor777.count != 0) {
                    val cv = ContentValues()
                    var ageone = 0
                    var agetwo = 0
                    val cal = Calendar.getInstance()
                    val current_year = cal[Calendar.YEAR]
                    // cu_age is the current calendar year minus the stored birth year; for
                    // example, a 30-year difference gives cu_age 30.
                    val cu_age = current_year - year.toInt()
                    // With gender_id "1", the range ends at cu_age and starts 9 years earlier,
                    // with a floor of 18. For example, cu_age 30 gives 21 to 30, and cu_age 25
                    // gives 16, which is raised to 18, so the range is 18 to 25.
                    if (gender == "1") {
                        ageone = cu_age - 9
                        agetwo = cu_age
                        if (ageone <= 18) {
                            cv.put("age_from", "18")
                            cv.put("age_to", "$agetwo")
                            cv.put("age_id_from", "18")
                            cv.put("age_id_to", "$agetwo")
                        } else {
                            cv.put("age_from", "$ageone")
                            cv.put("age_to", "$agetwo")
                            cv.put("age_id_from", "$ageone")
                            cv.put("age_id_to", "$agetwo")
                        }
                    } else {
                        // Otherwise the range starts at cu_age and ends 9 years later, capped at
                        // 60. For example, cu_age 30 gives 30 to 39, and cu_age 55 gives 64, which
                        // is capped to 60, so the range is 55 to 60.
                        ageone = cu_age
                        agetwo = cu_age + 9
                        if (agetwo >= 60) {
                            cv.put("age_from", "$ageone")
                            cv.put("age_to", "60")
                            cv.put("age_id_from", "$ageone")
                            cv.put("age_id_to", "60")
                        }
                    else {
                            cv.put("age_from", "$ageone")
                            cv.put("age_to", "$agetwo")
                            cv.put("age_id_from", "$ageone")
                            cv.put("age_id_to", "$agetwo")
                        }
                    }
                    // Each display column and its _id counterpart get the same number. Rows are
                    // matched by ID equal to the user_id preference.
                    mydatabase.update(table_name, cv, "ID =" + sp.getString(cont, "user_id"), null)
                }
            }
        }
    }
}
