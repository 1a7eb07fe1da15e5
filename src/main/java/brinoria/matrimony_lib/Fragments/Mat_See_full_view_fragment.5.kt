/*
 * Shows one matrimony profile in full and wires up the actions a viewer can take on it.
 * intialize_variyable finds each layout view and stores it in a field. It starts the screen either
 * in a waiting state or in an offline state with a retry button, then attaches the click handlers.
 * The block, report, note and favourite handlers read the current profile from
 * Mat_See_profile.get_see_profiles at index pos, and successful note and favourite changes call
 * first_load to refresh the screen. The handlers share the view fields, so intialize_variyable
 * must run on the inflated view before any of those fields or handlers is used.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Activity.Mat_Report_Profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One
import org.json.JSONObject

import toasty.Toasty

/**
 * Fragment whose state is mostly view references held in lateinit fields, declared both above and
 * below intialize_variyable. Reading any of these fields before intialize_variyable has assigned
 * it throws UninitializedPropertyAccessException, so every use must come after binding.
 */
class Mat_See_full_view_fragment: Fragment() {
    /**
     * Index into Mat_See_profile.get_see_profiles that selects the profile the report, note and
     * favourite actions work on. It starts at 0, so with an empty list any of those actions fails
     * with an index error.
     */
    private var pos = 0
    /**
     * Mobile, email and matching text views; only matching_show gets a click handler here, which
     * opens the matching screen for the shown profile.
     */
    private lateinit var mobile_show: TextView
    private lateinit var email_show: TextView
    private lateinit var matching_show: TextView
    /**
     * Bound from R.id.lock_img together with available_count, which sits next to it.
     */
    private lateinit var lock_img: TextView
    /**
     * Favourite toggle whose tag holds its state: tag "1" sends a tap to the unfavourite
     * confirmation, and any other tag sends the favourite request directly. A "wrong" status from
     * the server resets the tag to "2".
     */
    private lateinit var `fav`: TextView
    private lateinit var `intrest`: TextView
    /**
     * Notes row and its container; tapping notes opens the saved note and lets the user edit it.
     */
    lateinit var notes_view: View
    lateinit var notes: LinearLayout
    /**
     * Row wrappers around the favourite and interest toggles. line_fav has the same handler logic
     * as fav, and both are disabled together during a favourite action.
     */
    lateinit var line_fav: LinearLayout
    lateinit var line_intrest: LinearLayout
    lateinit var line_id_verify: LinearLayout
    private lateinit var pro_assets: TextView
    /**
     * Count view bound next to lock_img.
     */
    private lateinit var available_count: TextView
    private lateinit var pro_expect: TextView

    /**
     * Binds every view this fragment uses from the given inflated view, sets the initial
     * visibility of the profile, toolbar and error views, and attaches all click listeners. It
     * must be called once per inflated view before first_load or any handler runs, because those
     * read the fields assigned here. The network check inside happens only once, at binding time.
     * Each handler checks the network again when tapped.
     */
    private fun intialize_variyable(view: View) {

        // The assignments below only copy references. Their order does not matter, except that
        // each view must be assigned before the code below sets its visibility or attaches a
        // listener.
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
        // The horoscope block starts hidden. Other code must show it once horoscope data exists.
        main_horo.visibility = View.GONE
        titile = view.findViewById(R.id.tool_titil)
        last_login = view.findViewById(R.id.last_login)
        app_bar = view.findViewById(R.id.app_bar)
        full_view = view.findViewById(R.id.full_view)
        // The profile body and toolbar stay hidden until data is loaded, so a partly filled
        // profile is never visible.
        full_view.visibility = View.GONE
        app_bar.visibility = View.GONE
        avLoadingIndicatorView = view.findViewById(R.id.avi)
        no_data = view.findViewById(R.id.no_data_found)
        txt_intrest = view.findViewById(R.id.txt_intrest)
        txt_favorite = view.findViewById(R.id.txt_favorite)
        // When online, only the no-data view is hidden and the loading indicator is left as it is.
        // When offline, the loader, toolbar and body are hidden and the no-data message and retry
        // button are shown. Retry then calls first_load once the network is back.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
        } else {
            avLoadingIndicatorView.visibility = View.GONE
            app_bar.visibility = View.GONE
            full_view.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
        }

        // Remaining detail rows and value views. Many section wrappers are bound so that sections
        // without data can be hidden as a whole.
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
        // Both lists are replaced with new empty lists each time this method runs, which drops any
        // images or horoscope entries collected for an earlier view.
        img_List = ArrayList()
        jathagam_List = ArrayList()
        // The favourite and interest toggles and the notes views. The listeners below depend on
        // these being assigned first.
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
        // Blocking is sent only when a network is available at tap time; otherwise a short
        // internet toast is shown and nothing else happens.
        line_block.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                this.block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        // Opens the report screen for the current profile. Network availability is checked at tap
        // time, not at binding time.
        line_report.setOnClickListener({
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), Mat_Report_Profile::class.java)
                // The id and viewName come from the shared profile list at pos, while pro_id is
                // read from what the screen currently shows. Both must describe the same profile
                // when the user taps. Concatenating with a String turns each value into text for
                // the intent extra.
                intent.putExtra("id", "" + Mat_See_profile.get_see_profiles[pos].id)
                intent.putExtra("name", "" + Mat_See_profile.get_see_profiles[pos].viewName)
                intent.putExtra("pro_id", "" + pro_profile_id.text)
                startActivity(intent)
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        // Two-step note flow. The first dialog only shows the saved note_message with an edit
        // button, and edit opens a second dialog where the note can be changed and saved.
        notes.setOnClickListener(View.OnClickListener {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.mat_in_active)
            // Neither dialog can be closed by tapping outside, so the user must use one of its
            // buttons.
            dialog.setCanceledOnTouchOutside(false)
            val hd_msg = dialog.findViewById<TextView>(R.id.message)
            val no_btn = dialog.findViewById<TextView>(R.id.buttonedit_one)
            // The reused layout has its title set to the notes string, and its confirm button is
            // relabelled to edit below.
            dialog.findViewById<TextView>(R.id.note_title).setText(R.string.notes)
            no_btn.setOnClickListener { v -> dialog.dismiss() }
            // note_message is read when the dialog is built, so the dialog shows the note as it
            // was at tap time.
            hd_msg.text = note_message
            val yes_btn = dialog.findViewById<TextView>(R.id.buttonContinue)
            yes_btn.setText(R.string.edit)
            // The view dialog is dismissed before the editor opens, so the two dialogs are never
            // on screen together.
            yes_btn.setOnClickListener { v ->
                dialog.dismiss()
                val note_dialog = Dialog(requireContext())
                note_dialog.setContentView(R.layout.mat_fav_notes)
                note_dialog.setCanceledOnTouchOutside(false)
                val yes_btn_note = note_dialog.findViewById<TextView>(R.id.buttonContinue)
                val no_btn_note = note_dialog.findViewById<TextView>(R.id.buttonedit_one)
                val edt_note = note_dialog.findViewById<TextInputEditText>(R.id.edt_about)
                edt_note.setHint(R.string.write_note)
                // The editor is pre-filled with the current note, and the cursor is placed at its
                // end by selecting at index note_message.length.
                edt_note.setText(note_message)
                edt_note.setSelection(note_message.length)

                no_btn_note.setOnClickListener { v1 -> note_dialog.dismiss() }
                yes_btn_note.setOnClickListener(View.OnClickListener {
                    // Trimming removes every leading and trailing character with code up to the
                    // space character, so control characters count as blank too. For example, "
                    // \n" trims to an empty string and shows the enter_note toast without any
                    // request. The note is sent as typed, untrimmed.
                    if (edt_note.text.toString().trim { it <= ' ' }.length > 0) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            // The note is saved through the favourite request: action "favorite",
                            // key "fid", the current profile's id, and the note text. A null id at
                            // pos throws at the !! before any request is made.
                            Mat_Utils.fav_interest(requireContext(),
                                    "favorite", "fid", Mat_See_profile.get_see_profiles[pos].id!!,
                                    edt_note.text.toString(), object : CustomCallback {
                                override fun callback(string: String) {
                                    try {
                                        val jObject = JSONObject(string)
                                        // On "success" the server message is shown, the editor
                                        // closes, and first_load reloads the profile, which is how
                                        // note_message and the favourite state get updated. Any
                                        // other status shows the message and leaves the editor
                                        // open so the user can retry.
                                        val status = jObject.getString("status")
                                        if (status == "success") {
                                            Toasty.normal(requireContext(), "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                            note_dialog.dismiss()
                                            first_load()
                                        } else {
                                            // A response that is not valid JSON or lacks status or
                                            // msg is caught and ignored, so the editor stays open
                                            // with no message.
                                            Toasty.normal(requireContext(), "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                // A failed request does nothing here; the editor stays open with
                                // the typed text.
                                override fun fail_callback(string: String) {

                                }
                            })
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toasty.normal(requireContext(), R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                })
                // The editor is shown only after its listeners are attached, and the view dialog
                // is shown once its buttons are set up.
                note_dialog.show()
            }
            dialog.show()
        })

        // Favourite toggle handler. When the profile is already a favourite (tag "1") it asks for
        // confirmation before sending "unfavorite". Otherwise it sends "favorite" at once. In both
        // cases a successful response schedules a reload.
        `fav`.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Both the toggle and its row are disabled before any dialog or request. A second
                // tap on either one cannot start another confirmation or a duplicate request until
                // they are re-enabled.
                `fav`.isClickable = false
                line_fav.isClickable = false
                // The tag is compared as a String, so only the exact value "1" selects the
                // unfavourite path. A null tag or "2" sends a favourite request.
                if (`fav`.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    // The positive button carries the "no" label and only re-enables the toggle
                    // and row, leaving the favourite as it is.
                    builder.setPositiveButton(resources.getString(R.string.no)) { dialogInterface, which ->
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    }
                    // The negative button carries the "yes" label and sends the unfavourite
                    // request. The dialog is dismissed when either button is pressed, so the
                    // dismiss listener re-enables the buttons while this request is still in
                    // flight.
                    builder.setNegativeButton(resources.getString(R.string.yes)) { dialogInterface, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callback(string: String) {
                                try {
                                    val jObject = JSONObject(string)
                                    val fav_status = jObject.getString("status")
                                    // A "wrong" status is treated as the profile not being a
                                    // favourite. The label becomes the add-favourite text and the
                                    // tag moves off "1", so the next tap sends "favorite" instead
                                    // of asking to unfavourite.
                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        // On success, first_load runs after a 300 ms delay on a
                                        // Handler bound to the current thread's looper. This lets
                                        // the toast appear before the screen reloads with the new
                                        // favourite state.
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                            }

                            // On failure the unfavourite path changes nothing. Clickability has
                            // already been restored by the dismiss listener.
                            override fun fail_callback(string: String) {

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
                    // Adding a favourite needs no confirmation. The network is checked again here,
                    // and when offline the buttons are re-enabled right away because no callback
                    // will do it.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callback(string: String) {
                                // Clickability is restored as soon as any response arrives, before
                                // parsing. An unparsable response therefore still leaves the
                                // toggle usable, with no message.
                                `fav`.isClickable = true
                                line_fav.isClickable = true
                                try {
                                    val jObject = JSONObject(string)
                                    val fav_status = jObject.getString("status")
                                    // Same status handling as the unfavourite path: "wrong" resets
                                    // the label and tag, "success" shows the message and reloads
                                    // after 300 ms, and any other status is ignored.
                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                        }
                                    }
                                } catch (e: Exception) {


                                }
                            }

                            // A failed request only re-enables the toggle and row. The label and
                            // tag keep their previous values.
                            override fun fail_callback(string: String) {
                                `fav`.isClickable = true
                                line_fav.isClickable = true
                            }

                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    }
                }
            } else {
                // When offline at tap time the buttons were never disabled, so only the toast is
                // needed.
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        })
        // Tapping the row behaves exactly like tapping fav, including the tag check and the shared
        // disabling of both views. A change to one handler must be made in the other as well.
        line_fav.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                `fav`.isClickable = false
                line_fav.isClickable = false
                // Routes on fav's tag, not on the row's own tag, so both entry points agree on the
                // current favourite state.
                if (`fav`.tag == "1") {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(resources.getString(R.string.do_unfav))
                    builder.setPositiveButton(resources.getString(R.string.no), { dialogInterface, which ->
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    })
                    // Same as the toggle: the "yes"-labelled negative button sends "unfavorite"
                    // for the profile at pos, and the dismiss listener restores clickability.
                    builder.setNegativeButton(resources.getString(R.string.yes), { dialogInterface, which ->
                        Mat_Utils.fav_interest(requireContext(), "unfavorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callback(string: String) {
                                try {
                                    val jObject = JSONObject(string)
                                    val fav_status = jObject.getString("status")

                                    // A "wrong" status switches the label to add-favourite and the
                                    // tag to "2". Success reloads the profile after 300 ms.
                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            override fun fail_callback(string: String) {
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
                        // Adding from the row sends the same "favorite" request with an empty note
                        // as the toggle does.
                        Mat_Utils.fav_interest(requireContext(), "favorite", "fid",
                                Mat_See_profile.get_see_profiles[pos].id!!, "", object : CustomCallback {
                            override fun callback(string: String) {
                                // Clickability is restored before parsing so that a malformed
                                // response cannot leave both views disabled.
                                `fav`.isClickable = true
                                line_fav.isClickable = true
                                try {
                                    val jObject = JSONObject(string)
                                    val fav_status = jObject.getString("status")

                                    if (fav_status == "wrong") {
                                        Toasty.normal(requireContext(), "" + jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                        txt_favorite!!.text = getString(R.string.msg_add_fav)
                                        `fav`.tag = "2"
                                    } else {
                                        if (fav_status == "success") {
                                            Toasty.normal(requireContext(), jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                                            val handler = Handler()
                                            handler.postDelayed({ first_load() }, 300)
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                            }

                            // A failure only re-enables the views. No message is shown.
                            override fun fail_callback(string: String) {
                                `fav`.isClickable = true
                                line_fav.isClickable = true
                            }

                        })
                    } else {
                        // Offline at this inner check: show the toast and undo the disabling done
                        // at the top of the handler.
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        `fav`.isClickable = true
                        line_fav.isClickable = true
                    }
                }
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        })


        // Retry reloads only when a network is now available; otherwise it repeats the internet
        // toast and leaves the error state visible.
        retry.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        })


        // Opens the matching screen with the displayed name, rasi and star as text extras. The
        // screen is chosen from the saved "what_lang" preference.
        matching_show.setOnClickListener({
            // Exact string matches pick the screen: the empty value opens Mat_Porutham_view,
            // "Telugu" opens Mat_Porutham_view_telugu, and any other value makes the tap do
            // nothing.
            if (sp.getString(requireContext(), "what_lang")=="") {
                val inte = Intent(requireContext(), Mat_Porutham_view::class.java)
                inte.putExtra("name_str", "" + pro_name.text)
                inte.putExtra("rasi_str", "" + pro_rasi.text)
                inte.putExtra("star_str", "" + pro_star.text)
                startActivity(inte)
            } else {
                // The extras are read from the text views at tap time, so they reflect whatever
                // first_load last displayed.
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

    /**
     * View fields used by the load code to fill in and hide profile details. Each is assigned in
     * intialize_variyable from the matching layout id.
     */
    lateinit var line_occupation_remarks: LinearLayout
    lateinit var line_alternative: LinearLayout
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_occupation_remarks: TextView
    /**
     * Bottom interest bar with accept and deny rows and a message view.
     */
    lateinit var line_bot_intrest: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var intrest_msg: TextView
    lateinit var line_int_accept: LinearLayout
    lateinit var line_devision: LinearLayout
    lateinit var line_sub_caste: LinearLayout
    lateinit var line_horo_one: LinearLayout
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_marraige: TextView
    lateinit var line_district_pref_details: LinearLayout
    /**
     * Two circular image views bound from the layout, typed with the custom
     * Mat_CircularImageView_One class.
     */
    lateinit var appCompatImageView1: Mat_CircularImageView_One
    lateinit var appCompatImageView2: Mat_CircularImageView_One
    lateinit var last_login: TextView
    /**
     * Toolbar and profile body. Both start hidden in intialize_variyable and also stay hidden in
     * the offline state.
     */
    lateinit var app_bar: AppBarLayout
    lateinit var full_view: LinearLayout
    private lateinit var pro_profile: TextView
    /**
     * Displayed profile id. The report action reads its current text as the pro_id extra, so it
     * must be filled before the report row is tapped.
     */
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_txt: TextView
    private lateinit var main_name: TextView
    /**
     * Name shown in the profile body. Its text is passed to the matching screen together with
     * pro_rasi and pro_star.
     */
    private lateinit var pro_name: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_mobile: TextView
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
    /**
     * Rasi and star values whose displayed text becomes the rasi_str and star_str extras of the
     * matching screen.
     */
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
    private lateinit var pro_about: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_matching: TextView
    /**
     * Image area, premium row and profile-for row, bound by id for the load code to fill or hide.
     */
    lateinit var full_view_image: RelativeLayout
    lateinit var relay_premium: LinearLayout
    lateinit var line_profile_for: LinearLayout
    /**
     * Action rows for report, call and block. Report and block get their listeners in
     * intialize_variyable, and call is only bound here.
     */
    lateinit var line_report: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_block: LinearLayout
    /**
     * Section wrappers and the rows inside them. Each pair of section and row lets a whole group
     * or a single field be hidden.
     */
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
    lateinit var line_employed_professional: LinearLayout
    lateinit var line_mainwork_country: LinearLayout
    lateinit var line_mainwork_state: LinearLayout
    lateinit var line_mainwork_city: LinearLayout
    lateinit var line_family_information: LinearLayout
    lateinit var line_family_status: LinearLayout
    lateinit var line_family_type: LinearLayout
    lateinit var line_family_value: LinearLayout
    lateinit var line_father_name: LinearLayout
    lateinit var line_father_status: LinearLayout
    lateinit var line_mother_name: LinearLayout
    lateinit var line_mother_status: LinearLayout
    /**
     * Wrappers for the other-information, asset and expectation sections.
     */
    lateinit var line_other_information: LinearLayout
    lateinit var line_asset_detail: LinearLayout
    lateinit var line_expectation_details: LinearLayout
    lateinit var line_gothram: LinearLayout
    /**
     * Net-worth row, bound from R.id.line_asset_net_worth; its value view is asset_net_worth.
     */
    lateinit var line_asset_net_worth: LinearLayout
    /**
     * Matching section that holds matching_show and pro_matching.
     */
    lateinit var matching_lay: LinearLayout
    /**
     * Child-related rows with their value views pro_is_child and pro_child_details.
     */
    lateinit var line_child_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    private lateinit var pro_is_child: TextView
    private lateinit var pro_child_details: TextView
    /**
     * Dosham block and employment rows, assigned from full_dosham, line_employed and
     * line_occupation.
     */
    lateinit var full_dosham: LinearLayout
    lateinit var line_employed: LinearLayout
    lateinit var line_occupation: LinearLayout
    /**
     * Work-location section whose country, state and city rows are bound separately above.
     */
    lateinit var main_work_location: LinearLayout

}
