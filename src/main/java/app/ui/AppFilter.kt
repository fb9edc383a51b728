/*
 * Filters for the app list; reordering them changes each ordinal.
 */
package app.ui

/**
 * 应用过滤类型；UiUpdateRunnable relies on these ordinals.
 */
enum class AppFilter {
    ALL, USER, SYSTEM, FAVORITES
}
