/*
 * Provides one shared SelectionListener instance that adds no members.
 */
package app.folders

object DefaultSelectionListener : SelectionListener() {

}
