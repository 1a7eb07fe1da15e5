package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.content.Intent
import android.database.DatabaseUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

class Mat_Anto_full_view_fragment : Fragment() {
    lateinit var sp:Mat_SharedPreference
    private lateinit var pro_matching: TextView


    /**
     * Shows the Tamil porutham score between the signed-in user and a profile. rasis and stars
     * come in as "x - y" text, and only the part after " - " is used.
     */
    fun porutham_check(rasis: String, stars: String) {
        try {
            // requireContext() throws once the fragment is detached, so this returns before any
            // query or view is touched.
            requireContext()
        } catch (e: Exception) {
            return
        }
        var count: Int
        // The gender from this row decides which side of the rasi_star join the signed-in user
        // sits on. With no row, gender_id stays empty and the matching layout ends up hidden.
        val cursor = mydatabase.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var gender_id = ""
        count = cursor.count
        if (count != 0) {
            cursor.moveToFirst()
            gender_id = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        }
        cursor.close()
        // The user's own rasi and natchathiram ids are looked up here and turned into Tamil names
        // below, so both sides are compared by name.
        val cursor2 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var rasi_id = ""
        var nict_id = ""
        count = cursor2.count
        if (count != 0) {
            cursor2.moveToFirst()
            rasi_id = cursor2.getString(cursor2.getColumnIndexOrThrow("rasi_id"))
            nict_id = cursor2.getString(cursor2.getColumnIndexOrThrow("natchathiram_id"))
        }
        cursor2.close()
        var rsi_id = ""
        var star = ""
        val cursor4 = db.getQry(
            "SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString(rasi_id) + " "
        )!!
        count = cursor4.count
        if (count != 0) {
            cursor4.moveToFirst()
            rsi_id = cursor4.getString(cursor4.getColumnIndexOrThrow("tamil"))
        }
        val cursor5 = db.getQry(
            "SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString(nict_id) + " "
        )!!
        count = cursor5.count
        if (count != 0) {
            cursor5.moveToFirst()
            star = cursor5.getString(cursor5.getColumnIndexOrThrow("tamil"))
        }
        // All four values must be longer than one character after trimming. An empty or one-letter
        // value on either side hides the layout instead of running the match.
        if (rasis.trim { it <= ' ' }.length > 1 && rsi_id.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && star.trim { it <= ' ' }
                .length > 1
        ) {
            matching_lay.visibility = LinearLayout.VISIBLE
            // Index 1 requires " - " to appear with text after it. A value without the separator
            // throws here instead of hiding the layout.
            val his = rasis.split(" - ".toRegex()).toTypedArray()
            var pt_rasi = his[1]
            val his_st = stars.split(" - ".toRegex()).toTypedArray()
            var pt_star = his_st[1]
            var query: String? = ""
            // For gender_id "1", the other profile's pair is p and the user's pair is p1. For "2",
            // the order is swapped. This keeps the id1.id2 key in a fixed order for the porutham
            // lookup. Any other gender gives null and the layout is hidden.
            query = if (gender_id == "1") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p.star = " + DatabaseUtils.sqlEscapeString(pt_star) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(star)
            } else if (gender_id == "2") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p.star = " + DatabaseUtils.sqlEscapeString(star) + " AND p1.rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(pt_star)
            } else {
                null
            }
            if (query != null) {
                val cursor1 = db.getQry(query)
                if (cursor1 != null && cursor1.count != 0) {
                    cursor1.moveToFirst()
                    val id1 = cursor1.getString(cursor1.getColumnIndexOrThrow("id1"))
                    val id2 = cursor1.getString(cursor1.getColumnIndexOrThrow("id2"))
                    // The nid key joins the two rasi_star ids with a dot. For example, ids 3 and 7
                    // give "3.7", which differs from "7.3".
                    val uid = "$id1.$id2"
                    val cursor3 = db.getQry(
                        "select  mark,title from porutham where nid = " + DatabaseUtils.sqlEscapeString(uid)
                    )!!
                    count = cursor3.count
                    if (count != 0) {
                        cursor3.moveToFirst()
                        // Column 1 is title, the second column selected above. The "" prefix turns
                        // a null value into the text "null", and toInt() then throws on it.
                        val show__mar = "" + cursor3.getString(1)
                        var int_count = 0
                        var i = 0
                        val len = show__mar.length
                        // The title column holds one digit per porutham; their sum is the score out of 12
                        while (i < len) {
                            // For example, a value of "101101110011" sums to 8 and shows "8/12".
                            // Any non-digit character throws NumberFormatException.
                            int_count += show__mar[i].toString().toInt()
                            i++
                        }
                        // When no porutham row matches, the layout stays visible and keeps
                        // whatever text pro_matching already had.
                        pro_matching.text = "$int_count/12"
                    }
                } else {
                    matching_lay.visibility = LinearLayout.GONE
                }
            } else {
                matching_lay.visibility = LinearLayout.GONE
            }
        } else {
            matching_lay.visibility = LinearLayout.GONE
        }
    }


    /**
     * Telugu version of porutham_check. It compares by the telugu columns and shows the stored
     * value text as it is, with no digit sum and no "/12".
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {
        try {
            requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var count: Int
        val cursor = mydatabase.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var gender_id = ""
        count = cursor.count
        if (count != 0) {
            cursor.moveToFirst()
            gender_id = cursor.getString(cursor.getColumnIndexOrThrow("gender_id"))
        }
        cursor.close()
        val cursor2 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid=?", arrayOf(sp.getString(requireContext(),"user_id").toString()))
        var rasi_id = ""
        var nict_id = ""
        count = cursor2.count
        if (count != 0) {
            cursor2.moveToFirst()
            rasi_id = cursor2.getString(cursor2.getColumnIndexOrThrow("rasi_id"))
            nict_id = cursor2.getString(cursor2.getColumnIndexOrThrow("natchathiram_id"))
        }
        cursor2.close()
        var rsi_id = ""
        var star = ""
        val cursor4 = db.getQry(
            "SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString(rasi_id) + " "
        )!!
        count = cursor4.count
        if (count != 0) {
            cursor4.moveToFirst()
            rsi_id = cursor4.getString(cursor4.getColumnIndexOrThrow("telugu"))
        }
        val cursor5 = db.getQry(
            "SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString(nict_id) + " "
        )!!
        count = cursor5.count
        if (count != 0) {
            cursor5.moveToFirst()
            star = cursor5.getString(cursor5.getColumnIndexOrThrow("telugu"))
        }
        // The !! makes a null rasis or stars throw before the length checks run.
        if (rasis!!.trim { it <= ' ' }.length > 1 && rsi_id.trim { it <= ' ' }.length > 1 && stars!!.trim { it <= ' ' }.length > 1 && star.trim { it <= ' ' }
                .length > 1
        ) {
            matching_lay.visibility = LinearLayout.VISIBLE
            // This splits on the literal " - " instead of a regex. That gives the same result,
            // because the separator has no regex metacharacters.
            val his = rasis.split(" - ").toTypedArray()
            var pt_rasi = his[1]
            val his_st = stars.split(" - ").toTypedArray()
            var pt_star = his_st[1]
            var query: String? = ""
            // The gender ordering matches the Tamil version, so the nid key has the same
            // p.id.p1.id order.
            query = if (gender_id == "1") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(pt_star) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(star)
            } else if (gender_id == "2") {
                "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rsi_id) + " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(star) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(pt_rasi) + " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(pt_star)
            } else {
                null
            }
            if (query != null) {
                val cursor1 = db.getQry(query)
                if (cursor1 != null && cursor1.count != 0) {
                    cursor1.moveToFirst()
                    val id1 = cursor1.getString(cursor1.getColumnIndexOrThrow("id1"))
                    val id2 = cursor1.getString(cursor1.getColumnIndexOrThrow("id2"))
                    val uid = "$id1.$id2"
                    val cursor3 = db.getQry(
                        "select value from porutham_telugu where nid = " + DatabaseUtils.sqlEscapeString(uid)
                    )!!
                    count = cursor3.count
                    if (count != 0) {
                        cursor3.moveToFirst()
                        val show__mar = "" + cursor3.getString(cursor3.getColumnIndexOrThrow("value"))
                        pro_matching.text = show__mar
                    }
                } else {
                    matching_lay.visibility = LinearLayout.GONE
                }
            } else {
                matching_lay.visibility = LinearLayout.GONE
            }
        } else {
            matching_lay.visibility = LinearLayout.GONE
        }
    }




    /**
     * Dialog for an inactive account, which cannot be dismissed by back or outside touch. The user
     * must either leave through card_edit or call customer care.
     */
    fun dia_log_photo_not(msg: String) {
        val dialog1 = Dialog(
            requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )

        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(false)
        dialog1.setContentView(R.layout.mat_in_active)

        val message_one = dialog1.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog1.findViewById<TextView>(R.id.buttonContinue)
        val note_title = dialog1.findViewById<TextView>(R.id.note_title)
        val card_edit = dialog1.findViewById<CardView>(R.id.card_edit)

        note_title.text = resources.getString(R.string.alert)
        message_one.text = msg
        card_edit.setOnClickListener {
            // This finishes the host activity, not just the dialog, so the user leaves the profile
            // screen entirely.
            requireActivity().finish()
        }
        buttonContinue.setOnClickListener {
            // The number comes from the first fragment in Mat_Match_List_New.get_fragments. The !!
            // throws if that list is empty or its customerCare is null.
            Mat_Utils.call_number(Mat_Match_List_New.get_fragments[0].customerCare!!,requireContext())
        }



        dialog1.show()
    }


    /**
     * Dialog asking the user to add a photo. It cannot be cancelled, so the only ways out are
     * leaving the activity or opening registration.
     */
    fun dia_log_photo(msg: String) {
        val dialog1 = Dialog(
            requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )

        dialog1.setContentView(R.layout.mat_female_random)
        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(false)
        val buttonContinue = dialog1.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = dialog1.findViewById<TextView>(R.id.buttonedit_one)
        val image_randon = dialog1.findViewById<ImageView>(R.id.img_view)

        val message_one = dialog1.findViewById<TextView>(R.id.message)
        buttonedit_one.setOnClickListener {
            requireActivity().finish()
        }
        image_randon.visibility = View.GONE
        message_one.text = msg
        buttonContinue.setOnClickListener {
            // The upload_photo flag is stored before the registration screen starts, so that
            // screen can read it on launch.
            sp.putString(requireContext(),"upload_photo", "yes")

            val i5 = Intent(requireContext(), Mat_Registration_New::class.java)
            i5.putExtra("via", "edit_ok")
            i5.putExtra("edit", "yes")
            // Page 3 of Mat_Registration_New is opened in edit mode, with full_view set to "no"
            // and an empty load_data.
            i5.putExtra("page", 3)
            i5.putExtra("full_view", "no")
            i5.putExtra("load_data", "")
            startActivity(i5)
        }
        dialog1.show()
    }
}
