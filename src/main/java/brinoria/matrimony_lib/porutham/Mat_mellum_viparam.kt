/*
 * Shows the details of one match result: a text value, the score out of 12 on a rating bar the
 * user cannot change, and a list of the twelve porutham outcomes. All three values come from the
 * launching intent's extras under "value", "mark_value" and "str_porutahm". The digits of
 * str_porutahm become the int array that Porutham_Adapter receives, together with Tamil or English
 * titles and items chosen from the saved mat_lang value.
 */
package brinoria.matrimony_lib.porutham

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

class Mat_mellum_viparam : AppCompatActivity() {
    /**
     * Defaults used when there are no extras: the text is empty, the mark is 0, and the porutham
     * string is empty, so the array stays all zeros.
     */
    var value1: String? = ""
    var mark_value = 0
    var str_porutahm: String? = ""

    var sharedPreference: Mat_SharedPreference? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.mat_porutham_melum)
        val activity = this@Mat_mellum_viparam
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.po_porutham)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        sharedPreference = Mat_SharedPreference()

        val bundle = intent.extras
        if (bundle != null) {
            value1 = bundle.getString("value")
            mark_value = bundle.getInt("mark_value")
            str_porutahm = bundle.getString("str_porutahm")
        }


        // One slot for each of the twelve poruthams; positions past the string's length stay 0.
        val arr_int = IntArray(12)


        val txt_mark = findViewById<TextView>(R.id.mark)
        val txt_value = findViewById<TextView>(R.id.value)
        val rating = findViewById<RatingBar>(R.id.ratee)
        val list_layout = findViewById<ListView>(R.id.list)

        txt_value.text = value1
        // For example, a mark of 7 shows "7/12" and sets the rating to 7.
        txt_mark.text = "$mark_value/12"
        rating.rating = mark_value.toFloat()
        // Returning true consumes every touch, so the rating bar only displays the score.
        rating.setOnTouchListener { v, event -> true }
        // Each digit of str_porutahm is the result of one porutham
        for (p_string in str_porutahm!!.indices) {
            // Each character is parsed on its own, so "1011" gives 1, 0, 1, 1 at indices 0 to 3.
            arr_int[p_string] = str_porutahm!![p_string].toString().toInt()
        }

        // A "ta" setting selects the Tamil title and item arrays; any other value selects the
        // English ones.
        if (sharedPreference!!
                .getString(activity, "mat_lang") == "ta"
        ) {
            list_layout.adapter = Porutham_Adapter(
                activity,
                Mat_Utils.porutham_tit,
                Mat_Utils.porutham_item,
                arr_int
            )

        } else {
            list_layout.adapter = Porutham_Adapter(
                activity,
                Mat_Utils.porutham_tit_eng,
                Mat_Utils.porutham_item_eng,
                arr_int
            )
        }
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
