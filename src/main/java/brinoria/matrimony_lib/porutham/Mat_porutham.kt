/*
 * Fills the porutham screen from shared preferences and the porutham table of
 * Matching_DataBaseHelper. The names and rasi - star lines come from stored keys. The row whose
 * nid equals the stored porutham key supplies the level text, title and mark count, and the same
 * three values go to Mat_mellum_viparam as extras.
 */
package brinoria.matrimony_lib.porutham

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import brinoria.matrimony_lib.Activity.Mat_Porutham_view
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R

/**
 * The porutham of the pair Mat_TP_Activity or Mat_Star_porutham_list stored: the names, rasis and
 * stars of the bride (ladi_*) and the groom (gen_*), and the porutham row of "porutham" ("bride
 * id.groom id"): matches out of 12, their rating and level. OK opens Mat_mellum_viparam.
 */
class Mat_porutham : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this screen out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.mat_porutham)
        val sp = Mat_SharedPreference()
        findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.po_porutham)
        findViewById<TextView>(R.id.ladi_name).text = sp.getString(this, "ladi_name")
        findViewById<TextView>(R.id.ladi_satr).text = sp.getString(this, "ladi_rasi") + " - " + sp.getString(this, "ladi_star")
        findViewById<TextView>(R.id.gen_name).text = sp.getString(this, "gen_name")
        findViewById<TextView>(R.id.gen_star).text = sp.getString(this, "gen_rasi") + " - " + sp.getString(this, "gen_star")
        // These defaults stay when no row matches, which shows 0/12 with an empty level.
        var level = ""
        var title = ""
        var marks = 0
        Matching_DataBaseHelper(this).readableDatabase.rawQuery(
            "select mark,title,value from porutham where nid=?", arrayOf(sp.getString(this, "porutham"))
        ).use {
            if (it.moveToFirst()) {
                // The mark column becomes the level text through Mat_Porutham_view.tp_val, while
                // the value column is the number of matches.
                level = Mat_Porutham_view.tp_val(it.getString(0), this)
                title = it.getString(1)
                marks = it.getString(2).toInt()
            }
        }
        findViewById<TextView>(R.id.mark).text = "$marks/12"
        findViewById<TextView>(R.id.value).text = level
        val ratee = findViewById<RatingBar>(R.id.ratee)
        ratee.rating = marks.toFloat()
        // Consuming every touch makes the rating bar display-only.
        ratee.setOnTouchListener { _, _ -> true }
        findViewById<TextView>(R.id.but_ok).setOnClickListener {
            startActivity(
                Intent(this, Mat_mellum_viparam::class.java).putExtra("value", level)
                    .putExtra("mark_value", marks).putExtra("str_porutahm", title)
            )
        }
    }
}
