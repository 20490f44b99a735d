package app.settings

/**
 * 应用级主题模式
 */
enum class AppThemeMode {
    LIGHT,      // 浅色模式
    DARK,       // 深色模式
    /**
     * Defers to the global theme instead of fixing one here.
     */
    USE_GLOBAL  // 使用全局设置
}
