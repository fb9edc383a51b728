/*
 * Handles a tap on an app entry as one of two operations fixed at construction: action 0 launches
 * the app's package, and any other value toggles its favorite status. A toggle rewrites the
 * favorite package set in the favorite manager's preferences, updates every matching entry in the
 * activity's app list, refreshes the adapter and reapplies the current filter and search text.
 * Both paths end with a short vibration: 50 ms on launch and 30 ms on a toggle.
 */
package app.ui

import android.os.Build
import android.os.VibrationEffect
import android.widget.Toast
import app.model.AppInfo
import com.jalrodex.game.MainActivity

/**
 * 应用条目操作：action 为 0 时启动应用，否则切换收藏状态
 */
class AppItemClickHandler(
    private val activity: MainActivity,
    private val action: Int
) : (AppInfo) -> Unit {
    override fun invoke(appInfo: AppInfo) {
        when (action) {
            0 -> {
                // 启程序以外界（直开）
                try {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // entry; that case shows the "cannot start" toast instead of starting
                    // anything.
                    val intent = activity.packageManager.getLaunchIntentForPackage(appInfo.packageName)
                    if (intent != null) {
                        activity.startActivity(intent)
                        // 触碰之感
                        if (Build.VERSION.SDK_INT >= 26) {
                            // API 26 and up take a VibrationEffect, while older releases only have
                            // the millisecond overload used in the else branch.
                            activity.vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            @Suppress("DEPRECATION")
                            activity.vibrator.vibrate(50)
                        }
                    } else {
                        Toast.makeText(activity, "无法启动应用: ${appInfo.appName}", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, "启动应用失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // 已收藏则移除，否则加入收藏
                val isFavorite = activity.favoriteManager.getFavoriteApps().contains(appInfo.packageName)
                val packageName = appInfo.packageName
                if (isFavorite) {
                    // The stored set is copied into a new mutable set and written back whole under
                    // favorite_apps_list, so the set returned by getFavoriteApps is not edited in
                    // place.
                    val favorites = activity.favoriteManager.getFavoriteApps().toMutableSet()
                    favorites.remove(packageName)
                    activity.favoriteManager.prefs!!.edit().putStringSet("favorite_apps_list", favorites).apply()
                    appInfo.isFavorite = false
                    Toast.makeText(activity, "已从我的应用移除", Toast.LENGTH_SHORT).show()
                } else {
                    val favorites = activity.favoriteManager.getFavoriteApps().toMutableSet()
                    favorites.add(packageName)
                    activity.favoriteManager.prefs!!.edit().putStringSet("favorite_apps_list", favorites).apply()
                    appInfo.isFavorite = true
                    Toast.makeText(activity, "已添加到我的应用", Toast.LENGTH_SHORT).show()
                }

                // 同步列表中同包名条目的收藏状态
                activity.allApps
                    .filter { it.packageName == packageName }
                    .forEach { it.isFavorite = appInfo.isFavorite }
                // The adapter is refreshed and the active filter is reapplied with the current
                // search text, so any filtered view that depends on favorite status reflects the
                // toggle.
                activity.appListAdapter.notifyDataSetChanged()
                activity.applyFilters(activity.currentFilter, activity.searchEditText.text.toString())

                // 触碰之感
                if (Build.VERSION.SDK_INT >= 26) {
                    activity.vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    activity.vibrator.vibrate(30)
                }
            }
        }
    }
}
