/*
 * Collects stored ANR reports from disk, keeps the valid ones, sorts them with DispatchComparator
 * and uploads the first five as a JSON array under anr_reports.
 */
package app.anr;

import crashguard.CrashGuard;

import com.facebook.internal.a0_2;
import com.facebook.internal.b0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

import parsing.ReportLoader;
import ranges.IntRangeIterator;
import ranges.MathUtils2;
import reports.ReportFile;
import reports.ReportStore;

public abstract class AnrReporter {
    public static final AtomicBoolean isSending = new AtomicBoolean(false);

    /** Sends at most five valid stored ANR reports. */
    public static final void sendReports() {
        // Returns at once while CrashGuard marks this class as crashing. Any Throwable below is
        // handed to CrashGuard.handle rather than thrown.
        if (CrashGuard.isCrashing(AnrReporter.class)) {
            return;
        }
        try {
            if (b0.F()) {
                return;
            }
            File reportDir = ReportStore.getReportsDir();
            // A missing directory and a null result from listFiles, as it gives on an I/O error,
            // both become an empty array, so the rest runs with no reports.
            File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(new a0_2(8));
            if (listFiles == null) {
                listFiles = new File[0];
            }
            ArrayList arrayList = new ArrayList(listFiles.length);
            for (File file : listFiles) {
                arrayList.add(ReportLoader.load(file));
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                if (((ReportFile) obj).isValid()) {
                    arrayList2.add(obj);
                }
            }
            final List sortedWith = CollectionsKt.sortedWith(arrayList2, new DispatchComparator(0));
            JSONArray jSONArray = new JSONArray();
            // min caps the count at five, so 8 valid reports send 5. With none, an empty array is
            // still sent.
            int min = Math.min(sortedWith.size(), 5);
            IntRangeIterator it = MathUtils2.range(0, min).iterator();
            while (it.hasNext) {
                jSONArray.put(sortedWith.get(it.nextInt()));
            }
            // The callback receives the whole sorted list, not only the five that were sent.
            ReportStore.send("anr_reports", jSONArray, new ReportUploadCallback(sortedWith, 0));
        } catch (Throwable th) {
            CrashGuard.handle(AnrReporter.class, th);
        }
    }
}
