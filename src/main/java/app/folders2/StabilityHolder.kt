/*
 * Declares an empty class with no constructor arguments, members or state.
 */
package app.folders2

class StabilityHolder
