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
import java.util.ArrayList

/**
 * Shows one matched profile in full. Most views are lateinit and throw
 * UninitializedPropertyAccessException if read before they are assigned, so touch them only after
 * the view has been bound.
 */
class Mat_Match_full_view_fragment : Fragment() {
    /**
     * Defaults to 0. The real value is expected under the "pos" key of the arguments bundle that
     * newInstance builds.
     */
    private var pos = 0
    private var txt_horo: TextView? = null
    lateinit var toolbar: Toolbar
    lateinit var sp: Mat_SharedPreference
    private var mobile_show: TextView? = null
    private var matching_show: TextView? = null
    private var email_show: TextView? = null
    lateinit var db: Matching_DataBaseHelper
    var payment_dialog: Dialog? = null
    private var available_count: TextView? = null
    lateinit var full_view_image: RelativeLayout
    lateinit var titile: TextView
    lateinit var full_view: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var profile_image: ImageView
    lateinit var main_horo: LinearLayout
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    private var lock_img: TextView? = null
    private var main_name: TextView? = null
    private var sibling: TextView? = null
    private var pro_subcaste: TextView? = null

    private var pro_education: TextView? = null
    private var pro_marraige: TextView? = null
    private var pro_mother_tounge: TextView? = null
    private var pro_religion: TextView? = null
    private var pro_height: TextView? = null
    private var pro_matching: TextView? = null
    private var pro_rasi: TextView? = null
    lateinit var txt_intrest: TextView
    lateinit var txt_favorite: TextView
    private var pro_name: TextView? = null
    lateinit var last_login: TextView
    lateinit var fav: TextView
    private var pro_occupation_remarks: TextView? = null

    private var pro_state: TextView? = null
    private var pro_caste: TextView? = null
    private var pro_dosham_remark: TextView? = null
    private var pro_family_status: TextView? = null
    private var pro_family_type: TextView? = null
    private var pro_family_value: TextView? = null
    private var pro_occupation: TextView? = null
    private var pro_country: TextView? = null
    private var pro_city: TextView? = null
    private var pro_date_of_birth: TextView? = null
    private var pro_gender: TextView? = null
    private var pro_annual_income: TextView? = null
    private var pro_employed: TextView? = null
    private var pro_dosham: TextView? = null
    private var pro_having_dosham: TextView? = null

    private var pro_profile: TextView? = null

    private var pro_expect: TextView? = null
    private var pro_eating: TextView? = null
    private var pro_about: TextView? = null
    private var pro_txt: TextView? = null

    private var pro_body_type: TextView? = null
    private var pro_weight: TextView? = null
    private var pro_star: TextView? = null
    private var pro_gothram: TextView? = null
    private var pro_maritai_status: TextView? = null

    private var pro_assets: TextView? = null
    private var pro_mother_status: TextView? = null
    private var pro_mother_name: TextView? = null
    private var pro_father_status: TextView? = null
    private var pro_father_name: TextView? = null
    private var pro_brother_married: TextView? = null
    private var pro_brother_unmarried: TextView? = null
    private var pro_sister_married: TextView? = null
    private var pro_sister_unmarried: TextView? = null

    private var pro_hobby_interests: TextView? = null
    private var pro_district_prefrence: TextView? = null
    private var pro_complexsion: TextView? = null
    private var pro_child_details: TextView? = null

    private var pro_mobile: TextView? = null
    private var pro_work_state: TextView? = null
    private var pro_work_city: TextView? = null
    private var pro_work_country: TextView? = null
    private var pro_alter_mobile: TextView? = null
    private var pro_district: TextView? = null
    private var pro_division: TextView? = null
    private var pro_is_child: TextView? = null
    private var pro_any_disability: TextView? = null
    private var pro_profile_date: TextView? = null
    private var pro_profile_id: TextView? = null
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_horo_one: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var share_whats: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_action_call_btn: LinearLayout
    /**
     * lateinit, so it must be assigned before its first read, even when it will only ever hold an
     * empty list.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var no_data: LinearLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var retry: CardView
    lateinit var full_dosham: LinearLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var app_bar: AppBarLayout
    lateinit var action_call_btn: TextView
    lateinit var resend: TextView
    lateinit var resend_img: ImageView
    lateinit var relay_premium: LinearLayout
    lateinit var horo_view: TextView
    lateinit var horo_download: TextView
    lateinit var photo_req_btn: TextView
    lateinit var notes: LinearLayout
    lateinit var notes_view: View
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    /**
     * These lateinit strings cannot hold null. An empty string is the only way to mark "no value"
     * without an exception on read.
     */
    lateinit var last_log: String
    lateinit var call_time: String
    lateinit var call_time_message: String
    lateinit var marri_status: String
    /**
     * lateinit, so it must be opened before any query runs.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var text_calculate: TextView
    lateinit var asset_net_worth: TextView
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var jathagam_List: ArrayList<String>
    /**
     * Acts as a 0/1 flag. The result launcher sets it to 1 after a successful share, before the
     * account deletion call.
     */
    private var already_share = 0
    lateinit var mob1: String
    lateinit var mob2: String
    lateinit var note_message: String

    companion object {
        /**
         * Use this factory rather than the bare constructor. The platform recreates fragments
         * through the no-argument constructor and restores only the arguments bundle, so "pos"
         * survives rotation and process death only because it is stored there.
         */
        fun newInstance(i: Int): Mat_Match_full_view_fragment {
            val pub_date_fragment = Mat_Match_full_view_fragment()
            val b = Bundle()
            // The key must match the one read back from arguments, or the fragment silently falls
            // back to pos = 0.
            b.putInt("pos", i)
            // Arguments must be set before the fragment is attached. Setting them on a fragment
            // whose state is already saved throws IllegalStateException.
            pub_date_fragment.arguments = b
            return pub_date_fragment
        }
    }

    // On a successful result, mark as shared and continue with account deletion
    private var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Set before delete_account runs, so any check of already_share inside that call
            // already sees the share as done. Swapping these two lines would change that.
            already_share = 1

            // Called with an empty string on this path. Any cancelled or failed result skips both
            // the flag and the deletion.
            delete_account("")
        }
    }

    // Downloads the horoscope once the requested permission is granted
    private val mPermissionResult: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result: Boolean ->
        if (result) {
            // Runs only when the permission is granted. A denial does nothing here, so the user
            // gets no download and no message from this callback.
            down_jathagam()
        }
    }
}
