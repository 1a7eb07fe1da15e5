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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One

/**
 * Full profile view screen. Every lateinit view or string below throws
 * UninitializedPropertyAccessException if it is read before it is assigned, so it must not be
 * touched before the layout has been bound.
 */
class Mat_See_full_view_fragment : Fragment() {
    // On a successful result the share is marked as done and the account deletion continues
    private var mLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The flag is set before delete_account is called, so anything that call reads
                // from already_share already sees the share as done.
                already_share = 1
                // An empty string is passed here. Any other value handling is up to
                // delete_account.
                delete_account("")
            }
        }
    /**
     * Also registered at construction for the same lifecycle reason as mLauncher. This launcher
     * asks for a single permission. Only a grant continues to down_jathagam. A denial returns
     * silently, with no retry or message from this callback.
     */
    private val mPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                down_jathagam()
            }
        }
    /**
     * This defaults to 0 until it is filled in. newInstance stores the caller's position in the
     * arguments under "pos", so whatever reads it back must use that same key.
     */
    private var pos = 0
    /**
     * This is used as a 0/1 flag. It starts at 0, and the only code shown sets it to 1 after a
     * successful share result. It is a plain field, so it is not restored after the fragment is
     * recreated.
     */
    private var already_share = 0

    lateinit var profile_image: ImageView
    lateinit var sp: Mat_SharedPreference
    lateinit var db: Matching_DataBaseHelper
    lateinit var img_List: ArrayList<String>
    lateinit var jathagam_List: ArrayList<String>
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var toolbar: Toolbar
    lateinit var titile: TextView
    lateinit var full_view: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var app_bar: AppBarLayout
    lateinit var txt_favorite: TextView
    lateinit var txt_intrest: TextView
    lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var fav: TextView
    lateinit var marri_status: String
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var full_dosham: LinearLayout
    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView
    private lateinit var matching_show: TextView
    lateinit var mob1: String
    lateinit var mob2: String
    lateinit var call_time: String
    lateinit var call_time_message: String
    /**
     * This is nullable rather than lateinit, so it can be checked for null and handled when no
     * dialog has been shown yet.
     */
    var payment_dialog: Dialog? = null
    private lateinit var txt_horo: TextView
    private lateinit var sibling: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_having_dosham: TextView

    lateinit var line_sub_caste: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_horo_one: LinearLayout
    private lateinit var lock_img: TextView
    lateinit var line_intrest: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var relay_premium: LinearLayout
    lateinit var retry: CardView
    lateinit var resend: TextView

    lateinit var resend_img: ImageView
    lateinit var line_block: LinearLayout


    lateinit var text_calculate: TextView

    lateinit var line_father_name: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_education: LinearLayout


    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_country: LinearLayout


    lateinit var line_devision: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout

    lateinit var line_alternative: LinearLayout

    lateinit var line_asset_detail: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_child_details: LinearLayout

    lateinit var line_expectation_details: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_other_information: LinearLayout

    lateinit var line_marraige: LinearLayout
    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_id_verify: LinearLayout

    lateinit var basic_information_layout: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_any_disability: LinearLayout

    lateinit var horoscope_information_layout: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_having_dosam: LinearLayout

    lateinit var location_information_layout: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout

    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_eating_habit: LinearLayout

    private lateinit var available_count: TextView

    lateinit var share_whats: LinearLayout
    lateinit var notes_view: View


    lateinit var notes: LinearLayout
    /**
     * This handle must be assigned before any query uses it. Being lateinit, it has no null state
     * to test.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var note_message: String
    lateinit var horo_view: TextView
    lateinit var horo_download: TextView
    lateinit var action_call_btn: TextView


    lateinit var matching_lay: LinearLayout
    lateinit var photo_req_btn: TextView
    lateinit var no_data: LinearLayout
    lateinit var main_horo: LinearLayout

    lateinit var main_work_location: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout

    lateinit var last_log: String
    lateinit var last_login: TextView

    private lateinit var main_name: TextView

    companion object {
        /**
         * Use this factory instead of passing the position to a constructor. Android re-creates
         * fragments with the no-argument constructor and restores only the arguments Bundle, so
         * the position survives recreation only because it is stored there.
         */
        fun newInstance(position: Int): Mat_See_full_view_fragment {
            val fragment = Mat_See_full_view_fragment()
            val data = Bundle()
            // This key must match the one used when the position is read back. A missing key makes
            // Bundle.getInt return 0.
            data.putInt("pos", position)
            fragment.arguments = data
            return fragment
        }
    }
}
