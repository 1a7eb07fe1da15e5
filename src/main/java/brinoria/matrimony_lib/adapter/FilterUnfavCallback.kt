/*
 * Handles the server reply to removing a favourite from a filtered-profile row. The filtered
 * entries live in Mat_Match_List_New.get_filter_profiles, while the redraw goes through
 * Mat_Filter_profile's adapter, so position must index that shared list.
 */
package brinoria.matrimony_lib.adapter

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Filter_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class FilterUnfavCallback(private val holder: Mat_Filter_Adapter.MovieHolder, private val position: Int) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // The same steps as removing from favourites: the heart is reset, the note is cleared, and
        // any matched copy with the same id is unflagged.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            // The literal 0 is the duration argument, the same value as Toast.LENGTH_SHORT.
            Toasty.normal(Mat_Filter_Adapter.context, R.string.unfav_success, 0).show()
            Mat_Match_List_New.get_filter_profiles[position].isfavorite = "0"
            Mat_Match_List_New.get_filter_profiles[position].favNotes = ""

            // The filtered list is refreshed before the matched list is scanned; the matched
            // adapter is then refreshed once per matching entry.
            Mat_Filter_profile.adapter.notifyDataChanged()

            // The matched copy keeps its favNotes, and only isfavorite is reset to "0".
            for (i in Mat_Matched_profile.get_match_profiles.indices) {
                if (Mat_Matched_profile.get_match_profiles[i].id != null) {
                    // In Kotlin, == is an equals check, so ids match by value, not by reference.
                    if (Mat_Matched_profile.get_match_profiles[i].id == Mat_Match_List_New.get_filter_profiles[position].id) {
                        Mat_Matched_profile.get_match_profiles[i].isfavorite = "0"
                        Mat_Matched_profile.adapter.notifyDataChanged()
                    }
                }
            }
        } else {
            // The failure toast leaves the heart, the label and both lists untouched.
            Toasty.normal(Mat_Filter_Adapter.context, R.string.some_think).show()
        }
        // Clicks are enabled again on both the success and failure paths.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
