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

class Mat_Anto_full_view_fragment : Fragment() {

    /**
     * Starts at 0 on every new instance, so its value does not survive the fragment being
     * recreated.
     */
    var already_share: Int = 0
    /**
     * Each lateinit property below throws UninitializedPropertyAccessException if read before it
     * is assigned, so views must be bound before any handler touches them.
     */
    lateinit var last_login: TextView
    lateinit var main_horo: LinearLayout
    lateinit var action_call_btn: TextView
    lateinit var text_calculate: TextView
    lateinit var horo_view: TextView
    lateinit var horo_download: TextView
    lateinit var horo_back: ImageView
    lateinit var horo_front: ImageView
    lateinit var matching_lay: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var share_whats: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var retry: CardView
    lateinit var resend: TextView
    lateinit var titile: TextView
    /**
     * String lateinit fields carry the same rule as the views: reading one before assignment
     * throws rather than returning an empty string.
     */
    lateinit var call_time: String
    /**
     * Lateinit as well, so the database handle must be assigned before any query runs.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var db: Matching_DataBaseHelper
    lateinit var line_id_verify: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var notes_view: View
    lateinit var app_bar: AppBarLayout
    lateinit var call_time_message: String
    lateinit var marri_status: String
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView
    lateinit var intrest_msg: TextView

    lateinit var line_district_pref_details: LinearLayout
    lateinit var photo_req_btn: TextView

    lateinit var mob2: String
    lateinit var mob1: String

    // Assigned when the fragment is constructed
    var mLauncher: ActivityResultLauncher<Intent>

}
