package brinoria.matrimony_lib.Activity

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

@RunWith(RobolectricTestRunner::class)
class Mat_Porutham_view_teluguTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * A groom (Rishabam - Rohini) views a bride (Mesham - Ashwini), her rasi and star as the server names them:
     * the eight kootas from the bundled database, 21.5 of 36 points, "Average".
     */
    @Test
    fun viewedProfileGivesTheEightKootasAndTheScore() {
        Matching_DbAdapter(ctx).createDatabase()
        Mat_SharedPreference().putString(ctx, "user_id", "1002")
        val db = ctx.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db.execSQL("CREATE TABLE profile (userid VARCHAR, name VARCHAR, gender_id VARCHAR)")
        db.execSQL("CREATE TABLE profile_two (userid VARCHAR, rasi_id VARCHAR, natchathiram_id VARCHAR)")
        db.execSQL("INSERT INTO profile VALUES ('1002', 'Ravi', '1')")
        db.execSQL("INSERT INTO profile_two VALUES ('1002', '2', '4')")

        val view = Robolectric.buildActivity(Mat_Porutham_view_telugu::class.java, Intent(ctx, Mat_Porutham_view_telugu::class.java)
            .putExtra("name_str", "Lakshmi").putExtra("rasi_str", "Mesham - మేషం").putExtra("star_str", "Ashwini - అశ్విని")).setup().get()
        val text = { id: Int -> view.findViewById<TextView>(id).text.toString() }
        assertEquals("వృషభం\nరోహిణి", text(R.id.gen_star))
        assertEquals("21.5/36", text(R.id.mark))
        assertEquals("Average", text(R.id.value))
        assertEquals("Varna 0/1", text(R.id.txt_match1))
        assertEquals("Bhakoot 0/7", text(R.id.txt_match7))
        assertEquals("Nadi 8/8", text(R.id.txt_match8))
    }
}
