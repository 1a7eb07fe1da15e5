/*
 * Handles the server reply to marking a match as a favourite. On status "success" it shows the
 * filled heart and sent label, and sets isfavorite to "1" on the shared list entry. It then asks
 * in an AlertDialog whether to add a note, with yes handing the same position to
 * FavNoteDialogClickListener. Any other status shows an error toast. In both cases the heart and
 * its row end up clickable.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.MovieHolder
import toasty.Toasty

class FavSendCallback(
    private val holder: MovieHolder,
    private val position: Int,
    private val adapter: Mat_Match_Adapter,
) :
    CustomCallback {
    override fun onSucess(value: MutableList<Mat_Delete_Report_Verify>) {
        if (value[0].status.equals("success")) {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            // The flag is a string, with "1" for favourite and "0" for not.
            match_list[position].isfavorite = "1"

            holder.favirates.isClickable = true
            holder.line_favirotes.isClickable = true

            val builder = AlertDialog.Builder(context!!)
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)
            // The "no" button has an empty handler, so it only closes the dialog.
            builder.setPositiveButton(
                context!!.resources.getString(R.string.no)
            ) { dialogInterface: DialogInterface?, which: Int -> }
            // "Yes" sits on the negative button and opens the note dialog
            builder.setNegativeButton(
                context!!.resources.getString(R.string.yes),
                FavNoteDialogClickListener(
                    position, adapter
                )
            )
            builder.create().show()
        } else {
            Toasty.normal(context, R.string.some_think).show()
        }
        // This runs after both branches, so the failure path also gets the clicks back.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
