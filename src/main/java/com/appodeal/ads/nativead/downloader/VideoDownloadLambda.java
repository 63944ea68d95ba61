/*
 * Suspend lambda that turns a VideoData into a p_2-wrapped value, calling loadThumbnail when the
 * video is remote. invoke and create both make a new instance carrying the same data and loader
 * for the given continuation. invoke then runs invokeSuspend at once; its CoroutineScope argument
 * is cast but never used.
 */
package com.appodeal.ads.nativead.downloader;

import android.net.Uri;

import com.appodeal.ads.VideoData;
import com.appodeal.ads.ext.ResultExtKt;

import if_.o_2;
import if_.p_2;

import io.bidmachine.c1_2;

import kotlin.Result$Companion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class VideoDownloadLambda extends nf.h_2 implements Function2 {
    public final VideoData data;
    public final AssetDownloader loader;

    public VideoDownloadLambda(VideoData videodata, AssetDownloader downloader, Continuation continuation) {
        super(2, continuation);
        data = videodata;
        loader = downloader;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoDownloadLambda(data, loader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        obj = (CoroutineScope)obj;
        obj1 = (Continuation)obj1;
        obj = new VideoDownloadLambda(data, loader,
        ((Continuation)(obj1)));
        return ((VideoDownloadLambda) (obj)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mf.a_2 coroutinesingletons = mf.a_2.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        VideoData videodata = data;
        if (videodata instanceof VideoData.Remote) {
            // A remote video's URL goes to loadThumbnail on the VideoThumbnailLoader from
            // loader.videoLoader.getValue(). An o_2 return is wrapped in p_2 unchanged; anything
            // else is cast to Uri and wrapped as VideoData.LocalUri.
            obj = ((VideoThumbnailLoader)loader.videoLoader.getValue()).loadThumbnail(((VideoData.Remote)data).getRemoteUrl());
            Result$Companion companion = p_2.c;
            if (obj instanceof o_2) {
                obj = new p_2(obj);
            } else {
                Uri uri = (Uri)obj;
                obj = new p_2(new VideoData.LocalUri(uri));
            }
        } else if (videodata != null) {
            obj = new p_2(ResultExtKt.asSuccess(videodata));
        } else {
            obj = null;
        }
        return obj;
    }
}
