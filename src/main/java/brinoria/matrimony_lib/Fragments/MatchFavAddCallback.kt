/*
 * Favourite reply handler for the match full view that reads only value[0]. On "success" the page
 * shows the set heart and the sent label, the shared match list entry and its adapter are updated,
 * and main_fav is called last. Any other status gives a generic toast. Both favourite controls are
 * made clickable again at the end, whatever the outcome.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.adapter
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.get_match_profiles
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Handles the server reply to a favourite request; only value[0] is read, so an empty list throws.
 */
internal class MatchFavAddCallback(private val fragment: Mat_Match_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {

            // The drawable, label and tag are set together, so the page shows the favourite state
            // at once.
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            fragment.txt_favorite.setText(R.string.favorite_send)
            fragment.fav.setTag("1")
            // Mark the shared list entry so the list screen shows the heart as set.
            get_match_profiles[fragment.pos].isfavorite = "1"
            adapter.notifyDataChanged()
            // Called only after the local state is set to "1", passing that profile's id.
            fragment.main_fav(get_match_profiles[fragment.pos].id)
        } else Toasty.normal(fragment.requireContext(), R.string.some_think).show()

        // Re-enabled whatever the outcome, so a failed request can be retried.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }
}
