/*
 * Shows AppInfo items in a RecyclerView in a list layout or a grid layout, chosen by viewMode, and
 * uses AppDiffCallback to apply list changes. Every row's view type is the current viewMode, so
 * onCreateViewHolder inflates the matching layout and AppViewHolder records that type for binding.
 * Each bind attaches new click, long-click and star listeners that call the two handler functions
 * held here.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import app.model.AppInfo
import app.ui.AppItemClickHandler
import app.ui.Drawable2
import app.ui.Id
import app.ui.Layout

/**
 * 应用列表适配器
 * 
 * 用于 RecyclerView 显示应用列表，支持网格和列表视图两种模式
 * 使用 DiffUtil 自动计算列表差异
 * 
 * @param onAppClick 点击应用时的处理函数
 * @param onFavoriteClick 长按或点击星标时的处理函数
 */
class AppListAdapter(
    val onAppClick: AppItemClickHandler,
    val onFavoriteClick: AppItemClickHandler
) : ListAdapter<AppInfo, RecyclerView.ViewHolder>(AppDiffCallback()) {
    
    // 视图模式：0=列表模式，1=平铺模式
    var viewMode: Int = 1
    
    /**
     * 获取项目类型
     */
    override fun getItemViewType(position: Int): Int {
        // Every position shares one type equal to viewMode; onCreateViewHolder maps 1 to the grid
        // layout and any other value to the list layout.
        return viewMode
    }
    
    /**
     * 绑定数据到 ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AppViewHolder
        val appInfo = getItem(position)
        
        // 卡片背景设为白色
        val card = vh.itemView as MaterialCardView
        card.setCardBackgroundColor(ContextCompat.getColor(vh.itemView.context, android.R.color.white))
        
        // 应用图标（优先使用自定义图标）
        val iconToShow = appInfo.customIcon ?: appInfo.icon
        // A non-null customIcon replaces the icon loaded from the package manager.
        vh.iconView.apply {
            setImageDrawable(iconToShow)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            adjustViewBounds = true
            background = null
        }
        
        // 应用名称
        vh.nameView.text = appInfo.appName
        
        // 标签
        val label = "三方应用"
        val isSystemApp = appInfo.isSystemApp
        
        // 星标指示器
        val indicatorView = vh.favoriteIndicator
        val favButton = vh.favoriteButton
        
        // Branches on the holder's own viewType, not the adapter's current viewMode, so binding
        // matches the layout the holder was inflated with. Views missing from that layout are
        // null, and the safe calls skip them.
        when (vh.viewType) {
            0 -> {
                // 列表视图：显示完整信息
                vh.packageView?.text = appInfo.packageName
                vh.typeLabelView?.text = if (isSystemApp) "系统应用" else label
                
                vh.typeLabelView?.apply {
                    if (isSystemApp) {
                        setBackgroundResource(Drawable2.label_background)
                    } else {
                        setBackgroundResource(Drawable2.label_background)
                    }
                }
                
                // The favorite label and indicator show only for favorites, and the star button
                // stays hidden in both modes.
                vh.favoriteLabelView?.visibility = if (appInfo.isFavorite) View.VISIBLE else View.GONE
                indicatorView?.visibility = if (appInfo.isFavorite) View.VISIBLE else View.GONE
                favButton?.visibility = View.GONE
            }
            1 -> {
                // 平铺模式：显示简化信息
                vh.typeLabelView?.text = if (isSystemApp) "系统应用" else label
                // In grid mode the type label gets its text but stays hidden.
                vh.typeLabelView?.visibility = View.GONE
                indicatorView?.visibility = if (appInfo.isFavorite) View.VISIBLE else View.GONE
                favButton?.visibility = View.GONE
            }
        }
        
        // 点击和长按监听器
        vh.itemView.setOnClickListener(AppClickListener(vh.adapter, appInfo, false))
        // Listeners are set again on every bind, so a recycled holder reports the AppInfo for its
        // current position.
        vh.itemView.setOnLongClickListener(AppLongClickListener(vh.adapter, appInfo))
        
        // 星标快捷按钮
        favButton?.setOnClickListener(AppClickListener(vh.adapter, appInfo, true))
    }
    
    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 1, including 0, inflates the list layout.
        val layoutId = if (viewType == 1) {
            Layout.item_app_grid
        } else {
            Layout.item_app
        }
        
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        
        return AppViewHolder(this, view, viewType)
    }
}
