/*
 * Tests the two star-matching screens for a groom, user 1002, viewing a bride. `open()` prepares
 * the bundled matching database and creates a minimal groom profile: gender 1, rasi id 2 and star
 * id 4. It then starts the chosen screen with the bride's name, rasi and star labels, and returns
 * a lookup that reads a view's text by id. The Telugu screen scores the eight kootas out of 36,
 * and the default screen counts the twelve poruthams out of 12.
 */
package brinoria.matrimony_lib.Activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Matching_DbAdapter
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A groom (Rishabam - Rohini) views a bride (Mesham - Ashwini) as a full view opens star matching, per the app language. */
@RunWith(RobolectricTestRunner::class)
class Mat_Porutham_viewTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun <A : Activity> open(cls: Class<A>, rasi: String, star: String): (Int) -> String {
        // The bundled matching database has to be in place before the screen looks up the pair.
        Matching_DbAdapter(ctx).createDatabase()
        Mat_SharedPreference().putString(ctx, "user_id", "1002")
        val db = ctx.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        // These tables hold only the columns the test fills: the groom's name and gender, and his
        // rasi and star ids.
        db.execSQL("CREATE TABLE profile (userid VARCHAR, name VARCHAR, gender_id VARCHAR)")
        db.execSQL("CREATE TABLE profile_two (userid VARCHAR, rasi_id VARCHAR, natchathiram_id VARCHAR)")
        db.execSQL("INSERT INTO profile VALUES ('1002', 'Ravi', '1')")
        db.execSQL("INSERT INTO profile_two VALUES ('1002', '2', '4')")
        val view = Robolectric.buildActivity(cls, Intent(ctx, cls)
            .putExtra("name_str", "Lakshmi").putExtra("rasi_str", rasi).putExtra("star_str", star)).setup().get()
        return { id -> view.findViewById<TextView>(id).text.toString() }
    }

    /** Telugu: the eight kootas, 21.5 of 36 points, "Average". */
    @Test
    fun teluguGivesTheEightKootasAndTheScore() {
        val text = open(Mat_Porutham_view_telugu::class.java, "Mesham - మేషం", "Ashwini - అశ్విని")
        // The groom's rasi and star ids 2 and 4 come back as two lines of Telugu text.
        assertEquals("వృషభం\nరోహిణి", text(R.id.gen_star))
        assertEquals("21.5/36", text(R.id.mark))
        // A total of 21.5 of 36 is rated "Average".
        assertEquals("Average", text(R.id.value))
        assertEquals("Varna 0/1", text(R.id.txt_match1))
        assertEquals("Bhakoot 0/7", text(R.id.txt_match7))
        // Each koota line shows the points scored over the most it can give, for example Nadi 8 of
        // 8.
        assertEquals("Nadi 8/8", text(R.id.txt_match8))
    }

    /** Otherwise: the twelve poruthams of the pair from the bundled database, 8 of 12. */
    @Test
    fun defaultGivesTheTwelvePoruthams() {
        val text = open(Mat_Porutham_view::class.java, "Mesham - மேஷம்", "Ashwini - அஸ்வினி")
        assertEquals("Ravi", text(R.id.gen_name))
        assertEquals("8/12", text(R.id.mark))
        // A count of 8 of 12 earns the `uthamam` rating.
        assertEquals(ctx.getString(R.string.uthamam), text(R.id.value))
        // Each porutham line shows the `undu` or `no` string resource.
        assertEquals(listOf(ctx.getString(R.string.undu), ctx.getString(R.string.no)), listOf(text(R.id.txt_match1), text(R.id.txt_match4)))
    }
}
