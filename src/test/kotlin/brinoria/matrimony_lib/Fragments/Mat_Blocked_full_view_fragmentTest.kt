/*
 * Seeds two relations of one kind from user 1005 to 1001 and 1002 in the test backend's store. It
 * then opens the see-all list for the matching type and waits until the shared static list
 * Mat_Match_List_New.get_black_profiles holds both. The full view is started at position 0, and
 * each profile in turn is taken off through the menu and the confirm dialog. After each step the
 * test checks that the static list shrinks and that the store's relation is gone.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import brinoria.matrimony_lib.Activity.Mat_Block_full_view
import brinoria.matrimony_lib.Activity.Mat_Dontshow_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_See_all_List
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The blocked (tab 7) and don't-show (24) lists, shown by Mat_See_all_List, and their full views as the
 * cards open them: the profile shows, and unblock / show again takes it off the list, closing the view
 * when none is left.
 */
@RunWith(RobolectricTestRunner::class)
class Mat_Blocked_full_view_fragmentTest {
    @get:Rule
    val app = AppRule()

    /**
     * Returns the ids in the order the list loaded them, and takeOffBoth walks them in that same
     * order, so the full view must show the profiles in list order.
     */
    private fun list(type: String, kind: String): List<String> {
        signIn()
        for (id in listOf("1001", "1002")) app.backend.store.setRelation(kind, "1005", id, "2025-01-01")
        Robolectric.buildActivity(Mat_See_all_List::class.java, Intent(RuntimeEnvironment.getApplication(), Mat_See_all_List::class.java)
            .putExtra("main", 0).putExtra("type", type).putExtra("title", "List").putExtra("load_other", "0")).setup()
        app.until { Mat_Match_List_New.get_black_profiles.size == 2 }
        return Mat_Match_List_New.get_black_profiles.map { it.id!! }
    }

    private fun takeOffBoth(a: AppCompatActivity, kind: String, ids: List<String>) {
        val names = mapOf("1001" to "Lakshmi Devi", "1002" to "Sravani")
        for ((i, id) in ids.withIndex()) {
            // Waits for the name of the profile now on screen, so the menu click acts on the
            // expected id and not on the one removed before it.
            app.until { a.text(R.id.pro_name) == names[id] }
            shadowOf(a).clickMenuItem(R.id.action_un_block)
            dialogClick(R.id.buttonContinue)
            // After the i-th removal the static list must hold 1 - i rows: 1 after the first
            // removal, 0 after the second.
            app.until { Mat_Match_List_New.get_black_profiles.size == 1 - i }
            assertNull(app.backend.store.relation(kind, "1005", id))
        }
        // Once the list is empty, the view must be finishing itself.
        assertTrue(a.isFinishing)
    }

    @Test
    fun unblockTakesTheProfileOffTheBlockedList() {
        val ids = list("7", "block")
        takeOffBoth(start(Mat_Block_full_view::class.java, 0), "block", ids)
    }

    @Test
    fun showAgainTakesTheProfileOffTheDontShowList() {
        val ids = list("24", "hide")
        takeOffBoth(start(Mat_Dontshow_full_view::class.java, 0), "hide", ids)
    }
}
