/*
 * Wraps the star-matching database file in an SQLiteOpenHelper at version 1 and hands out cursors
 * for raw SQL, so the file must be in place before the first query.
 */
package brinoria.matrimony_lib

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Reads the bundled star-matching database (rasi, star, rasi_star, porutham, porutham_telugu),
 * which Matching_DbAdapter copies from the assets.
 */
class Matching_DataBaseHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {

    /**
     * Left empty because the tables arrive with the copied file.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * The caller owns the returned cursor and must close it.
     */
    fun getQry(sql: String): Cursor? = readableDatabase.rawQuery(sql, null)

    companion object {
        /** The asset and the database file have this name. */
        const val DB_NAME = "matching.db"
    }
}
