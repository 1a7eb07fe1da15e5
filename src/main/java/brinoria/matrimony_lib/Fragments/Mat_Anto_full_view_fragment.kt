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
 * Fragment that shows one profile in full. Almost every view and string is lateinit, so reading
 * any of them before it is assigned throws UninitializedPropertyAccessException rather than
 * returning null.
 */
class Mat_Anto_full_view_fragment : Fragment() {
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var full_dosham: LinearLayout
    private lateinit var txt_horo: TextView
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var line_horo_one: LinearLayout
    lateinit var text_calculate: TextView
    lateinit var main_horo: LinearLayout
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var sp: Mat_SharedPreference

    /**
     * Defaults to 0 until set. newInstance stores it in the arguments under "pos".
     */
    private var pos: Int = 0
    lateinit var mob1: String
    lateinit var mob2: String

    lateinit var mydatabase: SQLiteDatabase
    private lateinit var sibling: TextView
    private lateinit var pro_txt: TextView

    private lateinit var pro_matching: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_about: TextView

    //Main Info
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_gender: TextView

    //Location Info
    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_district: TextView


    //SHow info
    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView
    private lateinit var matching_show: TextView


    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView


    //Family Info
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_marraige: TextView

    //Pro Info
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView

    private lateinit var pro_education: TextView
    private lateinit var pro_occupation_remarks: TextView

    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_city: TextView


    private lateinit var pro_eating: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_is_child: TextView

    private lateinit var pro_district_prefrence: TextView


    /**
     * Nullable rather than lateinit, so code must check it before dismissing or reusing it.
     */
    var payment_dialog: Dialog? = null
    lateinit var img_List: ArrayList<String>
    lateinit var jathagam_List: ArrayList<String>
    private lateinit var lock_img: TextView
    private lateinit var available_count: TextView
    lateinit var db: Matching_DataBaseHelper
    lateinit var resend_img: ImageView
    lateinit var retry: CardView
    lateinit var resend: TextView
    lateinit var call_time: String
    lateinit var call_time_message: String
    lateinit var marri_status: String
    lateinit var last_log: String
    lateinit var note_message: String
    lateinit var txt_intrest: TextView
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var profile_image: ImageView
    lateinit var full_view: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var titile: TextView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var main_work_location: LinearLayout
    private lateinit var main_name: TextView
    lateinit var no_data: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var app_bar: AppBarLayout
    lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var toolbar: Toolbar
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var share_whats: LinearLayout
    lateinit var txt_favorite: TextView
    lateinit var photo_req_btn: TextView
    lateinit var action_call_btn: TextView
    lateinit var asset_net_worth: TextView
    /**
     * Set to 1 only by the activity-result callback below, before delete_account runs.
     */
    private var already_share: Int = 0
    lateinit var fav: TextView
    lateinit var relay_premium: LinearLayout
    lateinit var last_login: TextView
    lateinit var notes_view: View
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_body_type: LinearLayout

    lateinit var line_zodiac: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_block: LinearLayout

    lateinit var line_fav: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var matching_lay: LinearLayout

    lateinit var line_id_verify: LinearLayout
    lateinit var line_education: LinearLayout

    lateinit var line_intrest: LinearLayout

    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_expectation_details: LinearLayout

    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_profile_for: LinearLayout

    lateinit var line_devision: LinearLayout

    companion object {
        /**
         * Builds the fragment through arguments instead of a constructor parameter. The framework
         * recreates fragments with the no-argument constructor and restores the arguments Bundle,
         * so "pos" survives configuration changes and process death.
         */
        fun newInstance(pos: Int): Mat_Anto_full_view_fragment {
            val f = Mat_Anto_full_view_fragment()
            val args = Bundle()
            // The key "pos" must match the one used when reading the arguments back.
            args.putInt("pos", pos)
            f.arguments = args
            return f
        }
    }

    /**
     * Declared without an initializer and assigned in the init block below. Kotlin requires the
     * init block to assign it before the object is used.
     */
    private var mLauncher: ActivityResultLauncher<Intent>

    /**
     * AndroidX only allows registerForActivityResult before the fragment reaches STARTED.
     * Registering during construction satisfies that on every recreation. Moving this into a click
     * handler or a late lifecycle callback would throw IllegalStateException.
     */
    init {
        mLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Assigned before delete_account is called, so that call already sees the
                    // value 1.
                    already_share = 1
                    delete_account("")
                }
            })
    }

    /**
     * Initialized in declaration order after the init block, still during construction, so it
     * meets the same registration rule as mLauncher. Launch it with a permission name string.
     */
    private val mPermissionResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result) {
            down_jathagam()
        }
    }

}
