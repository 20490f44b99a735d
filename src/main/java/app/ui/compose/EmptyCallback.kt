/*
 * Declares an interface with no members to implement.
 */
package app.ui.compose

interface EmptyCallback { }
