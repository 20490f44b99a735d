/*
 * Holds a parameter section whose value stays literal text.
 */
package app.header

internal class PlainParam(name: String, key: String, index: Int?, val text: String) :
    ParsedParam(name, key, index)
