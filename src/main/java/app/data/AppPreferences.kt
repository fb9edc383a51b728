/*
 * Holds either a private SharedPreferences file or the PackageManager, picked once from the
 * constructor's type code, and leaves the other field null.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

/**
 * 应用首选项管理器
 * 
 * 管理收藏列表、查看方式设置等持久化数据
 */
class AppPreferences(
    context: android.content.Context,
    type: Int // 0=收藏列表，1=查看方式，2=应用加载
) {
    
    val prefs: SharedPreferences?
    private val packageManager: PackageManager?
    
    init {
        // Type 2 keeps only the PackageManager, type 1 opens the view-mode file, and any other
        // value opens the favorites file.
        when (type) {
            2 -> {
                prefs = null
                packageManager = context.packageManager
            }
            1 -> {
                prefs = context.getSharedPreferences("view_mode_settings", Context.MODE_PRIVATE)
                packageManager = null
            }
            else -> {
                prefs = context.getSharedPreferences("favorite_apps", Context.MODE_PRIVATE)
                packageManager = null
            }
        }
    }
    
    /**
     * 获取收藏列表
     */
    fun getFavoriteApps(): Set<String> {
        // Throws for type-2 instances, because their prefs is null.
        return prefs!!.getStringSet("favorite_apps_list", emptySet()) ?: emptySet()
    }
    
    fun getPackageManager(): PackageManager {
        return packageManager!!
    }
}
