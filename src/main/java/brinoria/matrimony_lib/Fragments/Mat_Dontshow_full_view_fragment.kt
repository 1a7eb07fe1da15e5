/*
 * Shows one profile from the shared Mat_Match_List_New.get_black_profiles list, chosen by the
 * index given to newInstance, and lets the user undo its "dont show" state. onCreate reads that
 * index and onCreateView inflates the layout and sets up the collapsing toolbar. onCreateView then
 * calls intialize_variyable, which binds every view, sets the starting visibility and wires the
 * notes, retry and matching clicks. first_load sends a GetFullView_v1 request and fills each row
 * from element 0 of the reply, hiding rows whose value is empty and hiding any section whose rows
 * are all hidden. porutham_check scores the match against the signed-in user's data in local
 * SQLite, delete_account sends a check_payment request, and block asks for confirmation before
 * calling Mat_Utils.fav_interest. intialize_variyable must run before first_load, because it
 * creates the views and lists that first_load clears and fills.
 */
package brinoria.matrimony_lib.Fragments

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty
import kotlin.math.abs
import android.app.Dialog
import android.widget.Toast
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import android.app.Activity
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import org.json.JSONObject

// Fragment that shows a full profile view. The fields below hold the views of the
// profile layout; the companion factory creates the fragment with its position argument.
class Mat_Dontshow_full_view_fragment : Fragment() {

    /**
     * Index into Mat_Match_List_New.get_black_profiles, read from the "pos" argument in onCreate.
     * The toolbar title, the loadid sent by first_load and delete_account, and the id passed by
     * block all come from that entry, so the index must stay within the shared list.
     */
    var pos: Int = 0

    /**
     * Photo URLs split from verifiedPhoto on each successful load. It is created in
     * intialize_variyable and cleared at the start of first_load. Entry 0 drives the profile image
     * and decides whether a click on the image opens the viewer.
     */
    lateinit var img_List: ArrayList<String>

    /**
     * Horoscope image URLs split from jathakamProof. Its size (0, 1, or 2 and more) decides
     * whether the horoscope block shows and which of the front and back images get loaded.
     */
    lateinit var jathagam_List: ArrayList<String>

    private lateinit var pro_city: TextView
    private lateinit var pro_state: TextView
    private lateinit var main_name: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_rasi: TextView
    lateinit var line_horo_one: LinearLayout
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_country: TextView
    lateinit var line_gothram: LinearLayout
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var sibling: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_district_prefrence: TextView
    /**
     * Its tag holds "1" or "0", set by first_load from isfavorite, next to the heart icon it
     * shows.
     */
    private lateinit var fav: TextView
    /**
     * Its tag holds "1" or "0", set by first_load from isrequest, next to the star icon it shows.
     */
    private lateinit var intrest: TextView
    private lateinit var available_count: TextView

    /**
     * Filled from call_timing on a successful load; the !! there requires the server to send a
     * non-null value.
     */
    lateinit var call_time: String

    lateinit var status: String
    /**
     * Set only when the profile is a favourite with a non-empty fremark. The notes row is visible
     * only in that same case, so the notes dialog never reads this before it is assigned.
     */
    lateinit var note_message: String
    /**
     * Filled from call_timing_msg on a successful load; a null value throws at the !! there.
     */
    lateinit var call_time_message: String

    /**
     * Created in onCreateView. onResume, first_load and the click handlers read user_id, v_code,
     * Fragmentid, what_lang and pay through it, so they depend on onCreateView having run first.
     */
    lateinit var sp: Mat_SharedPreference
    /**
     * Helper that porutham_check queries for the rasi, star, rasi_star and porutham tables.
     */
    lateinit var db: Matching_DataBaseHelper
    lateinit var asset_net_worth: TextView
    private lateinit var txt_horo: TextView
    lateinit var lay_hide: CardView
    lateinit var full_dosham: LinearLayout
    lateinit var full_view: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var horo_download: TextView
    lateinit var relay_premium: LinearLayout
    lateinit var main_horo: LinearLayout
    lateinit var retry: CardView
    private lateinit var retry_txt: TextView
    lateinit var sec_one: LinearLayout
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var full_view_image: RelativeLayout
    lateinit var profile_image: ImageView
    lateinit var photo_req_btn: TextView
    private lateinit var matching_show: TextView
    private lateinit var pro_txt: TextView
    private lateinit var email_show: TextView
    private lateinit var mobile_show: TextView
    lateinit var line_state_layout: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_last_call: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var previous_pro: ImageView
    lateinit var next_pro: ImageView
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_id_verify: LinearLayout

    /**
     * The private "matrimony" database opened in onCreateView; porutham_check reads the signed-in
     * user's profile and profile_two rows from it.
     */
    lateinit var mydatabase: SQLiteDatabase

    /**
     * Last login time from the most recent successful load. The collapsed toolbar checks
     * isInitialized before using it, because it stays unset until a load succeeds.
     */
    lateinit var last_log: String
    lateinit var last_login: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    lateinit var line_family_status: LinearLayout
    lateinit var notes: LinearLayout
    /**
     * Hidden by every photo branch in first_load.
     */
    private lateinit var lock_img : TextView
    lateinit var notes_view : View
    lateinit var no_data : LinearLayout
    lateinit var toolbar : Toolbar
    lateinit var titile : TextView
    lateinit var resend : TextView
    lateinit var resend_img : ImageView

    /**
     * Sibling rows: bro_one follows marriedBrothers, bro_two unmarriedBrothers, bro_three
     * marriedSisters and bro_four unmarriedSisters.
     */
    lateinit var bro_one : LinearLayout
    lateinit var bro_two : LinearLayout
    lateinit var bro_three : LinearLayout
    lateinit var bro_four : LinearLayout

    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var app_bar: AppBarLayout
    /**
     * Hidden as soon as intialize_variyable binds it.
     */
    lateinit var hju : LinearLayout


    /**
     * The only way shown here to build the fragment with its arguments; onCreate calls
     * requireArguments, which throws if no argument bundle was set.
     */
    companion object {
        /**
         * Wraps pos in a Bundle under "pos" so the fragment can read it back in onCreate,
         * including after the system recreates it.
         */
        fun newInstance(pos: Int): Mat_Dontshow_full_view_fragment {
            val newFragment = Mat_Dontshow_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", pos)
            newFragment.arguments = args
            return newFragment
        }
    }

    /**
     * Builds the screen: inflates the layout, opens the local database, sets the toolbar up as the
     * action bar, binds views, and installs the collapse and photo-click listeners. It does not
     * load data; first_load runs later from retry, onResume or setMenuVisibility.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())
        // Opens, or creates on first use, the private SQLite database "matrimony"; porutham_check
        // later queries its profile and profile_two tables.
        mydatabase = requireContext().openOrCreateDatabase(
            "matrimony",
            Context.MODE_PRIVATE,
            null
        )
        db = Matching_DataBaseHelper(requireContext())

        toolbar = view.findViewById(R.id.toolbar);


        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout);

        // With the collapsing title off, the only toolbar title is the custom titile view, which
        // the offset listener below fills when the bar is fully collapsed.
        collapsingToolbarLayout.isTitleEnabled = false;

        toolbar?.title = ""

        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar);

        toolbar?.inflateMenu(R.menu.fragment_menu_dont);

        // requireContext() is the host activity here, so the cast needs that activity to be an
        // AppCompatActivity; any other host makes it throw ClassCastException.
        val actionBar = (requireContext() as AppCompatActivity).supportActionBar;

        // setSupportActionBar ran just above, so the action bar exists at this point and the !!
        // holds.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // The up arrow finishes the whole host activity rather than popping this fragment.
        toolbar?.setNavigationOnClickListener {
            requireActivity().finish()
        }

        sp = Mat_SharedPreference()

        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        val layout: LinearLayout = view.findViewById(R.id.action_call_lay)
        horo_download = view.findViewById(R.id.horo_download)

        // The photo button starts hidden; first_load decides its final visibility once a reply
        // arrives.
        photo_req_btn!!.visibility = View.GONE
        layout!!.visibility = View.GONE

        // Must run before the listeners below, because app_bar and full_view_image are lateinit
        // fields assigned only inside intialize_variyable.
        intialize_variyable(view)

        // verticalOffset runs from 0 when expanded down to minus totalScrollRange when collapsed.
        // With a scroll range of 300, an offset of -300 gives abs 300 minus 300 = 0, which is the
        // collapsed case; any other offset takes the else branch.
        app_bar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

            // Fully collapsed: show the profile name and last login in the toolbar
            if (abs(verticalOffset) - appBarLayout!!.totalScrollRange == 0) {

                toolbar?.setBackgroundColor(Color.parseColor("#FF5769"));


                // The title comes from the shared list at pos, not from the server reply, so it
                // shows even before first_load finishes.
                titile?.setText(Mat_Match_List_New.get_black_profiles[pos].viewName)

                // last_log is lateinit and only set after a successful reply; without the
                // isInitialized check, collapsing before that would throw
                // UninitializedPropertyAccessException.
                if (::last_log.isInitialized && last_log.isNotEmpty()) {
                    last_login.setText("Last Login : ${Mat_Utils.date_formate(last_log)}")
                }

            } else {

                // Any partly or fully expanded state clears the title texts and restores the
                // drawable background.
                toolbar?.setTitle("")
                titile.text = ""
                last_login.text = ""

                toolbar?.setBackgroundResource(R.drawable.mat_tool_back)
            }

        }

        // Opens the image viewer only when there is at least one photo and entry 0 contains none
        // of avatar-1.png, avatar-2.png or protected.png; in every other case the click does
        // nothing.
        full_view_image.setOnClickListener {

            if (img_List.size != 0) {
                if (!img_List[0].contains("avatar-1.png")) {

                    if (!img_List[0].contains("avatar-2.png")) {

                        if (!img_List[0].contains("protected.png")) {


                            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                val intent = Intent(requireContext(), Mat_Image_show::class.java)
                                // The extra is the list's string form: for entries a.jpg and b.jpg
                                // it is "[a.jpg, b.jpg]", so the receiver gets one string, not an
                                // array.
                                intent.putExtra("img", "" + img_List)

                                intent.putExtra(
                                    "name",
                                    "" + pro_name.text
                                )
                                // The viewer is always given 0 as "pos", whatever index this
                                // fragment holds.
                                intent.putExtra("pos", 0)
                                startActivity(intent)
                            } else {
                                Toasty.normal(requireContext(), R.string.internet_toast).show();
                            }
                        }
                    }

                }
            }

        }

        return view
    }

    /**
     * Runs before onCreateView, so pos is set before the toolbar listener or first_load uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected below to be called for this
        // fragment.
        setHasOptionsMenu(true)
        arguments
        // Reads the index written by newInstance; if the bundle lacks the key, getInt returns 0.
        pos = requireArguments().getInt("pos")

    }

    // Looks up the profile views, sets their first visibility and wires the notes, retry and matching clicks.
    private fun intialize_variyable(view: View) {
        line_asset_net_worth = view.findViewById(R.id.line_asset_net_worth);
        asset_net_worth = view.findViewById(R.id.pro_assets_net_worth);
        line_id_verify = view.findViewById(R.id.line_id_verify);
        line_district_pref_details = view.findViewById(R.id.line_district_pref_details);
        pro_district_prefrence = view.findViewById(R.id.pro_district_prefrence);
        pro_marraige = view.findViewById(R.id.pro_marraige);
        line_marraige = view.findViewById(R.id.line_expectation_marraige);
        resend_img = view.findViewById(R.id.resend_img);
        resend = view.findViewById(R.id.resend);
        line_occupation_remarks = view.findViewById(R.id.line_occupation_remarks);
        line_alternative = view.findViewById(R.id.line_alternative);
        pro_alter_mobile = view.findViewById(R.id.pro_alter_mobile);
        pro_occupation_remarks = view.findViewById(R.id.pro_ocupation_remarks);
        line_bot_intrest = view.findViewById(R.id.line_bot_intrest);
        // The bottom interest row stays hidden; nothing else here shows it again.
        line_bot_intrest.visibility = View.GONE
        line_devision = view.findViewById(R.id.line_devision);
        line_sub_caste = view.findViewById(R.id.line_sub_caste);
        line_gothram = view.findViewById(R.id.line_gothram);
        line_horo_one = view.findViewById(R.id.line_horo_one);
        pro_profile_date = view.findViewById(R.id.pro_profile_date);
        pro_division = view.findViewById(R.id.pro_division);
        txt_horo = view.findViewById(R.id.txt_horo);
        available_count = view.findViewById(R.id.available_count);
        lock_img = view.findViewById(R.id.lock_img);
        hju = view.findViewById(R.id.hju);
        hju.visibility = View.GONE
        retry = view.findViewById(R.id.retry)

        main_horo = view.findViewById(R.id.main_horoscope);
        horo_front = view.findViewById(R.id.img_horoscope_front);
        horo_back = view.findViewById(R.id.img_horoscope_back);
        // The horoscope block starts hidden; first_load shows it only when jathagam_List has at
        // least one entry.
        main_horo.visibility = View.GONE

        titile = view.findViewById<View>(R.id.tool_titil) as TextView
        last_login = view.findViewById<View>(R.id.last_login) as TextView
        app_bar = view.findViewById<View>(R.id.app_bar) as AppBarLayout
        full_view = view.findViewById<View>(R.id.full_view) as LinearLayout
        avLoadingIndicatorView =
            view.findViewById<View>(R.id.avi) as LottieAnimationView
        no_data = view.findViewById<View>(R.id.no_data_found) as LinearLayout

        // Content and app bar stay hidden until first_load gets a reply. Offline, the loader is
        // swapped for the no-data view with its retry button straight away.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE;
        } else {
            avLoadingIndicatorView.visibility = View.GONE;
            no_data.visibility = View.VISIBLE;
            retry.visibility = View.VISIBLE;
        }
        matching_lay = view.findViewById<View>(R.id.matching_lay) as LinearLayout
        matching_show = view.findViewById<View>(R.id.matching_show) as TextView
        pro_matching = view.findViewById<View>(R.id.pro_matching) as TextView

        retry_txt = view.findViewById<View>(R.id.retry_txt) as TextView

        line_child_details = view.findViewById<View>(R.id.line_child_details) as LinearLayout
        line_is_child = view.findViewById<View>(R.id.line_is_child) as LinearLayout
        pro_is_child = view.findViewById<View>(R.id.pro_is_child) as TextView
        pro_child_details = view.findViewById<View>(R.id.pro_child_details) as TextView
        pro_assets = view.findViewById<View>(R.id.pro_assets) as TextView
        pro_expect = view.findViewById<View>(R.id.pro_expect) as TextView
        full_dosham = view.findViewById<View>(R.id.full_dosham) as LinearLayout

        line_employed = view.findViewById<View>(R.id.line_employed) as LinearLayout
        line_occupation = view.findViewById<View>(R.id.line_occupation) as LinearLayout

        main_work_location = view.findViewById(R.id.main_work_location)
        sibling = view.findViewById(R.id.sibling)
        bro_one = view.findViewById(R.id.one_bro)
        bro_two = view.findViewById(R.id.two_bro)
        bro_three = view.findViewById(R.id.three_bro)
        bro_four = view.findViewById(R.id.four_bro)

        email_show = view.findViewById<View>(R.id.email_show) as TextView
        mobile_show = view.findViewById<View>(R.id.mobile_show) as TextView


        profile_image = view.findViewById<View>(R.id.pro_img_1) as ImageView
        next_pro = view.findViewById<View>(R.id.next_pro) as ImageView
        previous_pro = view.findViewById<View>(R.id.previous_pro) as ImageView
        main_name = view.findViewById<View>(R.id.main_name) as TextView
        pro_txt = view.findViewById<View>(R.id.pro_txt) as TextView



        pro_profile = view.findViewById<View>(R.id.pro_profile) as TextView
        pro_profile_id = view.findViewById<View>(R.id.pro_profile_id) as TextView
        pro_name = view.findViewById<View>(R.id.pro_name) as TextView
        pro_gender = view.findViewById<View>(R.id.pro_gender) as TextView
        pro_date_of_birth = view.findViewById<View>(R.id.pro_date_of_birth) as TextView
        pro_mobile = view.findViewById<View>(R.id.pro_mobile) as TextView
        pro_maritai_status = view.findViewById<View>(R.id.pro_marital_status) as TextView
        pro_mother_tounge = view.findViewById<View>(R.id.pro_mother) as TextView
        pro_religion = view.findViewById<View>(R.id.pro_religion) as TextView
        pro_caste = view.findViewById<View>(R.id.pro_caste) as TextView
        pro_subcaste = view.findViewById<View>(R.id.pro_sub_caste) as TextView
        pro_gothram = view.findViewById<View>(R.id.pro_gothram) as TextView
        pro_height = view.findViewById<View>(R.id.pro_height) as TextView
        pro_weight = view.findViewById<View>(R.id.pro_weight) as TextView
        pro_body_type = view.findViewById<View>(R.id.pro_body_type) as TextView
        pro_complexsion = view.findViewById<View>(R.id.pro_complexion) as TextView
        pro_any_disability = view.findViewById<View>(R.id.pro_any_disability) as TextView
        pro_rasi = view.findViewById<View>(R.id.pro_rasi) as TextView
        pro_star = view.findViewById<View>(R.id.pro_star_natchathiram) as TextView
        pro_having_dosham = view.findViewById(R.id.pro_havin_dosham)
        pro_dosham = view.findViewById(R.id.pro_dosham)
        pro_dosham_remark = view.findViewById<View>(R.id.pro_dosham_remark) as TextView
        pro_country = view.findViewById<View>(R.id.pro_country) as TextView
        pro_state = view.findViewById<View>(R.id.pro_state) as TextView
        pro_district = view.findViewById<View>(R.id.pro_district) as TextView
        pro_city = view.findViewById<View>(R.id.pro_city) as TextView
        pro_eating = view.findViewById<View>(R.id.pro_eating) as TextView
        pro_education = view.findViewById<View>(R.id.pro_education) as TextView
        pro_occupation = view.findViewById<View>(R.id.pro_ocupation) as TextView
        pro_employed = view.findViewById<View>(R.id.pro_employed) as TextView
        pro_annual_income = view.findViewById<View>(R.id.pro_annual_income) as TextView
        pro_family_status = view.findViewById<View>(R.id.pro_family_status) as TextView
        pro_family_type = view.findViewById<View>(R.id.pro_family_type) as TextView
        pro_family_value = view.findViewById<View>(R.id.pro_family_value) as TextView
        pro_father_name = view.findViewById<View>(R.id.pro_father_name) as TextView
        pro_father_status = view.findViewById<View>(R.id.pro_father_status) as TextView
        pro_mother_name = view.findViewById<View>(R.id.pro_mother_name) as TextView
        pro_mother_status = view.findViewById<View>(R.id.pro_mother_status) as TextView
        pro_brother_married = view.findViewById<View>(R.id.pro_broter_married) as TextView
        pro_brother_unmarried = view.findViewById<View>(R.id.pro_brother_unmarried) as TextView
        pro_sister_married = view.findViewById<View>(R.id.pro_sister_married) as TextView
        pro_sister_unmarried = view.findViewById<View>(R.id.pro_sister_unmarried) as TextView
        pro_about = view.findViewById<View>(R.id.pro_about) as TextView
        pro_hobby_interests = view.findViewById<View>(R.id.pro_hobby_interest) as TextView
        pro_work_country = view.findViewById<View>(R.id.pro_work_country) as TextView
        pro_work_state = view.findViewById<View>(R.id.pro_work_state) as TextView
        pro_work_city = view.findViewById<View>(R.id.pro_work_city) as TextView
        full_view_image = view.findViewById(R.id.full_view_image)

        relay_premium = view.findViewById(R.id.relay_premium)


        line_profile_for = view.findViewById(R.id.line_profile_for)


        // Fresh empty lists, which first_load clears and refills, so first_load must not run
        // before this method.
        img_List = arrayListOf()
        jathagam_List = arrayListOf()

        fav = view.findViewById<View>(R.id.fav) as TextView
        intrest = view.findViewById<View>(R.id.intrest) as TextView
        notes = view.findViewById<View>(R.id.notes) as LinearLayout

        // The email and mobile "show" controls start hidden; first_load hides mobile_show again
        // when no temmobile is sent.
        email_show.visibility = View.GONE
        mobile_show.visibility = View.GONE

        notes_view = view.findViewById(R.id.notes_view)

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


        line_last_call = view.findViewById(R.id.line_last_call)
        // Last-call row, sec_one and lay_hide are hidden here, and nothing shown later makes them
        // visible.
        line_last_call.visibility = View.GONE;
        sec_one = view.findViewById(R.id.sec_one)
        sec_one.visibility = View.GONE
        lay_hide = view.findViewById(R.id.lay_hide)
        lay_hide.visibility = View.GONE


        // Shows note_message in a dialog. The notes row is visible only after note_message was
        // set, so this lateinit read is reached only when it holds a value.
        notes.setOnClickListener {

            val basic_dialog = Dialog(requireContext())
            basic_dialog.setContentView(R.layout.mat_in_active)
            basic_dialog.setCanceledOnTouchOutside(false)

            val message = basic_dialog.findViewById<TextView>(R.id.message)
            val ok = basic_dialog.findViewById<TextView>(R.id.buttonedit_one)
            val title_note = basic_dialog.findViewById<TextView>(R.id.note_title)
            val close = basic_dialog.findViewById<CardView>(R.id.card_close)

            // With the close card gone and outside touches ignored, the ok button is the only way
            // to close the dialog.
            close.visibility = android.view.View.GONE

            title_note.setText(R.string.notes)
            ok.setOnClickListener { basic_dialog.dismiss() }


            message.text = note_message

            basic_dialog.show()

        }

        // Reloads only when online, otherwise shows a toast. In the payment case first_load
        // relabels this button to pay_now, but a click still just reloads.
        retry.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                first_load()

            } else {
                Toasty.normal(
                    requireContext(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Chooses the match-detail screen by the stored what_lang value: empty starts
        // Mat_Porutham_view and "Telugu" starts Mat_Porutham_view_telugu; any other value starts
        // nothing. Name, rasi and star are copied from the text already shown, so this depends on
        // first_load having filled them.
        matching_show.setOnClickListener {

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

    /**
     * Loads the full profile view using api
     * */
    fun first_load() {
        // Offline, it skips the request and shows the offline message with a retry button.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            // Hides content and shows the loader, then empties both lists so a reload does not add
            // the new URLs after the ones from the previous reply.
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE
            img_List.clear()
            jathagam_List.clear()
            val serverInstance = Mat_ServerInstance.getServerInstance()!!.create(
                Get_Details_Api::class.java
            )

            // Form fields for the request: the signed-in user from preferences, the profile id
            // from the shared list at pos, and is_blocked fixed to "1".
            val map = HashMap<String, String>()
            map["action"] = "GetFullView_v1"

            map["user_id"] = "" + sp.getString(requireContext(), "user_id")
            map["loadid"] = "" + Mat_Match_List_New.get_black_profiles.get(pos).id
            map["is_blocked"] = "1"

            (serverInstance.get_Fullview_Profiles(16,Mat_Utils.lang_code,sp.getString(requireContext(),"v_code"),Mat_Utils.getOtherAppContentFromMetaData(requireContext()),map) as Call<Any?>)
                .enqueue(object : Callback<Any?> {
                    // Runs on the main thread after the reply. Every branch ends by hiding the
                    // loader and showing the app bar, through the common lines at the end.
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        // Stops when the fragment is no longer attached, so requireContext below
                        // cannot throw.
                        if (context == null) return  //exception case

                        // Only element 0 of the reply list is read, so the server must send at
                        // least one entry. A null body skips the success, payment and failed
                        // branches and falls through to the final else.
                        if (response.body() != null
                            && ((response.body() as List<Mat_Get_Fullview_Profile>)[0].status == "success")) {

                            // The !! requires lastLoginTime to be non-null; this value later feeds
                            // the collapsed toolbar text.
                            last_log = ((response.body() as List<Mat_Get_Fullview_Profile>)[0].lastLoginTime)!!

                            pro_profile_date.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].verify_date;

                            call_time = ((response.body() as List<Mat_Get_Fullview_Profile>)[0].call_timing)!!

                            call_time_message = ((response.body() as List<Mat_Get_Fullview_Profile>)[0].call_timing_msg)!!

                            main_name.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].name
                            pro_name.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].name
                            pro_profile.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].profileFor

                            // gid "1" prefixes the id with "NMM" and hides the profile-for row,
                            // while gid "2" uses "NMF" and shows it. For id 1234 and gid "1" the
                            // text is "NMM1234"; any other gid leaves the id text and row as they
                            // were.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].gid == "1") {
                                pro_profile_id.text =
                                    "NMM" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].id
                                line_profile_for.visibility = View.GONE
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].gid == "2") {
                                pro_profile_id.text =
                                    "NMF" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].id
                                line_profile_for.visibility = View.VISIBLE
                            }

                            pro_gender.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].gender
                            pro_date_of_birth.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].dob

                            // Photo

                            photo_req_btn.tag =
                                "" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].id

                            // Fixes the photo button label and visibility from the request state,
                            // but only while the fragment is attached.
                            val activity = activity as Activity?
                            if (activity != null && isAdded) {
                                // When the stored Fragmentid is "13", the button reflects
                                // user_photo_request. The values are "1" for approve, "2" for
                                // approved and "3" for declined, and anything else hides the
                                // button. In every other case the button follows photoShow
                                // and is_photo_request().
                                if (sp.getString(requireContext(), "Fragmentid") == "13") {
                                    when ((response.body() as List<Mat_Get_Fullview_Profile>)[0].user_photo_request) {
                                        "1" -> {
                                            photo_req_btn.text = "Approve photo request"
                                        }
                                        "2" -> {
                                            photo_req_btn.text = "Photo request approved"
                                        }
                                        "3" -> {
                                            photo_req_btn.text = "Photo request declined"
                                        }
                                        else -> {
                                            photo_req_btn.visibility = View.GONE
                                        }
                                    }
                                } else {
                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].photoShow.equals("0")) {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        photo_req_btn.visibility = View.VISIBLE
                                    }
                                    when ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request()) {
                                        "1" -> photo_req_btn.text = "Photo request pending"
                                        "2" -> photo_req_btn.visibility = View.GONE
                                        "3" -> photo_req_btn.text = "Photo request canceled"
                                    }
                                }
                            }

                            // Only an exact empty string hides the alternate number row; any other
                            // value, null included, goes to the else branch.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].mobile2 == ""
                            ) {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].mobile2
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile sets the tag to "Show", which the mobile_show
                            // click needs before it calls delete_account. The same condition later
                            // swaps the horoscope images for the local mat_jathagam_show drawable.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].temmobile != ""){
                                pro_mobile.tag = "Show"
                                pro_mobile.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].temmobile
                            } else {
                                pro_mobile.tag = ""
                                pro_mobile.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].mobile1
                                mobile_show.visibility = View.GONE
                            }

                            pro_maritai_status.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].maritalStatus
                            // marital_status_id "1" hides both child rows. Any other value shows
                            // the is-child row, and the details row appears only when that shown
                            // text is exactly "Yes".
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].marital_status_id == "1") {
                                line_child_details.visibility = View.GONE
                                line_is_child.visibility = View.GONE
                            } else {
                                line_is_child.visibility = View.VISIBLE
                                pro_is_child.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].isChild
                                if (pro_is_child.text.toString() == "Yes") {
                                    line_child_details.visibility = View.VISIBLE
                                    pro_child_details.text =
                                        (response.body() as List<Mat_Get_Fullview_Profile>)[0].childInfo
                                } else {
                                    line_child_details.visibility = View.GONE
                                }
                            }
                            pro_mother_tounge.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].motherTongue
                            pro_religion.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].religion_name
                            pro_caste.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].caste

                            // Splits on commas, so "a.jpg,b.jpg" gives two entries. An empty
                            // string gives a single empty entry, and the !! requires a non-null
                            // value.
                            img_List.addAll(
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].verifiedPhoto!!.split(
                                    ",".toRegex()
                                ).toTypedArray()
                            )

                            // The empty check matters because splitting "" would add one empty
                            // entry and make the horoscope block appear with nothing to load.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].jathakamProof != "") {
                                jathagam_List.addAll(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].jathakamProof!!.split(
                                        ",".toRegex()
                                    ).toTypedArray()
                                )
                            }

                            // The counter badge is hidden for an empty value and otherwise shows
                            // the server text as is.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].available_count == ""
                            ) {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].available_count
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].photoShow.equals("0")) {
                                photo_req_btn.visibility = View.GONE
                            } else {
                                photo_req_btn.visibility = View.VISIBLE
                            }
                            photo_req_btn.tag =
                                "" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].id

                            // The branch depends first on the pair (is_photo_request, photoShow):
                            // ("1","1") and ("3","1" or "0") load blurred_photo blurred and
                            // non-clickable, and ("2","1" or "0") load it unblurred and clickable.
                            // Only when no pair matches is an empty blurred_photo checked, then
                            // photoShow "0", then the blurred fallback. Reordering the branches
                            // changes which one wins.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "1" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .photoShow == "1"
                            ) {
                                photo_req_btn.text = "Photo requested - pending"
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .blurred_photo
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                photo_req_btn.visibility = View.VISIBLE
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "3" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .photoShow == "1"
                            ) {
                                photo_req_btn.text = "Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .blurred_photo
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "3" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .photoShow == "0"
                            ) {
                                photo_req_btn.text = "Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .blurred_photo
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "2" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .photoShow == "1"
                            ) {
                                photo_req_btn.text = "Photo request - approved"
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .blurred_photo
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "2" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .photoShow == "0"
                            ) {
                                photo_req_btn.text = "Photo request - approved"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .blurred_photo
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].blurred_photo == ""
                            ) {
                                // An empty first photo entry becomes null rather than an empty
                                // path; with a null path Picasso only shows the placeholder.
                                Picasso.get().load(img_List[0].ifEmpty { null }).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                                photo_req_btn.visibility = View.VISIBLE
                                // The label reads pending when is_photo_request is "1" here, which
                                // happens only when photoShow is neither "1" nor "0", since the
                                // pairs above catch those.
                                photo_req_btn.text =
                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "1"
                                    ) "Photo requested - pending"
                                    else "Request to Photo"
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].photoShow.equals("0")
                            ) {
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .blurred_photo
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                            } else {
                                // requireActivity() would throw once detached, so the blurred load
                                // runs only while attached.
                                if (activity != null && isAdded) {
                                    Picasso.get().load(
                                        (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                            .blurred_photo
                                    ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                        .transform(
                                            BlurTransformation(
                                                requireActivity(),
                                                70,
                                                1
                                            )
                                        ).into(profile_image)
                                }
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false
                            }
                            // These two lines run after every branch above, so the photo button
                            // ends hidden and the image non-clickable whatever the branches set.
                            photo_req_btn.visibility = View.GONE
                            full_view_image.isClickable = false

                            // The premium badge shows only for isPremium "1".
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].isPremium.equals("1")) {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }
                            // religion "1" shows the sub-caste, gothram and horoscope rows. Any
                            // other value hides them and the horoscope block, and "18" also shows
                            // the division row. The sub-caste and gothram checks just below then
                            // set those two rows again from their own values, so a non-empty
                            // subCaste shows its row for any religion.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].religion.equals("1"
                                )
                            ) {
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
                                if ((response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .religion.equals("18")
                                ) {
                                    line_devision.visibility = View.VISIBLE
                                    pro_division.text =
                                        (response.body() as List<Mat_Get_Fullview_Profile>)[0].division
                                } else {
                                    line_devision.visibility = View.GONE
                                }
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].subCaste != ""
                            ) {
                                pro_subcaste.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].subCaste
                                line_sub_caste.visibility = View.VISIBLE
                            } else {
                                line_sub_caste.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].gothram != ""
                            ) {
                                pro_gothram.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].gothram
                                line_gothram.visibility = View.VISIBLE
                            } else {
                                line_gothram.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].height != ""
                            ) {
                                pro_height.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].height
                                line_height.visibility = View.VISIBLE
                            } else {
                                line_height.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].weight != ""
                            ) {
                                pro_weight.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].weight
                                line_wight.visibility = View.VISIBLE
                            } else {
                                line_wight.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].bodyType != ""
                            ) {
                                pro_body_type.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].bodyType
                                line_body_type.visibility = View.VISIBLE
                            } else {
                                line_body_type.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].complexion != ""
                            ) {
                                pro_complexsion.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].complexion
                                line_cmplexion.visibility = View.VISIBLE
                            } else {
                                line_cmplexion.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].disability != ""
                            ) {
                                pro_any_disability.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].disability
                                line_any_disability.visibility = View.VISIBLE
                            } else {
                                line_any_disability.visibility = View.GONE
                            }
                            // The basic section is hidden only when all six of its listed rows are
                            // hidden; one visible row keeps it shown.
                            if (line_gothram.visibility == View.GONE
                                && line_height.visibility == View.GONE && line_wight.visibility == View.GONE && line_body_type.visibility == View.GONE && line_cmplexion.visibility == View.GONE && line_any_disability.visibility == View.GONE
                            ) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].rasi != ""
                            ) {
                                pro_rasi.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].rasi
                                line_zodiac.visibility = View.VISIBLE
                            } else {
                                line_zodiac.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].star != ""
                            ) {
                                pro_star.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].star
                                line_star.visibility = View.VISIBLE
                            } else {
                                line_star.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].havingDosham != ""
                            ) {
                                pro_having_dosham.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].havingDosham
                                line_having_dosam.visibility = View.VISIBLE
                            } else {
                                line_having_dosam.visibility = View.GONE
                            }
                            // Scoring only runs for religion "1"; for other values matching_lay
                            // keeps the visibility it already had. The !! requires rasi and star
                            // to be non-null.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .religion.equals("1")
                            ) {
                                porutham_check(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].rasi!!,
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].star!!
                                )
                            }
                            // Only havingDoshamId "2" shows the dosham name and remark.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].havingDoshamId == "2") {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].dosham
                                pro_dosham_remark.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].dosham_remark
                            } else {
                                full_dosham.visibility = View.GONE
                            }

                            // matching_lay is part of this test, so porutham_check must have run
                            // just above before the horoscope section's visibility is decided.
                            if (line_zodiac.visibility == View.GONE
                                && line_star.visibility == View.GONE && line_having_dosam.visibility == View.GONE && full_dosham.visibility == View.GONE && matching_lay.visibility == View.GONE
                            ) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].country != ""
                            ) {
                                pro_country.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].country
                                line_contry_layout.visibility = View.VISIBLE
                            } else {
                                line_contry_layout.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].state != ""
                            ) {
                                pro_state.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].state
                                line_state_layout.visibility = View.VISIBLE
                            } else {
                                line_state_layout.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].district != ""
                            ) {
                                pro_district.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].district
                                line_district_layout.visibility = View.VISIBLE
                            } else {
                                line_district_layout.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].city != ""
                            ) {
                                pro_city.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].city
                                line_city_layout.visibility = View.VISIBLE
                            } else {
                                line_city_layout.visibility = View.GONE
                            }

                            if (location_information_layout.visibility == View.GONE
                                && line_contry_layout.visibility == View.GONE && line_state_layout.visibility == View.GONE && line_district_layout.visibility == View.GONE && line_city_layout.visibility == View.GONE
                            ) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].eatingHabits != ""
                            ) {
                                pro_eating.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].eatingHabits
                                line_eating_habit.visibility = View.VISIBLE
                            } else {
                                line_eating_habit.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].hobby != ""
                            ) {
                                pro_hobby_interests.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].hobby
                                line_hobbies_interests.visibility = View.VISIBLE
                            } else {
                                line_hobbies_interests.visibility = View.GONE
                            }

                            // The lifestyle section hides only when both eating-habit and hobbies
                            // rows are hidden.
                            if (line_eating_habit.visibility == View.GONE
                                && line_hobbies_interests.visibility == View.GONE
                            ) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE
                            }

                            // employedInId "6" hides the work rows, but the checks below set the
                            // occupation, income and remarks rows, and then main_work_location,
                            // again from their own values. For example, employedInId "6" with
                            // occupation "X" hides the occupation row here and shows it again a
                            // few lines later.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].employedInId == "6"
                            ) {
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

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].qualification != ""
                            ) {
                                pro_education.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].qualification
                                line_education.visibility = View.VISIBLE
                            } else {
                                line_education.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].occupation != ""
                            ) {
                                pro_occupation.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].occupation
                                line_occupation.visibility = View.VISIBLE
                            } else {
                                line_occupation.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].employedIn != ""
                            ) {
                                pro_employed.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].employedIn
                                line_employed_professional.visibility = View.VISIBLE
                            } else {
                                line_employed_professional.visibility = View.GONE
                            }
                            // line_employed follows annualIncome, replacing the choice made from
                            // employedInId above.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].annualIncome != ""
                            ) {
                                pro_annual_income.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].annualIncome
                                line_employed.visibility = View.VISIBLE
                            } else {
                                line_employed.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].occupationRemark != ""
                            ) {
                                pro_occupation_remarks.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].occupationRemark
                                line_occupation_remarks.visibility = View.VISIBLE
                            } else {
                                line_occupation_remarks.visibility = View.GONE
                            }

                            // The professional section is hidden only when all five of its rows
                            // are hidden.
                            if (line_education.visibility == View.GONE
                                && line_occupation.visibility == View.GONE && line_employed_professional.visibility == View.GONE && line_employed.visibility == View.GONE && line_occupation_remarks.visibility == View.GONE
                            ) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE
                            }

                            // For the family rows an empty value hides the row, while a non-empty
                            // value only sets the text and leaves the row's visibility as it
                            // already was.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].familyStatus != ""
                            ) {
                                pro_family_status.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].familyStatus
                            } else {
                                line_family_status.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].familyType != ""
                            ) {
                                pro_family_type.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].familyType
                            } else {
                                line_family_type.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].familyValue != ""
                            ) {
                                pro_family_value.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].familyValue
                            } else {
                                line_family_value.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].fatherName != ""
                            ) {
                                pro_father_name.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].fatherName
                            } else {
                                line_father_name.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].fatherStatus != ""
                            ) {
                                pro_father_status.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].fatherStatus
                            } else {
                                line_father_status.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].motherName != ""
                            ) {
                                pro_mother_name.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].motherName
                            } else {
                                line_mother_name.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].motherStatus != ""
                            ) {
                                pro_mother_status.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].motherStatus
                            } else {
                                line_mother_status.visibility = View.GONE
                            }

                            // The family section hides only when all seven family rows are hidden.
                            if (line_family_status.visibility == View.GONE
                                && line_family_type.visibility == View.GONE && line_family_value.visibility == View.GONE && line_father_name.visibility == View.GONE && line_father_status.visibility == View.GONE && line_mother_name.visibility == View.GONE && line_mother_status.visibility == View.GONE
                            ) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE
                            }

                            // The four sibling counts are set with no check; TextView shows a null
                            // value as empty text, which the all-empty test below relies on.
                            pro_brother_married.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].marriedBrothers
                            pro_brother_unmarried.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].unmarriedBrothers
                            pro_sister_married.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].marriedSisters
                            pro_sister_unmarried.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].unmarriedSisters
                            pro_about.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].aboutus
                            pro_txt.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].viewtext

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].assetsnetworth != ""
                            ) {
                                asset_net_worth.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].assetsnetworth
                                line_asset_net_worth.visibility = View.VISIBLE
                            } else {
                                line_asset_net_worth.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].assetsInfo != ""
                            ) {
                                pro_assets.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].assetsInfo
                                line_asset_detail.visibility = View.VISIBLE
                            } else {
                                line_asset_detail.visibility = View.GONE
                            }

                            // The id-verified row shows only for isvaddress "1".
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].isvaddress.equals(
                                    "1"
                                )
                            ) {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].districtpreference != ""
                            ) {
                                pro_district_prefrence.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].districtpreference
                                line_district_pref_details.visibility = View.VISIBLE
                            } else {
                                line_district_pref_details.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].expectationsInfo != ""
                            ) {
                                pro_expect.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].expectationsInfo
                                line_expectation_details.visibility = View.VISIBLE
                            } else {
                                line_expectation_details.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].marraigeUrgency != ""
                            ) {
                                pro_marraige.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].marraigeUrgency
                                line_marraige.visibility = View.VISIBLE
                            } else {
                                line_marraige.visibility = View.GONE

                            }

                            // The other-information section hides only when the asset detail,
                            // marriage and net worth rows are all hidden.
                            if (line_asset_detail.visibility == View.GONE
                                && line_marraige.visibility == View.GONE && line_asset_net_worth.visibility == View.GONE
                            ) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].workCountry != ""
                            ) {
                                pro_work_country.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].workCountry
                                line_mainwork_country.visibility = View.VISIBLE
                            } else {
                                line_mainwork_country.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].workState != ""
                            ) {
                                pro_work_state.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].workState
                                line_mainwork_state.visibility = View.VISIBLE
                            } else {
                                line_mainwork_state.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].workCity != ""
                            ) {
                                pro_work_city.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].workCity
                                line_mainwork_city.visibility = View.VISIBLE
                            } else {
                                line_mainwork_city.visibility = View.GONE
                            }

                            // Recomputed from the three work rows, so this replaces the
                            // main_work_location visibility chosen from employedInId above.
                            if (line_mainwork_country.visibility == View.GONE
                                && line_mainwork_state.visibility == View.GONE && line_mainwork_city.visibility == View.GONE
                            ) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE
                            }

                            // Each sibling row hides when its own server value is exactly "".
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].marriedBrothers == "") {
                                bro_one.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].unmarriedBrothers == "") {
                                bro_two.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].marriedSisters == "") {
                                bro_three.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].unmarriedSisters == "") {
                                bro_four.visibility = View.GONE
                            }

                            // Compares the shown texts instead of the server values, so a null
                            // count also counts as empty here. When all four are empty, the
                            // sibling header hides as well.
                            if (pro_brother_married.text.toString() == ""
                                && pro_brother_unmarried.text.toString() == ""
                                && pro_sister_married.text.toString() == ""
                                && pro_sister_unmarried.text.toString() == ""
                            ) {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE
                                sibling.visibility = View.GONE
                            }



                            // isfavorite "1" fills the heart and tags it "1". The notes row shows
                            // only when fremark is also non-empty, which is the only place
                            // note_message gets its value.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].isfavorite
                                    .equals("1")
                            ) {
                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                fav.tag = "1"

                                if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].fremark != "") {
                                    note_message = (response.body() as List<Mat_Get_Fullview_Profile>)[0].fremark!!
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility = View.VISIBLE
                                } else {
                                    notes.visibility = View.GONE
                                    notes_view.visibility = View.GONE
                                }
                            } else {
                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.tag = "0"
                                notes.visibility = View.GONE
                                notes_view.visibility = View.GONE
                            }


                            // isrequest "1" fills the star and tags it "1"; any other value gives
                            // the empty star and tag "0".
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].isrequest.equals("1")) {

                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"

                            } else {

                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                            }

                            // Both images are reset before loading, so a reload with fewer entries
                            // does not keep the old pictures. With 2 or more entries, [0] goes to
                            // the front and [1] to the back and later entries are ignored; with 1
                            // entry only the front is set. For "f.jpg,b.jpg" the front loads f.jpg
                            // and the back loads b.jpg.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                                if (jathagam_List.size >= 2) {


                                    // When temmobile is non-empty, the local mat_jathagam_show
                                    // drawable replaces the remote horoscope images.
                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_back.setImageResource(R.drawable.mat_jathagam_show)
                                    }else{
                                        Picasso.get().load(jathagam_List[0]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_front)
                                        Picasso.get().load(jathagam_List[1]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_back)
                                    }

                                }
                                if (jathagam_List.size == 1) {
                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                    } else {
                                        Picasso.get().load(
                                            jathagam_List[0]
                                        ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(
                                            horo_front
                                        )
                                    }
                                }
                            }

                                            // The download control is hidden on every successful
                                            // load.
                                            horo_download.visibility = View.GONE

                            // Installed again on each successful load, replacing the earlier
                            // listener. It acts only when the mobile tag is "Show", which is set
                            // from a non-empty temmobile, and only when online.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString()== "Show"){
                                    if (Mat_Utils.isNetworkAvailable(requireContext()))
                                    delete_account()
                                    else
                                        Toasty.normal(requireContext() , R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                }
                            }


                            // Tapping either horoscope image only shows the undont toast;
                            // delete_account switches these views' clickability off and on around
                            // its request.
                            horo_front.setOnClickListener {
                                Toasty.normal(
                                    requireContext(),
                                    R.string.undont
                                ).show()
                            }
                            horo_back.setOnClickListener {
                                Toasty.normal(
                                    requireContext(),
                                    R.string.undont
                                ).show()
                            }

                            full_view.visibility = View.VISIBLE

                            // Any non-empty server message is shown as a long toast after the
                            // content appears.
                            if (((response.body() as List<Mat_Get_Fullview_Profile>)[0].msg != "")
                            ) {
                                Toasty.normal(
                                    requireContext(),
                                    "" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].msg, Toast.LENGTH_LONG
                                ).show()
                            }
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else if (response.body() != null &&
                            (response.body() as List<Mat_Get_Fullview_Profile>)[0].status == "payment"
                        ) {

                            // The payment reply puts its message into the no-data text and
                            // relabels retry to pay_now, with the profile content still hidden.
                            resend.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].msg
                            retry_txt.setText(R.string.pay_now)
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else if (response.body() != null &&
                            (response.body() as List<Mat_Get_Fullview_Profile>)[0].status == "failed"
                        ) {
                            // The failed reply hides the retry button, so the user cannot reload
                            // from this screen.
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.GONE
                            resend.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>?)?.get(0)?.msg
                        } else {
                            // A null body or any other status shows the no-data view with retry.
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE
                        }
                        // Runs after every branch above, so the loader is always hidden and the
                        // app bar shown once a reply arrives.
                        avLoadingIndicatorView.visibility = View.GONE
                        app_bar.visibility = View.VISIBLE
                    }

                    // A network or parsing failure shows the some_think message with its icon and
                    // retry; it returns early once the fragment has no activity.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        if (activity==null) return
                        avLoadingIndicatorView.visibility = View.GONE
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // The offline path never calls the server; it shows the offline message and icon with
            // retry.
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }
    }

    /**
     * When the stored "pay" value is "yes", it is cleared before reloading so the next resume does
     * not reload again.
     */
    override fun onResume() {
        if (sp.getString(requireContext(), "pay") == "yes") {
            sp.putString(requireContext(), "pay", "");
            first_load()
        }
        super.onResume()
    }

    /**
     * Each time the menu is made visible, a reload is posted to the current thread's looper with a
     * 1 ms delay, so it runs after this call returns rather than inside it. Looper.myLooper() must
     * return a looper for the !! to hold.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            Handler(Looper.myLooper()!!).postDelayed({ this@Mat_Dontshow_full_view_fragment.first_load() }, 1)
        }
    }

    /**
     * Sends a check_payment request for the profile at pos. The mobile, horoscope and email
     * controls stay non-clickable until a reply arrives, which stops repeated taps from sending
     * duplicate requests.
     */
    private fun delete_account() {

        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false
        val map = HashMap<String, String>()
        map["action"] = "check_payment"
        map["loadid"] = "" + Mat_Match_List_New.get_black_profiles.get(pos).id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")

        val api_interface = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        (api_interface.getPayment(16, Mat_Utils.getLang_code(), sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map) as Call<List<Mat_Get_Payment_Details>>)
                .enqueue(object : Callback<List<Mat_Get_Payment_Details>> {
                    // Returns at once when the fragment is no longer attached.
                    override fun onResponse(call: Call<List<Mat_Get_Payment_Details>>, response: Response<List<Mat_Get_Payment_Details>>) {
                        if (!isAdded) return
                        if (response.body() != null) {
                            if (response.body()!![0].status == "success") {
                                mobile_show.isClickable = true
                                horo_back.isClickable = true
                                horo_front.isClickable = true
                                email_show.isClickable = true

                                // On success an empty paylink reloads the profile and shows
                                // textmsg; a non-empty paylink goes to Mat_Utils.pay_dia_one
                                // instead.
                                if (response.body()!![0].paylink == "") {
                                    first_load()
                                    Toast.makeText(requireContext(), " " + response.body()!![0].textmsg, Toast.LENGTH_SHORT).show()
                                } else {
                                    Mat_Utils.pay_dia_one(requireContext(), response.body()!![0].paylink)
                                }
                            } else {
                                // Any status other than success turns the controls back on and
                                // shows the some_think toast.
                                mobile_show.isClickable = true
                                horo_back.isClickable = true
                                horo_front.isClickable = true
                                email_show.isClickable = true
                                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<List<Mat_Get_Payment_Details>>, t: Throwable) {

                        // requireContext() throws IllegalStateException once the fragment is
                        // detached; catching it turns the failure handler into a no-op in that
                        // case.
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
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()

                    }
                })

    }

    /**
     * Clears the menu before inflating so items from an earlier inflate are not added twice.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.fragment_menu_dont, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Both un-block item ids open the confirmation dialog when online. It returns true for every
     * item, so the selection counts as handled here and is not passed on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_un_block, R.id.action_un_block1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    block()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return true
    }

    /**
     * Confirmation dialog with yes and no buttons and the close icon hidden; outside touches do
     * not dismiss it.
     */
    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val message = dialog.findViewById(R.id.message) as TextView
        val buttonContinue = dialog.findViewById(R.id.buttonContinue) as TextView
        val buttonedit_one = dialog.findViewById(R.id.buttonedit_one) as TextView
        val icon_close = dialog.findViewById(R.id.close_icon) as ImageView
        (dialog.findViewById(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        icon_close.visibility = View.GONE
        buttonContinue.text = resources.getString(R.string.yes)
        buttonedit_one.text = resources.getString(R.string.no)
        message.text = resources.getString(R.string.un_dont_msg)

        buttonedit_one.setOnClickListener { dialog.dismiss() }
        // Yes dismisses the dialog, then calls Mat_Utils.fav_interest with the
        // "remove_dont_show_profile" action and "hideid" key. It passes the id of the profile at
        // pos, which the !! requires to be non-null, and a
        // Mat_Dontshow_full_view_fragment_BlockCallback wrapping this fragment.
        buttonContinue.setOnClickListener {
            dialog.dismiss()

            Mat_Utils.fav_interest(requireContext(), "remove_dont_show_profile", "hideid", Mat_Match_List_New.get_black_profiles.get(pos).id!!, "", Mat_Dontshow_full_view_fragment_BlockCallback(this))
        }
        dialog.show()
    }

    /**
     * Computes the match score for the profile shown. It reads the signed-in user's gender_id,
     * rasi_id and natchathiram_id from the local database and maps the two ids to the "tamil"
     * column of the rasi and star tables. It then finds rasi_star ids for both sides and sums the
     * digits of the matching porutham title. matching_lay is hidden whenever a step finds no data.
     */
    fun porutham_check(rasis: String, stars: String) {
        var rasi: String? = ""
        var star: String? = ""
        var gen: String? = ""
        // Both lookups take the user id from preferences; with no row, gen, rasi and star keep
        // their defaults, and the later steps then hide the match section.
        var a2: Cursor = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)

        if (a2.count != 0) {
            a2.moveToFirst()
            gen = a2.getString(a2.getColumnIndexOrThrow("gender_id"))
        }
        a2.close()

        a2 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)

        if (a2.count != 0) {
            a2.moveToFirst()

            rasi = a2.getString(a2.getColumnIndexOrThrow("rasi_id"))
            star = a2.getString(a2.getColumnIndexOrThrow("natchathiram_id"))
        }
        a2.close()

        var tamilrasi = ""
        var tamilstar = ""

        // From here on the name mydatabase means this local cursor, which hides the database field
        // of the same name for the rest of the method.
        var mydatabase: Cursor = db.getQry("SELECT * FROM rasi WHERE id = '$rasi' ")!!
        if (mydatabase.count != 0) {
            mydatabase.moveToFirst()
            tamilrasi = mydatabase.getString(mydatabase.getColumnIndexOrThrow("tamil"))!!
        }

        mydatabase = db.getQry("SELECT * FROM star WHERE id = '$star' ")!!
        if (mydatabase.count != 0) {
            mydatabase.moveToFirst()
            tamilstar = mydatabase.getString(mydatabase.getColumnIndexOrThrow("tamil"))!!
        }

        // Each of the four strings must have at least two characters after trimming; trim with it
        // <= ' ' also strips control characters, not just spaces.
        if (rasis.trim { it <= ' ' }.length > 1 && tamilrasi.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && tamilstar.trim { it <= ' ' }.length > 1) {
            matching_lay.visibility = View.VISIBLE

            // The profile's rasi and star text must contain " - ", since index 1 of the split is
            // used: "A - B" gives "B". Text without the separator throws
            // ArrayIndexOutOfBoundsException.
            val rasisis = rasis.split(" - ".toRegex()).toTypedArray()
            // Quotes are doubled so profile text cannot break out of the SQL string literal
            val spltrasi = rasisis[1].replace("'", "''")

            val starstars = stars.split(" - ".toRegex()).toTypedArray()
            val splitstar = starstars[1].replace("'", "''")

            var mydatabaseMATCH: Cursor? = null
            // When the stored gender_id is "1", the user's own pair becomes id2; when it is "2",
            // it becomes id1. Any other value leaves the cursor null, and the section is hidden
            // below.
            if (gen == "1") {
                mydatabaseMATCH = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$spltrasi' AND p.star = '$splitstar' AND p1.rasi = '$tamilrasi' AND p1.star = '$tamilstar'")
            } else if (gen == "2") {
                mydatabaseMATCH = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$tamilrasi' AND p.star = '$tamilstar' AND p1.rasi = '$spltrasi' AND p1.star = '$splitstar'")
            }

            if (mydatabaseMATCH != null) {
                if (mydatabaseMATCH.count != 0) {
                    mydatabaseMATCH.moveToFirst()
                    // Builds the porutham key by joining the two rasi_star ids with a dot, for
                    // example "12.34".
                    val s = mydatabaseMATCH.getString(mydatabaseMATCH.getColumnIndexOrThrow("id1")) + "." + mydatabaseMATCH.getString(mydatabaseMATCH.getColumnIndexOrThrow("id2"))

                    val mydatabase_match: Cursor = db.getQry("select  mark,title from porutham where nid = '$s'")!!
                    if (mydatabase_match.count != 0) {
                        mydatabase_match.moveToFirst()
                        val count = "" + mydatabase_match.getString(1)

                        // Sum of the digits stored in the title column
                        var countporu = 0
                        // Every title character must be a digit or toInt throws; a title of "1011"
                        // sums to 3 and shows "3/12".
                        for (i in 0 until count.length) {
                            countporu += count[i].toString().toInt()
                        }
                        pro_matching.text = "" + countporu + "/12"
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
}
