/*
 * Handles the server reply to removing a favourite, like UnfavCallback. The difference is that it
 * takes a read-only List and clears the note through the favNotes property. On status "success" it
 * resets the heart, label, isfavorite flag and note, then rebinds. Otherwise it shows an error
 * toast. Clicks are re-enabled either way.
 */
package brinoria.matrimony_lib.adapter

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.MovieHolder
import toasty.Toasty

class UnfavCallbackB(
    private val holder: MovieHolder,
    private val position: Int,
    private val adapter: Mat_Match_Adapter,
) :
    CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only value[0] is checked, and an empty list throws.
        if (value[0].status.equals("success")) {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            Toasty.normal(context, R.string.unfav_success, 0).show()
            match_list[position].isfavorite = "0"
            // With the note emptied, the note is gone from the row when it rebinds.
            match_list[position].favNotes = ""
            adapter.notifyDataSetChanged()
        } else {
            Toasty.normal(context, R.string.some_think).show();
        }
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
