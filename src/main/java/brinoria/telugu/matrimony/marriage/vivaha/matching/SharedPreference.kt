/*
 * Wraps one private SharedPreferences file for string and int values. Every call reopens it by
 * PREFS_NAME. Writes use apply(), so they reach disk later, but reads in the same process see them
 * at once.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Context

/**
 * The app's own preference store, kept apart from the library's Mat_SharedPreference.
 * Missing strings read as "" and missing ints as 0.
 */
class SharedPreference {

    fun getString(context: Context, key: String): String =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "") ?: ""

    fun putString(context: Context, key: String, value: String?) {
        // A null value is stored as "", so it reads back exactly like a key that was never set.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value ?: "").apply()
    }

    fun getInt(context: Context, key: String): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    companion object {
        const val PREFS_NAME = "app_preference"
    }
}
