/*
 * Restores clicks on the holder's favorite icon and its row whenever the dialog is dismissed.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface

class EnableClicksOnDismiss(private val holder: Mat_Extra_Adapter.MovieHolder) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
