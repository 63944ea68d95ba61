/*
 * Runs a four-digit combination room with a wreath that swings with the device's tilt. Each
 * invisible button over a digit advances that digit's tile, and checkCode joins the four tile
 * indices into a string and passes the level when it reads "3997". Separately, onEnterFrame checks
 * the horizontal acceleration every frame and swings the wreath to maxAngle on the side opposite
 * the tilt. The animating flag lets only one swing run at a time. Once the level is passed, button
 * presses are ignored and the wreath fades out.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class Stage2013 extends TopRoom
{
    /**
     * Read as the tile indices of the four digits from left to right; the starting tiles 6, 9, 2,
     * 8 read "6928".
     */
    private final String code = "3997";
    private String input = "";
    private float maxAngle = 50;
    private UnseenButton[] buttons;
    private StageObject[] digits;
    private StageSprite wreath;
    /**
     * Set when a swing starts and cleared only by that modifier's finish listener, so tilt changes
     * during a swing are ignored until it ends.
     */
    private boolean animating;
    private float rotation;
    private boolean isLevelComplete;

    public Stage2013(GameScene scene)
    {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom()
    {
        stageName = "2013";
        initSides(152, 138, 256, 512, true);

        wreath = new StageSprite(168, 162, getSkin("stage" + stageName + "/wreath.png"), getDepth());
        // Pivot the swing turns around, given in stage units and converted through StagePosition.
        wreath.setRotationCenter(StagePosition.applyH(72), StagePosition.applyV(22));
        attachChild(wreath);

        buttons = new UnseenButton[]{
                new UnseenButton(21, 508, 76, 76, getDepth()),
                new UnseenButton(130, 508, 76, 76, getDepth()),
                new UnseenButton(254, 508, 76, 76, getDepth()),
                new UnseenButton(384, 508, 76, 76, getDepth())};
        // One sheet of 5 by 2 tiles; every digit after the first gets a deepCopy so the four
        // digits keep separate tile state.
        TiledTextureRegion digits1 = getTiledSkin("stage" + stageName + "/digits.png", 256, 128, 5, 2);
        digits = new StageObject[]{
                new StageObject(43, 523, digits1, 6, getDepth()),
                new StageObject(153, 523, digits1.deepCopy(), 9, getDepth()),
                new StageObject(268, 521, digits1.deepCopy(), 2, getDepth()),
                new StageObject(400, 524, digits1.deepCopy(), 8, getDepth()),
        };
        // Buttons and digits are paired by index, so the i-th button advances the i-th digit and
        // both arrays must keep the same length.
        for (int i = 0; i < buttons.length; i++)
        {
            attachAndRegisterTouch(buttons[i]);
            digits[i].setAlpha(0.75f);
            attachChild(digits[i]);
        }
        super.initRoom();
    }

    @Override
    public void onEnterFrame()
    {
        super.onEnterFrame();
        // Tilt below 5 in either direction leaves the wreath where it is, and no new swing starts
        // while one is running.
        if (Math.abs(Constants.ACC_X) > 5 && !animating)
        {
            //assign the wreath to rotate to the opposite side of the device's tilt
            rotation = -Math.signum(Constants.ACC_X) * maxAngle;
            // No modifier is queued when the wreath already rests at the chosen side.
            if (wreath.getRotation() == rotation) return;
            animating = true;
            // Duration scales with the angle to cover: from 0 to -50 gives 50/50*1.25 = 1.25 s,
            // and a full swing from 50 to -50 gives 2.5 s.
            float duration = Math.abs(wreath.getRotation() - rotation) / maxAngle * 1.25f;
            // Only a full side-to-side swing exceeds 1.3 s and gets the in-out ease; a swing from
            // the centre uses ease-in.
            IEaseFunction ease = duration > 1.3f ? EaseQuadInOut.getInstance() : EaseQuadIn.getInstance();
            RotationModifier modifier = new RotationModifier(duration, wreath.getRotation(), rotation,
                    new EntityModifierListenerAdapter()
                    {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item)
                        {
                            animating = false;
                        }
                    }, ease);
            wreath.registerEntityModifier(modifier);
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        try
        {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
            // After passLevel sets isLevelComplete, the digits stop changing.
            if (pSceneTouchEvent.isActionDown() && !isLevelComplete)
            {
                for (int i = 0; i < buttons.length; i++)
                {
                    if (buttons[i].equals(pTouchArea))
                    {
                        SoundsEnum.CLICK.play();
                        digits[i].nextTile();
                        // The code is rechecked after every single step, so the level passes the
                        // moment the fourth digit lands on the target.
                        checkCode();
                        return true;
                    }
                }
            }
        } catch (Exception e)
        {
        }
        return false;
    }

    private void checkCode()
    {
        // Rebuilt from scratch on each check, so the result reflects only the current tiles.
        input = "";
        for (StageObject digit : digits)
        {
            input += digit.getCurrentTileIndex();
        }
        if (code.equals(input)) passLevel();
    }

    @Override
    public void passLevel()
    {
        isLevelComplete = true;
        // Fades the wreath from whatever alpha it has to 0 over one second before the base class
        // handles the pass.
        wreath.registerEntityModifier(new AlphaModifier(1,wreath.getAlpha(),0));
        super.passLevel();
    }
}
