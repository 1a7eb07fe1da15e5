/*
 * Shows the full profile of one entry in Mat_Match_List_New.get_black_profiles, picked by the
 * "pos" argument, and lets the user unhide it from the options menu. onCreateView binds every view
 * through intialize_variyable and wires the collapsing toolbar. first_load fetches the profile and
 * runs from several places: setMenuVisibility, the retry card, onResume when the "pay" preference
 * flag is set, and a successful payment check with no pay link. On a "success" reply it fills each
 * row, hides rows whose value is empty, then hides every section whose rows all ended hidden.
 * porutham_check scores the viewed star pair against the user's own from the local tables, and
 * delete_account runs the payment check behind the mobile_show button.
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
import android.app.Dialog
import android.widget.Toast
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.database.Cursor
import android.database.DatabaseUtils
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details

// Full profile view of a blocked profile; newInstance builds the fragment with its position argument.
class Mat_Blocked_full_view_fragment : Fragment() {

    /**
     * Like every view field here, these are lateinit and must be assigned before their first read.
     */
    private lateinit var pro_annual_income : TextView
    private lateinit var pro_caste : TextView
    private lateinit var pro_religion : TextView
    private lateinit var pro_division : TextView
    private lateinit var pro_gothram : TextView
    private lateinit var pro_star : TextView
    private lateinit var pro_rasi : TextView
    private lateinit var pro_weight : TextView
    private lateinit var pro_eating : TextView
    private lateinit var pro_country : TextView
    private lateinit var pro_education : TextView
    private lateinit var pro_occupation : TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_city : TextView
    private lateinit var pro_subcaste : TextView
    private lateinit var pro_work_city : TextView
    private lateinit var pro_any_disability : TextView
    private lateinit var pro_height : TextView
    private lateinit var pro_sister_unmarried : TextView
    private lateinit var pro_brother_unmarried : TextView
    private lateinit var pro_gender : TextView
    private lateinit var pro_father_status : TextView
    private lateinit var pro_father_name : TextView
    private lateinit var pro_maritai_status : TextView
    private lateinit var pro_family_value : TextView
    private lateinit var pro_mother_status : TextView
    private lateinit var pro_sister_married : TextView
    private lateinit var pro_brother_married : TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_body_type : TextView
    private lateinit var pro_family_type : TextView
    private lateinit var pro_mother_name : TextView
    private lateinit var pro_occupation_remarks : TextView
    private lateinit var pro_work_state : TextView
    private lateinit var pro_work_country : TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_matching : TextView
    private lateinit var pro_state : TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_hobby_interests : TextView
    private lateinit var pro_mobile : TextView
    private lateinit var pro_district : TextView
    private lateinit var pro_date_of_birth : TextView
    private lateinit var pro_having_dosham : TextView
    private lateinit var pro_alter_mobile : TextView
    private lateinit var pro_profile_id : TextView
    private lateinit var pro_employed : TextView
    private lateinit var pro_family_status : TextView
    private lateinit var pro_complexsion : TextView
    private lateinit var pro_profile_date : TextView
    private lateinit var pro_dosham_remark : TextView
    private lateinit var pro_about : TextView
    private lateinit var pro_marraige : TextView
    private lateinit var mobile_show : TextView
    private lateinit var email_show : TextView
    private lateinit var matching_show : TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_mother_tounge : TextView
    private lateinit var pro_profile : TextView
    private lateinit var fav : TextView
    private lateinit var intrest : TextView
    private lateinit var sibling : TextView
    private lateinit var pro_dosham : TextView
    private lateinit var pro_txt : TextView
    private lateinit var retry_txt : TextView

    /**
     * Photo URLs split from verifiedPhoto on each load; cleared at the start of first_load so a
     * reload does not append to the previous profile's photos. Its first entry drives both the
     * header image and the full-screen viewer.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var line_horo_one: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var hju: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var main_horo: LinearLayout
    lateinit var retry: CardView
    lateinit var relay_premium: LinearLayout
    lateinit var horo_download: TextView

    /**
     * Horoscope image URLs split from jathakamProof; its size (0, 1, or 2 and more) decides how
     * many of horo_front and horo_back get loaded.
     */
    lateinit var jathagam_List: ArrayList<String>
    lateinit var no_data: LinearLayout
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var full_view: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var lay_hide: CardView
    lateinit var photo_req_btn: TextView
    lateinit var resend_img: ImageView
    lateinit var resend: TextView
    private lateinit var lock_img : TextView

    /**
     * Assigned from call_timing and call_timing_msg on each successful load with !!, so a null in
     * either field of the reply throws inside onResponse.
     */
    lateinit var call_time: String
    lateinit var call_time_message: String
    lateinit var notes_view: View

    lateinit var status: String
    lateinit var titile: TextView
    lateinit var next_pro: ImageView
    lateinit var previous_pro: ImageView
    private lateinit var txt_horo : TextView

    /**
     * Index into Mat_Match_List_New.get_black_profiles, read from the "pos" argument in onCreate;
     * every request and the collapsed title use it, so it must stay within that list's bounds.
     */
    var pos: Int = 0
    /**
     * Helper whose getQry reads the rasi, star, rasi_star and porutham lookup tables in
     * porutham_check, while mydatabase below supplies the user's own profile rows.
     */
    lateinit var db: Matching_DataBaseHelper

    lateinit var sp: Mat_SharedPreference

    /**
     * The "matrimony" database opened in onCreateView; porutham_check reads the user's gender from
     * its profile table and the rasi and star ids from its profile_two table.
     */
    lateinit var mydatabase: SQLiteDatabase
    lateinit var last_login: TextView
    /**
     * Last login text from the reply; the toolbar listener checks isInitialized because the app
     * bar can collapse before the first successful load assigns it.
     */
    lateinit var last_log: String
    private lateinit var main_name : TextView
    lateinit var profile_image: ImageView
    lateinit var avLoadingIndicatorView: LottieAnimationView
    lateinit var toolbar: Toolbar
    lateinit var app_bar: AppBarLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    /**
     * Favourite remark shown by the notes dialog; assigned only when the profile is a favourite
     * with a non-empty remark, which is also the only case in which notes becomes visible.
     */
    lateinit var note_message: String
    /**
     * The four sibling rows, in order for married brothers, unmarried brothers, married sisters
     * and unmarried sisters; each is hidden when its count from the reply is empty.
     */
    lateinit var bro_one: LinearLayout
    lateinit var bro_two: LinearLayout
    lateinit var bro_three: LinearLayout
    lateinit var bro_four: LinearLayout

    private lateinit var pro_name: TextView
    private lateinit var available_count: TextView
    lateinit var line_profile_for: LinearLayout
    lateinit var line_last_call: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var asset_net_worth: TextView

    lateinit var sec_one: LinearLayout


    /**
     * Callers build the fragment here rather than with the constructor, because onCreate reads the
     * argument bundle through requireArguments, which throws when no bundle was set.
     */
    companion object {
        /**
         * Stores pos under "pos" in a fresh Bundle; newInstance(3) gives a fragment that shows
         * get_black_profiles[3] once loaded.
         */
        fun newInstance(pos: Int): Mat_Blocked_full_view_fragment {
            val fragment = Mat_Blocked_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflates mat_other_profile, sets up the toolbar and header listeners, and returns the view
     * with the content and app bar hidden; no data is loaded here, first_load fills it later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        // Applies the saved locale before any string is read, so texts resolved later in this
        // fragment use it.
        Mat_Utils.local_lang(requireContext())
        // MODE_PRIVATE opens or creates the app's own "matrimony" database file, the same store
        // porutham_check queries.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        // With the collapsing layout's own title off, the header text is drawn only through the
        // titile view set in the offset listener below.
        collapsingToolbarLayout.setTitleEnabled(false)

        toolbar.setTitle("")

        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)

        // The host must be an AppCompatActivity for this cast, and setSupportActionBar on the line
        // above must have produced an action bar, or the !! below throws.
        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        // The block menu is inflated straight onto the toolbar here, and again through
        // onCreateOptionsMenu, since setHasOptionsMenu is set in onCreate.
        toolbar.inflateMenu(R.menu.fragment_menu_block)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // Up navigation ends the whole host activity rather than popping this fragment.
        toolbar.setNavigationOnClickListener { v: View? -> requireActivity().finish() }

        // One preference accessor serves the whole fragment: user_id, v_code, what_lang,
        // Fragmentid and the pay flag are all read through it.
        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        val action_call_lay: LinearLayout = view.findViewById(R.id.action_call_lay)
        horo_download = view.findViewById(R.id.horo_download)

        // Both start hidden; nothing in the rest of this fragment makes the call action row
        // visible again.
        photo_req_btn.setVisibility(View.GONE)
        action_call_lay.setVisibility(View.GONE)

        // Must run before the listeners below, which use app_bar, titile, last_login and
        // full_view_image, all assigned inside intialize_variyable.
        intialize_variyable(view)

        // verticalOffset runs from 0 when expanded to minus totalScrollRange when fully collapsed;
        // with a range of 400, an offset of -400 gives 400 - 400 = 0 and shows the collapsed
        // title, while -399 clears it.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                // Collapsed state: solid toolbar colour plus the name of the list entry at pos as
                // the title.
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
                titile.text = Mat_Match_List_New.get_black_profiles[pos].viewName
                // Returns only from the lambda, after the title is already set; the login line
                // stays empty until first_load has stored a non-empty last_log.
                if (!::last_log.isInitialized || last_log.length == 0) return@OnOffsetChangedListener
                last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
            } else {
                // Expanded or partly scrolled: clears both texts and restores the drawable
                // background so the header image shows through.
                toolbar.title = ""
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })

        // Opens the full-screen viewer only for a real photo: a non-empty list whose first URL is
        // none of the avatar or protected placeholder images. Taps arrive only while
        // full_view_image is clickable, and first_load changes that flag on each load.
        full_view_image.setOnClickListener { view1: View? ->
            if (img_List.size != 0 && !img_List.get(0).contains("avatar-1.png") && !img_List.get(0).contains(
                    "avatar-2.png"
                ) && !img_List.get(0).contains("protected.png")
            ) {
                // The network check happens at tap time; offline shows the internet toast and
                // starts nothing.
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val intent = Intent(requireContext(), Mat_Image_show::class.java)
                    // The extras carry the list's toString text, for two URLs "[a.jpg, b.jpg]",
                    // the name currently shown, and 0 as the starting index.
                    intent.putExtra("img", "" + img_List)
                    intent.putExtra("name", "" + pro_name.text)
                    intent.putExtra("pos", 0)
                    startActivity(intent)
                } else {
                    Toasty.normal(
                        requireContext(), R.string.internet_toast
                    ).show()
                }
            }
        }


        return view

    }

    /**
     * Runs before onCreateView, so pos is set before any view or listener reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the fragment take part in the options menu, which is what brings
        // onCreateOptionsMenu and onOptionsItemSelected into play.
        setHasOptionsMenu(true)
        getArguments()
        // getInt returns 0 when the key is missing, but requireArguments throws when no bundle was
        // set, so the fragment has to come from newInstance.
        pos = requireArguments().getInt("pos")
    }

    /**
     * Binds every view field from the inflated layout, sets their starting visibility, creates
     * both URL lists and attaches the notes, retry and matching listeners. Every lateinit view
     * field must be bound here before first_load touches it.
     */
    private fun intialize_variyable(v: View) {
        line_asset_net_worth = v.findViewById(R.id.line_asset_net_worth)
        asset_net_worth = v.findViewById(R.id.pro_assets_net_worth)
        line_id_verify = v.findViewById(R.id.line_id_verify)
        line_district_pref_details = v.findViewById(R.id.line_district_pref_details)
        pro_district_prefrence = v.findViewById(R.id.pro_district_prefrence)
        pro_marraige = v.findViewById(R.id.pro_marraige)
        line_marraige = v.findViewById(R.id.line_expectation_marraige)
        resend_img = v.findViewById(R.id.resend_img)
        resend = v.findViewById(R.id.resend)
        line_occupation_remarks = v.findViewById(R.id.line_occupation_remarks)
        line_alternative = v.findViewById(R.id.line_alternative)
        pro_alter_mobile = v.findViewById(R.id.pro_alter_mobile)
        pro_occupation_remarks = v.findViewById(R.id.pro_ocupation_remarks)
        line_bot_intrest = v.findViewById(R.id.line_bot_intrest)
        // Hidden here and never shown again in this fragment, like hju, line_last_call, sec_one
        // and lay_hide below.
        line_bot_intrest.visibility = View.GONE
        line_devision = v.findViewById(R.id.line_devision)
        line_sub_caste = v.findViewById(R.id.line_sub_caste)
        line_gothram = v.findViewById(R.id.line_gothram)
        line_horo_one = v.findViewById(R.id.line_horo_one)
        pro_profile_date = v.findViewById(R.id.pro_profile_date)
        pro_division = v.findViewById(R.id.pro_division)
        txt_horo = v.findViewById(R.id.txt_horo)
        available_count = v.findViewById(R.id.available_count)
        lock_img = v.findViewById(R.id.lock_img)
        hju = v.findViewById(R.id.hju)
        hju.visibility = View.GONE
        retry = v.findViewById(R.id.retry)
        main_horo = v.findViewById(R.id.main_horoscope)
        horo_front = v.findViewById(R.id.img_horoscope_front)
        horo_back = v.findViewById(R.id.img_horoscope_back)
        main_horo.visibility = View.GONE
        titile = v.findViewById(R.id.tool_titil)
        last_login = v.findViewById(R.id.last_login)
        app_bar = v.findViewById(R.id.app_bar)
        full_view = v.findViewById(R.id.full_view)
        avLoadingIndicatorView = v.findViewById(R.id.avi)
        no_data = v.findViewById(R.id.no_data_found)
        // Content and app bar stay hidden until a reply arrives; first_load shows them again on
        // each outcome except the failure callback, which leaves the app bar hidden.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        // Online leaves the loading animation running for first_load; offline swaps it straight
        // for the no-data panel with the retry card.
        if (Mat_Utils.isNetworkAvailable(requireContext())){
            no_data.visibility = View.GONE
        }else{
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
        }
        matching_lay = v.findViewById(R.id.matching_lay)
        matching_show = v.findViewById(R.id.matching_show)
        pro_matching = v.findViewById(R.id.pro_matching)
        retry_txt = v.findViewById(R.id.retry_txt)
        line_child_details = v.findViewById(R.id.line_child_details)
        line_is_child = v.findViewById(R.id.line_is_child)
        pro_is_child = v.findViewById(R.id.pro_is_child)
        pro_child_details = v.findViewById(R.id.pro_child_details)
        pro_assets = v.findViewById(R.id.pro_assets)
        pro_expect = v.findViewById(R.id.pro_expect)
        full_dosham = v.findViewById(R.id.full_dosham)
        line_employed = v.findViewById(R.id.line_employed)
        line_occupation = v.findViewById(R.id.line_occupation)
        main_work_location = v.findViewById(R.id.main_work_location)
        sibling = v.findViewById(R.id.sibling)
        bro_one = v.findViewById(R.id.one_bro)
        bro_two = v.findViewById(R.id.two_bro)
        bro_three = v.findViewById(R.id.three_bro)
        bro_four = v.findViewById(R.id.four_bro)
        email_show = v.findViewById(R.id.email_show)
        mobile_show = v.findViewById(R.id.mobile_show)
        profile_image = v.findViewById(R.id.pro_img_1)
        next_pro = v.findViewById(R.id.next_pro)
        previous_pro = v.findViewById(R.id.previous_pro)
        main_name = v.findViewById(R.id.main_name)
        pro_txt = v.findViewById(R.id.pro_txt)
        pro_profile = v.findViewById(R.id.pro_profile)
        pro_profile_id = v.findViewById(R.id.pro_profile_id)
        pro_name = v.findViewById(R.id.pro_name)
        pro_gender = v.findViewById(R.id.pro_gender)
        pro_date_of_birth = v.findViewById(R.id.pro_date_of_birth)
        pro_mobile = v.findViewById(R.id.pro_mobile)
        pro_maritai_status = v.findViewById(R.id.pro_marital_status)
        pro_mother_tounge = v.findViewById(R.id.pro_mother)
        pro_religion = v.findViewById(R.id.pro_religion)
        pro_caste = v.findViewById(R.id.pro_caste)
        pro_subcaste = v.findViewById(R.id.pro_sub_caste)
        pro_gothram = v.findViewById(R.id.pro_gothram)
        pro_height = v.findViewById(R.id.pro_height)
        pro_weight = v.findViewById(R.id.pro_weight)
        pro_body_type = v.findViewById(R.id.pro_body_type)
        pro_complexsion = v.findViewById(R.id.pro_complexion)
        pro_any_disability = v.findViewById(R.id.pro_any_disability)
        pro_rasi = v.findViewById(R.id.pro_rasi)
        pro_star = v.findViewById(R.id.pro_star_natchathiram)
        pro_having_dosham = v.findViewById(R.id.pro_havin_dosham)
        pro_dosham = v.findViewById(R.id.pro_dosham)
        pro_dosham_remark = v.findViewById(R.id.pro_dosham_remark)
        pro_country = v.findViewById(R.id.pro_country)
        pro_state = v.findViewById(R.id.pro_state)
        pro_district = v.findViewById(R.id.pro_district)
        pro_city = v.findViewById(R.id.pro_city)
        pro_eating = v.findViewById(R.id.pro_eating)
        pro_education = v.findViewById(R.id.pro_education)
        pro_occupation = v.findViewById(R.id.pro_ocupation)
        pro_employed = v.findViewById(R.id.pro_employed)
        pro_annual_income = v.findViewById(R.id.pro_annual_income)
        pro_family_status = v.findViewById(R.id.pro_family_status)
        pro_family_type = v.findViewById(R.id.pro_family_type)
        pro_family_value = v.findViewById(R.id.pro_family_value)
        pro_father_name = v.findViewById(R.id.pro_father_name)
        pro_father_status = v.findViewById(R.id.pro_father_status)
        pro_mother_name = v.findViewById(R.id.pro_mother_name)
        pro_mother_status = v.findViewById(R.id.pro_mother_status)
        pro_brother_married = v.findViewById(R.id.pro_broter_married)
        pro_brother_unmarried = v.findViewById(R.id.pro_brother_unmarried)
        pro_sister_married = v.findViewById(R.id.pro_sister_married)
        pro_sister_unmarried = v.findViewById(R.id.pro_sister_unmarried)
        pro_about = v.findViewById(R.id.pro_about)
        pro_hobby_interests = v.findViewById(R.id.pro_hobby_interest)
        pro_work_country = v.findViewById(R.id.pro_work_country)
        pro_work_state = v.findViewById(R.id.pro_work_state)
        pro_work_city = v.findViewById(R.id.pro_work_city)
        full_view_image = v.findViewById(R.id.full_view_image)
        relay_premium = v.findViewById(R.id.relay_premium)
        line_profile_for = v.findViewById(R.id.line_profile_for)
        // Lists are created here once and only cleared afterwards, so first_load can clear them
        // safely on every call.
        img_List = ArrayList()
        jathagam_List = ArrayList()
        fav = v.findViewById(R.id.fav)
        intrest = v.findViewById(R.id.intrest)
        notes = v.findViewById(R.id.notes)
        // Both contact buttons start hidden, and first_load never makes them visible again.
        email_show.visibility = View.GONE
        mobile_show.visibility = View.GONE
        notes_view = v.findViewById(R.id.notes_view)
        basic_information_layout = v.findViewById(R.id.basic_information_layout)
        line_height = v.findViewById(R.id.line_height)
        line_wight = v.findViewById(R.id.line_wight)
        line_body_type = v.findViewById(R.id.line_body_type)
        line_cmplexion = v.findViewById(R.id.line_cmplexion)
        line_any_disability = v.findViewById(R.id.line_any_disability)
        horoscope_information_layout = v.findViewById(R.id.horoscope_information_layout)
        line_zodiac = v.findViewById(R.id.line_zodiac)
        line_star = v.findViewById(R.id.line_star)
        line_having_dosam = v.findViewById(R.id.line_having_dosam)
        location_information_layout = v.findViewById(R.id.location_information_layout)
        line_contry_layout = v.findViewById(R.id.line_contry_layout)
        line_state_layout = v.findViewById(R.id.line_state_layout)
        line_district_layout = v.findViewById(R.id.line_district_layout)
        line_city_layout = v.findViewById(R.id.line_city_layout)
        line_lifestyle_information = v.findViewById(R.id.line_lifestyle_information)
        line_eating_habit = v.findViewById(R.id.line_eating_habit)
        line_hobbies_interests = v.findViewById(R.id.line_hobbies_interests)
        line_professional_information = v.findViewById(R.id.line_professional_information)
        line_education = v.findViewById(R.id.line_education)
        line_employed_professional = v.findViewById(R.id.line_employed_professional)
        line_mainwork_country = v.findViewById(R.id.line_mainwork_country)
        line_mainwork_state = v.findViewById(R.id.line_mainwork_state)
        line_mainwork_city = v.findViewById(R.id.line_mainwork_city)
        line_family_information = v.findViewById(R.id.line_family_information)
        line_family_status = v.findViewById(R.id.line_family_status)
        line_family_type = v.findViewById(R.id.line_family_type)
        line_family_value = v.findViewById(R.id.line_family_value)
        line_father_name = v.findViewById(R.id.line_father_name)
        line_father_status = v.findViewById(R.id.line_father_status)
        line_mother_name = v.findViewById(R.id.line_mother_name)
        line_mother_status = v.findViewById(R.id.line_mother_status)
        line_other_information = v.findViewById(R.id.line_other_information)
        line_asset_detail = v.findViewById(R.id.line_asset_detail)
        line_expectation_details = v.findViewById(R.id.line_expectation_details)
        line_last_call = v.findViewById(R.id.line_last_call)
        line_last_call.visibility = View.GONE
        sec_one = v.findViewById(R.id.sec_one)
        sec_one.visibility = View.GONE
        lay_hide = v.findViewById(R.id.lay_hide)
        lay_hide.visibility = View.GONE
        // Each tap builds a new mat_in_active dialog with its close card hidden; the only way out
        // is the button, since touches outside do not cancel it.
        notes.setOnClickListener {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.mat_in_active)
            dialog.setCanceledOnTouchOutside(false)
            val txt_note = dialog.findViewById<TextView>(R.id.message)
            val txt_cls = dialog.findViewById<TextView>(R.id.buttonedit_one)
            val txt_tit = dialog.findViewById<TextView>(R.id.note_title)
            val cls_lay = dialog.findViewById<CardView>(R.id.card_close)
            cls_lay.visibility = View.GONE
            txt_tit.setText(R.string.notes)
            txt_cls.setOnClickListener { dialog.dismiss() }
            // Reads the lateinit note_message; safe only because notes is made visible solely
            // after first_load has assigned it.
            txt_note.text = note_message
            dialog.show()
        }
        // The same retry card serves the offline, failed and payment states; online it reloads,
        // offline it only shows a toast.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())){
                first_load()
            }else{
                Toasty.normal(requireContext(),R.string.internet_toast,Toast.LENGTH_SHORT).show()
            }
        }

        // Opens the porutham screen matching the selected language
        matching_show.setOnClickListener {
            // An empty "what_lang" opens the default porutham screen and "Telugu" opens the Telugu
            // one; any other value does nothing. Both receive the name, rasi and star texts
            // currently on screen.
            if (sp.getString(requireContext(),"what_lang")==""){
                val poru = Intent(requireContext(), Mat_Porutham_view::class.java)
                poru.putExtra("name_str", ""+pro_name.text)
                poru.putExtra("rasi_str", ""+pro_rasi.text)
                poru.putExtra("star_str", ""+pro_star.text)
                startActivity(poru)
            }else if (sp.getString(requireContext(),"what_lang") == "Telugu"){
                val poru = Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                poru.putExtra("name_str", ""+pro_name.text)
                poru.putExtra("rasi_str", ""+pro_rasi.text)
                poru.putExtra("star_str", ""+pro_star.text)
                startActivity(poru)
            }
        }
    }

    // Loads the full profile of the selected blocked member and fills the screen from the reply.
    fun first_load() {
        // Offline skips the request and goes to the no-internet branch at the end.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE
            // Emptied before each request so photos and horoscope images from a previous load are
            // not kept or duplicated.
            img_List.clear()
            jathagam_List.clear()
            // getServerInstance()!! requires the shared Retrofit instance to exist, and create
            // builds the Get_Details_Api proxy for this one call.
            val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            val map = HashMap<String, String>()
            // "loadid" is the blocked profile's id taken from the list at pos, and "is_blocked" =
            // "1" asks for the blocked view of that profile.
            map["action"] = "GetFullView_v1"
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")
            map["loadid"] = "" + Mat_Match_List_New.get_black_profiles[pos].id
            map["is_blocked"] = "1"
            // The first four arguments are the same set delete_account sends: the number 16, the
            // language code, the saved v_code and a value read from the app's metadata.
            api.get_Fullview_Profiles(
                16,
                Mat_Utils.getLang_code(),
                sp.getString(requireContext(), "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                map
            )
                .enqueue(object : Callback<List<Mat_Get_Fullview_Profile>> {
                    // Every branch reads body()!![0], so the reply list must hold at least one
                    // element; status "success", "payment" and "failed" choose the three screens
                    // below.
                    override fun onResponse(call: Call<List<Mat_Get_Fullview_Profile>>, response: Response<List<Mat_Get_Fullview_Profile>>) {
                        // requireContext throws once the fragment has been detached, so a late
                        // reply returns here instead of touching views that are no longer
                        // attached.
                        try {
                            requireContext()
                        } catch (e: Exception) {
                            return
                        }

                        // Success branch: fills every view from the first element, then shows
                        // full_view and the app bar as its last steps, so the screen appears fully
                        // filled at once.
                        if (response.body() != null&& response.body()!![0].status=="success") {
                            // The !! makes a null lastLoginTime throw here, before any view has
                            // been filled.
                            last_log = response.body()!![0].lastLoginTime!!

                            pro_profile_date.text =response.body()!![0].verify_date
                            call_time = response.body()!![0].call_timing!!
                            call_time_message = response.body()!![0].call_timing_msg!!
                            main_name.text = response.body()!![0].name
                            pro_name.text = response.body()!![0].name
                            pro_profile.text = response.body()!![0].profileFor
                            // gid "1" gives "NMM" plus the id and hides the profile-for row; "2"
                            // gives "NMF" plus the id and shows it. For id 123 and gid "1" the
                            // text is "NMM123". Any other gid leaves the previous text.
                            if (response.body()!![0].gid == "1") {
                                pro_profile_id.text = "NMM" + response.body()!![0].id
                                line_profile_for.visibility = View.GONE
                            } else if (response.body()!![0].gid == "2") {
                                pro_profile_id.text = "NMF" + response.body()!![0].id
                                line_profile_for.visibility = View.VISIBLE
                            }


                            pro_gender.text = response.body()!![0].gender
                            pro_date_of_birth.text = response.body()!![0].dob
                            // The tag keeps the loaded id on the button as text; it is written
                            // again further down with the same value.
                            photo_req_btn.tag = "" + response.body()!![0].id
                            // The photo request texts set in this block are provisional: later
                            // steps rewrite the same button, and at the end of the photo logic it
                            // is hidden in every case.
                            if (activity != null && isAdded) {

                                // With "Fragmentid" equal to "13", user_photo_request picks the
                                // text, and any value other than "1", "2" or "3" hides the button;
                                // otherwise photoShow and is_photo_request decide.
                                if (sp.getString(requireContext(), "Fragmentid") == "13") {

                                    when (response.body()!![0].user_photo_request) {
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


                                    // photoShow "0" hides the button and any other value shows it;
                                    // is_photo_request "2" then hides it again, and an unmatched
                                    // value leaves the text unchanged.
                                    if (response.body()!![0].photoShow == "0") {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        photo_req_btn.visibility = View.VISIBLE
                                    }



                                    when (response.body()!![0].is_photo_request) {
                                        "1" -> {
                                            photo_req_btn.text = "Photo request pending"

                                        }
                                        "2" -> {

                                            photo_req_btn.visibility = View.GONE


                                        }
                                        "3" -> {
                                            photo_req_btn.text = "Photo request canceled"
                                        }
                                    }
                                }
                            }


                            // The alternate number row appears only for a non-empty mobile2.
                            if (response.body()!![0].mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text = response.body()!![0].mobile2
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile takes the place of mobile1 and tags the field
                            // "Show"; the mobile_show listener reads that tag to decide whether to
                            // run the payment check.
                            if (response.body()!![0].temmobile != "") {
                                pro_mobile.tag ="Show"
                                pro_mobile.text = response.body()!![0].temmobile
                            } else {
                                pro_mobile.tag = ""
                                pro_mobile.text = response.body()!![0].mobile1
                                mobile_show.visibility =View.GONE
                            }

                            pro_maritai_status.text = response.body()!![0].maritalStatus
                            // marital_status_id "1" hides both child rows; any other id shows the
                            // is-child row and shows child details only when that text is exactly
                            // "Yes", so "yes" keeps them hidden.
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
                            // verifiedPhoto is split on commas, "a.jpg,b.jpg" giving two URLs; an
                            // empty value still yields one empty entry, so img_List never stays
                            // empty after this line, and a null value throws on !!.
                            img_List.addAll(response.body()!![0].verifiedPhoto!!.split(
                                ",".toRegex()).toTypedArray())
                            // Guarded because splitting an empty string would leave one empty
                            // entry; the guard keeps the list empty so the horoscope block hides
                            // main_horo.
                            if (response.body()!![0].jathakamProof != "") {
                                jathagam_List.addAll(response.body()!![0].jathakamProof!!.split(
                                    ",".toRegex()).toTypedArray())
                            }
                            // An empty available_count hides the counter; any other value is shown
                            // as it comes.
                            if (response.body()!![0].available_count == "") {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text = response.body()!![0].available_count
                            }

                            // Repeats the photoShow visibility choice made above for both
                            // Fragmentid paths.
                            if (response.body()!![0].photoShow == "0") {
                                photo_req_btn.visibility = View.GONE
                            } else {
                                photo_req_btn.visibility =View.VISIBLE
                            }



                            photo_req_btn.tag="" + response.body()!![0].id

                            // The first matching case wins. Pending (1) and canceled (3) requests
                            // show the blurred_photo URL with a 70-radius blur and disable the
                            // viewer; approved (2) loads it without blur and enables the viewer;
                            // an empty blurred_photo loads the first verified photo; photoShow "0"
                            // loads blurred_photo plainly.
                            if(response.body()!![0].is_photo_request=="1"&&response.body()!![0].photoShow=="1"){
                                photo_req_btn.text="Photo requested - pending"
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                photo_req_btn.visibility = View.VISIBLE
                                lock_img.visibility =View.GONE
                                full_view_image.isClickable = false
                            }
                            else if(response.body()!![0].is_photo_request=="3"&&response.body()!![0].photoShow=="1"){
                                photo_req_btn.text="Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                lock_img.visibility =View.GONE
                                full_view_image.isClickable = false
                            }

                            else if(response.body()!![0].is_photo_request=="3"&&response.body()!![0].photoShow=="0"){
                                photo_req_btn.text="Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                lock_img.visibility =View.GONE
                                full_view_image.isClickable = false
                            }
                            else if(response.body()!![0].is_photo_request=="2"&&response.body()!![0].photoShow=="1"){
                                photo_req_btn.text="Photo request - approved"

                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility =View.GONE
                                full_view_image.isClickable = true
                            }
                            else if(response.body()!![0].is_photo_request=="2"&&response.body()!![0].photoShow=="0"){
                                photo_req_btn.text="Photo request - approved"

                                photo_req_btn.visibility =View.VISIBLE
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility =View.GONE
                                full_view_image.isClickable = true
                            }
                            else if(response.body()!![0].blurred_photo==""){


                                // Loads img_List[0], which always exists after the split above,
                                // and offers "Request to Photo" unless a request is already
                                // pending.
                                Picasso.get().load(img_List[0]).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility =View.GONE
                                full_view_image.isClickable = true
                                photo_req_btn.visibility =View.VISIBLE
                                if(response.body()!![0].is_photo_request=="1") {
                                    photo_req_btn.text = "Photo requested - pending"
                                }
                                else{
                                    photo_req_btn.text="Request to Photo"
                                }



                            }
                            else if(response.body()!![0].photoShow=="0"){

                                // This case loads blurred_photo without the blur transformation
                                // and leaves the viewer enabled.
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility =View.GONE
                                full_view_image.isClickable = true
                            }
                            else {
                                // requireActivity throws when detached, so the blurred load is
                                // skipped unless the fragment is still attached.
                                if (activity != null && isAdded) {
                                    Picasso.get().load(response.body()!![0].blurred_photo).placeholder(
                                        R.drawable.mat_ic_brinoria_matrimony_loading)
                                        .transform(BlurTransformation(requireActivity(), 70, 1))
                                        .into(profile_image)
                                }

                                lock_img.visibility =View.GONE

                                full_view_image.isClickable = false
                            }


                            // Whatever the branches above chose, every successful load ends with
                            // the request button hidden and the header image not accepting taps.
                            photo_req_btn.visibility =View.GONE
                            full_view_image.isClickable = false



                            // isPremium "1" shows the premium strip; any other value hides it.
                            if (response.body()!![0].isPremium == "1") {
                                relay_premium.visibility =View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }

                            // religion "1" shows the sub caste, gothram and horoscope rows; any
                            // other value hides them and main_horo, and "18" alone shows the
                            // division row.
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
                            // These two rows are set again from their own values, so for religion
                            // "1" an empty sub caste or gothram still ends hidden.
                            if (response.body()!![0].subCaste != "") {
                                pro_subcaste.text = response.body()!![0].subCaste
                                line_sub_caste.visibility =View.VISIBLE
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
                                line_height.visibility =View.VISIBLE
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
                                line_body_type.visibility =View.VISIBLE
                            } else {
                                line_body_type.visibility = View.GONE
                            }
                            if (response.body()!![0].complexion != "") {
                                pro_complexsion.text = response.body()!![0].complexion
                                line_cmplexion.visibility =View.VISIBLE
                            } else {
                                line_cmplexion.visibility = View.GONE
                            }
                            if (response.body()!![0].disability != "") {
                                pro_any_disability.text = response.body()!![0].disability
                                line_any_disability.visibility = View.VISIBLE
                            } else {
                                line_any_disability.visibility =View.GONE
                            }
                            // The basic section disappears only when all six rows it checks are
                            // hidden; line_sub_caste is not part of the test.
                            if (line_gothram.visibility == View.GONE &&
                                line_height.visibility == View.GONE &&
                                line_wight.visibility ==View.GONE &&
                                line_body_type.visibility == View.GONE &&
                                line_cmplexion.visibility ==View.GONE &&
                                line_any_disability.visibility == View.GONE) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE
                            }
                            // Zodiac, star and dosham rows each show only for a non-empty value,
                            // and the porutham call below reads the same rasi and star fields.
                            if (response.body()!![0].rasi != "") {
                                pro_rasi.text = response.body()!![0].rasi
                                line_zodiac.visibility = View.VISIBLE
                            } else {
                                line_zodiac.visibility =View.GONE
                            }
                            if (response.body()!![0].star != "") {
                                pro_star.text = response.body()!![0].star
                                line_star.visibility = View.VISIBLE
                            } else {
                                line_star.visibility =View.GONE
                            }
                            if (response.body()!![0].havingDosham != "") {
                                pro_having_dosham.text = response.body()!![0].havingDosham
                                line_having_dosam.visibility = View.VISIBLE
                            } else {
                                line_having_dosam.visibility =View.GONE
                            }

                            // Only religion "1" runs the match; the !! needs non-null rasi and
                            // star there, and porutham_check sets matching_lay, which the
                            // horoscope section test below reads.
                            if (response.body()!![0].religion == "1") {
                                porutham_check(response.body()!![0].rasi!!, response.body()!![0].star!!)
                            }

                            // havingDoshamId "2" alone opens the dosham detail block with its type
                            // and remark; every other id hides it.
                            if (response.body()!![0].havingDoshamId == "2") {
                                full_dosham.visibility =View.VISIBLE
                                pro_dosham.text = response.body()!![0].dosham
                                pro_dosham_remark.text = response.body()!![0].dosham_remark
                            } else {
                                full_dosham.visibility =View.GONE
                            }
                            // This test reads matching_lay, which porutham_check may have
                            // changed above, so the matching call has to stay before this check.
                            if (line_zodiac.visibility == View.GONE &&
                                line_star.visibility ==View.GONE &&
                                line_having_dosam.visibility == View.GONE &&
                                full_dosham.visibility ==View.GONE &&
                                matching_lay.visibility ==View.GONE
                            ) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE
                            }

                            // Each location row shows only when its field is non-empty; the
                            // section test that follows uses these row states.
                            if (response.body()!![0].country != "") {
                                pro_country.text = response.body()!![0].country
                                line_contry_layout.visibility =View.VISIBLE
                            } else {
                                line_contry_layout.visibility =View.GONE
                            }
                            if (response.body()!![0].state != "") {
                                pro_state.text = response.body()!![0].state
                                line_state_layout.visibility =View.VISIBLE
                            } else {
                                line_state_layout.visibility =View.GONE
                            }
                            if (response.body()!![0].district != "") {
                                pro_district.text = response.body()!![0].district
                                line_district_layout.visibility =View.VISIBLE
                            } else {
                                line_district_layout.visibility =View.GONE
                            }
                            if (response.body()!![0].city != "") {
                                pro_city.text = response.body()!![0].city
                                line_city_layout.visibility =View.VISIBLE
                            } else {
                                line_city_layout.visibility =View.GONE
                            }
                            if (location_information_layout.visibility ==View.GONE &&
                                line_contry_layout.visibility == View.GONE &&
                                line_state_layout.visibility ==View.GONE &&
                                line_district_layout.visibility ==View.GONE &&
                                line_city_layout.visibility == View.GONE) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE
                            }

                            // The lifestyle section is hidden only when both the eating habit and
                            // the hobbies rows are hidden.
                            if (response.body()!![0].eatingHabits != "") {
                                pro_eating.text = response.body()!![0].eatingHabits
                                line_eating_habit.visibility =View.VISIBLE
                            } else {
                                line_eating_habit.visibility = View.GONE
                            }
                            if (response.body()!![0].hobby != "") {
                                pro_hobby_interests.text = response.body()!![0].hobby
                                line_hobbies_interests.visibility =View.VISIBLE
                            } else {
                                line_hobbies_interests.visibility = View.GONE
                            }
                            if (line_eating_habit.visibility ==View.GONE &&
                                line_hobbies_interests.visibility ==View.GONE) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility =View.VISIBLE
                            }

                            // employedInId "6" hides employed, remarks, occupation and work
                            // location, but each of those is set again below from its own field,
                            // so this choice holds only until then.
                            if (response.body()!![0].employedInId == "6") {
                                line_employed.visibility =View.GONE
                                line_occupation_remarks.visibility = View.GONE
                                line_occupation.visibility =View.GONE
                                main_work_location.visibility = View.GONE
                            } else {
                                line_employed.visibility =View.VISIBLE
                                line_occupation_remarks.visibility = View.VISIBLE
                                line_occupation.visibility =View.VISIBLE
                                main_work_location.visibility =View.VISIBLE
                            }
                            // Education, occupation and employed-in rows each show only for a
                            // non-empty value; these and the income and remarks rows feed the
                            // professional section test.
                            if (response.body()!![0].qualification != "") {
                                pro_education.text = response.body()!![0].qualification
                                line_education.visibility =View.VISIBLE
                            } else {
                                line_education.visibility =View.GONE
                            }
                            if (response.body()!![0].occupation != "") {
                                pro_occupation.text = response.body()!![0].occupation
                                line_occupation.visibility =View.VISIBLE
                            } else {
                                line_occupation.visibility =View.GONE
                            }
                            if (response.body()!![0].employedIn != "") {
                                pro_employed.text = response.body()!![0].employedIn
                                line_employed_professional.visibility= View.VISIBLE
                            } else {
                                line_employed_professional.visibility = View.GONE
                            }

                            if (response.body()!![0].annualIncome != "") {
                                pro_annual_income.text = response.body()!![0].annualIncome
                                // The annual income value is shown in the row returned by
                                // line_employed, so the same row is used by both the
                                // employedIn id check and this one.
                                line_employed.visibility =View.VISIBLE
                            } else {
                                line_employed.visibility =View.GONE
                            }


                            if (response.body()!![0].occupationRemark != "") {
                                pro_occupation_remarks.text = response.body()!![0].occupationRemark
                                line_occupation_remarks.visibility = View.VISIBLE
                            } else {
                                line_occupation_remarks.visibility =View.GONE
                            }

                            // The professional section disappears only when all five of its rows
                            // are hidden.
                            if (line_education.visibility == View.GONE &&
                                line_occupation.visibility ==View.GONE &&
                                line_employed_professional.visibility == View.GONE &&
                                line_employed.visibility == View.GONE &&
                                line_occupation_remarks.visibility ==View.GONE) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE
                            }

                            // In the family block an empty value hides its row and a non-empty
                            // value only sets the text; the rows are not made visible here.
                            if (response.body()!![0].familyStatus != "") {
                                pro_family_status.text = response.body()!![0].familyStatus
                            } else {
                                line_family_status.visibility =View.GONE
                            }
                            if (response.body()!![0].familyType != "") {
                                pro_family_type.text = response.body()!![0].familyType
                            } else {
                                line_family_type.visibility =View.GONE
                            }
                            if (response.body()!![0].familyValue != "") {
                                pro_family_value.text = response.body()!![0].familyValue
                            } else {
                                line_family_value.visibility =View.GONE
                            }
                            if (response.body()!![0].fatherName != "") {
                                pro_father_name.text = response.body()!![0].fatherName
                            } else {
                                line_father_name.visibility =View.GONE
                            }
                            if (response.body()!![0].fatherStatus != "") {
                                pro_father_status.text = response.body()!![0].fatherStatus
                            } else {
                                line_father_status.visibility =View.GONE
                            }
                            if (response.body()!![0].motherName != "") {
                                pro_mother_name.text = response.body()!![0].motherName
                            } else {
                                line_mother_name.visibility =View.GONE
                            }
                            if (response.body()!![0].motherStatus != "") {
                                pro_mother_status.text = response.body()!![0].motherStatus
                            } else {
                                line_mother_status.visibility =View.GONE
                            }

                            // The family section hides only when all seven family rows are hidden.
                            if (line_family_status.visibility ==View.GONE &&
                                line_family_type.visibility ==View.GONE &&
                                line_family_value.visibility ==View.GONE &&
                                line_father_name.visibility ==View.GONE &&
                                line_father_status.visibility ==View.GONE &&
                                line_mother_name.visibility ==View.GONE &&
                                line_mother_status.visibility ==View.GONE
                            ) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility =View.VISIBLE
                            }

                            // Sibling counts, about text and view text are written
                            // unconditionally; the empty checks further down decide which rows
                            // stay visible.
                            pro_brother_married.text = response.body()!![0].marriedBrothers
                            pro_brother_unmarried.text = response.body()!![0].unmarriedBrothers
                            pro_sister_married.text = response.body()!![0].marriedSisters
                            pro_sister_unmarried.text = response.body()!![0].unmarriedSisters
                            pro_about.text = response.body()!![0].aboutus
                            pro_txt.text = response.body()!![0].viewtext

                            // Net worth, asset details, district preference, expectations and
                            // marriage urgency each show their row only for a non-empty value.
                            if (response.body()!![0].assetsnetworth != "") {
                                asset_net_worth.text = response.body()!![0].assetsnetworth
                                line_asset_net_worth.visibility = View.VISIBLE
                            } else {
                                line_asset_net_worth.visibility =View.GONE
                            }

                            if (response.body()!![0].assetsInfo != "") {
                                pro_assets.text = response.body()!![0].assetsInfo
                                line_asset_detail.visibility = View.VISIBLE
                            } else {
                                line_asset_detail.visibility =View.GONE
                            }
                            // isvaddress "1" shows the ID verification row; anything else hides
                            // it.
                            if (response.body()!![0].isvaddress == "1") {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }

                            if (response.body()!![0].districtpreference != "") {
                                pro_district_prefrence.text = response.body()!![0].districtpreference
                                line_district_pref_details.visibility = View.VISIBLE
                            } else {
                                line_district_pref_details.visibility =View.GONE
                            }


                            if (response.body()!![0].expectationsInfo != "") {
                                pro_expect.text = response.body()!![0].expectationsInfo
                                line_expectation_details.visibility =View.VISIBLE
                            } else {
                                line_expectation_details.visibility = View.GONE
                            }

                            if (response.body()!![0].marraigeUrgency != "") {
                                pro_marraige.text = response.body()!![0].marraigeUrgency
                                line_marraige.visibility = View.VISIBLE
                            } else {
                                line_marraige.visibility =View.GONE
                            }
                            // Other information hides only when the asset detail, marriage and net
                            // worth rows are all hidden; expectations and district preference are
                            // not part of the test.
                            if (line_asset_detail.visibility == View.GONE &&
                                line_marraige.visibility ==View.GONE &&
                                line_asset_net_worth.visibility == View.GONE) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility =View.VISIBLE
                            }
                            // Work country, state and city rows each follow their own value, and
                            // main_work_location is then hidden only when all three are hidden.
                            if (response.body()!![0].workCountry != "") {
                                pro_work_country.text = response.body()!![0].workCountry
                                line_mainwork_country.visibility =View.VISIBLE
                            } else {
                                line_mainwork_country.visibility = View.GONE
                            }
                            if (response.body()!![0].workState != "") {
                                pro_work_state.text = response.body()!![0].workState
                                line_mainwork_state.visibility =View.VISIBLE
                            } else {
                                line_mainwork_state.visibility =View.GONE
                            }
                            if (response.body()!![0].workCity != "") {
                                pro_work_city.text = response.body()!![0].workCity
                                line_mainwork_city.visibility =View.VISIBLE
                            } else {
                                line_mainwork_city.visibility =View.GONE
                            }
                            if (line_mainwork_country.visibility ==View.GONE &&
                                line_mainwork_state.visibility ==View.GONE &&
                                line_mainwork_city.visibility == View.GONE) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility =View.VISIBLE
                            }



                            // Each sibling row is hidden when its own count is empty; none is made
                            // visible again here.
                            if (response.body()!![0].marriedBrothers == "") {
                                bro_one.visibility =View.GONE
                            }
                            if (response.body()!![0].unmarriedBrothers == "") {
                                bro_two.visibility =View.GONE
                            }
                            if (response.body()!![0].marriedSisters == "") {
                                bro_three.visibility =View.GONE
                            }
                            if (response.body()!![0].unmarriedSisters == "") {
                                bro_four.visibility =View.GONE
                            }




                            // The sibling heading is hidden only when all four sibling texts are
                            // empty, read back from the views filled above.
                            if (pro_brother_married.text.toString() == "") {
                                if (pro_brother_unmarried.text.toString() == "") {
                                    if (pro_sister_married.text.toString() == "") {
                                        if (pro_sister_unmarried.text.toString() == "") {
                                            bro_one.visibility = View.GONE
                                            bro_two.visibility = View.GONE
                                            bro_three.visibility =View.GONE
                                            bro_four.visibility =View.GONE
                                            sibling.visibility = View.GONE
                                        }
                                    }
                                }
                            }



                            // The heart icon and fav tag ("1" or "0") follow isfavorite; the notes
                            // entry appears only for a favourite with a non-empty remark.
                            if (response.body()!![0].isfavorite == "1") {
                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                fav.tag = "1"
                                if (response.body()!![0].fremark != "") {
                                    // Assigned before notes is shown, so the notes dialog always
                                    // finds the remark already set.
                                    note_message = response.body()!![0].fremark!!
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility = View.VISIBLE
                                } else {
                                    notes.visibility =View.GONE
                                    notes_view.visibility =View.GONE
                                }
                            } else {
                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.tag = "0"
                                notes.visibility =View.GONE
                                notes_view.visibility =View.GONE
                            }
                            // The star icon and intrest tag ("1" or "0") follow isrequest.
                            if (response.body()!![0].isrequest == "1") {
                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"
                            } else {
                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                            }


                            // Both horoscope images are cleared first so a reload never keeps the
                            // previous profile's pictures; an empty list hides the whole block.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                                // With two or more URLs, a non-empty temmobile shows the
                                // mat_jathagam_show drawable on both sides instead of the real
                                // images; otherwise the first two URLs are loaded, and any further
                                // ones are ignored.
                                if (jathagam_List.size >= 2) {

                                    if (response.body()!![0].temmobile != "") {

                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_back.setImageResource(R.drawable.mat_jathagam_show)

                                    } else {
                                        Picasso.get().load(jathagam_List[0])
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_front)
                                        Picasso.get().load(jathagam_List[1])
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_back)


                                    }
                                }
                                // With a single URL only the front image is set, by the same
                                // temmobile rule.
                                if (jathagam_List.size == 1) {
                                    if (response.body()!![0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                    } else {
                                        Picasso.get().load(jathagam_List[0])
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_front)
                                    }
                                }
                            }
                            // The download option is hidden on every successful load.
                            horo_download.visibility = View.GONE

                            // The listener is replaced on each successful load; it acts only when
                            // pro_mobile carries the "Show" tag and the device is online, and then
                            // runs delete_account.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {

                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        delete_account()
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            // Taps on either horoscope image only show the unhide message.
                            horo_front.setOnClickListener{
                                Toasty.normal(
                                    requireContext(),
                                    R.string.unhide_message
                                ).show()
                            }
                            horo_back.setOnClickListener{
                                Toasty.normal(
                                    requireContext(),
                                    R.string.unhide_message
                                ).show()
                            }
                            // The profile becomes visible only after every row and section above
                            // has been set.
                            full_view.visibility =View.VISIBLE

                            // A non-empty msg from the server is shown as a long toast on top of
                            // the loaded profile.
                            if (response.body()!![0].msg != "") {
                                Toasty.normal(requireContext(), "" + response.body()!![0].msg, Toast.LENGTH_LONG).show()
                            }
                            avLoadingIndicatorView.visibility =View.GONE
                            app_bar.visibility =View.VISIBLE


                        }
                        else if(response.body()!=null && response.body()!![0].status=="payment"){
                            // Payment state: the server message goes into the empty panel and the
                            // retry card is relabelled pay_now; the card keeps its reload
                            // listener, and full_view stays hidden.
                            resend.text=response.body()!![0].msg
                            retry_txt.setText(R.string.pay_now)
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE

                            avLoadingIndicatorView.visibility =View.GONE
                            app_bar.visibility =View.VISIBLE
                        } else {
                            // "failed" hides retry and shows the server message; a null body or
                            // any other status shows retry and leaves the message text as it was.
                            if (response.body() != null && response.body()!![0].status=="failed") {
                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.GONE
                                resend.text = response.body()?.get(0)?.msg
                            } else {

                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.VISIBLE
                            }

                            avLoadingIndicatorView.visibility =View.GONE
                            app_bar.visibility =View.VISIBLE
                        }
                    }

                    // Network or parsing failure; requireActivity throws once the fragment is
                    // detached, and the catch then returns before any view is touched.
                    override fun onFailure(call: Call<List<Mat_Get_Fullview_Profile>>, t: Throwable) {
                        try {
                            requireActivity()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                        // Error state: the empty panel with retry, the generic error text and the
                        // empty image.
                        avLoadingIndicatorView.visibility =View.GONE
                        no_data.visibility =View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline before sending: the same panel with the offline text and the no-internet
            // image.
            avLoadingIndicatorView.visibility =View.GONE
            no_data.visibility =View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }

    }

    /**
     * Posts a check_payment request for the viewed profile. On "success" with an empty paylink it
     * reloads the profile and toasts textmsg; with a paylink it passes the link to
     * Mat_Utils.pay_dia_one. Any other status, or a failed call, only shows the generic error.
     */
    private fun delete_account() {
        // The four buttons stop taking taps while the request is in flight, so repeated taps
        // cannot send several checks; the reply paths below turn them back on.
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false
        // Same profile id and user id as first_load, under the check_payment action.
        val params1: MutableMap<String, String> = HashMap()
        params1["action"] = "check_payment"
        params1["loadid"] = "" + Mat_Match_List_New.get_black_profiles.get(pos).id
        params1["user_id"] = "" + sp.getString(requireContext(), "user_id")
        val apiIService = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        val callback: Callback<Any> = object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // A reply that arrives after the fragment is detached is dropped, since
                // requireContext would throw below.
                if (!isAdded) return
                if (response.body() != null) {
                    // The body is cast to a list of Mat_Get_Payment_Details and only its first
                    // element is read, so the reply must hold at least one element.
                    if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                        mobile_show.isClickable = true
                        horo_back.isClickable = true
                        horo_front.isClickable = true
                        email_show.isClickable = true
                        // An empty paylink counts as already paid: the profile reloads so the
                        // hidden details can come back, followed by textmsg in a toast.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "") {
                            first_load()
                            Toast.makeText(requireContext(), " " + (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, Toast.LENGTH_SHORT).show()
                        } else {
                            // The link goes to pay_dia_one; the "pay" flag checked in onResume is
                            // the other route back into first_load.
                            Mat_Utils.pay_dia_one(requireContext(), (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                        }
                    } else {
                        // A non-success status re-enables the buttons and shows the generic error.
                        mobile_show.isClickable = true
                        horo_back.isClickable = true
                        horo_front.isClickable = true
                        email_show.isClickable = true
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // requireContext throws when detached; the catch returns before the buttons and toast
            // are touched.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {
                    requireContext()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // Failure path re-enables the same four buttons before the error toast.
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        }
        (apiIService.getPayment(16, Mat_Utils.lang_code, sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), params1) as Call<Any>).enqueue(callback)
    }

    /**
     * The "pay" flag is cleared before reloading, so one "yes" causes exactly one reload on the
     * next resume.
     */
    override fun onResume() {
            if (sp.getString(requireContext(), "pay") == "yes") {
                sp.putString(requireContext(), "pay", "")
                first_load()
            }
        super.onResume()
    }

    /**
     * Each time the fragment's menu becomes visible the profile loads again; the view fields must
     * be bound by then, since first_load reads them.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            // Posting to the current thread's looper runs first_load after this call returns
            // rather than inside the visibility change; the !! needs a looper on that thread.
            val handler = Handler(Looper.myLooper()!!)
            handler.postDelayed({ first_load() }, 1)
        }
    }

    /**
     * Clearing first drops any items already in the menu, so only this fragment's block menu items
     * are shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.fragment_menu_block, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Both unblock item ids open the confirmation dialog when online; offline only shows a toast.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_un_block || id == R.id.action_un_block1) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Returns true for every item, marking it handled whether or not it matched.
        return true
    }

    /**
     * Shows a yes or no confirmation in the mat_in_active layout; "no" only dismisses, and "yes"
     * dismisses and calls Mat_Utils.fav_interest with "unhide_profile", "hideid" and the profile
     * id, passing a Mat_Blocked_full_view_fragment_BlockCallback built on this fragment.
     */
    fun block() {
        // The dialog uses the platform's no-action-bar minimum-width theme and, as set below,
        // cannot be cancelled by touching outside.
        val jsonDialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        jsonDialog.setContentView(R.layout.mat_in_active)
        jsonDialog.setCanceledOnTouchOutside(false)
        val txt = jsonDialog.findViewById<TextView>(R.id.message)
        val dha_continue = jsonDialog.findViewById<TextView>(R.id.buttonContinue)
        val dha_edit = jsonDialog.findViewById<TextView>(R.id.buttonedit_one)
        val close_icon = jsonDialog.findViewById<ImageView>(R.id.close_icon)
        val note_title = jsonDialog.findViewById<TextView>(R.id.note_title)
        // The close icon is hidden so the yes and no buttons are the only exits.
        close_icon.visibility = View.GONE
        note_title.text = resources.getString(R.string.alert)
        dha_continue.text = resources.getString(R.string.yes)
        dha_edit.text = resources.getString(R.string.no)
        txt.text = resources.getString(R.string.un_hide_msg)
        dha_edit.setOnClickListener { jsonDialog.dismiss() }
        dha_continue.setOnClickListener {
            jsonDialog.dismiss()
            // The !! needs a non-null id on the list entry at pos.
            Mat_Utils.fav_interest(requireContext(), "unhide_profile", "hideid", Mat_Match_List_New.get_black_profiles.get(pos).id!!, "", Mat_Blocked_full_view_fragment_BlockCallback(this))
        }
        jsonDialog.show()
    }

    /**
     * Compares the viewed profile's rasi and star, given as display strings, with the user's own
     * rasi and star read from local tables. When all four names are usable it shows matching_lay
     * with a score out of 12; in every other case it hides matching_lay. The caller's horoscope
     * section test reads the result.
     */
    fun porutham_check(rasis: String, stars: String) {
        val str_name = mydatabase
        // The user's gender_id from the local profile table; with no row it stays "", which later
        // leads to no pair query and a hidden match block.
        val cursorone = str_name.rawQuery("select * from profile where userid=?", arrayOf("" + sp.getString(requireContext(), "user_id")))
        var gender_id: String? = ""
        // Only the first matching row is read; the cursor is closed straight after.
        if (cursorone.count != 0) {
            cursorone.moveToFirst()
            gender_id = cursorone.getString(cursorone.getColumnIndexOrThrow("gender_id"))
        }
        cursorone.close()
        val str_name1 = mydatabase
        // The user's own rasi and star ids; with no row both stay "" and the name lookups below
        // find nothing.
        val cursors = str_name1.rawQuery("select rasi_id,natchathiram_id from profile_two where userid=?", arrayOf("" + sp.getString(requireContext(), "user_id")))
        var rasi: String? = ""
        var star: String? = ""
        var rasi_name = ""
        var star_name = ""
        if (cursors.count != 0) {
            cursors.moveToFirst()
            rasi = cursors.getString(cursors.getColumnIndexOrThrow("rasi_id"))
            star = cursors.getString(cursors.getColumnIndexOrThrow("natchathiram_id"))
        }
        cursors.close()
        // Ids are turned into quoted SQL literals with sqlEscapeString; the "tamil" column of the
        // first matching row gives the user's rasi and star names.
        val qryrasi = db.getQry("SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString("" + rasi) + " ")!!
        if (qryrasi.count != 0) {
            qryrasi.moveToFirst()
            rasi_name = qryrasi.getString(qryrasi.getColumnIndexOrThrow("tamil"))!!
        }
        val qrystar = db.getQry("SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString("" + star) + " ")!!
        if (qrystar.count != 0) {
            qrystar.moveToFirst()
            star_name = qrystar.getString(qrystar.getColumnIndexOrThrow("tamil"))!!
        }
        // Every part must be longer than one character after trimming, so an empty or
        // single-character value on either side hides the match block.
        if (rasis.trim { it <= ' ' }.length > 1 && rasi_name.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && star_name.trim { it <= ' ' }.length > 1) {
            matching_lay.visibility = View.VISIBLE
            // The viewed values must contain " - ", and the part after the first separator is what
            // gets matched; "A - B" yields "B". A value without the separator makes index 1 out of
            // range.
            val rasis_value = rasis.split(" - ".toRegex()).toTypedArray()[1]
            val stars_value = stars.split(" - ".toRegex()).toTypedArray()[1]
            var qry: Cursor? = null
            val q_rasis_value = DatabaseUtils.sqlEscapeString(rasis_value)
            val q_stars_value = DatabaseUtils.sqlEscapeString(stars_value)
            val q_rasi_name = DatabaseUtils.sqlEscapeString(rasi_name)
            val q_star_name = DatabaseUtils.sqlEscapeString(star_name)
            // gender_id "1" puts the viewed pair in p (id1) and the user's pair in p1 (id2); "2"
            // swaps them; any other value leaves qry null and the block hidden.
            if (gender_id == "1") {
                qry = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = $q_rasis_value AND p.star = $q_stars_value AND p1.rasi = $q_rasi_name AND p1.star = $q_star_name")
            } else if (gender_id == "2") {
                qry = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = $q_rasi_name AND p.star = $q_star_name AND p1.rasi = $q_rasis_value AND p1.star = $q_stars_value")
            }
            // A missing rasi_star row for either pair gives an empty cursor and hides the block.
            if (qry != null) {
                if (qry.count != 0) {
                    qry.moveToFirst()
                    // The porutham key is id1 and id2 joined by a dot, so ids 3 and 15 give
                    // "3.15".
                    val id = qry.getString(qry.getColumnIndexOrThrow("id1")) + "." + qry.getString(qry.getColumnIndexOrThrow("id2"))
                    // Column 0 of this cursor is mark and column 1 is title; with no matching row
                    // the block stays visible with its previous score text.
                    val qrypor = db.getQry("select  mark,title from porutham where nid = " + DatabaseUtils.sqlEscapeString(id))!!
                    if (qrypor.count != 0) {
                        qrypor.moveToFirst()
                        // The score out of 12 is the sum of the digits in the title column
                        val count = "" + qrypor.getString(1)
                        // Every character of the title must be a digit, since toInt on any other
                        // character throws. A title of "110101" adds up to 4 and shows "4/12".
                        var res = 0
                        for (i in 0 until count.length) {
                            val digit = count.toCharArray()[i].toString()
                            res += digit.toInt()
                        }
                        // The score is always shown over a fixed 12.
                        pro_matching.text = "$res" + "/" + "12"
                    }
                } else {
                    // No rasi_star pair matched, so the block is hidden.
                    matching_lay.visibility = View.GONE
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        } else {
            // One of the four names was empty or too short, so the block is hidden.
            matching_lay.visibility = View.GONE
        }
    }
}
