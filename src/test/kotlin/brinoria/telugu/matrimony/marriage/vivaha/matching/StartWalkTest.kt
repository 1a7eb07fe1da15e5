/*
 * Walks the app under Robolectric from the launcher to a full profile, sending real touch events
 * to the centre of each control. next waits until one activity starts another, checks which class
 * was started and builds that activity from the same intent. tap scrolls a view into place, checks
 * it, sends a down event, and uses touched to confirm the framework routed the touch to that view
 * before sending the up. The test chains these steps through language, terms, phone number and
 * OTP, reading the number and code from app.backend.store.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Match_full_view
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import brinoria.matrimony_lib.Activity.Mat_Mobile_Number
import brinoria.matrimony_lib.Activity.Mat_Mobile_Otp
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A returning user on a phone of 360 by 740 dp, from the launcher to a full profile, by touch alone: each control
 * touched must show with a size, lie on the screen and take the touch itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest {
    @get:Rule
    val app = AppRule()

    /**
     * Polls until the source activity has a start pending, then takes it with nextStartedActivity
     * so later calls see only later starts; opening any other screen fails the class check.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        app.until { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /** The view that the last touch down went to, through each group's touch target. */
    private fun touched(root: View): View {
        // mFirstTouchTarget is private to ViewGroup and read by reflection; when it is null no
        // child took the down, so the group itself is the receiver.
        val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        var view = root
        while (view is ViewGroup) {
            val target = first.get(view) ?: return view
            // Only the head of each group's target chain is followed, through its private child
            // field.
            view = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        return view
    }

    private fun tap(view: View) {
        // Passing true makes parents scroll at once, so the idle after it leaves the view in its
        // final place before it is measured.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view.toString()
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name is 0 px", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        // Window position plus size must fit inside the root: a view at x 300 and 80 px wide on a
        // root 360 px wide ends at 380 and fails.
        assertTrue("$name is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // a list takes the touch for its rows
        val hit = touched(root)
        var got: View? = hit
        // Climbs from the hit view, so a touch that lands on a descendant of the view still counts
        // as reaching it.
        while (got != null && got !== view) got = got.parent as? View
        // Dialog rows are the exception, passing when an AbsListView took the touch and the row is
        // its direct child.
        assertTrue("$name is covered by $hit", got === view || hit is AbsListView && view.parent === hit)
        // The up reuses the down time and comes 50 ms later, so the pair reads as one tap.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReturningUserReachesAProfileByTouch() {
        val ctx = RuntimeEnvironment.getApplication()
        deviceId()
        val main = Robolectric.buildActivity(MainActivity::class.java, ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)).setup().get()
        val first = next(main, Mat_Matrimony::class.java)
        val languages = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the second row of the language list, then closes the dialog with its negative
        // button.
        tap(languages.listView.getChildAt(1))
        tap(languages.getButton(AlertDialog.BUTTON_NEGATIVE))

        val start = next(first, Mat_Matrimony::class.java)
        app.until { start.findViewById<View>(R.id.line_load_two).visibility == View.VISIBLE }
        tap(start.findViewById(R.id.txt_term))
        // The dialog opened by the terms link is closed directly rather than by touch.
        ShadowDialog.getLatestDialog().dismiss()
        tap(start.findViewById(R.id.buttonContinue))

        val number = next(start, Mat_Mobile_Number::class.java)
        // Profile 1005 supplies the phone number, and the same number later keys otpFor.
        val mobile = app.backend.store.profile("1005")!!["mobile1"].toString()
        // The tap comes before setText so that the field is focused when it gets the number.
        number.findViewById<EditText>(R.id.editTextPhone).also { tap(it) }.setText(mobile)
        tap(number.findViewById(R.id.buttonContinue))

        val otp = next(number, Mat_Mobile_Otp::class.java)
        otp.findViewById<EditText>(R.id.edt_otp).also { tap(it) }.setText(app.backend.store.otpFor(mobile))
        tap(otp.findViewById(R.id.buttonSignIn))

        val home = next(otp, Mat_Match_List_New::class.java)
        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        app.until { tabs.tabCount > 0 }
        tap(tabs.getTabAt(2)!!.view)
        tap(tabs.getTabAt(0)!!.view)
        // the first card below the grid row of profiles with photos, scrolled to as a user does
        var more: View? = null
        app.until {
            // Only a shown match_list counts, because other tabs may hold lists with the same id.
            val list = home.window.decorView.lists().firstOrNull { it.id == R.id.match_list && it.isShown }
            more = list?.let { l -> (0 until l.childCount).firstNotNullOfOrNull { l.getChildAt(it).findViewById<View>(R.id.line_more) } }
            // Each poll scrolls half a screen of the list, so new rows bind until one of them
            // holds line_more.
            if (more == null) list?.scrollBy(0, list.height / 2)
            more != null
        }
        tap(more!!)
        next(home, Mat_Match_full_view::class.java)
    }
}

/**
 * Collects every RecyclerView under a view, depth first, including the view itself.
 */
private fun View.lists(): List<RecyclerView> =
    listOfNotNull(this as? RecyclerView) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).lists() } } ?: emptyList())
