package brinoria.matrimony_lib.Fragments

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference

// Holds the view references, the shared-preference handle and the stored list and text
// state that the screen keeps.
class Mat_See_full_view_fragment : Fragment() {
    /**
     * Every lateinit field must be assigned before it is first read. An earlier read throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    lateinit var no_data: LinearLayout
    /**
     * This list has no empty default. It stays unset until assigned, so code must assign it before
     * iterating or checking its size.
     */
    lateinit var jathagam_List: ArrayList<String>
    lateinit var line_father_status: LinearLayout
    lateinit var bro_four: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var img_List: ArrayList<String>
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var resend_img: ImageView
    /**
     * pos is the only field here with a usable value before setup. It starts at 0.
     */
    var pos = 0

    lateinit var profile_image: ImageView
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    /**
     * This is a non-null lateinit String, so it can never hold null. Reading it before assignment
     * throws.
     */
    lateinit var last_log: String
    lateinit var line_professional_information: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var full_view: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var note_message: String
    lateinit var full_dosham: LinearLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView
    /**
     * Any preference access through sp before it is assigned throws.
     */
    lateinit var sp: Mat_SharedPreference
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var line_other_information: LinearLayout
    lateinit var bro_one: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var toolbar: Toolbar
}
