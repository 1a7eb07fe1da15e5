/*
 * Every method reopens the one private preferences file by PREFS_NAME. Any instance therefore
 * reads and writes the same values and holds no state of its own.
 */
package brinoria.matrimony_lib

import android.content.Context

/**
 * The library's preference store: one private preferences file shared by every screen.
 * Missing strings read as "" and missing ints as 0, as the callers compare them.
 */
class Mat_SharedPreference {

    fun getString(context: Context, key: String): String =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "") ?: ""

    fun putString(context: Context, key: String, value: String?) {
        // A null value is stored as "". apply() changes the in-memory values at once and writes
        // them to disk in the background.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value ?: "").apply()
    }

    fun getInt(context: Context, key: String): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    companion object {
        const val PREFS_NAME = "matrimony_lib"
    }
}
