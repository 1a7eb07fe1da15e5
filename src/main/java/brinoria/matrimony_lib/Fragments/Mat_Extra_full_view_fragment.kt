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
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One

// Fragment that shows the full view of a matrimony profile.
class Mat_Extra_full_view_fragment : Fragment() {
    /**
     * Index taken from the "pos" argument; defaults to 0 until arguments are read.
     */
    private var pos = 0

    companion object {
        /**
         * Passes the position through the arguments Bundle instead of a constructor parameter,
         * because the system recreates fragments with the no-argument constructor and only the
         * Bundle is restored.
         */
        fun newInstance(pos: Int): Mat_Extra_full_view_fragment {
            val f = Mat_Extra_full_view_fragment()
            val args = Bundle()
            // The key "pos" must match the key used when the arguments are read back.
            args.putInt("pos", pos)
            f.arguments = args
            return f
        }
    }

    /**
     * Every lateinit field below throws UninitializedPropertyAccessException if read before it is
     * assigned, so views must be bound before any handler touches them.
     */
    lateinit var db: Matching_DataBaseHelper
    lateinit var profile_image: ImageView
    lateinit var titile: TextView
    lateinit var retry: CardView
    lateinit var resend_img: ImageView
    lateinit var resend: TextView
    private lateinit var available_count: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_matching: TextView
    private lateinit var sibling: TextView
    private lateinit var lock_img: TextView
    lateinit var photo_req_btn: TextView
    lateinit var asset_net_worth: TextView
    private lateinit var main_name: TextView
    lateinit var notes_view: View
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_horo_one: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var main_horo: LinearLayout
    /**
     * Nullable rather than lateinit, so reads need a null check and are safe before binding.
     */
    private var txt_horo: TextView? = null
    lateinit var matching_lay: LinearLayout
    private var matching_show: TextView? = null
    private var mobile_show: TextView? = null
    private var email_show: TextView? = null
    /**
     * Lists are declared but not created here; they must be assigned before use.
     */
    lateinit var jathagam_List: java.util.ArrayList<String>
    lateinit var img_List: java.util.ArrayList<String>
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var horo_back: ImageView
    lateinit var horo_front: ImageView
    lateinit var intrest_msg: TextView
    lateinit var intrest: TextView
    lateinit var fav: TextView
    lateinit var txt_favorite: TextView
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var action_call_btn: TextView
    lateinit var txt_intrest: TextView
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var app_bar: AppBarLayout
    lateinit var mydatabase: SQLiteDatabase
    lateinit var toolbar: Toolbar
    lateinit var notes: LinearLayout
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    lateinit var full_view: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var relay_premium: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var share_whats: LinearLayout
    lateinit var no_data: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var line_action_call_btn: LinearLayout
    lateinit var last_login: TextView
    lateinit var text_calculate: TextView
    /**
     * These strings are lateinit, so empty or missing profile data has to be assigned explicitly
     * (for example as an empty string) rather than left unset.
     */
    lateinit var marri_status: String
    lateinit var last_log: String
    lateinit var mob1: String
    lateinit var mob2: String
    /**
     * Null until a payment dialog is built; callers must check before dismissing it.
     */
    var payment_dialog: Dialog? = null
    lateinit var sp: Mat_SharedPreference
    lateinit var note_message: String
    lateinit var call_time: String
    lateinit var call_time_message: String
    /**
     * 0 means no share result has been received yet; the result callback sets it to 1.
     */
    private var already_share = 0
    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * STARTED; the Activity Result API throws if registration happens after that point. Only
     * RESULT_OK acts; a cancelled or failed result leaves already_share and the account untouched.
     */
    private var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Set before delete_account runs so that code can see the share step has already been
            // done.
            already_share = 1
            delete_account("")
        }
    }

    /**
     * Also registered at construction for the same lifecycle reason. The callback gets only the
     * granted flag; when permission is denied nothing happens, so no download starts and no
     * message is shown here.
     */
    private val mPermissionResult =
        registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) { result: Boolean ->
            if (result) {
                // Runs only after the user grants the requested permission at runtime.
                down_jathagam()
            }
        }

}
