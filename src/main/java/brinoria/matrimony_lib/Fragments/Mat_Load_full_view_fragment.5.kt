/*
 * Binds the widgets of a single-profile detail screen to fields and wires its actions: block,
 * report, view and edit a private note, add or remove a favorite, retry a failed load, and open
 * the match screen. intialize_variyable does all the binding. It hides the content area and app
 * bar, and it shows the no-data and retry views at once when the device is offline. Handlers that
 * act on a profile read the entry at index pos of Mat_Load_profile.get_see_profiles. They call the
 * server through Mat_Utils.fav_interest and react to the CustomCallback result. The favorite state
 * lives in the fav view's tag ("1" favorited, "0" not) and in the list entry's is_favorite, and
 * both are updated together. Every lateinit field must be assigned by intialize_variyable before
 * any handler runs, and the handlers use requireContext, so they need the fragment attached.
 */
package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.app.Dialog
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
import brinoria.matrimony_lib.Activity.Mat_BlockPage
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Constant
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One
import org.json.JSONObject
import toasty.Toasty

/**
 * Keeps the screen's view references as lateinit fields so the click handlers set up in
 * intialize_variyable can read and change them later. Reading any of these fields before that
 * method assigns it throws UninitializedPropertyAccessException, so the binding has to run before
 * anything touches them.
 */
class Mat_Load_full_view_fragment : Fragment() {

    private lateinit var mobile_show: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_gothram: TextView
    /**
     * Index into Mat_Load_profile.get_see_profiles that selects which profile the report, note and
     * favorite actions act on. It starts at 0, so with nothing else assigning it, every action
     * targets the first entry. An empty list makes those handlers throw IndexOutOfBoundsException.
     */
    private var pos = 0
    private lateinit var matching_show: TextView
    private lateinit var available_count: TextView
    private lateinit var lock_img: TextView
    private lateinit var email_show: TextView
    private lateinit var pro_txt: TextView
    private lateinit var main_name: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_name: TextView
    /**
     * Main content container. It is set to GONE during binding and stays hidden until something
     * makes it visible again, so a half-filled profile is never on screen.
     */
    lateinit var full_view: LinearLayout
    private lateinit var pro_matching: TextView
    lateinit var main_work_location: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var line_intrest: LinearLayout
    private lateinit var pro_father_status: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_marraige: TextView
    lateinit var line_is_child: LinearLayout
    lateinit var line_child_details: LinearLayout
    private lateinit var pro_is_child: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_occupation_remarks: TextView
    lateinit var full_dosham: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var location_information_layout: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var horoscope_information_layout: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_id_verify: LinearLayout
    private lateinit var pro_division: TextView
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var line_report: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_horo_one: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    private lateinit var pro_district_prefrence: TextView
    lateinit var line_eating_habit: LinearLayout
    lateinit var relay_premium: LinearLayout
    lateinit var app_bar: AppBarLayout
    lateinit var basic_information_layout: LinearLayout
    /**
     * Besides its click handler, the tag of this view records the favorite state. "1" sends the
     * next tap down the confirm-and-remove path, and any other tag, including none, sends it down
     * the direct-add path.
     */
    lateinit var fav: TextView
    lateinit var full_view_image: RelativeLayout
    lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var last_login: TextView
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var matching_lay: LinearLayout
    lateinit var notes: LinearLayout
    /**
     * Bound as a plain View rather than a layout type, so only generic View operations such as
     * visibility apply to it.
     */
    lateinit var notes_view: View
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView

    /**
     * Binds every widget from the inflated layout, sets the starting visibility for the online or
     * offline case, resets the image lists and attaches all click listeners. It returns nothing
     * and starts no request itself; requests start only from the listeners. The deprecation
     * suppression covers the resources.getColor(int) calls in the favorite handlers. It must run
     * once per inflated view before any field is read, because every later handler captures these
     * fields.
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
        // The two circular image views are only bound here; nothing in this method loads an image
        // into them.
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
        // The horoscope section starts hidden no matter the network state, so only later code can
        // reveal it.
        main_horo.visibility = View.GONE
        titile = view.findViewById(R.id.tool_titil)
        last_login = view.findViewById(R.id.last_login)
        app_bar = view.findViewById(R.id.app_bar)
        full_view = view.findViewById(R.id.full_view)
        // Content and app bar are hidden before the network check, so both are hidden whichever
        // branch below runs.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        avLoadingIndicatorView = view.findViewById(R.id.avi)
        no_data = view.findViewById(R.id.no_data_found)

        txt_intrest = view.findViewById(R.id.txt_intrest)
        txt_favorite = view.findViewById(R.id.txt_favorite)

        // When online, only no_data is hidden and the loading indicator keeps its layout
        // visibility. When offline, the indicator, app bar and content are hidden and the no-data
        // view and retry button are shown, leaving retry as the only way forward.
        when {
            Mat_Utils.isNetworkAvailable(requireContext()) -> {
                no_data.visibility = View.GONE
            }
            else -> {
                avLoadingIndicatorView.visibility = View.GONE
                app_bar.visibility = View.GONE
                full_view.visibility = View.GONE
                no_data.visibility = View.VISIBLE
                // The retry button is made visible only in the offline branch. Its listener
                // further down calls first_load again when the network is back.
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
        // The four sibling views are bound here; this method does not fill them.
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
        // Every profile text field is bound here but left empty. The method writes no profile
        // value into any of them.
        pro_hobby_interests = view.findViewById(R.id.pro_hobby_interest)

        pro_work_country = view.findViewById(R.id.pro_work_country)
        pro_work_state = view.findViewById(R.id.pro_work_state)
        pro_work_city = view.findViewById(R.id.pro_work_city)

        full_view_image = view.findViewById(R.id.full_view_image)
        relay_premium = view.findViewById(R.id.relay_premium)

        line_profile_for = view.findViewById(R.id.line_profile_for)

        // Both lists are replaced with new empty ArrayLists each time this runs, so entries from
        // an earlier binding are dropped rather than merged.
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

        // Explicit reference to this fragment, used by the block listener to call block() on it
        // from inside the lambda.
        val fragment = this@Mat_Load_full_view_fragment

        // Blocking goes ahead only when the network check passes. Offline, the user gets the
        // internet toast and nothing else happens.
        line_block.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fragment.block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // The report screen receives three extras: the list entry's id, the list entry's viewName,
        // and the profile id as shown on screen. It opens only when online.
        line_report.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val i = Intent(requireContext(), Mat_Report_Profile::class.java)
                // Each value goes through a string template, so a null id or viewName arrives as
                // the text "null" rather than a missing extra.
                i.putExtra("id", "${Mat_Load_profile.get_see_profiles[pos].id}")
                i.putExtra("name", "${Mat_Load_profile.get_see_profiles[pos].viewName}")
                i.putExtra("pro_id", "${pro_profile_id.text}")
                startActivity(i)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // A two-step flow. The first dialog shows the current note with an edit button, and edit
        // swaps it for a second dialog where the note can be changed and saved to the server.
        // Neither dialog closes on an outside touch, so the user must press a button.
        notes.setOnClickListener {
            val dia = Dialog(requireContext())
            dia.setContentView(R.layout.mat_in_active)
            dia.setCanceledOnTouchOutside(false)
            val msg = dia.findViewById<View>(R.id.message) as TextView
            val cancel = dia.findViewById<View>(R.id.buttonedit_one) as TextView
            val notes_title = dia.findViewById<View>(R.id.note_title) as TextView
            notes_title.setText(R.string.notes)
            cancel.setOnClickListener { dia.dismiss() }
            // Shows the note currently kept in note_message. That value changes only after a
            // successful save in the edit dialog below.
            msg.text = note_message
            val is_act = dia.findViewById<View>(R.id.buttonContinue) as TextView
            is_act.setText(R.string.edit)
            // The read-only dialog is dismissed before the edit dialog is built, so only one of
            // the two is on screen at a time.
            is_act.setOnClickListener {
                dia.dismiss()
                // This dia shadows the outer one. Inside this block, including the network
                // callback, dia.dismiss() closes the edit dialog, not the already dismissed
                // viewer.
                val dia = Dialog(requireContext())
                dia.setContentView(R.layout.mat_fav_notes)
                dia.setCanceledOnTouchOutside(false)
                val is_act1 = dia.findViewById<View>(R.id.buttonContinue) as TextView
                val cancel1 = dia.findViewById<View>(R.id.buttonedit_one) as TextView
                val edt_about = dia.findViewById<View>(R.id.edt_about) as TextInputEditText
                edt_about.setHint(R.string.write_note)
                edt_about.setText(note_message)
                // Puts the cursor after the last character of the pre-filled note. The offset
                // equals the length of the text just set, so it is always in range.
                edt_about.setSelection(note_message.length)
                cancel1.setOnClickListener { dia.dismiss() }
                is_act1.setOnClickListener {
                    // Trimming drops leading and trailing characters up to and including space.
                    // For example, "  " trims to length 0 and gets the enter_note toast, while "
                    // hi " trims to "hi", length 2, and is sent. The untrimmed text is what gets
                    // sent and stored.
                    if (edt_about.text.toString().trim { it <= ' ' }.length > 0) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            // Saves the note by sending the "favorite" action with the note text
                            // for the entry at pos. The !! throws NullPointerException if that
                            // entry has no id.
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, edt_about.text.toString(), object : CustomCallback {
                                override fun callbackCall(response: String, isLoaded: Boolean, responseCode: Int) {
                                    try {
                                        // Any response code other than 200 is ignored without a
                                        // message, and the edit dialog stays open so the user can
                                        // try again.
                                        if (responseCode == 200) {
                                            // When Mat_Constant.BLOCK is set after a successful
                                            // response, the user is sent to Mat_BlockPage and the
                                            // hosting activity is finished, so no further UI
                                            // updates happen.
                                            if (Mat_Constant.BLOCK) {
                                                Toasty.normal(requireContext(), R.string.blockby_toast, Mat_Constant.toast(requireContext())).show()
                                                startActivity(Intent(requireContext(), Mat_BlockPage::class.java))
                                                requireActivity().finish()
                                            } else {
                                                // The tag is set on txt_favorite before the response
                                                // body is parsed, so it changes even if the status
                                                // check below fails.
                                                txt_favorite.tag = "1"
                                                val `object` = JSONObject(response)
                                                // Unlike the favorite handlers, this check is
                                                // case-sensitive, so only the exact string "true"
                                                // saves the note and closes the dialog. Any other
                                                // status leaves the dialog open and note_message
                                                // unchanged.
                                                if (`object`.getString("status") == "true") {
                                                    note_message = edt_about.text.toString()
                                                    dia.dismiss()
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Reached when the response is not valid JSON or has no
                                        // "status" key, since getString throws in that case. The
                                        // error toast is shown and the dialog stays open.
                                        Toasty.error(requireContext(), R.string.error_contact, Mat_Constant.toast(requireContext())).show()
                                    }

                                }
                            })
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // The same toast appears whether the field was empty or held only
                        // whitespace.
                        Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                }
                // Shows the edit dialog from inside the viewer's button handler. The outer show
                // below runs when the notes view is tapped.
                dia.show()
            }
            dia.show()
        }

        // Toggles the favorite state of the profile at pos. Both favorite controls are disabled
        // first so a second tap cannot start an overlapping request. The dialog path and the
        // direct-add path each re-enable them on their own schedule.
        fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // This lock is undone by the dialog's "no" button or its dismiss listener, or by
                // the callback of the direct "favorite" branch below.
                fav.isClickable = false
                line_fav.isClickable = false
                // The tag decides the direction. With tag "1", the user must confirm removal.
                // Otherwise the profile is added right away, without a dialog.
                if (fav.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    // The button labels are swapped relative to their slots. The positive slot
                    // shows "no" and only re-enables the controls, while the negative slot shows
                    // "yes" and sends the removal.
                    builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    // Sends the "unfavorite" action with an empty note for the entry at pos. The
                    // !! throws NullPointerException if that entry has no id. Non-200 responses
                    // produce no message.
                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callbackCall(response: String, isLoaded: Boolean, responseCode: Int) {
                                if (responseCode == 200) {
                                    if (Mat_Constant.BLOCK) {
                                        Toasty.normal(requireContext(), R.string.blockby_toast, Mat_Constant.toast(requireContext())).show()
                                        startActivity(Intent(requireContext(), Mat_BlockPage::class.java))
                                        requireActivity().finish()
                                    } else {
                                        try {
                                            // A status of "true" in any letter case counts as
                                            // success. For example, "TRUE" shows the removal
                                            // success toast and resets the state, while "false"
                                            // shows the already_fav error toast and changes
                                            // nothing. A body that fails to parse is swallowed by
                                            // the outer catch with no toast.
                                            val get = JSONObject(response).getString("status")
                                            val txt = if (get.equals("true", ignoreCase = true)) R.string.fav_fav_remove else R.string.already_fav
                                            val msg = if (get.equals("true", ignoreCase = true)) Toasty.success(requireContext(), txt, Mat_Constant.toast(requireContext())) else Toasty.error(requireContext(), txt, Mat_Constant.toast(requireContext()))
                                            msg.show()
                                            // On success, four things are updated together so the
                                            // next tap takes the add path: the shared list entry's
                                            // is_favorite, the label, the background and the tag.
                                            // The label color goes back to colorPrimary.
                                            if (get.equals("true", ignoreCase = true)) {
                                                try {
                                                    Mat_Load_profile.get_see_profiles[pos].is_favorite = "false"
                                                    txt_favorite.setText(R.string.favorite)
                                                    line_fav.setBackgroundResource(R.drawable.mat_cus_view)
                                                    fav.setTag("0")

                                                    txt_favorite.setTextColor(resources.getColor(R.color.colorPrimary))
                                                } catch (e: Exception) {
                                                    Toasty.error(requireContext(), R.string.error_contact, Mat_Constant.toast(requireContext())).show()
                                                }

                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        })

                    }
                    // AlertDialog closes itself after either button is pressed, so this listener
                    // re-enables both controls in every case. After "yes", that happens before the
                    // removal response comes back.
                    builder.setOnDismissListener {
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    // The dialog is built only when tag is "1", so the add path below never shows
                    // a dialog.
                    val alertDialog = builder.create()
                    alertDialog.show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Adds to favorites without asking first. The buttons locked above are
                        // unlocked when the request's callback runs.
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callbackCall(response: String, isLoaded: Boolean, responseCode: Int) {
                                // The controls are re-enabled first, before the response code is
                                // checked, so a failed or blocked response still leaves them
                                // usable.
                                fav.isClickable = true
                                line_fav.isClickable = true
                                // Only a 200 response is acted on. Other codes re-enable the
                                // controls and show nothing.
                                if (responseCode == 200) {
                                    if (Mat_Constant.BLOCK) {
                                        Toasty.normal(requireContext(), R.string.blockby_toast, Mat_Constant.toast(requireContext())).show()
                                        startActivity(Intent(requireContext(), Mat_BlockPage::class.java))
                                        requireActivity().finish()
                                    } else {
                                        try {
                                            val get = JSONObject(response).getString("status")
                                            // A case-insensitive "true" picks the fav_fav_add
                                            // success toast, and any other status picks the
                                            // already_fav error toast, which leaves the state
                                            // unchanged.
                                            val txt = if (get.equals("true", ignoreCase = true)) R.string.fav_fav_add else R.string.already_fav
                                            val msg = if (get.equals("true", ignoreCase = true)) Toasty.success(requireContext(), txt, Mat_Constant.toast(requireContext())) else Toasty.error(requireContext(), txt, Mat_Constant.toast(requireContext()))
                                            msg.show()

                                            // Mirrors the removal path: is_favorite becomes
                                            // "true", the label switches to un_favorite, the
                                            // background changes, the tag becomes "1" and the text
                                            // turns colorAccent, so the next tap asks for
                                            // confirmation before removing.
                                            if (get.equals("true", ignoreCase = true)) {
                                                Mat_Load_profile.get_see_profiles[pos].is_favorite = "true"
                                                txt_favorite.setText(R.string.un_favorite)
                                                line_fav.setBackgroundResource(R.drawable.mat_intrest_boarder)
                                                fav.setTag("1")

                                                txt_favorite.setTextColor(resources.getColor(R.color.colorAccent))
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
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
        }

        // Does the same as the fav handler, so tapping either the text or its surrounding layout
        // toggles the favorite. The only difference is that here the add path wraps its UI update
        // in a try that shows the error_contact toast if the update throws.
        line_fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable = false
                line_fav.isClickable = false
                // Reads the tag from fav, not from line_fav, so both handlers share one favorite
                // state.
                if (fav.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    // As in the fav handler, "yes" is in the negative slot and sends the removal,
                    // while "no" in the positive slot only re-enables the controls.
                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callbackCall(response: String, isLoaded: Boolean, responseCode: Int) {
                                if (responseCode == 200) {
                                    if (Mat_Constant.BLOCK) {
                                        Toasty.normal(requireContext(), R.string.blockby_toast, Mat_Constant.toast(requireContext())).show()
                                        startActivity(Intent(requireContext(), Mat_BlockPage::class.java))
                                        requireActivity().finish()
                                    } else {
                                        try {
                                            val get = JSONObject(response).getString("status")
                                            val txt = if (get.equals("true", ignoreCase = true)) R.string.fav_fav_remove else R.string.already_fav
                                            val msg = if (get.equals("true", ignoreCase = true)) Toasty.success(requireContext(), txt, Mat_Constant.toast(requireContext())) else Toasty.error(requireContext(), txt, Mat_Constant.toast(requireContext()))
                                            msg.show()

                                            if (get.equals("true", ignoreCase = true)) {
                                                try {
                                                    Mat_Load_profile.get_see_profiles[pos].is_favorite = "false"
                                                    txt_favorite.setText(R.string.favorite)
                                                    line_fav.setBackgroundResource(R.drawable.mat_cus_view)
                                                    fav.setTag("0")

                                                    txt_favorite.setTextColor(resources.getColor(R.color.colorPrimary))
                                                } catch (e: Exception) {
                                                    Toasty.error(requireContext(), R.string.error_contact, Mat_Constant.toast(requireContext())).show()
                                                }

                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        })

                    }
                    // Runs however the dialog closes, so both controls are enabled again even if
                    // the removal request is still in progress.
                    builder.setOnDismissListener {
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    val alertDialog = builder.create()
                    alertDialog.show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Same as in the fav handler: after a direct add, both controls are
                        // unlocked when the request's callback runs.
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Load_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callbackCall(response: String, isLoaded: Boolean, responseCode: Int) {
                                // Unlocked before the response code is checked, matching the fav
                                // handler's add path.
                                fav.isClickable = true
                                line_fav.isClickable = true
                                if (responseCode == 200) {
                                    if (Mat_Constant.BLOCK) {
                                        Toasty.normal(requireContext(), R.string.blockby_toast, Mat_Constant.toast(requireContext())).show()
                                        startActivity(Intent(requireContext(), Mat_BlockPage::class.java))
                                        requireActivity().finish()
                                    } else {
                                        try {
                                            val get = JSONObject(response).getString("status")
                                            val txt = if (get.equals("true", ignoreCase = true)) R.string.fav_fav_add else R.string.already_fav
                                            val msg = if (get.equals("true", ignoreCase = true)) Toasty.success(requireContext(), txt, Mat_Constant.toast(requireContext())) else Toasty.error(requireContext(), txt, Mat_Constant.toast(requireContext()))
                                            msg.show()
                                            if (get.equals("true", ignoreCase = true)) {
                                                // A failure while updating the list entry or the
                                                // views shows error_contact instead of being
                                                // swallowed by the outer empty catch.
                                                try {
                                                    Mat_Load_profile.get_see_profiles[pos].is_favorite = "true"
                                                    txt_favorite.setText(R.string.un_favorite)
                                                    line_fav.setBackgroundResource(R.drawable.mat_intrest_boarder)
                                                    fav.setTag("1")

                                                    txt_favorite.setTextColor(resources.getColor(R.color.colorAccent))
                                                } catch (e: Exception) {
                                                    Toasty.error(requireContext(), R.string.error_contact, Mat_Constant.toast(requireContext())).show()
                                                }

                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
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
        }

        // Tries first_load again only when the network check passes. Offline, the user gets the
        // internet toast and the retry button stays as it is.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // Picks the match screen from the stored what_lang value: an empty value opens
        // Mat_Porutham_view and "Telugu" opens Mat_Porutham_view_telugu. Both receive the same
        // three extras.
        matching_show.setOnClickListener {
            if (sp.getString(requireContext(), "what_lang") == "") {
                val i = Intent(requireContext(), Mat_Porutham_view::class.java)
                // Prefixing "" turns the CharSequence from each TextView into a String extra, and
                // the values are whatever text is currently shown for name, rasi and star.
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
