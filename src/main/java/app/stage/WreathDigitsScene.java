/*
 * Code-lock level in which each of four touch buttons advances the digit sprite above it. After
 * every press, the four tile indexes are joined into a string and compared with answerCode. A
 * match solves the stage: the wreath fades out, the door fades out and further button presses are
 * ignored. Separately, onIdle reads the device tilt and turns the wreath to plus or minus turnStep
 * degrees. The turn's duration and easing are derived from how far the wreath has to rotate.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;
import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;
import app.util.Strings;

public class WreathDigitsScene extends LevelScene {

    public DraggableSprite wreathSprite;
    public TouchRect[] buttons;
    public NumberSprite[] digitSprites;
    /**
     * solved blocks button input after a match; wreathTurning blocks starting a new wreath turn
     * while it is set.
     */
    public boolean solved, wreathTurning;
    public String currentCode = "";
    public final String answerCode = "3997";
    /**
     * Used both as the magnitude of the target wreath angle and as the unit for measuring turn
     * length.
     */
    public final float turnStep = 50f;
    public float wreathAngle;

    public WreathDigitsScene(final GameScene game) {
        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }
    @Override
    public final void solve() {
        solved = true;
        wreathSprite.registerEntityModifier(new AlphaModifier(1f, wreathSprite.getAlpha(), 0f));
        fadeOutDoor();
    }    
    /**
     * Builds the code from each digit sprite's tile index in order. The starting tiles 6, 9, 2, 8
     * give "6928", and tiles 3, 9, 9, 7 give "3997", which solves the stage.
     */
    public final void checkCode() {
        currentCode = "";
        for(final TiledSprite digitSprite : digitSprites)
            currentCode += "" + digitSprite.getCurrentTileIndex();
        if(answerCode.equals(currentCode))
            solve();
    }
    @Override
    public final boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea area, final float X, final float Y) {
        try {
            if(game.inputLocked)
                return false;
            if(super.onAreaTouched(event, area, X, Y))
                return true;
            // Buttons are ignored once the stage is solved.
            if(event.isActionDown() && !solved) {
                // Button i advances digit sprite i, so both arrays must stay in the same order and
                // have the same length.
                for(int i = 0; i < buttons.length; i++) {
                    if(buttons[i].equals(area)){                
                        SoundBank.soundL.play();
                        digitSprites[i].nextTile();
                        checkCode();
                        return true;
                    }
                }
            }
        } catch(Exception e) {
        } 
        return false;
    }
    @Override
    public final void onIdle() {
        // Tilts of 5 or less are ignored. The target is the opposite sign of the tilt times 50, so
        // a tilt of 8 aims for -50 degrees and a tilt of -8 aims for 50.
        if(Math.abs(ScreenScale.tilt) > 5f && !wreathTurning) {
            wreathAngle = -Math.signum(ScreenScale.tilt) * turnStep;
            if(wreathSprite.getRotation() == wreathAngle)
                return;
            wreathTurning = true;
            // The angle to cover is measured in steps of 50 at 1.25 s per step. Turning from 0 to
            // -50 takes 1.25 s with EaseQuadIn. Turning from 50 to -50 is two steps, 2.5 s, and
            // uses EaseQuadInOut because it exceeds 1.3 s.
            final float turnAngle = (Math.abs(wreathSprite.getRotation() - wreathAngle)) / turnStep;
            final float turnTime = turnAngle * 1.25f;
            final IEaseFunction easeFunction = turnTime > 1.3f ? EaseQuadInOut.getInstance() : EaseQuadIn.getInstance();
            wreathSprite.registerEntityModifier(
                new RotationModifier(turnTime,  wreathSprite.getRotation(), wreathAngle,                     
                    new ModifierActionListener2(this, 4), easeFunction));
        }
    }
    @Override
    public final void loadStage() {
        // Asset folder becomes "stage2013".
        levelName = "2013";
        createDoor(152f, 138f, 256, 512, true);
        wreathSprite = new DraggableSprite(168f, 162f, loadAssetRegion("stage" + levelName + "/wreath.png"), nextZIndex());
        // The wreath turns around a point 72 by 22 units (scaled) from its top-left corner.
        wreathSprite.setRotationCenter(ScreenScale.scaleX * 72f, ScreenScale.scaleY * 22f);
        attachEntity(wreathSprite);
        buttons = new TouchRect[]{
            new TouchRect(21f, 508f, 76f, 76f, nextZIndex()),
            new TouchRect(130f, 508f, 76f, 76f, nextZIndex()),
            new TouchRect(254f, 508f, 76f, 76f, nextZIndex()),
            new TouchRect(384f, 508f, 76f, 76f, nextZIndex()),
        };                   
        
        // Five columns by two rows give ten tiles, indexes 0 to 9, so each digit adds exactly one
        // character to the code.
        final TiledTextureRegion region = loadTiledRegion(Strings.join(new StringBuilder("stage"), levelName, "/digits.png"), 256, 128, 5, 2); 
        digitSprites = new NumberSprite[]{
            new NumberSprite(43f, 523f, region, 6, nextZIndex()),
            new NumberSprite(153f, 523f, region.deepCopy(), 9, nextZIndex()),
            new NumberSprite(268f, 521f, region.deepCopy(), 2, nextZIndex()),
            new NumberSprite(400f, 524f, region.deepCopy(), 8, nextZIndex())
        };
        // Relies on buttons and digitSprites both having four entries; each digit sprite is drawn
        // at 75% opacity.
        for(int i = 0; i < buttons.length; i++) {
            addShape(buttons[i]);
            digitSprites[i].setAlpha(0.75f);
            attachEntity(digitSprites[i]);
        }        
        super.loadStage();
    }
}
