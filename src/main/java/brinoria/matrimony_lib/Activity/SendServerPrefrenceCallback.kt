/*
 * Handles the server's reply after the partner-preference screen saves its choices. On success,
 * each field the user picked is written into the owner's local SQLite table row for the current
 * user, and the server's filter count is stored. It also sets shared-preference flags so the
 * profile reloads, refreshes the partner list when the account is active, and can close the
 * screen. Both success and failure dismiss the progress dialog.
 */
package brinoria.matrimony_lib.Activity

import android.app.ProgressDialog
import android.database.sqlite.SQLiteDatabase
import android.widget.Toast

import brinoria.matrimony_lib.Model.Mat_Verify_Email
import brinoria.matrimony_lib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The owner supplies the views, the table name and the preferences; close set to "yes" finishes
 * the screen after a successful save.
 */
class SendServerPrefrenceCallback(private val dialog: ProgressDialog, private val owner: Mat_Partnerprefrence, private val mydatabase: SQLiteDatabase, private val close: String) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The dialog is dismissed first, so it never stays on screen. A null body or any status
        // other than "success" does nothing more.
        dialog.dismiss()
        if (response.body() != null) {
            // The body is cast to a list and only its first element is read, so an empty list
            // would throw here.
            if ((response.body() as List<Mat_Verify_Email>)[0].status == "success") {
                // Resetting "load" to 0 and setting "profile_reload_main" to "yes" are flags that
                // make other screens fetch their data again.
                owner.sp!!.putInt(owner, "load", 0)
                owner.sp!!.putString(owner, "profile_reload_main", "yes")

                // A non-null tag marks a field the user picked: the tag holds the id and the text
                // holds the display name. Untagged fields keep their stored values. For example,
                // if only pre_country is tagged, the update changes only country_name and
                // country_id, plus the count.
                if (owner.employed_txt.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set employed_in_name=?, employed_in_id=? where ID=?", arrayOf<Any>(owner.employed_txt.text.toString(), owner.employed_txt.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                if (owner.marital_status_txt.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set marital_status_name=?, marital_status_id=? where ID=?", arrayOf<Any>(owner.marital_status_txt.text.toString(), owner.marital_status_txt.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                if (owner.education_txt.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set qualification_grouping_name=?, qualification_grouping_id=? where ID=?", arrayOf<Any>(owner.education_txt.text.toString(), owner.education_txt.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                if (owner.having_dosam_txt.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set having_dosham_name=?, having_dosham_id=? where ID=?", arrayOf<Any>(owner.having_dosam_txt.text.toString(), owner.having_dosam_txt.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                if (owner.pre_country.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set country_name=?, country_id=? where ID=?", arrayOf<Any>(owner.pre_country.text.toString(), owner.pre_country.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                if (owner.pre_state.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set state_name=?, state_id=? where ID=?", arrayOf<Any>(owner.pre_state.text.toString(), owner.pre_state.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                if (owner.pre_district.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set district_name=?, district_id=? where ID=?", arrayOf<Any>(owner.pre_district.text.toString(), owner.pre_district.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                if (owner.pre_dhosam.tag != null) {
                    mydatabase.execSQL("Update " + owner.table + " set dosham_name=?, dosham_id=? where ID=?", arrayOf<Any>(owner.pre_dhosam.text.toString(), owner.pre_dhosam.tag.toString(), owner.sp!!.getString(owner, "user_id").toString()))
                }
                // The filter count is written on every success, whether or not any field changed.
                mydatabase.execSQL("Update " + owner.table + " set count=? where ID=?", arrayOf<Any>((response.body() as List<Mat_Verify_Email>)[0].filterCount.toString(), owner.sp!!.getString(owner, "user_id").toString()))

                // Size is checked before index 0 is read; shoe_partner runs only when that entry's
                // acStatus equals "active".
                if (Mat_Match_List_New.get_fragments.size > 0) {
                    if (Mat_Match_List_New.get_fragments[0].acStatus != null && Mat_Match_List_New.get_fragments[0].acStatus == "active") {
                        Mat_Match_List_New.shoe_partner(owner)
                    }
                }
                if (close == "yes") {
                    // If via is not "edit", the registration screen is finished too, which
                    // requires Mat_Registration_New.close_class to be non-null.
                    if (owner.via != "edit") {
                        Mat_Registration_New.close_class!!.finish()
                    }
                    owner.finish()
                }

            }
        }
    }

    /**
     * This runs on a network error or a response conversion failure, and shows a generic message.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        dialog.dismiss()
        Toast.makeText(owner, R.string.some_think, Toast.LENGTH_SHORT).show()
    }

}
