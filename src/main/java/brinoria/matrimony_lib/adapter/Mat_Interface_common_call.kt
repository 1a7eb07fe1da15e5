/*
 * Handles the server's reply to an interest request sent from a card. On "success" it swaps the
 * star icon and label and marks the profile as requested in Mat_Anto_profile.get_anto_profiles. It
 * then marks every Mat_Matched_profile.get_match_profiles entry with the same id and refreshes
 * both adapters. The position given at construction indexes the Mat_Anto_profile list, so that
 * list must still hold the same profile when the reply arrives. Any other status only shows an
 * error toast.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/** Marks an antobastham profile as requested after the interest request succeeds. */
internal class Mat_Interface_common_call(
    private val view: View,
    private val txt: View,
    private val context: Context,
    private val position: Int,
    private val main: View,
) : CustomCallback {
    /**
     * The interest and main views were made unclickable before the request, and this callback
     * turns them back on.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first entry of the reply is checked, so an empty reply list throws here before
        // anything else runs.
        if (value[0].status == "success") {
            view.setBackgroundResource(R.drawable.mat_ic_fav_star)
            (txt as TextView).text = context.resources.getString(R.string.interest_sent)
            Toasty.normal(context, R.string.add_success, Toast.LENGTH_SHORT).show()
            // The flag is the string "1", not a boolean, and the adapter reads it as text.
            Mat_Anto_profile.get_anto_profiles[position].isrequest = "1"
            // The shared adapter is refreshed after the flag is set, so rebinding shows the filled
            // star even on a recycled holder.
            Mat_Anto_profile.adapter.notifyDataChanged()
            // The same person can also appear in the matched list, so that copy is updated too and
            // both screens stay in step.
            for (match in Mat_Matched_profile.get_match_profiles.indices) {
                // A null id is skipped so that two profiles without ids never count as a match.
                if (Mat_Matched_profile.get_match_profiles[match].id != null &&
                    Mat_Matched_profile.get_match_profiles[match].id ==
                    Mat_Anto_profile.get_anto_profiles[position].id
                ) {
                    // Only isrequest changes on the matched copy; its other fields are left as
                    // they are.
                    Mat_Matched_profile.get_match_profiles[match].isrequest = "1"
                    // The refresh runs once per matching entry, so two copies with the same id
                    // refresh that adapter twice.
                    Mat_Matched_profile.adapter.notifyDataChanged()
                }
            }
        } else {
            Toasty.normal(context, R.string.some_think).show()
        }
        // This runs on both success and failure, so the buttons never stay locked after a
        // response.
        view.isClickable = true
        main.isClickable = true
    }
}
