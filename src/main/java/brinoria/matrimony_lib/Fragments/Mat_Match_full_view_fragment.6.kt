/*
 * Shows the full details of one matched profile, picked by an index into
 * Mat_Matched_profile.get_match_profiles. newInstance puts the index in the fragment arguments,
 * and first_load reads it back, shows the loading indicator and posts one full-view request. The
 * response callback fills the many TextView fields, shows or hides each row and then each section
 * container, and installs click listeners that keep a reference to that same response. img_List
 * and jathagam_List are emptied and refilled on every load. call_time, call_time_message, mob1,
 * mob2 and marri_status are written in the callback and read later by the listeners. All lateinit
 * views and sp must be assigned before first_load runs, because it touches them at once.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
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
import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Activity.Mat_Porutham_view_telugu
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Model.Mat_Get_Profile_Votes
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/**
 * Almost every field below is a lateinit view reference. Reading one before it has been assigned
 * throws UninitializedPropertyAccessException, so any new code path into first_load must run after
 * the views are bound.
 */
class Mat_Match_full_view_fragment : Fragment() {
    /**
     * Filled from the comma-separated verifiedPhoto value on each successful load. Its first entry
     * is the photo shown when blurred_photo is empty. It must already be initialized before
     * first_load runs, because first_load calls clear() on it straight away.
     */
    lateinit var img_List: ArrayList<String>

    /**
     * When its text is non-empty, the call handlers dial the pair "main,alternate" instead of the
     * main number alone, so this text decides between the two forms.
     */
    private lateinit var pro_alter_mobile: TextView;

    private lateinit var pro_height: TextView
    private lateinit var pro_weight: TextView
    private lateinit var pro_body_type: TextView
    private lateinit var pro_complexsion: TextView
    private lateinit var pro_any_disability: TextView
    private lateinit var pro_rasi: TextView
    private lateinit var pro_star: TextView
    lateinit var sp: Mat_SharedPreference
    private lateinit var pro_having_dosham: TextView
    private lateinit var pro_country: TextView
    private lateinit var pro_gothram: TextView
    private lateinit var pro_subcaste: TextView
    private lateinit var pro_eating: TextView
    private lateinit var pro_hobby_interests: TextView
    private lateinit var pro_education: TextView
    private lateinit var pro_occupation: TextView
    private lateinit var pro_employed: TextView
    private lateinit var pro_annual_income: TextView
    private lateinit var pro_occupation_remarks: TextView
    private lateinit var pro_city: TextView
    private lateinit var pro_district: TextView
    private lateinit var pro_state: TextView
    private lateinit var pro_district_prefrence: TextView
    private lateinit var pro_mother_name: TextView
    private lateinit var pro_mother_status: TextView
    private lateinit var pro_sister_unmarried: TextView
    private lateinit var pro_sister_married: TextView
    private lateinit var pro_brother_unmarried: TextView
    private lateinit var pro_brother_married: TextView
    private lateinit var pro_father_name: TextView
    private lateinit var pro_father_status: TextView
    private lateinit var pro_family_status: TextView
    private lateinit var pro_work_country: TextView
    private lateinit var pro_work_state: TextView
    private lateinit var pro_work_city: TextView
    private lateinit var pro_family_type: TextView
    private lateinit var pro_family_value: TextView
    private lateinit var pro_assets: TextView
    /**
     * Shows assetsnetworth when that value is non-empty. Unlike its neighbours it is not private.
     */
    lateinit var asset_net_worth: TextView
    private lateinit var pro_expect: TextView
    private lateinit var pro_marraige: TextView
    private lateinit var pro_child_details: TextView
    private lateinit var pro_is_child: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_about: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_gender: TextView
    private lateinit var pro_name: TextView
    /**
     * Shows the profile id with a three-letter prefix that depends on gid.
     */
    private lateinit var pro_profile_id: TextView
    private lateinit var pro_mother_tounge: TextView
    private lateinit var pro_religion: TextView
    private lateinit var pro_caste: TextView
    private lateinit var pro_dosham: TextView
    private lateinit var pro_dosham_remark: TextView
    private lateinit var pro_division: TextView
    private lateinit var pro_profile_date: TextView
    private lateinit var pro_profile: TextView
    /**
     * Index into Mat_Matched_profile.get_match_profiles. It keeps 0 when the arguments have no
     * "pos" entry. It must be a valid index of that list, or every lookup by pos throws
     * IndexOutOfBoundsException.
     */
    var pos: Int = 0
    private lateinit var pro_txt: TextView
    private lateinit var main_name: TextView
    /**
     * Every photo branch in the response handler sets this to GONE, so a successful load leaves it
     * hidden.
     */
    private lateinit var lock_img: TextView
    /**
     * Its tag holds the profile id from the response, and its text reflects the photo request
     * state. Its visibility depends first on photoShow and is then overridden by several of the
     * photo branches.
     */
    lateinit var photo_req_btn: TextView
    /**
     * Hidden when the response's available_count is an empty string, otherwise shown with that
     * text.
     */
    private lateinit var available_count: TextView

    /**
     * Shown only when temmobile is empty, a listed messaging package is installed, a share text is
     * set and call_time is "1". Its click shares the number with "91" prefixed.
     */
    public lateinit var share_whats: LinearLayout
    /**
     * Shown only when religion is "1", together with the sub-caste, gothram and first horoscope
     * rows.
     */
    private lateinit var txt_horo: TextView
    public lateinit var line_call: LinearLayout
    public lateinit var line_action_call_btn: LinearLayout
    public lateinit var line_int_accept: LinearLayout
    public lateinit var line_int_deny: LinearLayout
    /**
     * Its tag is "0" while neither side has sent an interest request and "1" otherwise. The star
     * drawable changes to match.
     */
    private lateinit var intrest: TextView
    /**
     * Its tag is "1" for a favourite and "0" otherwise, set together with the heart drawable and
     * the label.
     */
    private lateinit var fav: TextView
    /**
     * Used as the message line on the no-data screen. It gets the server msg on a "failed" status
     * and a fixed string on network failure or when offline.
     */
    public lateinit var resend: TextView
    public lateinit var line_intrest: LinearLayout


    private lateinit var txt_favorite: TextView
    private lateinit var txt_intrest: TextView
    /**
     * Its tag works as a mode switch for every contact listener. "Show" means temmobile was
     * present and taps open the confirm or back dialog. An empty tag means taps dial the number
     * directly.
     */
    private lateinit var pro_mobile: TextView
    /**
     * Its label is set from R.string.parkka in "Show" mode and from R.string.call otherwise. The
     * call handlers compare this label text before dialling.
     */
    private lateinit var mobile_show: TextView
    /**
     * Its click opens the porutham screen for the current language. The listener is set outside
     * the response callback, so it is installed even before data arrives.
     */
    private lateinit var matching_show: TextView
    /**
     * Section header hidden only when all four sibling counts come back empty.
     */
    private lateinit var sibling: TextView

    /**
     * Filled from the comma-separated jathakamProof value. Its size (0, 1, or 2 and more) decides
     * which horoscope image views and buttons appear.
     */
    lateinit var jathagam_List: ArrayList<String>
    /**
     * Shows the first horoscope image, or a placeholder drawable in "Show" mode. Tapping it opens
     * the image viewer at index 0.
     */
    lateinit var horo_front: ImageView
    /**
     * Shows the second horoscope image. It is hidden when only one image exists. Tapping it opens
     * the image viewer at index 1.
     */
    lateinit var horo_back: ImageView
    /**
     * Visible when the horoscope images are loaded directly, that is when temmobile is empty.
     */
    lateinit var horo_download: TextView
    /**
     * Visible instead of horo_download in "Show" mode. Its click only acts when the tag is "Show".
     */
    lateinit var horo_view: TextView

    companion object {
        /**
         * Builds the fragment with the list index stored under "pos" in its arguments. first_load
         * reads that index back, so the fragment should be created here and not with a bare
         * constructor call.
         */
        fun newInstance(pos: Int): Mat_Match_full_view_fragment {
            val match_full_view_fragment = Mat_Match_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            match_full_view_fragment.arguments = bundle
            return match_full_view_fragment
        }
    }

    // Loads the full profile of the selected match and binds it to the views.
    private fun first_load() {
        // Falls back to the current pos, 0 by default, when there are no arguments or no "pos"
        // key.
        arguments?.let { pos = it.getInt("pos", pos) }

        // With no network, the else branch shows the offline state and no request is made.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            // Hides the content and shows only the indicator until the callback decides between
            // full_view and no_data.
            no_data.setVisibility(View.GONE)
            full_view.setVisibility(View.GONE)
            app_bar.setVisibility(View.GONE)
            avLoadingIndicatorView.setVisibility(View.VISIBLE)
            // Emptied before the request so stale photos from an earlier load cannot show. The
            // success path clears it again before refilling it.
            img_List.clear()

            // This clear is required: the response handler only appends to jathagam_List with
            // addAll. Without it, a reload would double the horoscope entries and change the size
            // checks that pick the image layout.
            jathagam_List.clear()

            val serverInstance = Mat_ServerInstance.getServerInstance()
            // Throws NullPointerException if getServerInstance returns null.
            val api = serverInstance!!.create(Get_Details_Api::class.java)
            val map = HashMap<String, String>()
            // Form fields for the request: the action name, the current user's id and, as loadid,
            // the id of the profile at pos.
            map["action"] = "GetFullView_v1"
            map["user_id"] = "" + sp.getString(requireContext(), "user_id")

            // A null id becomes the text "null" here, because concatenating null onto a String in
            // Kotlin yields "null".
            map["loadid"] = "" + Mat_Matched_profile.get_match_profiles[pos].id


            // The body is typed Any and is cast to a list of Mat_Get_Fullview_Profile wherever it
            // is used. On Android, Retrofit runs these callbacks on the main thread, so the view
            // updates inside are made on the UI thread.
            api.get_Fullview_Profiles(16, Mat_Utils.getLang_code(), sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map).enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        // requireContext throws IllegalStateException once the fragment is
                        // detached. Catching it and returning stops the handler from touching
                        // views of a fragment that is no longer attached when the reply arrives
                        // late.
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()

                        return
                    }


                    // Logs the whole body serialized to JSON. A null body logs as "null".
                    Log.e("Response", "" + Gson().toJson(response.body()))


                    // A null body skips the whole binding block and falls through to the no-data
                    // handling at the end of onResponse.
                    if (response.body() != null) {

                        // Only the first list element is used. An empty list throws
                        // IndexOutOfBoundsException, and a null element or body throws at the !!.
                        val resp_stat = (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.status

                        // Any of these four statuses binds the full profile. Any other status,
                        // "failed" included, falls through to the no-data handling.
                        if (resp_stat == "success" || resp_stat == "payment" || resp_stat == "photo_not_verified" || resp_stat == "upload_photo") {

                            // The chain below only picks a dialog. After dia_log, dia_log_photo or
                            // dia_log_photo_not returns, binding goes on, so those statuses still
                            // fill the profile behind the dialog.
                            if (resp_stat == "payment") {
                                dia_log((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                            } else if (resp_stat == "upload_photo") {
                                dia_log_photo((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                            } else if (resp_stat == "photo_not_verified") {
                                dia_log_photo_not((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                            } else {
                                // The viewed ids form one comma-delimited string, and the match is
                                // on ",id,". Example: with ",12," stored and id 40, the search for
                                // ",40," fails and the stored value becomes ",12,40,". The !!
                                // throws if getString returns null.
                                if (!sp.getString(requireContext(), "profile_viewed_by_me")!!.contains("," + Mat_Matched_profile.get_match_profiles[pos].id + ",", false)) {
                                    sp.putString(requireContext(), "profile_viewed_by_me", sp.getString(requireContext(), "profile_viewed_by_me") + Mat_Matched_profile.get_match_profiles[pos].id + ",")
                                }
                                println("println  :  " + sp.getString(requireContext(), "profile_viewed_by_me"))
                                // Marks the list entry as viewed and notifies the adapter, so the
                                // match list shows the change when the user returns. The !!
                                // requires the adapter to be set.
                                Mat_Matched_profile.get_match_profiles[pos].viewed = ("1")
                                Mat_Matched_profile.adapter!!.notifyDataChanged()

                                // Shows the server msg as a toast only on "success", and only when
                                // msg is non-empty.
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg != "") {
                                    Toasty.normal(requireContext(), "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg, Toast.LENGTH_LONG).show()
                                }


                            }


                            // call_time is read when the button is tapped, not when the listener
                            // is set. Example: for pro_mobile text "111" and call_time "1" the
                            // number shared is "91111". Any other call_time shows the payment
                            // dialog with call_time_message.
                            share_whats.setOnClickListener {

                                if (call_time == "1") {
                                    Mat_Utils.share_whatsapp("91" + pro_mobile.getText(), sp.getString(requireContext(), "share_profile_text"), requireContext())
                                } else {
                                    pay_dia_log(call_time_message)
                                }
                            }

                            // These three values are copied into fields for the image viewer
                            // extras. A null field arrives as the text "null" because it is
                            // concatenated onto "".
                            marri_status = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id
                            mob1 = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile1
                            mob2 = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobileNumberSecond

                            // In "Show" mode this passes "call" to the dialog, unlike the other
                            // contact listeners, which pass "". A marital_status_id of "1" picks
                            // confirm_dia and any other value picks back_dia. Otherwise it dials
                            // only when the label matches one of the three literal spellings and
                            // call_time is "1". Example: "111" with alternate "222" dials
                            // "111,222".
                            line_call.setOnClickListener {
                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("call")

                                        } else {
                                            back_dia("call")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    if (mobile_show.getText()
                                            .toString() == "CALL" || mobile_show.getText()
                                            .toString() == "அழைக்க" || mobile_show.getText()
                                            .toString() == "కాల్ చేయండి"
                                    ) {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.getText().toString() == "") {
                                                Mat_Utils.call_number(pro_mobile.getText().toString(), requireContext())
                                            } else {
                                                Mat_Utils.call_number("" + pro_mobile.getText() + "," + pro_alter_mobile.getText(), requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                                }
                            }

                            // Same decision path as the line_call listener, except that in "Show"
                            // mode it passes "" to confirm_dia or back_dia.
                            line_action_call_btn.setOnClickListener {

                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    if (mobile_show.getText()
                                            .toString() == "CALL" || mobile_show.getText()
                                            .toString() == "அழைக்க" || mobile_show.getText()
                                            .toString() == "కాల్ చేయండి"
                                    ) {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.getText().toString() == "") {
                                                Mat_Utils.call_number(pro_mobile.getText().toString(), requireContext())
                                            } else {
                                                Mat_Utils.call_number("" + pro_mobile.getText() + "," + pro_alter_mobile.getText(), requireContext())
                                            }
                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }
                                }

                            }


                            // Stored in last_log, which this method does not read again.
                            last_log = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.lastLoginTime

                            pro_profile_date.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.verify_date)
                            // call_time and call_time_message are assigned here, after the
                            // listeners above were registered. This works because those listeners
                            // read the fields only when tapped.
                            call_time = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.call_timing
                            call_time_message = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.call_timing_msg
                            main_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.name)
                            pro_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.name)

                            //  profile_for
                            pro_profile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.profileFor)

                            // Cleared again so that only this response's photos remain.
                            img_List.clear()
                            // split always returns at least one element, so img_List is never
                            // empty after this. An empty verifiedPhoto gives [""], and
                            // "a.jpg,b.jpg" gives two entries. A null verifiedPhoto throws at the
                            // !!.
                            img_List.addAll((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.verifiedPhoto!!.split(",").toTypedArray())
                            Log.e("Response see frag hh ", img_List.toString())

                            println("Response see frag hh " + img_List)

                            // The counter appears only when available_count is non-empty.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.available_count == "") {
                                available_count.visibility = View.GONE
                            } else {
                                available_count.visibility = View.VISIBLE
                                available_count.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.available_count)
                            }


                            // Sets the request button's default visibility from photoShow. Several
                            // of the branches below set it to VISIBLE again regardless, so the
                            // final state is decided there.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {
                                photo_req_btn.visibility = View.GONE
                            } else {
                                photo_req_btn.visibility = View.VISIBLE
                            }

                            // The profile id goes into the tag so that code reading the button's
                            // tag can find the profile.
                            photo_req_btn.tag = "${(response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id}"

                            // Picks the photo state from is_photo_request and photoShow. With
                            // ("1","1"), pending, and with ("3", either), canceled, the
                            // blurred_photo URL is loaded through BlurTransformation and the full
                            // image cannot be tapped. With ("2", either), approved, the same URL
                            // is loaded without the transformation and the image can be tapped.
                            // Any other pair falls to the last else.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "1" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "1") {

                                // The button keeps the visibility given by photoShow, which is
                                // VISIBLE here because photoShow is "1".
                                photo_req_btn.setText("Photo requested - pending")

                                // requireContext is safe to call here only because the attach
                                // check at the top of onResponse has already passed.
                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireContext(), 70, 1)).into(profile_image);

                                photo_req_btn.visibility = View.VISIBLE

                                lock_img.visibility = View.GONE
                                // Blocks opening the full-size image while the photo request is
                                // only pending.
                                full_view_image.isClickable = false

                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "3" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "1") {

                                photo_req_btn.setText("Photo request canceled")
                                photo_req_btn.visibility = View.VISIBLE

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireContext(), 70, 1)).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false


                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "3" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {

                                // Unlike the photoShow check above, this branch forces the button
                                // VISIBLE even though photoShow is "0".
                                photo_req_btn.setText("Photo request canceled")
                                photo_req_btn.visibility = View.VISIBLE

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireContext(), 70, 1)).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = false


                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "2" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "1") {

                                photo_req_btn.setText("Photo request - approved")

                                // The approved state loads the same blurred_photo URL, but without
                                // BlurTransformation, and allows taps on the full image.
                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true


                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "2" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {

                                photo_req_btn.setText("Photo request - approved")
                                photo_req_btn.visibility = View.VISIBLE

                                Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                lock_img.visibility = View.GONE
                                full_view_image.isClickable = true


                            } else {

                                // Fallback when no known request state matched. An empty
                                // blurred_photo means the first verified photo is shown unblurred.
                                // The button is then forced VISIBLE and labelled by whether
                                // is_photo_request is "1".
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo == "") {

                                    // img_List has at least one entry after the split, so get(0)
                                    // cannot go out of range. It may still be "", which Picasso
                                    // receives as the path.
                                    Picasso.get().load(img_List.get(0)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                    lock_img.visibility = View.GONE
                                    full_view_image.isClickable = true

                                    photo_req_btn.setVisibility(View.VISIBLE)
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.is_photo_request == "1") {
                                        photo_req_btn.setText("Photo requested - pending")
                                    } else {
                                        photo_req_btn.setText("Request to Photo")
                                    }
                                } else {

                                    // With blurred_photo present, photoShow "0" loads it unblurred
                                    // and tappable. Any other photoShow loads it through
                                    // BlurTransformation and makes it not tappable.
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.photoShow == "0") {

                                        Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(profile_image);

                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = true

                                    } else {
                                        // This is the only load guarded by activity and isAdded,
                                        // because the transformation takes requireActivity, which
                                        // throws when the fragment is detached.
                                        if (activity != null && isAdded) {
                                            Picasso.get().load((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.blurred_photo).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).transform(BlurTransformation(requireActivity(), 70, 1)).into(profile_image);

                                        }
                                        lock_img.visibility = View.GONE
                                        full_view_image.isClickable = false

                                    }
                                }


                            }

                            // The id prefix and the profile-for row depend on gid: "1" and any
                            // other unmatched value hide the row, and only "2" shows it. Example:
                            // gid "2" and id "57" display "NMF57".
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gid == "1") {
                                pro_profile_id.setText("NMM" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id)

                                line_profile_for.visibility = View.GONE

                            } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gid == "2") {
                                pro_profile_id.setText("NMF" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id)

                                line_profile_for.visibility = View.VISIBLE

                            } else {
                                pro_profile_id.setText("NMO" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.id)

                                line_profile_for.visibility = View.GONE

                            }

                            pro_gender.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gender)
                            pro_date_of_birth.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.dob)

                            // The alternate number row is shown only when mobile2 is non-empty.
                            // When it is empty, pro_alter_mobile keeps whatever text it already
                            // had, and the dial handlers read that text.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile2 == "") {
                                line_alternative.visibility = View.GONE
                            } else {
                                pro_alter_mobile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile2)
                                line_alternative.visibility = View.VISIBLE
                            }

                            // A non-empty temmobile switches the contact area to "Show" mode. The
                            // tag becomes "Show", temmobile is displayed, and the share button is
                            // hidden. Every contact and horoscope listener then opens the confirm
                            // or back dialog instead of dialling.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile != "") {
                                pro_mobile.setTag("Show")
                                pro_mobile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile)
                                mobile_show.setText(R.string.parkka)
                                action_call_btn.setText(R.string.contact_this_number)

                                share_whats.visibility = View.GONE

                            } else {
                                // The empty tag puts the contact area in direct mode. The call
                                // labels come from R.string.call and R.string.varanai_alaikk, and
                                // the handlers dial mobile1.
                                pro_mobile.setTag("")
                                pro_mobile.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.mobile1)

                                mobile_show.setText(R.string.call)
                                action_call_btn.setText(R.string.varanai_alaikk)


                                // share_whats becomes visible only if either listed package is
                                // installed, a share text is set and call_time is "1". When no
                                // package is installed or the share text is empty, its visibility
                                // stays as it already was.
                                if (Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp") || Mat_Utils.appInstalledOrNot(requireContext(), "com.whatsapp.w4b")) {
                                    if (sp.getString(requireContext(), "share_profile_text") != "") {
                                        if (call_time == "1") {

                                            share_whats.visibility = View.VISIBLE

                                        } else {
                                            share_whats.visibility = View.GONE


                                        }
                                    }
                                }


                            }

                            pro_maritai_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.maritalStatus)
                            // The tag stores marital_status_id, while the text shows the readable
                            // status that is passed on as "mari_name".
                            pro_maritai_status.setTag((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id)

                            // A marital_status_id of "1" hides both child rows. Otherwise isChild
                            // is shown, and the details row appears only when that text is exactly
                            // "Yes". Any other casing or a localized word hides it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                line_is_child.visibility = View.GONE
                                line_child_details.visibility = View.GONE

                            } else {
                                line_is_child.visibility = View.VISIBLE

                                pro_is_child.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isChild)

                                if (pro_is_child.getText().toString() == "Yes") {
                                    line_child_details.visibility = View.VISIBLE
                                    pro_child_details.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.childInfo)

                                } else {

                                    line_child_details.visibility = View.GONE
                                }

                            }
                            pro_mother_tounge.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherTongue)

                            pro_religion.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion_name)

                            pro_caste.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.caste)

                            // The "" + makes a null isPremium the text "null", which is not "1",
                            // so the badge stays hidden.
                            if ("" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isPremium == "1") {
                                relay_premium.visibility = View.VISIBLE
                            } else {
                                relay_premium.visibility = View.GONE

                            }



                            // Appends to the list emptied at the start of first_load. An empty
                            // jathakamProof adds nothing, which keeps the list size at 0 so the
                            // horoscope block is hidden.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.jathakamProof != "") {
                                jathagam_List.addAll((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.jathakamProof!!.split(",").toTypedArray())
                            }


                            // Religion "1" shows the sub-caste, gothram and first horoscope rows.
                            // Any other value hides them and main_horo, and shows the division row
                            // only for religion "18".
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion == "1"){

                                line_sub_caste.visibility = View.VISIBLE
                                line_gothram.visibility = View.VISIBLE
                                line_horo_one.visibility = View.VISIBLE
                                txt_horo.visibility = View.VISIBLE

                            }
                            else{
                                line_sub_caste.visibility = View.GONE
                                line_gothram.visibility = View.GONE
                                line_horo_one.visibility = View.GONE
                                txt_horo.visibility = View.GONE
                                main_horo.visibility = View.GONE


                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion=="18"){
                                    line_devision.visibility = View.VISIBLE
                                    pro_division.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.division)
                                }
                                else{
                                    line_devision.visibility = View.GONE
                                }
                            }

                            // This runs after the religion block, so it has the last say. A
                            // non-empty subCaste shows the row for any religion, and an empty one
                            // hides it even for religion "1".
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.subCaste != "") {
                                pro_subcaste.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.subCaste)
                                line_sub_caste.visibility = View.VISIBLE

                            } else {
                                line_sub_caste.visibility = View.GONE

                            }

                            // Like sub-caste, the gothram value overrides the visibility chosen by
                            // the religion block, because it runs later.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gothram != "") {
                                pro_gothram.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.gothram)
                                line_gothram.visibility = View.VISIBLE

                            } else {
                                line_gothram.visibility = View.GONE

                            }

                            // Each attribute row follows one rule: a non-empty value sets the text
                            // and shows the row, and an empty value hides it. The section checks
                            // below read the resulting visibilities, so these must run first.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.height != "") {
                                pro_height.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.height)
                                line_height.visibility = View.VISIBLE

                            } else {
                                line_height.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.weight != "") {
                                pro_weight.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.weight)
                                line_wight.visibility = View.VISIBLE

                            } else {
                                line_wight.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.bodyType != "") {
                                pro_body_type.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.bodyType)
                                line_body_type.visibility = View.VISIBLE

                            } else {
                                line_body_type.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.complexion != "") {
                                pro_complexsion.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.complexion)
                                line_cmplexion.visibility = View.VISIBLE

                            } else {
                                line_cmplexion.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.disability != "") {
                                pro_any_disability.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.disability)
                                line_any_disability.visibility = View.VISIBLE

                            } else {
                                line_any_disability.visibility = View.GONE

                            }


                            // The basic section is hidden only when all six rows are gone. The
                            // sub-caste row is not part of this check.
                            if ((line_gothram.visibility == View.GONE) && (line_height.visibility == View.GONE) && (line_wight.visibility == View.GONE) && (line_body_type.visibility == View.GONE) && (line_cmplexion.visibility == View.GONE) && (line_any_disability.visibility == View.GONE)) {
                                basic_information_layout.visibility = View.GONE
                            } else {
                                basic_information_layout.visibility = View.VISIBLE

                            }

                            // Horoscope rows use the same non-empty rule. Their visibilities feed
                            // the horoscope section check below.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi != "") {
                                pro_rasi.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi)
                                line_zodiac.visibility = View.VISIBLE

                            } else {
                                line_zodiac.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star != "") {
                                pro_star.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star)
                                line_star.visibility = View.VISIBLE

                            } else {
                                line_star.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.havingDosham != "") {
                                pro_having_dosham.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.havingDosham)
                                line_having_dosam.visibility = View.VISIBLE

                            } else {
                                line_having_dosam.visibility = View.GONE

                            }

                            // Runs the porutham lookup only for religion "1", using the rasi and
                            // star values. When what_lang is neither "" nor "Telugu", neither
                            // check runs.
                            if (((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.religion== "1")) {

                                if (sp.getString(requireContext(), "what_lang") == "") {
                                    porutham_check((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi, (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star)
                                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                                    porutham_check_telugu((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.rasi, (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.star)
                                }

                            }

                            // The dosham detail block appears only when havingDoshamId is "2". It
                            // then shows both the dosham text and its remark.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.havingDoshamId == "2") {
                                full_dosham.visibility = View.VISIBLE
                                pro_dosham.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.dosham)
                                pro_dosham_remark.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.dosham_remark)
                            } else {
                                full_dosham.visibility = View.GONE
                            }


                            // matching_lay's visibility is read as it stands at this point, after
                            // the porutham check above. Together with the four rows, it decides
                            // whether the horoscope section shows.
                            if ((line_zodiac.visibility == View.GONE) && (line_star.visibility == View.GONE) && (line_having_dosam.visibility == View.GONE) && (full_dosham.visibility == View.GONE) && (matching_lay.visibility == View.GONE)) {
                                horoscope_information_layout.visibility = View.GONE
                            } else {
                                horoscope_information_layout.visibility = View.VISIBLE

                            }


                            // Location rows follow the non-empty rule. The location section below
                            // is hidden only when all four are gone.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.country != "") {
                                pro_country.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.country)
                                line_contry_layout.visibility = View.VISIBLE

                            } else {
                                line_contry_layout.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.state != "") {
                                pro_state.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.state)
                                line_state_layout.visibility = View.VISIBLE

                            } else {
                                line_state_layout.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.district != "") {
                                pro_district.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.district)
                                line_district_layout.visibility = View.VISIBLE

                            } else {
                                line_district_layout.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.city != "") {
                                pro_city.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.city)
                                line_city_layout.visibility = View.VISIBLE

                            } else {
                                line_city_layout.visibility = View.GONE

                            }

                            if ((line_contry_layout.visibility == View.GONE) && (line_state_layout.visibility == View.GONE) && (line_district_layout.visibility == View.GONE) && (line_city_layout.visibility == View.GONE)) {
                                location_information_layout.visibility = View.GONE
                            } else {
                                location_information_layout.visibility = View.VISIBLE

                            }

// lifestyle_information_layout

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.eatingHabits != "") {
                                // Lifestyle rows use the same rule. The section hides only if both
                                // eating habits and hobbies are empty.
                                pro_eating.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.eatingHabits)
                                line_eating_habit.visibility = View.VISIBLE

                            } else {
                                line_eating_habit.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.hobby != "") {
                                pro_hobby_interests.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.hobby)
                                line_hobbies_interests.visibility = View.VISIBLE

                            } else {
                                line_hobbies_interests.visibility = View.GONE

                            }


                            if ((line_eating_habit.visibility == View.GONE) && (line_hobbies_interests.visibility == View.GONE)) {
                                line_lifestyle_information.visibility = View.GONE
                            } else {
                                line_lifestyle_information.visibility = View.VISIBLE

                            }

                            // professional_information_layout

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.employedInId == "6") {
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


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.qualification != "") {
                                pro_education.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.qualification)
                                line_education.visibility = View.VISIBLE

                            } else {
                                line_education.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupation != "") {
                                pro_occupation.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupation)
                                // This can re-show the occupation row that the employedInId "6"
                                // check hid, because this check comes later.
                                line_occupation.visibility = View.VISIBLE

                            } else {
                                line_occupation.visibility = View.GONE

                            }



                            // employedIn controls line_employed_professional, not line_employed.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.employedIn != "") {
                                pro_employed.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.employedIn)
                                line_employed_professional.visibility = View.VISIBLE

                            } else {
                                line_employed_professional.visibility = View.GONE

                            }

                            // Annual income controls line_employed, so this decides that row's
                            // final visibility, including after the employedInId check above.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.annualIncome != "") {
                                pro_annual_income.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.annualIncome)
                                line_employed.visibility = View.VISIBLE

                            } else {
                                line_employed.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupationRemark != "") {
                                pro_occupation_remarks.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.occupationRemark)
                                line_occupation_remarks.visibility = View.VISIBLE

                            } else {
                                line_occupation_remarks.visibility = View.GONE

                            }



                            // The professional section is hidden only when education, occupation,
                            // employed-in, income and remarks rows are all gone.
                            if ((line_education.visibility == View.GONE) && (line_occupation.visibility == View.GONE) && (line_employed_professional.visibility == View.GONE) && (line_employed.visibility == View.GONE) && (line_occupation_remarks.visibility == View.GONE)) {
                                line_professional_information.visibility = View.GONE
                            } else {
                                line_professional_information.visibility = View.VISIBLE

                            }

                            // family information

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyStatus != "") {
                                pro_family_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyStatus)

                            } else {
                                line_family_status.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyType != "") {
                                pro_family_type.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyType)

                            } else {
                                line_family_type.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyValue != "") {
                                pro_family_value.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.familyValue)

                            } else {
                                line_family_value.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherName != "") {
                                pro_father_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherName)

                            } else {
                                line_father_name.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherStatus != "") {
                                pro_father_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fatherStatus)

                            } else {
                                line_father_status.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherName != "") {
                                pro_mother_name.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherName)

                            } else {
                                line_mother_name.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherStatus != "") {
                                pro_mother_status.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.motherStatus)

                            } else {
                                line_mother_status.visibility = View.GONE

                            }

                            // family_information_layout

                            if ((line_family_status.visibility == View.GONE) && (line_family_type.visibility == View.GONE) && (line_family_value.visibility == View.GONE) && (line_father_name.visibility == View.GONE) && (line_father_status.visibility == View.GONE) && (line_mother_name.visibility == View.GONE) && (line_mother_status.visibility == View.GONE)) {
                                line_family_information.visibility = View.GONE
                            } else {
                                line_family_information.visibility = View.VISIBLE

                            }

                            // sibling


                            pro_brother_married.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedBrothers)
                            // The sibling counts are set without the non-empty check. The per-row
                            // and all-empty checks further down hide the rows afterwards.
                            pro_brother_unmarried.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedBrothers)
                            pro_sister_married.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedSisters)
                            pro_sister_unmarried.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedSisters)

                            //aboutInfo


                            pro_about.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.aboutus)
                            // viewtext goes into pro_txt unchecked, so a null or empty value
                            // simply shows no text.
                            pro_txt.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.viewtext)

                            // Other-information rows follow the non-empty rule. Only net worth,
                            // assets and urgency count toward the section check below.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsnetworth != "") {
                                asset_net_worth.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsnetworth)
                                line_asset_net_worth.visibility = View.VISIBLE

                            } else {
                                line_asset_net_worth.visibility = View.GONE

                            }


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsInfo != "") {
                                pro_assets.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.assetsInfo)
                                line_asset_detail.visibility = View.VISIBLE

                            } else {
                                line_asset_detail.visibility = View.GONE

                            }



                            // The verification row is shown only when isvaddress is "1".
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isvaddress == "1") {
                                line_id_verify.visibility = View.VISIBLE

                            } else {
                                line_id_verify.visibility = View.GONE

                            }

                            // The district preference and expectation rows follow the non-empty
                            // rule. They do not take part in the other-information section check.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.districtpreference != "") {
                                pro_district_prefrence.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.districtpreference)
                                line_district_pref_details.visibility = View.VISIBLE

                            } else {
                                line_district_pref_details.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.expectationsInfo != "") {
                                pro_expect.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.expectationsInfo)
                                line_expectation_details.visibility = View.VISIBLE

                            } else {
                                line_expectation_details.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marraigeUrgency != "") {
                                pro_marraige.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marraigeUrgency)
                                line_marraige.visibility = View.VISIBLE

                            } else {
                                line_marraige.visibility = View.GONE

                            }

                            // The other-information section is hidden only when the asset detail,
                            // urgency and net worth rows are all gone.
                            if ((line_asset_detail.visibility == View.GONE) && (line_marraige.visibility == View.GONE) && (line_asset_net_worth.visibility == View.GONE)) {
                                line_other_information.visibility = View.GONE
                            } else {
                                line_other_information.visibility = View.VISIBLE

                            }


                            // Work location rows follow the non-empty rule. The main_work_location
                            // check below then overrides what the employedInId check set for that
                            // container.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCountry != "") {
                                pro_work_country.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCountry)
                                line_mainwork_country.visibility = View.VISIBLE

                            } else {
                                line_mainwork_country.visibility = View.GONE

                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workState != "") {
                                pro_work_state.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workState)
                                line_mainwork_state.visibility = View.VISIBLE

                            } else {
                                line_mainwork_state.visibility = View.GONE

                            }


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCity != "") {
                                pro_work_city.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.workCity)
                                line_mainwork_city.visibility = View.VISIBLE

                            } else {
                                line_mainwork_city.visibility = View.GONE

                            }

                            // This is the final decision for main_work_location: it is shown
                            // whenever any of the three work rows is visible, even after
                            // employedInId "6" hid it.
                            if ((line_mainwork_country.visibility == View.GONE) && (line_mainwork_state.visibility == View.GONE) && (line_mainwork_city.visibility == View.GONE)) {
                                main_work_location.visibility = View.GONE
                            } else {
                                main_work_location.visibility = View.VISIBLE

                            }


                            // Each empty count hides its own sibling row. A non-empty count leaves
                            // the row as it was.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedBrothers == "") {
                                bro_one.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedBrothers == "") {
                                bro_two.visibility = View.GONE
                            }


                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marriedSisters == "") {
                                bro_three.visibility = View.GONE
                            }

                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.unmarriedSisters == "") {
                                bro_four.visibility = View.GONE
                            }


                            // Reads the TextView texts just set. When all four counts are empty,
                            // the four rows and the sibling header are hidden together.
                            if (pro_brother_married.getText()
                                    .toString() == "" && pro_brother_unmarried.getText()
                                    .toString() == "" && pro_sister_married.getText()
                                    .toString() == "" && pro_sister_unmarried.getText().toString() == ""
                            ) {
                                bro_one.visibility = View.GONE
                                bro_two.visibility = View.GONE
                                bro_three.visibility = View.GONE
                                bro_four.visibility = View.GONE

                                sibling.visibility = View.GONE
                            }

                            // A favourite ("1") sets the filled heart, its label and tag "1", and
                            // shows the note views only when fremark is non-empty. Any other value
                            // resets to the plain heart, tag "0" and hidden notes.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isfavorite == "1") {

                                fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                txt_favorite.setText(R.string.favorite_send)

                                fav.setTag("1")


                                // The "" + turns a null fremark into "null", which counts as
                                // non-empty, so the note views appear with note_message set to
                                // "null".
                                if ("" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fremark != "") {

                                    note_message = "" + (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.fremark
                                    notes.visibility = View.VISIBLE
                                    notes_view.visibility = View.VISIBLE

                                } else {
                                    notes.visibility = View.GONE
                                    notes_view.visibility = View.GONE

                                }


                            } else {

                                fav.setBackgroundResource(R.drawable.mat_ic_heart)
                                fav.setTag("0")
                                txt_favorite.setText(R.string.favorite)

                                notes.visibility = View.GONE
                                notes_view.visibility = View.GONE

                            }


                            // Acts only while neither side has sent a request, that is when both
                            // values are "0". It then calls interest_fun if the first list
                            // fragment reports plan_available or live plan as "1", and otherwise
                            // opens Mat_Utils.pay_dia with "1".
                            intrest.setOnClickListener {
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                    if (Mat_Match_List_New.get_fragments[0].getPlan_available() == "1" || Mat_Match_List_New.get_fragments[0].getLivePlan() == "1") {

                                        interest_fun()

                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }
                            // Same gate and action as the intrest icon listener, attached to the
                            // surrounding row.
                            line_intrest.setOnClickListener {
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                    if (Mat_Match_List_New.get_fragments[0].getPlan_available() == "1" || Mat_Match_List_New.get_fragments[0].getLivePlan() == "1") {

                                        interest_fun()

                                    } else {
                                        Mat_Utils.pay_dia(requireContext(), "1")
                                    }
                                }
                            }


                            // Neither side having sent a request shows the empty star with tag
                            // "0". Any other combination shows the filled star with tag "1", and
                            // the label is refined below.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                intrest.setBackgroundResource(R.drawable.mat_ic_star)
                                intrest.setTag("0")
                                txt_intrest.setText(R.string.interested)


                            } else {

                                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                intrest.setTag("1")
                                // The label checks run in order, so later ones win. A received
                                // request ("1") overwrites a sent one, and a "3" (declined) or "2"
                                // (accepted) on either side overwrites both.
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "1") {
                                    txt_intrest.setText(R.string.interest_sent)
                                }
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "1") {
                                    txt_intrest.setText(R.string.interest_received)
                                }
                                if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "3" || (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "3") {

                                    // A decline shows the bottom bar with the decline message and
                                    // hides the accept and deny buttons. The padding is set in
                                    // pixels.
                                    intrest_msg.setText(R.string.int_deny)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_decline)
                                } else if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "2" || (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "2") {


                                    intrest_msg.setText(R.string.int_accept)
                                    line_bot_intrest.visibility = View.VISIBLE
                                    line_int_accept.visibility = View.GONE
                                    line_int_deny.visibility = View.GONE
                                    intrest_msg.setPadding(3, 20, 3, 20)
                                    txt_intrest.setText(R.string.interested_accept)
                                }

                            }


                            // With no request on either side the bottom bar is hidden. Otherwise
                            // the received-request state picks the bar content. A
                            // user_intrest_request of "0", when only isrequest is set, matches no
                            // branch and leaves the bar as the block above left it.
                            if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.isrequest == "0" && (response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request == "0") {

                                line_bot_intrest.visibility = View.GONE
                            } else {


                                when ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.user_intrest_request) {

                                    "1" -> {

                                        // A received, still open request ("1") is the only case
                                        // that shows the accept and deny buttons.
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


                            // Sends action value "2" for this profile through
                            // Mat_Match_List_New.photo_accept. Only the success callback updates
                            // the bar and refreshes list fragments 1 and 2. The !! throws if the
                            // list entry's id is null.
                            line_int_accept.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(requireContext(), "intrest_request_action", "view_id", Mat_Matched_profile.get_match_profiles[pos].id!!, "2", object : CustomCallback {
                                        override fun onCallback(value: ArrayList<Mat_Get_Profile_Votes>?) {

                                            line_bot_intrest.visibility = View.VISIBLE
                                            line_int_accept.visibility = View.GONE
                                            line_int_deny.visibility = View.GONE
                                            intrest_msg.setText(R.string.int_accept)
                                            txt_intrest.setText(R.string.interested_accept)

                                            intrest_msg.setPadding(3, 20, 3, 20)

                                            Mat_Match_List_New.get_fragments[1].refresh()
                                            Mat_Match_List_New.get_fragments[2].refresh()


                                        }

                                    })
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                }
                            }

                            // Same flow as accept but with action value "3", switching the bar to
                            // the declined message.
                            line_int_deny.setOnClickListener {
                                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                    Mat_Match_List_New.photo_accept(requireContext(), "intrest_request_action", "view_id", Mat_Matched_profile.get_match_profiles[pos].id!!, "3", object : CustomCallback {
                                        override fun onCallback(value: ArrayList<Mat_Get_Profile_Votes>?) {

                                            intrest_msg.setText(R.string.int_deny)
                                            line_bot_intrest.visibility = View.VISIBLE
                                            line_int_accept.visibility = View.GONE
                                            line_int_deny.visibility = View.GONE
                                            intrest_msg.setPadding(3, 20, 3, 20)
                                            txt_intrest.setText(R.string.interested_decline)
                                            Mat_Match_List_New.get_fragments[1].refresh()
                                            Mat_Match_List_New.get_fragments[2].refresh()
                                        }

                                    })
                                } else {
                                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                }
                            }

                            // Both image views are reset with setImageResource(0) before loading,
                            // so images from an earlier profile do not linger. Zero entries hide
                            // main_horo. Two or more show only the first two entries. In "Show"
                            // mode a placeholder drawable replaces the real images.
                            if (jathagam_List.size == 0) {
                                main_horo.visibility = View.GONE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)
                            } else {
                                main_horo.visibility = View.VISIBLE
                                horo_front.setImageResource(0)
                                horo_back.setImageResource(0)

                                if (jathagam_List.size >= 2) {
                                    // In "Show" mode the real images are not loaded and horo_view
                                    // replaces horo_download. Otherwise Picasso loads the first
                                    // two URLs.
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile != "") {

                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)
                                        horo_back.setImageResource(R.drawable.mat_jathagam_show)

                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(jathagam_List.get(0)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_front)
                                        Picasso.get().load(jathagam_List.get(1)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_back)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }
                                // With a single entry horo_back is hidden, and horo_front follows
                                // the same "Show" mode rule.
                                if (jathagam_List.size == 1) {
                                    horo_back.visibility = View.GONE
                                    if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.temmobile != "") {

                                        horo_front.setImageResource(R.drawable.mat_jathagam_show)

                                        horo_download.visibility = View.GONE
                                        horo_view.visibility = View.VISIBLE
                                    } else {
                                        Picasso.get().load(jathagam_List.get(0)).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(horo_front)
                                        horo_download.visibility = View.VISIBLE
                                        horo_view.visibility = View.GONE
                                    }
                                }

                            }

                            // Does something only in "Show" mode, where it opens confirm_dia or
                            // back_dia by marital status. In direct mode a tap does nothing.
                            horo_view.setOnClickListener {

                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                            // Below Android Q the download goes through storagePermissionCheck
                            // first. From Q onward it calls down_jathagam directly after a network
                            // check.
                            horo_download.setOnClickListener {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    storagePermissionCheck()
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {

                                        down_jathagam()

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                }

                            }

                            // Same decision path as the line_call listener, but it passes "" to
                            // the dialog in "Show" mode.
                            mobile_show.setOnClickListener {
                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {

                                    if (mobile_show.getText()
                                            .toString() == "CALL" || mobile_show.getText()
                                            .toString() == "அழைக்க" || mobile_show.getText()
                                            .toString() == "కాల్ చేయండి"
                                    ) {

                                        if (call_time == "1") {
                                            if (pro_alter_mobile.getText().toString() == "") {
                                                Mat_Utils.call_number(pro_mobile.getText().toString(), requireContext())
                                            } else {
                                                Mat_Utils.call_number("" + pro_mobile.getText() + "," + pro_alter_mobile.getText(), requireContext())
                                            }

                                        } else {
                                            pay_dia_log(call_time_message)
                                        }
                                    }


                                }
                            }

                            // In "Show" mode it opens the confirm or back dialog. Otherwise it
                            // opens Mat_Image_show at index 0. "img" is the list's toString form,
                            // for example "[a.jpg, b.jpg]". "age" joins birth date and height with
                            // " | ", or carries the birth date alone when height is empty.
                            horo_front.setOnClickListener {

                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent = Intent(requireContext(), Mat_Image_show::class.java)
                                        // The viewer receives the list as one string in toString
                                        // form, brackets and ", " separators included, not as an
                                        // array.
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.getText())
                                        intent.putExtra("pos", 0)
                                        intent.putExtra("via", "ja")

                                        intent.putExtra("loadid", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                                        intent.putExtra("marital", "" + marri_status)
                                        intent.putExtra("mari_name", "" + pro_maritai_status.getText())
                                        intent.putExtra("call_time", "" + call_time)
                                        intent.putExtra("call_time_message", "" + call_time_message)
                                        intent.putExtra("mob", "" + mob1)
                                        intent.putExtra("mob_one", "" + mob2)
                                        intent.putExtra("tag", "" + pro_mobile.getTag())
                                        intent.putExtra("show", "yes")

                                        if (pro_height.getText().toString() != "") {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText() + " | " + pro_height.getText())
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText())
                                        }

                                        startActivity(intent)
                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                                    }
                                }

                            }
                            // Same as the horo_front listener except that the viewer opens at
                            // index 1, the second horoscope image.
                            horo_back.setOnClickListener {
                                if (pro_mobile.getTag().toString() == "Show") {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.marital_status_id == "1") {
                                            confirm_dia("")

                                        } else {
                                            back_dia("")

                                        }

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                        val intent = Intent(requireContext(), Mat_Image_show::class.java)
                                        intent.putExtra("img", "" + jathagam_List)
                                        intent.putExtra("name", "" + pro_name.getText())
                                        intent.putExtra("pos", 1)
                                        intent.putExtra("via", "ja")

                                        intent.putExtra("loadid", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                                        intent.putExtra("marital", "" + marri_status)
                                        intent.putExtra("mari_name", "" + pro_maritai_status.getText())
                                        intent.putExtra("call_time", "" + call_time)
                                        intent.putExtra("call_time_message", "" + call_time_message)
                                        intent.putExtra("mob", "" + mob1)
                                        intent.putExtra("mob_one", "" + mob2)
                                        intent.putExtra("tag", "" + pro_mobile.getTag())
                                        intent.putExtra("show", "yes")

                                        if (pro_height.getText().toString() != "") {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText() + " | " + pro_height.getText())
                                        } else {
                                            intent.putExtra("age", "" + pro_date_of_birth.getText())
                                        }


                                        startActivity(intent)

                                    } else {
                                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                                    }
                                }
                            }

                            // The success path ends here. It reveals the content and returns, so
                            // the no-data handling below never runs after a bind.
                            full_view.setVisibility(View.VISIBLE)
                            avLoadingIndicatorView.setVisibility(View.GONE)
                            app_bar.setVisibility(View.VISIBLE)
                            return
                        }
                    }

                    // Reached for a null body or an unlisted status. "failed" shows no_data with
                    // the server msg and hides retry. Any other status, or a null body, shows
                    // no_data with retry visible.
                    if (response.body() != null) {
                        if ((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.status == "failed") {
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.GONE
                            resend.setText((response.body() as List<Mat_Get_Fullview_Profile?>?)!!.get(0)!!.msg)
                        } else {
                            no_data.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE
                        }

                    } else {
                        no_data.visibility = View.VISIBLE
                        retry.visibility = View.VISIBLE
                    }

                    // full_view stays hidden on these paths, because only the success path reveals
                    // it.
                    avLoadingIndicatorView.setVisibility(View.GONE)
                    app_bar.setVisibility(View.VISIBLE)
                }

                // The requireActivity check returns early when the fragment is detached. Otherwise
                // the failure shows no_data with retry and a generic message.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    try {
                        requireActivity()
                    } catch (e: Exception) {
                        return
                    }
                    avLoadingIndicatorView.setVisibility(View.GONE)
                    no_data.visibility = View.VISIBLE
                    retry.visibility = View.VISIBLE
                    resend.setText(R.string.some_think)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                }
            })


            // Set on every first_load call. It reads pro_name, pro_rasi and pro_star when tapped,
            // so a tap before the response arrives passes whatever text those views hold. A
            // what_lang other than "" or "Telugu" opens nothing.
            matching_show.setOnClickListener {
                if (sp.getString(requireContext(), "what_lang") == "") {
                    val intent = Intent(requireContext(), Mat_Porutham_view::class.java)
                    intent.putExtra("name_str", "" + pro_name.getText())
                    intent.putExtra("rasi_str", "" + pro_rasi.getText())
                    intent.putExtra("star_str", "" + pro_star.getText())
                    startActivity(intent)
                } else if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                    val intent = Intent(requireContext(), Mat_Porutham_view_telugu::class.java)
                    intent.putExtra("name_str", "" + pro_name.getText())
                    intent.putExtra("rasi_str", "" + pro_rasi.getText())
                    intent.putExtra("star_str", "" + pro_star.getText())
                    startActivity(intent)
                }

            }


        } else {
            // Offline, no request is made and no listeners from the response are installed. Only
            // the no-data view with retry and the offline message are shown.
            avLoadingIndicatorView.setVisibility(View.GONE)
            no_data.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
        }
    }

}
