/*
 * Shows one matched profile in full. A factory puts the list position into the arguments bundle.
 * intialize_variyable binds the layout rows and value labels, hides the main panels and wires the
 * user actions. Every profile action reads the entry at pos in
 * Mat_Matched_profile.get_match_profiles, so pos must index a real element before any click
 * handler runs. Each action that needs the network first checks Mat_Utils.isNetworkAvailable and
 * otherwise shows the internet toast. Favourite state lives in the fav label's tag, and notes
 * travel through Mat_Utils.fav_interest as a favourite request that carries text.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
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

import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One

import toasty.Toasty

// Fragment that shows one matched profile in full.
class Mat_Match_full_view_fragment : Fragment() {

    /**
     * The lateinit views below stay unassigned until intialize_variyable runs; reading one earlier
     * throws UninitializedPropertyAccessException, so that method must run before any of them is
     * touched.
     */
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var app_bar: AppBarLayout
    private lateinit var available_count: TextView
    lateinit var basic_information_layout: LinearLayout
    private lateinit var email_show: TextView
    /**
     * Its tag holds the favourite state that both favourite click handlers read and write. "1"
     * means favourited, and the label then reads un_fav_. Any other tag, including none, takes the
     * add path.
     */
    private lateinit var fav: TextView
    lateinit var full_dosham: LinearLayout
    lateinit var full_view: LinearLayout
    lateinit var full_view_image: RelativeLayout
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var horoscope_information_layout: LinearLayout
    private lateinit var intrest: TextView
    lateinit var intrest_msg: TextView
    lateinit var last_login: TextView
    lateinit var line_alternative: LinearLayout
    lateinit var line_any_disability: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var line_block: LinearLayout
    lateinit var line_body_type: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_child_details: LinearLayout
    lateinit var line_city_layout: LinearLayout
    lateinit var line_cmplexion: LinearLayout
    lateinit var line_contry_layout: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_district_layout: LinearLayout
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_eating_habit: LinearLayout
    lateinit var line_education: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_fav: LinearLayout
    lateinit var line_gothram: LinearLayout
    lateinit var line_having_dosam: LinearLayout
    lateinit var line_height: LinearLayout
    lateinit var line_hobbies_interests: LinearLayout
    lateinit var line_horo_one: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_lifestyle_information: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    lateinit var line_occupation: LinearLayout
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_other_information: LinearLayout
    lateinit var line_professional_information: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var line_report: LinearLayout
    lateinit var line_star: LinearLayout
    lateinit var line_state_layout: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_wight: LinearLayout
    lateinit var line_zodiac: LinearLayout
    lateinit var location_information_layout: LinearLayout
    private lateinit var lock_img: TextView
    private lateinit var main_name: TextView
    lateinit var main_work_location: LinearLayout
    lateinit var matching_lay: LinearLayout
    private lateinit var matching_show: TextView
    private lateinit var mobile_show: TextView
    lateinit var notes: LinearLayout
    lateinit var notes_view: View
    lateinit var photo_req_btn: TextView
    /**
     * Index into Mat_Matched_profile.get_match_profiles used by the report, note and favourite
     * actions; it is 0 unless assigned. With pos = 2, every request sends the id of the third
     * profile in that list.
     */
    private var pos: Int = 0
    private lateinit var pro_about: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_matching: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_txt: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_work_city: TextView

    companion object {
        /**
         * Builds the fragment and stores position under the key "pos" in its arguments. A Bundle
         * set as arguments is kept by the framework when the fragment is recreated, unlike a
         * constructor parameter.
         */
        fun newInstance(position: Int): Mat_Match_full_view_fragment {
            val fragment = Mat_Match_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", position)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Binds the views of the inflated layout, sets the first visibility state and attaches every
     * click listener. Listeners added here capture the fields, so each handler reads pos, fav.tag
     * and note_message at click time, not at binding time.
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
        // The horoscope panel starts hidden.
        main_horo.visibility = View.GONE
        titile = view.findViewById(R.id.tool_titil)
        last_login = view.findViewById(R.id.last_login)
        app_bar = view.findViewById(R.id.app_bar)
        full_view = view.findViewById(R.id.full_view)
        // The profile body and app bar start hidden; the no-network branch below also keeps them
        // hidden and shows the no-data view instead.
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

        // Blocking needs a connection: when online the click calls block(), and when offline it
        // only shows a toast.
        line_block.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                block()

            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }

        }

        // Opens the report screen for the profile at pos, passing its id, its view name and the
        // profile id label.
        line_report.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                // Prefixing "" turns each value into a String; in Kotlin a null value becomes the
                // four letters "null" rather than failing.
                intent.putExtra("id", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                intent.putExtra("name", "" + Mat_Matched_profile.get_match_profiles[pos].viewName)
                // The profile id is taken from whatever text the pro_profile_id label shows at
                // click time, so it reflects the last value written into that label.
                intent.putExtra("pro_id", "" + pro_profile_id.text.toString())
                startActivity(intent)

            } else {

                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }

        }

        // The connectivity check runs once at binding time. Online, only the no-data view is
        // hidden and the other panels keep the hidden state set above. Offline, the loader, app
        // bar and body are hidden and the no-data view and retry button are shown.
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
        // Both lists start empty each time the views are bound, so contents from an earlier
        // binding are dropped.
        img_List = ArrayList()
        Jathagam_List = ArrayList()
        fav = view.findViewById(R.id.fav)
        intrest = view.findViewById(R.id.intrest)
        notes = view.findViewById(R.id.notes)
        line_intrest = view.findViewById(R.id.line_intrest)
        line_fav = view.findViewById(R.id.line_fav)
        notes_view = view.findViewById(R.id.notes_view)
        // Opens a read-only dialog with the current note_message. Its edit button replaces it with
        // an editor dialog, and the editor saves through the favourite request.
        notes.setOnClickListener {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.mat_in_active)
            dialog.setCanceledOnTouchOutside(false)
            val msg = dialog.findViewById<TextView>(R.id.message)
            val edit = dialog.findViewById<TextView>(R.id.buttonedit_one)
            val noteTitle = dialog.findViewById<TextView>(R.id.note_title)
            noteTitle.setText(R.string.notes)
            // This button only closes the viewer; nothing is sent.
            edit.setOnClickListener { dialog.dismiss() }
            msg.text = note_message
            val edittext = dialog.findViewById<TextView>(R.id.buttonContinue)
            edittext.setText(R.string.edit)
            // Dismisses the viewer first, so only one of the two note dialogs is on screen at a
            // time.
            edittext.setOnClickListener {
                dialog.dismiss()
                // This local dialog shadows the outer one; from here on, the name refers to the
                // editor, and the viewer is already dismissed.
                val dialog = Dialog(requireContext())
                dialog.setContentView(R.layout.mat_fav_notes)
                dialog.setCanceledOnTouchOutside(false)
                val btncontinue = dialog.findViewById<TextView>(R.id.buttonContinue)
                val btnedit = dialog.findViewById<TextView>(R.id.buttonedit_one)
                val edt_about = dialog.findViewById<TextInputEditText>(R.id.edt_about)
                edt_about.hint = resources.getString(R.string.write_note)
                edt_about.setText(note_message)
                // Places the cursor after the existing note text. For a 12-character note the
                // selection index is 12, the end of the text.
                edt_about.setSelection(note_message.length)
                btnedit.setOnClickListener { dialog.dismiss() }
                // The trim drops every character at or below a space, so a note of only spaces,
                // tabs or newlines counts as blank and shows the enter_note toast instead of
                // sending.
                btncontinue.setOnClickListener {
                    // A note is saved together with marking the profile as favourite
                    if (edt_about.text.toString().trim { it <= ' ' }.length != 0) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            // The entered text goes as the note argument with action "favorite"
                            // for the id of the profile at pos. The `!!` throws if that id is
                            // null.
                            Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, edt_about.text.toString(), object : CustomCallback {
                                override fun onCustomDialogPositiveClick(id: String) {
                                    // Only a reply of "ok" confirms the save. note_message is
                                    // updated inside this branch, so any other reply leaves the
                                    // stored note unchanged and shows nothing.
                                    if (id == "ok") {
                                        val dialog = Dialog(requireContext())
                                        dialog.setContentView(R.layout.mat_intrest_custom)
                                        dialog.setCanceledOnTouchOutside(true)
                                        val msg = dialog.findViewById<TextView>(R.id.message)
                                        val btncontinue = dialog.findViewById<TextView>(R.id.buttonContinue)
                                        val btnedit = dialog.findViewById<TextView>(R.id.buttonedit_one)
                                        btncontinue.setOnClickListener { dialog.dismiss() }
                                        btnedit.visibility = View.GONE
                                        btncontinue.text = resources.getString(R.string.ok)
                                        msg.text = resources.getString(R.string.save_note)
                                        // Updating note_message here means the next viewer dialog
                                        // shows the saved text and the next editor opens with it.
                                        note_message = edt_about.text.toString()
                                        dialog.show()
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
                dialog.show()
            }
            dialog.show()
        }

        // Toggles the favourite state. Both fav and line_fav are made unclickable at once, so a
        // second tap cannot start a duplicate request while one is open.
        fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable = false
                line_fav.isClickable = false
                // A tag of "1" means the profile is already a favourite, so the user is asked to
                // confirm removal. Any other tag sends an add request directly.
                if (fav.tag == "1") {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(resources.getString(R.string.do_unfav))
                    // The positive button carries the no label and only restores clickability; the
                    // negative button carries the yes label and sends the removal.
                    dialog.setPositiveButton(resources.getString(R.string.no)) { dialog1, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.setNegativeButton(resources.getString(R.string.yes)) { dialog1, which ->

                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onCustomDialogPositiveClick(id: String) {
                                fav.tag = "0"
                                fav.text = resources.getString(R.string.fav_)
                                fav.isClickable = true
                                line_fav.isClickable = true
                            }
                        })
                    }
                    // Closing the dialog in any way also restores clickability. Because of this
                    // listener, a dismissed dialog does not leave both views locked.
                    dialog.setOnDismissListener { dialog ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.create().show()
                } else {
                    // On the add path, clickability comes back only from the callback, and there
                    // the tag becomes "1" and the label reads un_fav_. No other listener
                    // re-enables the views on this path.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onCustomDialogPositiveClick(id: String) {
                                fav.tag = "1"
                                fav.text = resources.getString(R.string.un_fav_)
                                fav.isClickable = true
                                line_fav.isClickable = true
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
        // Tapping the row does the same as tapping fav: the same tag check, the same removal
        // dialog and the same add request. Both handlers write the shared tag and clickability, so
        // they stay in step.
        line_fav.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                fav.isClickable = false
                line_fav.isClickable = false
                // This reads fav's tag, not the row's, so both entry points agree on the current
                // state.
                if (fav.tag == "1") {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(resources.getString(R.string.do_unfav))
                    dialog.setPositiveButton(resources.getString(R.string.no)) { dialog1, which ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.setNegativeButton(resources.getString(R.string.yes)) { dialog1, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onCustomDialogPositiveClick(id: String) {
                                fav.tag = "0"
                                fav.text = resources.getString(R.string.fav_)
                                fav.isClickable = true
                                line_fav.isClickable = true
                            }
                        })
                    }
                    // As in the fav handler, a dismissed dialog restores clickability on both
                    // views.
                    dialog.setOnDismissListener { dialog ->
                        fav.isClickable = true
                        line_fav.isClickable = true
                    }
                    dialog.create().show()
                } else {
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // On success the add callback sets the tag to "1" and the label to
                        // un_fav_, the same as the fav handler does.
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", object : CustomCallback {
                            override fun onCustomDialogPositiveClick(id: String) {
                                fav.tag = "1"
                                fav.text = resources.getString(R.string.un_fav_)
                                fav.isClickable = true
                                line_fav.isClickable = true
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
        // Retry calls first_load only when a connection is present; offline it shows the internet
        // toast again and leaves the no-data view in place.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
