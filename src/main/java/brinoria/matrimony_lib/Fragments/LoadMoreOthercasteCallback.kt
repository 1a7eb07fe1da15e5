/*
 * Handles each batch of other-caste profiles. It appends the non-null entries to the shared
 * get_see_profiles list and adds the batch size to othercasteArrySizesee. While that counter is 0,
 * the batch's first entry is marked with showTitle "otherCaste". Final visibility depends on the
 * size of the whole shared list, not on this batch. All state lives in Mat_See_profile's
 * companion, so the counter must be reset to 0, as SortListCallback does, before a fresh sequence.
 */
package brinoria.matrimony_lib.Fragments

import android.util.Log
import android.view.View

import com.google.gson.Gson

import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.adapter
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.get_see_profiles
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.line_fil_short
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.match_list
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.no_data_found
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.othercasteArrySizesee
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.progressBar
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.resend
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.retry
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.swipe_layout
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields of its own; it only reads and writes companion state.
 */
class LoadMoreOthercasteCallback : Callback<List<Mat_Get_Filter_Profiles?>?> {
    override fun onResponse(
        call: Call<List<Mat_Get_Filter_Profiles?>?>,
        response: Response<List<Mat_Get_Filter_Profiles?>?>,
    ) {
        Log.e("Response ---- others", "" + Gson().toJson(response.body()))
        swipe_layout.isRefreshing = false
        // A null or empty body skips every view change, and only the progress bar is hidden.
        if (!response.body().isNullOrEmpty()) {

            // Unlike the first-page handler, the status is read from this reply's first entry.
            if (response.body()?.get(0)?.acStatus == "active") {
                if (response.body()?.get(0)?.status == "success") {
                    // First other-caste batch carries the section title
                    if (othercasteArrySizesee == 0) {
                        // The marker is set on the reply object before it is appended, so the flag
                        // moves into the shared list with the entry.
                        response.body()?.get(0)?.showTitle = "otherCaste"
                        response.body()?.get(0)?.status = "success"
                    }

                    get_see_profiles.addAll(response.body()!!.filterNotNull())
                    // The counter grows by the raw body size, so after the first batch it is
                    // non-zero and later batches get no title marker.
                    othercasteArrySizesee += response.body()!!.size

                    println("Response sizee " + get_see_profiles.size)
                    adapter.notifyDataChanged()
                    // Every successful batch leaves load-more on; this callback never switches it
                    // off.
                    adapter.setMoreDataAvailable(true)
                }
            } else if (response.body()?.get(0)?.acStatus == "not_verify") {
                no_data_found.visibility = View.VISIBLE
                match_list.visibility = View.GONE
                // The message comes from the shared list's first entry, not from this reply.
                resend.text = """
                                
                                
                                ${get_see_profiles[0].msg}
                                """.trimIndent()
                retry.visibility = View.INVISIBLE
                line_fil_short.visibility = View.GONE
            } else if (response.body()?.get(0)?.acStatus == "not_verify_allow") {
                no_data_found.visibility = View.VISIBLE
                match_list.visibility = View.GONE
                resend.text = """
                                
                                
                                ${get_see_profiles[0].msg}
                                """.trimIndent()
                retry.visibility = View.INVISIBLE
                line_fil_short.visibility = View.GONE
            }
            // More than one entry in the shared list shows the list and hides the empty message.
            // The sort bar stays hidden only for "not_verify_allow".
            if (get_see_profiles.size > 1) {
                match_list.visibility = View.VISIBLE
                if (response.body()?.get(0)?.acStatus == "not_verify_allow") {
                    line_fil_short.visibility = View.GONE
                } else {
                    line_fil_short.visibility = View.VISIBLE
                }
                resend.visibility = View.GONE
                no_data_found.visibility = View.GONE
            } else {
                // With one or no entries the empty state is shown. line_fil_short ends up visible
                // because the later assignment wins.
                no_data_found.visibility = View.VISIBLE
                match_list.visibility = View.GONE
                line_fil_short.visibility = View.GONE
                resend.setText(R.string.no_information)
                retry.visibility = View.INVISIBLE
                line_fil_short.visibility = View.VISIBLE
            }
        }
        // Runs for every reply, including a null or empty body.
        progressBar.visibility = View.GONE

    }

    /**
     * A failure only hides the progress bar; the list, the counter and the other views stay as
     * they were.
     */
    override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles?>?>, t: Throwable) {
        progressBar.visibility = View.GONE
    }
}
