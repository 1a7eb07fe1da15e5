/*
 * Fills and shows the sort-options bottom sheet from the sort-list reply. Each option becomes a
 * TextView whose view id is the option's numeric id, added to rateAsc. Clicking an option stores
 * that id in the shared sort_id, resets the other-caste counter and the adapter's load-more state,
 * then reloads through first_load or shows the offline state. The Mat_Utils progress dialog is
 * dismissed on both success and failure.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog

import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.adapter
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.center_avi
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.first_load
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.no_data_found
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.othercasteArrySizesee
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.resend
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.resend_img
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.retry
import brinoria.matrimony_lib.Fragments.Mat_See_profile.Companion.sort_id
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Sortlist_Master
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * seeProfile supplies the activity for new views, the network check and first_load. rateAsc
 * receives the option rows, and dialog is shown once they are added.
 */
class SortListCallback(
    private val seeProfile: Mat_See_profile,
    private val rateAsc: LinearLayout,
    private val dialog: BottomSheetDialog,
) : Callback<List<Mat_Get_Sortlist_Master?>?> {
    override fun onResponse(
        call: Call<List<Mat_Get_Sortlist_Master?>?>,
        response: Response<List<Mat_Get_Sortlist_Master?>?>,
    ) {
        val list = response.body()


        Mat_Utils.progressDismiss()
        if (list != null) {
            // The first entry's status gates the whole list; any other status adds no rows, but
            // the dialog is still shown.
            if (list[0]!!.status == "success") {
                for (i in list.indices) {
                    val `as` = TextView(seeProfile.requireActivity())
                    // The option id must parse as an Int because it becomes the view id, which the
                    // click handler reads back. For example, id "3" gives sort_id "3".
                    `as`.id = list[i]!!.id!!.toInt()
                    `as`.text = list[i]!!.display
                    // setPadding and minHeight take pixels here, not dp.
                    `as`.setPadding(10, 30, 10, 30)
                    `as`.textSize = 15f
                    `as`.minHeight = 50
                    `as`.setOnClickListener { v1 ->
                        dialog.dismiss()
                        // The clicked view's id is the chosen sort option
                        sort_id = "" + v1!!.id
                        // Resetting the counter to 0 lets the next other-caste batch carry the
                        // section title again. Load-more stays off until a new page turns it back
                        // on.
                        othercasteArrySizesee = 0
                        adapter.setLoadMoreString("")
                        adapter.setMoreDataAvailable(false)
                        if (Mat_Utils.isNetworkAvailable(seeProfile.requireActivity())) {
                            first_load(seeProfile.requireActivity())
                        } else {
                            // When offline, the new sort_id is kept, and the offline message and
                            // image are shown with retry.
                            no_data_found.visibility = View.VISIBLE
                            resend.setText(R.string.offline_msg)
                            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                            retry.visibility = View.VISIBLE
                            center_avi.visibility = View.INVISIBLE
                        }
                    }
                    rateAsc.addView(`as`)
                }
            }
        }
        // Shown for success, non-success and null bodies alike. Rows are added to whatever rateAsc
        // already holds.
        dialog.show()
    }

    /**
     * On failure the dialog is never shown; a short toast appears and the progress dialog is
     * dismissed.
     */
    override fun onFailure(call: Call<List<Mat_Get_Sortlist_Master?>?>, t: Throwable) {
        Toast.makeText(seeProfile.requireActivity(), R.string.some_think, Toast.LENGTH_SHORT).show()
        Mat_Utils.progressDismiss()
    }
}
