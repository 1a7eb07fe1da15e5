/*
 * Robolectric tests of the My profile screen, checked against the backend that AppRule serves
 * through `app.backend`. Each test calls `open()` first. It creates the local tables, stores
 * sample user 1001 and fills `Mat_Match_List_New.get_fragments` before the activity starts, then
 * waits for the loading layout to hide. The first test edits the name through the registration's
 * first step and reads the result back from the backend store. The second test checks the email
 * resend request and the screens that the delete item and the photo view start.
 */
package brinoria.matrimony_lib.Activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Fragments.Mat_Step_one_fragment
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Mat_My_ProfileTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()

    /** Sample bride 1001 signed in; My profile opened from home, which has loaded its tabs. */
    private fun open(): Mat_My_Profile {
        // The local tables must exist before the activity starts, because it reads them while
        // loading.
        Mat_Matrimony.tables_create(ctx)
        sp.putString(ctx, "user_id", "1001")
        sp.putString(ctx, "mobile_number", "9000000001")
        // This static list is what home would have filled; `filterNotNull` drops any null tab in
        // the answer so later lookups see only real entries.
        Mat_Match_List_New.get_fragments = Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).getFragments(16,
            Mat_Utils.lang_code, "", "", "", "", mapOf("action" to "get_fragment_v2", "user_id" to "1001")).execute().body()!!.filterNotNull()
        val act = Robolectric.buildActivity(Mat_My_Profile::class.java).setup().get()
        // `center_avi_lay` turning GONE is the sign that the profile load has finished, so `until`
        // polls for it before any view is read.
        app.until { act.findViewById<View>(R.id.center_avi_lay).visibility == View.GONE }
        return act
    }

    @Test
    fun showsTheProfileAndAnEditChangesTheStoredProfile() {
        val act = open()
        assertEquals("Lakshmi Devi", act.findViewById<TextView>(R.id.pro_name).text.toString())
        // `img` holds the profile's photo list, and the sample bride has exactly one photo.
        assertEquals(1, act.img.size)
        shadowOf(act).clickMenuItem(R.id.action_edit)
        val edit = Robolectric.buildActivity(Mat_Registration_New::class.java, shadowOf(act).nextStartedActivity).setup().get()
        // The registration is ready to use only when all four step fragments are attached.
        app.until { edit.supportFragmentManager.fragments.size == 4 }
        Mat_Step_one_fragment.name.setText("Lakshmi Priya")
        edit.supportFragmentManager.fragments[0].requireView().findViewById<View>(R.id.buttonContinue).performClick()
        // The pager moving to page 1 shows that the step one upload has been answered, so only
        // after that does the backend store hold the new name.
        app.until { Mat_Registration_New.viewPager.currentItem == 1 }
        assertEquals("Lakshmi Priya", app.backend.store.profile("1001")!!["name"])
    }

    @Test
    fun resendsTheMailAndOpensDeleteAndPhotos() {
        // The email is set on the backend before the screen loads, so the profile it shows carries
        // an address to verify.
        app.backend.store.profile("1001")!!["email"] = "lakshmi@example.com"
        val act = open()
        act.findViewById<View>(R.id.verify_mail).performClick()
        // The test waits for `verify_mail` to become clickable again and takes that as the end of
        // the resend call.
        app.until { act.verify_mail.isClickable }
        assertEquals(mapOf("verify_email" to "1001"), app.backend.store.log.last())
        shadowOf(act).clickMenuItem(R.id.action_delete)
        assertEquals(Mat_Delete_accounts::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        act.findViewById<View>(R.id.full_view_image).performClick()
        val photos = shadowOf(act).nextStartedActivity
        assertEquals(Mat_Image_show::class.java.name, photos.component!!.className)
        // The photo screen receives the photo list as its `toString()` text in the "img" extra.
        assertEquals(act.img.toString(), photos.getStringExtra("img"))
    }
}
