/*
 * Shows one profile, chosen by its position in Mat_See_profile.get_see_profiles, on a
 * collapsing-toolbar screen and handles every action a viewer can take on it. onCreateView
 * inflates the layout, binds the views through intialize_variyable and attaches the handlers that
 * need no server data. first_load then posts GetFullView_v1 through Retrofit and, on a usable
 * reply, fills each field, hides empty rows and their section headers, and attaches the handlers
 * that depend on the reply. Contact, call and horoscope taps lead to delete_account, whose
 * check_payment reply opens a payment page, a request prompt, an offer dialog or a call. State is
 * shared with other screens through the static profile and fragment lists and through values read
 * and cleared via sp in onResume.
 */
package brinoria.matrimony_lib.Fragments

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
import java.util.ArrayList
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty
import android.os.Handler
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import org.json.JSONObject
import android.os.Build
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.util.HashMap
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.Window
import android.widget.Button
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.MenuItem
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import android.database.Cursor
import android.database.DatabaseUtils
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Every view field is lateinit and is only assigned once onCreateView has run intialize_variyable.
 * first_load, the menu handlers and the reply-bound click listeners all read these fields, so they
 * can only run after the view exists. Most fields are written again on each first_load, so
 * whatever they show always comes from the latest reply.
 */
class Mat_See_full_view_fragment : Fragment() {

    /**
     * Both launchers are registered when the fragment is constructed, because
     * registerForActivityResult must be called before the fragment reaches the started state.
     * Their result callbacks are empty, so nothing reacts to the share or permission result.
     */
    // On a successful result the share is marked as done and the account deletion continues
    private var mLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // already_share is read once by delete_account, which adds already_shared=1 to the
                // check_payment form and resets the flag to 0. The flag therefore affects only the
                // single check that follows this share result.
                already_share = 1
                // delete_account gets an empty value here. Even when the reply grants access, the
                // branch that dials the numbers needs "call", so after a share the screen only
                // reloads and shows the server's text.
                delete_account("")
            }
        }

    /**
     * storagePermissionCheck launches this with WRITE_EXTERNAL_STORAGE. A grant goes straight to
     * down_jathagam. A denial does nothing, and the user has to tap download again, which brings
     * back the explanation dialog.
     */
    private val mPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                down_jathagam()
            }
        }

    /**
     * Index into Mat_See_profile.get_see_profiles, set from the "pos" argument in onCreate. Every
     * request, report intent and toolbar title here reads id or viewName at this index, so the
     * list must still hold this profile at this position whenever those run.
     */
    var pos = 0



    /**
     * Takes only 0 and 1. It is set to 1 by the share launcher's OK result and put back to 0 by
     * the next delete_account call, after that call has added already_shared to its form.
     */
    var already_share : Int = 0
    lateinit var profile_image: ImageView

    lateinit var sp: Mat_SharedPreference

    lateinit var db: Matching_DataBaseHelper
    /**
     * Filled from verifiedPhoto split on commas. The header-image tap opens the viewer only when
     * the first entry is none of the three placeholder file names. The list's toString form, for
     * example [a.jpg, b.jpg], is what goes into the viewer's "img" extra.
     */
    lateinit var img_List: ArrayList<String>

    /**
     * Horoscope image URLs from jathakamProof. Its size picks the layout: 0 hides the horoscope
     * block, 1 hides the back image, 2 or more fill front and back from the first two entries.
     * download_image_main saves every entry, not just the first two.
     */
    lateinit var jathagam_List: ArrayList<String>
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var toolbar: Toolbar
    lateinit var titile: TextView
    lateinit var full_view: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var app_bar: AppBarLayout
    lateinit var txt_favorite: TextView
    lateinit var txt_intrest: TextView
    lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var fav: TextView

    /**
     * Set from marital_status_id on each usable load and passed to the image viewer as "marital".
     * The click handlers compare the reply's own field instead, and action_block1 reads
     * pro_maritai_status.tag.
     */
    lateinit var marri_status: String
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var full_dosham: LinearLayout
    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView
    private lateinit var matching_show: TextView
    /**
     * mob1 and mob2 are built by string concatenation from mobile1 and mobileNumberSecond.
     * delete_account's call branch dials them, and the image viewer receives them as "mob" and
     * "mob_one".
     */
    lateinit var mob1: String
    lateinit var mob2: String
    /**
     * call_timing from the last usable reply. Only "1" lets the call and share actions go ahead;
     * any other value shows call_time_message through pay_dia_log. The handlers read it at tap
     * time, so the most recent load decides.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String

    /**
     * Holds the last dialog built by dia_log. onResume dismisses it when the "pay" value is "yes"
     * and then reloads, so the blocking payment dialog does not stay over the refreshed profile.
     */
    var payment_dialog: Dialog? = null
    private lateinit var txt_horo: TextView
    private lateinit var sibling: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_having_dosham: TextView
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_horo_one: LinearLayout
    private lateinit var lock_img: TextView
    lateinit var line_intrest: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var relay_premium: LinearLayout
    lateinit var retry: CardView
    lateinit var resend: TextView
    lateinit var resend_img: ImageView
    lateinit var line_block: LinearLayout
    lateinit var text_calculate: TextView
    lateinit var line_father_name: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_status: LinearLayout

    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    private lateinit var available_count: TextView
    lateinit var share_whats: LinearLayout
    /**
     * notes and its divider notes_view are shown and hidden together. They appear only for a
     * favourite with a non-empty fremark, or after fav saves a new note.
     */
    lateinit var notes_view: View
    lateinit var notes: LinearLayout

    /**
     * Opened in onCreateView on the app-private "matrimony" database. porutham_check and
     * porutham_check_telugu read the viewer's own gender, rasi id and star id from its profile and
     * profile_two tables.
     */
    lateinit var mydatabase: SQLiteDatabase
    /**
     * Set from fremark in first_load or from the text saved in fav. The notes dialog reads it
     * directly. Both writers set it before they make the notes row visible, so the row can never
     * be tapped while it is unassigned.
     */
    lateinit var note_message: String
    lateinit var horo_view: TextView
    lateinit var horo_download: TextView
    lateinit var action_call_btn: TextView
    lateinit var matching_lay: LinearLayout
    lateinit var photo_req_btn: TextView

    lateinit var no_data: LinearLayout
    lateinit var main_horo: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout


    /**
     * Assigned from lastLoginTime on a usable load. The app-bar listener checks isInitialized
     * because the error branch of first_load makes the app bar visible, and it can then collapse
     * before any value exists.
     */
    lateinit var last_log: String

    lateinit var last_login: TextView
    private lateinit var main_name: TextView

    /**
     * The list position travels in the arguments under "pos", so it survives fragment
     * recreation.
     */
    // The position is stored in arguments so it survives recreation of the fragment.
    // Creates the fragment for the profile at the given list position
    // The position is kept in arguments under "pos" so it survives the fragment being
    // recreated.

    companion object {
        /**
         * onCreate reads this key with requireArguments. A fragment created through the
         * no-argument constructor rather than this factory throws there, before any view is built.
         */
        fun newInstance(position: Int): Mat_See_full_view_fragment {
            val fragment = Mat_See_full_view_fragment()
            val data = Bundle()
            data.putInt("pos", position)
            fragment.arguments = data
            return fragment
        }
    }

    /**
     * Order matters here. The layout is inflated, then the toolbar becomes the support action bar,
     * which needs the host to be an AppCompatActivity because of the cast. intialize_variyable
     * must run before the listeners below, since they use fields it assigns, such as app_bar and
     * full_view_image. No data is requested here: loading starts from setMenuVisibility, onResume
     * or retry.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)

        Mat_Utils.local_lang(requireContext())

        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar

        collapsingToolbarLayout = view.findViewById<View>(R.id.toolbar_layout) as CollapsingToolbarLayout
        // Title text is turned off on the collapsing layout and the toolbar title is emptied. The
        // only text in the bar is then the custom titile and last_login views, which the offset
        // listener fills on collapse and clears on expand.
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.title = ""
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)

        // supportActionBar was set on the line before, so the !! below expects it to be present.
        // The navigation click finishes the whole host activity rather than popping this fragment.
        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)

        intialize_variyable(view)
        // Chooses the action by the button's visible text, which first_load sets to fixed English
        // labels. Labels such as "Photo requested - pending" or "Photo request - approved" match
        // no case here, so tapping them does nothing. Renaming a label in first_load needs the
        // same change here.
        photo_req_btn.setOnClickListener(View.OnClickListener {
            when (photo_req_btn.text.toString()) {
                "Request to Photo" -> {
                    // Only get_fragments[0] is checked. When neither plan_available nor livePlan
                    // is "1", the tap opens Mat_Utils.pay_dia with "2" and stops. onResume calls
                    // photo_req_fun later when the "pay_photo" value is "yes".
                    if (Mat_Match_List_New.get_fragments.get(0).plan_available != "1" && Mat_Match_List_New.get_fragments.get(
                            0
                        ).livePlan != "1"
                    ) {
                        Mat_Utils.pay_dia(requireContext(), "2")
                        return@OnClickListener
                    } else photo_req_fun()
                }
                "Approve photo request" -> {
                    // The positive button carries the deny label and sends action code "3". The
                    // negative button carries the accept label and sends "2". Both send
                    // photo_req_btn.tag, which first_load sets to the loaded profile id, as the
                    // view_id.
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(R.string.accept_request)
                    builder.setPositiveButton(R.string.deny) { dialog, which ->
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            Mat_Match_List_New.photo_accept(
                                requireContext(),
                                "photo_request_action",
                                "view_id",
                                photo_req_btn.tag.toString(),
                                "3", object : CustomCallback {
                                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                        // The button is hidden whenever the callback runs; the
                                        // reply list is not inspected, so a refused action also
                                        // hides it until the next load.
                                        photo_req_btn.visibility = View.GONE
                                    }
                                }
                            )

                        } else Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }

                    // Same request as the deny path above, differing only in code "2". On success
                    // the button disappears without a reload, so its label is next refreshed only
                    // by the next first_load.
                    builder.setNegativeButton(R.string.accept) { dialog, id ->
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            Mat_Match_List_New.photo_accept(
                                requireContext(),
                                "photo_request_action",
                                "view_id",
                                photo_req_btn.tag.toString(),
                                "2", object : CustomCallback {
                                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                        photo_req_btn.visibility = View.GONE
                                    }
                                }
                            )
                        } else Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }
                    builder.create().show()
                }
                "Upload Your Photo" -> {
                    // Opens registration at page 3 in edit mode for the viewer's own photo. Unlike
                    // dia_log_photo, it passes full_view "yes" and load_data "yes" and does not
                    // set the "upload_photo" value.
                    val reg = Intent(
                        requireContext(),
                        Mat_Registration_New::class.java
                    )
                    reg.putExtra("via", "edit_ok")
                    reg.putExtra("edit", "yes")
                    reg.putExtra("page", 3)
                    reg.putExtra("full_view", "yes")
                    reg.putExtra("load_data", "yes")
                    startActivity(reg)
                }
            }
        })
        // verticalOffset i is 0 when fully expanded and minus totalScrollRange when fully
        // collapsed, so abs(i) minus the range is 0 only at full collapse. For example, with range
        // 600, i = -600 gives 0 and shows the name, while i = -599 gives -1 and clears it.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            // Fully collapsed: show the profile name and last login in the toolbar
            if (Math.abs(i) - appBarLayout.totalScrollRange == 0) {
                // The title comes from the list entry's viewName, not from the reply. It can
                // therefore show even when the load has failed and only the error panel is
                // visible.
                titile.setText(Mat_See_profile.get_see_profiles.get(pos).viewName)
                if (::last_log.isInitialized && last_log.length != 0)
                    last_login.setText(
                        "Last Login : " + Mat_Utils.date_formate(
                            last_log
                        )
                    )

                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                // Any offset short of full collapse clears both texts and restores the
                // mat_tool_back drawable, so the bar's look flips exactly at the collapse point in
                // both directions.
                toolbar.title = ""


                titile.setText("")
                last_login.setText("")
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        full_view_image.setOnClickListener {
            // Placeholder and protected images are not opened in the viewer
            if (img_List.size != 0 && !img_List.get(0)
                    .contains("avatar-1.png") && !img_List.get(0)
                    .contains("avatar-2.png")&& !img_List.get(0).contains("protected.png")
            ) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val img = Intent(requireContext(), Mat_Image_show::class.java)
                    // Extras are built by string concatenation, so a null value arrives in the
                    // viewer as the text "null". call_time and the other lateinit strings are read
                    // here, and a successful load assigns them before the header image becomes
                    // tappable.
                    img.putExtra("img", "" + img_List)
                    img.putExtra("name", "" + pro_name.text)
                    img.putExtra("pos", 0)
                    img.putExtra("via", "pro")
                    // loadid comes from the list entry, while the name, marital text and mobile
                    // tag come from the views the last load filled.
                    img.putExtra("loadid", "" + Mat_See_profile.get_see_profiles.get(pos).id)
                    img.putExtra("marital", "" + marri_status)
                    img.putExtra("mari_name", "" + pro_maritai_status.text)
                    img.putExtra("call_time", "" + call_time)
                    img.putExtra("call_time_message", "" + call_time_message)
                    img.putExtra("mob", "" + mob1)
                    img.putExtra("mob_one", "" + mob2)
                    img.putExtra("tag", "" + pro_mobile.tag)
                    img.putExtra("show", "yes")
                    // The age extra is the date-of-birth text alone when height is empty.
                    // Otherwise it is the date-of-birth text, then " | ", then the height text.
                    if (pro_height.text.toString() != "")
                        img.putExtra(
                            "age",
                            "" + pro_date_of_birth.text + " | " + pro_height.text
                        )
                    else img.putExtra("age", "" + pro_date_of_birth.text)
                    startActivity(img)
                } else Toasty.normal(requireContext(), R.string.internet_toast).show()

            }
        }
        return view
    }

    /**
     * Asks for confirmation, then sends photo_request with rid set to photo_req_btn.tag, the
     * profile id written by first_load. The negative button is the Yes choice here, as in the
     * other dialogs of this class. The request button disappears on any callback.
     */
    private fun photo_req_fun() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, id ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                Mat_Utils.fav_interest(
                    requireContext(),
                    "photo_request",
                    "rid",
                    photo_req_btn.tag.toString(),
                    "",
                    object : CustomCallback {
                        override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                            photo_req_btn.visibility = View.GONE
                        }
                    }
                )
            } else Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
        }
        builder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments
        // pos defaults to 0 when the key is absent. setHasOptionsMenu(true) is what makes
        // onCreateOptionsMenu and onOptionsItemSelected below take part for this fragment.
        pos = requireArguments().getInt("pos")
    }

    /**
     * Binds every view field and attaches the handlers that do not depend on a reply; handlers
     * that need reply data are attached inside first_load. It also sets the starting state:
     * content and app bar hidden, plus, when the network check fails, the loader hidden and the
     * no-data panel with retry shown.
     */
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
        // The horoscope block starts hidden. first_load shows it only when jathagam_List is not
        // empty, and hides it again for any religion other than "1".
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
        // Only the empty-state panel is hidden when online. The loader keeps its layout visibility
        // until first_load starts.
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
        // Both lists are created here, before any load, because first_load and the header-image
        // tap use them and first_load clears them on each call.
        img_List = ArrayList()
        jathagam_List = ArrayList()
        // The backticks are only identifier quoting. fav here is the TextView property, distinct
        // from the fav(id) method further down; Kotlin tells them apart by the call syntax.
        `fav` = view.findViewById(R.id.fav)
        `intrest` = view.findViewById(R.id.intrest)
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
        // Same confirmation flow as the toolbar's action_block menu item, both calling block().
        line_block.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                this.block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        // id and viewName come from the list entry, but the shown profile id comes from
        // pro_profile_id, which holds its layout text until a load fills it.
        line_report.setOnClickListener({
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                intent.putExtra("id", "" + Mat_See_profile.get_see_profiles[pos].id)
                intent.putExtra("name", "" + Mat_See_profile.get_see_profiles[pos].viewName)
                intent.putExtra("pro_id", "" + pro_profile_id.text)
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        // The first dialog shows note_message read-only. Its edit button closes it and opens a
        // second dialog with the note filled in and the cursor at its end. Saving there reloads
        // the whole screen.
        notes.setOnClickListener(View.OnClickListener {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.mat_in_active)
            dialog.setCanceledOnTouchOutside(false)
            val hd_msg = dialog.findViewById<TextView>(R.id.message)
            val no_btn = dialog.findViewById<TextView>(R.id.buttonedit_one)
            dialog.findViewById<TextView>(R.id.note_title).setText(R.string.notes)
            no_btn.setOnClickListener { v -> dialog.dismiss() }
            hd_msg.text = note_message
            val yes_btn = dialog.findViewById<TextView>(R.id.buttonContinue)
            yes_btn.setText(R.string.edit)
            yes_btn.setOnClickListener { v ->
                dialog.dismiss()
                val note_dialog = Dialog(requireContext())
                note_dialog.setContentView(R.layout.mat_fav_notes)
                note_dialog.setCanceledOnTouchOutside(false)
                val yes_btn_note = note_dialog.findViewById<TextView>(R.id.buttonContinue)
                val no_btn_note = note_dialog.findViewById<TextView>(R.id.buttonedit_one)
                val edt_note = note_dialog.findViewById<TextInputEditText>(R.id.edt_about)
                edt_note.setHint(R.string.write_note)
                edt_note.setText(note_message)
                // setSelection uses note_message.length, which matches the text just set, so the
                // cursor lands at the end of the existing note.
                edt_note.setSelection(note_message.length)

                no_btn_note.setOnClickListener { v1 -> note_dialog.dismiss() }
                yes_btn_note.setOnClickListener(View.OnClickListener {
                    // Notes that are empty after trimming are rejected with enter_note. A valid
                    // note is sent untrimmed, with its surrounding spaces kept.
                    if (edt_note.text.toString().trim { it <= ' ' }.length > 0) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            // Editing resends the favorite action with the new text as the remark.
                            // On success first_load runs again, and since the profile is now a
                            // favourite, fremark refreshes note_message and the notes row.
                            Mat_Utils.fav_interest(requireContext(),
                                    "favorite", "fid", Mat_See_profile.get_see_profiles[pos].id!!,
                                    edt_note.text.toString(), object : CustomCallback {
                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                    // An exception here, such as one from value[0] on an empty
                                    // list, is caught and ignored, so the edit dialog stays open
                                    // with no message.
                                    try {
                                        val jObject = value[0]
                                        val status = jObject.status
                                        if (status == "success") {
                                            Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                            note_dialog.dismiss()
                                            first_load()
                                        } else {
                                            Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                            })
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                })
                note_dialog.show()
            }
            dialog.show()
        })

        // first_load tags the heart "1" for a favourite and "0" otherwise, and a "wrong" reply
        // retags it "2". Only "1" asks to unfavourite; any other tag adds. Both the heart and its
        // row are made unclickable first, so a second tap cannot start a second request; the
        // dialog's No and dismiss handlers make them clickable again.
        `fav`.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                `fav`.isClickable = false
                line_fav.isClickable = false
                if (`fav`.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    builder.setPositiveButton(resources.getString(R.string.no)) { dialogInterface, which ->
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    }
                    // Unfavourite is sent without a second network check. The dismiss listener
                    // below runs once this dialog closes after the button, so the two views become
                    // clickable before the reply arrives.
                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialogInterface, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                try {
                                    val jObject = value[0]
                                    val fav_status = jObject.status
                                    // A "wrong" reply keeps the icon but resets the label to
                                    // msg_add_fav and the tag to "2". The next tap therefore takes
                                    // the add path, whatever the icon shows.
                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                            // Handler() binds to the current thread's looper,
                                            // which for Retrofit callbacks on Android is the main
                                            // one. first_load runs 300 ms later, re-fetching so
                                            // the heart, label and notes match the server.
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                            }


                        })
                    }
                    // Closing the confirmation makes the favourite buttons clickable again
                    builder.setOnDismissListener { dialog ->
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    }
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Add path: this is the same favorite action the note editor uses, but
                        // with an empty remark. The two views stay unclickable until a later
                        // handler or screen rebuild makes them clickable again.
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                try {
                                    val jObject = value[0]
                                    val fav_status = jObject.status
                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                            // After a successful add, main_fav offers to attach a
                                            // note. The 300 ms reload runs meanwhile, and it does
                                            // not wait for that dialog.
                                            main_fav(Mat_See_profile.get_see_profiles[pos].id)
                                        }
                                    }
                                } catch (e: Exception) {


                                }
                            }


                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        })
        // Same logic as the heart's handler, attached to the surrounding row so taps anywhere on
        // it behave alike. A change to one handler needs the same change to the other.
        line_fav.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                `fav`.isClickable = false
                line_fav.isClickable = false
                if (`fav`.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    builder.setPositiveButton(resources.getString(R.string.no), { dialogInterface, which ->
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    })
                    builder.setNegativeButton(resources.getString(R.string.yes), { dialogInterface, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                try {
                                    val jObject = value[0]
                                    val fav_status = jObject.status

                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }

                        })
                    })
                    // Closing the confirmation makes the favourite buttons clickable again
                    builder.setOnDismissListener({ dialog ->
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    })
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                try {
                                    val jObject = value[0]
                                    val fav_status = jObject.status

                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), "" + jObject.message, Toast.LENGTH_SHORT).show()
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                            main_fav(Mat_See_profile.get_see_profiles[pos].id)
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                            }


                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        })


        retry.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Retry reruns the full load. first_load does its own network check too, so this
                // outer check only decides whether to toast or call.
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        })


        // Opens the Tamil porutham screen when the "what_lang" value is empty and the Telugu one
        // when it is exactly "Telugu"; any other value does nothing. This matches the language
        // choice first_load makes between porutham_check and porutham_check_telugu.
        matching_show.setOnClickListener({
            if (sp.getString(requireContext(), "what_lang")=="") {
                val inte = Intent(requireContext(), Mat_Porutham_view::class.java)
                inte.putExtra("name_str", "" + pro_name.text)
                inte.putExtra("rasi_str", "" + pro_rasi.text)
                inte.putExtra("star_str", "" + pro_star.text)
                startActivity(inte)
            } else {
                if (sp.getString(requireContext(), "what_lang")=="Telugu") {
                    val inte = Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                    inte.putExtra("name_str", "" + pro_name.text)
                    inte.putExtra("rasi_str", "" + pro_rasi.text)
                    inte.putExtra("star_str", "" + pro_star.text)
                    startActivity(inte)
                }
            }
        })
    }

    // Fetches the selected profile's full view and binds it to the screen
    fun first_load() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            // The loader is the only visible part while the request is in flight. Content, app bar
            // and the error panel are hidden, so stale data from an earlier load is not shown.
            avLoadingIndicatorView.visibility = View.VISIBLE
            // Both image lists are emptied before the request. A reload then never mixes in the
            // previous reply's photos or horoscope pages, even if the new reply fails.
            img_List.clear()
            jathagam_List.clear()
            val api = Mat_ServerInstance.getServerInstance()!!
                .create(Get_Details_Api::class.java)

            // The form carries action GetFullView_v1, the viewer's user_id and the profile id as
            // loadid. The leading call arguments are the same ones check_payment and
            // jathagam_download pass.
            val jsonParams = HashMap<String, String>()
            jsonParams["action"] = "GetFullView_v1"
            jsonParams["user_id"] = "" + sp.getString(requireContext(), "user_id")
            jsonParams["loadid"] = "" + Mat_See_profile.get_see_profiles.get(pos).id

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
                        // requireContext throws once the fragment is detached. Catching that and
                        // returning drops a reply that arrives after the user has left, before any
                        // view is touched.
                        try {
                            requireContext()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }

                        Log.e("Response see frag", "" + Gson().toJson(response.body()))
                        // Four statuses count as usable and all go on to the binding below.
                        // "payment", "upload_photo" and "photo_not_verified" first open a
                        // non-cancelable dialog, so the profile is still bound behind it. Only
                        // "success" records the view. Any other status, or a null body, goes to
                        // the error branch.
                        if (response.body() != null && (response.body()?.get(0)?.status == "success" ||
                                    response.body()?.get(0)?.status == "payment" ||
                                    response.body()?.get(0)?.status == "photo_not_verified" ||
                                    response.body()?.get(0)?.status == "upload_photo")
                        ) {
                            if (response.body()?.get(0)?.status == "payment") {
                                dia_log(response.body()?.get(0)?.msg)
                            } else if (response.body()?.get(0)?.status == "upload_photo") {
                                dia_log_photo("" + response.body()?.get(0)?.msg)
                            } else if (response.body()?.get(0)?.status == "photo_not_verified") {
                                dia_log_photo_not("" + response.body()?.get(0)?.msg)
                            } else {
                                // The viewed list is one comma-separated string, and ids are
                                // matched with commas on both sides so 4 never matches 40.
                                // Example: stored ",12,40," and id 7 — ",7," is missing, so the
                                // value becomes ",12,40,7,"; a later visit finds it and adds
                                // nothing.
                                if (!sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    )
                                        ?.contains("," + Mat_See_profile.get_see_profiles.get(pos)
                                            .id + ",")!!
                                ) {
                                    sp.putString(
                                        requireContext(),
                                        "profile_viewed_by_me", "" + sp.getString(
                                            requireContext(),
                                            "profile_viewed_by_me"
                                        )
                                                + Mat_See_profile.get_see_profiles.get(pos)
                                            .id + ","
                                    )
                                }

                                println("println  :  " + sp.getString(requireContext(), "profile_viewed_by_me"))

                                // Marks the list entry as viewed and tells the shared adapter to
                                // redraw, so the list screen updates without a reload of its own.
                                Mat_See_profile.get_see_profiles.get(pos).viewed = "1"
                                Mat_See_profile.adapter.notifyDataChanged()

                                // Only the success status toasts msg, and only when it is
                                // non-empty. The other usable statuses show msg inside their
                                // dialogs instead.
                                if (response.body()?.get(0)?.msg != "") {
                                    Toasty.normal(
                                        requireContext(),
                                        "" + response.body()?.get(0)?.msg,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                            // This handler is reattached on every load and reads call_time when
                            // tapped. It shares the number with the text "91" put in front of
                            // pro_mobile's text, using the "share_profile_text" value as the
                            // message.
                            share_whats.setOnClickListener {
                                if (call_time == "1") {
                                    Mat_Utils.share_whatsapp(
                                        "91" + pro_mobile.text,
                                        sp.getString(requireContext(), "share_profile_text"),
                                        requireContext()
                                    )
                                } else {
                                    // Without call permission, the share tap shows
                                    // call_time_message in a single-button alert instead of
                                    // sharing.
                                    pay_dia_log(call_time_message)
                                }
                            }

                            //Mobile

                            marri_status = "" + response.body()?.get(0)?.marital_status_id
                            // Both strings come from concatenation, so a missing field becomes the
                            // text "null". delete_account's call branch joins them only when mob2
                            // is not empty.
                            mob1 = "" + response.body()?.get(0)?.mobile1
                            mob2 = "" + response.body()?.get(0)?.mobileNumberSecond

                            // Tag "Show" means pro_mobile holds temmobile rather than mobile1. The
                            // tap then goes to confirm_dia when marital_status_id is "1" and
                            // back_dia otherwise, and both just call delete_account. Otherwise it
                            // dials only when mobile_show shows one of the three localized call
                            // labels and call_time is "1".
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
                                        // With an alternate number, both are passed as one string
                                        // joined by a comma, such as "A,B", leaving
                                        // Mat_Utils.call_number to choose between them.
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

                            // Same routing as the bottom call button, except that it passes
                            // "call". After a check with an empty paylink, delete_account then
                            // dials instead of only reloading.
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

                            // last_log feeds the collapsed toolbar's subtitle through
                            // Mat_Utils.date_formate. The call timing fields that follow drive
                            // every call and share handler attached above.
                            last_log = response.body()?.get(0)?.lastLoginTime!!
                            pro_profile_date.setText(response.body()?.get(0)?.verify_date)


                            call_time = response.body()?.get(0)?.call_timing!!
                            call_time_message = response.body()?.get(0)?.call_timing_msg!!
                            main_name.setText(response.body()?.get(0)?.name)
                            pro_name.setText(response.body()?.get(0)?.name)
                            pro_profile.setText(response.body()?.get(0)?.profileFor)
                            // The counter appears only when available_count is non-empty; equals
                            // on a null value gives false, so null also shows the view.
                            if (response.body()?.get(0)?.available_count.equals("")) {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.setText(response.body()?.get(0)?.available_count)
                            }

                            // The shown id is a prefix chosen by gid followed by the numeric id:
                            // "1" gives NMM, "2" gives NMF, anything else gives NMO. For example,
                            // gid "2" with id 345 shows NMF345. Only gid "2" shows the profile-for
                            // row.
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
                            // The tag carries the profile id that the photo-request handlers send
                            // as rid or view_id. It is read with toString, so those handlers
                            // expect a load to have set it.
                            photo_req_btn.tag = "" + response.body()?.get(0)?.id

                            img_List.clear()
                            // verifiedPhoto is split on commas, so "a.jpg,b.jpg" gives two
                            // entries. An empty string gives a single empty entry, not an empty
                            // list, and the header-image tap then passes its size check.
                            img_List.addAll(response.body()?.get(0)?.verifiedPhoto?.split(",")!!)

                            Log.e("Response see frag hh ", "" + img_List)
                            println("Response see frag hh " + img_List)

                            // Picasso targets and requireContext need an attached fragment. If the
                            // fragment was detached while the request ran, the photo and request
                            // button are not touched.
                            if (activity != null && isAdded) {
                                // A "Fragmentid" value of "13" switches the button to the viewer's
                                // own photo state: own_photo, own_photo_verified and
                                // user_photo_request. Otherwise it reflects is_photo_request and
                                // photoShow for this profile. Only this first branch always leaves
                                // the header image tappable.
                                if (sp.getString(requireContext(), "Fragmentid") == "13") {
                                    // An empty blurred_photo loads the first verified photo and
                                    // hides the request button. Otherwise blurred_photo is loaded
                                    // as given, with no BlurTransformation, and the button keeps
                                    // its earlier visibility until the checks below.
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

                                    // own_photo "0" sets "Upload Your Photo". own_photo_verified
                                    // "0" hides the button. Otherwise user_photo_request "1", "2"
                                    // or "3" sets the label. Any other value leaves the label and
                                    // visibility as the lines above set them.
                                    if (response.body()?.get(0)?.own_photo == "0") {
                                        photo_req_btn.text = "Upload Your Photo"
                                        photo_req_btn.visibility = View.VISIBLE
                                    } else {
                                        if (response.body()?.get(0)?.own_photo_verified == "0") {
                                            photo_req_btn.visibility = View.GONE
                                        } else {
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

                                    // photoShow "0" hides the button first. Some branches below,
                                    // the canceled and approved ones with photoShow "0", make it
                                    // visible again.
                                    if (response.body()?.get(0)?.photoShow == "0") {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        photo_req_btn.visibility = View.VISIBLE
                                    }

                                    // Branches are tested in order and the first match wins.
                                    // Pending (1 with photoShow 1) and canceled (3) load
                                    // blurred_photo through BlurTransformation with radius 70 and
                                    // sampling 1, and block the image tap. Approved (2) loads it
                                    // plain and allows the tap. Then an empty blurred_photo uses
                                    // the first verified photo; then photoShow "0" loads
                                    // blurred_photo plain; anything else is blurred and not
                                    // tappable.
                                    if (response.body()?.get(0)?.is_photo_request == "1" && response.body()?.get(
                                            0
                                        )?.photoShow == "1"
                                    ) {

                                        // Pending with photoShow "1" keeps the button visible with
                                        // a label the photo button's handler ignores, so it only
                                        // shows the state.
                                        photo_req_btn.text = "Photo requested - pending"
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

                                        // Approved with photoShow "1" sets the label but not the
                                        // visibility, which the photoShow check above already made
                                        // visible.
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
                                        Picasso.get().load(img_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true
                                        photo_req_btn.visibility = View.VISIBLE

                                        if (response.body()?.get(0)?.is_photo_request == "1") {
                                            photo_req_btn.text = "Photo requested - pending"
                                        } else {
                                            // "Request to Photo" is the one label here that the
                                            // photo button's handler acts on, starting the plan
                                            // check and photo_req_fun.
                                            photo_req_btn.text = "Request to Photo"
                                        }

                                    } else if (response.body()?.get(0)?.photoShow == "0") {
                                        // photoShow "0" with a non-empty blurred_photo loads it
                                        // without blur and leaves the header tappable. The
                                        // viewer's placeholder check still decides whether a tap
                                        // opens anything.
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else {

                                        // The fallback always blurs. Tap-blocking here keeps the
                                        // viewer from opening on an image the reply did not mark
                                        // as shown.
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

                            // An empty mobile2 hides the alternate row but leaves
                            // pro_alter_mobile's old text. The call handlers compare that text
                            // with "", so they may join in a number left over from an earlier
                            // load.
                            if (response.body()?.get(0)?.mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text = response.body()?.get(0)?.mobile2
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile goes into pro_mobile with the tag "Show", and
                            // every contact handler then goes through delete_account instead of
                            // dialling. An empty temmobile shows mobile1 with an empty tag. The
                            // share row appears only when a share app is installed, the share text
                            // is set and call_time is "1"; otherwise it keeps its previous
                            // visibility.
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
                            // The tag keeps marital_status_id for the action_block1 menu item,
                            // which runs outside this reply's scope.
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

                            // The premium badge follows isPremium exactly: "1" shows it, anything
                            // else, null included, hides it.
                            if (response.body()?.get(0)?.isPremium == "1") {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }

                            // jathagam_List was cleared at the start of first_load, so after this
                            // addAll it holds only this reply's entries.
                            if (response.body()?.get(0)?.jathakamProof != "") {
                                jathagam_List.addAll(response.body()?.get(0)?.jathakamProof?.split(",")!!)
                            }

                            // religion "1" shows the sub-caste, gothram and horoscope header rows.
                            // Anything else hides them and the horoscope block, and shows the
                            // division row only for "18". The subCaste and gothram checks below
                            // can still hide or show those two rows again.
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

                            // This check runs after the religion branch and wins over it. A
                            // non-empty subCaste shows its row even when religion is not "1".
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

                            // The basic section hides only when gothram, height, weight, body
                            // type, complexion and disability rows are all GONE. The sub-caste row
                            // is not part of this test.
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

                            // The porutham check runs before the horoscope-header test below,
                            // because it sets matching_lay's visibility and that test counts it.
                            // Only religion "1" runs it, with the Tamil or Telugu tables chosen by
                            // the "what_lang" value; for any other language matching_lay keeps its
                            // earlier visibility.
                            if (response.body()?.get(0)?.religion.equals("1")) {
                                if (sp.getString(requireContext(), "what_lang") == "") {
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


                            // The dosham detail block appears only for havingDoshamId "2", showing
                            // both the dosham name and its remark.
                            if (response.body()?.get(0)?.havingDoshamId.equals("2")) {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.setText(response.body()?.get(0)?.dosham)
                                pro_dosham_remark.setText(response.body()?.get(0)?.dosham_remark)
                            } else {
                                full_dosham.visibility = View.GONE
                            }

                            // The header hides only if all five parts are GONE. matching_lay is
                            // included, so a score alone keeps the horoscope section visible.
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

                            // Education has no link to employedInId, so it shows whenever
                            // qualification is non-empty.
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

                            // The income value controls line_employed, the same row the
                            // employedInId check above hides or shows, so this check decides that
                            // row in the end.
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

                            // The professional header hides only when education, occupation,
                            // employed-in, income and remarks rows are all GONE.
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

                            // This test uses the rows' current visibility, which may include rows
                            // hidden by an earlier load, as noted above.
                            if (line_family_status.visibility == View.GONE && line_family_type.visibility == View.GONE && line_family_value.visibility == View.GONE && line_father_name.visibility == View.GONE && line_father_status.visibility == View.GONE && line_mother_name.visibility == View.GONE && line_mother_status.visibility == View.GONE) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE
                            }

                            // Sibling counts are written even when empty. The four row checks and
                            // the all-empty test below hide them.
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

                            // The id-verification row appears only for isvaddress "1".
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

                            if (line_asset_detail.visibility == View.GONE && line_marraige.visibility == View.GONE && line_asset_net_worth.visibility == View.GONE) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE
                            }


                            // Work-location rows may be shown here even when employedInId "6" hid
                            // main_work_location earlier. The container test below then makes it
                            // visible again if any row has a value.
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

                            if (line_mainwork_country.visibility == View.GONE && line_mainwork_state.visibility == View.GONE && line_mainwork_city.visibility == View.GONE) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE
                            }

                            // Each sibling row is only hidden here, never shown again, so a row
                            // hidden once stays hidden on later loads of the same view.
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

                            // Tests the texts just set. When all four are empty, the sibling
                            // header goes too.
                            if (pro_brother_married.text.toString() == "" && pro_brother_unmarried.text.toString() == "" && pro_sister_married.text.toString() == "" && pro_sister_unmarried.text.toString() == "") {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE
                                sibling.visibility = View.GONE
                            }


                            // isfavorite "1" sets tag "1", so a tap offers to unfavourite.
                            // Anything else sets tag "0", so a tap adds. The notes row shows only
                            // for a favourite with a non-empty fremark, which also sets
                            // note_message before the row can be tapped.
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

                            // Acts only when neither side has a request, meaning isrequest and
                            // user_intrest_request are both "0". A plan on get_fragments[0] then
                            // allows interest_fun; otherwise pay_dia opens with "1". The lambda
                            // keeps this response, so taps use the reply that attached it.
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


                            // Tag "0" is what interest_fun requires before it asks. When either
                            // side has a request, the label steps through sent, received, then
                            // declined or accepted, and the last matching check wins. For example,
                            // isrequest "1" with user_intrest_request "2" ends on
                            // interested_accept.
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

                                // Either side declining ("3") wins over either side accepting
                                // ("2"), because the declined check comes first and the accepted
                                // one is only an else-if.
                                if (response.body()?.get(0)?.isrequest == "3" || response.body()?.get(
                                        0
                                    )?.user_intrest_request == "3"
                                ) {
                                    intrest_msg.setText(R.string.int_deny)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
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

                            // user_intrest_request "1" is the only state that shows the accept and
                            // deny buttons; "2" and "3" show the result text. Other values leave
                            // the bottom banner as the block above set it.
                            if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                    0
                                )?.user_intrest_request == "0"
                            ) {

                                line_bot_intrest.visibility = View.GONE

                            } else {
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

                            // Accept sends action code "2" with the list entry's id as view_id.
                            // The callback updates the banner and enables the horoscope controls
                            // without checking the reply's status.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {

                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_See_profile.get_see_profiles.get(pos).id!!,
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

                            // Deny sends code "3" and disables the four horoscope controls, so
                            // their handlers cannot be reached until the views are enabled again.
                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_See_profile.get_see_profiles.get(pos).id!!,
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


                            // Both images are cleared first so a reload never shows older pages.
                            // With two or more URLs only the first two are used. With one, the
                            // back image is hidden. A non-empty temmobile shows the
                            // mat_jathagam_show picture and the view button in place of the real
                            // images and the download button.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                                // With two or more pages, horo_back keeps the visibility it had
                                // before, so a view whose back image was hidden by a one-page load
                                // keeps it hidden.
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

                            // Acts only while pro_mobile is tagged "Show", leading into
                            // delete_account like the contact buttons; without the tag the button
                            // does nothing.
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

                            // Below Android 10 (Q), storagePermissionCheck handles
                            // WRITE_EXTERNAL_STORAGE first and starts the download itself. From Q
                            // on, down_jathagam runs directly after the network check.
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

                            // Same routing as line_action_call_btn: "Show" goes to the payment
                            // check, a localized call label dials when call_time is "1".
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

                            // While tagged "Show" this goes to the payment check. Otherwise it
                            // opens the viewer with via "ja", the horoscope list and pos 0, while
                            // horo_back passes pos 1. The contact extras match those of the header
                            // image.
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
                                            "" + Mat_See_profile.get_see_profiles.get(pos).id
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
                                            "" + Mat_See_profile.get_see_profiles.get(pos).id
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
                            // The content and app bar appear and the loader goes away only after
                            // every field has been bound.
                            full_view.visibility = View.VISIBLE
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else {
                            // "failed" shows the server's msg in the no-data panel with no retry.
                            // Any other status or a null body offers retry. The app bar is shown
                            // in both cases.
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
                        try {
                            // requireActivity works as the detach check here. Without an attached
                            // activity the failure is only printed and no view changes.
                            requireActivity()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }

                        // Network failures reuse the no-data panel with the some_think text and
                        // the empty-state image. Unlike the error branch in onResponse, the app
                        // bar is left hidden.
                        avLoadingIndicatorView.visibility = View.GONE
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline: nothing is requested, and the panel shows offline_msg with the no-internet
            // image and retry.
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }
    }

 /**
  * Consumes one-shot values read through sp, each cleared when acted on so it runs once. "pay"
  * closes a showing payment dialog and reloads; only without it does "full_view_reload" reload.
  * "pay_interest" and "pay_photo" resume the interest or photo request, and "photo_reload" reloads
  * again. Example: "pay" and "photo_reload" both "yes" cause two first_load calls.
  */
 override fun onResume() {
  if (sp.getString(requireContext(),"pay").equals("yes")) {
   sp.putString(requireContext(),"pay", "")
   payment_dialog?.let {
    if (it.isShowing){
     payment_dialog?.dismiss()
    }
   }
   // The dialog is dismissed before the reload, so a reply with status "payment" opens a fresh
   // dia_log rather than stacking a second one on a stale one.
   first_load()




  } else if (sp.getString(requireContext(),"full_view_reload").equals("yes")) {
   sp.putString(requireContext(),"full_view_reload", "")
   first_load()
  }


  if (sp.getString(requireContext(),"pay_interest").equals("yes")) {
   // interest_fun runs before the value is cleared. It asks only while intrest.tag is "0", as set
   // by the last load.
   interest_fun()
   sp.putString(requireContext(),"pay_interest", "")
  }



  if (sp.getString(requireContext(),"pay_photo").equals("yes")) {
   // photo_req_fun sends photo_req_btn.tag, so this resume path relies on a load having set the
   // tag earlier.
   photo_req_fun()
   sp.putString(requireContext(),"pay_photo", "")
  }


  if (sp.getString(requireContext(),"photo_reload").equals("yes")) {
   sp.putString(requireContext(),"photo_reload", "")
   first_load()
  }


  super.onResume()
 }

 /**
  * A caller that passes true, as the legacy FragmentPagerAdapter does for the current page,
  * triggers a load, so each page fetches its profile only when shown. Posting with a 1 ms delay
  * moves first_load out of the caller's frame, and the isAdded check skips a fragment removed in
  * the meantime.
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

 // Asks the server whether the contact details of the shown profile may be opened;
 // otherwise shows the payment, request or offer dialog it answers with.
 internal fun delete_account(value: String) {
    // The contact and horoscope views are made unclickable until the reply or failure arrives, so
    // repeated taps cannot queue several checks. value matters only after a success with an empty
    // paylink: "call" dials the numbers, anything else just reloads and shows the server text.
    mobile_show.isClickable = false
    horo_back.isClickable=false
    horo_front.isClickable=false
    email_show.isClickable=false
    val map: MutableMap<String, String> = HashMap()
    map["action"] = "check_payment"
    map["loadid"] = "" + Mat_See_profile.get_see_profiles[pos].id
    map["user_id"] = "" + sp.getString(requireContext(),"user_id")
  // The already_shared field is added only on the check right after a successful share, and the
  // flag is cleared at once.
  if (already_share == 1) {
   map["already_shared"] = "1"
   already_share = 0
  }

    (Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java).getPayment(16, Mat_Utils.lang_code,sp.getString(requireContext(),"v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map) as Call<List<Mat_Get_Payment_Details>>)
        .enqueue(object : Callback<List<Mat_Get_Payment_Details>> {
            override fun onResponse(call: Call<List<Mat_Get_Payment_Details>>, response: Response<List<Mat_Get_Payment_Details>>) {
                // A detached fragment returns here before any view changes. A null body also skips
                // the block below, leaving the four views unclickable.
                if (!isAdded) return
                    if (response.body() != null) {
                        mobile_show.isClickable = true
                        horo_back.isClickable = true
                        horo_front.isClickable = true
                        email_show.isClickable = true
                        // With status "success", paylink decides. Empty reloads, toasts textmsg
                        // and may dial. "requested" or "Denied" show textmsg.
                        // "request_phone_number" offers to send a request and reloads after it. A
                        // link containing payment_URL followed by tc_max_perday_limit.php? opens
                        // Mat_Payment_Activity. Any other link goes to pay_dia_one.
                        if (response.body()!![0].status == "success") {
                            if (response.body()!![0].paylink != "") {
                                if (response.body()!![0].paylink == "requested" || response.body()!![0].paylink == "Denied") {
                                    msg_dia(response.body()!![0].textmsg)
                                } else if (response.body()!![0].paylink == "request_phone_number") {
                                    val builder = AlertDialog.Builder(requireContext())
                                    builder.setTitle(R.string.app_name_tamil)
                                    builder.setMessage(response.body()!![0].textmsg)
                                    builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which -> }
                                    // Yes sends a "request" action with rid set to the profile id;
                                    // first_load runs on any callback, so the screen shows the new
                                    // state whatever the reply says.
                                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which->
                                            Mat_Utils.fav_interest(
                                                requireContext(),
                                                "request",
                                                "rid",
                                                "" + Mat_See_profile.get_see_profiles[pos].id,
                                                ""
                                            , object : CustomCallback {
                                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                                 first_load()
                                                }
                                            })
                                    }
                                    builder.create().show()
                                } else if (response.body()!![0].paylink!!.contains(Mat_Utils.payment_URL + "tc_max_perday_limit.php?")) {
                                    val intent2 =
                                        Intent(requireContext(), Mat_Payment_Activity::class.java)
                                    intent2.putExtra("link", response.body()!![0].paylink)
                                    startActivity(intent2)

                                } else {
                                    Mat_Utils.pay_dia_one(
                                        requireContext(),
                                        response.body()!![0].paylink
                                    )
                                }
                            } else {
                                // first_load is only enqueued here. The call branch below still
                                // uses call_time, mob1 and mob2 from the previous load, not from
                                // the reply that follows.
                                first_load()
                                Toast.makeText(requireContext(), " " + response.body()!![0].textmsg, Toast.LENGTH_SHORT).show()

                                    if (value == "call") {
                                        if (call_time == "1") {
                                            if (mob2 == "") {
                                                Mat_Utils.call_number(mob1, requireContext())
                                            } else {
                                                // Two numbers are joined with a comma, such as
                                                // "A,B", the same form the direct call handlers pass
                                                // to Mat_Utils.call_number.
                                                val con = "$mob1,$mob2"
                                                Mat_Utils.call_number(con, requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                        }
                    } else if (response.body()!![0].status == "claim_offer") {

                        // Offer status: button_url is unwrapped with !! and becomes the claim URL
                        // for freePlanClaim. An empty URL makes the dialog's button simply close
                        // it.
                        pay_dia_log_offer(
                            response.body()!![0].textmsg,
                            response.body()!![0].button_name, response.body()!![0].button_url!!, "claim_plan"
                        )


                    } else if (response.body()!![0].status == "whatsapp_share") {

                        // Share status: share_message is passed as the text to share. A share that
                        // returns RESULT_OK sets already_share and repeats this check with
                        // already_shared=1.
                        pay_dia_log_offer(
                            response.body()!![0].textmsg,
                            response.body()!![0].button_name, response.body()!![0].share_message!!, "share"
                        )


                    }
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Payment_Details>>, t: Throwable) {
                try {
                    requireContext()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return
                }
                    // On failure the four views become clickable again, unlike the null-body case
                    // in onResponse.
                    mobile_show.isClickable=true
                    horo_back.setClickable(true)
                    horo_front.setClickable(true)
                    email_show.setClickable(true)

                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Asks the server with jathagam_download before saving. Success with an empty paylink saves
     * every horoscope image through download_image_main; a paylink opens the payment page. A
     * progress dialog and an unclickable download button cover the request.
     */
    private fun down_jathagam() {
        // The cast to Activity needs the host context to be an Activity, which holds for a
        // fragment attached through its activity.
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        horo_download.isClickable=false
        val map: MutableMap<String, String> = HashMap()
        map["action"] = "jathagam_download"
        map["loadid"] = "" + Mat_See_profile.get_see_profiles[pos].id
        map["user_id"] = "" + sp.getString(requireContext(),"user_id")
        (Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java).getPayment(16, Mat_Utils.lang_code,sp.getString(requireContext(),"v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map) as Call<List<Mat_Get_Payment_Details>>)
            .enqueue(object : Callback<List<Mat_Get_Payment_Details>> {
                override fun onResponse(call: Call<List<Mat_Get_Payment_Details>>, response: Response<List<Mat_Get_Payment_Details>>) {
                    Mat_Utils.progressDismiss()
                    // The progress dialog is dismissed before the null check. A null body
                    // therefore leaves the download button unclickable until a new load or view.
                    if (response.body() != null) {
                        if (response.body()!![0].status == "success") {

                           horo_download.isClickable=true
                            // An empty paylink means the images are saved right away; any other
                            // value is treated as a payment page URL.
                            if (response.body()!![0].paylink == "") {
                                download_image_main()
                            } else {
                                val intent1 = Intent(requireContext(), Mat_Payment_Activity::class.java)
                                intent1.putExtra("link", response.body()!![0].paylink)
                                startActivity(intent1)

                            }
                        }
                        else{
                            horo_download.isClickable=true
                        }
                    }
                }

                override fun onFailure(call: Call<List<Mat_Get_Payment_Details>>, t: Throwable) {
                    try {
                        requireContext()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return
                    }

                    // The progress dialog and the button are restored only after the detach check,
                    // so a detached fragment leaves the button state as it was.
                    Mat_Utils.progressDismiss()
                    horo_download.isClickable=true
                    Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                }
            })
    }

     override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
  // Clearing first drops items inflated by the activity or other fragments, so the menu holds only
  // fragment_menu's entries.
  menu.clear()
  inflater.inflate(R.menu.fragment_menu, menu)
  super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for every item, listed or not, so no other handler gets the selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == R.id.action_dont_show) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                dontshow()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_block) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_report) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val i = Intent(requireContext(), Mat_Report_Profile::class.java)
                i.putExtra("id", "" + (Mat_See_profile.get_see_profiles.get(pos)!!).id)
                i.putExtra("name", "" + (Mat_See_profile.get_see_profiles.get(pos)!!).viewName)
                i.putExtra("pro_id", "" + pro_profile_id.getText())
                startActivity(i)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_report1) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // The FAQ URL is Mat_Utils.URL_FQA followed by "langID=" and the "mat_lang" value,
                // so URL_FQA has to end where a query parameter can follow.
                val URL_FQA = Mat_Utils.URL_FQA + "langID=" +
                        sp.getString(requireContext(), "mat_lang")
                Mat_Utils.loadUrlInWebViewprivacy(URL_FQA, requireContext())
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else if (id == R.id.action_block1) {
            // Mirrors the contact buttons but reads the marital id from pro_maritai_status.tag,
            // since the reply is not in scope here.
            if (pro_mobile.getTag().toString() == "Show") {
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
                // With no "Show" tag and no localized call label on mobile_show, the item does
                // nothing.
                if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {
                    if (call_time == "1") {
                        if (pro_alter_mobile.text.toString() == "") {
                            Mat_Utils.call_number(pro_mobile.text.toString(), requireContext())
                        } else {
                            Mat_Utils.call_number(
                                ((pro_mobile.text).toString() + "," + pro_alter_mobile.text),
                                requireContext()
                            )
                        }
                    } else {
                        pay_dia_log(call_time_message)
                    }
                }
            }
        }
        // The return value does not depend on which branch ran.
        return true
    }

    /**
     * After confirmation, sends dont_show_profile with the profile id as hideid. The toast shows
     * "Success" on any callback without reading the reply, and the screen is not reloaded or
     * closed.
     */
    fun dontshow() {
        val context = requireContext()
        val dialog = Dialog(context,/*  themeResId = */
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)

        val msg = dialog.findViewById<TextView>(R.id.message)
        val continues = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val img = dialog.findViewById<ImageView>(R.id.close_icon)
        img.visibility = View.GONE

        val titl = dialog.findViewById<TextView>(R.id.note_title)
        titl.text = resources.getString(R.string.alert)
        // The continue label is a fixed English "Ok", while the cancel label and the message come
        // from resources.
        continues.text = "Ok"
        cancel.text = resources.getString(R.string.cancel)
        msg.text = resources.getString(R.string.dont_msg)

        cancel.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })

        // The dialog is dismissed before the request, so a failing or slow request leaves no
        // dialog behind.
        continues.setOnClickListener { v: View? ->
            dialog.dismiss()
            val context = requireContext()
            Mat_Utils.fav_interest(
                context, "dont_show_profile", "hideid",
                (Mat_See_profile.get_see_profiles.get(pos)!!).id!!, "",
                object : CustomCallback {
                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                        try {
                            Toasty.normal(requireContext(), "Success", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        }

        dialog.show()
    }

    /**
     * Same flow as dontshow but sends hide_profile. The toast again ignores the reply, and the
     * profile stays on screen.
     */
    fun block() {
        val context = requireContext()
        val dialog = Dialog(context,/* themeResId = */ android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)

        val msg = dialog.findViewById<TextView>(R.id.message)
        val continues = dialog.findViewById<TextView>(R.id.buttonContinue)
        val cancel = dialog.findViewById<TextView>(R.id.buttonedit_one)

        val img = dialog.findViewById<ImageView>(R.id.close_icon)
        img.visibility = View.GONE

        val titl = dialog.findViewById<TextView>(R.id.note_title)
        titl.text = resources.getString(R.string.alert)
        // The continue label is the fixed English "Block"; the message is block_msg.
        continues.text = "Block"
        cancel.text = resources.getString(R.string.cancel)
        msg.text = resources.getString(R.string.block_msg)

        cancel.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })

        continues.setOnClickListener { v: View? ->
            dialog.dismiss()
            val context = requireContext()
            Mat_Utils.fav_interest(
                context, "hide_profile", "hideid",
                (Mat_See_profile.get_see_profiles.get(pos)!!).id!!, "",
                object : CustomCallback {
                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                        try {
                            Toasty.normal(requireContext(), "Success", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        }

        dialog.show()
    }

    /**
     * Offers to attach a note after a successful add. Yes opens fav(id) with the same id; No does
     * nothing more.
     */
    fun main_fav(id: String?) {
        val builder1 = AlertDialog.Builder(requireContext())
        builder1.setTitle(R.string.app_name_tamil)
        builder1.setMessage(R.string.add_fav_note)
        builder1.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int -> }
        builder1.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int -> fav(id) }
        builder1.create().show()
    }

    /**
     * Collects a note and sends it as the remark of another favorite request. On a reply with a
     * status it stores the note on the list entry as favNotes, sets note_message and shows the
     * notes row, without a reload. Cancel closes the dialog with nothing sent.
     */
    @SuppressLint("ObsoleteSdkInt")

    fun fav(id: String?) {
        val context = requireContext()
        val confirm = Dialog(context)
        confirm.setContentView(R.layout.mat_fav_notes)
        confirm.setCanceledOnTouchOutside(false)

        val buttonContinue = confirm.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = confirm.findViewById<TextView>(R.id.buttonedit_one)
        // edt_about is looked up as nullable and then forced, so mat_fav_notes must contain that
        // id.
        val gen = confirm.findViewById<View?>(R.id.edt_about) as TextInputEditText?

        gen!!.setHint(R.string.write_note)

        buttonedit_one.setOnClickListener { v: View? -> confirm.dismiss() }

        buttonContinue.setOnClickListener { v: View? ->
            if (gen.getText().toString().trim { it <= ' ' }.length != 0) {
                // The note is checked for content before the network check, so an empty note is
                // reported even when offline.
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val context = requireContext()
                    Mat_Utils.fav_interest(
                        context, "favorite", "fid", id!!, gen.getText().toString(),
                        object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                try {
                                    // A reply without a status (no answer) leaves the note
                                    // unsaved and the dialog open.
                                    val fav = value[0]
                                    if (fav.status == null) return
                                    (Mat_See_profile.get_see_profiles.get(pos)!!).favNotes =
                                        gen.getText().toString()
                                    // note_message is set before the row is shown, keeping the
                                    // rule that the notes row is never tappable while the field is
                                    // unassigned.
                                    note_message = gen.getText().toString()
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility = View.VISIBLE
                                    Toasty.normal(
                                        requireContext(),
                                        "" + fav.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Clearing the field before dismissal leaves nothing behind if
                                    // this dialog object is shown again.
                                    gen.setText("")
                                    confirm.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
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

        confirm.show()
    }

    /**
     * Computes a match score between the viewer and this profile from local tables. The viewer's
     * gender, rasi id and star id come from mydatabase, their Tamil names from the rasi and star
     * tables, and the profile's names from the part after " - " in the shown rasi and star.
     * rasi_star gives an id for each side, and the two ids key the porutham row whose digits are
     * summed.
     */
    fun porutham_check(rasis: String, stars: String) {
        try {
            // A detached fragment returns before any query, since the user-id lookups below need
            // requireContext.
            requireContext()
        } catch (e: Exception) {
            return
        }
        val cp = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        // gender_id stays "" when the profile row is missing. Neither gender branch then runs, the
        // cursor stays null and matching_lay is hidden.
        var gender_id = ""
        if (cp.count != 0) {
            cp.moveToFirst()
            gender_id = cp.getString(cp.getColumnIndexOrThrow("gender_id"))
        }
        cp.close()
        var rasi = ""
        var nachi = ""
        // rasi and nachi stay "" without a profile_two row. The name lookups then find nothing and
        // the length test hides the matching row.
        val cp1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cp1.count != 0) {
            cp1.moveToFirst()
            rasi = cp1.getString(cp1.getColumnIndexOrThrow("rasi_id"))
            nachi = cp1.getString(cp1.getColumnIndexOrThrow("natchathiram_id"))
        }
        cp1.close()
        var rasi_name = ""
        var nachi_name = ""
        val cpr = db.getQry("SELECT * FROM rasi WHERE id = '" + rasi + "' ")!!
        if (cpr.count != 0) {
            cpr.moveToFirst()
            rasi_name = cpr.getString(cpr.getColumnIndexOrThrow("tamil"))
        }

        val cpn = db.getQry("SELECT * FROM star WHERE id = '" + nachi + "' ")!!
        if (cpn.count != 0) {
            cpn.moveToFirst()
            nachi_name = cpn.getString(cpn.getColumnIndexOrThrow("tamil"))
        }

        // All four names must be longer than one character after trimming. The split needs " - "
        // in both texts, because data[1] and data_nachi[1] are read. For example, "X - Y" gives
        // ["X", "Y"] and "Y" is looked up.
        if (rasis.trim { it <= ' ' }.length > 1 && rasi_name.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && nachi_name.trim { it <= ' ' }.length > 1) {

            matching_lay.visibility = View.VISIBLE
            val data = rasis.split(" - ".toRegex()).toTypedArray()
            val data_nachi = stars.split(" - ".toRegex()).toTypedArray()

            var fempJathi: Cursor? = null
            // gender_id "1" puts the profile's rasi and star as p and the viewer's as p1; "2"
            // swaps them. id1 therefore always belongs to the same role, and the porutham key
            // depends on that order.
            if (gender_id == "1") {
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p.star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(nachi_name))
            } else if (gender_id == "2") {
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p.star = " + DatabaseUtils.sqlEscapeString(nachi_name) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]))
            }

            if (fempJathi != null) {
                if (fempJathi.count != 0) {
                    val full_location: String
                    fempJathi.moveToFirst()

                    // The key is id1, a dot, then id2. For example, ids 14 and 3 give "14.3",
                    // matched against porutham.nid.
                    full_location = fempJathi.getString(fempJathi.getColumnIndexOrThrow("id1")) + "." + fempJathi.getString(fempJathi.getColumnIndexOrThrow("id2"))

                    val cp2 = db.getQry("select  mark,title from porutham where nid = '" + full_location + "'")!!

                    // Without a porutham row, matching_lay stays VISIBLE with whatever
                    // pro_matching last showed.
                    if (cp2.count != 0) {
                        cp2.moveToFirst()
                        // getString(1) is title, the second selected column. Example: "2101" sums
                        // to 2+1+0+1 = 4, shown as "4/12". A non-digit character makes toInt
                        // throw, and this method has no try around it.
                        val test = "" + cp2.getString(1)
                        // Each digit is one porutham's points; their sum is the score out of 12
                        var count = 0
                        var i = 0
                        val test_length = test.length
                        while (i < test_length) {
                            count += test[i].toString().toInt()
                            i++
                        }
                        pro_matching.text = "$count/12"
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
     * Same lookups against the telugu columns and porutham_telugu. The stored value is shown as it
     * is instead of being summed into a score.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {
        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val cp = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        var gender_id = ""
        if (cp.count != 0) {
            cp.moveToFirst()
            gender_id = cp.getString(cp.getColumnIndexOrThrow("gender_id"))
        }
        cp.close()
        var rasi = ""
        var nachi = ""
        val cp1 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)
        if (cp1.count != 0) {
            cp1.moveToFirst()
            rasi = cp1.getString(cp1.getColumnIndexOrThrow("rasi_id"))
            nachi = cp1.getString(cp1.getColumnIndexOrThrow("natchathiram_id"))
        }
        cp1.close()
        var rasi_name = ""
        var nachi_name = ""
        val cpr = db.getQry("SELECT * FROM rasi WHERE id = '" + rasi + "' ")!!
        if (cpr.count != 0) {
            cpr.moveToFirst()
            rasi_name = cpr.getString(cpr.getColumnIndexOrThrow("telugu"))!!
        }

        val cpn = db.getQry("SELECT * FROM star WHERE id = '" + nachi + "' ")!!
        if (cpn.count != 0) {
            cpn.moveToFirst()
            nachi_name = cpn.getString(cpn.getColumnIndexOrThrow("telugu"))!!
        }

        // rasis and stars are unwrapped with !! here, so a null rasi or star from the reply throws
        // instead of hiding the row.
        if (rasis!!.trim { it <= ' ' }.length > 1 && rasi_name.trim { it <= ' ' }.length > 1 && stars!!.trim { it <= ' ' }.length > 1 && nachi_name.trim { it <= ' ' }.length > 1) {
            matching_lay.visibility = View.VISIBLE
            val data = rasis.split(" - ").toTypedArray()
            val data_nachi = stars.split(" - ").toTypedArray()

            var fempJathi: Cursor? = null
            if (gender_id == "1") {
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(nachi_name))
            } else if (gender_id == "2") {
                fempJathi = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rasi_name) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(nachi_name) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(data[1]) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(data_nachi[1]))
            }

            if (fempJathi != null) {
                if (fempJathi.count != 0) {

                    val full_location: String
                    fempJathi.moveToFirst()

                    full_location = fempJathi.getString(fempJathi.getColumnIndexOrThrow("id1")) + "." + fempJathi.getString(fempJathi.getColumnIndexOrThrow("id2"))

                    // The Telugu table is read by column name "value", and its text goes straight
                    // into pro_matching with no "/12" suffix.
                    val cp2 = db.getQry("select value from porutham_telugu where nid = '" + full_location + "'")!!

                    if (cp2.count != 0) {
                        cp2.moveToFirst()
                        val test = "" + cp2.getString(cp2.getColumnIndexOrThrow("value"))

                        pro_matching.text = test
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
     * Non-cancelable: the only exits are card_edit, which finishes the host activity, and the
     * continue button, which dials customerCare from get_fragments[0] and leaves the dialog open.
     */
    fun dia_log_photo_not(msg: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.mat_in_active)

        val message1 = dialog.findViewById<TextView>(R.id.message)
        val message2 = dialog.findViewById<TextView>(R.id.buttonContinue)
        val matTitle = dialog.findViewById<TextView>(R.id.note_title)

        val card_edit = dialog.findViewById<View>(R.id.card_edit) as CardView

        matTitle.text = resources.getString(R.string.alert)

        message1.text = msg

        card_edit.setOnClickListener { requireActivity().finish() }

        message2.setOnClickListener { Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!, requireContext()) }

        dialog.show()
    }

    /**
     * Non-cancelable. Continue sets the "upload_photo" value to "yes" and opens registration at
     * page 3 with full_view "no"; the dialog stays behind it. The edit button finishes the host
     * activity.
     */
    fun dia_log_photo(msg: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_female_random)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val profileImage = dialog.findViewById<ImageView>(R.id.img_view)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonEdit = dialog.findViewById<TextView>(R.id.buttonedit_one)
        buttonEdit.setOnClickListener { requireActivity().finish() }
        profileImage.visibility = View.GONE
        message.text = msg
        buttonContinue.setOnClickListener {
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
     * Kept in payment_dialog so onResume can close it after a payment. Close finishes the
     * activity. The plan URL carries the user id, app metadata, v_code and language, with loadid 0
     * and payment_version 2.
     */
    fun dia_log(msg: String?) {
        val d = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        payment_dialog = d
        d.setContentView(R.layout.mat_in_active)
        d.setCanceledOnTouchOutside(false)
        d.setCancelable(false)
        val message = d.findViewById<TextView>(R.id.message)
        val edit = d.findViewById<TextView>(R.id.buttonContinue)
        val pln = d.findViewById<TextView>(R.id.buttonedit_one)
        pln.setOnClickListener {
            requireActivity().finish()
        }
        pln.text = resources.getString(R.string.close)
        edit.text = resources.getString(R.string.choose_plan)
        message.text = msg
        edit.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val i = Intent(requireContext(), Mat_Payment_Activity::class.java)
                val url = Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") +
                        "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" +
                        sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2"
                i.putExtra("link", url)
                startActivity(i)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        d.show()
    }

    /**
     * A single-button alert. card_edit is hidden so only OK remains, and unlike dia_log it can be
     * cancelled.
     */
    fun pay_dia_log(msg: String?) {
        val d = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        d.setContentView(R.layout.mat_in_active)
        val message = d.findViewById<TextView>(R.id.message)
        val edit = d.findViewById<TextView>(R.id.buttonContinue)
        val note = d.findViewById<TextView>(R.id.note_title)
        val Card_edit = d.findViewById<CardView>(R.id.card_edit)
        Card_edit.visibility = View.GONE
        note.text = resources.getString(R.string.alert)
        edit.text = resources.getString(R.string.ok)
        message.text = msg
        edit.setOnClickListener {
            d.dismiss()
        }
        d.show()
    }

    /**
     * Both interest views are made unclickable before the tag check. With tag "0", the dialog's No
     * and dismiss handlers make them clickable again; the reply handlers do so on both outcomes.
     */
    fun interest_fun() {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            intrest.isClickable = false
            line_intrest.isClickable = false
            if (intrest.tag == "0") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setTitle(resources.getString(R.string.please_con))
                    dialog.setMessage(resources.getString(R.string.interest_msg))
                    // Yes sends a "request" action with rid set to the list entry's id. The
                    // dismiss listener makes the views clickable again as the dialog closes,
                    // before the reply.
                    dialog.setNegativeButton(R.string.yes) { dialogInterface, i ->
                        Mat_Utils.fav_interest(
                            requireContext(), "request", "rid",
                            Mat_See_profile.get_see_profiles[pos].id!!, "",
                            object : CustomCallback {
                                // Any status other than "success" shows the reply's message in
                                // one alert (pay_dia_log).
                                override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                    try {
                                        val jsnobject = value[0]
                                        // Success sets the tag to "1", so a second tap skips the
                                        // dialog; the text is set on the intrest view itself, not
                                        // on txt_intrest.
                                        if (jsnobject.status == "success") {
                                            intrest.tag = "1"
                                            intrest.setClickable(true)
                                            line_intrest.setClickable(true)
                                            intrest.text = resources.getString(R.string.interested)
                                        } else {
                                            // Any other status shows the reply's message in one
                                            // alert and keeps tag "0", so the user can try again.
                                            pay_dia_log(jsnobject.message)
                                            intrest.tag = "0"
                                            line_intrest.setClickable(true)
                                            intrest.setClickable(true)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            }
                        )
                    }
                    dialog.setPositiveButton(R.string.no) { dialogInterface, i ->
                        intrest.setClickable(true)
                        line_intrest.setClickable(true)
                    }
                    dialog.setOnDismissListener {
                        intrest.setClickable(true)
                        line_intrest.setClickable(true)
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
     * When the permission is missing, a dialog explains first. The first OK launches the system
     * request and records "first_time_permission_call" as 1. Later OKs ask again only if a
     * rationale may still be shown; otherwise they open the app's settings page, since a
     * permanently denied request returns at once. With the permission granted, the download starts
     * directly.
     */
    fun storagePermissionCheck() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val dialog = android.app.AlertDialog.Builder(requireActivity())
            dialog.setMessage(resources.getString(R.string.download_image))
            // After an earlier request that can no longer be shown, point the user to the app settings
            if (sp.getInt(requireActivity(), "first_time_permission_call") == 1) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialog.setMessage(resources.getString(R.string.enable_settings))
                }
            }
            dialog.setPositiveButton(R.string.ok) { dialogInterface, i ->
                if (sp.getInt(requireActivity(), "first_time_permission_call") == 0) {
                    // The launch comes before the value is stored, but the value only affects
                    // later taps, so the order changes nothing for this request.
                    mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    sp.putInt(requireActivity(), "first_time_permission_call", 1)
                } else {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of
                            // the task's history and the recents list after the user leaves it.
                            val intent = Intent()
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.setData(Uri.parse("package:" + requireActivity().packageName))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            startActivity(intent)
                        }
                    } else {
                        // The permission may have been granted in settings between the dialog
                        // opening and this tap, so it is checked again here.
                        down_jathagam()
                    }
                }
            }
            dialog.setNegativeButton(R.string.cancel_one) { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            dialog.create().show()
        } else {
            down_jathagam()
        }
    }

    /**
     * Each image is saved under the shown name plus its index. For example, the name ABC with two
     * pages gives ABC_0 and ABC_1.
     */
    private fun download_image_main() {
        for (i in jathagam_List.indices) {
            Mat_Utils.download_image(jathagam_List[i], pro_name.text.toString() + "_" + i, requireActivity())
        }
    }

    /**
     * back_dia and confirm_dia both just call delete_account. Callers choose between them by
     * marital_status_id, but the result is the same.
     */
    fun back_dia(value: String) {
        delete_account(value)

    }

    /**
     * A plain alert with one OK button that only closes it; used for the "requested" and "Denied"
     * payment answers.
     */
    fun msg_dia(msg: String?) {
        val alertDialog2 = AlertDialog.Builder(requireContext())
        alertDialog2.setTitle(R.string.app_name_tamil)
        alertDialog2.setMessage(msg)
        alertDialog2.setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
        alertDialog2.create().show()
    }

    /**
     * show sets both the label and the action. "share" labels SHARE NOW and sends button_url as
     * the shared text. "no" just closes. "claim_plan" uses button_name and posts to button_url
     * through freePlanClaim, closing on its callback. Anything else opens the plan page. In the
     * share case button_url holds the message, not a URL.
     */
    fun pay_dia_log_offer(msg: String?, button_name: String?, button_url: String, show: String) {
        val d = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        d.setContentView(R.layout.mat_in_active)
        val message = d.findViewById<TextView>(R.id.message)
        val edit = d.findViewById<TextView>(R.id.buttonContinue)
        val note = d.findViewById<TextView>(R.id.note_title)
        val Card_edit = d.findViewById<CardView>(R.id.card_edit)
        Card_edit.visibility = View.GONE
        note.text = resources.getString(R.string.alert)
        when (show) {
            "share" -> edit.text = "SHARE NOW"
            "no" -> edit.text = resources.getString(R.string.ok)
            "claim_plan" -> edit.text = button_name
            else -> edit.text = resources.getString(R.string.choose_plan)
        }
        message.text = msg
        edit.setOnClickListener {
            when (show) {
                "no" -> d.dismiss()
                "claim_plan" -> {
                    // An empty claim URL closes the dialog without a request, so freePlanClaim
                    // never receives "" and its !! unwrap holds.
                    if (button_url == "") {
                        d.dismiss()
                    } else {
                        freePlanClaim(requireContext(), button_url, object : CustomCallback {
                            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                d.dismiss()
                            }

                        })
                    }
                }
                "share" -> {
                    d.dismiss()
                    // The first installed package wins, checked in order. The result comes back
                    // through mLauncher, and only RESULT_OK leads to the repeated check. With
                    // neither package installed, Mat_Utils.pay_dia_whatsapp is shown instead.
                    when {
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp") -> {
                            val share = Intent()
                            share.action = Intent.ACTION_SEND
                            share.setPackage("com.whatsapp")
                            share.type = "text/*"
                            share.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                            share.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(share)
                        }
                        Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b") -> {
                            val share = Intent()
                            share.action = Intent.ACTION_SEND
                            share.setPackage("com.whatsapp.w4b")
                            share.type = "text/*"
                            share.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name_tamil_one))
                            share.putExtra(Intent.EXTRA_TEXT, button_url)
                            mLauncher.launch(share)
                        }
                        else -> Mat_Utils.pay_dia_whatsapp(requireContext())
                    }
                }
                else -> {
                    // The dialog closes only once the network check passes, so offline taps leave
                    // it open with a toast.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        d.dismiss()
                        val i1 = Intent(requireContext(), Mat_Payment_Activity::class.java)
                        i1.putExtra("what", "0")
                        val url = Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(requireContext(), "user_id") +
                                "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" +
                                sp.getString(requireContext(), "v_code") + "&langID=" + sp.getString(requireContext(), "mat_lang") + "&payment_version=2"
                        i1.putExtra("link", url)
                        startActivity(i1)
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        d.show()
    }

    /**
     * Shows a progress dialog and hands the reply to ClaimOfferCallback with the given callback
     * and context. The progress dialog itself uses requireContext() rather than the context
     * argument.
     */
    fun freePlanClaim(context: Context, url: String?, customCallback: CustomCallback) {
        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
        val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        api.getClaimOffer(url!!).enqueue(ClaimOfferCallback(customCallback, context))
    }

    /**
     * Kept alongside back_dia so callers can pick either by marital status; both forward value
     * unchanged to delete_account.
     */
    fun confirm_dia(value: String) {
        delete_account(value)

    }
}
