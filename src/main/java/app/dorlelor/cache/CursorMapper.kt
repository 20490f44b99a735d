package app.dorlelor.cache

import app.folders3.CursorRow

/** Turns the current folder row into a value. */
fun interface CursorMapper<T> {
    fun map(row: CursorRow): T
}
