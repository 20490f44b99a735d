package settings

/**
 * Settings object of the ad SDK, made by provider.SettingsProvider for MediationUtils.
 */
class Settings {
    /** Which folders a message search looks in (app.account.SearchSwitchMaps.modeOrdinals). */
    enum class Mode { ALL, DISPLAYABLE, NONE }
}
