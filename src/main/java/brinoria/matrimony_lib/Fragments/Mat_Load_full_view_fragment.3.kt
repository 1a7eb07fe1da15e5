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
 * Fragment that holds its view references and profile-related state,
 * exposed as late-initialised properties.
 */
class Mat_Load_full_view_fragment : Fragment() {
    /**
     * Starts at 0 and is a plain Int, so it is usable before any view setup; every other property
     * is lateinit and throws UninitializedPropertyAccessException if read before assignment.
     */
    var already_share = 0
    lateinit var action_call_btn: TextView
    /**
     * The mobile strings and call_time fields are lateinit String, so they cannot hold null;
     * absent values must be stored as some non-null string, and reading them before assignment
     * throws.
     */
    lateinit var mob1: String
    lateinit var mob2: String
    lateinit var call_time: String
    lateinit var call_time_message: String
    lateinit var resend: TextView
    lateinit var retry: CardView
    lateinit var intrest_msg: TextView
    lateinit var line_intrest: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var notes_view: View
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var titile: TextView
    lateinit var matching_lay: LinearLayout
    lateinit var text_calculate: TextView
    lateinit var line_marraige: LinearLayout
    lateinit var photo_req_btn: TextView
    lateinit var line_district_pref_details: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var horo_view: TextView
    lateinit var horo_download: TextView
    lateinit var main_horo: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var app_bar: AppBarLayout
    lateinit var line_fav: LinearLayout
    lateinit var share_whats: LinearLayout
    lateinit var db: Matching_DataBaseHelper
    /**
     * Set together with db; any query before both are assigned throws rather than returning empty.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var last_login: TextView
    /**
     * Being lateinit, this launcher is assigned only once it is created, and using it earlier
     * throws.
     */
    lateinit var mLauncher: ActivityResultLauncher<Intent>
    lateinit var marri_status: String
}
