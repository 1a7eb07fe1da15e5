/*
 * Hosts the drawer-and-tabs screen: onCreate binds the views, reads launch extras that route to
 * other screens, and starts get_fragment, which fetches the list of tab descriptors from the
 * server. The reply becomes get_fragments, and ViewPagerAdapter_one turns each entry into a page.
 * The same reply decides the payment banner, a one-off payment or offer dialog through
 * pay_dia_log, and which drawer items appear. State is shared through the companion object: sp,
 * mydatabase, the views and get_fragments are read by other screens and by the static helpers
 * photo_accept, shoe_partner and show_payment. onCreate must run before any of these, because they
 * dereference sp and the lateinit views directly.
 */
package brinoria.matrimony_lib.Activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ParseException
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Fragments.Mat_Blocked_profile
import brinoria.matrimony_lib.Fragments.Mat_Customer_Care
import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Fragments.Mat_Other_Service
import brinoria.matrimony_lib.Fragments.Mat_Photo_profile
import brinoria.matrimony_lib.Fragments.Mat_See_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Fragments
import brinoria.matrimony_lib.Model.Mat_Get_Share_Content
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.Notification_Reciver.Mat_Match_Alaram_Receiver
import brinoria.matrimony_lib.Notification_Reciver.Mat_NotificationHelper_aleram1
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One
import brinoria.matrimony_lib.porutham.Mat_Star_porutham
import brinoria.matrimony_lib.porutham.Mat_TP_Activity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * Activity that also handles drawer clicks in onNavigationItemSelected. The instance fields below
 * hold the launch extras, which are read once in onCreate and consulted again when the tab list
 * arrives in get_fragment.
 */
class Mat_Match_List_New : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    lateinit var navigationView: NavigationView
    lateinit var toolbar: Toolbar
    var screen: String? = null
    /**
     * Profile id from the launch extras; when it is non-empty, onCreate opens Mat_Intrest_Activity
     * for it.
     */
    var user_id: String? = null
    /**
     * Launch extra; the value "one" makes get_fragment open the payment page, but only once the
     * reply shows an active account with livePlan "1".
     */
    var noti_via: String? = null
    /**
     * Routing key from the launch extras. onCreate acts on "step-1".."step-4", "referer",
     * "plan_show" and "frag_<title>_<type>". get_fragment later acts on "tab-<n>" and
     * "step-11".."step-41", so one value can trigger work at both stages.
     */
    var action: String? = null
    /**
     * Launch extra; when non-empty, onCreate passes it to Mat_Utils.noti_read and then refreshes
     * the unread badge.
     */
    var noti_id: String? = null
    /**
     * Launch extra; when it equals "1", confirming exit in back_dia also starts
     * Mat_Utils.main_activity after finishing this screen.
     */
    var close_act: String? = null
    /**
     * Launch extra; "yes" opens registration, but only while the open_one_time preference is still
     * empty, so it happens at most once per stored preferences.
     */
    var first_open: String? = null
    lateinit var resend: TextView
    lateinit var pay_msg: TextView
    lateinit var pay_button: TextView
    lateinit var retry: CardView
    lateinit var resend_img: ImageView
    lateinit var no_data_found: LinearLayout
    lateinit var drawer_profile: Mat_CircularImageView_One
    /**
     * Replaced with a new instance on every successful get_fragment reply, built on the
     * get_fragments list from that reply.
     */
    private lateinit var adapter: ViewPagerAdapter_one
    /**
     * Index of the language chosen in the language dialogs: 0 is the local language and 1 is
     * English. It is set when the dialog opens and again on each selection, and read when OK is
     * pressed.
     */
    var lang_val = 0

    /**
     * Clears outState after the superclass has written to it, so nothing saved through this
     * two-argument overload reaches a recreated instance.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops the window content from appearing in screenshots and in the
        // recent-apps thumbnail.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Runs before setContentView, so any locale change it makes is already in place when the
        // layout and its strings are inflated.
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_match_one)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Assigns the companion-level preference helper. onResume, show_payment, photo_accept and
        // every click handler dereference sp with !!, so none of them may run before this line.
        sp = Mat_SharedPreference()

        // Opens, or creates, the app-private database and keeps it in the companion. The profile,
        // partnerTable and mat_notification tables are queried from it throughout this class.
        mydatabase = openOrCreateDatabase("matrimony", MODE_PRIVATE, null)

        // Publishes this instance so that shoe_partner can check whether the screen is still alive
        // before it moves the pager.
        home_activity = this

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle links the toolbar's navigation icon to the drawer. syncState sets the icon to
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.app_name,
            R.string.app_name
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        navigationView = findViewById(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        // A null tint list makes the drawer icons draw in their own colours instead of one shared
        // tint.
        navigationView.itemIconTintList = null
        // Each getString returns null when its key is missing, so every routing check below tests
        // for null before it compares values.
        if (intent.extras != null) {
            screen = intent.extras!!.getString("screen")
            noti_via = intent.extras!!.getString("noti_via")
            user_id = intent.extras!!.getString("user_id")
            action = intent.extras!!.getString("action")
            noti_id = intent.extras!!.getString("noti_id")
            close_act = intent.extras!!.getString("close_act")
            first_open = intent.extras!!.getString("first_open")

            println("noti check list $user_id")
            println("noti check list $action")
            println("noti check list $noti_id")
        }
        // Menu items are fetched by position, not by id, so reordering the menu resource changes
        // which entries these lines reveal. Each of these three items is made visible only when
        // the stored what_lang is empty; otherwise it keeps the visibility set in the menu
        // resource.
        val nav_share_earn = navigationView.menu.getItem(17)
        val nav_rating = navigationView.menu.getItem(13)
        val nav_feedback = navigationView.menu.getItem(12)
        if (nav_share_earn != null) {
            if (sp!!.getString(this, "what_lang") == "") nav_share_earn.isVisible = true
        }
        if (nav_rating != null) {
            if (sp!!.getString(this, "what_lang") == "") nav_rating.isVisible = true
        }
        if (nav_feedback != null) {
            if (sp!!.getString(this, "what_lang") == "") nav_feedback.isVisible = true
        }
        // The in-app update check starts whether or not the network branch below succeeds, because
        // its result arrives asynchronously.
        inappUpdate()

        my_profile = findViewById(R.id.my_profile)
        search_id = findViewById(R.id.search_id)
        tabLayout = findViewById(R.id.tabs)
        viewPager = findViewById(R.id.home_pager)
        no_data_found = findViewById(R.id.no_data_found)
        resend = findViewById(R.id.resend)
        pay_msg = findViewById(R.id.pay_msg)
        pay_button = findViewById(R.id.pay_button)
        retry = findViewById(R.id.retry)
        resend_img = findViewById(R.id.resend_img)
        lay_payment = findViewById(R.id.lay_payment)
        lay_pay = findViewById(R.id.lay_pay)
        // Builds the plan page URL from the user id, the app metadata, v_code and mat_lang. The
        // same URL is assembled for plan_show, nav_plan, pay_dia_log and the noti_via path, so a
        // change to its parameters has to be made in every one of those places.
        lay_pay.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this)) {
                val i = Intent(this, Mat_Payment_Activity::class.java)
                i.putExtra("what", "0")
                i.putExtra(
                    "link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp!!.getString(
                        this, "user_id"
                    ) + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(this) + "&show_pan=1&loadid=0&v_code=" + sp!!.getString(
                        this, "v_code"
                    ) + "&langID=" + sp!!.getString(this, "mat_lang") + "&payment_version=2")
                )
                startActivity(i)
            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        container_lay = findViewById(R.id.container_lay)

        search_id.setOnClickListener { search_dialog() }

        my_profile.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this)) {
                startActivity(
                    Intent(
                        this,
                        Mat_My_Profile::class.java
                    )
                )
            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // GRAVITY_FILL spreads the tabs across the full width of the tab bar.
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        titile = findViewById(R.id.tool_titil)
        tool_id = findViewById(R.id.tool_id)

        // Header index 0 is the only header view that is bound; the name, id, version and photo
        // views are all looked up inside it.
        val headerView = navigationView.getHeaderView(0)
        drawer_name = headerView.findViewById(R.id.drawer_name)
        drawer_id = headerView.findViewById(R.id.drawer_id)
        drawer_ver_code = headerView.findViewById(R.id.drawer_ver_code)
        drawer_ver_name = headerView.findViewById(R.id.drawer_ver_name)
        drawer_line = headerView.findViewById(R.id.drawer_line)
        drawer_back = headerView.findViewById(R.id.drawer_back)
        drawer_profile = headerView.findViewById(R.id.drawer_image)
        drawer_back.setOnClickListener { drawer.closeDrawer(GravityCompat.START) }

        // A non-empty ver_code_name is expected in the form "code,name". For example, "16,2.3"
        // displays "V.Code: 16" and "V.Name: 2.3". The plan, FAQ and bank drawer items below are
        // revealed only in this branch.
        if (sp!!.getString(this, "ver_code_name") == "") {
            drawer_line!!.visibility = View.GONE
        } else {
            drawer_line!!.visibility = View.VISIBLE
            val ver_name = sp!!.getString(this, "ver_code_name")!!.split(",").toTypedArray()
            drawer_ver_code!!.text = "V.Code: ${ver_name[0]}"
            drawer_ver_name!!.text = "V.Name: ${ver_name[1]}"

            // Positions 18 and 19 are shown without any what_lang check, unlike positions 0 and 1
            // just below.
            val plan_view = navigationView.menu.getItem(18)
            val plan_purchase = navigationView.menu.getItem(19)
            plan_view.isVisible = true
            plan_purchase.isVisible = true

            val nav_faq = navigationView.menu.getItem(0)
            if (nav_faq != null) {
                if (sp!!.getString(
                        this, "what_lang"
                    ) == ""
                ) nav_faq.isVisible =
                    true
            }
            val nav_bank = navigationView.menu.getItem(1)
            if (nav_bank != null) {
                if (sp!!.getString(this, "what_lang") == "") nav_bank.isVisible =
                    true
            }
        }

        // The open_one_time flag is written before the registration screen starts, so a second
        // launch with first_open "yes" does nothing.
        if (first_open != null && first_open == "yes") {
            if (sp!!.getString(this, "open_one_time") == "") {
                sp!!.putString(this, "open_one_time", "yes")
                val i = Intent(this, Mat_Registration_New::class.java)
                i.putExtra("via", "edit_no")
                i.putExtra("edit", "no")
                i.putExtra("full_view", "no")
                startActivity(i)
            }
        }
        // On the first online launch, date is cleared once, guarded by the date_reset flag.
        // Because the empty date cannot equal today's date, get_fragment then sends first_time=1.
        // Mat_Matched_profile.sort_id is reset after the request is queued.
        if (Mat_Utils.isNetworkAvailable(this)) {
            if (sp!!.getString(this, "date_reset") == "") {
                sp!!.putString(applicationContext, "date", "")
                sp!!.putString(applicationContext, "date_reset", "reset")
            }
            get_fragment()
            Mat_Matched_profile.sort_id = ""
        } else {
            // When offline, the no-data panel with retry replaces the pager and tabs. get_fragment
            // is not called, so get_fragments keeps whatever it held before.
            no_data_found.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry.visibility = View.VISIBLE
            viewPager.visibility = View.GONE
            tabLayout.visibility = View.GONE
        }

        // Retry only repeats get_fragment. A successful reply makes the pager visible again and
        // hides this panel.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this)) {
                get_fragment()
            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // The notification is marked read before noit_count runs, so the badge count in the drawer
        // already leaves it out.
        if (noti_id != null && noti_id != "") {
            Mat_Utils.noti_read(this, noti_id!!)
            noit_count()
        }

        // Both branches pass the same user_id and action. The only difference is via: "" when
        // action is non-empty and "two" when action is null or empty.
        if (user_id != null && user_id != "") {
            if (action != null && action != "") {
                val i = Intent(this, Mat_Intrest_Activity::class.java)
                i.putExtra("user_id", user_id)
                i.putExtra("action", action)
                i.putExtra("via", "")
                startActivity(i)
            } else {
                val i = Intent(this, Mat_Intrest_Activity::class.java)
                i.putExtra("user_id", user_id)
                i.putExtra("action", action)
                i.putExtra("via", "two")
                startActivity(i)
            }
        }

        // For step-1 to step-4, a verified profile opens registration in edit mode at the page
        // named by the step (step-1 is page 0, step-4 is page 3). An unverified profile instead
        // takes its page from reg_step: "" gives 0, "1" gives 1, "2" gives 2, "3" gives 3, and
        // anything else gives 0.
        if (action != null) {
            if (action == "step-1" || action == "step-2" || action == "step-3" || action == "step-4") {
                val i = Intent(this, Mat_Registration_New::class.java)
                if (sp!!.getString(this, "profile_verify") == "yes") {
                    i.putExtra("extra_filed", "show")
                    i.putExtra("via", "edit_ok")
                    i.putExtra("edit", "yes")
                    i.putExtra("load_data", "yes")
                    if (action != null) {
                        when (action!!) {
                            "step-1" -> {
                                i.putExtra("page", 0)
                            }
                            "step-2" -> {
                                i.putExtra("page", 1)
                            }
                            "step-3" -> {
                                i.putExtra("page", 2)
                            }
                            "step-4" -> {
                                i.putExtra("page", 3)
                            }
                            else -> {
                                i.putExtra("page", 0)
                            }
                        }
                    } else {
                        i.putExtra("page", 0)
                    }
                } else {
                    i.putExtra("via", "edit")
                    i.putExtra("edit", "no")
                    i.putExtra("load_data", "yes")
                    // This branch reads reg_step through
                    // Mat_NotificationHelper_aleram1.matSharedPreference rather than through sp.
                    if (Mat_NotificationHelper_aleram1.matSharedPreference.getString(
                            this, "reg_step"
                        ) == ""
                    ) {
                        i.putExtra("page", 0)
                    } else if (Mat_NotificationHelper_aleram1.matSharedPreference.getString(
                            this, "reg_step"
                        ) == "1"
                    ) {
                        i.putExtra("page", 1)
                    } else if (Mat_NotificationHelper_aleram1.matSharedPreference.getString(
                            this, "reg_step"
                        ) == "2"
                    ) {
                        i.putExtra("page", 2)
                    } else if (Mat_NotificationHelper_aleram1.matSharedPreference.getString(
                            this, "reg_step"
                        ) == "3"
                    ) {
                        i.putExtra("page", 3)
                    } else {
                        i.putExtra("page", 0)
                    }
                }
                i.putExtra("full_view", "no")
                startActivity(i)
            }
        }

        // "referer" opens the share-and-earn screen directly on its earn page.
        if (action != null && action == "referer") {
            val i = Intent(this, Mat_Share_Earn::class.java)
            i.putExtra("page", "earn")
            startActivity(i)
        }

        // "plan_show" opens the same plan URL as the banner button, but only when the network
        // check passes; otherwise it shows a toast.
        if (action != null && action == "plan_show") {
            if (Mat_Utils.isNetworkAvailable(this)) {
                val i = Intent(this, Mat_Payment_Activity::class.java)
                i.putExtra("what", "0")
                i.putExtra(
                    "link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp!!.getString(
                        this, "user_id"
                    ) + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(this) + "&show_pan=1&loadid=0&v_code=" + sp!!.getString(
                        this, "v_code"
                    ) + "&langID=" + sp!!.getString(this, "mat_lang") + "&payment_version=2")
                )
                startActivity(i)
            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // A frag_ action is split on underscores and needs at least three parts. For example,
        // "frag_New-Matches_5" gives title "New Matches" (hyphens become spaces) and type "5".
        // Unverified profiles are sent to registration instead of the list.
        if (action != null) {
            if (action!!.contains("frag_")) {
                if (sp!!.getString(this, "profile_verify") == "yes") {
                    val txt = action!!.split("_").toTypedArray()
                    // The list screen's sort and the stored Fragmentid are cleared before it
                    // opens, so it starts without any earlier sort or selection.
                    Mat_See_profile.sort_id = ""
                    sp!!.putString(this, "Fragmentid", "")
                    val i = Intent(this, Mat_See_all_List::class.java)
                    i.putExtra("type", "" + txt[2])
                    i.putExtra("title", "" + txt[1].replace("-", " "))
                    i.putExtra("main", "")
                    i.putExtra("action", "")
                    startActivity(i)
                } else {
                    if (Mat_Utils.isNetworkAvailable(this)) {
                        val i = Intent(this, Mat_Registration_New::class.java)
                        i.putExtra("via", "edit_no")
                        i.putExtra("edit", "no")
                        i.putExtra("full_view", "no")
                        startActivity(i)
                    } else {
                        Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }

        // For verified profiles, this runs at most once per day: the date is saved first, then the
        // alarm is cancelled and set again. Each call has its own try, so a failure in CancelAlarm
        // does not stop SetAlarm1.
        if (sp!!.getString(this, "profile_verify") == "yes") {
            if (sp!!.getString(this, "match_alarm_five_day") != Mat_Utils.getTodaysDate()) {
                sp!!.putString(this, "match_alarm_five_day", Mat_Utils.getTodaysDate())
                val am = Mat_Match_Alaram_Receiver()
                try {
                    am.CancelAlarm(this)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    am.SetAlarm1(this)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Back closes an open drawer first. Otherwise it moves the pager one page to the left, and
     * only on page 0 does it ask whether to exit. It returns true for back so the default back
     * handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START)
            else {
                if (viewPager.currentItem != 0) viewPager.setCurrentItem(
                    viewPager.currentItem - 1, true
                )
                else back_dia()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dispatches drawer clicks by item id. Most entries pass up to three gates in order:
     * profile_not_verify_allow must be empty, profile_verify must be "yes", and the network check
     * must pass. Each failed gate has its own toast. Whatever the item, the drawer is closed at
     * the end.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId

        if (id == R.id.nav_camera) {
            if (sp!!.getString(this, "profile_verify") == "yes") {
                if (Mat_Utils.isNetworkAvailable(this)) startActivity(
                    Intent(
                        this,
                        Mat_My_Profile::class.java
                    )
                )
                else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show()
            } else Toasty.normal(
                this,
                resources.getString(R.string.register_profile),
                Toast.LENGTH_SHORT
            ).show()
        } else if (id == R.id.nav_gallery) {
            // The filter screen is told via "profileFilterTable", which names the table its filter
            // data belongs to.
            if (sp!!.getString(this, "profile_not_verify_allow") == "") {
                if (sp!!.getString(this, "profile_verify") == "yes") {
                    if (Mat_Utils.isNetworkAvailable(this)) {
                        val i = Intent(this, Mat_Filter::class.java)
                        i.putExtra("via", "profileFilterTable")
                        startActivity(i)
                    } else {
                        Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toasty.normal(
                        this,
                        resources.getString(R.string.register_profile),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toasty.normal(
                    this,
                    resources.getString(R.string.not_verify_profile),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (id == R.id.nav_delete) {
            if (sp!!.getString(this, "profile_not_verify_allow") == "") {
                if (sp!!.getString(this, "profile_verify") == "yes") {
                    if (Mat_Utils.isNetworkAvailable(this)) {
                        startActivity(
                            Intent(
                                this,
                                Mat_Delete_accounts::class.java
                            )
                        )
                    } else {
                        Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toasty.normal(
                        this,
                        resources.getString(R.string.register_profile),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toasty.normal(
                    this,
                    resources.getString(R.string.not_verify_profile),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (id == R.id.nav_plan) {
            if (sp!!.getString(this, "profile_not_verify_allow") == "") {
                if (sp!!.getString(this, "profile_verify") == "yes") {
                    if (Mat_Utils.isNetworkAvailable(this)) {
                        val i = Intent(this, Mat_Payment_Activity::class.java)
                        i.putExtra("what", "0")
                        i.putExtra(
                            "link",
                            (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp!!.getString(
                                this,
                                "user_id"
                            ) + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(this) + "&show_pan=1&loadid=0&v_code=" + sp!!.getString(
                                this,
                                "v_code"
                            ) + "&langID=" + sp!!.getString(
                                this,
                                "mat_lang"
                            ) + "&payment_version=2")
                        )
                        startActivity(i)
                    } else {
                        Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toasty.normal(
                        this,
                        resources.getString(R.string.register_profile),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toasty.normal(
                    this,
                    resources.getString(R.string.not_verify_profile),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (id == R.id.nav_payment) {
            if (sp!!.getString(this, "profile_not_verify_allow") == "") {
                if (sp!!.getString(this, "profile_verify") == "yes") {
                    if (Mat_Utils.isNetworkAvailable(this)) {
                        // The payment history screen gets pament_URL followed by the user id and
                        // mat_lang, and the app title as its heading.
                        val intent = Intent(this, Mat_Payment_Details::class.java)
                        intent.putExtra(
                            "link",
                            (Mat_Utils.pament_URL + sp!!.getString(
                                this,
                                "user_id"
                            ) + "&langID=" + sp!!.getString(
                                this,
                                "mat_lang"
                            ))
                        )
                        intent.putExtra("tit", "" + resources.getString(R.string.app_name_tamil))
                        startActivity(intent)
                    } else {
                        Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toasty.normal(
                        this,
                        resources.getString(R.string.register_profile),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toasty.normal(
                    this,
                    resources.getString(R.string.not_verify_profile),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (id == R.id.nav_faq) {
            if (Mat_Utils.isNetworkAvailable(this)) Mat_Utils.loadUrlInWebViewprivacy(
                Mat_Utils.URL_FQA + "&langID=" + sp!!.getString(
                    this, "mat_lang"
                ),
                this
            ) else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        } else if (id == R.id.nav_bank) {
            // The lib_v_code=16 in the bank URL matches the constant 16 passed as the first
            // argument of every API call in this class.
            if (Mat_Utils.isNetworkAvailable(this)) startActivity(
                Intent(
                    this, Mat_Bank_Activity::class.java
                ).putExtra(
                    "link",
                    Mat_Utils.URL_BANK + "langID=" + sp!!.getString(
                        this, "mat_lang"
                    ) + "&lib_v_code=16" + "&userid=" + sp!!.getString(this, "user_id")
                )
            )
            else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        } else if (id == R.id.nav_rating) {
            // Opens the store page of the package named in the app metadata through a market: URI.
            // If no installed app can handle it, the exception is swallowed and nothing happens.
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + Mat_Utils.getOtherAppPackageFromMetaData(this)
                )
            )
            try {
                startActivity(intent)
            } catch (anfe: Exception) {
            }
        } else if (id == R.id.nav_feedback) {
            feed_back()
        } else if (id == R.id.nav_settings) {
            conform_dialog()
        } else if (id == R.id.nav_test_monial) {
            // Reads get_fragments[0], which is filled only by a successful get_fragment; that same
            // reply is what makes this drawer item visible, and only when testmonial is non-empty.
            if (Mat_Utils.isNetworkAvailable(this)) Mat_Utils.loadUrlInWebViewprivacy(
                get_fragments[0].testmonial!!, this
            ) else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        } else if (id == R.id.nav_francise) {
            if (Mat_Utils.isNetworkAvailable(this)) Mat_Utils.loadUrlInfranchies(
                Mat_Utils.URL_FRAN + "&langID=" + sp!!.getString(
                    this, "mat_lang"
                ) + "&userid=" + sp!!.getString(this, "user_id"), this
            ) else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        } else if (id == R.id.nav_choose_lang) {
            // Which dialog opens depends on the stored what_lang: empty opens the two-language
            // dialog, "Telugu" opens the Telugu one, and any other value does nothing.
            if (Mat_Matrimony.sp.getString(this, "what_lang") == "") {
                choose_language()
            } else if (Mat_Matrimony.sp.getString(this, "what_lang") == "Telugu") {
                choose_language_telugu()
            }
        } else if (id == R.id.nav_share_earn) {
            if (sp!!.getString(this, "profile_verify") == "yes") {
                if (Mat_Utils.isNetworkAvailable(this)) share_earn_dia()
                else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toasty.normal(
                    this,
                    resources.getString(R.string.register_profile),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (id == R.id.nav_share_earn_details) {
            if (sp!!.getString(this, "profile_verify") == "yes") {
                if (Mat_Utils.isNetworkAvailable(this)) {
                    val intent = Intent(this, Mat_Share_Earn::class.java)
                    intent.putExtra("page", "")
                    startActivity(intent)
                } else {
                    Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toasty.normal(
                    this,
                    resources.getString(R.string.register_profile),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (id == R.id.nav_notification) {
            if (sp!!.getString(this, "profile_verify") == "yes") {
                startActivity(Intent(this, Mat_Noti_Fragment::class.java))
            } else {
                Toasty.normal(
                    this,
                    resources.getString(R.string.register_profile),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (id == R.id.nav_report) {
            if (Mat_Utils.isNetworkAvailable(this)) {
                if (sp!!.getString(this, "profile_verify") == "yes") {
                    // Reporting needs an account that is both verified and has acStatus "active"
                    // in the latest reply; a verified but inactive account gets
                    // register_profile_one instead.
                    if (get_fragments[0].acStatus == "active") {
                        val intent = Intent(this, Mat_Report_Profile::class.java)
                        intent.putExtra("id", "")
                        intent.putExtra("name", "")
                        intent.putExtra("pro_id", "")
                        startActivity(intent)
                    } else {
                        Toasty.normal(
                            this,
                            resources.getString(R.string.register_profile_one),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toasty.normal(
                        this,
                        resources.getString(R.string.register_profile),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.nav_secure) {
            if (Mat_Utils.isNetworkAvailable(this)) Mat_Utils.loadUrlInWebViewprivacy(
                Mat_Utils.URL_SECURE + "&langID=" + sp!!.getString(
                    this, "mat_lang"
                ), this
            ) else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        } else if (id == R.id.nav_porutham) {
            // The clickkk flag is 0 before the TP screen opens and 1 before the star screen opens,
            // so the screen that starts next can read which entry was chosen.
            sp!!.putInt(this, "clickkk", 0)
            startActivity(Intent(this, Mat_TP_Activity::class.java))
        } else if (id == R.id.nav_star) {
            sp!!.putInt(this, "clickkk", 1)
            startActivity(Intent(this, Mat_Star_porutham::class.java))
        }

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Shows a blocking progress dialog and posts action get_share with the user id and package
     * name. On a reply whose first element has status "success", it opens a share chooser with
     * share_msg. The progress dialog is dismissed on both the response and failure paths; a null
     * body dismisses it and shows nothing.
     */
    private fun share_earn_dia() {
        val prograssdialog = getString(R.string.loading)
        Mat_Utils.showProgressDialog(this, prograssdialog, false)
        val hashMap = java.util.HashMap<String, String>()
        hashMap["action"] = "get_share"
        hashMap["user_id"] = "" + sp!!.getString(this, "user_id")
        hashMap["package"] = "" + Mat_Utils.getOtherAppPackageFromMetaData(this)
        val getDetailsApi = Mat_ServerInstance.getServerInstance()!!
            .create(Get_Details_Api::class.java)

        getDetailsApi.getShare_Content(
            16,
            Mat_Utils.lang_code,
            sp!!.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this),
            hashMap
        ).enqueue(object : Callback<List<Mat_Get_Share_Content?>?> {
            override fun onResponse(
                call: Call<List<Mat_Get_Share_Content?>?>,
                response: Response<List<Mat_Get_Share_Content?>?>
            ) {
                val response1: List<Mat_Get_Share_Content?>? = response.body()
                Mat_Utils.progressDismiss()
                if (response1 != null) {
                    if (response1[0]!!.status == "success") {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/*"

                        intent.putExtra(Intent.EXTRA_SUBJECT, "Example App")
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            "" + response1[0]!!.share_msg
                        )

                        startActivity(Intent.createChooser(intent, "Share via"))
                    } else {
                        Toast.makeText(
                            this@Mat_Match_List_New,
                            R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(
                call: Call<List<Mat_Get_Share_Content?>?>, t: Throwable
            ) {
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Match_List_New, R.string.some_think, Toast.LENGTH_SHORT)
                    .show()

            }
        })
    }

    /**
     * Runs on every return to this screen. It toggles the profile and search buttons by
     * verification, finishes the screen if another screen set the delete flag, and refreshes the
     * drawer header from the local profile row. It then refreshes the unread badge and the payment
     * banner.
     */
    override fun onResume() {
        super.onResume()
        println("------ print home page")
        if (sp != null) {
            if (sp!!.getString(this, "profile_verify") == "yes") {
                my_profile.visibility = View.VISIBLE
                search_id.visibility = View.VISIBLE
            } else {
                my_profile.visibility = View.GONE
                search_id.visibility = View.GONE
            }
            // The delete flag is cleared before finish, so the next launch of this screen does not
            // close itself again.
            if (sp!!.getString(this, "delete") == "yes") {
                sp!!.putString(this, "delete", "")
                finish()
            }
            val c = mydatabase!!.rawQuery(
                "select * from profile where userid=?",
                arrayOf(sp!!.getString(this, "user_id").toString())
            )
            if (c.count != 0) {
                c.moveToFirst()
                drawer_name!!.text =
                    c.getString(c.getColumnIndexOrThrow("name"))
                // gender_id "1" maps to "NMM", "2" to "NMF", and any other value, including a
                // missing one, to "NMO". The prefix goes in front of the user id: gender_id "2"
                // with user 1234 shows "NMF1234" in both the drawer and the toolbar.
                val gender_param =
                    if (c.getString(c.getColumnIndexOrThrow("gender_id")) == "1") "NMM" else if (c.getString(
                            c.getColumnIndexOrThrow("gender_id")
                        ) == "2"
                    ) "NMF" else "NMO"
                drawer_id!!.text = "" + gender_param + sp!!.getString(this, "user_id")
                titile.text = c.getString(c.getColumnIndexOrThrow("name"))
                tool_id.text = "" + gender_param + sp!!.getString(this, "user_id")
            } else {
                // With no local profile row, only the toolbar title falls back to the app name;
                // the drawer name and id keep whatever they held before.
                titile.text = resources.getString(R.string.app_name_tamil_one)
            }
            c.close()
        }
        noit_count()
        show_payment(this)
    }

    /**
     * Counts this user's notifications with isshow '0'. The badge text is capped: 4 rows give "4
     * new", 12 rows give "9+ new", and 0 rows give "", which hides the badge.
     */
    private fun noit_count() {
        val c = mydatabase!!.rawQuery(
            "select * from mat_notification where main_user_id=? and isshow='0'",
            arrayOf(sp!!.getString(this, "user_id").toString())
        )
        if (c.count != 0) {
            c.moveToFirst()
            if (c.count > 9) setNavItemCount(R.id.nav_notification, "9+ new")
            else setNavItemCount(R.id.nav_notification, "${c.count} new")
        } else {
            setNavItemCount(R.id.nav_notification, "")
        }
        c.close()
    }

    /**
     * The positive button is labelled "no" and only closes the dialog; the negative button is
     * labelled "yes" and does the exit. Exit finishes this screen and, when close_act is "1",
     * starts Mat_Utils.main_activity.
     */
    fun back_dia() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.app_name_tamil)
        dialog.setMessage(resources.getString(R.string.exit_msg))
        dialog.setPositiveButton(
            resources.getString(R.string.no)
        ) { _, _ -> }
        dialog.setNegativeButton(
            resources.getString(R.string.yes)
        ) { _, _ ->
            if (close_act != null && close_act == "1") {
                finish()
                startActivity(
                    Intent(
                        this,
                        Mat_Utils.main_activity(this)
                    )
                )
            } else finish()
        }
        dialog.create().show()
    }

    /**
     * Each switch state is stored inverted: an empty preference means on and "yes" means off, so a
     * fresh install shows all three switches on.
     */
    private fun conform_dialog() {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_settings)
        dialog.setCanceledOnTouchOutside(false)
        val bt_edit = dialog.findViewById<TextView>(R.id.buttonedit)
        val switch_daily = dialog.findViewById<SwitchCompat>(R.id.switch_daily)
        val switch_viewed = dialog.findViewById<SwitchCompat>(R.id.switch_viewed)
        val switch_request = dialog.findViewById<SwitchCompat>(R.id.switch_request)

        // The initial checked states are set before any listener is attached, so opening the
        // dialog does not write preferences or show toasts.
        if (sp!!.getString(this, "switch_daily") == "") switch_daily.isChecked = true
        else switch_daily.isChecked = false

        if (sp!!.getString(this, "switch_viewed") == "") switch_viewed.isChecked = true
        else switch_viewed.isChecked = false

        if (sp!!.getString(this, "switch_request") == "") switch_request.isChecked = true
        else switch_request.isChecked = false

        switch_daily.setOnCheckedChangeListener { b, ischecked ->
            if (ischecked) {
                sp!!.putString(this, "switch_daily", "")
                Toast.makeText(
                    this,
                    "Daily Notification On செய்யப்பட்டது",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                sp!!.putString(this, "switch_daily", "yes")
                Toast.makeText(
                    this,
                    "Daily Notification off செய்யப்பட்டது",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The viewed switch saves silently, unlike the other two, which also show a toast.
        switch_viewed.setOnCheckedChangeListener { b, ischecked ->
            if (ischecked) sp!!.putString(this, "switch_viewed", "")
            else sp!!.putString(this, "switch_viewed", "yes")
        }

        switch_request.setOnCheckedChangeListener { b, ischecked ->
            if (ischecked) {
                sp!!.putString(this, "switch_request", "")
                Toast.makeText(
                    this,
                    "Interested Profile Notification On செய்யப்பட்டது",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                sp!!.putString(this, "switch_request", "yes")
                Toast.makeText(
                    this,
                    "Interested Profile Notification Off செய்யப்பட்டது",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        bt_edit.setOnClickListener { dialog.cancel() }

        dialog.show()
    }

    /**
     * Builds the request and fetches the tab list. first_time is "1" when the stored date is not
     * today, or when this v_code has never sent a request before; otherwise it is "0". The reply
     * then drives the dialogs, the banner, the drawer, the tabs and the pager adapter, in that
     * order.
     */
    fun get_fragment() {
        val j = Gson()
        val hashMap = HashMap<String, String>()
        hashMap["action"] = "get_fragment_v2"
        hashMap["user_id"] = "" + sp!!.getString(this, "user_id")
        // The stored FCM token must be non-null here, because of the !! on it.
        hashMap["fcm_id"] = sp!!.getString(this, "token")!!
        val date =
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        // The date is written back only after a reply with acStatus "active". Until then, every
        // call from an inactive account sends first_time "1".
        if (sp!!.getString(applicationContext, "date") != date) hashMap["first_time"] =
            "1"
        else hashMap["first_time"] = "0"
        // The key carries the version code, for example "update_app16" when v_code is "16". That
        // forces first_time "1" exactly once after each change of v_code.
        if (sp!!.getString(
                this,
                "update_app" + sp!!.getString(this, "v_code")
            ) == ""
        ) {
            sp!!.putString(
                this,
                "update_app" + sp!!.getString(this, "v_code"),
                "yes"
            )
            hashMap["first_time"] = "1"
        }

        // filter_count is sent only when partnerTable has a row for this user. choose_language
        // sets that count to '1' before it restarts the screen.
        val cc = mydatabase!!.rawQuery(
            "select * from partnerTable where ID=?",
            arrayOf(sp!!.getString(this, "user_id").toString())
        )
        if (cc.count != 0) {
            cc.moveToFirst()
            hashMap["filter_count"] = cc.getString(cc.getColumnIndexOrThrow("count"))
        }
        cc.close()
        Log.e(
            "count------ ",
            hashMap.toString()
        )
        val getDetailsApi = Mat_ServerInstance.getServerInstance()!!
            .create(Get_Details_Api::class.java)
        // The positional arguments are the constant 16, the language code, v_code, the app
        // metadata value, ref_name and android_id, followed by the form map.
        getDetailsApi.getFragments(
            16,
            Mat_Utils.lang_code,
            sp!!.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this),
            sp!!.getString(
                this, "ref_name"
            ),
            sp!!.getString(this, "android_id"), hashMap
        ).enqueue(object : Callback<List<Mat_Get_Fragments?>> {
            // Network or parsing failures show the retry panel, but not once the activity is
            // finishing. The try guards the view updates that run after that check.
            override fun onFailure(call: Call<List<Mat_Get_Fragments?>>, t: Throwable) {
                Log.e("Response fragment ", t.message.toString())
                Log.e("Response fragment ", t.localizedMessage.toString())
                try {
                    if (!isFinishing) {
                        no_data_found.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                        retry.visibility = View.VISIBLE
                        viewPager.visibility = View.GONE
                        tabLayout.visibility = View.GONE
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onResponse(
                call: Call<List<Mat_Get_Fragments?>>, response: Response<List<Mat_Get_Fragments?>>
            ) {
                // The whole reply is ignored when the activity is already finishing, so a late
                // response does not touch views or preferences of a screen that is closing.
                if (!isFinishing) {
                    Log.e("Response fragment", j.toJson(response.body()))
                    // A missing body, which is what Retrofit gives for non-success HTTP codes,
                    // shows the retry panel and stops before get_fragments is changed.
                    if (response.body() == null) {
                        no_data_found.visibility = View.VISIBLE
                        resend.setText(R.string.error_msg)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                        retry.visibility = View.VISIBLE
                        viewPager.visibility = View.GONE
                        tabLayout.visibility = View.GONE
                        return
                    }
                    // The reply is published to the companion, so drawer handlers, show_payment
                    // and other screens reading get_fragments all see this list. Element 0 carries
                    // the account-level fields.
                    get_fragments = response.body()!! as List<Mat_Get_Fragments>

                    // Only on the first reply of a new day, the viewed-ids string is wrapped in
                    // commas: "12,34" becomes ",12,34,", so every id, including the first and
                    // last, sits between two commas.
                    if (sp!!.getString(this@Mat_Match_List_New, "date") != date) {
                        sp!!.putString(
                            this@Mat_Match_List_New,
                            "profile_viewed_by_me",
                            "," + response.body()!![0]!!.profilesViewedByme + ","
                        )
                    }

                    println(
                        "println  :  " + sp!!.getString(
                            this@Mat_Match_List_New, "profile_viewed_by_me"
                        )
                    )

                    // fstatus picks the dialog. "payment" uses the choose-plan button,
                    // "claim_offer" uses the server's button text and URL and marks first_time,
                    // and "general" uses an OK button. Any other status shows the message once,
                    // only while first_time is empty. Every path needs a non-empty
                    // payment_message.
                    if (response.body() != null && response.body()!![0]!!.fstatus == "payment") {
                        if (response.body() != null) {
                            if (response.body()!![0]!!.payment_message != "") {
                                pay_dia_log(
                                    response.body()!![0]!!.payment_message,
                                    "",
                                    "",
                                    "yes"
                                )
                            }
                        }
                    } else if (response.body() != null && response.body()!![0]!!.fstatus == "claim_offer") {
                        if (response.body() != null) {
                            if (response.body()!![0]!!.payment_message != "") {
                                pay_dia_log(
                                    response.body()!![0]!!.payment_message,
                                    response.body()!![0]!!.button_name,
                                    response.body()!![0]!!.button_url!!,
                                    "claim_plan"
                                )
                                sp!!.putString(
                                    this@Mat_Match_List_New, "first_time", "yes"
                                )
                            }
                        }
                    } else if (response.body() != null && response.body()!![0]!!.fstatus == "general") {
                        if (response.body() != null) {
                            if (response.body()!![0]!!.payment_message != "") {
                                pay_dia_log(
                                    response.body()!![0]!!.payment_message,
                                    "",
                                    "",
                                    "no"
                                )
                            }
                        }
                    } else if (sp!!.getString(
                            this@Mat_Match_List_New, "first_time"
                        ) == "" && response.body() != null
                    ) {
                        if (response.body()!![0]!!.payment_message != "") {
                            sp!!.putString(
                                this@Mat_Match_List_New, "first_time", "yes"
                            )
                            pay_dia_log(
                                response.body()!![0]!!.payment_message,
                                "",
                                "",
                                "no"
                            )
                        }
                    }

                    // The payment banner is shown only for an active account with livePlan "0".
                    // The same rule is repeated in onTabUnselected and show_payment.
                    if (get_fragments[0].acStatus == "active") {
                        if (get_fragments[0].livePlan == "0") {
                            pay_button.text = get_fragments[0].paybutton
                            pay_msg.text = get_fragments[0].paymsg
                            lay_payment.visibility = View.VISIBLE
                        } else lay_payment.visibility = View.GONE
                    } else lay_payment.visibility = View.GONE

                    // When non-empty, the SQL text from the reply is run as-is on the local
                    // database.
                    if (response.body()!![0]!!.insertQueryString != "") {
                        mydatabase!!.execSQL(response.body()!![0]!!.insertQueryString)
                    }

                    // count is dereferenced with !!, so a reply without a count fails at this
                    // point, after the dialogs and the banner have already been set up.
                    sp!!.putString(
                        this@Mat_Match_List_New,
                        "match_count",
                        if (response.body() == null) null else response.body()!![0]!!.count!!.toString()
                    )
                    sp!!.putString(
                        this@Mat_Match_List_New,
                        "load_view_photo",
                        if (response.body() == null) null else response.body()!![0]!!.load_view_photo
                    )
                    sp!!.putString(
                        this@Mat_Match_List_New,
                        "educationGroupId",
                        if (response.body() == null) "" else response.body()!![0]!!.educationGroupId
                    )

                    // The photo is loaded twice: once into the drawer header and once into the
                    // toolbar icon. Only the toolbar load has a placeholder, which is shown until
                    // the image arrives.
                    if (!isFinishing) {
                        if (response.body()!![0]!!.load_view_photo != null) {
                            if (response.body()!![0]!!.load_view_photo != "") Picasso.get()
                                .load(response.body()!![0]!!.load_view_photo)
                                .into(drawer_profile)
                        }
                    }

                    if (!isFinishing) {
                        if (response.body()!![0]!!.load_view_photo != null) {
                            if (response.body()!![0]!!.load_view_photo != "") Picasso.get()
                                .load(response.body()!![0]!!.load_view_photo)
                                .placeholder(R.drawable.mat_ic_person_white).into(my_profile)
                        }
                    }

                    // Position 9 is made visible for active accounts; nothing here hides it again
                    // for inactive ones.
                    val bioData = navigationView.menu.getItem(9)
                    if (bioData != null) {
                        if (get_fragments[0].acStatus == "active") bioData.isVisible =
                            get_fragments[0].acStatus == "active"
                    }

                    val nav_testmonial = navigationView.menu.getItem(11)
                    if (response.body()!![0]!!.testmonial != "") nav_testmonial.isVisible =
                        true
                    // One tab is appended per reply entry, titled with ftitle, in reply order. Tab
                    // i therefore matches adapter page i.
                    for (i in 0 until response.body()!!.size) {
                        tabLayout.addTab(tabLayout.newTab().setText(response.body()!![i]!!.ftitle))
                    }

                    // A noti_via "one" launch reaches the plan page only after this reply confirms
                    // an active account with livePlan "1" and a verified profile.
                    if (noti_via != null && noti_via == "one" && get_fragments[0].acStatus == "active" && get_fragments[0].livePlan == "1") {
                        if (sp!!.getString(this@Mat_Match_List_New, "profile_verify") == "yes") {
                            val i = Intent(this@Mat_Match_List_New, Mat_Payment_Activity::class.java)
                            i.putExtra("what", "0")
                            i.putExtra(
                                "link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp!!.getString(
                                    this@Mat_Match_List_New, "user_id"
                                ) + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(
                                    this@Mat_Match_List_New
                                ) + "&show_pan=1&loadid=0&v_code=" + sp!!.getString(
                                    this@Mat_Match_List_New, "v_code"
                                ) + "&langID=" + sp!!.getString(
                                    this@Mat_Match_List_New, "mat_lang"
                                ) + "&payment_version=2")
                            )
                            startActivity(i)
                        }
                    }

                    viewPager.visibility = View.VISIBLE
                    tabLayout.visibility = View.VISIBLE
                    no_data_found.visibility = View.GONE

                    // offscreenPageLimit 1 keeps one page on each side of the current page
                    // created, so pages next to the visible one are built ahead of time.
                    adapter = ViewPagerAdapter_one(
                        this@Mat_Match_List_New, get_fragments, this@Mat_Match_List_New
                    )
                    viewPager.adapter = adapter
                    viewPager.offscreenPageLimit = 1

                    // A swiped page selects its tab, and a tapped tab shows its page.
                    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) = tabLayout.selectTab(tabLayout.getTabAt(position))
                    })

                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        // Selecting a tab moves the pager to it and shows container_lay, unless
                        // the tab title equals menu_vysia, compared without case. It then notifies
                        // Mat_Utils.homeListener, when one is set, with the current language code.
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            viewPager.currentItem = tab.position
                            if (!tab.text!!.toString().equals(
                                    resources.getString(R.string.menu_vysia), ignoreCase = true
                                )
                            ) container_lay!!.visibility = View.VISIBLE
                            if (Mat_Utils.homeListener != null) Mat_Utils.homeListener!!.onSuccess(
                                "", Mat_Utils.lang_code, "", "", ""
                            )
                        }

                        // Leaving any tab other than my_requests, double_star or biodata
                        // re-applies the payment banner rule. container_lay is hidden whichever
                        // tab is left.
                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            if (!(tab.text!!.toString().equals(
                                    resources.getString(R.string.my_requests), ignoreCase = true
                                ) || tab.text!!.toString().equals(
                                    resources.getString(R.string.double_star), ignoreCase = true
                                ) || tab.text!!.toString().equals(
                                    resources.getString(R.string.biodata), ignoreCase = true
                                ))
                            ) {
                                if (get_fragments[0].acStatus == "active") {
                                    if (get_fragments[0].livePlan == "0") lay_payment.visibility =
                                        View.VISIBLE else lay_payment.visibility = View.GONE
                                } else lay_payment.visibility = View.GONE
                            }
                            container_lay!!.visibility = View.GONE
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {}
                    })

                    // For active accounts, today's date is saved and open_count counts up from 0.
                    // On the load where it reads 9, the pager jumps to the second tab and the
                    // count resets, so every tenth active load opens on tab 1.
                    if (get_fragments[0].acStatus == "active") {
                        sp!!.putString(
                            applicationContext, "date", date
                        )
                        if (sp!!.getInt(
                                this@Mat_Match_List_New, "open_count"
                            ) == 9
                        ) {
                            viewPager.currentItem = 1
                            val tabs = tabLayout.getTabAt(1)
                            if (tabs != null) tabs.select()
                            sp!!.putInt(this@Mat_Match_List_New, "open_count", 0)
                        } else sp!!.putInt(
                            this@Mat_Match_List_New,
                            "open_count",
                            sp!!.getInt(this@Mat_Match_List_New, "open_count") + 1
                        )
                    }

                    // The text after "tab-" must be an integer. With 4 entries, "tab-2" opens page
                    // 2, while "tab-7" is out of range and opens page 0.
                    if (action != null) {
                        if (action!!.contains("tab-")) {
                            if ((get_fragments.size - 1) >= action!!.substringAfter("tab-")
                                    .toInt()
                            ) viewPager.currentItem =
                                action!!.substringAfter("tab-").toInt()
                            else viewPager.currentItem = 0
                        }
                    }

                    if (action != null) {
                        // The prompt text depends on the local profile row: gender "1" uses
                        // maleText, any other gender uses femaleText, and no row uses
                        // noGenderText. callNumbersText is passed along as the comma-separated
                        // list of numbers to call.
                        if (action == "step-11" || action == "step-21" || action == "step-31" || action == "step-41") {
                            val c = mydatabase!!.rawQuery(
                                "select * from profile where userid=?",
                                arrayOf(sp!!.getString(this@Mat_Match_List_New, "user_id").toString())
                            )
                            var msg: String
                            if (c.count == 0) {
                                msg = get_fragments[0].incompletemessage!!.noGenderText!!
                            } else {
                                c.moveToFirst()
                                if (c.getString(c.getColumnIndexOrThrow("gender")) == "1") {
                                    msg = get_fragments[0].incompletemessage!!.maleText!!
                                } else {
                                    msg = get_fragments[0].incompletemessage!!.femaleText!!
                                }
                            }
                            val number: String = get_fragments[0].incompletemessage!!.callNumbersText!!
                            back_dia_not_verify(msg, number)
                            c.close()
                        }
                    }

                    // The share text is stored only when non-empty, so an empty field keeps the
                    // previous value.
                    if (response.body()!![0]!!.shareProfileText != "")
                        sp!!.putString(
                            applicationContext,
                            "share_profile_text",
                            response.body()!![0]!!.shareProfileText
                        )
                }
            }

        })
    }

    /**
     * Shows the progress dialog and requests the given URL, which must be non-null. The reply goes
     * to FreePlanClaimCallback together with customCallback and context.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {
        val progress = getString(R.string.loading)
        Mat_Utils.showProgressDialog(this, progress, false)
        val api = Mat_ServerInstance.getServerInstance()!!
            .create(Get_Details_Api::class.java)
        api.getClaimOffer(url!!).enqueue(FreePlanClaimCallback(customCallback, context))
    }

    fun search_dialog() {
        val dialog = BottomSheetDialog(
            this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.mat_bottomsheet)
        val ok = dialog.findViewById<Button>(R.id.ok)!!
        val match = dialog.findViewById<TextInputEditText>(R.id.edit_id)
        val close = dialog.findViewById<ImageView>(R.id.close)!!
        ok.setOnClickListener {
            // Every non-digit is removed before the search, so "NMF1234" searches for "1234".
            // Input with no digits shows the search_id hint instead of opening a profile.
            var match_id = match!!.text.toString().replace("[^0-9]".toRegex(), "")
            if (match_id.isNotEmpty()) {
                if (Mat_Utils.isNetworkAvailable(this)) {
                    dialog.dismiss()
                    val i = Intent(this, Mat_Intrest_Activity::class.java)
                    i.putExtra("user_id", "" + match_id)
                    i.putExtra("via", "two")
                    startActivity(i)
                } else {
                    Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            } else Toasty.normal(this, resources.getString(R.string.search_id)).show()
        }
        close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * show picks the button. "no" gives an OK button that only dismisses. "claim_plan" uses
     * button_name: an empty button_url just dismisses, and otherwise freePlanClaim is called with
     * a callback that holds this dialog. Any other value gives a choose-plan button that opens the
     * plan page when the network check passes.
     */
    fun pay_dia_log(
        msg: String?, button_name: String?, button_url: String, show: String
    ) {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)

        val message = dialog.findViewById<TextView>(R.id.message)
        val bt_continue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val note_title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog.findViewById<CardView>(R.id.card_edit)
        card_edit.visibility = View.GONE
        note_title.text = resources.getString(R.string.alert)

        if (show == "no") {
            bt_continue.text = resources.getString(R.string.ok)
        } else if (show == "claim_plan") {
            bt_continue.text = button_name
        } else {
            bt_continue.setText(R.string.choose_plan)
        }
        message.text = msg

        bt_continue.setOnClickListener {
            if (show == "no") {
                dialog.dismiss()
            } else if (show == "claim_plan") {
                if (button_url == "") {
                    dialog.dismiss()
                } else {
                    freePlanClaim(
                        this, button_url, PayDialogCustomCallback(
                            dialog, this
                        )
                    )
                }
            } else if (Mat_Utils.isNetworkAvailable(this)) {
                dialog.dismiss()
                val i = Intent(this, Mat_Payment_Activity::class.java)
                i.putExtra("what", "0")
                i.putExtra(
                    "link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp!!.getString(
                        this, "user_id"
                    ) + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(this) + "&show_pan=1&loadid=0&v_code=" + sp!!.getString(
                        this, "v_code"
                    ) + "&langID=" + sp!!.getString(this, "mat_lang") + "&payment_version=2")
                )
                startActivity(i)
            } else Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT)
                .show()
        }
        // Only a message that is empty after trimming is suppressed. A null msg still shows the
        // dialog, because null is not equal to "".
        if (msg?.trim() != "") {
            dialog.show()
        }
    }

    /**
     * The current mat_lang preselects a choice: "ta" selects 0 and "en" selects 1. Any other value
     * preselects 0 but leaves lang_val as it was. OK stores the language code and passes "" to
     * setLocale for English. It then resets the partnerTable count to '1' and restarts this screen
     * so the views inflate again in the new language.
     */
    private fun choose_language() {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(resources.getString(R.string.choose_language))

        val animals: Array<CharSequence> = arrayOf("தமிழ்", "English")

        var checkedItem: Int

        if (sp!!.getString(
                this, "mat_lang"
            ) == "ta"
        ) {
            checkedItem = 0
            lang_val = 0
        } else if (sp!!.getString(
                this, "mat_lang"
            ) == "en"
        ) {
            checkedItem = 1
            lang_val = 1
        } else {
            checkedItem = 0
        }

        alertDialogBuilder.setSingleChoiceItems(animals, checkedItem) { _, which ->
            when (which) {
                0 -> lang_val = 0

                1 -> lang_val = 1
            }
        }

        alertDialogBuilder.setNegativeButton(
            "OK"
        ) { _, _ ->
            if (lang_val == 0) {
                sp!!.putString(
                    this,
                    "mat_lang",
                    "ta"
                )
                Mat_Utils.setLocale(
                    this,
                    "ta"
                )
            } else if (lang_val == 1) {
                sp!!.putString(
                    this,
                    "mat_lang",
                    "en"
                )
                Mat_Utils.setLocale(
                    this,
                    ""
                )
            }
            // The partnerTable row is updated only if it exists, so a user without saved
            // preferences gets no row here. The next get_fragment sends filter_count 1.
            val cc = mydatabase!!.rawQuery(
                "select * from partnerTable where ID=?",
                arrayOf(sp!!.getString(this, "user_id").toString())
            )
            if (cc.count != 0) {
                cc.moveToFirst()
                mydatabase!!.execSQL(
                    "Update partnerTable set count='1' where ID=?",
                    arrayOf<Any?>(sp!!.getString(this, "user_id").toString())
                )
            }
            cc.close()
            // finish comes before startActivity, so the old instance closes and a fresh one runs
            // onCreate again in the new locale.
            finish()
            startActivity(
                Intent(
                    this,
                    Mat_Match_List_New::class.java
                )
            )
        }

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Same flow as choose_language, with "te" as the local code and Mat_Matrimony.sp as the store.
     * It does not reset partnerTable and it dismisses any open progress dialog before restarting.
     */
    private fun choose_language_telugu() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(resources.getString(R.string.choose_language))

        val animals: Array<CharSequence> = arrayOf("తెలుగు", "English")

        var checkedItem: Int

        if (Mat_Matrimony.sp.getString(
                this, "mat_lang"
            ) == "te"
        ) {
            checkedItem = 0
            lang_val = 0
        } else if (Mat_Matrimony.sp.getString(
                this, "mat_lang"
            ) == "en"
        ) {
            checkedItem = 1
            lang_val = 1
        } else {
            checkedItem = 0
        }

        alertDialogBuilder.setSingleChoiceItems(animals, checkedItem) { _, which ->
            when (which) {
                0 -> lang_val = 0

                1 -> lang_val = 1
            }
        }

        alertDialogBuilder.setNegativeButton(
            "OK"
        ) { _, _ ->
            if (lang_val == 0) {
                Mat_Matrimony.sp.putString(
                    this,
                    "mat_lang",
                    "te"
                )
                Mat_Utils.setLocale(
                    this,
                    "te"
                )
            } else if (lang_val == 1) {
                Mat_Matrimony.sp.putString(
                    this,
                    "mat_lang",
                    "en"
                )
                Mat_Utils.setLocale(
                    this,
                    ""
                )
            }
            Mat_Utils.progressDismiss()
            finish()
            startActivity(
                Intent(
                    this,
                    Mat_Match_List_New::class.java
                )
            )
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * The menu item's action view must be a LinearLayout. Its children are cleared and a single
     * new badge TextView is added, so repeated calls never stack badges. An empty count hides the
     * container.
     */
    private fun setNavItemCount(itemId: Int, count: String) {
        val menuItem = navigationView.menu.findItem(itemId)
        val iconview = menuItem.actionView as LinearLayout
        if (count == "") iconview.visibility = View.GONE
        else iconview.visibility = View.VISIBLE

        iconview.removeAllViews()
        val badge = TextView(this)
        badge.text = count
        badge.setBackgroundResource(R.drawable.mat_btn_rounded_navi)
        badge.setTextAppearance(android.R.style.TextAppearance_Material_Body2)
        badge.setTextColor(Color.BLACK)
        badge.gravity = Gravity.CENTER
        badge.setPadding(2, 2, 2, 2)
        iconview.addView(badge)
    }

    /**
     * Maps each reply entry to a page. fragmentid 1, 9, 8 and 7 get dedicated fragments. Any other
     * id becomes a photo page when isphotoshow is 1, and otherwise one of three list fragments.
     */
    private class ViewPagerAdapter_one(
        fa: FragmentActivity?,
        private var mFragmentList: List<Mat_Get_Fragments>,
        private val context: Context
    ) :
        FragmentStateAdapter(fa!!) {
        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            // fragmentid is compared as text, so a null id becomes "null", matches no case, and
            // falls through to the isphotoshow test.
            when (mFragmentList[position].fragmentid.toString()) {
                "1" -> {
                    return Mat_Matched_profile.newInstance(mFragmentList[position].fragmentid!!)
                }
                "9" -> {
                    return Mat_Customer_Care.newInstance(mFragmentList[position].fragmentid!!)
                }
                "8" -> {
                    return Mat_Other_Service.newInstance(mFragmentList[position].fragmentid!!)
                }
                "7" -> {
                    return Mat_Blocked_profile.newInstance(mFragmentList[position].fragmentid!!)
                }
            }
            if (mFragmentList[position].isphotoshow != null && mFragmentList[position].isphotoshow == 1) {
                return Mat_Photo_profile.newInstance(
                    mFragmentList[position].fragmentid!!.toString(), 0, context
                )
            } else {
                // Rotates between the three generic list fragments
                if (first_time == 0) {
                    first_time = 1
                    return Mat_Extra_profile.newInstance(
                        mFragmentList[position].fragmentid!!.toString(), 0
                    )
                } else if (first_time == 1) {
                    first_time = 2
                    return Mat_Load_profile.newInstance(
                        mFragmentList[position].fragmentid!!.toString(), 0
                    )
                } else {
                    first_time = 0
                    return Mat_Anto_profile.newInstance(
                        mFragmentList[position].fragmentid!!.toString(), 0
                    )
                }
            }
        }
    }

    /**
     * Modal prompt: a tap outside or the back key cannot dismiss it; only the close icon, a
     * dialled number or continue-registration can. The Telugu build hides the nearby-centre link.
     * Continue reopens registration at the page matching action: step-11 is page 0, step-21 page
     * 1, step-31 page 2, step-41 page 3, and anything else page 0.
     */
    fun back_dia_not_verify(msg: String, number: String) {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active_customer)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val bt_continue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val bt_edit = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val close_icon = dialog.findViewById<ImageView>(R.id.close_icon)
        val near_by_center = dialog.findViewById<TextView>(R.id.near_by_center)

        if (sp!!.getString(this, "what_lang") == "Telugu") {
            near_by_center.visibility = View.GONE
        }

        close_icon.visibility = View.VISIBLE

        bt_continue.text = resources.getString(R.string.call_help)
        bt_edit.text = resources.getString(R.string.continue_reg)

        close_icon.setOnClickListener { dialog.dismiss() }

        near_by_center.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(
                    this
                )
            ) Mat_Utils.loadUrlInfranchies(
                Mat_Utils.URL_FRAN + "&langID=" + sp!!.getString(
                    this, "mat_lang"
                ) + "&userid=" + sp!!.getString(this, "user_id"), this
            ) else Toasty.normal(
                this, R.string.internet_toast, Toast.LENGTH_SHORT
            ).show()
        }

        bt_edit.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, Mat_Registration_New::class.java)
            i.putExtra("via", "edit")
            i.putExtra("edit", "yes_one")
            i.putExtra("full_view", "no")
            if (action != null) {
                when (action!!) {
                    "step-11" -> {
                        i.putExtra("page", 0)
                    }
                    "step-21" -> {
                        i.putExtra("page", 1)
                    }
                    "step-31" -> {
                        i.putExtra("page", 2)
                    }
                    "step-41" -> {
                        i.putExtra("page", 3)
                    }
                    else -> {
                        i.putExtra("page", 0)
                    }
                }
            } else {
                i.putExtra("page", 0)
            }
            startActivity(i)
        }

        message.text = "" + msg

        bt_continue.setOnClickListener {
            // The numbers string is split on commas into the choices. For example, "111,222" lists
            // two entries, and picking one opens the dialer with "tel:222" filled in without
            // placing the call.
            val txtnumber = number.split(",").toTypedArray()

            if (!txtnumber.isEmpty()) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.choose_number).setItems(txtnumber) { _, which ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + txtnumber[which])
                    startActivity(intent)
                    dialog.dismiss()
                }
                val dialog1 = builder.create()
                dialog1.show()
            }
        }
        dialog.show()
    }

    /**
     * Adds three days through Calendar, which rolls across month and year ends, and formats the
     * result as yyyy-MM-dd in the default locale.
     */
    fun getDateAfterThreeDays(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 3)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }

    /**
     * Full-screen feedback dialog. Confirm trims the text, sends it with device and app details
     * through the feedback server instance, and gives the reply and this dialog to
     * FeedbackCallback. Empty or whitespace-only text shows the write_feed_back toast instead.
     */
    fun feed_back() {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.mat_feed_back_dialog)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)

        val cancel_happy = dialog.findViewById<TextView>(R.id.txt_cancel)
        val ed_count = dialog.findViewById<TextView>(R.id.count)
        val confirm_happy = dialog.findViewById<TextView>(R.id.txt_confirm)
        val about_your_self = dialog.findViewById<EditText>(R.id.about_your_self)

        cancel_happy.setOnClickListener { dialog.dismiss() }

        about_your_self.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun onTextChanged(
                textBefore: CharSequence, start: Int, before: Int, count: Int
            ) {
                // The counter uses the start offset of the latest edit: typing the eleventh
                // character at the end gives start 10, which shows 190. Offsets above 199 leave
                // the counter unchanged.
                if (start <= 199) ed_count.text = "" + (200 - start) + " எழுத்துக்கள் மிச்சம்"
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        confirm_happy.setOnClickListener {
            val feedB: String = about_your_self.getText().toString()
            val length: Int = feedB.length
            var st = 0
            // Moves st forward and et backward past characters whose code is at most the space
            // character. For example, "  hi\n" leaves st 2 and et 3, giving "hi". For
            // all-whitespace text st passes et and the result is empty.
            var et: Int = length - 1

            var startFlag = false
            var endFlag = false
            while (st <= et) {
                val len = if (startFlag) et else st
                val value = feedB[len].code <= ' '.code
                if (!startFlag) if (!value) startFlag = true else st++
                else if (!value) endFlag = true else et--

                if (startFlag && endFlag) {
                    break
                }
            }
            val fd = feedB.subSequence(st, et + 1).toString() // you got Trimmed string
            if ((fd.length != 0)) {
                if (Mat_Utils.isNetworkAvailable(this)) {
                    val progress = getString(R.string.loading)
                    Mat_Utils.showProgressDialog(this, progress, false)
                    val getDetailsApi = Mat_ServerInstance.serverfeedback
                        .create(Get_Details_Api::class.java)

                    var feed_back = ""
                    // Text from a user without a stored id is sent trimmed only. Otherwise the
                    // user id, name and mobile number are appended after blank lines.
                    feed_back = if (sp!!.getString(this, "user_id") == "") {
                        val feedB: String = about_your_self.getText().toString()
                        val length: Int = feedB.length
                        var st = 0
                        var et: Int = length - 1

                        var startFlag = false
                        var endFlag = false
                        while (st <= et) {
                            val len = if (startFlag) et else st
                            val value = feedB[len].code <= ' '.code
                            if (!startFlag) if (!value) startFlag =
                                true else st++
                            else if (!value) endFlag = true else et--

                            if (startFlag && endFlag) {
                                break
                            }
                        }
                        val fd = feedB.subSequence(st, et + 1)
                            .toString() // you got Trimmed string

                        fd
                    } else {
                        val feedB: String = about_your_self.getText().toString()
                        val length: Int = feedB.length
                        var st = 0
                        var et: Int = length - 1

                        var startFlag = false
                        var endFlag = false
                        while (st <= et) {
                            val len = if (startFlag) et else st
                            val value = feedB[len].code <= ' '.code
                            if (!startFlag) if (!value) startFlag =
                                true else st++
                            else if (!value) endFlag = true else et--

                            if (startFlag && endFlag) {
                                break
                            }
                        }
                        val fd =
                            feedB.subSequence(st, et + 1).toString() + "\n\n" + "User Id: " + sp!!.getString(
                                this, "user_id"
                            ) + "\n\n" + "User Name:" + sp!!.getString(
                                this, "user_name"
                            ) + "\n\n" + "Mobile Number: " + sp!!.getString(
                                this, "mobile_number"
                            )

                        fd
                    }
                    val hashMap = HashMap<String, String>()
                    // The type comes from the app's feedback metadata. The android_id goes in the
                    // email field and v_code in vcode.
                    hashMap["type"] = "" + Mat_Utils.getOtherAppFeedFromMetaData(this)
                    hashMap["feedback"] = feed_back
                    hashMap["model"] = "" + Mat_Utils.getDeviceName()
                    hashMap["email"] = "" + sp!!.getString(this, "android_id")!!
                    hashMap["vcode"] = "" + sp!!.getString(this, "v_code")!!
                    getDetailsApi.getFeedback(hashMap).enqueue(FeedbackCallback(this, dialog))
                } else {
                    Toasty.normal(
                        this, R.string.internet_toast, Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toasty.normal(this, R.string.write_feed_back).show()
            }
        }
        dialog.show()
    }

    /**
     * Asks the update manager for update info. When an update is available and the immediate type
     * is allowed, it starts the immediate flow with request code 200. A failure to send the intent
     * is only logged.
     */
    private fun inappUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->
            Log.e("inapp", "inapp_called")
            if (appUpdateInfo!!.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {
                try {
                    Log.e("inapp", "inapp_Condition_called")
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, this, 200
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            } else {
                Log.e("inapp", "inapp_Condition_failed")
            }
        }
    }

    /**
     * Process-wide state shared with other screens. Each new instance's onCreate rebinds the views
     * and handles, so they always refer to the most recently created instance.
     */
    companion object {

        lateinit var tabLayout: TabLayout

        lateinit var viewPager: ViewPager2

        // The photo cards' name for the home pager.
        val view_pager: ViewPager2 get() = viewPager

        /**
         * Shown when a tab is selected and hidden when one is unselected, so it is visible only
         * while some tab other than menu_vysia is current.
         */
        var container_lay: ViewGroup? = null

        var mydatabase: SQLiteDatabase? = null

        @JvmField
        var home_activity: Activity? = null

        /**
         * Starts empty and is replaced by each successful get_fragment. Code reading
         * get_fragments[0] relies on that reply having arrived.
         */
        @JvmField
        var get_fragments: List<Mat_Get_Fragments> = ArrayList()

        @JvmField
        var get_filter_profiles: ArrayList<Mat_Get_Filter_Profiles> = ArrayList()

        @JvmField
        var get_black_profiles: ArrayList<Mat_Get_Blocked_Profiles> = ArrayList()

        lateinit var search_id: TextView

        var frag_id = 0

        var drawer_name: TextView? = null

        var drawer_id: TextView? = null

        var drawer_ver_code: TextView? = null

        var drawer_ver_name: TextView? = null

        var drawer_line: LinearLayout? = null

        lateinit var drawer_back: TextView

        var sp: Mat_SharedPreference? = null

        var swipe_id = 0

        /**
         * Rotation counter for ViewPagerAdapter_one's generic pages, cycling through 0, 1 and 2.
         * It is never reset when a new adapter is built.
         */
        var first_time = 0

        var swipe_eable = "no"

        lateinit var titile: TextView

        lateinit var tool_id: TextView

        lateinit var lay_payment: CardView

        lateinit var lay_pay: CardView

        lateinit var my_profile: Mat_CircularImageView_One

        @JvmStatic
        fun photo_accept(
            context: Context, action: String, value: String, id: String,
            status: String, customCallback: CustomCallback
        ) {
            // context must be an Activity, because of the cast. The request map puts this user's
            // id under the caller-chosen key value and the other profile's id under "user_id".
            val prograssdialog = (context as Activity).resources.getString(R.string.loading)
            Mat_Utils.showProgressDialog(context, prograssdialog, false)
            val getDetailsApi = Mat_ServerInstance.getServerInstance()!!
                .create(Get_Details_Api::class.java)
            val hashMap = HashMap<String, String>()
            hashMap["action"] = action
            hashMap[value] = sp!!.getString(context, "user_id")!!
            hashMap["user_id"] = id
            hashMap["status"] = status
            // Uses the same version, language and metadata header arguments as the other calls.
            // The reply goes to PhotoAcceptCallback with customCallback and context.
            getDetailsApi.getVerify(
                16,
                Mat_Utils.lang_code,
                sp!!.getString(context, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(context),
                hashMap
            ).enqueue(PhotoAcceptCallback(customCallback, context))
        }

        /** After partner preferences are saved: the home shows its matches tab, which reloads with them. */
        @JvmStatic
        fun shoe_partner(activity: Activity) {
            // The pager is touched only while the stored home instance exists and is not
            // finishing. Moving to page 0 brings back the first tab.
            if (home_activity != null && !home_activity!!.isFinishing) viewPager.currentItem = 0
        }

        @JvmStatic
        fun show_payment(context: Context) {
            // Nothing changes unless what_lang is empty. Otherwise the banner is shown only for an
            // active account with livePlan "0", and an empty get_fragments, before the first
            // reply, hides it. lay_payment must already be bound by onCreate.
            if (sp!!.getString(context, "what_lang") == "") {
                if (get_fragments.isNotEmpty()) {
                    if (get_fragments[0].acStatus == "active" && get_fragments[0].livePlan == "0") {
                        lay_payment.visibility = View.VISIBLE
                    } else lay_payment.visibility = View.GONE
                } else lay_payment.visibility = View.GONE
            }
        }
    }
}
