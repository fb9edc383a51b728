/*
 * Builds the list of launchable installed apps from the PackageManager held by an AppPreferences
 * built with type 2. Each package becomes an AppInfo with its label, icon, system flag and
 * version, and the result is sorted with ValueComparator. A package that fails is dropped, and a
 * failure of the whole query gives an empty list.
 */
package app.data

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.model.AppInfo

/**
 * 应用加载工具
 * 
 * 用于加载设备上已安装的应用列表
 */
class LoadInstalledApps(private val preferences: AppPreferences) {
    
    /**
     * 加载所有已安装且可启动的应用列表
     */
    fun load(): List<AppInfo> {
        // Any exception here gives an empty list, including the one from getPackageManager when
        // the preferences were not built with type 2.
        return try {
            val pm = preferences.getPackageManager()
            val installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            
            // A package with no launch intent maps to null, and mapNotNull removes it.
            installedApps.mapNotNull { packageInfo ->
                try {
                    // 获取启动 Intent
                    val launchIntent = pm.getLaunchIntentForPackage(packageInfo.packageName)
                    
                    // 只包含可启动的应用
                    if (launchIntent != null) {
                        val installedPackage = pm.getPackageInfo(packageInfo.packageName, 0)
                        AppInfo(
                            packageName = packageInfo.packageName,
                            appName = pm.getApplicationLabel(packageInfo).toString(),
                            icon = try {
                                val resources = pm.getResourcesForApplication(packageInfo)
                                // An icon id of zero means the app declares no icon, so the
                                // package manager's default icon is used; if loading from the
                                // app's own resources throws, the same fallback applies.
                                if (packageInfo.icon != 0) {
                                    resources.getDrawable(packageInfo.icon, null)
                                } else {
                                    pm.getApplicationIcon(packageInfo)
                                }
                            } catch (e: Exception) {
                                pm.getApplicationIcon(packageInfo)
                            },
                            isSystemApp = (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0,
                            versionName = installedPackage.versionName ?: "",
                            versionCode = installedPackage.longVersionCode
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // A package whose lookups throw is skipped, so the rest of the list still
                    // loads.
                    null
                }
            }.sortedWith(ValueComparator())
        } catch (e: Exception) {
            emptyList()
        }
    }
}
