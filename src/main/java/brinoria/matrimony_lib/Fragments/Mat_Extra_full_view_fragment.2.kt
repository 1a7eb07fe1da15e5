package brinoria.matrimony_lib.Fragments

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference

class Mat_Extra_full_view_fragment : Fragment() {

    /**
     * These three strings are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException; unlike profileImage they have no null state to stand
     * for "not set".
     */
    private lateinit var mainWorkCountry: String
    private lateinit var mainWorkState: String
    private lateinit var mainWorkCity: String
    /**
     * Nullable with a null default, so code reading it must handle the unset case rather than
     * relying on an initializer.
     */
    private var profileImage: String? = null

    /**
     * Not private, so code outside this fragment can read or replace this preference instance.
     */
    lateinit var sp: Mat_SharedPreference

    lateinit var profile_image: ImageView
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var toolbar: Toolbar
    lateinit var avLoadingIndicatorView: LottieAnimationView

    /**
     * Starts at 0 until assigned, so an unset value cannot be told apart from a real 0.
     */
    var pos: Int = 0
    lateinit var last_log: String
    lateinit var note_message: String

    /**
     * Each view reference below is lateinit and must be assigned before first use, or access
     * throws.
     */
    lateinit var full_view: LinearLayout
    lateinit var resend_img: ImageView
    /**
     * Lateinit lists must be assigned before any read or add; no empty list is created by default.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var jathagam_List: ArrayList<String>
    lateinit var line_call: LinearLayout

    lateinit var line_block: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout

    lateinit var no_data: LinearLayout

    private lateinit var line_about_us: LinearLayout
    private lateinit var line_basic_information: LinearLayout
    private lateinit var line_location: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout

    lateinit var line_professional_information: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_child_details: LinearLayout

    lateinit var line_education: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var main_work_location: LinearLayout

    lateinit var line_other_information: LinearLayout

}
