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
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

class Mat_Load_full_view_fragment : Fragment() {

    var pos: Int = 0
    internal lateinit var intrest: TextView
    lateinit var line_intrest: LinearLayout
    internal lateinit var txt_intrest: TextView
    internal lateinit var fav: TextView
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    lateinit var share_whats: LinearLayout
    lateinit var line_call: LinearLayout
    lateinit var line_action_call_btn: LinearLayout

    lateinit var resend: TextView
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var photo_req_btn: TextView

    lateinit var jathagam_List: ArrayList<String>
    lateinit var img_List: ArrayList<String>
    lateinit var sp: Mat_SharedPreference

    private lateinit var txt_horo: TextView

    lateinit var asset_net_worth: TextView

    private lateinit var pro_about: TextView
    private lateinit var pro_txt: TextView

    private lateinit var pro_mobile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_name: TextView
    private lateinit var main_name: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var lock_img: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_eating: TextView

    internal lateinit var txt_favorite: TextView

    private lateinit var available_count: TextView

    private lateinit var sibling: TextView

    private lateinit var mobile_show: TextView


    // Loads the full profile of the selected match from the server, fills the views and wires the actions.
    fun first_load() {

        // Offline, no request is made and the offline message with a retry button is shown.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            no_data.visibility = View.GONE
            full_view.visibility =View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE

            // The lists are cleared before the request so that a reload does not append to the
            // previous profile's images.
            jathagam_List.clear()
            img_List.clear()
            val instance = Mat_ServerInstance.getServerInstance()
            val api = instance!!.create<Get_Details_Api>(Get_Details_Api::class.java)
            var map = HashMap<String, String>()
            map["action"] = "GetFullView_v1"
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")
            // pos indexes the shared profile list and must be within its bounds when this runs.
            map["loadid"] = "" + Mat_Load_profile.get_see_profiles[pos].id

            val mat_get_fulls_ =
                api.get_Fullview_Profiles(
                    16,
                    Mat_Utils.getLang_code(),
                    sp.getString(requireContext(), "v_code"),
                    Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                    map
                )

            mat_get_fulls_.enqueue(object : Callback<List<Mat_Get_Fullview_Profile>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Fullview_Profile>>,
                    response: Response<List<Mat_Get_Fullview_Profile>>
                ) {

                    // The callback can arrive after the fragment has been detached.
                    // requireContext() throws in that case, so this probe returns early before any
                    // view or preference is touched.
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    Log.e("Response see frag", Gson().toJson(response.body()))

                    if (response.body() != null) {

                        // Only these four statuses fill the profile. "payment", "upload_photo" and
                        // "photo_not_verified" each show their own dialog first, and the rest of
                        // the profile is still bound below. Any other status goes to the no-data
                        // branch.
                        if (response.body()!![0].status == "success" || response.body()!![0].status == "payment" ||
                            response.body()!![0].status == "photo_not_verified" || response.body()!![0].status == "upload_photo"
                        ) {
                            if (response.body()!![0].status == "payment") {
                                dia_log(response.body()!![0].msg)
                            } else {
                                if (response.body()!![0].status == "upload_photo") {
                                    dia_log_photo(response.body()!![0].msg)
                                } else {
                                    if (response.body()!![0].status == "photo_not_verified") {
                                        dia_log_photo_not(response.body()!![0].msg)
                                    } else {

                                        // The viewed-ids preference is a comma-delimited list, and
                                        // the id is wrapped in commas when searching so that id 12
                                        // does not match inside 112. Appending "id," keeps the
                                        // delimiter at both ends, but only if the stored value
                                        // starts with a comma.
                                        if (!sp.getString(
                                                requireContext(),
                                                "profile_viewed_by_me"
                                            )!!.contains(
                                                "," + (Mat_Load_profile.get_see_profiles[pos]).id!! + ","
                                            )
                                        ) {
                                            sp.putString(
                                                requireContext(),
                                                "profile_viewed_by_me",
                                                sp.getString(
                                                    requireContext(),
                                                    "profile_viewed_by_me"
                                                ) + Mat_Load_profile.get_see_profiles[pos].id + ","
                                            )
                                        }
                                        println("println  :  " + sp.getString(
                                            requireContext(),
                                            "profile_viewed_by_me"
                                        ))
                                        // The shared list entry is marked as viewed and the
                                        // adapter is refreshed, so the list behind this pager
                                        // reflects the visit without reloading.
                                        Mat_Load_profile.get_see_profiles[pos].viewed = "1"
                                        Mat_Load_profile.adapter.notifyDataChanged()


                                        if (response.body()!![0].msg != "") {
                                            Toasty.normal(
                                                requireContext(),
                                                "" + response.body()!![0].msg,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                }
                            }

                            // These click listeners capture `response` and read call_time when
                            // they are clicked, not when they are set. call_time is assigned
                            // further down in this same callback, so a click always sees this
                            // response's value.
                            share_whats.setOnClickListener {
                                if (call_time == "1") {
                                    Mat_Utils.share_whatsapp(
                                        "91" + pro_mobile.text,
                                        sp.getString(requireContext(), "share_profile_text"),
                                        requireContext()
                                    )
                                } else {
                                    pay_dia_log(call_time_message)
                                }
                            }
                            // marri_status, mob1 and mob2 are cached here so the horoscope image
                            // intents built in later click handlers can forward them.
                            marri_status = "" + response.body()!![0].marital_status_id
                            mob1 = "" + response.body()!![0].mobile1
                            mob2 = "" + response.body()!![0].mobileNumberSecond
                            line_action_call_btn.setOnClickListener {
                                // A "Show" tag means the number is a masked temporary one (set
                                // where temmobile is non-empty). Revealing it needs a confirmation
                                // dialog, chosen by marital status id "1", instead of dialling
                                // directly.
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    // The call path runs only when the label reads the call text
                                    // in English, Tamil or Telugu. This matches the displayed
                                    // string, so a new locale or a changed R.string.call value
                                    // silently disables dialling here.
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString(),
                                                    requireContext()
                                                )
                                            } else {
                                                // Both numbers are passed as one comma-joined string
                                                // when an alternate number exists, for example
                                                // "9000000001,9000000002". Mat_Utils.call_number
                                                // receives them as a single argument.
                                                Mat_Utils.call_number(pro_mobile.text.toString() + "," + pro_alter_mobile.text, requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }


                                    }
                                }
                            }

                            line_call.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("call")
                                        } else {
                                            back_dia("call")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString(),
                                                    requireContext()
                                                )
                                            } else {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString() + "," + pro_alter_mobile.text,
                                                    requireContext()
                                                )
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }


                                    }
                                }
                            }

                            // These `!!` throw if the server omits lastLoginTime, call_timing or
                            // call_timing_msg, and the exception would escape the Retrofit
                            // callback.
                            last_log = response.body()!![0].lastLoginTime!!
                            pro_profile_date.text = response.body()!![0].verify_date
                            call_time = response.body()!![0].call_timing!!
                            call_time_message = response.body()!![0].call_timing_msg!!

                            main_name.text = response.body()!![0].name
                            pro_name.text = response.body()!![0].name
                            pro_profile.text = response.body()!![0].profileFor
                            if (response.body()!![0].available_count == "") {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text = response.body()!![0].available_count
                            }


                            // The profile id prefix depends on gid: "1", "2", or anything else.
                            // The profile-for row is shown only for gid "2".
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

                            // The photo request button carries the viewed profile's id in its tag,
                            // so its click handler can read the target without the response.
                            photo_req_btn.tag = "" + response.body()!![0].id

                            img_List.clear()
                            // verifiedPhoto is split on commas into img_List. An empty string
                            // still yields one empty element, so img_List[0] does not throw, but
                            // Picasso would then get an empty path.
                            img_List.addAll(
                                response.body()!![0].verifiedPhoto!!.split(",".toRegex()))
                            Log.e("Response see frag hh ", img_List.toString())
                            println("Response see frag hh $img_List")
                            // Picasso targets and requireContext() need an attached fragment.
                            // Nothing photo-related is bound when it is detached.
                            if (activity == null || !isAdded) {

                                // Do nothing
                            } else if (sp.getString(requireContext(), "Fragmentid") == "13") {

                                if (response.body()!![0].blurred_photo == "") {
                                    Picasso.get().load(img_List[0])
                                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                        .into(profile_image)
                                    lock_img.visibility = View.GONE
                                    photo_req_btn.visibility = View.GONE

                                } else {
                                    Picasso.get().load(response.body()!![0].blurred_photo)
                                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                        .into(profile_image)
                                    lock_img.visibility = View.GONE

                                }

                                if (response.body()!![0].own_photo == "0") {
                                    photo_req_btn.text = "Upload Your Photo"
                                    photo_req_btn.visibility = View.VISIBLE
                                } else {
                                    if (response.body()!![0].own_photo_verified == "0") {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        // user_photo_request "1" gets a pulsing scale animation
                                        // (0.9 to 0.83 around the centre, 500 ms, reversing
                                        // forever) to draw attention. Values other than 1, 2 and 3
                                        // leave the button text and visibility as set above.
                                        when (response.body()!![0].user_photo_request) {
                                            "1" -> {
                                                photo_req_btn.text = "Approve photo request"
                                                photo_req_btn.visibility = View.VISIBLE
                                                val anim = ScaleAnimation(
                                                    0.9f,
                                                    0.83f,
                                                    0.9f,
                                                    0.83f,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0.5f,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0.5f
                                                )
                                                anim.interpolator = AccelerateDecelerateInterpolator()
                                                anim.duration = 500
                                                anim.repeatCount = Animation.INFINITE
                                                anim.repeatMode = Animation.REVERSE
                                                photo_req_btn.startAnimation(anim)
                                            }
                                            "2" -> {
                                                photo_req_btn.text = "Photo request approved"
                                                photo_req_btn.visibility = View.VISIBLE
                                            }
                                            "3" -> {
                                                photo_req_btn.text = "Photo request declined"
                                                photo_req_btn.visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }
                                full_view_image.isClickable = true
                            } else {
                                // Visibility is set from photoShow first. Some of the branches
                                // below override it, and the "2 with photoShow 1" branch keeps
                                // whatever this step chose.
                                when {
                                    response.body()!![0].photoShow == "0" -> {
                                        photo_req_btn.visibility = View.GONE

                                    }
                                    else -> photo_req_btn.visibility = View.VISIBLE
                                }

                                when {
                                    // The when branches are checked in order, so each
                                    // is_photo_request and photoShow pair must stay distinct.
                                    // Blurred branches make the main image non-clickable, so the
                                    // full image cannot be opened while access is pending or
                                    // cancelled.
                                    response.body()!![0].is_photo_request == "1" && response.body()!![0].photoShow == "1" -> {
                                        photo_req_btn.text = "Photo requested - pending"
                                        // BlurTransformation is applied on the client with radius
                                        // 70 and sampling 1, on top of the server's blurred_photo
                                        // URL.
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
                                    }

                                    response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "1" -> {

                                        photo_req_btn.text = "Photo request canceled"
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
                                    }

                                    response.body()!![0].is_photo_request == "3" && response.body()!![0].photoShow == "0" -> {

                                        photo_req_btn.text = "Photo request canceled"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get().load(response.body()!![0].blurred_photo)
                                            .placeholder((R.drawable.mat_ic_brinoria_matrimony_loading))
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

                                    response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "1" -> {


                                        photo_req_btn.text = "Photo request - approved"

                                        Picasso.get().load(response.body()!![0].blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true
                                    }

                                    response.body()!![0].is_photo_request == "2" && response.body()!![0].photoShow == "0" -> {

                                        photo_req_btn.text = "Photo request - approved"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get().load(response.body()!![0].blurred_photo)
                                            .placeholder((R.drawable.mat_ic_brinoria_matrimony_loading))
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true
                                    }

                                    else -> {

                                        // Fallback when no combination matched. An empty
                                        // blurred_photo means the first verified photo is shown
                                        // unblurred. Otherwise photoShow "0" shows the blurred URL
                                        // as is, and any other value blurs it further and blocks
                                        // opening.
                                        if (response.body()!![0].blurred_photo == "") {
                                            Picasso.get().load(img_List[0])
                                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                                .into(profile_image)
                                            lock_img.visibility = View.GONE
                                            full_view_image.isClickable = true
                                            photo_req_btn.visibility = View.VISIBLE
                                            if (response.body()!![0].is_photo_request == "1") {
                                                photo_req_btn.text = "Photo requested - pending"
                                            } else {
                                                photo_req_btn.text = "Request to Photo"
                                            }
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


                            if (response.body()!![0].mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text = response.body()!![0].mobile2
                                line_alternative.visibility = View.VISIBLE
                            }


                            // A non-empty temmobile switches the whole contact block into masked
                            // mode. The tag "Show" is what every click handler checks, the labels
                            // change, and WhatsApp sharing is hidden.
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


                                // Sharing is offered only when either the consumer or the business
                                // WhatsApp package is installed and a share text is stored. When
                                // neither is installed, the visibility of share_whats is left
                                // unchanged.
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
                                        if (call_time == "1") {
                                            share_whats.visibility = View.VISIBLE
                                        } else {
                                            share_whats.visibility = View.GONE
                                        }
                                    }
                                }
                            }

                            pro_maritai_status.text = response.body()!![0].maritalStatus
                            pro_maritai_status.tag = response.body()!![0].marital_status_id

                            // Marital status id "1" hides the child rows. For other ids the
                            // details row appears only when isChild reads exactly "Yes".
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
                            if (response.body()!![0].isPremium == "1") {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }


                            // jathagam_List was cleared at the start of first_load, so these proof
                            // URLs replace the previous profile's. An empty proof string is
                            // skipped to avoid a one-element list holding "".
                            if (response.body()!![0].jathakamProof != "") {
                                jathagam_List.addAll(
                                    response.body()!![0].jathakamProof!!.split(",".toRegex()))
                            }

                            // Religion "1" enables caste-detail and horoscope rows. Religion "18"
                            // instead shows the division row. The sub-caste and gothram checks
                            // below run afterwards and override these visibilities by content
                            // alone.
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
                            if (response.body()!![0].subCaste != "") {
                                pro_subcaste.text = response.body()!![0].subCaste
                                line_sub_caste.visibility = View.VISIBLE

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
                                line_height.visibility = View.VISIBLE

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
                                line_body_type.visibility = View.VISIBLE

                            } else {
                                line_body_type.visibility = View.GONE

                            }
                            if (response.body()!![0].complexion != "") {
                                pro_complexsion.text = response.body()!![0].complexion
                                line_cmplexion.visibility = View.VISIBLE

                            } else {
                                line_cmplexion.visibility = View.GONE

                            }
                            if (response.body()!![0].disability != "") {
                                pro_any_disability.text = response.body()!![0].disability
                                line_any_disability.visibility = View.VISIBLE

                            } else {
                                line_any_disability.visibility = View.GONE

                            }
                            // The section header is hidden only when every child row is gone. Each
                            // row's visibility must therefore be set before this check.
                            if (line_gothram.visibility == View.GONE && line_height.visibility == View.GONE && line_wight.visibility == View.GONE
                                && line_body_type.visibility == View.GONE && line_cmplexion.visibility == View.GONE && line_any_disability.visibility == View.GONE
                            ) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE

                            }

                            if (response.body()!![0].rasi != "") {
                                pro_rasi.text = response.body()!![0].rasi
                                line_zodiac.visibility = View.VISIBLE

                            } else {
                                line_zodiac.visibility = View.GONE

                            }
                            if (response.body()!![0].star != "") {
                                pro_star.text = response.body()!![0].star
                                line_star.visibility = View.VISIBLE

                            } else {
                                line_star.visibility = View.GONE

                            }
                            if (response.body()!![0].havingDosham != "") {
                                pro_having_dosham.text = response.body()!![0].havingDosham
                                line_having_dosam.visibility = View.VISIBLE

                            } else {
                                line_having_dosam.visibility = View.GONE

                            }
                            // The porutham check runs only for religion "1". The default check
                            // runs when no language is stored, and the Telugu check runs for
                            // "Telugu". Other languages skip it. rasi and star are non-null
                            // asserted on the default path.
                            if (response.body()!![0].religion == "1") {
                                if (sp.getString(requireContext(), "what_lang") == "") {
                                    porutham_check(
                                        response.body()!![0].rasi!!,
                                        response.body()!![0].star!!
                                    )
                                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                                    porutham_check_telugu(
                                        response.body()!![0].rasi, response.body()!![0].star
                                    )
                                }
                            }

                            if (response.body()!![0].havingDoshamId == "2") {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.text = response.body()!![0].dosham
                                pro_dosham_remark.text = response.body()!![0].dosham_remark
                            } else {
                                full_dosham.visibility = View.GONE
                            }
                            // matching_lay is expected to be set by the porutham checks just
                            // above. Its current visibility feeds this decision, so those calls
                            // must stay before this check.
                            if (line_zodiac.visibility == View.GONE && line_star.visibility == View.GONE && line_having_dosam.visibility == View.GONE
                                && full_dosham.visibility == View.GONE && matching_lay.visibility == View.GONE
                            ) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE

                            }

                            if (response.body()!![0].country != "") {
                                pro_country.text = response.body()!![0].country
                                line_contry_layout.visibility = View.VISIBLE

                            } else {
                                line_contry_layout.visibility = View.GONE

                            }
                            if (response.body()!![0].state != "") {
                                pro_state.text = response.body()!![0].state
                                line_state_layout.visibility = View.VISIBLE

                            } else {
                                line_state_layout.visibility = View.GONE

                            }
                            if (response.body()!![0].district != "") {
                                pro_district.text = response.body()!![0].district
                                line_district_layout.visibility = View.VISIBLE

                            } else {
                                line_district_layout.visibility = View.GONE

                            }
                            if (response.body()!![0].city != "") {
                                pro_city.text = response.body()!![0].city
                                line_city_layout.visibility = View.VISIBLE

                            } else {
                                line_city_layout.visibility = View.GONE

                            }
                            // location_information_layout appears in its own condition, so once it
                            // is GONE it stays GONE for later loads even when rows are filled.
                            if (location_information_layout.visibility == View.GONE && line_contry_layout.visibility == View.GONE && line_state_layout.visibility == View.GONE
                                && line_district_layout.visibility == View.GONE && line_city_layout.visibility == View.GONE
                            ) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE

                            }
                            if (response.body()!![0].eatingHabits != "") {
                                pro_eating.text = response.body()!![0].eatingHabits
                                line_eating_habit.visibility = View.VISIBLE

                            } else {
                                line_eating_habit.visibility = View.GONE

                            }
                            if (response.body()!![0].hobby != "") {
                                pro_hobby_interests.text = response.body()!![0].hobby
                                line_hobbies_interests.visibility = View.VISIBLE

                            } else {
                                line_hobbies_interests.visibility = View.GONE

                            }
                            if (line_eating_habit.visibility == View.GONE && line_hobbies_interests.visibility == View.GONE) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE

                            }
                            // employedInId "6" hides the work rows. The annualIncome, occupation
                            // and remark checks below set those rows again by content, and the
                            // work-location check re-derives main_work_location, so only those
                            // later results take effect.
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

                            } else {
                                line_education.visibility = View.GONE

                            }
                            if (response.body()!![0].occupation != "") {
                                pro_occupation.text = response.body()!![0].occupation
                                line_occupation.visibility = View.VISIBLE

                            } else {
                                line_occupation.visibility = View.GONE

                            }
                            if (response.body()!![0].employedIn != "") {
                                pro_employed.text = response.body()!![0].employedIn
                                line_employed_professional.visibility = View.VISIBLE

                            } else {
                                line_employed_professional.visibility = View.GONE

                            }
                            if (response.body()!![0].annualIncome != "") {
                                pro_annual_income.text = response.body()!![0].annualIncome
                                line_employed.visibility = View.VISIBLE

                            } else {
                                line_employed.visibility = View.GONE

                            }
                            if (response.body()!![0].occupationRemark != "") {
                                pro_occupation_remarks.text = response.body()!![0].occupationRemark
                                line_occupation_remarks.visibility = View.VISIBLE

                            } else {
                                line_occupation_remarks.visibility = View.GONE

                            }

                            if (line_education.visibility == View.GONE && line_occupation.visibility == View.GONE && line_employed_professional.visibility == View.GONE
                                && line_employed.visibility == View.GONE && line_occupation_remarks.visibility == View.GONE
                            ) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE

                            }
                            // The family rows are only ever hidden here, never re-shown, so their
                            // visibility depends on the layout's initial state.
                            if (response.body()!![0].familyStatus != "") {
                                pro_family_status.text = response.body()!![0].familyStatus

                            } else {
                                line_family_status.visibility = View.GONE

                            }
                            if (response.body()!![0].familyType != "") {
                                pro_family_type.text = response.body()!![0].familyType

                            } else {
                                line_family_type.visibility = View.GONE

                            }
                            if (response.body()!![0].familyValue != "") {
                                pro_family_value.text = response.body()!![0].familyValue

                            } else {
                                line_family_value.visibility = View.GONE

                            }
                            if (response.body()!![0].fatherName != "") {
                                pro_father_name.text = response.body()!![0].fatherName

                            } else {
                                line_father_name.visibility = View.GONE

                            }
                            if (response.body()!![0].fatherStatus != "") {
                                pro_father_status.text = response.body()!![0].fatherStatus

                            } else {
                                line_father_status.visibility = View.GONE

                            }
                            if (response.body()!![0].motherName != "") {
                                pro_mother_name.text = response.body()!![0].motherName

                            } else {
                                line_mother_name.visibility = View.GONE

                            }
                            if (response.body()!![0].motherStatus != "") {
                                pro_mother_status.text = response.body()!![0].motherStatus

                            } else {
                                line_mother_status.visibility = View.GONE

                            }
                            if (line_family_status.visibility == View.GONE && line_family_type.visibility == View.GONE && line_family_value.visibility == View.GONE
                                && line_father_name.visibility == View.GONE && line_father_status.visibility == View.GONE && line_mother_name.visibility == View.GONE
                                && line_mother_status.visibility == View.GONE
                            ) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE

                            }


                            pro_brother_married.text = response.body()!![0].marriedBrothers
                            pro_brother_unmarried.text = response.body()!![0].unmarriedBrothers
                            pro_sister_married.text = response.body()!![0].marriedSisters
                            pro_sister_unmarried.text = response.body()!![0].unmarriedSisters
                            pro_about.text = response.body()!![0].aboutus
                            pro_txt.text = response.body()!![0].viewtext

                            if (response.body()!![0].assetsnetworth != "") {
                                asset_net_worth.text = response.body()!![0].assetsnetworth
                                line_asset_net_worth.visibility = View.VISIBLE

                            } else {
                                line_asset_net_worth.visibility = View.GONE

                            }

                            if (response.body()!![0].assetsInfo != "") {
                                pro_assets.text = response.body()!![0].assetsInfo
                                line_asset_detail.visibility = View.VISIBLE

                            } else {
                                line_asset_detail.visibility = View.GONE

                            }

                            if (response.body()!![0].isvaddress == "1") {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }

                            if (response.body()!![0].districtpreference != "") {
                                pro_district_prefrence.text =
                                    response.body()!![0].districtpreference
                                line_district_pref_details.visibility = View.VISIBLE

                            } else {
                                line_district_pref_details.visibility = View.GONE

                            }
                            if (response.body()!![0].expectationsInfo != "") {
                                pro_expect.text = response.body()!![0].expectationsInfo
                                line_expectation_details.visibility = View.VISIBLE

                            } else {
                                line_expectation_details.visibility = View.GONE

                            }

                            if (response.body()!![0].marraigeUrgency != "") {
                                pro_marraige.text = response.body()!![0].marraigeUrgency
                                line_marraige.visibility = View.VISIBLE

                            } else {
                                line_marraige.visibility = View.GONE

                            }
                            if (line_asset_detail.visibility == View.GONE && line_marraige.visibility == View.GONE && line_asset_net_worth.visibility == View.GONE) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE

                            }

                            if (response.body()!![0].workCountry != "") {
                                pro_work_country.text = response.body()!![0].workCountry
                                line_mainwork_country.visibility = View.VISIBLE

                            } else {
                                line_mainwork_country.visibility = View.GONE

                            }
                            if (response.body()!![0].workState != "") {
                                pro_work_state.text = response.body()!![0].workState
                                line_mainwork_state.visibility = View.VISIBLE

                            } else {
                                line_mainwork_state.visibility = View.GONE

                            }
                            if (response.body()!![0].workCity != "") {
                                pro_work_city.text = response.body()!![0].workCity
                                line_mainwork_city.visibility = View.VISIBLE

                            } else {
                                line_mainwork_city.visibility = View.GONE

                            }
                            if (line_mainwork_country.visibility == View.GONE && line_mainwork_state.visibility == View.GONE && line_mainwork_city.visibility == View.GONE
                            ) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE

                            }

                            if (response.body()!![0].marriedBrothers == "") {
                                bro_one.visibility = View.GONE
                            }
                            if (response.body()!![0].unmarriedBrothers == "") {
                                bro_two.visibility = View.GONE
                            }
                            if (response.body()!![0].marriedSisters == "") {
                                bro_three.visibility = View.GONE
                            }
                            if (response.body()!![0].unmarriedSisters == "") {
                                bro_four.visibility = View.GONE
                            }

                            // The sibling heading is hidden only when all four counts are empty.
                            // Each count row was already hidden on its own above.
                            if (pro_brother_married.text.toString() == "") {
                                if (pro_brother_unmarried.text.toString() == "") {
                                    if (pro_sister_married.text.toString() == "") {
                                        if (pro_sister_unmarried.text.toString() == "") {


                                            bro_one.visibility = View.GONE
                                            bro_two.visibility = View.GONE
                                            bro_three.visibility = View.GONE
                                            bro_four.visibility = View.GONE

                                            sibling.visibility = View.GONE
                                        }
                                    }
                                }
                            }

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
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {

                                    // Sending interest needs a plan. If neither plan_available nor
                                    // livePlan from the first fragment entry is "1", the payment
                                    // dialog opens instead. Clicks do nothing once any request
                                    // exists.
                                    if (Mat_Match_List_New.get_fragments[0].plan_available != "1" && Mat_Match_List_New.get_fragments[0].livePlan != "1") {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    } else {
                                        interest_fun()
                                    }
                                }
                            }

                            line_intrest.setOnClickListener {
                                if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {

                                    if (Mat_Match_List_New.get_fragments[0].plan_available != "1" && Mat_Match_List_New.get_fragments[0].livePlan != "1") {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    } else {
                                        interest_fun()
                                    }
                                }
                            }


                            // isrequest reflects interest sent by this user and
                            // user_intrest_request reflects interest received. If both are "1",
                            // the received label wins because it is set last. A "3" on either side
                            // takes priority over a "2".
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                                txt_intrest.setText(R.string.interested)
                            } else {

                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"
                                if (response.body()!![0].isrequest == "1") {
                                    txt_intrest.setText(R.string.interest_sent)
                                }
                                if (response.body()!![0].user_intrest_request == "1") {
                                    txt_intrest.setText(R.string.interest_received)
                                }
                                if (response.body()!![0].isrequest == "3" || response.body()!![0].user_intrest_request == "3") {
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


                            // This runs after the block above and can overwrite its text. Only an
                            // incoming request "1" shows the accept and deny buttons.
                            if (response.body()!![0].isrequest == "0" && response.body()!![0].user_intrest_request == "0") {
                                line_bot_intrest.visibility = View.GONE
                            } else {
                                when (response.body()!![0].user_intrest_request) {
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

                            // Accept sends action value "2" and deny sends "3", matching the
                            // accepted and declined states read from user_intrest_request above.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        (Mat_Load_profile.get_see_profiles[pos]).id!!.toString(),
                                        "2",
                                        IntrestAcceptCallback(this@Mat_Load_full_view_fragment)
                                    )
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }

                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        (Mat_Load_profile.get_see_profiles[pos]).id!!.toString(),
                                        "3",
                                        IntrestDenyCallback(this@Mat_Load_full_view_fragment)
                                    )
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }

                            // With two or more proofs only the first two are shown, front and
                            // back. In masked mode a placeholder image replaces them, and viewing
                            // goes through the reveal dialog instead of download.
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
                                        Picasso.get().load(
                                            jathagam_List[0]
                                        )
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)
                                        Picasso.get().load(
                                            jathagam_List[1]
                                        )
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_back)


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
                                        Picasso.get().load(
                                            jathagam_List[0]
                                        )
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                            }

                            horo_view.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                }
                            }

                            horo_download.setOnClickListener {
                                // Below Android Q a storage permission check runs before
                                // downloading. From Q onward the download starts after only a
                                // network check.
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
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {
                                        if (call_time == "1") {
                                            if (pro_alter_mobile.text.toString() == "") {
                                                Mat_Utils.call_number(
                                                    pro_mobile.text.toString(),
                                                    requireContext()
                                                )
                                            } else {
                                                Mat_Utils.call_number(pro_mobile.text.toString() + "," + pro_alter_mobile.text, requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)

                                        }
                                    }
                                }
                            }

                            horo_front.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {

                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        // The whole list is sent as its toString form, for example
                                        // "[a, b]". Mat_Image_show must parse that format. "pos"
                                        // picks which page opens: 0 for the front image, 1 for the
                                        // back.
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 0)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra("loadid", "" + (Mat_Load_profile.get_see_profiles[pos]).id)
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
                                        // age joins date of birth and height with " | " when
                                        // height is present, for example "25 Yrs | 5ft 6in".
                                        if (pro_height.text.toString() != "") {
                                            intent.putExtra(
                                                "age",
                                                pro_date_of_birth.text.toString() + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra(
                                                "age",
                                                "" + pro_date_of_birth.text
                                            )
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast
                                        ).show()
                                    }

                                }
                            }
                            horo_back.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()!![0].marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {

                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 1)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra("loadid", "" + (Mat_Load_profile.get_see_profiles[pos]).id)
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
                                                pro_date_of_birth.text.toString() + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra(
                                                "age",
                                                "" + pro_date_of_birth.text
                                            )
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast
                                        ).show()
                                    }
                                }
                            }
                            // The profile is shown only after every field is bound. Any exception
                            // above leaves the loading indicator visible.
                            full_view.visibility =View.VISIBLE
                            avLoadingIndicatorView.visibility =  View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else {
                            // "failed" shows the server message without a retry button. Other
                            // statuses allow a retry.
                            if (response.body() != null && response.body()!![0].status == "failed") {
                                no_data.visibility =View.VISIBLE
                                retry.visibility = View.GONE
                                resend.text = (response.body())!![0].msg


                            } else {
                                no_data.visibility =View.VISIBLE
                                retry.visibility = View.VISIBLE
                            }
                            avLoadingIndicatorView.visibility =  View.GONE
                            app_bar.visibility = View.VISIBLE
                        }
                    } else {
                        // A null body, for example from an HTTP error, is treated as retryable.
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        avLoadingIndicatorView.visibility =  View.GONE
                        app_bar.visibility = View.VISIBLE

                    }


                }

                override fun onFailure(call: Call<List<Mat_Get_Fullview_Profile>>, t: Throwable) {

                    // Same detach guard as in onResponse. requireActivity() throws once the
                    // fragment is no longer attached, and the method then returns without touching
                    // views.
                    try {
                        requireActivity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    avLoadingIndicatorView.visibility =  View.GONE
                    no_data.visibility = View.VISIBLE
                    retry.visibility = View.VISIBLE
                    resend.setText(R.string.some_think)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                }
            })

        } else {
            avLoadingIndicatorView.visibility =  View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)

        }

    }


    companion object {

        /**
         * pos travels in the arguments bundle so it survives fragment recreation. It is read into
         * the pos field elsewhere.
         */
        fun newInstance(pos: Int): Mat_Load_full_view_fragment {
            val mat_load_m_profile_ = Mat_Load_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            mat_load_m_profile_.arguments = bundle
            return mat_load_m_profile_
        }
    }


}
