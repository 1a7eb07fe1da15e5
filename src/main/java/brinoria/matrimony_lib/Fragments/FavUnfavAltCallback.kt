/*
 * Applies a remove-from-favourites reply. On "success" it restores the outline heart and confirms
 * with a short toast. It sets isfavorite to "0" and clears favNotes on the shared profile at the
 * fragment's position, refreshes the adapter, and resets the tag, label, note views and
 * note_message. Any other status shows a generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class FavUnfavAltCallback(
    private val fragment: Mat_Extra_full_view_fragment,
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_heart)
            Toasty.normal(fragment.requireContext(), R.string.unfav_success, Toast.LENGTH_SHORT).show()

            (Mat_Extra_profile.get_extra_profiles[fragment.pos] as Mat_Get_Filter_Profiles).isfavorite = "0"
            (Mat_Extra_profile.get_extra_profiles[fragment.pos] as Mat_Get_Filter_Profiles).favNotes = ""
            Mat_Extra_profile.adapter.notifyDataChanged()
            // Tag "0" is the counterpart of the "1" that the add callbacks set on success.
            fragment.fav.tag = "0"
            fragment.txt_favorite.setText(R.string.favorite)
            fragment.notes.visibility = View.GONE
            fragment.notes_view.visibility = View.GONE
            fragment.note_message = ""
        } else {
            Toasty.normal(fragment.requireContext(), R.string.some_think).show()
        }
        // Runs on either status, so the favourite controls are clickable again.
        fragment.fav.setClickable(true)
        fragment.line_fav.setClickable(true)
    }
}
