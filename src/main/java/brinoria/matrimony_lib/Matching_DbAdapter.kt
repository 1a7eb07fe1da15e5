/*
 * Copies the asset database into the app's database folder, then opens or closes it through one
 * Matching_DataBaseHelper; createDatabase must run before open so the helper finds the copied
 * file.
 */
package brinoria.matrimony_lib

import android.content.Context

/**
 * Puts the bundled star-matching database in place: createDatabase copies it from the assets over
 * any older copy, and open and close check that it opens.
 */
class Matching_DbAdapter(private val context: Context) {

    private val dbHelper = Matching_DataBaseHelper(context)

    fun createDatabase() {
        // Closed first so no open handle points at the file being overwritten.
        dbHelper.close()
        val file = context.getDatabasePath(Matching_DataBaseHelper.DB_NAME)
        // The databases folder may not exist yet on a fresh install.
        file.parentFile?.mkdirs()
        context.assets.open(Matching_DataBaseHelper.DB_NAME).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    fun open() {
        // Reading the property forces the file open, so a bad copy fails here rather than at the
        // first query.
        dbHelper.readableDatabase
    }

    fun close() {
        dbHelper.close()
    }
}
