/*
 * A Robolectric test of Mat_Intrest_Activity opened for a single profile id with via "two". It
 * checks the loaded name, the prefixed profile id, the order of the header views and the masked
 * number, and that a blocked profile closes the screen.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Mat_Intrest_ActivityTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()

    private fun open(id: String) = Robolectric.buildActivity(Mat_Intrest_Activity::class.java, Intent(ctx, Mat_Intrest_Activity::class.java)
        .putExtra("user_id", id).putExtra("via", "two")).setup().get()

    /** As the search by id opens it; a profile the user blocked is not shown. */
    @Test
    fun oneProfileOpensByItsId() {
        Mat_SharedPreference().putString(ctx, "user_id", "1005")
        val profile = open("1002")
        val name = profile.findViewById<TextView>(R.id.pro_name)
        // Profile data load asynchronously; an empty name means the reply has not arrived yet.
        app.until { name.text.isNotEmpty() }
        assertEquals(app.backend.store.profile("1002")!!["name"], name.text.toString())
        assertEquals("NMF1002", profile.findViewById<TextView>(R.id.pro_profile_id).text.toString())
        val top = profile.findViewById<ViewGroup>(R.id.scroll).getChildAt(0) as ViewGroup
        // The first child of the scroll content must hold the name and then the id, in that order.
        assertEquals(listOf(R.id.pro_name, R.id.pro_profile_id), listOf(top.getChildAt(0).id, top.getChildAt(1).id))
        // A ten-digit number shows only its first two and last two digits, with six X between
        // them.
        assertEquals("90XXXXXX02", profile.findViewById<TextView>(R.id.pro_mobile).text.toString())

        // Recorded as 1005 blocking 1003 before the screen opens, so loading 1003 ends with the
        // screen finishing itself.
        app.backend.store.setRelation("block", "1005", "1003", "1")
        val blocked = open("1003")
        app.until { blocked.isFinishing }
    }
}
