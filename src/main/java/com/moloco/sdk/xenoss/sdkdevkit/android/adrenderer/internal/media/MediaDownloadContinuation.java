/*
 * Keeps EffectManager.download's progress while suspended, holding the manager, a file and a chunk
 * source until invokeSuspend calls the static download again with the stored manager and this
 * object.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import chunks.ChunkSource;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import game.achievement.EffectManager;

/* Suspended state of EffectManager.download. */
public final class MediaDownloadContinuation extends ContinuationImpl {
    public EffectManager instance;
    public File file;
    public ChunkSource source;
    public Object result;
    public int label;
    public final EffectManager effectManager;

    public MediaDownloadContinuation(EffectManager effectManager, ContinuationImpl continuation2) {
        super(continuation2);
        this.effectManager = effectManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set; its lower bits keep the step to resume at.
        this.label |= Integer.MIN_VALUE;
        return EffectManager.download(this.effectManager, null, null, this);
    }
}
