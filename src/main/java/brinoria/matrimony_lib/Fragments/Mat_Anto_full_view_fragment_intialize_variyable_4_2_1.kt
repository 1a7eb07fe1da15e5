/*
 * Handles the server reply to an unfavourite request for the profile the fragment shows at
 * position pos. A success status resets the heart icon, tag, label, notes views and the shared
 * list entry to the not-favourite state, and any other status shows a generic error toast. Either
 * way the favourite controls are made clickable again.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.Toast
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

@Suppress("DEPRECATION")
class Mat_Anto_full_view_fragment_intialize_variyable_4_2_1(private val fraz: Mat_Anto_full_view_fragment) : CustomCallback {
    /**
     * Only the first element is read, so an empty list would throw.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            fraz.fav.setBackgroundResource(R.drawable.mat_ic_heart)
            Toasty.normal(fraz.requireContext(), R.string.unfav_success, Toast.LENGTH_SHORT).show()
            (Mat_Anto_profile.get_anto_profiles[fraz.pos] as Mat_Get_Filter_Profiles).isfavorite =
                "0"
            (Mat_Anto_profile.get_anto_profiles[fraz.pos] as Mat_Get_Filter_Profiles).favNotes =
                ""
            Mat_Anto_profile.adapter.notifyDataChanged()
            fraz.fav.tag = "0"
            fraz.txt_favorite.setText(R.string.favorite)
            fraz.notes.visibility = View.GONE
            fraz.notes_view.visibility = View.GONE
            fraz.note_message = ""
        } else Toasty.normal(fraz.requireContext(), R.string.some_think).show()

        fraz.fav.isClickable = true
        fraz.line_fav.isClickable = true
    }
}
