package app.locale

/** Holds the app's theme choice (light, dark, follow system) for the screens that show or change it. */
class ThemeViewModel
