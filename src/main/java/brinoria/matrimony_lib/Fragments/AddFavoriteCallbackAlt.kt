/*
 * Applies the reply to an add-favorite request. On success it shows the filled heart, sets the
 * view tag to "1", marks the shared profile at fragment.pos as favorite and refreshes its adapter,
 * then calls main_fav with that profile's id; otherwise it shows a generic error toast.
 */
package brinoria.matrimony_lib.Fragments

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class AddFavoriteCallbackAlt(private val fragment: Mat_Load_full_view_fragment) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first reply entry is read, so an empty list would throw here.
        if (value[0].status == "success") {
            fragment.fav.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            fragment.fav.tag = "1"
            fragment.txt_favorite.setText(R.string.favorite_send)
            Mat_Load_profile.get_see_profiles[fragment.pos].isfavorite = "1"
            Mat_Load_profile.adapter.notifyDataChanged()
            fragment.main_fav(Mat_Load_profile.get_see_profiles[fragment.pos].id)
        } else {
            Toasty.normal(
                fragment.requireContext(),
                R.string.some_think
            ).show()
        }

        // Runs on both outcomes, re-enabling both favorite controls.
        fragment.fav.isClickable = true
        fragment.line_fav.isClickable = true
    }

}
