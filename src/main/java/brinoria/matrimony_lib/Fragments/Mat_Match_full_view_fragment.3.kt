/*
 * Declares a Fragment subclass that holds only state: view references, flags, strings and lists,
 * with no methods of its own. Most view and string fields are lateinit, so each must be assigned
 * before its first read or Kotlin throws UninitializedPropertyAccessException. Nullable views
 * start as null, and plain values start as empty strings, zero, false or empty lists.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One

// Fragment that displays a member's full profile view.
// It holds the view references, text values and launcher state used by the screen's layout and actions.
class Mat_Match_full_view_fragment : Fragment() {
    /**
     * Nullable yet initialised to an empty string, so code reading it has to treat both null and
     * "" as having no value.
     */
    var user_id : String? = ""
    var si: Int = 0
    lateinit var app_bar : AppBarLayout
    lateinit var mydatabase: SQLiteDatabase
    lateinit var db: Matching_DataBaseHelper
    lateinit var matching_lay: LinearLayout;
    /**
     * A nullable Boolean starting at false, so a test such as `is_ad == true` is needed to keep
     * null apart from false.
     */
    var is_ad: Boolean? = false;
    var is_from_track: Boolean = false
    var centerId:String=""

    var is_from_interest: Boolean = false


    var is_from_notify: Boolean = false
    /**
     * An eager empty list rather than lateinit, so iterating it before anything is added simply
     * does nothing instead of throwing.
     */
    var brochure: ArrayList<Brochure> = ArrayList();
    private var profilePage: ImageView? = null
    /**
     * album and shortList are separate ArrayList instances of the same element type, so adding to
     * one never changes the other.
     */
    var album: ArrayList<Mat_Match_full_View.photo> = ArrayList<Mat_Match_full_View.photo>()
    var shortList: ArrayList<Mat_Match_full_View.photo> = ArrayList<Mat_Match_full_View.photo>()
    /**
     * Private and immutable, so this value can only be read and compared inside this class.
     */
    private val BOOK_SEND = 501
    private var btnUpgrade: TextView? = null
    lateinit var main_check: ConstraintLayout

    lateinit var full_view: LinearLayout;
    lateinit var no_data: LinearLayout;
    lateinit var share_whats: LinearLayout
    private lateinit var im_not: ImageView
    lateinit var inter_cancel: TextView
    lateinit var intrest_msg: TextView
    lateinit var line_fav: LinearLayout
    lateinit var line_intrest: LinearLayout
    /**
     * Private lateinit strings, so any read before assignment throws rather than yielding an empty
     * value.
     */
    private lateinit var avi_package: String
    private lateinit var profile_id: String


    lateinit var retry: CardView
    lateinit var resend: TextView
    lateinit var call_time_message: String
    lateinit var call_time: String
    private lateinit var no_call: TextView


    lateinit var will_call: TextView
    lateinit var text_calculate: TextView
    lateinit var text_need: TextView
    lateinit var asset_net_worth: TextView
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var action_call_btn: TextView
    private var line_profile_call: LinearLayout? = null


    private lateinit var profile: Mat_Member_profile_model
    /**
     * A lateinit field on this fragment, so it must be assigned before use like the other lateinit
     * members.
     */
    lateinit var intent: Intent
    lateinit var bro_four: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var video_call_btn: LinearLayout
    lateinit var desc_send_request: EditText
    /**
     * Inferred as a non-null String whose starting value is "a".
     */
    var tab_type = "a";
    lateinit var see_fav: TextView
    lateinit var title_fav: TextView
    lateinit var send_chat: ImageView
    var profile_likes: Int = 0
    lateinit var sender: String;
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var submit: TextView
    lateinit var chat_images: ImageView
    lateinit var notes_view: View
    lateinit var notes: LinearLayout
    lateinit var video_view: VideoView
    var is_call_advance = false;
    var is_videoCal__advance = false;
    var showinfo = "";
    /**
     * Kept as a String, so comparisons against it must use "0" and not the number 0.
     */
    var sendId = "0";
    var horo_back_img = "";
    var is_silver = "";

    var already_share = 0;

    var permission_check = false
    var block = false;

    private lateinit var no_horo: LinearLayout
    private lateinit var no_brochures: LinearLayout
    lateinit var notes_scroll: NestedScrollView
    var isFav = false;
    lateinit var horo_view: TextView
    lateinit var horo_download: TextView
    var horo_file_path = "";
    lateinit var photo_req_btn: TextView
    lateinit var main_horo: LinearLayout
    lateinit var share_text: String
    /**
     * Under AndroidX rules, registerForActivityResult must be called before the fragment reaches
     * the STARTED state, or the registration fails.
     */
    lateinit var mLauncher: ActivityResultLauncher<Intent>
    lateinit var setting: ImageView
    lateinit var titile: TextView
    var user_type = ""
    var fName = ""
    var user_name = ""
    lateinit var main_work_location: LinearLayout
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    var web_url = ""
    lateinit var intrest_send: String
    lateinit var last_log: String;
    lateinit var last_login: TextView
    lateinit var marri_status: String
    lateinit var mob1: String
    lateinit var mob2: String
    var match_per = ""
    /**
     * This Boolean and the lateinit String intrest_send are independent fields, and neither one
     * updates the other.
     */
    var is_intrest_send=false;
    var privacy = "";

    /**
     * Starts false and, like the other plain flags here, needs no assignment before it is read.
     */
    var is_district_show: Boolean = false
    lateinit var fullview_cover_profile_name: TextView
}
