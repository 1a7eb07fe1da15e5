package brinoria.matrimony_lib.Fragments

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference

// View references, lookup lists and simple state of the match full view screen,
// each exposed through a property.
class Mat_Match_full_view_fragment : Fragment() {

    /**
     * Both lists are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException rather than giving an empty list.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var jathagam_List: ArrayList<String>
    /**
     * This is a plain var with a default of 0, because lateinit cannot be used on primitive types
     * such as Int.
     */
    var pos = 0
    lateinit var sp: Mat_SharedPreference

    /**
     * Each view reference must be assigned before any access, including one from a callback that
     * runs early.
     */
    lateinit var profile_image: ImageView
    lateinit var toolbar: Toolbar
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView

    lateinit var line_call: LinearLayout
    lateinit var line_alternative: LinearLayout
    /**
     * There is no null or empty fallback for this string: it must be assigned before its first
     * read, or the read throws.
     */
    lateinit var note_message: String

    lateinit var line_family_information: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var line_asset_detail: LinearLayout

    lateinit var resend_img: ImageView

    /**
     * The same lateinit rule applies to these layouts.
     */
    lateinit var bro_one: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
}
