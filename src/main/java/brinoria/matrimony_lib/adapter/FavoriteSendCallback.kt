/*
 * Reacts to the reply from sending a favorite for one row. On "success" it marks the row's heart
 * and label, flags the profile as favorite and asks whether to add a note. Choosing yes opens a
 * note dialog that sends the note and, on "already fav", copies it into both profile lists.
 * Whatever the reply, the row's favorite controls become clickable again.
 */
package brinoria.matrimony_lib.adapter

import android.app.Dialog
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.R
import toasty.Toasty

internal class FavoriteSendCallback(private val holder: Mat_Extra_Adapter.MovieHolder, private val position: Int) : CustomCallback {

    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
        // Only the first result is read, so the list is expected to hold at least one entry.
        if (value.get(0).status == "success") {
            holder.favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            holder.txt_favorite.setText(R.string.favorite_send)
            Mat_Extra_profile.get_extra_profiles[position].isfavorite = "1"

            val builder = AlertDialog.Builder(Mat_Extra_Adapter.context)
            builder.setTitle(R.string.app_name_tamil)
            builder.setMessage(R.string.add_fav_note)
            // The button labelled with R.string.no has an empty handler, so pressing it only
            // closes the alert.
            builder.setPositiveButton(Mat_Extra_Adapter.context.getResources().getString(R.string.no)) { dialog, which -> }
            // The button labelled with R.string.yes builds a fresh note dialog each time it is
            // pressed.
            builder.setNegativeButton(Mat_Extra_Adapter.context.getResources().getString(R.string.yes)) { dialog, which ->
                val dialog = Dialog(Mat_Extra_Adapter.context)
                dialog.setContentView(R.layout.mat_fav_notes)
                // Outside touches do not close the dialog; the edit button and a successful save
                // call dismiss.
                dialog.setCanceledOnTouchOutside(false)
                val btn_continue: TextView = dialog.findViewById(R.id.buttonContinue)
                val btn_edit: TextView = dialog.findViewById(R.id.buttonedit_one)
                val edt_about: TextInputEditText = dialog.findViewById(R.id.edt_about)
                edt_about.setHint(R.string.write_note)

                btn_edit.setOnClickListener { v -> dialog.dismiss() }

                btn_continue.setOnClickListener {
                    var authStr = edt_about.text.toString()
                    // Whitespace-only input counts as empty because trim drops every char up to
                    // space. For example, "  " gives length 0, so only a toast appears.
                    if (authStr.trim { it <= ' ' }.length == 0) {
                        Toasty.normal(Mat_Extra_Adapter.context, R.string.enter_note, Toast.LENGTH_SHORT).show()

                    } else {
                        // With no network, the request is not sent and the dialog stays open for
                        // another try.
                        if (Mat_Utils.isNetworkAvailable(Mat_Extra_Adapter.context)) {
                            // The id comes from the adapter's match_list at the same position, and
                            // !! throws if it is null.
                            val id = Mat_Extra_Adapter.match_list.get(position).id
                            // Sends the note with the "favorite" and "fid" arguments. The inner
                            // callback does what FavNotesCallback does, but reads the edit text
                            // again when the reply arrives.
                            Mat_Utils.fav_interest(Mat_Extra_Adapter.context, "favorite", "fid", id!!, edt_about.text.toString(),
                                    object : CustomCallback {
                                        override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                            if (value.get(0).status == "already fav") {
                                                Mat_Extra_profile.get_extra_profiles[position].favNotes = edt_about.text.toString()
                                                Mat_Extra_profile.adapter.notifyDataChanged()

                                                for (i in Mat_Matched_profile.get_match_profiles.indices) {

                                                    // Every matched profile with the same non-null id is
                                                    // marked favorite and given the note.
                                                    if (Mat_Matched_profile.get_match_profiles[i].id != null && Mat_Matched_profile.get_match_profiles[i].id == Mat_Extra_profile.get_extra_profiles[position].id) {
                                                        Mat_Matched_profile.get_match_profiles[i].isfavorite = "1"
                                                        Mat_Matched_profile.get_match_profiles[i].favNotes = edt_about.text.toString()
                                                        Mat_Matched_profile.adapter.notifyDataChanged()
                                                    }
                                                }
                                                dialog.dismiss()
                                            } else {
                                                Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
                                            }
                                        }
                                    })
                        } else {
                            Toasty.normal(Mat_Extra_Adapter.context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                dialog.show()
            }

            builder.create().show()
        } else {
            Toasty.normal(Mat_Extra_Adapter.context, R.string.some_think).show()
        }
        // These lines run after both branches, so a failed reply also re-enables the controls; the
        // note dialog does not change them.
        holder.favirates.isClickable = true
        holder.line_favirotes.isClickable = true
    }
}
