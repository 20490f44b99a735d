/*
 * Publishes the given settings on settingsFlow, leaving cachedSettings unchanged.
 */
package app.settings

suspend fun RealGeneralSettingsManager.updateSettingsFlow(settings: GeneralSettings) {
    settingsFlow.emit(settings)
}
