/*
 * Reports an uncaught exception when any throwable in its cause chain has a stack frame the report
 * store accepts, then forwards the exception to the wrapped handler, if there is one.
 */
package crashreport

import instrument.ReportStore
import instrument.ReportType
import instrument.ReportWriter
import io.sentry.hints.j_2
import report.ReportLoader

class CrashReportHandler(val defaultHandler: Thread.UncaughtExceptionHandler?): Thread.UncaughtExceptionHandler{

    override fun uncaughtException(t: Thread, e: Throwable) {
        e?.let {
            // Walk the cause chain and report once if any frame qualifies
            var nested: Throwable? = it
            var parent: Throwable? = null
            // The walk ends at a null cause or at a throwable that is its own cause; the outer
            // throwable is reported even when only a nested cause matched.
            while(nested != null && nested != parent){
                if(nested.stackTrace.any{ts -> ReportStore.isReportable(ts)}){
                    ReportWriter.write(it)
                    ReportLoader.load(it, ReportType.CrashReport).save()
                    break
                }
                val next = nested.cause
                parent = nested
                nested = next
            }
        }

        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        var instance: CrashReportHandler? = null
        val hints: j_2 = j_2(5)

    }
}
