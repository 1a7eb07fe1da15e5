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

// Fragment that shows a full profile view. The fields below hold the views of the
// profile layout; the companion factory creates the fragment with its position argument.
class Mat_Dontshow_full_view_fragment : Fragment() {

    /**
     * Holds 0 until it is assigned, which is the same value a missing "pos" argument would give.
     * Code that reads it cannot tell "first item" apart from "never set".
     */
    private var pos = 0
    /**
     * The lateinit lists must be assigned before first use. Reading one earlier throws
     * UninitializedPropertyAccessException rather than returning null or an empty list.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var jathagam_List: ArrayList<String>

    /**
     * These view references are only valid while the fragment's view exists. Because they are
     * lateinit, touching one before it is bound to the layout throws at runtime.
     */
    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var main_name: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_rasi: TextView
    lateinit var line_horo_one: LinearLayout
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_country: TextView
    lateinit var line_gothram: LinearLayout
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var sibling: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var fav: TextView
    private lateinit var intrest: TextView
    private lateinit var available_count: TextView
    /**
     * These lateinit Strings carry no default text. Any path that reads them before assignment
     * throws rather than showing blank text, so every such path needs them assigned first.
     */
    lateinit var call_time: String
    lateinit var status: String
    lateinit var note_message: String
    lateinit var call_time_message: String
    /**
     * Both helpers are lateinit, so they must be created before any method that uses them runs.
     */
    lateinit var sp: Mat_SharedPreference
    lateinit var db: Matching_DataBaseHelper
    lateinit var asset_net_worth: TextView
    private lateinit var txt_horo: TextView
    lateinit var lay_hide: CardView
    lateinit var full_dosham: LinearLayout
    lateinit var full_view: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var horo_download: TextView
    lateinit var relay_premium: LinearLayout
    lateinit var main_horo: LinearLayout
    lateinit var retry: CardView
    private lateinit var retry_txt: TextView
    lateinit var sec_one: LinearLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var full_view_image: RelativeLayout
    lateinit var profile_image: ImageView
    lateinit var photo_req_btn: TextView
    private lateinit var matching_show: TextView
    private lateinit var pro_txt: TextView
    private lateinit var email_show: TextView
    private lateinit var mobile_show: TextView
    lateinit var line_state_layout: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_last_call: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var previous_pro: ImageView
    lateinit var next_pro: ImageView
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_id_verify: LinearLayout
    /**
     * This database handle is lateinit like the views. It must be opened before any query that
     * uses it, or the first access throws.
     */
    lateinit var mydatabase: SQLiteDatabase

    /**
     * Kept as a String next to the TextView that shows it. The value must be assigned before it is
     * copied into the view.
     */
    lateinit var last_log: String
    lateinit var last_login: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    lateinit var line_family_status: LinearLayout

    companion object {
        /**
         * Builds the fragment through its arguments Bundle rather than a constructor parameter.
         * The platform recreates fragments with the no-argument constructor, for example after a
         * configuration change, and only the arguments Bundle is restored. A value passed any
         * other way would be lost.
         */
        fun newInstance(pos: Int): Mat_Dontshow_full_view_fragment {
            val newFragment = Mat_Dontshow_full_view_fragment()
            val args = Bundle()
            // The key "pos" is a plain string, so any code that reads this argument back must use
            // exactly the same key. A mismatch does not fail loudly: Bundle.getInt returns 0 for a
            // missing key, which looks like a valid first position.
            args.putInt("pos", pos)
            newFragment.arguments = args
            return newFragment
        }
    }

    lateinit var notes: LinearLayout

    private lateinit var lock_img : TextView
    lateinit var notes_view : View
    lateinit var no_data : LinearLayout

    lateinit var toolbar : Toolbar
    lateinit var titile : TextView

    lateinit var resend : TextView
    lateinit var resend_img : ImageView

    /**
     * The four LinearLayouts are separate fields rather than a list. Code that changes how many
     * there are must update each reference individually.
     */
    lateinit var bro_one : LinearLayout
    lateinit var bro_two : LinearLayout
    lateinit var bro_three : LinearLayout
    lateinit var bro_four : LinearLayout

    /**
     * The collapsing toolbar is nested inside this AppBarLayout. Both references must come from
     * the same inflated layout.
     */
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var app_bar: AppBarLayout

    lateinit var hju : LinearLayout
}
