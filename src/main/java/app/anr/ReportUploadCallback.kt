/*
 * Deletes the uploaded report files once the upload response signals success and keeps them
 * otherwise. Kind 0 also obeys the CrashGuard switch and routes unexpected errors to CrashGuard.
 */
package app.anr

import crash.CrashGuard
import report.ReportFile
import report.ReportStore

import com.facebook.n_2
import com.facebook.u_2

import org.json.JSONException

class ReportUploadCallback(val reports: List<ReportFile>, val kind: Int) : n_2 {
    override fun a(response: u_2) {
        when (kind) {
            0 -> {
                val list = reports
                if (CrashGuard.isDisabled(AnrReporter::class.java)) {
                    return
                }
                try {
                    // Files are deleted only when c is null and d has success set to true; a
                    // missing success key throws JSONException, which is caught, so the files
                    // stay.
                    if (response.c == null) {
                        val json = response.d
                        if (json != null && json.getBoolean("success")) {
                            for (dVar in list) {
                                ReportStore.deleteReport(dVar.fileName)
                            }
                            return
                        }
                        return
                    }
                    return
                } catch (e: JSONException) {
                    return
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(AnrReporter::class.java, th)
                    return
                }
            }
            else -> {
                // Unlike kind 0, this branch skips the CrashGuard check and catches only
                // JSONException, so other throwables reach the caller.
                val list2 = reports
                try {
                    if (response.c == null) {
                        val json2 = response.d
                        if (json2 != null && json2.getBoolean("success")) {
                            for (dVar2 in list2) {
                                ReportStore.deleteReport(dVar2.fileName)
                            }
                            return
                        }
                        return
                    }
                    return
                } catch (e2: JSONException) {
                    return
                }
            }
        }
    }

}
