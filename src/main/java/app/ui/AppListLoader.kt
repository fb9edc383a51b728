/*
 * Loads the installed apps on the IO dispatcher and replaces the activity's app list with them. It
 * marks each app's favorite flag from the stored package set, then hands the UI update to the main
 * thread. Any exception instead posts a load-failed runnable that carries it.
 */
package app.ui

import app.data.LoadInstalledApps
import com.jalrodex.game.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载应用列表 · 异步装载 + 主线更新
 *
 * 于 IO 线程取已安装应用，标记收藏状态，再切回主线程更新界面；出错亦交主线程处理。
 */
internal class AppListLoader(private val activity: MainActivity) {
    suspend fun load() {
        try {
            val apps = withContext(Dispatchers.IO) {
                LoadInstalledApps(activity.hiddenAppManager).load()
            }
            activity.allApps = apps.toMutableList()
            // 标记收藏状态
            for (app in activity.allApps) {
                app.isFavorite = activity.favoriteManager.getFavoriteApps().contains(app.packageName)
            }
            // 转主线更新界面
            activity.runOnUiThread(UiUpdateRunnable(activity, 6))
        } catch (e: Exception) {
            activity.runOnUiThread(LoadFailedRunnable(6, activity, e))
        }
    }
}
