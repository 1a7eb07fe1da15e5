/*
 * When the dialog it listens to is dismissed, makes the holder's favourite heart and its row
 * clickable again.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.MovieHolder

class ClickReenableOnDismiss(
    private val holder: MovieHolder,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }

}
