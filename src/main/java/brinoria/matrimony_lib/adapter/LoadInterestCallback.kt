/*
 * Handles the server reply to an interest sent from a loaded-profile row. On "success" it switches
 * the star and label, shows a toast, flags the entry in Mat_Load_profile.get_see_profiles and
 * refreshes that adapter. It also flags every matched-profile entry that shares the id; on any
 * other status it only shows the generic error toast.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * view gets the star icon and txt the label text; view and main are the two views re-enabled at
 * the end.
 */
internal class LoadInterestCallback(private val view: View, private val txt: View, private val context: Context, private val position: Int, private val main: View) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // The server reply is read only at index 0. Any status other than "success" just shows the
        // generic error toast.
        if ((value[0].status == "success")) {
            view.setBackgroundResource(R.drawable.mat_ic_fav_star)
            (txt as TextView).text = context.resources.getString(R.string.interest_sent)
            Toasty.normal(context, R.string.add_success, Toast.LENGTH_SHORT).show()
            // This marks the loaded list's entry as requested, so a later rebind shows the sent
            // state instead of the old one.
            Mat_Load_profile.get_see_profiles!![position]!!.isrequest = "1"
            Mat_Load_profile.adapter!!.notifyDataChanged()
            // The same profile can also sit in the matched list. Matching by non-null id keeps
            // both lists in step.
            for (ls in 0 until Mat_Matched_profile.get_match_profiles!!.size) {
                if (Mat_Matched_profile.get_match_profiles!![ls]!!.id != null && ((Mat_Matched_profile.get_match_profiles!![ls]!!.id == Mat_Load_profile.get_see_profiles!![position]!!.id))) {
                    Mat_Matched_profile.get_match_profiles!![ls]!!.isrequest = "1"
                    // The matched adapter is notified once per matching entry, inside the loop.
                    Mat_Matched_profile.adapter!!.notifyDataChanged()
                }
            }
        } else {
            Toasty.normal(context, R.string.some_think).show()
        }
        // Both views are re-enabled whatever the outcome, undoing the disable applied while the
        // request was in flight.
        view.setClickable(true)
        main.setClickable(true)
    }
}
