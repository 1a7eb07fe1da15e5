/*
 * Exercises Mat_Utils helpers against the test backend and the app's matrimony SQLite database. It
 * covers fav_interest's callback reply, saving a push notification with its translations, writing
 * the default partner-filter row, and stripping brackets from id tags. Each test creates its
 * tables itself in the shape the helpers read. user_id is set in shared preferences first, because
 * the saved rows are keyed by it.
 */
package brinoria.matrimony_lib

import android.content.Context
import org.robolectric.RuntimeEnvironment
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class Mat_UtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()
    /**
     * Opened lazily, on first use, so only the tests that build tables create the database.
     */
    private val db by lazy { context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null) }
    @get:Rule
    val app = AppRule()

    /**
     * Calls fav_interest and waits for its callback. The reply must hold exactly one item, and
     * that item is returned.
     */
    private fun favInterest(action: String, id: String, note: String): Mat_Delete_Report_Verify {
        var reply: List<Mat_Delete_Report_Verify>? = null
        Mat_Utils.fav_interest(context, action, "fid", id, note, object : CustomCallback {
            override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                reply = value
            }
        })
        app.until { reply != null }
        assertEquals(1, reply!!.size)
        return reply!![0]
    }

    @Test
    fun favInterestHandsBackTheReplyOrAnEmptyOneWhenTheServerIsDown() {
        sp.putString(context, "user_id", "1005")
        assertEquals("success", favInterest("favorite", "1001", "").status)
        app.backend.stop()
        // With the backend stopped, the callback still arrives, carrying one reply whose status is
        // null.
        assertNull(favInterest("unfavorite", "1001", "").status)
    }

    private fun column(cursor: android.database.Cursor, name: String) = cursor.getString(cursor.getColumnIndexOrThrow(name))

    @Test
    fun matPushIsSavedWithItsLanguagesIntoTheTableTablesCreateMakes() {
        // The table starts without the _te and main_user_id columns read below. The save adds them
        // and records alter_table_noti as yes.
        db.execSQL("CREATE TABLE mat_notification (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mat_tit VARCHAR,mat_tit_ta VARCHAR," +
                "mat_msg VARCHAR,mat_msg_ta VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,mat_bm VARCHAR,mat_bm_ta VARCHAR," +
                "goto VARCHAR,user_id VARCHAR,actions VARCHAR)")
        sp.putString(context, "user_id", "1005")
        // Each language entry is a JSON string inside the language object, and that object is
        // itself sent as a string.
        val language = JSONObject().put("en", JSONObject().put("title", "New interest").put("message", "m").put("bm", "b").toString())
            .put("te", JSONObject().put("title", "కొత్త").put("message", "m-te").put("bm", "b-te").toString())
        Mat_Utils.mat_noti_save(JSONObject().put("type", "mat").put("title", "t").put("message", "m").put("bm", "b").put("date", "01-02-2025")
            .put("time", "10:00").put("goto", "profile").put("user_id", "1001").put("action", "interest").put("language", language.toString()), context)

        // Reads back the row whose id noti_id returns, which here is the row just saved.
        val c = Mat_Utils.noti_value(context, "" + Mat_Utils.noti_id(context))
        c.moveToFirst()
        assertEquals("New interest", column(c, "mat_tit"))
        // The titles come from the language object, not from the top-level title t. mat_tit_ta
        // gets the English title because no ta entry is sent, while the _te columns get the Telugu
        // text.
        assertEquals("New interest", column(c, "mat_tit_ta"))
        assertEquals("కొత్త", column(c, "mat_tit_te"))
        assertEquals("b-te", column(c, "mat_bm_te"))
        assertEquals("1001", column(c, "user_id"))
        assertEquals("interest", column(c, "actions"))
        assertEquals("1005", column(c, "main_user_id"))
        assertEquals("0", column(c, "isshow"))
        assertEquals("yes", sp.getString(context, "alter_table_noti"))
    }

    private fun filterRow(table: String): Map<String, String> =
        db.rawQuery("select * from $table where ID=?", arrayOf("1005")).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            // Null cells become empty strings, so every column maps to a non-null value.
            c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) ?: "" }
        }

    @Test
    fun filterDataInsertWritesTheDefaultRowOnce() {
        // Age is this year minus the stored birth year, so a birth year of year - 30 gives 30.
        val year = Calendar.getInstance()[Calendar.YEAR]
        db.execSQL("CREATE TABLE profile (userid VARCHAR, gender_id VARCHAR, year VARCHAR, caste VARCHAR, caste_id VARCHAR)")
        db.execSQL("INSERT INTO profile VALUES ('1005', '1', '${year - 30}', 'Kamma', '5')")
        val ranges = "age_from age_to age_id_from age_id_to height_from height_to height_id_from height_id_to weight_from weight_to weight_id_from weight_id_to"
        val choices = "caste mother_tongue rasi star dhosam country state city qualification_grouping occupation employed_in marital_status body_type " +
                "complexion disability filter_having_dosham eating_habits drinking_habits smoking_habits annual_income family_status family_type " +
                "family_value photo_profile mother_status father_status"
        val columns = ranges.split(" ") + choices.split(" ").flatMap { listOf(it, it + "_id") }
        db.execSQL("CREATE TABLE profileFilterTable (ID VARCHAR" + columns.joinToString("") { ", $it VARCHAR" } + ")")
        sp.putString(context, "user_id", "1005")

        Mat_Utils.filter_data_insert("profileFilterTable", context, "insert")
        var row = filterRow("profileFilterTable")
        // For gender 1 aged 30, the default age range is 21 to 30, both as values and as ids.
        assertEquals(listOf("21", "30", "21", "30"), listOf(row["age_from"], row["age_to"], row["age_id_from"], row["age_id_to"]))
        // caste_id takes the profile's caste id in brackets, while the other choices default to
        // Any or Doesn`t Matter with the id [0].
        assertEquals("[5]", row["caste_id"])
        assertEquals("Any" to "[0]", row["rasi"] to row["rasi_id"])
        assertEquals("Doesn`t Matter" to "[0]", row["marital_status"] to row["marital_status_id"])

        // A second insert for the same user keeps the row as it is, even after both the row and
        // the profile have changed.
        db.execSQL("UPDATE profileFilterTable SET rasi='Mesham', rasi_id='[1]'")
        db.execSQL("UPDATE profile SET gender_id='2', year='${year - 55}'")
        Mat_Utils.filter_data_insert("profileFilterTable", context, "insert")
        assertEquals("Mesham", filterRow("profileFilterTable")["rasi"])

        // reset rewrites the row from the profile as it now stands: gender 2 aged 55 gives an age
        // range of 55 to 60, and rasi goes back to Any.
        Mat_Utils.filter_data_insert("profileFilterTable", context, "reset")
        row = filterRow("profileFilterTable")
        assertEquals(listOf("Any", "55", "60"), listOf(row["rasi"], row["age_from"], row["age_to"]))

        // User 1006 has no profile row, so the insert adds nothing and the table still holds one
        // row.
        sp.putString(context, "user_id", "1006")
        Mat_Utils.filter_data_insert("profileFilterTable", context, "insert")
        assertEquals(1, db.rawQuery("select * from profileFilterTable", null).use { it.count })
    }

    /** The partner filters the lists send are built from tags such as "[1, 2]". */
    @Test
    fun removeArrayDropsTheBracketsAndSpaces() {
        assertEquals("1,2", Mat_Utils.remove_array("[1, 2]"))
        assertEquals("", Mat_Utils.remove_array("[]"))
    }
}
