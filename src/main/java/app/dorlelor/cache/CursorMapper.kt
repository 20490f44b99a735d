package app.dorlelor.cache

import app.folders3.CursorRow

/** Turns the current row of a query into a value. */
fun interface CursorMapper<T> {
    fun map(row: CursorRow): T
}
