/*
 * Handles the server reply to removing a favourite. On status "success" it restores the empty
 * heart and label, toasts, sets isfavorite to "0", clears the stored note and refreshes the
 * adapter. Any other status shows an error toast. The heart and its row become clickable again in
 * both cases.
 */
package brinoria.matrimony_lib.adapter

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.MovieHolder
import toasty.Toasty

class UnfavCallback(
    private val holder: MovieHolder,
    private val position: Int,
    private val adapter: Mat_Match_Adapter,
) : CustomCallback {
    override fun onSucess(value: MutableList<Mat_Delete_Report_Verify>) {
        if (value[0].status.equals("success")) {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            holder.txt_favorite.setText(R.string.favorite)
            Toasty.normal(context, R.string.unfav_success, 0).show()
            match_list[position].isfavorite = "0"
            // The note is cleared so that a later favourite does not show the old note.
            match_list[position].setFavNotes("")
            adapter.notifyDataSetChanged()
        } else {
            Toasty.normal(context, R.string.some_think).show();
        }
        // This runs after either branch, so a failed reply also restores the clicks.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
