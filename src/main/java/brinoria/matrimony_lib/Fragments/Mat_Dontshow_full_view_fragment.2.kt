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
 * Fragment that holds references to profile detail views, the toolbar and the loading animation.
 * It only declares fields: every lateinit here throws UninitializedPropertyAccessException if read
 * before it is assigned.
 */
class Mat_Dontshow_full_view_fragment : Fragment() {
    lateinit var line_other_information: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var full_dosham: LinearLayout
    /**
     * Must be assigned before use; as a lateinit it has no empty-list default.
     */
    lateinit var jathagam_List: ArrayList<String>
    /**
     * Defaults to 0, so before any assignment it points at the first entry of whatever list it
     * indexes.
     */
    var pos: Int = 0
    lateinit var previous_pro: ImageView
    lateinit var profile_image: ImageView
    lateinit var next_pro: ImageView
    lateinit var sec_one: LinearLayout
    lateinit var sp: Mat_SharedPreference

    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var toolbar: Toolbar
    /**
     * Same rule as above: read it only after it has been assigned, since lateinit gives it no
     * empty default.
     */
    lateinit var img_List: ArrayList<String>
    /**
     * A lateinit String has no empty-string default; reading it before assignment throws rather
     * than returning "".
     */
    lateinit var status: String
    lateinit var line_last_call: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var resend_img: ImageView
    lateinit var note_message: String
    lateinit var avLoadingIndicatorView: LottieAnimationView

    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
}
