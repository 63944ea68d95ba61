/*
 * Packs several unrelated helpers into one class; the tag set by each constructor decides what
 * slot holds and what cursor counts. Tag 0 lazily loads a codec array, with cursor as the
 * MediaCodecList kind. Tag 8 is a weak bitmap pool, with cursor counting operations until cleanup.
 * Tag 7 is a growable LongArray with cursor as its size, and tag 11 is a JSON char writer with
 * cursor as the write position. Tag 9 is a stream reader factory using cursor as flag bits, and
 * tags 6 and 10 are timer callbacks. Each method casts slot to the type its own role stored, so
 * using a method on another role throws ClassCastException.
 */
package app.media.bridge

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList

import app.core.SharedHolder
import app.dispatch5.ByteReader
import app.game.ModifierActionListener
import app.media.ts.AdtsStreamReader
import app.media.ts.AuxiliaryStreamReader
import app.media.ts.DolbyAudioStreamReader
import app.media.ts.DtsStreamReader
import app.media.ts.H262StreamReader
import app.media.ts.H264StreamReader
import app.media.ts.H265StreamReader
import app.media.ts.LatmStreamReader
import app.media.ts.Mpeg4VideoStreamReader
import app.media.ts.MpegAudioStreamReader
import app.media.ts.MpegHStreamReader
import app.media.ts.PesStreamReader
import app.media.ts.SectionStreamReader
import app.media.ts.StreamPayloadReader
import app.playback.FormatBuilder
import app.playback.MimeTypeUtil
import app.stage.SegmentBar

import cache.CachedBitmap
import cache.WeakBitmapCache
import cache.WeakBitmapEntry

import coil.memory.MemoryCache.Key

import input.PeekableInput

import io.bidmachine.media3.common.b_2
import io.sentry.i2_2

import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Collections

import json.Http2Connection
import json.JsonEscapes

import kotlin.collections.LinkedHashMap

import org.anddev.andengine.engine.handler.timer.ITimerCallback
import org.anddev.andengine.engine.handler.timer.TimerHandler
import org.anddev.andengine.entity.Entity
import org.anddev.andengine.entity.modifier.DelayModifier
import org.anddev.andengine.entity.modifier.IEntityModifier
import org.anddev.andengine.entity.modifier.ScaleModifier
import org.anddev.andengine.entity.modifier.SequenceEntityModifier
import org.anddev.andengine.util.modifier.ease.EaseBackOut

import tsinfo.ElementaryStreamInfo

import util.Strings

/**
 * Holder whose role is chosen by [tag]: codec list, weak bitmap pool, growable
 * long array, char buffer writer, stream reader factory or timer callback.
 */
class MultiRoleHolder : MediaCodecListSource, ITimerCallback, WeakBitmapCache, Http2Connection {
    @JvmField var tag = 0
    /**
     * Null until the role needs it; for tag 0 it stays null until the first codec query.
     */
    @JvmField var slot: Any? = null
    @JvmField var cursor = 0

    constructor(tag: Int, marker: Char) {
        this.tag = tag
        // Tag 11 starts with room for 16 chars, and ensureCapacity grows the array as writes need
        // more; other tags leave slot null.
        if (tag == 11) slot = CharArray(16)
    }

    constructor(tag: Int, marker: Byte) {
        this.tag = tag
        when (tag) {
            // readVarLong peeks at most eight bytes: a first byte of 0x01 adds seven more after
            // it.
            3 -> slot = ByteReader(8)
            7 -> slot = LongArray(32)
            // For tag 8 the map holds a list of weak entries per cache key, and cursor starts at 0
            // as the cleanup counter.
            8 -> slot = LinkedHashMap<Any, Any>()
            else -> cursor = 0
        }
    }

    /** Growable long array (tag 7) with the given initial capacity. */
    constructor(capacity: Int) {
        this.tag = 7
        this.slot = LongArray(capacity)
    }

    constructor(tail: IOException?, type: Int) {
        this.tag = 4
        slot = tail
        cursor = type
    }

    constructor(levelBar: SegmentBar) {
        this.tag = 6
        // For tag 6, cursor is the index of the current level in the bar's segments, starting at
        // the first.
        slot = levelBar
        this.cursor = 0
    }

    /** Stream reader factory (tag 9): flag bits and the default caption formats. */
    constructor(total: Int, label: List<*>) {
        this.tag = 9
        // total is kept as the flag bits that hasFlag tests, and label as the caption formats that
        // parseCaptions falls back to.
        cursor = total
        slot = label
    }

    /** Countdown (tag 10), starting at tile index 2. */
    constructor(owner: ModifierActionListener) {
        this.tag = 10
        slot = owner
        cursor = 2
    }

    /** Route list (tag 5). */
    constructor(items: ArrayList<*>) {
        this.tag = 5
        slot = items
    }

    /** Codec list (tag 0): all codecs when any flag is set, regular codecs otherwise. */
    constructor(aMp4: Boolean, minorMode: Boolean, bTag: Boolean) {
        this.tag = 0
        // Only the flag value is stored here; the codec array is fetched on the first
        // getCodecCount or getCodecInfoAt call.
        this.cursor = if (!aMp4 && !minorMode && !bTag) 0 else 1
    }

    override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        // capabilities must be non-null, or the !! throws.
        return capabilities!!.isFeatureRequired(feature)
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // Levels of 10 and above trigger a cleanup, except exactly 20: level 15 cleans, while 20
        // and 5 do not.
        if (level >= 10 && level != 20) {
            cleanUp()
        }
    }

    override fun writeChar(ch: Char) {
        // Room is made first because ensureCapacity may swap slot for a larger array, so slot is
        // read again after it.
        ensureCapacity(cursor, 1)
        (slot as CharArray)[cursor++] = ch
    }

    override fun writeQuoted(text: String) {
        // The two extra chars are for the quotes. The fast path copies the whole text right after
        // the opening quote and only then scans it. Example: "ab" written at cursor 0 becomes
        // quote, a, b, quote, with cursor at 4, when nothing needs escaping.
        val needed = text.length + 2
        ensureCapacity(cursor, needed)
        val buffer = slot as CharArray
        val start = cursor
        val firstChar = start + 1
        buffer[start] = '"'
        val length = text.length
        text.toCharArray(buffer, firstChar, 0, length)
        val end = length + firstChar
        for (index in firstChar until end) {
            val ch = buffer[index]
            val markers = JsonEscapes.escapeMarkers
            // A nonzero marker means the char must be escaped; a char whose code is at or past the
            // table's size is never escaped.
            if (ch.code < markers.size && markers[ch.code] != 0.toByte()) {
                // Slow path: rewrite from the first character that needs escaping.
                var position = index
                val textLength = text.length
                // textIndex starts at index - firstChar, which is the text position of the first
                // char that needs escaping. The chars before it stay as already copied, and the
                // slow path overwrites from there on.
                for (textIndex in (index - firstChar) until textLength) {
                    // Two chars are reserved before each char is written, enough for a backslash
                    // pair or a plain char.
                    ensureCapacity(position, 2)
                    val charAt = text[textIndex]
                    val escapeMarkers = JsonEscapes.escapeMarkers
                    if (charAt.code < escapeMarkers.size) {
                        val marker = escapeMarkers[charAt.code]
                        if (marker != 0.toByte()) {
                            // Marker 1 means a whole escape string from escapeStrings is written;
                            // any other nonzero marker is itself the char written after a
                            // backslash.
                            if (marker == 1.toByte()) {
                                val escape = JsonEscapes.escapeStrings[charAt.code]!!
                                ensureCapacity(position, escape.length)
                                // slot is read anew here instead of using buffer, since
                                // ensureCapacity may have replaced the array.
                                escape.toCharArray(slot as CharArray, position, 0, escape.length)
                                cursor = escape.length + position
                                position = cursor
                                continue
                            }
                            val out = slot as CharArray
                            out[position] = '\\'
                            out[position + 1] = marker.toInt().toChar()
                            position += 2
                            cursor = position
                            continue
                        }
                        (slot as CharArray)[position++] = charAt
                    } else {
                        (slot as CharArray)[position++] = charAt
                    }
                }
                // The closing quote needs one more slot after the last char written.
                ensureCapacity(position, 1)
                (slot as CharArray)[position] = '"'
                cursor = position + 1
                return
            }
        }
        // Nothing needed escaping, so buffer is still the live array; capacity for the text plus
        // both quotes was ensured up front.
        buffer[end] = '"'
        cursor = end + 1
    }

    @Synchronized
    override fun get(key: Key): CachedBitmap? {
        // A key that was never stored returns null here, before the counter below is touched.
        val list = (slot as LinkedHashMap<Key, ArrayList<WeakBitmapEntry>>).get(key)
        var result: CachedBitmap? = null
        if (list == null) {
            return null
        }
        val size = list.size
        for (index in 0 until size) {
            val entry = list.get(index)
            // The weak reference may already have been cleared by the garbage collector, so dead
            // entries are skipped.
            val bitmap = entry.bitmap.get() as Bitmap?
            val value: CachedBitmap? =
                if (bitmap != null) {
                    CachedBitmap(bitmap, entry.extras)
                } else {
                    null
                }
            // Lists are kept sorted largest first by set, so the first live entry is the largest
            // surviving bitmap.
            if (value != null) {
                result = value
                break
            }
        }
        // get and set share this counter, and the check sees the old value. So the eleventh
        // counted call after a reset sees 10 and runs cleanUp, which sets the counter back to 0.
        if (cursor++ >= 10) {
            cleanUp()
        }
        return result
    }

    override fun write(text: String) {
        val length = text.length
        // Empty text returns before ensureCapacity, so it never grows the buffer.
        if (length == 0) return
        ensureCapacity(cursor, length)
        val buffer = slot as CharArray
        val start = cursor
        text.toCharArray(buffer, start, 0, text.length)
        cursor += length
    }

    @Synchronized
    override fun set(key: Key, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
        val cache = slot as LinkedHashMap<Key, ArrayList<WeakBitmapEntry>>
        val list = cache[key] ?: ArrayList<WeakBitmapEntry>().also { cache[key] = it }
        // The identity hash is stored so that a duplicate check can compare ints before
        // dereferencing the weak reference.
        val idHashCode = System.identityHashCode(bitmap)
        val entry = WeakBitmapEntry(idHashCode, WeakReference(bitmap), extras, size)
        val count = list.size
        var index = 0
        // Entries stay sorted by size, largest first.
        while (true) {
            if (index >= count) {
                list.add(entry)
                break
            }
            val existing = list.get(index)
            // Larger entries are skipped, and the new entry goes before the first entry whose size
            // is not larger. Example: sizes 300 and 100 plus a new 200 give 300, 200, 100.
            if (size < existing.size) {
                index++
                continue
            }
            // If that entry holds the same bitmap object, it is replaced instead of duplicated;
            // only this one position is checked for a duplicate.
            if (existing.identityHashCode == idHashCode && existing.bitmap.get() === bitmap) {
                list.set(index, entry)
            } else {
                list.add(index, entry)
            }
            break
        }
        if (cursor++ >= 10) {
            cleanUp()
        }
    }

    override fun getCodecCount(): Int {
        if (slot == null) {
            // cursor, 0 or 1, is passed as the list kind; the array is cached, so later calls
            // reuse it.
            slot = MediaCodecList(cursor).codecInfos
        }
        return (slot as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfoAt(i: Int): MediaCodecInfo {
        if (slot == null) {
            slot = MediaCodecList(cursor).codecInfos
        }
        return (slot as Array<MediaCodecInfo>).get(i)
    }

    fun appendLong(value: Long) {
        val size = cursor
        val values = slot as LongArray
        // A full array doubles. Example: capacity 32 holding 32 values grows to 64 before the 33rd
        // value is stored.
        if (size == values.size) {
            slot = values.copyOf(size * 2)
        }
        (slot as LongArray)[cursor++] = value
    }

    /** Appends a long array, growing the backing array by doubling. */
    fun appendLongs(array: LongArray) {
        val requiredCapacity = cursor + array.size
        val backingArray = slot as LongArray
        if (requiredCapacity > backingArray.size) {
            // The array grows to the larger of double its size and the exact need. Example:
            // capacity 32 holding 30 values grows to 64 for 10 more, but to 130 for 100 more.
            val newCapacity = Math.max(backingArray.size * 2, requiredCapacity)
            slot = (backingArray.copyOf(newCapacity))
        }
        System.arraycopy(
            array,
            0,
            slot as LongArray,
            cursor,
            array.size,
        )
        // cursor becomes the new size, just past the copied values.
        cursor = requiredCapacity
    }

    override fun isFeatureSupported(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return capabilities!!.isFeatureSupported(feature)
    }

    /** Drops pool entries whose bitmaps have been collected. */
    fun cleanUp() {
        // The counter restarts here; the callers within this class, get, set and trimMemory, hold
        // the monitor when they call this.
        cursor = 0
        val iterator = (slot as LinkedHashMap<Key, ArrayList<WeakBitmapEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            // A list of zero or one entries is dropped when it is empty or its only bitmap is
            // gone.
            if (list.size <= 1) {
                val entry = list.firstOrNull()
                val reference = entry?.bitmap
                val bitmap = if (reference != null) reference.get() as Bitmap? else null
                if (bitmap == null) {
                    iterator.remove()
                }
                continue
            }
            val size = list.size
            var removed = 0
            for (index in 0 until size) {
                // removed shifts the position back over entries already deleted. Example: alive,
                // dead, dead, alive checks positions 0, 1, 1, 1 and leaves the two live entries.
                val position = index - removed
                if (list.get(position).bitmap.get() == null) {
                    list.removeAt(position)
                    removed++
                }
            }
            // A list whose entries have all died is dropped from the map.
            if (list.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Chooses a reader for each stream type number and returns null for unknown types and for
     * types switched off by flag bits in cursor. Types 15 and 17 need flag 2 clear, type 27 needs
     * flag 4 clear, type 134 needs flag 16 clear, and type 130 needs flag 64 set. Types 2 and 128
     * share the H262 reader. Types 130, 136 and 138 build a DTS reader with 4096, while 139 uses
     * 5408. Type 172 passes 1 to the Dolby reader, where 129 and 135 pass 0.
     */
    fun appendPayload(streamType: Int, info: ElementaryStreamInfo): StreamPayloadReader? {
        if (streamType != 2) {
            // language is read for every type except 2 and must be a String, or the cast throws.
            val language = info.language as String
            if (streamType != 3 && streamType != 4) {
                if (streamType == 21) {
                    return PesStreamReader(AuxiliaryStreamReader())
                }
                if (streamType != 27) {
                    if (streamType == 36) {
                        return PesStreamReader(H265StreamReader(SharedHolder(parseCaptions(info))))
                    }
                    if (streamType == 45) {
                        return PesStreamReader(MpegHStreamReader())
                    }
                    if (streamType != 89) {
                        if (streamType != 172) {
                            if (streamType != 257) {
                                if (streamType != 138) {
                                    if (streamType == 139) {
                                        return PesStreamReader(DtsStreamReader(language, info.flags(), 5408))
                                    }
                                    if (streamType == 15) {
                                        if (hasFlag(2)) return null
                                        return PesStreamReader(AdtsStreamReader(false, language, info.flags(), "video/mp2t"))
                                    }
                                    if (streamType == 16) {
                                        return PesStreamReader(Mpeg4VideoStreamReader(i2_2(parseCaptions(info))))
                                    }
                                    if (streamType == 17) {
                                        if (hasFlag(2)) return null
                                        return PesStreamReader(LatmStreamReader(language, info.flags()))
                                    }
                                    if (streamType == 128) {
                                        return PesStreamReader(H262StreamReader(i2_2(parseCaptions(info)), "video/mp2t"))
                                    }
                                    if (streamType != 129) {
                                        if (streamType == 130) {
                                            if (!hasFlag(64)) return null
                                            return PesStreamReader(DtsStreamReader(language, info.flags(), 4096))
                                        }
                                        if (streamType == 134) {
                                            if (hasFlag(16)) return null
                                            return SectionStreamReader(SharedHolder("application/x-scte35", 24))
                                        }
                                        if (streamType == 135) {
                                            return PesStreamReader(DolbyAudioStreamReader(language, info.flags(), "video/mp2t", 0))
                                        }
                                        if (streamType != 136) {
                                            return null
                                        }
                                        return PesStreamReader(DtsStreamReader(language, info.flags(), 4096))
                                    }
                                    return PesStreamReader(DolbyAudioStreamReader(language, info.flags(), "video/mp2t", 0))
                                }
                                return PesStreamReader(DtsStreamReader(language, info.flags(), 4096))
                            }
                            return SectionStreamReader(SharedHolder("application/vnd.dvb.ait", 24))
                        }
                        return PesStreamReader(DolbyAudioStreamReader(language, info.flags(), "video/mp2t", 1))
                    }
                    return PesStreamReader(AuxiliaryStreamReader(info.subtitleDescriptors as List<*>))
                }
                if (hasFlag(4)) return null
                // Flags 1 and 8 are passed on to the H264 reader as its two options.
                return PesStreamReader(H264StreamReader(SharedHolder(parseCaptions(info)), hasFlag(1), hasFlag(8)))
            }
            return PesStreamReader(MpegAudioStreamReader(language, info.flags(), "video/mp2t"))
        }
        return PesStreamReader(H262StreamReader(i2_2(parseCaptions(info)), "video/mp2t"))
    }

    fun ensureCapacity(offset: Int, extra: Int) {
        val required = extra + offset
        val buffer = slot as CharArray
        // The array grows when it is not strictly larger than offset plus extra, to the larger of
        // twice offset and that need. Example: 16 chars with offset 10 and extra 8 grow to 20;
        // offset 2 with extra 20 grows to 22.
        if (buffer.size <= required) {
            val doubled = offset * 2
            slot = buffer.copyOf(if (required < doubled) doubled else required)
        }
    }

    @Synchronized
    fun increment() {
        // This runs under the same monitor as get and set, so it does not race with their counter
        // updates.
        cursor++
    }

    fun readLongAt(index: Int): Long {
        // The bound is cursor, the count of values appended, not the array's capacity, so slots
        // that were never written are rejected.
        if (index < 0 || index >= cursor) throw IndexOutOfBoundsException(Strings.builder(index, "Invalid index ", ", size is ").append(cursor).toString())
        return (slot as LongArray).get(index)
    }

    /** Caption formats from the stream's descriptors, or the defaults when flag 32 is set. */
    fun parseCaptions(info: ElementaryStreamInfo): List<*> {
        // With flag 32 set, the defaults in slot are returned without reading any descriptors.
        val useDefaults = hasFlag(32)
        var formats = slot as List<*>
        if (useDefaults) {
            return formats
        }
        val reader = ByteReader(info.descriptorBytes as ByteArray)
        // Each descriptor is a tag byte, a length byte and a body. The reader always jumps to
        // nextPosition afterwards, so unknown tags and unread bytes are skipped.
        while (reader.bytesLeft() > 0) {
            val descriptorTag = reader.readUnsignedByte()
            val descriptorLength = reader.readUnsignedByte()
            val nextPosition = reader.position + descriptorLength
            if (descriptorTag == 134) {
                // Each descriptor with tag 134 replaces the formats, so the last one wins; when
                // there is none, the defaults are returned.
                val captions = ArrayList<Any>()
                formats = captions
                // Only the low five bits give the service count. Example: 0xE3 gives 3.
                val count = reader.readUnsignedByte() and 0x1f
                for (i in 0 until count) {
                    val language = reader.readString(3, StandardCharsets.UTF_8)
                    val typeByte = reader.readUnsignedByte()
                    // Example: type byte 0x85 has the top bit set, so it is the 708 kind on
                    // channel 5. Without that bit, the channel is fixed at 1.
                    val isDigital = (typeByte and 0x80) != 0
                    val channel: Int
                    val mimeType: String
                    if (isDigital) {
                        channel = typeByte and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    val flagsByte = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    val initData: List<ByteArray>? =
                        if (isDigital) {
                            // For the 708 kind, bit 0x40 of the flags byte becomes one byte of
                            // init data set to 1, otherwise 0.
                            Collections.singletonList(if ((flagsByte.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0))
                        } else {
                            null
                        }
                    val builder = FormatBuilder()
                    builder.mimeType = MimeTypeUtil.normalize(mimeType)
                    builder.language = language
                    builder.channel = channel
                    builder.initData = initData
                    captions.add(b_2(builder))
                }
            }
            reader.setPosition(nextPosition)
        }
        return formats
    }

    override fun onTimePassed(handler: TimerHandler) {
        when (tag) {
            6 -> {
                // Example with three segments: cursor goes to 1, then 2, then 3 wraps to 0, so the
                // level cycles through every segment.
                val index = ++cursor
                val bar = slot as SegmentBar
                if (index == bar.levelSegments.size) {
                    cursor = 0
                }
                bar.setLevel(cursor)
                // The timer is rearmed only while the bar runs; otherwise the bar is reset and the
                // ticks stop.
                if (bar.running) handler.reset() else bar.reset()
            }
            else -> {
                val listener = slot as ModifierActionListener
                // A tap that skipped the panel already started the game, so the timer stops here.
                if (listener.owner.panelHidden) return
                // Once cursor goes negative, this hides the panel and starts the countdown without
                // rearming the timer.
                if (cursor < 0) {
                    val owner = listener.owner
                    owner.hidePanel()
                    listener.owner.startCountdown()
                    return
                }
                // Example starting at 2: the ticks show tiles 2, 1 and 0. Then cursor is -1, and
                // the next tick hides the panel and starts the countdown.
                listener.owner.countdownSprite.setScale(0f)
                val owner = listener.owner
                owner.countdownSprite.isVisible = true
                owner.countdownSprite.setCurrentTileIndex(cursor)
                val entity: Entity = owner.countdownSprite
                // Each tile scales in with a back-out ease for 0.3 s, holds for 0.5 s, scales out
                // for 0.3 s and pauses for 0.1 s, 1.2 s in all.
                val modifiers = arrayOf<IEntityModifier>(
                    ScaleModifier(0.3f, 0f, 1f, EaseBackOut.getInstance()),
                    DelayModifier(0.5f),
                    ScaleModifier(0.3f, 1f, 0f),
                    DelayModifier(0.1f),
                )
                entity.registerEntityModifier(SequenceEntityModifier(*modifiers))
                cursor--
                handler.reset()
            }
        }
    }

    fun hasMoreRoutes(): Boolean {
        // cursor is the index of the next route to take from the list.
        return cursor < (slot as ArrayList<*>).size
    }

    fun hasFlag(flag: Int): Boolean {
        // Example: cursor 5 has flags 1 and 4 set, so hasFlag(4) is true and hasFlag(2) is false.
        return (cursor and flag) != 0
    }

    /** Peeks a length-prefixed integer: the leading set bit of the first byte gives the byte count. */
    fun readVarLong(input: PeekableInput): Long {
        val reader = slot as ByteReader
        val data = reader.data
        var index = 0
        // Bytes are peeked with peekFully into the reader's own array, and cursor adds up how many
        // bytes each call covered.
        input.peekFully(data, 0, 1, false)
        val firstByte = reader.data[0].toInt() and 0xff
        if (firstByte == 0) {
            // A zero first byte has no length marker, so the method returns Long.MIN_VALUE.
            return Long.MIN_VALUE
        }
        var mask = 128
        var length = 0
        // Each leading zero bit adds one byte after the first; the marker bit is then masked off
        // the value.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            length++
        }
        var value = firstByte and mask.inv()
        input.peekFully(reader.data, 1, length, false)
        // index is bumped before each read, so bytes 1 to length are folded in, high byte first.
        // Example: 0x40 then 0x05 give length 1 and value 5, and cursor grows by 2.
        while (index < length) {
            val bytes = reader.data
            index++
            value = (bytes[index].toInt() and 0xff) + (value shl 8)
        }
        cursor = length + 1 + cursor
        return value.toLong()
    }

    override fun secureDecodersExplicit(): Boolean {
        return true
    }

    override fun toString(): String {
        return when (tag) {
            11 -> {
                val buffer = slot as CharArray
                // Only the chars written so far, up to cursor, form the string; other tags use the
                // default toString.
                String(buffer, 0, cursor)
            }
            else -> super.toString()
        }
    }

    override fun writeLong(j: Long) {
        // The number is written as its decimal text through write.
        write(j.toString())
    }
}
