/*
 * Declares a fragment that serves as its own click listener and keeps its widget handles and two
 * integer lists in a companion object. They live at class level, not per instance, so every
 * instance of the fragment shares them and other code can reach them by class name.
 */
package brinoria.matrimony_lib.Fragments

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class Mat_Step_three_fragment : Fragment() ,View.OnClickListener {

    /**
     * Shared view references used by the step-three screen, and the lists of selected ids.
     */
    companion object {
        /**
         * Each lateinit field holds no value until something assigns it, and reading it before
         * then throws UninitializedPropertyAccessException.
         */
        lateinit var nav_title: TextView
        lateinit var skip: TextView
        lateinit var family_value : TextView
        lateinit var father_status : TextView
        /**
         * Unlike most of the text fields here, these are EditText, so the user can type into them.
         */
        lateinit var father_name : EditText
        lateinit var mother_name : EditText
        lateinit var mother_status : TextView
        lateinit var family_type : TextView
        lateinit var family_status : TextView
        lateinit var employed : TextView
        lateinit var occupation : TextView
        lateinit var education : TextView
        lateinit var work_city : TextView
        lateinit var work_state : TextView
        lateinit var work_country : TextView
        lateinit var annual_income : TextView
        lateinit var sister_married : TextView
        lateinit var sister_unmarried : TextView
        lateinit var brother_married : TextView
        lateinit var brother_unmarried : TextView
        lateinit var eating_habit : TextView
        lateinit var smoking_habit : TextView
        lateinit var drinking_habit : TextView
        lateinit var occupation_remarks : EditText
        lateinit var con: TextView
        lateinit var work_main: LinearLayout
        lateinit var occupation_main: LinearLayout
        lateinit var anual_main: LinearLayout
        lateinit var line_show_extra_one: LinearLayout
        lateinit var line_show_extra: LinearLayout
        lateinit var img_govt: ImageView
        lateinit var line_extra: LinearLayout
        lateinit var line_govt: LinearLayout
        /**
         * Both lists start empty and, living in the companion object, keep their contents across
         * fragment instances until code clears them.
         */
        var hod_inter: ArrayList<Int> = ArrayList()
        var hod_edu: ArrayList<Int> = ArrayList()
        lateinit var hobby_interests: TextView
        lateinit var edt_work_state: EditText
        lateinit var edt_work_city: EditText
        lateinit var no_match: LinearLayout
        lateinit var search_bar: EditText
    }

}
