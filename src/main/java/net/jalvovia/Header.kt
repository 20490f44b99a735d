package net.jalvovia

/**
 * Name and value are kept as given, and equality compares both exactly, case-sensitive.
 */
data class Header(val name:String, val value:String)
