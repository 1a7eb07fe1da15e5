/*
 * Applies the reply to removing the shown profile from favorites. On success it shows the empty
 * heart and a confirmation toast, clears the favorite flag and notes on the shared profile at
 * fragment.pos, refreshes that list's adapter, resets the tag and label, hides both note views and
 * empties note_message; otherwise it shows a generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.Toast

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class RemoveFavoriteCallback(private val fragment: Mat_Load_full_view_fragment) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_heart)
            Toasty.normal(
                fragment.requireContext(),
                R.string.unfav_success,
                Toast.LENGTH_SHORT
            ).show()
            // The shared entry is changed before notifyDataChanged so the refreshed list shows the
            // cleared state.
            Mat_Load_profile.get_see_profiles[fragment.pos].isfavorite = "0"
            Mat_Load_profile.get_see_profiles[fragment.pos].favNotes = ""
            Mat_Load_profile.adapter.notifyDataChanged()
            fragment.fav.tag = "0"
            fragment.txt_favorite.setText(R.string.favorite)
            fragment.notes.visibility = View.GONE
            fragment.notes_view.visibility = View.GONE
            fragment.note_message = ""
        } else {
            Toasty.normal(
                fragment.requireContext(),
                R.string.some_think
            ).show()
        }

        // Runs whatever the status, re-enabling both favorite controls.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }

}
