/*
 * Handles a favourite reply in the match full view, reading only value[0]. On "success" it sets
 * the heart, its label and its tag, and marks the entry at fragment.pos in the shared match list.
 * It then refreshes that list's adapter and calls main_fav with the entry's id. Any other status
 * only shows a toast.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.adapter
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.get_match_profiles
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Same handling as FavAddCallback; value[0] must exist or this throws.
 */
internal class MatchFavAddAltCallback(private val fragment: Mat_Match_full_view_fragment) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {

            fragment.fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            fragment.txt_favorite.setText(R.string.favorite_send)
            // The tag "1" matches the isfavorite value written below, so the view and the list
            // entry agree.
            fragment.fav.setTag("1")
            // Shared list entry updated before notifyDataChanged so the list shows the change.
            get_match_profiles[fragment.pos].isfavorite = "1"
            adapter.notifyDataChanged()
            fragment.main_fav(get_match_profiles[fragment.pos].id)
        } else Toasty.normal(fragment.requireContext(), R.string.some_think).show()

        // Restored on success and failure alike so a retry stays possible.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }
}
