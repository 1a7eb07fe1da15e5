/*
 * Shows a compatibility screen comparing the signed-in user's profile with another person whose
 * name, rasi and star arrive as intent extras. onCreate binds every view and then calls
 * porutham_check. porutham_check reads the user's gender, name, rasi id and star id from the local
 * "matrimony" database and turns the ids into names through Matching_DataBaseHelper. It then looks
 * up a porutham row keyed by the two rasi_star ids. That row's title drives the score text, the
 * rating bar and twelve matched/not-matched rows, and its mark becomes a label through tp_val.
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

/**
 * Activity hosting the screen; all of its state lives in the fields below and is filled during
 * onCreate.
 */
class Mat_Porutham_view : AppCompatActivity() {
    var sp: Mat_SharedPreference? = null
    lateinit var toolbar: Toolbar
    var db: Matching_DataBaseHelper? = null
    /**
     * The "" defaults remain only when the launching intent has no extras at all, which makes
     * porutham_check return before any lookup.
     */
    var name_str: String? = ""
    /**
     * rasi_str and star_str are expected in the form "a - b"; only the part after the first " - "
     * is used for display and matching.
     */
    var rasi_str: String? = ""
    var star_str: String? = ""
    lateinit var gen_name: TextView
    lateinit var gen_star: TextView
    lateinit var ladi_name: TextView
    lateinit var ladi_satr: TextView
    lateinit var mark: TextView
    /**
     * txt_no1..12 and txt_match1..12 form twelve pairs, and the Nth pair reflects the Nth digit of
     * the porutham title.
     */
    lateinit var txt_no1: TextView
    lateinit var txt_no2: TextView
    lateinit var txt_no3: TextView
    lateinit var txt_no4: TextView
    lateinit var txt_no5: TextView
    lateinit var txt_no6: TextView
    lateinit var txt_no7: TextView
    lateinit var txt_no8: TextView
    lateinit var txt_no9: TextView
    lateinit var txt_no10: TextView
    lateinit var txt_no11: TextView
    lateinit var txt_no12: TextView
    lateinit var txt_match1: TextView
    lateinit var txt_match2: TextView
    lateinit var txt_match3: TextView
    lateinit var txt_match4: TextView
    lateinit var txt_match5: TextView
    lateinit var txt_match6: TextView
    lateinit var txt_match7: TextView
    lateinit var txt_match8: TextView
    lateinit var txt_match9: TextView
    lateinit var txt_match10: TextView
    lateinit var txt_match11: TextView
    lateinit var txt_match12: TextView
    lateinit var ratee: RatingBar
    /**
     * Handle to the app's private "matrimony" database holding the profile and profile_two tables;
     * the rasi, star, rasi_star and porutham tables are read through db instead.
     */
    var mydatabase: SQLiteDatabase? = null
    lateinit var value: TextView
    lateinit var title_main: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.mat_porutham_lay)
        mydatabase = openOrCreateDatabase("matrimony", MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(this)
        sp = Mat_SharedPreference()

        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.wedding_match)
        title_main = findViewById(R.id.tool_titil)
        title_main.text = resources.getText(R.string.wedding_match)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val bundle = intent.extras
        if (bundle != null) {

            name_str = bundle.getString("name_str")
            rasi_str = bundle.getString("rasi_str")
            star_str = bundle.getString("star_str")
        }
        // Every view is bound here, before porutham_check runs, because that method writes text
        // and backgrounds to these lateinit fields directly.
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
        txt_no9 = findViewById(R.id.txt_no9)
        txt_no10 = findViewById(R.id.txt_no10)
        txt_no11 = findViewById(R.id.txt_no11)
        txt_no12 = findViewById(R.id.txt_no12)
        txt_match1 = findViewById(R.id.txt_match1)
        txt_match2 = findViewById(R.id.txt_match2)
        txt_match3 = findViewById(R.id.txt_match3)
        txt_match4 = findViewById(R.id.txt_match4)
        txt_match5 = findViewById(R.id.txt_match5)
        txt_match6 = findViewById(R.id.txt_match6)
        txt_match7 = findViewById(R.id.txt_match7)
        txt_match8 = findViewById(R.id.txt_match8)
        txt_match9 = findViewById(R.id.txt_match9)
        txt_match10 = findViewById(R.id.txt_match10)
        txt_match11 = findViewById(R.id.txt_match11)
        txt_match12 = findViewById(R.id.txt_match12)

        ladi_name.text = name_str
        // Returning true consumes every touch, so the rating bar only displays the score and the
        // user cannot change it.
        ratee.setOnTouchListener { _, _ -> true }
        porutham_check(rasi_str, star_str)
    }

    override fun onResume() {
        super.onResume()
            // Logs this screen name each time it returns to the foreground, not only on first
            // creation.
            Mat_Utils.Fire_base_Analatics(FirebaseAnalytics.getInstance(this), "Porutham Screen")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's up arrow closes the screen, and every item, including home, is still
        // passed on to the superclass.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the comparison views in stages, with the person from the extras passed in as rasis and
     * stars. Whenever a lookup finds nothing or a value is too short, it returns early and leaves
     * the later views untouched.
     */
    fun porutham_check(rasis: String?, stars: String?) {
        var qry = "select * from profile where userid=?"
        // The user id comes from Mat_SharedPreference; with no profile row, gender and name stay
        // "" and gen_name shows an empty name.
        var cur: Cursor? = mydatabase!!.rawQuery(qry, arrayOf(sp!!.getString(this, "user_id").toString()))
        var gender: String? = ""
        var name: String? = ""
        if (cur!!.count != 0) {
            cur.moveToFirst()
            gender = cur.getString(cur.getColumnIndexOrThrow("gender_id"))
            name = cur.getString(cur.getColumnIndexOrThrow("name"))
        }
        cur.close()
        gen_name.text = "" + name
        // A second query on the same user id fetches the rasi and star ids; with no row both stay
        // "", and the id lookups below then find no entry.
        qry = "select rasi_id,natchathiram_id from profile_two where userid=?"
        cur = mydatabase!!.rawQuery(qry, arrayOf(sp!!.getString(this, "user_id").toString()))
        var rasiid: String? = ""
        var starid: String? = ""
        if (cur!!.count != 0) {
            cur.moveToFirst()
            rasiid = cur.getString(cur.getColumnIndexOrThrow("rasi_id"))
            starid = cur.getString(cur.getColumnIndexOrThrow("natchathiram_id"))
        }
        cur.close()
        var srasi = ""
        var sstar = ""
        // The ids are quoted with sqlEscapeString because they are concatenated into the SQL text.
        // The "tamil" column supplies the name used both on screen and in the rasi_star match.
        cur = db!!.getQry("SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString("" + rasiid) + " ")!!
        if (cur.count != 0) {
            cur.moveToFirst()
            srasi = cur.getString(cur.getColumnIndexOrThrow("tamil"))
        }
        cur = db!!.getQry("SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString("" + starid) + " ")!!
        if (cur.count != 0) {
            cur.moveToFirst()
            sstar = cur.getString(cur.getColumnIndexOrThrow("tamil"))
        }
        // If any of the four values is empty or a single character after trimming control and
        // space characters, the method stops here, so no stars or scores are shown. Example: an
        // empty rasi_str from a missing bundle fails the first test.
        if (rasis!!.trim { it <= ' ' }.length <= 1) {
            return
        } else if (srasi.trim { it <= ' ' }.length <= 1) {
            return
        } else if (stars!!.trim { it <= ' ' }.length <= 1) {
            return
        } else if (sstar.trim { it <= ' ' }.length <= 1) {
            return
        }
        // Takes the second part of each value, so "x - y" gives "y"; a value without " - " has no
        // index 1 and throws.
        val r_reg = rasis.split(" - ".toRegex()).toTypedArray()[1]
        val s_reg = stars.split(" - ".toRegex()).toTypedArray()[1]
        // trimIndent strips the shared indentation, so each view shows the rasi on its first line
        // and the star on its second.
        ladi_satr.text = """
                $r_reg
                $s_reg
                """.trimIndent()
        gen_star.text = """
                $srasi
                $sstar
                """.trimIndent()
        // Gender decides which person's pair is matched as p (id1) and which as p1 (id2). For "1"
        // the person from the extras comes first, for "2" the user comes first, and any other
        // gender leaves cur null so no score is shown.
        if (gender == "1") {
            cur = db!!.getQry(
                    "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(r_reg) + " AND p.star = " + DatabaseUtils.sqlEscapeString(s_reg) + " " + "AND p1.rasi = " + DatabaseUtils.sqlEscapeString(srasi) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(sstar))
        } else if (gender == "2") {
            cur = db!!.getQry(
                    "SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = " + DatabaseUtils.sqlEscapeString(srasi) + " AND p.star = " + DatabaseUtils.sqlEscapeString(sstar) + " " + "AND p1.rasi = " + DatabaseUtils.sqlEscapeString(r_reg) + " AND p1.star = " + DatabaseUtils.sqlEscapeString(s_reg))
        } else {
            cur = null
        }
        if (cur == null || cur.count == 0) {
            return
        }
        cur.moveToFirst()
        // Builds the porutham key as id1 + "." + id2, so ids 5 and 12 give "5.12". The reverse
        // order would give "12.5", a different key, which is why the gender branch above fixes the
        // order.
        var id = cur.getString(cur.getColumnIndexOrThrow("id1")) + "." + cur.getString(cur.getColumnIndexOrThrow("id2"))
        cur = db!!.getQry("select mark,title from porutham where nid = " + DatabaseUtils.sqlEscapeString(id))!!
        if (cur.count == 0) {
            return
        }
        cur.moveToFirst()
        // Column 1 is title and column 0 is mark, following their order in the select list.
        var s = "" + cur.getString(1)
        // tp_val turns the mark into a label; a mark outside "0" to "4" leaves this view empty.
        value.text = "" + tp_val(cur.getString(0), this)
        // Each digit of the title marks one of the twelve poruthams as matched (1) or not
        var marks = 0
        // Every character of the title must be a decimal digit, or parseInt throws. Example:
        // "110101111011" sums to 9, shown as "9/12" with a rating of 9.0.
        for (i in 0 until s.length) {
            marks += Integer.parseInt(Character.toString(s[i]))
        }
        mark.text = "$marks/12"
        ratee.rating = marks.toFloat()

        // The title needs at least twelve characters, since the rows below read indexes 0 to 11.
        // Each row turns green with the undu text when its digit is exactly 1. Any other digit,
        // including 2 to 9, turns the row red with the no text, even though that digit still added
        // its value to marks above.
        if (Integer.parseInt(Character.toString(s[0])) == 1) {
            txt_no1.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match1.setText(R.string.undu)
            txt_match1.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no1.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match1.setText(R.string.no)
            txt_match1.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[1])) == 1) {
            txt_no2.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match2.setText(R.string.undu)
            txt_match2.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no2.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match2.setText(R.string.no)
            txt_match2.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[2])) == 1) {
            txt_no3.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match3.setText(R.string.undu)
            txt_match3.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no3.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match3.setText(R.string.no)
            txt_match3.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[3])) == 1) {
            txt_no4.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match4.setText(R.string.undu)
            txt_match4.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no4.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match4.setText(R.string.no)
            txt_match4.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[4])) == 1) {
            txt_no5.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match5.setText(R.string.undu)
            txt_match5.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no5.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match5.setText(R.string.no)
            txt_match5.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[5])) == 1) {
            txt_no6.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match6.setText(R.string.undu)
            txt_match6.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no6.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match6.setText(R.string.no)
            txt_match6.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[6])) == 1) {
            txt_no7.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match7.setText(R.string.undu)
            txt_match7.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no7.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match7.setText(R.string.no)
            txt_match7.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[7])) == 1) {
            txt_no8.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match8.setText(R.string.undu)
            txt_match8.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no8.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match8.setText(R.string.no)
            txt_match8.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[8])) == 1) {
            txt_no9.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match9.setText(R.string.undu)
            txt_match9.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no9.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match9.setText(R.string.no)
            txt_match9.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[9])) == 1) {
            txt_no10.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match10.setText(R.string.undu)
            txt_match10.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no10.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match10.setText(R.string.no)
            txt_match10.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[10])) == 1) {
            txt_no11.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match11.setText(R.string.undu)
            txt_match11.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no11.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match11.setText(R.string.no)
            txt_match11.setTextColor(Color.parseColor("#dc2a2a"))
        }

        if (Integer.parseInt(Character.toString(s[11])) == 1) {
            txt_no12.setBackgroundResource(R.drawable.mat_rounded_1)
            txt_match12.setText(R.string.undu)
            txt_match12.setTextColor(Color.parseColor("#23b574"))
        } else {
            txt_no12.setBackgroundResource(R.drawable.mat_rounded_2)
            txt_match12.setText(R.string.no)
            txt_match12.setTextColor(Color.parseColor("#dc2a2a"))
        }

    }

    companion object {
        /**
         * Maps a porutham mark from "0" to "4" to its string resource, and returns "" for null or
         * any other value. It reads only the context it is given, so it can be called without an
         * activity instance.
         */
        fun tp_val(values: String?, context: Context): String {
            when (values) {
                "0" -> return "" + context.resources.getString(R.string.no)
                "1" -> return "" + context.resources.getString(R.string.mathimam)
                "2" -> return "" + context.resources.getString(R.string.uthamam)
                "3" -> return "" + context.resources.getString(R.string.unnatham)
                "4" -> return "" + context.resources.getString(R.string.adi_unnatham)
            }
            return ""
        }
    }
}
