/*
 * Strip-and-keypad puzzle: three tap boxes each play a slow animation on the matching strip, and a
 * pop-up keypad collects digits that must spell the answer string. The strips, the boxes in
 * pendingShapes and the startYs and endYs arrays share one index, so box i moves strip i between
 * startYs[i] and endYs[i]. The keypad panel opens from openButton, closes on any scene touch-down
 * outside its bounds, and keeps the typed prefix in entered. Typing the whole answer plays the
 * success sound, hides the panel, stops openButton from taking touches and fades out the door.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class CodeStripStage extends LevelScene {
	public LinkedGameSprite codePanel;

	/**
	 * Set by liftStrip; while true, area touch-downs are ignored, so a second box tap cannot start
	 * another animation.
	 */
	public boolean animating;
	/**
	 * Kept as a prefix of answer: any digit that breaks the prefix clears it.
	 */
	public String entered;
	public SpriteList strips;
	/**
	 * Per-strip target Ys, already multiplied by ScreenScale.heightScale and indexed like strips.
	 */
	public float[] startYs, endYs;
	public DraggableSprite wall;
	public TouchRect openButton;
	public final String answer = "17141117";
	
	public CodeStripStage(GameScene gameScene) {
		super(gameScene);
		entered = "";
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
		
	@Override
	public final void onSolved() {
		codePanel.fadeIn();
		fadeOutDoor();
	}

	// Moves the strip down and back up to its original position.
	public final void liftStrip(int index){
		// The return Y is read from originX, where buildScene stored the strip's starting Y.
		// Durations are 3 s to startYs, a 0.5 s pause, 7 s to endYs, a 0.5 s pause and 3 s back,
		// about 14 s in all; for strip 0 at scale 1 the path is 54 to -22 to 105 to 54. The last
		// move carries a ResetFlagListener built with this stage.
		animating = true;
		((DraggableSprite)strips.get(index)).registerEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(.3f * 10, ((DraggableSprite)strips.get(index)).originX, 
						startYs[index]),
				new DelayModifier(.05f * 10),
				new MoveYModifier(.7f * 10, 
						startYs[index], endYs[index]),
				new DelayModifier(.05f * 10),
				new MoveYModifier(.3f * 10, 
						endYs[index], ((DraggableSprite)strips.get(index)).originX,
						new ResetFlagListener(this))));

	}
	
	@Override
	public final void onIdle() {
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

        try {
            if (game.locked)
                return false;
            if (super.onAreaTouched(
                    touchEvent,
                    pTouchArea,
                    pTouchAreaLocalX,
                    pTouchAreaLocalY))
                return true;

            // Touch-downs are handled only before the level is finished and while no strip is
            // animating.
            if (touchEvent.isActionDown() && !finished && !animating) {
                if (openButton.equals(pTouchArea)) {
                	codePanel.setVisible(true);
                	return true;
                }
                
                // The keys stay registered while the panel is hidden, so this visibility check is
                // what stops taps on hidden keys.
                if (codePanel.isVisible()) {
	                for (TouchRect l: (ArrayList<TouchRect>) codePanel.links) {
	                	if (l.equals(pTouchArea)) {
	                		SoundBank.clickSound.play();
	                		entered += l.label;
	                		// Example: with entered "171", a tap on 5 gives "1715", which is not a
	                		// prefix of "17141117", so entered becomes empty and the 5 is not kept
	                		// as a new start.
	                		if (!answer.startsWith(entered))
	                			entered = "";
	                		if (answer.equals(entered)){
	                			SoundBank.successSound.play();
	                    		codePanel.setVisible(false);
	                    		// From here on openButton no longer receives area touches.
	                    		unregisterArea(openButton);
	                			fadeOutDoor();
	                		}
	                		return true;
	                	}
	                }
                }

	            // Box order in pendingShapes matches strip order, so the tapped box's list index
	            // picks the strip to lift.
	            for (Object t: pendingShapes){
                	if (((TouchRect)t).equals(pTouchArea)) {
	            		liftStrip(pendingShapes.indexOf(t));
	            		SoundBank.clickSound.play();
	            		return true;
	            	}
	            }
            }
        } catch (
                Exception ex) 
        {
        }
        return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
		try {
			if (touchEvent.isActionDown()) {
				// In these coordinates, openButton's rectangle (x 330 to 408, y 95 to 187) lies
				// inside the panel's bounds (x 234 to 484, y 70 to 417), so a tap on it does not
				// trigger this dismissal.
				if (!codePanel.contains(touchEvent.getX(), touchEvent.getY())){
					codePanel.setVisible(false);
					entered = "";
				}
			}
		} catch (Exception ex) {
		}
		return super.onSceneTouchEvent(pScene, touchEvent);
	}

	@Override
	public final void buildScene() {
		levelName = "156";
		createDoor(171, 155, 256, 512, false);
		
		animating = false;
		
		startYs = new float[]{ScreenScale.heightScale * -22f, ScreenScale.heightScale * 185f, ScreenScale.heightScale * 7f};
		endYs = new float[]{ScreenScale.heightScale * 105f, ScreenScale.heightScale * 300f, ScreenScale.heightScale * 195f};
		
		SpriteList stripList = new SpriteList();
		DraggableSprite strip0 = new DraggableSprite(95, 54, 50, 195,
				loadRegion(64, 256, "stage" + levelName + "/strip_" + 15 + ".jpg"), nextZIndex());
		// index records the number used in the strip's texture file name.
		strip0.index = 15;
		stripList.add(strip0);
		DraggableSprite strip1 = new DraggableSprite(94, 246, 50, 156, 
				loadRegion(64, 256, "stage" + levelName + "/strip_" + 12 + ".jpg"), nextZIndex());	
		strip1.index = 12;
		stripList.add(strip1);
		DraggableSprite strip2 = new DraggableSprite(342, 141, 50, 235, 
				loadRegion(64, 256, "stage" + levelName + "/strip_" + 18 + ".jpg"), nextZIndex());	
		strip2.index = 18;
		stripList.add(strip2);
		strips = stripList;

		wall = new DraggableSprite(49, 0, 381, 515, 
				loadRegion(512, 1024, "stage" + levelName + "/wall.png"), nextZIndex());	
		SpriteList boxList = new SpriteList();
		boxList.add(new TouchRect(77, 98, 78, 92, nextZIndex()));
		boxList.add(new TouchRect(79, 227, 78, 92, nextZIndex()));
		boxList.add(new TouchRect(330, 190, 78, 92, nextZIndex()));
		pendingShapes = boxList;
		
		for (DraggableSprite strip: (Iterable<DraggableSprite>) strips){
			strip.getX();
			// originX is used here to hold the starting Y, which liftStrip returns the strip to.
			strip.originX = strip.getY();
			attachEntity(strip);
		}
		attachEntity(wall);
		
		LinkedGameSprite code = new LinkedGameSprite(234, 70, 250, 347, 
				loadRegion(256, 512, "stage" + levelName + "/code.png"), nextZIndex());
        ArrayList<TouchRect> linksList = new ArrayList<TouchRect>();
        code.links = linksList;

        // Keys form a 3-by-4 grid at x 12, 94, 175 and y 22, 101, 183, 266, each 61 square, placed
        // relative to the panel because they become its children; each label is what a tap appends
        // to entered.
        linksList.add(new TouchRect(12, 22, 61, 61, nextZIndex(), "1"));
        linksList.add(new TouchRect(94, 22, 61, 61, nextZIndex(), "2"));
        linksList.add(new TouchRect(175, 22, 61, 61, nextZIndex(), "3"));

        linksList.add(new TouchRect(12, 101, 61, 61, nextZIndex(), "4"));
        linksList.add(new TouchRect(94, 101, 61, 61, nextZIndex(), "5"));
        linksList.add(new TouchRect(175, 101, 61, 61, nextZIndex(), "6"));

        linksList.add(new TouchRect(12, 183, 61, 61, nextZIndex(), "7"));
        linksList.add(new TouchRect(94, 183, 61, 61, nextZIndex(), "8"));
        linksList.add(new TouchRect(175, 183, 61, 61, nextZIndex(), "9"));

        linksList.add(new TouchRect(12, 266, 61, 61, nextZIndex(), "-"));
        linksList.add(new TouchRect(94, 266, 61, 61, nextZIndex(), "0"));
        linksList.add(new TouchRect(175, 266, 61, 61, nextZIndex(), "-"));		
        
        for (TouchRect link: linksList){
        	code.attachChild(link);
        }
        codePanel = code;
        attachEntity(code);
        codePanel.setVisible(false);
        // Each key is also registered as a touch area so onAreaTouched receives it.
        for (TouchRect link: (ArrayList<TouchRect>) codePanel.links){
        	registerArea(link);
        }
        openButton = new TouchRect(330, 95, 78, 92, nextZIndex());
        addShape(openButton);
		super.buildScene();
	}
}
