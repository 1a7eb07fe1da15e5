/*
 * Shows one entry of the shared profiles list in full, chosen by the pos argument, and handles the
 * actions on it: photo and interest requests, favourites with notes, contact reveal, horoscope
 * images, hiding and blocking. onCreate reads pos, onCreateView binds the widgets, and first_load
 * fetches the profile and fills each section, hiding empty rows and any section whose rows are all
 * hidden. Its success callback stores call_time, mob1, mob2 and last_log and installs the
 * listeners that read them, so those actions work only after a successful load. Masked-contact
 * actions go through delete_account's payment check, and shared-preference flags read in onResume
 * let other screens ask for a reload or repeat a paid action.
 */
package brinoria.matrimony_lib.Fragments

import android.os.Build
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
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
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.abs
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.get_fragments
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.photo_accept
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile.Companion.get_anto_profiles
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Mat_Utils.date_formate
import brinoria.matrimony_lib.Mat_Utils.fav_interest
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import toasty.Toasty
import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import retrofit2.Call
import retrofit2.Response
import android.view.MenuItem
import android.database.DatabaseUtils
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import brinoria.matrimony_lib.Mat_Utils.appInstalledOrNot
import brinoria.matrimony_lib.Mat_Utils.dismissProgressDialog
import brinoria.matrimony_lib.Mat_Utils.download_image
import brinoria.matrimony_lib.Mat_Utils.getOtherAppContentFromMetaData
import brinoria.matrimony_lib.Mat_Utils.pay_dia_whatsapp
import brinoria.matrimony_lib.Mat_Utils.payment_URL
import brinoria.matrimony_lib.Mat_Utils.showProgressDialog
import retrofit2.Callback
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each instance shows the entry at profiles[pos]. Almost every widget field is lateinit and is
 * assigned in onCreateView or intialize_variyable, so any method that touches one before the view
 * exists throws UninitializedPropertyAccessException. The class is open so that the list, the
 * adapter refresh and the reply callbacks can be swapped through the open members below, while the
 * loading and binding logic stays here.
 */
open class Mat_Anto_full_view_fragment : Fragment() {
    /**
     * Header of the horoscope section. first_load hides it only when the zodiac, star, dosham,
     * full dosham and matching rows are all gone.
     */
    lateinit var horoscope_information_layout: LinearLayout
    /**
     * Block with the dosham value and remark. It is shown only when the reply's havingDoshamId is
     * "2" and hidden for every other value.
     */
    lateinit var full_dosham: LinearLayout
    private lateinit var txt_horo: TextView
    /**
     * Shows the first entry of jathagam_List, or a fixed drawable while the contact is masked. The
     * interest accept and deny callbacks enable and disable it, together with horo_back, horo_view
     * and horo_download.
     */
    lateinit var horo_front: ImageView
    /**
     * Shows the second entry of jathagam_List. It is set to GONE when the list holds exactly one
     * entry.
     */
    lateinit var horo_back: ImageView
    lateinit var line_horo_one: LinearLayout
    lateinit var text_calculate: TextView
    /**
     * Container for both horoscope images. It is hidden when jathagam_List is empty and shown
     * otherwise, which is decided after the religion check, so the list size has the final say.
     */
    lateinit var main_horo: LinearLayout
    /**
     * Download button. It is visible only when the real horoscope images were loaded, that is when
     * the reply's temmobile is empty.
     */
    lateinit var horo_download: TextView
    /**
     * Shown instead of horo_download while the contact is masked. A click on it leads into the
     * payment check, not to the images.
     */
    lateinit var horo_view: TextView
    /**
     * Shared-preference wrapper, read for user_id, v_code, the language keys and the reload flags
     * that other screens set for onResume.
     */
    lateinit var sp: Mat_SharedPreference


    /**
     * Index into profiles for the entry on screen. It is read from the "pos" argument in onCreate,
     * and every id or name lookup uses profiles[pos], so it must stay inside the list's bounds for
     * as long as this screen lives.
     */
    var pos = 0

    /**
     * The list pos indexes, its adapter and the replies that write to them or to this screen.
     * Mat_Filter_full_view_fragment overrides them for Mat_Match_List_New.get_filter_profiles.
     */
    open val profiles: MutableList<Mat_Get_Filter_Profiles> get() = get_anto_profiles
    /**
     * first_load calls this right after it sets the entry's viewed field to "1", so the list can
     * show the entry as seen without a reload.
     */
    open fun notifyList() { Mat_Anto_profile.adapter.notifyDataChanged() }
    /**
     * Each of these factories builds a new callback bound to this fragment on every call. The
     * decline and approve callbacks are handed to photo_accept for the "3" and "2" choices in the
     * photo-request dialog.
     */
    open fun photoDeclineCallback(): CustomCallback = Mat_Anto_full_view_fragment_onCreateView_2_1_1(this)
    open fun photoApproveCallback(): CustomCallback = Mat_Anto_full_view_fragment_onCreateView_2_2_1(this)
    /**
     * Reply handler for the "photo_request" call made from photo_req_fun.
     */
    open fun photoRequestCallback(): CustomCallback = Mat_Anto_full_view_fragment_photo_req_fun_2_1(this)
    /**
     * unfavCallback, favDismissListener and favCallback serve the heart icon fav. The three Line
     * variants below serve the line_fav row, so each of the two views keeps its own reply
     * handling.
     */
    open fun unfavCallback(): CustomCallback = Mat_Anto_full_view_fragment_intialize_variyable_4_2_1(this)
    open fun favDismissListener(): DialogInterface.OnDismissListener = Mat_Anto_full_view_fragment_intialize_variyable_4_3(this)
    open fun favCallback(): CustomCallback = Mat_Anto_full_view_fragment_intialize_variyable_4_4(this)
    open fun unfavLineCallback(): CustomCallback = Mat_Anto_full_view_fragment_intialize_variyable_5_2_1(this)
    open fun favLineDismissListener(): DialogInterface.OnDismissListener = Mat_Anto_full_view_fragment_intialize_variyable_5_3(this)
    open fun favLineCallback(): CustomCallback = Mat_Anto_full_view_fragment_intialize_variyable_5_4(this)
    /**
     * Passed to freePlanClaim when the claim-plan button of pay_dia_log_offer is pressed. It
     * receives the offer dialog so the reply handler can work with it.
     */
    open fun offerCallback(payment_dialog: Dialog): CustomCallback = Mat_Anto_full_view_fragment_pay_dia_log_offer_1_1(payment_dialog, this)
    // The note dialogs' reply; own is this screen's.
    open fun notesCallback(edt_about: TextInputEditText, dialog: Dialog, own: CustomCallback): CustomCallback = own
    /**
     * The main and second number from the last successful reply, set from mobile1 and
     * mobileNumberSecond. delete_account dials mob1 alone, or "mob1,mob2" when mob2 is not empty.
     * Reading either before a successful load throws, because both are lateinit.
     */
    lateinit var mob1: String
    lateinit var mob2: String


    /**
     * App-private database named "matrimony", opened in onCreateView. The compatibility checks
     * read the viewer's own gender from its profile table and the viewer's rasi and star ids from
     * its profile_two table.
     */
    lateinit var mydatabase: SQLiteDatabase
    /**
     * Sibling section header. It is hidden only when all four sibling counts come back as empty
     * text.
     */
    private lateinit var sibling: TextView
    private lateinit var pro_txt: TextView
    /**
     * Holds the compatibility result: "n/12" from porutham_check, or the stored value text from
     * porutham_check_telugu.
     */
    private lateinit var pro_matching: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_about: TextView

    //Main Info
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_mother_tounge: TextView
    /**
     * Second number on screen. The call handlers append it after a comma when it is not empty, so
     * "A" and "B" are dialled as "A,B".
     */
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_gender: TextView

    //Location Info
    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_district: TextView

    //SHow info
    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView
    /**
     * Opens the compatibility detail screen for the current language. It passes the displayed
     * name, rasi and star text, not ids.
     */
    private lateinit var matching_show: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView

    //Family Info
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_marraige: TextView

    //Pro Info
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_district_prefrence: TextView

    /**
     * Holds only the dialog built by dia_log, so onResume can close it once the "pay" flag comes
     * back. pay_dia_log and pay_dia_log_offer each declare a local dialog of the same name, and
     * those never reach this field.
     */
    var payment_dialog: Dialog? = null
    /**
     * Pieces of the reply's verifiedPhoto split on commas. For example, "a.jpg,b.jpg" gives two
     * entries. The first entry drives the unblurred profile picture and the image-viewer guard.
     * The list is created in intialize_variyable and cleared at the start of every first_load.
     */
    lateinit var img_List: ArrayList<String>

    /**
     * Pieces of jathakamProof split on commas. A size of 0, 1, or 2 and more chooses the horoscope
     * layout. It is filled only when jathakamProof is not empty, so an empty proof leaves it at
     * size 0.
     */
    lateinit var jathagam_List: ArrayList<String>
    private lateinit var lock_img: TextView
    /**
     * Remaining-count badge. It is hidden when the reply's available_count is empty and shows the
     * text as sent otherwise.
     */
    private lateinit var available_count: TextView
    /**
     * Helper whose getQry cursors serve the rasi, star, rasi_star and porutham lookups in the two
     * compatibility checks.
     */
    lateinit var db: Matching_DataBaseHelper
    lateinit var resend_img: ImageView
    /**
     * Retry card inside the no-data panel. It is hidden for a "failed" status, whose message is
     * final, and shown for a null body, a network failure or an offline start.
     */
    lateinit var retry: CardView
    /**
     * Message line of the no-data panel. It gets the server's msg for a "failed" status and fixed
     * strings for failure or offline.
     */
    lateinit var resend: TextView

    /**
     * Contact permission from the last reply. Only "1" allows dialling or sharing. Any other value
     * makes those actions show call_time_message through pay_dia_log. It is lateinit and set only
     * by a successful load.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String
    /**
     * Marital status id from the last reply. It is forwarded to the image viewer as the "marital"
     * extra.
     */
    lateinit var marri_status: String

    /**
     * Last-login time from the reply. The app-bar listener checks isInitialized first, because
     * scrolling can happen before any load succeeds.
     */
    lateinit var last_log: String
    /**
     * Text of the favourite note. It is set from fremark when the profile is a favourite with a
     * note, or after a note is saved. The notes dialogs read it, and the notes row is shown only
     * after one of those two assignments.
     */
    lateinit var note_message: String
    lateinit var txt_intrest: TextView
    /**
     * Loading animation, shown while first_load's request is in flight and hidden on every
     * outcome.
     */
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var profile_image: ImageView
    /**
     * Scrollable content. It stays hidden until a reply with an accepted status has been fully
     * bound.
     */
    lateinit var full_view: LinearLayout
    /**
     * Tap target for the profile picture. Its clickable flag follows the photo branch: false while
     * the picture is shown blurred on the device, true when a photo is shown unblurred.
     */
    lateinit var full_view_image: RelativeLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var titile: TextView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var main_work_location: LinearLayout
    private lateinit var main_name: TextView
    lateinit var no_data: LinearLayout
    lateinit var location_information_layout: LinearLayout
    /**
     * App bar whose offset listener shows the name and last login only when it is fully collapsed.
     */
    lateinit var app_bar: AppBarLayout
    /**
     * Interest icon. Its tag is "0" while no request exists in either direction, and only then
     * does interest_fun send one. The tag is "1" once a request exists.
     */
    lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var toolbar: Toolbar
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    /**
     * Share shortcut. It is shown only for an unmasked number, when a com.whatsapp or
     * com.whatsapp.w4b package is installed, share_profile_text is not empty and call_time is "1".
     */
    lateinit var share_whats: LinearLayout
    lateinit var txt_favorite: TextView
    /**
     * The label doubles as state: the click listener in onCreateView dispatches on the exact
     * English text first_load puts here, so changing a label string changes what a click does. The
     * tag holds the viewed profile's id for the request calls.
     */
    lateinit var photo_req_btn: TextView
    lateinit var action_call_btn: TextView
    lateinit var asset_net_worth: TextView


    /**
     * One-shot flag. The share result in init sets it to 1, the next delete_account sends
     * already_shared=1 and resets it to 0, so exactly one check_payment request carries it.
     */
    var already_share: Int = 0
    /**
     * Favourite icon. Tag "1" means the profile is already a favourite and "0" means it is not,
     * both set from the reply's isfavorite.
     */
    lateinit var fav: TextView
    /**
     * Premium badge, visible only when isPremium is "1".
     */
    lateinit var relay_premium: LinearLayout

    lateinit var last_login: TextView
    /**
     * Divider shown and hidden together with the notes row.
     */
    lateinit var notes_view: View
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var line_report: LinearLayout
    /**
     * Compatibility row. Its visibility is set by porutham_check or porutham_check_telugu before
     * the horoscope section check reads it, so that check sees the current result.
     */
    lateinit var matching_lay: LinearLayout
    /**
     * Verified-id row, shown only when the reply's isvaddress is "1".
     */
    lateinit var line_id_verify: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_devision: LinearLayout

    // Assigned when the fragment is constructed

    private var mLauncher: ActivityResultLauncher<Intent>


    /**
     * Declared as a property initializer so it is registered while the fragment is constructed, as
     * AndroidX requires before the fragment reaches CREATED. When the permission is granted, the
     * download starts. When it is denied and no rationale may be shown, storagePermissionCheck
     * runs again and offers the settings screen.
     */
    private val mPermissionResult: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            down_jathagam()
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                storagePermissionCheck()
        }
    }


    companion object {
        /**
         * Puts pos into the arguments bundle rather than a constructor parameter. The framework
         * restores arguments when it recreates the fragment, so onCreate gets the same index back
         * after a configuration change or process restore.
         */
        fun newInstance(pos: Int): Mat_Anto_full_view_fragment {
            val f = Mat_Anto_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", pos)
            f.arguments = args
            return f
        }
    }

    /**
     * Registration sits in init for the same lifecycle reason as mPermissionResult. Only RESULT_OK
     * counts: it raises already_share and runs delete_account with an empty value, so the check is
     * repeated with already_shared=1 and no call is placed afterwards.
     */
    init {
        mLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    already_share = 1
                    delete_account("")
                }
            })
    }

     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())
        // Opened in private mode. The two compatibility checks query this handle directly with
        // bound userid arguments.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", AppCompatActivity.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())

        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)

        // The collapsing layout's own title is turned off and the toolbar title cleared, so the
        // only visible title is the custom titile view, which the offset listener fills.
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.title = ""
        (requireContext() as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        // The host must be an AppCompatActivity: the cast throws ClassCastException otherwise, and
        // the !! below throws if the activity has no support action bar.
        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // The up arrow finishes the whole host activity rather than popping this fragment.
        toolbar.setNavigationOnClickListener(View.OnClickListener { v: View? -> requireActivity().finish() })
        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)
        // Binds the remaining views and sets their listeners. It must run before the listeners
        // below, which use app_bar, titile, last_login and full_view_image bound inside it.
        intialize_variyable(view)

        // Only three labels act. "Request to Photo" sends a request if a plan is active, "Approve
        // photo request" asks to accept or deny, and "Upload Your Photo" opens the photo page of
        // registration. Any other label, such as "Photo requested - pending", makes a click do
        // nothing.
        photo_req_btn.setOnClickListener(View.OnClickListener {
            if (photo_req_btn.text.toString() == "Request to Photo") {
                // The plan flags come from the first entry of get_fragments. Either flag equal to
                // "1" allows the request. Otherwise pay_dia is shown with "2", and the "pay_photo"
                // flag checked in onResume can repeat the request later.
                if (get_fragments.get(0).plan_available == "1" || get_fragments.get(0).livePlan == "1") {
                    photo_req_fun()
                } else {
                    Mat_Utils.pay_dia(requireContext(), "2")
                }
            } else if (photo_req_btn.text.toString() == "Approve photo request") {
                // The positive button is labelled deny and sends "3" with photoDeclineCallback.
                // The negative button is labelled accept and sends "2" with photoApproveCallback.
                // The view_id value is the profile id held in the button's tag.
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                builder.setPositiveButton(R.string.deny) { dialog, which ->
                    if (isNetworkAvailable(requireContext())) {
                        photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "3",
                                 photoDeclineCallback())
                    } else {
                        Toasty.normal(
                            requireContext(),
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                builder.setNegativeButton(R.string.accept) { dialog, which ->
                    if (isNetworkAvailable(requireContext())) {
                        photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "2",
                                photoApproveCallback())
                    } else {
                        Toasty.normal(
                            requireContext(),
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                builder.create().show()
            } else if (photo_req_btn.text.toString() == "Upload Your Photo") {
                // Opens registration in edit mode at page 3 with full_view "yes", the variant used
                // when the viewer starts the upload from this button.
                val intent = Intent(
                    requireContext(),
                    Mat_Registration_New::class.java
                )
                intent.putExtra("via", "edit_ok")
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 3)
                intent.putExtra("full_view", "yes")
                intent.putExtra("load_data", "yes")
                startActivity(intent)
            }

        })

        // The layout counts as fully collapsed when the absolute offset equals the total scroll
        // range. For example, an offset of -420 with a range of 420 gives 0, so the name, the last
        // login and the solid colour are applied. At any other offset they are cleared and the
        // gradient drawable returns.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int -> // Collapsing toolbar layout is fully collapsed.
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                titile.text = profiles.get(pos).viewName
                // The last-login text is formatted by date_formate and shown only when a load has
                // stored a non-empty value.
                if (::last_log.isInitialized && last_log.length != 0) {
                    last_login.text = "Last Login : " + date_formate(last_log)
                }
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.title = ""
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        // img_List is empty until a successful reply fills it, so the size check also keeps the
        // lateinit contact fields below from being read before a load.
        full_view_image.setOnClickListener(View.OnClickListener {
            if (img_List.size != 0) {
                // Placeholder and protected images are not opened in the viewer.
                if (!img_List.get(0).contains("avatar-1.png") && !img_List.get(0).contains("avatar-2.png") && !img_List.get(0).contains("protected.png")) {

                    if (isNetworkAvailable(requireContext())) {
                        val intent = Intent(
                            requireContext(),
                            Mat_Image_show::class.java
                        )
                        // The image list is sent as its toString form, such as "[a.jpg, b.jpg]",
                        // and the viewer opens at index 0 with via "pro". The contact fields are
                        // passed along with it: marital id, call_time, both numbers and the mask
                        // tag.
                        intent.putExtra("img", "" + img_List)
                        intent.putExtra("name", "" + pro_name.text)
                        intent.putExtra("pos", 0)
                        intent.putExtra("via", "pro")
                        intent.putExtra("loadid", "" + profiles.get(pos).id)
                        intent.putExtra("marital", "" + marri_status)
                        intent.putExtra("mari_name", "" + pro_maritai_status.text)
                        intent.putExtra("call_time", "" + call_time)
                        intent.putExtra("call_time_message", "" +call_time_message)
                        intent.putExtra("mob", "" + mob1)
                        intent.putExtra("mob_one", "" + mob2)
                        intent.putExtra("tag", "" +pro_mobile.tag)
                        intent.putExtra("show", "yes")
                        // The age line joins the birth-date text and the height text with " | "
                        // only when a height is shown. Otherwise it carries the birth-date text
                        // alone.
                        if (pro_height.text.toString() != "") {
                            intent.putExtra("age", "" + pro_date_of_birth.text + " | " + pro_height.text)
                        } else {
                            intent.putExtra("age", "" + pro_date_of_birth.text)
                        }

                        startActivity(intent)

                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                    }

                }
            }
        })


        return view
    }

    /**
     * Asks for confirmation, then sends "photo_request" with rid set to the profile id in
     * photo_req_btn's tag. onResume also calls this when the "pay_photo" flag is set, so it needs
     * the tag from a prior load. The positive button is labelled no and only dismisses. The
     * negative button is labelled yes and sends the request.
     */
    private fun photo_req_fun() {
         val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
            if (isNetworkAvailable(requireContext())) {
                fav_interest(requireContext(), "photo_request", "rid", photo_req_btn.tag.toString(), ""
                        ,  photoRequestCallback())
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        builder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        arguments
        // requireArguments throws if no bundle was set, and getInt returns 0 when "pos" is absent,
        // so creating the fragment without newInstance shows the first list entry.
        pos = requireArguments().getInt("pos")

    }

    // Binds the layout views and sets up the click handlers of the profile screen.
    private fun intialize_variyable(view: View) {
        line_asset_net_worth = view.findViewById(R.id.line_asset_net_worth)
        asset_net_worth = view.findViewById(R.id.pro_assets_net_worth)
        line_id_verify = view.findViewById(R.id.line_id_verify)
        line_district_pref_details = view.findViewById(R.id.line_district_pref_details)
        pro_district_prefrence = view.findViewById(R.id.pro_district_prefrence)
        pro_marraige = view.findViewById(R.id.pro_marraige)
        line_marraige = view.findViewById(R.id.line_expectation_marraige)
        appCompatImageView1 = view.findViewById(R.id.appCompatImageView1)
        appCompatImageView2 = view.findViewById(R.id.appCompatImageView2)
        text_calculate = view.findViewById(R.id.text_calculate)
        share_whats = view.findViewById(R.id.share_whats)
        resend_img = view.findViewById(R.id.resend_img)
        resend = view.findViewById(R.id.resend)
        line_occupation_remarks = view.findViewById(R.id.line_occupation_remarks)
        line_alternative = view.findViewById(R.id.line_alternative)
        pro_alter_mobile = view.findViewById(R.id.pro_alter_mobile)
        pro_occupation_remarks = view.findViewById(R.id.pro_ocupation_remarks)
        line_bot_intrest = view.findViewById(R.id.line_bot_intrest)
        line_int_accept = view.findViewById(R.id.line_int_accept)
        line_int_deny = view.findViewById(R.id.line_int_deny)
        intrest_msg = view.findViewById(R.id.intrest_msg)
        line_devision = view.findViewById(R.id.line_devision)
        line_sub_caste = view.findViewById(R.id.line_sub_caste)
        line_gothram = view.findViewById(R.id.line_gothram)
        line_horo_one = view.findViewById(R.id.line_horo_one)
        pro_profile_date = view.findViewById(R.id.pro_profile_date)
        pro_division = view.findViewById(R.id.pro_division)
        txt_horo = view.findViewById(R.id.txt_horo)
        available_count = view.findViewById(R.id.available_count)
        lock_img = view.findViewById(R.id.lock_img)
        retry = view.findViewById(R.id.retry)
        main_horo = view.findViewById(R.id.main_horoscope)
        horo_front = view.findViewById(R.id.img_horoscope_front)
        horo_back = view.findViewById(R.id.img_horoscope_back)
        // The horoscope block, the content and the app bar all start hidden. first_load's success
        // path reveals the content and the app bar, and the horoscope size check reveals the
        // block.
        main_horo.visibility = View.GONE
        titile = view.findViewById(R.id.tool_titil)
        last_login = view.findViewById(R.id.last_login)
        app_bar = view.findViewById(R.id.app_bar)
        full_view = view.findViewById(R.id.full_view)
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        avLoadingIndicatorView = view.findViewById(R.id.avi)
        no_data = view.findViewById(R.id.no_data_found)
        txt_intrest = view.findViewById(R.id.txt_intrest)
        txt_favorite = view.findViewById(R.id.txt_favorite)
        // The network state when the views are bound decides the first frame: offline shows the
        // no-data panel with retry at once, and online clears that panel to wait for first_load.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
        } else {
            avLoadingIndicatorView.visibility = View.GONE
            app_bar.visibility = View.GONE
            full_view.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
        }
        matching_lay = view.findViewById(R.id.matching_lay)
        line_child_details = view.findViewById(R.id.line_child_details)
        line_is_child = view.findViewById(R.id.line_is_child)
        pro_is_child = view.findViewById(R.id.pro_is_child)
        pro_child_details = view.findViewById(R.id.pro_child_details)
        pro_assets = view.findViewById(R.id.pro_assets)
        pro_expect = view.findViewById(R.id.pro_expect)
        full_dosham = view.findViewById(R.id.full_dosham)
        line_employed = view.findViewById(R.id.line_employed)
        line_occupation = view.findViewById(R.id.line_occupation)
        main_work_location = view.findViewById(R.id.main_work_location)
        sibling = view.findViewById(R.id.sibling)
        bro_one = view.findViewById(R.id.one_bro)
        bro_two = view.findViewById(R.id.two_bro)
        bro_three = view.findViewById(R.id.three_bro)
        bro_four = view.findViewById(R.id.four_bro)
        matching_show = view.findViewById(R.id.matching_show)
        pro_matching = view.findViewById(R.id.pro_matching)
        email_show = view.findViewById(R.id.email_show)
        mobile_show = view.findViewById(R.id.mobile_show)
        profile_image = view.findViewById(R.id.pro_img_1)
        main_name = view.findViewById(R.id.main_name)
        pro_txt = view.findViewById(R.id.pro_txt)
        pro_profile = view.findViewById(R.id.pro_profile)
        pro_profile_id = view.findViewById(R.id.pro_profile_id)
        pro_name = view.findViewById(R.id.pro_name)
        pro_gender = view.findViewById(R.id.pro_gender)
        pro_date_of_birth = view.findViewById(R.id.pro_date_of_birth)
        pro_mobile = view.findViewById(R.id.pro_mobile)
        pro_maritai_status = view.findViewById(R.id.pro_marital_status)
        pro_mother_tounge = view.findViewById(R.id.pro_mother)
        pro_religion = view.findViewById(R.id.pro_religion)
        pro_caste = view.findViewById(R.id.pro_caste)
        pro_subcaste = view.findViewById(R.id.pro_sub_caste)
        pro_gothram = view.findViewById(R.id.pro_gothram)
        pro_height = view.findViewById(R.id.pro_height)
        pro_weight = view.findViewById(R.id.pro_weight)
        pro_body_type = view.findViewById(R.id.pro_body_type)
        pro_complexsion = view.findViewById(R.id.pro_complexion)
        pro_any_disability = view.findViewById(R.id.pro_any_disability)
        pro_rasi = view.findViewById(R.id.pro_rasi)
        pro_star = view.findViewById(R.id.pro_star_natchathiram)
        pro_having_dosham = view.findViewById(R.id.pro_havin_dosham)
        pro_dosham = view.findViewById(R.id.pro_dosham)
        pro_dosham_remark = view.findViewById(R.id.pro_dosham_remark)
        pro_country = view.findViewById(R.id.pro_country)
        pro_state = view.findViewById(R.id.pro_state)
        pro_district = view.findViewById(R.id.pro_district)
        pro_city = view.findViewById(R.id.pro_city)
        pro_eating = view.findViewById(R.id.pro_eating)
        pro_education = view.findViewById(R.id.pro_education)
        pro_occupation = view.findViewById(R.id.pro_ocupation)
        pro_employed = view.findViewById(R.id.pro_employed)
        pro_annual_income = view.findViewById(R.id.pro_annual_income)
        pro_family_status = view.findViewById(R.id.pro_family_status)
        pro_family_type = view.findViewById(R.id.pro_family_type)
        pro_family_value = view.findViewById(R.id.pro_family_value)
        pro_father_name = view.findViewById(R.id.pro_father_name)
        pro_father_status = view.findViewById(R.id.pro_father_status)
        pro_mother_name = view.findViewById(R.id.pro_mother_name)
        pro_mother_status = view.findViewById(R.id.pro_mother_status)
        pro_brother_married = view.findViewById(R.id.pro_broter_married)
        pro_brother_unmarried = view.findViewById(R.id.pro_brother_unmarried)
        pro_sister_married = view.findViewById(R.id.pro_sister_married)
        pro_sister_unmarried = view.findViewById(R.id.pro_sister_unmarried)
        pro_about = view.findViewById(R.id.pro_about)
        pro_hobby_interests = view.findViewById(R.id.pro_hobby_interest)
        pro_work_country = view.findViewById(R.id.pro_work_country)
        pro_work_state = view.findViewById(R.id.pro_work_state)
        pro_work_city = view.findViewById(R.id.pro_work_city)
        full_view_image = view.findViewById(R.id.full_view_image)
        relay_premium = view.findViewById(R.id.relay_premium)
        line_profile_for = view.findViewById(R.id.line_profile_for)
        // The lists are created here, and first_load only clears them, so this method must run
        // before the first first_load.
        img_List = ArrayList()
        jathagam_List = ArrayList()
        fav = view.findViewById(R.id.fav)
        intrest = view.findViewById(R.id.intrest)
        notes = view.findViewById(R.id.notes)
        notes_view = view.findViewById(R.id.notes_view)
        line_intrest = view.findViewById(R.id.line_intrest)
        line_fav = view.findViewById(R.id.line_fav)
        basic_information_layout = view.findViewById(R.id.basic_information_layout)
        line_height = view.findViewById(R.id.line_height)
        line_wight = view.findViewById(R.id.line_wight)
        line_body_type = view.findViewById(R.id.line_body_type)
        line_cmplexion = view.findViewById(R.id.line_cmplexion)
        line_any_disability = view.findViewById(R.id.line_any_disability)
        horoscope_information_layout = view.findViewById(R.id.horoscope_information_layout)
        line_zodiac = view.findViewById(R.id.line_zodiac)
        line_star = view.findViewById(R.id.line_star)
        line_having_dosam = view.findViewById(R.id.line_having_dosam)
        location_information_layout = view.findViewById(R.id.location_information_layout)
        line_contry_layout = view.findViewById(R.id.line_contry_layout)
        line_state_layout = view.findViewById(R.id.line_state_layout)
        line_district_layout = view.findViewById(R.id.line_district_layout)
        line_city_layout = view.findViewById(R.id.line_city_layout)
        line_lifestyle_information = view.findViewById(R.id.line_lifestyle_information)
        line_eating_habit = view.findViewById(R.id.line_eating_habit)
        line_hobbies_interests = view.findViewById(R.id.line_hobbies_interests)
        line_professional_information = view.findViewById(R.id.line_professional_information)
        line_education = view.findViewById(R.id.line_education)
        line_employed_professional = view.findViewById(R.id.line_employed_professional)
        line_mainwork_country = view.findViewById(R.id.line_mainwork_country)
        line_mainwork_state = view.findViewById(R.id.line_mainwork_state)
        line_mainwork_city = view.findViewById(R.id.line_mainwork_city)
        line_family_information = view.findViewById(R.id.line_family_information)
        line_family_status = view.findViewById(R.id.line_family_status)
        line_family_type = view.findViewById(R.id.line_family_type)
        line_family_value = view.findViewById(R.id.line_family_value)
        line_father_name = view.findViewById(R.id.line_father_name)
        line_father_status = view.findViewById(R.id.line_father_status)
        line_mother_name = view.findViewById(R.id.line_mother_name)
        line_mother_status = view.findViewById(R.id.line_mother_status)
        line_other_information = view.findViewById(R.id.line_other_information)
        line_asset_detail = view.findViewById(R.id.line_asset_detail)
        line_expectation_details = view.findViewById(R.id.line_expectation_details)
        line_report = view.findViewById(R.id.line_report)
        line_call = view.findViewById(R.id.line_call)
        line_block = view.findViewById(R.id.line_block)
        // The block row opens the same confirmation as the block menu item, guarded by the same
        // network check.
        line_block.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Opens the report screen with the profile id, the list's display name and the formatted
        // profile code shown on screen.
        line_report.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                intent.putExtra("id", "" + profiles[pos].id)
                intent.putExtra("name", "" + profiles[pos].viewName)
                intent.putExtra("pro_id", "" + pro_profile_id.text)
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // A two-step flow. A read-only dialog shows note_message, and its Edit button closes it
        // and opens an editor prefilled with the same note. The notes row is visible only after
        // note_message was assigned, which keeps the lateinit read here from failing.
        notes.setOnClickListener { v: View? ->
            val dialog1 = Dialog(requireContext())
            dialog1.setContentView(R.layout.mat_in_active)
            dialog1.setCanceledOnTouchOutside(false)
            val message = dialog1.findViewById<TextView>(R.id.message)
            val buttonedit_one = dialog1.findViewById<TextView>(R.id.buttonedit_one)
            val note_title = dialog1.findViewById<TextView>(R.id.note_title)
            note_title.setText(R.string.notes)
            buttonedit_one.setOnClickListener { v1: View? -> dialog1.dismiss() }
            message.text = note_message
            val buttonContinue = dialog1.findViewById<TextView>(R.id.buttonContinue)
            buttonContinue.setText(R.string.edit)
            buttonContinue.setOnClickListener { v1: View? ->
                dialog1.dismiss()
                val dialog = Dialog(requireContext())
                dialog.setContentView(R.layout.mat_fav_notes)
                dialog.setCanceledOnTouchOutside(false)
                val buttonContinue1 = dialog.findViewById<TextView>(R.id.buttonContinue)
                val buttonedit = dialog.findViewById<TextView>(R.id.buttonedit_one)
                val edt_about = dialog.findViewById<View>(R.id.edt_about) as TextInputEditText
                edt_about.setHint(R.string.write_note)
                edt_about.setText(note_message)
                // Places the cursor after the last character, so typing continues the existing
                // note.
                edt_about.setSelection(note_message.length)
                buttonedit.setOnClickListener { v11: View? -> dialog.dismiss() }
                buttonContinue1.setOnClickListener { v12: View? ->
                    if (edt_about.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            // Saving a note uses the same "favorite" call as adding a favourite,
                            // with the note as the text value, and the reply passes through
                            // notesCallback so a subclass can add its own handling.
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                    profiles[pos].id!!,
                                    edt_about.text.toString(),
                                    notesCallback(edt_about, dialog, object : CustomCallback {
                                        override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                            // A note on an existing favourite is answered "already fav".
                                            if (value[0].status == "success" || value[0].status == "already fav") {
                                                // Updates the local note and the list entry's
                                                // favNotes, so the note is current in both places
                                                // without a reload.
                                                note_message = edt_about.text.toString()
                                                (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).favNotes = note_message
                                                Toasty.normal(requireContext(), "" + value[0].message).show()
                                                dialog.dismiss()
                                            } else {
                                                Toasty.normal(requireContext(), R.string.some_think).show()
                                            }
                                        }

                                    }))
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                }
                dialog.show()
            }
            dialog1.show()
        }
        // Both fav and line_fav are made unclickable to block a second submission while a dialog
        // or request is pending. Here only the No button makes them clickable again; every other
        // path relies on the objects from favDismissListener, unfavCallback and favCallback.
        fav.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable = false
                line_fav.isClickable = false
                // Tag "1" marks a profile that is already in the favourites
                if (fav.tag == "1") {
                    val mDialog = AlertDialog.Builder(requireContext())
                    mDialog.setMessage(resources.getString(R.string.do_unfav))
                    mDialog.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    // Removing a favourite needs confirmation, while adding one is sent at once
                    // with an empty note.
                    mDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                profiles[pos].id!!, "",
                                unfavCallback())
                    }
                    mDialog.setOnDismissListener(favDismissListener())
                    mDialog.create().show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                profiles[pos].id!!, "",
                                favCallback())
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Same flow as fav, but through the Line factories, so the row's replies can update the
        // row.
        line_fav.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable = false
                line_fav.isClickable = false
                if (fav.tag == "1") {
                    val mDialog = AlertDialog.Builder(requireContext())
                    mDialog.setMessage(resources.getString(R.string.do_unfav))
                    mDialog.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    mDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                profiles[pos].id!!, "",
                                unfavLineCallback())
                    }
                    mDialog.setOnDismissListener(favLineDismissListener())
                    mDialog.create().show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                profiles[pos].id!!, "",
                                favLineCallback())
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Retry reloads only when online. Offline, it shows the toast and leaves the no-data panel
        // as it is.
        retry.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // The language key chooses the detail screen: an empty value opens Mat_Porutham_view and
        // "Telugu" opens the Telugu screen. Any other stored value makes the click do nothing.
        matching_show.setOnClickListener {
            if (sp.getString(requireContext(), "what_lang") == "") {
                val intent = Intent(requireContext(), Mat_Porutham_view::class.java)
                intent.putExtra("name_str", "" + pro_name.text)
                intent.putExtra("rasi_str", "" + pro_rasi.text)
                intent.putExtra("star_str", "" + pro_star.text)
                startActivity(intent)
            } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                val intent = Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                intent.putExtra("name_str", "" + pro_name.text)
                intent.putExtra("rasi_str", "" + pro_rasi.text)
                intent.putExtra("star_str", "" + pro_star.text)
                startActivity(intent)
            }
        }
    }

    // Fetches the selected profile's full view (GetFullView_v1) and binds it to the screen, as the
    // See view does; no Anto piece held it.
    fun first_load() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            // Everything is hidden and the loader shown before the call, so no content from a
            // previous load stays visible while the new one is in flight.
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE
            // Both lists are cleared so that a reload replaces entries rather than adding to them.
            // For example, two old photos plus two new ones would otherwise give four entries.
            img_List.clear()
            jathagam_List.clear()
            val api = Mat_ServerInstance.getServerInstance()!!
                .create(Get_Details_Api::class.java)

            // The request names the action, the signed-in user_id and the viewed profile's id as
            // loadid. The remaining call arguments carry the language code, v_code and the
            // app-source value read from the manifest metadata.
            val jsonParams = HashMap<String, String>()
            jsonParams["action"] = "GetFullView_v1"
            jsonParams["user_id"] = "" + sp.getString(requireContext(), "user_id")
            jsonParams["loadid"] = "" + profiles.get(pos).id

            api.get_Fullview_Profiles(
                16,
                Mat_Utils.getLang_code(),
                sp.getString(requireContext(), "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                jsonParams
            )
                .enqueue(object : Callback<List<Mat_Get_Fullview_Profile>> {
                    override fun onResponse(
                        call: Call<List<Mat_Get_Fullview_Profile>>,
                        response: Response<List<Mat_Get_Fullview_Profile>>
                    ) {
                        // requireContext throws IllegalStateException once the fragment is
                        // detached. Returning from the catch keeps a late reply from touching
                        // views that no longer belong to a live screen.
                        try {
                            requireContext()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }

                        Log.e("Response see frag", "" + Gson().toJson(response.body()))
                        // Four statuses lead to binding. Any other status, and a null body, falls
                        // through to the error panel at the else branch.
                        if (response.body() != null && (response.body()?.get(0)?.status == "success" ||
                                    response.body()?.get(0)?.status == "payment" ||
                                    response.body()?.get(0)?.status == "photo_not_verified" ||
                                    response.body()?.get(0)?.status == "upload_photo")
                        ) {
                            // "payment", "upload_photo" and "photo_not_verified" each open a
                            // non-cancelable dialog over the screen, while binding below still
                            // runs for all four statuses. Only "success" records the view and
                            // refreshes the list.
                            if (response.body()?.get(0)?.status == "payment") {
                                dia_log(response.body()?.get(0)?.msg)
                            } else if (response.body()?.get(0)?.status == "upload_photo") {
                                dia_log_photo("" + response.body()?.get(0)?.msg)
                            } else if (response.body()?.get(0)?.status == "photo_not_verified") {
                                dia_log_photo_not("" + response.body()?.get(0)?.msg)
                            } else {
                                // profile_viewed_by_me is a comma-delimited id string. Searching
                                // for ",id," avoids matching part of another id. For example, if
                                // the stored value is ",12,15," and the id is 5, ",5," is not
                                // found even though "15" contains 5, so the string becomes
                                // ",12,15,5,".
                                if (!sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    )
                                        ?.contains("," + profiles.get(pos)
                                            .id + ",")!!
                                ) {
                                    sp.putString(
                                        requireContext(),
                                        "profile_viewed_by_me", "" + sp.getString(
                                            requireContext(),
                                            "profile_viewed_by_me"
                                        )
                                                + profiles.get(pos)
                                            .id + ","
                                    )
                                }

                                println("println  :  " + sp.getString(requireContext(), "profile_viewed_by_me"))

                                // Marks the list entry as viewed and refreshes the list through
                                // the overridable notifyList.
                                profiles.get(pos).viewed = "1"
                                notifyList()

                                // A non-empty msg from a "success" reply is shown as a long toast.
                                if (response.body()?.get(0)?.msg != "") {
                                    Toasty.normal(
                                        requireContext(),
                                        "" + response.body()?.get(0)?.msg,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                            // Sharing needs call_time "1". It sends the fixed prefix "91" joined
                            // to the displayed number, plus share_profile_text. Any other
                            // call_time shows call_time_message instead.
                            share_whats.setOnClickListener {
                                if (call_time == "1") {
                                    Mat_Utils.share_whatsapp(
                                        "91" + pro_mobile.text,
                                        sp.getString(requireContext(), "share_profile_text"),
                                        requireContext()
                                    )
                                } else {
                                    pay_dia_log(call_time_message)
                                }
                            }

                            //Mobile

                            marri_status = "" + response.body()?.get(0)?.marital_status_id
                            mob1 = "" + response.body()?.get(0)?.mobile1
                            mob2 = "" + response.body()?.get(0)?.mobileNumberSecond

                            // While the number is masked, the tag "Show" routes the click to the
                            // payment check: confirm_dia for marital id "1" and back_dia
                            // otherwise, which both call delete_account with an empty value. With
                            // a visible number, the click dials only if the label equals one of
                            // the three call texts and call_time is "1".
                            line_action_call_btn.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                    if (call_time == "1") {
                                        // With a second number the dial string is "A,B", and
                                        // without one it is just "A". call_number receives the
                                        // joined text as one string.
                                        if (!pro_alter_mobile.text.toString().equals("")) {
                                            Mat_Utils.call_number(
                                                "" + (pro_mobile.text.toString() + "," + pro_alter_mobile.text),
                                                requireContext()
                                            )
                                        } else {
                                            Mat_Utils.call_number(
                                                "" + pro_mobile.text.toString(),
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // Same as line_action_call_btn, except that it passes "call", so a
                            // payment check that succeeds with no payment link dials straight
                            // away.
                            line_call.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {

                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("call")
                                        } else {
                                            back_dia("call")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                    if (call_time == "1") {
                                        if (!pro_alter_mobile.text.toString().equals("")) {
                                            Mat_Utils.call_number(
                                                "" + (pro_mobile.text.toString() + "," + pro_alter_mobile.text),
                                                requireContext()
                                            )
                                        } else {
                                            Mat_Utils.call_number(
                                                "" + pro_mobile.text.toString(),
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // lastLoginTime, call_timing and call_timing_msg must be present in
                            // the reply: the !! turns a null into a NullPointerException inside
                            // this callback, before the content is revealed.
                            last_log = response.body()?.get(0)?.lastLoginTime!!
                            pro_profile_date.setText(response.body()?.get(0)?.verify_date)


                            call_time = response.body()?.get(0)?.call_timing!!
                            call_time_message = response.body()?.get(0)?.call_timing_msg!!
                            main_name.setText(response.body()?.get(0)?.name)
                            pro_name.setText(response.body()?.get(0)?.name)
                            pro_profile.setText(response.body()?.get(0)?.profileFor)
                            if (response.body()?.get(0)?.available_count.equals("")) {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.setText(response.body()?.get(0)?.available_count)
                            }

                            // The gid picks the code prefix. For example, gid "2" with id 123
                            // shows "NMF123" and shows the profile-for row, "1" gives "NMM", and
                            // any other value gives "NMO". Only gid "2" shows the profile-for row.
                            if (response.body()?.get(0)?.gid.equals("1")) {
                                pro_profile_id.setText(("NMM" + response.body()?.get(0)?.id))
                                line_profile_for.visibility = View.GONE
                            } else if (response.body()?.get(0)?.gid.equals("2")) {
                                pro_profile_id.setText(("NMF" + response.body()?.get(0)?.id))
                                line_profile_for.visibility = View.VISIBLE
                            } else {
                                pro_profile_id.setText(("NMO" + response.body()?.get(0)?.id))
                                line_profile_for.visibility = View.GONE
                            }

                            pro_gender.setText(response.body()?.get(0)?.gender)
                            pro_date_of_birth.setText(response.body()?.get(0)?.dob)
                            // The tag carries the profile id for photo_req_fun and the approve
                            // dialog.
                            photo_req_btn.tag = "" + response.body()?.get(0)?.id

                            img_List.clear()
                            // Splitting never returns an empty list: an empty verifiedPhoto gives
                            // one empty entry, so img_List.get(0) below always exists, though it
                            // may be "".
                            img_List.addAll(response.body()?.get(0)?.verifiedPhoto?.split(",")!!)

                            Log.e("Response see frag hh ", "" + img_List)
                            println("Response see frag hh " + img_List)

                            // The photo section runs only while the fragment is still attached.
                            if (activity != null && isAdded) {
                                // When the stored Fragmentid is "13", the picture and button
                                // follow the viewer's own photo state and the request made to the
                                // viewer. For every other value they follow this profile's photo
                                // privacy and the viewer's request to it.
                                if (sp.getString(requireContext(), "Fragmentid") == "13") {
                                    // With no blurred_photo, the first verified photo is shown and
                                    // the request button hidden. Otherwise blurred_photo is loaded
                                    // as it is, with no device blur in this branch.
                                    if (response.body()?.get(0)?.blurred_photo == "") {
                                        Picasso.get().load(img_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                    }

                                    // own_photo "0" turns the button into "Upload Your Photo", the
                                    // label that onCreateView maps to the upload screen. When the
                                    // own photo is not yet verified, the button is hidden.
                                    if (response.body()?.get(0)?.own_photo == "0") {
                                        photo_req_btn.text = "Upload Your Photo"
                                        photo_req_btn.visibility = View.VISIBLE
                                    } else {
                                        if (response.body()?.get(0)?.own_photo_verified == "0") {
                                            photo_req_btn.visibility = View.GONE
                                        } else {
                                            // user_photo_request "1" offers approval with a
                                            // pulsing button, and "2" and "3" show the outcome.
                                            // Any other value leaves the label and visibility as
                                            // set above.
                                            when (response.body()?.get(0)?.user_photo_request) {
                                                "1" -> {
                                                    photo_req_btn.text = "Approve photo request"
                                                    photo_req_btn.visibility = View.VISIBLE

                                                    //Animation
                                                    val scale = ScaleAnimation(
                                                        0.90f,
                                                        0.83f,
                                                        0.90f,
                                                        0.83f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f
                                                    )
                                                    scale.interpolator =
                                                        AccelerateDecelerateInterpolator()
                                                    scale.duration = 500
                                                    scale.repeatCount = Animation.INFINITE
                                                    scale.repeatMode = Animation.REVERSE
                                                    photo_req_btn.startAnimation(scale)
                                                }

                                                "2" -> {
                                                    photo_req_btn.text =
                                                        "Photo request approved"
                                                    photo_req_btn.visibility = View.VISIBLE
                                                }

                                                "3" -> {
                                                    photo_req_btn.text =
                                                        "Photo request declined"
                                                    photo_req_btn.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }

                                    full_view_image.isClickable = true
                                } else {

                                    // The initial button visibility follows photoShow. Several
                                    // branches below set the button visible again regardless of
                                    // photoShow.
                                    if (response.body()?.get(0)?.photoShow == "0") {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        photo_req_btn.visibility = View.VISIBLE
                                    }

                                    // The chain checks the pair (is_photo_request, photoShow)
                                    // first. ("1","1") is pending and blurred on the device;
                                    // ("3","1") and ("3","0") are cancelled and blurred; ("2",
                                    // either) is approved and unblurred. Then, with an empty
                                    // blurred_photo, the first verified photo is shown and the
                                    // label is "Request to Photo" unless a request is pending;
                                    // photoShow "0" shows blurred_photo as it is; anything else is
                                    // blurred on the device. For example, ("1","0") with an empty
                                    // blurred_photo ends at the verified photo labelled "Photo
                                    // requested - pending".
                                    if (response.body()?.get(0)?.is_photo_request == "1" && response.body()?.get(
                                            0
                                        )?.photoShow == "1"
                                    ) {

                                        photo_req_btn.text = "Photo requested - pending"
                                        // BlurTransformation blurs the downloaded image on the
                                        // device before it is displayed, and the picture is made
                                        // unclickable, so the viewer cannot open the image.
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)
                                        photo_req_btn.visibility = View.VISIBLE
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    } else if (response.body()?.get(0)?.is_photo_request == "3" && response.body()?.get(
                                            0
                                        )?.photoShow == "1"
                                    ) {
                                        photo_req_btn.text = "Photo request canceled"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    } else if (response.body()?.get(0)?.is_photo_request == "3" && response.body()?.get(
                                            0
                                        )?.photoShow == "0"
                                    ) {
                                        photo_req_btn.text = "Photo request canceled"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    } else if (response.body()?.get(0)?.is_photo_request == "2" && response.body()?.get(
                                            0
                                        )?.photoShow == "1"
                                    ) {

                                        // An approved request loads blurred_photo without the
                                        // device blur and makes the picture clickable.
                                        photo_req_btn.text = "Photo request - approved"
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else if (response.body()?.get(0)?.is_photo_request == "2" && response.body()?.get(
                                            0
                                        )?.photoShow == "0"
                                    ) {

                                        photo_req_btn.text = "Photo request - approved"
                                        photo_req_btn.visibility = View.VISIBLE


                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else if (response.body()?.get(0)?.blurred_photo == "") {
                                        // This is the only branch that can set "Request to Photo",
                                        // the one label that lets onCreateView's listener send a
                                        // new request.
                                        Picasso.get().load(img_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true
                                        photo_req_btn.visibility = View.VISIBLE

                                        if (response.body()?.get(0)?.is_photo_request == "1") {
                                            photo_req_btn.text = "Photo requested - pending"
                                        } else {
                                            photo_req_btn.text = "Request to Photo"
                                        }

                                    } else if (response.body()?.get(0)?.photoShow == "0") {
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else {

                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false
                                    }
                                }
                            }

                            // The second number row appears only when mobile2 is not empty.
                            // pro_alter_mobile keeps its last text otherwise, and the call
                            // handlers read that text.
                            if (response.body()?.get(0)?.mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text = response.body()?.get(0)?.mobile2
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile means the real number is masked: the masked
                            // text is shown, the tag becomes "Show" and every contact action goes
                            // to the payment check. An empty temmobile shows mobile1 with the call
                            // label, and the tag is cleared.
                            if (response.body()?.get(0)?.temmobile != "") {
                                pro_mobile.tag = "Show"
                                pro_mobile.text = response.body()?.get(0)?.temmobile
                                mobile_show.setText(R.string.parkka)
                                action_call_btn.setText(R.string.contact_this_number)
                                share_whats.visibility = View.GONE
                            } else {
                                pro_mobile.tag = ""
                                pro_mobile.text = response.body()?.get(0)?.mobile1
                                mobile_show.setText(R.string.call)
                                action_call_btn.setText(R.string.varanai_alaikk)

                                // The share shortcut needs either package installed and non-empty
                                // share text. Its visibility is then set from call_time, and
                                // without share text it keeps its previous state.
                                if (Mat_Utils.appInstalledOrNot(
                                        requireContext(),
                                        "com.whatsapp"
                                    ) || Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b")
                                ) {
                                    if (sp.getString(requireContext(), "share_profile_text") != "") {
                                        if (call_time == "1") {
                                            share_whats.visibility = View.VISIBLE
                                        } else {
                                            share_whats.visibility = View.GONE
                                        }
                                    }
                                }
                            }

                            pro_maritai_status.setText(response.body()?.get(0)?.maritalStatus)
                            // The tag keeps the marital id for the call menu item, which picks
                            // confirm_dia for "1" and back_dia otherwise.
                            pro_maritai_status.tag = response.body()?.get(0)?.marital_status_id

                            //Personal information
                            if (response.body()?.get(0)?.marital_status_id == "1") {
                                line_child_details.visibility = View.GONE
                                line_is_child.visibility = View.GONE
                            } else {
                                line_is_child.visibility = View.VISIBLE
                                pro_is_child.setText(response.body()?.get(0)?.isChild)
                                if (pro_is_child.text.toString() == "Yes") {
                                    line_child_details.visibility = View.VISIBLE
                                    pro_child_details.setText(response.body()?.get(0)?.childInfo)
                                } else {
                                    line_child_details.visibility = View.GONE
                                }
                            }

                            pro_mother_tounge.setText(response.body()?.get(0)?.motherTongue)
                            pro_religion.setText(response.body()?.get(0)?.religion_name)
                            pro_caste.setText(response.body()?.get(0)?.caste)

                            if (response.body()?.get(0)?.isPremium == "1") {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }

                            // jathagam_List was cleared at the start of first_load, so it now
                            // holds only this reply's pieces. For example, "f.jpg,b.jpg" gives
                            // two.
                            if (response.body()?.get(0)?.jathakamProof != "") {
                                jathagam_List.addAll(response.body()?.get(0)?.jathakamProof?.split(",")!!)
                            }

                            // Religion "1" shows the sub-caste, gothram and horoscope title rows.
                            // Other values hide them and the horoscope block, and value "18" also
                            // shows the division row. The per-field checks that follow set the
                            // sub-caste and gothram rows again from their own values, and the
                            // jathagam size sets main_horo again, so those later checks decide the
                            // final state.
                            if (response.body()?.get(0)?.religion.equals("1")) {
                                line_sub_caste.visibility = View.VISIBLE
                                line_gothram.visibility = View.VISIBLE
                                line_horo_one.visibility = View.VISIBLE
                                txt_horo.visibility = View.VISIBLE
                            } else {
                                line_sub_caste.visibility = View.GONE
                                line_gothram.visibility = View.GONE
                                line_horo_one.visibility = View.GONE
                                txt_horo.visibility = View.GONE
                                main_horo.visibility = View.GONE

                                if (response.body()?.get(0)?.religion.equals("18")) {
                                    line_devision.visibility = View.VISIBLE
                                    pro_division.setText(response.body()?.get(0)?.division)
                                } else {
                                    line_devision.visibility = View.GONE
                                }
                            }

                            // Each row below shows its value only when the reply's text is not
                            // empty. Otherwise the row is set to GONE, so the section checks can
                            // count it as hidden.
                            if (response.body()?.get(0)?.subCaste != "") {
                                pro_subcaste.setText(response.body()?.get(0)?.subCaste)
                                line_sub_caste.visibility = View.VISIBLE
                            } else {
                                line_sub_caste.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.gothram != "") {
                                pro_gothram.setText(response.body()?.get(0)?.gothram)
                                line_gothram.visibility = View.VISIBLE
                            } else {
                                line_gothram.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.height != "") {
                                pro_height.setText(response.body()?.get(0)?.height)
                                line_height.visibility = View.VISIBLE
                            } else {
                                line_height.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.weight != "") {
                                pro_weight.setText(response.body()?.get(0)?.weight)
                                line_wight.visibility = View.VISIBLE
                            } else {
                                line_wight.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.bodyType != "") {
                                pro_body_type.setText(response.body()?.get(0)?.bodyType)
                                line_body_type.visibility = View.VISIBLE
                            } else {
                                line_body_type.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.complexion != "") {
                                pro_complexsion.setText(response.body()?.get(0)?.complexion)
                                line_cmplexion.visibility = View.VISIBLE
                            } else {
                                line_cmplexion.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.disability != "") {
                                pro_any_disability.setText(response.body()?.get(0)?.disability)
                                line_any_disability.visibility = View.VISIBLE
                            } else {
                                line_any_disability.visibility = View.GONE
                            }

                            // The basic section is hidden only when all six rows are gone. For
                            // example, a profile with only a height still shows the section with
                            // that single row.
                            if (line_gothram.visibility == View.GONE && line_height.visibility == View.GONE && line_wight.visibility == View.GONE && line_body_type.visibility == View.GONE && line_cmplexion.visibility == View.GONE && line_any_disability.visibility == View.GONE) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE
                            }

                            //Horoscope Information
                            if (response.body()?.get(0)?.rasi != "") {
                                pro_rasi.setText(response.body()?.get(0)?.rasi)
                                line_zodiac.visibility = View.VISIBLE
                            } else {
                                line_zodiac.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.star != "") {
                                pro_star.setText(response.body()?.get(0)?.star)
                                line_star.visibility = View.VISIBLE
                            } else {
                                line_star.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.havingDosham != "") {
                                pro_having_dosham.setText(response.body()?.get(0)?.havingDosham)
                                line_having_dosam.visibility = View.VISIBLE
                            } else {
                                line_having_dosam.visibility = View.GONE
                            }

                            // The compatibility score is worked out only for religion "1", and
                            // only for the two languages handled here. It must run before the
                            // horoscope section check below, which reads matching_lay.
                            if (response.body()?.get(0)?.religion.equals("1")) {
                                if (sp.getString(requireContext(), "what_lang") == "") {
                                    // The Tamil path asserts rasi and star non-null with !!, while
                                    // the Telugu path passes them as nullable and asserts inside
                                    // porutham_check_telugu.
                                    porutham_check(
                                        response.body()?.get(
                                            0
                                        )?.rasi!!,
                                        response.body()?.get(
                                            0
                                        )?.star!!
                                    )
                                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                                    porutham_check_telugu(
                                        response.body()?.get(
                                            0
                                        )?.rasi,
                                        response.body()?.get(
                                            0
                                        )?.star
                                    )
                                }
                            }


                            // Only havingDoshamId "2" reveals the dosham value and remark. Any
                            // other id hides the block, whatever havingDosham says.
                            if (response.body()?.get(0)?.havingDoshamId.equals("2")) {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.setText(response.body()?.get(0)?.dosham)
                                pro_dosham_remark.setText(response.body()?.get(0)?.dosham_remark)
                            } else {
                                full_dosham.visibility = View.GONE
                            }

                            // The horoscope section is hidden only when all five parts are gone,
                            // including the compatibility row set just above.
                            if (line_zodiac.visibility == View.GONE && line_star.visibility == View.GONE && line_having_dosam.visibility == View.GONE && full_dosham.visibility == View.GONE && matching_lay.visibility == View.GONE) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE
                            }

                            //Location information
                            if (response.body()?.get(0)?.country != "") {
                                pro_country.setText(response.body()?.get(0)?.country)
                                line_contry_layout.visibility = View.VISIBLE
                            } else {
                                line_contry_layout.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.state != "") {
                                pro_state.setText(response.body()?.get(0)?.state)
                                line_state_layout.visibility = View.VISIBLE
                            } else {
                                line_state_layout.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.district != "") {
                                pro_district.setText(response.body()?.get(0)?.district)
                                line_district_layout.visibility = View.VISIBLE
                            } else {
                                line_district_layout.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.city != "") {
                                pro_city.setText(response.body()?.get(0)?.city)
                                line_city_layout.visibility = View.VISIBLE
                            } else {
                                line_city_layout.visibility = View.GONE
                            }

                            if (location_information_layout.visibility == View.GONE && line_contry_layout.visibility == View.GONE && line_state_layout.visibility == View.GONE && line_district_layout.visibility == View.GONE && line_city_layout.visibility == View.GONE) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE
                            }

                            //Lifestyle information

                            if (response.body()?.get(0)?.eatingHabits != "") {
                                pro_eating.setText(response.body()?.get(0)?.eatingHabits)
                                line_eating_habit.visibility = View.VISIBLE
                            } else {
                                line_eating_habit.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.hobby != "") {
                                pro_hobby_interests.setText(response.body()?.get(0)?.hobby)
                                line_hobbies_interests.visibility = View.VISIBLE
                            } else {
                                line_hobbies_interests.visibility = View.GONE
                            }

                            if (line_eating_habit.visibility == View.GONE && line_hobbies_interests.visibility == View.GONE) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE
                            }

                            //Professional information
                            if (response.body()?.get(0)?.employedInId == "6") {
                                line_employed.visibility = View.GONE
                                line_occupation_remarks.visibility = View.GONE
                                line_occupation.visibility = View.GONE
                                main_work_location.visibility = View.GONE
                            } else {
                                line_employed.visibility = View.VISIBLE
                                line_occupation_remarks.visibility = View.VISIBLE
                                line_occupation.visibility = View.VISIBLE
                                main_work_location.visibility = View.VISIBLE
                            }

                            if (response.body()?.get(0)?.qualification != "") {
                                pro_education.setText(response.body()?.get(0)?.qualification)
                                line_education.visibility = View.VISIBLE
                            } else {
                                line_education.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.occupation != "") {
                                pro_occupation.setText(response.body()?.get(0)?.occupation)
                                line_occupation.visibility = View.VISIBLE
                            } else {
                                line_occupation.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.employedIn != "") {
                                pro_employed.setText(response.body()?.get(0)?.employedIn)
                                line_employed_professional.visibility = View.VISIBLE
                            } else {
                                line_employed_professional.visibility = View.GONE
                            }

                            // The income value goes into pro_annual_income, and its row is
                            // line_employed.
                            if (response.body()?.get(0)?.annualIncome != "") {
                                pro_annual_income.setText(response.body()?.get(0)?.annualIncome)
                                line_employed.visibility = View.VISIBLE
                            } else {
                                line_employed.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.occupationRemark != "") {
                                pro_occupation_remarks.setText(response.body()?.get(0)?.occupationRemark)
                                line_occupation_remarks.visibility = View.VISIBLE
                            } else {
                                line_occupation_remarks.visibility = View.GONE
                            }

                            // The professional section is hidden only when education, occupation,
                            // employer type, income and remarks rows are all gone.
                            if (line_education.visibility == View.GONE && line_occupation.visibility == View.GONE && line_employed_professional.visibility == View.GONE && line_employed.visibility == View.GONE && line_occupation_remarks.visibility == View.GONE) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE
                            }

                            //Family information
                            if (response.body()?.get(0)?.familyStatus != "") {
                                pro_family_status.setText(response.body()?.get(0)?.familyStatus)
                            } else {
                                line_family_status.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.familyType != "") {
                                pro_family_type.setText(response.body()?.get(0)?.familyType)
                            } else {
                                line_family_type.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.familyValue != "") {
                                pro_family_value.setText(response.body()?.get(0)?.familyValue)
                            } else {
                                line_family_value.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.fatherName != "") {
                                pro_father_name.setText(response.body()?.get(0)?.fatherName)
                            } else {
                                line_father_name.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.fatherStatus != "") {
                                pro_father_status.setText(response.body()?.get(0)?.fatherStatus)
                            } else {
                                line_father_status.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.motherName != "") {
                                pro_mother_name.setText(response.body()?.get(0)?.motherName)
                            } else {
                                line_mother_name.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.motherStatus != "") {
                                pro_mother_status.setText(response.body()?.get(0)?.motherStatus)
                            } else {
                                line_mother_status.visibility = View.GONE
                            }

                            // The family section is hidden only when all seven family rows are
                            // gone.
                            if (line_family_status.visibility == View.GONE && line_family_type.visibility == View.GONE && line_family_value.visibility == View.GONE && line_father_name.visibility == View.GONE && line_father_status.visibility == View.GONE && line_mother_name.visibility == View.GONE && line_mother_status.visibility == View.GONE) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE
                            }

                            // The four sibling counts are written as sent, even when empty. Their
                            // rows are hidden further down.
                            pro_brother_married.setText(response.body()?.get(0)?.marriedBrothers)
                            pro_brother_unmarried.setText(response.body()?.get(0)?.unmarriedBrothers)

                            pro_sister_married.setText(response.body()?.get(0)?.marriedSisters)
                            pro_sister_unmarried.setText(response.body()?.get(0)?.unmarriedSisters)
                            pro_about.setText(response.body()?.get(0)?.aboutus)
                            pro_txt.setText(response.body()?.get(0)?.viewtext)

                            //Other information
                            if (response.body()?.get(0)?.assetsnetworth != "") {
                                asset_net_worth.setText(response.body()?.get(0)?.assetsnetworth)
                                line_asset_net_worth.visibility = View.VISIBLE
                            } else {
                                line_asset_net_worth.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.assetsInfo != "") {
                                pro_assets.setText(response.body()?.get(0)?.assetsInfo)
                                line_asset_detail.visibility = View.VISIBLE
                            } else {
                                line_asset_detail.visibility = View.GONE
                            }

                            // The verified-id row depends only on isvaddress being "1".
                            if (response.body()?.get(0)?.isvaddress.equals("1")) {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.districtpreference != "") {
                                pro_district_prefrence.setText(response.body()?.get(0)?.districtpreference)
                                line_district_pref_details.visibility = View.VISIBLE
                            } else {
                                line_district_pref_details.visibility = View.GONE
                            }


                            if (response.body()?.get(0)?.expectationsInfo != "") {
                                pro_expect.setText(response.body()?.get(0)?.expectationsInfo)
                                line_expectation_details.visibility = View.VISIBLE
                            } else {
                                line_expectation_details.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.marraigeUrgency != "") {
                                pro_marraige.setText(response.body()?.get(0)?.marraigeUrgency)
                                line_marraige.visibility = View.VISIBLE
                            } else {
                                line_marraige.visibility = View.GONE
                            }

                            // The other-information section holds asset details, marriage urgency
                            // and net worth, and is hidden only when all three are gone.
                            if (line_asset_detail.visibility == View.GONE && line_marraige.visibility == View.GONE && line_asset_net_worth.visibility == View.GONE) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE
                            }


                            if (response.body()?.get(0)?.workCountry != "") {
                                pro_work_country.setText(response.body()?.get(0)?.workCountry)
                                line_mainwork_country.visibility = View.VISIBLE
                            } else {
                                line_mainwork_country.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.workState != "") {
                                pro_work_state.setText(response.body()?.get(0)?.workState)
                                line_mainwork_state.visibility = View.VISIBLE
                            } else {
                                line_mainwork_state.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.workCity != "") {
                                pro_work_city.setText(response.body()?.get(0)?.workCity)
                                line_mainwork_city.visibility = View.VISIBLE
                            } else {
                                line_mainwork_city.visibility = View.GONE
                            }

                            // The work-location block is recomputed from its three rows, which
                            // overrides the employedInId decision made earlier.
                            if (line_mainwork_country.visibility == View.GONE && line_mainwork_state.visibility == View.GONE && line_mainwork_city.visibility == View.GONE) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE
                            }

                            // Rows map to counts as follows: bro_one married brothers, bro_two
                            // unmarried brothers, bro_three married sisters, bro_four unmarried
                            // sisters. Each row is hidden when its count is empty.
                            if (response.body()?.get(0)?.marriedBrothers == "") {
                                bro_one.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.unmarriedBrothers == "") {
                                bro_two.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.marriedSisters == "") {
                                bro_three.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.unmarriedSisters == "") {
                                bro_four.visibility = View.GONE
                            }

                            // When all four counts are empty, the sibling header is hidden as
                            // well.
                            if (pro_brother_married.text.toString() == "" && pro_brother_unmarried.text.toString() == "" && pro_sister_married.text.toString() == "" && pro_sister_unmarried.text.toString() == "") {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE
                                sibling.visibility = View.GONE
                            }


                            // A favourite gets the filled heart, tag "1" and the sent label. Its
                            // notes row appears only with a non-empty fremark, which also fills
                            // note_message for the notes dialogs.
                            if (response.body()?.get(0)?.isfavorite.equals("1")) {
                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                fav.tag = "1"
                                txt_favorite.setText(R.string.favorite_send)

                                if (response.body()?.get(0)?.fremark != "") {
                                    note_message = response.body()?.get(0)?.fremark!!
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility=View.VISIBLE
                                } else {
                                    notes.visibility = View.GONE
                                    notes_view.visibility=View.GONE
                                }
                            } else {
                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.tag = "0"
                                txt_favorite.setText(R.string.favorite)
                                notes.visibility = View.GONE
                                notes_view.visibility=View.GONE
                            }

                            // These listeners capture this reply, so they keep acting on its
                            // isrequest and user_intrest_request until the next load replaces
                            // them. A request is possible only when both values are "0". Without
                            // an active plan, pay_dia is shown with "1", and the "pay_interest"
                            // flag in onResume can repeat the request later.
                            intrest.setOnClickListener {
                                if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                        0
                                    )?.user_intrest_request == "0"
                                ) {
                                    if (Mat_Match_List_New.get_fragments[0].plan_available == "1" || Mat_Match_List_New.get_fragments[0].livePlan == "1") {
                                        interest_fun()
                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }

                            line_intrest.setOnClickListener {
                                if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                        0
                                    )?.user_intrest_request == "0"
                                ) {
                                    if (Mat_Match_List_New.get_fragments[0].plan_available == "1" || Mat_Match_List_New.get_fragments[0].livePlan == "1") {
                                        interest_fun()
                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }


                            // Both "0" gives the empty star, tag "0" and the plain label.
                            // Otherwise the tag becomes "1", the label shows sent or received
                            // (received wins because it is set later), and a "3" or "2" on either
                            // side shows the declined or accepted bar. For example, isrequest "3"
                            // with user_intrest_request "0" shows int_deny and the declined label.
                            if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                    0
                                )?.user_intrest_request == "0"
                            ) {

                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                                txt_intrest.setText(R.string.interested)
                            } else {
                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"

                                if (response.body()?.get(0)?.isrequest == "1") {
                                    txt_intrest.setText(R.string.interest_sent)
                                }

                                if (response.body()?.get(0)?.user_intrest_request == "1") {
                                    txt_intrest.setText(R.string.interest_received)
                                }

                                if (response.body()?.get(0)?.isrequest == "3" || response.body()?.get(
                                        0
                                    )?.user_intrest_request == "3"
                                ) {
                                    intrest_msg.setText(R.string.int_deny)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    // setPadding takes pixels, so the message gets 3 px at the
                                    // sides and 20 px above and below.
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_decline)

                                } else if (response.body()?.get(0)?.isrequest == "2" || response.body()?.get(
                                        0
                                    )?.user_intrest_request == "2"
                                ) {
                                    intrest_msg.setText(R.string.int_accept)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_accept)
                                }
                            }

                            if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                    0
                                )?.user_intrest_request == "0"
                            ) {

                                line_bot_intrest.visibility = View.GONE

                            } else {
                                // This runs after the block above, so the request made to the
                                // viewer overrides it. For example, isrequest "2" with
                                // user_intrest_request "3" first shows the accepted bar and then
                                // the declined one. Value "1" shows the accept and deny buttons
                                // with int_sure.
                                when (response.body()?.get(0)?.user_intrest_request) {
                                    "1" -> {
                                        line_bot_intrest.visibility = View.VISIBLE
                                        line_int_accept.visibility = View.VISIBLE
                                        line_int_deny.visibility = View.VISIBLE
                                        intrest_msg.setText(R.string.int_sure)
                                    }

                                    "2" -> {
                                        line_bot_intrest.visibility = View.VISIBLE
                                        line_int_accept.visibility = View.GONE
                                        line_int_deny.visibility = View.GONE
                                        intrest_msg.setText(R.string.int_accept)
                                        txt_intrest.setText(R.string.interested_accept)
                                        intrest_msg.setPadding(3, 20, 3, 20)
                                    }

                                    "3" -> {
                                        line_bot_intrest.visibility = View.VISIBLE
                                        line_int_accept.visibility = View.GONE
                                        line_int_deny.visibility = View.GONE
                                        intrest_msg.setText(R.string.int_deny)
                                        txt_intrest.setText(R.string.interested_decline)
                                        intrest_msg.setPadding(3, 20, 3, 20)
                                    }
                                }
                            }

                            // Accepting sends "2" through photo_accept with the
                            // intrest_request_action action. The callback switches the bar to the
                            // accepted state and enables all four horoscope views, with no reload.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {

                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        profiles.get(pos).id!!,
                                        "2",
                                        object : CustomCallback {
                                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                intrest_msg.setText(R.string.int_accept)
                                                line_bot_intrest.visibility = View.VISIBLE
                                                line_int_accept.visibility = View.GONE
                                                line_int_deny.visibility = View.GONE
                                                intrest_msg.setPadding(3, 20, 3, 20)
                                                txt_intrest.setText(R.string.interested_accept)
                                                horo_download.isEnabled = true
                                                horo_view.isEnabled = true
                                                horo_back.isEnabled = true
                                                horo_front.isEnabled = true
                                            }

                                        })
                                } else {
                                    Toasty.normal(
                                        requireContext(),
                                        R.string.internet_toast,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            // Denying sends "3". The callback shows the declined bar and disables
                            // the four horoscope views, so they ignore clicks until the next load.
                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        profiles.get(pos).id!!,
                                        "3",
                                        object : CustomCallback {
                                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                intrest_msg.setText(R.string.int_deny)
                                                line_bot_intrest.visibility = View.VISIBLE
                                                line_int_accept.visibility = View.GONE
                                                line_int_deny.visibility = View.GONE
                                                intrest_msg.setPadding(3, 20, 3, 20)
                                                txt_intrest.setText(R.string.interested_decline)
                                                horo_download.isEnabled = false
                                                horo_view.isEnabled = false
                                                horo_back.isEnabled = false
                                                horo_front.isEnabled = false
                                            }

                                        })
                                } else {
                                    Toasty.normal(
                                        requireContext(),
                                        R.string.internet_toast,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }


                            // Both images are reset with resource 0 before any new one is set, so
                            // a previous profile's horoscope never stays visible.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                                // With two or more pieces, only the first two are shown. A masked
                                // contact shows a fixed drawable on both and offers horo_view,
                                // otherwise the real images load and horo_download is offered. For
                                // example, three pieces show two images, while download_image_main
                                // saves all three.
                                if (jathagam_List.size >= 2) {
                                    if (response.body()?.get(0)?.temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_back.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso
                                            .get()
                                            .load(jathagam_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)

                                        Picasso
                                            .get()
                                            .load(jathagam_List.get(1))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_back)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }

                                // With a single piece, the back image is hidden and the front
                                // follows the same masked or real rule.
                                if (jathagam_List.size == 1) {
                                    horo_back.visibility = View.GONE

                                    if (response.body()?.get(0)?.temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso
                                            .get()
                                            .load(jathagam_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)

                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                            }

                            // This button acts only while the contact is masked, and then leads
                            // into the payment check.
                            horo_view.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                            // Below Android 10 (API 29), the storage permission is checked first
                            // and there is no network check on that path. From Android 10 on, only
                            // the network is checked before down_jathagam.
                            horo_download.setOnClickListener {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    storagePermissionCheck()
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        down_jathagam()
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                    if (call_time == "1") {
                                        if (!pro_alter_mobile.text.toString().equals("")) {
                                            Mat_Utils.call_number(
                                                "" + (pro_mobile.text.toString() + "," + pro_alter_mobile.text),
                                                requireContext()
                                            )
                                        } else {
                                            Mat_Utils.call_number(
                                                "" + pro_mobile.text.toString(),
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // With a masked contact, the tap leads to the payment check. Otherwise
                            // the viewer opens over jathagam_List with via "ja" at index 0, and
                            // horo_back uses index 1, with the same contact extras as the profile
                            // picture.
                            horo_front.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 0)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra(
                                            "loadid",
                                            "" + profiles.get(pos).id
                                        )
                                        intent.putExtra("marital", "" + marri_status)
                                        intent.putExtra("mari_name", "" + pro_maritai_status.text)
                                        intent.putExtra("call_time", "" + call_time)
                                        intent.putExtra(
                                            "call_time_message",
                                            "" + call_time_message
                                        )
                                        intent.putExtra("mob", "" + mob1)
                                        intent.putExtra("mob_one", "" + mob2)
                                        intent.putExtra("tag", "" + pro_mobile.tag)
                                        intent.putExtra("show", "yes")

                                        if (pro_height.text.toString() != "") {
                                            intent.putExtra(
                                                "age",
                                                "" + pro_date_of_birth.text + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.text)
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast)
                                            .show()
                                    }
                                }
                            }

                            horo_back.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 1)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra(
                                            "loadid",
                                            "" + profiles.get(pos).id
                                        )
                                        intent.putExtra("marital", "" + marri_status)
                                        intent.putExtra("mari_name", "" + pro_maritai_status.text)
                                        intent.putExtra("call_time", "" + call_time)
                                        intent.putExtra(
                                            "call_time_message",
                                            "" + call_time_message
                                        )
                                        intent.putExtra("mob", "" + mob1)
                                        intent.putExtra("mob_one", "" + mob2)
                                        intent.putExtra("tag", "" + pro_mobile.tag)
                                        intent.putExtra("show", "yes")

                                        if (pro_height.text.toString() != "") {
                                            intent.putExtra(
                                                "age",
                                                "" + pro_date_of_birth.text + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.text)
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast)
                                            .show()
                                    }
                                }
                            }
                            // Reached only after all binding above, so content and app bar appear
                            // together once the screen is complete.
                            full_view.visibility = View.VISIBLE
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else {
                            // A "failed" status is final: its msg is shown without a retry card.
                            // Any other status, and a null body such as an HTTP error, offers
                            // retry. The app bar is shown again in all these cases, which keeps
                            // the toolbar and its back arrow on screen.
                            if (response.body() != null) {
                                if (response.body()?.get(0)?.status == "failed") {
                                    no_data.visibility = View.VISIBLE
                                    retry.visibility = View.GONE
                                    resend.text =
                                        response.body()?.get(0)?.msg
                                } else {
                                    no_data.visibility = View.VISIBLE
                                    retry.visibility = View.VISIBLE
                                }
                            } else {
                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.VISIBLE
                            }
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailure(
                        call: Call<List<Mat_Get_Fullview_Profile>>,
                        t: Throwable
                    ) {
                        // Network and parsing failures show the generic message with retry.
                        // requireActivity throws once detached, so the guard stops here in that
                        // case.
                        try {
                            requireActivity()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }

                        avLoadingIndicatorView.visibility = View.GONE
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline at call time: nothing is requested, and the panel shows the offline message
            // and image with retry.
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }
    }


    override fun onResume() {
        // Flags set by other screens ask this view to reload or to repeat a paid action
        if (sp.getString(requireContext(), "pay") == "yes") {
            // Each flag is cleared before it is acted on, so the action does not repeat on the
            // next resume. The dialog kept by dia_log is closed before reloading, because the
            // payment it asked for has been made.
            sp.putString(requireContext(), "pay", "")

            if (payment_dialog != null) {
                if (payment_dialog!!.isShowing) {
                    payment_dialog!!.dismiss()
                }
            }
            first_load()

        } else {
            if (sp.getString(requireContext(), "full_view_reload") == "yes") {
                sp.putString(requireContext(), "full_view_reload", "")
                first_load()
            }
        }
        // A pending paid interest is repeated through interest_fun, which acts only while
        // intrest's tag is "0".
        if (sp.getString(requireContext(), "pay_interest") == "yes") {
            interest_fun()
            sp.putString(requireContext(), "pay_interest", "")

        }
        if (sp.getString(requireContext(), "pay_photo") == "yes") {
            photo_req_fun()
            sp.putString(requireContext(), "pay_photo", "")
        }
        // Both "pay" and "photo_reload" set means first_load runs twice, and each run clears the
        // lists and restarts the request.
        if (sp.getString(requireContext(), "photo_reload") == "yes") {
            sp.putString(requireContext(), "photo_reload", "")
            first_load()
        }
        super.onResume()
    }

    /**
     * Each call with true schedules a fresh first_load, so the profile is reloaded every time this
     * fragment's menu becomes visible. Posting with a 1 ms delay runs the load on a later pass of
     * the calling thread's looper, after this call returns. The attached check skips it if the
     * fragment has gone by then. Looper.myLooper()!! requires the caller's thread to have a
     * looper.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            Handler(Looper.myLooper()!!).postDelayed(Runnable {
                if (activity != null && isAdded) {
                    first_load()
                }
            }, 1)
        }
    }

    /**
     * Runs the "check_payment" request and is the only path that reveals a masked contact:
     * confirm_dia, back_dia and the share result all end here. The four contact views are made
     * unclickable until a reply with a body or a failure arrives. value "call" asks for an
     * immediate dial when the check passes without a payment link.
     */
    internal fun delete_account(value: String) {
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false
        var map: MutableMap<String, String> = HashMap();
        map["action"] = "check_payment"
        map["loadid"] = "" + profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")
        // already_shared is sent only once after a completed share, then the flag resets to 0.
        if (already_share == 1) {
            map["already_shared"] = "1"
            already_share = 0
        }
        val retrofit = Mat_ServerInstance.serverInstance
        val detailsApi = retrofit!!.create(Get_Details_Api::class.java)
        val getDetails = detailsApi.getPayment(
            16, Mat_Utils.lang_code, sp.getString(
                requireContext(), "v_code"
            ), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map
        )
        (getDetails as Call<Any?>).enqueue(object : retrofit2.Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // A reply after the fragment has left is ignored.
                if (!isAdded) return
                if (response.body() != null) {
                    mobile_show.isClickable = true
                    horo_back.isClickable = true
                    horo_front.isClickable = true
                    email_show.isClickable = true
                    // The body is cast to a list of Mat_Get_Payment_Details and only its first
                    // item is read. "success" with an empty paylink means access is granted: the
                    // profile reloads, textmsg is shown, and for "call" the stored numbers are
                    // dialled when call_time is "1".
                    if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status.equals("success")) {
                        if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals("")) {

                            first_load()
                            Toast.makeText(
                                requireContext(),

                                " " + (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg,
                                Toast.LENGTH_SHORT
                            ).show()
                            /*call*/
                            if (value.equals("call")) {

                                if (call_time == "1") {
                                    if (mob2 == "") {
                                        Mat_Utils.call_number(mob1, requireContext())
                                    } else {
                                        Mat_Utils.call_number(mob1 + "," + mob2, requireContext())
                                    }
                                } else {
                                    pay_dia_log(call_time_message)
                                }
                            }

                        } else if (!(response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals(
                                "requested"
                            ) && !(response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals(
                                "Denied"
                            )
                        ) {
                            if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals(
                                    "request_phone_number"
                                )
                            ) {
                                val dialog = AlertDialog.Builder(
                                    requireContext()
                                )
                                dialog.setTitle(R.string.app_name_tamil)
                                dialog.setMessage((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg).setPositiveButton(
                                    resources.getString(R.string.no)
                                ) { _: DialogInterface?, _: Int -> }.setNegativeButton(
                                    resources.getString(R.string.yes)
                                ) { dialogInterface: DialogInterface?, i: Int ->
                                    Mat_Utils.fav_interest(requireContext(), "request", "rid",
                                        "" + profiles[pos].id, "", object : CustomCallback {
                                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                if (value[0].status == "success") {
                                                    first_load()
                                                } else {
                                                    Toasty.normal(requireContext(), R.string.some_think).show()
                                                }
                                            }
                                        })
                                }
                                dialog.create().show()
                            } else {
                                if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink!!.contains(
                                        (Mat_Utils.payment_URL + "tc_max_perday_limit.php?")
                                    )
                                ) {
                                    val intent1 = Intent(
                                        requireContext(),
                                        Mat_Payment_Activity::class.java
                                    )
                                    intent1.putExtra("link", (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink)
                                    startActivity(intent1)
                                } else {
                                    Mat_Utils.pay_dia_one(
                                        requireContext(), (
                                                response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink
                                    )
                                }
                            }
                        } else {
                            // "requested" and "Denied" carry no action, so only textmsg is shown.
                            msg_dia(
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg
                            )
                        }
                    } else {
                        // Without "success", "claim_offer" opens the claim dialog with button_url,
                        // and "whatsapp_share" opens the share dialog with share_message as the
                        // text. Other statuses show nothing beyond making the views clickable
                        // again.
                        if (((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status == "claim_offer")) {
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg,
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.button_name
                                , (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.button_url!!, "claim_plan"
                            )
                        } else if (((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status == "whatsapp_share")) {
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.textmsg,
                                (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.button_name
                                , (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.share_message!!, "share"
                            )
                        }
                    }
                }
            }

            // A failure makes the four views clickable again and shows the generic toast. A
            // detached fragment returns early instead.
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                try {
                    requireContext()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Shows a progress dialog and makes horo_download unclickable, then sends "jathagam_download"
     * for the viewed profile. "success" with an empty paylink saves every horoscope piece, and a
     * non-empty paylink opens that link in Mat_Payment_Activity. Other statuses only make the
     * button clickable again.
     */
    private fun down_jathagam() {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        horo_download.isClickable = false
        val map: MutableMap<String, String> = HashMap()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")
        val retrofit = Mat_ServerInstance.serverInstance
        val detailsApi = retrofit!!.create(Get_Details_Api::class.java)
        val getDetails = detailsApi.getPayment(
            16, Mat_Utils.lang_code, sp.getString(
                requireContext(), "v_code"
            ), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map
        )
        (getDetails as Call<Any?>).enqueue(object : retrofit2.Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.status.equals("success")) {
                        horo_download.isClickable = true
                        if ((response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink.equals("")) {
                            download_image_main()
                        } else {
                            val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                            intent.putExtra("link", (response.body() as List<Mat_Get_Payment_Details?>)[0]!!.paylink)
                            startActivity(intent)
                        }
                    } else {
                        horo_download.isClickable = true
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                try {
                    requireContext()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                Mat_Utils.progressDismiss()

                horo_download.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * The menu is cleared first so that items already present do not stack with this fragment's
     * menu on each call.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_dont_show -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext()))
                    dontshow()
                else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
            R.id.action_block -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext()))
                    block()
                else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
            R.id.action_report -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                    val i = Intent(requireContext(), Mat_Report_Profile::class.java)
                    i.putExtra("id", "" + profiles[pos].id)
                    i.putExtra("name", "" + profiles[pos].viewName)
                    i.putExtra("pro_id", "" + pro_profile_id.text)
                    startActivity(i)
                }else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
            // Opens the FAQ address with the stored mat_lang appended as langID, through
            // loadUrlInWebViewprivacy.
            R.id.action_report1 -> {
                if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                    Mat_Utils!!.loadUrlInWebViewprivacy(
                        Mat_Utils.URL_FQA + "langID=" + sp!!.getString(
                            requireContext(),
                            "mat_lang"
                        ), requireContext()
                    )
                }
                else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
            // Same contact rule as the on-screen call buttons. The masked tag leads to the payment
            // check, picked by the marital id kept in pro_maritai_status's tag, and a visible
            // number is dialled only with call_time "1".
            R.id.action_block1 -> {
                if(pro_mobile!!.tag.toString() == "Show") {
                    if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                        if (pro_maritai_status!!.tag == "1")
                            confirm_dia("")
                        else
                            back_dia("")
                    }else
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }else{
                    val s = mobile_show!!.text.toString()
                    if (s == "CALL" || s == "அழைக்க" || s == "కాల్ చేయండి") {
                        // Calling is allowed only when call_time returns "1". Any other value
                        // shows the payment dialog with the matching message.
                        if(call_time == "1") {
                            if(pro_alter_mobile!!.text.toString() == "")
                                Mat_Utils!!.call_number(pro_mobile!!.text.toString(),requireContext())
                            else
                                Mat_Utils!!.call_number("" + pro_mobile!!.text+","+pro_alter_mobile!!.text,requireContext())
                        }else{
                            pay_dia_log(call_time_message)
                        }
                    }
                }
            }

        }
        // Every item is reported as handled, including ids not listed above, so no other handler
        // sees them.
        return true
    }

    /**
     * Confirmation dialog with the close icon hidden. Ok closes it before sending
     * "dont_show_profile" with the profile id as hideid. Only a "success" reply gives feedback, a
     * success toast with the server's message.
     */
    fun dontshow() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val txt_msg = dialog.findViewById(R.id.message) as TextView
        val continu = dialog.findViewById(R.id.buttonContinue) as TextView
        val canceled = dialog.findViewById(R.id.buttonedit_one) as TextView
        val close_icon = dialog.findViewById(R.id.close_icon) as ImageView
        (dialog.findViewById(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        close_icon.visibility = View.GONE
        continu.text = "Ok"
        canceled.text = resources.getString(R.string.cancel)
        txt_msg.text = resources.getString(R.string.dont_msg)
        canceled.setOnClickListener { dialog.dismiss() }
        continu.setOnClickListener {
            dialog.dismiss()
            Mat_Utils!!.fav_interest(requireContext(), "dont_show_profile", "hideid",
                profiles[pos].id!!,"",object : CustomCallback{
                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                        if (value[0].status == "success") {
                            Toasty.success(requireContext(), "" + value[0].message).show()
                        }
                    }
                })
        }
        dialog.show()
    }

    /**
     * Same dialog and flow as dontshow, but the button reads Block and the call sends
     * "hide_profile".
     */
    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)

        val txt_msg = dialog.findViewById(R.id.message) as TextView
        val continu = dialog.findViewById(R.id.buttonContinue) as TextView
        val canceled = dialog.findViewById(R.id.buttonedit_one) as TextView
        val close_icon = dialog.findViewById(R.id.close_icon) as ImageView
        (dialog.findViewById(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        close_icon.visibility = View.GONE
        continu.text = "Block"
        canceled.text = resources.getString(R.string.cancel)
        txt_msg.text = resources.getString(R.string.block_msg)
        canceled.setOnClickListener { dialog.dismiss() }
        continu.setOnClickListener {
            dialog.dismiss()
            Mat_Utils!!.fav_interest(requireContext(), "hide_profile", "hideid", profiles[pos].id!!,"",object :
                CustomCallback{
                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                    if (value[0].status == "success") {
                        Toasty.success(requireContext(), "" + value[0].message).show()
                    }
                }
            })
        }
        dialog.show()
    }

    /**
     * Asks whether to add a note. Yes opens the note editor in fav, and No does nothing.
     */
    fun main_fav(id: String?) {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.app_name_tamil)
        alert.setMessage(R.string.add_fav_note)
        alert.setPositiveButton(resources.getString(R.string.no), { dialog, whichButton ->
        })
        alert.setNegativeButton(resources.getString(R.string.yes)   , { dialog, whichButton ->
            fav(id)
        })
        alert.create().show()
    }

    /**
     * Note editor for a favourite. A blank note is rejected. A non-blank one is sent as "favorite"
     * with fid set to id and passes through notesCallback. On "success" or "already fav", the note
     * is stored locally and in the list entry, the notes row is shown and the editor closes.
     */
    fun fav(id : String?) {
        val dialog : Dialog

        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.mat_fav_notes)
        dialog.setCanceledOnTouchOutside(false)
        val continu = dialog.findViewById(R.id.buttonContinue) as TextView
        val canceled = dialog.findViewById(R.id.buttonedit_one) as TextView
        val edt_about = dialog.findViewById(R.id.edt_about) as TextInputEditText
        edt_about!!.setHint(R.string.write_note)
        canceled.setOnClickListener { dialog.dismiss() }
        continu.setOnClickListener {
            if (edt_about.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if(Mat_Utils!!.isNetworkAvailable(requireContext())) {
                    Mat_Utils!!.fav_interest(requireContext(), "favorite", "fid", id!!, edt_about.text.toString(), notesCallback(edt_about, dialog, object : CustomCallback{
                        override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                            // A note on an existing favourite is answered "already fav".
                            if (value[0].status == "success" || value[0].status == "already fav") {
                                note_message = edt_about.text.toString()
                                notes.visibility = View.VISIBLE
                                notes_view.visibility = View.VISIBLE
                                (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).favNotes = note_message
                                Toasty.success(requireContext(), "" + value[0].message).show()
                                dialog.dismiss()
                            }
                        }
                    }))
                }else
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            } else {
                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    /**
     * Works out the compatibility score with no server call. It reads the viewer's own gender and
     * rasi and star ids from the local profile tables, maps those ids to names, pairs them with
     * the viewed profile's rasi and star, looks up both pair ids, and reads the porutham row for
     * the pair. A failed lookup at any step hides matching_lay.
     */
    fun porutham_check(rasis: String, stars: String) {
        try {
            requireContext()
        } catch (e: Exception) {
            return
        }
        var count: Int
        // Only the first matching row counts. With no row, gender_id stays empty, and the query
        // below becomes null.
        val cursor = mydatabase.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var gender_id = ""
        count = cursor.count
        if (count != 0) {
            cursor.moveToFirst()
            gender_id = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        }
        cursor.close()
        val cursor2 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var rasi_id = ""
        var nict_id = ""
        count = cursor2.count
        if (count != 0) {
            cursor2.moveToFirst()
            rasi_id = cursor2.getString(cursor2.getColumnIndexOrThrow("rasi_id"))
            nict_id = cursor2.getString(cursor2.getColumnIndexOrThrow("natchathiram_id"))
        }
        cursor2.close()
        var rsi_id = ""
        var star = ""
        // sqlEscapeString wraps the value in single quotes and doubles any quote inside it. For
        // example, 4 becomes '4'. The name is read from the tamil column.
        val cursor4 = db.getQry(
            "SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString(rasi_id) + " "
        )!!
        count = cursor4.count
        if (count != 0) {
            cursor4.moveToFirst()
            rsi_id = cursor4.getString(cursor4.getColumnIndexOrThrow("tamil"))
        }
        val cursor5 = db.getQry(
            "SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString(nict_id) + " "
        )!!
        count = cursor5.count
        if (count != 0) {
            cursor5.moveToFirst()
            star = cursor5.getString(cursor5.getColumnIndexOrThrow("tamil"))
        }
        // All four names must be longer than one character after trimming. For example, an empty
        // own star hides the row without any query.
        if (rasis.trim { it <= ' ' }.length > 1 && rsi_id.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && star.trim { it <= ' ' }
                .length > 1
        ) {
            matching_lay.visibility = LinearLayout.VISIBLE
            // The viewed profile's text must contain " - ", because only the part after it is
            // matched. For example, "A - B" gives "B".
            val his = rasis.split(" - ".toRegex()).toTypedArray()
            var pt_rasi = his[1]
            val his_st = stars.split(" - ".toRegex()).toTypedArray()
            var pt_star = his_st[1]
            var query: String? = ""
            // gender_id "1" puts the viewed profile in p and the viewer in p1, and "2" swaps them,
            // so the order of the pair in uid depends on the viewer's gender. Any other gender
            // gives no query.
            query = if (gender_id == "1") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p.star = " + DatabaseUtils.sqlEscapeString(pt_star) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(star)
            } else if (gender_id == "2") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p.star = " + DatabaseUtils.sqlEscapeString(star) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(pt_star)
            } else {
                null
            }
            if (query != null) {
                val cursor1 = db.getQry(query)
                if (cursor1 != null && cursor1.count != 0) {
                    cursor1.moveToFirst()
                    val id1 = cursor1.getString(cursor1.getColumnIndexOrThrow("id1"))
                    val id2 = cursor1.getString(cursor1.getColumnIndexOrThrow("id2"))
                    // The two pair ids are joined with a dot, so id1 "3" and id2 "27" give "3.27",
                    // the key of the porutham table.
                    val uid = "$id1.$id2"
                    val cursor3 = db.getQry(
                        "select  mark,title from porutham where nid = " + DatabaseUtils.sqlEscapeString(uid)
                    )!!
                    count = cursor3.count
                    if (count != 0) {
                        cursor3.moveToFirst()
                        // Column 1 is title, the second selected column. Each character must be a
                        // digit, since toInt throws otherwise. For example, "110101" sums to 4,
                        // and the row shows "4/12".
                        val show__mar = "" + cursor3.getString(1)
                        var int_count = 0
                        var i = 0
                        val len = show__mar.length
                        // The title column holds one digit per porutham; their sum is the score out of 12
                        while (i < len) {
                            int_count += show__mar[i].toString().toInt()
                            i++
                        }
                        pro_matching.text = "$int_count/12"
                    }
                } else {
                    matching_lay.visibility = LinearLayout.GONE
                }
            } else {
                matching_lay.visibility = LinearLayout.GONE
            }
        } else {
            matching_lay.visibility = LinearLayout.GONE
        }
    }

    /**
     * Same flow as porutham_check, using the telugu columns of rasi, star and rasi_star. The
     * porutham_telugu table's value is shown as stored, with no summing.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {
        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var count: Int
        val cursor = mydatabase.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var gender_id = ""
        count = cursor.count
        if (count != 0) {
            cursor.moveToFirst()
            gender_id = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        }
        cursor.close()
        val cursor2 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var rasi_id = ""
        var nict_id = ""
        count = cursor2.count
        if (count != 0) {
            cursor2.moveToFirst()
            rasi_id = cursor2.getString(cursor2.getColumnIndexOrThrow("rasi_id"))
            nict_id = cursor2.getString(cursor2.getColumnIndexOrThrow("natchathiram_id"))
        }
        cursor2.close()
        var rsi_id = ""
        var star = ""
        val cursor4 = db.getQry(
            "SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString(rasi_id) + " "
        )!!
        count = cursor4.count
        if (count != 0) {
            cursor4.moveToFirst()
            rsi_id = cursor4.getString(cursor4.getColumnIndexOrThrow("telugu"))
        }
        val cursor5 = db.getQry(
            "SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString(nict_id) + " "
        )!!
        count = cursor5.count
        if (count != 0) {
            cursor5.moveToFirst()
            star = cursor5.getString(cursor5.getColumnIndexOrThrow("telugu"))
        }
        if (rasis!!.trim { it <= ' ' }.length > 1 && rsi_id.trim { it <= ' ' }.length > 1 && stars!!.trim { it <= ' ' }.length > 1 && star.trim { it <= ' ' }
                .length > 1
        ) {
            matching_lay.visibility = LinearLayout.VISIBLE
            // Split on the plain string " - ", which gives the same pieces as the regex form used
            // in the Tamil check.
            val his = rasis.split(" - ").toTypedArray()
            var pt_rasi = his[1]
            val his_st = stars.split(" - ").toTypedArray()
            var pt_star = his_st[1]
            var query: String? = ""
            query = if (gender_id == "1") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(pt_star) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(star)
            } else if (gender_id == "2") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(star) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(pt_star)
            } else {
                null
            }
            if (query != null) {
                val cursor1 = db.getQry(query)
                if (cursor1 != null && cursor1.count != 0) {
                    cursor1.moveToFirst()
                    val id1 = cursor1.getString(cursor1.getColumnIndexOrThrow("id1"))
                    val id2 = cursor1.getString(cursor1.getColumnIndexOrThrow("id2"))
                    val uid = "$id1.$id2"
                    val cursor3 = db.getQry(
                        "select value from porutham_telugu where nid = " + DatabaseUtils.sqlEscapeString(uid)
                    )!!
                    count = cursor3.count
                    if (count != 0) {
                        cursor3.moveToFirst()
                        val show__mar = "" + cursor3.getString(cursor3.getColumnIndexOrThrow("value"))
                        pro_matching.text = show__mar
                    }
                } else {
                    matching_lay.visibility = LinearLayout.GONE
                }
            } else {
                matching_lay.visibility = LinearLayout.GONE
            }
        } else {
            matching_lay.visibility = LinearLayout.GONE
        }
    }

    /**
     * Non-cancelable notice for "photo_not_verified". card_edit finishes the host activity, and
     * Continue dials the customerCare number of the first get_fragments entry, leaving the dialog
     * open.
     */
    fun dia_log_photo_not(msg: String) {
        val dialog1 = Dialog(
            requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )

        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(false)
        dialog1.setContentView(R.layout.mat_in_active)

        val message_one = dialog1.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog1.findViewById<TextView>(R.id.buttonContinue)
        val note_title = dialog1.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog1.findViewById<CardView>(R.id.card_edit)

        note_title.text = resources.getString(R.string.alert)
        message_one.text = msg
        card_edit.setOnClickListener {
            requireActivity().finish()
        }
        buttonContinue.setOnClickListener {
            Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!,requireContext())
        }



        dialog1.show()
    }

    /**
     * Non-cancelable prompt for "upload_photo", with the layout's image hidden. The edit button
     * finishes the host. Continue sets the "upload_photo" flag and opens registration at page 3
     * with full_view "no" and an empty load_data.
     */
    fun dia_log_photo(msg: String) {
        val dialog1 = Dialog(
            requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )

        dialog1.setContentView(R.layout.mat_female_random)
        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(false)
        val buttonContinue = dialog1.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = dialog1.findViewById<TextView>(R.id.buttonedit_one)
        val image_randon = dialog1.findViewById<ImageView>(R.id.img_view)

        val message_one = dialog1.findViewById<TextView>(R.id.message)
        buttonedit_one.setOnClickListener {
            requireActivity().finish()
        }
        image_randon.visibility = View.GONE
        message_one.text = msg
        buttonContinue.setOnClickListener {
            sp.putString(requireContext(),"upload_photo", "yes")

            val i5 = Intent(requireContext(), Mat_Registration_New::class.java)
            i5.putExtra("via", "edit_ok")
            i5.putExtra("edit", "yes")
            i5.putExtra("page", 3)
            i5.putExtra("full_view", "no")
            i5.putExtra("load_data", "")
            startActivity(i5)
        }
        dialog1.show()
    }

    /**
     * Non-cancelable prompt for the "payment" status, kept in payment_dialog so onResume can close
     * it after a purchase. Close finishes the host activity. Choose plan opens the plan page under
     * payment_URL with the user id, app source, v_code and language as query parameters.
     */
    fun dia_log(msg: String?) {
        payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog!!.setContentView(R.layout.mat_in_active)
        payment_dialog!!.setCanceledOnTouchOutside(false)
        payment_dialog!!.setCancelable(false)
        val message = payment_dialog!!.findViewById<TextView>(R.id.message)
        val buttonContinue = payment_dialog!!.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit = payment_dialog!!.findViewById<TextView>(R.id.buttonedit_one)
        buttonedit.setOnClickListener {
            requireActivity().finish()
        }
        buttonedit.setText(R.string.close)
        buttonContinue.setText(R.string.choose_plan)
        message.text = msg
        buttonContinue.setOnClickListener {
            if (isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                intent.putExtra("link", payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") + "&app_via=" + getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1" + "&loadid=0&v_code=" + sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2")
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        payment_dialog!!.show()
    }

    /**
     * Information-only dialog: card_edit is hidden and OK only closes it. The dialog is local and
     * never reaches the payment_dialog field.
     */
    fun pay_dia_log(msg: String?) {
        val payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val message = payment_dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_text = payment_dialog.findViewById<TextView>(R.id.note_title)
        payment_dialog.findViewById<CardView>(R.id.card_edit).visibility = View.GONE
        title_text.text = resources.getString(R.string.alert)
        buttonContinue.text = resources.getString(R.string.ok)
        message.text = msg
        buttonContinue.setOnClickListener {
            payment_dialog.dismiss()
        }
        payment_dialog.show()
    }

    /**
     * Acts only while intrest's tag is "0". Both interest views are made unclickable, then Yes
     * sends "request" with the profile id as rid. The dismiss listener also runs after either
     * button, because AlertDialog closes on a press, so both views become clickable again as soon
     * as the dialog goes away.
     */
    fun interest_fun() {
        if (isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            if (intrest.tag == "0") {
                if (isNetworkAvailable(requireContext())) {

                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setTitle(resources.getString(R.string.please_con))
                    dialog.setMessage(resources.getString(R.string.interest_msg))
                    dialog.setNegativeButton(R.string.yes) { dialog2, which ->
                        fav_interest(requireContext(), "request", "rid", profiles[pos].id!!, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {

                                intrest.isClickable = true
                                line_intrest.isClickable = true

                                // On success the tag changes to "1", so a later call takes no action.
                                if (value[0].status == "success") {
                                    intrest.tag = "1"
                                    intrest.text = resources.getString(R.string.interested)
                                } else {
                                    // On failure the reply's message is shown.
                                    msg_dia(value[0].message)
                                }
                            }
                        })
                    }

                    dialog.setPositiveButton(R.string.no) { dialog, which ->
                        intrest.isClickable = true
                        line_intrest.isClickable = true
                    }

                    dialog.setOnDismissListener {
                        intrest.isClickable = true
                        line_intrest.isClickable = true
                    }
                    dialog.create().show()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs down_jathagam at once when the write permission is already granted. Otherwise it
     * explains first, using the counter "first_time_permission_call": at 0 OK asks the system and
     * sets the counter to 1. After that, OK opens the app settings page when no rationale may be
     * shown, or asks again when one may.
     */
    fun storagePermissionCheck() {

        val permission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {

            val alertBuilder = android.app.AlertDialog.Builder(requireActivity())
            alertBuilder.setMessage(resources.getString(R.string.download_image))
            // After the first request, with no rationale allowed, the message switches to
            // enable_settings, matching the settings route the OK button takes in that state.
            if (sp.getInt(
                    requireActivity(),
                    "first_time_permission_call"
                ) == 1
            ) if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) alertBuilder.setMessage(resources.getString(R.string.enable_settings))
            alertBuilder.setPositiveButton(R.string.ok) { dialog, which ->
                if (sp.getInt(
                        requireActivity(),
                        "first_time_permission_call"
                    ) == 0
                ) {
                    mPermissionResult.launch(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    sp.putInt(requireActivity(), "first_time_permission_call", 1)
                } else {
                    val permission2 = ContextCompat.checkSelfPermission(
                        // Context, permission
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );

                    if (permission2 != PackageManager.PERMISSION_GRANTED) {

                        val b: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                            // Activity, Permission
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        );

                        if (!b) {
                            // The settings intent targets this package's details page through a
                            // "package:" URI, runs in a new task and stays out of history and
                            // recents.
                            val intent = Intent();
                            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.data = Uri.parse("package:" + requireActivity().packageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        } else {
                            mPermissionResult.launch(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }
                    } else {
                        down_jathagam()
                    }
                }
            }
            alertBuilder.setNegativeButton(R.string.cancel_one) { dialog, which ->
                dialog.dismiss()
            }
            val alert = alertBuilder.create()
            alert.show()
        } else
            down_jathagam()
    }

    /**
     * Saves each horoscope piece under the displayed name plus its index, so two pieces give
     * "<name>_0" and "<name>_1".
     */
    private fun download_image_main() {
        for (in_list in 0 until jathagam_List.size) {
            download_image(
                jathagam_List[in_list],
                pro_name.text.toString() + "_" + in_list, requireActivity()
            )
        }
    }

    /**
     * Both back_dia and confirm_dia forward the same value to delete_account, so the
     * marital-status choice made by the callers leads to the same request.
     */
    fun back_dia(value: String) {
        delete_account(value)
    }

    /**
     * Plain message with an OK button that only closes it.
     */
    fun msg_dia(msg: String?) {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.app_name_tamil)
        alert.setMessage(msg)
        alert.setPositiveButton(resources.getString(R.string.ok)) { dialog, which -> }
        val alertDialog = alert.create()
        alertDialog.show()
    }

    /**
     * show picks both the label and the action. "claim_plan" claims through freePlanClaim when
     * button_url is not empty and just closes otherwise. "no" closes. "share" sends button_url as
     * text to the com.whatsapp package, or else com.whatsapp.w4b, through mLauncher, so init sees
     * the result. Any other value opens the plan page.
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String, show: String) {
        val payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val message = payment_dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_text = payment_dialog.findViewById<TextView>(R.id.note_title)
        payment_dialog.findViewById<CardView>(R.id.card_edit).visibility = View.GONE

        title_text.text = resources.getString(R.string.alert)
        when (show) {
            "claim_plan" -> {
                buttonContinue.text = button_name
            }
            "no" -> {
                buttonContinue.text = resources.getString(R.string.ok)
            }
            "share" -> {
                buttonContinue.text = "SHARE NOW"
            }
            else -> {
                buttonContinue.setText(R.string.choose_plan)
            }
        }
        message.text = msg
        buttonContinue.setOnClickListener {
            when (show) {
                "claim_plan" -> {
                    if (button_url != "") {
                        freePlanClaim(requireContext(), button_url, offerCallback(payment_dialog))
                    } else {
                        payment_dialog.dismiss()
                    }
                }
                "no" -> {
                    payment_dialog.dismiss()
                }
                "share" -> {
                    payment_dialog.dismiss()

                    if (appInstalledOrNot(requireContext(), "com.whatsapp")) {
                        val sendIntent: Intent? = Intent();
                        sendIntent?.action = Intent.ACTION_SEND;
                        sendIntent?.setPackage("com.whatsapp");
                        sendIntent?.type = "text/*";
                        sendIntent?.putExtra(
                            Intent.EXTRA_SUBJECT,
                            requireContext().resources.getString(R.string.app_name_tamil_one)
                        );
                        sendIntent?.putExtra(Intent.EXTRA_TEXT, button_url);
                        mLauncher.launch(sendIntent);

                    } else if (appInstalledOrNot(requireContext(), "com.whatsapp.w4b")) {

                        val sendIntent: Intent? = Intent();
                        sendIntent?.action = Intent.ACTION_SEND;
                        sendIntent?.setPackage("com.whatsapp.w4b");
                        sendIntent?.type = "text/*";
                        sendIntent?.putExtra(
                            Intent.EXTRA_SUBJECT,
                            requireContext().resources.getString(R.string.app_name_tamil_one)
                        );
                        sendIntent?.putExtra(Intent.EXTRA_TEXT, button_url);
                        mLauncher.launch(sendIntent);

                    } else {
                        // With neither package installed, pay_dia_whatsapp is shown and nothing is
                        // shared.
                        pay_dia_whatsapp(requireContext())
                    }
                }
                else -> {

                    if (isNetworkAvailable(requireContext())) {

                        payment_dialog.dismiss()

                        val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                        // Same plan link as dia_log, with the extra "what" set to "0".
                        intent.putExtra("what", "0")
                        intent.putExtra("link", payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") + "&app_via=" + getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1" + "&loadid=0&v_code=" + sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2")
                        startActivity(intent)
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        payment_dialog.show()
    }

    /**
     * Shows a progress dialog, then requests url through getClaimOffer on the shared server
     * instance. The reply goes to ClaimOfferCallback, built with the given callback and context,
     * which gets the offer dialog through offerCallback.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {

        showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)

        val mat_serverInstance = Mat_ServerInstance.getServerInstance()
        var get_details = mat_serverInstance!!.create(Get_Details_Api::class.java)

        get_details.getClaimOffer(url!!).enqueue(ClaimOfferCallback(customCallback, context))
    }

    /**
     * Same as back_dia: it only forwards value to delete_account.
     */
    fun confirm_dia(value: String) {
        delete_account(value)
    }
}
