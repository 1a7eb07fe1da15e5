/*
 * Runs the four-step registration under Robolectric against AppRule's backend. signIn does over
 * the API what the sign-in screen does, and open() starts the screen and waits for its four step
 * pages. pick and next fill a page and move on. photo skips the real picker by handing a JPEG
 * straight to the waiting fragment. The tests then check what the backend stored, the toasts and
 * dialogs shown, and, in the last test, ImagePickerActivity's own orientation handling.
 */
package brinoria.matrimony_lib.Activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Fragments.Mat_Step_four_fragment
import brinoria.matrimony_lib.Fragments.Mat_Step_one_fragment
import brinoria.matrimony_lib.Fragments.Mat_Step_three_fragment
import brinoria.matrimony_lib.Fragments.Mat_Step_two_fragment
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imagepicker.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded and scaled before the upload
class Mat_Registration_NewTest {
    @get:Rule
    val app = AppRule()
    private val ctx = RuntimeEnvironment.getApplication()
    private val sp = Mat_SharedPreference()
    /**
     * A new service proxy is made on each read, from the shared server instance.
     */
    private val api get() = Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java)

    /** Signs in by number on the backend as the sign-in screen does (its SQL into the local tables), then home loads its tabs. */
    private fun signIn(mobile: String) {
        Mat_Matrimony.tables_create(ctx)
        // The first element of the answer is taken, and its statements are run only if the answer
        // includes any.
        val r = api.getMobile_Number(16, Mat_Utils.lang_code, "", "", "", "", mapOf("action" to "login", "mobile1" to mobile)).execute().body()!![0]
        val db = ctx.openOrCreateDatabase("matrimony", 0, null)
        r.querys!!.firstOrNull()?.run { listOf(profileOne, profileTwo, profileThree, profileFour, profileExtra, district, profile_other,
            profile_other_one, profile_call_timing, profile_division).forEach { db.execSQL(it) } }
        sp.putString(ctx, "user_id", r.userId)
        sp.putString(ctx, "mobile_number", mobile)
        // The home tabs' static fragment list is loaded here because the registration reads
        // settings from it, as the KYC test shows by changing an entry.
        Mat_Match_List_New.get_fragments = api.getFragments(16, Mat_Utils.lang_code, "", "", "", "",
            mapOf("action" to "get_fragment_v2", "user_id" to r.userId)).execute().body()!!.filterNotNull()
    }

    /** The registration as home opens it for a new profile (or with [extras] for an edit). */
    private fun open(vararg extras: Pair<String, Any>): Mat_Registration_New {
        val i = Intent(ctx, Mat_Registration_New::class.java)
        (extras.ifEmpty { arrayOf("via" to "edit_no", "edit" to "no", "full_view" to "no") }).forEach { (k, v) -> if (v is Int) i.putExtra(k, v) else i.putExtra(k, v as String) }
        val act = Robolectric.buildActivity(Mat_Registration_New::class.java, i).setup().get()
        // The pages are added after setup, so four fragments means that all four steps are in
        // place.
        app.until { act.supportFragmentManager.fragments.size == 4 }
        return act
    }

    private inline fun <reified T : Fragment> Mat_Registration_New.page() = supportFragmentManager.fragments.first { it is T }.requireView()

    /** Taps a field, waits for its pick list and picks the entry shown as [text]. */
    private fun pick(page: View, field: Int, text: String) {
        page.findViewById<View>(field).performClick()
        val list = page.findViewById<ListView>(R.id.list)
        // The list fills after a load shown behind the progress dialog. The wait ends once the
        // dialog is hidden and the entry is present.
        app.until { Mat_Utils.progressDialog?.isShowing != true && (0 until (list.adapter?.count ?: 0)).any { list.adapter.getItem(it) == text } }
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
        // The row view comes from the adapter so that the click reaches the list's item listener
        // as a tap would.
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
    }

    /** Taps the page's continue button and waits for the upload to be answered. */
    private fun next(act: Mat_Registration_New, page: View, from: Int) {
        // The toast count is taken first, so any later toast, such as a refusal, ends the wait.
        val toasts = ShadowToast.shownToastCount()
        page.findViewById<View>(R.id.buttonContinue).performClick()
        // Any of three outcomes ends the wait: the screen finishes, the pager leaves the page, or
        // a new toast appears.
        app.until { Mat_Utils.progressDialog?.isShowing != true && (act.isFinishing || Mat_Registration_New.viewPager.currentItem != from || ShadowToast.shownToastCount() > toasts) }
    }

    /** The image picker's answer: a JPEG in cache/image_picker, handed back as the result the fragment waits for. */
    private fun photo(act: Activity, page: View, slot: Int) {
        page.findViewById<View>(slot).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.line_gallery).performClick()
        val asked = shadowOf(act).nextStartedActivityForResult
        // The nanoTime name keeps two photos in one test apart, and the folder is the one
        // ImagePickerActivity writes to.
        val jpg = File(ctx.cacheDir, "image_picker/${System.nanoTime()}.jpg").apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpg)
        // The result is delivered to the gallery request the fragment started, just as the picker
        // would answer it.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpg)))
    }

    private fun stepOne(act: Mat_Registration_New) {
        val one = act.page<Mat_Step_one_fragment>()
        one.findViewById<EditText>(R.id.creator_name).setText("Ravi")
        pick(one, R.id.profile, "Son")
        one.findViewById<EditText>(R.id.name).setText("Kiran")
        pick(one, R.id.date, "05")
        pick(one, R.id.month, "Jun - 06")
        pick(one, R.id.year, "1995")
        pick(one, R.id.marital_status, "Never Married")
        pick(one, R.id.mother, "Telugu")
        pick(one, R.id.religin, "Hindu")
        pick(one, R.id.caste, "Kapu")
        next(act, one, 0)
    }

    @Test
    fun aNewUserRegistersInFourStepsAndIsMatched() {
        signIn("9876543210")
        val act = open()
        stepOne(act)
        assertEquals(1, Mat_Registration_New.viewPager.currentItem)
        val two = act.page<Mat_Step_two_fragment>()
        pick(two, R.id.height, "5 ft 8 in")
        pick(two, R.id.country, "India")
        pick(two, R.id.state, "Andhra Pradesh")
        pick(two, R.id.district, "Guntur")
        pick(two, R.id.city, "Guntur")
        next(act, two, 1)
        assertEquals(2, Mat_Registration_New.viewPager.currentItem)
        val three = act.page<Mat_Step_three_fragment>()
        pick(three, R.id.education, "B.E / B.Tech")
        pick(three, R.id.employed, "Private")
        next(act, three, 2)
        assertEquals(3, Mat_Registration_New.viewPager.currentItem)
        val four = act.page<Mat_Step_four_fragment>()
        photo(act, four, R.id.img_1)
        photo(act, four, R.id.img_2)
        four.findViewById<View>(R.id.all_time).performClick()
        four.findViewById<View>(R.id.buttonContinue).performClick()
        // The second buttonContinue belongs to the dialog opened by the first tap; the profile is
        // sent only from there.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonContinue).performClick()
        app.until { act.isFinishing }
        val u = app.backend.store.profile(sp.getString(ctx, "user_id"))!!
        // The picked entries are expected to be stored as id "1", and the step count as "4".
        assertEquals(listOf("Kiran", "1", "1", "1", "1", "4"), listOf("name", "gender", "religion", "caste", "state", "step").map { u[it] })
        assertEquals(2, u["photos"]!!.split(",").size)
        assertEquals("Registration Done", ShadowToast.getTextOfLatestToast())
        assertEquals(Mat_Partnerprefrence::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // Asks as user 1001 for its matched profiles, to check that the new profile appears in
        // another user's list.
        val theirs = api.getMatched_Profile(16, Mat_Utils.lang_code, "", "", mapOf("action" to "GetListView", "user_id" to "1001", "fragment_position" to "1"))
        assertTrue(u["id"] in theirs.execute().body()!!.map { it.id })
    }

    @Test
    fun aStepWithAnEmptyRequiredFieldShowsItsMessageAndSendsNothing() {
        signIn("9876543210")
        val act = open()
        val one = act.page<Mat_Step_one_fragment>()
        pick(one, R.id.profile, "Son")
        one.findViewById<View>(R.id.buttonContinue).performClick()
        // This is asserted right after the tap with no wait, so the check runs before anything is
        // sent.
        assertEquals(ctx.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0, null), listOf(Mat_Registration_New.viewPager.currentItem, app.backend.store.profile(sp.getString(ctx, "user_id"))!!["name"]))
    }

    @Test
    fun aRefusedStepShowsTheServersMessageAndStays() {
        signIn("9876543210")
        val act = open()
        // Removing the profile from the backend makes it refuse the step, and the screen is
        // expected to show the server's message.
        app.backend.store.profiles.remove(sp.getString(ctx, "user_id"))
        stepOne(act)
        assertEquals(listOf("Please sign in again", 0), listOf(ShadowToast.getTextOfLatestToast(), Mat_Registration_New.viewPager.currentItem))
    }

    @Test
    fun stepFourAsksForThePledgeWithoutPhotosAndForTheIdWhenKycIsMandatory() {
        signIn("9000000004")
        val act = open("edit" to "yes", "page" to 3, "via" to "edit_ok", "full_view" to "no", "extra_filed" to "show")
        val four = act.page<Mat_Step_four_fragment>()
        four.findViewById<View>(R.id.all_time).performClick()
        four.findViewById<View>(R.id.buttonContinue).performClick()
        assertEquals(ctx.getString(R.string.vakku_msg), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString())
        // Changing the static fragment entry makes the same tap take the KYC branch; this dialog
        // shows its text in android.R.id.message.
        Mat_Match_List_New.get_fragments[0].kyc_mandatory = "1"
        four.findViewById<View>(R.id.buttonContinue).performClick()
        assertEquals(ctx.getString(R.string.upload_id), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(null, app.backend.store.profile("1004")!!["photos"])
    }

    @Test
    fun aCameraPhotoKeptSidewaysWithItsOrientationComesBackUpright() {
        signIn("9000000004")
        val act = open("edit" to "yes", "page" to 3, "via" to "edit_ok", "full_view" to "no", "extra_filed" to "show")
        act.page<Mat_Step_four_fragment>().findViewById<View>(R.id.img_1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.line_camera).performClick()
        // This builds the picker from the intent the fragment started, so it reads the camera
        // extra and starts the capture.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, shadowOf(act).nextStartedActivityForResult.intent).setup().get()
        val shot = File(ctx.cacheDir, "image_picker/camera.jpg")
        // The shot is written after setup because onCreate creates the folder. It is 40 wide and
        // 30 high and marked ROTATE_90.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", shot)
        ExifInterface(shot.path).run { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        // The camera answers with no data, since the picker reads cameraFile instead.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        val copy = BitmapFactory.decodeFile(shadowOf(picker).resultIntent.data!!.path)
        // A quarter turn swaps the sides, so 40x30 comes back as 30x40.
        assertEquals(listOf(30, 40), listOf(copy.width, copy.height))
    }
}
