/*
 * Declares a class with no constructor arguments, members or state.
 */
package app.dorlelor.cache

class EmptyHolder()
