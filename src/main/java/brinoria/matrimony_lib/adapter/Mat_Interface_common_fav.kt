/*
 * Handles the server's reply to a favourite request from a Mat_Anto_Adapter card. On "success" it
 * fills the heart on the captured holder, sets isfavorite on the Mat_Anto_profile entry and asks
 * whether to add a note. Choosing to add one opens the mat_fav_notes dialog. Its continue button
 * sends the note through Mat_Utils.fav_interest, and FavNoteSendCallback handles that reply. All
 * dialogs and toasts use the shared Mat_Anto_Adapter.context, and the holder and position are the
 * ones captured when the request was made.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

/** Optionally stores a profile note after an antobastham profile is marked favourite. */
internal class Mat_Interface_common_fav(
    private val holder: Mat_Anto_Adapter.MovieHolder,
    private val position: Int,
) : CustomCallback {
    /**
     * This is the first step of favouriting: the heart is updated, then the user is offered the
     * option of adding a note.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first reply entry is read, so an empty list throws before the clicks are turned
        // back on.
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            // Only this list's flag is set here, and the adapter is not notified. The matched list
            // is updated once a note is saved.
            Mat_Anto_profile.get_anto_profiles[position].isfavorite = "1"
            // AlertDialog needs a context that can show a window, so Mat_Anto_Adapter.context must
            // be an Activity that is still showing when the reply arrives.
            val builder = AlertDialog.Builder(Mat_Anto_Adapter.context)
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)
            // The positive button is labelled "no" and the negative one "yes", so "yes" is the one
            // that opens the note editor.
            builder.setPositiveButton(Mat_Anto_Adapter.context.resources.getString(R.string.no)) { _, _ -> }
            builder.setNegativeButton(Mat_Anto_Adapter.context.resources.getString(R.string.yes)) { _, _ ->
                val dialog = Dialog(Mat_Anto_Adapter.context)
                dialog.setContentView(R.layout.mat_fav_notes)
                // Touching outside does not close the dialog, so a note being typed is not lost by
                // mistake.
                dialog.setCanceledOnTouchOutside(false)

                // buttonContinue sends the note, and buttonedit_one closes the dialog without
                // sending anything.
                val gen = dialog.findViewById<TextView>(R.id.buttonContinue)
                val edit = dialog.findViewById<TextView>(R.id.buttonedit_one)
                val edt_about = dialog.findViewById<TextInputEditText>(R.id.edt_about)
                edt_about.setHint(R.string.write_note)

                edit.setOnClickListener { dialog.dismiss() }
                gen.setOnClickListener {
                    // Whitespace-only notes are rejected. The untrimmed text is the one sent.
                    if (edt_about.text.toString().trim { it <= ' ' }.length != 0) {
                        // The network is checked only when continue is pressed, so typing the note
                        // works offline and only sending is blocked.
                        if (Mat_Utils.isNetworkAvailable(Mat_Anto_Adapter.context)) {
                            // The id is read from Mat_Anto_Adapter.match_list, while the flag
                            // above was set on Mat_Anto_profile.get_anto_profiles, so both lists
                            // must hold the same profile at this position. A null id throws at the
                            // !! call.
                            Mat_Utils.fav_interest(
                                Mat_Anto_Adapter.context, "favorite", "fid",
                                Mat_Anto_Adapter.match_list[position].id!!, edt_about.text.toString(),
                                FavNoteSendCallback(position, edt_about, dialog),
                            )
                        } else {
                            Toasty.normal(Mat_Anto_Adapter.context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toasty.normal(Mat_Anto_Adapter.context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                    }
                }
                dialog.show()
            }
            // The note prompt appears only on success; on failure the toast is the only feedback.
            builder.create().show()
        } else {
            Toasty.normal(Mat_Anto_Adapter.context, R.string.some_think).show()
        }
        // Clicks are turned back on right away, before the user answers the note prompt.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
