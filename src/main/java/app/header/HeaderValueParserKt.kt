/*
 * Parses a header value of the form type; name=value; … into its type and a map of parameters.
 * parseParams reads the raw pairs from a HeaderScanner already past the type. parseHeaderValue
 * then sorts each key into plain, charset-prefixed or numbered sections, groups them by base name,
 * and joins groups that are in order. Duplicate names, unusable keys and the scan error position
 * come back alongside the map.
 */
package app.header

import model.HeaderError
import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException

/**
 * A name seen twice is dropped from the result entirely: both values become warnings, and any
 * later repeat adds only a warning.
 */
internal fun parseParams(scanner: HeaderScanner): HeaderParams {
	val result = mutableMapOf<String, HeaderValue>()
	val duplicates = mutableSetOf<String>()
	val warnings = mutableListOf<HeaderError>()
	// set when scanning fails; stays null when the input was read to the end
	var errorIndex: Int? = null

	// The whole step is the loop condition, so scanning stops at end of input or at the first
	// ScanException, whose position is kept.
	while (try {
			scanner.expect(';')

			val name = scanner.readToken().lowercase()
			scanner.skipWhitespace()
			scanner.expect('=')
			scanner.skipWhitespace()
			val value = when {
				scanner.peek() == '"' -> {
					scanner.expect('"')
					// Inside quotes a backslash keeps the next character as is, and bare CR or LF
					// are dropped.
					val val2 = buildString {
						while (!scanner.isEof() && scanner.peek() != '"') {
							when (val c = scanner.readChar()) {
								'\\' -> append(scanner.readChar())
								'\r', '\n' -> {}
								else -> append(c)
							}
						}
					}
					scanner.expect('"')

					// false marks a quoted value, which an extended key rejects.
					HeaderValue(val2, false)
				}

				else -> HeaderValue(scanner.readToken(), true)
			}

			val old = result.remove(name)
			when {
				old != null -> {
					duplicates += name
					warnings += HeaderError(name, old.value)
					warnings += HeaderError(name, value.value)
				}

				name !in duplicates -> {
					result[name] = value
				}

				else -> {
					warnings += HeaderError(name, value.value)
				}
			}
			scanner.skipWhitespace()
			!scanner.isEof()
		} catch (e: ScanException) {
			errorIndex = e.position
			false
		}) {
	}

	return HeaderParams(result, warnings, errorIndex)
}

internal fun parseHeaderValue(headerBody: String): ParsedHeader {
	val scanner = HeaderScanner(headerBody)
	val type = scanner.readTypeToken()
	scanner.skipWhitespace()
	// A header with only a type returns no parameters and no error index.
	if (scanner.isEof()) return ParsedHeader(null, type, emptyList(), emptyMap())

	val headerParams = parseParams(scanner)

	val paramNames = mutableMapOf<String, MutableList<ParsedParam>>()
	val invalidCases = mutableMapOf<String, String>()

	for ((key, value) in headerParams.params) {
		val isExt = key.endsWith('*')
		val parsedParam = when {
			isExt && !value.isToken -> null
			else -> run {
				// only keys of the form name*, name*N and name*N* are split into sections
				val d = key.split('*')

				// title*2* splits into [title, 2, ""], giving extended section 2; a key with no
				// '*' gives one part and goes to invalidCases.
				if (d.size < 2 || d.size >= 4) return@run null
				if (d.size == 3 && d[2].isNotEmpty()) return@run null

				val nameLeft = d[0]
				val secondSegment = d[1]
				val sectionNum = when {
					d.size == 2 && isExt -> null
					secondSegment == "0" -> 0
					// Leading zeros such as 01 are rejected, and so are numbers too large for Int.
					secondSegment.startsWith('0') -> return@run null
					secondSegment.all { it in '0'..'9' } -> secondSegment.toIntOrNull() ?: return@run null
					else -> return@run null
				}
				val rawValue = value.value
				when {
					!isExt -> PlainParam(nameLeft, key, sectionNum, rawValue)
					// The value must start with charset'language'; if the charset is empty or
					// unsupported, the rest is kept as literal text.
					sectionNum == null || sectionNum == 0 -> {
						val scanner = HeaderScanner(rawValue)
						try {
							val charset = scanner.readAttrToken()
							scanner.expect('\'')
							scanner.readAttrToken()
							scanner.expect('\'')

							when {
								charset.isNotEmpty() && try {
									Charset.isSupported(charset)
								} catch (e: IllegalCharsetNameException) {
									false
								} -> ExtendedParam(
									nameLeft, key, sectionNum, charset,
									Buffer().apply { scanner.readRemaining(this) },
								)

								else -> PlainParam(
									nameLeft, key, sectionNum,
									rawValue.substring(scanner.pos),
								)
							}
						} catch (e: ScanException) {
							null
						}
					}

					else -> EncodedParam(
						nameLeft, key, sectionNum,
						Buffer().apply { HeaderScanner(rawValue).readRemaining(this) },
					)
				}
			}
		}
		if (parsedParam == null) {
			invalidCases[key] = value.value
			continue
		}
		paramNames.getOrPut(parsedParam.name) { mutableListOf() }.add(parsedParam)
	}

	val params = mutableMapOf<String, String>()

	for ((name, group) in paramNames) {
		when {
			group.size > 1 -> group.sortWith { left, right ->
				val l = left.index ?: 0
				val r = right.index ?: 0
				l.compareTo(r)
			}
		}
		val onlyExtended = group.size == 1 && (group.first().index == 0 || group.first().index == null)
		// After sorting, indices must run 0,1,2 with no gap, so title*0 with title*2 fails;
		// encoded sections are allowed only after an extended section 0.
		val allInOrder = onlyExtended || group.size != 1 && group.withIndex().all { (index, param) ->
			param.index == index && (group.first() is ExtendedParam || param !is EncodedParam)
		}
		if (allInOrder && group.first() is ExtendedParam) {
			val extended = group.first() as ExtendedParam
			// This name already passed Charset.isSupported when section 0 was built.
			val charset = Charset.forName(extended.charset)

			params[name] = buildString {
				val decoder = Buffer()
				// Bytes are gathered across sections before decoding, so a character split between
				// sections decodes whole.
				for (param in group) {
					when (param) {
						is ExtendedParam -> decoder.writeAll(param.buffer)
						is EncodedParam -> decoder.writeAll(param.buffer)
						is PlainParam -> {
							append(decoder.readString(charset))
							append(param.text)
						}

						else -> {}
					}
				}
				append(decoder.readString(charset))
			}
		} else when {
			allInOrder -> params[name] = buildString {
				for (param in group) {
					// Without an extended section 0, the order check admits only PlainParam
					// sections.
					if (param !is PlainParam) throw AssertionError()
					append(param.text)
				}
			}

			else -> for (param in group) {
				// A group that is out of order keeps each section under its raw key.
				params[param.key] = headerParams.params[param.key]!!.value
			}
		}
	}

	val paramErrs = mutableListOf<HeaderError>()
	for ((key, value) in invalidCases) {
		// An invalid key whose name is already stored becomes an error and does not overwrite it.
		if (key in params) {
			paramErrs += HeaderError(key, value)
		} else {
			params[key] = formatValue(null, value)
		}
	}

	return ParsedHeader(
		headerParams.errorIndex, type, paramErrs + headerParams.warnings,
		params,
	)
}
