/*
 * Runs a stage of three digit tiles, each with a tap area beneath it at the same array index. A
 * tap on button i plays a fade-out then fade-in on tiles[i], and the fade-out's listener is given
 * the scene and that tile. onSolved finishes the level and plays the success sound.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberDisplay;
import app.text.TouchRect;
import app.util.Strings;

public class TileStage extends LevelScene
{
    public TouchRect[] tileButtons;
    public NumberDisplay[] tiles;
    
    public final String solution = "71525";
    public String input = "";


    public TileStage(GameScene gameScene)
    {
        super(gameScene);

        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }


    @Override
    public final void loadScene()
    {
        levelName = "213";
        createDoor(145, 120, 256, 512, true);
       
        TiledTextureRegion tileTex = loadTiledRegion(Strings.concat(new StringBuilder("stage"), levelName, "/digits.png"), 256, 128, 5, 2);
        
        tiles = new NumberDisplay[] { new NumberDisplay(2, -20, tileTex, HorizontalAlign.CENTER, VerticalAlign.CENTER), 
                new NumberDisplay(2, -20, tileTex, HorizontalAlign.CENTER, VerticalAlign.CENTER),
                new NumberDisplay(2, -20, tileTex, HorizontalAlign.CENTER, VerticalAlign.CENTER) };
        
        // Tiles are 170 units apart before scaling, matching the 170-unit spacing of the button
        // rectangles, so index i in both arrays refers to the same column.
        tiles[0].setPosition(68 * ScreenScale.scaleX, 509 * ScreenScale.scaleY);
        tiles[1].setPosition(238 * ScreenScale.scaleX, 509 * ScreenScale.scaleY);
        tiles[2].setPosition(408 * ScreenScale.scaleX, 509 * ScreenScale.scaleY);
        
        for (NumberDisplay tile: tiles)
        {
            // Each tile rests at value 0, scale 0.8 and alpha 0.8; the tap animation ends back at
            // alpha 0.8, so the resting look is unchanged.
            tile.setScale(0.8f);
            tile.setAlpha(0.8f);
            tile.setValue(0);
            attachEntity(tile);            
        }

        tileButtons = new TouchRect[] 
                { new TouchRect(19, 477, 94, 68, nextZIndex()), 
                  new TouchRect(189, 477, 94, 68, nextZIndex()),
                  new TouchRect(359, 477, 94, 68, nextZIndex()) };

        for (int k = 0; k < 3; k++)
		{
			addShape(tileButtons[k]);
		}
        
		super.loadScene();
    }
    
    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
            float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        try
        {
            if (game.inputLocked) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
    
            if (pSceneTouchEvent.isActionDown())
            {
                // The matched button's index selects the tile, so both arrays must keep the same
                // length and order.
                for (int i = 0; i < tileButtons.length; i++)
                {
                    if (tileButtons[i].equals(pTouchArea))
                    {
                        SoundBank.click.play();
                        
                        NumberDisplay tile = tiles[i];
                        
                        // The listener of the fade-out half raises the value, so each tap counts;
                        // the second half fades the tile back to 0.8.
                        AlphaModifier a1 = new AlphaModifier(0.1f, 0.8f, 0, new AnswerCheckModifierListener(this, tile));
                        AlphaModifier a2 = new AlphaModifier(0.1f, 0, 0.8f);
                        
                        // a1 runs, then a2, 0.1s each, so one tap animates for 0.2s; a tap during
                        // that time registers another sequence on the same tile.
                        tile.registerEntityModifier(new SequenceEntityModifier(a1, a2));
                        
                        return true;
                    }
                }
            }
        }
        catch (Exception e) { }
        
        return false;
    }
    
    @Override
    public final void onSolved()
    {
        finishLevel();
        SoundBank.success.play();
    }
}
