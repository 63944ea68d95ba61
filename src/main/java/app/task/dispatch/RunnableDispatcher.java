/*
 * Runnable that holds an integer task type with a target and an argument. On run it casts both to
 * the types that task expects and forwards them to one fixed call. A caller must pick the number
 * whose case matches the runtime types of the two objects, or run throws ClassCastException. Types
 * 1 to 24 each have a case, 0 falls through to the call after the switch, and any other number
 * takes the default path. All fields are final, so an instance always repeats the same call.
 */
package app.task.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowInsets;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Cj;
import com.inmobi.media.D1;
import com.inmobi.media.Dk;
import com.inmobi.media.I2;
import com.inmobi.media.J5;
import com.inmobi.media.Jj;
import com.inmobi.media.S2;
import com.inmobi.media.V1;
import com.inmobi.media.W1;
import com.inmobi.media.ci;
import com.inmobi.media.eh_2;
import com.inmobi.media.fh_2;
import com.inmobi.media.gk;
import com.inmobi.media.i3_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.lj;
import com.inmobi.media.xc_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import io.appmetrica.analytics.idsync.impl.p_2;
import io.appmetrica.analytics.idsync.impl.y_2;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.ReportingEvent;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

import app.screenshot.MultiAdapter;

import image.ImageSource;

import loader.ContentLoader;

import scene.AdapterHolder;
import scene.LoadingScene;
import scene.AdRequestParams;

public final class RunnableDispatcher
implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public RunnableDispatcher(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Case 0 has no body and leaves the switch for the p_2.a call at the end, so new
        // RunnableDispatcher(0, y, p) runs p_2.a(y, p).
        switch (this.taskType) {
            // Numbers outside 0 to 24, such as 25 or -1, arrive here and cast target to
            // ReportingController and argument to ReportingTracker.
            default: {
                ReportingController.a((ReportingController)this.target, (ReportingTracker)this.argument);
                return;
            }
            // Reporting uses two routes: 24 passes a ReportingEvent to ReportingController.b, and
            // the default passes a ReportingTracker to ReportingController.a.
            case 24: {
                ReportingController.b((ReportingController)this.target, (ReportingEvent)this.argument);
                return;
            }
            case 23: {
                com.mbridge.msdk.config.component.pipeline.a_2.c((com.mbridge.msdk.config.component.pipeline.a_2)this.target,
                        (com.mbridge.msdk.config.component.base.b_2)this.argument);
                return;
            }
            case 22: {
                InMobiSdk.b((SdkInitializationListener)this.target, (String)this.argument);
                return;
            }
            case 21: {
                // Clears the loader's busy flag before handing it the Uri, so handleUri runs with
                // busy already false.
                ContentLoader loader = (ContentLoader)this.target;
                loader.busy = false;
                loader.handleUri((Uri)this.argument);
                return;
            }
            case 20: {
                xc_2.a((I2)this.target, (xc_2)this.argument);
                return;
            }
            case 19: {
                lj.a((Cj)this.target, (Bitmap)this.argument);
                return;
            }
            case 18: {
                l1_2.a((l1_2)this.target, (gk)this.argument);
                return;
            }
            case 17: {
                i3_2.a((S2)this.target, (i3_2)this.argument);
                return;
            }
            // The target here is a Kotlin Function1, handed with the eh_2 argument to fh_2.a.
            case 16: {
                fh_2.a((Function1)this.target, (eh_2)this.argument);
                return;
            }
            case 15: {
                ci.d((ci)this.target, (String)this.argument);
                return;
            }
            case 14: {
                W1.a((W1)this.target, (InMobiAudio)this.argument);
                return;
            }
            case 13: {
                Jj.a((Intent)this.target, (Context)this.argument);
                return;
            }
            case 12: {
                J5.b((WindowInsets)this.target, (Context)this.argument);
                return;
            }
            // Cases 10 to 12 all pass the argument as a Context and pick a J5 method by target
            // type: LinkedHashMap for 10, Integer for 11, WindowInsets for 12.
            case 11: {
                J5.a((Integer)this.target, (Context)this.argument);
                return;
            }
            case 10: {
                J5.a((LinkedHashMap)this.target, (Context)this.argument);
                return;
            }
            // Cases 5 to 9 all target a Dk, and the argument type selects the Dk.a overload: gk
            // for 5, String for 6, InMobiAdRequestStatus for 7, V1 for 8, AdMetaInfo for 9.
            case 9: {
                Dk.a((Dk)this.target, (AdMetaInfo)this.argument);
                return;
            }
            case 8: {
                Dk.a((Dk)this.target, (V1)this.argument);
                return;
            }
            case 7: {
                Dk.a((Dk)this.target, (InMobiAdRequestStatus)this.argument);
                return;
            }
            case 6: {
                Dk.a((Dk)this.target, (String)this.argument);
                return;
            }
            case 5: {
                Dk.a((Dk)this.target, (gk)this.argument);
                return;
            }
            case 4: {
                D1.a((Context)this.target, (D1)this.argument);
                return;
            }
            case 3: {
                // Follows the holder's adapter to its target, read as AdRequestParams, then to
                // that object's state.loaders and the entry keyed by the scene's key, and marks
                // that ContentLoader ready. The lookup must find a loader, since its result is
                // called directly.
                MultiAdapter multiAdapter = ((AdapterHolder)this.target).adapter;
                LoadingScene scene = (LoadingScene)this.argument;
                ((ContentLoader)((AdRequestParams)multiAdapter.target).state.loaders.get(scene.key)).setReady(true);
                return;
            }
            case 2: {
                InMobiBanner.a((InMobiBanner)this.target, (Function0)this.argument);
                return;
            }
            case 1: {
                ImageSource.deliverBitmap((ImageSource)this.target, (Bitmap)this.argument);
                return;
            }
            case 0: 
        }
        p_2.a((y_2)this.target, (p_2)this.argument);
    }
}
