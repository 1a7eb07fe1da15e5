/*
 * Handles the server reply to an interest sent from an extra-profile row. The caller passes the
 * star view, its label, a context, the row position and a second view. On "success" the star and
 * label change, the extra-profile entry is flagged and its adapter is refreshed, and every
 * matched-profile entry with the same id is flagged too. Both views passed in are made clickable
 * again at the end.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Handles the reply to a sent interest, updating both profile lists and re-enabling the two views
 * that were made unclickable.
 */
internal class ExtraInterestCallback(private val view: View, private val txt: View, private val context: Context, private val position: Int, private val main: View) : CustomCallback {

    /**
     * Only value[0] is read, so the reply must hold at least one item.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value.get(0).status == "success") {
            view.setBackgroundResource(R.drawable.mat_ic_fav_star)
            (txt as TextView).text = context.resources.getString(R.string.interest_sent)
            Toasty.normal(context, R.string.add_success, Toast.LENGTH_SHORT).show()
            // The flag is a string, "1" for sent, and position must still index the extra-profile
            // list when the reply arrives.
            Mat_Extra_profile.get_extra_profiles[position].isrequest = "1"
            Mat_Extra_profile.adapter.notifyDataChanged()

            // The same person can appear in the matched list, so its copy is found by id and
            // marked too, keeping both screens in agreement.
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                // Inside the loop, notifyDataChanged runs once for each matching entry, not once
                // after the loop.
                if (Mat_Matched_profile.get_match_profiles[i].id != null && Mat_Matched_profile.get_match_profiles[i].id == Mat_Extra_profile.get_extra_profiles[position].id) {
                    Mat_Matched_profile.get_match_profiles[i].isrequest = "1"
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
        } else {

            Toasty.normal(context, R.string.some_think).show()
        }
        // Runs on success and failure alike, so the buttons are never left disabled after a reply.
        view.isClickable = true
        main.isClickable = true
    }
}
