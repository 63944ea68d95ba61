/*
 * Stands in for Uuid in serialized form: the two longs are written and read in the same order, and
 * readResolve rebuilds a Uuid, reusing NIL when both halves are zero.
 */
package dg

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

class UuidProxy : Externalizable {
    @JvmField
    public var mostSigBits: Long = 0

    @JvmField
    public var leastSigBits: Long = 0

    private fun readResolve(): Any {
        val msb = mostSigBits
        val lsb = leastSigBits
        return if (msb == 0L && lsb == 0L) Uuid.NIL else Uuid(msb, lsb)
    }

    override fun writeExternal(out: ObjectOutput) {
        out.writeLong(mostSigBits)
        out.writeLong(leastSigBits)
    }

    override fun readExternal(`in`: ObjectInput) {
        mostSigBits = `in`.readLong()
        leastSigBits = `in`.readLong()
    }
}
