/*
 * Runs deferred UI updates on MainActivity, with the action choosing which one. The choices are
 * highlighting the active category button, resetting and saving the home button's position,
 * showing package-change toasts, or ending loading and reapplying the current filter. Action 0
 * queues action 1 through runOnUiThread, so this class both schedules the highlight and performs
 * it.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.jalrodex.game.MainActivity

class UiUpdateRunnable(val activity: MainActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // handleEmptyMyApps
                activity.runOnUiThread(UiUpdateRunnable(activity, 1))
                Toast.makeText(activity, "我的应用为空，已自动切换到三方应用", Toast.LENGTH_SHORT).show()
            }
            1 -> {
                // Reset all category buttons, then highlight the current one
                activity.btnAllApps.backgroundTintList = ContextCompat.getColorStateList(activity, android.R.color.darker_gray)
                activity.btnUserApps.backgroundTintList = ContextCompat.getColorStateList(activity, android.R.color.darker_gray)
                activity.btnSystemApps.backgroundTintList = ContextCompat.getColorStateList(activity, android.R.color.darker_gray)
                activity.btnFavorites.backgroundTintList = ContextCompat.getColorStateList(activity, android.R.color.darker_gray)
                // Every button is grayed first, so a filter ordinal outside 0 to 3 leaves all four
                // gray.
                val selectedTint = ColorStateList.valueOf(Color.parseColor("#1976D2"))
                // Ordinals 0 to 3 highlight btnAllApps, btnUserApps, btnSystemApps and
                // btnFavorites, in that order.
                when (activity.currentFilter.ordinal) {
                    0 -> {
                        activity.btnAllApps.backgroundTintList = selectedTint
                    }
                    1 -> {
                        activity.btnUserApps.backgroundTintList = selectedTint
                    }
                    2 -> {
                        activity.btnSystemApps.backgroundTintList = selectedTint
                    }
                    3 -> {
                        activity.btnFavorites.backgroundTintList = selectedTint
                    }
                }
            }
            2 -> {
                // resetHomePosition
                val root = activity.homeButton.parent as View
                // The default spot is flush with the parent's right edge and centred vertically.
                // For example, a 1080x1920 parent and a 120x120 button give x 960 and y 900.
                val daX = root.width - activity.homeButton.width.toFloat()
                val daY = (root.height - activity.homeButton.height) / 2.0f
                activity.homeButton.animate()
                    .x(daX)
                    .y(daY)
                    .setDuration(300)
                    .start()

                // 保存位置到SharedPreferences
                val prefs = activity.getSharedPreferences("home_button_prefs", Context.MODE_PRIVATE)
                // The target coordinates are saved immediately, before the 300 ms animation has
                // finished.
                prefs.edit().apply {
                    putFloat("home_button_x", daX)
                    putFloat("home_button_y", daY)
                }.apply()

                Toast.makeText(activity, "已恢复默认位置", Toast.LENGTH_SHORT).show()
            }
            3 -> Toast.makeText(activity, "检测到新应用安装，已自动刷新列表", Toast.LENGTH_SHORT).show()
            4 -> Toast.makeText(activity, "检测到应用卸载，已自动刷新列表", Toast.LENGTH_SHORT).show()
            5 -> Toast.makeText(activity, "检测到应用更新，已自动刷新列表", Toast.LENGTH_SHORT).show()
            else -> {
                activity.showLoading(false)
                // Every action other than 0 to 5 ends here, reapplying the current filter with an
                // empty query.
                activity.applyFilters(activity.currentFilter, "")
            }
        }
    }
}
