/*
 * Retrofit callback that fills the sort-options bottom sheet and wires each option to reload the
 * matched-profile list. When the body's first entry has status "success", it appends one TextView
 * per entry to rateAsc, using the entry's id as the view id and its display text as the label.
 * Tapping an option dismisses the dialog, copies the view id into Mat_Matched_profile.sort_id and
 * resets the adapter's paging state. It then reloads the list when a network is available, or
 * shows the offline panel otherwise. The progress indicator is dismissed on both success and
 * failure.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog

import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Sortlist_Master
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_Matched_profile_InsilationCallback(private val profile: Mat_Matched_profile, private val rateAsc: LinearLayout, private val dialog: BottomSheetDialog) : Callback<List<Mat_Get_Sortlist_Master>> {
    override fun onResponse(call: Call<List<Mat_Get_Sortlist_Master>>, response: Response<List<Mat_Get_Sortlist_Master>>) {
        val list = response.body()
        Mat_Utils.progressDismiss()
        if (list != null && "success" == list[0].status) {
            for (x in list.indices) {
                val textView = TextView(profile.requireContext())
                // The id string is parsed to an Int, which throws if it is null or not numeric.
                // The click handler below reads the sort id back from this view id.
                textView.id = list[x].id!!.toInt()
                textView.text = list[x].display
                textView.setPadding(10, 30, 10, 30)
                textView.textSize = 15f
                textView.minHeight = 50
                textView.setOnClickListener {
                    dialog.dismiss()
                    // The view id is turned back into text; e.g. an entry with id "3" sets sort_id
                    // to "3".
                    Mat_Matched_profile.sort_id = textView.id.toString() + ""
                    // The paging counters and the load-more state are reset before the list is
                    // fetched again under the new sort.
                    Mat_Matched_profile.othercasteArrySize = 0
                    Mat_Matched_profile.adapter.setLoadMoreString("")
                    Mat_Matched_profile.adapter.setMoreDataLoading(true)
                    Mat_Matched_profile.adapter.setMoreDataAvailable(false)
                    Mat_Matched_profile.adapter.notifyDataChanged()
                    // When offline, the no-data panel shows the offline message with a retry
                    // control, and the centre loading indicator is hidden.
                    if (Mat_Utils.isNetworkAvailable(profile.requireContext())) profile.first_load_see_profile(profile.requireContext()) else {
                        Mat_Matched_profile.no_data_found.visibility = View.VISIBLE
                        Mat_Matched_profile.resend.setText(R.string.offline_msg)
                        Mat_Matched_profile.resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                        Mat_Matched_profile.retry.visibility = View.VISIBLE
                        Mat_Matched_profile.center_avi.visibility = View.INVISIBLE
                    }
                }
                rateAsc.addView(textView)
            }
        }
        // The dialog is shown even when the body is null or its status is not "success"; in that
        // case no options are added.
        dialog.show()
    }

    override fun onFailure(call: Call<List<Mat_Get_Sortlist_Master>>, t: Throwable) {
        // On failure only a toast is shown, and the dialog stays closed.
        Toast.makeText(profile.requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
        Mat_Utils.progressDismiss()
    }
}
