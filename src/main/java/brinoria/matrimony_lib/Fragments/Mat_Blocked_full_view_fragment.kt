package brinoria.matrimony_lib.Fragments

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper

// Full profile view of a blocked profile; newInstance builds the fragment with its position argument.
class Mat_Blocked_full_view_fragment : Fragment() {

    /**
     * These views are nullable, so every access needs a safe call or a null check. The lateinit
     * fields further down skip those checks but must be assigned before their first read.
     */
    private var pro_annual_income: TextView? = null
    private var pro_caste: TextView? = null

    private var pro_religion: TextView? = null
    private var pro_division: TextView? = null
    private var pro_gothram: TextView? = null
    private var pro_star: TextView? = null

    private var pro_rasi: TextView? = null
    private var pro_weight: TextView? = null
    private var pro_eating: TextView? = null

    private var pro_country: TextView? = null
    private var pro_education: TextView? = null
    private var pro_occupation: TextView? = null
    private var pro_district_prefrence: TextView? = null

    private var pro_city: TextView? = null
    private var pro_subcaste: TextView? = null
    private var pro_work_city: TextView? = null
    private var pro_any_disability: TextView? = null
    private var pro_height: TextView? = null

    private var pro_sister_unmarried: TextView? = null
    private var pro_brother_unmarried: TextView? = null
    private var pro_gender: TextView? = null
    private var pro_father_status: TextView? = null
    private var pro_father_name: TextView? = null
    private var pro_maritai_status: TextView? = null
    private var pro_family_value: TextView? = null
    private var pro_mother_status: TextView? = null
    private var pro_sister_married: TextView? = null
    private var pro_brother_married: TextView? = null
    private var pro_assets: TextView? = null
    private var pro_body_type: TextView? = null
    private var pro_family_type: TextView? = null
    private var pro_mother_name: TextView? = null
    private var pro_occupation_remarks: TextView? = null
    private var pro_work_state: TextView? = null
    private var pro_work_country: TextView? = null
    private var pro_child_details: TextView? = null
    private var pro_matching: TextView? = null
    private var pro_state: TextView? = null
    private var pro_is_child: TextView? = null
    private var pro_hobby_interests: TextView? = null
    private var pro_mobile: TextView? = null
    private var pro_district: TextView? = null
    private var pro_date_of_birth: TextView? = null
    private var pro_having_dosham: TextView? = null
    private var pro_alter_mobile: TextView? = null
    private var pro_profile_id: TextView? = null
    private var pro_employed: TextView? = null
    private var pro_family_status: TextView? = null
    private var pro_complexsion: TextView? = null
    private var pro_profile_date: TextView? = null
    private var pro_dosham_remark: TextView? = null
    private var pro_about: TextView? = null
    private var pro_marraige: TextView? = null
    private var mobile_show: TextView? = null
    private var email_show: TextView? = null
    private var matching_show: TextView? = null
    private var pro_expect: TextView? = null
    private var pro_mother_tounge: TextView? = null
    private var pro_profile: TextView? = null

    private var fav: TextView? = null
    private var intrest: TextView? = null
    private var sibling: TextView? = null
    private var pro_dosham: TextView? = null

    private var pro_txt: TextView? = null
    private var retry_txt: TextView? = null

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException rather than yielding null or an empty list. Code that
     * may run before setup has to use ::img_List.isInitialized.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var line_horo_one: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var hju: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var main_horo: LinearLayout
    lateinit var retry: CardView
    lateinit var relay_premium: LinearLayout
    lateinit var horo_download: TextView
    /**
     * Same rule as img_List: it must be assigned before any read. Clearing it and reassigning it
     * are different operations for anything that still holds the old list reference.
     */
    lateinit var jathagam_List: ArrayList<String>
    lateinit var no_data: LinearLayout
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var full_view: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var lay_hide: CardView
    lateinit var photo_req_btn: TextView
    lateinit var resend_img: ImageView
    lateinit var resend: TextView
    private var lock_img: TextView? = null
    /**
     * Lateinit String cannot be checked for null. Until it is set, any read throws, so an absent
     * value has to be stored as a real string rather than left unassigned.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String
    lateinit var notes_view: View
    lateinit var status: String
    lateinit var titile: TextView
    lateinit var next_pro: ImageView
    lateinit var previous_pro: ImageView
    private var txt_horo: TextView? = null
    /**
     * Starts at 0 until it is filled in. Position 0 is therefore indistinguishable from a missing
     * value unless the caller always supplies one.
     */
    private var pos = 0
    lateinit var db: Matching_DataBaseHelper
    lateinit var sp: Mat_SharedPreference
    /**
     * Holds a database handle as a field. Whoever assigns it determines when it is opened and
     * closed, and any read before assignment throws.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var last_login: TextView
    lateinit var last_log: String
    private var main_name: TextView? = null
    lateinit var profile_image: ImageView
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var toolbar: Toolbar

    lateinit var app_bar: AppBarLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    lateinit var note_message: String
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    /**
     * Private lateinit, like available_count below. Only this class can assign it, so the view
     * must be bound inside the fragment before either is read.
     */
    private lateinit var pro_name: TextView
    private lateinit var available_count: TextView
    lateinit var line_profile_for: LinearLayout
    lateinit var line_last_call: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var asset_net_worth: TextView
    lateinit var sec_one: LinearLayout

    companion object {
        /**
         * Builds the fragment with its position stored in the arguments bundle rather than a
         * constructor parameter. Android recreates fragments through the no-argument constructor
         * and restores the arguments, so a value passed this way survives rotation and process
         * recreation, while a constructor argument would be lost.
         */
        fun newInstance(pos: Int): Mat_Blocked_full_view_fragment {
            val fragment = Mat_Blocked_full_view_fragment()
            val bundle = Bundle()
            // The key "pos" has to match the key used when the value is read back from arguments.
            // A mismatched key makes getInt return its default of 0, which silently shows the
            // first position instead of failing.
            bundle.putInt("pos", pos)
            // Arguments must be set here, before the fragment is attached. Setting them after the
            // fragment's state is saved makes the framework throw IllegalStateException.
            fragment.arguments = bundle
            return fragment
        }
    }

}
