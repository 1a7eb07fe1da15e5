package brinoria.matrimony_lib.Fragments

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout

import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference

// Holds the view references for the full profile screen (layout rows, images, toolbar
// and loading indicator), the saved lists and strings, and the current position,
// each exposed as a property.
class Mat_Load_full_view_fragment : Fragment() {

    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException; the fragment itself never assigns it here, so whatever
     * uses this fragment must set it first.
     */
    lateinit var sp: Mat_SharedPreference

    /**
     * Starts at 0 and is the only property with a default, so it can be read before anything has
     * set it.
     */
    var pos = 0

    lateinit var profile_image: ImageView
    lateinit var resend_img: ImageView
    lateinit var toolbar: Toolbar
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    /**
     * Non-null lateinit strings cannot hold null; store an empty string instead, or a read before
     * assignment throws.
     */
    lateinit var last_log: String
    lateinit var note_message: String
    /**
     * Both lists are lateinit too; check isInitialized before touching them if they may not have
     * been loaded yet.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var jathagam_List: ArrayList<String>

    /**
     * Every LinearLayout reference below must be bound to a view before it is read.
     */
    lateinit var line_professional_information: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var no_data: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_one: LinearLayout
    lateinit var bro_four: LinearLayout
    lateinit var line_is_child: LinearLayout

    lateinit var full_view: LinearLayout

    lateinit var avLoadingIndicatorView: LottieAnimationView
}
