/*
 * Lets the user pick one rasi and star pair from a spinner filled from the rasi_star table, then
 * hands the choice to Mat_Star_porutham_list through shared preferences. onCreate sets up the
 * toolbar and database helper, calls nxt_fun to fill the parallel arrays rasi_star and rasi_id,
 * and wires the next button. That button writes radio_val, rasiii, starr and rasi_id before it
 * starts the list screen, so those keys are fresh each time the list opens.
 */
package brinoria.matrimony_lib.porutham

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Star_porutham : AppCompatActivity() {
    var sharedPreference: Mat_SharedPreference? = null
    var gen_star: Spinner? = null
    var db: Matching_DataBaseHelper? = null
    lateinit var rasi_star: Array<String?>
    lateinit var rasi_id: Array<String?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.mat_activity_star_porutham)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.po_star)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        sharedPreference = Mat_SharedPreference()
        db =Matching_DataBaseHelper(this)
        gen_star = findViewById<View>(R.id.gen_star) as Spinner
        // nxt_fun must run after gen_star is found, since it sets that spinner's adapter.
        nxt_fun()
        val rbk1 = findViewById<AppCompatRadioButton>(R.id.rbk1)
        val rbk2 = findViewById<AppCompatRadioButton>(R.id.rbk2)
        val nextbutt1 = findViewById<TextView>(R.id.nextbutt1)
        nextbutt1.setOnClickListener {
            // Position 0 is the placeholder row that nxt_fun adds, not a real pair.
            if (gen_star!!.selectedItemPosition == 0) {
                Toasty.normal(this@Mat_Star_porutham, R.string.po_star_select, 0).show()
            } else {
                // rasi_star and rasi_id share indices, so the same spinner position picks the
                // label here and its id further down.
                val star1 = rasi_star[gen_star!!.selectedItemPosition]!!

                // Entries are "rasi - star"
                val starParts = star1.split(Regex("\\ - ")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // radio_val is 1 for rbk1, 2 for rbk2, and falls back to 1 when neither is
                // checked.
                if (rbk1.isChecked) {
                    sharedPreference!!.putInt(this@Mat_Star_porutham, "radio_val", 1)
                } else if (rbk2.isChecked) {
                    sharedPreference!!.putInt(this@Mat_Star_porutham, "radio_val", 2)
                }else{
                    sharedPreference!!.putInt(this@Mat_Star_porutham, "radio_val", 1)

                }
                    // For a label "A - B", starParts[0] is "A", stored as rasiii, and starParts[1]
                    // is "B", stored as starr.
                    sharedPreference!!.putString(this@Mat_Star_porutham, "rasiii", starParts[0])
                sharedPreference!!.putString(this@Mat_Star_porutham, "starr", starParts[1])
                sharedPreference!!.putString(this@Mat_Star_porutham, "rasi_id", rasi_id[gen_star!!.selectedItemPosition])
                val i = Intent(this@Mat_Star_porutham, Mat_Star_porutham_list::class.java)
                startActivity(i)
            }
        }
    }

    private fun nxt_fun() {
        val qry = db!!.getQry("select * from rasi_star")!!
        if (qry.count != 0) {
            // Each array is one longer than the row count so that index 0 can hold the
            // placeholder; for 27 rows each array has 28 slots, with the rows at 1 through 27.
            rasi_star = arrayOfNulls(qry.count + 1)
            rasi_id = arrayOfNulls(qry.count + 1)
            // The mat_lang preference decides the labels: "ta" uses the rasi and star columns, and
            // any other value uses eng_rasi and eng_star.
            if (sharedPreference!!.getString(this, "mat_lang").equals("ta")) {
                rasi_star[0] = "\u0ba4\u0bc7\u0bb0\u0bcd\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0b95"
                rasi_id[0] = "\u0ba4\u0bc7\u0bb0\u0bcd\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0b95"
            } else {
                rasi_star[0] = "Select"
                rasi_id[0] = "Select"
            }
            val count = qry.count
            var c = 0
            while (c < count) {
                qry.moveToPosition(c)
                if (sharedPreference!!.getString(this, "mat_lang").equals("ta")) {
                    rasi_star[c + 1] = "${qry.getString(qry.getColumnIndexOrThrow("rasi"))} - ${qry.getString(qry.getColumnIndexOrThrow("star"))}"
                } else {
                    rasi_star[c + 1] = "${qry.getString(qry.getColumnIndexOrThrow("eng_rasi"))} - ${qry.getString(qry.getColumnIndexOrThrow("eng_star"))}"
                }
                // rasi_id stores the row's id column at the same index as its label.
                rasi_id[c + 1] = qry.getString(qry.getColumnIndexOrThrow("id"))
                c++
            }
        }
        val ratings = ArrayAdapter(this, R.layout.mat_spinitem, rasi_star)
        ratings.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        gen_star!!.adapter = ratings
    }

    /**
     * Back closes this screen directly and reports the key event as consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Up in the toolbar finishes the activity, and the item is still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
