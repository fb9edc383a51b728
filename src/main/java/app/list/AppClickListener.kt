/*
 * Sends a click to the adapter's favorite handler when the listener was built for the star button,
 * and otherwise to its app handler, with the bound AppInfo.
 */
package app.list

import android.view.View
import app.model.AppInfo

/**
 * 应用点击监听器
 *
 * 用于拦截 ViewHolder 中的点击事件；星标按钮的点击交给收藏处理函数
 */
class AppClickListener(
    private val adapter: AppListAdapter,
    private val appInfo: AppInfo,
    private val favoriteButton: Boolean
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        if (favoriteButton) {
            adapter.onFavoriteClick(appInfo)
        } else {
            adapter.onAppClick(appInfo)
        }
    }
}
