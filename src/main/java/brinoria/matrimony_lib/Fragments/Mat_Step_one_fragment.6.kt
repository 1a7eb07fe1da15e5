package brinoria.matrimony_lib.Fragments

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import java.util.Calendar
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Step_one_fragment : Fragment(), View.OnClickListener {
    private lateinit var step_view: View
    /**
     * temp_id and crt_id are filled in parallel with data_list, one id per label at the same
     * index, for the date, month and year lists.
     */
    private var temp_id: MutableList<Int> = ArrayList()
    private var crt_id: MutableList<Int> = ArrayList()

    // Opens the picker drawer for the tapped field; a stored profile whose
    // edit_status is "no" shows dia_log() instead.
    override fun onClick(view: View) {
        // view_view is stored before branching so that later code can tell which field the picked
        // value belongs to. The first panel is made visible and the second hidden, so each tap
        // starts from the list panel.
        view_view = view
        first.setVisibility(View.VISIBLE)
        second.setVisibility(View.GONE)
        // Hiding the keyboard first keeps the soft keyboard from covering the drawer that may open
        // next.
        Mat_Utils.hideKeyboardFrom(requireContext(), view_view)
        if (view === step_view.findViewById<View>(R.id.religin)) {
            search_bar!!.visibility = View.VISIBLE
            // Each guarded field looks up the stored profile row for the current user_id. When
            // there is no row, or edit_status is null or any value other than "no", the picker
            // opens. Only an explicit "no" routes to dia_log().
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                // A null edit_status is checked before the != "no" comparison, but both paths lead
                // to the same picker, so null behaves like an editable profile.
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    assign_data_array("religion")
                    nav_title!!.setText(R.string.religion)
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        assign_data_array("religion")
                        nav_title!!.setText(R.string.religion)
                    } else {
                        dia_log()
                    }
                }
            } else {
                assign_data_array("religion")
                nav_title!!.setText(R.string.religion)
            }
            // The cursor is closed on every path in this branch, including the dia_log() path. An
            // exception thrown before this line, such as a missing edit_status column from
            // getColumnIndexOrThrow, would skip the close.
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.profile)) {
            search_bar!!.visibility = View.GONE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    assign_data_array("profile_for")
                    nav_title!!.setText(R.string.profile_create_one)
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        assign_data_array("profile_for")
                        nav_title!!.setText(R.string.profile_create_one)
                    } else {
                        dia_log()
                    }
                }
            } else {
                assign_data_array("profile_for")
                nav_title!!.setText(R.string.profile_create_one)
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.marital_status)) {
            // Marital status, child info and mother tongue skip the edit_status check, so they
            // open even when edit_status is "no".
            assign_data_array("marital_status")
            nav_title!!.setText(R.string.maritial_status)
            search_bar!!.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.is_child)) {
            assign_data_array("is_child")
            nav_title!!.setText(R.string.child_info)
            search_bar!!.visibility = View.GONE
        } else if (view === step_view.findViewById<View>(R.id.mother)) {
            assign_data_array("mother_tongue")
            nav_title!!.setText(R.string.mother_tougue)
            search_bar!!.visibility = View.VISIBLE
        } else if (view === step_view.findViewById<View>(R.id.caste)) {
            search_bar!!.visibility = View.VISIBLE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    // Caste needs a chosen religion, checked only by non-empty text. With an empty
                    // religion field, a toast is shown and the caste list is never loaded.
                    if (religin.getText().length != 0) {
                        assign_data_array("caste")
                        nav_title!!.setText(R.string.caste)
                    } else {
                        Toasty.normal(
                                requireContext(),
                                "Select Religion"
                        ).show()
                    }
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        if (religin.getText().length != 0) {
                            assign_data_array("caste")
                            nav_title!!.setText(R.string.caste)
                        } else {
                            Toasty.normal(
                                    requireContext(),
                                    "Select Religion"
                            ).show()
                        }
                    } else {
                        dia_log()
                    }
                }
            } else {
                if (religin.getText().length != 0) {
                    assign_data_array("caste")
                    nav_title!!.setText(R.string.caste)
                } else {
                    Toasty.normal(
                            requireContext(),
                            "Select Religion"
                    ).show()
                }
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.division)) {
            search_bar!!.visibility = View.VISIBLE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    // Division needs a non-empty caste field in the same way that caste needs a
                    // religion.
                    if (caste.getText().length != 0) {
                        assign_data_array("division")
                        nav_title!!.setText(R.string.division)
                    } else {
                        Toasty.normal(
                                requireContext(),
                                "Select Caste / Division").show()
                    }
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        if (caste.getText().length != 0) {
                            assign_data_array("division")
                            nav_title!!.setText(R.string.division)
                        } else {
                            Toasty.normal(
                                    requireContext(),
                                    "Select Caste / Division").show()
                        }
                    } else {
                        dia_log()
                    }
                }
            } else {
                if (caste.getText().length != 0) {
                    assign_data_array("division")
                    nav_title!!.setText(R.string.division)
                } else {
                    Toasty.normal(
                            requireContext(),
                            "Select Caste / Division").show()
                }
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.gender)) {
            search_bar!!.visibility = View.GONE
            val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
            if (cursor.count != 0) {
                cursor.moveToFirst()
                if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                    assign_data_array("gender")
                    nav_title!!.setText(R.string.gender)
                } else {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                        assign_data_array("gender")
                        nav_title!!.setText(R.string.gender)
                    } else {
                        dia_log()
                    }
                }
            } else {
                assign_data_array("gender")
                nav_title!!.setText(R.string.gender)
            }
            cursor.close()
        } else if (view === step_view.findViewById<View>(R.id.date)) {
            // Date, month and year pickers all need a gender to be chosen first, because the year
            // range depends on the gender tag. With no gender chosen, a toast is shown and no
            // drawer is opened.
            if (gender.getText().length != 0) {
                search_bar!!.visibility = View.VISIBLE
                val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                        nav_title!!.setText(R.string.pro_date)
                        // The three lists are cleared together before they are refilled, so no
                        // entries from the previous field are left over and the indexes stay
                        // aligned.
                        data_list.clear()
                        temp_id.clear()
                        crt_id.clear()
                        // Days are always 1..31 whatever month is chosen, so data_list holds
                        // zero-padded labels ("01".."31") while temp_id and crt_id hold the plain
                        // ints at the same index. All three lists must stay the same length and in
                        // the same order.
                        for (iiii in 1..31) {
                            if (iiii.toString().length == 1) data_list.add("0$iiii") else data_list.add("" + iiii)
                            temp_id.add(iiii)
                            crt_id.add(iiii)
                        }
                        data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                        listView.adapter = data_adapter
                        // The search text is reset for each newly built list, so filtering starts
                        // empty for the new field.
                        search_bar!!.setText("")
                        // This toggles the end-side drawer: a tap while the drawer is open closes
                        // it instead of reopening it.
                        if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                    } else {
                        if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                            nav_title!!.setText(R.string.pro_date)
                            data_list.clear()
                            temp_id.clear()
                            crt_id.clear()
                            for (iiii in 1..31) {
                                if (iiii.toString().length == 1) data_list.add("0$iiii") else data_list.add("" + iiii)
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                            }
                            data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                            listView.adapter = data_adapter
                            search_bar!!.setText("")
                            if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                        } else {
                            dia_log()
                        }
                    }
                } else {
                    nav_title!!.setText(R.string.pro_date)
                    data_list.clear()
                    temp_id.clear()
                    crt_id.clear()
                    for (iiii in 1..31) {
                        if (iiii.toString().length == 1) data_list.add("0$iiii") else data_list.add("" + iiii)
                        temp_id.add(iiii)
                        crt_id.add(iiii)
                    }
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter
                    search_bar!!.setText("")
                    if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                }
                cursor.close()
            } else {
                Toasty.normal(requireContext(), "Select Gender").show()
            }
        } else if (view === step_view.findViewById<View>(R.id.month)) {
            if (gender.getText().length != 0) {
                search_bar!!.visibility = View.VISIBLE
                val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                        nav_title!!.setText(R.string.pro_month)
                        data_list.clear()
                        temp_id.clear()
                        crt_id.clear()
                        // Month labels carry both the name and the two-digit number, for example
                        // "Mar - 03". temp_id and crt_id get the bare month 1..12 at the matching
                        // index. The September label has two spaces before the dash, so any code
                        // that parses these labels must allow for that.
                        for (iiii in 1..12) {
                            if (iiii.toString().length == 1) {
                                if (iiii == 1) data_list.add("Jan - 01")
                                if (iiii == 2) data_list.add("Feb - 02")
                                if (iiii == 3) data_list.add("Mar - 03")
                                if (iiii == 4) data_list.add("Apr - 04")
                                if (iiii == 5) data_list.add("May - 05")
                                if (iiii == 6) data_list.add("Jun - 06")
                                if (iiii == 7) data_list.add("Jul - 07")
                                if (iiii == 8) data_list.add("Aug - 08")
                                if (iiii == 9) data_list.add("Sep  - 09")
                            } else {
                                if (iiii == 10) data_list.add("Oct - 10")
                                if (iiii == 11) data_list.add("Nov - 11")
                                if (iiii == 12) data_list.add("Dec - 12")
                            }
                            temp_id.add(iiii)
                            crt_id.add(iiii)
                        }
                        data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                        listView.adapter = data_adapter
                        search_bar!!.setText("")
                        if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                    } else {
                        if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                            nav_title!!.setText(R.string.pro_month)
                            data_list.clear()
                            temp_id.clear()
                            crt_id.clear()
                            for (iiii in 1..12) {
                                if (iiii.toString().length == 1) {
                                    if (iiii == 1) data_list.add("Jan - 01")
                                    if (iiii == 2) data_list.add("Feb - 02")
                                    if (iiii == 3) data_list.add("Mar - 03")
                                    if (iiii == 4) data_list.add("Apr - 04")
                                    if (iiii == 5) data_list.add("May - 05")
                                    if (iiii == 6) data_list.add("Jun - 06")
                                    if (iiii == 7) data_list.add("Jul - 07")
                                    if (iiii == 8) data_list.add("Aug - 08")
                                    if (iiii == 9) data_list.add("Sep  - 09")
                                } else {
                                    if (iiii == 10) data_list.add("Oct - 10")
                                    if (iiii == 11) data_list.add("Nov - 11")
                                    if (iiii == 12) data_list.add("Dec - 12")
                                }
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                            }
                            data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                            listView.adapter = data_adapter
                            search_bar!!.setText("")
                            if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                        } else {
                            dia_log()
                        }
                    }
                } else {
                    nav_title!!.setText(R.string.pro_month)
                    data_list.clear()
                    temp_id.clear()
                    crt_id.clear()
                    for (iiii in 1..12) {
                        if (iiii.toString().length == 1) {
                            if (iiii == 1) data_list.add("Jan - 01")
                            if (iiii == 2) data_list.add("Feb - 02")
                            if (iiii == 3) data_list.add("Mar - 03")
                            if (iiii == 4) data_list.add("Apr - 04")
                            if (iiii == 5) data_list.add("May - 05")
                            if (iiii == 6) data_list.add("Jun - 06")
                            if (iiii == 7) data_list.add("Jul - 07")
                            if (iiii == 8) data_list.add("Aug - 08")
                            if (iiii == 9) data_list.add("Sep  - 09")
                        } else {
                            if (iiii == 10) data_list.add("Oct - 10")
                            if (iiii == 11) data_list.add("Nov - 11")
                            if (iiii == 12) data_list.add("Dec - 12")
                        }
                        temp_id.add(iiii)
                        crt_id.add(iiii)
                    }
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter
                    search_bar!!.setText("")
                    if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                }
                cursor.close()
            } else {
                Toasty.normal(requireContext(), "Select Gender").show()
            }
        } else if (view === step_view.findViewById<View>(R.id.year)) {
            if (gender.getText().length != 0) {
                search_bar!!.visibility = View.VISIBLE
                val cursor: Cursor = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf(sp.getString(requireContext(), "user_id").toString()))
                if (cursor.count != 0) {
                    cursor.moveToFirst()
                    if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) == null) {
                        nav_title!!.setText(R.string.pro_year)
                        data_list.clear()
                        temp_id.clear()
                        crt_id.clear()
                        // Year list runs from the newest allowed birth year down to currentYear -
                        // 60, newest first. For example, with currentYear 2024 and gender tag "1"
                        // it lists 2003 down to 1964 (40 entries); for any other tag it lists 2006
                        // down to 1964 (43 entries).
                        val currentYear = Calendar.getInstance()[Calendar.YEAR]
                        var iiii = currentYear
                        // Gender tag "1" needs a minimum age of 21, and any other tag needs 18.
                        // The tag is read through toString(), so a gender field without a tag
                        // throws here before any list is built.
                        if (gender.getTag().toString() == "1") {
                            iiii -= 21
                            val stop = currentYear - 60
                            // This guard keeps the descending loop bounded: it only runs when the
                            // start year is at or above the stop year, and it breaks on exact
                            // equality with stop, so it always ends after at most 43 steps.
                            if (stop <= iiii) {
                                while (true) {
                                    data_list.add(iiii.toString())
                                    temp_id.add(iiii)
                                    crt_id.add(iiii)
                                    if (iiii == stop) {
                                        break
                                    }
                                    iiii--
                                }
                            }
                        } else {
                            iiii -= 18
                            val stop = currentYear - 60
                            if (stop <= iiii) {
                                while (true) {
                                    data_list.add(iiii.toString())
                                    temp_id.add(iiii)
                                    crt_id.add(iiii)
                                    if (iiii == stop) {
                                        break
                                    }
                                    iiii--
                                }
                            }
                        }
                        data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                        listView.adapter = data_adapter
                        search_bar!!.setText("")
                        if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                    } else {
                        if (cursor.getString(cursor.getColumnIndexOrThrow("edit_status")) != "no") {
                            nav_title!!.setText(R.string.pro_year)
                            data_list.clear()
                            temp_id.clear()
                            crt_id.clear()
                            val currentYear = Calendar.getInstance()[Calendar.YEAR]
                            var iiii = currentYear
                            if (gender.getTag().toString() == "1") {
                                iiii -= 21
                                val stop = currentYear - 60
                                if (stop <= iiii) {
                                    while (true) {
                                        data_list.add(iiii.toString())
                                        temp_id.add(iiii)
                                        crt_id.add(iiii)
                                        if (iiii == stop) {
                                            break
                                        }
                                        iiii--
                                    }
                                }
                            } else {
                                iiii -= 18
                                val stop = currentYear - 60
                                if (stop <= iiii) {
                                    while (true) {
                                        data_list.add(iiii.toString())
                                        temp_id.add(iiii)
                                        crt_id.add(iiii)
                                        if (iiii == stop) {
                                            break
                                        }
                                        iiii--
                                    }
                                }
                            }
                            data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                            listView.adapter = data_adapter
                            search_bar!!.setText("")
                            if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                        } else {
                            dia_log()
                        }
                    }
                } else {
                    nav_title!!.setText(R.string.pro_year)
                    data_list.clear()
                    temp_id.clear()
                    crt_id.clear()
                    val currentYear = Calendar.getInstance()[Calendar.YEAR]
                    var iiii = currentYear
                    if (gender.getTag().toString() == "1") {
                        iiii -= 21
                        val stop = currentYear - 60
                        if (stop <= iiii) {
                            while (true) {
                                data_list.add(iiii.toString())
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                                if (iiii == stop) {
                                    break
                                }
                                iiii--
                            }
                        }
                    } else {
                        iiii -= 18
                        val stop = currentYear - 60
                        if (stop <= iiii) {
                            while (true) {
                                data_list.add(iiii.toString())
                                temp_id.add(iiii)
                                crt_id.add(iiii)
                                if (iiii == stop) {
                                    break
                                }
                                iiii--
                            }
                        }
                    }
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter
                    search_bar!!.setText("")
                    if (drawer!!.isDrawerOpen(Gravity.END)) drawer!!.closeDrawer(Gravity.END) else drawer!!.openDrawer(Gravity.END)
                }
                cursor.close()
            } else {
                // This branch uses a string resource for the toast text, while the date and month
                // branches pass the literal "Select Gender".
                Toasty.normal(requireContext(), R.string.choose_gender).show()
            }
        }
    }

    /**
     * These views and the database live in the companion object and are shared by every instance
     * of this fragment. They must be assigned before onClick runs; an unassigned lateinit property
     * or a null database or drawer throws here.
     */
    companion object {
        private var mydatabase: SQLiteDatabase? = null

        lateinit var sp: Mat_SharedPreference
        private var search_bar: EditText? = null

        lateinit var profile: TextView
        lateinit var religin: TextView
        lateinit var mother: TextView
        lateinit var gender: TextView
        lateinit var date: TextView
        lateinit var month: TextView
        lateinit var year: TextView
        lateinit var marital_status: TextView
        lateinit var is_child: TextView
        lateinit var caste: TextView
        lateinit var division: TextView
        private var drawer: DrawerLayout? = null
    }
}
