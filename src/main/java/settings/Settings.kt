package settings

/**
 * Settings object of the ad SDK, made by provider.SettingsProvider for MediationUtils.
 */
class Settings
