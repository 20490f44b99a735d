package app.settings

import app.ui3.MainActionHandler

/**
 * 设置仓库接口，封装设置数据的读取和更新
 */
interface SettingsRepository {
    /**
     * 获取当前设置
     */
    fun getSettings(): ReadOnlySettings

    /**
     * 更新设置
     */
    fun updateSettings(update: MainActionHandler): SettingsSnapshot
}
