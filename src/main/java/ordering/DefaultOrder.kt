package ordering

/** Names in alphabetical order, ignoring case. */
fun defaultOrder(): Comparator<String> = String.CASE_INSENSITIVE_ORDER
