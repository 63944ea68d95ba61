/*
 * A filename filter whose behaviour depends on `kind`: kind 0 hands each name to the `c0_2` target
 * to decide. Any other kind rejects every name and, for each ".jpg" file whose base name parses as
 * a long (for example "123.jpg" gives 123), passes the file and that number to the `j_2` target.
 */
package io.sentry

import io.sentry.android.replay.j_2
import java.io.File
import java.io.FilenameFilter

class a0_2(target: Any?, kind: Int) : FilenameFilter {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = target

    override fun accept(dir: File?, name: String?): Boolean {
        when (a) {
            0 -> return (b as c0_2).a(name)
            else -> {
                if (name!!.endsWith(".jpg", false)) {
                    val file = File(dir, name)
                    file.nameWithoutExtension
                        .toLongOrNull()
                        ?.let { timestamp -> (b as j_2).a(file, null, timestamp) }
                }
                return false
            }
        }
    }
}
