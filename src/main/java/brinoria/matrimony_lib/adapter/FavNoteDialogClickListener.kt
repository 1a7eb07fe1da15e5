/*
 * Reacts to a dialog button by opening a second dialog where the user writes a note for the
 * favourite at the given position. Continue sends the note through Mat_Utils.fav_interest with a
 * FavNoteEditCallback built from the position, text field, adapter and dialog, but only when the
 * note is not blank and a network is available. Cancel only dismisses. The adapter's shared
 * companion context and match_list must already be set.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.content.DialogInterface
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.context
import brinoria.matrimony_lib.adapter.Mat_Match_Adapter.Companion.match_list
import toasty.Toasty

class FavNoteDialogClickListener(
    private val position: Int,
    private val adapter: Mat_Match_Adapter,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val confirm = Dialog(
            context!!
        )
        confirm.setContentView(R.layout.mat_fav_notes)
        confirm.setCanceledOnTouchOutside(false)
        val buttonContinue = confirm.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = confirm.findViewById<TextView>(R.id.buttonedit_one)
        val gen = confirm.findViewById<TextInputEditText>(R.id.edt_about)
        gen.setHint(R.string.write_note)
        buttonedit_one.setOnClickListener { confirm.dismiss() }
        buttonContinue.setOnClickListener {
            // The trim drops every character at or below a space, so a note of only spaces counts
            // as empty and shows the enter-note toast.
            if (gen.getText().toString().trim { it <= ' ' }.isNotEmpty()) {
                if (Mat_Utils.isNetworkAvailable(context!!)) {
                    // The id is read at send time, so the position must still index the same
                    // match.
                    val position_id = match_list[position].id!!
                    Mat_Utils.fav_interest(
                        context, "favorite",
                        "fid",
                        position_id,
                        gen.text.toString(),
                        FavNoteEditCallback(position, gen, adapter, confirm)
                    )
                } else {
                    Toasty.normal(context, R.string.internet_toast, 0).show()
                }
            } else {
                Toasty.normal(context, R.string.enter_note, 0).show()
            }
        }
        confirm.show()
    }
}
