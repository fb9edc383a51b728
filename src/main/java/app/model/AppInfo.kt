package app.model

import android.graphics.drawable.Drawable

/**
 * 应用信息
 *
 * isFavorite is a constructor property, so equals (and AppDiffCallback) sees a favourite change.
 */
data class AppInfo(
    val packageName: String,
    @JvmField val appName: String,
    val icon: Drawable,
    val isSystemApp: Boolean,
    val versionName: String,
    val versionCode: Long,
    val customIcon: Drawable? = null,
    var isFavorite: Boolean = false
)
