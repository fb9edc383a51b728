/*
 * Routes launcher-screen clicks into MainActivity state by action code. The actions clear or
 * toggle search, switch between grid and list views, go to the home screen, or apply a category
 * filter. The view mode is stored in the view mode manager's preferences and copied into the
 * adapter, the layout manager and the toggle icon.
 */
package app.ui

import android.content.SharedPreferences
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.jalrodex.game.MainActivity

/**
 * action selects the behaviour. owner must be a MainActivity for 0 to 8, or the cast throws
 * ClassCastException; any other action does nothing.
 */
class MainClickListener(val owner: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val o = owner
        when (action) {
            0 -> {
                (o as MainActivity).searchEditText.text.clear()
            }
            1 -> {
                val a = o as MainActivity
                // The mode defaults to 1 when unset, and any stored value other than 1 switches to
                // 1. So 1 becomes 0, while 0 or a stray 5 becomes 1.
                val current = (a.viewModeManager.prefs as SharedPreferences).getInt("current_view_mode", 1)
                val next = if (current != 1) 1 else 0
                (a.viewModeManager.prefs as SharedPreferences).edit().putInt("current_view_mode", next).apply()
                val adapter = a.appListAdapter
                // The adapter is redrawn only when the mode actually changes.
                if (adapter.viewMode != next) {
                    adapter.viewMode = next
                    adapter.notifyDataSetChanged()
                }
                // Mode 1 is a 6-column grid and shows the list icon; mode 0 is a single column and
                // shows the grid icon.
                val layoutManager = if (next == 1) GridLayoutManager(a, 6) else GridLayoutManager(a, 1)
                a.appsRecyclerView.layoutManager = layoutManager
                a.viewModeToggle.setIconResource(if (next == 1) Drawable2.ic_view_list else Drawable2.ic_view_module)
            }
            2 -> {
                val a = o as MainActivity
                a.isSearchVisible = !a.isSearchVisible
                a.searchCard.visibility = if (!a.isSearchVisible) View.GONE else View.VISIBLE
                // Hiding the search bar also clears the query.
                if (!a.isSearchVisible) a.searchEditText.text.clear()
            }
            3 -> {
                (o as MainActivity).openAuthorLink()
            }
            4 -> {
                val a = o as MainActivity
                // The try covers both vibration and launch, so a vibration failure also skips
                // going home and shows the failure toast.
                try {
                    if (a.vibrator.hasVibrator()) {
                        // Below API 26 the phone vibrates for a fixed 30 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) a.vibrator.vibrate(kotlin.io.path.b_2.e()) else a.vibrator.vibrate(30L)
                    }
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        // Assigning flags replaces any flags already set with NEW_TASK alone.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    a.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(a, "返回桌面失败", Toast.LENGTH_SHORT).show()
                }
            }
            5 -> MainActivity.applyCategory(o as MainActivity, AppFilter.ALL)
            6 -> MainActivity.applyCategory(o as MainActivity, AppFilter.USER)
            7 -> MainActivity.applyCategory(o as MainActivity, AppFilter.SYSTEM)
            8 -> MainActivity.applyCategory(o as MainActivity, AppFilter.FAVORITES)
        }
    }
}
