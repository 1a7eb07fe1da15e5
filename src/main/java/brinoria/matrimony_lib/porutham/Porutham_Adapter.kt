/*
 * Fills one row per position from three parallel arrays. The length of titles sets the row count,
 * so items and results must be at least as long. A recycled row is reused, with all three fields
 * rewritten each time.
 */
package brinoria.matrimony_lib.porutham

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import brinoria.matrimony_lib.R

/**
 * The rows of Mat_mellum_viparam: one porutham a row, its name, what it stands for and a tick when
 * its result is 1 (a cross otherwise).
 */
class Porutham_Adapter(
    private val context: Activity,
    private val titles: Array<String>,
    private val items: Array<String>,
    private val results: IntArray
) : ArrayAdapter<String>(context, R.layout.mat_porutham_lisitem, titles) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val rowView = view ?: context.layoutInflater.inflate(R.layout.mat_porutham_lisitem, parent, false)
        rowView.findViewById<TextView>(R.id.porutham_tit).text = titles[position]
        rowView.findViewById<TextView>(R.id.porutham_item).text = items[position]
        // Any result other than 1, including 0 or 2, shows the cross.
        rowView.findViewById<ImageView>(R.id.validate_icon)
            .setImageResource(if (results[position] == 1) R.drawable.mat_ic_tick else R.drawable.mat_ic_close)
        return rowView
    }
}
