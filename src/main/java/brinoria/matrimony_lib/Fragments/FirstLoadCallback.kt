/*
 * Handles the reply to the first-page profile request. It appends the returned profiles to the
 * shared get_see_profiles list in Mat_See_profile's companion, then switches the shared views
 * between the list, an empty or account message, and a retry state. The branch is chosen by the
 * account and request status of the shared list's first entry. When the status is not success and
 * Mat_See_all_List.load_other is "1", it hands off to load_more_othercaste instead of showing an
 * empty state. Every view it touches is a companion field, so those views must exist before the
 * reply arrives.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.util.Log
import android.view.View

import com.google.gson.Gson

import brinoria.matrimony_lib.Activity.Mat_See_all_List
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.adapter
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.center_avi
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.get_see_profiles
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.line_fil_short
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.load_more_othercaste
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.main_pos
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.match_list
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.no_data_found
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.resend
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.resend_img
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.retry
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.swipe_layout
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is kept only to pass to load_more_othercaste when other-caste loading takes over.
 */
class FirstLoadCallback(private val context: Context) :
    Callback<List<Mat_Get_Filter_Profiles?>?> {
    override fun onResponse(
        call: Call<List<Mat_Get_Filter_Profiles?>?>,
        response: Response<List<Mat_Get_Filter_Profiles?>?>,
    ) {
        // Logs the whole body at error level after serializing it with Gson; a null body
        // serializes as "null".
        Log.e("Response", "" + Gson().toJson(response.body()))

        // Stops the pull-to-refresh spinner first, so it also stops when the body is null or
        // empty.
        swipe_layout.isRefreshing = false
        if (response.body() != null) {
            // Null entries are dropped, so the shared list never holds nulls. The new entries are
            // added after whatever the list already holds, and the branches below read index 0 of
            // the combined list, not of this reply.
            get_see_profiles.addAll(response.body()!!.filterNotNull())
        }
        // If the list is still empty, no branch runs and only the loading indicator is hidden at
        // the end.
        if (get_see_profiles.isNotEmpty()) {

            // The first entry's account status picks the screen: "active" shows profiles, while
            // "not_verify" and "not_verify_allow" show that entry's message. Any other value
            // leaves the views unchanged apart from the loading indicator.
            if (get_see_profiles[0].acStatus == "active") {
                if (get_see_profiles[0].status == "success") {
                    // Load-more is switched on here, and the short-page branch below switches it
                    // off again.
                    adapter.setMoreDataAvailable(true)
                    if (get_see_profiles.size == 0) {
                        no_data_found.visibility = View.VISIBLE
                        match_list.visibility = View.GONE

                        line_fil_short.visibility = View.GONE
                        resend.setText(R.string.no_information)
                        if (Mat_Other_Service.get_Other_Service[main_pos]
                                .action == ""
                        ) {
                            resend.setText(R.string.no_information)
                        } else {
                            resend.text = """
                                            
                                            
                                            ${Mat_Other_Service.get_Other_Service[main_pos].msg}
                                            """.trimIndent()
                        }
                        retry.visibility = View.INVISIBLE
                    } else if (get_see_profiles.size >= 10) {
                        adapter.notifyDataChanged()
                        no_data_found.visibility = View.GONE
                        match_list.visibility = View.VISIBLE
                        line_fil_short.visibility = View.VISIBLE
                    } else {
                        // Fewer than a full page: nothing more to load
                        adapter.notifyDataChanged()
                        adapter.setMoreDataAvailable(false)
                        no_data_found.visibility = View.GONE
                        match_list.visibility = View.VISIBLE

                        line_fil_short.visibility = View.VISIBLE
                    }
                } else {
                    // With a non-success status and load_other set to "1", the other-caste request
                    // replaces the empty screen. The loading indicator is still hidden at the end
                    // of this method.
                    if (Mat_See_all_List.load_other == "1") {
                        load_more_othercaste(context)
                    } else {
                        center_avi.visibility = View.GONE
                        no_data_found.visibility = View.VISIBLE
                        match_list.visibility = View.GONE
                        line_fil_short.visibility = View.VISIBLE
                        resend.setText(R.string.no_information)

                        // The size checks guard the lookup at main_pos. An empty
                        // get_Other_Service, or an entry with an empty action, keeps the generic
                        // no-information text. Otherwise the entry's msg is shown after two blank
                        // lines left by trimIndent.
                        if (Mat_Other_Service.get_Other_Service.size != 0 && Mat_Other_Service.get_Other_Service[main_pos]
                                .action == ""
                        ) {
                            resend.setText(R.string.no_information)
                        } else if (Mat_Other_Service.get_Other_Service.size != 0) {
                            resend.text = """
                                                
                                                
                                                ${Mat_Other_Service.get_Other_Service[main_pos].msg}
                                                """.trimIndent()
                        }

                        retry.visibility = View.INVISIBLE
                    }
                }
            } else if (get_see_profiles[0].acStatus == "not_verify") {
                // Hides the list and the sort bar and shows the first entry's message, with retry
                // hidden, even though the entries were already appended.
                no_data_found.visibility = View.VISIBLE
                match_list.visibility = View.GONE
                resend.text = """
                                
                                
                                ${get_see_profiles[0].msg}
                                """.trimIndent()
                retry.visibility = View.INVISIBLE
                line_fil_short.visibility = View.GONE
            } else if (get_see_profiles[0].acStatus == "not_verify_allow") {
                no_data_found.visibility = View.VISIBLE
                match_list.visibility = View.GONE
                resend.text = """
                                
                                
                                ${get_see_profiles[0].msg}
                                """.trimIndent()
                retry.visibility = View.INVISIBLE
                line_fil_short.visibility = View.GONE
            }
        }
        // Runs on every reply path, including the hand-off to load_more_othercaste.
        center_avi.visibility = View.GONE

    }

    /**
     * A network or conversion failure shows the generic error text and image with retry visible.
     * The refresh spinner and the shared list are left as they were.
     */
    override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles?>?>, t: Throwable) {
        center_avi.visibility = View.GONE
        no_data_found.visibility = View.VISIBLE
        resend.setText(R.string.some_think)
        resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
        retry.visibility = View.VISIBLE
        line_fil_short.visibility = View.GONE
    }
}
