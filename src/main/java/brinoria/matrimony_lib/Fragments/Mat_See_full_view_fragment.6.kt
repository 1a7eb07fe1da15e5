/*
 * Shows one matrimony profile in full. first_load checks for a network connection, posts a
 * "GetFullView_v1" request for the profile at index pos of Mat_See_profile.get_see_profiles, then
 * binds the first record of the reply into dozens of labelled rows. Each row whose value is empty
 * is hidden, and each section is hidden when all of its rows end up hidden. The same response
 * handler also sets every click listener (call, WhatsApp share, interest, accept and deny,
 * horoscope view and download), so the handlers always read the response of the latest load. State
 * shared between binding and clicks lives in fields such as call_time, the tag on pro_mobile and
 * the two image lists, which first_load clears before each request. While a load runs only the
 * loading indicator shows; success reveals full_view and app_bar, while failure or no network
 * shows no_data.
 */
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
import java.util.ArrayList
import java.util.HashMap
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
import toasty.Toasty

/**
 * The full-view screen for one profile. Most TextViews below are filled once per load from the
 * matching response field. The tags set on pro_mobile, fav, intrest, photo_req_btn and
 * pro_maritai_status carry state from the binding step to the click handlers, so a handler's
 * branch depends on what the last load wrote into them.
 */
class Mat_See_full_view_fragment : Fragment() {

    /**
     * Holds the assetsnetworth value; its row, line_asset_net_worth, is hidden when that value is
     * empty.
     */
    lateinit var asset_net_worth: TextView
    /**
     * Shown only when the response's available_count string is non-empty, and then shows that
     * string as is.
     */
    private lateinit var available_count: TextView
    /**
     * Background and tag mirror the isfavorite flag: a filled heart with tag "1" when it is "1",
     * otherwise the outline heart with tag "0".
     */
    lateinit var fav: TextView
    /**
     * horo_back, horo_front, horo_view and horo_download are enabled by a successful accept and
     * disabled by a successful deny of an interest request.
     */
    lateinit var horo_back: ImageView
    /**
     * Visible only when horoscope images are loaded directly, that is when temmobile is empty and
     * jathagam_List has entries.
     */
    lateinit var horo_download: TextView
    lateinit var horo_front: ImageView
    /**
     * Visible instead of horo_download when temmobile is non-empty; a click then leads into
     * confirm_dia or back_dia rather than showing the images.
     */
    lateinit var horo_view: TextView
    /**
     * URLs from the comma-separated verifiedPhoto field; its first entry is loaded as the profile
     * image when no blurred_photo is given.
     */
    lateinit var img_List: ArrayList<String>
    lateinit var intrest: TextView
    /**
     * Horoscope image URLs split from jathakamProof; its size (0, 1, or 2 and more) decides which
     * of horo_front and horo_back are shown and filled.
     */
    lateinit var jathagam_List: ArrayList<String>
    /**
     * Call button whose click either opens a contact dialog or dials, depending on pro_mobile's
     * tag and mobile_show's text.
     */
    lateinit var line_action_call_btn: LinearLayout
    lateinit var line_call: LinearLayout
    /**
     * line_int_accept and line_int_deny are shown only when the other user has sent an interest
     * request (user_intrest_request "1") and are hidden again once either is tapped and the server
     * call succeeds.
     */
    lateinit var line_int_accept: LinearLayout
    lateinit var line_int_deny: LinearLayout
    /**
     * Same click rule as intrest: it only acts while neither side has made an interest request.
     */
    lateinit var line_intrest: LinearLayout
    /**
     * Every photo branch in first_load sets this to GONE.
     */
    private lateinit var lock_img: TextView
    private lateinit var main_name: TextView
    /**
     * Its text is set from R.string.parkka or R.string.call and is later compared with three
     * literal labels to decide whether a click dials.
     */
    private lateinit var mobile_show: TextView
    /**
     * Its tag is the loaded profile id; its text and visibility follow the photo-request state,
     * and it can carry an endless pulse animation.
     */
    lateinit var photo_req_btn: TextView
    /**
     * Index into Mat_See_profile.get_see_profiles. first_load and all click handlers read the id
     * at this index at the moment they run, so the list must still hold that position. newInstance
     * stores a position under the "pos" argument key.
     */
    private var pos: Int = 0
    private lateinit var pro_about: TextView
    /**
     * Filled from mobile2; when its text is non-empty, a dial sends both numbers joined by a
     * comma.
     */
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
    /**
     * Its tag holds marital_status_id from the last load, next to the visible status text.
     */
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_marraige: TextView
    /**
     * Tag "Show" means the response carried a temmobile value: the number is only partly revealed,
     * so taps open confirm_dia or back_dia. Tag "" means mobile1 is shown and taps can dial
     * directly.
     */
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
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    /**
     * Error text in the no_data state: the server's msg on a "failed" status, or a fixed string on
     * network failure or offline.
     */
    lateinit var resend: TextView
    /**
     * WhatsApp share button, shown only when the full number is visible, WhatsApp or WhatsApp
     * Business is installed, a share text is stored and call_time is "1".
     */
    lateinit var share_whats: LinearLayout
    private lateinit var sibling: TextView
    /**
     * Preference store read for user_id, v_code, Fragmentid, what_lang and share_profile_text, and
     * read and written for the profile_viewed_by_me list.
     */
    lateinit var sp: Mat_SharedPreference
    /**
     * Label next to fav, set to R.string.favorite_send or R.string.favorite together with the
     * heart.
     */
    lateinit var txt_favorite: TextView
    private lateinit var txt_horo: TextView
    /**
     * Label for the interest state: interested, sent, received, accepted or declined, as chosen in
     * the response handler.
     */
    lateinit var txt_intrest: TextView

    companion object {
        /**
         * Creates the fragment with the given position stored in its arguments Bundle under "pos".
         * Arguments survive the fragment being recreated by the system, which a constructor
         * parameter would not.
         */
        fun newInstance(i: Int): Mat_See_full_view_fragment {
            val see_full_view_fragment = Mat_See_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", i)
            see_full_view_fragment.arguments = bundle
            return see_full_view_fragment
        }
    }

    // Fetches the selected profile's full view and binds it to the screen
    fun first_load() {
        // Without a connection the request is skipped and the offline state at the end of this
        // method is shown instead.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            // Hides every content and error view and shows only the loading indicator, so a reload
            // never briefly shows the previous profile's data.
            no_data.visibility = View.GONE
            full_view.visibility = View.GONE
            app_bar.visibility = View.GONE
            avLoadingIndicatorView.visibility = View.VISIBLE
            // Both lists are cleared here and img_List again in the handler, so entries from an
            // earlier load cannot mix with the new ones.
            img_List.clear()
            jathagam_List.clear()
            // Throws if getServerInstance returns null, because of the !! operator.
            val api = Mat_ServerInstance.getServerInstance()!!
                .create(Get_Details_Api::class.java)

            // Form fields for the request: the action name, the signed-in user's id from
            // preferences and the id of the profile being viewed. The "" prefix turns a null from
            // either lookup into the text "null" rather than a null value.
            val jsonParams = HashMap<String, String>()
            jsonParams["action"] = "GetFullView_v1"
            jsonParams["user_id"] = "" + sp.getString(requireContext(), "user_id")
            jsonParams["loadid"] = "" + Mat_See_profile.get_see_profiles.get(pos).getId()

            // The 16, language code, stored v_code and the app metadata content are passed ahead
            // of the form map as get_Fullview_Profiles defines them. enqueue runs the call
            // asynchronously and delivers the result to the callback below.
            api.get_Fullview_Profiles(
                16,
                Mat_Utils.getLang_code(),
                sp.getString(requireContext(), "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
                jsonParams
            )
                .enqueue(object : Callback<List<Mat_Get_Fullview_Profile>> {
                    // Runs after the reply arrives, possibly after the user has left the screen,
                    // which is why it first checks that the fragment is still attached.
                    override fun onResponse(
                        call: Call<List<Mat_Get_Fullview_Profile>>,
                        response: Response<List<Mat_Get_Fullview_Profile>>
                    ) {
                        // requireContext throws IllegalStateException when the fragment is no
                        // longer attached; returning here stops the handler from touching views or
                        // preferences of a detached fragment.
                        try {
                            requireContext()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }

                        // Logs the whole reply body as JSON.
                        Log.e("Response see frag", "" + Gson().toJson(response.body()))
                        // Four statuses lead into full binding; any other status, or a null body,
                        // goes to the error branch below. Each check reads only the first element
                        // of the returned list.
                        if (response.body() != null && (response.body()?.get(0)?.status == "success" ||
                                    response.body()?.get(0)?.status == "payment" ||
                                    response.body()?.get(0)?.status == "photo_not_verified" ||
                                    response.body()?.get(0)?.status == "upload_photo")
                        ) {
                            // For "payment", "upload_photo" and "photo_not_verified" a dialog with
                            // the server's msg is shown, but binding below still runs, so the
                            // profile is filled behind the dialog. Only "success" records the view
                            // and shows the toast.
                            if (response.body()?.get(0)?.status == "payment") {
                                dia_log(response.body()?.get(0)?.msg)
                            } else if (response.body()?.get(0)?.status == "upload_photo") {
                                dia_log_photo(response.body()?.get(0)?.msg)
                            } else if (response.body()?.get(0)?.status == "photo_not_verified") {
                                dia_log_photo_not(response.body()?.get(0)?.msg)
                            } else {
                                // The viewed list is a string of ids each followed by a comma, and
                                // the test looks for the id wrapped in commas. Example: stored
                                // ",5,7," and id 9; ",9," is not found, so "9," is appended and
                                // the value becomes ",5,7,9,". Viewing 9 again then finds ",9,"
                                // and writes nothing. A null read throws because of the !!
                                // operator.
                                if (!sp.getString(
                                        requireContext(),
                                        "profile_viewed_by_me"
                                    )
                                        ?.contains("," + Mat_See_profile.get_see_profiles.get(pos)
                                            .getId() + ",")!!
                                ) {
                                    sp.putString(
                                        requireContext(),
                                        "profile_viewed_by_me", "" + sp.getString(
                                            requireContext(),
                                            "profile_viewed_by_me"
                                        )
                                                + Mat_See_profile.get_see_profiles.get(pos)
                                            .getId() + ","
                                    )
                                }

                                println("println  :  " + sp.getString(requireContext(), "profile_viewed_by_me"))

                                // Marks the profile viewed in the shared list and asks the list's
                                // adapter to redraw, so the list screen reflects the view when the
                                // user goes back.
                                Mat_See_profile.get_see_profiles.get(pos).setViewed("1")
                                Mat_See_profile.adapter.notifyDataChanged()

                                // A non-empty server msg is shown as a long toast; an empty msg
                                // shows none.
                                if (response.body()?.get(0)?.msg != "") {
                                    Toasty.normal(
                                        requireContext(),
                                        "" + response.body()?.get(0)?.msg,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                            // The lambda reads call_time when it is tapped, not when it is set, so
                            // it sees the value assigned further down in this same handler.
                            share_whats.setOnClickListener {
                                if (call_time == "1") {
                                    // Prefixes "91" to the shown number before passing it to
                                    // share_whatsapp along with the stored share text.
                                    Mat_Utils.share_whatsapp(
                                        "91" + pro_mobile.text,
                                        sp.getString(requireContext(), "share_profile_text"),
                                        requireContext()
                                    )
                                } else {
                                    pay_dia_log(call_time_message)
                                }
                            }

                            //Mobile

                            marri_status = "" + response.body()?.get(0)?.marital_status_id
                            mob1 = "" + response.body()?.get(0)?.mobile1
                            mob2 = "" + response.body()?.get(0)?.mobileNumberSecond

                            // Two routes: with pro_mobile tagged "Show" it opens confirm_dia when
                            // marital_status_id is "1" and back_dia otherwise, both with an empty
                            // argument. Otherwise, if mobile_show carries one of the call labels,
                            // it dials, provided call_time is "1". The lambda captures this
                            // response, so each load's listeners use that load's data.
                            line_action_call_btn.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                    if (call_time == "1") {
                                        // Example: pro_mobile "A" and alternate "B" make
                                        // call_number receive "A,B"; with an empty alternate it
                                        // receives "A" alone.
                                        if (!pro_alter_mobile.text.toString().equals("")) {
                                            Mat_Utils.call_number(
                                                "" + (pro_mobile.text.toString() + "," + pro_alter_mobile.text),
                                                requireContext()
                                            )
                                        } else {
                                            Mat_Utils.call_number(
                                                "" + pro_mobile.text.toString(),
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        // Without the call-time permission, pay_dia_log shows the
                                        // server's call_timing_msg instead of dialing.
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // Same logic as line_action_call_btn, except that the dialogs receive
                            // "call" instead of an empty string.
                            line_call.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {

                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("call")
                                        } else {
                                            back_dia("call")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                    if (call_time == "1") {
                                        if (!pro_alter_mobile.text.toString().equals("")) {
                                            Mat_Utils.call_number(
                                                "" + (pro_mobile.text.toString() + "," + pro_alter_mobile.text),
                                                requireContext()
                                            )
                                        } else {
                                            Mat_Utils.call_number(
                                                "" + pro_mobile.text.toString(),
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // lastLoginTime, call_timing and call_timing_msg must be present in
                            // the reply; the !! operator throws on null. call_time set here gates
                            // every dial and share in the listeners above, since they read it only
                            // when tapped.
                            last_log = response.body()?.get(0)?.lastLoginTime!!
                            pro_profile_date.setText(response.body()?.get(0)?.verify_date)


                            call_time = response.body()?.get(0)?.call_timing!!
                            call_time_message = response.body()?.get(0)?.call_timing_msg!!
                            main_name.setText(response.body()?.get(0)?.name)
                            pro_name.setText(response.body()?.get(0)?.name)
                            pro_profile.setText(response.body()?.get(0)?.profileFor)
                            // equals("") is true only for an empty string, so any other value,
                            // including a missing one, makes the count visible.
                            if (response.body()?.get(0)?.available_count.equals("")) {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.setText(response.body()?.get(0)?.available_count)
                            }

                            // The displayed id is a prefix chosen by gid plus the server id.
                            // Example: gid "2" and id "345" give "NMF345" and show
                            // line_profile_for; gid "1" gives "NMM345" and any other gid gives
                            // "NMO345", both hiding that row.
                            if (response.body()?.get(0)?.gid.equals("1")) {
                                pro_profile_id.setText(("NMM" + response.body()?.get(0)?.id))
                                line_profile_for.visibility = View.GONE
                            } else if (response.body()?.get(0)?.gid.equals("2")) {
                                pro_profile_id.setText(("NMF" + response.body()?.get(0)?.id))
                                line_profile_for.visibility = View.VISIBLE
                            } else {
                                pro_profile_id.setText(("NMO" + response.body()?.get(0)?.id))
                                line_profile_for.visibility = View.GONE
                            }

                            pro_gender.setText(response.body()?.get(0)?.gender)
                            pro_date_of_birth.setText(response.body()?.get(0)?.dob)
                            // The profile id is stored on the photo button's tag, which is
                            // separate from the text set on it below.
                            photo_req_btn.tag = "" + response.body()?.get(0)?.id

                            img_List.clear()
                            // Splitting on commas always yields at least one entry, so
                            // img_List.get(0) below has an element even for an empty string; an
                            // empty entry then becomes the URL Picasso loads. A null verifiedPhoto
                            // throws here because of the !! operator.
                            img_List.addAll(response.body()?.get(0)?.verifiedPhoto?.split(",")!!)

                            Log.e("Response see frag hh ", "" + img_List)
                            println("Response see frag hh " + img_List)

                            // Guards all Picasso loads and photo-button changes so they run only
                            // while the fragment is attached to an activity.
                            if (activity != null && isAdded) {
                                // With Fragmentid "13" in preferences the image shows unblurred:
                                // the first verified photo when blurred_photo is empty, otherwise
                                // blurred_photo itself. The button then reflects the viewer's own
                                // photo and any photo request made to them.
                                if (sp.getString(requireContext(), "Fragmentid") == "13") {
                                    if (response.body()?.get(0)?.blurred_photo == "") {
                                        Picasso.get().load(img_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                    }

                                    // own_photo "0" makes the button invite an upload. Otherwise,
                                    // if own_photo_verified is "0", it is hidden. If neither,
                                    // user_photo_request picks the text; a value outside "1", "2"
                                    // and "3" leaves the button as the branch above left it.
                                    if (response.body()?.get(0)?.own_photo == "0") {
                                        photo_req_btn.text = "Upload Your Photo"
                                        photo_req_btn.visibility = View.VISIBLE
                                    } else {
                                        if (response.body()?.get(0)?.own_photo_verified == "0") {
                                            photo_req_btn.visibility = View.GONE
                                        } else {
                                            when (response.body()?.get(0)?.user_photo_request) {
                                                "1" -> {
                                                    photo_req_btn.text = "Approve photo request"
                                                    photo_req_btn.visibility = View.VISIBLE

                                                    //Animation
                                                    val scale = ScaleAnimation(
                                                        0.90f,
                                                        0.83f,
                                                        0.90f,
                                                        0.83f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f
                                                    )
                                                    scale.interpolator =
                                                        AccelerateDecelerateInterpolator()
                                                    scale.duration = 500
                                                    scale.repeatCount = Animation.INFINITE
                                                    scale.repeatMode = Animation.REVERSE
                                                    photo_req_btn.startAnimation(scale)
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
                                    }

                                    // In this branch the main image is always clickable, whatever
                                    // photo state applies.
                                    full_view_image.isClickable = true
                                } else {

                                    // Sets the button's default visibility from photoShow; some
                                    // branches below override it.
                                    if (response.body()?.get(0)?.photoShow == "0") {
                                        photo_req_btn.visibility = View.GONE
                                    } else {
                                        photo_req_btn.visibility = View.VISIBLE
                                    }

                                    // The branches are tested in order and the first match wins.
                                    // Request "1", "2" or "3" is paired with photoShow first.
                                    // Example: is_photo_request "1" with photoShow "0" matches
                                    // none of the paired tests, so it falls to the blurred_photo
                                    // == "" test, or to the photoShow "0" test if a blurred photo
                                    // exists.
                                    if (response.body()?.get(0)?.is_photo_request == "1" && response.body()?.get(
                                            0
                                        )?.photoShow == "1"
                                    ) {

                                        photo_req_btn.text = "Photo requested - pending"
                                        // BlurTransformation takes the context, a radius of 70 and
                                        // a sampling of 1. A blurred image is always paired with a
                                        // non-clickable main image here, so the full photo cannot
                                        // be opened from it.
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)
                                        photo_req_btn.visibility = View.VISIBLE
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    } else if (response.body()?.get(0)?.is_photo_request == "3" && response.body()?.get(
                                            0
                                        )?.photoShow == "1"
                                    ) {
                                        // A cancelled request shows the same blurred image whether
                                        // photoShow is "1" or "0"; both cases show the button.
                                        photo_req_btn.text = "Photo request canceled"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    } else if (response.body()?.get(0)?.is_photo_request == "3" && response.body()?.get(
                                            0
                                        )?.photoShow == "0"
                                    ) {
                                        photo_req_btn.text = "Photo request canceled"
                                        photo_req_btn.visibility = View.VISIBLE

                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    } else if (response.body()?.get(0)?.is_photo_request == "2" && response.body()?.get(
                                            0
                                        )?.photoShow == "1"
                                    ) {

                                        // An approved request loads blurred_photo without the blur
                                        // transform and makes the image clickable. With photoShow
                                        // "1" the button's visibility is left as set from
                                        // photoShow above.
                                        photo_req_btn.text = "Photo request - approved"
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else if (response.body()?.get(0)?.is_photo_request == "2" && response.body()?.get(
                                            0
                                        )?.photoShow == "0"
                                    ) {

                                        photo_req_btn.text = "Photo request - approved"
                                        photo_req_btn.visibility = View.VISIBLE


                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else if (response.body()?.get(0)?.blurred_photo == "") {
                                        Picasso.get().load(img_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true
                                        photo_req_btn.visibility = View.VISIBLE

                                        if (response.body()?.get(0)?.is_photo_request == "1") {
                                            photo_req_btn.text = "Photo requested - pending"
                                        } else {
                                            photo_req_btn.text = "Request to Photo"
                                        }

                                    } else if (response.body()?.get(0)?.photoShow == "0") {
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else {

                                        // Any remaining case, such as photoShow "1" with no
                                        // request made, shows blurred_photo with the blur applied
                                        // and blocks opening the image.
                                        Picasso.get()
                                            .load(response.body()?.get(0)?.blurred_photo)
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .transform(
                                                BlurTransformation(
                                                    requireContext(),
                                                    70,
                                                    1
                                                )
                                            ).into(profile_image)

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false
                                    }
                                }
                            }

                            // An empty mobile2 hides the alternate row but leaves
                            // pro_alter_mobile's text untouched.
                            if (response.body()?.get(0)?.mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.text = response.body()?.get(0)?.mobile2
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile switches the screen to the partly revealed
                            // mode: pro_mobile is tagged "Show" and shows temmobile, the labels
                            // change, and sharing is hidden. The call listeners above branch on
                            // this tag.
                            if (response.body()?.get(0)?.temmobile != "") {
                                pro_mobile.tag = "Show"
                                pro_mobile.text = response.body()?.get(0)?.temmobile
                                mobile_show.setText(R.string.parkka)
                                action_call_btn.setText(R.string.contact_this_number)
                                share_whats.visibility = View.GONE
                            } else {
                                pro_mobile.tag = ""
                                pro_mobile.text = response.body()?.get(0)?.mobile1
                                mobile_show.setText(R.string.call)
                                action_call_btn.setText(R.string.varanai_alaikk)

                                // Sharing needs WhatsApp or WhatsApp Business installed, a
                                // non-empty stored share text and call_time "1". When the share
                                // text is empty, share_whats keeps whatever visibility it already
                                // had.
                                if (Mat_Utils.appInstalledOrNot(
                                        requireContext(),
                                        "com.whatsapp"
                                    ) || Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b")
                                ) {
                                    if (sp.getString(requireContext(), "share_profile_text") != "") {
                                        if (call_time == "1") {
                                            share_whats.visibility = View.VISIBLE
                                        } else {
                                            share_whats.visibility = View.GONE
                                        }
                                    }
                                }
                            }

                            pro_maritai_status.setText(response.body()?.get(0)?.maritalStatus)
                            // The marital id is kept on the tag so it can be read without the
                            // response.
                            pro_maritai_status.tag = response.body()?.get(0)?.marital_status_id

                            //Personal information
                            if (response.body()?.get(0)?.marital_status_id == "1") {
                                line_child_details.visibility = View.GONE
                                line_is_child.visibility = View.GONE
                            } else {
                                line_is_child.visibility = View.VISIBLE
                                pro_is_child.setText(response.body()?.get(0)?.isChild)
                                if (pro_is_child.text.toString() == "Yes") {
                                    line_child_details.visibility = View.VISIBLE
                                    pro_child_details.setText(response.body()?.get(0)?.childInfo)
                                } else {
                                    line_child_details.visibility = View.GONE
                                }
                            }

                            pro_mother_tounge.setText(response.body()?.get(0)?.motherTongue)
                            pro_religion.setText(response.body()?.get(0)?.religion_name)
                            pro_caste.setText(response.body()?.get(0)?.caste)

                            if (response.body()?.get(0)?.isPremium == "1") {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE
                            }

                            // The split only runs for a non-empty value: splitting "" would give
                            // one empty entry, and the horoscope block further down would treat it
                            // as one image. Example: "a.jpg,b.jpg" adds two entries, and both
                            // horoscope images are filled.
                            if (response.body()?.get(0)?.jathakamProof != "") {
                                jathagam_List.addAll(response.body()?.get(0)?.jathakamProof?.split(",")!!)
                            }

                            // Religion "1" shows the sub-caste, gothram and horoscope rows. Any
                            // other value hides them and main_horo, and religion "18" additionally
                            // shows the division row. The sub-caste and gothram checks just below
                            // set their rows again from whether each value is empty, so their
                            // final visibility follows those checks.
                            if (response.body()?.get(0)?.religion.equals("1")) {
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

                                if (response.body()?.get(0)?.religion.equals("18")) {
                                    line_devision.visibility = View.VISIBLE
                                    pro_division.setText(response.body()?.get(0)?.division)
                                } else {
                                    line_devision.visibility = View.GONE
                                }
                            }

                            if (response.body()?.get(0)?.subCaste != "") {
                                pro_subcaste.setText(response.body()?.get(0)?.subCaste)
                                line_sub_caste.visibility = View.VISIBLE
                            } else {
                                line_sub_caste.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.gothram != "") {
                                pro_gothram.setText(response.body()?.get(0)?.gothram)
                                line_gothram.visibility = View.VISIBLE
                            } else {
                                line_gothram.visibility = View.GONE
                            }

                            // Each personal-detail row is filled and shown when its value is
                            // non-empty, and hidden otherwise.
                            if (response.body()?.get(0)?.height != "") {
                                pro_height.setText(response.body()?.get(0)?.height)
                                line_height.visibility = View.VISIBLE
                            } else {
                                line_height.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.weight != "") {
                                pro_weight.setText(response.body()?.get(0)?.weight)
                                line_wight.visibility = View.VISIBLE
                            } else {
                                line_wight.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.bodyType != "") {
                                pro_body_type.setText(response.body()?.get(0)?.bodyType)
                                line_body_type.visibility = View.VISIBLE
                            } else {
                                line_body_type.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.complexion != "") {
                                pro_complexsion.setText(response.body()?.get(0)?.complexion)
                                line_cmplexion.visibility = View.VISIBLE
                            } else {
                                line_cmplexion.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.disability != "") {
                                pro_any_disability.setText(response.body()?.get(0)?.disability)
                                line_any_disability.visibility = View.VISIBLE
                            } else {
                                line_any_disability.visibility = View.GONE
                            }

                            // The basic-information section is hidden only when gothram, height,
                            // weight, body type, complexion and disability rows are all hidden;
                            // one visible row keeps it shown.
                            if (line_gothram.visibility == View.GONE && line_height.visibility == View.GONE && line_wight.visibility == View.GONE && line_body_type.visibility == View.GONE && line_cmplexion.visibility == View.GONE && line_any_disability.visibility == View.GONE) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE
                            }

                            //Horoscope Information
                            if (response.body()?.get(0)?.rasi != "") {
                                pro_rasi.setText(response.body()?.get(0)?.rasi)
                                line_zodiac.visibility = View.VISIBLE
                            } else {
                                line_zodiac.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.star != "") {
                                pro_star.setText(response.body()?.get(0)?.star)
                                line_star.visibility = View.VISIBLE
                            } else {
                                line_star.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.havingDosham != "") {
                                pro_having_dosham.setText(response.body()?.get(0)?.havingDosham)
                                line_having_dosam.visibility = View.VISIBLE
                            } else {
                                line_having_dosam.visibility = View.GONE
                            }

                            // Matching runs only for religion "1". An empty what_lang calls
                            // porutham_check, which needs non-null rasi and star because of !!.
                            // "Telugu" calls porutham_check_telugu with the nullable values. Any
                            // other language runs neither.
                            if (response.body()?.get(0)?.religion.equals("1")) {
                                if (sp.getString(requireContext(), "what_lang") == "") {
                                    porutham_check(
                                        response.body()?.get(
                                            0
                                        )?.rasi!!,
                                        response.body()?.get(
                                            0
                                        )?.star!!
                                    )
                                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                                    porutham_check_telugu(
                                        response.body()?.get(
                                            0
                                        )?.rasi,
                                        response.body()?.get(
                                            0
                                        )?.star
                                    )
                                }
                            }


                            // havingDoshamId "2" shows the dosham block with its name and remark;
                            // any other id hides it.
                            if (response.body()?.get(0)?.havingDoshamId.equals("2")) {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.setText(response.body()?.get(0)?.dosham)
                                pro_dosham_remark.setText(response.body()?.get(0)?.dosham_remark)
                            } else {
                                full_dosham.visibility = View.GONE
                            }

                            // The horoscope section is hidden only when all four of its rows and
                            // matching_lay are hidden; matching_lay is read with whatever
                            // visibility it has at this point.
                            if (line_zodiac.visibility == View.GONE && line_star.visibility == View.GONE && line_having_dosam.visibility == View.GONE && full_dosham.visibility == View.GONE && matching_lay.visibility == View.GONE) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE
                            }

                            //Location information
                            if (response.body()?.get(0)?.country != "") {
                                pro_country.setText(response.body()?.get(0)?.country)
                                line_contry_layout.visibility = View.VISIBLE
                            } else {
                                line_contry_layout.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.state != "") {
                                pro_state.setText(response.body()?.get(0)?.state)
                                line_state_layout.visibility = View.VISIBLE
                            } else {
                                line_state_layout.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.district != "") {
                                pro_district.setText(response.body()?.get(0)?.district)
                                line_district_layout.visibility = View.VISIBLE
                            } else {
                                line_district_layout.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.city != "") {
                                pro_city.setText(response.body()?.get(0)?.city)
                                line_city_layout.visibility = View.VISIBLE
                            } else {
                                line_city_layout.visibility = View.GONE
                            }

                            // Decides the location section from the current visibility of its four
                            // rows and of the section itself.
                            if (location_information_layout.visibility == View.GONE && line_contry_layout.visibility == View.GONE && line_state_layout.visibility == View.GONE && line_district_layout.visibility == View.GONE && line_city_layout.visibility == View.GONE) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE
                            }

                            //Lifestyle information

                            if (response.body()?.get(0)?.eatingHabits != "") {
                                pro_eating.setText(response.body()?.get(0)?.eatingHabits)
                                line_eating_habit.visibility = View.VISIBLE
                            } else {
                                line_eating_habit.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.hobby != "") {
                                pro_hobby_interests.setText(response.body()?.get(0)?.hobby)
                                line_hobbies_interests.visibility = View.VISIBLE
                            } else {
                                line_hobbies_interests.visibility = View.GONE
                            }

                            if (line_eating_habit.visibility == View.GONE && line_hobbies_interests.visibility == View.GONE) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE
                            }

                            //Professional information
                            if (response.body()?.get(0)?.employedInId == "6") {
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

                            if (response.body()?.get(0)?.qualification != "") {
                                pro_education.setText(response.body()?.get(0)?.qualification)
                                line_education.visibility = View.VISIBLE
                            } else {
                                line_education.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.occupation != "") {
                                pro_occupation.setText(response.body()?.get(0)?.occupation)
                                line_occupation.visibility = View.VISIBLE
                            } else {
                                line_occupation.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.employedIn != "") {
                                pro_employed.setText(response.body()?.get(0)?.employedIn)
                                line_employed_professional.visibility = View.VISIBLE
                            } else {
                                line_employed_professional.visibility = View.GONE
                            }

                            // annualIncome drives line_employed, while employedIn drives
                            // line_employed_professional.
                            if (response.body()?.get(0)?.annualIncome != "") {
                                pro_annual_income.setText(response.body()?.get(0)?.annualIncome)
                                line_employed.visibility = View.VISIBLE
                            } else {
                                line_employed.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.occupationRemark != "") {
                                pro_occupation_remarks.setText(response.body()?.get(0)?.occupationRemark)
                                line_occupation_remarks.visibility = View.VISIBLE
                            } else {
                                line_occupation_remarks.visibility = View.GONE
                            }

                            // The professional section is hidden only when education, occupation,
                            // employed-in, income and remark rows are all hidden.
                            if (line_education.visibility == View.GONE && line_occupation.visibility == View.GONE && line_employed_professional.visibility == View.GONE && line_employed.visibility == View.GONE && line_occupation_remarks.visibility == View.GONE) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE
                            }

                            //Family information
                            if (response.body()?.get(0)?.familyStatus != "") {
                                pro_family_status.setText(response.body()?.get(0)?.familyStatus)
                            } else {
                                line_family_status.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.familyType != "") {
                                pro_family_type.setText(response.body()?.get(0)?.familyType)
                            } else {
                                line_family_type.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.familyValue != "") {
                                pro_family_value.setText(response.body()?.get(0)?.familyValue)
                            } else {
                                line_family_value.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.fatherName != "") {
                                pro_father_name.setText(response.body()?.get(0)?.fatherName)
                            } else {
                                line_father_name.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.fatherStatus != "") {
                                pro_father_status.setText(response.body()?.get(0)?.fatherStatus)
                            } else {
                                line_father_status.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.motherName != "") {
                                pro_mother_name.setText(response.body()?.get(0)?.motherName)
                            } else {
                                line_mother_name.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.motherStatus != "") {
                                pro_mother_status.setText(response.body()?.get(0)?.motherStatus)
                            } else {
                                line_mother_status.visibility = View.GONE
                            }

                            // The family section is hidden only when all seven family rows are
                            // hidden.
                            if (line_family_status.visibility == View.GONE && line_family_type.visibility == View.GONE && line_family_value.visibility == View.GONE && line_father_name.visibility == View.GONE && line_father_status.visibility == View.GONE && line_mother_name.visibility == View.GONE && line_mother_status.visibility == View.GONE) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE
                            }

                            // Sibling counts are written unconditionally; their rows are hidden
                            // further down when the values are empty.
                            pro_brother_married.setText(response.body()?.get(0)?.marriedBrothers)
                            pro_brother_unmarried.setText(response.body()?.get(0)?.unmarriedBrothers)

                            pro_sister_married.setText(response.body()?.get(0)?.marriedSisters)
                            pro_sister_unmarried.setText(response.body()?.get(0)?.unmarriedSisters)
                            pro_about.setText(response.body()?.get(0)?.aboutus)
                            pro_txt.setText(response.body()?.get(0)?.viewtext)

                            //Other information
                            if (response.body()?.get(0)?.assetsnetworth != "") {
                                asset_net_worth.setText(response.body()?.get(0)?.assetsnetworth)
                                line_asset_net_worth.visibility = View.VISIBLE
                            } else {
                                line_asset_net_worth.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.assetsInfo != "") {
                                pro_assets.setText(response.body()?.get(0)?.assetsInfo)
                                line_asset_detail.visibility = View.VISIBLE
                            } else {
                                line_asset_detail.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.isvaddress.equals("1")) {
                                line_id_verify.visibility = View.VISIBLE
                            } else {
                                line_id_verify.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.districtpreference != "") {
                                pro_district_prefrence.setText(response.body()?.get(0)?.districtpreference)
                                line_district_pref_details.visibility = View.VISIBLE
                            } else {
                                line_district_pref_details.visibility = View.GONE
                            }


                            if (response.body()?.get(0)?.expectationsInfo != "") {
                                pro_expect.setText(response.body()?.get(0)?.expectationsInfo)
                                line_expectation_details.visibility = View.VISIBLE
                            } else {
                                line_expectation_details.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.marraigeUrgency != "") {
                                pro_marraige.setText(response.body()?.get(0)?.marraigeUrgency)
                                line_marraige.visibility = View.VISIBLE
                            } else {
                                line_marraige.visibility = View.GONE
                            }

                            // The other-information section depends only on the asset-detail,
                            // marriage-urgency and net-worth rows. The ID-verify,
                            // district-preference and expectation rows do not count toward it.
                            if (line_asset_detail.visibility == View.GONE && line_marraige.visibility == View.GONE && line_asset_net_worth.visibility == View.GONE) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE
                            }


                            // Each work-location row is shown only when its value is non-empty,
                            // and main_work_location is then recomputed from these three rows.
                            if (response.body()?.get(0)?.workCountry != "") {
                                pro_work_country.setText(response.body()?.get(0)?.workCountry)
                                line_mainwork_country.visibility = View.VISIBLE
                            } else {
                                line_mainwork_country.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.workState != "") {
                                pro_work_state.setText(response.body()?.get(0)?.workState)
                                line_mainwork_state.visibility = View.VISIBLE
                            } else {
                                line_mainwork_state.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.workCity != "") {
                                pro_work_city.setText(response.body()?.get(0)?.workCity)
                                line_mainwork_city.visibility = View.VISIBLE
                            } else {
                                line_mainwork_city.visibility = View.GONE
                            }

                            if (line_mainwork_country.visibility == View.GONE && line_mainwork_state.visibility == View.GONE && line_mainwork_city.visibility == View.GONE) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE
                            }

                            // bro_one to bro_four each hide when their own count is empty. The
                            // combined check below also hides the sibling heading when all four
                            // texts are empty.
                            if (response.body()?.get(0)?.marriedBrothers == "") {
                                bro_one.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.unmarriedBrothers == "") {
                                bro_two.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.marriedSisters == "") {
                                bro_three.visibility = View.GONE
                            }

                            if (response.body()?.get(0)?.unmarriedSisters == "") {
                                bro_four.visibility = View.GONE
                            }

                            if (pro_brother_married.text.toString() == "" && pro_brother_unmarried.text.toString() == "" && pro_sister_married.text.toString() == "" && pro_sister_unmarried.text.toString() == "") {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE
                                sibling.visibility = View.GONE
                            }


                            // A favorite profile shows the filled heart, and its note row appears
                            // only when fremark is non-empty. note_message keeps that text, and
                            // fremark must then be non-null because of !!. A non-favorite always
                            // hides the note.
                            if (response.body()?.get(0)?.isfavorite.equals("1")) {
                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                fav.tag = "1"
                                txt_favorite.setText(R.string.favorite_send)

                                if (response.body()?.get(0)?.fremark != "") {
                                    note_message = response.body()?.get(0)?.fremark!!
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility=View.VISIBLE
                                } else {
                                    notes.visibility = View.GONE
                                    notes_view.visibility=View.GONE
                                }
                            } else {
                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.tag = "0"
                                txt_favorite.setText(R.string.favorite)
                                notes.visibility = View.GONE
                                notes_view.visibility=View.GONE
                            }

                            // A tap acts only while neither side has made an interest request
                            // (both flags "0"); in any other state it does nothing. Sending needs
                            // getPlan_available or getLivePlan of the first entry in
                            // Mat_Match_List_New.get_fragments to be "1"; otherwise pay_dia is
                            // opened with "1".
                            intrest.setOnClickListener {
                                if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                        0
                                    )?.user_intrest_request == "0"
                                ) {
                                    if (Mat_Match_List_New.get_fragments[0].getPlan_available() == "1" || Mat_Match_List_New.get_fragments[0].getLivePlan() == "1") {
                                        interest_fun()
                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }

                            line_intrest.setOnClickListener {
                                if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                        0
                                    )?.user_intrest_request == "0"
                                ) {
                                    if (Mat_Match_List_New.get_fragments[0].getPlan_available() == "1" || Mat_Match_List_New.get_fragments[0].getLivePlan() == "1") {
                                        interest_fun()
                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }


                            // Both flags "0" show the empty star with tag "0". Otherwise the
                            // filled star with tag "1" is shown, and the label is chosen in order:
                            // sent, then received, then declined, then accepted; a later match
                            // overwrites an earlier one. Because "3" is tested before "2", a
                            // decline on one side wins over an accept on the other.
                            if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                    0
                                )?.user_intrest_request == "0"
                            ) {

                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.tag = "0"
                                txt_intrest.setText(R.string.interested)
                            } else {
                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.tag = "1"

                                if (response.body()?.get(0)?.isrequest == "1") {
                                    txt_intrest.setText(R.string.interest_sent)
                                }

                                if (response.body()?.get(0)?.user_intrest_request == "1") {
                                    txt_intrest.setText(R.string.interest_received)
                                }

                                if (response.body()?.get(0)?.isrequest == "3" || response.body()?.get(
                                        0
                                    )?.user_intrest_request == "3"
                                ) {
                                    intrest_msg.setText(R.string.int_deny)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_decline)

                                } else if (response.body()?.get(0)?.isrequest == "2" || response.body()?.get(
                                        0
                                    )?.user_intrest_request == "2"
                                ) {
                                    intrest_msg.setText(R.string.int_accept)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_accept)
                                }
                            }

                            // The bottom bar is hidden when no request exists. Otherwise only
                            // user_intrest_request picks its content. Example: isrequest "2" with
                            // user_intrest_request "0" matches no case here, so the bar keeps the
                            // accepted message set just above.
                            if (response.body()?.get(0)?.isrequest == "0" && response.body()?.get(
                                    0
                                )?.user_intrest_request == "0"
                            ) {

                                line_bot_intrest.visibility = View.GONE

                            } else {
                                when (response.body()?.get(0)?.user_intrest_request) {
                                    "1" -> {
                                        // A received request shows the accept and deny buttons
                                        // with the confirmation prompt.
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

                            // Sends "2" for the viewed profile's id under "view_id" with the
                            // "intrest_request_action" action. The UI switches to the accepted
                            // state and re-enables the horoscope controls only in the success
                            // callback. The failure callback is empty, so a failed call leaves the
                            // buttons as they were.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {

                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_See_profile.get_see_profiles.get(pos).getId()!!,
                                        "2",
                                        object : CustomCallback {
                                            override fun callback_method(
                                                status: String?,
                                                msg: String?
                                            ) {
                                                intrest_msg.setText(R.string.int_accept)
                                                line_bot_intrest.visibility = View.VISIBLE
                                                line_int_accept.visibility = View.GONE
                                                line_int_deny.visibility = View.GONE
                                                intrest_msg.setPadding(3, 20, 3, 20)
                                                txt_intrest.setText(R.string.interested_accept)
                                                horo_download.isEnabled = true
                                                horo_view.isEnabled = true
                                                horo_back.isEnabled = true
                                                horo_front.isEnabled = true
                                            }

                                            override fun failure_callback_method(
                                                status: String?,
                                                msg: String?
                                            ) {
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

                            // Same request as accept but with "3". On success it shows the
                            // declined state and disables all four horoscope controls; on failure
                            // nothing changes.
                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(
                                        requireContext(),
                                        "intrest_request_action",
                                        "view_id",
                                        Mat_See_profile.get_see_profiles.get(pos).getId()!!,
                                        "3",
                                        object : CustomCallback {
                                            override fun callback_method(
                                                status: String?,
                                                msg: String?
                                            ) {
                                                intrest_msg.setText(R.string.int_deny)
                                                line_bot_intrest.visibility = View.VISIBLE
                                                line_int_accept.visibility = View.GONE
                                                line_int_deny.visibility = View.GONE
                                                intrest_msg.setPadding(3, 20, 3, 20)
                                                txt_intrest.setText(R.string.interested_decline)
                                                horo_download.isEnabled = false
                                                horo_view.isEnabled = false
                                                horo_back.isEnabled = false
                                                horo_front.isEnabled = false
                                            }

                                            override fun failure_callback_method(
                                                status: String?,
                                                msg: String?
                                            ) {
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


                            // Each branch first clears both horoscope images with
                            // setImageResource(0), so no image from a previous load survives. An
                            // empty list hides the whole horoscope block.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                                // With two or more entries, a non-empty temmobile shows a fixed
                                // placeholder image in both slots and offers horo_view. Otherwise
                                // the first two URLs are loaded and download is offered. Entries
                                // after the second are not shown here.
                                if (jathagam_List.size >= 2) {
                                    if (response.body()?.get(0)?.temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_back.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso
                                            .get()
                                            .load(jathagam_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)

                                        Picasso
                                            .get()
                                            .load(jathagam_List.get(1))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_back)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }

                                // With exactly one entry the back slot is hidden and only the
                                // front is filled, following the same temmobile rule.
                                if (jathagam_List.size == 1) {
                                    horo_back.visibility = View.GONE

                                    if (response.body()?.get(0)?.temmobile != "") {
                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso
                                            .get()
                                            .load(jathagam_List.get(0))
                                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                            .into(horo_front)

                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                            }

                            // Acts only in the partly revealed mode (tag "Show"), opening the same
                            // dialogs as the call buttons; otherwise a tap does nothing.
                            horo_view.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                            // Below API level Q the download goes through storagePermissionCheck.
                            // From Q on it checks the network and calls down_jathagam directly.
                            horo_download.setOnClickListener {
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

                            // Same logic as the call buttons, with an empty argument to the
                            // dialogs.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (mobile_show.text.toString() == "CALL" || mobile_show.text.toString() == "அழைக்க" || mobile_show.text.toString() == "కాల్ చేయండి") {

                                    if (call_time == "1") {
                                        if (!pro_alter_mobile.text.toString().equals("")) {
                                            Mat_Utils.call_number(
                                                "" + (pro_mobile.text.toString() + "," + pro_alter_mobile.text),
                                                requireContext()
                                            )
                                        } else {
                                            Mat_Utils.call_number(
                                                "" + pro_mobile.text.toString(),
                                                requireContext()
                                            )
                                        }
                                    } else {
                                        pay_dia_log(call_time_message)
                                    }
                                }
                            }

                            // In the partly revealed mode a tap opens the contact dialogs.
                            // Otherwise it opens Mat_Image_show at image 0, passing the list's
                            // string form, for example "[a.jpg, b.jpg]", together with the contact
                            // and call-time values kept from this load, so that screen can apply
                            // the same call rules.
                            horo_front.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 0)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra(
                                            "loadid",
                                            "" + Mat_See_profile.get_see_profiles.get(pos).getId()
                                        )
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

                                        // Example: date of birth "1995-01-01" and height "170 cm"
                                        // give the age extra "1995-01-01 | 170 cm"; with an empty
                                        // height only the date is sent.
                                        if (pro_height.text.toString() != "") {
                                            intent.putExtra(
                                                "age",
                                                "" + pro_date_of_birth.text + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.text)
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast)
                                            .show()
                                    }
                                }
                            }

                            // Same as horo_front except that Mat_Image_show opens at image 1.
                            horo_back.setOnClickListener {
                                if (pro_mobile.tag.toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if (response.body()?.get(0)?.marital_status_id == "1") {
                                            confirm_dia("")
                                        } else {
                                            back_dia("")
                                        }
                                    } else {
                                        Toasty.normal(
                                            requireContext(),
                                            R.string.internet_toast,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent =
                                            Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.text)
                                        intent.putExtra("pos", 1)
                                        intent.putExtra("via", "ja")
                                        intent.putExtra(
                                            "loadid",
                                            "" + Mat_See_profile.get_see_profiles.get(pos).getId()
                                        )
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
                                                "" + pro_date_of_birth.text + " | " + pro_height.text
                                            )
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.text)
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast)
                                            .show()
                                    }
                                }
                            }
                            // Reached only after every step above has run, so the content, app bar
                            // and hidden loader switch together once binding is done.
                            full_view.visibility = View.VISIBLE
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        } else {
                            // A "failed" status shows no_data with the server's msg in resend and
                            // no retry button. Any other status, or a null body, shows no_data
                            // with retry available.
                            if (response.body() != null) {
                                if (response.body()?.get(0)?.status == "failed") {
                                    no_data.visibility = View.VISIBLE
                                    retry.visibility = View.GONE
                                    resend.text =
                                        response.body()?.get(0)?.msg
                                } else {
                                    no_data.visibility = View.VISIBLE
                                    retry.visibility = View.VISIBLE
                                }
                            } else {
                                no_data.visibility = View.VISIBLE
                                retry.visibility = View.VISIBLE
                            }
                            avLoadingIndicatorView.visibility = View.GONE
                            app_bar.visibility = View.VISIBLE
                        }
                    }

                    // Called for transport errors. requireActivity throws when the fragment is
                    // detached, and returning then skips all view updates.
                    override fun onFailure(
                        call: Call<List<Mat_Get_Fullview_Profile>>,
                        t: Throwable
                    ) {
                        try {
                            requireActivity()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }

                        // Shows the generic error text and icon with retry available.
                        avLoadingIndicatorView.visibility = View.GONE
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                        resend.setText(R.string.some_think)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    }
                })
        } else {
            // Offline path: no request is made, and the offline text, icon and retry button are
            // shown.
            avLoadingIndicatorView.visibility = View.GONE
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }
    }

}
