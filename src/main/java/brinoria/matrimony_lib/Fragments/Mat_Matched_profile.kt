/*
 * Shows a paged, swipe-refreshable list of matched profiles fetched with Retrofit, with status,
 * empty and error panels shown in place of the list. Loading runs as a chain. onResume, refresh or
 * retry calls first_load_see_profile, which may put one see_profile row at the head of the list.
 * It then calls first_load for the first page, and the adapter's load-more callback calls
 * load_more or load_more_othercaste for later pages. The profile list, first_load_size,
 * othercasteArrySize, sort_id and the views sit in the companion, so list_params reads the same
 * values as the instance methods. Preference keys such as profile_verify, profile_reload and
 * importent carry state between loads.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import brinoria.matrimony_lib.Activity.Mat_Filter
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.get_fragments
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.home_activity
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.my_profile
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.search_id
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Mat_Utils.URL_IMPOTANT
import brinoria.matrimony_lib.Mat_Utils.getOtherAppContentFromMetaData
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.lang_code
import brinoria.matrimony_lib.Mat_Utils.local_lang
import brinoria.matrimony_lib.Mat_Utils.remove_array
import brinoria.matrimony_lib.Mat_Utils.showProgressDialog
import brinoria.matrimony_lib.Model.Mat_Get_Match_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

    /**
     * Fragment whose own fields hold only the load-more spinner, refresh layout, root view and
     * first-resume flag; every other view and all paging values live in the companion. Create it
     * through newInstance so that the frg_id argument exists.
     */
    class Mat_Matched_profile : Fragment() {
        /**
         * Small spinner shown while load_more or load_more_othercaste runs. It is separate from
         * center_avi, which covers the first load and the see_profile request.
         */
        lateinit var progressBar: LottieAnimationView
        /**
         * Its spinner is stopped by first_load once a body arrives, and by the refresh listener
         * when the refresh is refused.
         */
        lateinit var swipe_layout: SwipeRefreshLayout
        /**
         * Root of the inflated layout; insilation looks up every child view from it, so it must be
         * assigned before insilation runs.
         */
        private lateinit var step_view: View
        /**
         * Becomes 1 on the first onResume of this instance. While it is 0, onResume performs the
         * initial load even when no reload preference is set, and it stays 1 for the rest of the
         * instance's life.
         */
        var one_time_load: Int = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // requireArguments throws IllegalStateException when the fragment has no arguments, so
            // this depends on newInstance. The value goes to the companion frg_id, which
            // list_params sends as fragment_position.
            frg_id = this.requireArguments().getInt("frg_id")

            local_lang(requireContext())
            step_view = inflater.inflate(R.layout.mat_match_profile, container, false)

            // sp is a companion field, so list_params, which runs without an instance, reads
            // preferences through the object created here.
            sp = Mat_SharedPreference()
            insilation()
            return step_view
        }

        /**
         * Binds the views into companion fields, builds a fresh adapter over the cleared list and
         * wires the refresh, retry, filter and sort controls. It requests no matches itself; the
         * first list request comes from onResume. Because the views are companion fields, each
         * call replaces the references left by any earlier view hierarchy.
         */
        fun insilation() {
            line_fil_short = step_view.findViewById(R.id.line_fil_short)
            no_data_found = step_view.findViewById(R.id.no_data_found)
            resend = step_view.findViewById(R.id.resend)
            resend_img = step_view.findViewById(R.id.resend_img)
            sorting = step_view.findViewById(R.id.sorting)
            filter = step_view.findViewById(R.id.filter)
            txt_retry = step_view.findViewById(R.id.txt_retry)
            retry = step_view.findViewById(R.id.retry)
            swipe_layout = step_view.findViewById(R.id.refreshLayout)
            progressBar = step_view.findViewById(R.id.avi)
            center_avi = step_view.findViewById(R.id.center_avi)
            progressBar.setVisibility(View.GONE)
            match_list = step_view.findViewById(R.id.match_list)
            // The list stays invisible until a response decides between showing it and showing the
            // no_data_found panel.
            match_list.setVisibility(View.INVISIBLE)

            // Emptied here so that a rebuilt view does not start with rows from a previous load.
            get_match_profiles.clear()
            adapter = Mat_Match_Adapter(requireContext(), get_match_profiles)
            // Set to true here and back to false by load_more and load_more_othercaste once a page
            // arrives.
            adapter.setMoreDataLoading(true)
            center_avi.setVisibility(View.VISIBLE)
            adapter.setLoadMoreListener(object : Mat_Match_Adapter.OnLoadMoreListener {
                // The adapter supplies a string. An empty value pages the main match list through
                // load_more, and any other value pages the other-caste list through
                // load_more_othercaste. Refresh, retry and the reload paths in onResume reset it
                // to empty with setLoadMoreString.
                override fun onLoadMore(value: String) {
                    // Posting defers the request to a later turn of the main message loop instead
                    // of starting it inside the adapter's callback, while the list may still be
                    // scrolling or laying out.
                    match_list.post(Runnable {
                        if (value == "") {
                            load_more()
                        } else {
                            load_more_othercaste()
                        }
                    })
                }
            })
            match_list.setHasFixedSize(true)
            match_list.setLayoutManager(LinearLayoutManager(activity))
            match_list.setAdapter(adapter)
            swipe_layout.setRefreshing(false)
            swipe_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Refresh reloads only for a verified profile. first_load sets profile_verify
                    // to "yes" for the active, not_verify, not_verify_allow and fallback statuses
                    // and clears it for incomplete, so after an incomplete response a pull only
                    // stops the spinner.
                    if ((sp.getString(requireContext(),"profile_verify") == "yes")) {
                        if (isNetworkAvailable(requireContext())) {
                            // A refresh also drops the chosen sort and restarts other-caste paging
                            // at offset 0, then reruns the whole chain from
                            // first_load_see_profile.
                            sort_id = ""
                            othercasteArrySize = 0
                            adapter.setLoadMoreString("")
                            adapter.setMoreDataLoading(true)
                            first_load_see_profile(requireContext())
                        } else {
                            swipe_layout.setRefreshing(false)
                            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        swipe_layout.setRefreshing(false)
                    }
                }
            })
            retry.setOnClickListener(View.OnClickListener {
                // Retry reloads like refresh but keeps sort_id. When the profile is not verified,
                // as after an incomplete response where the button reads continue_reg, it opens
                // Mat_Registration_New with the non-edit extras instead.
                if ((sp.getString(requireContext(),"profile_verify") == "yes")) {
                    if (isNetworkAvailable(requireContext())) {
                        othercasteArrySize = 0
                        adapter.setLoadMoreString("")
                        adapter.setMoreDataLoading(true)
                        first_load_see_profile(requireContext())
                    } else {
                        swipe_layout.setRefreshing(false)
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (isNetworkAvailable(requireContext())) {
                        val intent = Intent(requireContext(), Mat_Registration_New::class.java)
                        intent.putExtra("via", "edit_no")
                        intent.putExtra("edit", "no")
                        intent.putExtra("full_view", "no")
                        startActivity(intent)
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
            })

            filter.setOnClickListener(View.OnClickListener {
                // Opens Mat_Filter only when a network is available. This fragment shows new
                // results only after a reload in onResume or a manual refresh.
                if (isNetworkAvailable(requireContext())) {
                    val intent1 = Intent(requireContext(), Mat_Filter::class.java)
                    intent1.putExtra("via", "profileFilterTable")
                    startActivity(intent1)
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            })

            sorting.setOnClickListener(View.OnClickListener {
                if (isNetworkAvailable(requireContext())) {
                    // The progress dialog is shown before the sort_list request. This listener
                    // neither hides it nor shows the bottom sheet; both line_added and the sheet
                    // are handed to Mat_Matched_profile_InsilationCallback with the response.
                    showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)

                    val dialog = BottomSheetDialog(requireContext())
                    var dialogView = layoutInflater.inflate(R.layout.mat_bottom_sheet_dialog, null)
                    var line_added = dialogView.findViewById<LinearLayout>(R.id.line_added)
                    var close = dialogView.findViewById<ImageView>(R.id.close)
                    dialog.setContentView(dialogView)


                    close.setOnClickListener(View.OnClickListener { dialog.dismiss() })

                    // This request goes through retrofit_master, while all match-list requests go
                    // through serverInstance.
                    val api_interface = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
                    val map = HashMap<String, String>()
                    map.put("action", "sort_list")
                    val call_state = api_interface.getSortlist(16, lang_code, map)
                    call_state.enqueue(Mat_Matched_profile_InsilationCallback(this@Mat_Matched_profile, line_added, dialog))
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            })
        }


        /**
         * Fetches the first page of matches and picks the screen state from the acStatus of the
         * first returned item. It appends to what first_load_see_profile left, which is either
         * nothing or the single see_profile row, so the IsLimit from list_params is 0 in both
         * cases (0 − 0 or 1 − 1).
         */
        fun first_load() {
            // The sort/filter bar stays hidden until a branch below decides to show a list.
            line_fil_short!!.visibility = View.GONE


            val serverInstance = Mat_ServerInstance.serverInstance!!
            val intrestApi = serverInstance.create(Get_Details_Api::class.java)
            val call_state = intrestApi.getMatched_Profile(16, lang_code, sp.getString(requireActivity(),"v_code"), getOtherAppContentFromMetaData(requireContext()), list_params(HashMap<String, String>(), requireActivity()))

            call_state.enqueue(object : Callback<List<Mat_Get_Match_Profiles>> {
                override fun onResponse(call: Call<List<Mat_Get_Match_Profiles>>, response: Response<List<Mat_Get_Match_Profiles>>) {
                    // requireContext throws once the fragment is detached. The catch drops such a
                    // late response, so no view or preference is touched after the fragment is
                    // gone.
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                    // Stops the pull-to-refresh spinner whenever a response arrives, with or
                    // without a body.
                    swipe_layout.isRefreshing = false
                    if (response.body() != null) {
                        Log.e("Response first load", Gson().toJson(response.body()))
                        // Every branch reads index 0, so this relies on a non-empty body.
                        val read_status = response.body()!![0].acStatus
                        when (read_status) {
                            "active" -> {
                                // A non-success status in the active case skips the main list and
                                // pages the other-caste list through load_more_othercaste.
                                if (response.body()!![0].status == "success") {
                                    get_match_profiles.addAll(response.body()!!)
                                    // Recomputed from the list itself: 1 when
                                    // first_load_see_profile put its see_profile row at index 0,
                                    // else 0. Example: a header plus 10 matches gives size 11 and
                                    // first_load_size 1, so index 1 holds the first real match.
                                    first_load_size = if (get_match_profiles[0].showTitle == "see_profile") 1 else 0

                                    // my_profile and search_id come from the Mat_Match_List_New
                                    // companion; in this file only the incomplete branch hides
                                    // them.
                                    my_profile.visibility = View.VISIBLE
                                    search_id.visibility = View.VISIBLE
                                    // Marks the profile verified, which enables swipe refresh and
                                    // the reload path of retry.
                                    sp.putString(requireContext(),"profile_verify", "yes")
                                    if (get_match_profiles[first_load_size].acStatus == "active") {
                                        // profile_not_verify_allow becomes empty when the first
                                        // real match is active and "yes" otherwise.
                                        sp.putString(requireContext(),"profile_not_verify_allow", "")
                                    } else {
                                        sp.putString(requireContext(),"profile_not_verify_allow", "yes")
                                    }
                                    adapter.setMoreDataAvailable(true)
                                    // check the size of arraylist as per requirement
                                    if (get_match_profiles.size == 0) {
                                        // Empty list: show the panel and choose its message from
                                        // the local matrimony database rather than from the list.
                                        no_data_found!!.visibility = View.VISIBLE
                                        match_list.visibility = View.GONE
                                        line_fil_short!!.visibility = View.GONE
                                        // openOrCreateDatabase opens the local matrimony SQLite
                                        // file, creating an empty one if it is absent. The lookup
                                        // needs a profile row for the user_id preference; without
                                        // one the panel keeps its earlier text.
                                        val mDatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                                        val acc_cursor = mDatabase.rawQuery("select religion_id from profile where userid=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                                        if (acc_cursor.count != 0) {
                                            acc_cursor.moveToFirst()
                                            // Both branches of the religion_id check run the same
                                            // partner query and set the same views, so the
                                            // religion value does not change the outcome here.
                                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("religion_id")) == "1") {
                                                // The eight id columns are concatenated with || and
                                                // must differ from ''. A row passes only when at
                                                // least one of them holds text, for example '', '2',
                                                // '' … gives '2'. In SQLite a NULL in any column
                                                // makes the whole concatenation NULL, and NULL != ''
                                                // is not true, so such a row does not pass either.
                                                val partner = mDatabase.rawQuery("SELECT having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id FROM partnerTable WHERE having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id!='' and ID=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                                                if (partner!!.count != 0) {
                                                    // Stored preferences exist but returned nothing, so
                                                    // retry is shown labelled update; clicking it
                                                    // follows the retry listener above.
                                                    resend!!.setText(R.string.partner_pref_profile)
                                                    retry!!.visibility = View.VISIBLE
                                                    txt_retry!!.text = requireContext().resources.getString(R.string.update)
                                                } else {
                                                    // No stored preferences: show the msg of the item at
                                                    // first_load_size, or no_information when that msg
                                                    // is empty.
                                                    if (get_match_profiles[first_load_size].msg == "") {
                                                        resend!!.setText(R.string.no_information)
                                                    } else {
                                                        resend!!.text = get_match_profiles[first_load_size].msg
                                                    }
                                                    retry!!.visibility = View.INVISIBLE
                                                }
                                                partner.close()
                                            } else {
                                                val partner = mDatabase.rawQuery("SELECT having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id FROM partnerTable WHERE having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id!='' and ID=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                                                if (partner!!.count != 0) {
                                                    resend!!.setText(R.string.partner_pref_profile)
                                                    retry!!.visibility = View.VISIBLE
                                                    txt_retry!!.text = requireContext().resources.getString(R.string.update)
                                                } else {
                                                    if (get_match_profiles[first_load_size].msg == "") {
                                                        resend!!.setText(R.string.no_information)
                                                    } else {
                                                        resend!!.text = get_match_profiles[first_load_size].msg
                                                    }
                                                    retry!!.visibility = View.INVISIBLE
                                                }
                                                partner.close()
                                            }
                                        }
                                        acc_cursor.close()
                                    } else if (get_match_profiles.size >= 10) {
                                        adapter.notifyDataChanged()
                                        no_data_found!!.visibility = View.GONE
                                        match_list.visibility = View.VISIBLE
                                        line_fil_short!!.visibility = View.VISIBLE
                                    } else {
                                        adapter.notifyDataChanged()
                                        no_data_found!!.visibility = View.GONE
                                        match_list.visibility = View.VISIBLE
                                        line_fil_short!!.visibility = View.VISIBLE
                                    }
                                    // For not_verify_allow accounts the sort/filter bar stays
                                    // hidden even with results. The notice opens only while the
                                    // importent preference is empty, and the flag is written
                                    // before dia_importent, so later loads skip it.
                                    if (get_match_profiles[0].acStatus == "not_verify_allow") {
                                        line_fil_short!!.visibility = View.GONE
                                        if (sp.getString(requireContext(),"importent") == "") {
                                            sp.putString(requireContext(),"importent", "yes")
                                            dia_importent()
                                        }
                                    }
                                } else {
                                    load_more_othercaste()
                                }
                            }
                            "incomplete" -> {
                                // Registration incomplete: the list stays hidden and the server
                                // msg explains why. Clearing profile_verify makes retry, labelled
                                // continue_reg, open registration and turns swipe refresh into a
                                // no-op.
                                get_match_profiles.addAll(response.body()!!)
                                first_load_size = if (get_match_profiles[0].showTitle == "see_profile") 1 else 0
                                no_data_found!!.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                line_fil_short!!.visibility = View.GONE
                                resend!!.text = get_match_profiles[first_load_size].msg.toString()
                                retry!!.visibility = View.VISIBLE
                                txt_retry!!.text = requireContext().resources.getString(R.string.continue_reg)
                                sp.putString(requireContext(),"profile_verify", "")
                                my_profile.visibility = View.GONE
                                search_id.visibility = View.GONE
                            }
                            "not_verify" -> {
                                // not_verify shows only the message, with no retry button, but
                                // keeps profile_verify "yes" so swipe refresh can load again.
                                get_match_profiles.addAll(response.body()!!)
                                first_load_size = if (get_match_profiles[0].showTitle == "see_profile") 1 else 0
                                no_data_found!!.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                line_fil_short!!.visibility = View.GONE
                                resend!!.text = get_match_profiles[first_load_size].msg.toString()
                                retry!!.visibility = View.INVISIBLE
                                my_profile.visibility = View.VISIBLE
                                search_id.visibility = View.VISIBLE
                                sp.putString(requireContext(),"profile_verify", "yes")
                            }
                            "not_verify_allow" -> {
                                // not_verify_allow repeats the active steps exactly, including the
                                // one-time notice check at the end.
                                if (response.body()!![0].status == "success") {
                                    get_match_profiles.addAll(response.body()!!)
                                    first_load_size = if (get_match_profiles[0].showTitle == "see_profile") 1 else 0
                                    my_profile.visibility = View.VISIBLE
                                    search_id.visibility = View.VISIBLE
                                    sp.putString(requireContext(),"profile_verify", "yes")
                                    if (get_match_profiles[first_load_size].acStatus == "active") {
                                        sp.putString(requireContext(),"profile_not_verify_allow", "")
                                    } else {
                                        sp.putString(requireContext(),"profile_not_verify_allow", "yes")
                                    }
                                    adapter.setMoreDataAvailable(true)
                                    // check the size of arraylist as per requirement
                                    if (get_match_profiles.size == 0) {
                                        no_data_found!!.visibility = View.VISIBLE
                                        match_list.visibility = View.GONE
                                        line_fil_short!!.visibility = View.GONE
                                        val mDatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                                        val acc_cursor = mDatabase.rawQuery("select religion_id from profile where userid=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                                        if (acc_cursor.count != 0) {
                                            acc_cursor.moveToFirst()
                                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("religion_id")) == "1") {
                                                val partner = mDatabase.rawQuery("SELECT having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id FROM partnerTable WHERE having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id!='' and ID=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                                                if (partner!!.count != 0) {
                                                    resend!!.setText(R.string.partner_pref_profile)
                                                    retry!!.visibility = View.VISIBLE
                                                    txt_retry!!.text = requireContext().resources.getString(R.string.update)
                                                } else {
                                                    if (get_match_profiles[first_load_size].msg == "") {
                                                        resend!!.setText(R.string.no_information)
                                                    } else {
                                                        resend!!.text = get_match_profiles[first_load_size].msg
                                                    }
                                                    retry!!.visibility = View.INVISIBLE
                                                }
                                                partner.close()
                                            } else {
                                                val partner = mDatabase.rawQuery("SELECT having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id FROM partnerTable WHERE having_dosham_id||qualification_grouping_id||employed_in_id||country_id||state_id||district_id||dosham_id||marital_status_id!='' and ID=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                                                if (partner!!.count != 0) {
                                                    resend!!.setText(R.string.partner_pref_profile)
                                                    retry!!.visibility = View.VISIBLE
                                                    txt_retry!!.text = requireContext().resources.getString(R.string.update)
                                                } else {
                                                    if (get_match_profiles[first_load_size].msg == "") {
                                                        resend!!.setText(R.string.no_information)
                                                    } else {
                                                        resend!!.text = get_match_profiles[first_load_size].msg
                                                    }
                                                    retry!!.visibility = View.INVISIBLE
                                                }
                                                partner.close()
                                            }
                                        }
                                        acc_cursor.close()
                                    } else if (get_match_profiles.size >= 10) {
                                        adapter.notifyDataChanged()
                                        no_data_found!!.visibility = View.GONE
                                        match_list.visibility = View.VISIBLE
                                        line_fil_short!!.visibility = View.VISIBLE
                                    } else {
                                        adapter.notifyDataChanged()
                                        no_data_found!!.visibility = View.GONE
                                        match_list.visibility = View.VISIBLE
                                        line_fil_short!!.visibility = View.VISIBLE
                                    }
                                    if (get_match_profiles[0].acStatus == "not_verify_allow") {
                                        line_fil_short!!.visibility = View.GONE
                                        if (sp.getString(requireContext(),"importent") == "") {
                                            sp.putString(requireContext(),"importent", "yes")
                                            dia_importent()
                                        }
                                    }
                                } else {
                                    load_more_othercaste()
                                }
                            }
                            else -> {
                                // Any other acStatus appends the items and opens dia_log with the
                                // first item's msg and customer_care, which must be non-null. A
                                // non-null goTo turns the dialog's button into an
                                // edit-registration action instead of a call.
                                get_match_profiles.addAll(response.body()!!)
                                first_load_size = if (get_match_profiles[0].showTitle == "see_profile") 1 else 0
                                my_profile.visibility = View.VISIBLE
                                search_id.visibility = View.VISIBLE
                                sp.putString(requireContext(),"profile_verify", "yes")

                                if (response.body()!![0].goTo != null) {
                                    dia_log(response.body()!![0].msg, response.body()!![0].customer_care!!, response.body()!![0].goTo!!)
                                } else {
                                    dia_log(response.body()!![0].msg, response.body()!![0].customer_care!!, "")
                                }
                            }
                        }
                        // Reached only when a body arrived; a null body leaves center_avi visible
                        // and changes nothing but the refresh spinner.
                        center_avi!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<List<Mat_Get_Match_Profiles>>, t: Throwable) {
                    // On a network or conversion failure the loader gives way to the error panel
                    // with the empty icon, and retry is offered.
                    center_avi!!.visibility = View.GONE
                    no_data_found!!.visibility = View.VISIBLE
                    resend!!.setText(R.string.some_think)
                    resend_img!!.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    retry!!.visibility = View.VISIBLE
                }
            })
        }

        /**
         * Requests the next page of the main list. Its offset comes from list_params; with a
         * see_profile row and 20 matches, IsLimit is 21 − 1 = 20. A success page is appended and
         * the loading flag cleared, a non-success page hands over to load_more_othercaste, and a
         * null or empty body or a failure only hides the spinner.
         */
        private fun load_more() {
            progressBar.setVisibility(View.VISIBLE)
            val map = HashMap<String, String>()
            val serverInstance = Mat_ServerInstance.serverInstance!!
            val intrestApi = serverInstance.create(Get_Details_Api::class.java)
            val call_state = intrestApi.getMatched_Profile(16, lang_code, sp.getString(requireContext(),"v_code"), getOtherAppContentFromMetaData(requireContext()), list_params(map, requireContext()))
            call_state.enqueue(object : Callback<List<Mat_Get_Match_Profiles>> {
                override fun onResponse(call: Call<List<Mat_Get_Match_Profiles>>, response: Response<List<Mat_Get_Match_Profiles>>) {
                    Log.e("Response load more", Gson().toJson(response.body()))
                    progressBar.visibility = View.GONE
                    if (!response.body().isNullOrEmpty()) {
                        if (response.body()!![0].status == "success") {
                            get_match_profiles.addAll(response.body()!!)
                            adapter.setMoreDataLoading(false)
                        } else {
                            load_more_othercaste()
                        }
                    }
                }

                override fun onFailure(call: Call<List<Mat_Get_Match_Profiles>>, t: Throwable) {
                    progressBar.visibility = View.GONE
                }
            })
        }

        /**
         * Pages the other-caste list, using othercasteArrySize as the offset instead of the list
         * size. It is reached from load_more or first_load when the main list returns non-success,
         * and from the adapter when its load-more string is non-empty.
         */
        private fun load_more_othercaste() {
            progressBar.setVisibility(View.VISIBLE)
            val map = HashMap<String, String>()
            val serverInstance = Mat_ServerInstance.serverInstance!!
            val intrestApi = serverInstance.create(Get_Details_Api::class.java)
            val call_state = intrestApi.getMatched_Profile(16, lang_code, sp.getString(requireContext(),"v_code"), getOtherAppContentFromMetaData(requireContext()), iniLoadOtherCaste(map))
            call_state.enqueue(object : Callback<List<Mat_Get_Match_Profiles>> {
                override fun onResponse(call: Call<List<Mat_Get_Match_Profiles>>, response: Response<List<Mat_Get_Match_Profiles>>) {
                    Log.e("Response load more", Gson().toJson(response.body()))
                    if (!response.body().isNullOrEmpty()) {
                        if (response.body()!![0].status == "success") {
                            // A success page whose first item is not_verify is dropped, and the
                            // offset does not move.
                            if (response.body()!![0].acStatus != "not_verify") {
                                // Only the first other-caste page, while the offset is still 0,
                                // gets its first item tagged showTitle "otherCaste"; later pages
                                // add no further tag until a reload resets the counter.
                                if (othercasteArrySize == 0) {
                                    response.body()!![0].showTitle = "otherCaste"
                                    response.body()!![0].status = "success"
                                }
                                get_match_profiles.addAll(response.body()!!)
                                // The offset grows by the page size: pages of 10 and then 8 rows
                                // lead to requests at 0, 10 and 18.
                                othercasteArrySize += response.body()!!.size

                            }
                        } else {
                            // A non-success not_verify_allow reply replaces the list area with the
                            // server msg, or with no_information when msg is empty; retry stays
                            // hidden.
                            if(response.body()!![0].acStatus == "not_verify_allow") {
                                center_avi.visibility = View.GONE
                                no_data_found!!.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                line_fil_short!!.visibility = View.GONE
                                resend.visibility = View.VISIBLE
                                val msg = response.body()!![0].msg
                                if (msg == "") {
                                    resend.setText(R.string.no_information)
                                } else {
                                    resend.text = response.body()!![0].msg
                                }
                                retry.visibility = View.INVISIBLE
                            }
                        }

                        // Runs for every non-empty body, whether or not rows were added.
                        adapter.setMoreDataLoading(false)
                        // Visibility follows the whole list, so rows from the main list keep it
                        // visible even when this page added nothing.
                        if (get_match_profiles.size > 0) {
                            match_list.visibility = View.VISIBLE
                            if(response.body()!![0].acStatus == "not_verify_allow") line_fil_short!!.visibility = View.GONE else line_fil_short!!.visibility = View.VISIBLE
                            resend.visibility = View.GONE
                            no_data_found!!.visibility = View.GONE
                        } else {
                            no_data_found!!.visibility = View.VISIBLE
                            match_list.visibility = View.GONE
                            line_fil_short!!.visibility = View.GONE
                            // no_information overwrites resend except in the non-success
                            // not_verify_allow case, whose msg was set above.
                            if (response.body()!![0].status == "success" || response.body()!![0].acStatus != "not_verify_allow") resend!!.setText(R.string.no_information)
                            line_fil_short!!.visibility = View.GONE
                        }
                    }
                    // The spinner is hidden for null, empty and non-empty bodies alike.
                    progressBar.visibility = View.GONE
                }

                override fun onFailure(call: Call<List<Mat_Get_Match_Profiles>>, t: Throwable) {
                    progressBar.visibility = View.GONE
                }
            })
        }

        /**
         * Dialog that back and outside touches cannot dismiss, so the user must press one of its
         * two buttons. An empty go_to makes buttonContinue a call button for number; any other
         * go_to makes it open registration for editing.
         */
        fun dia_log(msg: String?, number: String, go_to: String) {
            val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.mat_in_active)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val message = dialog.findViewById<TextView>(R.id.message)
            val buttonedit_one = dialog.findViewById<TextView>(R.id.buttonedit_one)
            val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)

            buttonedit_one.setOnClickListener(View.OnClickListener {
                // Besides closing the dialog this finishes the activity held in home_activity,
                // which must be non-null.
                dialog.dismiss()
                home_activity!!.finish()
            })
            message.setText(msg)
            if (go_to == "") {
                buttonContinue.text = resources.getString(R.string.call)
            } else {
                buttonContinue.text = resources.getString(R.string.upload)
            }
            buttonContinue.setOnClickListener(View.OnClickListener {
                if (go_to == "") {
                    // number may hold comma-separated entries: "a,b" gives two items and a
                    // chooser, while a single entry dials directly. ACTION_DIAL only opens the
                    // dialer with the number filled in.
                    val nos = number.split(Regex("\\,")).toTypedArray()
                    if (nos.size > 1) {
                        val alertDialog = AlertDialog.Builder(requireContext())
                        alertDialog.setTitle(R.string.choose_number).setItems(nos) { dialog, which ->
                            val intent_contact = Intent(Intent.ACTION_DIAL)
                            intent_contact.data = Uri.parse("tel:" + nos[which])
                            startActivity(intent_contact)
                        }
                        val alert = alertDialog.create()
                        alert.show()
                        // Returning here keeps the single-number dial below from also running
                        // after the chooser opens.
                        return@OnClickListener
                    }
                    val intent_contact = Intent(Intent.ACTION_DIAL)
                    intent_contact.data = Uri.parse("tel:" + nos[0])
                    startActivity(intent_contact)
                } else {
                    // Opens Mat_Registration_New in edit mode with the edit extras and page 3.
                    val intent = Intent(requireContext(), Mat_Registration_New::class.java)
                    intent.putExtra("via", "edit_ok")
                    intent.putExtra("edit", "yes")
                    intent.putExtra("page", 3)
                    intent.putExtra("full_view", "no")
                    startActivity(intent)
                }
            })
            // Shows the dialog when msg has non-blank text or is null. For null, msg?.trim() is
            // null and null.equals("") is false, so the negation is true. A blank msg such as "  "
            // trims to "" and the dialog stays hidden.
            if (!msg?.trim().equals("")) {
                dialog.show()
            }
        }

        fun dia_importent() {
            // Cancelable notice that loads a web page into a WebView. first_load opens it only
            // while the importent preference is empty.
            val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.mat_impartent_notice)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            val load_pay = dialog.findViewById<WebView>(R.id.load_pay)
            val buttonedit_one = dialog.findViewById<TextView>(R.id.buttonedit_one)

            val webSettings = load_pay.settings
            webSettings.javaScriptEnabled = true
            Mat_Utils.web_settings(load_pay, requireContext())

            // Returning true consumes every long press, so the WebView's default long-press
            // handling, such as text selection, never starts.
            load_pay.setOnLongClickListener { true }


            // Query appended to URL_IMPOTANT: app_via from the app metadata, fixed show_pan and
            // loadid values, and the user's v_code and mat_lang preferences.
            load_pay.loadUrl(URL_IMPOTANT + "&app_via=" + getOtherAppContentFromMetaData(requireContext()) + "&show_pan=1&loadid=0&v_code=" + sp.getString(requireContext(),"v_code") + "&langID=" + sp.getString(requireContext(),"mat_lang"))

            buttonedit_one.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }

        /**
         * All list loading begins here, not in onCreateView. Either reload flag forces a full
         * reload; otherwise only the first resume of this instance loads. Without a network each
         * path shows the no-internet panel with retry.
         */
        override fun onResume() {
            super.onResume()

            // profile_reload is checked before profile_reload_main, but both flags are cleared
            // whichever one triggered the reload.
            if ((sp.getString(requireContext(),"profile_reload") != null && sp.getString(requireContext(),"profile_reload") == "yes")) {
                sp.putString(requireContext(),"profile_reload", "")
                sp.putString(requireContext(),"profile_reload_main", "")
                othercasteArrySize = 0
                adapter.setLoadMoreString("")
                // Unlike refresh and retry, the reload paths set data availability to false. The
                // active and not_verify_allow success branches of first_load set it back to true.
                adapter.setMoreDataAvailable(false)
                if (isNetworkAvailable(requireContext())) {
                    first_load_see_profile(requireContext())
                } else {
                    // Offline: show the no-internet panel, and retry can repeat the load once a
                    // connection is back.
                    no_data_found!!.visibility = View.VISIBLE
                    resend!!.setText(R.string.offline_msg)
                    resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry!!.visibility = View.VISIBLE
                    center_avi!!.visibility = View.INVISIBLE
                }
            } else if ((sp.getString(requireContext(),"profile_reload_main") != null && sp.getString(requireContext(),"profile_reload_main") == "yes")) {
                sp.putString(requireContext(),"profile_reload", "")
                sp.putString(requireContext(),"profile_reload_main", "")
                othercasteArrySize = 0
                adapter.setLoadMoreString("")
                adapter.setMoreDataAvailable(false)
                if (isNetworkAvailable(requireContext())) {
                    first_load_see_profile(requireContext())
                } else {
                    no_data_found!!.visibility = View.VISIBLE
                    resend!!.setText(R.string.offline_msg)
                    resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry!!.visibility = View.VISIBLE
                    center_avi!!.visibility = View.INVISIBLE
                }
            } else if (one_time_load == 0) {
                // First resume of this instance: it resets only the other-caste offset and uses
                // the adapter as insilation set it up.
                one_time_load = 1

                if (isNetworkAvailable(requireContext())) {
                    othercasteArrySize = 0
                    first_load_see_profile(requireContext())
                } else {
                    no_data_found!!.visibility = View.VISIBLE
                    resend!!.setText(R.string.offline_msg)
                    resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry!!.visibility = View.VISIBLE
                    center_avi!!.visibility = View.INVISIBLE
                }
            }

            // A pay_interest value of "yes" triggers Mat_Match_Adapter.interest() and is then
            // cleared, so it runs once for each time the flag is set.
            if (sp.getString(requireContext(),"pay_interest") == "yes") {
                Mat_Match_Adapter.interest()
                sp.putString(requireContext(),"pay_interest", "")
            }
        }


        /**
         * Builds the other-caste request. IsLimit comes from othercasteArrySize and
         * fragment_position is fixed at "10". Partner filters are added the same way as in
         * list_params().
         */
        fun iniLoadOtherCaste(params: HashMap<String, String>) :HashMap<String, String> {
            params.put("action", "GetListView")
            params.put("user_id", "" + sp.getString(requireContext(),"user_id"))
            params.put("IsLimit", "" + othercasteArrySize)
            params.put("fragment_position", "10")
            val fcmId: String? = sp.getString(requireContext(), "token")
            // The token preference must be non-null; otherwise !! throws NullPointerException
            // before any request is sent.
            params.put("fcm_id", fcmId!!)
            // Shares sort_id with list_params, so other-caste pages use the same sort; swipe
            // refresh resets it to empty.
            params.put("sort_list", sort_id)

            // Partner filters are added only when the first get_fragments entry has ispartner "1"
            // and partnerTable holds a row for the user; otherwise the request carries just the
            // base keys above.
            if (get_fragments.isNotEmpty() && get_fragments[0].ispartner != null && get_fragments[0].ispartner == "1") {
                val mDatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                val acc_cursor = mDatabase.rawQuery("select * from partnerTable where ID=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                if (acc_cursor.count != 0) {
                    acc_cursor.moveToFirst()
                    // religion
                    val acc_cursor1 = mDatabase.rawQuery("select * from profile where userid=?", arrayOf("" + sp.getString(requireContext(),"user_id")))
                    if (acc_cursor1.count != 0) {
                        acc_cursor1.moveToFirst()
                        if (acc_cursor1.getString(acc_cursor1.getColumnIndexOrThrow("religion_id")) == "1") {
                            // Every filter follows one order. A name column holding the "Doesn`t
                            // Matter" or "Any" marker sends remove_array("[0]"); otherwise an id
                            // containing "[" goes through remove_array, a plain id is sent raw,
                            // and a null id sends "". Example: having_dosham_name null and
                            // having_dosham_id "3" sends "3".
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_name")).contains("Doesn`t Matter")) {
                                params.put("secondary[having_dosham]", Mat_Utils.remove_array("[0]"))
                            } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")).contains("[")) {
                                params.put("secondary[having_dosham]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id"))))
                            } else {
                                if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                    params.put("secondary[having_dosham]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")))
                                } else {
                                    params.put("secondary[having_dosham]", "")
                                }
                            }
                            // secondary[dosham] is added only when having_dosham_id contains "2";
                            // in every other case the key is absent rather than empty.
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")) != null && (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")).contains("2") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")).contains(" 2"))) {
                                if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_name")).contains("Any")) {
                                    params.put("secondary[dosham]", Mat_Utils.remove_array("[0]"))
                                } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")).contains("[")) {
                                    params.put("secondary[dosham]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id"))))
                                } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")) != null) {
                                    params.put("secondary[dosham]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")))
                                } else {
                                    params.put("secondary[dosham]", "")
                                }
                            }
                        }
                    }
                    acc_cursor1.close()
                    // selected marital status
                    if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_name")).contains("Doesn`t Matter")) {
                        params.put("primary[marital_status]", Mat_Utils.remove_array("[0]"))
                    } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")).contains("[")) {
                        params.put("primary[marital_status]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id"))))
                    } else {
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")) != null) {
                            params.put("primary[marital_status]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")))
                        } else {
                            params.put("primary[marital_status]", "")
                        }
                    }
                    // selected qualifications
                    if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_name")).contains("Any")) {
                        params.put("secondary[qualification_grouping]", Mat_Utils.remove_array("[0]"))
                    } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")).contains("[")) {
                        params.put("secondary[qualification_grouping]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id"))))
                    } else {
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                            params.put("secondary[qualification_grouping]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")))
                        } else {
                            params.put("secondary[qualification_grouping]", "")
                        }
                    }
                    // selected employed in
                    if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_name")).contains("Any")) {
                        params.put("secondary[employed_in]", Mat_Utils.remove_array("[0]"))
                    } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")).contains("[")) {
                        params.put("secondary[employed_in]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id"))))
                    } else {
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")) != null) {
                            params.put("secondary[employed_in]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")))
                        } else {
                            params.put("secondary[employed_in]", "")
                        }
                    }


                    // Country

                    if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains("Any")) {
                        params.put("secondary[country]", Mat_Utils.remove_array("[0]"))
                    } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")).contains("[")) {
                        params.put("secondary[country]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id"))))
                    } else {
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")) != null) {
                            params.put("secondary[country]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")))
                        } else {
                            params.put("secondary[country]", "")
                        }
                    }

                    // State and district are sent only when country_name contains one of the
                    // listed country names or equals "" or "Any". A null country_name or any other
                    // country leaves both keys out.
                    if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) != null && (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains("India") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains(" India") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains(" இந்தியா") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains("இந்தியா") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) == "" || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) == "Any")) {
                        // selected state
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_name")).contains("Any")) {
                            params.put("secondary[state]", Mat_Utils.remove_array("[0]"))
                        } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")).contains("[")) {
                            params.put("secondary[state]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id"))))
                        } else {
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")) != null) {
                                params.put("secondary[state]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")))
                            } else {
                                params.put("secondary[state]", "")
                            }
                        }
                        // selected district
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_name")).contains("Any")) {
                            params.put("secondary[district]", Mat_Utils.remove_array("[0]"))
                        } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")).contains("[")) {
                            params.put("secondary[district]", remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id"))))
                        } else {
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")) != null) {
                                params.put("secondary[district]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")))
                            } else {
                                params.put("secondary[district]", "")
                            }
                        }
                    }
                }
                acc_cursor.close()
            }
            return params
        }

        /**
         * Restarts the screen: empties the list and its views, shows center_avi, then requests the
         * see_profile section. On success, another status, a null body or a failure alike, it sets
         * first_load_size and continues with first_load, unless the fragment is already detached.
         */
        fun first_load_see_profile(context: Context) {
            match_list.removeAllViewsInLayout()
            get_match_profiles.clear()
            // The list is cleared and the adapter notified before the request, so no old rows
            // remain visible during loading.
            adapter.notifyDataSetChanged()
            center_avi.visibility = View.VISIBLE
            val interestApi = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
            val call_state = interestApi.getMatched_Profile(16, lang_code, sp.getString(context,"v_code"), getOtherAppContentFromMetaData(context), see_profile_params(HashMap<String, String>(), context))
            call_state.enqueue(object : Callback<List<Mat_Get_Match_Profiles>> {
                override fun onResponse(call: Call<List<Mat_Get_Match_Profiles>>, response: Response<List<Mat_Get_Match_Profiles>>) {
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        return
                    }

                    Log.e("Response 123 ", Gson().toJson(response.body()))

                    if (response.body() != null) {
                        // Both fields are compared in lowercase with Locale.ROOT, so "Success" and
                        // "ACTIVE" also match; both must be non-null because of !!.
                        if (response.body()!![0].status!!.lowercase(Locale.ROOT) == "success" && response.body()!![0].acStatus!!.lowercase(Locale.ROOT) == "active") {
                            // One synthetic row with viewType 1 stands for the whole section. The
                            // returned profiles go into its childList rather than the main list,
                            // so the main list grows by exactly one row.
                            val arrayList = Mat_Get_Match_Profiles()
                            arrayList.showTitle = "see_profile"
                            arrayList.status = "success"
                            arrayList.viewType = 1
                            get_match_profiles.add(arrayList)
                            get_match_profiles[0].childList.addAll(response.body()!!)
                            // first_load_size tells later code how many leading rows are not real
                            // matches. list_params() subtracts it from the offset, and first_load()
                            // reads the first real match at this index.
                            first_load_size = 1
                            first_load()
                        } else {
                            first_load_size = 0
                            first_load()
                        }
                    } else {
                        first_load_size = 0
                        first_load()
                    }
                }

                override fun onFailure(call: Call<List<Mat_Get_Match_Profiles>>, t: Throwable) {
                    // A failed section request still continues to first_load with no header row,
                    // so the main list loads anyway.
                    try {
                        requireContext()
                    } catch (e: Exception) {
                        return
                    }
                    first_load_size = 0
                    first_load()
                }
            })
        }

        /**
         * Request for the see_profile section. It always sends IsLimit "0", OffSet "3" and an
         * empty sort, whatever the current list or sort_id hold. fragment_position comes from the
         * first get_fragments entry, or "3" when that list is empty.
         */
        fun see_profile_params(params: HashMap<String, String>, context: Context):HashMap<String, String> {
            params.put("action", "GetListView")
            params.put("user_id", "" + sp.getString(context,"user_id"))
            params.put("IsLimit", "0")
            if (get_fragments.isEmpty()) {
                params.put("fragment_position", "3")
            } else {
                params.put("fragment_position", "" + get_fragments[0].fragmentposition)
            }
            params.put("fcm_id", sp.getString(context,"token")!!)
            params.put("sort_list", "")
            params.put("OffSet", "3")
            return params
        }

        /**
         * Shared by all instances and reachable without one. Each insilation rebinds the views,
         * and list_params reads the paging values here alongside the instance methods.
         */
        companion object {
            lateinit var match_list: RecyclerView
            lateinit var adapter: Mat_Match_Adapter
            lateinit var resend: TextView
            lateinit var txt_retry: TextView
            lateinit var resend_img: ImageView
            lateinit var retry: CardView
            /**
             * Count of non-match rows at the head of get_match_profiles, 0 or 1.
             * first_load_see_profile sets it and first_load recomputes it.
             */
            var first_load_size: Int = 0
            /**
             * Number of other-caste rows fetched so far and the offset for iniLoadOtherCaste.
             * Refresh, retry and every onResume load reset it to 0.
             */
            var othercasteArrySize: Int = 0
            lateinit var no_data_found: LinearLayout
            lateinit var line_fil_short: LinearLayout
            lateinit var sorting: LinearLayout
            lateinit var filter: LinearLayout
            lateinit var center_avi: LottieAnimationView

            var frg_id: Int = 0
            /**
             * Rows the adapter was built with. insilation and first_load_see_profile clear it, and
             * the loaders in this file append to it.
             */
            var get_match_profiles: MutableList<Mat_Get_Match_Profiles> = ArrayList<Mat_Get_Match_Profiles>()
            /**
             * Sort value sent as sort_list by list_params and iniLoadOtherCaste; swipe refresh
             * resets it to "".
             */
            var sort_id: String = ""

            lateinit var one: View
            lateinit var two: View
            lateinit var three: View

            lateinit var sp: Mat_SharedPreference
            var pos: Int = 0

            /**
             * Stores frg_id in the arguments bundle that onCreateView reads back. A fragment built
             * with the plain constructor has no arguments, and onCreateView would throw.
             */
            fun newInstance(frg_id: Int): Mat_Matched_profile {
                val fragment_matched_profile = Mat_Matched_profile()
                val args = Bundle()
                args.putInt("frg_id", frg_id)
                fragment_matched_profile.arguments = args
                return fragment_matched_profile
            }

            /**
             * Builds the main-list request map. IsLimit is the number of real matches held and
             * fragment_position is frg_id. Partner filters follow the same conditions and rules as
             * in iniLoadOtherCaste. context must be non-null, and so must the token preference.
             */
            fun list_params(params: HashMap<String, String>, context: Context?):HashMap<String, String> {
                // The database is opened before the partner check, so it is opened even when no
                // filter is added.
                val mDatabase = context!!.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                params.put("action", "GetListView")
                params.put("user_id", "" + sp.getString(context,"user_id"))
                // Example: the see_profile row plus 30 matches gives 31 − 1 = 30, so the next page
                // starts after the 30th match; without the header row the offset is simply the
                // list size.
                params.put("IsLimit", "" + (get_match_profiles.size - first_load_size))
                params.put("fragment_position", "" + frg_id)
                params.put("fcm_id", sp.getString(context,"token")!!)
                params.put("sort_list", sort_id)

                if (get_fragments.isNotEmpty() && get_fragments[0].ispartner != null && get_fragments[0].ispartner == "1") {
                    val acc_cursor = mDatabase.rawQuery("select * from partnerTable where ID=?", arrayOf("" + sp.getString(context,"user_id")))
                    if (acc_cursor.count != 0) {
                        acc_cursor.moveToFirst()
                        // religion
                        val acc_cursor1 = mDatabase.rawQuery("select * from profile where userid=?", arrayOf("" + sp.getString(context,"user_id")))
                        if (acc_cursor1.count != 0) {
                            acc_cursor1.moveToFirst()
                            if (acc_cursor1.getString(acc_cursor1.getColumnIndexOrThrow("religion_id")) == "1") {
                                // Same order as in iniLoadOtherCaste: marker in the name column,
                                // then an id with "[" through remove_array, then the raw id, then
                                // an empty string.
                                if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_name")).contains("Doesn`t Matter")) {
                                    params.put("secondary[having_dosham]", Mat_Utils.remove_array("[0]"))
                                } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")).contains("[")) {
                                    params.put("secondary[having_dosham]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id"))))
                                } else {
                                    if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                        params.put("secondary[having_dosham]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")))
                                    } else {
                                        params.put("secondary[having_dosham]", "")
                                    }
                                }
                                // secondary[dosham] is added only when having_dosham_id contains
                                // "2"; otherwise the key is left out.
                                if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")) != null && (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")).contains("2") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("having_dosham_id")).contains(" 2"))) {
                                    if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_name")).contains("Any")) {
                                        params.put("secondary[dosham]", Mat_Utils.remove_array("[0]"))
                                    } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")).contains("[")) {
                                        params.put("secondary[dosham]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id"))))
                                    } else {
                                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")) != null) {
                                            params.put("secondary[dosham]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("dosham_id")))
                                        } else {
                                            params.put("secondary[dosham]", "")
                                        }
                                    }
                                }
                            }
                        }
                        // The profile cursor is closed here whether or not a religion row was
                        // found, before the remaining filters are read from partnerTable.
                        acc_cursor1.close()
                        // selected marital status
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_name")).contains("Doesn`t Matter")) {
                            params.put("primary[marital_status]", Mat_Utils.remove_array("[0]"))
                        } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")).contains("[")) {
                            params.put("primary[marital_status]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id"))))
                        } else {
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")) != null) {
                                params.put("primary[marital_status]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("marital_status_id")))
                            } else {
                                params.put("primary[marital_status]", "")
                            }
                        }
                        // selected qualifications
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_name")).contains("Any")) {
                            params.put("secondary[qualification_grouping]", Mat_Utils.remove_array("[0]"))
                        } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")).contains("[")) {
                            params.put("secondary[qualification_grouping]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id"))))
                        } else {
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                                params.put("secondary[qualification_grouping]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("qualification_grouping_id")))
                            } else {
                                params.put("secondary[qualification_grouping]", "")
                            }
                        }
                        // selected employed in
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_name")).contains("Any")) {
                            params.put("secondary[employed_in]", Mat_Utils.remove_array("[0]"))
                        } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")).contains("[")) {
                            params.put("secondary[employed_in]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id"))))
                        } else {
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")) != null) {
                                params.put("secondary[employed_in]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("employed_in_id")))
                            } else {
                                params.put("secondary[employed_in]", "")
                            }
                        }


                        // Country

                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains("Any")) {
                            params.put("secondary[country]", Mat_Utils.remove_array("[0]"))
                        } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")).contains("[")) {
                            params.put("secondary[country]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id"))))
                        } else {
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")) != null) {
                                params.put("secondary[country]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_id")))
                            } else {
                                params.put("secondary[country]", "")
                            }
                        }

                        // As in iniLoadOtherCaste, state and district filters exist only for the
                        // listed country names, "" or "Any"; other countries omit both keys.
                        if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) != null && (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains("India") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains(" India") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains(" இந்தியா") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")).contains("இந்தியா") || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) == "" || acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("country_name")) == "Any")) {
                            // selected state
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_name")).contains("Any")) {
                                params.put("secondary[state]", Mat_Utils.remove_array("[0]"))
                            } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")).contains("[")) {
                                params.put("secondary[state]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id"))))
                            } else {
                                if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")) != null) {
                                    params.put("secondary[state]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("state_id")))
                                } else {
                                    params.put("secondary[state]", "")
                                }
                            }
                            // selected district
                            if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_name")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_name")).contains("Any")) {
                                params.put("secondary[district]", Mat_Utils.remove_array("[0]"))
                            } else if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")) != null && acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")).contains("[")) {
                                params.put("secondary[district]", Mat_Utils.remove_array(acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id"))))
                            } else {
                                if (acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")) != null) {
                                    params.put("secondary[district]", acc_cursor.getString(acc_cursor.getColumnIndexOrThrow("district_id")))
                                } else {
                                    params.put("secondary[district]", "")
                                }
                            }
                        }
                    }
                    acc_cursor.close()
                }

                return params
            }
        }
    }
