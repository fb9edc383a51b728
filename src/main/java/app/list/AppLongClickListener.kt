/*
 * Sends a long press to the adapter's favorite handler and returns true, which marks the event as
 * consumed.
 */
package app.list

import android.view.View
import app.model.AppInfo

/**
 * 应用长按监听器
 *
 * 用于拦截 ViewHolder 中的长按事件
 */
class AppLongClickListener(
    private val adapter: AppListAdapter,
    private val appInfo: AppInfo
) : View.OnLongClickListener {
    
    override fun onLongClick(v: View): Boolean {
        adapter.onFavoriteClick(appInfo)
        return true
    }
}
