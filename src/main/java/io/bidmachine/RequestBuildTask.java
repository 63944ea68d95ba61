/*
 * Builds one ad request message on a worker thread and adds it to a results list shared with other
 * tasks. Each task counts down the shared CountDownLatch once, whether the build succeeded or
 * threw. A thread waiting on the latch is therefore released after every task has finished. A
 * failed build adds nothing to results, so results can hold fewer entries than there were tasks.
 */
package io.bidmachine;

import com.explorestack.protobuf.Message;

import config.ConfigProvider;
import requests.RequestBuilderFactory;
import utils.Logger;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class RequestBuildTask implements Runnable {

    public final AdsType adsType;
    public final RequestBuilderFactory requestBuilder;
    public final ContextProvider contextProvider;
    public final ConfigProvider settings;
    public final Collection adNetworks;
    public final List requests;
    public final AdPlacementConfig placementConfig;
    public final int requestType;
    public final List results;
    public final CountDownLatch latch;

    public RequestBuildTask(
            AdsType adsType,
            RequestBuilderFactory requestBuilder,
            ContextProvider contextProvider,
            ConfigProvider settings,
            Collection adNetworks,
            List requests,
            AdPlacementConfig placementConfig,
            int requestType,
            List results,
            CountDownLatch latch) {
        this.adsType = adsType;
        this.requestBuilder = requestBuilder;
        this.contextProvider = contextProvider;
        this.settings = settings;
        this.adNetworks = adNetworks;
        this.requests = requests;
        this.placementConfig = placementConfig;
        this.requestType = requestType;
        this.results = results;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            Message.Builder result =
                    requestBuilder.createRequest(
                            contextProvider,
                            settings,
                            adsType,
                            adNetworks,
                            requests,
                            placementConfig,
                            requestType);
            // Locking on the shared list stops adds from concurrent tasks from interfering;
            // readers should wait for the latch before reading it.
            synchronized (results) {
                results.add(result);
            }
            // Counting down after the add means a thread released by the latch sees this result in
            // the list.
            latch.countDown();
        } catch (Exception e) {
            // A failed build is logged and still counts down, so the latch can reach zero; this
            // task adds nothing to results.
            Logger.log(e);
            latch.countDown();
        }
    }
}
