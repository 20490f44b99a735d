package linkify

import kotlin.math.min

/**
 * A trimmed view of [text], made of segments that keep the indices of the original text.
 */
class SegmentedText : CharSequence {
	val offset: Int
	val text: String
	val segments: List<Segment>
	override val length: Int

	constructor(builder: Builder) {
		offset = builder.offset
		text = builder.text
		segments = when {
			builder.minStart == 0 -> builder.segments.toList()
			else -> builder.segments.map {
				// Shift the start by minStart, but never past a trailing newline of the segment.
				var start = it.startIndex + builder.minStart
				// A segment that ends in a newline keeps that newline even when minStart would
				// push its start past it. For example, segment (10, 15) with a newline at 14 and
				// minStart 8 gives start 14, not 18.
				val newlineLength = if (text[it.endIndex - 1] == '\n') 1 else 0
				if (start > it.endIndex - newlineLength) {
					start = it.endIndex - newlineLength
				}
				Segment(start, it.endIndex)
			}
		}
		// The length counts only characters inside segments; gaps between segments in text are
		// skipped.
		length = segments.map { it.endIndex - it.startIndex }.sum()
	}

	override fun get(index: Int): Char {
		require(index >= 0 && index <= length - 1) { "index: $index; length: $length" }

		var index = index
		// For example, with segments (2, 5) and (8, 10), index 4 becomes 4 - 3 = 1 in the second
		// segment, giving text[9].
		for (segment in segments) {
			val segmentLength = segment.endIndex - segment.startIndex
			if (index < segmentLength) {
				return text[segment.startIndex + index]
			}
			index -= segmentLength
		}
		throw AssertionError()
	}

	/**
	 * @param end Whether the range being searched for uses [segment.startIndex] exclusive (a start index) or
	 *     [segment.endIndex] exclusive (an end index).
	 */
	fun findSegment(index: Int, end: Boolean): Pair<Int, Int> {
		var index = index
		for ((i, segment) in segments.withIndex()) {
			val segmentLength = segment.endIndex - segment.startIndex
			// When end is true, an index equal to the segment length stays at the end of this
			// segment instead of the start of the next. With segments (2, 5) and (8, 10), index 3
			// gives (0, 3) when end is true and (1, 0) when it is false.
			if (index < segmentLength || (end && index == segmentLength)) {
				return i to index
			}
			index -= segmentLength
		}
		throw AssertionError()
	}

	override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
		require(startIndex >= 0 && startIndex <= length - 1) { "startIndex: $startIndex; length: $length" }
		require(endIndex >= 0 && endIndex <= length) { "endIndex: $endIndex; length: $length" }
		require(startIndex <= endIndex) { "startIndex > endIndex" }
		return when {
			startIndex == endIndex -> ""
			// The full range returns this same instance.
			startIndex == 0 && endIndex == length -> this
			else -> {
				val builder = SegmentedText.Builder(text, offset)
				val (startSegment, startSegmentOffset) = findSegment(startIndex, false)
				val (endSegment, endSegmentOffset) = findSegment(endIndex, true)
				val segment = segments[startSegment]
				when (startSegment) {
					endSegment -> builder.addSegment(0, segment.startIndex + startSegmentOffset, endSegmentOffset + segment.startIndex)
					else -> {
						val trimmedSegments = builder.segments
						// Add the segment in transformed form if partially-trimmed from the input.
						when (startSegmentOffset) {
							0 -> {
								// A minStart of 0 makes the constructor keep every segment exactly
								// as added.
								builder.minStart = 0
								trimmedSegments += segment
							}
							else -> builder.addSegment(0, segment.startIndex + startSegmentOffset, segment.endIndex)
						}
						// We don't need to copy/transform these segments because we're not trimming them.
						(startSegment + 1).until(endSegment).map { segments[it] }.forEach {
							builder.minStart = 0
							trimmedSegments += it
						}
						// Add the segment in transformed form if partially-trimmed from the input.
						val endSubSegment = segments[endSegment]
						val endSubSegmentEnd = endSegmentOffset + endSubSegment.startIndex
						if (endSubSegmentEnd == endSubSegment.endIndex) {
							builder.minStart = 0
							trimmedSegments += endSubSegment
						} else {
							builder.addSegment(0, endSubSegment.startIndex, endSubSegmentEnd)
						}
					}
				}
				builder.build()
			}
		}
	}

	override fun toString() = buildString {
		for (segment in segments) {
			append(text, segment.startIndex, segment.endIndex)
		}
	}

	data class Segment(val startIndex: Int, val endIndex: Int)

	class Builder(val text: String, val offset: Int) {
		val segments = ArrayList<Segment>()
		/**
		 * MAX_VALUE means no candidate has been given yet; build() turns it into 0.
		 */
		var minStart = Integer.MAX_VALUE

		fun addSegment(candidateMin: Int, startIndex: Int, endIndex: Int) {
			minStart = min(minStart, candidateMin)
			segments += Segment(startIndex, endIndex)
		}

		fun build(): SegmentedText {
			if (minStart == Integer.MAX_VALUE) {
				minStart = 0
			}
			return SegmentedText(this)
		}
	}
}
