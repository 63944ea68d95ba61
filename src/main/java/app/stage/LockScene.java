/*
 * Level scene in which three lock sprites are opened by tapping each one while a picked-up tool
 * (crowbar, key or keySprite) is selected, and the level is solved once none is left closed.
 * Tapping the picture plays a one-time swing-and-fall animation. The cap can be dragged sideways,
 * and releasing it more than half its width away from its start makes key collectible. The
 * keySprite is collectible only once keyUnlocked is true. loadStage must run before any touch,
 * because every handler reads the sprites it builds, and any exception inside a handler is
 * silently swallowed.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;
import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.util.Strings;

public class LockScene extends LevelScene {

    /**
     * Tools and props; crowbar, keySprite and key each move to the board through showSprite when
     * they are tapped.
     */
    public DraggableSprite cap, crowbar, keySprite;
    public DraggableSprite picture;
    public DraggableSprite key;
    /**
     * Fourth lock, created already open and kept out of lockSprites, so the tap loop and the
     * all-open check never look at it.
     */
    public NumberSprite lockSprite;
    public ArrayList lockSprites;
    public boolean keyUnlocked = false;
       
    /**
     * Fades out the fourth lock, the three listed locks and the door; finished9 is then set so the
     * touch handler does not call this a second time.
     */
    @Override
    public final void solve() {
        lockSprite.applyFadeOut();
        for(NumberSprite item : (ArrayList<NumberSprite>) lockSprites)
            item.applyFadeOut();
        fadeOutDoor();
        finished9 = true;
    }
    public boolean finished9 = false;    
    /**
     * Unscaled start x of the cap, which is multiplied by ScreenScale.scaleX before it is compared
     * with the cap's current x on release.
     */
    public final float capHomeX = 73f;
    /**
     * Set on the first picture tap and not cleared in this class, so the picture can start its
     * animation only once.
     */
    public boolean pictureMoving = false;
    /**
     * Becomes true when the cap is released far enough from home and is never reset here; it gates
     * collecting key.
     */
    public boolean capReady = false;
    @Override
    public final boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea area, final float X, final float Y) {
        try {
            if(game.inputLocked)
                return false;
            if(super.onAreaTouched(event, area, X, Y))
                return true;
            if(event.isActionDown()) {
                // A lock opens only while one of the three tools is selected and only if it is not
                // already on tile 1; tile 1 is the open frame and tile 0 the closed one.
                for(NumberSprite item : (ArrayList<NumberSprite>) lockSprites) {
                    if(item.equals(area) && (isSelected(keySprite) || isSelected(key) || isSelected(crowbar))
                            && item.getCurrentTileIndex() != 1) {
                        SoundBank.soundD.play();
                        item.setCurrentTileIndex(1);
                        refreshPanels();
                        return true;
                    }
                }
                if(picture.equals(area) && !pictureMoving) {
                    SoundBank.soundD.play();
                    pictureMoving = true;
                    // Pivoting at the top middle makes the picture swing as if it hangs from a
                    // nail.
                    picture.setRotationCenter(picture.getWidth() / 2, 0);
                    // Wobble of 0 to 3, 3 to -3 and -3 to 0 degrees at 0.25 s each, then a 1 s
                    // fall that moves 10 units left and 180 units down (both scaled) while
                    // rotating to -80 degrees, for 1.75 s in all.
                    picture.registerEntityModifier(
                        new SequenceEntityModifier(
                            new SubSequenceListener3(this),
                            new RotationModifier(0.25f, 0f, 3f, EaseBackOut.getInstance()),
                            new RotationModifier(0.25f, 3f, -3f, EaseBackOut.getInstance()),
                            new RotationModifier(0.25f, -3f, 0f, EaseCircularOut.getInstance()),
                            new ParallelEntityModifier(
                                new RotateCenterListener(this),
                                new MoveModifier(1f, picture.getX(), 
                                    picture.getX() - (ScreenScale.scaleX * 10f), 
                                    picture.getY(), 
                                    picture.getY() + (ScreenScale.scaleY * 180f), 
                                    EaseQuartIn.getInstance()),
                                new RotationModifier(1f, 0f, -80f, EaseQuadIn.getInstance()))));
                    return true;
                }
                // A tool is collected only if it is not already in the board; it is shrunk to a
                // scaled 80 by 80 slot size before showSprite takes it.
                if(crowbar.equals(area) && !isInBoard(crowbar)) {
                    crowbar.setSize(80f * (ScreenScale.scaleX), 80f * (ScreenScale.scaleY));
                    showSprite(crowbar);
                    return true;
                }
                // Same pickup as the crowbar, but it also needs keyUnlocked to be true.
                if(keySprite.equals(area) && !isInBoard(keySprite) && keyUnlocked) {
                    keySprite.setSize(80f * (ScreenScale.scaleX), 80f * (ScreenScale.scaleY));
                    showSprite(keySprite);
                    return true;
                }
                // key is collectible only after the cap has been moved; its -90 degree rotation
                // from loadStage is cleared so it sits upright in the board.
                if(key.equals(area) && !isInBoard(key) && capReady) {
                    key.setRotation(0);
                    key.setSize(80f * (ScreenScale.scaleX), 80f * (ScreenScale.scaleY));
                    showSprite(key);
                    return true;
                }
                // Marks the cap as being dragged and records the touch x; the actual movement is
                // done in onSceneTouchEvent.
                if(cap.equals(area)) {
                    cap.selected = true;
                    cap.setDragOffsetX(event.getX());
                    return true;
                }
                // the stage is solved once no lock is left closed
                boolean allUnlocked = true;
                // This runs only on a touch-down that no branch above consumed, so tapping the
                // last lock does not solve the level by itself; the next unclaimed touch-down
                // does.
                for(NumberSprite item : (ArrayList<NumberSprite>) lockSprites) {
                    if(item.getCurrentTileIndex() == 0) {
                        allUnlocked = false;
                        break;
                    }
                }
                // finished9 stops a solved stage from fading everything out again on later
                // touches.
                if(allUnlocked && !finished9)
                    solve();
            }
        } catch(Exception e) {
        } 
        return false;
    }    
    @Override
    public final boolean onSceneTouchEvent(final Scene scene, final TouchEvent event) {
        try {
            if(event.isActionMove() && cap.selected)
                cap.applyDragPosition(event.getX(), cap.getY());
            
            if (event.isActionUp()) {
                cap.selected = false;
                if(Math.abs(cap.getX() - capHomeX * ScreenScale.scaleX) > cap.getWidth() / 2)
                    capReady = true;
            }
        } catch(Exception e) {
        } 
        // Runs whether or not the cap logic above threw, so the base scene always sees the event.
        return super.onSceneTouchEvent(scene, event);
    }      
    public LockScene(final GameScene game) {
        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }
    @Override
    public final void loadStage() {
        // Used to build the asset paths, giving folder "stage9".
        levelName = "9";
        createDoor(171f, 152f, 256, 512, false);
        // Two frames side by side in one row, giving tile 0 (closed) and tile 1 (open) for every
        // lock.
        TiledTextureRegion region = loadTiledRegion(Strings.join(new StringBuilder("stage"), levelName, "/lock.png"), 256, 128, 2, 1);
        lockSprites = new ArrayList<>();
        lockSprites.add(new NumberSprite(234f, 156f, 66f, 90f, region, 0, nextZIndex()));
        // Each lock gets its own copy of the region, because in this engine a tiled sprite's
        // current tile is stored on its region, and a shared region would switch all locks at
        // once.
        lockSprites.add(new NumberSprite(176f, 250f, 66f, 90f, region.deepCopy(), 0, nextZIndex()));
        lockSprites.add(new NumberSprite(234f, 353f, 66f, 90f, region.deepCopy(), 0, nextZIndex()));
        // Attached directly instead of through addSprite, and starts on tile 1.
        attachEntity(lockSprite = new NumberSprite(290f, 250f, 66f, 90f, region.deepCopy(), 1, nextZIndex()));
        for(NumberSprite item : (ArrayList<NumberSprite>) lockSprites)
            addSprite(item);
        // One region drawn by both keySprite and key.
        TextureRegion keyRegion = loadRegion(64, 128, Strings.join(new StringBuilder("stage"), levelName, "/key.png"));
        keySprite = new DraggableSprite(87f, 196f, 50f, 70f, keyRegion, nextZIndex());
        addSprite(keySprite);
        key = new DraggableSprite(103f, 497f, 50f, 70f, keyRegion, nextZIndex());
        // key is turned -90 degrees about its top-left corner while it lies in the scene.
        key.setRotationCenter(0f, 0f);
        key.setRotation(-90);
        addSprite(key);
        picture = new DraggableSprite(71f, 177f, 82f, 110f, loadRegion(256, 128, Strings.join(new StringBuilder("stage"), levelName, "/picture.png")), nextZIndex());
        addSprite(picture);
        cap = new DraggableSprite(capHomeX, 454f, 118f, 44f, loadRegion(256, 64, Strings.join(new StringBuilder("stage"), levelName, "/cap.png")), nextZIndex());
        addSprite(cap);
        crowbar = new DraggableSprite(389f, 358f, 92f, 130f, loadRegion(128, 256, Strings.join(new StringBuilder("stage"), levelName, "/crowbar.png")), nextZIndex());
        addSprite(crowbar);
        // Called only after every sprite exists.
        super.loadStage();
    }
}
