/*
 * Handles the server reply after a favorite request for one match row. On a "success" status it
 * switches the row to the favorited heart and label and records isfavorite as "1" in the shared
 * match_list. It then asks whether to attach a note, which leads to FavNoteDialogClickListener;
 * any other status shows a generic toast.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list

import toasty.Toasty

class FavoriteSuccessCallback(
    private val holder: Mat_Match_Adapter.MovieHolder,
    private val position: Int,
    private val adapter: Mat_Match_Adapter
) : CustomCallback {
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first element is read, so the reply must contain at least one item.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            match_list[position].isfavorite = "1"
            holder.favirates.isClickable = true
            holder.line_favirotes.isClickable = true

            val builder1 = AlertDialog.Builder(
                context
            )
            builder1.setTitle(R.string.app_name_tamil)
            builder1.setMessage(R.string.add_fav_note)
            // The button labelled "no" is the positive one and only closes the alert; "yes" sits
            // on the negative button.
            builder1.setPositiveButton(
                context.resources
                    .getString(R.string.no)
            ) { dialog: DialogInterface?, which: Int -> }
            builder1.setNegativeButton(
                context.resources
                    .getString(R.string.yes), FavNoteDialogClickListener(position, adapter)
            )

            val alert11 = builder1.create()
            alert11.show()
        } else {
            Toasty.normal(context, R.string.some_think).show()
        }
        // Clicks are re-enabled after both outcomes.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }

}
