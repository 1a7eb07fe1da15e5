/*
 * Shows one profile from the shared list Mat_Extra_profile.get_extra_profiles, picked by the pos
 * argument. It fetches that profile from the server and fills a long layout whose rows hide
 * themselves when a field comes back empty. onCreateView binds the views through
 * intialize_variyable and wires the handlers that don't depend on server data; first_load sends
 * GetFullView_v1, and its callback sets the values, visibility and click handlers that do. Contact
 * and horoscope actions either act directly or go through delete_account, which sends
 * check_payment and opens payment, offer, share or message dialogs depending on the reply. Star
 * matching scores come from two local SQLite sources, and flags kept through sp coordinate reloads
 * with other screens.
 */
package brinoria.matrimony_lib.Fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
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
import java.util.HashMap
import jp.wasabeef.picasso.transformations.BlurTransformation
import kotlin.text.Regex
import kotlin.text.split
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import toasty.Toasty

// Fragment that shows the full view of a matrimony profile.
class Mat_Extra_full_view_fragment : Fragment() {
    /**
     * Index into Mat_Extra_profile.get_extra_profiles for the profile this page shows. onCreate
     * copies it from the "pos" argument. Every request, report, title and interest step reads the
     * list entry at this index, so it must stay within that list's bounds for the whole life of
     * the fragment.
     */
    var pos = 0

    companion object {
        /**
         * Stores pos in the arguments Bundle, which Fragment keeps across recreation, so onCreate
         * can read it again after a configuration change. A fragment created without this factory
         * has no arguments, and requireArguments in onCreate throws IllegalStateException for it.
         */
        fun newInstance(pos: Int): Mat_Extra_full_view_fragment {
            val f = Mat_Extra_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", pos)
            f.arguments = args
            return f
        }
    }

    /**
     * Helper whose getQry returns the cursors for the rasi, star, rasi_star, porutham and
     * porutham_telugu lookups in the two porutham methods. It is created in onCreateView, so those
     * methods must not run before the view exists.
     */
    lateinit var db: Matching_DataBaseHelper
    lateinit var profile_image: ImageView
    lateinit var titile: TextView
    /**
     * Retry card in the empty state. first_load shows it for network failures, offline starts and
     * unknown replies, and hides it when the server answers with status "failed".
     */
    lateinit var retry: CardView
    lateinit var resend_img: ImageView
    /**
     * Message line of the empty state. first_load fills it with the server's msg for status
     * "failed", with some_think on a request failure and with offline_msg when there is no
     * network.
     */
    lateinit var resend: TextView
    /**
     * Shown with the response's available_count only when that value is not empty; a null value
     * counts as not empty here and also shows the view.
     */
    private lateinit var available_count: TextView
    /**
     * Holds a letter prefix plus the server id, chosen by gid in first_load. Both report paths
     * send this displayed text as "pro_id", so it is empty if a report is opened before a load
     * finishes.
     */
    private lateinit var pro_profile_id: TextView
    private  lateinit var pro_profile_date: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_gender: TextView
    /**
     * Its tag doubles as a mode flag. first_load sets it to "Show" when the response carries
     * temmobile and to "" otherwise. Every contact and horoscope handler reads the tag to choose
     * between the check_payment request and a direct call or image view.
     */
    private lateinit var pro_mobile: TextView
    /**
     * When its text is non-empty, the call handlers join it after a comma to the main number, so
     * Mat_Utils.call_number receives "main,alternate".
     */
    private  lateinit var pro_alter_mobile: TextView
    private  lateinit var pro_marraige: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    /**
     * Its text shows the marital status name; its tag holds marital_status_id, which action_block1
     * compares with "1".
     */
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_city:TextView
    private lateinit var pro_district:TextView
    private  lateinit var pro_district_prefrence: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_dosham_remark:TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_occupation_remarks:TextView
    private lateinit var pro_work_country:TextView
    private lateinit var pro_work_state:TextView
    private lateinit var pro_work_city:TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_about: TextView
    private  lateinit var pro_expect: TextView
    private lateinit var pro_child_details: TextView
    private  lateinit var pro_division: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_matching: TextView
    private lateinit var sibling: TextView
    /**
     * Lock marker over the photo. Every photo branch in first_load hides it.
     */
    private lateinit var lock_img: TextView
    /**
     * Multi-purpose button. Its text, set in first_load from fixed English strings, decides what a
     * click does in onCreateView. Its tag holds the viewed profile's id for the photo request and
     * approve/deny calls. Texts such as "Photo requested - pending" match none of the click
     * branches, so tapping the button then does nothing.
     */
    lateinit var photo_req_btn: TextView
    lateinit var asset_net_worth: TextView
    private lateinit var main_name: TextView
    /**
     * Divider shown and hidden together with the notes row.
     */
    lateinit var notes_view:View
    lateinit var line_asset_detail:LinearLayout
    lateinit var line_asset_net_worth:LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_expectation_details:LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation_remarks:LinearLayout
    lateinit var line_report:LinearLayout
    lateinit var line_block:LinearLayout
    lateinit var line_call:LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_profile_for:LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_sub_caste:LinearLayout
    lateinit var line_gothram:LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_district_pref_details:LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_horo_one:LinearLayout
    lateinit var line_devision:LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var line_id_verify:LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    /**
     * Horoscope section. It is hidden at bind time and shown by first_load only when jathagam_List
     * has at least one entry. It is also hidden whenever religion is not "1".
     */
    lateinit var main_horo: LinearLayout

    /**
     * Bound in intialize_variyable; as lateinit, a read before binding throws.
     */
    private lateinit var txt_horo: TextView
    /**
     * Row holding the porutham score. The porutham methods set its visibility, and first_load
     * reads that visibility afterwards to decide whether the whole horoscope section stays
     * visible.
     */
    lateinit var matching_lay:LinearLayout
    /**
     * Opens the porutham detail screen for the current language; see its listener in
     * intialize_variyable.
     */
    private lateinit var matching_show: TextView
    /**
     * Contact label. first_load sets it to R.string.parkka or R.string.call. The handlers compare
     * its text with three literal call labels, so direct calling works only while R.string.call
     * resolves to one of those literals.
     */
    private lateinit var mobile_show: TextView
    /**
     * Only its clickability is used in this class: delete_account disables it while a
     * check_payment request runs and enables it again when a reply arrives.
     */
    private lateinit var email_show: TextView

    /**
     * Horoscope image URLs split from jathakamProof. The list is cleared at the start of each
     * first_load and filled only when that field is non-empty. Size 0 hides the horoscope, size 1
     * shows the front image only, and size 2 or more shows front and back. download_image_main
     * downloads every entry.
     */
    lateinit var jathagam_List: ArrayList<String>

    /**
     * Photo URLs split from verifiedPhoto. The list is created in intialize_variyable, cleared
     * when a load starts and refilled in the response. The full-view image click does nothing
     * while it is empty, which covers the time a load is in flight.
     */
    lateinit var img_List: ArrayList<String>
    /**
     * Download button for the horoscope. first_load shows it when temmobile is empty and
     * jathagam_List has entries, and its click leads to down_jathagam.
     */
    lateinit var horo_download: TextView
    /**
     * Counterpart of horo_download, shown instead when temmobile is set. Its click only acts in
     * "Show" mode.
     */
    lateinit var horo_view: TextView
    lateinit var horo_back: ImageView
    lateinit var horo_front: ImageView
    /**
     * Bottom interest message. first_load and the accept/deny callbacks set its text and padding.
     */
    lateinit var intrest_msg: TextView
    /**
     * Its tag, "0" or "1" and set by first_load, marks whether an interest can still be sent.
     * interest_fun opens its confirmation only for "0".
     */
    lateinit var intrest: TextView
    /**
     * Heart toggle. Its tag "1" means the profile is already a favourite, which makes a click ask
     * before unfavouriting instead of adding.
     */
    lateinit var fav: TextView
    lateinit var txt_favorite: TextView
    /**
     * Lottie loader. It is visible while first_load waits and hidden on every reply, failure or
     * offline result.
     */
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var action_call_btn: TextView
    lateinit var txt_intrest: TextView
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var app_bar: AppBarLayout

    /**
     * Database "matrimony", opened in onCreateView with MODE_PRIVATE. The porutham methods read
     * the user's own gender_id from its profile table and rasi_id and natchathiram_id from
     * profile_two.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var toolbar: Toolbar
    /**
     * Row that opens the note dialog. It is visible only when the profile is a favourite with a
     * non-empty fremark, which is also the only time first_load sets note_message, so a click
     * never reads it unset.
     */
    lateinit var notes:LinearLayout
    /**
     * bro_one to bro_four are the four sibling rows; first_load hides each one whose count is
     * empty and all four when every count is empty.
     */
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout

    /**
     * Main content container. It is hidden when a load starts and shown only at the end of a
     * usable response, after every field and handler has been set.
     */
    lateinit var full_view: LinearLayout
    lateinit var full_dosham: LinearLayout
    /**
     * Premium badge, shown only when isPremium is "1".
     */
    lateinit var relay_premium: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var main_work_location: LinearLayout

    // UI
    lateinit var share_whats: LinearLayout
    /**
     * Empty-state container, shown for offline starts, "failed" replies, unknown replies and
     * request failures.
     */
    lateinit var no_data: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    /**
     * Photo area; first_load sets its clickability per photo state, and the click opens
     * Mat_Image_show.
     */
    lateinit var full_view_image: RelativeLayout
    lateinit var line_action_call_btn: LinearLayout
    /**
     * Last-login line. It is filled only while the app bar is fully collapsed and cleared
     * otherwise.
     */
    lateinit var last_login:TextView
    lateinit var  text_calculate: TextView

    /**
     * marital_status_id from the last response, passed to Mat_Image_show as "marital". It is
     * lateinit and assigned only by a usable response.
     */
    lateinit var marri_status: String
    /**
     * Last login time from the response. It is lateinit and assigned only by a usable response,
     * which is why the app bar listener checks isInitialized first.
     */
    lateinit var last_log: String
    /**
     * mob1 and mob2 are the two numbers from the last response. When delete_account is called with
     * value "call", it dials mob1 alone, or "mob1,mob2" when mob2 is non-empty.
     */
    lateinit var mob1: String
    lateinit var mob2: String

    /**
     * Holds the dialog from dia_log so onResume can close it once "pay" is flagged. It is null
     * until dia_log runs and afterwards keeps the last dialog, even after that dialog was
     * dismissed.
     */
    private var payment_dialog: Dialog?=null

    lateinit var sp: Mat_SharedPreference
    /**
     * Favourite note text. It is lateinit and set from fremark in first_load or after a successful
     * note save. The notes row is shown only after it is set.
     */
    lateinit var note_message: String

    /**
     * call_time "1" allows direct calls and WhatsApp sharing. Any other value makes those handlers
     * show call_time_message through pay_dia_log instead.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String

    /**
     * One-shot flag. It is set to 1 when the WhatsApp share returns RESULT_OK and consumed by the
     * next delete_account, which sends already_shared "1" and resets it to 0.
     */
    private var already_share = 0

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. On RESULT_OK from the share it marks the share and reruns
     * check_payment with an empty value, so no call follows that check.
     */
    private var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            already_share = 1
            delete_account("")
        }
    }

    /**
     * Storage permission launcher used below Android 10. A grant starts down_jathagam at once; a
     * denial does nothing here, and storagePermissionCheck decides the next prompt on the
     * following tap.
     */
    private val mPermissionResult =
        registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) { result: Boolean ->
            if (result) {
                down_jathagam()
            }
        }

    private lateinit var mainWorkCountry: String
    private lateinit var mainWorkState: String
    private lateinit var mainWorkCity: String

    private var profileImage: String? = null
    private lateinit var line_about_us: LinearLayout
    private lateinit var line_basic_information: LinearLayout
    private lateinit var line_location: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the system adds the returned view itself.
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())

        // Opened here rather than in a field initializer because requireContext needs the fragment
        // attached. Both database handles must exist before first_load's response calls the
        // porutham methods.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())

        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        collapsingToolbarLayout.isTitleEnabled = false

        // The host must be an AppCompatActivity, since both casts throw ClassCastException
        // otherwise. setSupportActionBar has to run before supportActionBar is read, because the
        // !! on the up-button line expects a non-null bar.
        toolbar.setTitle("")
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)
        val activity = requireContext() as AppCompatActivity
        val supportActionBar = activity.supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The navigation arrow finishes the whole host activity, not just this page.
        toolbar.setNavigationOnClickListener { v: View? -> requireActivity().finish() }

        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)
        // Must run before the listeners below, because app_bar, full_view_image, titile,
        // last_login and img_List are lateinit fields first assigned inside intialize_variyable.
        intialize_variyable(view)
        // Dispatches on the button's current text. "Request to Photo" checks the plan, "Approve
        // photo request" asks to accept or deny the request, and "Upload Your Photo" opens the
        // user's own photo editing. Every other text first_load can set does nothing on click.
        photo_req_btn.setOnClickListener {
            if (photo_req_btn.text.toString() == "Request to Photo") {
                // Plan flags come from the first entry of Mat_Match_List_New.get_fragments.
                // plan_available or livePlan equal to "1" allows the request; otherwise pay_dia
                // opens with "2". onResume reopens photo_req_fun when "pay_photo" is flagged
                // afterwards.
                if (Mat_Match_List_New.get_fragments[0].plan_available.equals("1") || Mat_Match_List_New.get_fragments[0].livePlan.equals("1")) {
                    photo_req_fun()
                } else {
                    Mat_Utils.pay_dia(requireContext(), "2")
                }
            } else if (photo_req_btn.text.toString() == "Approve photo request") {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                // Status "3" denies the photo request, "2" accepts it
                builder.setPositiveButton(R.string.deny) { dialog, which ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.Companion.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.getTag().toString(), "3", ExtraPhotoDeclineCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.setNegativeButton(R.string.accept) { dialog, which ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.Companion.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.getTag().toString(), "2", ExtraPhotoApproveCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.create().show()
            } else if (photo_req_btn.text.toString() == "Upload Your Photo") {
                // Opens Mat_Registration_New on page 3 in edit mode with full_view "yes" and
                // load_data "yes". dia_log_photo opens the same screen with full_view "no" and an
                // empty load_data.
                val intent = Intent(requireContext(), Mat_Registration_New::class.java)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 3)
                intent.putExtra("full_view", "yes")
                intent.putExtra("load_data", "yes")
                startActivity(intent)
            }
        }
        // |verticalOffset| equals totalScrollRange only when the bar is fully collapsed. For
        // example, range 420 and offset -420 give 0, which shows the title from the list entry,
        // the last login line and the solid toolbar colour. Any other offset clears them and
        // restores the drawable background.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                titile.text = Mat_Extra_profile.get_extra_profiles[pos].viewName
                // last_log is lateinit and filled only after a usable load. isInitialized keeps a
                // collapse before that from throwing, and an empty time leaves the line empty.
                if (::last_log.isInitialized && last_log.length != 0) last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.setTitle("")
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        // The viewer is only reachable once img_List holds entries. It is filled after
        // marri_status, mob1, mob2 and call_time have been assigned in the same response, so a
        // non-empty list also means these lateinit fields can be read.
        full_view_image.setOnClickListener { v: View? ->
            // Placeholder and protected images are not opened in the viewer
            if (img_List.size != 0 && !img_List[0].contains("avatar-1.png") && !img_List[0].contains("avatar-2.png") && !img_List[0].contains("protected.png")) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val intent = Intent(requireContext(), Mat_Image_show::class.java)
                    // "" + img_List gives ArrayList's toString, such as "[u1, u2]", so
                    // Mat_Image_show receives one bracketed string separated by comma and space,
                    // not a list.
                    intent.putExtra("img", "" + img_List)
                    intent.putExtra("name", "" + pro_name.text)
                    intent.putExtra("pos", 0)
                    intent.putExtra("via", "pro")
                    intent.putExtra("loadid", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                    intent.putExtra("marital", "" + marri_status)
                    intent.putExtra("mari_name", "" + pro_maritai_status.text)
                    intent.putExtra("call_time", "" + call_time)
                    intent.putExtra("call_time_message", "" + call_time_message)
                    intent.putExtra("mob", "" + mob1)
                    intent.putExtra("mob_one", "" + mob2)
                    intent.putExtra("tag", "" + pro_mobile.getTag())
                    intent.putExtra("show", "yes")
                    // Builds "age" from two displayed texts: for example, a date-of-birth text "D"
                    // and height "H" give "D | H", while an empty height sends only "D".
                    if ((pro_height.text.toString() != "")) intent.putExtra("age", "" + pro_date_of_birth.text + " | " + pro_height.text) else intent.putExtra("age", "" + pro_date_of_birth.text)
                    startActivity(intent)
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast).show()
                }
            }
        }
        return view
    }

    /**
     * Confirms and then sends "photo_request" with key "rid" for the id in photo_req_btn's tag.
     * Yes sits on the negative button and No on the positive, as in the other dialogs here.
     * onResume also calls this for "pay_photo", which relies on the tag set by an earlier load.
     */
    private fun photo_req_fun() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                Mat_Utils.fav_interest(requireContext(), "photo_request", "rid", photo_req_btn.getTag().toString(), "", PhotoRequestCallback(this))
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        builder.create().show()
    }

    /**
     * setHasOptionsMenu(true) makes onCreateOptionsMenu and onOptionsItemSelected run for this
     * fragment. pos is read with requireArguments, which throws IllegalStateException when no
     * arguments were set; a missing "pos" key reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val args = arguments
        this.pos = requireArguments().getInt("pos")
    }

    // Looks up the views of the profile screen, stores them in fields and attaches the
    // click handlers for block, report, notes, favourite, retry and porutham.
    private fun intialize_variyable(view: View)
    {
        line_asset_net_worth=view.findViewById(R.id.line_asset_net_worth)
        asset_net_worth=view.findViewById(R.id.pro_assets_net_worth)
        line_id_verify=view.findViewById(R.id.line_id_verify)
        line_district_pref_details=view.findViewById(R.id.line_district_pref_details)
        pro_district_prefrence=view.findViewById(R.id.pro_district_prefrence)
        pro_marraige=view.findViewById(R.id.pro_marraige)
        line_marraige=view.findViewById(R.id.line_expectation_marraige)
        appCompatImageView1=view.findViewById(R.id.appCompatImageView1)
        appCompatImageView2=view.findViewById(R.id.appCompatImageView2)
        text_calculate=view.findViewById(R.id.text_calculate)
        share_whats=view.findViewById(R.id.share_whats)
        resend_img=view.findViewById(R.id.resend_img)
        resend=view.findViewById(R.id.resend)
        line_occupation_remarks=view.findViewById(R.id.line_occupation_remarks)
        line_alternative=view.findViewById(R.id.line_alternative)
        pro_alter_mobile=view.findViewById(R.id.pro_alter_mobile)
        pro_occupation_remarks=view.findViewById(R.id.pro_ocupation_remarks)
        line_bot_intrest=view.findViewById(R.id.line_bot_intrest)
        line_int_accept=view.findViewById(R.id.line_int_accept)
        line_int_deny=view.findViewById(R.id.line_int_deny)
        intrest_msg=view.findViewById(R.id.intrest_msg)
        line_devision=view.findViewById(R.id.line_devision)
        line_sub_caste=view.findViewById(R.id.line_sub_caste)

        line_gothram=view.findViewById(R.id.line_gothram)
        line_horo_one=view.findViewById(R.id.line_horo_one)


        pro_profile_date=view.findViewById(R.id.pro_profile_date)
        pro_division=view.findViewById(R.id.pro_division)
        txt_horo=view.findViewById(R.id.txt_horo)
        available_count=view.findViewById(R.id.available_count)
        lock_img=view.findViewById(R.id.lock_img)
        retry=view.findViewById(R.id.retry)
        main_horo=view.findViewById(R.id.main_horoscope)
        horo_front=view.findViewById(R.id.img_horoscope_front)
        horo_back=view.findViewById(R.id.img_horoscope_back)
        // main_horo, full_view and app_bar start hidden; first_load shows them only after a usable
        // response, so meanwhile only the loader or the empty state is visible.
        main_horo.visibility=View.GONE
        titile=view.findViewById(R.id.tool_titil)
        last_login=view.findViewById(R.id.last_login)
        app_bar=view.findViewById(R.id.app_bar)
        full_view=view.findViewById(R.id.full_view)
        full_view.visibility=View.GONE
        app_bar.visibility=View.GONE
        avLoadingIndicatorView=view.findViewById(R.id.avi)
        no_data=view.findViewById(R.id.no_data_found)
        txt_intrest=view.findViewById(R.id.txt_intrest)
        txt_favorite=view.findViewById(R.id.txt_favorite)

        // With no network at bind time, the empty state with retry is shown and the loader is
        // hidden, since no request will start.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
        } else {
            avLoadingIndicatorView.visibility = View.GONE
            app_bar.visibility = View.GONE
            full_view.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility=View.VISIBLE
        }

        matching_lay=view.findViewById(R.id.matching_lay)
        line_child_details = view.findViewById(R.id.line_child_details)

        line_is_child = view.findViewById(R.id.line_is_child)

        pro_is_child = view.findViewById(R.id.pro_is_child)

        pro_child_details = view.findViewById(R.id.pro_child_details)

        pro_assets = view.findViewById(R.id.pro_assets)

        pro_expect = view.findViewById(R.id.pro_expect)

        full_dosham = view.findViewById(R.id.full_dosham);
        line_employed = view.findViewById(R.id.line_employed);

        line_occupation = view.findViewById(R.id.line_occupation);

        main_work_location = view.findViewById(R.id.main_work_location);

        //sibling
        sibling = view.findViewById(R.id.sibling);

        bro_one=view.findViewById(R.id.one_bro)
        bro_two=view.findViewById(R.id.two_bro)
        bro_three=view.findViewById(R.id.three_bro)
        bro_four=view.findViewById(R.id.four_bro)
        matching_show=view.findViewById(R.id.matching_show)
        pro_matching=view.findViewById(R.id.pro_matching)
        //intialize the layout

        email_show=view.findViewById(R.id.email_show)
        mobile_show=view.findViewById(R.id.mobile_show)
        profile_image=view.findViewById(R.id.pro_img_1)
        main_name=view.findViewById(R.id.main_name)
        pro_txt=view.findViewById(R.id.pro_txt)
        pro_profile=view.findViewById(R.id.pro_profile)
        pro_profile_id=view.findViewById(R.id.pro_profile_id)
        pro_name=view.findViewById(R.id.pro_name)
        pro_gender=view.findViewById(R.id.pro_gender)
        pro_date_of_birth=view.findViewById(R.id.pro_date_of_birth)
        pro_mobile=view.findViewById(R.id.pro_mobile)
        pro_maritai_status =view.findViewById(R.id.pro_marital_status)
        pro_mother_tounge=view.findViewById(R.id.pro_mother)
        pro_religion=view.findViewById(R.id.pro_religion)
        pro_caste=view.findViewById(R.id.pro_caste)
        pro_subcaste=view.findViewById(R.id.pro_sub_caste)
        pro_gothram=view.findViewById(R.id.pro_gothram)
        pro_height=view.findViewById(R.id.pro_height)
        pro_weight=view.findViewById(R.id.pro_weight)
        pro_body_type=view.findViewById(R.id.pro_body_type)
        pro_complexsion=view.findViewById(R.id.pro_complexion)
        pro_any_disability=view.findViewById(R.id.pro_any_disability)
        pro_rasi=view.findViewById(R.id.pro_rasi)
        pro_star=view.findViewById(R.id.pro_star_natchathiram)
        pro_having_dosham=view.findViewById(R.id.pro_havin_dosham)
        pro_dosham=view.findViewById(R.id.pro_dosham)
        pro_dosham_remark = view.findViewById(R.id.pro_dosham_remark)
        pro_country=view.findViewById(R.id.pro_country)
        pro_state=view.findViewById(R.id.pro_state)
        pro_district=view.findViewById(R.id.pro_district)

        pro_city=view.findViewById(R.id.pro_city)
        pro_eating=view.findViewById(R.id.pro_eating)
        pro_education=view.findViewById(R.id.pro_education)
        pro_occupation=view.findViewById(R.id.pro_ocupation)
        pro_employed=view.findViewById(R.id.pro_employed)
        pro_annual_income=view.findViewById(R.id.pro_annual_income)
        pro_family_status=view.findViewById(R.id.pro_family_status)
        pro_family_type=view.findViewById(R.id.pro_family_type)
        pro_family_value=view.findViewById(R.id.pro_family_value)
        pro_father_name=view.findViewById(R.id.pro_father_name)
        pro_father_status=view.findViewById(R.id.pro_father_status)
        pro_mother_name=view.findViewById(R.id.pro_mother_name)
        pro_mother_status=view.findViewById(R.id.pro_mother_status)
        pro_brother_married=view.findViewById(R.id.pro_broter_married)
        pro_brother_unmarried=view.findViewById(R.id.pro_brother_unmarried)
        pro_sister_married=view.findViewById(R.id.pro_sister_married)
        pro_sister_unmarried=view.findViewById(R.id.pro_sister_unmarried)
        pro_about=view.findViewById(R.id.pro_about)
        pro_hobby_interests=view.findViewById(R.id.pro_hobby_interest)

        pro_work_country=view.findViewById(R.id.pro_work_country)
        pro_work_state=view.findViewById(R.id.pro_work_state)
        pro_work_city=view.findViewById(R.id.pro_work_city)
        full_view_image=view.findViewById(R.id.full_view_image)
        relay_premium=view.findViewById(R.id.relay_premium)

        line_profile_for=view.findViewById(R.id.line_profile_for)
        // Both lists are created here, before any first_load can clear or fill them and before the
        // full-view click reads img_List.
        img_List= ArrayList()
        jathagam_List= ArrayList()

        fav=view.findViewById(R.id.fav)


        intrest=view.findViewById(R.id.intrest)
        notes=view.findViewById(R.id.notes)
        notes_view=view.findViewById(R.id.notes_view)
        line_intrest=view.findViewById(R.id.line_intrest)
        line_fav=view.findViewById(R.id.line_fav)
        basic_information_layout=view.findViewById(R.id.basic_information_layout)

        line_height=view.findViewById(R.id.line_height)


        line_wight=view.findViewById(R.id.line_wight)


        line_body_type=view.findViewById(R.id.line_body_type)


        line_cmplexion=view.findViewById(R.id.line_cmplexion)


        line_any_disability=view.findViewById(R.id.line_any_disability)


        horoscope_information_layout=view.findViewById(R.id.horoscope_information_layout)
        line_zodiac=view.findViewById(R.id.line_zodiac)
        line_star=view.findViewById(R.id.line_star)
        line_having_dosam=view.findViewById(R.id.line_having_dosam)


        location_information_layout=view.findViewById(R.id.location_information_layout)
        line_contry_layout=view.findViewById(R.id.line_contry_layout)
        line_state_layout=view.findViewById(R.id.line_state_layout)
        line_district_layout=view.findViewById(R.id.line_district_layout)
        line_city_layout=view.findViewById(R.id.line_city_layout)


        line_lifestyle_information=view.findViewById(R.id.line_lifestyle_information)
        line_eating_habit=view.findViewById(R.id.line_eating_habit)
        line_hobbies_interests=view.findViewById(R.id.line_hobbies_interests)



        line_professional_information=view.findViewById(R.id.line_professional_information)

        line_education=view.findViewById(R.id.line_education)
        line_employed_professional=view.findViewById(R.id.line_employed_professional)
        line_mainwork_country=view.findViewById(R.id.line_mainwork_country)
        line_mainwork_state=view.findViewById(R.id.line_mainwork_state)
        line_mainwork_city=view.findViewById(R.id.line_mainwork_city)



        line_family_information=view.findViewById(R.id.line_family_information)

        line_family_status=view.findViewById(R.id.line_family_status)
        line_family_type=view.findViewById(R.id.line_family_type)
        line_family_value=view.findViewById(R.id.line_family_value)
        line_father_name=view.findViewById(R.id.line_father_name)
        line_father_status=view.findViewById(R.id.line_father_status)
        line_mother_name=view.findViewById(R.id.line_mother_name)
        line_mother_status=view.findViewById(R.id.line_mother_status)


        line_other_information=view.findViewById(R.id.line_other_information)

        line_asset_detail=view.findViewById(R.id.line_asset_detail)

        line_expectation_details=view.findViewById(R.id.line_expectation_details)

        //report
        line_report=view.findViewById(R.id.line_report)

        line_call=view.findViewById(R.id.line_call)

        line_block=view.findViewById(R.id.line_block)
        // Checks the network before block opens its dialog, because confirming the dialog sends a
        // request.
        line_block.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block();
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }


        // The report screen gets the list entry's id and viewName plus the displayed profile id
        // text; that text is empty until a load has finished.
        line_report.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                startActivity(Intent(requireContext(), Mat_Report_Profile::class.java)
                    .putExtra("id", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                    .putExtra("name", "" + Mat_Extra_profile.get_extra_profiles[pos].viewName)
                    .putExtra("pro_id", "" + pro_profile_id.text))
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }


        // The note is shown read-only with an Edit button. Edit closes it and opens mat_fav_notes
        // prefilled with note_message, and saving resends "favorite" with the new text. The row is
        // reachable only after note_message has been set.
        notes.setOnClickListener {
                ////////////////////////////////////////////     NOTES   ///////////////////////////////////////////////////////

            val dialog = Dialog(requireContext())

            dialog.setContentView(R.layout.mat_in_active)

            // Outside taps don't close the dialog; back still cancels it, since setCancelable
            // stays at its default.
            dialog.setCanceledOnTouchOutside(false)

            val textView_cancel = dialog.findViewById<TextView>(R.id.message)

            val buttononedit = dialog.findViewById<TextView>(R.id.buttonedit_one)

            val Title=dialog.findViewById<TextView>(R.id.note_title);
            Title.setText(R.string.notes)

            buttononedit.setOnClickListener {

                dialog.dismiss()

            }

            textView_cancel.text = note_message

            val button_continue = dialog.findViewById<TextView>(R.id.buttonContinue)

            button_continue.setText(R.string.edit)

            button_continue.setOnClickListener {

                    dialog.dismiss()

                    //////////////////////////////// FAV with INTERSET NOTES////////////////////////////////////

                val dialog = Dialog(requireContext())

                dialog.setContentView(R.layout.mat_fav_notes)

                dialog.setCanceledOnTouchOutside(false)

                val add = dialog.findViewById<TextView>(R.id.buttonContinue)

                val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

                val about = dialog.findViewById<TextInputEditText>(R.id.edt_about)

                about.setHint(R.string.write_note)

                about.setText(note_message)

                // Puts the cursor after the existing note, so typing continues the text instead of
                // starting at the front.
                about.setSelection(note_message.length);

                cancel.setOnClickListener {

                    dialog.dismiss()

                }

                add.setOnClickListener {

                    // trim with it <= ' ' strips leading and trailing spaces and control
                    // characters, so a note made only of blanks counts as empty and shows
                    // enter_note instead of sending.
                    if (about.text.toString().trim { it <= ' ' }.isNotEmpty()) {

                        if (Mat_Utils.isNetworkAvailable(requireContext())) {

                            // id!! throws NullPointerException if the list entry has no id. The
                            // typed text is only copied into note_message when the callback sees
                            // "already fav".
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Extra_profile.get_extra_profiles[pos].id!!, about.text.toString(), object : CustomCallback {
                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                    // The profile is already a favourite here, so the server answers
                                    // "already fav" once it has stored the note; any other reply
                                    // leaves the editor open with the typed text.
                                    if (value[0].status == "already fav") {
                                        dialog.dismiss()
                                        note_message = about.text.toString()
                                    } else {
                                        Toasty.normal(requireContext(), R.string.some_think).show()
                                    }
                                }
                            })

                        } else {

                            Toasty.normal(requireContext(), R.string.internet_toast, 0).show()

                        }

                    } else {

                        Toasty.normal(requireContext(), R.string.enter_note, 0).show()

                    }

                }

                dialog.show()

            }

            dialog.show()

        }



        // Both heart views are made non-clickable first, so a second tap cannot start another
        // dialog or request while one is pending. Tag "1" (already a favourite) asks before
        // sending "unfavorite"; any other tag sends "favorite" right away with an empty note.
        fav.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                fav.isClickable=false;

                line_fav.isClickable=false;

                if (fav.tag =="1")
                {
                    val alertDialog = AlertDialog.Builder(requireContext())
                    alertDialog.setMessage(resources.getString(R.string.do_unfav))
                    alertDialog.setPositiveButton(resources.getString(R.string.no)) { dialog , which ->
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    alertDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog , which ->
                        Mat_Utils.fav_interest(
                            requireContext(),
                            "unfavorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            FavUnfavCallback(this))
                    }

                    // AlertDialog dismisses itself after either button, so this listener restores
                    // clickability after Yes as well as after No or back.
                    alertDialog.setOnDismissListener {
                        dialog -> dialog.dismiss()
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    val alert11 = alertDialog.create()
                    alert11.show()
                }
                else {

                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(
                            requireContext(), "favorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            FavAddCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }

        // Same flow as fav.setOnClickListener, with the Alt callback classes. Both views share the
        // disabled state, so a pending action started from either one blocks both.
        line_fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable=false;
                line_fav.isClickable=false;
                if (fav.tag =="1")
                {
                    val alertDialog = AlertDialog.Builder(requireContext())
                    alertDialog.setMessage(resources.getString(R.string.do_unfav))
                    alertDialog.setPositiveButton(resources.getString(R.string.no)) { dialog , which ->
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    alertDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog , which ->
                        Mat_Utils.fav_interest(
                            requireContext(),
                            "unfavorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            FavUnfavAltCallback(this))
                    }

                    alertDialog.setOnDismissListener {
                            dialog -> dialog.dismiss()
                        fav.isClickable=true;
                        line_fav.isClickable=true;
                    }

                    val alert11 = alertDialog.create()
                    alert11.show()
                }
                else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(
                            requireContext(), "favorite",
                            "fid",
                            Mat_Extra_profile.get_extra_profiles[pos].id!!,
                            "",
                            FavAddAltCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }

        }

        // Reloads only when online; offline it shows a toast and leaves the empty state as it is.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
            }
        }


        // Chooses the porutham screen by what_lang: "" opens Mat_Porutham_view, "Telugu" opens
        // Mat_Porutham_view_telugu, and any other value opens nothing. Name, rasi and star are
        // sent as displayed text, which is empty before a load.
        matching_show.setOnClickListener {
            if(sp.getString(requireContext(),"what_lang")=="")
            {
                startActivity(Intent(requireContext(), Mat_Porutham_view::class.java)
                    .putExtra("name_str",""+pro_name.text)
                    .putExtra("rasi_str",""+pro_rasi.text)
                    .putExtra("star_str",""+pro_star.text)
                )
            }
            else
            {
                if(sp.getString(requireContext(),"what_lang")=="Telugu")
                {
                    startActivity(Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                        .putExtra("name_str",""+pro_name.text)
                        .putExtra("rasi_str",""+pro_rasi.text)
                        .putExtra("star_str",""+pro_star.text)
                    )
                }
            }
        }
    }

    lateinit var line_length: View
    lateinit var line_rasi: View
    lateinit var line_length_mgm: View
    lateinit var pro_length: TextView
    lateinit var matching: RecyclerView
    lateinit var pro_religion_name: TextView
    lateinit var line_id_verify_text: View
    lateinit var home_icon: TextView
    lateinit var home_btn: LinearLayout
    private lateinit var horo_download_view: View

    /**
     * Loads the profile. It hides the content, shows the loader, empties both image lists and
     * posts GetFullView_v1 with user_id and the list entry's id. The response callback does all UI
     * work and sets the handlers that capture that response, so each reload replaces them. It is
     * called from setMenuVisibility, retry, onResume flags and delete_account replies; offline it
     * only shows the offline state.
     */
    fun first_load() {


        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE

            img_List.clear()

            jathagam_List.clear()
            // getServerInstance()!! throws NullPointerException if no Retrofit instance is
            // returned.
            val instance: Retrofit =
                Mat_ServerInstance.getServerInstance()!!

            val getDetailsApi: Get_Details_Api =
               instance.create(Get_Details_Api::class.java)

            // "loadid" is built as "" + id, so a null id is sent as the text "null" instead of
            // throwing.
            val jsonObject = HashMap<String, String>()
            jsonObject["action"] = "GetFullView_v1"
            jsonObject["user_id"] = "" + sp.getString(requireContext(), "user_id")
            jsonObject["loadid"] = "" + Mat_Extra_profile.get_extra_profiles[pos].id
            getDetailsApi.get_Fullview_Profiles(
                16, Mat_Utils.lang_code, sp.getString(
                    requireContext(),
                    "v_code"
                ), Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                jsonObject
            )
                .enqueue(object : Callback<List<Mat_Get_Fullview_Profile>?> {


                    override fun onResponse(
                        call: Call<List<Mat_Get_Fullview_Profile>?>,
                        response: Response<List<Mat_Get_Fullview_Profile>?>
                    ) {

                        // requireContext throws IllegalStateException once the fragment is
                        // detached. Catching it drops a reply that arrives after the user has
                        // left, before any view is touched.
                        try {
                            requireContext()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            return
                        }

                        Log.e("Response see frag", Gson().toJson(response.body()))

                        // Four statuses lead to the profile being shown. "payment", "upload_photo"
                        // and "photo_not_verified" first open their dialog, but the code after
                        // that still fills every view. A null body or any other status goes to the
                        // empty state in the else branch.
                        if (response.body() != null && (response.body()!![0].status == "success" || response.body()!![0].status == "payment" || response.body()!![0].status == "photo_not_verified" || response.body()!![0].status == "upload_photo")) {


                            if (response.body()!![0].status == "payment")
                                dia_log(response.body()!![0].msg)
                            else if (response.body()!![0].status == "upload_photo")
                                dia_log_photo(response.body()!![0].msg)
                            else if (response.body()!![0].status == "photo_not_verified")
                                dia_log_photo_not(response.body()!![0].msg)
                            else {
                                // Records the view locally. profile_viewed_by_me holds ids
                                // separated by commas; it is searched for the id wrapped in commas
                                // and extended with the id plus ",". For example, ",12,34," and id
                                // 56 give ",12,34,56,", and a later view of 56 matches ",56," and
                                // adds nothing.
                                if (!sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    )!!.contains("," + Mat_Extra_profile.get_extra_profiles[pos].id!! + ",")
                                ) sp.putString(
                                    requireContext(),
                                    "profile_viewed_by_me",
                                    "" + (sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    ) +
                                            Mat_Extra_profile.get_extra_profiles[pos].id + ",")
                                )

                                println(
                                    "println  :  " + sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    )
                                )
                                // Marks the list entry as viewed and tells the shared adapter to
                                // redraw, so the list reflects the view without a reload.
                                Mat_Extra_profile.get_extra_profiles[pos].setViewed("1")
                                Mat_Extra_profile.adapter.notifyDataChanged()

                                if (response.body()!![0].msg != "")
                                    Toasty.normal(
                                        requireContext(),
                                        "" + response.body()!![0].msg,
                                        Toast.LENGTH_LONG
                                    ).show()
                            }
                            // The handler reads call_time when tapped. It prefixes the literal 91
                            // to the displayed number, so a displayed "N" is shared with "91N";
                            // with call_time other than "1" it shows call_time_message instead.
                            share_whats.setOnClickListener {
                                if (call_time == "1") {
                                    val mobile = "91" + pro_mobile.text
                                    Mat_Utils.share_whatsapp(
                                        mobile,
                                        sp.getString(
                                            requireContext(),
                                            "share_profile_text"
                                        ),
                                        requireContext()
                                    )
                                } else pay_dia_log(call_time_message)
                            }

                            // Stored in fields for the image viewer intents and for the call step
                            // in delete_account.
                            marri_status = response.body()!![0].marital_status_id.toString()
                            mob1 = response.body()!![0].mobile1.toString()
                            mob2 = response.body()!![0].mobileNumberSecond.toString()
                            // In "Show" mode the button runs confirm_dia or back_dia depending on
                            // marital_status_id, and both run check_payment with an empty value.
                            // Otherwise, when mobile_show carries a call label, it calls directly
                            // if call_time is "1", adding the alternate number after a comma, or
                            // shows call_time_message.
                            line_action_call_btn.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia("") else back_dia(
                                            ""
                                        )
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text
                                        .toString() == "కాల్ చేయండి"
                                ) {


                                    if (call_time == "1") {
                                        if (pro_alter_mobile.text.toString() == "") Mat_Utils.call_number(
                                            pro_mobile.text.toString(),
                                            requireContext()
                                        ) else Mat_Utils.call_number(
                                            "" + pro_mobile.text + "," + pro_alter_mobile.text,
                                            requireContext()
                                        )
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }
                            // Same logic as line_action_call_btn, except it passes value "call",
                            // so a check_payment success with an empty paylink also places the
                            // call afterwards.
                            line_call.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            "call"
                                        ) else back_dia("call")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text
                                        .toString() == "కాల్ చేయండి"
                                ) {
                                    if (call_time == "1") {
                                        if (pro_alter_mobile.text.toString() == "") Mat_Utils.call_number(
                                            pro_mobile.text.toString(),
                                            requireContext()
                                        ) else Mat_Utils.call_number(
                                            "" + pro_mobile.text + "," + pro_alter_mobile.text,
                                            requireContext()
                                        )
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // lastLoginTime!!, call_timing!! and call_timing_msg!! throw if the
                            // server omits them, which ends this callback before the content is
                            // shown.
                            last_log = response.body()!![0].lastLoginTime!!
                            pro_profile_date.text = response.body()!![0].verify_date

                            call_time = response.body()!![0].call_timing!!
                            call_time_message = response.body()!![0].call_timing_msg!!

                            main_name.text = response.body()!![0].name
                            pro_name.text = response.body()!![0].name
                            pro_profile.text = response.body()!![0].profileFor
                            // ?.isEmpty() == true is false for null, so a missing count shows the
                            // view with empty text.
                            if (response.body()!![0].available_count?.isEmpty() == true) {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text = response.body()!![0].available_count
                            }
                            // Profile id text: gid "1" gives "NMM" plus the id and hides the
                            // profile-for row, "2" gives "NMF" plus the id and shows it, and
                            // anything else gives "NMO" plus the id and hides it. For example, gid
                            // "2" and id 1234 show "NMF1234".
                            if (response.body()!![0].gid == "1") {
                                pro_profile_id.text = "NMM" + response.body()!![0].id
                                line_profile_for.visibility = View.GONE
                            } else if (response.body()!![0].gid == "2") {
                                pro_profile_id.text = "NMF" + response.body()!![0].id
                                line_profile_for.visibility = View.VISIBLE
                            } else {
                                pro_profile_id.text = "NMO" + response.body()!![0].id
                                line_profile_for.visibility = View.GONE
                            }
                            pro_gender.text = response.body()!![0].gender
                            pro_date_of_birth.text = response.body()!![0].dob

                            // The tag is read by photo_req_fun and by the approve/deny calls in
                            // onCreateView.
                            photo_req_btn.tag = "" + response.body()!![0].id


                            // Splitting never yields an empty list: "a,b" gives two entries, and
                            // an empty verifiedPhoto gives one empty entry, so img_List is
                            // non-empty after every usable response. verifiedPhoto!! throws on
                            // null.
                            img_List.clear()
                            img_List.addAll(
                                response.body()!![0].verifiedPhoto!!.split(",".toRegex())
                                    .toTypedArray()
                            )
                            Log.e("Response see frag hh ", img_List.toString())
                            println("Response see frag hh $img_List")

                            // The Picasso loads and photo state below run only while the fragment
                            // is still attached, because requireContext and the Picasso targets
                            // need a live host.
                            run {
                                if (activity != null && isAdded) {
                                    // The branch is picked by sp's "Fragmentid" value "13". In
                                    // that case the button follows own_photo, own_photo_verified
                                    // and user_photo_request; any other value follows photoShow
                                    // and is_photo_request.
                                    if (sp.getString(requireContext(), "Fragmentid") == "13") {
                                        // An empty blurred_photo loads the first verified photo
                                        // and hides the request button; otherwise blurred_photo is
                                        // loaded without any blur transform.
                                        if (response.body()!![0].blurred_photo == "") {
                                            Picasso.get().load(img_List[0]).placeholder(
                                                R.drawable.mat_ic_brinoria_matrimony_loading
                                            ).into(profile_image)
                                            lock_img.visibility = View.GONE
                                            photo_req_btn.visibility = View.GONE
                                        } else {
                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                        }

                                        // own_photo "0" takes priority and offers the upload.
                                        // own_photo_verified "0" hides the button. Only then does
                                        // user_photo_request choose the text, and values other
                                        // than "1", "2" and "3" leave the button as the earlier
                                        // steps set it.
                                        if (response.body()!![0].own_photo == "0") {
                                            photo_req_btn.text = "Upload Your Photo"
                                            photo_req_btn.visibility = View.VISIBLE
                                        } else if (response.body()!![0].own_photo_verified == "0") {
                                            photo_req_btn.visibility = View.GONE
                                        } else {
                                            when (response.body()!![0].user_photo_request) {
                                                "1" -> {
                                                    photo_req_btn.text =
                                                        "Approve photo request"
                                                    photo_req_btn.visibility = View.VISIBLE
                                                    // Pulses the button: it scales between 90% and 83%
                                                    // of its size around its centre, 500 ms each way,
                                                    // reversing without end until another animation
                                                    // replaces it.
                                                    val anim = ScaleAnimation(
                                                        0.90f,
                                                        0.83f,
                                                        0.90f,
                                                        0.83f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f
                                                    )
                                                    anim.interpolator =
                                                        AccelerateDecelerateInterpolator()
                                                    anim.duration = 500
                                                    anim.repeatCount =
                                                        Animation.INFINITE
                                                    anim.repeatMode = Animation.REVERSE
                                                    photo_req_btn.startAnimation(anim)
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
                                        // In this branch the image is always clickable; the
                                        // placeholder check in the click handler still decides
                                        // whether the viewer opens.
                                        full_view_image.isClickable = true
                                    } else {
                                        // photoShow "0" hides the button here; the later branches
                                        // may show it again with their own text.
                                        if (response.body()!![0].photoShow == "0") photo_req_btn.visibility =
                                            View.GONE else photo_req_btn.visibility = View.VISIBLE
                                        // Combinations of is_photo_request and photoShow pick the
                                        // text, whether the photo gets BlurTransformation with
                                        // radius 70 and sampling 1, and whether tapping opens the
                                        // viewer. "1" with photoShow "1", and "3" with either
                                        // value, blur and lock the image. "2" loads blurred_photo
                                        // without a transform and unlocks it.
                                        if (response.body()!![0].is_photo_request == "1" && response.body()!![0].photoShow == "1") {
                                            photo_req_btn.text =
                                                "Photo requested - pending"

                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .transform(
                                                    BlurTransformation(
                                                        requireContext(),
                                                        70,
                                                        1
                                                    )
                                                )
                                                .into(profile_image)
                                            photo_req_btn.visibility = View.VISIBLE
                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = false

                                        } else if (response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "1") {
                                            photo_req_btn.text =
                                                "Photo request canceled"
                                            photo_req_btn.visibility = View.VISIBLE

                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .transform(
                                                    BlurTransformation(
                                                        requireContext(),
                                                        70,
                                                        1
                                                    )
                                                )
                                                .into(profile_image)

                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = false

                                        } else if (response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "0") {
                                            photo_req_btn.text =
                                                "Photo request canceled"
                                            photo_req_btn.visibility = View.VISIBLE

                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .transform(
                                                    BlurTransformation(
                                                        requireContext(),
                                                        70,
                                                        1
                                                    )
                                                )
                                                .into(profile_image)

                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = false
                                        } else if (response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "1") {
                                            photo_req_btn.text =
                                                "Photo request - approved"

                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = true
                                        } else if (response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "0") {
                                            photo_req_btn.text =
                                                "Photo request - approved"
                                            photo_req_btn.visibility = View.VISIBLE

                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = true
                                        } else {

                                            // Covers every remaining combination. An empty
                                            // blurred_photo shows the first verified photo with
                                            // the button reading "Photo requested - pending" for
                                            // is_photo_request "1" and "Request to Photo"
                                            // otherwise. A non-empty one is blurred and locked
                                            // unless photoShow is "0".
                                            if (response.body()!![0].blurred_photo == "") {
                                                Picasso.get().load(img_List[0]).placeholder(
                                                    R.drawable.mat_ic_brinoria_matrimony_loading
                                                ).into(
                                                    profile_image
                                                )
                                                lock_img.visibility = View.GONE
                                                full_view_image.isClickable = true
                                                photo_req_btn.visibility = View.VISIBLE
                                                if (response.body()!![0].is_photo_request == "1") photo_req_btn.text =
                                                    "Photo requested - pending" else photo_req_btn.text =
                                                    "Request to Photo"
                                            } else {
                                                if (response.body()!![0].photoShow == "0") {
                                                    Picasso.get().load(response.body()!![0].blurred_photo)
                                                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                        .into(profile_image)
                                                    lock_img.visibility = View.GONE
                                                    full_view_image.isClickable = true
                                                } else {
                                                    Picasso.get().load(response.body()!![0].blurred_photo)
                                                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                        .transform(
                                                            BlurTransformation(
                                                                requireContext(),
                                                                70,
                                                                1
                                                            )
                                                        )
                                                        .into(profile_image)

                                                    lock_img.visibility = View.GONE
                                                    full_view_image.isClickable = false
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            // A non-empty mobile2 fills the alternate row, whose text the call
                            // handlers append after a comma.
                            if (response.body()!![0].mobile2 == "") line_alternative.visibility =
                                View.GONE else {
                                pro_alter_mobile.text = response.body()!![0].mobile2
                                line_alternative.visibility = View.VISIBLE
                            }

                            // temmobile decides the contact mode. A non-empty value sets
                            // pro_mobile's tag to "Show", displays that value with the parkka
                            // label and hides sharing. An empty value displays mobile1 with the
                            // call label, which enables direct calls.
                            if (response.body()!![0].temmobile != "") {
                                pro_mobile.tag = "Show"
                                pro_mobile.text = response.body()!![0].temmobile
                                mobile_show.setText(R.string.parkka)
                                action_call_btn.setText(R.string.contact_this_number)
                                share_whats.visibility = View.GONE
                            } else {
                                pro_mobile.tag = ""
                                pro_mobile.text = response.body()!![0].mobile1
                                mobile_show.setText(R.string.call)
                                action_call_btn.setText(R.string.varanai_alaikk)
                                // WhatsApp sharing is offered only when either WhatsApp package is
                                // installed, share_profile_text is non-empty and call_time is "1";
                                // when any of these fails, share_whats keeps its current
                                // visibility.
                                if (Mat_Utils.appInstalledOrNot(
                                        requireContext(),
                                        "com.whatsapp"
                                    ) || Mat_Utils.appInstalledOrNot(
                                        requireContext(),
                                        "com.whatsapp.w4b"
                                    )
                                ) {
                                    if (sp.getString(
                                            requireContext(),
                                            "share_profile_text"
                                        ) != ""
                                    ) {
                                        if (call_time == "1") share_whats.visibility =
                                            View.VISIBLE else share_whats.visibility = View.GONE
                                    }
                                }

                            }

                            pro_maritai_status.text = response.body()!![0].maritalStatus
                            pro_maritai_status.tag = response.body()!![0].marital_status_id

                            // marital_status_id "1" hides both child rows. Other values show
                            // is_child and show the child details only when that text is exactly
                            // "Yes".
                            if (response.body()!![0].marital_status_id == "1") {
                                line_child_details.visibility = View.GONE
                                line_is_child.visibility = View.GONE
                            } else {
                                line_is_child.visibility = View.VISIBLE
                                pro_is_child.text = response.body()!![0].isChild

                                if (pro_is_child.text.toString() == "Yes") {
                                    line_child_details.visibility = View.VISIBLE
                                    pro_child_details.text = response.body()!![0].childInfo
                                } else {
                                    line_child_details.visibility = View.GONE
                                }
                            }
                            pro_mother_tounge.text = response.body()!![0].motherTongue
                            pro_religion.text = response.body()!![0].religion_name
                            pro_caste.text = response.body()!![0].caste

                            if (response.body()!![0].isPremium == "1")
                                relay_premium.visibility = View.VISIBLE
                            else
                                relay_premium.visibility = View.GONE

                            // Filled only for a non-empty jathakamProof, so jathagam_List stays
                            // empty instead of holding one empty entry as the photo split would.
                            if (response.body()!![0].jathakamProof != "")
                                jathagam_List.addAll(
                                    response.body()!![0].jathakamProof!!.split(",".toRegex())
                                        .toTypedArray()
                                )

                            // religion "1" shows the sub caste, gothram and horoscope rows. Other
                            // values hide them along with main_horo, and "18" also shows the
                            // division row. The subCaste and gothram checks that follow then set
                            // those two rows again from their own values.
                            if (response.body()!![0].religion == "1") {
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
                                if (response.body()!![0].religion == "18") {
                                    line_devision.visibility = View.VISIBLE
                                    pro_division.text = response.body()!![0].division
                                } else line_devision.visibility = View.GONE
                            }
                            if (response.body()!![0].subCaste != "") {
                                pro_subcaste.text = response.body()!![0].subCaste
                                line_sub_caste.visibility = View.VISIBLE
                            } else line_sub_caste.visibility = View.GONE

                            if (response.body()!![0].gothram != "") {
                                pro_gothram.text = response.body()!![0].gothram
                                line_gothram.visibility = View.VISIBLE
                            } else line_gothram.visibility = View.GONE

                            if (response.body()!![0].height != "") {
                                pro_height.text = response.body()!![0].height
                                line_height.visibility = View.VISIBLE
                            } else line_height.visibility = View.GONE
                            if (response.body()!![0].weight != "") {
                                pro_weight.text = response.body()!![0].weight
                                line_wight.visibility = View.VISIBLE
                            } else line_wight.visibility = View.GONE
                            if (response.body()!![0].bodyType != "") {
                                pro_body_type.text = response.body()!![0].bodyType
                                line_body_type.visibility = View.VISIBLE
                            } else line_body_type.visibility = View.GONE
                            if (response.body()!![0].complexion != "") {
                                pro_complexsion.text = response.body()!![0].complexion
                                line_cmplexion.visibility = View.VISIBLE
                            } else line_cmplexion.visibility = View.GONE
                            if (response.body()!![0].disability != "") {
                                pro_any_disability.text = response.body()!![0].disability
                                line_any_disability.visibility = View.VISIBLE
                            } else line_any_disability.visibility = View.GONE
                            // The basic information section hides only when the gothram, height,
                            // weight, body type, complexion and disability rows are all gone; the
                            // sub caste row is not part of this test.
                            if ((line_gothram.visibility == View.GONE) && (line_height.visibility == View.GONE) && (line_wight.visibility == View.GONE) && (line_body_type.visibility == View.GONE) && (line_cmplexion.visibility == View.GONE) && (line_any_disability.visibility == View.GONE)
                            ) basic_information_layout.visibility =
                                View.GONE else basic_information_layout.visibility = View.VISIBLE
                            if (response.body()!![0].rasi != "") {
                                pro_rasi.text = response.body()!![0].rasi
                                line_zodiac.visibility = View.VISIBLE
                            } else line_zodiac.visibility = View.GONE
                            if (response.body()!![0].star != "") {
                                pro_star.text = response.body()!![0].star
                                line_star.visibility = View.VISIBLE
                            } else line_star.visibility = View.GONE
                            if (response.body()!![0].havingDosham != "") {
                                pro_having_dosham.text = response.body()!![0].havingDosham
                                line_having_dosam.visibility = View.VISIBLE
                            } else line_having_dosam.visibility = View.GONE
                            // Porutham runs only for religion "1", and it must run before the
                            // horoscope-section check below, which reads matching_lay. what_lang
                            // "" uses the Tamil tables, "Telugu" the Telugu ones, and other
                            // languages skip it. rasi!! and star!! throw on null in the first
                            // call.
                            if (response.body()!![0].religion == "1") {
                                if (sp.getString(requireContext(), "what_lang") == "")
                                    porutham_check(
                                        response.body()!![0].rasi!!,
                                        response.body()!![0].star!!
                                    )
                                else if (sp.getString(
                                        requireContext(),
                                        "what_lang"
                                    ) == "Telugu"
                                ) porutham_check_telugu(
                                    response.body()!![0].rasi,
                                    response.body()!![0].star
                                )

                            }
                            // havingDoshamId "2" shows the dosham and its remark; any other value
                            // hides that block.
                            if (response.body()!![0].havingDoshamId == "2") {
                                full_dosham!!.visibility = View.VISIBLE
                                pro_dosham!!.text = response.body()!![0].dosham
                                pro_dosham_remark!!.text = response.body()!![0].dosham_remark
                            } else full_dosham!!.visibility = View.GONE
                            // The horoscope section hides only when the zodiac, star,
                            // having-dosham, dosham and matching rows are all gone.
                            if ((line_zodiac!!.visibility == View.GONE) && (line_star!!.visibility == View.GONE) && (line_having_dosam!!.visibility == View.GONE) && (full_dosham!!.visibility == View.GONE) && (matching_lay!!.visibility == View.GONE)) horoscope_information_layout!!.visibility =
                                View.GONE else horoscope_information_layout!!.visibility =
                                View.VISIBLE
                            if (response.body()!![0].country != "") {
                                pro_country.text = response.body()!![0].country
                                line_contry_layout.visibility = View.VISIBLE
                            } else line_contry_layout.visibility = View.GONE
                            if (response.body()!![0].state != "") {
                                pro_state.text = response.body()!![0].state
                                line_state_layout.visibility = View.VISIBLE
                            } else line_state_layout.visibility = View.GONE
                            if (response.body()!![0].district != "") {
                                pro_district.text = response.body()!![0].district
                                line_district_layout.visibility = View.VISIBLE
                            } else line_district_layout.visibility = View.GONE
                            if (response.body()!![0].city != "") {
                                pro_city.text = response.body()!![0].city
                                line_city_layout.visibility = View.VISIBLE
                            } else line_city_layout.visibility = View.GONE
                            if ((location_information_layout.visibility == View.GONE) && (line_contry_layout.visibility == View.GONE) && (line_state_layout.visibility == View.GONE) && (line_district_layout.visibility == View.GONE) &&
                                (line_city_layout.visibility == View.GONE)
                            ) location_information_layout.visibility =
                                View.GONE else location_information_layout.visibility =
                                View.VISIBLE
                            if (response.body()!![0].eatingHabits != "") {
                                pro_eating.text = response.body()!![0].eatingHabits
                                line_eating_habit.visibility = View.VISIBLE
                            } else line_eating_habit.visibility = View.GONE
                            if (response.body()!![0].hobby != "") {
                                pro_hobby_interests.text = response.body()!![0].hobby
                                line_hobbies_interests.visibility = View.VISIBLE
                            } else line_hobbies_interests.visibility = View.GONE
                            if ((line_eating_habit.visibility == View.GONE) && (line_hobbies_interests.visibility == View.GONE)) line_lifestyle_information.visibility =
                                View.GONE else line_lifestyle_information.visibility = View.VISIBLE
                            if (response.body()!![0].employedInId == "6") {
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

                            if (response.body()!![0].qualification != "") {
                                pro_education.text = response.body()!![0].qualification
                                line_education.visibility = View.VISIBLE
                            } else line_education.visibility = View.GONE
                            if (response.body()!![0].occupation != "") {
                                pro_occupation.text = response.body()!![0].occupation
                                line_occupation.visibility = View.VISIBLE
                            } else line_occupation.visibility = View.GONE
                            if (response.body()!![0].employedIn != "") {
                                pro_employed.text = response.body()!![0].employedIn
                                line_employed_professional.visibility = View.VISIBLE
                            } else line_employed_professional.visibility = View.GONE
                            // annualIncome decides line_employed, the row that holds
                            // pro_annual_income.
                            if (response.body()!![0].annualIncome != "") {
                                pro_annual_income.text = response.body()!![0].annualIncome
                                line_employed.visibility = View.VISIBLE
                            } else line_employed.visibility = View.GONE
                            if (response.body()!![0].occupationRemark != "") {
                                pro_occupation_remarks.text = response.body()!![0].occupationRemark
                                line_occupation_remarks.visibility = View.VISIBLE
                            } else line_occupation_remarks.visibility = View.GONE
                            // The professional section hides only when all five rows tested here
                            // are gone.
                            if ((line_education.visibility == View.GONE) && (line_occupation.visibility == View.GONE) && (line_employed_professional.visibility == View.GONE) && (line_employed.visibility == View.GONE) && (
                                        line_occupation_remarks.visibility
                                        == View.GONE)
                            ) line_professional_information.visibility =
                                View.GONE else line_professional_information.visibility =
                                View.VISIBLE
                            // An empty family field hides its row. The family section then hides
                            // only when all seven rows are gone.
                            if (response.body()!![0].familyStatus != "") {
                                pro_family_status.text = response.body()!![0].familyStatus
                            } else line_family_status.visibility = View.GONE
                            if (response.body()!![0].familyType != "") {
                                pro_family_type.text = response.body()!![0].familyType
                            } else line_family_type.visibility = View.GONE
                            if (response.body()!![0].familyValue != "") {
                                pro_family_value.text = response.body()!![0].familyValue
                            } else line_family_value.visibility = View.GONE
                            if (response.body()!![0].fatherName != "") {
                                pro_father_name.text = response.body()!![0].fatherName
                            } else line_father_name.visibility = View.GONE
                            if (response.body()!![0].fatherStatus != "") {
                                pro_father_status.text = response.body()!![0].fatherStatus
                            } else line_father_status.visibility = View.GONE
                            if (response.body()!![0].motherName != "") {
                                pro_mother_name.text = response.body()!![0].motherName
                            } else line_mother_name.visibility = View.GONE
                            if (response.body()!![0].motherStatus != "") {
                                pro_mother_status.text = response.body()!![0].motherStatus
                            } else line_mother_status.visibility = View.GONE
                            if ((line_family_status.visibility == View.GONE) && (line_family_type.visibility == View.GONE) && (line_family_value.visibility == View.GONE) && (line_father_name.visibility == View.GONE) && (
                                        line_father_status.visibility
                                        == View.GONE) && (line_mother_name.visibility == View.GONE) && (line_mother_status.visibility == View.GONE)) line_family_information.visibility =
                                View.GONE else line_family_information.visibility = View.VISIBLE
                            pro_brother_married.text = response.body()!![0].marriedBrothers
                            pro_brother_unmarried.text = response.body()!![0].unmarriedBrothers
                            pro_sister_married.text = response.body()!![0].marriedSisters
                            pro_sister_unmarried.text = response.body()!![0].unmarriedSisters
                            pro_about.text = response.body()!![0].aboutus
                            pro_txt.text = response.body()!![0].viewtext
                            if (response.body()!![0].assetsnetworth != "") {
                                asset_net_worth.text = response.body()!![0].assetsnetworth
                                line_asset_net_worth.visibility = View.VISIBLE
                            } else line_asset_net_worth.visibility = View.GONE
                            if (response.body()!![0].assetsInfo != "") {
                                pro_assets.text = response.body()!![0].assetsInfo
                                line_asset_detail.visibility = View.VISIBLE
                            } else line_asset_detail.visibility = View.GONE
                            if (response.body()!![0].isvaddress == "1") {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }
                            if (response.body()!![0].districtpreference != "") {
                                pro_district_prefrence.text =
                                    response.body()!![0].districtpreference
                                line_district_pref_details.visibility =
                                    View.VISIBLE
                            } else line_district_pref_details.visibility =
                                View.GONE
                            if (response.body()!![0].expectationsInfo != "") {
                                pro_expect.text = response.body()!![0].expectationsInfo
                                line_expectation_details.visibility = View.VISIBLE
                            } else line_expectation_details.visibility = View.GONE
                            if (response.body()!![0].marraigeUrgency != "") {
                                pro_marraige.text = response.body()!![0].marraigeUrgency
                                line_marraige.visibility = View.VISIBLE
                            } else line_marraige.visibility = View.GONE
                            if ((line_asset_detail.visibility == View.GONE) && (line_marraige.visibility == View.GONE) && (line_asset_net_worth.visibility == View.GONE)) {
                                line_other_information.visibility = View.GONE
                            } else line_other_information.visibility = View.VISIBLE

                            if (response.body()!![0].workCountry != "") {
                                pro_work_country.text = response.body()!![0].workCountry
                                line_mainwork_country.visibility = View.VISIBLE
                            } else line_mainwork_country.visibility = View.GONE

                            if (response.body()!![0].workState != "") {
                                pro_work_state.text = response.body()!![0].workState
                                line_mainwork_state.visibility = View.VISIBLE
                            } else line_mainwork_state.visibility = View.GONE

                            if (response.body()!![0].workCity != "") {
                                pro_work_city.text = response.body()!![0].workCity
                                line_mainwork_city.visibility = View.VISIBLE
                            } else line_mainwork_city.visibility = View.GONE

                            if ((line_mainwork_country.visibility == View.GONE) && (line_mainwork_state.visibility == View.GONE) && (line_mainwork_city.visibility == View.GONE))
                                main_work_location.visibility = View.GONE
                            else main_work_location.visibility = View.VISIBLE

                            // Each empty sibling count hides its row. If all four displayed texts
                            // are empty, the sibling heading is hidden as well.
                            if (response.body()!![0].marriedBrothers == "") bro_one.visibility =
                                View.GONE
                            if (response.body()!![0].unmarriedBrothers == "") bro_two.visibility =
                                View.GONE
                            if (response.body()!![0].marriedSisters == "") bro_three.visibility =
                                View.GONE
                            if (response.body()!![0].unmarriedSisters == "") bro_four.visibility =
                                View.GONE

                            if (pro_brother_married.text.toString() == "" && pro_brother_unmarried.text.toString() == "" && pro_sister_married.text.toString() == "" && pro_sister_unmarried.text.toString() == "") {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE
                                sibling.visibility = View.GONE
                            }

                            // isfavorite "1" sets the tag to "1" and shows the filled heart. The
                            // note row appears, and note_message is set, only for a non-empty
                            // fremark; a null fremark passes the != "" test and then throws at
                            // fremark!!.
                            if (response.body()!![0].isfavorite == "1") {
                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                fav.tag = "1"
                                txt_favorite.setText(R.string.favorite_send)
                                if (response.body()!![0].fremark != "") {
                                    note_message = response.body()!![0].fremark!!
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility = View.VISIBLE
                                } else {
                                    notes.visibility = View.GONE
                                    notes_view.visibility = View.GONE
                                }
                            } else {
                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.tag = "0"
                                txt_favorite.setText(R.string.favorite)
                                notes.visibility = View.GONE
                                notes_view.visibility = View.GONE
                            }



                            // These handlers capture this response. They act only when both
                            // isrequest and user_intrest_request were "0" at load time. With
                            // plan_available or livePlan equal to "1" on get_fragments[0] they
                            // open interest_fun; otherwise pay_dia opens with "1".
                            intrest.setOnClickListener {
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                    if (Mat_Match_List_New.get_fragments[0]
                                            .plan_available == "1" || Mat_Match_List_New.get_fragments[0]
                                            .livePlan == "1"
                                    ) interest_fun() else Mat_Utils.pay_dia(
                                        requireContext(),
                                        "1"
                                    )
                                }
                            }

                            line_intrest.setOnClickListener {
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                    if (Mat_Match_List_New.get_fragments[0]
                                            .plan_available == "1" || Mat_Match_List_New.get_fragments[0]
                                            .livePlan == "1"
                                    ) interest_fun() else Mat_Utils.pay_dia(
                                        requireContext(),
                                        "1"
                                    )
                                }
                            }


                            // Interest label: isrequest "1" gives interest_sent, and
                            // user_intrest_request "1" overrides it with interest_received. A "3"
                            // in either field then gives the declined label, and a "2" the
                            // accepted one, each with the bottom message and no buttons. For
                            // example, isrequest "1" with user_intrest_request "2" ends as
                            // interested_accept.
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                                txt_intrest.setText(R.string.interested)
                            } else {
                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"
                                if (response.body()!![0].isrequest == "1") txt_intrest.setText(
                                    R.string.interest_sent
                                )

                                if (response.body()!![0].user_intrest_request == "1") txt_intrest.setText(
                                    R.string.interest_received
                                )
                                if (response.body()!![0].isrequest == "3" || response.body()!![0].user_intrest_request == "3"
                                ) {
                                    intrest_msg.setText(R.string.int_deny)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_decline)
                                } else if (response.body()!![0].isrequest == "2" || response.body()!![0].user_intrest_request == "2") {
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
                            // result text. Other values keep what the block above set.
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") line_bot_intrest.visibility =
                                View.GONE else when (response.body()!![0].user_intrest_request) {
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
                            // Accept sends status "2" for the list entry's id. The server message
                            // is toasted in every case, but the bar changes only when status is
                            // "success", so a failed accept leaves both buttons in place.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_Extra_profile.get_extra_profiles[pos].id!!,
                                        "2",
                                        object : CustomCallback {
                                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                Toasty.normal(
                                                    requireContext(),
                                                    "" + value[0].message,
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                                // An early return keeps the accept/deny buttons
                                                // visible, so the user can try again after a
                                                // non-success reply.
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
                                    Toasty.normal(
                                        requireContext(),
                                        R.string.internet_toast,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_Extra_profile.get_extra_profiles[pos].id!!,
                                        "3",
                                        object : CustomCallback {
                                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                Toasty.normal(
                                                    requireContext(),
                                                    "" + value[0].message,
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                                if (value[0].status != "success") return
                                                line_bot_intrest.visibility = View.VISIBLE
                                                line_int_accept.visibility = View.GONE
                                                line_int_deny.visibility = View.GONE
                                                intrest_msg.setText(R.string.int_deny)
                                                txt_intrest.setText(R.string.interested_decline)
                                                intrest_msg.setPadding(3, 20, 3, 20)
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

                            // Both horoscope images are cleared before loading, so images from an
                            // earlier load don't remain. With temmobile set, placeholder images
                            // and the view button appear; otherwise the real URLs load and
                            // download is offered. A single entry hides horo_back.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                                if (jathagam_List.size >= 2) {
                                    if (response.body()!![0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_back.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(jathagam_List[0]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_front)
                                        Picasso.get().load(jathagam_List[1]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_back)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                                if (jathagam_List.size == 1) {
                                    horo_back.visibility = View.GONE
                                    if (response.body()!![0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(jathagam_List[0]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_front)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                            }

                            // Acts only in "Show" mode, where it runs check_payment; in the other
                            // mode a tap does nothing.
                            horo_view.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            // Below Android 10 (API 29) the storage permission is checked first;
                            // from API 29 on, down_jathagam starts after a network check with no
                            // permission step.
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
                            // Follows the same two modes as the call buttons, with value "", so a
                            // check_payment success does not place a call afterwards.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text
                                            .toString() == "కాల్ చేయండి"
                                    ) {
                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") Mat_Utils.call_number(
                                                pro_mobile.text.toString(),
                                                requireContext()
                                            ) else Mat_Utils.call_number(
                                                "" + pro_mobile.text + "," + pro_alter_mobile.text,
                                                requireContext()
                                            )
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                                }
                            }
                            // In "Show" mode a tap runs check_payment. Otherwise it opens
                            // Mat_Image_show at index 0 with "via" "ja", sending jathagam_List in
                            // its toString form plus the same contact extras as the photo viewer.
                            horo_front.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    val i = Intent(requireContext(), Mat_Image_show::class.java)
                                    // As with the photo viewer, the list goes as its toString
                                    // text, such as "[u1, u2]".
                                    i.putExtra("img", "" + jathagam_List)
                                    i.putExtra("name", "" + pro_name.text)
                                    i.putExtra("pos", 0)
                                    i.putExtra("via", "ja")
                                    i.putExtra("loadid", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                                    i.putExtra("marital", "" + marri_status)
                                    i.putExtra("mari_name", "" + pro_maritai_status!!.text)
                                    i.putExtra("call_time", "" + call_time)
                                    i.putExtra("call_time_message", "" + call_time_message)
                                    i.putExtra("mob", "" + mob1)
                                    i.putExtra("mob_one", "" + mob2)
                                    i.putExtra("tag", "" + pro_mobile.tag)
                                    i.putExtra("show", "yes")
                                    if (pro_height!!.text.toString() != "") {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text + " | "
                                                + pro_height!!.text
                                        )
                                    } else {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text)
                                    }
                                    startActivity(i)
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast).show()
                                }
                            }
                            // Same as horo_front, except the viewer starts at index 1, the back
                            // image.
                            horo_back.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    val i = Intent(requireContext(), Mat_Image_show::class.java)
                                    i.putExtra("img", "" + jathagam_List)
                                    i.putExtra("name", "" + pro_name.text)
                                    i.putExtra("pos", 1)
                                    i.putExtra("via", "ja")
                                    i.putExtra("loadid", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                                    i.putExtra("marital", "" + marri_status)
                                    i.putExtra("mari_name", "" + pro_maritai_status!!.text)
                                    i.putExtra("call_time", "" + call_time)
                                    i.putExtra("call_time_message", "" + call_time_message)
                                    i.putExtra("mob", "" + mob1)
                                    i.putExtra("mob_one", "" + mob2)
                                    i.putExtra("tag", "" + pro_mobile.tag)
                                    i.putExtra("show", "yes")
                                    if (pro_height!!.text.toString() != "") {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text + " | "
                                                + pro_height!!.text
                                        )
                                    } else {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text)
                                    }
                                    startActivity(i)
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast).show()
                                }
                            }

                            // Content appears only here, after every field and handler above has
                            // been set.
                            full_view.visibility = View.VISIBLE
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else {
                            // Status "failed" shows the empty state without retry and puts the
                            // server's msg in resend. A null body or any other status shows it
                            // with retry. The app bar is shown in both cases.
                            if (response.body() != null && response.body()!![0].status == "failed") {
                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.GONE
                                resend.text = response.body()?.get(0)?.msg
                            } else {
                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.VISIBLE
                            }
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        }

                    }

                    // requireActivity throws once the fragment is detached, so a late failure is
                    // dropped. Otherwise the failure shows the empty state with retry, some_think
                    // and the empty-state image.
                    override fun onFailure(
                        call: Call<List<Mat_Get_Fullview_Profile>?>,
                        t: Throwable
                    ) {
                        try {
                            requireActivity()

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            return
                        }

                        avLoadingIndicatorView.visibility = View.GONE
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(
                            R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline: no request is sent; the loader is hidden and the empty state shows retry,
            // offline_msg and the no-internet image.
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(
                R.drawable.mat_ic_no_internet)
        }
    }

    /**
     * Consumes flags that other screens set through sp, clearing each one it uses. "pay" and
     * "full_view_reload" are exclusive: if both are "yes", only "pay" is consumed now.
     * "photo_reload" can add a second first_load. For example, "pay" set to "yes" closes a showing
     * payment_dialog and reloads.
     */
    override fun onResume() {
        if (sp.getString(requireContext(), "pay") == "yes") {
            sp.putString(requireContext(), "pay", "")
            if (payment_dialog != null && payment_dialog!!.isShowing) payment_dialog!!.dismiss()
            first_load()
        } else if (sp.getString(requireContext(), "full_view_reload") == "yes") {
            // The flag is cleared before reloading, so returning to this page again does not
            // repeat the reload.
            sp.putString(requireContext(), "full_view_reload", "")
            first_load()
        }

        // The flag is cleared after interest_fun returns. interest_fun opens its dialog only when
        // intrest's tag is "0", i.e. after a load showed that no interest exists yet.
        if (sp.getString(requireContext(), "pay_interest") == "yes") {
            interest_fun()
            sp.putString(requireContext(), "pay_interest", "")
        }

        // Reopens the photo request confirmation. It sends the id from photo_req_btn's tag, which
        // comes from the last load.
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
     * Reloads each time this page's menu is made visible. The post runs first_load on a later
     * message of the current thread's looper rather than inside this call, and skips it if the
     * fragment is no longer added by then. Looper.myLooper()!! requires a thread with a looper.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            Handler(Looper.myLooper()!!).postDelayed({
                if (activity != null && isAdded) {
                    first_load()
                }
            }, 1)
        }
    }

    // Runs the check_payment request for the profile at pos and acts on the server's answer
    fun delete_account(value: String) {
        // Disables the views that can start this request, so repeated taps cannot stack
        // check_payment calls; they are enabled again on a non-null reply or a failure.
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false

        val map = HashMap<String, String>()
        map["action"] = "check_payment"
        map["loadid"] = "" + Mat_Extra_profile.get_extra_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")

        // already_shared is sent once. After a share returned RESULT_OK, this request carries
        // already_shared "1" and the flag resets, so the next check goes without it.
        if (already_share == 1) {
            map["already_shared"] = "1"
            already_share = 0
        }

        // getPayment's call is cast to Call<Any>. The reply is then cast to a List whose first
        // element must be a Mat_Get_Payment_Details, otherwise a ClassCastException follows.
        val call = Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        ).getPayment(
            16,
            Mat_Utils.lang_code,
            sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(
                requireContext()
            ),
            map
        ) as Call<Any>

        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Stops all UI work once the fragment is no longer added, before any view or
                // requireContext is touched.
                if (!isAdded) return
                if (response.body() != null) {
                    mobile_show.isClickable = true
                    horo_back.isClickable = true
                    horo_front.isClickable = true
                    email_show.isClickable = true
                    val getpay = (response.body() as List<*>)[0] as Mat_Get_Payment_Details
                    // Routes the reply. "success" with an empty paylink reloads and toasts
                    // textmsg. paylink "requested" or "Denied" shows textmsg,
                    // "request_phone_number" asks before sending a "request", a link containing
                    // tc_max_perday_limit.php? opens Mat_Payment_Activity, and any other link goes
                    // to pay_dia_one. "claim_offer" and "whatsapp_share" open the offer dialog.
                    if (getpay.status == "success") {
                        if (getpay.paylink != "") {
                            if (getpay.paylink == "requested" || getpay.paylink == "Denied") {
                                msg_dia(getpay.textmsg)
                            } else if (getpay.paylink == "request_phone_number") {
                                val alertDialog: AlertDialog.Builder =
                                    AlertDialog.Builder(
                                        requireContext()
                                    )
                                alertDialog.setTitle(R.string.app_name_tamil)
                                alertDialog.setMessage(getpay.textmsg)
                                alertDialog.setPositiveButton(
                                    resources.getString(R.string.no),
                                    { dialog, which -> })
                                // Yes sends "request" with key "rid" for this profile and reloads
                                // the page when the callback's onSucess runs; No does nothing.
                                alertDialog.setNegativeButton(
                                    resources.getString(R.string.yes),
                                    { dialog, which ->
                                        Mat_Utils.fav_interest(
                                            requireContext(),
                                            "request", "rid",
                                            "" + Mat_Extra_profile.get_extra_profiles[pos].id,
                                            "",
                                            object : CustomCallback {
                                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                    first_load()
                                                }
                                            }
                                        )
                                    })
                                alertDialog.create().show()
                            } else {
                                // The per-day limit page is recognised by Mat_Utils.payment_URL
                                // followed by that page name; it opens inside Mat_Payment_Activity
                                // with the link as "link".
                                if (getpay.paylink!!.contains("" + Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                    val intent =
                                        Intent(
                                            requireContext(),
                                            Mat_Payment_Activity::class.java
                                        )
                                    intent.putExtra("link", getpay.paylink)
                                    startActivity(intent)
                                } else {
                                    Mat_Utils.pay_dia_one(requireContext(), getpay.paylink)
                                }
                            }
                        } else {
                            // The reload starts before the call is placed. The call uses mob1,
                            // mob2 and call_time still in the fields, which are only reassigned
                            // once the new response arrives.
                            first_load()
                            Toast.makeText(
                                requireContext(),
                                " " + getpay.textmsg,
                                Toast.LENGTH_SHORT
                            ).show()

                            // Only value "call", passed by line_call, dials after a successful
                            // check. It uses "mob1,mob2" when mob2 is non-empty, and shows
                            // call_time_message when call_time is not "1".
                            if (value.equals("call")) {
                                if (!call_time.equals("1")) {
                                    pay_dia_log(call_time_message)
                                } else {
                                    if (mob2.equals("")) {
                                        Mat_Utils.call_number(
                                            mob1,
                                            requireContext()
                                        )
                                    } else {
                                        Mat_Utils.call_number(
                                            "$mob1,$mob2",
                                            requireContext()
                                        )
                                    }
                                }
                            }
                        }
                    } else if (getpay.status == "claim_offer") {
                        // button_url!! and share_message!! throw if the server omits them for
                        // these statuses.
                        pay_dia_log_offer(
                            getpay.textmsg,
                            getpay.button_name,
                            getpay.button_url!!,
                            "claim_plan"
                        )
                    } else if (getpay.status == "whatsapp_share") {
                        pay_dia_log_offer(
                            getpay.textmsg,
                            getpay.button_name,
                            getpay.share_message!!,
                            "share"
                        )
                    }
                }
            }

            // The catch ends the callback quietly when the fragment is detached. Otherwise the
            // views are enabled again and some_think is toasted.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {
                    if (requireContext() == null) return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(
                    requireContext(),
                    R.string.some_think,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Asks the server whether the horoscope may be downloaded. Success with an empty paylink
     * downloads every image in jathagam_List, while any other paylink opens Mat_Payment_Activity.
     * requireContext() is cast to Activity for the progress dialog. The button stays disabled
     * until a reply with status arrives.
     */
    private fun down_jathagam() {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading),false)
        horo_download.isClickable = false
        val map = HashMap<String, String>()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + Mat_Extra_profile.get_extra_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")

        val call = Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        ).getPayment(
            16,
            Mat_Utils.lang_code,
            sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(
                requireContext()
            ),
            map
        ) as Call<Any>

        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // The progress dialog is closed first on every reply, including a null body.
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    var getpay = (response.body() as List<*>)[0] as Mat_Get_Payment_Details
                    if (getpay.status == "success") {
                        horo_download.isClickable = true
                        if (getpay.paylink == "") {
                            download_image_main()
                        } else {
                            val intent =
                                Intent(requireContext(), Mat_Payment_Activity::class.java)
                            intent.putExtra("link", getpay.paylink)
                            startActivity(intent)
                        }
                    } else {
                        // A non-success status only re-enables the button, with no message to the
                        // user.
                        horo_download.isClickable = true
                    }
                }
            }

            // The catch ends the callback when detached; otherwise it closes progress, re-enables
            // the button and toasts some_think.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {
                    if (requireContext() == null) return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                Mat_Utils.progressDismiss()
                horo_download.isClickable = true
                Toast.makeText(
                    requireContext(),
                    R.string.some_think,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first so fragment_menu's items are the only ones and appear once.
        menu.clear()
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for every item id, including ones not handled here.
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
                    val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                    intent.putExtra("id", "" + Mat_Extra_profile.get_extra_profiles.get(pos).id)
                    intent.putExtra("name", "" + Mat_Extra_profile.get_extra_profiles.get(pos).viewName)
                    intent.putExtra("pro_id", "" + pro_profile_id.text)
                    startActivity(intent)
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_report1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {

                    // Opens Mat_Utils.URL_FQA with "langID=" and sp's mat_lang appended, through
                    // loadUrlInWebViewprivacy.
                    Mat_Utils.loadUrlInWebViewprivacy(Mat_Utils.URL_FQA + "langID=" + sp.getString(requireContext(), "mat_lang"), requireContext())
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_block1 -> {
                // action_block1 runs the same contact logic as line_action_call_btn. It reads the
                // marital status from pro_maritai_status's tag, which first_load sets from
                // marital_status_id.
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
                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {
                    // The call label is compared in each supported language
                    if (call_time == "1") {
                        if (pro_alter_mobile.text.toString() == "") {
                            Mat_Utils.call_number(pro_mobile.text.toString(), requireContext())
                        } else {
                            Mat_Utils.call_number(pro_mobile.text.toString() + "," + pro_alter_mobile.text.toString(), requireContext())
                        }
                    } else {
                        pay_dia_log(call_time_message)
                    }
                }
                return true
            }
        }
        return true
    }

    /**
     * Confirmation before "dont_show_profile". The close icon is hidden and outside taps are
     * ignored, so the dialog is left through Ok, Cancel or back.
     */
    fun dontshow() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val btn_continue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val close = dialog.findViewById<ImageView>(R.id.close_icon)
        close.visibility = View.GONE
        val notetitle = dialog.findViewById<TextView>(R.id.note_title)
        notetitle.text = resources.getString(R.string.alert)
        btn_continue.text = "Ok"
        cancel.text = resources.getString(R.string.cancel)
        message.text = resources.getString(R.string.dont_msg)
        cancel.setOnClickListener { dialog.dismiss() }
        btn_continue.setOnClickListener {
            dialog.dismiss()
            // Dismisses before the request is sent; id!! throws if the entry has no id.
            Mat_Utils.fav_interest(requireContext(), "dont_show_profile", "hideid", Mat_Extra_profile.get_extra_profiles[pos].id!!, "", DontshowCallback(this))
        }
        dialog.show()
    }

    /**
     * Same dialog rules as dontshow, with the Block label and block_msg.
     */
    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val btn_continue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val close = dialog.findViewById<ImageView>(R.id.close_icon)
        close.visibility = View.GONE
        val notetitle = dialog.findViewById<TextView>(R.id.note_title)
        notetitle.text = resources.getString(R.string.alert)
        // Labels "Block" and "Ok" are literal strings, unlike the cancel label, which comes from
        // resources.
        btn_continue.text = "Block"
        cancel.text = resources.getString(R.string.cancel)
        message.text = resources.getString(R.string.block_msg)
        cancel.setOnClickListener { dialog.dismiss() }
        btn_continue.setOnClickListener {
            dialog.dismiss()
            // Blocking uses the same request as dontshow with the action "hide_profile" instead of
            // "dont_show_profile".
            Mat_Utils.fav_interest(requireContext(), "hide_profile", "hideid", Mat_Extra_profile.get_extra_profiles[pos].id!!, "", BlockCallback(this))
        }
        dialog.show()
    }

    /**
     * Asks whether to add a note to the favourite. Yes opens the fav editor for pro_id; No does
     * nothing.
     */
    fun main_fav(pro_id: String?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.app_name_tamil)
        builder.setMessage(R.string.add_fav_note)
        builder.setPositiveButton(resources.getString(R.string.no), DialogInterface.OnClickListener { dialog, which -> })
        builder.setNegativeButton(resources.getString(R.string.yes), DialogInterface.OnClickListener { dialog, which -> fav(pro_id) })
        val alert = builder.create()
        alert.show()
    }

    /**
     * Note editor for adding a favourite with a note. Cancel only closes it, and a blank note is
     * refused with enter_note.
     */
    fun fav(pro_id: String?) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.mat_fav_notes)
        dialog.setCanceledOnTouchOutside(false)
        val btn_continue1 = dialog.findViewById<TextView>(R.id.buttonContinue)
        val btn_continue = dialog.findViewById<TextView>(R.id.buttonedit_one)
        val notes = dialog.findViewById<TextInputEditText>(R.id.edt_about)
        notes.setHint(R.string.write_note)
        btn_continue.setOnClickListener { dialog.dismiss() }
        btn_continue1.setOnClickListener {
            // The same trim rule as the notes editor: text made only of spaces or control
            // characters counts as empty.
            if (notes.text.toString().trim { it <= ' ' }.length != 0) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    // The dialog stays open while the request runs and is closed on the reply;
                    // pro_id!! throws if main_fav was given null.
                    Mat_Utils.fav_interest(requireContext(), "favorite", "fid", pro_id!!, notes.text.toString(), FavCallback(dialog, this, notes))
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    // Shows the porutham (star matching) score between the given rasi/star and the user's own.
    fun porutham_check(rasis: String, stars: String) {

        // Returns quietly when detached, because every lookup below reads sp through
        // requireContext.
        try {
            requireContext()
        } catch (ignore: Exception) {
            return
        }

        var rasi: String
        var star: String
        var gender: String
        // Reads the user's own gender_id from the first matching profile row; with no row the
        // gender is "", which later hides the matching row.
        val cursor = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor.count != 0) {
            cursor.moveToFirst()
            gender = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        } else {
            gender = ""
        }
        cursor.close()

        // Reads the user's own rasi_id and natchathiram_id; with no row both are "", and the id
        // lookups below find nothing.
        val cursor1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor1.count != 0) {
            cursor1.moveToFirst()
            rasi = cursor1.getString(cursor1.getColumnIndexOrThrow("rasi_id"))
            star = cursor1.getString(cursor1.getColumnIndexOrThrow("natchathiram_id"))
        } else {
            rasi = ""
            star = ""
        }
        cursor1.close()

        // Turns the ids into names from the "tamil" column of the rasi and star tables; an id with
        // no row gives "".
        val qry = db.getQry("SELECT * FROM rasi WHERE id = '$rasi' ")!!
        var rasi_s: String
        var star_s: String
        if (qry.count != 0) {
            qry.moveToFirst()
            rasi_s = qry.getString(qry.getColumnIndexOrThrow("tamil"))
        } else {
            rasi_s = ""
        }
        val qry1 = db.getQry("SELECT * FROM star WHERE id = '$star' ")!!

        if (qry1.count != 0) {
            qry1.moveToFirst()
            star_s = qry1.getString(qry1.getColumnIndexOrThrow("tamil"))
        } else {
            star_s = ""
        }


        // Both the viewed values and the user's names need more than one character after trimming.
        // For example, "" or "5" on either side hides matching_lay.
        if (rasis.trim { it <= ' ' }.length > 1 && rasi_s.trim { it <= ' ' }.length > 1) {

            if (stars.trim { it <= ' ' }.length > 1 && star_s.trim { it <= ' ' }.length > 1) {

                matching_lay.visibility = View.VISIBLE

                // Values are of the form "<id> - <name>"; quotes are doubled for the SQL literal
                val rasi_name = rasis.split(Regex(" - ")).toTypedArray()[1].replace("'", "''")
                val star_name = stars.split(Regex(" - ")).toTypedArray()[1].replace("'", "''")

                var qry2: Cursor? = null

                // The pair order depends on the user's gender. "1" puts the viewed profile's
                // rasi_star row first (id1) and the user's second; "2" reverses that. Any other
                // gender runs no query and hides the row. Order matters because nid below is built
                // as id1 then id2.
                if (gender == "1") {
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$rasi_name' AND p.star = '$star_name' AND p1.rasi = '$rasi_s' AND p1.star = '$star_s'")
                } else if (gender == "2") {
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$rasi_s' AND p.star = '$star_s' AND p1.rasi = '$rasi_name' AND p1.star = '$star_name'")
                }

                if (qry2 != null) {
                    if (qry2.count != 0) {
                        qry2.moveToFirst()
                        // Joins both ids with a dot; for example, ids 15 and 42 give nid "15.42".
                        val nid = qry2.getString(qry2.getColumnIndexOrThrow("id1")) + "." + qry2.getString(qry2.getColumnIndexOrThrow("id2"))
                        val qry3 = db.getQry("select  mark,title from porutham where nid = '$nid'")!!
                        if (qry3.count != 0) {
                            qry3.moveToFirst()
                            // Sums the digits of column index 1, the second selected column. Every
                            // character must be a digit or toInt throws NumberFormatException. For
                            // example, "101101" sums to 4 and shows "4/12".
                            val mark = "" + qry3.getString(1)
                            var total = 0
                            for (element in mark) {
                                total += element.toString().toInt()
                            }
                            pro_matching.text = "$total/12"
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

        } else {
            matching_lay.visibility = View.GONE
        }


    }

    /**
     * Same flow as porutham_check, but it uses the telugu columns and porutham_telugu. The stored
     * value is shown as it is, without "/12". rasis!! and stars!! throw on null.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {

        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }


        var rasi: String
        var star: String
        var gender: String
        val cursor = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor.count != 0) {
            cursor.moveToFirst()
            gender = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        } else {
            gender = ""
        }
        cursor.close()

        val cursor1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cursor1.count != 0) {
            cursor1.moveToFirst()
            rasi = cursor1.getString(cursor1.getColumnIndexOrThrow("rasi_id"))
            star = cursor1.getString(cursor1.getColumnIndexOrThrow("natchathiram_id"))
        } else {
            rasi = ""
            star = ""
        }
        cursor1.close()

        val qry = db.getQry("SELECT * FROM rasi WHERE id = '$rasi' ")!!
        var rasi_s: String
        var star_s: String
        if (qry.count != 0) {
            qry.moveToFirst()
            // getString(...)!! throws if the telugu column is NULL for that row; the same applies
            // to the star lookup.
            rasi_s = qry.getString(qry.getColumnIndexOrThrow("telugu"))!!
        } else {
            rasi_s = ""
        }
        val qry1 = db.getQry("SELECT * FROM star WHERE id = '$star' ")!!

        if (qry1.count != 0) {
            qry1.moveToFirst()
            star_s = qry1.getString(qry1.getColumnIndexOrThrow("telugu"))!!
        } else {
            star_s = ""
        }


        if (rasis!!.trim { it <= ' ' }.length > 1 && rasi_s.trim { it <= ' ' }.length > 1) {

            if (stars!!.trim { it <= ' ' }.length > 1 && star_s.trim { it <= ' ' }.length > 1) {

                matching_lay.visibility = View.VISIBLE

                // Values are of the form "<id> - <name>"; quotes are doubled for the SQL literal
                val rasi_name = rasis.split(" - ").toTypedArray()[1].replace("'", "''")
                val star_name = stars.split(" - ").toTypedArray()[1].replace("'", "''")

                var qry2: Cursor? = null

                if (gender == "1") {
                    // Same pair order as porutham_check: gender "1" puts the viewed profile first,
                    // "2" puts the user first.
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '$rasi_name' AND p.telugu_star = '$star_name' AND p1.telugu_rasi = '$rasi_s' AND p1.telugu_star = '$star_s'")
                } else if (gender == "2") {
                    qry2 = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '$rasi_s' AND p.telugu_star = '$star_s' AND p1.telugu_rasi = '$rasi_name' AND p1.telugu_star = '$star_name'")
                }

                if (qry2 != null) {
                    if (qry2.count != 0) {
                        qry2.moveToFirst()
                        val nid = qry2.getString(qry2.getColumnIndexOrThrow("id1")) + "." + qry2.getString(qry2.getColumnIndexOrThrow("id2"))
                        val qry3 = db.getQry("select value from porutham_telugu where nid = '$nid'")!!
                        if (qry3.count != 0) {
                            qry3.moveToFirst()
                            val total = "" + qry3.getString(qry3.getColumnIndexOrThrow("value"))
                            pro_matching.text = total.toString()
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

        } else {
            matching_lay.visibility = View.GONE
        }


    }

    /**
     * Blocking dialog for status "photo_not_verified": it cannot be cancelled. Its cancel card
     * finishes the host activity, while OK dials customerCare from get_fragments[0] and leaves the
     * dialog open.
     */
    fun dia_log_photo_not(msg: String?) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val ok = dialog.findViewById<TextView>(R.id.buttonContinue)
        val title = dialog.findViewById<TextView>(R.id.note_title)
        val cancel = dialog.findViewById<CardView>(R.id.card_edit)
        title.text = resources.getString(R.string.alert)
        message.text = msg

        cancel.setOnClickListener {
            requireActivity().finish()
        }
        ok.setOnClickListener {
            // customerCare!! throws if the first fragment has no customer care number.
            Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!, requireContext())
        }


        dialog.show()
    }

    /**
     * Blocking dialog for status "upload_photo". Cancel finishes the host activity. OK sets
     * "upload_photo" to "yes" and opens the photo page of Mat_Registration_New, leaving the dialog
     * open behind it.
     */
    fun dia_log_photo(msg: String?) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val img = dialog.findViewById<ImageView>(R.id.img_view)
        val message = dialog.findViewById<TextView>(R.id.message)
        val ok = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)
        cancel.setOnClickListener {
            requireActivity().finish()
        }
        img.visibility = View.GONE
        message.text = msg
        ok.setOnClickListener {
            sp.putString(requireContext(), "upload_photo", "yes")
            val intent = Intent(requireContext(), Mat_Registration_New::class.java)
            intent.putExtra("via", "edit_ok")
            intent.putExtra("edit", "yes")
            intent.putExtra("page", 3)
            intent.putExtra("full_view", "no")
            intent.putExtra("load_data", "")
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Alert with a single OK and the card_edit button hidden; used for call_time_message whenever
     * call_time is not "1".
     */
    fun pay_dia_log(msg: String?) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog.findViewById<CardView>(R.id.card_edit)

        card_edit.visibility = View.GONE

        title.setText(resources.getString(R.string.alert))
        buttonContinue.setText(resources.getString(R.string.ok))
        message.text = msg
        buttonContinue.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * Blocking plan dialog for status "payment". It is stored in payment_dialog so onResume can
     * close it after "pay" is flagged. Close finishes the host activity. choose_plan opens
     * Mat_Payment_Activity with a plan link built from Mat_Utils.payment_URL, user_id, app_via,
     * v_code and mat_lang.
     */
    fun dia_log(msg: String?) {
        payment_dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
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
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val payment_intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                payment_intent.putExtra(
                    "link",
                    Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                            + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext())
                            + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                            + "&langID=" + sp.getString(requireContext(), "mat_lang")
                            + "&payment_version=2"
                )
                startActivity(payment_intent)
                // Returns after starting the payment screen, so the offline toast below is reached
                // only without network.
                return@setOnClickListener
            }
            Toasty.normal(
                requireContext(),
                R.string.internet_toast,
                Toast.LENGTH_SHORT
            ).show()
        }

        payment_dialog!!.show()
    }

    /**
     * Disables both interest views, then asks for confirmation only when intrest's tag is "0". Yes
     * sends "request" with the list entry's id, cast to Mat_Get_Filter_Profiles, which throws
     * ClassCastException for other entry types. The dismiss listener restores clickability after
     * any button or back.
     */
    fun interest_fun() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            if (intrest.tag == "0") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val b = AlertDialog.Builder(requireContext())
                    b.setTitle(resources.getString(R.string.please_con))
                    b.setMessage(resources.getString(R.string.interest_msg))
                    b.setNegativeButton(
                        R.string.yes
                    ) { _, _ ->
                        val rid: String =
                            (Mat_Extra_profile.get_extra_profiles[pos] as Mat_Get_Filter_Profiles).id!!
                        Mat_Utils.fav_interest(
                            requireContext(),
                            "request",
                            "rid",
                            rid,
                            "",
                            InterestFunCallback(this@Mat_Extra_full_view_fragment)
                        )
                    }
                    b.setPositiveButton(
                        R.string.no
                    ) { _, _ ->
                        intrest.isClickable = true
                        line_intrest.isClickable = true
                    }
                    b.setOnDismissListener {
                        intrest.isClickable = true
                        line_intrest.isClickable = true
                    }
                    b.create().show()
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            return
        }
        Toasty.normal(
            requireContext(),
            R.string.internet_toast,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Below Android 10 the download needs WRITE_EXTERNAL_STORAGE. If it is granted, the download
     * starts at once. Otherwise an explanation dialog is shown, and the first_time_permission_call
     * flag in sp tells the first prompt apart from later ones.
     */
    fun storagePermissionCheck() {

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            val builder = android.app.AlertDialog.Builder(requireActivity())
            builder.setMessage(resources.getString(R.string.download_image))

            // After the first prompt (flag 1), a false rationale means the system will not show
            // the request again, so the message switches to enable_settings.
            if (
                sp.getInt(requireActivity(), "first_time_permission_call") == 1 &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            ) {
                builder.setMessage(resources.getString(R.string.enable_settings))
            }

            // The first OK launches the request and sets the flag. Later OKs open the app's
            // settings when the permission is still denied without rationale, ask again when a
            // rationale applies, and start the download once it is granted.
            builder.setPositiveButton(R.string.ok) { _, _ ->
                if (sp.getInt(requireActivity(), "first_time_permission_call") == 0) {
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    sp.putInt(
                        requireActivity(),
                        "first_time_permission_call",
                        1
                    )
                    return@setPositiveButton
                }
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // Opens this app's details page in system settings in a new task with no
                        // history, excluded from recents, so the user can grant storage there.
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                       intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse("package:" + requireActivity().packageName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        startActivity(intent)
                        //dont show option checked then open settings
                    } else {
                        mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                } else {
                    down_jathagam()
                }
            }

            builder.setNegativeButton(R.string.cancel_one) { dialog, _ -> dialog.dismiss() }
            builder.create().show()
            return
        }
        down_jathagam()

    }

    /**
     * Downloads every URL, naming each file after the displayed name plus its index. For example,
     * name "A" and two URLs give "A_0" and "A_1".
     */
    private fun download_image_main() {
        for ((count, url) in jathagam_List.withIndex()) {
            Mat_Utils.download_image(
                url,
                pro_name.text.toString() + "_" + count,
                requireActivity()
            )
        }
    }

    /**
     * Both back_dia and confirm_dia run the same check_payment request (delete_account).
     */
    fun back_dia(value: String) {

        delete_account(value)
    }

    fun confirm_dia(value: String) {
        delete_account(value)
    }

    /**
     * Plain OK alert with the app title and msg; used for paylink "requested" or "Denied".
     */
    @SuppressLint("SetTextI18n")
    fun msg_dia(msg: String?) {
        val b = AlertDialog.Builder(requireContext())
        b.setTitle(R.string.app_name_tamil)
        b.setMessage(msg)
        b.setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
        b.create().show()
    }

    /**
     * Offer dialog. show picks the button label and action: "claim_plan" uses button_name and
     * claims through freePlanClaim, "share" labels it "SHARE NOW" and shares through WhatsApp,
     * "no" shows OK and only closes. Any other value shows choose_plan and opens the plan payment
     * page.
     */
    fun pay_dia_log_offer(
        msg: String?,
        button_name: String?,
        button_url: String,
        show: String
    ) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val title = dialog.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog.findViewById<CardView>(R.id.card_edit)

        // Hides the card_edit button, so only the single action button remains.
        card_edit.visibility = View.GONE

        title.setText(resources.getString(R.string.alert))
        when (show) {
            "no" -> {
                buttonContinue.setText(resources.getString(R.string.ok))
            }
            "claim_plan" -> {
                buttonContinue.setText(button_name)
            }
            "share" -> {
                buttonContinue.setText("SHARE NOW")
            }
            else -> buttonContinue.setText(R.string.choose_plan)
        }

        message.text = msg
        buttonContinue.setOnClickListener {
            when (show) {
                "claim_plan" -> {
                    // An empty URL only closes the dialog. A non-empty one calls freePlanClaim
                    // with a DeleteAccountCallback that holds this dialog.
                    if (button_url != "") {
                        freePlanClaim(
                            requireContext(),
                            button_url,
                            DeleteAccountCallback(dialog, this@Mat_Extra_full_view_fragment)
                        )
                    } else {
                        dialog.dismiss()
                    }
                }
                "no" -> {
                    dialog.dismiss()
                }
                "share" -> {
                    dialog.dismiss()
                    // Prefers WhatsApp, then the business app; if neither is installed, it opens
                    // pay_dia_whatsapp. The share goes through mLauncher, so RESULT_OK reruns
                    // check_payment with already_shared.
                    when {
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp") -> {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.setPackage("com.whatsapp")
                            shareIntent.type = "text/*"
                            shareIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                requireContext().resources.getString(
                                    R.string.app_name_tamil_one
                                )
                            )
                            // The share text is button_url, which delete_account fills with
                            // share_message for "whatsapp_share".
                            shareIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(shareIntent)

                        }
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b") -> {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.setPackage("com.whatsapp.w4b")
                            shareIntent.type = "text/*"
                            shareIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                requireContext().resources.getString(
                                    R.string.app_name_tamil_one
                                )
                            )
                            shareIntent.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(shareIntent)
                        }
                        else -> {
                            Mat_Utils.pay_dia_whatsapp(requireContext())
                        }
                    }
                }
                else -> if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    dialog.dismiss()
                    val payment_intent =
                        Intent(requireContext(), Mat_Payment_Activity::class.java)

                    // Same plan link as dia_log, plus the extra "what" "0" for
                    // Mat_Payment_Activity.
                    payment_intent.putExtra("what", "0")
                    payment_intent.putExtra(
                        "link",
                        Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                                + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext())
                                + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                                + "&langID=" + sp.getString(requireContext(), "mat_lang")
                                + "&payment_version=2"
                    )
                    startActivity(payment_intent)
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        dialog.show()
    }

    /**
     * Shows a progress dialog and requests url through getClaimOffer, handing customCallback and
     * context to ClaimOfferCallback. The progress dialog uses requireContext, not the context
     * parameter. url!! throws on null.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {

        Mat_Utils.showProgressDialog(
            requireContext() as Activity,
            resources.getString(R.string.loading),
            false
        )

        val retrofitOBJ = Mat_ServerInstance.getServerInstance()
        val requestInterface = retrofitOBJ!!.create(Get_Details_Api::class.java)
        val call = requestInterface.getClaimOffer(url!!)

        call.enqueue(ClaimOfferCallback(customCallback, context))
    }
}
