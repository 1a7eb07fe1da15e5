/*
 * Binds a profile detail screen's views to fields and sets up its first state and click handlers.
 * intialize_variyable takes the root view and looks up every label, row and section by id. It then
 * hides the main content and some sections, and chooses between a loading state and an offline
 * state by checking the network. Last, it wires three handlers: a notes dialog, a retry button
 * that calls first_load, and a matching button that starts a porutham activity with the shown
 * name, rasi and star. Fields are lateinit, so each must be bound by this method before any other
 * code reads it.
 */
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
import com.google.android.material.appbar.AppBarLayout
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Blocked_full_view_fragment : Fragment() {

    /**
     * Card that shows only when setup finds no network, and whose click rechecks the connection
     * before reloading through first_load.
     */
    lateinit var retry: CardView
    lateinit var main_work_location : LinearLayout
    /**
     * Declared as a TextView even though it is bound from the lock_img id; code that changes it
     * must keep that type.
     */
    private lateinit var lock_img : TextView
    lateinit var line_devision : LinearLayout
    lateinit var line_sub_caste : LinearLayout
    lateinit var line_gothram : LinearLayout
    lateinit var line_alternative : LinearLayout
    private lateinit var main_name : TextView
    private lateinit var pro_txt : TextView
    private lateinit var pro_profile : TextView
    lateinit var line_horo_one : LinearLayout
    private lateinit var pro_profile_id : TextView
    private lateinit var pro_name : TextView
    private lateinit var pro_gender : TextView
    private lateinit var pro_date_of_birth : TextView
    private lateinit var pro_mobile : TextView
    private lateinit var pro_maritai_status : TextView
    private lateinit var pro_mother_tounge : TextView
    private lateinit var pro_religion : TextView
    private lateinit var pro_caste : TextView
    private lateinit var pro_subcaste : TextView
    private lateinit var pro_gothram : TextView
    private lateinit var pro_height : TextView
    private lateinit var pro_weight : TextView
    private lateinit var pro_body_type : TextView
    private lateinit var pro_complexsion : TextView
    private lateinit var pro_any_disability : TextView
    private lateinit var pro_rasi : TextView
    private lateinit var pro_star : TextView
    private lateinit var pro_having_dosham : TextView
    private lateinit var pro_dosham : TextView
    private lateinit var pro_dosham_remark : TextView
    private lateinit var pro_country : TextView
    private lateinit var pro_state : TextView
    private lateinit var pro_district : TextView
    private lateinit var pro_city : TextView
    private lateinit var pro_eating : TextView
    private lateinit var pro_education : TextView
    private lateinit var pro_occupation : TextView
    private lateinit var pro_employed : TextView
    private lateinit var pro_annual_income : TextView
    private lateinit var pro_family_status : TextView
    private lateinit var pro_family_type : TextView
    private lateinit var pro_family_value : TextView
    private lateinit var pro_father_name : TextView
    private lateinit var pro_father_status : TextView
    private lateinit var pro_mother_name : TextView
    private lateinit var pro_mother_status : TextView
    private lateinit var pro_brother_married : TextView
    private lateinit var pro_brother_unmarried : TextView
    private lateinit var pro_sister_married : TextView
    private lateinit var pro_sister_unmarried : TextView
    private lateinit var pro_about : TextView
    private lateinit var pro_hobby_interests : TextView
    private lateinit var pro_work_country : TextView
    private lateinit var pro_work_state : TextView
    private lateinit var pro_work_city : TextView
    /**
     * Bound from the layout, but this method gives next_pro and previous_pro no listener, so
     * tapping them does nothing until other code sets one.
     */
    lateinit var next_pro : ImageView
    lateinit var previous_pro : ImageView
    lateinit var app_bar : AppBarLayout
    lateinit var full_view : LinearLayout
    lateinit var full_dosham : LinearLayout
    lateinit var line_employed : LinearLayout
    lateinit var line_occupation : LinearLayout
    lateinit var line_profile_for : LinearLayout
    lateinit var full_view_image : RelativeLayout
    lateinit var relay_premium : LinearLayout
    /**
     * Plain View, not a LinearLayout, so only generic View operations such as visibility apply to
     * it.
     */
    lateinit var notes_view : View
    lateinit var line_bot_intrest : LinearLayout
    /**
     * Hidden at setup along with line_bot_intrest, sec_one, lay_hide and line_last_call; nothing
     * in this method makes any of them visible again.
     */
    lateinit var hju : LinearLayout
    private lateinit var pro_matching : TextView
    lateinit var resend : TextView
    private lateinit var pro_occupation_remarks : TextView
    private lateinit var sibling : TextView
    private lateinit var retry_txt : TextView
    private lateinit var pro_profile_date : TextView
    private lateinit var pro_division : TextView
    private lateinit var pro_alter_mobile : TextView
    private lateinit var pro_marraige : TextView
    private lateinit var available_count : TextView
    lateinit var resend_img : ImageView
    lateinit var sec_one : LinearLayout
    private lateinit var email_show : TextView
    private lateinit var mobile_show : TextView
    private lateinit var txt_horo : TextView
    /**
     * Tapping this label opens a porutham screen whose class depends on the stored what_lang
     * value.
     */
    private lateinit var matching_show : TextView
    lateinit var matching_lay  : LinearLayout
    private lateinit var pro_child_details: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_is_child: TextView
    lateinit var notes :LinearLayout
    lateinit var lay_hide: CardView
    lateinit var last_login : TextView
    private lateinit var fav : TextView
    private lateinit var intrest : TextView
    /**
     * Read by the matching_show listener but not assigned in this method, so it must be set before
     * that label is tapped, or the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var sp : Mat_SharedPreference

    /**
     * Row and section containers bound in intialize_variyable; of this group only line_last_call
     * is hidden here, and the rest keep the visibility set in the layout until other code changes
     * it.
     */
    lateinit var line_height : LinearLayout
    lateinit var line_wight : LinearLayout
    lateinit var line_body_type : LinearLayout
    lateinit var line_cmplexion : LinearLayout
    lateinit var line_any_disability : LinearLayout
    lateinit var line_zodiac : LinearLayout
    lateinit var line_star : LinearLayout
    lateinit var line_having_dosam : LinearLayout
    lateinit var line_contry_layout : LinearLayout
    lateinit var line_state_layout : LinearLayout
    lateinit var line_district_layout : LinearLayout
    lateinit var line_city_layout : LinearLayout
    lateinit var line_eating_habit : LinearLayout
    lateinit var line_hobbies_interests : LinearLayout
    lateinit var line_education : LinearLayout
    lateinit var line_employed_professional : LinearLayout
    lateinit var line_mainwork_country : LinearLayout
    lateinit var line_mainwork_state : LinearLayout
    lateinit var line_mainwork_city : LinearLayout
    lateinit var line_family_status : LinearLayout
    lateinit var line_family_type : LinearLayout
    lateinit var line_family_value : LinearLayout
    lateinit var line_father_name : LinearLayout
    lateinit var line_father_status : LinearLayout
    lateinit var line_mother_name : LinearLayout
    lateinit var line_mother_status : LinearLayout
    lateinit var line_lifestyle_information : LinearLayout
    lateinit var line_professional_information : LinearLayout
    lateinit var line_family_information : LinearLayout
    lateinit var line_other_information : LinearLayout
    lateinit var line_asset_detail : LinearLayout
    lateinit var line_expectation_details : LinearLayout
    lateinit var line_child_details : LinearLayout
    lateinit var basic_information_layout : LinearLayout
    lateinit var horoscope_information_layout : LinearLayout
    lateinit var location_information_layout : LinearLayout
    lateinit var line_last_call : LinearLayout
    lateinit var line_is_child : LinearLayout
    lateinit var line_occupation_remarks : LinearLayout

    /**
     * Net-worth, id-verify and district-preference rows, bound first in intialize_variyable; the
     * district preference text goes into pro_district_prefrence.
     */
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    private lateinit var pro_district_prefrence: TextView

    /**
     * Must run once on the inflated root view before any field is used, because every lateinit
     * here gets its value only from these findViewById calls; a wrong id or type in the layout
     * surfaces as a failure here or at first use.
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
        // Hidden right after binding, so this section stays collapsed at setup whatever the layout
        // declares.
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
        // The horoscope container and its front and back images are bound together, and the
        // container is hidden at once.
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
        // Main content and app bar start hidden; this method never shows them, so until other code
        // does, only the loading indicator or the no-data view can be seen.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        // Decides the first state: with a network only the no-data view is hidden, so the loading
        // indicator stays as the layout sets it; without one the indicator is hidden and the
        // no-data view and retry card are shown. This check must come after retry,
        // avLoadingIndicatorView and no_data are bound above, or it would touch uninitialized
        // fields.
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
        // Each run replaces img_List and jathagam_List with fresh empty lists, so calling this
        // method again throws away any images collected before.
        img_List = ArrayList()
        jathagam_List = ArrayList()
        fav = v.findViewById(R.id.fav)
        intrest = v.findViewById(R.id.intrest)
        notes = v.findViewById(R.id.notes)
        // Email and mobile labels are hidden at setup; nothing here shows them again.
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
        // The last-call row is hidden at setup.
        line_last_call.visibility = View.GONE
        sec_one = v.findViewById(R.id.sec_one)
        // sec_one and lay_hide are hidden at setup the same way.
        sec_one.visibility = View.GONE
        lay_hide = v.findViewById(R.id.lay_hide)
        lay_hide.visibility = View.GONE
        // Each tap builds a new Dialog from mat_in_active, hides its close card and titles it with
        // the notes string; only the buttonedit_one text dismisses it from inside, since tapping
        // outside is turned off.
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
            // note_message is read when the dialog opens, not when the listener is set, so the
            // dialog shows whatever value the field holds at that tap.
            txt_note.text = note_message
            dialog.show()
        }
        // The network is checked again at tap time: if online, first_load runs; if offline, only a
        // short toast appears. Either way this handler leaves the no-data and retry visibility as
        // it is.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())){
                first_load()
            }else{
                Toasty.normal(requireContext(),R.string.internet_toast,Toast.LENGTH_SHORT).show()
            }
        }

        // Opens the porutham screen matching the selected language
        matching_show.setOnClickListener {
            // A stored value equal to "" opens Mat_Porutham_view and exactly "Telugu" opens
            // Mat_Porutham_view_telugu; any other value, including different case such as
            // "telugu", falls through both branches and the tap does nothing.
            if (sp.getString(requireContext(),"what_lang")==""){
                val poru = Intent(requireContext(), Mat_Porutham_view::class.java)
                // Prefixing with "" turns each label's CharSequence into a String extra, so the
                // target activity gets the text as shown; an empty label gives an empty string.
                // Both branches send the same three keys, name_str, rasi_str and star_str, so a
                // new language branch must use the same keys if its activity reads them.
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

}
