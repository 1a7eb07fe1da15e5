package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One

// Fragment that shows the full profile view.
class Mat_Load_full_view_fragment : Fragment() {
    /**
     * Defaults to 0 until it is read from the arguments, so position 0 is indistinguishable from a
     * missing argument.
     */
    private var pos = 0

    /**
     * 0 until the result callback in init sets it to 1; nothing shown resets it.
     */
    private var already_share = 0
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var app_bar: AppBarLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var relay_premium: LinearLayout

    lateinit var line_family_value: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout

    lateinit var line_cmplexion: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_gothram: LinearLayout

    lateinit var line_asset_detail: LinearLayout

    private lateinit var pro_profile_id: TextView

    private lateinit var pro_profile: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_mobile: TextView

    private lateinit var pro_family_value: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_expect: TextView

    private lateinit var pro_complexsion: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_dosham_remark: TextView

    private lateinit var pro_employed: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_assets: TextView

    private lateinit var pro_education: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_profile_date: TextView
    lateinit var main_work_location: LinearLayout
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView

    private lateinit var pro_txt: TextView
    private lateinit var pro_name: TextView

    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_about: TextView

    private lateinit var pro_child_details: TextView
    private lateinit var pro_is_child: TextView

    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_eating_habit: LinearLayout

    lateinit var line_education: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_other_information: LinearLayout

    private lateinit var pro_caste: TextView
    private lateinit var pro_matching: TextView

    lateinit var line_intrest: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    private lateinit var main_name: TextView
    lateinit var full_dosham: LinearLayout
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout

    lateinit var retry: CardView

    //photo request textview
    lateinit var photo_req_btn: TextView

    //download textview
    lateinit var horo_download: TextView
    /**
     * lateinit, so any read before assignment throws UninitializedPropertyAccessException rather
     * than giving an empty list.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var jathagam_List: ArrayList<String>

    lateinit var share_whats: LinearLayout

    lateinit var titile: TextView
    lateinit var horo_view: TextView//horoscope view

    /**
     * Nullable because the dialog may never be created; check for null before dismissing.
     */
    var payment_dialog: Dialog? = null

    private lateinit var txt_horo: TextView

    /*================= Horo ===================*/
    lateinit var main_horo: LinearLayout
    lateinit var line_horo_one: LinearLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var text_calculate: TextView

    //image view
    lateinit var horo_front: ImageView //front part of horoscope
    lateinit var horo_back: ImageView //back part of horoscope

    lateinit var line_fav: LinearLayout
    internal lateinit var fav: TextView
    lateinit var full_view_image: RelativeLayout

    lateinit var no_data: LinearLayout
    lateinit var toolbar: Toolbar
    /**
     * Assigned in init, so it is always initialized by the time any lifecycle method runs.
     */
    private lateinit var mLauncher: ActivityResultLauncher<Intent>

    lateinit var resend: TextView
    lateinit var notes_view: View
    lateinit var notes: LinearLayout
    lateinit var resend_img: ImageView
    /**
     * Accessing these strings before they are assigned throws; they have no empty default.
     */
    lateinit var mob1: String
    lateinit var mob2: String
    /**
     * Plain SQLiteDatabase handle; whoever assigns it is responsible for opening and closing it.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var db: Matching_DataBaseHelper
    lateinit var full_view: LinearLayout

    internal lateinit var intrest: TextView
    lateinit var action_call_btn: TextView
    lateinit var call_time: String
    lateinit var call_time_message: String

    lateinit var note_message: String
    lateinit var last_log: String
    lateinit var last_login: TextView

    lateinit var intrest_msg: TextView

    private lateinit var mobile_show: TextView
    private lateinit var matching_show: TextView
    private lateinit var email_show: TextView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One

    internal lateinit var txt_intrest: TextView
    internal lateinit var txt_favorite: TextView
    private lateinit var lock_img: TextView
    private lateinit var available_count: TextView

    lateinit var marri_status: String

    lateinit var line_devision: LinearLayout
    lateinit var profile_image: ImageView

    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_id_verify: LinearLayout

    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout

    lateinit var line_employed: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView

    private lateinit var sibling: TextView
    lateinit var line_alternative: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_child_details: LinearLayout

    lateinit var sp: Mat_SharedPreference

    companion object {
        /**
         * Use this instead of the constructor so the position survives fragment re-creation: the
         * Bundle is restored by the framework, while a plain field set from outside would be lost.
         */
        fun newInstance(position: Int): Mat_Load_full_view_fragment {
            val fragment = Mat_Load_full_view_fragment()
            val args = Bundle()
            // The key "pos" must match the key used when reading the arguments back; a mismatch
            // silently yields the default Int of 0.
            args.putInt("pos", position)
            fragment.setArguments(args)
            return fragment
        }

    }

    /**
     * Result launchers are registered during construction so they exist before the fragment
     * reaches STARTED; registering them later would throw. The lambda only runs when the launched
     * screen returns, never at registration time.
     */
    init {
        mLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Set before delete_account runs, so the flag already reads 1 while that call is
                // in progress.
                already_share = 1
                // Runs only on RESULT_OK; a cancelled or failed result leaves already_share and
                // the account state untouched.
                delete_account("")
            }
        }
    }

    /**
     * Initialized as a property together with the instance, so it is registered during
     * construction like mLauncher above and keeps the same lifecycle rule.
     */
    private val mPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                // Runs only when the permission is granted; a denial does nothing, so
                // down_jathagam never runs without the permission.
                down_jathagam()
            }
        }

}
