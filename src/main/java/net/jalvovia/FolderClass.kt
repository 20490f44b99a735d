package net.jalvovia

/** Folder class used to choose which folders are shown, synced, pushed and notified. */
enum class FolderClass { NO_CLASS, INHERITED, FIRST_CLASS, SECOND_CLASS }
