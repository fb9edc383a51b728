/*
 * Runs the app as a host would under Robolectric. install registers packages with the shadow
 * package manager. startMain creates and resumes MainActivity, then blocks in awaitLoad until the
 * list has loaded. shownRows and shownNames read back what the RecyclerView has laid out, and
 * MainActivityTest reuses all of these helpers.
 */
package com.jalrodex.game

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part, under Robolectric: installs a few launchable apps, starts MainActivity, lets the
 * load finish and prints what the screen shows. Run it with `mvn -q test -Dtest=AppHost`.
 */
@RunWith(AppTestRunner::class)
class AppHost {
    @Test
    fun start() {
        install("com.example.notes", "便签", system = false)
        install("com.example.music", "音乐", system = false)
        install("com.android.settings", "设置", system = true)
        val activity = startMain().get()
        println(activity.findViewById<TextView>(R.id.appCountText).text)
        shownNames(activity).forEach { println(it) }
    }

    companion object {
        /** Installs a package on Robolectric's package manager, with a launcher activity when launchable. */
        fun install(packageName: String, label: String, system: Boolean, launchable: Boolean = true) {
            val pm = RuntimeEnvironment.getApplication().packageManager
            val app = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                // Only FLAG_SYSTEM can be set here, so every other flag stays clear.
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
            shadowOf(pm).installPackage(PackageInfo().apply {
                this.packageName = packageName
                applicationInfo = app
                versionName = "1.0"
            })
            if (launchable) {
                // Without this MAIN/LAUNCHER filter a package is installed but has no launcher
                // activity, like the service in MainActivityTest.
                val component = ComponentName(packageName, "$packageName.Main")
                shadowOf(pm).addActivityIfNotPresent(component)
                shadowOf(pm).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                })
            }
        }

        /** Starts MainActivity and waits until its load, which runs on an IO thread, has been handed back. */
        fun startMain(): ActivityController<MainActivity> =
            Robolectric.buildActivity(MainActivity::class.java).setup().also { awaitLoad(it.get()) }

        fun awaitLoad(activity: MainActivity) {
            val bar = activity.findViewById<View>(R.id.loadingProgressBar)
            // Up to 500 rounds with a 10 ms sleep each, so about five seconds pass before it gives
            // up.
            repeat(500) {
                // Idling runs whatever has been posted to the main looper, so a result handed back
                // from the IO thread is applied before the check.
                shadowOf(Looper.getMainLooper()).idle()
                // A bar that is GONE or INVISIBLE counts as done either way.
                if (bar.visibility != View.VISIBLE) return
                Thread.sleep(10)
            }
            error("the app list did not load")
        }

        /** The rows the list shows, in order. */
        fun shownRows(activity: MainActivity): List<View> {
            val list = activity.findViewById<RecyclerView>(R.id.appsRecyclerView)
            // childCount counts only the rows laid out on screen, not every adapter item, so a
            // long list is cut to what fits.
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /** The names the list shows, in order. */
        fun shownNames(activity: MainActivity): List<String> =
            shownRows(activity).map { it.findViewById<TextView>(R.id.appName).text.toString() }
    }
}
