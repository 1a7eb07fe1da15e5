/*
 * Handles the server reply to adding a filter list profile as a favourite. On "success" it
 * switches the row to the filled heart and sent label, and sets isfavorite to "1" on the shared
 * filter profile at position. It then shows a dialog whose yes-labelled button hands position to
 * FavNoteDialogListener so the user can add a note. Any other status shows an error toast instead.
 */
package brinoria.matrimony_lib.adapter

import androidx.appcompat.app.AlertDialog

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

class FavAddCallback(private val holder: Mat_Filter_Adapter.MovieHolder, private val position: Int) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Expects at least one entry, because an empty list throws IndexOutOfBoundsException here.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            Mat_Match_List_New.get_filter_profiles[position].isfavorite = "1"

            AlertDialog.Builder(Mat_Filter_Adapter.context).apply {
                setTitle(R.string.app_name_tamil)
                setMessage(R.string.add_fav_note)
                setPositiveButton(Mat_Filter_Adapter.context.resources.getString(R.string.no)) { _, _ -> }
                setNegativeButton(Mat_Filter_Adapter.context.resources.getString(R.string.yes), FavNoteDialogListener(position))
            }.create().show()

        } else {
            Toasty.normal(Mat_Filter_Adapter.context, R.string.some_think).show()
        }
        // Runs for every status, so the row's favourite views become tappable again.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
