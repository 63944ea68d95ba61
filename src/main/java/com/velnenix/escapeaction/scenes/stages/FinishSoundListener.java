package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Plays SUCCESS once each time the modifier it is attached to finishes. Starting does nothing.
 */
public final class FinishSoundListener implements IEntityModifier.IEntityModifierListener {

    @Override
    public final void onModifierFinished(IModifier<IEntity> modifier, IEntity obj)
    {
        SoundsEnum.SUCCESS.play();
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> modifier, IEntity obj)
    {
    }

    public FinishSoundListener() {
    }
}
