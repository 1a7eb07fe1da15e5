package brinoria.matrimony_lib.Fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import toasty.Toasty
import java.util.ArrayList
import java.util.HashMap

class Mat_Extra_full_view_fragment : Fragment() {

    lateinit var line_int_deny: LinearLayout
    lateinit var line_int_accept: LinearLayout
    lateinit var line_bot_intrest: LinearLayout
    lateinit var share_whats: LinearLayout
    lateinit var horo_back: ImageView
    lateinit var horo_front: ImageView
    lateinit var full_view_image: ImageView
    lateinit var line_intrest: LinearLayout
    lateinit var intrest_msg: TextView
    lateinit var line_child_details: LinearLayout
    lateinit var line_is_child: LinearLayout
    lateinit var line_alternative: LinearLayout
    lateinit var line_profile_for: LinearLayout
    lateinit var profile_image: ImageView
    lateinit var basic_information_layout: View
    lateinit var line_gothram: View
    lateinit var line_sub_caste: View
    lateinit var line_length: View
    lateinit var line_height: View
    lateinit var line_wight: View
    lateinit var line_body_type: View
    lateinit var line_cmplexion: View
    lateinit var line_any_disability: View
    lateinit var horoscope_information_layout: View
    lateinit var line_zodiac: View
    lateinit var line_devision: View
    lateinit var line_horo_one: View
    lateinit var line_rasi: View
    lateinit var line_star: View
    lateinit var bro_one: View
    lateinit var bro_two: View
    lateinit var bro_three: View
    lateinit var bro_four: View
    lateinit var line_id_verify: View
    lateinit var line_having_dosam: View
    lateinit var matching_lay: View
    lateinit var location_information_layout: View
    lateinit var line_other_information: View
    lateinit var line_contry_layout: View
    lateinit var line_state_layout: View
    lateinit var line_district_layout: View
    lateinit var line_city_layout: View
    lateinit var line_lifestyle_information: View
    lateinit var line_hobbies_interests: View
    lateinit var line_eating_habit: View
    lateinit var line_family_information: View
    lateinit var line_mother_status: View
    lateinit var line_mother_name: View
    lateinit var line_father_status: View
    lateinit var line_father_name: View
    lateinit var line_family_status: View
    lateinit var line_family_type: View
    lateinit var line_family_value: View

    lateinit var line_professional_information: View
    lateinit var line_occupation_remarks: View
    lateinit var line_employed: View
    lateinit var line_occupation: View
    lateinit var line_education: View
    lateinit var line_employed_professional: View
    lateinit var notes: View
    lateinit var relay_premium: View
    private lateinit var pro_profile: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var main_name: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    lateinit var line_length_mgm: View
    lateinit var pro_length: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_having_dosham: TextView
    lateinit var full_dosham: View
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    lateinit var matching: RecyclerView
    private lateinit var pro_country: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var sibling: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_about: TextView
    lateinit var notes_view: View
    private lateinit var pro_txt: TextView
    lateinit var fav: TextView
    lateinit var intrest: TextView
    lateinit var txt_favorite: TextView
    lateinit var txt_intrest: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_child_details: TextView
    lateinit var asset_net_worth: TextView
    lateinit var line_asset_net_worth: View
    private lateinit var pro_assets: TextView
    lateinit var line_asset_detail: View
    lateinit var line_mainwork_country: View
    lateinit var line_mainwork_state: View
    lateinit var line_mainwork_city: View
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    lateinit var main_work_location: View
    lateinit var line_district_pref_details: View
    private lateinit var pro_mother_tounge: TextView
    lateinit var pro_religion_name: TextView
    private lateinit var pro_expect: TextView
    lateinit var line_expectation_details: View
    private lateinit var pro_marraige: TextView
    lateinit var line_marraige: View
    lateinit var line_id_verify_text: View
    lateinit var home_icon: TextView

    lateinit var resend: TextView
    lateinit var resend_img: ImageView
    lateinit var no_data: View
    lateinit var retry: View
    lateinit var avLoadingIndicatorView: View
    lateinit var app_bar: View
    lateinit var img_List: ArrayList<String>

    private lateinit var pro_name: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var mobile_show: TextView
    private lateinit var pro_alter_mobile: TextView
    var toolbar: Toolbar? = null
    var marri_status: String? = "0"
    var mob1: String? = "0"
    var mob2: String? = "0"
    var call_time: String = ""
    var call_time_message: String = ""
    lateinit var action_call_btn: TextView
    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var home_btn: LinearLayout
    lateinit var sp: Mat_SharedPreference
    lateinit var jathagam_List: ArrayList<String>
    var last_log: String = "0"
    var pos = 0
    private lateinit var lock_img: TextView
    var note_message: String = ""
    lateinit var photo_req_btn: TextView
    lateinit var full_view: View
    private lateinit var txt_horo: TextView


    lateinit var horo_download: TextView

    private lateinit var horo_download_view: View
    lateinit var horo_view: TextView

    lateinit var main_horo: View
    private lateinit var available_count: TextView

    companion object {
        /**
         * The position is stored in the arguments Bundle so it survives the fragment being
         * recreated. It indexes Mat_Extra_profile.get_extra_profiles.
         */
        fun newInstance(getPos: Int): Mat_Extra_full_view_fragment {
            val f = Mat_Extra_full_view_fragment()
            val b = Bundle()

            b.putInt("pos", getPos)
            f.arguments = b
            return f
        }
    }

    /**
     * This loads the full profile for get_extra_profiles[pos] and rebuilds the whole screen. It
     * hides content and shows the loader first, and it clears img_List and jathagam_List so a
     * retry never mixes data from two responses.
     */
    fun first_load() {


        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE

            img_List.clear()

            jathagam_List.clear()
            val instance: Retrofit =
                Mat_ServerInstance.getServerInstance()!!

            val getDetailsApi: Get_Details_Api =
               instance.create(Get_Details_Api::class.java)

            val jsonObject = HashMap<String, String>()
            jsonObject["action"] = "GetFullView_v1"
            jsonObject["user_id"] = "" + sp.getString(requireContext(), "user_id")
            // loadid comes from the shared cached list, so pos must still be a valid index when
            // this runs.
            jsonObject["loadid"] = "" + Mat_Extra_profile.get_extra_profiles[pos].id
            getDetailsApi.get_Fullview_Profiles(
                16, Mat_Utils.lang_code, sp.getString(
                    requireContext(),
                    "v_code"
                ), Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                jsonObject
            )
                .enqueue(object : Callback<List<Mat_Get_Fullview_Profile>?> {


                    override fun onResponse(
                        call: Call<List<Mat_Get_Fullview_Profile>?>,
                        response: Response<List<Mat_Get_Fullview_Profile>?>
                    ) {

                        // requireContext() throws once the fragment is detached, so this probe
                        // drops a response that arrives after the user has left the screen instead
                        // of touching views that no longer belong to an attached host.
                        try {
                            requireContext()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            return
                        }

                        Log.e("Response see frag", Gson().toJson(response.body()))

                        // Four statuses render the profile. "payment", "upload_photo" and
                        // "photo_not_verified" each open their own dialog and then still fill in
                        // the page below. Any other status, or a null body, goes to the
                        // empty-state branch. Only element 0 of the returned list is read.
                        if (response.body() != null && (response.body()!![0].status == "success" || response.body()!![0].status == "payment" || response.body()!![0].status == "photo_not_verified" || response.body()!![0].status == "upload_photo")) {


                            if (response.body()!![0].status == "payment")
                                dia_log(response.body()!![0].msg)
                            else if (response.body()!![0].status == "upload_photo")
                                dia_log_photo(response.body()!![0].msg)
                            else if (response.body()!![0].status == "photo_not_verified")
                                dia_log_photo_not(response.body()!![0].msg)
                            else {
                                // profile_viewed_by_me is a comma-wrapped list, e.g. ",12,34,".
                                // Searching for ",<id>," keeps id 3 from matching inside 34. The
                                // id is appended with a trailing comma only when absent, so the
                                // list never holds duplicates. This relies on the stored value
                                // already starting with a comma.
                                if (!sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    )!!.contains("," + Mat_Extra_profile.get_extra_profiles[pos].id!! + ",")
                                ) sp.putString(
                                    requireContext(),
                                    "profile_viewed_by_me",
                                    "" + (sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    ) +
                                            Mat_Extra_profile.get_extra_profiles[pos].id + ",")
                                )

                                println(
                                    "println  :  " + sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    )
                                )
                                // Marks the cached list entry as viewed and refreshes its adapter,
                                // so the list screen reflects the visit without a reload.
                                Mat_Extra_profile.get_extra_profiles[pos].setViewed("1")
                                Mat_Extra_profile.adapter.notifyDataChanged()

                                if (response.body()!![0].msg != "")
                                    Toasty.normal(
                                        requireContext(),
                                        "" + response.body()!![0].msg,
                                        Toast.LENGTH_LONG
                                    ).show()
                            }
                            // These click listeners capture this response. A later first_load()
                            // replaces them, so each handler always acts on the most recent
                            // profile.
                            share_whats.setOnClickListener {
                                // call_time == "1" means contact is allowed now. Any other value
                                // shows call_time_message in the payment dialog instead. The "91"
                                // prefix is joined to the number exactly as displayed.
                                if (call_time == "1") {
                                    val mobile = "91" + pro_mobile.text
                                    Mat_Utils.share_whatsapp(
                                        mobile,
                                        sp.getString(
                                            requireContext(),
                                            "share_profile_text"
                                        ),
                                        requireContext()
                                    )
                                } else pay_dia_log(call_time_message)
                            }

                            marri_status = response.body()!![0].marital_status_id.toString()
                            mob1 = response.body()!![0].mobile1.toString()
                            mob2 = response.body()!![0].mobileNumberSecond.toString()
                            line_action_call_btn.setOnClickListener {
                                // The "Show" tag is set only when temmobile is non-empty, meaning
                                // the number is still hidden. Tapping then goes through a
                                // confirmation dialog chosen by marital status, never straight to
                                // a call.
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia("") else back_dia(
                                            ""
                                        )
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text
                                        .toString() == "కాల్ చేయండి"
                                ) {


                                    if (call_time == "1") {
                                        // With an alternate number present, both numbers are
                                        // passed together as "primary,alternate".
                                        if (pro_alter_mobile.text.toString() == "") Mat_Utils.call_number(
                                            pro_mobile.text.toString(),
                                            requireContext()
                                        ) else Mat_Utils.call_number(
                                            "" + pro_mobile.text + "," + pro_alter_mobile.text,
                                            requireContext()
                                        )
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }
                            line_call.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            "call"
                                        ) else back_dia("call")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text
                                        .toString() == "కాల్ చేయండి"
                                ) {
                                    if (call_time == "1") {
                                        if (pro_alter_mobile.text.toString() == "") Mat_Utils.call_number(
                                            pro_mobile.text.toString(),
                                            requireContext()
                                        ) else Mat_Utils.call_number(
                                            "" + pro_mobile.text + "," + pro_alter_mobile.text,
                                            requireContext()
                                        )
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // These !! reads throw if the server omits lastLoginTime, call_timing
                            // or call_timing_msg on a success-type status.
                            last_log = response.body()!![0].lastLoginTime!!
                            pro_profile_date.text = response.body()!![0].verify_date

                            // call_time is read by the click handlers above at click time, so
                            // handlers registered earlier still see this value.
                            call_time = response.body()!![0].call_timing!!
                            call_time_message = response.body()!![0].call_timing_msg!!

                            main_name.text = response.body()!![0].name
                            pro_name.text = response.body()!![0].name
                            pro_profile.text = response.body()!![0].profileFor
                            // A null available_count fails the `== true` test and falls to the
                            // VISIBLE branch, which then shows null text.
                            if (response.body()!![0].available_count?.isEmpty() == true) {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text = response.body()!![0].available_count
                            }
                            // The display id prefix depends on gid: "1" gives NMM, "2" gives NMF,
                            // anything else NMO, e.g. gid "2" with id 57 shows "NMF57". The
                            // profile-for row is shown only for gid "2".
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

                            // The profile id is stashed on the photo-request button's tag for its
                            // click handler.
                            photo_req_btn.tag = "" + response.body()!![0].id


                            // verifiedPhoto is split on commas. An empty string still yields one
                            // empty element, so img_List[0] always exists, though it may be blank.
                            img_List.clear()
                            img_List.addAll(
                                response.body()!![0].verifiedPhoto!!.split(",".toRegex())
                                    .toTypedArray()
                            )
                            Log.e("Response see frag hh ", img_List.toString())
                            println("Response see frag hh $img_List")

                            run {
                                // Guards the Picasso calls and requireContext() below against a
                                // fragment that was detached while the response was being parsed.
                                if (activity != null && isAdded) {
                                    // Fragmentid "13" takes a separate photo path driven by
                                    // own_photo, own_photo_verified and user_photo_request. The
                                    // else path is driven by is_photo_request and photoShow.
                                    if (sp.getString(requireContext(), "Fragmentid") == "13") {
                                        // An empty blurred_photo means the full verified photo may
                                        // be shown directly, so the request button is hidden.
                                        if (response.body()!![0].blurred_photo == "") {
                                            Picasso.get().load(img_List[0]).placeholder(
                                                R.drawable.mat_ic_brinoria_matrimony_loading
                                            ).into(profile_image)
                                            lock_img.visibility = View.GONE
                                            photo_req_btn.visibility = View.GONE
                                        } else {
                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                        }

                                        // Order matters here. With no own photo, the upload prompt
                                        // wins. With an unverified own photo, the button is
                                        // hidden. Only after both checks does the incoming request
                                        // state ("1" pending, "2" approved, "3" declined) pick the
                                        // label. Any other value leaves the text as it was.
                                        if (response.body()!![0].own_photo == "0") {
                                            photo_req_btn.text = "Upload Your Photo"
                                            photo_req_btn.visibility = View.VISIBLE
                                        } else if (response.body()!![0].own_photo_verified == "0") {
                                            photo_req_btn.visibility = View.GONE
                                        } else {
                                            when (response.body()!![0].user_photo_request) {
                                                "1" -> {
                                                    photo_req_btn.text =
                                                        "Approve photo request"
                                                    photo_req_btn.visibility = View.VISIBLE
                                                    // A pulse between 90% and 83% scale around the
                                                    // centre, 500 ms each way, reversing forever. It
                                                    // stays on the button until a new animation replaces
                                                    // it.
                                                    val anim = ScaleAnimation(
                                                        0.90f,
                                                        0.83f,
                                                        0.90f,
                                                        0.83f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f
                                                    )
                                                    anim.interpolator =
                                                        AccelerateDecelerateInterpolator()
                                                    anim.duration = 500
                                                    anim.repeatCount =
                                                        Animation.INFINITE
                                                    anim.repeatMode = Animation.REVERSE
                                                    photo_req_btn.startAnimation(anim)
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
                                        full_view_image.isClickable = true
                                    } else {
                                        // photoShow sets the button's default visibility. Some
                                        // branches below override it, and the "approved" branch
                                        // with photoShow "1" keeps it.
                                        if (response.body()!![0].photoShow == "0") photo_req_btn.visibility =
                                            View.GONE else photo_req_btn.visibility = View.VISIBLE
                                        if (response.body()!![0].is_photo_request == "1" && response.body()!![0].photoShow == "1") {
                                            photo_req_btn.text =
                                                "Photo requested - pending"

                                            // BlurTransformation with radius 70 and sampling 1
                                            // blurs the image on the device, whatever the server
                                            // sent. The image stays non-clickable while the
                                            // request is pending or canceled.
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

                                        } else if (response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "1") {
                                            photo_req_btn.text =
                                                "Photo request canceled"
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

                                        } else if (response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "0") {
                                            photo_req_btn.text =
                                                "Photo request canceled"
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
                                        } else if (response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "1") {
                                            // An approved request loads blurred_photo without the
                                            // on-device blur and makes the image clickable.
                                            photo_req_btn.text =
                                                "Photo request - approved"

                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = true
                                        } else if (response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "0") {
                                            photo_req_btn.text =
                                                "Photo request - approved"
                                            photo_req_btn.visibility = View.VISIBLE

                                            Picasso.get().load(response.body()!![0].blurred_photo)
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = true
                                        } else {

                                            // This is the fallback for no request or any other
                                            // request state. An empty blurred_photo shows the
                                            // first verified photo. Otherwise photoShow "0" shows
                                            // blurred_photo as is, and "1" blurs it further and
                                            // blocks the click.
                                            if (response.body()!![0].blurred_photo == "") {
                                                Picasso.get().load(img_List[0]).placeholder(
                                                    R.drawable.mat_ic_brinoria_matrimony_loading
                                                ).into(
                                                    profile_image
                                                )
                                                lock_img.visibility = View.GONE
                                                full_view_image.isClickable = true
                                                photo_req_btn.visibility = View.VISIBLE
                                                if (response.body()!![0].is_photo_request == "1") photo_req_btn.text =
                                                    "Photo requested - pending" else photo_req_btn.text =
                                                    "Request to Photo"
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
                            }

                            // The alternate-number row appears only when mobile2 is non-empty.
                            // pro_alter_mobile keeps its old text otherwise, and the call handlers
                            // test that text for "".
                            if (response.body()!![0].mobile2 == "") line_alternative.visibility =
                                View.GONE else {
                                pro_alter_mobile.text = response.body()!![0].mobile2
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile means the real number is withheld. The tag
                            // becomes "Show", the labels switch to the view-contact wording, and
                            // WhatsApp sharing is hidden. The call handlers branch on this tag.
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
                                // The WhatsApp button is considered only if either the consumer or
                                // the business package is installed, a share text is stored, and
                                // call_time is "1". Otherwise its visibility is left unchanged.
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
                                        if (call_time == "1") share_whats.visibility =
                                            View.VISIBLE else share_whats.visibility = View.GONE
                                    }
                                }

                            }

                            pro_maritai_status.text = response.body()!![0].maritalStatus
                            pro_maritai_status.tag = response.body()!![0].marital_status_id

                            // marital_status_id "1" hides both child rows. For other ids, child
                            // details show only when isChild is exactly "Yes".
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

                            if (response.body()!![0].isPremium == "1")
                                relay_premium.visibility = View.VISIBLE
                            else
                                relay_premium.visibility = View.GONE

                            // jathakamProof is split only when non-empty, so jathagam_List stays
                            // at size 0 rather than holding one blank URL. The list was cleared at
                            // the start of first_load().
                            if (response.body()!![0].jathakamProof != "")
                                jathagam_List.addAll(
                                    response.body()!![0].jathakamProof!!.split(",".toRegex())
                                        .toTypedArray()
                                )

                            // religion "1" enables sub-caste, gothram and horoscope rows. For
                            // other religions those rows are hidden, and "18" alone shows the
                            // division row. The sub-caste and gothram checks below then override
                            // visibility by whether the value is empty.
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
                                } else line_devision.visibility = View.GONE
                            }
                            if (response.body()!![0].subCaste != "") {
                                pro_subcaste.text = response.body()!![0].subCaste
                                line_sub_caste.visibility = View.VISIBLE
                            } else line_sub_caste.visibility = View.GONE

                            if (response.body()!![0].gothram != "") {
                                pro_gothram.text = response.body()!![0].gothram
                                line_gothram.visibility = View.VISIBLE
                            } else line_gothram.visibility = View.GONE

                            if (response.body()!![0].height != "") {
                                pro_height.text = response.body()!![0].height
                                line_height.visibility = View.VISIBLE
                            } else line_height.visibility = View.GONE
                            if (response.body()!![0].weight != "") {
                                pro_weight.text = response.body()!![0].weight
                                line_wight.visibility = View.VISIBLE
                            } else line_wight.visibility = View.GONE
                            if (response.body()!![0].bodyType != "") {
                                pro_body_type.text = response.body()!![0].bodyType
                                line_body_type.visibility = View.VISIBLE
                            } else line_body_type.visibility = View.GONE
                            if (response.body()!![0].complexion != "") {
                                pro_complexsion.text = response.body()!![0].complexion
                                line_cmplexion.visibility = View.VISIBLE
                            } else line_cmplexion.visibility = View.GONE
                            if (response.body()!![0].disability != "") {
                                pro_any_disability.text = response.body()!![0].disability
                                line_any_disability.visibility = View.VISIBLE
                            } else line_any_disability.visibility = View.GONE
                            // The basic-information card hides only when every one of its rows is
                            // hidden. This must run after all the row checks above.
                            if ((line_gothram.visibility == View.GONE) && (line_height.visibility == View.GONE) && (line_wight.visibility == View.GONE) && (line_body_type.visibility == View.GONE) && (line_cmplexion.visibility == View.GONE) && (line_any_disability.visibility == View.GONE)
                            ) basic_information_layout.visibility =
                                View.GONE else basic_information_layout.visibility = View.VISIBLE
                            if (response.body()!![0].rasi != "") {
                                pro_rasi.text = response.body()!![0].rasi
                                line_zodiac.visibility = View.VISIBLE
                            } else line_zodiac.visibility = View.GONE
                            if (response.body()!![0].star != "") {
                                pro_star.text = response.body()!![0].star
                                line_star.visibility = View.VISIBLE
                            } else line_star.visibility = View.GONE
                            if (response.body()!![0].havingDosham != "") {
                                pro_having_dosham.text = response.body()!![0].havingDosham
                                line_having_dosam.visibility = View.VISIBLE
                            } else line_having_dosam.visibility = View.GONE
                            // Matching is computed only for religion "1". The "what_lang" value
                            // picks the routine: an empty string uses porutham_check, "Telugu"
                            // uses the Telugu one, and any other language skips it. porutham_check
                            // needs non-null rasi and star because of the !! reads.
                            if (response.body()!![0].religion == "1") {
                                if (sp.getString(requireContext(), "what_lang") == "")
                                    porutham_check(
                                        response.body()!![0].rasi!!,
                                        response.body()!![0].star!!
                                    )
                                else if (sp.getString(
                                        requireContext(),
                                        "what_lang"
                                    ) == "Telugu"
                                ) porutham_check_telugu(
                                    response.body()!![0].rasi,
                                    response.body()!![0].star
                                )

                            }
                            // The dosham details block is shown only when havingDoshamId is "2".
                            if (response.body()!![0].havingDoshamId == "2") {
                                full_dosham!!.visibility = View.VISIBLE
                                pro_dosham!!.text = response.body()!![0].dosham
                                pro_dosham_remark!!.text = response.body()!![0].dosham_remark
                            } else full_dosham!!.visibility = View.GONE
                            // The horoscope card hides only when all of its rows, including
                            // matching_lay, are hidden. It therefore has to follow porutham_check,
                            // which may change matching_lay.
                            if ((line_zodiac!!.visibility == View.GONE) && (line_star!!.visibility == View.GONE) && (line_having_dosam!!.visibility == View.GONE) && (full_dosham!!.visibility == View.GONE) && (matching_lay!!.visibility == View.GONE)) horoscope_information_layout!!.visibility =
                                View.GONE else horoscope_information_layout!!.visibility =
                                View.VISIBLE
                            if (response.body()!![0].country != "") {
                                pro_country.text = response.body()!![0].country
                                line_contry_layout.visibility = View.VISIBLE
                            } else line_contry_layout.visibility = View.GONE
                            if (response.body()!![0].state != "") {
                                pro_state.text = response.body()!![0].state
                                line_state_layout.visibility = View.VISIBLE
                            } else line_state_layout.visibility = View.GONE
                            if (response.body()!![0].district != "") {
                                pro_district.text = response.body()!![0].district
                                line_district_layout.visibility = View.VISIBLE
                            } else line_district_layout.visibility = View.GONE
                            if (response.body()!![0].city != "") {
                                pro_city.text = response.body()!![0].city
                                line_city_layout.visibility = View.VISIBLE
                            } else line_city_layout.visibility = View.GONE
                            if ((location_information_layout.visibility == View.GONE) && (line_contry_layout.visibility == View.GONE) && (line_state_layout.visibility == View.GONE) && (line_district_layout.visibility == View.GONE) &&
                                (line_city_layout.visibility == View.GONE)
                            ) location_information_layout.visibility =
                                View.GONE else location_information_layout.visibility =
                                View.VISIBLE
                            if (response.body()!![0].eatingHabits != "") {
                                pro_eating.text = response.body()!![0].eatingHabits
                                line_eating_habit.visibility = View.VISIBLE
                            } else line_eating_habit.visibility = View.GONE
                            if (response.body()!![0].hobby != "") {
                                pro_hobby_interests.text = response.body()!![0].hobby
                                line_hobbies_interests.visibility = View.VISIBLE
                            } else line_hobbies_interests.visibility = View.GONE
                            if ((line_eating_habit.visibility == View.GONE) && (line_hobbies_interests.visibility == View.GONE)) line_lifestyle_information.visibility =
                                View.GONE else line_lifestyle_information.visibility = View.VISIBLE
                            // employedInId "6" hides every work row. The later per-field checks
                            // can make occupation, income, remarks and work-location rows visible
                            // again when their values are non-empty.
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
                            } else line_education.visibility = View.GONE
                            if (response.body()!![0].occupation != "") {
                                pro_occupation.text = response.body()!![0].occupation
                                line_occupation.visibility = View.VISIBLE
                            } else line_occupation.visibility = View.GONE
                            if (response.body()!![0].employedIn != "") {
                                pro_employed.text = response.body()!![0].employedIn
                                line_employed_professional.visibility = View.VISIBLE
                            } else line_employed_professional.visibility = View.GONE
                            if (response.body()!![0].annualIncome != "") {
                                pro_annual_income.text = response.body()!![0].annualIncome
                                line_employed.visibility = View.VISIBLE
                            } else line_employed.visibility = View.GONE
                            if (response.body()!![0].occupationRemark != "") {
                                pro_occupation_remarks.text = response.body()!![0].occupationRemark
                                line_occupation_remarks.visibility = View.VISIBLE
                            } else line_occupation_remarks.visibility = View.GONE
                            // The professional card hides only when all five of its rows are
                            // hidden after the field checks above.
                            if ((line_education.visibility == View.GONE) && (line_occupation.visibility == View.GONE) && (line_employed_professional.visibility == View.GONE) && (line_employed.visibility == View.GONE) && (
                                        line_occupation_remarks.visibility
                                        == View.GONE)
                            ) line_professional_information.visibility =
                                View.GONE else line_professional_information.visibility =
                                View.VISIBLE
                            if (response.body()!![0].familyStatus != "") {
                                pro_family_status.text = response.body()!![0].familyStatus
                            } else line_family_status.visibility = View.GONE
                            if (response.body()!![0].familyType != "") {
                                pro_family_type.text = response.body()!![0].familyType
                            } else line_family_type.visibility = View.GONE
                            if (response.body()!![0].familyValue != "") {
                                pro_family_value.text = response.body()!![0].familyValue
                            } else line_family_value.visibility = View.GONE
                            if (response.body()!![0].fatherName != "") {
                                pro_father_name.text = response.body()!![0].fatherName
                            } else line_father_name.visibility = View.GONE
                            if (response.body()!![0].fatherStatus != "") {
                                pro_father_status.text = response.body()!![0].fatherStatus
                            } else line_father_status.visibility = View.GONE
                            if (response.body()!![0].motherName != "") {
                                pro_mother_name.text = response.body()!![0].motherName
                            } else line_mother_name.visibility = View.GONE
                            if (response.body()!![0].motherStatus != "") {
                                pro_mother_status.text = response.body()!![0].motherStatus
                            } else line_mother_status.visibility = View.GONE
                            // The family card is shown if any family row is still visible.
                            if ((line_family_status.visibility == View.GONE) && (line_family_type.visibility == View.GONE) && (line_family_value.visibility == View.GONE) && (line_father_name.visibility == View.GONE) && (
                                        line_father_status.visibility
                                        == View.GONE) && (line_mother_name.visibility == View.GONE) && (line_mother_status.visibility == View.GONE)) line_family_information.visibility =
                                View.GONE else line_family_information.visibility = View.VISIBLE
                            pro_brother_married.text = response.body()!![0].marriedBrothers
                            pro_brother_unmarried.text = response.body()!![0].unmarriedBrothers
                            pro_sister_married.text = response.body()!![0].marriedSisters
                            pro_sister_unmarried.text = response.body()!![0].unmarriedSisters
                            pro_about.text = response.body()!![0].aboutus
                            pro_txt.text = response.body()!![0].viewtext
                            if (response.body()!![0].assetsnetworth != "") {
                                asset_net_worth.text = response.body()!![0].assetsnetworth
                                line_asset_net_worth.visibility = View.VISIBLE
                            } else line_asset_net_worth.visibility = View.GONE
                            if (response.body()!![0].assetsInfo != "") {
                                pro_assets.text = response.body()!![0].assetsInfo
                                line_asset_detail.visibility = View.VISIBLE
                            } else line_asset_detail.visibility = View.GONE
                            if (response.body()!![0].isvaddress == "1") {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }
                            if (response.body()!![0].districtpreference != "") {
                                pro_district_prefrence.text =
                                    response.body()!![0].districtpreference
                                line_district_pref_details.visibility =
                                    View.VISIBLE
                            } else line_district_pref_details.visibility =
                                View.GONE
                            if (response.body()!![0].expectationsInfo != "") {
                                pro_expect.text = response.body()!![0].expectationsInfo
                                line_expectation_details.visibility = View.VISIBLE
                            } else line_expectation_details.visibility = View.GONE
                            if (response.body()!![0].marraigeUrgency != "") {
                                pro_marraige.text = response.body()!![0].marraigeUrgency
                                line_marraige.visibility = View.VISIBLE
                            } else line_marraige.visibility = View.GONE
                            if ((line_asset_detail.visibility == View.GONE) && (line_marraige.visibility == View.GONE) && (line_asset_net_worth.visibility == View.GONE)) {
                                line_other_information.visibility = View.GONE
                            } else line_other_information.visibility = View.VISIBLE

                            if (response.body()!![0].workCountry != "") {
                                pro_work_country.text = response.body()!![0].workCountry
                                line_mainwork_country.visibility = View.VISIBLE
                            } else line_mainwork_country.visibility = View.GONE

                            if (response.body()!![0].workState != "") {
                                pro_work_state.text = response.body()!![0].workState
                                line_mainwork_state.visibility = View.VISIBLE
                            } else line_mainwork_state.visibility = View.GONE

                            if (response.body()!![0].workCity != "") {
                                pro_work_city.text = response.body()!![0].workCity
                                line_mainwork_city.visibility = View.VISIBLE
                            } else line_mainwork_city.visibility = View.GONE

                            // The work-location group is recomputed from its three rows,
                            // overriding the employedInId rule above.
                            if ((line_mainwork_country.visibility == View.GONE) && (line_mainwork_state.visibility == View.GONE) && (line_mainwork_city.visibility == View.GONE))
                                main_work_location.visibility = View.GONE
                            else main_work_location.visibility = View.VISIBLE

                            if (response.body()!![0].marriedBrothers == "") bro_one.visibility =
                                View.GONE
                            if (response.body()!![0].unmarriedBrothers == "") bro_two.visibility =
                                View.GONE
                            if (response.body()!![0].marriedSisters == "") bro_three.visibility =
                                View.GONE
                            if (response.body()!![0].unmarriedSisters == "") bro_four.visibility =
                                View.GONE

                            // When all four sibling counts are empty, the sibling heading is
                            // hidden along with the rows.
                            if (pro_brother_married.text.toString() == "" && pro_brother_unmarried.text.toString() == "" && pro_sister_married.text.toString() == "" && pro_sister_unmarried.text.toString() == "") {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE
                                sibling.visibility = View.GONE
                            }

                            // fav.tag mirrors the favourite state as "1" or "0" for later
                            // toggling. A note is shown only for a favourite with a non-empty
                            // fremark.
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



                            intrest.setOnClickListener {
                                // Interest can be sent only when neither side has an interest
                                // record ("0" and "0"). It then also needs a plan_available or
                                // livePlan of "1" on the first entry of
                                // Mat_Match_List_New.get_fragments; otherwise the pay dialog
                                // opens. In any other state the tap does nothing.
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                    if (Mat_Match_List_New.get_fragments[0]
                                            .plan_available == "1" || Mat_Match_List_New.get_fragments[0]
                                            .livePlan == "1"
                                    ) interest_fun() else Mat_Utils.pay_dia(
                                        requireContext(),
                                        "1"
                                    )
                                }
                            }

                            line_intrest.setOnClickListener {
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                    if (Mat_Match_List_New.get_fragments[0]
                                            .plan_available == "1" || Mat_Match_List_New.get_fragments[0]
                                            .livePlan == "1"
                                    ) interest_fun() else Mat_Utils.pay_dia(
                                        requireContext(),
                                        "1"
                                    )
                                }
                            }


                            // Labels are set in order so the later match wins. A received interest
                            // ("1") overrides sent, and a decline ("3") or accept ("2") on either
                            // side overrides both.
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                                txt_intrest.setText(R.string.interested)
                            } else {
                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"
                                if (response.body()!![0].isrequest == "1") txt_intrest.setText(
                                    R.string.interest_sent
                                )

                                if (response.body()!![0].user_intrest_request == "1") txt_intrest.setText(
                                    R.string.interest_received
                                )
                                if (response.body()!![0].isrequest == "3" || response.body()!![0].user_intrest_request == "3"
                                ) {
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
                            // The accept and deny buttons appear only when user_intrest_request is
                            // "1", an incoming interest awaiting a reply. States "2" and "3" show
                            // a final message with no buttons.
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") line_bot_intrest.visibility =
                                View.GONE else when (response.body()!![0].user_intrest_request) {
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
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    // The action code "2" accepts and "3" declines. The UI
                                    // switches to the final state only in success_result.
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_Extra_profile.get_extra_profiles[pos].id!!,
                                        "2",
                                        object : CustomCallback {
                                            override fun success_result(result: String) {
                                                Toasty.normal(
                                                    requireContext(),
                                                    result,
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                                line_bot_intrest.visibility = View.VISIBLE
                                                line_int_accept.visibility = View.GONE
                                                line_int_deny.visibility = View.GONE
                                                intrest_msg.setText(R.string.int_accept)
                                                txt_intrest.setText(R.string.interested_accept)
                                                intrest_msg.setPadding(3, 20, 3, 20)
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

                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_Extra_profile.get_extra_profiles[pos].id!!,
                                        "3",
                                        object : CustomCallback {
                                            override fun success_result(result: String) {
                                                Toasty.normal(
                                                    requireContext(),
                                                    result,
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                                line_bot_intrest.visibility = View.VISIBLE
                                                line_int_accept.visibility = View.GONE
                                                line_int_deny.visibility = View.GONE
                                                intrest_msg.setText(R.string.int_deny)
                                                txt_intrest.setText(R.string.interested_decline)
                                                intrest_msg.setPadding(3, 20, 3, 20)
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

                            // Both images are cleared first, so no proof image from an earlier
                            // profile is left behind. Two or more entries fill front and back.
                            // Exactly one entry hides the back view. While the number is withheld,
                            // a placeholder image and the view button replace the real scans and
                            // the download button.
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
                                        Picasso.get().load(jathagam_List[0]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_front)
                                        Picasso.get().load(jathagam_List[1]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_back)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                                if (jathagam_List.size == 1) {
                                    horo_back.visibility = View.GONE
                                    if (response.body()!![0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(jathagam_List[0]).placeholder(
                                            R.drawable.mat_ic_brinoria_matrimony_loading
                                        ).into(horo_front)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                            }

                            horo_view.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            horo_download.setOnClickListener {
                                // Below Android 10 (Q), the download goes through a
                                // storage-permission check. From Q on, it downloads directly when
                                // online.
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
                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text
                                            .toString() == "కాల్ చేయండి"
                                    ) {
                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") Mat_Utils.call_number(
                                                pro_mobile.text.toString(),
                                                requireContext()
                                            ) else Mat_Utils.call_number(
                                                "" + pro_mobile.text + "," + pro_alter_mobile.text,
                                                requireContext()
                                            )
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                                }
                            }
                            horo_front.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    // Opens the image viewer at page 0. The horoscope list is sent
                                    // as its toString() text, e.g. "[a, b]". The contact state is
                                    // passed along so the viewer can apply the same call rules.
                                    val i = Intent(requireContext(), Mat_Image_show::class.java)
                                    i.putExtra("img", "" + jathagam_List)
                                    i.putExtra("name", "" + pro_name.text)
                                    i.putExtra("pos", 0)
                                    i.putExtra("via", "ja")
                                    i.putExtra("loadid", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                                    i.putExtra("marital", "" + marri_status)
                                    i.putExtra("mari_name", "" + pro_maritai_status!!.text)
                                    i.putExtra("call_time", "" + call_time)
                                    i.putExtra("call_time_message", "" + call_time_message)
                                    i.putExtra("mob", "" + mob1)
                                    i.putExtra("mob_one", "" + mob2)
                                    i.putExtra("tag", "" + pro_mobile.tag)
                                    i.putExtra("show", "yes")
                                    // "age" is "dob | height" when a height is shown, and just the
                                    // dob otherwise.
                                    if (pro_height!!.text.toString() != "") {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text + " | "
                                                + pro_height!!.text
                                        )
                                    } else {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text)
                                    }
                                    startActivity(i)
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast).show()
                                }
                            }
                            horo_back.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") confirm_dia(
                                            ""
                                        ) else back_dia("")
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    val i = Intent(requireContext(), Mat_Image_show::class.java)
                                    i.putExtra("img", "" + jathagam_List)
                                    i.putExtra("name", "" + pro_name.text)
                                    // Same viewer launch as the front image, but starting at page
                                    // 1.
                                    i.putExtra("pos", 1)
                                    i.putExtra("via", "ja")
                                    i.putExtra("loadid", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                                    i.putExtra("marital", "" + marri_status)
                                    i.putExtra("mari_name", "" + pro_maritai_status!!.text)
                                    i.putExtra("call_time", "" + call_time)
                                    i.putExtra("call_time_message", "" + call_time_message)
                                    i.putExtra("mob", "" + mob1)
                                    i.putExtra("mob_one", "" + mob2)
                                    i.putExtra("tag", "" + pro_mobile.tag)
                                    i.putExtra("show", "yes")
                                    if (pro_height!!.text.toString() != "") {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text + " | "
                                                + pro_height!!.text
                                        )
                                    } else {
                                        i.putExtra("age", "" + pro_date_of_birth!!.text)
                                    }
                                    startActivity(i)
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast).show()
                                }
                            }

                            // The content is revealed only after every field and listener is set,
                            // so a partial profile is never shown.
                            full_view.visibility = View.VISIBLE
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else {
                            // A "failed" status shows the server message and hides retry. Any
                            // other unhandled status or a null body offers retry.
                            if (response.body() != null && response.body()!![0].status == "failed") {
                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.GONE
                                resend.text = response.body()?.get(0)?.msg
                            } else {
                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.VISIBLE
                            }
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        }

                    }

                    // Network or parse failures show a generic message with retry enabled.
                    override fun onFailure(
                        call: Call<List<Mat_Get_Fullview_Profile>?>,
                        t: Throwable
                    ) {
                        // Same detachment probe as in onResponse: a failure delivered after the
                        // fragment is detached returns here before any view is touched.
                        try {
                            requireActivity()

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            return
                        }

                        avLoadingIndicatorView.visibility = View.GONE
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(
                            R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline at the start, no request is made and the offline state with retry is shown.
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(
                R.drawable.mat_ic_no_internet)
        }
    }

}
