/*
 * Declares a Fragment subclass that only holds state for a full profile screen: a database helper,
 * a raw SQLiteDatabase handle, string values, many view references and an activity-result
 * launcher, with no methods. Every property except already_share is lateinit, so each must be
 * assigned before it is first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One

/**
 * Holds the view, data and launcher properties that the fragment keeps
 * for its full profile screen.
 */
class Mat_See_full_view_fragment : Fragment() {

    lateinit var db : Matching_DataBaseHelper;


    /**
     * The only property with an initial value, so it can be read at any time and starts at 0.
     */
    var already_share : Int = 0

    /**
     * These strings are non-null lateinit, so an unset value cannot be held as null, and reading
     * one before assignment throws.
     */
    lateinit var marri_status : String
    lateinit var mob1 : String
    lateinit var mob2 : String
    lateinit var last_login : TextView
    lateinit var notes_view : View
    lateinit var titile : TextView

    lateinit var mydatabase : SQLiteDatabase;



    lateinit var app_bar : AppBarLayout
    lateinit var notes : LinearLayout
    lateinit var main_horo : LinearLayout
    lateinit var main_work_location : LinearLayout
    lateinit var line_asset_net_worth : LinearLayout
    lateinit var line_district_pref_details : LinearLayout
    lateinit var line_marraige : LinearLayout
    lateinit var line_intrest : LinearLayout
    lateinit var line_id_verify : LinearLayout
    lateinit var matching_lay : LinearLayout
    lateinit var line_fav : LinearLayout
    lateinit var horo_download : TextView
    lateinit var call_time : String
    lateinit var call_time_message : String
    lateinit var text_calculate : TextView
    lateinit var asset_net_worth : TextView
    lateinit var horo_view : TextView
    lateinit var horo_front : ImageView
    lateinit var horo_back : ImageView
    lateinit var action_call_btn : TextView
    lateinit var retry :CardView
    lateinit var photo_req_btn : TextView
    lateinit var intrest_msg : TextView
    lateinit var resend : TextView
    lateinit var share_whats : LinearLayout
    lateinit var appCompatImageView1 : Mat_CircularImageView_One
    lateinit var appCompatImageView2 : Mat_CircularImageView_One
    /**
     * Under AndroidX rules, a launcher from registerForActivityResult must be registered before
     * the fragment reaches STARTED, and only then can launch be called on it.
     */
    lateinit var mLauncher: ActivityResultLauncher<Intent>

}
