/*
 * Shows one matched profile in full. pos, stored by newInstance and read in onCreate, indexes
 * Mat_Matched_profile.get_match_profiles. onCreateView only binds views and the listeners that
 * need no data; first_load fetches GetFullView_v1 when setMenuVisibility(true), retry, an onResume
 * flag or a check_payment reply calls it. On an accepted status, first_load fills the rows, hides
 * empty rows and sections, and wires listeners that keep that response. Actions on a tagged number
 * reach delete_account through confirm_dia or back_dia, and the reply picks a payment, share,
 * claim or reload path. porutham_check and porutham_check_telugu score the match from local SQLite
 * tables.
 */
package brinoria.matrimony_lib.Fragments

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.util.ArrayList
import jp.wasabeef.picasso.transformations.BlurTransformation
import kotlin.math.abs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/**
 * Shows one matched profile in full. Most views are lateinit and throw
 * UninitializedPropertyAccessException if read before they are assigned, so touch them only after
 * the view has been bound.
 */
// View references, lookup lists and simple state of the match full view screen,
// each exposed through a property.
// Fragment that displays a member's full profile view.
// It holds the view references, text values and launcher state used by the screen's layout and actions.
// Fragment that shows one matched profile in full.
/**
 * Full-screen view of one matched profile; `pos` indexes the shared
 * Mat_Matched_profile.get_match_profiles list, so that list must still hold that entry whenever a
 * request below is built.
 */
// Menu handling and the dialogs for hiding, blocking, favouriting,
// reporting and calling a matched profile.
class Mat_Match_full_view_fragment : Fragment() {
    /**
     * Index into Mat_Matched_profile.get_match_profiles. onCreate replaces the default 0 with the
     * "pos" argument. Every request, the report screen, the gallery extras and the collapsed title
     * read the entry at this index, so that shared list must keep the same entry at this position
     * while this fragment is alive.
     */
    var pos = 0
    private lateinit var txt_horo: TextView
    lateinit var toolbar: Toolbar
    /**
     * Preference helper. It is read for user_id, v_code, mat_lang, what_lang and
     * share_profile_text, and for the one-shot flags that onResume checks and clears.
     */
    lateinit var sp: Mat_SharedPreference
    private lateinit var mobile_show: TextView
    private lateinit var matching_show: TextView
    private lateinit var email_show: TextView
    /**
     * Helper whose getQry runs the rasi, star, rasi_star and porutham lookups in the two porutham
     * checks. The viewing user's own rows come from mydatabase instead.
     */
    lateinit var db: Matching_DataBaseHelper
    /**
     * Holds only the dialog that dia_log builds, so onResume can dismiss it once the "pay" flag
     * comes back as "yes". pay_dia_log and pay_dia_log_offer declare a local variable of the same
     * name and leave this field unchanged.
     */
    var payment_dialog: Dialog? = null
    private lateinit var available_count: TextView
    lateinit var full_view_image: RelativeLayout
    lateinit var titile: TextView
    lateinit var full_view: LinearLayout
    /**
     * Section containers. first_load hides each one when every row it tests is hidden, and shows
     * it otherwise.
     */
    lateinit var basic_information_layout: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout

    lateinit var profile_image: ImageView
    lateinit var main_horo: LinearLayout
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    private lateinit var lock_img: TextView
    private lateinit var main_name: TextView
    private lateinit var sibling: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_rasi: TextView
    lateinit var txt_intrest: TextView
    lateinit var txt_favorite: TextView
    private lateinit var pro_name: TextView
    lateinit var last_login: TextView
    /**
     * Heart icon. first_load sets its tag to "1" or "0" from isfavorite, and the tag decides
     * whether a tap removes or adds the favourite.
     */
    lateinit var fav: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_child_details: TextView
    /**
     * Shows temmobile when the response has one, else mobile1. Its tag, "Show" or "", decides
     * whether contact actions go through the payment check or dial straight away.
     */
    private lateinit var pro_mobile: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_profile_id: TextView
    /**
     * One row per profile field. first_load hides a row when its field comes back empty and, for
     * most rows, shows it otherwise.
     */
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
     * Photo URLs split on commas from verifiedPhoto. first_load clears the list before each
     * request and again before filling it. The first entry feeds profile_image in the fallback
     * branch, and the whole list goes to Mat_Image_show as its toString text.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var no_data: LinearLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var retry: CardView
    lateinit var full_dosham: LinearLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    lateinit var app_bar : AppBarLayout
    lateinit var action_call_btn: TextView
    lateinit var resend: TextView
    lateinit var resend_img: ImageView
    lateinit var relay_premium: LinearLayout
    lateinit var horo_view: TextView
    lateinit var horo_download: TextView
    /**
     * first_load sets its text and its tag. The text decides what a tap does in onCreateView, and
     * the tag holds the loaded profile's id.
     */
    lateinit var photo_req_btn: TextView
    lateinit var notes: LinearLayout
    lateinit var notes_view: View

    /**
     * Sibling rows, in order: married brothers, unmarried brothers, married sisters, unmarried
     * sisters. Each one hides when its count is empty.
     */
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout

    /**
     * lastLoginTime of the loaded profile as text. The app bar listener checks isInitialized
     * because the bar can collapse before the first response has set this value.
     */
    lateinit var last_log: String
    /**
     * call_timing of the loaded profile. Only "1" lets the call and share actions dial or share;
     * any other value shows call_time_message through pay_dia_log instead.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String
    /**
     * marital_status_id as text, forwarded to Mat_Image_show under the "marital" key.
     */
    lateinit var marri_status: String

    lateinit var mydatabase: SQLiteDatabase
    /**
     * Star icon. first_load sets its tag to "0" or "1", and interest_fun sends a request only
     * while the tag is "0".
     */
    lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var text_calculate: TextView
    lateinit var asset_net_worth: TextView
    lateinit var line_asset_net_worth: LinearLayout
    /**
     * Horoscope image URLs split on commas from jathakamProof. The list size picks whether one or
     * two horoscope images show. download_image_main saves every entry, so a third entry is saved
     * but not displayed.
     */
    lateinit var jathagam_List: ArrayList<String>

    /**
     * mLauncher sets this to 1 after a share returns RESULT_OK. delete_account sends
     * already_shared=1 and resets the field to 0 in the same call, so only the next check_payment
     * request carries the flag.
     */
    private var already_share = 0
    /**
     * mobile1 of the loaded profile. After a successful check_payment of type "call",
     * delete_account dials it alone when mob2 is empty, or as "mob1,mob2" otherwise.
     */
    lateinit var mob1: String
    lateinit var mob2: String

    /**
     * Favourite note text. It is set from fremark only when the profile is a favourite with a
     * note. That same branch is the only one that makes the notes row visible, so the notes click
     * listener reads the value after it is set.
     */
    lateinit var note_message: String

    companion object {
        /**
         * Puts i under the "pos" key. onCreate reads it with requireArguments, which throws when
         * the fragment was built without arguments, so create this fragment through the factory.
         */
        fun newInstance(i: Int): Mat_Match_full_view_fragment {
            val pub_date_fragment = Mat_Match_full_view_fragment()
            val b = Bundle()
            b.putInt("pos", i)
            pub_date_fragment.arguments = b
            return pub_date_fragment
        }
    }

    // On a successful result, mark as shared and continue with account deletion
    private var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            already_share = 1

            // The empty type means a successful reply only reloads the profile; unlike the "call"
            // type, it dials nothing afterwards.
            delete_account("")
        }
    }

    // Downloads the horoscope once the requested permission is granted
    private val mPermissionResult: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result: Boolean ->
        if (result) {
            down_jathagam()
        }
    }

    var user_id : String? = ""
    var si: Int = 0

    var is_ad: Boolean? = false;
    var is_from_track: Boolean = false
    var centerId:String=""
    var is_from_interest: Boolean = false
    var is_from_notify: Boolean = false
    private var profilePage: ImageView? = null

    private val BOOK_SEND = 501
    private var btnUpgrade: TextView? = null
    lateinit var main_check: ConstraintLayout
    private lateinit var im_not: ImageView
    lateinit var inter_cancel: TextView

    private lateinit var avi_package: String
    private lateinit var profile_id: String
    private lateinit var no_call: TextView
    lateinit var will_call: TextView
    lateinit var text_need: TextView

    private var line_profile_call: LinearLayout? = null
    lateinit var intent: Intent
    lateinit var video_call_btn: LinearLayout
    lateinit var desc_send_request: EditText
    var tab_type = "a";
    lateinit var see_fav: TextView
    lateinit var title_fav: TextView
    lateinit var send_chat: ImageView
    var profile_likes: Int = 0
    lateinit var sender: String;
    lateinit var submit: TextView
    lateinit var chat_images: ImageView
    lateinit var video_view: VideoView
    var is_call_advance = false;
    var is_videoCal__advance = false;
    var showinfo = "";

    var sendId = "0";
    var horo_back_img = "";
    var is_silver = "";
    var permission_check = false
    var block = false;
    private lateinit var no_horo: LinearLayout
    private lateinit var no_brochures: LinearLayout
    lateinit var notes_scroll: NestedScrollView
    var isFav = false;
    var horo_file_path = "";
    lateinit var share_text: String
    lateinit var setting: ImageView
    var user_type = ""
    var fName = ""
    var user_name = ""
    var web_url = ""
    lateinit var intrest_send: String
    var match_per = ""
    var is_intrest_send=false;
    var privacy = "";
    var is_district_show: Boolean = false
    lateinit var fullview_cover_profile_name: TextView

    /**
     * Inflates mat_other_profile, installs the toolbar as the support action bar, binds the views
     * and wires the photo, app bar and image listeners. No data is requested here. The content
     * stays hidden until first_load runs from setMenuVisibility, retry, onResume or a payment
     * check.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext());
        // Opens or creates the private "matrimony" database. The porutham checks query its profile
        // and profile_two tables for the viewing user's gender, rasi and star ids.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.setTitle("")
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)
        // Read after setSupportActionBar, so it wraps this toolbar. The host must be an
        // AppCompatActivity, or the cast just above throws ClassCastException; the !! below throws
        // if the host returns no action bar.
        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // The navigation icon finishes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        sp = Mat_SharedPreference()
        // Must run before the listeners below, because photo_req_btn, app_bar and full_view_image
        // are first assigned inside it.
        intialize_variyable(view)
        // Branches on the button's visible text, which first_load sets. "Request to Photo" needs
        // plan_available or livePlan of the first Mat_Match_List_New fragment to be "1"; otherwise
        // pay_dia opens with type "2". Any text other than the two compared here makes a tap do
        // nothing.
        photo_req_btn.setOnClickListener { v: View? ->
            if (photo_req_btn.text.toString() == "Request to Photo") {
                if (Mat_Match_List_New.get_fragments[0].plan_available != "1" && Mat_Match_List_New.get_fragments[0].livePlan != "1") {
                    Mat_Utils.pay_dia(requireContext(), "2")
                } else {
                    photo_req_fun()
                }
            } else if (photo_req_btn.text.toString() == "Approve photo request") {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                // The positive slot carries the deny label and sends action "3"; the negative slot
                // carries accept and sends "2". The tag holds the profile id that first_load
                // stored from the response.
                builder.setPositiveButton(R.string.deny) { dialogInterface: DialogInterface?, i: Int ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "3", PhotoRequestDeclinedCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.setNegativeButton(R.string.accept) { dialogInterface: DialogInterface?, i: Int ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "2", PhotoRequestApprovedCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.create().show()
            }
        }
        // Once the app bar is fully collapsed, show the profile name and last login in the toolbar
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
            if (abs(i) - appBarLayout.totalScrollRange == 0) {
                // Read on every full collapse, so the shared list must still hold an entry at pos
                // whenever the user scrolls the bar shut.
                titile.text = Mat_Matched_profile.get_match_profiles[pos].viewName
                if (::last_log.isInitialized && last_log.length != 0) {
                    // Only a non-empty last login is shown, passed through Mat_Utils.date_formate
                    // first.
                    last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
                }
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.title = ""
                titile.text = ""
                last_login.text = ""
                // Restores the drawable background whenever the bar is not fully collapsed,
                // replacing the flat colour set above.
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        // Opens the gallery only when the list has entries and the first photo is neither avatar
        // placeholder nor the protected image, and only when online. first_load sets isClickable
        // to false for blurred photos, which stops taps from reaching this listener.
        full_view_image.setOnClickListener { view: View? ->
            if (img_List.size != 0) {
                if (!img_List[0].contains("avatar-1.png") && !img_List[0].contains("avatar-2.png")) {
                    if (!img_List[0].contains("protected.png")) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            val intent = Intent(requireContext(), Mat_Image_show::class.java)
                            // The list is passed as its toString text, for example "[a.jpg,
                            // b.jpg]", not as a string-array extra.
                            intent.putExtra("img", "" + img_List)
                            intent.putExtra("name", "" + pro_name.text)
                            intent.putExtra("pos", 0)
                            intent.putExtra("via", "pro")
                            intent.putExtra("loadid", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                            intent.putExtra("marital", "" + marri_status)
                            intent.putExtra("mari_name", "" + pro_maritai_status.text)
                            intent.putExtra("call_time", "" + call_time)
                            intent.putExtra("call_time_message", "" + call_time_message)
                            intent.putExtra("mob", "" + mob1)
                            intent.putExtra("mob_one", "" + mob2)
                            intent.putExtra("tag", "" + pro_mobile.tag)
                            intent.putExtra("show", "yes")
                            // Sends date of birth and height joined as "D | H" when a height is
                            // shown, and the date alone otherwise. The horoscope taps build the
                            // same extra the same way.
                            if (pro_height.text.toString() != "") {
                                intent.putExtra("age", pro_date_of_birth.text.toString() + " | " + pro_height.text)
                            } else {
                                intent.putExtra("age", "" + pro_date_of_birth.text)
                            }
                            startActivity(intent)
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast).show()
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * Asks before sending a photo request. The yes button sits in the negative slot and sends
     * fav_interest type "photo_request", keyed "rid", with the match id; PhotoRequestSentCallback
     * receives the reply. onResume also calls this method when the "pay_photo" flag is "yes".
     */
    private fun photo_req_fun() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        // The no button only dismisses the dialog; no request is sent.
        builder.setPositiveButton(resources.getString(R.string.no)) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialogInterface: DialogInterface?, i: Int ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // The id!! throws NullPointerException if the list entry has no id.
                Mat_Utils.fav_interest(requireContext(), "photo_request", "rid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", PhotoRequestSentCallback(this))
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        builder.create().show()
    }

    /**
     * setHasOptionsMenu makes the framework call onCreateOptionsMenu and onOptionsItemSelected
     * here. pos is read before any view or request exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments
        pos = requireArguments().getInt("pos")
    }

    /**
     * Binds views, sets the starting visibility and wires the listeners that need no response:
     * block, report, notes, the two favourite toggles and retry. It also switches to the empty
     * panel when no network is available at bind time.
     */
    private fun intialize_variyable(view: View) {
        line_asset_net_worth = view.findViewById(R.id.line_asset_net_worth)
        asset_net_worth = view.findViewById(R.id.pro_assets_net_worth)
        line_id_verify = view.findViewById(R.id.line_id_verify)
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

        line_int_accept = view.findViewById(R.id.line_int_accept)
        line_int_deny = view.findViewById(R.id.line_int_deny)
        intrest_msg = view.findViewById(R.id.intrest_msg)
        line_bot_intrest = view.findViewById(R.id.line_bot_intrest)

        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)

        line_profile_for = view.findViewById(R.id.line_profile_for)
        line_devision = view.findViewById(R.id.line_devision)
        line_sub_caste = view.findViewById(R.id.line_sub_caste)
        line_gothram = view.findViewById(R.id.line_gothram)
        line_horo_one = view.findViewById(R.id.line_horo_one)

        pro_profile_date = view.findViewById(R.id.pro_profile_date)
        pro_division = view.findViewById(R.id.pro_division)

        txt_horo = view.findViewById(R.id.txt_horo)
        lock_img = view.findViewById(R.id.lock_img)
        available_count = view.findViewById(R.id.available_count)
        retry = view.findViewById(R.id.retry)
        photo_req_btn = view.findViewById(R.id.photo_req_btn)

        main_horo = view.findViewById(R.id.main_horoscope)
        horo_front = view.findViewById(R.id.img_horoscope_front)
        horo_back = view.findViewById(R.id.img_horoscope_back)
        // Hidden from the start; first_load shows it only when jathagam_List has entries.
        main_horo.visibility = View.GONE
        titile = view.findViewById(R.id.tool_titil)
        last_login = view.findViewById(R.id.last_login)
        app_bar = view.findViewById(R.id.app_bar)
        full_view = view.findViewById(R.id.full_view)
        // The content and the app bar stay hidden until a successful first_load shows them. Before
        // that, only the loading indicator or the empty panel can be seen.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        avLoadingIndicatorView = view.findViewById(R.id.avi)
        no_data = view.findViewById(R.id.no_data_found)

        txt_intrest = view.findViewById(R.id.txt_intrest)
        txt_favorite = view.findViewById(R.id.txt_favorite)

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
        line_district_pref_details = view.findViewById(R.id.line_district_pref_details)

        line_report = view.findViewById(R.id.line_report)
        line_block = view.findViewById(R.id.line_block)

        line_call = view.findViewById(R.id.line_call)

        // Checks the network first. block() then asks for confirmation before any request is sent.
        line_block.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                block()

            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }

        }

        // Sends the list id, the viewName and the displayed profile id, such as "NMF345".
        // pro_profile_id is assigned further down in this method, which works because it is read
        // only at click time.
        line_report.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                intent.putExtra("id", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                intent.putExtra("name", "" + Mat_Matched_profile.get_match_profiles[pos].viewName)
                intent.putExtra("pro_id", "" + pro_profile_id.text.toString())
                startActivity(intent)

            } else {

                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }

        }

        // Only sets the starting panel: online hides the empty panel, offline shows it with retry
        // and hides the content. The request itself is not started here.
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
        matching_show = view.findViewById(R.id.matching_show)
        pro_matching = view.findViewById(R.id.pro_matching)
        line_child_details = view.findViewById(R.id.line_child_details)
        line_is_child = view.findViewById(R.id.line_is_child)
        pro_is_child = view.findViewById(R.id.pro_is_child)
        pro_child_details = view.findViewById(R.id.pro_child_details)
        pro_assets = view.findViewById(R.id.pro_assets)
        pro_expect = view.findViewById(R.id.pro_expect)
        pro_district_prefrence = view.findViewById(R.id.pro_district_prefrence)
        full_dosham = view.findViewById(R.id.full_dosham)

        line_employed = view.findViewById(R.id.line_employed)
        line_occupation = view.findViewById(R.id.line_occupation)

        main_work_location = view.findViewById(R.id.main_work_location)
        sibling = view.findViewById(R.id.sibling)
        bro_one = view.findViewById(R.id.one_bro)
        bro_two = view.findViewById(R.id.two_bro)
        bro_three = view.findViewById(R.id.three_bro)
        bro_four = view.findViewById(R.id.four_bro)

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
        pro_work_country = view.findViewById(R.id.pro_work_country)
        pro_work_state = view.findViewById(R.id.pro_work_state)
        pro_work_city = view.findViewById(R.id.pro_work_city)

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
        full_view_image = view.findViewById(R.id.full_view_image)
        relay_premium = view.findViewById(R.id.relay_premium)
        img_List = ArrayList()
        jathagam_List = ArrayList()
        fav = view.findViewById(R.id.fav)
        intrest = view.findViewById(R.id.intrest)
        notes = view.findViewById(R.id.notes)
        line_intrest = view.findViewById(R.id.line_intrest)
        line_fav = view.findViewById(R.id.line_fav)
        notes_view = view.findViewById(R.id.notes_view)
        // The first dialog shows the note read-only, with its continue button relabelled as edit.
        // Pressing it closes that dialog and opens mat_fav_notes prefilled with note_message. The
        // inner dialog variable shadows the outer one of the same name.
        notes.setOnClickListener {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.mat_in_active)
            dialog.setCanceledOnTouchOutside(false)
            val msg = dialog.findViewById<TextView>(R.id.message)
            val edit = dialog.findViewById<TextView>(R.id.buttonedit_one)
            val noteTitle = dialog.findViewById<TextView>(R.id.note_title)
            noteTitle.setText(R.string.notes)
            edit.setOnClickListener { dialog.dismiss() }
            // note_message must already be set here; only a favourite with a non-empty fremark
            // makes this row tappable.
            msg.text = note_message
            val edittext = dialog.findViewById<TextView>(R.id.buttonContinue)
            edittext.setText(R.string.edit)
            edittext.setOnClickListener {
                dialog.dismiss()
                val dialog = Dialog(requireContext())
                dialog.setContentView(R.layout.mat_fav_notes)
                dialog.setCanceledOnTouchOutside(false)
                val btncontinue = dialog.findViewById<TextView>(R.id.buttonContinue)
                val btnedit = dialog.findViewById<TextView>(R.id.buttonedit_one)
                val edt_about = dialog.findViewById<TextInputEditText>(R.id.edt_about)
                edt_about.hint = resources.getString(R.string.write_note)
                edt_about.setText(note_message)
                // Places the cursor after the last character of the prefilled note.
                edt_about.setSelection(note_message.length)
                btnedit.setOnClickListener { dialog.dismiss() }
                btncontinue.setOnClickListener {
                    // A note is saved together with marking the profile as favourite
                    if (edt_about.text.toString().trim { it <= ' ' }.length != 0) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, edt_about.text.toString(), object : CustomCallback {
                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                    // The profile is already a favourite here, so the server answers
                                    // "already fav" once it has stored the note. Any other reply leaves
                                    // note_message unchanged, so reopening the notes dialog still
                                    // shows the old text.
                                    if (value[0].status == "already fav") {
                                        note_message = edt_about.text.toString()
                                        dialog.dismiss()
                                    } else {
                                        Toasty.normal(requireContext(), R.string.some_think).show()
                                    }
                                }
                            })
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Blank or whitespace-only notes are refused. The trim drops every
                        // character up to and including the space character from both ends before
                        // the length is tested.
                        Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                }
                dialog.show()
            }
            dialog.show()
        }

        // Both fav and line_fav are made unclickable first, to block a second tap. In the remove
        // branch, the dialog's buttons and its dismiss listener make them clickable again; the add
        // branch does not restore them in this listener.
        fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // line_fav is disabled too, because its listener runs the same toggle and would
                // otherwise start a parallel request.
                fav.isClickable = false
                line_fav.isClickable = false
                // The tag "1" means the profile is currently a favourite and "0" means it is not.
                // The tag and the heart change together in each callback.
                if (fav.tag == "1") {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(resources.getString(R.string.do_unfav))
                    dialog.setPositiveButton(resources.getString(R.string.no)) { dialog1, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.setNegativeButton(resources.getString(R.string.yes)) { dialog1, which ->

                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", FavRemoveCallback(this))
                    }
                    // AlertDialog buttons also dismiss the dialog, so this listener runs after yes
                    // as well and restores clicks before the remove request has returned.
                    dialog.setOnDismissListener { dialog ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.create().show()
                } else {
                    // Repeats the outer network check; offline, both checks lead to the same
                    // toast.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", MatchFavAddCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Same flow as the fav listener, except the replies go to FavRemoveAltCallback and
        // MatchFavAddAltCallback. A change to one of the two listeners normally needs the same
        // change in the other.
        line_fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable = false
                line_fav.isClickable = false
                if (fav.tag == "1") {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(resources.getString(R.string.do_unfav))
                    dialog.setPositiveButton(resources.getString(R.string.no)) { dialog1, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.setNegativeButton(resources.getString(R.string.yes)) { dialog1, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", FavRemoveAltCallback(this))
                    }
                    dialog.setOnDismissListener { dialog ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.create().show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", MatchFavAddAltCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Runs a fresh first_load only when online; offline, a tap just shows the toast and leaves
        // the empty panel in place.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Loads the full profile of the selected match and binds it to the views.
    private fun first_load() {

        // Resets to the loading state and empties both lists before the request, so a repeated
        // load never appends to old photos or horoscope images.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.setVisibility(View.GONE)
            full_view.setVisibility(View.GONE)
            app_bar.setVisibility(View.GONE)
            avLoadingIndicatorView.setVisibility(View.VISIBLE)
            img_List.clear()

            jathagam_List.clear()

            // getServerInstance()!! throws when no server instance is available. The request
            // carries the action name, the viewer's user_id and the match id as loadid.
            val serverInstance = Mat_ServerInstance.getServerInstance()
            val api = serverInstance!!.create(Get_Details_Api::class.java)
            val map = HashMap<String, String>()
            map["action"] = "GetFullView_v1"
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")

            map["loadid"] = "" + Mat_Matched_profile.get_match_profiles[pos].id


            (api.get_Fullview_Profiles(16, Mat_Utils.getLang_code(), sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map) as Call<Any>).enqueue(object : Callback<Any> {
                // requireContext throws once the fragment is detached. Catching that and returning
                // keeps a late reply from touching the views.
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()

                        return
                    }


                    Log.e("Response", "" + Gson().toJson(response.body()))


                    // A non-null body is taken as a list whose first element carries the status;
                    // an empty list makes get(0) throw.
                    if (response.body() != null) {

                        // Every later read casts the body again and takes element 0, so all fields
                        // below come from this same first element.
                        val resp_stat = (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.status

                        // Four statuses go on to bind the profile. "payment", "upload_photo" and
                        // "photo_not_verified" first open their blocking dialog, but the rows
                        // below are still filled. Any other status skips this block and ends on
                        // the empty panel.
                        if (resp_stat == "success" || resp_stat == "payment" || resp_stat == "photo_not_verified" || resp_stat == "upload_photo") {

                            if (resp_stat == "payment") {
                                dia_log((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                            } else if (resp_stat == "upload_photo") {
                                dia_log_photo("" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                            } else if (resp_stat == "photo_not_verified") {
                                dia_log_photo_not("" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                            } else {
                                // profile_viewed_by_me is a comma-separated id list. Searching for
                                // ",id," keeps id 12 from matching inside ",112,". A missing id is
                                // appended followed by a comma.
                                if (!sp.getString(requireContext(), "profile_viewed_by_me")!!.contains("," + Mat_Matched_profile.get_match_profiles[pos].id + ",", false)) {
                                    sp.putString(requireContext(), "profile_viewed_by_me", sp.getString(requireContext(), "profile_viewed_by_me") + Mat_Matched_profile.get_match_profiles[pos].id + ",")
                                }
                                println("println  :  " + sp.getString(requireContext(), "profile_viewed_by_me"))
                                // Marks the shared entry as viewed and notifies the list adapter,
                                // so the match list shows the change when the user goes back to
                                // it.
                                Mat_Matched_profile.get_match_profiles[pos].viewed = ("1")
                                Mat_Matched_profile.adapter!!.notifyDataChanged()

                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg != "") {
                                    Toasty.normal(requireContext(), "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg, Toast.LENGTH_LONG).show()
                                }


                            }


                            // Reads call_time when tapped, so it sees the value assigned further
                            // down. Shares the stored share_profile_text to "91" plus the
                            // displayed number, but only when call_time is "1".
                            share_whats.setOnClickListener {

                                if (call_time == "1") {
                                    Mat_Utils.share_whatsapp("91" + pro_mobile.getText(), sp.getString(requireContext(), "share_profile_text"), requireContext())
                                } else {
                                    pay_dia_log(call_time_message)
                                }
                            }

                            // Kept in fields because the listeners, the gallery extras and
                            // delete_account read them after this callback has returned. The "" +
                            // turns a null into the text "null".
                            marri_status = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id
                            mob1 = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile1
                            mob2 = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobileNumberSecond

                            // A "Show" tag, set when temmobile is non-empty, sends the tap through
                            // the payment check with type "call". confirm_dia and back_dia both
                            // forward to delete_account, so both marital branches post the same
                            // request.
                            line_call.setOnClickListener {
                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("call")

                                        } else {
                                            back_dia("call")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    // Dials only when the button shows one of the three localized
                                    // CALL labels, matched as literal text; the "Show" label from
                                    // the other branch never matches.
                                    if (mobile_show.getText()
                                            .toString() == "CALL" || mobile_show.getText()
                                            .toString() == "அழைக்க" || mobile_show.getText()
                                            .toString() == "కాల్ చేయండి"
                                    ) {

                                        if (call_time == "1") {
                                            // With an alternate number, the two are dialed as one
                                            // comma-joined string such as "A,B".
                                            if (pro_alter_mobile.getText().toString() == "") {
                                                Mat_Utils.call_number(pro_mobile.getText().toString(), requireContext())
                                            } else {
                                                Mat_Utils.call_number("" + pro_mobile.getText() + "," + pro_alter_mobile.getText(), requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                                }
                            }

                            // Same flow as line_call, but it passes an empty type, so a successful
                            // payment check reloads without dialing.
                            line_action_call_btn.setOnClickListener {

                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    if (mobile_show.getText()
                                            .toString() == "CALL" || mobile_show.getText()
                                            .toString() == "அழைக்க" || mobile_show.getText()
                                            .toString() == "కాల్ చేయండి"
                                    ) {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.getText().toString() == "") {
                                                Mat_Utils.call_number(pro_mobile.getText().toString(), requireContext())
                                            } else {
                                                Mat_Utils.call_number("" + pro_mobile.getText() + "," + pro_alter_mobile.getText(), requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                                }

                            }


                            last_log = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.lastLoginTime

                            pro_profile_date.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.verify_date)
                            // Assigned after the listeners above are set. Those listeners read
                            // call_time and call_time_message only when tapped, so they see these
                            // values.
                            call_time = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.call_timing
                            call_time_message = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.call_timing_msg
                            main_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.name)
                            pro_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.name)

                            //  profile_for
                            pro_profile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.profileFor)

                            img_List.clear()
                            // verifiedPhoto!! throws if the field is null. split always yields at
                            // least one element: "a.jpg,b.jpg" gives two entries, and a trailing
                            // comma adds an empty last entry.
                            img_List.addAll((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.verifiedPhoto!!.split(",").toTypedArray())
                            Log.e("Response see frag hh ", img_List.toString())

                            println("Response see frag hh " + img_List)

                            // An empty available_count hides the counter; any other text is shown
                            // as it comes.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.available_count == "") {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.available_count)
                            }


                            // This sets only the starting visibility. Several branches below make
                            // the button visible again; for example, is_photo_request "3" with
                            // photoShow "0" still shows it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {
                                photo_req_btn.visibility = View.GONE
                            } else {
                                photo_req_btn.visibility = View.VISIBLE
                            }

                            // Stores the response id on the tag for the approve and deny actions
                            // wired in onCreateView.
                            photo_req_btn.tag = "${(response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id}"

                            // is_photo_request together with photoShow picks the photo state. "1"
                            // with "1", and "3" with either value, show blurred_photo through
                            // BlurTransformation (radius 70, sampling 1) and disable taps. "2"
                            // with either value loads blurred_photo without the blur transform and
                            // allows taps. Every branch hides lock_img.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "1" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "1") {

                                photo_req_btn.setText("Photo requested - pending")

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireContext(), 70, 1)).into(profile_image);

                                photo_req_btn.visibility = View.VISIBLE

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false

                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "3" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "1") {

                                photo_req_btn.setText("Photo request canceled")
                                photo_req_btn.visibility = View.VISIBLE

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireContext(), 70, 1)).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false


                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "3" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {

                                photo_req_btn.setText("Photo request canceled")
                                photo_req_btn.visibility = View.VISIBLE

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireContext(), 70, 1)).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false


                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "2" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "1") {

                                photo_req_btn.setText("Photo request - approved")

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true


                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "2" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {

                                photo_req_btn.setText("Photo request - approved")
                                photo_req_btn.visibility = View.VISIBLE

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true


                            } else {

                                // Fallback for every other combination. An empty blurred_photo
                                // loads the first verified photo without blur and shows the
                                // request button: as pending when is_photo_request is "1", else as
                                // "Request to Photo".
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo == "") {

                                    Picasso.get().load(img_List.get(0)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                    lock_img.visibility = View.GONE
                                    full_view_image.isClickable = true

                                    photo_req_btn.setVisibility(View.VISIBLE)
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "1") {
                                        photo_req_btn.setText("Photo requested - pending")
                                    } else {
                                        photo_req_btn.setText("Request to Photo")
                                    }
                                } else {

                                    // With a non-empty blurred_photo, photoShow "0" shows it
                                    // without blur and allows taps; any other photoShow applies
                                    // the blur and disables taps.
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {

                                        Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else {
                                        // The only Picasso load in this block guarded by activity
                                        // and isAdded. lock_img and the click state are still set
                                        // whether or not the load runs.
                                        if (activity != null && isAdded) {
                                            Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireActivity(), 70, 1)).into(profile_image);

                                        }
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    }
                                }


                            }

                            // gid picks the three-letter prefix put before the id; for example,
                            // gid "2" with id 345 shows "NMF345". Any gid other than "1" or "2"
                            // gets the "NMO" prefix. Only gid "2" shows the profile-for row.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gid == "1") {
                                pro_profile_id.setText("NMM" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id)

                                line_profile_for.visibility = View.GONE

                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gid == "2") {
                                pro_profile_id.setText("NMF" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id)

                                line_profile_for.visibility = View.VISIBLE

                            } else {
                                pro_profile_id.setText("NMO" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id)

                                line_profile_for.visibility = View.GONE

                            }

                            pro_gender.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gender)
                            pro_date_of_birth.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.dob)

                            // An empty mobile2 hides the alternate row and leaves pro_alter_mobile
                            // untouched. The call listeners that test it for "" then dial the main
                            // number alone.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile2)
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile is shown in place of mobile1 and tags
                            // pro_mobile "Show"; every contact action checks that tag to go
                            // through the payment check, and share is hidden. Otherwise mobile1
                            // shows with the plain call label, which the listeners compare as
                            // text.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile != "") {
                                pro_mobile.setTag("Show")
                                pro_mobile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile)
                                mobile_show.setText(R.string.parkka)
                                action_call_btn.setText(R.string.contact_this_number)

                                share_whats.visibility = View.GONE

                            } else {
                                pro_mobile.setTag("")
                                pro_mobile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile1)

                                mobile_show.setText(R.string.call)
                                action_call_btn.setText(R.string.varanai_alaikk)


                                // share_whats is shown only when one of the two messaging packages
                                // is installed, a share text is stored and call_time is "1". With
                                // no share text stored, its visibility is left as it was.
                                if (Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp") || Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b")) {
                                    if (sp.getString(requireContext(), "share_profile_text") != "") {
                                        if (call_time == "1") {

                                            share_whats.visibility = View.VISIBLE

                                        } else {
                                            share_whats.visibility = View.GONE


                                        }
                                    }
                                }


                            }

                            pro_maritai_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.maritalStatus)
                            // onOptionsItemSelected reads this tag to choose between confirm_dia
                            // and back_dia, because it has no response in scope.
                            pro_maritai_status.setTag((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id)

                            // marital_status_id "1" hides both child rows. For any other value the
                            // is-child row shows, and the details row shows only when the
                            // displayed isChild text is exactly "Yes".
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                line_is_child.visibility = View.GONE
                                line_child_details.visibility = View.GONE

                            } else {
                                line_is_child.visibility = View.VISIBLE

                                pro_is_child.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isChild)

                                if (pro_is_child.getText().toString() == "Yes") {
                                    line_child_details.visibility = View.VISIBLE
                                    pro_child_details.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.childInfo)

                                } else {

                                    line_child_details.visibility = View.GONE
                                }

                            }
                            pro_mother_tounge.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherTongue)

                            pro_religion.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion_name)

                            pro_caste.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.caste)

                            // The "" + turns a null isPremium into "null", which hides the premium
                            // badge like any value other than "1".
                            if ("" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isPremium == "1") {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE

                            }



                            // Only a non-empty jathakamProof fills the list. The list was cleared
                            // at the start of first_load, so a reload does not duplicate images.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.jathakamProof != "") {
                                jathagam_List.addAll((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.jathakamProof!!.split(",").toTypedArray())
                            }


                            // religion "1" shows sub caste, gothram and the horoscope heading. Any
                            // other value hides them and main_horo, and shows the division row
                            // only for "18". The checks after this block still set sub caste and
                            // gothram from their own values.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion == "1"){

                                line_sub_caste.visibility = View.VISIBLE
                                line_gothram.visibility = View.VISIBLE
                                line_horo_one.visibility = View.VISIBLE
                                txt_horo.visibility = View.VISIBLE

                            }
                            else{
                                line_sub_caste.visibility = View.GONE
                                line_gothram.visibility = View.GONE
                                line_horo_one.visibility = View.GONE
                                txt_horo.visibility = View.GONE
                                main_horo.visibility = View.GONE


                                // The division text is written only when its row is shown; for
                                // other religions the view keeps whatever it held before.
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion=="18"){
                                    line_devision.visibility = View.VISIBLE
                                    pro_division.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.division)
                                }
                                else{
                                    line_devision.visibility = View.GONE
                                }
                            }

                            // Runs after the religion block, so the sub caste row ends up visible
                            // whenever subCaste is non-empty, whatever the religion.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.subCaste != "") {
                                pro_subcaste.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.subCaste)
                                line_sub_caste.visibility = View.VISIBLE

                            } else {
                                line_sub_caste.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gothram != "") {
                                pro_gothram.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gothram)
                                line_gothram.visibility = View.VISIBLE

                            } else {
                                line_gothram.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.height != "") {
                                pro_height.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.height)
                                line_height.visibility = View.VISIBLE

                            } else {
                                line_height.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.weight != "") {
                                pro_weight.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.weight)
                                line_wight.visibility = View.VISIBLE

                            } else {
                                line_wight.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.bodyType != "") {
                                pro_body_type.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.bodyType)
                                line_body_type.visibility = View.VISIBLE

                            } else {
                                line_body_type.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.complexion != "") {
                                pro_complexsion.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.complexion)
                                line_cmplexion.visibility = View.VISIBLE

                            } else {
                                line_cmplexion.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.disability != "") {
                                pro_any_disability.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.disability)
                                line_any_disability.visibility = View.VISIBLE

                            } else {
                                line_any_disability.visibility = View.GONE

                            }


                            // The basic section hides only when all six tested rows are hidden;
                            // line_sub_caste is not part of this test.
                            if ((line_gothram.visibility == View.GONE) && (line_height.visibility == View.GONE) && (line_wight.visibility == View.GONE) && (line_body_type.visibility == View.GONE) && (line_cmplexion.visibility == View.GONE) && (line_any_disability.visibility == View.GONE)) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi != "") {
                                pro_rasi.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi)
                                line_zodiac.visibility = View.VISIBLE

                            } else {
                                line_zodiac.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star != "") {
                                pro_star.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star)
                                line_star.visibility = View.VISIBLE

                            } else {
                                line_star.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.havingDosham != "") {
                                pro_having_dosham.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.havingDosham)
                                line_having_dosam.visibility = View.VISIBLE

                            } else {
                                line_having_dosam.visibility = View.GONE

                            }

                            // The porutham score runs only for religion "1", and only when
                            // what_lang is "" (tamil columns) or "Telugu"; for any other language,
                            // matching_lay keeps its current visibility. This must run before the
                            // horoscope section test below, because that test reads matching_lay.
                            if (((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion== "1")) {

                                if (sp.getString(requireContext(), "what_lang") == "") {
                                    porutham_check((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi, (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star)
                                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                                    porutham_check_telugu((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi, (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star)
                                }

                            }

                            // havingDoshamId "2" shows the dosham name and remark; any other id
                            // hides that block.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.havingDoshamId == "2") {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.dosham)
                                pro_dosham_remark.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.dosham_remark)
                            } else {
                                full_dosham.visibility = View.GONE
                            }


                            // The horoscope section hides only when zodiac, star, having-dosham,
                            // the dosham block and matching_lay are all hidden.
                            if ((line_zodiac.visibility == View.GONE) && (line_star.visibility == View.GONE) && (line_having_dosam.visibility == View.GONE) && (full_dosham.visibility == View.GONE) && (matching_lay.visibility == View.GONE)) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE

                            }


                            // Each location field shows its row when non-empty and hides it when
                            // empty, so the section test below sees the final state of all four
                            // rows.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.country != "") {
                                pro_country.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.country)
                                line_contry_layout.visibility = View.VISIBLE

                            } else {
                                line_contry_layout.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.state != "") {
                                pro_state.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.state)
                                line_state_layout.visibility = View.VISIBLE

                            } else {
                                line_state_layout.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.district != "") {
                                pro_district.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.district)
                                line_district_layout.visibility = View.VISIBLE

                            } else {
                                line_district_layout.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.city != "") {
                                pro_city.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.city)
                                line_city_layout.visibility = View.VISIBLE

                            } else {
                                line_city_layout.visibility = View.GONE

                            }

                            // The location section hides only when country, state, district and
                            // city are all hidden.
                            if ((line_contry_layout.visibility == View.GONE) && (line_state_layout.visibility == View.GONE) && (line_district_layout.visibility == View.GONE) && (line_city_layout.visibility == View.GONE)) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE

                            }

// lifestyle_information_layout

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.eatingHabits != "") {
                                // Lifestyle rows follow the same rule: a row shows when its field
                                // is non-empty, and the section hides when both rows are hidden.
                                pro_eating.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.eatingHabits)
                                line_eating_habit.visibility = View.VISIBLE

                            } else {
                                line_eating_habit.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.hobby != "") {
                                pro_hobby_interests.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.hobby)
                                line_hobbies_interests.visibility = View.VISIBLE

                            } else {
                                line_hobbies_interests.visibility = View.GONE

                            }


                            if ((line_eating_habit.visibility == View.GONE) && (line_hobbies_interests.visibility == View.GONE)) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE

                            }

                            // professional_information_layout

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.employedInId == "6") {
                                // employedInId "6" hides these four rows. The field checks below
                                // then set line_occupation, line_employed and
                                // line_occupation_remarks again, and main_work_location is
                                // recomputed after the work fields, so the final state follows the
                                // field values. For example, a non-empty occupation still shows
                                // its row.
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


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.qualification != "") {
                                pro_education.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.qualification)
                                line_education.visibility = View.VISIBLE

                            } else {
                                line_education.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupation != "") {
                                pro_occupation.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupation)
                                line_occupation.visibility = View.VISIBLE

                            } else {
                                line_occupation.visibility = View.GONE

                            }



                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.employedIn != "") {
                                pro_employed.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.employedIn)
                                line_employed_professional.visibility = View.VISIBLE

                            } else {
                                line_employed_professional.visibility = View.GONE

                            }

                            // line_employed holds annual income, while line_employed_professional
                            // holds employedIn; each row follows its own field.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.annualIncome != "") {
                                pro_annual_income.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.annualIncome)
                                line_employed.visibility = View.VISIBLE

                            } else {
                                line_employed.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupationRemark != "") {
                                pro_occupation_remarks.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupationRemark)
                                line_occupation_remarks.visibility = View.VISIBLE

                            } else {
                                line_occupation_remarks.visibility = View.GONE

                            }



                            // The professional section hides only when all five of its rows are
                            // hidden.
                            if ((line_education.visibility == View.GONE) && (line_occupation.visibility == View.GONE) && (line_employed_professional.visibility == View.GONE) && (line_employed.visibility == View.GONE) && (line_occupation_remarks.visibility == View.GONE)) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE

                            }

                            // family information

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyStatus != "") {
                                // Family rows are only ever hidden here, when a field is empty. A
                                // non-empty field relies on the row's visibility from the layout
                                // or from an earlier load.
                                pro_family_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyStatus)

                            } else {
                                line_family_status.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyType != "") {
                                pro_family_type.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyType)

                            } else {
                                line_family_type.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyValue != "") {
                                pro_family_value.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyValue)

                            } else {
                                line_family_value.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherName != "") {
                                pro_father_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherName)

                            } else {
                                line_father_name.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherStatus != "") {
                                pro_father_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherStatus)

                            } else {
                                line_father_status.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherName != "") {
                                pro_mother_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherName)

                            } else {
                                line_mother_name.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherStatus != "") {
                                pro_mother_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherStatus)

                            } else {
                                line_mother_status.visibility = View.GONE

                            }

                            // family_information_layout

                            if ((line_family_status.visibility == View.GONE) && (line_family_type.visibility == View.GONE) && (line_family_value.visibility == View.GONE) && (line_father_name.visibility == View.GONE) && (line_father_status.visibility == View.GONE) && (line_mother_name.visibility == View.GONE) && (line_mother_status.visibility == View.GONE)) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE

                            }

                            // sibling


                            pro_brother_married.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedBrothers)
                            // Sibling counts are set without any check; setText with null leaves
                            // the view empty.
                            pro_brother_unmarried.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedBrothers)
                            pro_sister_married.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedSisters)
                            pro_sister_unmarried.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedSisters)

                            //aboutInfo


                            pro_about.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.aboutus)
                            // viewtext goes to pro_txt and aboutus to pro_about without any empty
                            // check.
                            pro_txt.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.viewtext)

                            // Net worth and asset details each show their own row when non-empty,
                            // and both feed the other-information section test further down.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsnetworth != "") {
                                asset_net_worth.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsnetworth)
                                line_asset_net_worth.visibility = View.VISIBLE

                            } else {
                                line_asset_net_worth.visibility = View.GONE

                            }


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsInfo != "") {
                                pro_assets.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsInfo)
                                line_asset_detail.visibility = View.VISIBLE

                            } else {
                                line_asset_detail.visibility = View.GONE

                            }



                            // isvaddress "1" shows the id-verified row; any other value hides it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isvaddress == "1") {
                                line_id_verify.visibility = View.VISIBLE

                            } else {
                                line_id_verify.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.districtpreference != "") {
                                pro_district_prefrence.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.districtpreference)
                                line_district_pref_details.visibility = View.VISIBLE

                            } else {
                                line_district_pref_details.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.expectationsInfo != "") {
                                pro_expect.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.expectationsInfo)
                                line_expectation_details.visibility = View.VISIBLE

                            } else {
                                line_expectation_details.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marraigeUrgency != "") {
                                pro_marraige.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marraigeUrgency)
                                line_marraige.visibility = View.VISIBLE

                            } else {
                                line_marraige.visibility = View.GONE

                            }

                            // The other-information section depends only on assets, marriage
                            // urgency and net worth; the district preference and expectation rows
                            // are not part of this test.
                            if ((line_asset_detail.visibility == View.GONE) && (line_marraige.visibility == View.GONE) && (line_asset_net_worth.visibility == View.GONE)) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE

                            }


                            // Work country, state and city each show their row when non-empty.
                            // main_work_location is then hidden only when all three are hidden,
                            // which overrides the employedInId rule above.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCountry != "") {
                                pro_work_country.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCountry)
                                line_mainwork_country.visibility = View.VISIBLE

                            } else {
                                line_mainwork_country.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workState != "") {
                                pro_work_state.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workState)
                                line_mainwork_state.visibility = View.VISIBLE

                            } else {
                                line_mainwork_state.visibility = View.GONE

                            }


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCity != "") {
                                pro_work_city.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCity)
                                line_mainwork_city.visibility = View.VISIBLE

                            } else {
                                line_mainwork_city.visibility = View.GONE

                            }

                            if ((line_mainwork_country.visibility == View.GONE) && (line_mainwork_state.visibility == View.GONE) && (line_mainwork_city.visibility == View.GONE)) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE

                            }


                            // Each empty count hides its own row. A null count passes this test
                            // but leaves the TextView empty, so the combined check below, which
                            // compares the displayed texts, still counts it as empty.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedBrothers == "") {
                                bro_one.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedBrothers == "") {
                                bro_two.visibility = View.GONE
                            }


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedSisters == "") {
                                bro_three.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedSisters == "") {
                                bro_four.visibility = View.GONE
                            }


                            // When all four displayed counts are empty, every sibling row and the
                            // sibling heading hide; for example, four null counts end here with
                            // the whole block gone.
                            if (pro_brother_married.getText()
                                    .toString() == "" && pro_brother_unmarried.getText()
                                    .toString() == "" && pro_sister_married.getText()
                                    .toString() == "" && pro_sister_unmarried.getText().toString() == ""
                            ) {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE

                                sibling.visibility = View.GONE
                            }

                            // isfavorite "1" shows the filled heart, tags fav "1" and shows the
                            // notes row only when fremark is non-empty. Any other value shows the
                            // empty heart, tags "0" and hides the notes row.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isfavorite == "1") {

                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                txt_favorite.setText(R.string.favorite_send)

                                fav.setTag("1")


                                if ("" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fremark != "") {

                                    note_message = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fremark
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility = View.VISIBLE

                                } else {
                                    notes.visibility = View.GONE
                                    notes_view.visibility = View.GONE

                                }


                            } else {

                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.setTag("0")
                                txt_favorite.setText(R.string.favorite)

                                notes.visibility = View.GONE
                                notes_view.visibility = View.GONE

                            }


                            // Acts only while isrequest and user_intrest_request in this captured
                            // response are both "0"; those values are not refreshed after a
                            // request is sent. Sending needs getPlan_available or getLivePlan of
                            // the first Mat_Match_List_New fragment to be "1"; otherwise pay_dia
                            // opens with type "1".
                            intrest.setOnClickListener {
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                    if (Mat_Match_List_New.get_fragments[0].getPlan_available() == "1" || Mat_Match_List_New.get_fragments[0].getLivePlan() == "1") {

                                        interest_fun()

                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }
                            // Same rule as the star icon above, applied to the row around it.
                            line_intrest.setOnClickListener {
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                    if (Mat_Match_List_New.get_fragments[0].getPlan_available() == "1" || Mat_Match_List_New.get_fragments[0].getLivePlan() == "1") {

                                        interest_fun()

                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }


                            // interest_fun checks the tag set here: only "0" lets it open the
                            // confirm dialog.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.setTag("0")
                                txt_intrest.setText(R.string.interested)


                            } else {

                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.setTag("1")
                                // These checks run in order and the later ones win. With isrequest
                                // "1" and user_intrest_request "1", the label ends as
                                // interest_received; a "3" or "2" on either side then switches to
                                // the declined or accepted text and shows the bottom bar.
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "1") {
                                    txt_intrest.setText(R.string.interest_sent)
                                }
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "1") {
                                    txt_intrest.setText(R.string.interest_received)
                                }
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "3" || (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "3") {

                                    intrest_msg.setText(R.string.int_deny)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_decline)
                                } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "2" || (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "2") {


                                    intrest_msg.setText(R.string.int_accept)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_accept)
                                }

                            }


                            // The bottom bar follows user_intrest_request: "1" shows the accept
                            // and deny buttons with int_sure, while "2" and "3" show only the
                            // result. Other values leave the bar as the block above set it; for
                            // example, isrequest "3" with user_intrest_request "0" keeps the
                            // declined bar.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                line_bot_intrest.visibility = View.GONE
                            } else {


                                when ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request) {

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


                            // Accepts with action "2". The bar switches to the accepted state only
                            // when the reply status is "success"; any other reply leaves the
                            // buttons in place.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    // The action code "2" accepts and "3" denies.
                                    Mat_Match_List_New.photo_accept(requireContext(), "intrest_request_action", "view_id", Mat_Matched_profile.get_match_profiles[pos].id!!, "2", object : CustomCallback {
                                        override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                            if (value[0].status != "success") return

                                            line_bot_intrest.visibility = View.VISIBLE
                                            line_int_accept.visibility = View.GONE
                                            line_int_deny.visibility = View.GONE
                                            intrest_msg.setText(R.string.int_accept)
                                            txt_intrest.setText(R.string.interested_accept)

                                            intrest_msg.setPadding(3, 20, 3, 20)

                                        }

                                    })
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                }
                            }

                            // Denies with action "3". As with accept, only a "success" reply
                            // changes the bar.
                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(requireContext(), "intrest_request_action", "view_id", Mat_Matched_profile.get_match_profiles[pos].id!!, "3", object : CustomCallback {
                                        override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                            if (value[0].status != "success") return

                                            intrest_msg.setText(R.string.int_deny)
                                            line_bot_intrest.visibility = View.VISIBLE
                                            line_int_accept.visibility = View.GONE
                                            line_int_deny.visibility = View.GONE
                                            intrest_msg.setPadding(3, 20, 3, 20)
                                            txt_intrest.setText(R.string.interested_decline)
                                        }

                                    })
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                }
                            }

                            // The images are cleared first, so a reload never keeps old horoscope
                            // pictures. With two or more entries, only the first two load; with
                            // one, the back image hides. A non-empty temmobile shows the
                            // placeholder drawable and the view button in place of the real images
                            // and the download button.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                                // The two-or-more case and the single case are separate ifs, but
                                // no size can match both.
                                if (jathagam_List.size >= 2) {
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile != "") {

                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_back.setImageResource(R.drawable.mat_jathagam_show)

                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(jathagam_List.get(0)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_front)
                                        Picasso.get().load(jathagam_List.get(1)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_back)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                                if (jathagam_List.size == 1) {
                                    horo_back.visibility = View.GONE
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile != "") {

                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)

                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(jathagam_List.get(0)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_front)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }

                            }

                            // Goes through the payment check only when pro_mobile is tagged
                            // "Show"; otherwise a tap does nothing.
                            horo_view.setOnClickListener {

                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                            // Below Android Q, storagePermissionCheck checks the write-storage
                            // permission first and then starts the download. From Q on, the
                            // download starts directly after a network check.
                            horo_download.setOnClickListener {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    storagePermissionCheck()
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {

                                        down_jathagam()

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                }

                            }

                            // Same rules as line_call, but with an empty type, so the payment
                            // check does not dial afterwards.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {

                                    if (mobile_show.getText()
                                            .toString() == "CALL" || mobile_show.getText()
                                            .toString() == "அழைக்க" || mobile_show.getText()
                                            .toString() == "కాల్ చేయండి"
                                    ) {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.getText().toString() == "") {
                                                Mat_Utils.call_number(pro_mobile.getText().toString(), requireContext())
                                            } else {
                                                Mat_Utils.call_number("" + pro_mobile.getText() + "," + pro_alter_mobile.getText(), requireContext())
                                            }

                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }


                                }
                            }

                            // A tagged number goes through the payment check. Otherwise the
                            // horoscope list opens in Mat_Image_show at position 0 with via "ja",
                            // carrying the same extras as the photo gallery.
                            horo_front.setOnClickListener {

                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent = Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.getText())
                                        intent.putExtra("pos", 0)
                                        intent.putExtra("via", "ja")

                                        intent.putExtra("loadid", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                                        intent.putExtra("marital", "" + marri_status)
                                        intent.putExtra("mari_name", "" + pro_maritai_status.getText())
                                        intent.putExtra("call_time", "" + call_time)
                                        intent.putExtra("call_time_message", "" + call_time_message)
                                        intent.putExtra("mob", "" + mob1)
                                        intent.putExtra("mob_one", "" + mob2)
                                        intent.putExtra("tag", "" + pro_mobile.getTag())
                                        intent.putExtra("show", "yes")

                                        if (pro_height.getText().toString() != "") {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText() + " | " + pro_height.getText())
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText())
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                                    }
                                }

                            }
                            // Same flow as horo_front, but the gallery opens at position 1.
                            horo_back.setOnClickListener {
                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent = Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.getText())
                                        intent.putExtra("pos", 1)
                                        intent.putExtra("via", "ja")

                                        intent.putExtra("loadid", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                                        intent.putExtra("marital", "" + marri_status)
                                        intent.putExtra("mari_name", "" + pro_maritai_status.getText())
                                        intent.putExtra("call_time", "" + call_time)
                                        intent.putExtra("call_time_message", "" + call_time_message)
                                        intent.putExtra("mob", "" + mob1)
                                        intent.putExtra("mob_one", "" + mob2)
                                        intent.putExtra("tag", "" + pro_mobile.getTag())
                                        intent.putExtra("show", "yes")

                                        if (pro_height.getText().toString() != "") {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText() + " | " + pro_height.getText())
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText())
                                        }


                                        startActivity(intent)

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                                    }
                                }
                            }

                            // Shows the filled content and removes the loading indicator only
                            // after every row and listener has been set.
                            full_view.setVisibility(View.VISIBLE)
                            avLoadingIndicatorView.setVisibility(View.GONE)
                            app_bar.setVisibility(View.VISIBLE)
                            // Returns here, so the empty-panel handling below runs only for other
                            // statuses or a null body.
                            return
                        }
                    }

                    // A "failed" status shows the server message on the empty panel without retry.
                    // Any other unaccepted status, or a null body as Retrofit gives for a non-2xx
                    // reply, shows the panel with retry. The app bar, and with it the toolbar,
                    // becomes visible while full_view stays hidden.
                    if (response.body() != null) {
                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.status == "failed") {
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.GONE
                            resend.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                        } else {
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE
                        }

                    } else {
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                    }

                    avLoadingIndicatorView.setVisibility(View.GONE)
                    app_bar.setVisibility(View.VISIBLE)
                }

                // Returns when the fragment is no longer attached. Otherwise it shows the empty
                // panel with retry and a generic message, and the app bar stays hidden.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    try {
                        requireActivity()
                    } catch (e: Exception) {
                        return
                    }
                    avLoadingIndicatorView.setVisibility(View.GONE)
                    no_data.visibility = View.VISIBLE
                    retry.visibility = View.VISIBLE
                    resend.setText(R.string.some_think)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                }
            })


            // Set on every online first_load, replacing the previous listener. Opens the Tamil or
            // Telugu porutham screen with the displayed name, rasi and star; for any other
            // what_lang, a tap does nothing.
            matching_show.setOnClickListener {
                if (sp.getString(requireContext(), "what_lang") == "") {
                    val intent = Intent(requireContext(), Mat_Porutham_view::class.java)
                    intent.putExtra("name_str", "" + pro_name.getText())
                    intent.putExtra("rasi_str", "" + pro_rasi.getText())
                    intent.putExtra("star_str", "" + pro_star.getText())
                    startActivity(intent)
                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                    val intent = Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                    intent.putExtra("name_str", "" + pro_name.getText())
                    intent.putExtra("rasi_str", "" + pro_rasi.getText())
                    intent.putExtra("star_str", "" + pro_star.getText())
                    startActivity(intent)
                }

            }


        } else {
            // Offline: shows the no-internet message and image with retry, and sends no request.
            avLoadingIndicatorView.setVisibility(View.GONE)
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }
    }

    /**
     * Reacts to one-shot preference flags; each flag is cleared here, so it fires once per
     * setting. "pay" also closes dia_log's dialog and reloads, "pay_interest" reruns interest_fun,
     * "pay_photo" reruns photo_req_fun, and "photo_reload" reloads. If both "pay" and
     * "photo_reload" are set, first_load runs twice.
     */
    override fun onResume() {
        println("pay---- " + sp.getString(requireContext(), "pay"))
        if (sp.getString(requireContext(), "pay") == "yes") {
            sp.putString(requireContext(), "pay", "")
            if (payment_dialog != null && payment_dialog!!.isShowing) {
                payment_dialog!!.dismiss()
            }
            first_load()
        }
        if (sp.getString(requireContext(), "pay_interest") == "yes") {
            interest_fun()
            sp.putString(requireContext(), "pay_interest", "")
        }

        if (sp.getString(requireContext(), "pay_photo") == "yes") {
            photo_req_fun()
            sp.putString(requireContext(), "pay_photo", "")
        }

        if (sp.getString(requireContext(), "photo_reload") == "yes") {
            sp.putString(requireContext(), "photo_reload", "")
            first_load()
        }
        super.onResume()
    }

    /**
     * Computes the Tamil-table match score. The viewing user's gender_id comes from the profile
     * table, and the rasi_id and natchathiram_id from profile_two, both in mydatabase; db maps
     * those ids to tamil names. The two rasi/star pairs are looked up in rasi_star, the two row
     * ids form nid, and the digit sum of the porutham title becomes "n/12".
     */
    fun porutham_check(rasis: String?, stars: String?) {

        // Returns early when the fragment is detached, before any query runs.
        try {
            requireContext()

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var gender_id: String? = ""
        var rasi_id: String? = ""
        var star_id: String? = ""
        val rasi_names: String
        var star_name = ""

        // Only the first matching row is read. With no row, gender_id stays "", so no rasi_star
        // query is chosen and the score ends hidden.
        val data = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'",
            null
        )
        if (data.count != 0) {
            data.moveToFirst()
            gender_id = data.getString(data.getColumnIndexOrThrow("gender_id"))
        }
        data.close()
        val data1 = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(
                requireContext(), "user_id"
            ) + "'", null
        )
        if (data1.count != 0) {
            data1.moveToFirst()
            rasi_id = data1.getString(data1.getColumnIndexOrThrow("rasi_id"))
            star_id = data1.getString(data1.getColumnIndexOrThrow("natchathiram_id"))
        }
        data1.close()
        // getQry!! throws when the helper returns null. An id of "" simply matches no row and
        // leaves rasi_names empty, which hides the score below.
        val data2 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_id' ")!!
        if (data2.count != 0) {
            data2.moveToFirst()
            rasi_names = data2.getString(data2.getColumnIndexOrThrow("tamil"))!!
        } else {
            rasi_names = ""
        }
        val data3 = db.getQry("SELECT * FROM star WHERE id = '$star_id' ")!!
        if (data3.count != 0) {
            data3.moveToFirst()
            star_name = data3.getString(data3.getColumnIndexOrThrow("tamil"))!!
        }

        // All four names must be longer than one character after trimming, or the score hides.
        // rasis and stars must contain " - ", because the text after it is used: "A - B" gives
        // "B", and text without the separator makes index 1 throw.
        if (rasis!!.trim { it <= ' ' }
                .length > 1 && rasi_names.trim { it <= ' ' }
                .length > 1 && stars!!.trim { it <= ' ' }
                .length > 1 && star_name.trim { it <= ' ' }.length > 1
        ) {
            matching_lay.visibility = View.VISIBLE
            val Profile_rasi = rasis.split(" - ").toTypedArray()[1]
            val Profile_stars = stars.split(" - ").toTypedArray()[1]
            val porutham_query: Cursor?
            if (gender_id == "1") {
                // gender_id decides the order: "1" puts the profile's pair in p and the viewer's
                // in p1, "2" swaps them, and any other value hides the score. The order matters
                // because nid is built as id1.id2.
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p.star = ${DatabaseUtils.sqlEscapeString(Profile_stars)} AND p1.rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p1.star = ${DatabaseUtils.sqlEscapeString(star_name)}")
            } else if (gender_id == "2") {
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p.star = ${DatabaseUtils.sqlEscapeString(star_name)} AND p1.rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p1.star = ${DatabaseUtils.sqlEscapeString(Profile_stars)}")
            } else {
                porutham_query = null
            }
            if (porutham_query != null) {
                if (porutham_query.count != 0) {
                    porutham_query.moveToFirst()
                    // nid joins the two rasi_star ids with a dot; for example, 14 and 37 give
                    // "14.37".
                    val nid =
                        porutham_query.getString(porutham_query.getColumnIndexOrThrow("id1"))
                            .toString() + "." + porutham_query.getString(
                            porutham_query.getColumnIndexOrThrow(
                                "id2"
                            )
                        )
                        .toString()
                    val ponutham_count_qry =
                        db.getQry("select  mark,title from porutham where nid = '$nid'")!!
                    // If no porutham row has this nid, matching_lay stays visible and pro_matching
                    // keeps its earlier text.
                    if (ponutham_count_qry.count != 0) {
                        ponutham_count_qry.moveToFirst()
                        var match_count = 0
                        // Sum the digits of the title column into a score out of 12
                        val po_matc_count = "" + ponutham_count_qry.getString(1)
                        // Every character must be a digit: the title "110101" sums to 4 and shows
                        // "4/12", while any non-digit makes toInt throw NumberFormatException.
                        for (i in 0 until po_matc_count.length) {
                            match_count += po_matc_count[i].toString().toInt()
                        }
                        pro_matching.text = match_count.toString() + "/12"
                    }
                } else {
                    matching_lay.visibility = View.GONE
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        } else {
            matching_lay.visibility = View.GONE
        }
    }

    /**
     * Telugu twin of porutham_check. The same lookups use the telugu columns of rasi and star and
     * the telugu_rasi and telugu_star columns of rasi_star. The score is the value column of
     * porutham_telugu, shown as stored with no digit sum.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {

        try {
            requireContext()

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        var gender_id: String? = ""
        var rasi_id: String? = ""
        var star_id: String? = ""
        val rasi_names: String
        var star_name = ""

        val data = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'",
            null
        )
        if (data.count != 0) {
            data.moveToFirst()
            gender_id = data.getString(data.getColumnIndexOrThrow("gender_id"))
        }
        data.close()
        val data1 = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(
                requireContext(), "user_id"
            ) + "'", null
        )
        if (data1.count != 0) {
            data1.moveToFirst()
            rasi_id = data1.getString(data1.getColumnIndexOrThrow("rasi_id"))
            star_id = data1.getString(data1.getColumnIndexOrThrow("natchathiram_id"))
        }
        data1.close()
        val data2 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_id' ")!!
        if (data2.count != 0) {
            data2.moveToFirst()
            rasi_names = data2.getString(data2.getColumnIndexOrThrow("telugu"))!!
        } else {
            rasi_names = ""
        }
        val data3 = db.getQry("SELECT * FROM star WHERE id = '$star_id' ")!!
        if (data3.count != 0) {
            data3.moveToFirst()
            star_name = data3.getString(data3.getColumnIndexOrThrow("telugu"))!!
        }

        // Same preconditions as the Tamil check: four names longer than one character, and profile
        // texts that contain " - ".
        if (rasis!!.trim { it <= ' ' }
                .length > 1 && rasi_names.trim { it <= ' ' }
                .length > 1 && stars!!.trim { it <= ' ' }
                .length > 1 && star_name.trim { it <= ' ' }.length > 1
        ) {
            matching_lay.visibility = View.VISIBLE
            val Profile_rasi = rasis.split(" - ").toTypedArray()[1]
            val Profile_stars = stars.split(" - ").toTypedArray()[1]


            val porutham_query: Cursor?
            if (gender_id == "1") {
                // Same pair order as the Tamil check: "1" puts the profile's pair first, "2" puts
                // the viewer's first, and any other value hides the score.
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p.telugu_star = ${DatabaseUtils.sqlEscapeString(Profile_stars)} AND p1.telugu_rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p1.telugu_star = ${DatabaseUtils.sqlEscapeString(star_name)}")
            } else if (gender_id == "2") {
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p.telugu_star = ${DatabaseUtils.sqlEscapeString(star_name)} AND p1.telugu_rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p1.telugu_star = ${DatabaseUtils.sqlEscapeString(Profile_stars)}")
            } else {
                porutham_query = null
            }
            if (porutham_query != null) {
                if (porutham_query.count != 0) {
                    porutham_query.moveToFirst()
                    val nid =
                        porutham_query.getString(porutham_query.getColumnIndexOrThrow("id1"))
                            .toString() + "." + porutham_query.getString(
                            porutham_query.getColumnIndexOrThrow(
                                "id2"
                            )
                        )
                        .toString()

                    // An empty result leaves matching_lay visible, with the earlier pro_matching
                    // text.
                    val ponutham_count_qry = db.getQry("select value from porutham_telugu where nid = '$nid'")!!
                    if (ponutham_count_qry.count != 0) {
                        ponutham_count_qry.moveToFirst()
                        val po_matc_count = "" + ponutham_count_qry.getString(ponutham_count_qry.getColumnIndexOrThrow("value"))
                        pro_matching.text = po_matc_count
                    }
                } else {
                    matching_lay.visibility = View.GONE
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        } else {
            matching_lay.visibility = View.GONE
        }
    }

    /**
     * Each visible call posts first_load to the current looper with a 1 ms delay instead of
     * running it inside this callback; a hidden call does nothing. Looper.myLooper()!! throws on a
     * thread without a looper.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) {
            val handler = Handler(Looper.myLooper()!!)
            handler.postDelayed(
                { first_load() },
                1
            )
        }
    }

    /**
     * Posts a check_payment request for this match. The four reveal views stay unclickable until a
     * non-null reply or a failure comes back. The type matters only when the reply allows the
     * contact: "call" then dials mob1, or mob1 and mob2.
     */
    internal fun delete_account(type: String) {
        mobile_show.setClickable(false)
        horo_back.setClickable(false)
        horo_front.setClickable(false)
        email_show.setClickable(false)

        val stringMap: MutableMap<String, String> = HashMap()
        stringMap["action"] = "check_payment"
        // already_shared is sent once after a share and cleared here, so a later check goes out
        // without it.
        if (already_share == 1) {
            already_share = 0
            stringMap["already_shared"] = "1"
        }
        // The match id comes from the shared list at pos, so the list must still hold this entry
        // when the check is sent.
        stringMap["loadid"] = "" + Mat_Matched_profile.get_match_profiles[pos].id
        stringMap["user_id"] = "" + sp.getString(requireContext(), "user_id")

        (Mat_ServerInstance.serverInstance!!
            .create(Get_Details_Api::class.java)
            .getPayment(
                16, Mat_Utils.lang_code, sp.getString(
                    requireContext(),
                    "v_code"
                ), Mat_Utils.getOtherAppContentFromMetaData(
                    requireContext()
                ), stringMap
            ) as Call<Any?>)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    // A reply that arrives after the fragment is removed is dropped before any
                    // view is touched.
                    if (!isAdded) return
                    if (response.body() != null) {
                        mobile_show.setClickable(true)
                        horo_back.setClickable(true)
                        horo_front.setClickable(true)
                        email_show.setClickable(true)
                        // On "success", paylink picks the path. "request_phone_number" asks
                        // whether to send a request; a link containing the per-day-limit page
                        // opens Mat_Payment_Activity; other non-empty links go to pay_dia_one;
                        // "requested" or "Denied" show the message; an empty paylink reloads and
                        // may dial.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                            if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "" && (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "requested" && (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "Denied") {
                                if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "request_phone_number") {
                                    val builder = AlertDialog.Builder(
                                        requireContext()
                                    )
                                    builder.setTitle(R.string.app_name_tamil)
                                    builder.setMessage((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                                    builder.setPositiveButton(
                                        resources.getString(R.string.no)
                                    ) { dialogInterface: DialogInterface?, i: Int -> }
                                    // The yes button sits in the negative slot and sends a
                                    // "request" keyed "rid" for this match; the no button does
                                    // nothing.
                                    builder.setNegativeButton(
                                        resources.getString(R.string.yes)
                                    ) { dialogInterface: DialogInterface?, i: Int ->
                                        Mat_Utils.fav_interest(
                                            requireContext(),
                                            "request",
                                            "rid",
                                            "" + Mat_Matched_profile.get_match_profiles[pos].id, "", object :
                                                CustomCallback {
                                                // The same toast is shown whatever reply the
                                                // callback passes back.
                                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                    Toast.makeText(
                                                        requireContext(), R.string.some_think, Toast.LENGTH_LONG
                                                    ).show()
                                                }
                                            })
                                    }
                                    builder.create().show()
                                } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink!!.contains(Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                    val intent =
                                        Intent(requireContext(), Mat_Payment_Activity::class.java)
                                    intent.putExtra(
                                        "link",
                                        (response.body() as List<Mat_Get_Payment_Details>)[0].paylink
                                    )
                                    startActivity(intent)
                                } else {
                                    // Every other non-empty paylink goes to pay_dia_one with the
                                    // link as it came.
                                    Mat_Utils.pay_dia_one(
                                        requireContext(), (response.body() as List<Mat_Get_Payment_Details>)[0].paylink
                                    )
                                }
                            } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "") {
                                // "requested" or "Denied": only show the server message
                                msg_dia((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                            } else {
                                // first_load is asynchronous, so the dial below uses mob1, mob2
                                // and call_time from the load already on screen, not from the
                                // refreshed one.
                                first_load()
                                Toast.makeText(
                                    requireContext(), " " + (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, Toast.LENGTH_SHORT
                                ).show()
                                // Only the "call" type dials. With mob2 empty it dials mob1 alone;
                                // a call_time other than "1" shows the timing message instead.
                                if (type == "call") {
                                    if (call_time == "1") {
                                        if (mob2 == "") {
                                            Mat_Utils.call_number(
                                                mob1,
                                                requireContext()
                                            )
                                        } else {
                                            Mat_Utils.call_number(
                                                mob1 + "," + mob2,
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }
                        } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "claim_offer") {
                            // claim_offer opens the offer dialog in claim mode with the button
                            // label and URL; whatsapp_share opens it in share mode with
                            // share_message as the text. button_url!! and share_message!! throw
                            // when absent. Any other status only re-enables the views.
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg,
                                (response.body() as List<Mat_Get_Payment_Details>)[0].button_name, (response.body() as List<Mat_Get_Payment_Details>)[0].button_url!!, "claim_plan"
                            )
                        } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "whatsapp_share") {
                            pay_dia_log_offer(
                                (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg,
                                (response.body() as List<Mat_Get_Payment_Details>)[0].button_name, (response.body() as List<Mat_Get_Payment_Details>)[0].share_message!!, "share"
                            )
                        }
                    }
                }

                // Restores the four views and shows a generic error, but only while the fragment
                // is still attached.
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    mobile_show.setClickable(true)
                    horo_back.setClickable(true)
                    horo_front.setClickable(true)
                    email_show.setClickable(true)
                    Toast.makeText(
                        requireContext(), R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Clearing first keeps items from stacking up each time the menu is rebuilt; onCreateView also
     * inflated the same fragment_menu into the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        // Inflate the menu; this adds items to the action bar if it is present.

        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Shows a progress dialog, blocks repeat taps and posts jathagam_download. A "success" with an
     * empty paylink saves every horoscope image; a paylink opens the payment screen instead. A
     * null body dismisses the progress dialog but leaves the button unclickable.
     */
    private fun down_jathagam() {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        horo_download.setClickable(false)
        val stringMap: MutableMap<String, String> = HashMap()
        stringMap["action"] = "jathagam_download"
        stringMap["loadid"] = "" + Mat_Matched_profile.get_match_profiles[pos].id
        stringMap["user_id"] = "" + sp.getString(requireContext(), "user_id")

        (Mat_ServerInstance.serverInstance!!
            .create(Get_Details_Api::class.java)
            .getPayment(
                16, Mat_Utils.lang_code, sp.getString(
                    requireContext(),
                    "v_code"
                ), Mat_Utils.getOtherAppContentFromMetaData(
                    requireContext()
                ), stringMap
            ) as Call<Any?>)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    Mat_Utils.progressDismiss()
                    if (response.body() != null) {
                        // Both "success" paths restore the button; other statuses restore it too,
                        // but show nothing.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                            horo_download.setClickable(true)
                            if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "") {
                                download_image_main()
                            } else {
                                val intent =
                                    Intent(requireContext(), Mat_Payment_Activity::class.java)
                                intent.putExtra(
                                    "link",
                                    (response.body() as List<Mat_Get_Payment_Details>)[0].paylink
                                )
                                startActivity(intent)
                            }
                        } else {
                            horo_download.setClickable(true)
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
                    horo_download.setClickable(true)
                    Toast.makeText(
                        requireContext(), R.string.some_think,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Opens the note dialog for adding a favourite with a note. Blank text is refused; otherwise
     * fav_interest sends "favorite" keyed "fid" with the note, and FavCallback receives the dialog
     * and the text field. fav_id!! throws when null.
     */
    fun fav(fav_id: String?) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.mat_fav_notes)
        dialog.setCanceledOnTouchOutside(false)
        val textView_update = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val edit = dialog.findViewById<TextInputEditText>(R.id.edt_about)

        edit.setHint(R.string.write_note)


        textView_cancel.setOnClickListener { dialog.dismiss() }


        textView_update.setOnClickListener {

            // A note of spaces only counts as empty and triggers the enter_note toast.
            if (edit.text.toString().trim { it <= ' ' }.isEmpty().not()) {


                if (Mat_Utils.isNetworkAvailable(requireContext())) {


                    Mat_Utils.fav_interest(requireContext(), "favorite", "fid", fav_id!!, edit.text.toString(), FavCallback(dialog, this, edit))
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }


            } else {


                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()

    }

    /**
     * Confirms before sending "dont_show_profile" keyed "hideid" for this match; DontshowCallback
     * receives the reply. The menu handler checks the network before calling this method.
     */
    fun dontshow() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)

        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val textView_message = dialog.findViewById<TextView>(R.id.message)
        val textView_ok = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val close_icon = dialog.findViewById<ImageView>(R.id.close_icon)
        close_icon.visibility = View.GONE

        (dialog.findViewById<View>(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        textView_ok.text = "Ok"
        textView_cancel.text = resources.getString(R.string.cancel)


        textView_message.text = resources.getString(R.string.dont_msg)



        textView_cancel.setOnClickListener { dialog.dismiss() }


        textView_ok.setOnClickListener {

            dialog.dismiss()
            Mat_Utils.fav_interest(requireContext(), "dont_show_profile", "hideid", Mat_Matched_profile.get_match_profiles!![pos].id!!, "", DontshowCallback(this))
        }



        dialog.show()
    }

    /**
     * Confirms before sending "hide_profile" keyed "hideid" for this match; BlockCallback receives
     * the reply. Both callers check the network first.
     */
    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)

        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val textView_message = dialog.findViewById<TextView>(R.id.message)
        val textView_block = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val close_icon = dialog.findViewById<ImageView>(R.id.close_icon)
        close_icon.visibility = View.GONE

        (dialog.findViewById<View>(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        textView_block.text = "Block"
        textView_cancel.text = resources.getString(R.string.cancel)


        textView_message.text = resources.getString(R.string.block_msg)



        textView_cancel.setOnClickListener { dialog.dismiss() }


        textView_block.setOnClickListener {

            dialog.dismiss()

            Mat_Utils.fav_interest(requireContext(), "hide_profile", "hideid", Mat_Matched_profile.get_match_profiles!![pos].id!!, "", BlockCallback(this))
        }

        dialog.show()
    }

    /**
     * Asks whether to add a note. Yes, in the negative slot, opens fav; no does nothing.
     */
    fun main_fav(fav_id: String?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(R.string.add_fav_note)


        builder.setPositiveButton(resources.getString(R.string.no)) { _, _ -> }

        builder.setNegativeButton(resources.getString(R.string.yes)) { _, _ -> fav(fav_id) }


        val dialog = builder.create()

        dialog.show()
    }

    /**
     * Non-cancelable notice for the photo_not_verified status. The card_edit button finishes the
     * host activity. The continue button dials the customerCare number of the first
     * Mat_Match_List_New fragment and leaves the dialog open.
     */
    fun dia_log_photo_not(msg: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)

        val textView_message = dialog.findViewById<TextView>(R.id.message)
        val textView_call = dialog.findViewById<TextView>(R.id.buttonContinue)
        val textView_title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit: CardView = dialog.findViewById(R.id.card_edit)

        textView_title.text = resources.getString(R.string.alert)
        textView_message.text = msg

        card_edit.setOnClickListener {

            requireActivity().finish()
        }

        // Calls customer care
        textView_call.setOnClickListener {

            // customerCare!! throws when that fragment has no customer care number set.
            Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!, requireContext())
        }

        dialog.show()
    }

    /**
     * Non-cancelable notice for the upload_photo status. buttonedit_one finishes the host
     * activity. The continue button sets the "upload_photo" flag to "yes" and opens
     * Mat_Registration_New in edit mode on page 3, leaving this dialog open behind it.
     */
    fun dia_log_photo(msg_in: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)

        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val text = dialog.findViewById<TextView>(R.id.buttonContinue)
        val message = dialog.findViewById<TextView>(R.id.message)
        val title = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val img = dialog.findViewById<ImageView>(R.id.img_view)

        title.setOnClickListener {

            requireActivity().finish()
        }

        img.visibility = View.GONE
        message.text = msg_in

        text.setOnClickListener {

            // The flag is stored before the registration screen starts, so it is already set when
            // that screen reads preferences.
            sp.putString(requireContext(), "upload_photo", "yes")

            val i1 = Intent(requireContext(), Mat_Registration_New::class.java)
            i1.putExtra("via", "edit_ok")
            i1.putExtra("edit", "yes")
            i1.putExtra("page", 3)
            i1.putExtra("full_view", "no")
            i1.putExtra("load_data", "")
            startActivity(i1)


        }


        dialog.show()
    }

    /**
     * Returns true for every item, including ids not handled here, so no other menu handler
     * receives them. action_block1 mirrors the call flow but reads the tags first_load stored on
     * pro_mobile and pro_maritai_status, because no response is in scope here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {

            R.id.action_dont_show -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    dontshow()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }

            R.id.action_block -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    block()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_report -> {

                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val str = Intent(requireContext(), Mat_Report_Profile::class.java)

                    str.putExtra("id", "" + Mat_Matched_profile.get_match_profiles!![pos].id)
                    str.putExtra("name", "" + Mat_Matched_profile.get_match_profiles!![pos].viewName)
                    str.putExtra("pro_id", "" + pro_profile_id.text)

                    startActivity(str)
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_report1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {

                    // The stored mat_lang is appended to the FAQ address as langID.
                    val url = (Mat_Utils.URL_FQA + "langID=" + sp.getString(requireContext(), "mat_lang"))

                    Mat_Utils.loadUrlInWebViewprivacy(url, requireContext())


                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

                }
                return true
            }
            R.id.action_block1 -> {


                // Before the first load, the tag is null and its text is "null", so the
                // payment-check branch is skipped.
                if (pro_mobile.tag.toString() == "Show") {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        if (pro_maritai_status.tag == "1") {

                            confirm_dia("")
                        } else {
                            back_dia("")
                        }


                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (mobile_show.text.toString() == "CALL" || mobile_show.text
                            .toString() == "அழைக்க" || mobile_show.text
                            .toString() == "కాల్ చేయండి"
                    ) {


                        // Same dialing rule as the response listeners: call_time "1" dials one
                        // number or "A,B", and any other value shows the timing message.
                        if (call_time == "1") {
                            if (pro_alter_mobile.text.toString() == "") {
                                Mat_Utils.call_number(pro_mobile.text.toString(), requireContext())
                            } else {
                                Mat_Utils.call_number("${pro_mobile.text},${pro_alter_mobile.text}", requireContext())
                            }

                        } else {
                            pay_dia_log(call_time_message)
                        }

                    }
                }


            }
        }

        return true


    }

    /**
     * Builds the payment dialog for the "payment" status and keeps it in payment_dialog, so
     * onResume can close it after a payment. It cannot be cancelled: close finishes the host
     * activity, and choose plan opens the plan page built from user_id, app_via, v_code and
     * mat_lang.
     */
    fun dia_log(msg: String?) {
        payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog!!.setContentView(R.layout.mat_in_active)
        payment_dialog!!.setCanceledOnTouchOutside(false)
        payment_dialog!!.setCancelable(false)
        val txt_msg = payment_dialog!!.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog!!.findViewById<TextView>(R.id.buttonContinue)
        val dialogButton_close = payment_dialog!!.findViewById<TextView>(R.id.buttonedit_one)
        // Closing this dialog leaves the screen entirely, since the profile stays behind a payment
        // wall.
        dialogButton_close.setOnClickListener { v -> requireActivity().finish() }
        dialogButton_close.setText(R.string.close)
        dialogButton_edit.setText(R.string.choose_plan)

        txt_msg.text = msg
        dialogButton_edit.setOnClickListener(View.OnClickListener { v ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                // The plan URL fixes show_pan=1, loadid=0 and payment_version=2; the varying parts
                // are user_id, the app's meta-data value, v_code and mat_lang. pay_dia_log_offer
                // builds the same URL.
                intent.putExtra("link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                        + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                        + "&langID=" + sp.getString(requireContext(), "mat_lang")) + "&payment_version=2")
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        payment_dialog!!.show()
    }

    /**
     * Plain alert with an OK button that dismisses it; card_edit is hidden. The local dialog
     * variable shadows the payment_dialog field.
     */
    fun pay_dia_log(msg: String?) {
        val payment_dialog: Dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val txt_msg = payment_dialog.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_alert = payment_dialog.findViewById<TextView>(R.id.note_title)
        (payment_dialog.findViewById<View>(R.id.card_edit) as CardView).visibility = View.GONE
        title_alert.text = resources.getString(R.string.alert)
        dialogButton_edit.text = resources.getString(R.string.ok)
        txt_msg.text = msg
        dialogButton_edit.setOnClickListener { v -> payment_dialog.dismiss() }
        payment_dialog.show()
    }

    /**
     * Sends an interest request after a confirm dialog, and only when intrest.tag is "0". A
     * "success" reply hides the icon and marks the shared entry with isrequest "1"; any other
     * reply shows an error toast. Both interest views are made unclickable first, and the dialog's
     * no button or its dismissal restores them.
     */
    fun interest_fun() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            if (intrest.tag == "0") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val alertDialog = AlertDialog.Builder(requireContext())
                    alertDialog.setTitle(resources.getString(R.string.please_con))
                    alertDialog.setMessage(resources.getString(R.string.interest_msg))
                    // Yes sits in the negative slot. Its callback restores clicks on both views
                    // whatever the reply.
                    alertDialog.setNegativeButton(R.string.yes) { dialog, which ->
                        Mat_Utils.fav_interest(requireContext(), "request", "rid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                intrest.isClickable = true
                                line_intrest.isClickable = true
                                intrest.isEnabled = true
                                if (value[0].status == "success") {
                                    intrest.visibility = View.GONE
                                    Mat_Matched_profile.get_match_profiles[pos].isrequest = "1"
                                    Toasty.normal(requireContext(), resources.getString(R.string.interest_sent), Toast.LENGTH_SHORT).show()
                                } else {
                                    Toasty.normal(requireContext(), resources.getString(R.string.some_think), Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }


                    alertDialog.setPositiveButton(R.string.no){dialog, which-> intrest.isClickable=true
                        line_intrest.isClickable=true}
                    alertDialog.setOnDismissListener{dialog-> intrest.isClickable=true
                        line_intrest.isClickable=true}
                        alertDialog.create().show()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Downloads at once when write-storage is already granted. Otherwise the
     * first_time_permission_call flag decides. At 0, the system request launches and the flag
     * becomes 1. After that, a denial without rationale opens the app's settings page, a denial
     * with rationale asks again, and a grant downloads.
     */
    fun storagePermissionCheck() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val alertDialog = android.app.AlertDialog.Builder(requireActivity())
            alertDialog.setMessage(resources.getString(R.string.download_image))
            // Once the permission has been asked for before and there is no rationale to show, the
            // dialog text switches to the enable-in-settings message.
            if (sp.getInt(requireActivity(), "first_time_permission_call") == 1 && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                alertDialog.setMessage(resources.getString(R.string.enable_settings))
            }

            alertDialog.setPositiveButton(R.string.ok) { dialog, which ->
                if (sp.getInt(requireActivity(), "first_time_permission_call") == 0) {
                    // The flag is set to 1 right after launching, so a later tap takes the
                    // settings-or-ask-again path even if the first prompt was dismissed.
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    sp.putInt(requireActivity(), "first_time_permission_call", 1)
                } else {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            val intent = Intent()
                            // Opens this app's details page in system settings as a separate task
                            // that is kept out of history and recents.
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.data = Uri.parse("package:" + requireActivity().packageName)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            startActivity(intent)

                        } else {
                            mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    } else {
                        down_jathagam()
                    }
                }
            }
            alertDialog.setNegativeButton(
                R.string.cancel_one) { dialog, which -> dialog.dismiss() }
            alertDialog.create().show()
        } else {
            down_jathagam()
        }
    }

    /**
     * Saves each horoscope image under the displayed name plus its index; for example, a name N
     * with two images gives "N_0" and "N_1".
     */
    private fun download_image_main(){
        for (i in 0 until jathagam_List.size) {

            val s = jathagam_List[i]

            Mat_Utils.download_image(s, pro_name.text.toString()+"_"+i, requireActivity())
        }
    }

    /**
     * Forwards straight to delete_account. confirm_dia does the same, so the marital_status_id
     * branches that choose between them post the same request.
     */
    fun back_dia(value: String) {
        delete_account(value)
    }

    /**
     * Plain message dialog titled with app_name_tamil; OK only closes it.
     */
    fun msg_dia(msg: String?) {
        val builder =
            AlertDialog.Builder(
                requireContext()
            )
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(msg)
        builder.setPositiveButton(
            resources.getString(R.string.ok)
        ) { dialog, which -> }
        builder.create().show()
    }

    /**
     * Offer dialog whose show mode sets the button. "share" sends button_url as text through a
     * messaging app using mLauncher, whose RESULT_OK reruns delete_account with already_shared.
     * "claim_plan" claims the offer at button_url, or just closes when the URL is empty. "no"
     * closes. Any other mode opens the plan page.
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String, show: String) {
        val payment_dialog: Dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val txt_msg = payment_dialog.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_alert = payment_dialog.findViewById<TextView>(R.id.note_title)
        (payment_dialog.findViewById<View>(R.id.card_edit) as CardView).visibility = View.GONE
        title_alert.text = resources.getString(R.string.alert)
        when (show) {
            "share" -> dialogButton_edit.text = "SHARE NOW"
            "no" -> dialogButton_edit.text = resources.getString(R.string.ok)
            "claim_plan" -> dialogButton_edit.text = button_name
            else -> dialogButton_edit.setText(R.string.choose_plan)
        }
        txt_msg.text = msg
        dialogButton_edit.setOnClickListener { v ->
            when (show) {
                "no" -> {
                    payment_dialog.dismiss()
                    return@setOnClickListener
                }
                "share" -> {
                    payment_dialog.dismiss()
                    // Tries the consumer messaging package first, then the business one; with
                    // neither installed, pay_dia_whatsapp opens instead.
                    if (Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp")) {
                        val whatsappIntent = Intent()
                        whatsappIntent.action = Intent.ACTION_SEND
                        whatsappIntent.setPackage("com.whatsapp")
                        whatsappIntent.type = "text/*"
                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                        mLauncher.launch(whatsappIntent)
                    } else if (Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b")) {
                        val whatsappIntent = Intent()
                        whatsappIntent.action = Intent.ACTION_SEND
                        whatsappIntent.setPackage("com.whatsapp.w4b")
                        whatsappIntent.type = "text/*"
                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                        mLauncher.launch(whatsappIntent)
                    } else {
                        Mat_Utils.pay_dia_whatsapp(requireContext())
                    }
                    return@setOnClickListener
                }
                "claim_plan" -> {
                    if (button_url != "") {
                        // The dialog is handed to MatchPayOfferCallback rather than dismissed
                        // here, so it stays open while the claim request runs.
                        freePlanClaim(requireContext(), button_url, MatchPayOfferCallback(payment_dialog, this))
                    } else payment_dialog.dismiss()
                    return@setOnClickListener
                }
            }
            // Only the default mode reaches this point, because every named mode returns above.
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                payment_dialog.dismiss()
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                // Only this path adds "what"="0" to the payment intent; dia_log opens the same
                // plan URL without it.
                intent.putExtra("what", "0")
                intent.putExtra("link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                        + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                        + "&langID=" + sp.getString(requireContext(), "mat_lang")) + "&payment_version=2")
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        payment_dialog.show()
    }

    /**
     * Shows a progress dialog and fetches the claim at url through getClaimOffer;
     * ClaimOfferCallback receives the caller's callback and context. url!! throws when null.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback ) {
        // The progress dialog uses this fragment's context, not the context parameter, so the
        // fragment must be attached when this is called.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        val instance = Mat_ServerInstance.getServerInstance()
        val api = instance!!.create(Get_Details_Api::class.java)
        val qr = api.getClaimOffer(url!!)
        qr.enqueue(ClaimOfferCallback(customCallback, context))
    }

    /**
     * Forwards straight to delete_account with the same type, as back_dia does.
     */
    fun confirm_dia(value: String) {
        delete_account(value)
    }
}
