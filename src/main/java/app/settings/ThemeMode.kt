package app.settings

/**
 * 主题模式
 */
enum class ThemeMode {
    LIGHT,   // 浅色模式
    DARK,    // 深色模式
    /**
     * Takes light or dark from the system setting.
     */
    FOLLOW_SYSTEM  // 跟随系统
}
