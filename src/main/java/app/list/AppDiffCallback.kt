/*
 * Lets ListAdapter diff app lists: rows match by package name, and a matched row is rebound only
 * when AppInfo's equals reports a difference.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import app.model.AppInfo

/**
 * 应用列表差异计算器
 * 
 * 用于 RecyclerView 的 DiffUtil，自动计算列表变化并更新
 */
class AppDiffCallback : DiffUtil.ItemCallback<AppInfo>() {
    
    override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean {
        return oldItem.packageName == newItem.packageName
    }
    
    override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean {
        return oldItem == newItem
    }
}
