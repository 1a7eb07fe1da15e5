package brinoria.matrimony_lib.Fragments

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout
import brinoria.matrimony_lib.Mat_SharedPreference

/**
 * Holds view references and state for this Fragment as public lateinit fields. None is assigned
 * here, so each must be set before its first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class Mat_Anto_full_view_fragment : Fragment() {

    lateinit var profile_image: ImageView

    lateinit var resend_img: ImageView

    lateinit var full_view: LinearLayout

    /**
     * These lists start out unassigned rather than empty, so code that reads them before
     * assignment throws instead of seeing zero items.
     */
    lateinit var jathagam_List: ArrayList<String>
    lateinit var img_List: ArrayList<String>

    lateinit var no_data: LinearLayout

    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    lateinit var toolbar: Toolbar

    lateinit var line_other_information: LinearLayout

    lateinit var full_dosham: LinearLayout

    lateinit var line_occupation_remarks: LinearLayout

    lateinit var line_occupation: LinearLayout

    lateinit var line_is_child: LinearLayout

    lateinit var line_father_status: LinearLayout

    lateinit var line_father_name: LinearLayout

    lateinit var line_mother_status: LinearLayout

    lateinit var line_mother_name: LinearLayout

    lateinit var line_family_type: LinearLayout

    lateinit var line_family_value: LinearLayout

    lateinit var line_family_status: LinearLayout

    lateinit var line_family_information: LinearLayout

    lateinit var line_mainwork_country: LinearLayout

    lateinit var line_mainwork_state: LinearLayout

    lateinit var line_mainwork_city: LinearLayout

    lateinit var line_employed: LinearLayout

    lateinit var line_employed_professional: LinearLayout

    lateinit var line_professional_information: LinearLayout

    lateinit var line_education: LinearLayout

    lateinit var avLoadingIndicatorView: LottieAnimationView

    lateinit var line_block: LinearLayout

    lateinit var line_report: LinearLayout

    lateinit var line_call: LinearLayout

    lateinit var line_expectation_details: LinearLayout

    lateinit var line_alternative: LinearLayout

    lateinit var line_child_details: LinearLayout

    lateinit var line_asset_detail: LinearLayout

    lateinit var line_hobbies_interests: LinearLayout

    lateinit var line_eating_habit: LinearLayout

    lateinit var bro_one: LinearLayout

    lateinit var bro_two: LinearLayout

    lateinit var bro_three: LinearLayout

    lateinit var bro_four: LinearLayout

    /**
     * This is the only field with an initial value; it reads as 0 until it is assigned.
     */
    var pos = 0

    lateinit var sp: Mat_SharedPreference

    lateinit var main_work_location: LinearLayout

    /**
     * Being lateinit, these strings have no empty-string fallback. A read before assignment
     * throws, so callers cannot test them for emptiness first.
     */
    lateinit var last_log: String

    lateinit var note_message: String
}
