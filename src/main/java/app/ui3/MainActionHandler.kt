package app.ui3

/** An edit handed to SettingsRepository.updateSettings (no caller in the app uses one yet). */
interface MainActionHandler
