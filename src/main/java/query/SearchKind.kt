package query

/** The eight comparisons a search term can make, by the int codes SearchTerm.kind holds (1..8). */
object SearchKind {
    @JvmStatic
    fun _values(): IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
}
