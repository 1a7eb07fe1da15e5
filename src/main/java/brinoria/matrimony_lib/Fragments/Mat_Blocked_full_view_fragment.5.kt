/*
 * Fetches one blocked member's full profile from the server and lays it out on screen. first_load
 * sends a single Retrofit request built from the signed-in user and the entry at index pos of
 * Mat_Match_List_New.get_black_profiles. The callback reads only the first element of the reply
 * and, by its status, either fills the profile views or shows a payment, failure or retry state.
 * Filling goes field by field: a non-empty value is written into its TextView and its getLine_
 * view is shown, an empty one hides that view, and a whole layout is hidden once all of its views
 * are gone. img_List and jathagam_List are cleared at the start of each load, refilled from
 * comma-separated URL strings, and then decide the profile and horoscope images.
 */
package brinoria.matrimony_lib.Fragments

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
 * Fragment for one blocked match profile. Nearly every field is a lateinit view or list, and each
 * must be bound before first_load runs; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class Mat_Blocked_full_view_fragment : Fragment() {

    /**
     * Index into Mat_Match_List_New.get_black_profiles that picks which blocked profile first_load
     * requests. It starts at 0, and an index past the end of that list makes first_load throw
     * before any request is sent.
     */
    private var pos=0
    /**
     * Preference store that supplies "user_id", "v_code" and "Fragmentid". It is lateinit and is
     * read while the request is built, so it must be assigned before first_load.
     */
    lateinit var sp: Mat_SharedPreference

    /**
     * Receives the profile id with a prefix chosen by gid, for example "NMF1234" for gid "2" and
     * id "1234". For any gid other than "1" or "2" its text is left untouched.
     */
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_date_of_birth: TextView
    /**
     * Its tag also works as a flag: it is "Show" when the reply carried a temmobile value and ""
     * otherwise. The mobile_show click handler checks this tag before it does anything.
     */
    private lateinit var pro_mobile: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_profile: TextView
    private lateinit var pro_alter_mobile: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_religion: TextView
    /**
     * Besides its label, its tag holds the loaded profile's id as a String, so a click handler can
     * tell which profile it belongs to. Its visibility is written several times during one reply,
     * and the last write in first_load hides it.
     */
    lateinit var photo_req_btn: TextView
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
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_occupation_remarks: TextView
    /**
     * Set to GONE in every photo branch of first_load; no path in the shown code makes it visible.
     */
    private lateinit var lock_img: TextView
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
    private lateinit var pro_txt: TextView
    lateinit var asset_net_worth: TextView
    private lateinit var pro_assets: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    /**
     * Shows the server's available_count text when that value is non-empty and is hidden when it
     * is "".
     */
    private lateinit var available_count: TextView
    private lateinit var main_name: TextView
    /**
     * Label of the retry control. first_load changes it only for a payment reply, where it becomes
     * the pay_now string.
     */
    private lateinit var retry_txt: TextView
    private lateinit var txt_horo: TextView
    /**
     * Its background and tag follow the favourite state: tag "1" with the filled heart when
     * isfavorite is "1", otherwise tag "0" with the plain heart.
     */
    private lateinit var fav: TextView
    /**
     * Follows the same pattern as fav, but for the isrequest flag: tag "1" with the filled star,
     * or tag "0" with the plain star.
     */
    private lateinit var intrest: TextView
    /**
     * Message text of the empty state. It takes the server msg for payment and failed replies, and
     * a string resource when the call fails or the device is offline.
     */
    lateinit var resend: TextView
    /**
     * Heading of the sibling part. It is hidden only when all four sibling counts read back as
     * empty.
     */
    private lateinit var sibling: TextView
    /**
     * Verified photo URLs for the current profile, cleared and refilled on every load by splitting
     * verifiedPhoto on commas. Its first entry becomes the profile image when the reply has no
     * blurred_photo.
     */
    lateinit var img_List: ArrayList<String>
    /**
     * Horoscope proof URLs, cleared on each load and filled only when jathakamProof is non-empty.
     * Its size (0, 1, or 2 and more) decides how many horoscope images are shown.
     */
    lateinit var jathagam_List: ArrayList<String>
    private lateinit var pro_division: TextView
    /**
     * Front horoscope image. It is cleared, then either loaded from jathagam_List[0] or given a
     * fixed drawable when a temmobile value is present. Tapping it only shows the unhide_message
     * toast.
     */
    lateinit var horo_front: ImageView
    /**
     * Back horoscope image. It is filled only when jathagam_List holds at least two URLs, and then
     * from entry 1.
     */
    lateinit var horo_back: ImageView
    /**
     * Clickable view next to the mobile number. It is hidden when the reply has no temmobile, and
     * its click handler is registered again on every successful load, replacing the previous one.
     */
    private lateinit var mobile_show: TextView
    /**
     * Shows the districtpreference text. Its getLine_ view hides when that value is "".
     */
    private lateinit var pro_district_prefrence: TextView

    // Loads the full profile of the selected blocked member and fills the screen from the reply.
    fun first_load() {
        // Nothing is requested while offline; the else branch at the end shows the offline message
        // instead. Before the call, the loader is the only thing left showing, so content from an
        // earlier load stays hidden while the reply is pending.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            getNo_data().visibility = View.GONE
            getFull_view().visibility = View.GONE
            getApp_bar().visibility = View.GONE
            getAvLoadingIndicatorView().visibility = View.VISIBLE
            // The callback appends to both lists. Clearing them here keeps a second load from
            // adding its URLs to the first one's, which would leave img_List[0] pointing at the
            // previous profile's photo.
            img_List.clear()
            jathagam_List.clear()
            // The !! on getServerInstance() means a null instance throws here, before any request
            // exists.
            val api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            // Form fields for the call: action names the server operation, user_id is the viewer,
            // loadid is the profile at pos, and is_blocked "1" marks the request as made from the
            // blocked list.
            val map = HashMap<String, String>()
            map["action"] = "GetFullView_v1"
            // Concatenating with "" turns whatever getString returns into a String. A null would
            // be sent as the literal text "null" rather than left out.
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")
            // get_black_profiles is read directly at pos, so an empty list or an out-of-range pos
            // throws IndexOutOfBoundsException here, inside the network-available branch.
            map["loadid"] = "" + Mat_Match_List_New.get_black_profiles[pos].id
            map["is_blocked"] = "1"
            // The values before map go to get_Fullview_Profiles unchanged. enqueue returns at once
            // and reports later through onResponse or onFailure. By then the fragment may no
            // longer be attached, which is why both handlers check for that first.
            api.get_Fullview_Profiles(
                16,
                Mat_Utils.getLang_code(),
                sp.getString(requireContext(), "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                map
            )
                .enqueue(object : Callback<List<Mat_Get_Fullview_Profile>> {
                    override fun onResponse(call: Call<List<Mat_Get_Fullview_Profile>>, response: Response<List<Mat_Get_Fullview_Profile>>) {
                        // requireContext() throws IllegalStateException once the fragment is
                        // detached. This call is only a probe: catching the exception returns
                        // before any view is touched.
                        try {
                            requireContext()
                        } catch (e: Exception) {
                            return
                        }

                        // Only index 0 of the reply list is ever read, so a body that is an empty
                        // list throws here. Status "success" fills the screen; "payment" and
                        // "failed" are handled in the later branches; anything else, including a
                        // null body, ends in the generic retry state.
                        if (response.body() != null&& response.body()!![0].status=="success") {
                            // Because of the !! on lastLoginTime, call_timing and call_timing_msg,
                            // a success reply must carry all three. If one is null the handler
                            // throws at that point and the rest of the screen is not filled.
                            setLast_log(response.body()!![0].lastLoginTime!!)

                            // verify_date and the name are written as received, without the
                            // emptiness checks used for most fields below.
                            pro_profile_date.text =response.body()!![0].verify_date
                            setCall_time(response.body()!![0].call_timing!!)
                            setCall_time_message(response.body()!![0].call_timing_msg!!)
                            main_name.text = response.body()!![0].name
                            pro_name.text = response.body()!![0].name
                            pro_profile.text = response.body()!![0].profileFor
                            // Example: gid "2" with id "1234" shows "NMF1234" and makes the
                            // profile-for view visible, while gid "1" shows "NMM1234" and hides
                            // it. Any other gid leaves both the id text and that view as they
                            // were.
                            if (response.body()!![0].gid == "1") {
                                pro_profile_id.text = "NMM" + response.body()!![0].id
                                getLine_profile_for().visibility = View.GONE
                            } else if (response.body()!![0].gid == "2") {
                                pro_profile_id.text = "NMF" + response.body()!![0].id
                                getLine_profile_for().visibility = View.VISIBLE
                            }


                            pro_gender.text = response.body()!![0].gender
                            pro_date_of_birth.text = response.body()!![0].dob
                            photo_req_btn.tag = "" + response.body()!![0].id
                            // This guard protects the requireContext() read of "Fragmentid" below.
                            // When the fragment is no longer attached, only this photo-request
                            // labelling is skipped; the rest of the reply is still applied.
                            if (activity != null && isAdded) {

                                // When the stored "Fragmentid" is "13", the label follows
                                // user_photo_request: "1" approve, "2" approved, "3" declined, and
                                // any other value hides the button. For every other stored value
                                // the label follows photoShow and is_photo_request.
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


                                    // photoShow "0" hides the button first. The is_photo_request
                                    // switch below can still change the label, but only "2"
                                    // touches visibility, where it hides the button. Values with
                                    // no match leave the label as it was.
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


                            // The test compares only with "". A null mobile2 is not equal to "",
                            // so it takes the else branch and shows the alternative view with
                            // whatever setText makes of null.
                            if (response.body()!![0].mobile2 == "") {
                                getLine_alternative().visibility = View.GONE
                            } else {
                                pro_alter_mobile.text = response.body()!![0].mobile2
                                getLine_alternative().visibility = View.VISIBLE
                            }

                            // A non-empty temmobile takes priority over mobile1 and marks the
                            // number with tag "Show". Otherwise mobile1 is shown and mobile_show
                            // is hidden. Nothing here makes mobile_show visible, so in the first
                            // case it keeps the visibility it already had.
                            if (response.body()!![0].temmobile != "") {
                                pro_mobile.tag ="Show"
                                pro_mobile.text = response.body()!![0].temmobile
                            } else {
                                pro_mobile.tag = ""
                                pro_mobile.text = response.body()!![0].mobile1
                                mobile_show.visibility =View.GONE
                            }

                            pro_maritai_status.text = response.body()!![0].maritalStatus
                            // Example: marital_status_id "1" hides both child views. Any other id
                            // shows the is-child view, and the details view appears only when
                            // isChild is exactly "Yes", with matching case.
                            if (response.body()!![0].marital_status_id == "1") {
                                getLine_child_details().visibility = View.GONE
                                getLine_is_child().visibility = View.GONE
                            } else {
                                getLine_is_child().visibility = View.VISIBLE
                                pro_is_child.text = response.body()!![0].isChild
                                // The check reads the TextView back instead of the reply, so it
                                // compares the text as displayed.
                                if (pro_is_child.text.toString() == "Yes") {
                                    getLine_child_details().visibility = View.VISIBLE
                                    pro_child_details.text = response.body()!![0].childInfo
                                } else {
                                    getLine_child_details().visibility = View.GONE
                                }
                            }
                            pro_mother_tounge.text = response.body()!![0].motherTongue
                            // religion_name is only displayed. The separate religion field is what
                            // the section logic below branches on.
                            pro_religion.text = response.body()!![0].religion_name
                            pro_caste.text = response.body()!![0].caste
                            // Splitting on commas always gives at least one entry: "a.jpg,b.jpg"
                            // gives two, and "" gives a single empty string, so img_List[0] exists
                            // for the no-blurred-photo branch below. A null verifiedPhoto throws
                            // at the !!.
                            img_List.addAll(response.body()!![0].verifiedPhoto!!.split(
                                ",".toRegex()).toTypedArray())
                            // An empty jathakamProof is skipped instead of split, so the horoscope
                            // list stays empty rather than holding one blank URL. That size-0 case
                            // later hides the horoscope part.
                            if (response.body()!![0].jathakamProof != "") {
                                jathagam_List.addAll(response.body()!![0].jathakamProof!!.split(
                                    ",".toRegex()).toTypedArray())
                            }
                            if (response.body()!![0].available_count == "") {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.text = response.body()!![0].available_count
                            }

                            // photoShow sets the button's visibility again here, replacing what
                            // the photo-request block above chose.
                            if (response.body()!![0].photoShow == "0") {
                                photo_req_btn.visibility = View.GONE
                            } else {
                                photo_req_btn.visibility =View.VISIBLE
                            }



                            photo_req_btn.tag="" + response.body()!![0].id

                            // This chain checks combinations of is_photo_request and photoShow in
                            // order and stops at the first match, so the order matters. ("1","1")
                            // loads blurred_photo through BlurTransformation and disables the
                            // photo click. ("3","1") and ("3","0") do the same with a canceled
                            // label. ("2", either) loads blurred_photo without a transform and
                            // enables the click. All other cases fall through to the blurred_photo
                            // and photoShow checks.
                            if(response.body()!![0].is_photo_request=="1"&&response.body()!![0].photoShow=="1"){
                                photo_req_btn.text="Photo requested - pending"
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(getProfile_image())
                                photo_req_btn.visibility = View.VISIBLE
                                lock_img.visibility =View.GONE
                                getFull_view_image().isClickable = false
                            }
                            else if(response.body()!![0].is_photo_request=="3"&&response.body()!![0].photoShow=="1"){
                                photo_req_btn.text="Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(getProfile_image())
                                lock_img.visibility =View.GONE
                                getFull_view_image().isClickable = false
                            }

                            else if(response.body()!![0].is_photo_request=="3"&&response.body()!![0].photoShow=="0"){
                                photo_req_btn.text="Photo request canceled"
                                photo_req_btn.visibility = View.VISIBLE
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .transform(BlurTransformation(requireContext(), 70, 1))
                                    .into(getProfile_image())
                                lock_img.visibility =View.GONE
                                getFull_view_image().isClickable = false
                            }
                            else if(response.body()!![0].is_photo_request=="2"&&response.body()!![0].photoShow=="1"){
                                photo_req_btn.text="Photo request - approved"

                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(getProfile_image())
                                lock_img.visibility =View.GONE
                                getFull_view_image().isClickable = true
                            }
                            else if(response.body()!![0].is_photo_request=="2"&&response.body()!![0].photoShow=="0"){
                                photo_req_btn.text="Photo request - approved"

                                photo_req_btn.visibility =View.VISIBLE
                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(getProfile_image())
                                lock_img.visibility =View.GONE
                                getFull_view_image().isClickable = true
                            }
                            else if(response.body()!![0].blurred_photo==""){


                                Picasso.get().load(img_List[0]).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(getProfile_image())
                                lock_img.visibility =View.GONE
                                getFull_view_image().isClickable = true
                                photo_req_btn.visibility =View.VISIBLE
                                if(response.body()!![0].is_photo_request=="1") {
                                    photo_req_btn.text = "Photo requested - pending"
                                }
                                else{
                                    photo_req_btn.text="Request to Photo"
                                }



                            }
                            else if(response.body()!![0].photoShow=="0"){

                                Picasso.get().load(response.body()!![0].blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                    .into(getProfile_image())
                                lock_img.visibility =View.GONE
                                getFull_view_image().isClickable = true
                            }
                            else {
                                if (activity != null && isAdded) {
                                    Picasso.get().load(response.body()!![0].blurred_photo).placeholder(
                                        R.drawable.mat_ic_brinoria_matrimony_loading)
                                        .transform(BlurTransformation(requireActivity(), 70, 1))
                                        .into(getProfile_image())
                                }

                                lock_img.visibility =View.GONE

                                getFull_view_image().isClickable = false
                            }


                            // These two writes follow every branch above. On this screen the
                            // photo-request button therefore always ends hidden and the profile
                            // image not clickable; the branches still decide which image loads and
                            // the button's label.
                            photo_req_btn.visibility =View.GONE
                            getFull_view_image().isClickable = false



                            // isPremium "1" shows the premium marker. Any other value, including
                            // null, hides it.
                            if (response.body()!![0].isPremium == "1") {
                                getRelay_premium().visibility =View.VISIBLE
                            } else {
                                getRelay_premium().visibility = View.GONE
                            }

                            // religion "1" shows the sub-caste, gothram and horoscope views. Any
                            // other religion hides them along with the main horoscope view, and
                            // only "18" then shows the division view. The sub-caste and gothram
                            // checks that follow set those two views again from their own values,
                            // so their final state follows the data.
                            if (response.body()!![0].religion == "1") {
                                getLine_sub_caste().visibility = View.VISIBLE
                                getLine_gothram().visibility = View.VISIBLE
                                getLine_horo_one().visibility = View.VISIBLE

                                txt_horo.visibility = View.VISIBLE

                            } else {
                                getLine_sub_caste().visibility = View.GONE
                                getLine_gothram().visibility = View.GONE
                                getLine_horo_one().visibility = View.GONE
                                txt_horo.visibility = View.GONE
                                getMain_horo().visibility = View.GONE
                                if (response.body()!![0].religion == "18") {
                                    getLine_devision().visibility = View.VISIBLE
                                    pro_division.text = response.body()!![0].division
                                } else {
                                    getLine_devision().visibility = View.GONE
                                }
                            }
                            // Visibility here depends only on whether subCaste is empty, so a
                            // filled subCaste shows this view again even for a religion other than
                            // "1".
                            if (response.body()!![0].subCaste != "") {
                                pro_subcaste.text = response.body()!![0].subCaste
                                getLine_sub_caste().visibility =View.VISIBLE
                            } else {
                                getLine_sub_caste().visibility = View.GONE
                            }
                            if (response.body()!![0].gothram != "") {
                                pro_gothram.text = response.body()!![0].gothram
                                getLine_gothram().visibility = View.VISIBLE
                            } else {
                                getLine_gothram().visibility = View.GONE
                            }
                            if (response.body()!![0].height != "") {
                                pro_height.text = response.body()!![0].height
                                getLine_height().visibility =View.VISIBLE
                            } else {
                                getLine_height().visibility = View.GONE
                            }
                            if (response.body()!![0].weight != "") {
                                pro_weight.text = response.body()!![0].weight
                                getLine_wight().visibility = View.VISIBLE
                            } else {
                                getLine_wight().visibility = View.GONE
                            }
                            if (response.body()!![0].bodyType != "") {
                                pro_body_type.text = response.body()!![0].bodyType
                                getLine_body_type().visibility =View.VISIBLE
                            } else {
                                getLine_body_type().visibility = View.GONE
                            }
                            if (response.body()!![0].complexion != "") {
                                pro_complexsion.text = response.body()!![0].complexion
                                getLine_cmplexion().visibility =View.VISIBLE
                            } else {
                                getLine_cmplexion().visibility = View.GONE
                            }
                            if (response.body()!![0].disability != "") {
                                pro_any_disability.text = response.body()!![0].disability
                                getLine_any_disability().visibility = View.VISIBLE
                            } else {
                                getLine_any_disability().visibility =View.GONE
                            }
                            // The basic-information layout is hidden only when all six listed
                            // views are gone. The sub-caste view is not among them and does not
                            // keep the layout open.
                            if (getLine_gothram().visibility == View.GONE &&
                                getLine_height().visibility == View.GONE &&
                                getLine_wight().visibility ==View.GONE &&
                                getLine_body_type().visibility == View.GONE &&
                                getLine_cmplexion().visibility ==View.GONE &&
                                getLine_any_disability().visibility == View.GONE) {
                                getBasic_information_layout().visibility = View.GONE
                            } else {
                                getBasic_information_layout().visibility = View.VISIBLE
                            }
                            // rasi, star and havingDosham follow the usual pattern, each showing
                            // or hiding its own view.
                            if (response.body()!![0].rasi != "") {
                                pro_rasi.text = response.body()!![0].rasi
                                getLine_zodiac().visibility = View.VISIBLE
                            } else {
                                getLine_zodiac().visibility =View.GONE
                            }
                            if (response.body()!![0].star != "") {
                                pro_star.text = response.body()!![0].star
                                getLine_star().visibility = View.VISIBLE
                            } else {
                                getLine_star().visibility =View.GONE
                            }
                            if (response.body()!![0].havingDosham != "") {
                                pro_having_dosham.text = response.body()!![0].havingDosham
                                getLine_having_dosam().visibility = View.VISIBLE
                            } else {
                                getLine_having_dosam().visibility =View.GONE
                            }

                            // porutham_check receives rasi and star with !!, so both must be
                            // non-null for religion "1". It runs before the horoscope-layout test
                            // below, which also reads the visibility of getMatching_lay().
                            if (response.body()!![0].religion == "1") {
                                porutham_check(response.body()!![0].rasi!!, response.body()!![0].star!!)
                            }

                            // Only havingDoshamId "2" opens the dosham details; any other id hides
                            // them even when dosham text exists.
                            if (response.body()!![0].havingDoshamId == "2") {
                                getFull_dosham().visibility =View.VISIBLE
                                pro_dosham.text = response.body()!![0].dosham
                                pro_dosham_remark.text = response.body()!![0].dosham_remark
                            } else {
                                getFull_dosham().visibility =View.GONE
                            }
                            // The horoscope layout stays visible if any one of its five parts is
                            // visible.
                            if (getLine_zodiac().visibility == View.GONE &&
                                getLine_star().visibility ==View.GONE &&
                                getLine_having_dosam().visibility == View.GONE &&
                                getFull_dosham().visibility ==View.GONE &&
                                getMatching_lay().visibility ==View.GONE
                            ) {
                                getHoroscope_information_layout().visibility = View.GONE
                            } else {
                                getHoroscope_information_layout().visibility = View.VISIBLE
                            }

                            // Each location value shows its view only when it is non-empty.
                            if (response.body()!![0].country != "") {
                                pro_country.text = response.body()!![0].country
                                getLine_contry_layout().visibility =View.VISIBLE
                            } else {
                                getLine_contry_layout().visibility =View.GONE
                            }
                            if (response.body()!![0].state != "") {
                                pro_state.text = response.body()!![0].state
                                getLine_state_layout().visibility =View.VISIBLE
                            } else {
                                getLine_state_layout().visibility =View.GONE
                            }
                            if (response.body()!![0].district != "") {
                                pro_district.text = response.body()!![0].district
                                getLine_district_layout().visibility =View.VISIBLE
                            } else {
                                getLine_district_layout().visibility =View.GONE
                            }
                            if (response.body()!![0].city != "") {
                                pro_city.text = response.body()!![0].city
                                getLine_city_layout().visibility =View.VISIBLE
                            } else {
                                getLine_city_layout().visibility =View.GONE
                            }
                            if (getLocation_information_layout().visibility ==View.GONE &&
                                getLine_contry_layout().visibility == View.GONE &&
                                getLine_state_layout().visibility ==View.GONE &&
                                getLine_district_layout().visibility ==View.GONE &&
                                getLine_city_layout().visibility == View.GONE) {
                                getLocation_information_layout().visibility = View.GONE
                            } else {
                                getLocation_information_layout().visibility = View.VISIBLE
                            }

                            // Eating habits and hobbies each control one view, and the lifestyle
                            // layout hides only when both are empty.
                            if (response.body()!![0].eatingHabits != "") {
                                pro_eating.text = response.body()!![0].eatingHabits
                                getLine_eating_habit().visibility =View.VISIBLE
                            } else {
                                getLine_eating_habit().visibility = View.GONE
                            }
                            if (response.body()!![0].hobby != "") {
                                pro_hobby_interests.text = response.body()!![0].hobby
                                getLine_hobbies_interests().visibility =View.VISIBLE
                            } else {
                                getLine_hobbies_interests().visibility = View.GONE
                            }
                            if (getLine_eating_habit().visibility ==View.GONE &&
                                getLine_hobbies_interests().visibility ==View.GONE) {
                                getLine_lifestyle_information().visibility = View.GONE
                            } else {
                                getLine_lifestyle_information().visibility =View.VISIBLE
                            }

                            // employedInId "6" hides the employment views and the work location up
                            // front, and any other id shows them. The occupation, income and
                            // remark checks and the work-location test further down set those same
                            // views again, so their final state comes from those later checks.
                            if (response.body()!![0].employedInId == "6") {
                                getLine_employed().visibility =View.GONE
                                getLine_occupation_remarks().visibility = View.GONE
                                getLine_occupation().visibility =View.GONE
                                getMain_work_location().visibility = View.GONE
                            } else {
                                getLine_employed().visibility =View.VISIBLE
                                getLine_occupation_remarks().visibility = View.VISIBLE
                                getLine_occupation().visibility =View.VISIBLE
                                getMain_work_location().visibility =View.VISIBLE
                            }
                            if (response.body()!![0].qualification != "") {
                                pro_education.text = response.body()!![0].qualification
                                getLine_education().visibility =View.VISIBLE
                            } else {
                                getLine_education().visibility =View.GONE
                            }
                            if (response.body()!![0].occupation != "") {
                                pro_occupation.text = response.body()!![0].occupation
                                getLine_occupation().visibility =View.VISIBLE
                            } else {
                                getLine_occupation().visibility =View.GONE
                            }
                            // employedIn controls getLine_employed_professional(), a view the
                            // employedInId check does not touch.
                            if (response.body()!![0].employedIn != "") {
                                pro_employed.text = response.body()!![0].employedIn
                                getLine_employed_professional().visibility= View.VISIBLE
                            } else {
                                getLine_employed_professional().visibility = View.GONE
                            }

                            // Annual income controls getLine_employed(), the same view the
                            // employedInId check set, so this emptiness test decides it last.
                            if (response.body()!![0].annualIncome != "") {
                                pro_annual_income.text = response.body()!![0].annualIncome
                                getLine_employed().visibility =View.VISIBLE
                            } else {
                                getLine_employed().visibility =View.GONE
                            }


                            if (response.body()!![0].occupationRemark != "") {
                                pro_occupation_remarks.text = response.body()!![0].occupationRemark
                                getLine_occupation_remarks().visibility = View.VISIBLE
                            } else {
                                getLine_occupation_remarks().visibility =View.GONE
                            }

                            // The professional layout hides only when all five of its views are
                            // gone.
                            if (getLine_education().visibility == View.GONE &&
                                getLine_occupation().visibility ==View.GONE &&
                                getLine_employed_professional().visibility == View.GONE &&
                                getLine_employed().visibility == View.GONE &&
                                getLine_occupation_remarks().visibility ==View.GONE) {
                                getLine_professional_information().visibility = View.GONE
                            } else {
                                getLine_professional_information().visibility = View.VISIBLE
                            }

                            // For the family fields only the empty case changes visibility. An
                            // empty value hides its view; a non-empty value sets the text and
                            // leaves the view's visibility as it already was.
                            if (response.body()!![0].familyStatus != "") {
                                pro_family_status.text = response.body()!![0].familyStatus
                            } else {
                                getLine_family_status().visibility =View.GONE
                            }
                            if (response.body()!![0].familyType != "") {
                                pro_family_type.text = response.body()!![0].familyType
                            } else {
                                getLine_family_type().visibility =View.GONE
                            }
                            if (response.body()!![0].familyValue != "") {
                                pro_family_value.text = response.body()!![0].familyValue
                            } else {
                                getLine_family_value().visibility =View.GONE
                            }
                            if (response.body()!![0].fatherName != "") {
                                pro_father_name.text = response.body()!![0].fatherName
                            } else {
                                getLine_father_name().visibility =View.GONE
                            }
                            if (response.body()!![0].fatherStatus != "") {
                                pro_father_status.text = response.body()!![0].fatherStatus
                            } else {
                                getLine_father_status().visibility =View.GONE
                            }
                            if (response.body()!![0].motherName != "") {
                                pro_mother_name.text = response.body()!![0].motherName
                            } else {
                                getLine_mother_name().visibility =View.GONE
                            }
                            if (response.body()!![0].motherStatus != "") {
                                pro_mother_status.text = response.body()!![0].motherStatus
                            } else {
                                getLine_mother_status().visibility =View.GONE
                            }

                            // The family layout hides only when all seven family views are gone.
                            if (getLine_family_status().visibility ==View.GONE &&
                                getLine_family_type().visibility ==View.GONE &&
                                getLine_family_value().visibility ==View.GONE &&
                                getLine_father_name().visibility ==View.GONE &&
                                getLine_father_status().visibility ==View.GONE &&
                                getLine_mother_name().visibility ==View.GONE &&
                                getLine_mother_status().visibility ==View.GONE
                            ) {
                                getLine_family_information().visibility = View.GONE
                            } else {
                                getLine_family_information().visibility =View.VISIBLE
                            }

                            // Sibling counts, about and viewtext are written without any emptiness
                            // check; the sibling views are hidden separately further down.
                            pro_brother_married.text = response.body()!![0].marriedBrothers
                            pro_brother_unmarried.text = response.body()!![0].unmarriedBrothers
                            pro_sister_married.text = response.body()!![0].marriedSisters
                            pro_sister_unmarried.text = response.body()!![0].unmarriedSisters
                            pro_about.text = response.body()!![0].aboutus
                            pro_txt.text = response.body()!![0].viewtext

                            // Net worth, asset details, district preference, expectations and
                            // marriage urgency each show their view only when non-empty.
                            if (response.body()!![0].assetsnetworth != "") {
                                asset_net_worth.text = response.body()!![0].assetsnetworth
                                getLine_asset_net_worth().visibility = View.VISIBLE
                            } else {
                                getLine_asset_net_worth().visibility =View.GONE
                            }

                            if (response.body()!![0].assetsInfo != "") {
                                pro_assets.text = response.body()!![0].assetsInfo
                                getLine_asset_detail().visibility = View.VISIBLE
                            } else {
                                getLine_asset_detail().visibility =View.GONE
                            }
                            // The id-verify view appears only for isvaddress exactly "1"; any
                            // other value, including null, hides it.
                            if (response.body()!![0].isvaddress == "1") {
                                getLine_id_verify().visibility = View.VISIBLE
                            } else {
                                getLine_id_verify().visibility = View.GONE
                            }

                            if (response.body()!![0].districtpreference != "") {
                                pro_district_prefrence.text = response.body()!![0].districtpreference
                                getLine_district_pref_details().visibility = View.VISIBLE
                            } else {
                                getLine_district_pref_details().visibility =View.GONE
                            }


                            if (response.body()!![0].expectationsInfo != "") {
                                pro_expect.text = response.body()!![0].expectationsInfo
                                getLine_expectation_details().visibility =View.VISIBLE
                            } else {
                                getLine_expectation_details().visibility = View.GONE
                            }

                            if (response.body()!![0].marraigeUrgency != "") {
                                pro_marraige.text = response.body()!![0].marraigeUrgency
                                getLine_marraige().visibility = View.VISIBLE
                            } else {
                                getLine_marraige().visibility =View.GONE
                            }
                            // The other-information layout depends only on the asset, net-worth
                            // and marriage-urgency views; the district-preference and expectation
                            // views do not affect it.
                            if (getLine_asset_detail().visibility == View.GONE &&
                                getLine_marraige().visibility ==View.GONE &&
                                getLine_asset_net_worth().visibility == View.GONE) {
                                getLine_other_information().visibility = View.GONE
                            } else {
                                getLine_other_information().visibility =View.VISIBLE
                            }
                            // The work-location views follow the same pattern, and the layout test
                            // after them has the final say on getMain_work_location(), after the
                            // employedInId check above.
                            if (response.body()!![0].workCountry != "") {
                                pro_work_country.text = response.body()!![0].workCountry
                                getLine_mainwork_country().visibility =View.VISIBLE
                            } else {
                                getLine_mainwork_country().visibility = View.GONE
                            }
                            if (response.body()!![0].workState != "") {
                                pro_work_state.text = response.body()!![0].workState
                                getLine_mainwork_state().visibility =View.VISIBLE
                            } else {
                                getLine_mainwork_state().visibility =View.GONE
                            }
                            if (response.body()!![0].workCity != "") {
                                pro_work_city.text = response.body()!![0].workCity
                                getLine_mainwork_city().visibility =View.VISIBLE
                            } else {
                                getLine_mainwork_city().visibility =View.GONE
                            }
                            if (getLine_mainwork_country().visibility ==View.GONE &&
                                getLine_mainwork_state().visibility ==View.GONE &&
                                getLine_mainwork_city().visibility == View.GONE) {
                                getMain_work_location().visibility = View.GONE
                            } else {
                                getMain_work_location().visibility =View.VISIBLE
                            }



                            // Each sibling view hides only when its count is exactly "". A null
                            // count is not equal to "" and leaves the view as it was.
                            if (response.body()!![0].marriedBrothers == "") {
                                getBro_one().visibility =View.GONE
                            }
                            if (response.body()!![0].unmarriedBrothers == "") {
                                getBro_two().visibility =View.GONE
                            }
                            if (response.body()!![0].marriedSisters == "") {
                                getBro_three().visibility =View.GONE
                            }
                            if (response.body()!![0].unmarriedSisters == "") {
                                getBro_four().visibility =View.GONE
                            }




                            // This nested test reads the TextViews back instead of the reply.
                            // TextView shows null as empty text, so a null count also counts as
                            // blank here. Only when all four are blank is the sibling heading
                            // hidden too.
                            if (pro_brother_married.text.toString() == "") {
                                if (pro_brother_unmarried.text.toString() == "") {
                                    if (pro_sister_married.text.toString() == "") {
                                        if (pro_sister_unmarried.text.toString() == "") {
                                            getBro_one().visibility = View.GONE
                                            getBro_two().visibility = View.GONE
                                            getBro_three().visibility =View.GONE
                                            getBro_four().visibility =View.GONE
                                            sibling.visibility = View.GONE
                                        }
                                    }
                                }
                            }



                            // The notes area appears only for a favourite that has a non-empty
                            // fremark. Every other case hides both note views.
                            if (response.body()!![0].isfavorite == "1") {
                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                fav.tag = "1"
                                if (response.body()!![0].fremark != "") {
                                    setNote_message(response.body()!![0].fremark!!)
                                    getNotes().visibility = View.VISIBLE
                                    getNotes_view().visibility = View.VISIBLE
                                } else {
                                    getNotes().visibility =View.GONE
                                    getNotes_view().visibility =View.GONE
                                }
                            } else {
                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.tag = "0"
                                getNotes().visibility =View.GONE
                                getNotes_view().visibility =View.GONE
                            }
                            // Any isrequest other than "1", including null, resets the star and
                            // sets the tag to "0".
                            if (response.body()!![0].isrequest == "1") {
                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"
                            } else {
                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                            }


                            // Both images are cleared with resource 0 before loading, so the
                            // previous profile's horoscope does not stay on screen. With 0 URLs
                            // the part is hidden; with 1 only the front is filled; with 3, as in
                            // "f.jpg,b.jpg,x.jpg", front and back take the first two and the third
                            // is ignored.
                            if (jathagam_List.size == 0) {
                                getMain_horo().visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                            } else {
                                getMain_horo().visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                                if (jathagam_List.size >= 2) {

                                    // When temmobile is non-empty the horoscope URLs are not
                                    // loaded; the fixed mat_jathagam_show drawable is shown in
                                    // their place.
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
                                // The size-1 test comes after the size-2 case. The two conditions
                                // exclude each other, so at most one of them runs.
                                if (jathagam_List.size == 1) {
                                    if (response.body()!![0].temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                    } else {
                                        Picasso.get().load(jathagam_List[0])
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_front)
                                    }
                                }
                            }
                            // Hidden on every successful load.
                            getHoro_download().visibility = View.GONE

                            // The handler does something only when pro_mobile's tag is "Show",
                            // which is set when a temmobile was shown. It then calls
                            // delete_account if the network is available and shows the internet
                            // toast if not. With any other tag the click does nothing.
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
                            // Both horoscope images respond to a tap with the same unhide_message
                            // toast, whatever image they show.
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
                            // The full view is shown only after every field and layout is set, so
                            // the half-filled screen is never displayed.
                            getFull_view().visibility =View.VISIBLE

                            // A non-empty server msg appears as a long toast over the filled
                            // profile.
                            if (response.body()!![0].msg != "") {
                                Toasty.normal(requireContext(), "" + response.body()!![0].msg, Toast.LENGTH_LONG).show()
                            }
                            getAvLoadingIndicatorView().visibility =View.GONE
                            getApp_bar().visibility =View.VISIBLE


                        }
                        else if(response.body()!=null && response.body()!![0].status=="payment"){
                            resend.text=response.body()!![0].msg
                            retry_txt.setText(R.string.pay_now)
                            getNo_data().visibility = View.VISIBLE
                            getRetry().visibility = View.VISIBLE

                            getAvLoadingIndicatorView().visibility =View.GONE
                            getApp_bar().visibility =View.VISIBLE
                        } else {
                            // "failed" shows the server message with the retry control hidden. Any
                            // other outcome, such as a null body or an unknown status, shows the
                            // empty state with retry and leaves resend's text unchanged.
                            if (response.body() != null && response.body()!![0].status=="failed") {
                                getNo_data().visibility = View.VISIBLE
                                getRetry().visibility = View.GONE
                                resend.text = response.body()?.get(0)?.msg
                            } else {

                                getNo_data().visibility = View.VISIBLE
                                getRetry().visibility = View.VISIBLE
                            }

                            getAvLoadingIndicatorView().visibility =View.GONE
                            getApp_bar().visibility =View.VISIBLE
                        }
                    }

                    // Reached when the call fails, for example on a network or conversion error.
                    // requireActivity() serves as the attach check; on a detached fragment it
                    // throws, the stack trace is printed and no view is changed.
                    override fun onFailure(call: Call<List<Mat_Get_Fullview_Profile>>, t: Throwable) {
                        try {
                            requireActivity()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                        // Shows the retry state with the some_think text and the empty-state
                        // image.
                        getAvLoadingIndicatorView().visibility =View.GONE
                        getNo_data().visibility =View.VISIBLE
                        getRetry().visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        getResend_img().setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline path: no request is made, and the empty state appears with the offline
            // message and the no-internet image.
            getAvLoadingIndicatorView().visibility =View.GONE
            getNo_data().visibility =View.VISIBLE
            getRetry().visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            getResend_img().setBackgroundResource(R.drawable.mat_ic_no_internet)
        }

    }

}
