/*
 * Class with no members, used only as a type.
 */
package messagelist

class PlaceholderState
