/*
 * Shows one profile from Mat_Load_profile.get_see_profiles in full, at the index pos read from the
 * fragment's arguments. onCreateView binds the views through intialize_variyable. first_load posts
 * a GetFullView_v1 request and fills each row, hiding empty rows and any section whose rows are
 * all hidden; it runs when the page's menu becomes visible, on retry, or on flags read in
 * onResume. Contact, horoscope and unlock taps go through confirm_dia or back_dia to
 * delete_account, whose check_payment reply opens payment pages, offer or share dialogs, or places
 * a call. The match score comes from local SQLite tables.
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
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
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
import jp.wasabeef.picasso.transformations.BlurTransformation
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

// Fragment that shows the full profile view.
// Holds the view references for the full profile screen (layout rows, images, toolbar
// and loading indicator), the saved lists and strings, and the current position,
// each exposed as a property.
/**
 * Fragment that holds its view references and profile-related state,
 * exposed as late-initialised properties.
 */
class Mat_Load_full_view_fragment : Fragment() {
    /**
     * Index into Mat_Load_profile.get_see_profiles for the profile on screen. onCreate reads it
     * from the "pos" argument. Every request this class sends (full view, favourite, note, report,
     * block, hide, check_payment, download) takes its id from the list entry at this index, so
     * that list must still hold the entry whenever any of them runs.
     */
    var pos = 0

    /**
     * One-shot flag. The share result handler in init sets it to 1, and the next delete_account
     * adds already_shared=1 to its request and puts the flag back to 0 before sending. As a
     * result, only the check_payment that directly follows a completed share carries the field.
     */
    private var already_share = 0
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var app_bar: AppBarLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var relay_premium: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_profile_date: TextView
    lateinit var main_work_location: LinearLayout
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_is_child: TextView
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_other_information: LinearLayout
    private lateinit var pro_caste: TextView
    /**
     * Score text. porutham_check writes it as "N/12"; porutham_check_telugu writes the stored
     * value as it is.
     */
    private lateinit var pro_matching: TextView
    lateinit var line_intrest: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    /**
     * Name shown in the header; pro_name holds the same name for the detail rows and for the
     * extras sent to other screens.
     */
    private lateinit var main_name: TextView
    /**
     * Dosham detail block, shown only when the reply's havingDoshamId is "2". The horoscope
     * section check reads its visibility.
     */
    lateinit var full_dosham: LinearLayout
    /**
     * bro_one to bro_four hold, in order, married brothers, unmarried brothers, married sisters
     * and unmarried sisters. first_load hides each one whose value is empty.
     */
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    /**
     * Retry card shown with no_data when loading can be tried again; it stays hidden for a
     * "failed" status. Tapping it runs first_load again when a network is available.
     */
    lateinit var retry: CardView

    //photo request textview
    lateinit var photo_req_btn: TextView

    //download textview
    lateinit var horo_download: TextView

    /**
     * Photo URLs from the reply's verifiedPhoto, split on commas. Element 0 is loaded as the
     * header image, and the whole list is handed to Mat_Image_show as text when the header is
     * tapped. It is created in intialize_variyable and cleared at the start of each first_load.
     */
    lateinit var img_List: ArrayList<String>
    /**
     * Horoscope image URLs from jathakamProof. Its size (0, 1, or 2 and more) decides which
     * horoscope images and buttons first_load shows, and download_image_main saves every entry in
     * order.
     */
    lateinit var jathagam_List: ArrayList<String>
    lateinit var share_whats: LinearLayout
    /**
     * Toolbar title text. It is filled only while the app bar is fully collapsed and is emptied
     * again as soon as the bar expands.
     */
    lateinit var titile: TextView
    /**
     * Shown instead of horo_download when the contact number is locked (temmobile non-empty); a
     * tap on it leads to the unlock flow.
     */
    lateinit var horo_view: TextView//horoscope view

    /**
     * Field used only for the dialog built by dia_log, so that onResume can dismiss it when the
     * "pay" preference flag reports a finished payment. pay_dia_log and pay_dia_log_offer declare
     * a local of the same name, so their dialogs are never stored here.
     */
    private var payment_dialog: Dialog? = null 
    private lateinit var txt_horo: TextView

    /*================= Horo ===================*/
    lateinit var main_horo: LinearLayout
    lateinit var line_horo_one: LinearLayout
    /**
     * Loader shown while first_load's request is in flight. Every outcome of first_load hides it:
     * success, a failed status, an error or being offline.
     */
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var text_calculate: TextView

    //image view
    lateinit var horo_front: ImageView //front part of horoscope
    lateinit var horo_back: ImageView //back part of horoscope
    lateinit var line_fav: LinearLayout
    /**
     * Its tag holds the favourite state: "1" when the profile is already a favourite, "0"
     * otherwise. Both favourite click handlers branch on it, and first_load sets it from
     * isfavorite.
     */
    internal lateinit var fav: TextView
    /**
     * Header photo container. first_load's photo rules set whether it is clickable, and that
     * decides whether a tap opens Mat_Image_show.
     */
    lateinit var full_view_image: RelativeLayout
    /**
     * Empty state shown when offline, on a network error, or on a reply that is not one of the
     * four accepted statuses.
     */
    lateinit var no_data: LinearLayout
    lateinit var toolbar: Toolbar

    /**
     * Started only by the share branch of pay_dia_log_offer. The handler registered in init reacts
     * only to RESULT_OK.
     */
    private lateinit var mLauncher: ActivityResultLauncher<Intent>
    /**
     * Message inside the empty state. first_load puts the server's failure text, the generic error
     * string or the offline string in it.
     */
    lateinit var resend: TextView
    /**
     * notes and notes_view are shown together only when the profile is a favourite and the reply
     * carries a non-empty fremark.
     */
    lateinit var notes_view: View
    lateinit var notes: LinearLayout
    lateinit var resend_img: ImageView

    /**
     * mob1 and mob2 are the first and second mobile numbers from the last reply. They are built
     * with "" +, so a null field becomes the text "null". delete_account dials them for the "call"
     * source and joins both with a comma when mob2 is not empty.
     */
    lateinit var mob1: String
    lateinit var mob2: String

    /**
     * Private "matrimony" database opened in onCreateView. porutham_check and
     * porutham_check_telugu read the logged-in user's own profile and profile_two rows from it.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var db: Matching_DataBaseHelper
    lateinit var full_view: LinearLayout
    /**
     * Its tag is "0" while neither side has sent interest and "1" otherwise. interest_fun only
     * opens its confirmation dialog when the tag is "0".
     */
    internal lateinit var intrest: TextView
    lateinit var action_call_btn: TextView
    /**
     * Set from call_timing. "1" lets the call and share actions go ahead; any other value shows
     * call_time_message through pay_dia_log instead. Both fields are lateinit and are only
     * assigned by a reply that reaches the fill-in step, so any handler that reads them throws if
     * it runs before that.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String
    /**
     * Favourite note. It is taken from fremark when the profile is a favourite with a remark, and
     * replaced after a successful edit in the notes dialog. The notes row is only shown once it
     * has been set, and that row is its only reader.
     */
    lateinit var note_message: String

    /**
     * Last login time from the reply. The app bar listener checks isInitialized first because the
     * bar can be collapsed before any reply has arrived.
     */
    lateinit var last_log: String
    lateinit var last_login: TextView
    lateinit var intrest_msg: TextView
    private lateinit var mobile_show: TextView
    private lateinit var matching_show: TextView
    private lateinit var email_show: TextView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    internal lateinit var txt_intrest: TextView
    internal lateinit var txt_favorite: TextView
    /**
     * Lock marker over the header photo. Every photo case in first_load hides it.
     */
    private lateinit var lock_img: TextView
    /**
     * Counter text; hidden when the reply's available_count is empty, otherwise shows that text
     * unchanged.
     */
    private lateinit var available_count: TextView
    /**
     * Marital status id from the last reply, passed to Mat_Image_show as "marital".
     */
    lateinit var marri_status: String
    lateinit var line_devision: LinearLayout
    lateinit var profile_image: ImageView
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_family_information: LinearLayout

    lateinit var line_professional_information: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    /**
     * Score block. porutham_check or porutham_check_telugu shows or hides it, and the horoscope
     * section check in first_load reads the visibility they leave.
     */
    lateinit var matching_lay: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView
    private lateinit var sibling: TextView
    lateinit var line_alternative: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_child_details: LinearLayout

    lateinit var sp: Mat_SharedPreference

    companion object {
        /**
         * pos travels in the arguments bundle so it survives fragment recreation. It is read into
         * the pos field elsewhere.
         */
        // The position is kept in arguments under "pos" so it survives fragment recreation; it
        // indexes get_see_profiles.
        fun newInstance(position: Int): Mat_Load_full_view_fragment {
            val fragment = Mat_Load_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", position)
            fragment.setArguments(args)
            return fragment
        }

    }

    /**
     * Registered in the constructor, which meets the rule that registerForActivityResult must run
     * before the fragment is started. When the share screen launched by pay_dia_log_offer returns
     * RESULT_OK, the one-shot already_share flag is set and check_payment is sent again with an
     * empty source, so no call follows that check.
     */
    init {
        mLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                already_share = 1
                delete_account("")
            }
        }
    }

    /**
     * Also registered at construction. Only a granted permission starts the horoscope download; a
     * refusal does nothing here, and later taps go through storagePermissionCheck again.
     */
    private val mPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                down_jathagam()
            }
        }

    /**
     * Builds the screen but loads no data; the content stays hidden until first_load runs. The
     * host must be an AppCompatActivity, because the toolbar is installed as its support action
     * bar and supportActionBar is dereferenced with !!.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())
        // The database is opened again on each view creation. The match score methods read it
        // later in the fill-in step.
        mydatabase = requireContext().openOrCreateDatabase("matrimony",
                Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        // The collapsing layout's own title is turned off and the toolbar title emptied, so the
        // offset listener below alone decides what the bar shows, through tool_titil.
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.title = ""
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)
        val supportActionBar = (requireContext() as AppCompatActivity).supportActionBar
        // The menu is inflated into the toolbar here and again by onCreateOptionsMenu, which
        // clears the menu before inflating.
        toolbar.inflateMenu(R.menu.fragment_menu)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Back navigation finishes the whole host activity, not only this fragment.
        toolbar.setNavigationOnClickListener { view1 -> requireActivity().finish() }
        sp = Mat_SharedPreference()
        // These five views are bound before intialize_variyable, because the photo listener below
        // and first_load use them. Every other view is bound in intialize_variyable, which must
        // run before the app bar and header listeners below are attached.
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)
        intialize_variyable(view)
        // The button's text, set by first_load, selects the action, so these literals must match
        // the strings first_load writes. Other labels, such as "Photo requested - pending" or
        // "Photo request approved", match none of the branches, so a tap does nothing.
        photo_req_btn.setOnClickListener { view1 ->
            if ((photo_req_btn.text.toString() == "Request to Photo")) {

                // A photo request is allowed when the first entry of
                // Mat_Match_List_New.get_fragments reports plan_available or livePlan as "1"; that
                // list must not be empty. Otherwise Mat_Utils.pay_dia is shown with "2", where the
                // interest buttons pass "1".
                if (((Mat_Match_List_New.get_fragments[0]).plan_available == "1")||((Mat_Match_List_New.get_fragments[0]).livePlan == "1")) {
                    photo_req_fun()
                } else {
                    Mat_Utils.pay_dia(requireContext(), "2")
                }

            } else if ((photo_req_btn.text.toString() == "Approve photo request")) {
                // Handles a photo request from the other side. The positive button, labelled deny,
                // sends action code "3"; the negative button, labelled accept, sends "2". Both
                // send the button's tag, the profile id set by first_load, as view_id, and each
                // code has its own callback class.
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                builder.setPositiveButton(R.string.deny) { di, i ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "3", DeclinePhotoRequestCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.setNegativeButton(R.string.accept) { di, i ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "2", ApprovePhotoRequestCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }

                val alertDialog = builder.create()
                alertDialog.show()
            } else if ((photo_req_btn.text.toString() == "Upload Your Photo")) {
                // Opens registration on page 3 for the user's own photo with full_view and
                // load_data set to "yes". dia_log_photo opens the same page with "no" and an empty
                // load_data.
                val intent = Intent(requireContext(), Mat_Registration_New::class.java)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 3)
                intent.putExtra("full_view", "yes")
                intent.putExtra("load_data", "yes")
                startActivity(intent)
            }

        }
        // When the toolbar is fully collapsed, show the profile name and last login in it
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, Changes ->
            if (Math.abs(Changes) - appBarLayout.totalScrollRange == 0) {
                // The bar counts as fully collapsed when the size of the offset equals the scroll
                // range: with a range of 600, an offset of -600 gives 600 - 600 = 0. Any smaller
                // scroll takes the else branch, which clears the texts and restores the drawable
                // background. The title comes from the list entry at pos, so it is available even
                // before a reply.
                this.titile.text = (Mat_Load_profile.get_see_profiles[pos] as Mat_Get_Filter_Profiles).viewName
                if (::last_log.isInitialized && last_log.length != 0) {
                    this.last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
                }
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.title = ""
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        // img_List is empty before the first reply, so the tap then does nothing. After a reply
        // the list always holds at least one entry, because splitting an empty verifiedPhoto still
        // yields one empty string. Only the first URL is checked against the placeholder names.
        full_view_image.setOnClickListener { view1 ->
            if (img_List.size != 0) {
                // Placeholder and protected images are not opened in the viewer
                if (((img_List[0].contains("avatar-1.png")) || img_List[0].contains("avatar-2.png")) || img_List[0].contains("protected.png")) {

                } else {

                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        val intent2 = Intent(requireContext(), Mat_Image_show::class.java)
                        // The list is sent as its text form, for example "[u1, u2]", together with
                        // the contact state, so the viewer can offer the same call flow. Every
                        // extra is a string built with "" +, so nulls become "null". call_time,
                        // call_time_message, mob1, mob2 and marri_status are lateinit and throw if
                        // read before a successful load.
                        intent2.putExtra("img", "" + img_List)
                        intent2.putExtra("name", "" + pro_name.text)
                        intent2.putExtra("pos", 0)
                        intent2.putExtra("via", "pro")
                        intent2.putExtra("loadid", "" + (Mat_Load_profile.get_see_profiles[pos] as Mat_Get_Filter_Profiles).id)
                        intent2.putExtra("marital", "" + marri_status)
                        intent2.putExtra("mari_name", "" + pro_maritai_status.text)
                        intent2.putExtra("call_time", "" + call_time)
                        intent2.putExtra("call_time_message", "" + call_time_message)
                        intent2.putExtra("mob", "" + mob1)
                        intent2.putExtra("mob_one", "" + mob2)
                        intent2.putExtra("tag", "" + pro_mobile.tag)

                        intent2.putExtra("show", "yes")
                        // The age line joins date of birth and height with " | "; for example "D"
                        // and "H" give "D | H". With no height, only the date of birth is sent.
                        if ((pro_height.text.toString() != "")) {
                            intent2.putExtra("age", "" + pro_date_of_birth.text + " | " + pro_height.text)
                        } else {
                            intent2.putExtra("age", "" + pro_date_of_birth.text)
                        }

                        startActivity(intent2)
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                    }

                }
            }
        }
        return view
    }

    /**
     * Confirmation before sending a photo request. The positive button, labelled no, only
     * dismisses. The negative button, labelled yes, sends photo_request with rid set to the
     * profile id in the button's tag, if a network is available. onResume also calls this once
     * after the pay_photo flag is set.
     */
    private fun photo_req_fun() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog, i -> dialog.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { di, i ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                Mat_Utils.fav_interest(requireContext(), "photo_request", "rid", photo_req_btn.tag.toString(), "", SendPhotoRequestCallback(this))
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * requireArguments throws when the fragment was not built through newInstance, so every
     * instance must carry the "pos" argument. setHasOptionsMenu lets onCreateOptionsMenu and
     * onOptionsItemSelected be called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        pos = requireArguments().getInt("pos")
    }

    /**
     * Binds every remaining view and attaches the listeners that do not depend on reply data;
     * listeners that read the reply are attached in first_load. It hides the content and the app
     * bar, so only the loader or the offline view shows until data arrives. It does not start a
     * load itself.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("SuspiciousIndentation", "NotifyDataSetChanged", "SetTextI18n")
    private fun intialize_variyable(view: View) {
//Line
        line_asset_net_worth = view.findViewById(R.id.line_asset_net_worth)
//Txt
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
        // The horoscope block starts hidden; first_load shows it only when the reply carries proof
        // images.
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

        // Online, only the empty view is hidden, and the loader keeps whatever state the layout
        // gives it until first_load. Offline, the loader, app bar and content are hidden and the
        // retry card is the only way forward.
        when {
            Mat_Utils.isNetworkAvailable(requireContext()) -> {
                no_data.visibility = View.GONE
            }
            else -> {
                avLoadingIndicatorView.visibility = View.GONE
                app_bar.visibility = View.GONE
                full_view.visibility = View.GONE
                no_data.visibility = View.VISIBLE
                retry.visibility = View.VISIBLE
            }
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

//        Sibling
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

        // The lists are created here and only cleared later, so first_load must not run before
        // this method.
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

        val fragment = this@Mat_Load_full_view_fragment

        // Blocking needs a network; block() itself asks for confirmation before it sends
        // hide_profile.
        line_block.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fragment.block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        line_report.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // The report screen gets the list entry's id and viewName plus the displayed
                // profile id text, which stays empty until a reply fills it.
                val i = Intent(requireContext(), Mat_Report_Profile::class.java)
                i.putExtra("id", "${Mat_Load_profile.get_see_profiles[pos].id}")
                i.putExtra("name", "${Mat_Load_profile.get_see_profiles[pos].viewName}")
                i.putExtra("pro_id", "${pro_profile_id.text}")
                startActivity(i)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Two-step note dialog. The first step shows note_message with an edit button, and the
        // second step edits it. note_message is lateinit and is set only when the reply has a
        // remark, which is also the only case in which this row is visible.
        notes.setOnClickListener {
            val dia = Dialog(requireContext())
            dia.setContentView(R.layout.mat_in_active)
            dia.setCanceledOnTouchOutside(false)
            val msg = dia.findViewById<View>(R.id.message) as TextView
            val cancel = dia.findViewById<View>(R.id.buttonedit_one) as TextView
            val notes_title = dia.findViewById<View>(R.id.note_title) as TextView
            notes_title.setText(R.string.notes)
            cancel.setOnClickListener { dia.dismiss() }
            msg.text = note_message
            val is_act = dia.findViewById<View>(R.id.buttonContinue) as TextView
            is_act.setText(R.string.edit)
            is_act.setOnClickListener {
                dia.dismiss()
                // The inner dia shadows the outer one, which is already dismissed; the save and
                // cancel buttons below refer to the inner dialog.
                val dia = Dialog(requireContext())
                dia.setContentView(R.layout.mat_fav_notes)
                dia.setCanceledOnTouchOutside(false)
                val is_act1 = dia.findViewById<View>(R.id.buttonContinue) as TextView
                val cancel1 = dia.findViewById<View>(R.id.buttonedit_one) as TextView
                val edt_about = dia.findViewById<View>(R.id.edt_about) as TextInputEditText
                edt_about.setHint(R.string.write_note)
                edt_about.setText(note_message)
                // Places the cursor after the existing note so typing continues at its end.
                edt_about.setSelection(note_message.length)
                cancel1.setOnClickListener { dia.dismiss() }
                is_act1.setOnClickListener {
                    // The trim drops every character up to and including the space, which covers
                    // spaces and control characters. A note of three spaces therefore has length
                    // 0, shows enter_note and is not sent.
                    if (edt_about.text.toString().trim { it <= ' ' }.length > 0) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            // Resends favorite with the edited note as the remark. The profile id
                            // is read with !!, so a null id throws before any request.
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, edt_about.text.toString(), object : CustomCallback {
                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                    txt_favorite.tag = "1"
                                    // The profile is already a favourite here, so the server answers
                                    // "already fav" once it has stored the note; any other reply
                                    // leaves the editor open with the typed text.
                                    if (value[0].status == "already fav") {
                                        note_message = edt_about.text.toString()
                                        dia.dismiss()
                                    } else {
                                        Toasty.normal(requireContext(), R.string.some_think).show()
                                    }
                                }
                            })
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                }
                dia.show()
            }
            dia.show()
        }

        fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // This lock is undone by the dialog's "no" button, its dismiss listener or the
                // reply callback.
                fav.isClickable = false
                line_fav.isClickable = false
                // Tag "1" means the profile is already a favourite, so removal asks first;
                // RemoveFavoriteCallback receives this fragment and handles the reply. A tag that
                // is not yet set (before a reply) takes the add branch.
                if (fav.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", RemoveFavoriteCallback(this))
                    }
                    builder.setOnDismissListener {
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    val alertDialog = builder.create()
                    alertDialog.show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Adds to favorites without asking first; the reply callback unlocks the
                        // buttons locked above.
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", AddFavoriteCallback(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }

                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // Same flow as the heart button above but with the Alt callback classes. Both handlers
        // lock and unlock both views, so a tap on either one blocks the other until its dialog or
        // request ends.
        line_fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable = false
                line_fav.isClickable = false
                if (fav.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", RemoveFavoriteCallbackAlt(this))
                    }
                    builder.setOnDismissListener {
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    val alertDialog = builder.create()
                    alertDialog.show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", AddFavoriteCallbackAlt(this))
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }

                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // Retry only calls first_load, which hides the empty state and shows the loader again.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        matching_show.setOnClickListener {
            // The score screen is chosen by the what_lang setting: an empty value opens
            // Mat_Porutham_view, "Telugu" opens Mat_Porutham_view_telugu, and any other value does
            // nothing. Name, rasi and star are sent as their displayed texts, so they are empty
            // before a reply.
            if (sp.getString(requireContext(), "what_lang") == "") {
                val i = Intent(requireContext(), Mat_Porutham_view::class.java)
                i.putExtra("name_str", "" + pro_name.text)
                i.putExtra("rasi_str", "" + pro_rasi.text)
                i.putExtra("star_str", "" + pro_star.text)
                startActivity(i)
            } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                val i = Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                i.putExtra("name_str", "" + pro_name.text)
                i.putExtra("rasi_str", "" + pro_rasi.text)
                i.putExtra("star_str", "" + pro_star.text)
                startActivity(i)
            }
        }

    }

    // Loads the full profile of the selected match from the server, fills the views and wires the actions.
    fun first_load() {

        // Offline, the request is skipped and the no-internet state is shown. Online, everything
        // except the loader is hidden while the request runs.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
            full_view.visibility =View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE

            // Both lists are emptied so that a reload does not append a second copy of the URLs;
            // img_List is also cleared again right before it is filled.
            jathagam_List.clear()
            img_List.clear()
            val instance = Mat_ServerInstance.getServerInstance()
            // getServerInstance is dereferenced with !!, so a null instance throws here before any
            // request is made.
            val api = instance!!.create<Get_Details_Api>(Get_Details_Api::class.java)
            var map = HashMap<String, String>()
            // loadid is the id of the list entry at pos; a null id is sent as the text "null".
            map["action"] = "GetFullView_v1"
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")
            map["loadid"] = "" + Mat_Load_profile.get_see_profiles[pos].id

            val mat_get_fulls_ =
                api.get_Fullview_Profiles(
                    16,
                    Mat_Utils.getLang_code(),
                    sp.getString(requireContext(), "v_code"),
                    Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                    map
                )

            // The reply can arrive after the user has left the page, so both callbacks check that
            // the fragment is still attached before touching views.
            mat_get_fulls_.enqueue(object : Callback<List<Mat_Get_Fullview_Profile>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Fullview_Profile>>,
                    response: Response<List<Mat_Get_Fullview_Profile>>
                ) {

                    try {
                        // requireContext throws IllegalStateException once the fragment is
                        // detached; returning here avoids filling views for a screen that is gone.
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    Log.e("Response see frag", Gson().toJson(response.body()))

                    // Every branch below reads element 0 of the body, so a non-null reply must
                    // hold at least one item.
                    if (response.body() != null) {

                        // All four statuses go on to fill the screen. For payment, upload_photo
                        // and photo_not_verified, a non-cancelable dialog opens over it first.
                        // Only success records the view, refreshes the list and shows the server's
                        // message as a toast.
                        if (response.body()!![0].status == "success" || response.body()!![0].status == "payment" ||
                            response.body()!![0].status == "photo_not_verified" || response.body()!![0].status == "upload_photo"
                        ) {
                            if (response.body()!![0].status == "payment") {
                                dia_log(response.body()!![0].msg)
                            } else {
                                if (response.body()!![0].status == "upload_photo") {
                                    dia_log_photo(response.body()!![0].msg)
                                } else {
                                    if (response.body()!![0].status == "photo_not_verified") {
                                        dia_log_photo_not(response.body()!![0].msg)
                                    } else {

                                        // Viewed ids are kept in one comma-separated preference
                                        // string and matched with a comma on each side, so that 3
                                        // does not match 13. Example: with ",12,34," stored, id 34
                                        // finds ",34," and nothing is added, while id 5 appends
                                        // "5," to give ",12,34,5,". The stored string is read with
                                        // !!.
                                        if (!sp.getString(
                                                requireContext(),
                                                "profile_viewed_by_me"
                                            )!!.contains(
                                                "," + (Mat_Load_profile.get_see_profiles[pos]).id!! + ","
                                            )
                                        ) {
                                            sp.putString(
                                                requireContext(),
                                                "profile_viewed_by_me",
                                                sp.getString(
                                                    requireContext(),
                                                    "profile_viewed_by_me"
                                                ) + Mat_Load_profile.get_see_profiles[pos].id + ","
                                            )
                                        }
                                        println("println  :  " + sp.getString(
                                            requireContext(),
                                            "profile_viewed_by_me"
                                        ))
                                        // Marks the list entry as viewed and tells the list
                                        // adapter to redraw, so the list behind this page shows
                                        // the viewed state.
                                        Mat_Load_profile.get_see_profiles[pos].viewed = "1"
                                        Mat_Load_profile.adapter.notifyDataChanged()


                                        if (response.body()!![0].msg != "") {
                                            Toasty.normal(
                                                requireContext(),
                                                "" + response.body()!![0].msg,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                }
                            }

                            // Share calls Mat_Utils.share_whatsapp with "91" put before the
                            // displayed number and with the share_profile_text preference. Without
                            // call permission (call_time not "1"), call_time_message is shown
                            // instead.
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
                            // The "" + prefix turns a null field into the text "null", which
                            // delete_account then treats as a non-empty second number.
                            marri_status = "" + response.body()!![0].marital_status_id
                            mob1 = "" + response.body()!![0].mobile1
                            mob2 = "" + response.body()!![0].mobileNumberSecond
                            // Listeners set here capture this reply, so later taps read its
                            // marital_status_id until the next load replaces them. A tag of "Show"
                            // means the number shown is temmobile and must be unlocked: status id
                            // "1" goes to confirm_dia and the others to back_dia, and both end in
                            // delete_account with an empty source.
                            line_action_call_btn.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    // Dials only when the label equals one of the three literal
                                    // call strings; if the R.string.call text matches none of
                                    // them, the tap does nothing. When an alternate number is
                                    // shown, it is appended after a comma in the string passed to
                                    // Mat_Utils.call_number.
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString(),
                                                    requireContext()
                                                )
                                            } else {
                                                Mat_Utils.call_number(pro_mobile.text.toString() + "," + pro_alter_mobile.text, requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }


                                    }
                                }
                            }

                            // Same checks as the button above, but the unlock path passes "call",
                            // so delete_account dials the numbers once check_payment succeeds with
                            // an empty paylink.
                            line_call.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("call")
                                        } else {
                                            back_dia("call")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString(),
                                                    requireContext()
                                                )
                                            } else {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString() + "," + pro_alter_mobile.text,
                                                    requireContext()
                                                )
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }


                                    }
                                }
                            }

                            // lastLoginTime, call_timing and call_timing_msg are read with !!, so
                            // a reply missing any of them throws a NullPointerException inside
                            // onResponse before the content is shown.
                            last_log = response.body()!![0].lastLoginTime!!
                            pro_profile_date.text = response.body()!![0].verify_date
                            call_time = response.body()!![0].call_timing!!
                            call_time_message = response.body()!![0].call_timing_msg!!

                            main_name.text = response.body()!![0].name
                            pro_name.text = response.body()!![0].name
                            pro_profile.text = response.body()!![0].profileFor
                            // An empty available_count hides the counter; any other text is shown
                            // as it is.
                            if (response.body()!![0].available_count == "") {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text = response.body()!![0].available_count
                            }


                            // The displayed id gets a prefix chosen by gid. For id 123, gid "1"
                            // gives "NMM123", "2" gives "NMF123" and also shows the profile-for
                            // row, and any other value gives "NMO123". The report screen receives
                            // this displayed text as pro_id.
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

                            // The profile id stored in the tag is what photo_req_fun and the
                            // approve dialog send as rid or view_id.
                            photo_req_btn.tag = "" + response.body()!![0].id

                            img_List.clear()
                            // Splits on commas: "a.jpg,b.jpg" gives two entries, and an empty
                            // verifiedPhoto still gives one empty entry. verifiedPhoto is read
                            // with !!, so a null field throws here.
                            img_List.addAll(
                                response.body()!![0].verifiedPhoto!!.split(",".toRegex()))
                            Log.e("Response see frag hh ", img_List.toString())
                            println("Response see frag hh $img_List")
                            // While the fragment is detached, all image and request-button
                            // handling is skipped. With the Fragmentid preference at "13", the
                            // header follows the viewer's own photo state. Every other value goes
                            // to the photoShow and is_photo_request rules further down.
                            if (activity == null || !isAdded) {

                                // Do nothing
                            } else if (sp.getString(requireContext(), "Fragmentid") == "13") {

                                // An empty blurred_photo loads the first verified photo and hides
                                // the request button. Otherwise the blurred_photo URL is loaded as
                                // it is, without a blur transform, and the button keeps its
                                // earlier state.
                                if (response.body()!![0].blurred_photo == "") {
                                    Picasso.get().load(img_List[0])
                                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                        .into(profile_image)
                                    lock_img.visibility = View.GONE
                                    photo_req_btn.visibility = View.GONE

                                } else {
                                    Picasso.get().load(response.body()!![0].blurred_photo)
                                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                        .into(profile_image)
                                    lock_img.visibility = View.GONE

                                }

                                // own_photo "0" turns the button into "Upload Your Photo". An
                                // unverified own photo hides it. Otherwise user_photo_request
                                // picks the approve, approved or declined label; any other value
                                // leaves the button as the branch above set it.
                                if (response.body()!![0].own_photo == "0") {
                                    photo_req_btn.text = "Upload Your Photo"
                                    photo_req_btn.visibility = View.VISIBLE
                                } else {
                                    if (response.body()!![0].own_photo_verified == "0") {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        when (response.body()!![0].user_photo_request) {
                                            "1" -> {
                                                photo_req_btn.text = "Approve photo request"
                                                photo_req_btn.visibility = View.VISIBLE
                                                // Pulses the button to draw the eye to the pending
                                                // approval. It scales between 0.9 and 0.83 around
                                                // its centre over 500 ms, then reverses, and repeats
                                                // without end while the view exists.
                                                val anim = ScaleAnimation(
                                                    0.9f,
                                                    0.83f,
                                                    0.9f,
                                                    0.83f,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0.5f,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0.5f
                                                )
                                                anim.interpolator = AccelerateDecelerateInterpolator()
                                                anim.duration = 500
                                                anim.repeatCount = Animation.INFINITE
                                                anim.repeatMode = Animation.REVERSE
                                                photo_req_btn.startAnimation(anim)
                                            }
                                            "2" -> {
                                                photo_req_btn.text = "Photo request approved"
                                                photo_req_btn.visibility = View.VISIBLE
                                            }
                                            "3" -> {
                                                photo_req_btn.text = "Photo request declined"
                                                photo_req_btn.visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }
                                // In this branch the header can always be tapped, even when it
                                // shows blurred_photo.
                                full_view_image.isClickable = true
                            } else {
                                // First, photoShow "0" hides the request button and any other
                                // value shows it. Then the pair of is_photo_request and photoShow
                                // picks the image and label. Cases that do not set visibility keep
                                // what this first step chose.
                                when {
                                    response.body()!![0].photoShow == "0" -> {
                                        photo_req_btn.visibility = View.GONE

                                    }
                                    else -> photo_req_btn.visibility = View.VISIBLE
                                }

                                when {
                                    // A pending request shows blurred_photo with an extra
                                    // BlurTransformation (radius 70, sampling 1) and stops the
                                    // header from opening the gallery.
                                    response.body()!![0].is_photo_request == "1" && response.body()!![0].photoShow == "1" -> {
                                        photo_req_btn.text = "Photo requested - pending"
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
                                    }

                                    // Canceled requests use the same strong blur and the same
                                    // locked header whatever photoShow is; with photoShow "0" the
                                    // button is shown again with the canceled label.
                                    response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "1" -> {

                                        photo_req_btn.text = "Photo request canceled"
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
                                    }

                                    response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "0" -> {

                                        photo_req_btn.text = "Photo request canceled"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get().load(response.body()!![0].blurred_photo)
                                            .placeholder((R.drawable.mat_ic_brinoria_matrimony_loading))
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

                                    // An approved request shows blurred_photo with no extra blur
                                    // and lets the header open the gallery; with photoShow "0" the
                                    // case below also brings the button back.
                                    response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "1" -> {


                                        photo_req_btn.text = "Photo request - approved"

                                        Picasso.get().load(response.body()!![0].blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true
                                    }

                                    response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "0" -> {

                                        photo_req_btn.text = "Photo request - approved"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get().load(response.body()!![0].blurred_photo)
                                            .placeholder((R.drawable.mat_ic_brinoria_matrimony_loading))
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true
                                    }

                                    else -> {

                                        // No request state matched. An empty blurred_photo loads
                                        // the first verified photo and offers "Request to Photo",
                                        // or the pending label when is_photo_request is "1".
                                        // Otherwise, photoShow "0" shows blurred_photo plainly and
                                        // clickable, and any other value shows it blurred and not
                                        // clickable.
                                        if (response.body()!![0].blurred_photo == "") {
                                            Picasso.get().load(img_List[0])
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = true
                                            photo_req_btn.visibility = View.VISIBLE
                                            if (response.body()!![0].is_photo_request == "1") {
                                                photo_req_btn.text = "Photo requested - pending"
                                            } else {
                                                photo_req_btn.text = "Request to Photo"
                                            }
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


                            // The alternate number row appears only when mobile2 is non-empty. The
                            // call handlers dial that number too, joined to the main one with a
                            // comma.
                            if (response.body()!![0].mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text = response.body()!![0].mobile2
                                line_alternative.visibility = View.VISIBLE
                            }


                            // A non-empty temmobile means the contact details are locked. The tag
                            // becomes "Show", which sends every call, horoscope and mobile tap to
                            // the unlock flow, and sharing is hidden. Otherwise mobile1 is shown
                            // with the call labels.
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


                                // Share is shown only if one of the two checked packages is
                                // installed, a share text is stored and call_time is "1". With no
                                // stored share text, the row keeps whatever visibility it already
                                // had.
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
                                        if (call_time == "1") {
                                            share_whats.visibility = View.VISIBLE
                                        } else {
                                            share_whats.visibility = View.GONE
                                        }
                                    }
                                }
                            }

                            pro_maritai_status.text = response.body()!![0].maritalStatus
                            // onOptionsItemSelected reads this tag, the status id, to choose
                            // between confirm_dia and back_dia.
                            pro_maritai_status.tag = response.body()!![0].marital_status_id

                            // Status id "1" hides both child rows. For other statuses the isChild
                            // row is shown, and the details row only when that text is exactly
                            // "Yes"; any other text hides it.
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
                            // The premium badge shows only for isPremium "1".
                            if (response.body()!![0].isPremium == "1") {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }


                            // Unlike the photo list, an empty jathakamProof adds nothing, so
                            // jathagam_List can stay empty and the horoscope block hidden. A
                            // non-null value is required, because it is read with !!.
                            if (response.body()!![0].jathakamProof != "") {
                                jathagam_List.addAll(
                                    response.body()!![0].jathakamProof!!.split(",".toRegex()))
                            }

                            // Religion "1" shows the sub-caste, gothram and horoscope rows. Other
                            // religions hide them and main_horo, and "18" also shows the division
                            // row. The sub-caste and gothram checks right after, and the horoscope
                            // image check near the end, set those rows again from their own
                            // values, so the later lines decide.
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

                                } else {
                                    line_devision.visibility = View.GONE
                                }
                            }
                            // This runs after the religion step and overrides it: a non-empty
                            // subCaste shows its row even for religions that hid it above.
                            if (response.body()!![0].subCaste != "") {
                                pro_subcaste.text = response.body()!![0].subCaste
                                line_sub_caste.visibility = View.VISIBLE

                            } else {
                                line_sub_caste.visibility = View.GONE

                            }


                            if (response.body()!![0].gothram != "") {
                                pro_gothram.text = response.body()!![0].gothram
                                line_gothram.visibility = View.VISIBLE

                            } else {
                                line_gothram.visibility = View.GONE

                            }
                            if (response.body()!![0].height != "") {
                                pro_height.text = response.body()!![0].height
                                line_height.visibility = View.VISIBLE

                            } else {
                                line_height.visibility = View.GONE

                            }
                            if (response.body()!![0].weight != "") {
                                pro_weight.text = response.body()!![0].weight
                                line_wight.visibility = View.VISIBLE

                            } else {
                                line_wight.visibility = View.GONE

                            }
                            if (response.body()!![0].bodyType != "") {
                                pro_body_type.text = response.body()!![0].bodyType
                                line_body_type.visibility = View.VISIBLE

                            } else {
                                line_body_type.visibility = View.GONE

                            }
                            if (response.body()!![0].complexion != "") {
                                pro_complexsion.text = response.body()!![0].complexion
                                line_cmplexion.visibility = View.VISIBLE

                            } else {
                                line_cmplexion.visibility = View.GONE

                            }
                            if (response.body()!![0].disability != "") {
                                pro_any_disability.text = response.body()!![0].disability
                                line_any_disability.visibility = View.VISIBLE

                            } else {
                                line_any_disability.visibility = View.GONE

                            }
                            // The basic section header hides only when all six rows checked here
                            // are hidden; the sub-caste row is not one of them.
                            if (line_gothram.visibility == View.GONE && line_height.visibility == View.GONE && line_wight.visibility == View.GONE
                                && line_body_type.visibility == View.GONE && line_cmplexion.visibility == View.GONE && line_any_disability.visibility == View.GONE
                            ) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE

                            }

                            if (response.body()!![0].rasi != "") {
                                pro_rasi.text = response.body()!![0].rasi
                                line_zodiac.visibility = View.VISIBLE

                            } else {
                                line_zodiac.visibility = View.GONE

                            }
                            if (response.body()!![0].star != "") {
                                pro_star.text = response.body()!![0].star
                                line_star.visibility = View.VISIBLE

                            } else {
                                line_star.visibility = View.GONE

                            }
                            if (response.body()!![0].havingDosham != "") {
                                pro_having_dosham.text = response.body()!![0].havingDosham
                                line_having_dosam.visibility = View.VISIBLE

                            } else {
                                line_having_dosam.visibility = View.GONE

                            }
                            // The match score is worked out only for religion "1" and only for the
                            // two what_lang values handled here; the non-Telugu method gets rasi
                            // and star with !!. This step must come before the horoscope section
                            // check, which reads the matching_lay visibility it leaves.
                            if (response.body()!![0].religion == "1") {
                                if (sp.getString(requireContext(), "what_lang") == "") {
                                    porutham_check(
                                        response.body()!![0].rasi!!,
                                        response.body()!![0].star!!
                                    )
                                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                                    porutham_check_telugu(
                                        response.body()!![0].rasi, response.body()!![0].star
                                    )
                                }
                            }

                            // Dosham details are shown only for havingDoshamId "2"; other ids hide
                            // the block.
                            if (response.body()!![0].havingDoshamId == "2") {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.text = response.body()!![0].dosham
                                pro_dosham_remark.text = response.body()!![0].dosham_remark
                            } else {
                                full_dosham.visibility = View.GONE
                            }
                            // The horoscope section hides when all five of its parts are hidden,
                            // including matching_lay as the score methods left it.
                            if (line_zodiac.visibility == View.GONE && line_star.visibility == View.GONE && line_having_dosam.visibility == View.GONE
                                && full_dosham.visibility == View.GONE && matching_lay.visibility == View.GONE
                            ) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE

                            }

                            if (response.body()!![0].country != "") {
                                pro_country.text = response.body()!![0].country
                                line_contry_layout.visibility = View.VISIBLE

                            } else {
                                line_contry_layout.visibility = View.GONE

                            }
                            if (response.body()!![0].state != "") {
                                pro_state.text = response.body()!![0].state
                                line_state_layout.visibility = View.VISIBLE

                            } else {
                                line_state_layout.visibility = View.GONE

                            }
                            if (response.body()!![0].district != "") {
                                pro_district.text = response.body()!![0].district
                                line_district_layout.visibility = View.VISIBLE

                            } else {
                                line_district_layout.visibility = View.GONE

                            }
                            if (response.body()!![0].city != "") {
                                pro_city.text = response.body()!![0].city
                                line_city_layout.visibility = View.VISIBLE

                            } else {
                                line_city_layout.visibility = View.GONE

                            }
                            if (location_information_layout.visibility == View.GONE && line_contry_layout.visibility == View.GONE && line_state_layout.visibility == View.GONE
                                && line_district_layout.visibility == View.GONE && line_city_layout.visibility == View.GONE
                            ) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE

                            }
                            if (response.body()!![0].eatingHabits != "") {
                                pro_eating.text = response.body()!![0].eatingHabits
                                line_eating_habit.visibility = View.VISIBLE

                            } else {
                                line_eating_habit.visibility = View.GONE

                            }
                            if (response.body()!![0].hobby != "") {
                                pro_hobby_interests.text = response.body()!![0].hobby
                                line_hobbies_interests.visibility = View.VISIBLE

                            } else {
                                line_hobbies_interests.visibility = View.GONE

                            }
                            if (line_eating_habit.visibility == View.GONE && line_hobbies_interests.visibility == View.GONE) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE

                            }
                            // employedInId "6" hides the work rows at first. The occupation,
                            // annual income and remark checks below then set their rows again from
                            // the values, and the work location block is recomputed from its three
                            // rows, so those later checks decide.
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

                            } else {
                                line_education.visibility = View.GONE

                            }
                            if (response.body()!![0].occupation != "") {
                                pro_occupation.text = response.body()!![0].occupation
                                line_occupation.visibility = View.VISIBLE

                            } else {
                                line_occupation.visibility = View.GONE

                            }
                            if (response.body()!![0].employedIn != "") {
                                pro_employed.text = response.body()!![0].employedIn
                                line_employed_professional.visibility = View.VISIBLE

                            } else {
                                line_employed_professional.visibility = View.GONE

                            }
                            // Annual income controls the row named line_employed, not
                            // line_employed_professional.
                            if (response.body()!![0].annualIncome != "") {
                                pro_annual_income.text = response.body()!![0].annualIncome
                                line_employed.visibility = View.VISIBLE

                            } else {
                                line_employed.visibility = View.GONE

                            }
                            if (response.body()!![0].occupationRemark != "") {
                                pro_occupation_remarks.text = response.body()!![0].occupationRemark
                                line_occupation_remarks.visibility = View.VISIBLE

                            } else {
                                line_occupation_remarks.visibility = View.GONE

                            }

                            // The professional header hides only when its five rows are all
                            // hidden.
                            if (line_education.visibility == View.GONE && line_occupation.visibility == View.GONE && line_employed_professional.visibility == View.GONE
                                && line_employed.visibility == View.GONE && line_occupation_remarks.visibility == View.GONE
                            ) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE

                            }
                            // Family rows are only ever hidden here, when a value is empty; the
                            // header check below hides the whole section when all seven rows are
                            // hidden.
                            if (response.body()!![0].familyStatus != "") {
                                pro_family_status.text = response.body()!![0].familyStatus

                            } else {
                                line_family_status.visibility = View.GONE

                            }
                            if (response.body()!![0].familyType != "") {
                                pro_family_type.text = response.body()!![0].familyType

                            } else {
                                line_family_type.visibility = View.GONE

                            }
                            if (response.body()!![0].familyValue != "") {
                                pro_family_value.text = response.body()!![0].familyValue

                            } else {
                                line_family_value.visibility = View.GONE

                            }
                            if (response.body()!![0].fatherName != "") {
                                pro_father_name.text = response.body()!![0].fatherName

                            } else {
                                line_father_name.visibility = View.GONE

                            }
                            if (response.body()!![0].fatherStatus != "") {
                                pro_father_status.text = response.body()!![0].fatherStatus

                            } else {
                                line_father_status.visibility = View.GONE

                            }
                            if (response.body()!![0].motherName != "") {
                                pro_mother_name.text = response.body()!![0].motherName

                            } else {
                                line_mother_name.visibility = View.GONE

                            }
                            if (response.body()!![0].motherStatus != "") {
                                pro_mother_status.text = response.body()!![0].motherStatus

                            } else {
                                line_mother_status.visibility = View.GONE

                            }
                            // This check must follow the seven row checks above, since it reads
                            // the visibility they set.
                            if (line_family_status.visibility == View.GONE && line_family_type.visibility == View.GONE && line_family_value.visibility == View.GONE
                                && line_father_name.visibility == View.GONE && line_father_status.visibility == View.GONE && line_mother_name.visibility == View.GONE
                                && line_mother_status.visibility == View.GONE
                            ) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE

                            }


                            // Sibling counts are shown exactly as sent; empty ones hide their own
                            // rows below.
                            pro_brother_married.text = response.body()!![0].marriedBrothers
                            pro_brother_unmarried.text = response.body()!![0].unmarriedBrothers
                            pro_sister_married.text = response.body()!![0].marriedSisters
                            pro_sister_unmarried.text = response.body()!![0].unmarriedSisters
                            pro_about.text = response.body()!![0].aboutus
                            pro_txt.text = response.body()!![0].viewtext

                            if (response.body()!![0].assetsnetworth != "") {
                                asset_net_worth.text = response.body()!![0].assetsnetworth
                                line_asset_net_worth.visibility = View.VISIBLE

                            } else {
                                line_asset_net_worth.visibility = View.GONE

                            }

                            if (response.body()!![0].assetsInfo != "") {
                                pro_assets.text = response.body()!![0].assetsInfo
                                line_asset_detail.visibility = View.VISIBLE

                            } else {
                                line_asset_detail.visibility = View.GONE

                            }

                            if (response.body()!![0].isvaddress == "1") {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }

                            if (response.body()!![0].districtpreference != "") {
                                pro_district_prefrence.text =
                                    response.body()!![0].districtpreference
                                line_district_pref_details.visibility = View.VISIBLE

                            } else {
                                line_district_pref_details.visibility = View.GONE

                            }
                            if (response.body()!![0].expectationsInfo != "") {
                                pro_expect.text = response.body()!![0].expectationsInfo
                                line_expectation_details.visibility = View.VISIBLE

                            } else {
                                line_expectation_details.visibility = View.GONE

                            }

                            if (response.body()!![0].marraigeUrgency != "") {
                                pro_marraige.text = response.body()!![0].marraigeUrgency
                                line_marraige.visibility = View.VISIBLE

                            } else {
                                line_marraige.visibility = View.GONE

                            }
                            if (line_asset_detail.visibility == View.GONE && line_marraige.visibility == View.GONE && line_asset_net_worth.visibility == View.GONE) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE

                            }

                            if (response.body()!![0].workCountry != "") {
                                pro_work_country.text = response.body()!![0].workCountry
                                line_mainwork_country.visibility = View.VISIBLE

                            } else {
                                line_mainwork_country.visibility = View.GONE

                            }
                            if (response.body()!![0].workState != "") {
                                pro_work_state.text = response.body()!![0].workState
                                line_mainwork_state.visibility = View.VISIBLE

                            } else {
                                line_mainwork_state.visibility = View.GONE

                            }
                            if (response.body()!![0].workCity != "") {
                                pro_work_city.text = response.body()!![0].workCity
                                line_mainwork_city.visibility = View.VISIBLE

                            } else {
                                line_mainwork_city.visibility = View.GONE

                            }
                            if (line_mainwork_country.visibility == View.GONE && line_mainwork_state.visibility == View.GONE && line_mainwork_city.visibility == View.GONE
                            ) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE

                            }

                            // Each empty count hides its own row, independently of the others.
                            if (response.body()!![0].marriedBrothers == "") {
                                bro_one.visibility = View.GONE
                            }
                            if (response.body()!![0].unmarriedBrothers == "") {
                                bro_two.visibility = View.GONE
                            }
                            if (response.body()!![0].marriedSisters == "") {
                                bro_three.visibility = View.GONE
                            }
                            if (response.body()!![0].unmarriedSisters == "") {
                                bro_four.visibility = View.GONE
                            }

                            // When all four sibling texts are empty, the sibling heading is hidden
                            // as well.
                            if (pro_brother_married.text.toString() == "") {
                                if (pro_brother_unmarried.text.toString() == "") {
                                    if (pro_sister_married.text.toString() == "") {
                                        if (pro_sister_unmarried.text.toString() == "") {


                                            bro_one.visibility = View.GONE
                                            bro_two.visibility = View.GONE
                                            bro_three.visibility = View.GONE
                                            bro_four.visibility = View.GONE

                                            sibling.visibility = View.GONE
                                        }
                                    }
                                }
                            }

                            // Favourite state from isfavorite. "1" fills the heart, sets tag "1"
                            // and shows the notes row when fremark is non-empty. Any other value
                            // resets to the empty heart with tag "0" and hides the notes row.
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

                            // The tap works only while both isrequest and user_intrest_request are
                            // "0" in the reply this listener captured. Without plan_available or
                            // livePlan "1", the payment dialog opens with "1"; otherwise
                            // interest_fun asks before sending interest.
                            intrest.setOnClickListener {
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {

                                    if (Mat_Match_List_New.get_fragments[0].plan_available != "1" && Mat_Match_List_New.get_fragments[0].livePlan != "1") {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    } else {
                                        interest_fun()
                                    }
                                }
                            }

                            line_intrest.setOnClickListener {
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {

                                    if (Mat_Match_List_New.get_fragments[0].plan_available != "1" && Mat_Match_List_New.get_fragments[0].livePlan != "1") {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    } else {
                                        interest_fun()
                                    }
                                }
                            }


                            // "1" in isrequest gives the sent label and "1" in
                            // user_intrest_request the received label, which wins when both are
                            // "1" since it is set last. A "3" on either side is checked before
                            // "2", so a decline shows even when the other field holds "2".
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                                txt_intrest.setText(R.string.interested)
                            } else {

                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"
                                if (response.body()!![0].isrequest == "1") {
                                    txt_intrest.setText(R.string.interest_sent)
                                }
                                if (response.body()!![0].user_intrest_request == "1") {
                                    txt_intrest.setText(R.string.interest_received)
                                }
                                if (response.body()!![0].isrequest == "3" || response.body()!![0].user_intrest_request == "3") {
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


                            // Only user_intrest_request "1" shows the accept and deny buttons. "2"
                            // and "3" show the result without buttons. Other values, such as "0"
                            // while isrequest is set, keep the bar as the block above left it.
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                line_bot_intrest.visibility = View.GONE
                            } else {
                                when (response.body()!![0].user_intrest_request) {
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

                            // Accept and deny reuse Mat_Match_List_New.photo_accept with the
                            // intrest_request_action action and the codes "2" and "3", the same
                            // codes the photo approval dialog uses.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        (Mat_Load_profile.get_see_profiles[pos]).id!!.toString(),
                                        "2",
                                        IntrestAcceptCallback(this@Mat_Load_full_view_fragment)
                                    )
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }

                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        (Mat_Load_profile.get_see_profiles[pos]).id!!.toString(),
                                        "3",
                                        IntrestDenyCallback(this@Mat_Load_full_view_fragment)
                                    )
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }

                            // With no images, the block is hidden. Old images are cleared first,
                            // so a reload does not keep the previous pictures. With a locked
                            // number (non-empty temmobile), a placeholder replaces each picture
                            // and the view button leads to unlocking; otherwise the pictures load
                            // and the download button appears.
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
                                        Picasso.get().load(
                                            jathagam_List[0]
                                        )
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)
                                        Picasso.get().load(
                                            jathagam_List[1]
                                        )
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_back)


                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }

                                // With exactly one image, the back view is hidden and only the
                                // front follows the lock rule.
                                if (jathagam_List.size == 1) {
                                    horo_back.visibility = View.GONE
                                    if (response.body()!![0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(
                                            jathagam_List[0]
                                        )
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                            }

                            // Acts only while the number is locked; otherwise the tap does
                            // nothing.
                            horo_view.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                }
                            }

                            // Below API 29 (Q), the storage permission flow runs first and checks
                            // no network itself. From Q on, the download request is sent directly
                            // once a network is available.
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


                            // Same unlock and call logic as the call buttons, attached to the
                            // mobile label itself.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {
                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString(),
                                                    requireContext()
                                                )
                                            } else {
                                                Mat_Utils.call_number(pro_mobile.text.toString() + "," + pro_alter_mobile.text, requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)

                                        }
                                    }
                                }
                            }

                            // A locked number goes to unlocking. Otherwise, Mat_Image_show opens
                            // the horoscope list at index 0 with via "ja", sending the same
                            // contact extras as the header photo.
                            horo_front.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {

                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 0)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra("loadid", "" + (Mat_Load_profile.get_see_profiles[pos]).id)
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
                                                pro_date_of_birth.text.toString() + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra(
                                                "age",
                                                "" + pro_date_of_birth.text
                                            )
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast
                                        ).show()
                                    }

                                }
                            }
                            // Same as the front image but opens the viewer at index 1; with a
                            // single image this view is hidden, so index 1 is never requested
                            // then.
                            horo_back.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {

                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 1)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra("loadid", "" + (Mat_Load_profile.get_see_profiles[pos]).id)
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
                                                pro_date_of_birth.text.toString() + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra(
                                                "age",
                                                "" + pro_date_of_birth.text
                                            )
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast
                                        ).show()
                                    }
                                }
                            }
                            // The content and app bar appear only after every field above has been
                            // filled, so a throw during filling leaves the loader showing.
                            full_view.visibility =View.VISIBLE
                            avLoadingIndicatorView.visibility =  View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else {
                            // Status "failed" shows the server's msg without the retry card. Any
                            // other unaccepted status shows the retry card. Both cases show the
                            // app bar.
                            if (response.body() != null && response.body()!![0].status == "failed") {
                                no_data.visibility =View.VISIBLE
                                retry.visibility = View.GONE
                                resend.text = (response.body())!![0].msg


                            } else {
                                // A status outside the accepted four and "failed" keeps the
                                // earlier message text and offers retry.
                                no_data.visibility =View.VISIBLE
                                retry.visibility = View.VISIBLE
                            }
                            avLoadingIndicatorView.visibility =  View.GONE
                            app_bar.visibility = View.VISIBLE
                        }
                    } else {
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        avLoadingIndicatorView.visibility =  View.GONE
                        app_bar.visibility = View.VISIBLE

                    }


                }

                // A network error shows the generic message and empty-state image with retry; the
                // app bar is not touched here, so it stays hidden.
                override fun onFailure(call: Call<List<Mat_Get_Fullview_Profile>>, t: Throwable) {

                    try {
                        requireActivity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    // The loader is hidden here; content views stay as first_load left them before
                    // the request.
                    avLoadingIndicatorView.visibility =  View.GONE
                    no_data.visibility = View.VISIBLE
                    retry.visibility = View.VISIBLE
                    resend.setText(R.string.some_think)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                }
            })

        } else {
            // Offline: shows the no-internet message and image with the retry card.
            avLoadingIndicatorView.visibility =  View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)

        }

    }

    /**
     * Reacts to one-shot flags that other screens store in preferences, resetting each so it acts
     * once. "pay" dismisses an open dia_log dialog and reloads. "full_view_reload" reloads only
     * when "pay" was not set. "pay_interest" and "pay_photo" reopen the interest or photo-request
     * prompt. "photo_reload" reloads again, even if one of the first two already did.
     */
    override fun onResume() {
        if (sp!!.getString(requireContext(), "pay") == "yes") {
            sp!!.putString(requireContext(), "pay", "")
            if (payment_dialog != null) {
                if (payment_dialog!!.isShowing) {
                    payment_dialog!!.dismiss()
                }
            }
            first_load()
        } else if (sp!!.getString(requireContext(), "full_view_reload") == "yes") {
            sp!!.putString(requireContext(), "full_view_reload", "")
            first_load()
        }

        // interest_fun runs before its flag is cleared, and it only opens a dialog while the
        // interest tag is "0".
        if (sp!!.getString(requireContext(), "pay_interest") == "yes") {
            interest_fun()
            sp!!.putString(requireContext(), "pay_interest", "")
        }
        if (sp!!.getString(requireContext(), "pay_photo") == "yes") {
            photo_req_fun()
            sp!!.putString(requireContext(), "pay_photo", "")
        }
        // Checked independently of the earlier flags, so a resume with both "pay" and
        // "photo_reload" calls first_load twice.
        if (sp!!.getString(requireContext(), "photo_reload") == "yes") {
            sp!!.putString(requireContext(), "photo_reload", "")
            first_load()
        }

        super.onResume()
    }

    /**
     * Called when this page becomes or stops being the visible one. Each time it becomes visible,
     * the profile is reloaded. The 1 ms post moves first_load to a later message on the current
     * looper, and the isAdded check drops it if the fragment is no longer attached by then.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Looper.myLooper() is dereferenced with !!, so this must be called on a thread with a
            // looper, such as the main thread.
            Handler(Looper.myLooper()!!).postDelayed({
                if (activity != null && isAdded) {
                    first_load()
                }
            }, 1L)
        }
    }

    /**
     * Sends check_payment for the profile at pos and acts on the reply; from is "call" when a call
     * should follow a successful unlock, otherwise empty. The four contact views are made
     * unclickable until a reply with a body or a failure arrives, so repeated taps do not send
     * parallel checks.
     */
    fun delete_account(from: String) {
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false

        val params = HashMap<String, String>()
        params["action"] = "check_payment"
        params["loadid"] = (Mat_Load_profile.get_see_profiles.get(pos) as Mat_Get_Filter_Profiles).id.toString() + ""
        params["user_id"] = (sp!!.getString(requireContext(), "user_id") + "")
        // already_shared goes out once after a completed share, and the flag is reset immediately,
        // before the reply arrives.
        if (already_share == 1) {
            params["already_shared"] = "1"
            already_share = 0
        }
        val call: Call<Any> = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            .getPayment(16, Mat_Utils.lang_code,sp!!.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), params) as Call<Any>

        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // A detached fragment ignores the reply.
                if (!isAdded) return

                if (response.body() != null) {
                    mobile_show.isClickable = true
                    horo_back.isClickable = true
                    horo_front.isClickable = true
                    email_show.isClickable = true

                    // The body is read as a list of Mat_Get_Payment_Details, and element 0
                    // decides. For status success, a paylink other than empty, "requested" and
                    // "Denied" leads to a payment or request step. "requested" or "Denied" shows
                    // textmsg. An empty paylink means the contact is open, so the screen reloads
                    // and, for the "call" source, the numbers are dialled.
                    if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "" &&
                            (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "requested" &&
                            (response.body() as List<Mat_Get_Payment_Details>)[0].paylink != "Denied"
                        ) {
                            // request_phone_number asks whether to send a request to this profile.
                            // Yes sends "request" with rid and a callback that does nothing, and
                            // the method returns without the later steps.
                            if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "request_phone_number") {
                                // Ask whether to send a phone number request to this profile
                                val builder = AlertDialog.Builder(requireContext())
                                builder
                                    .setTitle(R.string.app_name_tamil)
                                    .setMessage((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                                    .setPositiveButton(resources.getString(R.string.no)) { dialog, which -> }
                                    .setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
                                        Mat_Utils.fav_interest(requireContext(), "request", "rid", (Mat_Load_profile.get_see_profiles.get(pos) as Mat_Get_Filter_Profiles).id.toString() + "", "", object : CustomCallback {
                                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                            }
                                        })
                                    }
                                builder
                                    .create().show()
                                return
                            } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink!!.contains(Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                // Links containing payment_URL + "tc_max_perday_limit.php?" open
                                // in Mat_Payment_Activity; any other link goes to
                                // Mat_Utils.pay_dia_one.
                                val myIntent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                                myIntent.putExtra("link", (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                                startActivity(myIntent)
                            } else {
                                Mat_Utils.pay_dia_one(requireContext(), (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                            }
                        } else if (((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "requested") || ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "Denied")) {
                            // Shows the server's textmsg in a plain dialog; nothing is reloaded or
                            // dialled.
                            msg_dia((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg)
                        } else {
                            // The reload is asynchronous, so the dial below still uses the
                            // call_time, mob1 and mob2 from the load already on screen, not from
                            // this reload.
                            first_load()
                            Toast.makeText(requireContext(), " " + (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, Toast.LENGTH_SHORT).show()
                            when (from) {
                                "call" -> {

                                    if (call_time == "1") {
                                        // An empty mob2 dials one number; otherwise the string is
                                        // "mob1,mob2", so for example "111" and "222" give
                                        // "111,222".
                                        if (mob2 == "") {
                                            Mat_Utils.call_number(mob1, requireContext())
                                        } else {
                                            Mat_Utils.call_number("$mob1,$mob2", requireContext())
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }

                            }
                        }
                    } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "claim_offer") {
                        // claim_offer shows an offer dialog whose button claims through
                        // button_url, read with !!. whatsapp_share shows one whose button shares
                        // share_message, also read with !!. Any other status only re-enables the
                        // views.
                        pay_dia_log_offer((response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, (response.body() as List<Mat_Get_Payment_Details>)[0].button_name, (response.body() as List<Mat_Get_Payment_Details>)[0].button_url!!, "claim_plan")
                    } else if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "whatsapp_share") {
                        pay_dia_log_offer(
                            (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg,
                            (response.body() as List<Mat_Get_Payment_Details>)[0].button_name,
                            (response.body() as List<Mat_Get_Payment_Details>)[0].share_message!!, "share"
                        )
                    }
                }
            }

            // On failure the views are re-enabled and the generic message shown, after the same
            // attachment check the full view load uses.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {

                    requireContext()
                } catch (Ex: Exception) {
                    Ex.printStackTrace()
                    return
                }
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Asks the server whether the horoscope images may be downloaded. The host context must be an
     * Activity because of the cast for the progress dialog. Success with an empty paylink saves
     * every image; a non-empty paylink opens that payment page; other statuses only re-enable the
     * button.
     */
    private fun down_jathagam() {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        horo_download.isClickable = false
        val params = HashMap<String, String>()
        params["action"] = "jathagam_download"
        params["loadid"] = (Mat_Load_profile.get_see_profiles.get(pos) as Mat_Get_Filter_Profiles).id.toString() + ""
        params["user_id"] = (sp!!.getString(requireContext(), "user_id") + "")
        val call: Call<Any> = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            .getPayment(16, Mat_Utils.lang_code,sp!!.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), params) as Call<Any>
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                Mat_Utils.progressDismiss()
                if (response.body() != null) {
                    if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                        horo_download.isClickable = true
                        // An empty paylink means the download is allowed without paying.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "") {
                            download_image_main()
                        } else {
                            val myIntent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                            myIntent.putExtra("link", (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                            startActivity(myIntent)
                        }
                    } else {
                        horo_download.isClickable = true
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {

                    requireContext()
                } catch (Ex: Exception) {
                    Ex.printStackTrace()
                    return
                }
                Mat_Utils.progressDismiss()
                horo_download.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu before inflating, so the items added to the toolbar in onCreateView are
        // not listed twice.
        menu.clear()
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for every item, handled or not, so no selection passes on to the activity or
     * other fragments.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_block -> if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.action_report -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val bundle = Intent(requireContext(), Mat_Report_Profile::class.java)
                    bundle.putExtra(
                        "id",
                        "" + Mat_Load_profile.get_see_profiles[pos].id
                    )
                    bundle.putExtra(
                        "name",
                        "" + Mat_Load_profile.get_see_profiles[pos].viewName
                    )
                    bundle.putExtra("pro_id", "" + pro_profile_id.text)
                    startActivity(bundle)
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.action_report1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    // The FAQ page gets the mat_lang preference appended as langID.
                    Mat_Utils.loadUrlInWebViewprivacy(
                        Mat_Utils.URL_FQA + "langID=" + sp.getString(
                            requireContext(),
                            "mat_lang"
                        ),
                        requireContext()
                    )
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.action_dont_show -> if (Mat_Utils.isNetworkAvailable(requireContext())) {
                dontshow()
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Repeats the call-button logic. A locked number goes to unlocking, chosen by the
            // status id stored in pro_maritai_status's tag. Otherwise it dials when a call label
            // is shown and call_time is "1", or shows call_time_message.
            R.id.action_block1 -> if ((pro_mobile.tag.toString() == "Show")) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    if (pro_maritai_status.tag == "1") {
                        confirm_dia("")
                    } else {
                        back_dia("")
                    }
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast, Toast.LENGTH_SHORT
                    ).show()
                }
            } else if ((mobile_show.text.toString() == "CALL") || (mobile_show.text.toString() == "அழைக்க") || (mobile_show.text.toString() == "కాల్ చేయండి")) {
                if (call_time.equals("1")) {
                    if (pro_alter_mobile.text.toString() == "") {
                        Mat_Utils.call_number(
                            pro_mobile.text.toString(),
                            requireContext()
                        )
                    } else {
                        Mat_Utils.call_number(
                            "${pro_mobile.text},${pro_alter_mobile.text}",
                            requireContext()
                        )
                    }
                } else {
                    pay_dia_log(call_time_message)
                }
            }
        }
        return true
    }

    /**
     * Confirmation dialog for hiding the profile. Ok dismisses it and sends dont_show_profile with
     * the profile id as hideid, and DontshowCallback handles the reply. The close icon is hidden,
     * and outside taps are ignored, so only the two buttons end the dialog.
     */
    fun dontshow() {
        val dilaog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dilaog.setContentView(R.layout.mat_in_active)
        dilaog.setCanceledOnTouchOutside(false)
        val note_msg =
            dilaog.findViewById<TextView>(R.id.message)
        val contiue = dilaog.findViewById<TextView>(R.id.buttonContinue)
        val cancel =
            dilaog.findViewById<TextView>(R.id.buttonedit_one)
        dilaog.findViewById<ImageView>(R.id.close_icon).visibility = View.GONE
        val title =
            dilaog.findViewById<TextView>(R.id.note_title)
        title.text = resources.getString(R.string.alert)
        contiue.text = "Ok"
        cancel.text = resources.getString(R.string.cancel)
        note_msg.text = resources.getString(R.string.dont_msg)
        cancel.setOnClickListener {
            dilaog.dismiss()
        }
        contiue.setOnClickListener {
            dilaog.dismiss()
            Mat_Utils.fav_interest(
                this@Mat_Load_full_view_fragment.requireContext(), "dont_show_profile",
                "hideid", Mat_Load_profile.get_see_profiles[pos].id!!, "",
                DontshowCallback(this)
            )
        }
        dilaog.show()
    }

    /**
     * Same dialog as dontshow but with a Block button and the block_msg text; it sends
     * hide_profile, and BlockCallback handles the reply.
     */
    fun block() {
        val dilaog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dilaog.setContentView(R.layout.mat_in_active)
        dilaog.setCanceledOnTouchOutside(false)
        val note_msg =
            dilaog.findViewById<TextView>(R.id.message)
        val contiue = dilaog.findViewById<TextView>(R.id.buttonContinue)
        val cancel =
            dilaog.findViewById<TextView>(R.id.buttonedit_one)
        dilaog.findViewById<ImageView>(R.id.close_icon).visibility = View.GONE
        val title =
            dilaog.findViewById<TextView>(R.id.note_title)
        title.text = resources.getString(R.string.alert)
        contiue.text = "Block"
        cancel.text = resources.getString(R.string.cancel)
        note_msg.text = resources.getString(R.string.block_msg)
        cancel.setOnClickListener {
            dilaog.dismiss()
        }
        contiue.setOnClickListener {
            dilaog.dismiss()
            Mat_Utils.fav_interest(
                this@Mat_Load_full_view_fragment.requireContext(),
                "hide_profile",
                "hideid", Mat_Load_profile.get_see_profiles[pos].id!!, "",
                BlockCallback(this)
            )
        }
        dilaog.show()
    }

    /*My favorite block*/
    fun main_fav(fid: String?) {
        // Asks whether to add a note to the favourite; only the negative button, labelled yes,
        // opens the note dialog in fav for the given id.
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.app_name_tamil)
        alert.setMessage(R.string.add_fav_note)
        alert.setPositiveButton(
            resources.getString(R.string.no)
        ) { dialog: DialogInterface, which: Int ->
        }
        alert.setNegativeButton(
            resources.getString(R.string.yes)
        ) { dialog: DialogInterface, which: Int ->
            fav(fid)
        }
        alert.create().show()
    }

    /**
     * Note dialog for a favourite. A blank note shows enter_note and sends nothing. Otherwise
     * favorite is sent with the note, and FavCallback receives the dialog, the fragment and the
     * field. fid is read with !! only at send time, so a null id throws when the button is
     * pressed.
     */
    fun fav(fid: String?) {
        val fav_dialog = Dialog(requireContext())
        fav_dialog.setContentView(R.layout.mat_fav_notes)
        fav_dialog.setCanceledOnTouchOutside(false)
        val buttonContinue = fav_dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonCancel = fav_dialog.findViewById<TextView>(R.id.buttonedit_one)
        val f_msg: TextInputEditText = fav_dialog.findViewById(R.id.edt_about)
        f_msg.setHint(R.string.write_note)
        buttonCancel.setOnClickListener {
            fav_dialog.dismiss()
        }
        buttonContinue.setOnClickListener {

            // The same trim as in the notes editor: a note of only spaces or control characters
            // counts as empty.
            if (f_msg.getText().toString().trim { it <= ' ' }.length == 0) {
                Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                Mat_Utils.fav_interest(
                    this@Mat_Load_full_view_fragment.requireContext(),
                    "favorite",
                    "fid", fid!!,
                    f_msg.getText().toString(),
                    FavCallback(fav_dialog, this, f_msg)
                )
            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast, Toast.LENGTH_SHORT
                ).show()
            }
        }
        fav_dialog.show()
    }

    /**
     * Works out the match score between the logged-in user and the shown profile from local
     * tables. The user's gender comes from profile, and their rasi and star ids from profile_two.
     * The ids map to names through the tamil column, and the shown profile's texts use the part
     * after " - ". Any value of one character or less after trimming hides the score.
     */
    fun porutham_check(rasis: String, stars: String) {
        // A detached fragment returns before any query.
        try {
            requireContext()
        } catch (e: Exception) {
            return
        }
        var pair_id = ""
        var gender_ids = ""
        var rasi_name = ""
        var star_name = ""

        val cursor_p = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(
                requireContext(),
                "user_id"
            ) + "'", null
        )
        // With no profile row, gender_ids stays empty, and the score is hidden further down.
        if (cursor_p.count != 0) {
            cursor_p.moveToFirst()
            gender_ids = cursor_p.getString(cursor_p.getColumnIndexOrThrow("gender_id"))
        }
        cursor_p.close()

        val cursor_p_two = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(),"user_id") + "'",
            null
        )
        // With no profile_two row, both ids stay empty; the lookups below then find nothing and
        // the score is hidden.
        if (cursor_p_two.count != 0) {
            cursor_p_two.moveToFirst()
            rasi_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("rasi_id"))
            star_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("natchathiram_id"))
        }

        cursor_p_two.close()

        var tamilrasi_name = ""
        var tamilstar_name = ""

        var qry1: Cursor? = null
        // The lookup uses the ids from the user's own row; a missing row leaves the name empty,
        // which the length checks below turn into a hidden score.
        qry1 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tamilrasi_name = qry1.getString(qry1.getColumnIndexOrThrow("tamil"))
        }
        qry1 = db.getQry("SELECT * FROM star WHERE id = '$star_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tamilstar_name = qry1.getString(qry1.getColumnIndexOrThrow("tamil"))
        }
        if (rasis.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (stars.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tamilrasi_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tamilstar_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else {
            matching_lay.visibility = View.VISIBLE
            // Index 1 must exist, so each text must contain " - "; for example "A - B" gives "B".
            // Single quotes are doubled so that the name can sit inside a quoted SQL literal.
            val rasis_arr_name = rasis.split(" - ".toRegex()).toTypedArray()
            rasi_name = rasis_arr_name[1].replace("'", "''")

            val star_arr_name = stars.split(" - ".toRegex()).toTypedArray()
            star_name = star_arr_name[1].replace("'", "''")
            // Gender orders the pair. For "1", the shown profile is p and gives id1; for "2", the
            // user does. Any other gender hides the score. The pair key is "id1.id2", so for
            // example 14 and 7 give "14.7".
            if (gender_ids == "1") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '" + rasi_name + "' AND p.star = '" + star_name + "' AND p1.rasi = '" + tamilrasi_name + "' AND p1.star = '" + tamilstar_name + "'")
            } else if (gender_ids == "2") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '" + tamilrasi_name + "' AND p.star = '" + tamilstar_name + "' AND p1.rasi = '" + rasi_name + "' AND p1.star = '" + star_name + "'")
            } else {
                qry1 = null
            }
            if (qry1 != null) {
                // No rasi_star row for either side hides the score and ends the method.
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    pair_id = qry1.getString(qry1.getColumnIndexOrThrow("id1"))
                    pair_id = pair_id + "." + qry1.getString(qry1.getColumnIndexOrThrow("id2"))
                } else {
                    matching_lay.visibility = View.GONE
                    return
                }
                qry1 = db.getQry("select  mark,title from porutham where nid = '" + pair_id + "'")!!
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    // Column 1 is title, which holds one digit for each porutham.
                    var mark = qry1.getString(1)
                    mark = "" + mark
                    // Each digit of the mark is one porutham score; their sum is shown out of 12
                    var poruth = 0
                    for (i in 0 until mark.length) {
                        val s = "" + mark[i]
                        val value = s.toInt()
                        poruth += value
                    }
                    // For example, a mark of "1011" sums to 3 and shows "3/12". A character that
                    // is not a digit throws NumberFormatException. With no porutham row, the score
                    // text keeps its previous value while matching_lay stays visible.
                    pro_matching.setText("" + poruth + "/" + 12)
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        }
    }

    /**
     * Telugu counterpart of porutham_check. It uses the telugu columns of rasi, star and
     * rasi_star, and shows the value column of porutham_telugu as it is, without summing digits.
     * Both arguments are nullable but are read with !!, so a null argument throws.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {
        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var pair_id = ""
        var gender_ids = ""
        var rasi_name = ""
        var star_name = ""

        val cursor_p = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(
                requireContext(),
                "user_id"
            ) + "'", null
        )
        if (cursor_p.count != 0) {
            cursor_p.moveToFirst()
            gender_ids = cursor_p.getString(cursor_p.getColumnIndexOrThrow("gender_id"))
        }
        cursor_p.close()

        val cursor_p_two = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(),"user_id") + "'",
            null
        )
        if (cursor_p_two.count != 0) {
            cursor_p_two.moveToFirst()
            rasi_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("rasi_id"))
            star_name = cursor_p_two.getString(cursor_p_two.getColumnIndexOrThrow("natchathiram_id"))
        }

        cursor_p_two.close()

        var tl_r_name = ""
        var tl_s_name = ""

        var qry1: Cursor? = null
        qry1 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tl_r_name = qry1.getString(qry1.getColumnIndexOrThrow("telugu"))!!
        }
        qry1 = db.getQry("SELECT * FROM star WHERE id = '$star_name' ")!!
        if (qry1.getCount() != 0) {
            qry1.moveToFirst()
            tl_s_name = qry1.getString(qry1.getColumnIndexOrThrow("telugu"))!!
        }
        // The checks run in a different order from porutham_check, but each one still hides the
        // score for a value of one character or less.
        if (rasis!!.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tl_r_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (stars!!.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else if (tl_s_name.trim { it <= ' ' }.length <= 1) {
            matching_lay.visibility = View.GONE
            return
        } else {
            matching_lay.visibility = View.VISIBLE

            var rasis_arr_name = rasis.split(" - ").toTypedArray()
            rasi_name = rasis_arr_name[1].replace("'", "''")

            var star_arr_name = stars.split(" - ").toTypedArray()
            star_name = star_arr_name[1].replace("'", "''")

            // The same gender ordering as porutham_check, matched on the telugu_rasi and
            // telugu_star columns.
            if (gender_ids == "1") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '" + rasi_name + "' AND p.telugu_star = '" + star_name + "' AND p1.telugu_rasi = '" + tl_r_name + "' AND p1.telugu_star = '" + tl_s_name+ "'")
            } else if (gender_ids == "2") {
                qry1 =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = '" + tl_r_name + "' AND p.telugu_star = '" + tl_s_name+ "' AND p1.telugu_rasi = '" + rasi_name + "' AND p1.telugu_star = '" + star_name + "'")
            } else {
                qry1 = null
            }
            if (qry1 != null) {
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    pair_id = qry1.getString(qry1.getColumnIndexOrThrow("id1"))
                    pair_id = pair_id + "." + qry1.getString(qry1.getColumnIndexOrThrow("id2"))
                } else {
                    matching_lay.visibility = View.GONE
                    return
                }
                // The pair key goes into a quoted literal just as in porutham_check.
                qry1 = db.getQry("select value from porutham_telugu where nid = '$pair_id'")!!
                if (qry1.getCount() != 0) {
                    qry1.moveToFirst()
                    var mark = qry1.getString(qry1.getColumnIndexOrThrow("value"))
                    mark = "" + mark
                    pro_matching.setText(mark)
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        }
    }

    /**
     * Blocks the screen until the user acts: the dialog cannot be cancelled, card_edit finishes
     * the host activity, and the continue button calls the customerCare number of the first entry
     * of Mat_Match_List_New.get_fragments, read with !!.
     */
    fun dia_log_photo_not(msg: String?) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)
        val message: TextView = dialog.findViewById(R.id.message)
        val button_continue: TextView = dialog.findViewById(R.id.buttonContinue)
        val note_title: TextView = dialog.findViewById(R.id.note_title)
        val card_edit: CardView = dialog.findViewById(R.id.card_edit)

        note_title.setText(resources.getString(R.string.alert))
        message.text = msg
        card_edit.setOnClickListener {
            requireActivity().finish()
        }
        button_continue.setOnClickListener {
            Mat_Utils.call_number(
                Mat_Match_List_New.get_fragments.get(0).customerCare!!,
                requireContext()
            )
        }
        dialog.show()
    }

    /**
     * Non-cancelable prompt to upload a photo. The edit button finishes the host activity.
     * Continue sets the upload_photo preference to "yes" and opens registration on page 3, leaving
     * the dialog open. The image view of the mat_female_random layout is hidden.
     */
    fun dia_log_photo(msg: String?) {
        val dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val img_view: ImageView = dialog.findViewById<View>(R.id.img_view) as ImageView
        val message: TextView = dialog.findViewById<View>(R.id.message) as TextView
        val button_continue: TextView = dialog.findViewById<View>(R.id.buttonContinue) as TextView
        val buttonedit: TextView = dialog.findViewById<View>(R.id.buttonedit_one) as TextView

        buttonedit.setOnClickListener {
            requireActivity().finish()
        }
        img_view.visibility = View.GONE
        message.text = msg
        button_continue.setOnClickListener {
            // The preference is set before the registration screen opens.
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
     * Non-cancelable payment dialog stored in payment_dialog, so onResume can dismiss it after a
     * payment. Close finishes the host activity. Choose plan opens Mat_Payment_Activity when a
     * network is available. Each call replaces the stored reference.
     */
    fun dia_log(msg: String?) {
        payment_dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog!!.setContentView(R.layout.mat_in_active)
        payment_dialog!!.setCanceledOnTouchOutside(false)
        payment_dialog!!.setCancelable(false)
        val txt_msg = payment_dialog!!.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog!!.findViewById<TextView>(R.id.buttonContinue)
        val dialogButton_close = payment_dialog!!.findViewById<TextView>(R.id.buttonedit_one)
        dialogButton_close.setOnClickListener { v -> requireActivity().finish() }
        dialogButton_close.setText(R.string.close)
        dialogButton_edit.setText(R.string.choose_plan)

        txt_msg.text = msg
        // open the plan page when the choose-plan button is clicked
        dialogButton_edit.setOnClickListener(View.OnClickListener { v ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
                // The link is payment_URL + "plan/1/index.php?" with userid, app_via, show_pan=1,
                // loadid=0, v_code, langID and payment_version=2, for example
                // "...index.php?userid=U&app_via=A&show_pan=1&loadid=0&v_code=V&langID=L&payment_version=2".
                intent.putExtra("link", (Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id")
                        + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(), "v_code")
                        + "&langID=" + sp.getString(requireContext(), "mat_lang")) + "&payment_version=2")
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        // Display the custom alert dialog on interface
        payment_dialog!!.show()
    }

    /**
     * Plain alert with one OK button for a server message. The local payment_dialog shadows the
     * field, so onResume never dismisses this dialog. card_edit is hidden, leaving only the OK
     * button.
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
        // close the dialog when the button is clicked
        dialogButton_edit.setOnClickListener { v -> payment_dialog.dismiss() }
        // Display the custom alert dialog on interface
        payment_dialog.show()
    }

    /**
     * Sends interest after a confirmation. Both interest views are made unclickable first and
     * become clickable again on no, on dismiss, or in the reply callback. The dialog opens only
     * while the tag is "0".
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
                    // The negative button, labelled yes, sends "request" with rid. On success, the
                    // interest button is hidden and the list entry's isrequest is set to "1", so
                    // the list shows the sent state without a reload; any other status shows the
                    // generic message.
                    alertDialog.setNegativeButton(R.string.yes) { dialog, which ->
                        Mat_Utils.fav_interest(requireContext(), "request", "rid", Mat_Load_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                intrest.isClickable = true
                                line_intrest.isClickable = true
                                intrest.isEnabled = true
                                if (value[0].status == "success") {
                                    intrest.visibility = View.GONE
                                    Mat_Load_profile.get_see_profiles[pos].isrequest = "1"
                                    Toasty.normal(requireContext(), resources.getString(R.string.interest_sent), Toast.LENGTH_SHORT).show()
                                } else {
                                    Toasty.normal(requireContext(), resources.getString(R.string.some_think), Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }


                    // Both no and any other dismissal restore the two views, so a cancelled dialog
                    // never leaves them locked.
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
     * Runs only below API 29. If the permission is already granted, the download starts at once.
     * Otherwise a dialog explains why the permission is needed, and its OK button decides the next
     * step.
     */
    fun storagePermissionCheck() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val alertDialog = android.app.AlertDialog.Builder(requireActivity())
            alertDialog.setMessage(resources.getString(R.string.download_image))
            // After the first request (flag 1), a false rationale means the system prompt will not
            // show again, so the message points to settings instead.
            if (sp.getInt(requireActivity(), "first_time_permission_call") == 1 && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                alertDialog.setMessage(resources.getString(R.string.enable_settings))
            }

            // The first OK asks for the permission and records that it has asked. Later taps open
            // the app's settings page when the prompt can no longer appear, ask again when a
            // rationale applies, or download directly if permission was granted meanwhile.
            alertDialog.setPositiveButton(R.string.ok) { dialog, which ->
                if (sp.getInt(requireActivity(), "first_time_permission_call") == 0) {
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    sp.putInt(requireActivity(), "first_time_permission_call", 1)
                } else {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Settings intent for this package's details page, started outside the
                            // back stack and kept out of the recent apps list.
                            val intent = Intent()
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
     * Saves each horoscope image under the profile name and its index: name "N" with two images
     * gives "N_0" and "N_1".
     */
    private fun download_image_main(){
        for (i in 0 until jathagam_List.size) {

            val s = jathagam_List[i]

            Mat_Utils.download_image(s, pro_name.text.toString()+"_"+i, requireActivity())
        }
    }

    /**
     * back_dia and confirm_dia both only forward to delete_account. Callers choose between them by
     * marital status id, but the effect is the same.
     */
    fun back_dia(value: String) {
        delete_account(value)
    }

    /**
     * Shows textmsg for a paylink of "requested" or "Denied" with one button that only closes the
     * dialog.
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
     * Offer dialog whose single button's label and action come from show: "share", "no",
     * "claim_plan", or anything else for the plan page. button_url holds the share text for
     * "share" and the claim address for "claim_plan".
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String, show: String) {
        val payment_dialog: Dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog.setContentView(R.layout.mat_in_active)
        val txt_msg = payment_dialog.findViewById<View>(R.id.message) as TextView
        val dialogButton_edit = payment_dialog.findViewById<TextView>(R.id.buttonContinue)
        val title_alert = payment_dialog.findViewById<TextView>(R.id.note_title)
        (payment_dialog.findViewById<View>(R.id.card_edit) as CardView).visibility = View.GONE
        title_alert.text = resources.getString(R.string.alert)
        // Only "claim_plan" uses the server's button_name; "share" uses a fixed label and other
        // values a string resource.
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
                    // Share sends button_url as plain text to the first installed of the two
                    // checked packages through mLauncher, so a RESULT_OK reaches the handler in
                    // init and check_payment is sent again. With neither package installed,
                    // Mat_Utils.pay_dia_whatsapp is shown.
                    payment_dialog.dismiss()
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
                    // A non-empty URL is claimed with PayOfferCallback, which receives this dialog
                    // and the fragment; an empty URL just closes the dialog.
                    if (button_url != "") {
                        freePlanClaim(requireContext(), button_url, PayOfferCallback(payment_dialog, this))
                    } else payment_dialog.dismiss()
                    return@setOnClickListener
                }
            }
            // Reached only for show values other than the three above. It opens the plan page with
            // "what" set to "0" and the same link built in dia_log.
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                payment_dialog.dismiss()
                val intent = Intent(requireContext(), Mat_Payment_Activity::class.java)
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
     * Shows a progress dialog, then fetches the claim URL through getClaimOffer;
     * ClaimOfferCallback receives the caller's callback and context. url is read with !!, so a
     * null url throws before any request. The progress dialog uses this fragment's context, not
     * the one passed in.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback ) {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        val instance = Mat_ServerInstance.getServerInstance()
        val api = instance!!.create(Get_Details_Api::class.java)
        val qr = api.getClaimOffer(url!!)
        qr.enqueue(ClaimOfferCallback(customCallback, context))
    }

    /**
     * Same as back_dia: forwards the source to delete_account unchanged.
     */
    fun confirm_dia(value: String) {
        delete_account(value)
    }
}
