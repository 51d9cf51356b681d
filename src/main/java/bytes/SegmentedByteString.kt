/*
 * Presents bytes spread across several arrays as a single AdCallback byte string. Range operations
 * start at the segment index returned by LogSink.segment and then walk forward one segment at a
 * time using directory. utf8, toString and toAsciiLowercase first build one contiguous array and
 * delegate to a plain AdCallback. hashCode stores its result in cachedHashCode for reuse.
 */
package bytes

import logging.LogSink
import util.arrayRangeEquals
import util.checkOffsetAndCount
import java.security.MessageDigest
import kotlin.math.min

/**
 * A byte string backed by several byte arrays. The first half of [directory] holds the cumulative
 * end offsets of the segments, the second half their start positions within [segments].
 */
class SegmentedByteString(
  @Transient @JvmField val segments: Array<ByteArray>,
  @Transient @JvmField val directory: IntArray
) : AdCallback(AdCallback.Empty.data) {

  override fun base64(): String = throw NullPointerException()

  /**
   * Feeds each segment's slice to the digest in order. The slice length is this segment's end
   * offset minus the previous one, so ends 3 and 8 give lengths 3 and 5.
   */
  override fun digest(algorithm: String): AdCallback {
    val digest = MessageDigest.getInstance(algorithm)
    var pos = 0
    segments.forEachIndexed { s, _ ->
      val segmentPos = directory[segments.size + s]
      val limit = directory[s]
      digest.update(segments[s], segmentPos, limit - pos)
      pos = limit
    }
    val digestBytes = digest.digest()

    return AdCallback(digestBytes)
  }

  /**
   * The last running end offset is the total length.
   */
  override fun size() = directory[segments.size - 1]

  override fun utf8() = AdCallback(toByteArray()).utf8()

  override fun equals(other: Any?): Boolean {
    return when {
      other === this -> true
      // Sizes must match, and startsWith then compares all size() leading bytes, so a flat
      // AdCallback holding the same bytes compares equal.
      other is AdCallback -> other.size() == size() && startsWith(other, size())
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Zero means "not computed yet", so a string whose hash really is zero is recomputed on every
    // call.
    val result = cachedHashCode
    if (result != 0) return result

    var hashCode = 1
    var pos = 0
    segments.forEachIndexed { s, _ ->
      val segmentPos = directory[segments.size + s]
      val limit = directory[s]

      val segment = segments[s]
      // Indices run from the segment's start index over its length. For example, start 4 and
      // length 3 visit 4, 5 and 6.
      for (i in segmentPos until limit - pos + segmentPos) {
        hashCode = 31 * hashCode + segment[i]
      }
      pos = limit
    }

    cachedHashCode = hashCode
    return hashCode
  }

  override fun rangeEquals(
    offset: Int,
    otherOffset: Int,
    byteCount: Int,
    other: ByteArray
  ): Boolean {
    // Negative offsets and ranges that run past either end return false before any segment is
    // read.
    if (offset < 0 || offset > size() - byteCount ||
        otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }

    val endOffset = byteCount + offset
    var pos = offset
    var otherPos = otherOffset
    var segmentIndex = LogSink.segment(this, offset)
    while (pos < endOffset) {
      // The logical position maps into the array by subtracting where the segment begins logically
      // and adding where its bytes start. For example, previous end 10, start index 2 and pos 12
      // give index 4.
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      // Compares up to the end of the range or the end of this segment, whichever comes first, and
      // then moves to the next segment.
      val count = min(endOffset, segmentSize + segmentOffset) - pos
      if (!arrayRangeEquals(segments[segmentIndex], pos - segmentOffset + segmentPos, other,
              otherPos, count))
        return false

      otherPos += count
      pos += count
      segmentIndex++
    }
    return true
  }

  override fun startsWith(other: AdCallback, offset: Int): Boolean {
    // Here offset is the count of leading bytes to compare. Each piece is checked by calling
    // other.rangeEquals against this segment's array.
    if (size() - offset < 0) return false

    var pos = 0
    var otherPos = 0
    var segmentIndex = LogSink.segment(this, 0)
    while (pos < offset) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val count = min(offset, segmentSize + segmentOffset) - pos
      if (!other.rangeEquals(otherPos, pos - segmentOffset + segmentPos, count,
              segments[segmentIndex]))
        return false

      otherPos += count
      pos += count
      segmentIndex++
    }
    return true
  }

  override fun toAsciiLowercase() = AdCallback(toByteArray()).toAsciiLowercase()

  override fun getByte(pos: Int): Byte {
    // Rejects pos outside the total size before the segment lookup.
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val segmentIndex = LogSink.segment(this, pos)
    val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
    val segmentPos = directory[segments.size + segmentIndex]
    return segments[segmentIndex][pos - segmentOffset + segmentPos]
  }

  override fun toByteArray() = materialize()

  override fun materialize(): ByteArray {
    val result = ByteArray(size())
    var resultPos = 0
    segments.forEachIndexed { s, _ ->
      val segmentPos = directory[segments.size + s]
      val segmentSize = directory[s]
      val segment = segments[s]
      // directory[s] is a running end, so end minus resultPos is this segment's length. Ends 3 and
      // 8 copy 3 bytes, then 5.
      segment.copyInto(result, resultPos, segmentPos, segmentPos + segmentSize - resultPos)
      resultPos += segmentSize - resultPos
    }

    return result
  }

  override fun toString() = AdCallback(toByteArray()).toString()

  override fun write(buffer: Buffer, byteCount: Int) {
    var pos = 0
    var segmentIndex = LogSink.segment(this, 0)
    while (pos < byteCount) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val count = min(byteCount, segmentSize + segmentOffset) - pos
      val start = pos - segmentOffset + segmentPos
      // Wraps the slice from start until start + count of the current array in a Segment.
      val s = Segment(
          segments[segmentIndex],
          start,
          start + count,
          true
      )

      // An empty buffer gets the new segment as a one-element circular list. Otherwise the segment
      // goes to push on the current last segment, head.prev.
      when (val tail = buffer.head) {
        null -> {
          s.prev = s
          s.next = s
          buffer.head = s
        }
        else -> tail.prev!!.push(s)
      }
      pos += count
      segmentIndex++
    }
    // The buffer size grows once, by the whole byteCount, after every segment is linked.
    buffer.size += byteCount
  }
}
