/*
 * Level scene in which four tilted board pieces are revealed with the crowbar: tapping the crowbar
 * moves it into the board, and a touch-down on a piece while the crowbar is selected fades that
 * piece in. After each touch-down it checks whether every piece is shown, and if so it fades out
 * the door. When the tutorial flag is on, a TutorialStepEntity is created and gets the first claim
 * on every area touch.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.util.Strings;

public class MenuScene extends LevelScene {

    public DraggableSprite crowbarSprite;
    public ArrayList boardPieces;
    /**
     * Stays null unless ScreenScale.tutorialOn was set when the stage loaded.
     */
    public TutorialStepEntity helper;
    /**
     * Recomputed on every unconsumed touch-down by scanning all board pieces.
     */
    public boolean allDone;

    public MenuScene(final GameScene game) {
        super(game);
        this.game.removeHint();
    }
    @Override
    public final void solve() {
        // Fades in every piece, whether or not the player revealed it, then fades out the door.
        for(DraggableSprite boardPiece : (ArrayList<DraggableSprite>) boardPieces)
            boardPiece.fadeIn();
        fadeOutDoor();
    }
    @Override
    public final boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea area, final float X, final float Y) {
        try {
            // The tutorial helper is asked before the base scene and before any stage logic.
            if(helper != null && helper.handleTouch(event))
               return true;
            if(super.onAreaTouched(event, area, X, Y))
                return true;
            if(event.isActionDown()) {
                // The crowbar can be collected only while it is visible and not already in the
                // board.
                if(crowbarSprite.equals(area) && !isInBoard(crowbarSprite) && crowbarSprite.isVisible()) {
                    crowbarSprite.setSize(80f * (ScreenScale.scaleX), 80f * (ScreenScale.scaleY));
                    showSprite(crowbarSprite);
                    return true;
                }
                for(DraggableSprite boardPiece : (ArrayList<DraggableSprite>) boardPieces) {
                    // Hit testing uses the touch coordinates rather than the matched area, so a
                    // piece is found even when the touch landed on another touch area; the break
                    // limits one touch to revealing one piece.
                    if(boardPiece.contains(event.getX(), event.getY())) {
                        if(isSelected(crowbarSprite) && !boardPiece.shown) {
                            SoundBank.soundL.play();
                            boardPiece.fadeIn();
                            break;
                        }
                    }
                }
                // Counts as done only if every piece reports shown.
                allDone = true;
                for(DraggableSprite boardPiece : (ArrayList<DraggableSprite>) boardPieces) {
                    if(!boardPiece.shown) {
                        allDone = false;
                        break;
                    }
                }
                if(allDone) {
                    fadeOutDoor();
                    return true;                    
                }
            }
        } catch(Exception e) {
        } 
        return false;
    }
    @Override
    public final void loadStage() {
        createDoor(137f, 151f, 256, 512, false);
        final TextureRegion region = loadRegion(512, 64, Strings.join(new StringBuilder("stage"), levelName, "/board.png"));
        boardPieces = new ArrayList<>();
        boardPieces.add(new DraggableSprite(120f, 160f, 282f, 39, region, nextZIndex()));
        boardPieces.add(new DraggableSprite(100f, 285f, 282f, 39, region.deepCopy(), nextZIndex()));
        boardPieces.add(new DraggableSprite(100f, 315f, 282f, 39, region.deepCopy(), nextZIndex()));
        boardPieces.add(new DraggableSprite(96f, 353f, 282f, 39, region.deepCopy(), nextZIndex()));
        // Pivot at the top-left corner, so each piece tilts about its left end by the angles
        // below: 30, -15, -2 and 7 degrees.
        for(DraggableSprite boardPiece : (ArrayList<DraggableSprite>) boardPieces)
            boardPiece.setRotationCenter(0f, 0f);
        ((DraggableSprite) boardPieces.get(0)).setRotation(30f);
        ((DraggableSprite) boardPieces.get(1)).setRotation(-15f);
        ((DraggableSprite) boardPieces.get(2)).setRotation(-2f);
        ((DraggableSprite) boardPieces.get(3)).setRotation(7f);          
        crowbarSprite = new DraggableSprite(137f, 430f, 200f, 120f, loadRegion(256, 128, Strings.join(new StringBuilder("stage"), levelName, "/crowbar.png")), nextZIndex());
        for(DraggableSprite boardPiece : (ArrayList<DraggableSprite>) boardPieces)
            addSprite(boardPiece);
        addSprite(crowbarSprite);
        // The tutorial starts at step 0 as soon as the stage loads.
        if(ScreenScale.tutorialOn) {
            helper = new TutorialStepEntity(this, this, 0);
            helper.enterStep();
        }
        super.loadStage();
    }
}
