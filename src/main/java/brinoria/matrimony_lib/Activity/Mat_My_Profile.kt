/*
 * Shows the signed-in user's own matrimony profile and routes to the edit, delete, image-viewer
 * and email-verification flows. onResume calls photo_download only while the "load" preference is
 * 0; onCreate and the retry button set it to 0. photo_download posts to Get_Details_Api and
 * collects the approved photo and horoscope URLs into img and img_ja. It then deletes this user's
 * rows in several local SQLite tables, replays the SQL statements carried in the response, and
 * calls assign_value, which reads those tables back into the TextViews and shows or hides whole
 * sections. Every edit entry point deletes the cached image folders and blanks the stored image
 * paths before it opens Mat_Registration_New.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import java.io.File

import kotlin.math.abs

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * The lateinit view fields are bound once by intialize_variyable. assign_value and photo_download
 * touch them, so reaching either method before binding throws
 * UninitializedPropertyAccessException.
 */
class Mat_My_Profile : AppCompatActivity() {

    /**
     * Holds URLs of profile photos whose imgstatus is "yes", in response order. Its size decides
     * two things: whether a tap on full_view_image opens the viewer or the edit flow, and whether
     * profile_view is shown.
     */
    var img: ArrayList<String> = ArrayList()
    /**
     * Holds horoscope image URLs whose imgstatus is "yes". The horoscope taps send it to
     * Mat_Image_show as its toString form, for example "[u1, u2]", and the "pos" extra indexes
     * into this list.
     */
    var img_ja: ArrayList<String> = ArrayList()

    // ToolBar Vairable
    lateinit var toolbar: Toolbar
    // Appbar
    lateinit var app_bar:AppBarLayout
    // CollapsingToolbarLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    /**
     * Edit entry point. photo_download hides it once two or more approved photos exist.
     */
    lateinit var profile_view: TextView
    /**
     * tick_tick and verify_mail are shown in turn, never together. photo_download picks one from
     * emailVerify.
     */
    lateinit var tick_tick: TextView
    lateinit var verify_mail: TextView
    /**
     * Tap target over the main photo. It opens the viewer when img has entries and the edit flow
     * when img is empty.
     */
    lateinit var full_view_image: RelativeLayout
    /**
     * img1 is the only image view here that receives a picture, the first approved photo. img2 to
     * img4 are bound and their tags cleared.
     */
    lateinit var img1: ImageView
    lateinit var img2: ImageView
    lateinit var img3: ImageView
    lateinit var img4: ImageView
    /**
     * horo_front shows jathakam entry 0 and horo_back shows entry 1. Entries at higher indexes are
     * not drawn.
     */
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView

    // Database
    lateinit var mydatabase: SQLiteDatabase
    /**
     * Preference store. It supplies user_id and v_code to every query and request, and holds the
     * "load" flag, the email and photo flags, and the cached image paths.
     */
    lateinit var sp: Mat_SharedPreference
    /**
     * Filled from the response's profile_status field rather than from the local tables.
     */
    lateinit var pro_status: TextView
    lateinit var pro_profile: TextView
    lateinit var pro_profile_id: TextView
    /**
     * Its text is also sent as the "name" extra to Mat_Image_show.
     */
    lateinit var pro_name: TextView
    lateinit var pro_gender: TextView
    lateinit var pro_date_of_birth: TextView
    lateinit var pro_mobile: TextView
    lateinit var pro_alter_mobile: TextView
    lateinit var pro_occu_remarks: TextView
    lateinit var pro_maritai_status: TextView
    lateinit var pro_mother_tounge: TextView
    lateinit var pro_religion: TextView
    lateinit var pro_caste: TextView
    lateinit var pro_subcaste: TextView
    lateinit var pro_gothram: TextView
    lateinit var pro_height: TextView
    lateinit var pro_weight: TextView
    lateinit var pro_body_type: TextView
    lateinit var pro_complexsion: TextView
    lateinit var pro_any_disability: TextView
    lateinit var pro_rasi: TextView
    lateinit var pro_star: TextView
    lateinit var pro_having_dosham: TextView
    lateinit var pro_dosham: TextView
    lateinit var pro_country: TextView
    lateinit var pro_state: TextView
    lateinit var pro_district: TextView
    lateinit var pro_city: TextView
    lateinit var pro_eating: TextView
    lateinit var pro_drinking: TextView
    lateinit var pro_smoking: TextView
    lateinit var pro_education: TextView
    lateinit var pro_occupation: TextView
    lateinit var pro_employed: TextView
    lateinit var pro_annual_income: TextView
    lateinit var pro_family_status: TextView
    lateinit var pro_family_type: TextView
    lateinit var pro_family_value: TextView
    lateinit var pro_father_name: TextView
    lateinit var pro_father_status: TextView
    lateinit var pro_mother_name: TextView
    lateinit var pro_mother_status: TextView
    lateinit var pro_brother_married: TextView
    lateinit var pro_brother_unmarried: TextView
    lateinit var pro_sister_married: TextView
    lateinit var pro_sister_unmarried: TextView
    lateinit var pro_about: TextView
    lateinit var pro_hobby_interest: TextView
    lateinit var pro_work_country: TextView
    lateinit var pro_work_state: TextView
    lateinit var pro_work_city: TextView
    lateinit var pro_cast_prefrence: TextView
    lateinit var pro_district_prefrence: TextView
    lateinit var pro_marriage_urgency: TextView
    lateinit var pro_is_child: TextView
    lateinit var pro_child_details: TextView
    lateinit var pro_assets: TextView
    lateinit var pro_assets_net_worth: TextView
    lateinit var pro_expect: TextView
    /**
     * Opens Mat_Intrest_Activity with via "how_to" when the network is available.
     */
    lateinit var txt_how_show: TextView

    // Hide Field Variable
    lateinit var line_district_prefrence: LinearLayout
    /**
     * Shown only when the religion tag is "18". Its value comes from the profile_division table.
     */
    lateinit var line_division: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_horo_one: LinearLayout
    lateinit var line_horo_two: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remark: LinearLayout
    /**
     * Starts hidden. photo_download shows it when an approved horoscope exists, but assign_value
     * hides it again for any religion tag other than "1".
     */
    lateinit var main_horo: LinearLayout

    // No Data Vairable
    companion object {
        /**
         * These companion fields are static, so they outlive a single activity instance. Each
         * onCreate rebinds them to the new layout through intialize_variyable, and the nullable
         * ones are dereferenced with !! after that.
         */
        var no_data_found: LinearLayout? = null
        var resend: TextView? = null
        /**
         * Retry button inside the no-data panel. Both the failure path and the non-success path of
         * photo_download make it visible.
         */
        lateinit var retry: CardView
        /**
         * The most recent decoded response, kept statically. The onResponse handler reads it only
         * after the null check.
         */
        var list: List<Mat_Get_My_Profile>? = null
    }

    /**
     * Loading overlay. photo_download shows it, and it is hidden on a network failure or after a
     * non-null response body, whatever the status.
     */
    lateinit var center_avi_lay: RelativeLayout
    lateinit var line_other_caste: LinearLayout
    lateinit var pro_division: TextView
    lateinit var main_name: TextView
    lateinit var pro_dosham_remark: TextView
    /**
     * Set by assign_value from the profile table. The later profile_other block reads it, so the
     * profile query must come first. If no profile row exists the value stays "" and the child
     * rows are shown.
     */
    var maritail_status_id:String = ""

    override
    /**
     * Order matters here: the layout is set, the toolbar is wired, the database and the "load"
     * flag are prepared, and the views are bound, all before the app bar listener is attached.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        val ctx: Context = this
        Mat_Utils.local_lang(ctx)
        setContentView(R.layout.mat_my_profile_collapse)

        toolbar = findViewById(R.id.toolbar)
        collapsingToolbarLayout = findViewById(R.id.toolbar_layout)
        center_avi_lay = findViewById(R.id.center_avi_lay)

        // With the collapsing title disabled, the toolbar's own title (my_profile) is the one
        // displayed.
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.setTitle(R.string.my_profile)
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // init db
        mydatabase = openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        sp = Mat_SharedPreference()
        // Resetting "load" to 0 here makes the first onResume after creation start a download.
        sp.putInt(ctx, "load", 0)

        // Must run before the listener below, because app_bar is bound inside intialize_variyable.
        intialize_variyable()
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // With totalScrollRange 400, offset -400 gives 400 - 400 = 0, so the toolbar gets the
        // solid colour. Offset -150 gives -250, so it gets the mat_tool_back drawable.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                //  Collapsed
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))

            } else {
                //Expanded
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })

    }

    /**
     * Binds every view, including the static companion views, and attaches all click listeners. It
     * is called once from onCreate and must precede any call to assign_value or photo_download.
     */
    fun intialize_variyable() {
        profile_view = findViewById(R.id.profile_view)
        app_bar=findViewById(R.id.app_bar)
        line_other_caste=findViewById(R.id.line_other_caste)

        no_data_found = findViewById(R.id.no_data_found)
        resend = findViewById(R.id.resend)
        retry = findViewById(R.id.retry)

        pro_division = findViewById(R.id.pro_division)
        line_division = findViewById(R.id.line_division)
        line_sub_caste = findViewById(R.id.line_sub_caste)
        line_gothram = findViewById(R.id.line_gothram)
        line_horo_one = findViewById(R.id.line_horo_one)
        line_horo_two = findViewById(R.id.line_horo_two)
        main_horo = findViewById(R.id.main_horoscope)
        horo_front = findViewById(R.id.img_horoscope_front)
        horo_back = findViewById(R.id.img_horoscope_back)
        // Stays hidden until photo_download finds a horoscope entry with imgstatus "yes".
        main_horo.setVisibility(View.GONE)

        full_dosham = findViewById(R.id.full_dosham)
        line_child_details = findViewById(R.id.line_child_details)
        line_is_child = findViewById(R.id.line_is_child)
        main_work_location = findViewById(R.id.main_work_location)
        line_employed = findViewById(R.id.line_employed)
        line_occupation = findViewById(R.id.line_occupation)
        line_occupation_remark = findViewById(R.id.line_occupation_remark)

        main_name = findViewById(R.id.main_name)
        pro_status = findViewById(R.id.pro_status)
        pro_alter_mobile = findViewById(R.id.pro_alter_mobile)
        pro_occu_remarks = findViewById(R.id.pro_ocupation_remarks)
        pro_profile = findViewById(R.id.pro_profile)
        pro_profile_id = findViewById(R.id.pro_profile_id)
        pro_name = findViewById(R.id.pro_name)
        pro_gender = findViewById(R.id.pro_gender)
        pro_date_of_birth = findViewById(R.id.pro_date_of_birth)
        pro_mobile = findViewById(R.id.pro_mobile)
        pro_maritai_status = findViewById(R.id.pro_marital_status)
        pro_mother_tounge = findViewById(R.id.pro_mother)
        pro_religion = findViewById(R.id.pro_religion)
        pro_caste = findViewById(R.id.pro_caste)
        pro_subcaste = findViewById(R.id.pro_sub_caste)
        pro_dosham_remark = findViewById(R.id.pro_dosham_remark)
        pro_gothram = findViewById(R.id.pro_gothram)
        pro_height = findViewById(R.id.pro_height)
        pro_weight = findViewById(R.id.pro_weight)
        pro_body_type = findViewById(R.id.pro_body_type)
        pro_complexsion = findViewById(R.id.pro_complexion)
        pro_any_disability = findViewById(R.id.pro_any_disability)
        pro_rasi = findViewById(R.id.pro_rasi)
        pro_star = findViewById(R.id.pro_star_natchathiram)
        pro_having_dosham = findViewById(R.id.pro_havin_dosham)
        pro_dosham = findViewById(R.id.pro_dosham)
        pro_country = findViewById(R.id.pro_country)
        pro_state = findViewById(R.id.pro_state)
        pro_district = findViewById(R.id.pro_district)
        pro_city = findViewById(R.id.pro_city)
        pro_eating = findViewById(R.id.pro_eating)
        pro_drinking = findViewById(R.id.pro_drinking)
        pro_smoking = findViewById(R.id.pro_smoking)
        pro_education = findViewById(R.id.pro_education)
        pro_occupation = findViewById(R.id.pro_ocupation)
        pro_employed = findViewById(R.id.pro_employed)
        pro_annual_income = findViewById(R.id.pro_annual_income)
        pro_family_status = findViewById(R.id.pro_family_status)
        pro_family_type = findViewById(R.id.pro_family_type)
        pro_family_value = findViewById(R.id.pro_family_value)
        pro_father_name = findViewById(R.id.pro_father_name)
        pro_father_status = findViewById(R.id.pro_father_status)
        pro_mother_name = findViewById(R.id.pro_mother_name)
        pro_mother_status = findViewById(R.id.pro_mother_status)
        pro_brother_married = findViewById(R.id.pro_broter_married)
        pro_brother_unmarried = findViewById(R.id.pro_brother_unmarried)
        pro_sister_married = findViewById(R.id.pro_sister_married)
        pro_sister_unmarried = findViewById(R.id.pro_sister_unmarried)
        pro_about = findViewById(R.id.pro_about)
        pro_hobby_interest = findViewById(R.id.pro_hobby_interest)
        pro_work_country = findViewById(R.id.pro_work_country)
        pro_work_state = findViewById(R.id.pro_work_state)
        pro_work_city = findViewById(R.id.pro_work_city)
        pro_cast_prefrence = findViewById(R.id.pro_cast_prefrence)
        pro_district_prefrence = findViewById(R.id.pro_district_prefrence)
        pro_marriage_urgency = findViewById(R.id.pro_marriage_urgency)
        pro_is_child = findViewById(R.id.pro_is_child)
        pro_child_details = findViewById(R.id.pro_child_details)
        pro_assets = findViewById(R.id.pro_assets)
        pro_assets_net_worth = findViewById(R.id.pro_assets_net_worth)
        pro_expect = findViewById(R.id.pro_expect)

        line_district_prefrence = findViewById(R.id.line_district_prefrence)

        full_view_image = findViewById(R.id.full_view_image)
        img1 = findViewById(R.id.pro_img_1)
        img2 = findViewById(R.id.img_2)
        img3 = findViewById(R.id.img_3)
        img4 = findViewById(R.id.img_4)
        tick_tick = findViewById(R.id.tick_tick)
        verify_mail = findViewById(R.id.verify_mail)
        // Each tap sends a resend-verification request through get_email.
        verify_mail.setOnClickListener { get_email() }
        // Clears any tag on the four photo views. Nothing in this class sets them later.
        img1.setTag(null)
        img2.setTag(null)
        img3.setTag(null)
        img4.setTag(null)

        txt_how_show = findViewById(R.id.txt_how_show)

        // Retry sets "load" to 0 and then reads it back before marking it 1. The download
        // therefore runs here without going through onResume.
        retry.setOnClickListener {

            sp.putInt(this, "load", 0)

            if (sp.getInt(this, "load") == 0) {

                sp.putInt(this, "load", 1)

                // The lists are cleared before reloading so URLs are not added twice.
                // photo_download clears them again itself.
                img.clear()
                img_ja.clear()
                photo_download()

            }


        }

        // Horo click
        horo_front.setOnClickListener {
            // Opens the horoscope viewer at index 0 of img_ja. "show" is "no" and "age" is blank,
            // matching the other viewer launches in this class.
            var intent = Intent(this, Mat_Image_show::class.java)
            intent.putExtra("img", "" + img_ja)
            intent.putExtra("name", "" + pro_name.text)
            intent.putExtra("pos", 0)
            intent.putExtra("show", "no")
            intent.putExtra("age", "")
            startActivity(intent)
        }

        // Same launch as the front image, but with pos 1, the second approved horoscope URL.
        horo_back.setOnClickListener {
            var intent = Intent(this, Mat_Image_show::class.java)
            intent.putExtra("img", "" + img_ja)
            intent.putExtra("name", "" + pro_name.text)
            intent.putExtra("pos", 1)
            intent.putExtra("show", "no")
            intent.putExtra("age", "")
            startActivity(intent)
        }


        // The network check happens before launch; without a connection only a toast is shown.
        txt_how_show.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(this)) {
                val i = Intent(this, Mat_Intrest_Activity::class.java)
                i.putExtra("user_id", sp.getString(this, "user_id"))
                i.putExtra("via", "how_to")
                startActivity(i)
            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }

        }


        // With no approved photos, the tap is treated as an edit request. With at least one, the
        // photos open in the viewer.
        full_view_image.setOnClickListener {

            if (img.size == 0) {

                // Deletes only the entries listed directly in the folder. File.delete fails on a
                // non-empty subfolder, so nested content would remain. A missing folder is
                // skipped.
                val dir = File(filesDir.toString() + "/Brinoria_Matrimony/Profile")
                if (dir.isDirectory) {
                    val children = dir.list()
                    if (children != null) {
                        for (i in children.indices) {
                            File(dir, children[i]).delete()
                        }
                    }
                }


                // Same clearing for the cached horoscope images.
                val dir2 = File(filesDir.toString() + "/Brinoria_Matrimony/Horoscope")
                if (dir2.isDirectory) {
                    val children1 = dir2.list()
                    if (children1 != null) {
                        for (i in children1.indices) {
                            File(dir2, children1[i]).delete()
                        }
                    }
                }


                // Same clearing for the cached proof images.
                val dir3 = File(filesDir.toString() + "/Brinoria_Matrimony/Proof")
                if (dir3.isDirectory) {
                    val children2 = dir3.list()
                    if (children2 != null) {
                        for (i in children2.indices) {
                            File(dir3, children2[i]).delete()
                        }
                    }
                }

                // Clear Image Path
                sp.putString(this, "img_path1", "")
                // All eight path keys are blanked along with the files, so no stored path keeps
                // pointing at a file that was just deleted.
                sp.putString(this, "img_path2", "")
                sp.putString(this, "img_path3", "")
                sp.putString(this, "img_path4", "")
                sp.putString(this, "img_horo_front_path", "")
                sp.putString(this, "img_horo_back_path", "")
                sp.putString(this, "img_proof_front_path", "")
                sp.putString(this, "img_proof_back_path", "")

                // Opens registration in edit mode at page 0. The other edit entry points in this
                // class send the same via, full_view and extra_filed extras.
                var intent = Intent(this@Mat_My_Profile, Mat_Registration_New::class.java)
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 0)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("full_view", "no")
                intent.putExtra("extra_filed", "show")
                startActivity(intent)

            } else {

                // The viewer loads remote URLs, so it is opened only when a connection is
                // available.
                if (Mat_Utils.isNetworkAvailable(this)) {
                    var intent = Intent(this, Mat_Image_show::class.java)
                    intent.putExtra("img", "" + img)
                    intent.putExtra("name", "" + pro_name.text)
                    intent.putExtra("pos", 0)
                    intent.putExtra("show", "no")
                    intent.putExtra("age", "")
                    startActivity(intent)
                } else {
                    Toasty.normal(this, R.string.internet_toast).show()
                }

            }

        }

        // Two routes follow. If profile_verify is not "yes" and reg_step is not "3", the cache is
        // cleared and editing starts at page 0. Otherwise, for example when profile_verify is
        // "yes", editing opens at page 3 and the cached files are kept.
        profile_view.setOnClickListener {

            if (sp.getString(this, "profile_verify") != "yes" && sp.getString(this, "reg_step") != "3") {


                // Same folder clearing as the full_view_image handler, run before registration is
                // restarted from page 0.
                val dir = File(filesDir.toString() + "/Brinoria_Matrimony/Profile")
                if (dir.isDirectory) {
                    val children = dir.list()
                    if (children != null) {
                        for (i in children.indices) {
                            File(dir, children[i]).delete()
                        }
                    }
                }


                val dir2 = File(filesDir.toString() + "/Brinoria_Matrimony/Horoscope")
                if (dir2.isDirectory) {
                    val children1 = dir2.list()
                    if (children1 != null) {
                        for (i in children1.indices) {
                            File(dir2, children1[i]).delete()
                        }
                    }
                }


                val dir3 = File(filesDir.toString() + "/Brinoria_Matrimony/Proof")
                if (dir3.isDirectory) {
                    val children2 = dir3.list()
                    if (children2 != null) {
                        for (i in children2.indices) {
                            File(dir3, children2[i]).delete()
                        }
                    }
                }
                // Clear Image Path
                sp.putString(this, "img_path1", "")
                sp.putString(this, "img_path2", "")
                sp.putString(this, "img_path3", "")
                sp.putString(this, "img_path4", "")
                sp.putString(this, "img_horo_front_path", "")
                sp.putString(this, "img_horo_back_path", "")
                sp.putString(this, "img_proof_front_path", "")
                sp.putString(this, "img_proof_back_path", "")

                var intent = Intent(this@Mat_My_Profile, Mat_Registration_New::class.java)
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 0)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("full_view", "no")
                intent.putExtra("extra_filed", "show")
                startActivity(intent)

            } else {

                // The page-3 route skips the file and path clearing.
                var intent = Intent(this@Mat_My_Profile, Mat_Registration_New::class.java)
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 3)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("full_view", "no")
                intent.putExtra("extra_filed", "show")
                startActivity(intent)
            }

        }

    }

    /**
     * Loads the user's rows from eight tables, each filtered by the user_id preference, and copies
     * the first row of each into the views. Every table is handled on its own, so a missing row
     * leaves that table's views as they were. photo_download calls it after rewriting those
     * tables.
     */
    fun assign_value() {


        // The user id is joined into the SQL string. Every cursor here is closed before the next
        // query opens.
        var cursor = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor.count != 0) {
            cursor.moveToFirst()

            // The profile column is written into pro_profile as text.
            pro_profile.setText(cursor.getString(cursor.getColumnIndexOrThrow("profile")))


            // The prefix depends on gender_id, and the user id is appended. For example, gender_id
            // "2" with userid "105" gives "NMF105". Any id other than "1" or "2" gives the "NMO"
            // prefix.
            var pro_tag = if (cursor.getString(cursor.getColumnIndexOrThrow("gender_id")) == "1") "NMM" else if (cursor.getString(cursor.getColumnIndexOrThrow("gender_id")) == "2") "NMF" else "NMO"
            pro_profile_id.setText(pro_tag + cursor.getString(cursor.getColumnIndexOrThrow("userid")))
            pro_name.setText(cursor.getString(cursor.getColumnIndexOrThrow("name")))
            pro_gender.setText(cursor.getString(cursor.getColumnIndexOrThrow("gender")))
            // Builds the date from three columns in date-month-year order. For example, 5, 3 and
            // 1990 display as "5-3-1990".
            pro_date_of_birth.setText(cursor.getString(cursor.getColumnIndexOrThrow("date")) + "-" + cursor.getString(cursor.getColumnIndexOrThrow("month")) + "-" + cursor.getString(cursor.getColumnIndexOrThrow("year")))
            pro_mobile.setText(cursor.getString(cursor.getColumnIndexOrThrow("mobile")))
            pro_alter_mobile.setText(cursor.getString(cursor.getColumnIndexOrThrow("mobile2")))
            pro_maritai_status.setText(cursor.getString(cursor.getColumnIndexOrThrow("marital_status")))
            // Kept for the child-details decision in the profile_other block further down.
            maritail_status_id = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id"))
            pro_mother_tounge.setText(cursor.getString(cursor.getColumnIndexOrThrow("mother_tongue")))
            pro_religion.setText(cursor.getString(cursor.getColumnIndexOrThrow("religion")))
            // The religion id is stored as a tag so the branch below can compare it without
            // reading the cursor again.
            pro_religion.setTag(cursor.getString(cursor.getColumnIndexOrThrow("religion_id")))
            pro_caste.setText(cursor.getString(cursor.getColumnIndexOrThrow("caste")))
            main_name.setText(cursor.getString(cursor.getColumnIndexOrThrow("name")))


            // For any tag other than "1", the sub-caste, gothram and horoscope rows are hidden.
            // main_horo is forced GONE here too, which overrides the visibility photo_download set
            // just before calling this method.
            if (pro_religion.getTag().toString() != "1") {
                line_sub_caste.visibility = View.GONE
                line_gothram.visibility = View.GONE
                line_horo_one.visibility = View.GONE
                line_horo_two.visibility = View.GONE
                main_horo.visibility = View.GONE

                // Tag "18" also reveals the division row. Its value is read from profile_division,
                // which the response rewrites.
                if (pro_religion.getTag().toString() == "18") {
                    line_division.setVisibility(View.VISIBLE)

                    var cursor2 = mydatabase.rawQuery("select * from profile_division where userid='" + sp.getString(this, "user_id") + "'", null)
                    if (cursor2.count != 0) {
                        cursor2.moveToFirst()
                        pro_division.text = cursor2.getString(cursor2.getColumnIndexOrThrow("division"))
                    }
                    cursor2.close()

                } else {
                    // Any other non-"1" religion keeps the division row hidden.
                    line_division.setVisibility(View.GONE)

                }

            } else {
                // For tag "1" these rows are shown. main_horo keeps whatever visibility
                // photo_download gave it.
                line_sub_caste.visibility = View.VISIBLE
                line_gothram.visibility = View.VISIBLE
                line_horo_one.visibility = View.VISIBLE
                line_horo_two.visibility = View.VISIBLE
            }

        }
        cursor.close()

        // Second profile table: caste details, body, horoscope fields and home location.
        var cursor1 = mydatabase.rawQuery("select * from profile_two where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor1.count != 0) {
            cursor1.moveToFirst()


            pro_subcaste.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("sub_caste")))
            pro_dosham_remark.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("dosham_remark")))
            pro_gothram.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("gothram")))
            pro_height.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("height")))
            pro_weight.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("weight")))
            pro_body_type.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("body_type")))
            pro_complexsion.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("complexion")))
            pro_any_disability.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("any_disability")))
            pro_rasi.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("rasi")))
            pro_star.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("natchathiram")))
            pro_having_dosham.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("having_dhosam")))
            // full_dosham is shown only when having_dhosam_id is "2". Any other value, including
            // null, hides it.
            if (cursor1.getString(cursor1.getColumnIndexOrThrow("having_dhosam_id")) == "2") {
                full_dosham.visibility = View.VISIBLE
            } else {
                full_dosham.visibility = View.GONE
            }
            pro_dosham.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("dhosam")))
            pro_country.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("country")))
            pro_state.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("state")))
            pro_city.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("city")))

        }
        cursor1.close()

        // Third table: habits, education, work and family details.
        var cursor2 = mydatabase.rawQuery("select * from profile_three where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor2.count != 0) {
            cursor2.moveToFirst()

            pro_eating.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("eating_habit")))
            pro_drinking.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("drinking_habit")))
            pro_smoking.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("smoking_habit")))
            pro_education.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("education")))
            pro_occupation.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("occupation")))

            pro_employed.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("employed")))
            pro_annual_income.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("annual_income")))
            pro_family_status.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("family_status")))
            pro_family_type.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("family_type")))
            pro_family_value.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("family_value")))
            pro_father_name.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("father_name")))
            pro_father_status.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("father_status")))
            pro_mother_name.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("mother_name")))
            pro_mother_status.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("mother_status")))


            pro_brother_married.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("married_brothers")))
            pro_brother_unmarried.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("unmarried_brothers")))
            pro_sister_married.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("married_sisters")))
            pro_sister_unmarried.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("unmarried_sisters")))
            pro_occu_remarks.setText(cursor2.getString(cursor2.getColumnIndexOrThrow("occupation_remark")))

            // employed_id "6" hides the employment, occupation and remark rows and the whole
            // work-location block. Any other id shows all four.
            if (cursor2.getString(cursor2.getColumnIndexOrThrow("employed_id")) == "6") {
                line_employed.visibility = View.GONE
                line_occupation.visibility = View.GONE
                line_occupation_remark.visibility = View.GONE
                main_work_location.visibility = View.GONE

            } else {

                line_employed.visibility = View.VISIBLE
                line_occupation_remark.visibility = View.VISIBLE
                line_occupation.visibility = View.VISIBLE
                main_work_location.visibility = View.VISIBLE

            }

        }
        cursor2.close()

        // Of this table's columns, only about and assets_net_worth are shown.
        var cursor3 = mydatabase.rawQuery("select * from profile_four where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor3.count != 0) {
            cursor3.moveToFirst()


            pro_about.setText(cursor3.getString(cursor3.getColumnIndexOrThrow("about")))
            pro_assets_net_worth.setText(cursor3.getString(cursor3.getColumnIndexOrThrow("assets_net_worth")))

        }
        cursor3.close()

        // Hobby and work location. main_work_location may already be hidden by the employed_id
        // check above.
        var cursor4 = mydatabase.rawQuery("select * from profile_extra where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor4.count != 0) {
            cursor4.moveToFirst()

            pro_hobby_interest.setText(cursor4.getString(cursor4.getColumnIndexOrThrow("hobby")))
            pro_work_country.setText(cursor4.getString(cursor4.getColumnIndexOrThrow("work_country")))
            pro_work_state.setText(cursor4.getString(cursor4.getColumnIndexOrThrow("work_state")))
            pro_work_city.setText(cursor4.getString(cursor4.getColumnIndexOrThrow("work_city")))


        }
        cursor4.close()

        // The district comes from its own table, not from profile_two.
        var cursor5 = mydatabase.rawQuery("select * from district where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor5.count != 0) {
            cursor5.moveToFirst()

            pro_district.setText(cursor5.getString(cursor5.getColumnIndexOrThrow("district")))

        }
        cursor5.close()

        // Assets, expectations and, depending on marital status, the child rows.
        var cursor6 = mydatabase.rawQuery("select * from profile_other where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor6.count != 0) {
            cursor6.moveToFirst()

            pro_assets.setText(cursor6.getString(cursor6.getColumnIndexOrThrow("assets")))
            pro_expect.setText(cursor6.getString(cursor6.getColumnIndexOrThrow("expectations")))

            // maritail_status_id "1" hides both child rows and leaves pro_is_child untouched. Any
            // other id, including the "" left when no profile row exists, shows the is_child row.
            if (maritail_status_id == "1") {
                line_child_details.visibility = View.GONE
                line_is_child.visibility = View.GONE
            } else {

                line_is_child.visibility = View.VISIBLE
                pro_is_child.setText(cursor6.getString(cursor6.getColumnIndexOrThrow("is_child")))
                pro_is_child.setTag(cursor6.getString(cursor6.getColumnIndexOrThrow("is_child_id")))
                // The check is against the displayed text "Yes", case-sensitive. Any other label,
                // such as a translated one, hides the details row.
                if (pro_is_child.text.toString() == "Yes") {
                    line_child_details.visibility = View.VISIBLE
                    pro_child_details.setText(cursor6.getString(cursor6.getColumnIndexOrThrow("child_details")))
                } else {
                    line_child_details.visibility = View.GONE
                }

            }


        }
        cursor6.close()

        // Last table: marriage urgency only.
        var cursor7 = mydatabase.rawQuery("select * from profile_other_one where userid='" + sp.getString(this, "user_id") + "'", null)
        if (cursor7.count != 0) {
            cursor7.moveToFirst()

            pro_marriage_urgency.setText(cursor7.getString(cursor7.getColumnIndexOrThrow("marraige_urgency")))

        }
        cursor7.close()

    }


    /**
     * Fetches the user's media and query data and rebuilds the screen from it. It needs
     * intialize_variyable to have run and is started from onResume or the retry button. The lists
     * and horoscope images are reset first, so no stale content shows while the request is in
     * flight.
     */
    fun photo_download() {
        center_avi_lay.visibility = View.VISIBLE
        img.clear()
        img_ja.clear()
        horo_front.setImageResource(0)
        horo_back.setImageResource(0)

        val inputs = HashMap<String, String>()
        // The request body carries an action name and the current user id. An absent user_id
        // becomes the literal text "null" through the "" + concatenation.
        inputs["action"] = "getiamge"
        inputs["user_id"] = "" + sp.getString(this, "user_id")

        // The !! makes a missing server instance throw here before any request is sent.
        var retrofit = Mat_ServerInstance.serverInstance!!
        val api = retrofit.create(Get_Details_Api::class.java)
        // The response is treated as a list whose first element holds everything used below. The
        // result is cast to Call<List<Mat_Get_My_Profile>>.
        val call = api.getMy_Profile(16, Mat_Utils.lang_code, sp.getString(this, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), inputs) as Call<List<Mat_Get_My_Profile>>


        call.enqueue(object : Callback<List<Mat_Get_My_Profile>> {
            // On a network error the loader is hidden and the retry panel appears. "load" stays 1,
            // so only the retry button can start a new download.
            override fun onFailure(call: Call<List<Mat_Get_My_Profile>>, t: Throwable) {
                center_avi_lay.visibility = View.GONE
                no_data_found!!.visibility = View.VISIBLE
                resend!!.setText(R.string.please_try)
                retry.visibility = View.VISIBLE

            }

            override fun onResponse(call: Call<List<Mat_Get_My_Profile>>, response: Response<List<Mat_Get_My_Profile>>) {

                // The body is kept in the companion list. Everything below runs only when it is
                // non-null.
                list = response.body()

                Log.e("Response---photo", Gson().toJson(response.body()))
                if (list != null) {

                    // Only element 0 is read. Its status must be exactly "success" for the data
                    // path to run.
                    if (list!!.get(0).status == "success") {

                        // The photoShow value is saved under "check_photo" for other screens to
                        // read.
                        sp.putInt(this@Mat_My_Profile, "check_photo", list!!.get(0).photoShow)

                        // emailVerify "0" shows the verify link. Any other value shows the tick.
                        if(list!!.get(0).emailVerify=="0")
                        {
                            tick_tick.visibility = View.GONE
                            verify_mail.visibility = View.VISIBLE

                        }
                        else
                        {
                            tick_tick.visibility = View.VISIBLE
                            verify_mail.visibility = View.GONE

                        }

                        //adding photo to ArrayList for image view
                        for (i in 0 until list!!.get(0).profile!!.size) {
                            if (list!!.get(0).profile!!.get(i).imgstatus == "yes") {

                                this@Mat_My_Profile.img.add(list!!.get(0).profile!!.get(i).img!!)

                            }

                        }

                        // Collects approved horoscope URLs. This pass finishes before the drawing
                        // loop below, so img_ja is already complete there.
                        for (i in 0 until list!!.get(0).jathakam!!.size) {
                            if (list!!.get(0).jathakam!!.get(i).imgstatus == "yes") {

                                this@Mat_My_Profile.img_ja.add(list!!.get(0).jathakam!!.get(i).img!!)

                            }

                        }


                        //Checking json Horoscope Array

                        for (i in 0 until list!!.get(0).jathakam!!.size) {

                            if (list!!.get(0).jathakam!!.get(i).imgstatus == "yes") {

                                this@Mat_My_Profile.main_horo.visibility = View.VISIBLE

                                // Index 0 goes to the front view and index 1 to the back view.
                                // Entries from index 2 on only make main_horo visible.
                                if (i == 0) {

                                    horo_front.setImageResource(0)
                                    this@Mat_My_Profile.horo_front.visibility = View.VISIBLE
                                    Picasso.get().load(list!!.get(0).jathakam!!.get(i).img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this@Mat_My_Profile.horo_front)

                                }
                                if (i == 1) {
                                    horo_back.setImageResource(0)
                                    this@Mat_My_Profile.horo_back.visibility = View.VISIBLE
                                    Picasso.get().load(list!!.get(0).jathakam!!.get(i).img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this@Mat_My_Profile.horo_back)

                                }


                            } else {
                                // An unapproved entry sets main_horo from the size of img_ja. An
                                // approved entry elsewhere in the list therefore keeps the section
                                // visible.
                                this@Mat_My_Profile.main_horo.visibility = if (this@Mat_My_Profile.img_ja.size == 0) View.GONE else View.VISIBLE
                            }

                        }
                        // The user's rows in ten tables are removed first so the statements below
                        // can insert fresh copies without duplicates. The education table is
                        // emptied for every user.
                        mydatabase.execSQL("delete from profile where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_two where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_three where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_four where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_extra where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from district where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_other where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_other_one where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_call_timing where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from profile_division where userid='" + sp.getString(this@Mat_My_Profile, "user_id") + "'")
                        mydatabase.execSQL("delete from education")

                        //Insert all get details to SqliteDatabase
                        Log.e("Response---photo", "" + list!!.get(0).querys!!.get(0).profileOne)
                        Log.e("Response---photo", "" + list!!.get(0).querys!!.get(0).profileTwo)
                        Log.e("Response---photo", "" + list!!.get(0).querys!!.get(0).profileThree)

                        // The stored statements run only when profileOne is non-empty. If it is
                        // empty, the tables stay empty after the deletes and assign_value leaves
                        // the views unchanged. Only profileOne is checked; the other nine
                        // statements run without their own check.
                        if (list!!.get(0).querys!!.get(0).profileOne != "") {

                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profileOne)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profileTwo)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profileThree)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profileFour)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profileExtra)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).district)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profile_other)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profile_other_one)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profile_call_timing)
                            mydatabase.execSQL(list!!.get(0).querys!!.get(0).profile_division)

                        }


                        // Hides the retry panel that an earlier failure may have left visible.
                        no_data_found!!.visibility = View.GONE
                        // The first approved photo is loaded into img1 with a placeholder. With no
                        // approved photos, img1 keeps its previous content.
                        if (this@Mat_My_Profile.img.size != 0) {
                            Picasso.get().load(this@Mat_My_Profile.img.get(0)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img1)

                        }

                        // profile_view shows while fewer than two approved photos exist. One photo
                        // leaves it visible; two hide it.
                        if (this@Mat_My_Profile.img.size > 1) {
                            this@Mat_My_Profile.profile_view.visibility = View.GONE
                        } else {
                            this@Mat_My_Profile.profile_view.visibility = View.VISIBLE
                        }

                        // Get Assign value
                        this@Mat_My_Profile.assign_value()
                        // Set after assign_value, so this server value is what pro_status shows.
                        this@Mat_My_Profile.pro_status.text = list!!.get(0).profile_status

                        System.out.println("gyggyggyggv " + pro_country.text)


                        // pro_country was filled by assign_value, so this check depends on that
                        // call having run first. It accepts the English or Tamil label. Only those
                        // two values reveal the district preference row.
                        if (pro_country.text.toString() == "India" || pro_country.text.toString() == "இந்தியா") {
                            line_district_prefrence.setVisibility(View.VISIBLE)
                            // Reads element 0 of preference with !!. Prefixing "" turns a null
                            // value into the text "null".
                            this@Mat_My_Profile.pro_district_prefrence.text = ""+list!!.get(0).preference!!.get(0).district_preference
                        } else {
                            line_district_prefrence.setVisibility(View.GONE)

                        }

                        // The caste preference is written on every success, whatever the country.
                        this@Mat_My_Profile.pro_cast_prefrence.text = ""+list!!.get(0).preference!!.get(0).caste_preference

                    } else {
                        // A non-success status shows the retry panel with the server message, or a
                        // generic prompt when the message is blank.
                        no_data_found!!.visibility = View.VISIBLE
                        if (list!!.get(0).message == "") {
                            resend!!.setText(R.string.please_try)
                        } else {
                            // trimIndent drops the opening and closing blank lines and empties the
                            // two indented blank lines. A message "X" therefore displays as two
                            // empty lines followed by "X".
                            resend!!.text = """
                                
                                
                                ${list!!.get(0).message}
                                """.trimIndent()
                        }
                        retry.visibility = View.VISIBLE

                    }

                    // The loader is hidden for both success and non-success statuses once the body
                    // is non-null.
                    center_avi_lay.visibility = View.GONE

                }
            }

        })


    }


    /**
     * A download starts only while "load" is 0; the flag is set to 1 first, so later resumes skip
     * it. In this class, onCreate and the retry button are what reset it to 0.
     */
    override fun onResume() {
        super.onResume()
        System.out.println("calllllll")
        if (sp.getInt(this, "load") == 0) {
            sp.putInt(this, "load", 1)
            System.out.println("calllllllkkk")
            img.clear()
            img_ja.clear()
            photo_download()
        }

        // A "delete" flag of "yes" closes this screen on resume. The check comes after the
        // download may already have started.
        if (sp.getString(this, "delete") == "yes") {
            finish()
        }

        // Fire base Analystics
        var mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(mFirebaseAnalytics, "My Profile Screen")

    }



    /**
     * The home button closes the screen. The delete item opens Mat_Delete_accounts, and the edit
     * item clears the cached images and paths and then opens registration at page 0. The last two
     * need a connection. Every path returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        if (item.itemId == R.id.action_delete) {

            if (Mat_Utils.isNetworkAvailable(this)) {

                startActivity(Intent(this, Mat_Delete_accounts::class.java))

            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        if (item.itemId == R.id.action_edit) {

            if (Mat_Utils.isNetworkAvailable(this)) {

                // Same folder and path clearing as the other edit entry points, so registration
                // starts without cached images.
                val dir = File(filesDir.toString() + "/Brinoria_Matrimony/Profile")
                if (dir.isDirectory) {
                    val children = dir.list()
                    if (children != null) {
                        for (i in children.indices) {
                            File(dir, children[i]).delete()
                        }
                    }
                }


                val dir2 = File(filesDir.toString() + "/Brinoria_Matrimony/Horoscope")
                if (dir2.isDirectory) {
                    val children1 = dir2.list()
                    if (children1 != null) {
                        for (i in children1.indices) {
                            File(dir2, children1[i]).delete()
                        }
                    }
                }


                val dir3 = File(filesDir.toString() + "/Brinoria_Matrimony/Proof")
                if (dir3.isDirectory) {
                    val children2 = dir3.list()
                    if (children2 != null) {
                        for (i in children2.indices) {
                            File(dir3, children2[i]).delete()
                        }
                    }
                }

                // Clear Image Path
                sp.putString(this, "img_path1", "")
                sp.putString(this, "img_path2", "")
                sp.putString(this, "img_path3", "")
                sp.putString(this, "img_path4", "")
                sp.putString(this, "img_horo_front_path", "")
                sp.putString(this, "img_horo_back_path", "")
                sp.putString(this, "img_proof_front_path", "")
                sp.putString(this, "img_proof_back_path", "")


                var intent = Intent(this@Mat_My_Profile, Mat_Registration_New::class.java)
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 0)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("full_view", "no")
                intent.putExtra("extra_filed", "show")
                startActivity(intent)

            } else {
                Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * Inflates mat_menu. The delete item's visibility follows the first entry of
     * Mat_Match_List_New.get_fragments: it shows only when acStatus is "active". With an empty
     * list or a null acStatus, the item keeps its menu-resource default.
     */
    override fun onCreateOptionsMenu(menu: Menu):Boolean {
        menuInflater.inflate(R.menu.mat_menu, menu)
        if (!Mat_Match_List_New.get_fragments.isEmpty()) {

            if (Mat_Match_List_New.get_fragments[0].acStatus != null) {
                menu.findItem(R.id.action_delete).setVisible(if (Mat_Match_List_New.get_fragments[0].acStatus=="active") true else false)
            }

        }
        return super.onCreateOptionsMenu(menu)

    }

    /**
     * Asks the server to resend the verification email for the current user id. The email field is
     * sent blank. A progress dialog shows and verify_mail stays unclickable until a response
     * arrives.
     */
    fun get_email() {
        if (Mat_Utils.isNetworkAvailable(this)) {

            Mat_Utils.showProgressDialog(this,resources.getString(R.string.loading),false)
            verify_mail.isClickable = false

            var retrofit = Mat_ServerInstance.serverInstance!!
            val api = retrofit.create(Get_Details_Api::class.java)


            val input_details_reg = HashMap<String, String>()

            input_details_reg["action"] = "resend_email"
            input_details_reg["email"] = ""
            input_details_reg["user_id"] ="" + sp.getString(this,"user_id")

            // Same header arguments as photo_download. The body is read only for a null check.
            var call = api.verify_email(16, Mat_Utils.lang_code, sp.getString(this, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), input_details_reg) as Call<Any>
            call.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    Mat_Utils.progressDismiss()

                    if (response.body() != null) {

                        // Clicks are re-enabled only when the response carries a body.
                        verify_mail.isClickable = true

                    }

                }

                // On a network error the dialog is dismissed and a generic toast appears.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Mat_Utils.progressDismiss()
                    Toast.makeText(this@Mat_My_Profile, R.string.some_think, Toast.LENGTH_SHORT).show()

                }

            })

        } else {
            Toasty.normal(this, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

}
