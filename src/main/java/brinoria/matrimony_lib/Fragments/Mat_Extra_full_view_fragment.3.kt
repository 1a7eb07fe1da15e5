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

class Mat_Extra_full_view_fragment : Fragment() {

    // UI
    lateinit var share_whats: LinearLayout

    /**
     * These lateinit strings have no default, so reading one before it is assigned throws
     * UninitializedPropertyAccessException rather than giving an empty string.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String


    lateinit var  text_calculate: TextView
    lateinit var db: Matching_DataBaseHelper
    /**
     * Kept apart from db as a field, so it stays set for as long as the fragment instance lives.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var resend: TextView
    lateinit var retry: CardView
    lateinit var photo_req_btn: TextView

    lateinit var main_work_location: LinearLayout
    lateinit var app_bar: AppBarLayout
    lateinit var titile: TextView
    lateinit var last_login: TextView
    lateinit var intrest_msg: TextView
    lateinit var main_horo: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var notes_view: View
    lateinit var matching_lay: LinearLayout
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var action_call_btn: TextView
    lateinit var line_marraige: LinearLayout
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var marri_status: String
    lateinit var mob1: String
    lateinit var mob2: String
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView
    /**
     * An Int counter rather than a Boolean. It starts at 0 for every new fragment instance.
     */
    var already_share = 0

    /**
     * An ActivityResultLauncher has to be registered before the fragment reaches STARTED, so
     * assigning this later in the lifecycle throws.
     */
    lateinit var mLauncher: ActivityResultLauncher<Intent>

}
