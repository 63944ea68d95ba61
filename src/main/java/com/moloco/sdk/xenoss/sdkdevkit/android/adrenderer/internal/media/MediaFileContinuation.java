/*
 * Keeps EffectManager.writeToFile's progress while suspended, holding the manager, a file and a
 * channel until invokeSuspend calls the static writeToFile again with the stored manager and this
 * object.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import io.ktor.utils.io.t_2;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import game.achievement.EffectManager;

/* Suspended state of EffectManager.writeToFile. */
public final class MediaFileContinuation extends ContinuationImpl {
    public EffectManager instance;
    public File file;
    public t_2 channel;
    public Object result;
    public int label;
    public final EffectManager effectManager;

    public MediaFileContinuation(EffectManager effectManager, ContinuationImpl continuation2) {
        super(continuation2);
        this.effectManager = effectManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the resume step in its lower bits.
        this.label |= Integer.MIN_VALUE;
        return EffectManager.writeToFile(this.effectManager, null, null, this);
    }
}
