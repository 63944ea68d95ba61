/*
 * Prepares an AdsState for showing ads, as the body of a coroutine that never suspends. It reads
 * the parts of the current phase. With no ads part it fails the state. If the lifecycle is already
 * loaded, it moves to ready and tells the callback. Otherwise, once beginLoading returns true, it
 * builds the supported ad elements, the extra elements and one CreativeTracker per creative, and
 * stores them in the state's lists. If neither isLoaded nor beginLoading holds, the call ends with
 * no effect.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import dorralin.DorraLin;
import ad.events.CreativeTracker;
import ad.model.AdError2;
import ad.model.CreativeDto;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.impl.CoroutineSingletons;
import nf.SuspendLambda;

public final class PrepareAdsCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;

    public PrepareAdsCommand(AdsState adsState, Continuation continuation) {
        super(2, continuation);
        this.controller = adsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrepareAdsCommand(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrepareAdsCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        ArrayList adsList = adsState.getPhase().parts.ads;
        // An empty ads list fails before the lifecycle is touched, so neither loading nor
        // readiness begins.
        if (adsList.isEmpty()) {
            adsState.fail(new AdError2("AdPhase does not contain any ads part"));
        } else {
            DorraLin dorraLin = adsState.lifecycle;
            if (dorraLin.isLoaded()) {
                // onReady fires only when moveToReady returns true.
                if (dorraLin.moveToReady(true)) {
                    adsState.callback.onReady(adsState);
                }
            } else if (dorraLin.beginLoading()) {
                CopyOnWriteArrayList supportedAds = adsState.supportedAds;
                // The main ads get FillCallback code 0, and the extras further down get code 1.
                supportedAds.addAll(adsState.createElements(adsList, new FillCallback(adsState, 0)));
                // Checked after the add, so the state fails here only when createElements returned
                // nothing and supportedAds was already empty. In that case the extras and
                // creatives are skipped.
                if (supportedAds.isEmpty()) {
                    adsState.fail(new AdError2("No supported ads found for the given parameters"));
                } else {
                    ArrayList extras = adsState.getPhase().parts.extras;
                    adsState.extraAds.addAll(adsState.createElements(extras, new FillCallback(adsState, 1)));
                    ArrayList creativeDtoList = adsState.getPhase().parts.creatives;
                    CopyOnWriteArrayList creatives = adsState.creatives;
                    // Pre-sized to the creative count: for an ArrayList, collectionSizeOrDefault
                    // returns its size, and 10 is only the fallback for non-collections.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(creativeDtoList, 10));
                    for (CreativeDto creativeDto : (ArrayList<CreativeDto>) creativeDtoList) {
                        arrayList.add(new CreativeTracker(creativeDto, adsState.resolveCallbacks(creativeDto.id)));
                    }
                    // Added in one addAll because a CopyOnWriteArrayList copies its array on every
                    // write, so one call means one copy instead of one per tracker.
                    creatives.addAll(arrayList);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
