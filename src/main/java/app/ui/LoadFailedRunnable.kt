/*
 * Ends the loading state and shows a short toast that carries the failure's message.
 */
package app.ui

import android.widget.Toast
import com.jalrodex.game.MainActivity

/**
 * 加载失败：结束加载状态并提示用户（AppListLoader 在界面线程上运行）
 */
class LoadFailedRunnable(val action: Int, val activity: MainActivity, val e: Exception) : Runnable {
    override fun run() {
        activity.showLoading(false)
        // A null message prints as "null" inside the template.
        Toast.makeText(activity, "加载应用失败: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
