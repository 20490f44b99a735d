/*
 * Holds names and ids, and construction fails with IllegalArgumentException when both collections
 * are empty.
 */
package ftp.client

class IdFilter(val names: List<String>, val ids: Set<String>) {
    init {
        require(!(ids.isEmpty() && names.isEmpty())) { "Must have at least one ID" }
    }
}
