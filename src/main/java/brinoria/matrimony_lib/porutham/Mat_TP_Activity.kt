/*
 * Collects a bride's and a groom's star, plus optional names, looks up each star's row id in the
 * rasi_star table and passes the result to Mat_porutham through shared preferences. onCreate
 * chooses the Tamil or English columns from the saved mat_lang value before it calls nxt_fun,
 * because nxt_fun and both id queries read column_rasi and column_star. nxt_fun fills the spinner
 * arrays, and the Next click handler later indexes those arrays by selected position. The handler
 * writes the names, rasi and star values first, then reads the rasi and star back from preferences
 * to build the id queries, and stores the two ids as porutham before it starts Mat_porutham.
 */
package brinoria.matrimony_lib.porutham

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R

import toasty.Toasty

class Mat_TP_Activity : AppCompatActivity() {
    /**
     * Bride spinner entries: index 0 holds a hint label and index k holds row k-1 of rasi_star as
     * "rasi - star". The click handler also reads the groom's pick from this array; past index 0
     * its entries match rasi_star1.
     */
    lateinit var rasi_star: Array<String?>
    /**
     * Groom spinner entries, laid out like rasi_star except for the groom hint at index 0.
     */
    lateinit var rasi_star1: Array<String?>
    lateinit var db: Matching_DataBaseHelper
    /**
     * Column names used by every rasi_star query; they must be set before nxt_fun runs.
     */
    var column_rasi = ""
    var column_star = ""
    var gen_star: Spinner? = null
    var ladi_star: Spinner? = null
    var gen_namee: EditText? = null
    var ladi_namee: EditText? = null
    var sharedPreference: Mat_SharedPreference? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.mat_porutham_parka)
        val activity = this@Mat_TP_Activity
        sharedPreference = Mat_SharedPreference()
        db = Matching_DataBaseHelper(activity)
        gen_namee = findViewById(R.id.namee1)
        ladi_namee = findViewById(R.id.namee)
        ladi_star = findViewById(R.id.ladi_star)
        gen_star = findViewById(R.id.gen_star)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.po_porutham)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // Touching the groom spinner hides the keyboard opened for the groom name field. Returning
        // false leaves the touch to the spinner, so its list still opens. Only the groom spinner
        // has this listener.
        gen_star!!.setOnTouchListener { v, event ->
            val im = applicationContext
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(gen_namee!!.windowToken, 0)
            false
        }
        // A "ta" language setting selects the Tamil columns; any other value, including an unset
        // one, selects the English columns.
        if (sharedPreference!!
                .getString(activity, "mat_lang") == "ta"
        ) {
            column_rasi = "rasi"
            column_star = "star"
        } else {
            column_rasi = "eng_rasi"
            column_star = "eng_star"
        }
        nxt_fun()
        findViewById<TextView>(R.id.nextbutt1).setOnClickListener {
            // Position 0 is the hint entry, so it means no star was chosen. The bride check runs
            // first, so when neither star is set only the first toast shows.
            if (ladi_star!!.getSelectedItemPosition() == 0) {
                Toasty.normal(
                    this@Mat_TP_Activity,
                    R.string.po_toast_one, Toast.LENGTH_SHORT
                ).show()
            } else if (gen_star!!.getSelectedItemPosition() == 0) {
                Toasty.normal(
                    this@Mat_TP_Activity,
                    R.string.po_toast_two, Toast.LENGTH_SHORT
                ).show()
            } else {
                // An empty name is stored as "-", while a name made only of spaces is kept as it
                // is.
                val ladi_name = if (ladi_namee!!.text.toString().length == 0) "-" else ladi_namee!!
                    .getText().toString()
                // Spinner entries are "rasi - star"
                val ladi_rasi_star =
                    rasi_star[ladi_star!!.getSelectedItemPosition()]!!
                        .split("\\ - ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // The name and star parts are written before the id queries, because those queries
                // read them back from preferences.
                sharedPreference!!.putString(activity, "ladi_name", ladi_name)
                // Index 0 is the rasi and index 1 the star; for example, "A - B" splits on " - "
                // into [A, B].
                sharedPreference!!.putString(activity, "ladi_rasi", ladi_rasi_star[0])
                sharedPreference!!.putString(activity, "ladi_star", ladi_rasi_star[1])
                val gen_name = if (gen_namee!!.text.toString().length == 0) "-" else gen_namee!!
                    .getText().toString()
                val gen_rasi_star =
                    rasi_star[gen_star!!.getSelectedItemPosition()]!!
                        .split("\\ - ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                sharedPreference!!.putString(activity, "gen_name", gen_name)
                sharedPreference!!.putString(activity, "gen_rasi", gen_rasi_star[0])
                sharedPreference!!.putString(activity, "gen_star", gen_rasi_star[1])
                // Stays empty when no row matches, so porutham can come out as, for example,
                // ".17".
                var ladi = ""
                var cursor =
                    db.getQry(
                        "select  id from rasi_star where " + column_rasi
                            + " = '" + sharedPreference!!.getString(
                            activity,
                            "ladi_rasi"
                        ) + "'"
                            + "and " + column_star
                            + " = '" + sharedPreference!!.getString(
                            activity,
                            "ladi_star"
                        ) + "'"
                    )!!
                // Only the id of the first matching row is used.
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    ladi = cursor.getInt(0).toString() + ""
                }
                // Closed before the variable is reused for the groom query.
                cursor.close()
                var gen = ""
                cursor =
                    db.getQry(
                        "select  id from rasi_star where " + column_rasi
                            + " = '" + sharedPreference!!.getString(
                            activity,
                            "gen_rasi"
                        ) + "'"
                            + "and " + column_star
                            + " = '" + sharedPreference!!.getString(
                            activity,
                            "gen_star"
                        ) + "'"
                    )!!
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    gen = cursor.getInt(0).toString() + ""
                }
                cursor.close()
                // Stored as the bride id, a dot, then the groom id; for example, ids 3 and 17 give
                // "3.17".
                sharedPreference!!.putString(activity, "porutham", ladi + "." + gen)
                // Apostrophes are removed only from the stored names, after the queries have run.
                // The local gen_name and ladi_name keep them.
                if (gen_name.contains("'")) {
                    val filter_name = gen_name.replace("'", "")
                    sharedPreference!!.putString(
                        activity,
                        "gen_name", filter_name
                    )
                }
                if (ladi_name.contains("'")) {
                    val filter_name = ladi_name.replace("'", "")
                    sharedPreference!!.putString(
                        activity,
                        "ladi_name", filter_name
                    )
                }
                // Opens the result screen; this activity is not finished, so it stays on the back
                // stack.
                startActivity(
                    Intent(activity, Mat_porutham::class.java)
                )
            }
        }
    }

    // Fills both star spinners from the rasi_star table, with a hint entry at position 0
    private fun nxt_fun() {
        // Reads every rasi and star pair in the language chosen in onCreate.
        var cursor =
            db.getQry(
                "select " + column_rasi + "," + column_star + " from rasi_star"
            )!!
        if (cursor.count != 0) {
            // Each array has one more slot than there are rows, to hold the hint at index 0.
            rasi_star = arrayOfNulls(cursor.count + 1)
            rasi_star1 = arrayOfNulls(cursor.count + 1)
            if (sharedPreference!!
                    .getString(this, "mat_lang") == "ta"
            ) {
                rasi_star[0] = "மணமகள் நட்சத்திரம்"
                rasi_star1[0] = "மணமகன் நட்சத்திரம்"
            } else {
                rasi_star[0] = "Bride's Star"
                rasi_star1[0] = "Groom's Star"
            }
            var k = 0
            // k is incremented after moveToPosition, so row 0 goes to index 1. For example, 3 rows
            // fill indices 1 to 3 of 4-entry arrays.
            while (k < cursor.count) {
                cursor.moveToPosition(k)
                k++
                rasi_star[k] = cursor.getString(0) + " - " + cursor.getString(1)
                rasi_star1[k] = cursor.getString(0) + " - " + cursor.getString(1)
            }
        }
        // Both adapters use mat_spinitem for the closed spinner and the platform dropdown layout
        // for the open list.
        val dataAdapter = ArrayAdapter(
            this,
            R.layout.mat_spinitem, rasi_star
        )
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        ladi_star?.setAdapter(dataAdapter)
        val adapter1 = ArrayAdapter(
            this,
            R.layout.mat_spinitem, rasi_star1
        )
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        gen_star!!.setAdapter(adapter1)
    }

    /**
     * Back finishes the activity and returns true, so the default back handling is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Home finishes the activity and still passes the item on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
