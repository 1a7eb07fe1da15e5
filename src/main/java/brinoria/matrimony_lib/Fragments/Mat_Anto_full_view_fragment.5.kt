/*
 * Shows one entry of the shared Mat_Anto_profile.get_anto_profiles list in full, choosing the
 * entry by the index pos. The setup method binds every label and section row from the inflated
 * layout, hides the content and app bar, and wires the block, report, notes, favourite, retry and
 * porutham matching actions. Block, report, note saving, favourite toggling and retry each run
 * only when Mat_Utils.isNetworkAvailable returns true; otherwise an internet toast appears.
 * Favourite state lives in fav.tag, where "1" means favourited, and fav and line_fav are made
 * unclickable while a favourite request runs, then re-enabled from its callbacks.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One
import org.json.JSONObject

import toasty.Toasty

/**
 * The fragment keeps no profile data of its own beyond pos and the bound views. Each action that
 * needs the profile's id or name reads Mat_Anto_profile.get_anto_profiles at index pos and casts
 * the element to Mat_Get_Filter_Profiles at that moment.
 */
class Mat_Anto_full_view_fragment : Fragment() {

    /**
     * All these lateinit labels are assigned only inside the setup method, so touching any of them
     * before it has run throws UninitializedPropertyAccessException.
     */
    private lateinit var pro_assets: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_father_name: TextView

    /**
     * The child and dosham labels are filled from outside the setup method, which only binds them
     * by id and leaves their text and visibility untouched.
     */
    private lateinit var pro_child_details: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    /**
     * Root of the detail content. Setup hides it right after binding, and the offline branch hides
     * it again, so it only appears once something else makes it visible.
     */
    lateinit var full_view: LinearLayout

    private lateinit var main_name: TextView
    private lateinit var lock_img: TextView
    private lateinit var matching_show: TextView
    /**
     * Declared as a plain View rather than a specific widget, so whatever view type sits at
     * R.id.notes_view can be bound to it.
     */
    lateinit var notes_view: View
    private lateinit var email_show: TextView
    private lateinit var mobile_show: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_country: TextView
    /**
     * Alternative mobile label; its row, line_alternative, is bound separately so the row and the
     * value can be shown or hidden independently.
     */
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_district_prefrence: TextView
    /**
     * The text displayed here is what the report screen receives as pro_id, so it must already
     * hold the profile id when report is tapped.
     */
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_profile_date: TextView
    /**
     * Favourite label. Its tag holds the favourite state ("1" favourited, "0" after a successful
     * unfavourite), and its text switches between the fav and fav_activate strings to match.
     */
    internal lateinit var fav: TextView
    /**
     * Interest label, bound in setup but given no click listener there.
     */
    internal lateinit var intrest: TextView

    private lateinit var available_count: TextView

    /**
     * Row containers for single fields, grouped by profile section; most pair with a pro_ label of
     * the same topic. Setup binds them but does not change their visibility.
     */
    lateinit var full_dosham: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_is_child: LinearLayout
    /**
     * Circular image views of the library's own type; setup only binds them by id.
     */
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var last_login: TextView
    /**
     * App bar is hidden at setup and again when offline, together with full_view.
     */
    lateinit var app_bar: AppBarLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_alternative: LinearLayout
    /**
     * The interest reply rows and intrest_msg are bound in setup but receive no listeners there.
     */
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var intrest_msg: TextView
    lateinit var line_intrest: LinearLayout
    /**
     * Row wrapping the favourite label; its click handler repeats fav's logic and reads the same
     * fav.tag, so both controls always act on one shared state.
     */
    lateinit var line_fav: LinearLayout
    lateinit var basic_information_layout: LinearLayout
    lateinit var line_horo_one: LinearLayout
    /**
     * Report and block rows get click listeners in setup; the call row is only bound there.
     */
    lateinit var line_report: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var relay_premium: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_professional_information: LinearLayout
    /**
     * Index into Mat_Anto_profile.get_anto_profiles used by report, notes and favourite actions.
     * It starts at 0, so unless it is changed those actions use the first entry of the list.
     */
    private var pos: Int = 0

    // Binds the layout views and sets up the click handlers of the profile screen.
    private fun intialize_variyable(view: View) {
        // Binding order matters only for views that are used directly inside this method; the
        // network check further down relies on the views bound before it.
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
        // The horoscope block starts hidden regardless of network state.
        main_horo.visibility = View.GONE
        titile = view.findViewById(R.id.tool_titil)
        last_login = view.findViewById(R.id.last_login)
        app_bar = view.findViewById(R.id.app_bar)
        full_view = view.findViewById(R.id.full_view)
        // Content and app bar start hidden so nothing is visible before data is shown; in the
        // online case they stay hidden here.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        avLoadingIndicatorView = view.findViewById(R.id.avi)
        no_data = view.findViewById(R.id.no_data_found)
        txt_intrest = view.findViewById(R.id.txt_intrest)
        txt_favorite = view.findViewById(R.id.txt_favorite)
        // Online, only the no-data view is hidden and the loading indicator keeps its layout
        // state. Offline, the indicator, app bar and content are hidden and the no-data view plus
        // the retry button are shown. Every view used in both branches is bound above this check,
        // which is why it sits here.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
        } else {
            avLoadingIndicatorView.visibility = View.GONE
            app_bar.visibility = View.GONE
            full_view.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
        }
        // Everything from here on is bound after the network check, so the check must not use any
        // of these views.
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
        // Sibling section container and its four sub-rows, bound by ids that differ from the field
        // names.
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
        // Both lists are replaced with new empty ArrayLists on each call, discarding any previous
        // contents.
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
        // Block runs only when the network is available; otherwise a short internet toast is
        // shown.
        line_block.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Report opens Mat_Report_Profile with the profile's id, display name and the profile id
        // shown on screen.
        line_report.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                // The "" + prefix turns each value into a String, so a null id or viewName is
                // passed as the text null instead of failing.
                intent.putExtra("id", "" + (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).id)
                intent.putExtra("name", "" + (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).viewName)
                // pro_id is taken from the label's current text, not from the model object.
                intent.putExtra("pro_id", "" + pro_profile_id.text)
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Notes open in two steps: a read-only dialog showing the current note, whose edit button
        // replaces it with an editable dialog.
        notes.setOnClickListener { v: View? ->
            val dialog1 = Dialog(requireContext())
            dialog1.setContentView(R.layout.mat_in_active)
            // Touching outside does not close the dialog; only its two buttons do.
            dialog1.setCanceledOnTouchOutside(false)
            val message = dialog1.findViewById<TextView>(R.id.message)
            val buttonedit_one = dialog1.findViewById<TextView>(R.id.buttonedit_one)
            val note_title = dialog1.findViewById<TextView>(R.id.note_title)
            // The note dialog reuses the mat_in_active layout, so its title and continue button
            // text are overwritten here.
            note_title.setText(R.string.notes)
            buttonedit_one.setOnClickListener { v1: View? -> dialog1.dismiss() }
            // Shows note_message, which this code updates only after the server confirms a save.
            message.text = note_message
            val buttonContinue = dialog1.findViewById<TextView>(R.id.buttonContinue)
            buttonContinue.setText(R.string.edit)
            // Edit closes the read-only dialog before building a fresh editing dialog, so the two
            // never show at once.
            buttonContinue.setOnClickListener { v1: View? ->
                dialog1.dismiss()
                // A new Dialog is created on each edit tap rather than reused.
                val dialog = Dialog(requireContext())
                dialog.setContentView(R.layout.mat_fav_notes)
                dialog.setCanceledOnTouchOutside(false)
                val buttonContinue1 = dialog.findViewById<TextView>(R.id.buttonContinue)
                val buttonedit = dialog.findViewById<TextView>(R.id.buttonedit_one)
                // The cast to TextInputEditText throws ClassCastException if the view at edt_about
                // is of another type.
                val edt_about = dialog.findViewById<View>(R.id.edt_about) as TextInputEditText
                edt_about.setHint(R.string.write_note)
                // The field is prefilled with the current note.
                edt_about.setText(note_message)
                // The cursor is placed after the last character; a note "abc" puts it at index 3.
                edt_about.setSelection(note_message.length)
                buttonedit.setOnClickListener { v11: View? -> dialog.dismiss() }
                // Save sends the note as a favourite request, so saving a note also marks the
                // profile as favourite.
                buttonContinue1.setOnClickListener { v12: View? ->
                    if (edt_about.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            // id!! throws NullPointerException if the selected profile has no id;
                            // the untrimmed text is what gets sent.
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                    (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).id!!,
                                    edt_about.text.toString(),
                                    object : CustomCallback {
                                        // Callback results are applied to the fav controls and
                                        // this dialog.
                                        override fun onSuccess(result: String) {
                                            try {
                                                val jsonObject = JSONObject(result)
                                                // optString yields "" for a missing key and turns a
                                                // numeric 200 into "200", so {"status":200} passes
                                                // and a reply without status goes to the error
                                                // branch.
                                                if (jsonObject.optString("status") == "200") {
                                                    // With status 200, only a button value of
                                                    // "favourite" updates the note, label and tag and
                                                    // closes the dialog; any other value leaves
                                                    // everything unchanged and the dialog open.
                                                    if (jsonObject.optString("button") == "favourite") {
                                                        // The local note changes only after the server
                                                        // confirms, so the read-only dialog shows the saved
                                                        // text next time.
                                                        note_message = edt_about.text.toString()
                                                        fav.text = resources.getString(R.string.fav_activate)
                                                        Toasty.normal(requireContext(), resources.getString(R.string.fav_msg)).show()
                                                        fav.tag = "1"
                                                        fav.setClickable(true)
                                                        line_fav.setClickable(true)
                                                        dialog.dismiss()
                                                    }
                                                } else {
                                                    // Non-200 status keeps the editing dialog open,
                                                    // re-enables the favourite controls and shows the
                                                    // err toast.
                                                    fav.setClickable(true)
                                                    line_fav.setClickable(true)
                                                    Toasty.normal(requireContext(), R.string.err).show()
                                                }
                                            } catch (e: Exception) {
                                                // Unparseable replies re-enable the controls
                                                // silently and keep the dialog open.
                                                fav.setClickable(true)
                                                line_fav.setClickable(true)
                                            }
                                        }

                                        // A failed request closes the editing dialog without a
                                        // toast.
                                        override fun onError(result: String?) {
                                            fav.setClickable(true)
                                            line_fav.setClickable(true)
                                            dialog.dismiss()
                                        }
                                    })
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                }
                // The editing dialog is shown only after all its listeners are attached.
                dialog.show()
            }
            // The read-only dialog is shown last, after its buttons are wired.
            dialog1.show()
        }
        // Favourite toggle: tag "1" asks for confirmation and sends unfavorite, any other tag
        // sends favorite straight away.
        fav.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Both controls are disabled before branching so a second tap cannot start another
                // request while one is pending.
                fav.isClickable = false
                line_fav.isClickable = false
                // Tag "1" marks a profile that is already in the favourites
                if (fav.tag == "1") {
                    // Confirmation dialog built fresh on each tap.
                    val mDialog = AlertDialog.Builder(requireContext())
                    mDialog.setMessage(resources.getString(R.string.do_unfav))
                    // The positive button carries the no string and only re-enables both controls,
                    // sending nothing.
                    mDialog.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    // The negative button carries the yes string and sends the unfavorite request
                    // with an empty note.
                    mDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).id!!, "",
                                object : CustomCallback {
                                    // Only a 200 status with button "Unfavourite" (capital U)
                                    // resets the label, shows fav_del and sets tag "0".
                                    override fun onSuccess(result: String) {
                                        try {
                                            val jsonObject = JSONObject(result)
                                            if (jsonObject.optString("status") == "200") {
                                                if (jsonObject.optString("button") == "Unfavourite") {
                                                    fav.text = resources.getString(R.string.fav)
                                                    Toasty.normal(requireContext(), resources.getString(R.string.fav_del)).show()
                                                    // Tag "0" makes the next tap take the direct
                                                    // favourite branch.
                                                    fav.tag = "0"
                                                    fav.setClickable(true)
                                                    line_fav.setClickable(true)
                                                }
                                            } else {
                                                // Non-200 status leaves the tag unchanged and shows
                                                // the err toast.
                                                fav.setClickable(true)
                                                line_fav.setClickable(true)
                                                Toasty.normal(requireContext(), R.string.err).show()
                                            }
                                        } catch (e: Exception) {
                                            fav.setClickable(true)
                                            line_fav.setClickable(true)
                                        }
                                    }

                                    // On request failure the controls are re-enabled and the state
                                    // stays as it was.
                                    override fun onError(result: String?) {
                                        fav.setClickable(true)
                                        line_fav.setClickable(true)
                                    }
                                })
                    }
                    // Dismissing the dialog in any way, including after a button press, makes fav
                    // clickable again; line_fav is re-enabled only by the no button or the request
                    // callbacks.
                    mDialog.setOnDismissListener { dialog1: DialogInterface? -> fav.isClickable = true }
                    // create() builds the dialog from the builder, then it is shown.
                    mDialog.create().show()
                } else {
                    // Not yet favourited: the favourite request is sent at once with an empty
                    // note.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Success requires status "200" and button "favourite" (lowercase), which
                        // sets the fav_activate text and tag "1".
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).id!!, "",
                                object : CustomCallback {
                                    override fun onSuccess(result: String) {
                                        try {
                                            val jsonObject = JSONObject(result)
                                            if (jsonObject.optString("status") == "200") {
                                                if (jsonObject.optString("button") == "favourite") {
                                                    fav.text = resources.getString(R.string.fav_activate)
                                                    Toasty.normal(requireContext(), resources.getString(R.string.fav_msg)).show()
                                                    fav.tag = "1"
                                                    fav.setClickable(true)
                                                    line_fav.setClickable(true)
                                                }
                                            } else {
                                                // Non-200 status keeps tag and text unchanged and
                                                // shows the err toast.
                                                fav.setClickable(true)
                                                line_fav.setClickable(true)
                                                Toasty.normal(requireContext(), R.string.err).show()
                                            }
                                        } catch (e: Exception) {
                                            fav.setClickable(true)
                                            line_fav.setClickable(true)
                                        }
                                    }

                                    override fun onError(result: String?) {
                                        fav.setClickable(true)
                                        line_fav.setClickable(true)
                                    }
                                })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Offline taps show the toast before anything is disabled, so both controls stay
                // clickable.
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // The row handler repeats fav's branches on the same tag, so tapping the row or the label
        // has the same effect.
        line_fav.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Both controls are disabled here as well, regardless of which one was tapped.
                fav.isClickable = false
                line_fav.isClickable = false
                if (fav.tag == "1") {
                    val mDialog = AlertDialog.Builder(requireContext())
                    mDialog.setMessage(resources.getString(R.string.do_unfav))
                    mDialog.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface?, which: Int ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    // Same unfavorite request as the label's yes button, with an empty note.
                    mDialog.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).id!!, "",
                                object : CustomCallback {
                                    override fun onSuccess(result: String) {
                                        try {
                                            val jsonObject = JSONObject(result)
                                            if (jsonObject.optString("status") == "200") {
                                                // The same case-sensitive "Unfavourite" check
                                                // decides whether the state flips to tag "0".
                                                if (jsonObject.optString("button") == "Unfavourite") {
                                                    fav.text = resources.getString(R.string.fav)
                                                    Toasty.normal(requireContext(), resources.getString(R.string.fav_del)).show()
                                                    fav.tag = "0"
                                                    fav.setClickable(true)
                                                    line_fav.setClickable(true)
                                                }
                                            } else {
                                                fav.setClickable(true)
                                                line_fav.setClickable(true)
                                                Toasty.normal(requireContext(), R.string.err).show()
                                            }
                                        } catch (e: Exception) {
                                            fav.setClickable(true)
                                            line_fav.setClickable(true)
                                        }
                                    }

                                    override fun onError(result: String?) {
                                        fav.setClickable(true)
                                        line_fav.setClickable(true)
                                    }
                                })
                    }
                    // Here dismissal re-enables line_fav instead of fav, mirroring the label's
                    // handler.
                    mDialog.setOnDismissListener { dialog1: DialogInterface? -> line_fav.isClickable = true }
                    mDialog.create().show()
                } else {
                    // Direct favourite request with an empty note, handled as in the label's
                    // branch.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                (Mat_Anto_profile.get_anto_profiles[pos] as Mat_Get_Filter_Profiles).id!!, "",
                                object : CustomCallback {
                                    override fun onSuccess(result: String) {
                                        try {
                                            val jsonObject = JSONObject(result)
                                            if (jsonObject.optString("status") == "200") {
                                                if (jsonObject.optString("button") == "favourite") {
                                                    fav.text = resources.getString(R.string.fav_activate)
                                                    Toasty.normal(requireContext(), resources.getString(R.string.fav_msg)).show()
                                                    fav.tag = "1"
                                                    fav.setClickable(true)
                                                    line_fav.setClickable(true)
                                                }
                                            } else {
                                                fav.setClickable(true)
                                                line_fav.setClickable(true)
                                                Toasty.normal(requireContext(), R.string.err).show()
                                            }
                                        } catch (e: Exception) {
                                            fav.setClickable(true)
                                            line_fav.setClickable(true)
                                        }
                                    }

                                    override fun onError(result: String?) {
                                        fav.setClickable(true)
                                        line_fav.setClickable(true)
                                    }
                                })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Retry reloads through first_load only when the network is available; otherwise it shows
        // the internet toast and nothing changes.
        retry.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Matching opens a porutham screen with the name, rasi and star read from the displayed
        // labels, so those labels must already be filled.
        matching_show.setOnClickListener {
            // An empty what_lang value opens the default porutham view, "Telugu" opens the Telugu
            // view, and any other value opens nothing.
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
}
