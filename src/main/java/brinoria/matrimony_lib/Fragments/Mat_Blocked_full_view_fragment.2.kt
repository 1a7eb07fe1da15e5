package brinoria.matrimony_lib.Fragments

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference

/**
 * Android recreates fragments through the no-argument constructor, so state must not depend on
 * constructor arguments and must be set again after recreation.
 */
class Mat_Blocked_full_view_fragment : Fragment() {
    /**
     * Every lateinit property here throws UninitializedPropertyAccessException if read before it
     * is assigned, so views must be bound before any code touches them.
     */
    lateinit var sec_one: LinearLayout
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    /**
     * These lists start unassigned rather than empty, so reading one before assignment throws
     * instead of giving zero items.
     */
    lateinit var jathagam_List: ArrayList<String>
    lateinit var resend_img: ImageView
    lateinit var next_pro: ImageView
    lateinit var previous_pro: ImageView
    /**
     * pos is the only field with a starting value, so it can be read at 0 before any setup.
     */
    var pos: Int = 0
    lateinit var img_List: ArrayList<String>
    lateinit var toolbar: Toolbar
    /**
     * A lateinit String cannot hold null, so a missing value must be stored as some non-null
     * string.
     */
    lateinit var status: String
    lateinit var note_message: String
    lateinit var sp: Mat_SharedPreference


    lateinit var profile_image: ImageView
    lateinit var full_dosham: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_last_call: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout


}
