/*
 * Drives MainActivity end to end under Robolectric. Each test starts with four installed packages,
 * one of them not launchable, and starts the activity through AppHost. It then checks the counts,
 * rows, toasts, dialogs, started intents, vibrations and saved preferences that follow from
 * clicks, touches, broadcasts and restarts. Work on the main looper is flushed with idle after
 * each action. Restarts go through pause, stop and destroy, so a fresh activity reads what was
 * saved.
 */
package com.jalrodex.game

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.jalrodex.game.AppHost.Companion.awaitLoad
import com.jalrodex.game.AppHost.Companion.install
import com.jalrodex.game.AppHost.Companion.shownNames
import com.jalrodex.game.AppHost.Companion.shownRows
import com.jalrodex.game.AppHost.Companion.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class MainActivityTest {
    /**
     * The Robolectric application, used for its preferences, its package manager and its
     * broadcasts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun installApps() {
        install("com.example.notes", "便签", system = false)
        install("com.example.music", "音乐", system = false)
        install("com.android.settings", "设置", system = true)
        // It has no launcher filter, so it is absent from every list and count asserted here.
        install("com.example.service", "后台服务", system = false, launchable = false)
    }

    /**
     * The header text pairs the filter's name with its row count, as in 三方应用 (3).
     */
    private fun MainActivity.count() = findViewById<TextView>(R.id.appCountText).text.toString()

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling makes sure that work the click posted to the main looper has run before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.row(name: String): View =
        shownRows(this).first { it.findViewById<TextView>(R.id.appName).text == name }

    private fun MainActivity.touch(action: Int, x: Float, y: Float, downTime: Long, eventTime: Long = downTime) {
        // Each event goes straight to the button with metaState 0, and the shared down time makes
        // the moves and the up belong to one gesture.
        homeButton.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun homePrefs() = app.getSharedPreferences("home_button_prefs", Context.MODE_PRIVATE)

    private fun MainActivity.defaultHome(): Pair<Float, Float> {
        // Right edge, centred vertically: a 1080 by 1920 parent with a 100 by 100 button gives x
        // 980 and y 910.
        val root = homeButton.parent as View
        return (root.width - homeButton.width).toFloat() to (root.height - homeButton.height) / 2f
    }

    @Test
    fun startListsLaunchableAppsByNameInAGrid() {
        val activity = startMain().get()
        // 我的应用 is the default and empty, so the third-party apps show; the unlaunchable one is left out.
        assertEquals("三方应用 (3)", activity.count())
        // Besides the two installed user apps, the list holds 启动器, which brings the count to
        // three; the rows come in this fixed order.
        assertEquals(listOf("便签", "启动器", "音乐"), shownNames(activity))
        // Six columns, the grid mode the activity starts in.
        assertEquals(6, (activity.appsRecyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingProgressBar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyStateLayout).visibility)
    }

    @Test
    fun aFailingLoadEndsTheLoadingAndTellsTheUser() {
        // A plain string stored where the favourites are kept as a string set makes reading them
        // fail, which sends the load into its error path.
        app.getSharedPreferences("favorite_apps", Context.MODE_PRIVATE).edit()
            .putString("favorite_apps_list", "not a set").commit()
        val activity = startMain().get()
        // The progress bar must be gone even though the load failed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingProgressBar).visibility)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("加载应用失败"))
    }

    @Test
    fun categoryButtonsFilterAndHighlight() {
        val activity = startMain().get()
        // At start, the empty favourites filter falls back to user apps and shows this toast.
        assertTrue(ShadowToast.showedToast("我的应用为空，已自动切换到三方应用"))
        activity.click(R.id.btnSystemApps)
        // Only 设置 carries FLAG_SYSTEM, so the system filter shows one row.
        assertEquals("系统应用 (1)", activity.count())
        assertEquals(listOf("设置"), shownNames(activity))
        // The chosen button is tinted with this blue, and the others do not have it.
        assertEquals(Color.parseColor("#1976D2"), activity.btnSystemApps.backgroundTintList!!.defaultColor)
        assertTrue(activity.btnAllApps.backgroundTintList!!.defaultColor != Color.parseColor("#1976D2"))
        activity.click(R.id.btnAllApps)
        // The all-apps count is four: the three launchable installs plus 启动器, without the
        // unlaunchable service.
        assertEquals("全部应用 (4)", activity.count())
        // The toasts are reset so the next check proves the toast is shown again and is not left
        // over from start-up.
        ShadowToast.reset()
        activity.click(R.id.btnFavorites)
        assertEquals("三方应用 (3)", activity.count())
        // With no favourites, asking for them lands on user apps, which then get the highlight.
        assertEquals(Color.parseColor("#1976D2"), activity.btnUserApps.backgroundTintList!!.defaultColor)
        assertTrue(ShadowToast.showedToast("我的应用为空，已自动切换到三方应用"))
    }

    @Test
    fun searchNarrowsByNameAndTheToggleShowsAndHidesIt() {
        val activity = startMain().get()
        val card = activity.findViewById<View>(R.id.searchCard)
        val clear = activity.findViewById<View>(R.id.clearSearchButton)
        assertEquals(View.GONE, card.visibility)
        activity.click(R.id.searchToggle)
        assertEquals(View.VISIBLE, card.visibility)
        // setText fires the text watchers at once, and idle runs anything they posted before the
        // rows are read.
        activity.searchEditText.setText("音")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("音乐"), shownNames(activity))
        assertEquals(View.VISIBLE, clear.visibility)
        activity.searchEditText.setText("没有这个")
        shadowOf(Looper.getMainLooper()).idle()
        // A search with no hit keeps the filter's name but counts 0, shows the empty state and
        // hides the list.
        assertEquals("三方应用 (0)", activity.count())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyStateLayout).visibility)
        assertEquals(View.GONE, activity.appsRecyclerView.visibility)
        activity.click(R.id.clearSearchButton)
        assertEquals("", activity.searchEditText.text.toString())
        assertEquals(View.GONE, clear.visibility)
        // Clearing the search brings back the full user list of three rows.
        assertEquals(3, shownNames(activity).size)
        activity.searchEditText.setText("便")
        // Hiding the search card also wipes the text typed into it.
        activity.click(R.id.searchToggle)
        assertEquals(View.GONE, card.visibility)
        assertEquals("", activity.searchEditText.text.toString())
    }

    @Test
    fun tapLaunchesTheAppAndVibrates() {
        val activity = startMain().get()
        activity.row("便签").performClick()
        assertEquals("com.example.notes", shadowOf(activity).nextStartedActivity.component!!.packageName)
        // A launch vibrates for 50 ms, longer than the 30 ms of the home button.
        assertEquals(50L, shadowOf(activity.vibrator).milliseconds)
        // Its launcher activity is gone since the list loaded.
        shadowOf(app.packageManager).removeActivity(android.content.ComponentName("com.example.music", "com.example.music.Main"))
        activity.row("音乐").performClick()
        // No activity starts once the package has lost its launcher entry; a toast names the app
        // instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("无法启动应用: 音乐", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun longPressTogglesAFavouriteThatSurvivesARestart() {
        val first = startMain()
        // A long press adds the row to the favourites and saves the package name at once.
        first.get().row("音乐").performLongClick()
        assertEquals("已添加到我的应用", ShadowToast.getTextOfLatestToast())
        val saved = app.getSharedPreferences("favorite_apps", Context.MODE_PRIVATE).getStringSet("favorite_apps_list", null)
        assertEquals(setOf("com.example.music"), saved)
        // A full teardown, so the next startMain reads the saved set afresh.
        first.pause().stop().destroy()

        val activity = startMain().get()
        // The favourites are no longer empty, so at start they win: one row and no fallback.
        assertEquals("我的应用 (1)", activity.count())
        assertEquals(listOf("音乐"), shownNames(activity))
        activity.row("音乐").performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("已从我的应用移除"))
        // Removing the last favourite empties that filter, so the screen falls back to the three
        // user apps.
        assertEquals("三方应用 (3)", activity.count())
    }

    @Test
    fun viewModeSwitchesToTheListAndIsRestored() {
        val first = startMain()
        val activity = first.get()
        // In grid mode the toggle carries ic_view_list; after switching it carries ic_view_module.
        assertEquals(R.drawable.ic_view_list, shadowOf(activity.viewModeToggle.icon).createdFromResId)
        activity.click(R.id.viewModeToggle)
        // One column: list mode uses the same grid layout manager with a span of 1.
        assertEquals(1, (activity.appsRecyclerView.layoutManager as GridLayoutManager).spanCount)
        // List rows add the package name and a type label, which grid rows lack.
        assertEquals("com.example.notes", activity.row("便签").findViewById<TextView>(R.id.appPackage).text)
        assertEquals("三方应用", activity.row("便签").findViewById<TextView>(R.id.appTypeLabel).text)
        assertEquals(R.drawable.ic_view_module, shadowOf(activity.viewModeToggle.icon).createdFromResId)
        // 0 is the value the list mode is saved as, and -1 here would mean nothing was saved.
        assertEquals(0, app.getSharedPreferences("view_mode_settings", Context.MODE_PRIVATE).getInt("current_view_mode", -1))
        first.pause().stop().destroy()

        val restarted = startMain().get()
        // The restart begins in list mode with the matching icon.
        assertEquals(1, (restarted.appsRecyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(R.drawable.ic_view_module, shadowOf(restarted.viewModeToggle.icon).createdFromResId)
        restarted.click(R.id.viewModeToggle)
        assertEquals(6, (restarted.appsRecyclerView.layoutManager as GridLayoutManager).spanCount)
        assertNull(restarted.row("便签").findViewById<View>(R.id.appPackage))
    }

    @Test
    fun homeButtonTapGoesHomeAndVibrates() {
        val activity = startMain().get()
        // With no saved position, the button starts at defaultHome.
        assertEquals(activity.defaultHome(), activity.homeButton.x to activity.homeButton.y)
        val t = SystemClock.uptimeMillis()
        activity.touch(MotionEvent.ACTION_DOWN, 10f, 10f, t)
        // A finger that shifts by a pixel still taps.
        activity.touch(MotionEvent.ACTION_MOVE, 11f, 10f, t, t + 20)
        // An up after 50 ms with a one-pixel shift still counts as a tap, so home is launched.
        activity.touch(MotionEvent.ACTION_UP, 11f, 10f, t, t + 50)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // 30 ms matches the one-shot effect built by b_2.e.
        assertEquals(30L, shadowOf(activity.vibrator).milliseconds)
    }

    @Test
    fun homeButtonDragIsSavedRestoredAndDoubleTapResetsIt() {
        val first = startMain()
        val activity = first.get()
        val (defaultX, defaultY) = activity.defaultHome()
        val t = SystemClock.uptimeMillis()
        // A down at (300, 300) and an up at (200, 100) move the button by -100 and -200 from its
        // default.
        activity.touch(MotionEvent.ACTION_DOWN, 300f, 300f, t)
        activity.touch(MotionEvent.ACTION_MOVE, 200f, 100f, t, t + 50)
        activity.touch(MotionEvent.ACTION_UP, 200f, 100f, t, t + 100)
        assertEquals(defaultX - 100f, activity.homeButton.x)
        assertEquals(defaultY - 200f, activity.homeButton.y)
        // The new x is stored under home_button_x as soon as the drag ends.
        assertEquals(defaultX - 100f, homePrefs().getFloat("home_button_x", -1f))
        assertEquals("位置已保存", ShadowToast.getTextOfLatestToast())
        // This drag did not also launch home.
        assertNull(shadowOf(activity).nextStartedActivity)
        first.pause().stop().destroy()

        val restarted = startMain().get()
        // The restart places the button where it was saved.
        assertEquals(defaultX - 100f to defaultY - 200f, restarted.homeButton.x to restarted.homeButton.y)
        // A drag past the edge stops at it.
        val t2 = SystemClock.uptimeMillis()
        restarted.touch(MotionEvent.ACTION_DOWN, 0f, 0f, t2)
        restarted.touch(MotionEvent.ACTION_MOVE, -1000f, 0f, t2, t2 + 10)
        restarted.touch(MotionEvent.ACTION_UP, -1000f, 0f, t2, t2 + 20)
        // -1000 is far past the left edge, so x clamps to 0 instead of going negative.
        assertEquals(0f, restarted.homeButton.x)
        // Two taps whose downs are 20 ms apart, with no movement, make a double tap.
        restarted.touch(MotionEvent.ACTION_DOWN, 0f, 0f, t2 + 30)
        restarted.touch(MotionEvent.ACTION_UP, 0f, 0f, t2 + 30, t2 + 40)
        restarted.touch(MotionEvent.ACTION_DOWN, 0f, 0f, t2 + 50)
        restarted.touch(MotionEvent.ACTION_UP, 0f, 0f, t2 + 50, t2 + 60)
        assertEquals("已恢复默认位置", ShadowToast.getTextOfLatestToast())
        // The reset saves the default position as well as moving the button.
        assertEquals(defaultX to defaultY, homePrefs().getFloat("home_button_x", -1f) to homePrefs().getFloat("home_button_y", -1f))
    }

    @Test
    fun homeButtonLongPressShowsHelpWhoseButtonResetsThePosition() {
        // A position saved on an earlier run; commit writes it before the activity reads it.
        homePrefs().edit().putFloat("home_button_x", 5f).putFloat("home_button_y", 6f).commit()
        val activity = startMain().get()
        assertEquals(5f to 6f, activity.homeButton.x to activity.homeButton.y)
        val t = SystemClock.uptimeMillis()
        activity.touch(MotionEvent.ACTION_DOWN, 0f, 0f, t)
        // Held for 1000 ms with no movement, this is a long press: the help dialog opens and
        // nothing starts.
        activity.touch(MotionEvent.ACTION_UP, 0f, 0f, t, t + 1000)
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The negative button is the one that resets the position.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已恢复默认位置", ShadowToast.getTextOfLatestToast())
        assertEquals(activity.defaultHome().first, homePrefs().getFloat("home_button_x", -1f))
    }

    @Test
    fun aboutDialogAndSignatureOpenTheAuthorLink() {
        val activity = startMain().get()
        // A long press on the title opens the about dialog.
        activity.findViewById<View>(R.id.titleText).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button opens a view intent.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fromDialog = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, fromDialog.action)
        activity.click(R.id.authorSignature)
        // The signature and the dialog must open the same address.
        assertEquals(fromDialog.data, shadowOf(activity).nextStartedActivity.data)
        assertEquals(Uri.parse("https://profile.example/author"), fromDialog.data)
    }

    @Test
    fun packageBroadcastsReloadWhileResumedAndResumeReloads() {
        val controller = startMain()
        val activity = controller.get()
        // Installed after the first load, so only a reload can add this app.
        install("com.example.maps", "地图", system = false)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")))
        // Idling delivers the broadcast, and awaitLoad then waits for the reload it starts.
        shadowOf(Looper.getMainLooper()).idle()
        awaitLoad(activity)
        assertEquals("检测到新应用安装，已自动刷新列表", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("便签", "启动器", "地图", "音乐"), shownNames(activity))
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.maps")))
        shadowOf(Looper.getMainLooper()).idle()
        awaitLoad(activity)
        assertEquals("检测到应用更新，已自动刷新列表", ShadowToast.getTextOfLatestToast())

        controller.pause()
        shadowOf(app.packageManager).removePackage("com.example.maps")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")))
        shadowOf(Looper.getMainLooper()).idle()
        // While paused, the broadcast brings no new toast; the latest one is still the update
        // message.
        assertEquals("检测到应用更新，已自动刷新列表", ShadowToast.getTextOfLatestToast())
        // Resuming reloads the list, which drops the removed package.
        controller.resume()
        awaitLoad(activity)
        assertEquals(listOf("便签", "启动器", "音乐"), shownNames(activity))
        // Back in the resumed state, the same broadcast reloads the list and shows the uninstall
        // toast.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")))
        shadowOf(Looper.getMainLooper()).idle()
        awaitLoad(activity)
        assertEquals("检测到应用卸载，已自动刷新列表", ShadowToast.getTextOfLatestToast())
    }
}
