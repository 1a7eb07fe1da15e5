/*
 * Re-enables both favourite controls on a Mat_Match_Adapter card whenever the attached dialog is
 * dismissed, whichever button, back press or outside touch closed it.
 */
package brinoria.matrimony_lib.adapter

import android.content.DialogInterface
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.MovieHolder

/**
 * Same unlock on dismiss as ClickReenableOnDismiss, for a second call site.
 */
class UnfavDismissListener(
    private val holder: MovieHolder,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }

}
