/*
 * Reacts to the server's reply to a favourite request on an extra-profile row. On success it
 * switches the row's heart icon and label, flags the shared profile entry, and asks whether to add
 * a note. Choosing to add one opens a note dialog whose save button checks the text and the
 * network, then sends the note through Mat_Utils.fav_interest with a FavoriteNoteCallback. The
 * context and match list are read from Mat_Extra_Adapter's shared fields, so that adapter must be
 * set up before a reply arrives.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText

import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Handles the reply to adding a favorite, then offers to attach a note.
 */
class ExtraFavoriteSendCallback(
    private val holder: Mat_Extra_Adapter.MovieHolder,
    private val position: Int
) : CustomCallback {
    /**
     * Only value[0].status is read. Any status besides "success" just shows the generic error
     * toast, and the row stays as it was apart from becoming clickable again.
     */
    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        if (value[0].status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            // Only the extra-profiles copy is marked favorite here; the matched list is updated
            // later, when a note is saved.
            Mat_Extra_profile.get_extra_profiles[position].isfavorite = "1"
            val builder = AlertDialog.Builder(Mat_Extra_Adapter.context)
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)
            // The labels are swapped: the positive button shows "no" and does nothing, while the
            // negative button shows "yes" and opens the note dialog.
            builder.setPositiveButton(Mat_Extra_Adapter.context.resources.getString(R.string.no)) { _, _ -> }
            builder.setNegativeButton(Mat_Extra_Adapter.context.resources.getString(R.string.yes)) { _, _ ->
                val dialog = Dialog(Mat_Extra_Adapter.context)
                dialog.setContentView(R.layout.mat_fav_notes)
                // Touching outside does not close the note dialog, so a half-typed note is not
                // lost by accident.
                dialog.setCanceledOnTouchOutside(false)
                // As the listeners below show, view1 sends the note and view3 only dismisses the
                // dialog.
                val view1 = dialog.findViewById<TextView>(R.id.buttonContinue)
                val view3 = dialog.findViewById<TextView>(R.id.buttonedit_one)
                val text = dialog.findViewById<TextInputEditText>(R.id.edt_about)
                text.setHint(R.string.write_note)
                view3.setOnClickListener { dialog.dismiss() }
                view1.setOnClickListener {
                    // Only send the note when it has content besides control/space characters
                    if (text.text.toString().trim { it <= ' ' }.length > 0) {
                        // When offline, nothing is sent and the dialog stays open with the typed
                        // text, so the user can try again.
                        if (Mat_Utils.isNetworkAvailable(Mat_Extra_Adapter.context)) {
                            // The profile id comes from match_list while the reply updates
                            // get_extra_profiles at the same position, so both lists must keep the
                            // same order.
                            Mat_Utils.fav_interest(
                                Mat_Extra_Adapter.context,
                                "favorite",
                                "fid",
                                Mat_Extra_Adapter.match_list[position].id!!,
                                text.text.toString(),
                                FavoriteNoteCallback(position, text, dialog)
                            )
                        } else {
                            Toasty.normal(
                                Mat_Extra_Adapter.context,
                                R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // A blank note is refused with a prompt, and the dialog stays open.
                        Toasty.normal(
                            Mat_Extra_Adapter.context,
                            R.string.enter_note,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The dialog is shown only after both listeners are attached, so the first tap
                // already has a handler.
                dialog.show()
            }
            // The yes/no prompt appears only on the success path, so a failed favourite never
            // offers a note.
            val alert11 = builder.create()
            alert11.show()
        } else {
            Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
        }
        // Clicks are re-enabled at once, even while the prompt is still open.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
