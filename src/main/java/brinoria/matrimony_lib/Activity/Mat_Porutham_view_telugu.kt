/*
 * Shows a Telugu compatibility result between the logged-in user and another profile whose name,
 * rasi and star arrive as intent extras. onCreate stores the extras and binds every view, then
 * calls porutham_check, so the lateinit views must be bound before that call. porutham_check reads
 * the user's gender, name, rasi id and star id from the private "matrimony" database, turns the
 * ids into Telugu names through Matching_DataBaseHelper, and finds the two matching rasi_star ids
 * in an order set by gender. It then looks up the porutham_telugu row keyed by those ids and fills
 * the eight match rows, the mark text and the value label, using tp_val to turn the mark code into
 * a string resource.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.analytics.FirebaseAnalytics
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R

class Mat_Porutham_view_telugu : AppCompatActivity() {
    /**
     * Opened in onCreate and read in porutham_check for the profile and profile_two tables.
     */
    var mydatabase: SQLiteDatabase? = null
    /**
     * Used through getQry for the rasi, star, rasi_star and porutham_telugu lookup tables.
     */
    var db: Matching_DataBaseHelper? = null
    lateinit var ratee: RatingBar
    lateinit var value: TextView
    lateinit var gen_name: TextView
    lateinit var ladi_name: TextView
    lateinit var gen_star: TextView
    lateinit var ladi_satr: TextView
    lateinit var mark: TextView
    lateinit var txt_no1: TextView
    lateinit var txt_no2: TextView
    lateinit var txt_no3: TextView
    lateinit var txt_no4: TextView
    lateinit var txt_no5: TextView
    lateinit var txt_no6: TextView
    lateinit var txt_no7: TextView
    lateinit var txt_no8: TextView
    lateinit var txt_match1: TextView
    lateinit var txt_match2: TextView
    lateinit var txt_match3: TextView
    lateinit var txt_match4: TextView
    lateinit var txt_match5: TextView
    lateinit var txt_match6: TextView
    lateinit var txt_match7: TextView
    lateinit var txt_match8: TextView
    lateinit var toolbar: Toolbar
    lateinit var title_main: TextView
    var sp: Mat_SharedPreference? = null

    /**
     * The rasi and star extras are expected in the form "x - y", because porutham_check keeps only
     * the part after " - ".
     */
    var name_str: String? = ""
    var rasi_str: String? = ""
    var star_str: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops screenshots of this window and keeps it from showing on non-secure
        // displays.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.mat_porutham_lay_telugu)
        mydatabase = openOrCreateDatabase("matrimony", MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(this)
        sp = Mat_SharedPreference()

        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.wedding_match)
        title_main = findViewById(R.id.tool_titil)
        title_main.text = resources.getText(R.string.wedding_match)
        setSupportActionBar(toolbar)

        val ab = supportActionBar
        // The !! relies on setSupportActionBar having been called just above with the layout's
        // toolbar.
        ab!!.setDisplayHomeAsUpEnabled(true)
        val bun = intent.extras
        // Without extras the three fields stay empty, so the length test in porutham_check fails
        // and no match is shown.
        if (bun != null) {
            name_str = bun.getString("name_str")
            rasi_str = bun.getString("rasi_str")
            star_str = bun.getString("star_str")
        }

        gen_name = findViewById(R.id.gen_name)
        ladi_name = findViewById(R.id.ladi_name)
        gen_star = findViewById(R.id.gen_star)
        ladi_satr = findViewById(R.id.ladi_satr)
        mark = findViewById(R.id.mark)
        ratee = findViewById(R.id.ratee)
        value = findViewById(R.id.value)
        txt_no1 = findViewById(R.id.txt_no1)
        txt_no2 = findViewById(R.id.txt_no2)
        txt_no3 = findViewById(R.id.txt_no3)
        txt_no4 = findViewById(R.id.txt_no4)
        txt_no5 = findViewById(R.id.txt_no5)
        txt_no6 = findViewById(R.id.txt_no6)
        txt_no7 = findViewById(R.id.txt_no7)
        txt_no8 = findViewById(R.id.txt_no8)
        txt_match1 = findViewById(R.id.txt_match1)
        txt_match2 = findViewById(R.id.txt_match2)
        txt_match3 = findViewById(R.id.txt_match3)
        txt_match4 = findViewById(R.id.txt_match4)
        txt_match5 = findViewById(R.id.txt_match5)
        txt_match6 = findViewById(R.id.txt_match6)
        txt_match7 = findViewById(R.id.txt_match7)
        txt_match8 = findViewById(R.id.txt_match8)
        // Only the other profile's name is set here; the user's own name is written inside
        // porutham_check.
        ladi_name.text = name_str
        // The listener returns true and so consumes every touch, which leaves the rating bar
        // display-only.
        ratee.setOnTouchListener { _, _ -> true }
        porutham_check(rasi_str, star_str)
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen name each time the activity resumes, not just when it is created.
        FirebaseAnalytics.getInstance(this@Mat_Porutham_view_telugu).let {
            Mat_Utils.Fire_base_Analatics(it,"Porutham Screen")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the activity, but the result from super is still
            // returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun porutham_check(rasis: String?, stars: String?) {
        var gen_nam_str =""
        var gen_gend_str =""
        var gen_rasi_str =""
        var gen_star_str =""
        // The user id comes from shared preferences, and the "" + prefix makes the query argument
        // a String.
        var c = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf("" + sp!!.getString(this, "user_id")))
        c.also {
            // When no profile row exists, gender and name stay empty, so gender later matches
            // neither branch and no porutham lookup runs.
            if (it.count != 0) {
                it.moveToFirst()
                gen_gend_str = it.getString(it.getColumnIndexOrThrow("gender_id"))
                gen_nam_str = it.getString(it.getColumnIndexOrThrow("name"))
            }
        }
        c!!.close()

        gen_name.text = "" + gen_nam_str
        // Rasi and star ids are stored in profile_two, not in profile.
        c = mydatabase!!.rawQuery("select rasi_id,natchathiram_id from profile_two where userid=?", arrayOf("" + sp!!.getString(this, "user_id")))
        c.also {
            if (it.count != 0) {
                it.moveToFirst()
                gen_rasi_str = it.getString(it.getColumnIndexOrThrow("rasi_id"))
                gen_star_str = it.getString(it.getColumnIndexOrThrow("natchathiram_id"))
            }
        }
        c!!.close()

        // sqlEscapeString quotes and escapes the id, so it reaches the helper's raw query as one
        // SQL string literal.
        var c1: Cursor? = db!!.getQry("SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString(gen_rasi_str) + " ")
        var rasi = ""
        var star = ""

        // If no rasi row is found, rasi stays empty and the length test below skips the whole
        // match.
        c1!!.let {
            if (it.count != 0) {
                it.moveToFirst()
                rasi = it.getString(it.getColumnIndexOrThrow("telugu"))
            }
        }
        c1 = db!!.getQry("SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString(gen_star_str) + " ")
        c1!!.let {
            if (it.count != 0) {
                it.moveToFirst()
                star = it.getString(it.getColumnIndexOrThrow("telugu"))
            }
        }

        // Each of the four strings must still have at least two characters after its edges are
        // trimmed of characters up to a space. For example, "" and "A" both fail, so the screen is
        // left without result rows.
        if (rasis!!.trim { it <= ' ' }.length > 1 && rasi.trim { it <= ' ' }.length > 1 && stars!!.trim { it <= ' ' }.length > 1 && star.trim { it <= ' ' }.length > 1) {

            // For rasis "5 - X", splitting on " - " gives ["5", "X"] and keeps "X", the Telugu
            // name that rasi_star is matched on.
            val bride_rasi = rasis.split(" - ".toRegex()).toTypedArray()[1]
            val bride_star = stars.split(" - ".toRegex()).toTypedArray()[1]
            // trimIndent removes the shared indentation, so the label shows the rasi and the star
            // on two separate lines.
            ladi_satr.text = """
                $bride_rasi
                $bride_star
                """.trimIndent()
            gen_star.text = """
                $rasi
                $star
                """.trimIndent()
            // The gender decides which pair goes into id1. For gender "1", p matches the other
            // profile's rasi and star and p1 matches the user's. Gender "2" swaps them, so the
            // same kind of profile always fills the same position in the key.
            if (gen_gend_str == "1") {
                c1 = db!!.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(bride_rasi) +
                        " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(bride_star) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rasi) +
                        " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(star))
            } else if (gen_gend_str == "2") {
                c1 = db!!.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.telugu_rasi = " + DatabaseUtils.sqlEscapeString(rasi) +
                        " AND p.telugu_star = " + DatabaseUtils.sqlEscapeString(star) + " AND p1.telugu_rasi = " + DatabaseUtils.sqlEscapeString(bride_rasi) +
                        " AND p1.telugu_star = " + DatabaseUtils.sqlEscapeString(bride_star))
            } else {
                // Any other gender value leaves c1 null, and the let block below then does
                // nothing.
                c1 = null
            }

            c1?.let {
                if (it.count != 0) {
                    it.moveToFirst()
                    // porutham rows are keyed by the two rasi_star ids joined with a dot
                    val idvalue = "${it.getString(it.getColumnIndexOrThrow("id1"))}.${it.getString(it.getColumnIndexOrThrow("id2"))}"
                    // For example, id1 "12" and id2 "7" give the key "12.7", which is escaped and
                    // matched against nid.
                    val c = db!!.getQry("select mark,title,value from porutham_telugu where nid = " + DatabaseUtils.sqlEscapeString(idvalue))!!

                    if (c.count != 0) {
                        c.moveToFirst()
                        // tp_val turns the stored mark code into its Telugu label; an unknown code
                        // shows empty text.
                        value.text = tp_val(c.getString(c.getColumnIndexOrThrow("mark")),this)
                        // The code reads indices 0 through 7, so the stored title must have at
                        // least eight comma-separated parts, one for each match row.
                        val title_msg = ("" + c.getString(c.getColumnIndexOrThrow("title"))).split(",".toRegex()).toTypedArray()
                        val value_msg = "" + c.getString(c.getColumnIndexOrThrow("value"))
                        mark.text = value_msg
                        // All eight rows get the same background and text colour whenever a row is
                        // found, so only the title texts differ between results.
                        txt_no1.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match1.text = title_msg[0]
                        txt_match1.setTextColor(Color.parseColor("#FF5769"))
                        txt_no2.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match2.text = title_msg[1]
                        txt_match2.setTextColor(Color.parseColor("#FF5769"))
                        txt_no3.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match3.text = title_msg[2]
                        txt_match3.setTextColor(Color.parseColor("#FF5769"))
                        txt_no4.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match4.text = title_msg[3]
                        txt_match4.setTextColor(Color.parseColor("#FF5769"))
                        txt_no5.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match5.text = title_msg[4]
                        txt_match5.setTextColor(Color.parseColor("#FF5769"))
                        txt_no6.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match6.text = title_msg[5]
                        txt_match6.setTextColor(Color.parseColor("#FF5769"))
                        txt_no7.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match7.text = title_msg[6]
                        txt_match7.setTextColor(Color.parseColor("#FF5769"))
                        txt_no8.setBackgroundResource(R.drawable.mat_rounded_1)
                        txt_match8.text = title_msg[7]
                        txt_match8.setTextColor(Color.parseColor("#FF5769"))
                    }
                }
            }
        }
    }
    companion object {

        /**
         * Maps the codes "0", "1" and "2" to three string resources. Any other value, including
         * null, returns an empty string. It lives in the companion object, so it needs only a
         * Context and no activity instance.
         */
        fun tp_val(values: String?, context: Context): String {
            return when (values) {
                "0" -> "" + context.resources.getString(R.string.tel_one)
                "1" -> "" + context.resources.getString(R.string.tel_two)

                "2" -> "" + context.resources.getString(R.string.tel_three)
                else -> ""
            }
        }
    }
}
