/*
 * Declares an empty class with no fields or methods.
 */
package linkify

class Placeholder
