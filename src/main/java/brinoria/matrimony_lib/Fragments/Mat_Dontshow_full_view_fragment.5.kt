/*
 * Fetches one profile's full details from a server and fills a large set of text and image views
 * with the result. The profile is picked by position from a shared list of blocked-profile
 * entries. first_load checks the network, hides the content and shows the loader, clears the two
 * photo lists, then sends an asynchronous request. Its callback writes into the views, the photo
 * lists and fields such as last_log and call_time. Most optional fields follow one pattern: fill
 * the text and show the row when the value is not empty, otherwise hide the row; then each section
 * header is hidden when every row it checks is hidden, so row checks must run before their section
 * check. Statuses other than success, and transport failures, switch the screen to an empty-state
 * view with a message and, in some cases, a retry control.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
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

/**
 * Fragment that shows a profile's full details. Every lateinit property below, including sp,
 * img_List and jathagam_List, must be assigned before first_load runs, or the first access throws
 * UninitializedPropertyAccessException.
 */
class Mat_Dontshow_full_view_fragment : Fragment() {
    /**
     * Preference wrapper read with requireContext() for "user_id", "v_code" and "Fragmentid", so
     * the fragment must be attached whenever these reads happen.
     */
    lateinit var sp: Mat_SharedPreference

    /**
     * Index into Mat_Match_List_New.get_black_profiles whose id is sent as "loadid". It starts at
     * 0 and must be a valid index when first_load runs, or the list lookup throws
     * IndexOutOfBoundsException before any request is sent.
     */
    private var pos = 0



    /**
     * Heart toggle whose tag mirrors the server's favorite flag as the string "1" or "0". Its
     * background switches between the filled and plain heart drawables to match.
     */
    private lateinit var fav               :  TextView

    /**
     * Star toggle whose tag is "1" or "0" from getIsrequest, with the matching star drawable as
     * background.
     */
    private lateinit var intrest           :   TextView

    /**
     * Header name; it receives the same getName value as pro_name.
     */
    private lateinit var main_name         :   TextView

    /**
     * Receives viewtext unconditionally on each successful load.
     */
    private lateinit var pro_txt           :   TextView

    /**
     * Its row is line_employed, whose visibility is also set by the employed-in id check that runs
     * earlier, so the annual-income check decides that row's final state.
     */
    private lateinit var pro_annual_income :   TextView
    private lateinit var pro_complexsion   :   TextView
    /**
     * The four sibling count views are filled unconditionally; their text later decides whether
     * bro_one to bro_four and the sibling header stay visible.
     */
    private lateinit var pro_brother_married  : TextView

    /**
     * Shown in line_district_pref_details only when the district preference value is not empty.
     */
    private lateinit var pro_district_prefrence : TextView

    /**
     * Filled only when getMobile2 is not empty; otherwise line_alternative is hidden and the text
     * keeps whatever it held before.
     */
    private lateinit var pro_alter_mobile  :   TextView
    private lateinit var pro_city          :   TextView
    /**
     * Receives aboutus unconditionally, so a null value shows as empty text.
     */
    private lateinit var pro_about         :   TextView
    private lateinit var pro_brother_unmarried :   TextView
    private lateinit var pro_employed      :   TextView
    private lateinit var pro_expect        :   TextView
    /**
     * Holds the verify date from getVerify_date, set on every successful load.
     */
    private lateinit var pro_profile_date  :   TextView
    private lateinit var pro_any_disability:   TextView
    private lateinit var pro_assets        :   TextView
    private lateinit var pro_body_type     :   TextView
    /**
     * Receives getDob on every successful load, with no row hiding.
     */
    private lateinit var pro_date_of_birth :   TextView
    private lateinit var pro_eating        :   TextView
    /**
     * Shows the having-dosham label; the separate id from getHavingDoshamId decides whether the
     * full dosham block is shown.
     */
    private lateinit var pro_having_dosham :   TextView
    private lateinit var pro_caste         :   TextView
    private lateinit var pro_country       :   TextView
    private lateinit var pro_district      :   TextView

    /**
     * Control next to the mobile number; its click listener acts only when pro_mobile's tag is
     * "Show", and it is hidden when there is no temporary mobile value.
     */
    private lateinit var mobile_show       :   TextView
    private lateinit var pro_education     :   TextView
    private lateinit var pro_family_status :   TextView
    private lateinit var pro_father_name   :   TextView
    private lateinit var pro_father_status :   TextView
    private lateinit var pro_mother_name   :   TextView
    private lateinit var pro_mother_status :   TextView
    /**
     * Filled only when the having-dosham id equals "2", together with pro_dosham_remark.
     */
    private lateinit var pro_dosham        :   TextView
    private lateinit var pro_dosham_remark :   TextView
    private lateinit var pro_family_type   :   TextView
    private lateinit var pro_family_value  :   TextView
    private lateinit var pro_gothram       :   TextView
    private lateinit var pro_gender        :   TextView
    /**
     * Filled and shown only when the religion value equals "18"; other values outside "1" hide
     * line_devision.
     */
    private lateinit var pro_division      :   TextView

    private lateinit var pro_height        :   TextView
    private lateinit var pro_hobby_interests:  TextView
    private lateinit var pro_marraige      :   TextView
    /**
     * Marital status text; the separate marital status id decides whether the child rows appear.
     */
    private lateinit var pro_maritai_status:   TextView
    private lateinit var pro_is_child      :   TextView
    /**
     * Filled only when pro_is_child reads exactly "Yes" after being set.
     */
    private lateinit var pro_child_details :   TextView
    /**
     * Tag is "Show" when a temporary mobile value exists and "" otherwise; the mobile_show click
     * listener reads this tag as its flag.
     */
    private lateinit var pro_mobile        :   TextView
    private lateinit var pro_mother_tounge :   TextView
    private lateinit var pro_name          :   TextView
    private lateinit var pro_occupation    :   TextView
    private lateinit var pro_occupation_remarks:   TextView
    private lateinit var pro_profile       :   TextView
    /**
     * Text is built as a prefix chosen by getGid plus getId; for gid values other than "1" or "2"
     * it keeps its previous text.
     */
    private lateinit var pro_profile_id    :   TextView
    private lateinit var pro_rasi          :   TextView
    private lateinit var pro_religion      :   TextView
    private lateinit var pro_sister_married:   TextView
    private lateinit var pro_sister_unmarried : TextView
    private lateinit var pro_star          :   TextView
    private lateinit var pro_state         :   TextView
    private lateinit var pro_subcaste      :   TextView
    private lateinit var pro_weight        :   TextView
    private lateinit var pro_work_city     :   TextView
    private lateinit var pro_work_country  :   TextView
    private lateinit var pro_work_state    :   TextView
    /**
     * Asset net worth text, shown in line_asset_net_worth only when the value is not empty; unlike
     * most views here it is not private.
     */
    lateinit var asset_net_worth   :  TextView

    /**
     * Hidden when getAvailable_count is exactly "", otherwise shown with that value.
     */
    private lateinit var available_count   :   TextView

    /**
     * Sibling section header, hidden only when all four sibling count texts are empty.
     */
    private lateinit var sibling           :  TextView

    /**
     * Horoscope heading, visible only when the religion value equals "1".
     */
    private lateinit var txt_horo : TextView

    /**
     * A TextView used as a lock marker; every photo branch in first_load sets it to GONE.
     */
    private lateinit var lock_img :TextView

    /**
     * Label of the retry control; set to the pay_now string when the server answers with status
     * "payment".
     */
    private lateinit var retry_txt :   TextView

    /**
     * Profile photo URLs, cleared at the start of each load and filled by splitting
     * getVerifiedPhoto on commas. In Kotlin an empty string split this way yields one empty
     * element, so after a successful load the list always has at least one entry.
     */
    lateinit var img_List : ArrayList<String>  //profile Photos

    /**
     * Horoscope image URLs, filled only when getJathakamProof is not empty. An empty list hides
     * main_horo; a size of 1 loads horo_front only, and a size of 2 or more loads horo_front and
     * horo_back.
     */
    lateinit var jathagam_List : ArrayList<String> //Jathagam Photos



    /**
     * Photo request control whose tag holds the profile id as a string after each successful load.
     */
    lateinit var photo_req_btn : TextView

    /**
     * Horoscope front and back images, reset to no image before each fill so a previous profile's
     * images never remain; a click on either shows the undont message.
     */
    lateinit var horo_front : ImageView
    lateinit var horo_back : ImageView

    /**
     * Message line of the empty-state view, filled from the server message, the failure string or
     * the offline string depending on the outcome.
     */
    lateinit var resend : TextView

    /**
     * Loads the full profile view using api
     * */
    fun first_load() {
        // first_load needs an attached fragment, since requireContext throws IllegalStateException
        // otherwise. Without a network the request is never sent and the else branch at the end
        // shows the offline state instead.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            // Hides the empty state, the content and the app bar while the loader spins, so a
            // stale profile or message from an earlier call is not seen during the reload; the
            // callback shows them again.
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE
            // The callback appends with addAll, so without these clears repeated loads would pile
            // photo URLs from earlier profiles onto the lists and shift which URL sits at index 0.
            img_List.clear()
            jathagam_List.clear()
            // The !! turns a null server instance into a NullPointerException before any request
            // is built.
            val serverInstance = Mat_ServerInstance.getServerInstance()!!.create(
                Get_Details_Api::class.java
            )

            // Form fields sent with the request: the action name, the viewer's user id, the id of
            // the profile to load and is_blocked set to "1".
            val map = HashMap<String, String>()
            map["action"] = "GetFullView_v1"

            // Concatenating with "" turns a null preference value into the string "null" instead
            // of failing, so the request is always sent with some user_id.
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")
            // The profile id comes from the shared blocked-profile list at index pos; for example,
            // with pos 2 the third entry's id is sent as loadid.
            map["loadid"] = "" + Mat_Match_List_New.get_black_profiles.get(pos).id
            map["is_blocked"] = "1"

            // The request passes the literal 16, the current language code, the stored "v_code"
            // and a metadata string from the manifest, plus the form map. The response is declared
            // as Any? and cast to List<Mat_Get_Fullview_Profile> at each use, and enqueue runs the
            // callback asynchronously.
            serverInstance.get_Fullview_Profiles(16,Mat_Utils.lang_code,sp.getString(requireContext(),"v_code"),Mat_Utils.getOtherAppContentFromMetaData(requireContext()),map)
                .enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        // The response can arrive after the fragment is detached; returning here
                        // keeps requireContext calls from throwing IllegalStateException and keeps
                        // detached views from being touched.
                        if (context == null) return  //exception case

                        // Only the first list element is read. A null body falls through to the
                        // last else branch, while a non-null empty list throws
                        // IndexOutOfBoundsException at index 0 before any branch is chosen.
                        if (response.body() != null
                            && ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getStatus() == "success")) {

                            // The !! throws NullPointerException when the last login time is null,
                            // which stops the callback before the content is made visible.
                            last_log = ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getLastLoginTime())!!

                            pro_profile_date.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getVerify_date();

                            // Call timing and its message are stored in fields for use outside
                            // this callback; a null value for either throws at the !!.
                            call_time = ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getCall_timing())!!

                            call_time_message = ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getCall_timing_msg())!!

                            // The same name fills both the header and the details row.
                            main_name.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getName()
                            pro_name.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getName()
                            pro_profile.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getProfileFor()

                            // A gid of "1" prefixes the id with "NMM" and hides line_profile_for,
                            // and "2" prefixes it with "NMF" and shows that row. For example, gid
                            // "2" with id "1045" shows "NMF1045".
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getGid() == "1") {
                                pro_profile_id.text =
                                    "NMM" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].getId()
                                line_profile_for.visibility = View.GONE
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getGid() == "2") {
                                pro_profile_id.text =
                                    "NMF" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].getId()
                                line_profile_for.visibility = View.VISIBLE
                            }

                            // Gender and date of birth are written directly, with no empty check
                            // or row hiding.
                            pro_gender.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getGender()
                            pro_date_of_birth.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getDob()

                            // Photo

                            photo_req_btn.tag =
                                "" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].getId()

                            // The host activity is captured once; the null and isAdded checks keep
                            // requireContext inside this block from throwing.
                            val activity = activity as Activity?
                            if (activity != null && isAdded) {
                                // When the stored "Fragmentid" is "13", the text comes from
                                // getUser_photo_request: "1", "2" and "3" each get their own label
                                // and any other value hides the control. Any other Fragmentid uses
                                // the viewer-side photo flags below.
                                if (sp.getString(requireContext(), "Fragmentid") == "13") {
                                    when ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getUser_photo_request()) {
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
                                    // getPhotoShow may be null; Kotlin's equals on a null receiver
                                    // is false against "0", so a null value leaves the control
                                    // visible.
                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getPhotoShow().equals("0")) {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        photo_req_btn.visibility = View.VISIBLE
                                    }
                                    // This when has no else branch, so a value outside "1", "2"
                                    // and "3" leaves the text unchanged.
                                    when ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request()) {
                                        "1" -> photo_req_btn.text = "Photo request pending"
                                        "2" -> photo_req_btn.visibility = View.GONE
                                        "3" -> photo_req_btn.text = "Photo request canceled"
                                    }
                                }
                            }

                            // Only an exact "" hides the alternate number. A null value goes to
                            // the other branch and sets null text, which a TextView shows as
                            // empty.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMobile2() == ""
                            ) {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMobile2()
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temporary mobile is shown and marks pro_mobile with the
                            // "Show" tag. Otherwise the primary mobile is shown, the tag is
                            // cleared and mobile_show is hidden, so the later click listener does
                            // nothing.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getTemmobile() != ""){
                                pro_mobile.tag = "Show"
                                pro_mobile.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getTemmobile()
                            } else {
                                pro_mobile.tag = ""
                                pro_mobile.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMobile1()
                                mobile_show.visibility = View.GONE
                            }

                            pro_maritai_status.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMaritalStatus()
                            // Marital status id "1" hides both child rows. Any other id shows the
                            // is-child row, and the details row appears only when that text reads
                            // exactly "Yes"; the comparison is case-sensitive, so "yes" hides it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMarital_status_id() == "1") {
                                line_child_details.visibility = View.GONE
                                line_is_child.visibility = View.GONE
                            } else {
                                line_is_child.visibility = View.VISIBLE
                                pro_is_child.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].isChild()
                                // The check reads back the text just assigned, so a null isChild
                                // value shows as empty text and hides the details row.
                                if (pro_is_child.text.toString() == "Yes") {
                                    line_child_details.visibility = View.VISIBLE
                                    pro_child_details.text =
                                        (response.body() as List<Mat_Get_Fullview_Profile>)[0].getChildInfo()
                                } else {
                                    line_child_details.visibility = View.GONE
                                }
                            }
                            pro_mother_tounge.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMotherTongue()
                            pro_religion.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].getReligion_name()
                            pro_caste.text = (response.body() as List<Mat_Get_Fullview_Profile>)[0].getCaste()

                            // Comma split of the verified photo list: "a.jpg,b.jpg" becomes two
                            // entries in order. The !! throws when the value is null.
                            img_List.addAll(
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].getVerifiedPhoto()!!.split(
                                    ",".toRegex()
                                ).toTypedArray()
                            )

                            // The guard keeps an empty proof from adding a single empty-string
                            // entry, which would make the size-1 branch below try to load an empty
                            // URL.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getJathakamProof() != "") {
                                jathagam_List.addAll(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getJathakamProof()!!.split(
                                        ",".toRegex()
                                    ).toTypedArray()
                                )
                            }

                            // An exact "" hides the count; a null value shows the view with empty
                            // text.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getAvailable_count() == ""
                            ) {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getAvailable_count()
                            }

                            // The photo_req_btn visibility and tag are set again here from the
                            // same response values, after the Fragmentid block above.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getPhotoShow().equals("0")) {
                                photo_req_btn.visibility = View.GONE
                            } else {
                                photo_req_btn.visibility = View.VISIBLE
                            }
                            photo_req_btn.tag =
                                "" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].getId()

                            // The chain is tested in order and the first match wins. The pairs
                            // (is_photo_request, photoShow) of ("1","1"), ("3","1") and ("3","0")
                            // load the blurred-photo URL through BlurTransformation and disable
                            // clicks on full_view_image. ("2","1") and ("2","0") load that URL
                            // without the transformation and enable clicks. After those, an empty
                            // blurred-photo value uses img_List[0], a photoShow of "0" loads the
                            // URL untransformed, and everything else is blurred.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "1" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .getPhotoShow() == "1"
                            ) {
                                photo_req_btn.text = "Photo requested - pending"
                                // Picasso loads asynchronously, showing the loading drawable until
                                // the image arrives; each branch applies the same
                                // BlurTransformation arguments.
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .getBlurred_photo()
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                photo_req_btn.visibility = View.VISIBLE
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "3" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .getPhotoShow() == "1"
                            ) {
                                photo_req_btn.text = "Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .getBlurred_photo()
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "3" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .getPhotoShow() == "0"
                            ) {
                                photo_req_btn.text = "Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .getBlurred_photo()
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "2" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .getPhotoShow() == "1"
                            ) {
                                // Approved requests load the photo without the blur transform and
                                // make full_view_image clickable.
                                photo_req_btn.text = "Photo request - approved"
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .getBlurred_photo()
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "2" && (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .getPhotoShow() == "0"
                            ) {
                                photo_req_btn.text = "Photo request - approved"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .getBlurred_photo()
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getBlurred_photo() == ""
                            ) {
                                // Reached only when no earlier pair matched and the blurred photo
                                // is exactly "", so the first verified photo URL is used instead.
                                // For example, a verified value of "x.jpg,y.jpg" loads "x.jpg".
                                Picasso.get().load(img_List[0]).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                                photo_req_btn.visibility = View.VISIBLE
                                // The label depends on is_photo_request: "1" keeps the pending
                                // wording and every other value offers a new request.
                                photo_req_btn.text =
                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].is_photo_request() == "1"
                                    ) "Photo requested - pending"
                                    else "Request to Photo"
                            } else if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getPhotoShow().equals("0")
                            ) {
                                Picasso.get().load(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                        .getBlurred_photo()
                                ).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(profile_image)
                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true
                            } else {
                                // The activity and isAdded checks are repeated because
                                // requireActivity throws IllegalStateException once the fragment
                                // is detached.
                                if (activity != null && isAdded) {
                                    Picasso.get().load(
                                        (response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                            .getBlurred_photo()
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
                            photo_req_btn.visibility = View.GONE
                            full_view_image.isClickable = false

                            // Premium status "1" shows relay_premium; any other value, including
                            // null, hides it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].isPremium().equals("1")) {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }
                            // Religion "1" shows the sub-caste, gothram and horoscope rows and
                            // txt_horo. Other values hide them and main_horo, and only "18" shows
                            // the division row. The sub-caste and gothram checks that follow reset
                            // those two rows from emptiness, so their final state depends on those
                            // checks for every religion.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getReligion().equals("1"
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
                                        .getReligion().equals("18")
                                ) {
                                    line_devision.visibility = View.VISIBLE
                                    pro_division.text =
                                        (response.body() as List<Mat_Get_Fullview_Profile>)[0].division
                                } else {
                                    line_devision.visibility = View.GONE
                                }
                            }
                            // For an empty sub-caste this overrides the visibility set above; for
                            // a non-empty one it shows the row whatever the religion.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getSubCaste() != ""
                            ) {
                                pro_subcaste.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getSubCaste()
                                line_sub_caste.visibility = View.VISIBLE
                            } else {
                                line_sub_caste.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getGothram() != ""
                            ) {
                                pro_gothram.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getGothram()
                                line_gothram.visibility = View.VISIBLE
                            } else {
                                line_gothram.visibility = View.GONE
                            }

                            // Height, weight, body type, complexion and disability each follow the
                            // fill-or-hide pattern, and together they feed the basic information
                            // section check.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getHeight() != ""
                            ) {
                                pro_height.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getHeight()
                                line_height.visibility = View.VISIBLE
                            } else {
                                line_height.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getWeight() != ""
                            ) {
                                pro_weight.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getWeight()
                                line_wight.visibility = View.VISIBLE
                            } else {
                                line_wight.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getBodyType() != ""
                            ) {
                                pro_body_type.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getBodyType()
                                line_body_type.visibility = View.VISIBLE
                            } else {
                                line_body_type.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getComplexion() != ""
                            ) {
                                pro_complexsion.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getComplexion()
                                line_cmplexion.visibility = View.VISIBLE
                            } else {
                                line_cmplexion.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getDisability() != ""
                            ) {
                                pro_any_disability.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getDisability()
                                line_any_disability.visibility = View.VISIBLE
                            } else {
                                line_any_disability.visibility = View.GONE
                            }
                            // The basic section is hidden only when all six listed rows are
                            // hidden; the sub-caste row is not part of this check.
                            if (line_gothram.visibility == View.GONE
                                && line_height.visibility == View.GONE && line_wight.visibility == View.GONE && line_body_type.visibility == View.GONE && line_cmplexion.visibility == View.GONE && line_any_disability.visibility == View.GONE
                            ) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE
                            }
                            // Rasi, star and having-dosham rows follow the fill-or-hide pattern
                            // and feed the horoscope section check further down.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getRasi() != ""
                            ) {
                                pro_rasi.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getRasi()
                                line_zodiac.visibility = View.VISIBLE
                            } else {
                                line_zodiac.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getStar() != ""
                            ) {
                                pro_star.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getStar()
                                line_star.visibility = View.VISIBLE
                            } else {
                                line_star.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getHavingDosham() != ""
                            ) {
                                pro_having_dosham.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getHavingDosham()
                                line_having_dosam.visibility = View.VISIBLE
                            } else {
                                line_having_dosam.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0]
                                    .getReligion().equals("1")
                            ) {
                                // porutham_check is called only for religion "1", and before the
                                // horoscope section check, so the state it leaves on matching_lay
                                // counts in that check. The !! on rasi and star throws when either
                                // is null.
                                porutham_check(
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getRasi()!!,
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getStar()!!
                                )
                            }
                            // Only the having-dosham id "2" reveals the full dosham block with its
                            // type and remark; any other id hides it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getHavingDoshamId() == "2") {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getDosham()
                                pro_dosham_remark.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getDosham_remark()
                            } else {
                                full_dosham.visibility = View.GONE
                            }

                            // The horoscope section is hidden only when the zodiac, star,
                            // having-dosham, full dosham and matching rows are all hidden at this
                            // moment.
                            if (line_zodiac.visibility == View.GONE
                                && line_star.visibility == View.GONE && line_having_dosam.visibility == View.GONE && full_dosham.visibility == View.GONE && matching_lay.visibility == View.GONE
                            ) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE
                            }

                            // Country, state, district and city rows each follow the fill-or-hide
                            // pattern.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getCountry() != ""
                            ) {
                                pro_country.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getCountry()
                                line_contry_layout.visibility = View.VISIBLE
                            } else {
                                line_contry_layout.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getState() != ""
                            ) {
                                pro_state.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getState()
                                line_state_layout.visibility = View.VISIBLE
                            } else {
                                line_state_layout.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getDistrict() != ""
                            ) {
                                pro_district.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getDistrict()
                                line_district_layout.visibility = View.VISIBLE
                            } else {
                                line_district_layout.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getCity() != ""
                            ) {
                                pro_city.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getCity()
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

                            // Eating habits and hobbies feed the lifestyle section check just
                            // below.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getEatingHabits() != ""
                            ) {
                                pro_eating.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getEatingHabits()
                                line_eating_habit.visibility = View.VISIBLE
                            } else {
                                line_eating_habit.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getHobby() != ""
                            ) {
                                pro_hobby_interests.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getHobby()
                                line_hobbies_interests.visibility = View.VISIBLE
                            } else {
                                line_hobbies_interests.visibility = View.GONE
                            }

                            if (line_eating_habit.visibility == View.GONE
                                && line_hobbies_interests.visibility == View.GONE
                            ) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE
                            }

                            // An employed-in id of "6" hides the employment rows and the work
                            // location block. The later occupation, annual income, remark and work
                            // location checks rewrite these same visibilities, so the final state
                            // of each row comes from those later checks.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getEmployedInId() == "6"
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

                            // Education and the professional rows below feed the professional
                            // section check.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getQualification() != ""
                            ) {
                                pro_education.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getQualification()
                                line_education.visibility = View.VISIBLE
                            } else {
                                line_education.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getOccupation() != ""
                            ) {
                                pro_occupation.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getOccupation()
                                line_occupation.visibility = View.VISIBLE
                            } else {
                                line_occupation.visibility = View.GONE
                            }

                            // The employed-in text uses its own row, line_employed_professional,
                            // not line_employed.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getEmployedIn() != ""
                            ) {
                                pro_employed.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getEmployedIn()
                                line_employed_professional.visibility = View.VISIBLE
                            } else {
                                line_employed_professional.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getAnnualIncome() != ""
                            ) {
                                pro_annual_income.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getAnnualIncome()
                                line_employed.visibility = View.VISIBLE
                            } else {
                                line_employed.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getOccupationRemark() != ""
                            ) {
                                pro_occupation_remarks.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getOccupationRemark()
                                line_occupation_remarks.visibility = View.VISIBLE
                            } else {
                                line_occupation_remarks.visibility = View.GONE
                            }

                            // The professional section is hidden only when education, occupation,
                            // employed-in, income and remark rows are all hidden.
                            if (line_education.visibility == View.GONE
                                && line_occupation.visibility == View.GONE && line_employed_professional.visibility == View.GONE && line_employed.visibility == View.GONE && line_occupation_remarks.visibility == View.GONE
                            ) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE
                            }

                            // For the family fields, an empty value hides the row and a non-empty
                            // value only sets the text, leaving the row's visibility as it already
                            // was.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getFamilyStatus() != ""
                            ) {
                                pro_family_status.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getFamilyStatus()
                            } else {
                                line_family_status.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getFamilyType() != ""
                            ) {
                                pro_family_type.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getFamilyType()
                            } else {
                                line_family_type.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getFamilyValue() != ""
                            ) {
                                pro_family_value.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getFamilyValue()
                            } else {
                                line_family_value.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getFatherName() != ""
                            ) {
                                pro_father_name.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getFatherName()
                            } else {
                                line_father_name.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getFatherStatus() != ""
                            ) {
                                pro_father_status.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getFatherStatus()
                            } else {
                                line_father_status.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMotherName() != ""
                            ) {
                                pro_mother_name.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMotherName()
                            } else {
                                line_mother_name.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMotherStatus() != ""
                            ) {
                                pro_mother_status.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMotherStatus()
                            } else {
                                line_mother_status.visibility = View.GONE
                            }

                            // The family section is hidden only when all seven family rows are
                            // hidden.
                            if (line_family_status.visibility == View.GONE
                                && line_family_type.visibility == View.GONE && line_family_value.visibility == View.GONE && line_father_name.visibility == View.GONE && line_father_status.visibility == View.GONE && line_mother_name.visibility == View.GONE && line_mother_status.visibility == View.GONE
                            ) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE
                            }

                            // Sibling counts, about text and view text are assigned without empty
                            // checks; a null value shows as empty text.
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

                            // Net worth and asset details each follow the fill-or-hide pattern and
                            // feed the other-information check.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getAssetsnetworth() != ""
                            ) {
                                asset_net_worth.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getAssetsnetworth()
                                line_asset_net_worth.visibility = View.VISIBLE
                            } else {
                                line_asset_net_worth.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getAssetsInfo() != ""
                            ) {
                                pro_assets.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getAssetsInfo()
                                line_asset_detail.visibility = View.VISIBLE
                            } else {
                                line_asset_detail.visibility = View.GONE
                            }

                            // An address verification flag of "1" shows the ID verified row; any
                            // other value or null hides it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getIsvaddress().equals(
                                    "1"
                                )
                            ) {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }

                            // District preference and expectations each show their own row only
                            // when not empty; neither is part of the other-information section
                            // check.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getDistrictpreference() != ""
                            ) {
                                pro_district_prefrence.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getDistrictpreference()
                                line_district_pref_details.visibility = View.VISIBLE
                            } else {
                                line_district_pref_details.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getExpectationsInfo() != ""
                            ) {
                                pro_expect.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getExpectationsInfo()
                                line_expectation_details.visibility = View.VISIBLE
                            } else {
                                line_expectation_details.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMarraigeUrgency() != ""
                            ) {
                                pro_marraige.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMarraigeUrgency()
                                line_marraige.visibility = View.VISIBLE
                            } else {
                                line_marraige.visibility = View.GONE

                            }

                            // The other-information section depends only on the asset detail,
                            // marriage urgency and net worth rows.
                            if (line_asset_detail.visibility == View.GONE
                                && line_marraige.visibility == View.GONE && line_asset_net_worth.visibility == View.GONE
                            ) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE
                            }

                            // Work country, state and city rows follow the fill-or-hide pattern
                            // and together decide main_work_location.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getWorkCountry() != ""
                            ) {
                                pro_work_country.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getWorkCountry()
                                line_mainwork_country.visibility = View.VISIBLE
                            } else {
                                line_mainwork_country.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getWorkState() != ""
                            ) {
                                pro_work_state.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getWorkState()
                                line_mainwork_state.visibility = View.VISIBLE
                            } else {
                                line_mainwork_state.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getWorkCity() != ""
                            ) {
                                pro_work_city.text =
                                    (response.body() as List<Mat_Get_Fullview_Profile>)[0].getWorkCity()
                                line_mainwork_city.visibility = View.VISIBLE
                            } else {
                                line_mainwork_city.visibility = View.GONE
                            }

                            // This check overwrites the main_work_location visibility set by the
                            // employed-in id check, so the work location block shows whenever any
                            // of the three work rows is visible.
                            if (line_mainwork_country.visibility == View.GONE
                                && line_mainwork_state.visibility == View.GONE && line_mainwork_city.visibility == View.GONE
                            ) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE
                            }

                            // Each sibling row is hidden only for an exact "" value. A null count
                            // keeps its row, but its text is empty, so the combined check below
                            // can still hide it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMarriedBrothers() == "") {
                                bro_one.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getUnmarriedBrothers() == "") {
                                bro_two.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMarriedSisters() == "") {
                                bro_three.visibility = View.GONE
                            }
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getUnmarriedSisters() == "") {
                                bro_four.visibility = View.GONE
                            }

                            // When all four sibling texts are empty, whether from "" or null,
                            // every sibling row and the sibling header are hidden. For example,
                            // four null counts hide all five views here even though the per-row
                            // checks above did not.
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



                            // A favorite flag of "1" fills the heart and tags it "1". The note is
                            // shown only when getFremark is not empty, and its value is kept in
                            // note_message; the !! throws if fremark is null at that point.
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getIsfavorite()
                                    .equals("1")
                            ) {
                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                fav.tag = "1"

                                if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getFremark() != "") {
                                    note_message = (response.body() as List<Mat_Get_Fullview_Profile>)[0].fremark!!
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility = View.VISIBLE
                                } else {
                                    notes.visibility = View.GONE
                                    notes_view.visibility = View.GONE
                                }
                            } else {
                                // Non-favorites get the plain heart, tag "0" and hidden note
                                // views, so a previous profile's note never shows.
                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.tag = "0"
                                notes.visibility = View.GONE
                                notes_view.visibility = View.GONE
                            }


                            // Interest flag "1" gives the filled star and tag "1"; any other
                            // value, including null, gives the plain star and tag "0".
                            if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getIsrequest().equals("1")) {

                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"

                            } else {

                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                            }

                            // Both images are cleared with resource 0 before any fill, so a
                            // shorter list never leaves a previous profile's image in place.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                                // With two or more URLs only the first two are used; for example
                                // "f.jpg,b.jpg,c.jpg" loads f.jpg and b.jpg and ignores c.jpg. A
                                // non-empty temporary mobile shows the mat_jathagam_show drawable
                                // on both instead of the URLs.
                                if (jathagam_List.size >= 2) {


                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getTemmobile() != "") {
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
                                // A single URL fills only horo_front, again replaced by the
                                // mat_jathagam_show drawable when a temporary mobile exists, and
                                // horo_back stays empty.
                                if (jathagam_List.size == 1) {
                                    if ((response.body() as List<Mat_Get_Fullview_Profile>)[0].getTemmobile() != "") {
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

                                            // The horoscope download control is hidden on every
                                            // successful load.
                                            horo_download.visibility = View.GONE

                            // setOnClickListener replaces any earlier listener, so each reload
                            // installs a fresh one. It acts only while pro_mobile's tag is "Show"
                            // and shows the internet toast when offline.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString()== "Show"){
                                    if (Mat_Utils.isNetworkAvailable(requireContext()))
                                    delete_account()
                                    else
                                        Toasty.normal(requireContext() , R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                }
                            }


                            // Both horoscope images respond to clicks with the same undont
                            // message.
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

                            // Content is revealed only after every field and visibility above has
                            // been set, so a partly filled screen is never shown.
                            full_view.visibility = View.VISIBLE

                            // A non-empty server message is shown as a long toast after the
                            // content becomes visible.
                            if (((response.body() as List<Mat_Get_Fullview_Profile>)[0].getMsg() != "")
                            ) {
                                Toasty.normal(
                                    requireContext(),
                                    "" + (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMsg(), Toast.LENGTH_LONG
                                ).show()
                            }
                            // The success branch hides the loader and shows the app bar; the
                            // shared lines after the if chain do the same again.
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else if (response.body() != null &&
                            (response.body() as List<Mat_Get_Fullview_Profile>)[0].getStatus() == "payment"
                        ) {

                            // Status "payment" puts the server message in the empty-state text,
                            // relabels retry with pay_now and shows the empty state with its retry
                            // control.
                            resend.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>)[0].getMsg()
                            retry_txt.setText(R.string.pay_now)
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else if (response.body() != null &&
                            (response.body() as List<Mat_Get_Fullview_Profile>)[0].getStatus() == "failed"
                        ) {
                            // Status "failed" shows the empty state with the server message but
                            // hides retry. The safe calls make a null message give empty text.
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.GONE
                            resend.text =
                                (response.body() as List<Mat_Get_Fullview_Profile>?)?.get(0)?.getMsg()
                        } else {
                            // Reached for any other status string or a null body; the empty state
                            // and retry are shown, and resend keeps its previous text.
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE
                        }
                        // Runs after every branch, so the loader is hidden and the app bar shown
                        // whatever status came back.
                        avLoadingIndicatorView.visibility = View.GONE
                        app_bar.visibility = View.VISIBLE
                    }

                    // Called for transport errors such as a timeout or a body that cannot be
                    // parsed; no HTTP status reaches here.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        // Returns when the fragment has no activity, so detached views are not
                        // touched; the app bar is not shown on this path.
                        if (activity==null) return
                        // Shows the empty state with retry, the generic error string and the empty
                        // image.
                        avLoadingIndicatorView.visibility = View.GONE
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline path: no request is sent, and the empty state shows the offline string with
            // the no-internet image and a retry control.
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }
    }

    
}
