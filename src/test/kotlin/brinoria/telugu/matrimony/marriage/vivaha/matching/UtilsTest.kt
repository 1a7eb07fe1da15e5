/*
 * Checks the rate-prompt schedule in Utils.rate_check. The first call only sets a date 15 days
 * ahead. Later calls return true once the stored date is today or earlier, and each time they move
 * the next date 30 and then 60 days out. rate_show counts how many dates have been set.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preference = SharedPreference()

    /** The date as date_put stores it: day/(month - 1)/year, days from today. */
    private fun stored(days: Int): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, days)
        // toInt() drops leading zeros, and one is taken off the month. For example, 5 March 2025
        // becomes "5/2/2025".
        val parts = SimpleDateFormat("dd/M/yyyy").format(cal.time).split("/")
        return "${parts[0].toInt()}/${parts[1].toInt() - 1}/${parts[2]}"
    }

    @Test
    fun rateCheckAsksAfter15DaysThenEvery30And60() {
        // With nothing stored yet, the first call sets the date and returns false.
        assertFalse(Utils.rate_check(context))
        assertEquals(1, preference.getInt(context, "rate_show"))
        assertEquals(stored(15), preference.getString(context, "rate_date"))

        // The date is 15 days ahead, so the prompt is not due yet.
        assertFalse(Utils.rate_check(context))

        // Yesterday's date makes the prompt due.
        preference.putString(context, "rate_date", stored(-1))
        assertTrue(Utils.rate_check(context))
        assertEquals(2, preference.getInt(context, "rate_show"))
        assertEquals(stored(30), preference.getString(context, "rate_date"))
        assertFalse(Utils.rate_check(context))

        // A date equal to today also counts as due.
        preference.putString(context, "rate_date", stored(0))
        assertTrue(Utils.rate_check(context))
        assertEquals(stored(60), preference.getString(context, "rate_date"))
    }
}
