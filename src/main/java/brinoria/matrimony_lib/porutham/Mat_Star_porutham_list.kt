/*
 * Shows which stars pair with a star already stored in shared preferences, and lets the user open
 * a detailed match for any one of them. onCreate uses the saved language to pick Tamil or English
 * name columns and uses radio_val to pick the direction of the match. It then queries the porutham
 * table and resolves each partner id into a rasi and star name through rasi_star. The names and
 * scores go into two parallel arrays that the inner adapter displays. Tapping a row writes both
 * partners' rasi, star and combined id into shared preferences, then starts Mat_porutham.
 */
package brinoria.matrimony_lib.porutham

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R

class Mat_Star_porutham_list<LayoutInflater> : AppCompatActivity() {
    /**
     * Created in onCreate; the adapter's click handler also reads and writes through it.
     */
    var sharedPreference: Mat_SharedPreference? = null
    var db: Matching_DataBaseHelper? = null

    /**
     * Result of the porutham query; it is assigned only when radio_val is 1 or 2.
     */
    var c: Cursor? = null
    /**
     * Parallel to mark, with index i holding the rasi and star name of row i; it is initialised
     * only when the query returns rows.
     */
    lateinit var title: Array<String?>
    lateinit var mark: Array<String?>
    /**
     * Column names used for every rasi_star lookup, including the reverse name-to-id lookups in
     * the adapter, so names must be read and matched in the same language.
     */
    var column_rasi = ""
    var column_star = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots of this screen and hides it on non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.mat_activity_star_porutham_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.po_star)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        sharedPreference = Mat_SharedPreference()
        db = Matching_DataBaseHelper(this)

        val list = findViewById<ListView>(R.id.list)
        val txt = findViewById<TextView>(R.id.txt)

        // Only the exact value "ta" selects the Tamil columns; any other or missing language falls
        // back to the English columns.
        if (sharedPreference!!.getString(this, "mat_lang") == "ta"
        ) {
            column_rasi = "rasi"
            column_star = "star"
        } else {
            column_rasi = "eng_rasi"
            column_star = "eng_star"
        }

        if (sharedPreference!!.getInt(this, "radio_val") == 1) {
            if (sharedPreference!!.getString(this, "mat_lang") == "ta"
            ) {
                txt.setText(
                    "("
                            + sharedPreference!!.getString(this, "rasiii")
                            + " - "
                            + sharedPreference!!.getString(this, "starr")
                            + ") \u0baa\u0bc6\u0ba3\u0bcd \u0ba8\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1 \u0baa\u0bca\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0b86\u0ba3\u0bcd \u0ba8\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"
                )
            } else {
                txt.setText(
                    "("
                            + sharedPreference!!.getString(this, "rasiii")
                            + " - "
                            + sharedPreference!!.getString(this, "starr")
                            + ") Matching male star based on female star"
                )
            }

            // nid is female id, then a dot, then male id, so the prefix match keeps rows whose
            // female id is the stored rasi_id. For example, rasi_id 5 gives '5.%', which matches
            // 5.12 but not 15.2. Rows with mark '0' are dropped, and the rest are sorted
            // numerically by value, then by mark, highest first.
            c = db!!.getQry(
                "select nid,value from porutham where  nid like  '" + sharedPreference!!.getString(
                    this,
                    "rasi_id"
                ) + ".%' and mark != '0' order by cast (value as integer) desc, cast (mark as integer) desc"
            )
        } else if (sharedPreference!!.getInt(this, "radio_val") == 2) {
            if (sharedPreference!!.getString(this, "mat_lang") == "ta"
            ) {
                txt.setText(
                    "("
                            + sharedPreference!!.getString(this, "rasiii")
                            + " - "
                            + sharedPreference!!.getString(this, "starr")
                            + ") \u0b86\u0ba3\u0bcd \u0ba8\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1 \u0baa\u0bca\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0baa\u0bc6\u0ba3\u0bcd \u0ba8\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"
                )
            } else {
                txt.setText(
                    "("
                            + sharedPreference!!.getString(this, "rasiii")
                            + " - "
                            + sharedPreference!!.getString(this, "starr")
                            + ") Matching female star based on male star"
                )
            }

            // This is the mirror of the radio_val 1 query: the suffix match '%.id' keeps rows
            // whose male id is the stored rasi_id, so the list shows female stars.
            c =
                db!!.getQry(
                    "select nid,value from porutham where  nid like  '%." + sharedPreference!!.getString(
                        this,
                        "rasi_id"
                    ) + "' and mark != '0' order by cast (value as integer) desc, cast (mark as integer) desc"
                )
        }
        // Expects c to be set by one of the two branches above. If there are no rows, no adapter
        // is attached and the list stays empty.
        if (c!!.count != 0) {
            title = arrayOfNulls(c!!.count)
            mark = arrayOfNulls(c!!.count)
            for (i in 0..<c!!.count) {
                c!!.moveToPosition(i)
                // nid is "<female id>.<male id>"
                val split = c!!.getString(c!!.getColumnIndexOrThrow("nid")).split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                // With radio_val 1 the stored star is the female, so the partner is the male id,
                // split[1]. With radio_val 2 the partner is the female id, split[0].
                if (sharedPreference!!.getInt(this, "radio_val") == 1) {
                    val qry = db!!.getQry("select * from rasi_star where id = '" + split[1] + "'")
                    if (qry!!.count != 0) {
                        qry.moveToFirst()
                        // The title is built as rasi, then " - ", then star. The click handler
                        // later splits it on that separator to get the two names back.
                        title[i] = (qry.getString(qry.getColumnIndexOrThrow(column_rasi))
                                + " - " + qry.getString(qry.getColumnIndexOrThrow(column_star)))
                    }
                    // If rasi_star has no row for the id, title[i] stays null, but the cursor is
                    // still closed.
                    qry.close()
                } else if (sharedPreference!!.getInt(this, "radio_val") == 2) {
                    val qry = db!!.getQry("select * from rasi_star where id = '" + split[0] + "'")
                    if (qry!!.count != 0) {
                        qry.moveToFirst()
                        title[i] = (qry.getString(qry.getColumnIndexOrThrow(column_rasi))
                                + " - " + qry.getString(qry.getColumnIndexOrThrow(column_star)))
                    }
                    qry.close()
                }
                // The value column is shown as the score; mark is used only for filtering and
                // sorting.
                mark[i] = c!!.getString(c!!.getColumnIndexOrThrow("value"))
            }

            list.setAdapter(porutham_adapter(this, title, mark))
        }
    }

    /**
     * Back closes this screen directly and consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    inner class porutham_adapter(
        private val context: Activity,
        private val title: Array<String?>,
        private val mark: Array<String?>
    ) :
        ArrayAdapter<String?>(context, R.layout.mat_porutham_lisitem, title) {
        /**
         * Inflates a new row on every call and fills it from the arrays at the same position.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val inflater = context.layoutInflater
            val rowView = inflater.inflate(R.layout.mat_list_item, null, true)
            val txt = rowView.findViewById<TextView>(R.id.title)
            val txt1 = rowView.findViewById<TextView>(R.id.mark)
            val next = rowView.findViewById<CardView>(R.id.nextbutt)
            txt.text = "" + title[position]
            // The stored value is shown as a score out of 12.
            txt1.text = mark[position] + "/12"
            next.setOnClickListener {
                // Clears any names left over from an earlier match, since this flow matches by
                // star only.
                sharedPreference!!.putString(this@porutham_adapter.context, "ladi_name", "-")
                sharedPreference!!.putString(this@porutham_adapter.context, "gen_name", "-")
                // Undoes the title format built in onCreate, giving split[0] as the rasi and
                // split[1] as the star.
                val split = txt.text.toString().split("\\ - ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                // For radio_val 1 the tapped row is the male (gen) and the stored star is the
                // female (ladi). For any other value the roles are reversed.
                if (sharedPreference!!.getInt(this@Mat_Star_porutham_list, "radio_val") == 1) {
                    sharedPreference!!.putString(
                        this@porutham_adapter.context,
                        "gen_rasi",
                        split[0]
                    )
                    sharedPreference!!.putString(
                        this@porutham_adapter.context,
                        "gen_star",
                        split[1]
                    )
                    sharedPreference!!.putString(
                        this@porutham_adapter.context, "ladi_rasi", sharedPreference!!.getString(
                            this@porutham_adapter.context, "rasiii"
                        )
                    )
                    sharedPreference!!.putString(
                        this@porutham_adapter.context, "ladi_star", sharedPreference!!.getString(
                            this@porutham_adapter.context, "starr"
                        )
                    )
                } else {
                    sharedPreference!!.putString(
                        this@porutham_adapter.context, "gen_rasi", sharedPreference!!.getString(
                            this@porutham_adapter.context, "rasiii"
                        )
                    )
                    sharedPreference!!.putString(
                        this@porutham_adapter.context, "gen_star", sharedPreference!!.getString(
                            this@porutham_adapter.context, "starr"
                        )
                    )
                    sharedPreference!!.putString(
                        this@porutham_adapter.context,
                        "ladi_rasi",
                        split[0]
                    )
                    sharedPreference!!.putString(
                        this@porutham_adapter.context,
                        "ladi_star",
                        split[1]
                    )
                }

                // son receives the female id and umma the male id, each found by reverse lookup of
                // the names just stored.
                var son = ""
                var umma = ""
                // Matches names in the same language columns that produced the title, so the
                // lookup finds the row the title came from.
                val qry = db!!.getQry(
                    "select  id from rasi_star where " + column_rasi + " = '" + sharedPreference!!.getString(
                        this@porutham_adapter.context, "ladi_rasi"
                    ) + "'and " + column_star + " = '" + sharedPreference!!.getString(
                        this@porutham_adapter.context, "ladi_star"
                    ) + "'"
                )
                if (qry!!.count != 0) {
                    qry.moveToFirst()
                    son = "" + qry.getInt(0)
                }

                val qry1 = db!!.getQry(
                    "select  id from rasi_star where " + column_rasi + " = '" + sharedPreference!!.getString(
                        this@porutham_adapter.context, "gen_rasi"
                    ) + "'and " + column_star + " = '" + sharedPreference!!.getString(
                        this@porutham_adapter.context, "gen_star"
                    ) + "'"
                )
                if (qry1!!.count != 0) {
                    qry1.moveToFirst()
                    umma = "" + qry1.getInt(0)
                }

                // Saved in the same female.male form as porutham.nid; for example, female 5 and
                // male 12 give "5.12". If a lookup finds nothing, that side is empty, as in ".12".
                sharedPreference!!.putString(this@porutham_adapter.context, "porutham", "$son.$umma")
                startActivity(Intent(this@porutham_adapter.context, Mat_porutham::class.java))
            }
            return rowView
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the screen, and the event still passes on to the
            // superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
