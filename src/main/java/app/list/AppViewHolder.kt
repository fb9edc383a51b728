/*
 * Caches the views of one inflated row, together with the adapter and the view type it was created
 * for; onBindViewHolder reads that type to choose its binding branch.
 */
package app.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.Id

/**
 * 应用列表项的 ViewHolder
 * 
 * 负责管理和绑定应用数据到 UI，支持网格视图和列表视图
 */
class AppViewHolder(
    val adapter: AppListAdapter,
    itemView: View,
    val viewType: Int
) : RecyclerView.ViewHolder(itemView) {
    
    val iconView: ImageView = itemView.findViewById(Id.appIcon)
    val nameView: TextView = itemView.findViewById(Id.appName)
    // 网格视图中可能不存在 appPackage，使用可空类型来避免崩溃
    val packageView: TextView? = itemView.findViewById(Id.appPackage)
    /**
     * Each lookup gives null when the inflated layout lacks the id, so binding code must use safe
     * calls.
     */
    val typeLabelView: TextView? = itemView.findViewById(Id.appTypeLabel)
    val favoriteLabelView: TextView? = itemView.findViewById(Id.favoriteLabel)
    val favoriteButton: View? = itemView.findViewById<View>(Id.favoriteButton)
    val favoriteIndicator: View? = itemView.findViewById<View>(Id.favoriteIndicator)
}
