package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.database.Cursor
import android.database.DatabaseUtils
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

class Mat_Match_full_view_fragment : Fragment() {
    private lateinit var pro_matching: TextView
    private var payment_dialog: Dialog? = null

    /**
     * Each flag is cleared once handled, so a later resume does not repeat the reload, the
     * interest action or the photo request.
     */
    override fun onResume() {
        println("pay---- " + sp.getString(requireContext(), "pay"))
        if (sp.getString(requireContext(), "pay") == "yes") {
            // The flag is cleared before the dialog is dismissed and the data reloaded, so a
            // resume while first_load runs does not trigger it again.
            sp.putString(requireContext(), "pay", "")
            if (payment_dialog != null && payment_dialog!!.isShowing) {
                payment_dialog!!.dismiss()
            }
            first_load()
        }
        if (sp.getString(requireContext(), "pay_interest") == "yes") {
            interest_fun()
            // Unlike "pay", this flag is cleared only after interest_fun returns, so an exception
            // there leaves it set for the next resume.
            sp.putString(requireContext(), "pay_interest", "")
        }

        if (sp.getString(requireContext(), "pay_photo") == "yes") {
            photo_req_fun()
            sp.putString(requireContext(), "pay_photo", "")
        }

        if (sp.getString(requireContext(), "photo_reload") == "yes") {
            sp.putString(requireContext(), "photo_reload", "")
            first_load()
        }
        super.onResume()
    }

    fun porutham_check(rasis: String?, stars: String?) {

        // requireContext throws when the fragment is not attached, so the method stops here
        // instead of failing on a later preference or database call.
        try {
            requireContext()

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var gender_id: String? = ""
        var rasi_id: String? = ""
        var star_id: String? = ""
        val rasi_names: String
        var star_name = ""

        // Only the first row is read. If no profile row exists, gender_id stays empty and neither
        // gender branch below runs, which hides the match layout.
        val data = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'",
            null
        )
        if (data.count != 0) {
            data.moveToFirst()
            gender_id = data.getString(data.getColumnIndexOrThrow("gender_id"))
        }
        data.close()
        val data1 = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(
                requireContext(), "user_id"
            ) + "'", null
        )
        if (data1.count != 0) {
            data1.moveToFirst()
            rasi_id = data1.getString(data1.getColumnIndexOrThrow("rasi_id"))
            star_id = data1.getString(data1.getColumnIndexOrThrow("natchathiram_id"))
        }
        data1.close()
        // When profile_two has no row, rasi_id is empty and this lookup finds nothing, leaving
        // rasi_names empty so the length check below fails.
        val data2 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_id' ")!!
        if (data2.count != 0) {
            data2.moveToFirst()
            rasi_names = data2.getString(data2.getColumnIndexOrThrow("tamil"))!!
        } else {
            rasi_names = ""
        }
        val data3 = db.getQry("SELECT * FROM star WHERE id = '$star_id' ")!!
        if (data3.count != 0) {
            data3.moveToFirst()
            star_name = data3.getString(data3.getColumnIndexOrThrow("tamil"))!!
        }

        // Each value must have at least two characters after trimming. Trimming with it <= ' '
        // also strips control characters, not just spaces.
        if (rasis!!.trim { it <= ' ' }
                .length > 1 && rasi_names.trim { it <= ' ' }
                .length > 1 && stars!!.trim { it <= ' ' }
                .length > 1 && star_name.trim { it <= ' ' }.length > 1
        ) {
            matching_lay.visibility = View.VISIBLE
            // The value must contain " - " with text after it, or index 1 throws. For example, "X
            // - Y" gives "Y".
            val Profile_rasi = rasis.split(" - ").toTypedArray()[1]
            val Profile_stars = stars.split(" - ").toTypedArray()[1]
            val porutham_query: Cursor?
            if (gender_id == "1") {
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p.star = ${DatabaseUtils.sqlEscapeString(Profile_stars)} AND p1.rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p1.star = ${DatabaseUtils.sqlEscapeString(star_name)}")
            } else if (gender_id == "2") {
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p.star = ${DatabaseUtils.sqlEscapeString(star_name)} AND p1.rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p1.star = ${DatabaseUtils.sqlEscapeString(Profile_stars)}")
            } else {
                porutham_query = null
            }
            if (porutham_query != null) {
                if (porutham_query.count != 0) {
                    porutham_query.moveToFirst()
                    // nid joins the two row ids with a dot. For example, ids 4 and 17 give "4.17".
                    val nid =
                        porutham_query.getString(porutham_query.getColumnIndexOrThrow("id1"))
                            .toString() + "." + porutham_query.getString(
                            porutham_query.getColumnIndexOrThrow(
                                "id2"
                            )
                        )
                        .toString()
                    val ponutham_count_qry =
                        db.getQry("select  mark,title from porutham where nid = '$nid'")!!
                    // With no porutham row, the layout stays visible and pro_matching keeps
                    // whatever text it already had.
                    if (ponutham_count_qry.count != 0) {
                        ponutham_count_qry.moveToFirst()
                        var match_count = 0
                        // Sum the digits of the title column into a score out of 12
                        val po_matc_count = "" + ponutham_count_qry.getString(1)
                        // Every character must be a digit, or toInt throws NumberFormatException.
                        // For example, "101101110111" sums to 9 and shows "9/12". A null title
                        // becomes the text "null" and throws here.
                        for (i in 0 until po_matc_count.length) {
                            match_count += po_matc_count[i].toString().toInt()
                        }
                        pro_matching.text = match_count.toString() + "/12"
                    }
                } else {
                    matching_lay.visibility = View.GONE
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        } else {
            matching_lay.visibility = View.GONE
        }
    }

    /**
     * This follows the same flow as porutham_check but reads the telugu columns and
     * telugu_rasi/telugu_star. It shows the porutham_telugu value as stored, with no digit sum and
     * no "/12" suffix.
     */
    fun porutham_check_telugu(rasis: String?, stars: String?) {

        try {
            requireContext()

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        var gender_id: String? = ""
        var rasi_id: String? = ""
        var star_id: String? = ""
        val rasi_names: String
        var star_name = ""

        val data = mydatabase.rawQuery(
            "select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'",
            null
        )
        if (data.count != 0) {
            data.moveToFirst()
            gender_id = data.getString(data.getColumnIndexOrThrow("gender_id"))
        }
        data.close()
        val data1 = mydatabase.rawQuery(
            "select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(
                requireContext(), "user_id"
            ) + "'", null
        )
        if (data1.count != 0) {
            data1.moveToFirst()
            rasi_id = data1.getString(data1.getColumnIndexOrThrow("rasi_id"))
            star_id = data1.getString(data1.getColumnIndexOrThrow("natchathiram_id"))
        }
        data1.close()
        val data2 = db.getQry("SELECT * FROM rasi WHERE id = '$rasi_id' ")!!
        if (data2.count != 0) {
            data2.moveToFirst()
            rasi_names = data2.getString(data2.getColumnIndexOrThrow("telugu"))!!
        } else {
            rasi_names = ""
        }
        val data3 = db.getQry("SELECT * FROM star WHERE id = '$star_id' ")!!
        if (data3.count != 0) {
            data3.moveToFirst()
            star_name = data3.getString(data3.getColumnIndexOrThrow("telugu"))!!
        }

        if (rasis!!.trim { it <= ' ' }
                .length > 1 && rasi_names.trim { it <= ' ' }
                .length > 1 && stars!!.trim { it <= ' ' }
                .length > 1 && star_name.trim { it <= ' ' }.length > 1
        ) {
            matching_lay.visibility = View.VISIBLE
            // As in porutham_check, index 1 throws if the value lacks " - ".
            val Profile_rasi = rasis.split(" - ").toTypedArray()[1]
            val Profile_stars = stars.split(" - ").toTypedArray()[1]


            val porutham_query: Cursor?
            if (gender_id == "1") {
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p.telugu_star = ${DatabaseUtils.sqlEscapeString(Profile_stars)} AND p1.telugu_rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p1.telugu_star = ${DatabaseUtils.sqlEscapeString(star_name)}")
            } else if (gender_id == "2") {
                porutham_query =
                    db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = ${DatabaseUtils.sqlEscapeString(rasi_names)} AND p.telugu_star = ${DatabaseUtils.sqlEscapeString(star_name)} AND p1.telugu_rasi = ${DatabaseUtils.sqlEscapeString(Profile_rasi)} AND p1.telugu_star = ${DatabaseUtils.sqlEscapeString(Profile_stars)}")
            } else {
                porutham_query = null
            }
            if (porutham_query != null) {
                if (porutham_query.count != 0) {
                    porutham_query.moveToFirst()
                    val nid =
                        porutham_query.getString(porutham_query.getColumnIndexOrThrow("id1"))
                            .toString() + "." + porutham_query.getString(
                            porutham_query.getColumnIndexOrThrow(
                                "id2"
                            )
                        )
                        .toString()

                    // This uses the same nid format as porutham_check, but looks it up in
                    // porutham_telugu.
                    val ponutham_count_qry = db.getQry("select value from porutham_telugu where nid = '$nid'")!!
                    if (ponutham_count_qry.count != 0) {
                        ponutham_count_qry.moveToFirst()
                        // The leading "" turns a null value into the text "null" instead of
                        // passing null to the TextView.
                        val po_matc_count = "" + ponutham_count_qry.getString(ponutham_count_qry.getColumnIndexOrThrow("value"))
                        pro_matching.text = po_matc_count
                    }
                } else {
                    matching_lay.visibility = View.GONE
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        } else {
            matching_lay.visibility = View.GONE
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) {
            // Looper.myLooper() is null on a thread without a looper, and !! then throws. The 1 ms
            // delay runs first_load on a later message of this looper rather than inside
            // setMenuVisibility. first_load still runs even if the fragment is no longer attached
            // by then.
            val handler = Handler(Looper.myLooper()!!)
            handler.postDelayed(
                { first_load() },
                1
            )
        }
    }
}
