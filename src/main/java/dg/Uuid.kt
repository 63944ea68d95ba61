/*
 * Holds a 128-bit identifier as two signed longs, ordered as unsigned values with the high half
 * first. Java serialization goes through UuidProxy, so only the two longs are written.
 */
package dg

import com.moloco.sdk.internal.publisher.g0_2

import java.io.Serializable

public class Uuid(
    @JvmField val mostSigBits: Long,
    @JvmField val leastSigBits: Long,
) : Comparable<Uuid>, Serializable {

    /**
     * Serialization calls this privately, so the stream holds a UuidProxy instead of a Uuid.
     */
    private fun writeReplace(): Any {
        val proxy = UuidProxy()
        proxy.mostSigBits = mostSigBits
        proxy.leastSigBits = leastSigBits
        return proxy
    }

    /**
     * Unsigned comparison: Uuid(-1, 0) sorts after Uuid(1, 0).
     */
    override operator fun compareTo(other: Uuid): Int {
        val cmp = if (mostSigBits != other.mostSigBits) {
            java.lang.Long.compareUnsigned(mostSigBits, other.mostSigBits)
        } else {
            java.lang.Long.compareUnsigned(leastSigBits, other.leastSigBits)
        }
        return cmp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Uuid) {
            return false
        }
        val that = other
        return mostSigBits == that.mostSigBits && leastSigBits == that.leastSigBits
    }

    override fun hashCode(): Int {
        // The halves are XORed before hashing, so Uuid(a, b) and Uuid(b, a) hash equally.
        return java.lang.Long.hashCode(mostSigBits xor leastSigBits)
    }

    // Writes the hex groups separated by '-' (45).
    override fun toString(): String {
        val array = ByteArray(36)
        g0_2.k(mostSigBits, 0, 0, 4, array)
        // Dashes sit at indices 8, 13, 18 and 23 of the 36-byte buffer; the calls to g0_2.k fill
        // the gaps between them.
        array[8] = 45
        g0_2.k(mostSigBits, 9, 4, 6, array)
        array[13] = 45
        g0_2.k(mostSigBits, 14, 6, 8, array)
        array[18] = 45
        g0_2.k(leastSigBits, 19, 0, 2, array)
        array[23] = 45
        g0_2.k(leastSigBits, 24, 2, 8, array)
        return array.decodeToString()
    }

    companion object {
        @JvmField
        public val NIL: Uuid = Uuid(0L, 0L)

        @JvmField
        public val factory: AdCallbackHandler = AdCallbackHandler(0)
    }
}
