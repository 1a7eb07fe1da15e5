package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Shows one profile in full. Its views start hidden, and `first_load()` fills them once the device
 * is online.
 */
class Mat_Dontshow_full_view_fragment : Fragment() {

    private lateinit var main_name: TextView
    private lateinit var retry_txt: TextView
    private lateinit var lock_img: TextView
    private lateinit var available_count: TextView
    private lateinit var pro_txt: TextView
    lateinit var next_pro: ImageView
    lateinit var previous_pro: ImageView


    private lateinit var pro_profile: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_matching: TextView

    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var email_show: TextView
    private lateinit var mobile_show: TextView
    private lateinit var fav: TextView
    private lateinit var intrest: TextView
    lateinit var notes: LinearLayout
    lateinit var notes_view: View
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_is_child: TextView
    lateinit var retry: CardView
    lateinit var app_bar: AppBarLayout
    lateinit var full_view: LinearLayout
    lateinit var last_login: TextView
    private lateinit var txt_horo: TextView

    /**
     * Must be assigned before `matching_show` is clicked. Reading a lateinit property before it is
     * set throws `UninitializedPropertyAccessException`.
     */
    lateinit var sp: Mat_SharedPreference

    lateinit var line_father_name: LinearLayout
    lateinit var line_last_call: LinearLayout
    lateinit var sec_one: LinearLayout
    lateinit var lay_hide: CardView
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var full_dosham: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_horo_one: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var hju: LinearLayout
    lateinit var resend_img: ImageView
    lateinit var resend: TextView
    lateinit var line_alternative: LinearLayout
    lateinit var line_devision: LinearLayout
    private lateinit var matching_show: TextView
    lateinit var full_view_image: RelativeLayout
    lateinit var relay_premium: LinearLayout
    lateinit var main_work_location: LinearLayout
    private lateinit var sibling: TextView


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
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_asset_detail: LinearLayout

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
        // The interest bar at the bottom starts hidden, whatever the layout declares.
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
        // Starts hidden here, before any data arrives.
        hju.visibility = View.GONE
        retry = view.findViewById(R.id.retry)

        main_horo = view.findViewById(R.id.main_horoscope);
        horo_front = view.findViewById(R.id.img_horoscope_front);
        horo_back = view.findViewById(R.id.img_horoscope_back);
        // The horoscope block starts hidden, so no empty front or back image frames show before
        // data loads.
        main_horo.visibility = View.GONE

        // These `as` casts throw `ClassCastException` if the layout ever gives one of these ids a
        // different view type.
        titile = view.findViewById<View>(R.id.tool_titil) as TextView
        last_login = view.findViewById<View>(R.id.last_login) as TextView
        app_bar = view.findViewById<View>(R.id.app_bar) as AppBarLayout
        full_view = view.findViewById<View>(R.id.full_view) as LinearLayout
        avLoadingIndicatorView =
            view.findViewById<View>(R.id.avi) as LottieAnimationView
        no_data = view.findViewById<View>(R.id.no_data_found) as LinearLayout

        // Profile content and the app bar stay hidden until a load shows them. This avoids a flash
        // of empty fields.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        // This is checked once, at setup. When offline, the loader is hidden and the no-data panel
        // and retry card are shown instead, so the user gets a way to reload rather than an
        // endless spinner.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            // When online, only the no-data panel is hidden. The loader keeps the visibility the
            // layout gives it while `first_load()` runs.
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


        // Both lists are replaced with new empty ones each time this runs, so images from an
        // earlier profile cannot carry over.
        img_List = arrayListOf()
        jathagam_List = arrayListOf()

        fav = view.findViewById<View>(R.id.fav) as TextView
        intrest = view.findViewById<View>(R.id.intrest) as TextView
        notes = view.findViewById<View>(R.id.notes) as LinearLayout

        // Contact indicators start hidden, whatever the layout says.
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
        // These sections start hidden and are only shown by code that decides they apply.
        line_last_call.visibility = View.GONE;
        sec_one = view.findViewById(R.id.sec_one)
        sec_one.visibility = View.GONE
        lay_hide = view.findViewById(R.id.lay_hide)
        lay_hide.visibility = View.GONE


        // A new dialog is built on every tap. Touching outside does not close it, and its close
        // card is hidden, so the OK button (or the back key) dismisses it.
        notes.setOnClickListener {

            val basic_dialog = Dialog(requireContext())
            basic_dialog.setContentView(R.layout.mat_in_active)
            basic_dialog.setCanceledOnTouchOutside(false)

            val message = basic_dialog.findViewById<TextView>(R.id.message)
            val ok = basic_dialog.findViewById<TextView>(R.id.buttonedit_one)
            val title_note = basic_dialog.findViewById<TextView>(R.id.note_title)
            val close = basic_dialog.findViewById<CardView>(R.id.card_close)

            close.visibility = android.view.View.GONE

            title_note.setText(R.string.notes)
            ok.setOnClickListener { basic_dialog.dismiss() }


            // `note_message` is read at tap time, not at setup, so the dialog shows whatever value
            // it holds when opened.
            message.text = note_message

            basic_dialog.show()

        }

        // Retry reruns the full first load only when a network is present. Offline, a toast is
        // shown and the current screen is left as it is.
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
        // Only two stored language values open a match screen. An empty value opens
        // `Mat_Porutham_view` and "Telugu" opens `Mat_Porutham_view_telugu`. Any other value makes
        // the tap do nothing.
        matching_show.setOnClickListener {

            if (sp.getString(requireContext(), "what_lang") == "") {
                val i = Intent(requireContext(), Mat_Porutham_view::class.java)
                // Concatenating with "" turns the `CharSequence` into a `String`, so the extra is
                // stored as a `String`. The name, rasi and star are taken from the displayed text
                // as it is at tap time.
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
}
