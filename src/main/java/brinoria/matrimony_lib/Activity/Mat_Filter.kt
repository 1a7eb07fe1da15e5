/*
 * Edits one user's row of a local SQLite filter table through rows of text views and a side
 * drawer. A tap records the row's master list in name and its column in column, clears the working
 * lists and queues the request for that list's choices. The save buttons read those fields back.
 * save_list writes the checked names and ids into the row and redraws every row from the table.
 * save_range sends the from and to picks to their callbacks and writes them straight into the
 * tapped view.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R

/**
 * Search filter editor. Each row of mat_filter_scroll shows one column of the filter table named
 * by the extra "via" (profileFilterTable or otherFilterTable, row ID = user id); a tap loads the
 * row's choices from masters into the side drawer (AssignDataArrayCallback). Multi-choice lists
 * are saved by txt_send1, the from/to ranges (age, height, weight) by txt_done through
 * FromSpinnerCallback and ToSpinnerCallback. Save opens the results, Mat_Filter_List.
 */
class Mat_Filter : AppCompatActivity() {
    lateinit var to_clmn: String
    lateinit var from_clm: String
    lateinit var from_id_clm: String
    lateinit var to_id_clm: String
    var geg_gen = ""
    lateinit var mydatabase: SQLiteDatabase
    lateinit var sp: Mat_SharedPreference
    /**
     * save_list reads data_list[i], temp_id[i] and row i of listView1 together. The three must
     * stay in the same order, and data_list must be at least as long as temp_id.
     */
    var data_list = ArrayList<String>()
    var crt_id = ArrayList<Int>()
    var temp_id = ArrayList<Int>()
    var active = ArrayList<Int>()
    var data_id = ArrayList<String>()
    lateinit var first: View
    lateinit var second: View
    lateinit var third: View
    lateinit var adapter_spin: ArrayAdapter<String>
    lateinit var data_adapter: ArrayAdapter<String>
    lateinit var from_spinner: Spinner
    lateinit var to_spinner: Spinner
    lateinit var listView1: ListView
    lateinit var no_match1: View
    lateinit var line_extra1: View
    lateinit var search_bar1: EditText
    lateinit var drawer: DrawerLayout
    /**
     * The row view last tapped. save_range writes the chosen range into it, so it must be a
     * TextView, and it is only set once open has run.
     */
    lateinit var view_view: View
    /**
     * The master list of the last tapped row; save_range sends it as the request's action.
     */
    private var name = ""
    /**
     * The table column of the last tapped row; save_list writes it together with its _id partner.
     */
    private var column = ""

    companion object {
        /** The filter table being edited; Mat_Filter_profile.list_params reads the same one. */
        var via: String? = null

        /** Row view -> master list, table column, the stored word for "all". */
        private val fields = listOf(
            Triple(R.id.mother_tougue_txt, "mother_tongue", "mother_tongue"), Triple(R.id.maritial_status_txt, "marital_status", "marital_status"),
            Triple(R.id.child_txt, "is_child", "child"), Triple(R.id.body_type_txt, "body_type", "body_type"),
            Triple(R.id.complexion_txt, "complexion", "complexion"), Triple(R.id.disability_txt, "disability", "disability"),
            Triple(R.id.rasi_txt, "rasi", "rasi"), Triple(R.id.natchathiram_txt, "star", "star"),
            Triple(R.id.having_dosam_txt, "having_dosham", "filter_having_dosham"), Triple(R.id.filter_dosam_txt, "dosham", "dhosam"),
            Triple(R.id.country_txt, "country", "country"), Triple(R.id.state_txt, "state", "state"), Triple(R.id.district_txt, "district", "city"),
            Triple(R.id.wrk_country_txt, "work_country", "work_country"), Triple(R.id.wrk_state_txt, "work_state", "work_state"),
            Triple(R.id.wrk_city_txt, "work_city", "work_city"), Triple(R.id.eating_habit_txt, "eating_habits", "eating_habits"),
            Triple(R.id.drinking_habit_txt, "drinking_habits", "drinking_habits"), Triple(R.id.smoking_habit_txt, "smoking_habits", "smoking_habits"),
            Triple(R.id.education_txt, "qualification_grouping", "qualification_grouping"), Triple(R.id.occupation_txt, "occupation", "occupation"),
            Triple(R.id.employed_txt, "employed_in", "employed_in"), Triple(R.id.annual_income_txt, "annual_income", "annual_income"),
            Triple(R.id.family_status_txt, "family_status", "family_status"), Triple(R.id.family_type_txt, "family_type", "family_type"),
            Triple(R.id.family_value_txt, "family_value", "family_value"), Triple(R.id.father_status_value, "father_status", "father_status"),
            Triple(R.id.mother_status_value, "mother_status", "mother_status")
        )
        /**
         * The from/to rows. Their values sit in the columns <col>_from and <col>_to, which show
         * joins into one text.
         */
        private val ranges = listOf(Triple(R.id.age_txt, "age", "age"), Triple(R.id.height_txt, "height", "height"), Triple(R.id.weight_txt, "weight", "weight"))

        // Mat_Filter_profile.list_params reads these columns as "any" when they hold "Any"; the rest use "Doesn`t Matter".
        private val any_columns = listOf("mother_tongue", "rasi", "star", "country", "state", "city", "work_country", "work_state", "work_city",
            "qualification_grouping", "occupation", "employed_in")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_filter)
        // Without the extra the profile filter is edited. The table name is pasted into every
        // query, so it must be a real table of this database.
        via = intent.getStringExtra("via") ?: "profileFilterTable"
        // Opened once per screen and kept for its whole life; show, ids and save_list all query
        // it.
        mydatabase = openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        sp = Mat_SharedPreference()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(if (via == "profileFilterTable") R.string.filterd_profile else R.string.filterd_profile_other)
        toolbar.setNavigationOnClickListener { finish() }
        drawer = findViewById(R.id.drawer_layout)
        first = findViewById(R.id.first)
        second = findViewById(R.id.second)
        third = findViewById(R.id.third)
        from_spinner = findViewById(R.id.from_spinner)
        to_spinner = findViewById(R.id.to_spinner)
        listView1 = findViewById(R.id.list1)
        // Multiple choice lets save_list read each row's checked state by its index.
        listView1.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        no_match1 = findViewById(R.id.no_match1)
        line_extra1 = findViewById(R.id.line_extra1)
        search_bar1 = findViewById(R.id.search_bar1)
        // One click handler per row. The Triple's second value picks the master list to load and
        // the third picks the column it saves to.
        for ((id, list, col) in fields + ranges) {
            findViewById<View>(id).setOnClickListener { open(it, list, col) }
        }
        findViewById<View>(R.id.txt_send1).setOnClickListener { save_list() }
        findViewById<View>(R.id.txt_done).setOnClickListener { save_range() }
        findViewById<View>(R.id.ok_filter).setOnClickListener {
            startActivity(Intent(this, Mat_Filter_List::class.java).putExtra("via", via))
            finish()
        }
        // Fills every row from the stored filter before any tap.
        show()
    }

    /** Shows the stored choice of every row. */
    private fun show() {
        // Every query is keyed by the signed-in user id from preferences. With no row yet, the
        // views keep their layout text.
        val c = mydatabase.rawQuery("select * from $via where ID=?", arrayOf(sp.getString(this, "user_id")))
        if (c.moveToFirst()) {
            for ((id, _, col) in fields) findViewById<TextView>(id).text = c.getString(c.getColumnIndexOrThrow(col))
            for ((id, _, col) in ranges) {
                // For example, age_from 21 and age_to 30 show as "21 - 30".
                findViewById<TextView>(id).text = c.getString(c.getColumnIndexOrThrow(col + "_from")) + " - " + c.getString(c.getColumnIndexOrThrow(col + "_to"))
            }
        }
        c.close()
    }

    // The id list of a column, "" when any; state and district lists are narrowed to the chosen country and state.
    private fun ids(col: String): String {
        val c = mydatabase.rawQuery("select $col from $via where ID=?", arrayOf(sp.getString(this, "user_id")))
        // Only the first column of the first row is used; a missing row gives an empty string.
        val value = if (c.moveToFirst()) Mat_Utils.remove_array("" + c.getString(0)) else ""
        c.close()
        // A stored "0" means no narrowing, so the request then carries an empty parent id.
        return if (value == "0") "" else value
    }

    private fun open(view: View, list: String, col: String) {
        view_view = view
        // Blocks a second tap on this row while its list is loading.
        view.isClickable = false
        name = list
        column = col
        // Each tap starts from empty lists, so the previous row's choices never mix with the new
        // one.
        data_list.clear(); crt_id.clear(); temp_id.clear(); active.clear(); data_id.clear()
        val map = HashMap<String, Any?>()
        map["action"] = list
        map["user_id"] = sp.getString(this, "user_id")
        // Besides state and district, work_state and work_city are narrowed by the stored work
        // country and work state ids, and star by the rasi ids.
        when (list) {
            "state" -> map["countryid"] = ids("country_id")
            "district" -> map["stateid"] = ids("state_id")
            "work_state" -> map["countryid"] = ids("work_country_id")
            "work_city" -> map["stateid"] = ids("work_state_id")
            "star" -> map["rassid"] = ids("rasi_id")
        }
        Mat_Utils.showProgressDialog(this, resources.getString(R.string.loading), false)
        // The callback gets the id column it fills. For example, the district row passes
        // "city_id", since its column is city.
        Mat_ServerInstance.getRetrofit_master().create(Get_Details_Api::class.java).getFiled(16, Mat_Utils.lang_code, map)
            .enqueue(AssignDataArrayCallback(list, this, col + "_id"))
    }

    // Every or no choice is stored as the column's "all" word with [0].
    private fun save_list() {
        val names = ArrayList<String>()
        val chosen = ArrayList<Int>()
        // Only indices of temp_id are walked, so checked rows beyond it are ignored.
        for (i in temp_id.indices) {
            if (listView1.isItemChecked(i)) {
                names.add(data_list[i])
                chosen.add(temp_id[i])
            }
        }
        // Checking none or every choice both count as all. For example, 3 of 3 checked stores the
        // all word and "[0]", while 2 of 3 stores the names joined by ", " and an id list such as
        // "[4, 7]".
        val all = chosen.isEmpty() || chosen.size == temp_id.size
        val word = if (column in any_columns) "Any" else "Doesn`t Matter"
        // The values and the user id are bound arguments; only the table and column names are
        // pasted into the statement.
        mydatabase.execSQL("update $via set $column=?, ${column}_id=? where ID=?",
            arrayOf<Any?>(if (all) word else names.joinToString(", "), if (all) "[0]" else chosen.toString(), sp.getString(this, "user_id")))
        drawer.closeDrawer(GravityCompat.END)
        // Redraws from the table so the tapped row shows what was just saved.
        show()
    }

    private fun save_range() {
        // One API instance serves both requests. They are queued independently, so their replies
        // may arrive in either order.
        val get_filed = Mat_ServerInstance.getRetrofit_master().create(Get_Details_Api::class.java)
        val map = HashMap<String, Any?>()
        map["action"] = name
        map["user_id"] = sp.getString(this, "user_id")
        // Ages are made here, not by masters, so their lists are handed on as they are.
        get_filed.getFiled(16, Mat_Utils.lang_code, map).enqueue(FromSpinnerCallback(
            if (name == "age") data_list else ArrayList(), if (name == "age") temp_id else ArrayList(), this, from_spinner.selectedItemPosition))
        // The to pick goes out in its own request, carrying the to spinner's position.
        get_filed.getFiled(16, Mat_Utils.lang_code, map).enqueue(ToSpinnerCallback(
            if (name == "age") data_list else ArrayList(), if (name == "age") temp_id else ArrayList(), this, to_spinner.selectedItemPosition))
        (view_view as TextView).text = "" + from_spinner.selectedItem + " - " + to_spinner.selectedItem
        drawer.closeDrawer(GravityCompat.END)
    }
}
