/*
 * Shows a swipeable full-screen gallery of profile images passed in through intent extras, with
 * the profile name, age, and optional call, download and share actions. onCreate parses the "img"
 * extra from bracketed comma-separated text into img, which backs the pager; the current page
 * index then drives the previous/next arrows and picks the image that download and share act on.
 * Download and share first post action jathagam_download and then either fetch the image or open
 * Mat_Payment_Activity with the returned paylink. The call button, while tag is "Show", goes
 * through delete_account, which posts check_payment and may place the call, open a payment link,
 * or show an offer or share dialog. A share that returns RESULT_OK re-runs that check once with
 * already_shared, and a stored "pay" of "yes" clears tag so later taps call directly.
 */
package brinoria.matrimony_lib.Activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.Intent.CATEGORY_DEFAULT
import android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_HISTORY
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Arrays

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_SlidingImage_Adapter
import brinoria.matrimony_lib.viewpagerindicator.CirclePageIndicator

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import toasty.Toasty

class Mat_Image_show : AppCompatActivity() {
    /**
     * Preference helper for every read and write this screen makes: user_id, v_code, what_lang,
     * mat_lang, pay and first_time_permission_call.
     */
    private var sp = Mat_SharedPreference()

    fun getSp(): Mat_SharedPreference {
        return sp
    }

    /**
     * Replacing the helper redirects all later preference reads and writes here, including the
     * "pay" flag that onResume checks.
     */
    fun setSp(sp: Mat_SharedPreference) {
        this@Mat_Image_show.sp = sp
    }

    lateinit var title: TextView
    lateinit var mPager: ViewPager
    lateinit var indicator: CirclePageIndicator

    /**
     * Raw "img" extra; onCreate strips it down to the comma-separated list inside the brackets
     * before splitting it into img.
     */
    lateinit var value: String
    lateinit var name: String
    /**
     * Starting page index from the "pos" extra; Bundle.getInt gives 0 when the key is absent, so
     * the pager then opens on the first image.
     */
    var pos = 0
    /**
     * Image URLs in pager order; index i is page i, so img[mPager.currentItem] is always the image
     * on screen when download or share runs.
     */
    var img = ArrayList<String>()
    lateinit var toolbar: Toolbar
    lateinit var next: ImageView
    lateinit var previous: ImageView

    lateinit var download: TextView
    lateinit var share: TextView
    lateinit var via: String
    lateinit var mob: String
    lateinit var mob_one: String
    lateinit var loadid: String
    lateinit var line_call: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    /**
     * "Show" sends the call button through the check_payment request; it is set to "" in onResume
     * when pay is "yes" and after a check_payment success with an empty paylink.
     */
    lateinit var tag: String
    lateinit var show: String
    lateinit var txt_age: TextView

    lateinit var marital: String
    lateinit var mari_name: String
    lateinit var call_time: String
    lateinit var call_time_message: String
    lateinit var age: String
    /**
     * Share text and chooser title used by downloadFile; both stay "" unless what_lang is "" or
     * "Telugu".
     */
    var message = ""
    var name_app = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and screen recordings, and it shows
        // blank in the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_img_show)

        toolbar = findViewById(R.id.toolbar)
        next = findViewById(R.id.next_image)
        previous = findViewById(R.id.previous_image)
        title = findViewById(R.id.tool_titil)
        txt_age = findViewById(R.id.txt_age)
        share = findViewById(R.id.share)
        download = findViewById(R.id.download)
        line_call = findViewById(R.id.line_call)
        line_bot_intrest = findViewById(R.id.line_bot_intrest)


        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        img.clear()

        // Preset so the call handler has values even when the activity starts with no extras.
        mob = ""
        mob_one = ""

        val extras = intent.extras

        if (extras != null) {
            // Extras a caller leaves out (the profile screen passes no via, loadid or call
            // details) become the text "null", not Kotlin null, so later comparisons against "" or
            // "yes" treat them as ordinary strings.
            value = extras.getString("img").toString()
            name = extras.getString("name").toString()
            // getInt has no "null" text case: a missing key yields 0.
            pos = extras.getInt("pos")
            via = "" + extras.getString("via")
            loadid = "" + extras.getString("loadid")


            marital = "" + extras.getString("marital")
            mari_name = "" + extras.getString("mari_name")
            call_time = "" + extras.getString("call_time")
            call_time_message = "" + extras.getString("call_time_message")
            mob = "" + extras.getString("mob")
            mob_one = "" + extras.getString("mob_one")
            tag = "" + extras.getString("tag")
            show = extras.getString("show").toString()
            age = extras.getString("age").toString()
        }

        // Only two language values set the share text; any other stored value leaves message and
        // name_app empty, so the share intent carries empty text and an untitled chooser.
        if (sp.getString(this, "what_lang") == "") {
            message = "Shared via Acme Vows. Click below link to Download https://get.acmevows.example/app"
            name_app = "Acme Vows"
        } else if (sp.getString(this, "what_lang") == "Telugu") {
            message =
                "Shared via Acme Vows Regional. Click below link to Download https://get.acmevows.example/regional"
            name_app = "Acme Vows Regional"
        }
        Log.e("Response see frag hh ", value)
        toolbar.title = name
        title.text = name
        txt_age.text = age
        // Share and download appear only when via is exactly "ja"; a missing extra reads as the
        // text "null" and hides them.
        if (via == "ja") {
            share.visibility = View.VISIBLE
            download.visibility = View.VISIBLE
        } else {
            share.visibility = View.GONE
            download.visibility = View.GONE
        }
        // Only the interest bar depends on show; the age text is made visible in both branches.
        if (show == "yes") {
            line_bot_intrest.visibility = View.VISIBLE
            txt_age.visibility = View.VISIBLE

        } else {
            line_bot_intrest.visibility = View.GONE
            txt_age.visibility = View.VISIBLE
        }
        // Example: "[a.jpg, b.jpg]" loses its spaces to become "[a.jpg,b.jpg]", then substring
        // drops the first and last characters to leave "a.jpg,b.jpg". Spaces anywhere in the text
        // are removed, including inside a URL.
        value = value.replace(" ", "")
        value = value.substring(1, value.length - 1)

        // "a.jpg,b.jpg" splits into two entries. For "[]" the inner text is "", and split returns
        // one empty string, so img has size 1 and the indicator stays hidden.
        val namesplit = value.split(Regex(",")).toTypedArray()
        img.addAll(Arrays.asList(*namesplit))
        mPager = findViewById(R.id.pager)
        indicator =
            findViewById<CirclePageIndicator>(R.id.indicator)

        mPager.adapter =
            Mat_SlidingImage_Adapter(
                this,
                img
            )
        // Jumps to the requested page without animation. The page listener is not attached yet, so
        // the arrows are set by hand further down.
        mPager.setCurrentItem(pos, false)
        // Bind the indicator to the pager
        indicator.setViewPager(mPager)
        // One image needs no dots; only two or more show the indicator.
        if (img.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
        // Order of checks: the network comes first, then tag. "Show" goes to the server check.
        // Otherwise call_time "1" dials mob, or "mob,mob_one" when a second number exists, and any
        // other call_time shows call_time_message in a dialog.
        line_call.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this)) {
                if (tag == "Show") {
                    confirm_dia()
                } else {
                    if (call_time == "1") {
                        if (mob_one == "") {
                            Mat_Utils.call_number(mob, this)
                        } else {
                            Mat_Utils.call_number("$mob,$mob_one", this)
                        }
                    } else {
                        pay_dia_log(call_time_message)
                    }
                }

            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show();
            }
        }
        // Below API 29, writing shared storage needs WRITE_EXTERNAL_STORAGE, so the permission
        // flow runs first. From 29 up the request goes straight to the server check after a
        // network test.
        download.setOnClickListener {
            if (Build.VERSION.SDK_INT < 29) {
                storagePermissionCheck()
            } else {
                if (Mat_Utils.isNetworkAvailable(this)) {
                    down_jathagam()
                } else {
                    Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show();
                }
            }
        }
        share.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this)) {
                share_jathagam()
            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show();
            }
        }

        // Converts 5 dp into pixels for the dot radius; with density 2.0 the radius is 10 px.
        val density = resources.displayMetrics.density
        //Set circle indicator radius
        indicator.radius = 5 * density


        // Sets the starting arrow state, because onPageSelected only fires on later page changes.
        // With a single image, currentItem is 0 and also size - 1, so both arrows are hidden.
        if (mPager.currentItem == 0) {
            previous.visibility = View.INVISIBLE
        } else {
            previous.visibility = View.VISIBLE
        }
        if (mPager.currentItem == img.size - 1) {
            next.visibility = View.INVISIBLE
        } else {
            next.visibility = View.VISIBLE
        }
        mPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 is checked first, so on the first page next is shown and previous hidden; the
            // last page hides next; every page in between shows both.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    next.visibility = View.VISIBLE
                    previous.visibility = View.INVISIBLE
                } else if (position == img.size - 1) {
                    next.visibility = View.INVISIBLE
                    previous.visibility = View.VISIBLE
                } else {
                    next.visibility = View.VISIBLE
                    previous.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Moves one page forward, then re-checks whether the pager now sits on the last page and
        // hides next there, on top of what onPageSelected does.
        next.setOnClickListener {
            mPager.setCurrentItem(mPager.currentItem + 1)
            if (mPager.currentItem == img.size - 1) {
                next.visibility = View.INVISIBLE
            } else {
                next.visibility = View.VISIBLE
            }
        }

        // Only moves the page back; arrow visibility is left to the page-change listeners.
        previous.setOnClickListener { mPager.setCurrentItem(mPager.currentItem - 1) }

        // Applies the same arrow rules to page changes reported through the indicator's own
        // listener.
        indicator.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    next.visibility = View.VISIBLE
                    previous.visibility = View.INVISIBLE
                } else if (position == img.size - 1) {
                    next.visibility = View.INVISIBLE
                    previous.visibility = View.VISIBLE
                } else {
                    next.visibility = View.VISIBLE
                    previous.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    /**
     * The toolbar up arrow closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the screen name to Firebase Analytics on every resume. Once "pay" is stored as "yes",
     * for example after returning from the payment screen, tag is cleared so the call button dials
     * without the server check.
     */
    override fun onResume() {
        super.onResume()
        //Firebase
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(mFirebaseAnalytics, "Image Full View Screen")
        //Firebase
        if (sp.getString(this, "pay") == "yes") {
            tag = "";
        }
    }

    /**
     * Sends the same jathagam_download request as down_jathagam, but on success with an empty
     * paylink it downloads the current image and opens a share chooser. A non-empty paylink opens
     * Mat_Payment_Activity. share is unclickable while the request is pending, which blocks
     * repeated taps.
     */
    private fun share_jathagam() {
        Mat_Utils.showProgressDialog(
            this,
            resources.getString(R.string.loading),
            false
        )
        share.isClickable = false
        var map = HashMap<String, String?>()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + loadid
        map["user_id"] = "" + sp.getString(this, "user_id")

        val serverInstance: Retrofit = Mat_ServerInstance.serverInstance!!

        val get_details_api =
            serverInstance.create(Get_Details_Api::class.java)
        val call2 =
            get_details_api.getPayment(
                16,
                Mat_Utils.lang_code,
                sp.getString(this, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(this),
                map
            )
        call2.enqueue(object : Callback<List<Mat_Get_Payment_Details?>?> {
            override fun onResponse(
                call: Call<List<Mat_Get_Payment_Details?>?>,
                response: Response<List<Mat_Get_Payment_Details?>?>
            ) {
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    if (response.body()!![0]!!.status == "success") {
                        share.isClickable = true
                        if (response.body()!![0]!!.paylink == "") {
                            // The file name joins the profile name and the page index: the third
                            // page of a profile named "x" is saved as x_2.jpeg in the Share_horo
                            // folder.
                            downloadFile(
                                this@Mat_Image_show,
                                img[mPager.currentItem], name + "_" + mPager.currentItem + ".jpeg",
                                "Share_horo"
                            )

                        } else {
                            val intent = Intent(this@Mat_Image_show, Mat_Payment_Activity::class.java);
                            intent.putExtra("link", response.body()!![0]!!.paylink);
                            this@Mat_Image_show.startActivity(intent);

                        }
                    } else {
                        share.isClickable = true
                    }
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Payment_Details?>?>, t: Throwable) {
                Mat_Utils.progressDismiss()
                share.isClickable = true
                Toast.makeText(this@Mat_Image_show, R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Same server check as share_jathagam, with the download button locked. Success with an empty
     * paylink saves the current image through download_image_main, and a paylink opens the payment
     * screen instead.
     */
    private fun down_jathagam() {
        Mat_Utils.showProgressDialog(
            this,
            resources.getString(R.string.loading),
            false
        )
        download.isClickable = false
        var map = HashMap<String, String?>()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + loadid
        map["user_id"] = "" + sp.getString(this, "user_id")

        val serverInstance: Retrofit = Mat_ServerInstance.serverInstance!!

        val get_details_api =
            serverInstance.create(Get_Details_Api::class.java)
        val call2 =
            get_details_api.getPayment(
                16,
                Mat_Utils.lang_code,
                sp.getString(this, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(this),
                map
            )
        call2.enqueue(object : Callback<List<Mat_Get_Payment_Details?>?> {
            override fun onResponse(
                call: Call<List<Mat_Get_Payment_Details?>?>,
                response: Response<List<Mat_Get_Payment_Details?>?>
            ) {
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    if (response.body()!![0]!!.status == "success") {
                        download.isClickable = true
                        if (response.body()!![0]!!.paylink == "") {
                            download_image_main()
                        } else {
                            val intent = Intent(this@Mat_Image_show, Mat_Payment_Activity::class.java);
                            intent.putExtra("link", response.body()!![0]!!.paylink);
                            this@Mat_Image_show.startActivity(intent);

                        }
                    } else {
                        download.isClickable = true
                    }
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Payment_Details?>?>, t: Throwable) {
                Mat_Utils.progressDismiss()
                download.isClickable = true
                Toast.makeText(this@Mat_Image_show, R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }


    /**
     * Posts action check_payment for this profile, adding already_shared=1 only on the first check
     * after a successful share. The flag is reset to 0 before the request is sent, so a later
     * check does not repeat it.
     */
    fun delete_account() {
        Mat_Utils.showProgressDialog(
            this,
            resources.getString(R.string.loading),
            false
        )
        var map = HashMap<String, String?>()
        map["action"] = "check_payment"
        if (already_share == 1) {
            map["already_shared"] = "1"
            already_share = 0
        }
        map["loadid"] = "" + loadid
        map["user_id"] = "" + sp.getString(this, "user_id")

        val serverInstance: Retrofit = Mat_ServerInstance.serverInstance!!

        val get_details_api =
            serverInstance.create(Get_Details_Api::class.java)
        val call2 =
            get_details_api.getPayment(
                16,
                Mat_Utils.lang_code,
                sp.getString(this, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(this),
                map
            )
        call2.enqueue(object : Callback<List<Mat_Get_Payment_Details?>?> {
            override fun onResponse(
                call: Call<List<Mat_Get_Payment_Details?>?>,
                response: Response<List<Mat_Get_Payment_Details?>?>
            ) {
                Log.e("Response", Gson().toJson(response.body()))
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    // The status decides the outcome. "success" with an empty paylink unlocks the
                    // call, and a non-empty paylink leads to payment. "claim_offer" and
                    // "whatsapp_share" open the offer dialog. Any other status only dismisses the
                    // progress dialog.
                    if (response.body()!![0]!!.status == "success") {

                        // An empty paylink counts as cleared. The server's textmsg is shown, tag
                        // is cleared, and pay=yes is stored so onResume keeps tag clear. Then the
                        // same call_time rules as the call button are applied.
                        if (response.body()!![0]!!.paylink == "") {
                            Toast.makeText(
                                this@Mat_Image_show, " " + response.body()!![0]!!.textmsg,
                                Toast.LENGTH_SHORT
                            ).show()
                            tag = ""
                            sp.putString(this@Mat_Image_show, "pay", "yes")
                            if (call_time == "1") {
                                if (mob_one == "") {
                                    Mat_Utils.call_number(mob, this@Mat_Image_show)
                                } else {
                                    Mat_Utils.call_number("$mob,$mob_one", this@Mat_Image_show)
                                }
                            } else {
                                pay_dia_log(call_time_message)
                            }

                        } else {
                            // A paylink containing payment_URL followed by
                            // tc_max_perday_limit.php? opens directly in Mat_Payment_Activity,
                            // after a network check. Any other link is handed to
                            // Mat_Utils.pay_dia_one.
                            if (response.body()!![0]!!.paylink!!
                                    .contains(Mat_Utils.payment_URL + "tc_max_perday_limit.php?")
                            ) {
                                if (Mat_Utils.isNetworkAvailable(this@Mat_Image_show)) {
                                    val intent = Intent(
                                        this@Mat_Image_show,
                                        Mat_Payment_Activity::class.java
                                    );
                                    intent.putExtra("link", response.body()!![0]!!.paylink);
                                    this@Mat_Image_show.startActivity(intent);
                                } else {
                                    Toasty.normal(
                                        this@Mat_Image_show,
                                        R.string.internet_toast,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Mat_Utils.pay_dia_one(this@Mat_Image_show, response.body()!![0]!!.paylink);
                            }
                        }
                    } else if (response.body()!![0]!!.status == "claim_offer") {
                        pay_dia_log_offer(
                            response.body()!![0]!!.textmsg,
                            response.body()!![0]!!.button_name,
                            response.body()!![0]!!.button_url,
                            "claim_plan"
                        )
                    } else if (response.body()!![0]!!.status == "whatsapp_share") {
                        // In share mode, share_message is passed in the button_url slot, so it
                        // becomes the text sent to the messaging app.
                        pay_dia_log_offer(
                            response.body()!![0]!!.textmsg,
                            response.body()!![0]!!.button_name,
                            response.body()!![0]!!.share_message,
                            "share"
                        )
                    }
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Payment_Details?>?>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(this@Mat_Image_show, R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * One-shot flag: only mLauncher sets it to 1, and delete_account consumes it and resets it to
     * 0.
     */
    var already_share = 0

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Only a grant continues to down_jathagam; a denial does
     * nothing.
     */
    private val mPermissionResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result) {
            down_jathagam()
        }
    }

    /**
     * Receives the result of the share intent from the offer dialog. RESULT_OK marks the share and
     * re-runs the payment check with already_shared.
     */
    var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            already_share = 1
            delete_account()
        }

    }

    /**
     * If permission is already granted, the download check runs at once. Otherwise a dialog
     * explains the need. The first OK (pref 0) requests the permission and stores 1. Later OKs
     * open app settings when no rationale is offered, request again when one is, or download if
     * access was granted meanwhile.
     */
    fun storagePermissionCheck() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(resources.getString(R.string.download_image))
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user has blocked further prompts. The stored flag tells these cases apart,
            // so the settings hint appears only after a first request.
            if (sp.getInt(this, "first_time_permission_call") == 1) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    builder.setMessage(resources.getString(R.string.enable_settings))
                }
            }
            builder.setPositiveButton(R.string.ok) { dialog, which ->
                if (sp.getInt(this, "first_time_permission_call") == 0) {
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    sp.putInt(this, "first_time_permission_call", 1);
                } else if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // Opens this app's details page in system settings, where the permission
                        // can be turned on by hand. The flags keep that page out of history and
                        // the recents list.
                        val intent = Intent();
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                        intent.addCategory(CATEGORY_DEFAULT);
                        intent.data = Uri.parse("package:" + this.packageName);
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    } else {
                        mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    down_jathagam()
                }
            }
            builder.setNegativeButton(R.string.cancel_one) { dialog, which ->
                dialog.dismiss()
            }
            builder.create().show()
        } else {
            down_jathagam()
        }
    }


    /**
     * Saves the image on screen through Mat_Utils.download_image, with "<name>_<index>" as the
     * name and no extension added here.
     */
    private fun download_image_main() {
        Mat_Utils.download_image(
            img[mPager.currentItem], name + "_" + mPager.currentItem,
            this
        )
    }

    /**
     * Must be called on a thread with a Looper, since the Handler binds to Looper.myLooper(); here
     * that is the main thread running the Retrofit callback. A worker thread copies the URL into
     * the app's external files folder. The handler then dismisses progress and shares the file, or
     * shows an error toast.
     */
    fun downloadFile(
        mContext: Context, fileUrl: String?, fileName: String?, folderName: String?
    ) {
        Mat_Utils.showProgressDialog(
            mContext as Activity,
            resources.getString(R.string.loading),
            false
        )
        // A one-element array lets the worker thread pass its result to the handler; "" means the
        // download failed.
        val response = arrayOf("")
        // Shares the downloaded file once the background thread has finished
        val responseHandler: Handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                Mat_Utils.progressDismiss()
                if (response[0] == "") {
                    Toast.makeText(mContext, R.string.some_think, Toast.LENGTH_SHORT).show()
                    return
                }
                // FileProvider needs the authority packageName + ".provider" to match a provider
                // declared with that authority. Otherwise getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    mContext, mContext.packageName + ".provider", File(response[0])
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                mContext.startActivity(Intent.createChooser(shareIntent, name_app))
            }
        }
        // Downloads the file in the background and stores its path in response[0]
        val checkUpadte = object : Thread() {
            override fun run() {
                try {
                    // getExternalFilesDir is app-specific storage, so this write needs no storage
                    // permission. A null folder name writes into that directory itself.
                    val dir = File(mContext.getExternalFilesDir(null), folderName ?: "")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val file = File(dir, fileName ?: "")
                    // use closes both streams even when the copy throws. Any failure, including a
                    // null or malformed URL, is caught below and leaves "".
                    URL(fileUrl).openStream().use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                    response[0] = file.absolutePath
                } catch (e: Exception) {
                    response[0] = ""
                }
                // The message is sent on success and on failure alike, so the progress dialog is
                // always dismissed.
                responseHandler.sendEmptyMessage(0)
            }
        }
        checkUpadte.start()
    }


    /**
     * Plain alert that reuses the mat_in_active layout with its edit card hidden; its only button
     * closes it.
     */
    fun pay_dia_log(msg: String?) {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val note_title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog.findViewById<CardView>(R.id.card_edit)
        card_edit.visibility = View.GONE
        note_title.text = resources.getString(R.string.alert)
        buttonContinue.text = resources.getString(R.string.ok)
        message.text = msg
        buttonContinue.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Goes straight to the check_payment request; no confirmation is shown first.
     */
    fun confirm_dia() {
        delete_account()
    }

    /**
     * The show mode sets both the button label and its action. "no" just closes. "claim_plan"
     * posts button_url as a claim. "share" sends button_url as text to a messaging app. Any other
     * value opens the plan page in Mat_Payment_Activity.
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String?, show: String) {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val note_title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog.findViewById<CardView>(R.id.card_edit)
        card_edit.visibility = View.GONE
        note_title.text = resources.getString(R.string.alert)
        when (show) {
            "no" -> {
                buttonContinue.text = resources.getString(R.string.ok)
            }
            "claim_plan" -> {
                buttonContinue.text = button_name
            }
            "share" -> {
                buttonContinue.text = "SHARE NOW"
            }
            else -> {
                buttonContinue.text = resources.getString(R.string.choose_plan)
            }
        }
        message.text = msg
        buttonContinue.setOnClickListener {
            when (show) {
                "no" -> {
                    dialog.dismiss()
                }
                "claim_plan" -> {
                    // An empty claim URL just closes the dialog. Otherwise the dialog closes only
                    // when the claim returns a body, so after a network failure it stays open.
                    if (button_url == "") {
                        dialog.dismiss()
                    } else {
                        freePlanClaim(this, button_url, object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                dialog.dismiss()
                                if (value[0].status == "success") {
                                    Toast.makeText(this@Mat_Image_show, value[0].message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }
                }
                "share" -> {
                    dialog.dismiss()
                    // Tries the first messaging package, then the second, and launches through
                    // mLauncher so a successful return re-runs the payment check. If neither is
                    // installed, Mat_Utils.pay_dia_whatsapp is shown instead.
                    if (Mat_Utils.appInstalledOrNot(this, "com.whatsapp")) {
                        val sendIntent = Intent();
                        sendIntent.action = Intent.ACTION_SEND;
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.type = "text/*";
                        sendIntent.putExtra(
                            Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name_tamil_one)
                        );
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT, button_url
                        );
                        mLauncher.launch(sendIntent)
                    } else if (Mat_Utils.appInstalledOrNot(this, "com.whatsapp.w4b")) {
                        val sendIntent = Intent();
                        sendIntent.action = Intent.ACTION_SEND;
                        sendIntent.setPackage("com.whatsapp.w4b");
                        sendIntent.type = "text/*";
                        sendIntent.putExtra(
                            Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name_tamil_one)
                        );
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT, button_url
                        );
                        mLauncher.launch(sendIntent)
                    } else {
                        Mat_Utils.pay_dia_whatsapp(this@Mat_Image_show)
                    }
                }
                else -> {
                    if (Mat_Utils.isNetworkAvailable(this)) {
                        dialog.dismiss()
                        val intent = Intent(this, Mat_Payment_Activity::class.java)
                        intent.putExtra("what", "0")
                        // The plan URL carries the stored user_id, the app_via metadata, v_code
                        // and mat_lang as langID, plus fixed show_pan=1, loadid=0 and
                        // payment_version=2; user_id "42" gives
                        // ...plan/1/index.php?userid=42&app_via=...
                        intent.putExtra(
                            "link",
                            Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(
                                this@Mat_Image_show, "user_id"
                            ) + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(this@Mat_Image_show) + "&show_pan=1&" + "loadid=0&v_code=" + sp.getString(
                                this@Mat_Image_show, "v_code"
                            ) + "&langID=" + sp.getString(this@Mat_Image_show, "mat_lang") + "&payment_version=2"
                        )
                        startActivity(intent)
                    } else {
                        Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        dialog.show()
    }

    /**
     * Sends getClaimOffer to the full URL given, so url must be non-null. The callback runs only
     * when a body arrives; a failure dismisses progress and shows an error toast through context.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {
        Mat_Utils.showProgressDialog(
            this@Mat_Image_show,
            resources.getString(R.string.loading),
            false
        )
        val serverInstance: Retrofit = Mat_ServerInstance.serverInstance!!
        val get_details_api =
            serverInstance.create(Get_Details_Api::class.java)
        val call2 = get_details_api.getClaimOffer(
            url!!
        )
        call2.enqueue(object : Callback<List<Mat_Delete_Report_Verify>> {
            override fun onResponse(
                call: Call<List<Mat_Delete_Report_Verify>>,
                response: Response<List<Mat_Delete_Report_Verify>>
            ) {
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    // Only "success" shows the toast, with the claim's message.
                    customCallback.onSucess(response.body()!!)
                }
            }

            override fun onFailure(call: Call<List<Mat_Delete_Report_Verify>>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(context, R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

}
