/*
 * Runs a level where dragging the minute hand around a darkened dial drives the hour hand and
 * lightens the overlay. Once the hour hand reaches 270 degrees the dial is revealed, a slot can be
 * slid open to take a key, and the key opens the door. onSceneTouchEvent turns each drag move into
 * an angle and a count of full turns. onAreaTouched walks through the stages, gated by the
 * dragging, finished15 and keyTaken flags in that order. solve() jumps to the revealed state and
 * opens the door directly.
 */
package app.stage;

import android.util.Log;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

import app.game.GameScene;
import app.game.LevelScene;
import screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.text.GameText;

public class ClockScene extends LevelScene {

	public DraggableSprite hourHand;
	public DraggableSprite minuteHand;
	public DraggableSprite slot;
	public DraggableSprite key;

	public CenteredSprite timerFace;

	public Rectangle overlay;
	
	/**
	 * Starting overlay alpha; each degree of the hour hand lowers it by 1/360.
	 */
	public final float fadeFactor;
			
	public boolean dragging = false;
	public boolean halfwayReached;
	public boolean finished15;
	public boolean keyTaken;

	public float touchX;
	public float touchY;
	public float touchOffsetX;	
	public float touchAngle;
	public float targetRotation;

	public float previousRotation = 0;
	/**
	 * Net full turns of the minute hand, clockwise positive; each adds 30 degrees to the hour
	 * hand.
	 */
	public int turnCount = 0;

	public ClockScene(GameScene game) {
		super(game);
		
		halfwayReached = false;
		fadeFactor = 0.9f;
		finished15 = false;
		keyTaken = false;
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);		
	}

	@Override
	public final void loadScene() {		
		levelName = "18";
		createDoor(155,160,256,512, false);

		key = new DraggableSprite(107, 483, 61, 47, loadRegion(64, 64, "stage"+levelName+"/key.png"), nextZIndex());
		addSprite(key);

		slot = new DraggableSprite(71, 477, 119, 56, loadRegion(256, 64, "stage"+levelName+"/slot.png"), nextZIndex());
		addSprite(slot);

		overlay = new Rectangle(0,0,480*ScreenScale.scaleX,600*ScreenScale.scaleY);
		overlay.setZIndex(nextZIndex());
		overlay.setColor(0,0,0,fadeFactor);
		attachEntity(overlay);

		
		timerFace = new CenteredSprite(93, 109, 295, 294, loadRegion(512, 512, "stage"+levelName+"/timer.png"), nextZIndex());
		minuteHand = new DraggableSprite(226, 92, 29, 178, loadRegion(32, 256, "stage"+levelName+"/minute_arrow.png"), nextZIndex());
		minuteHand.setRotationCenter(14*ScreenScale.scaleX, 164*ScreenScale.scaleY);

		hourHand = new DraggableSprite(222, 132, 38, 139, loadRegion(64, 256, "stage"+levelName+"/hour_arrow.png"), nextZIndex());
		hourHand.setRotationCenter(19*ScreenScale.scaleX, 124*ScreenScale.scaleY);

		attachEntity(timerFace);
		attachEntity(minuteHand);
		attachEntity(hourHand);
		registerArea(minuteHand);

		tutorialText = GameText.DEFAULT;
		super.loadScene();
	}

	@Override
	public final void solve() {
		minuteHand.fadeIn();
		hourHand.fadeIn();
		timerFace.reveal();
		overlay.registerEntityModifier(new AlphaModifier(1, overlay.getAlpha(), 0));
		finished15 = true;
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touch, 
			final Scene.ITouchArea area, 
			final float tx, 
			final float ty) {
		if (game.paused)
			return false;

		if(super.onAreaTouched(touch, area, tx, ty))
			return true;

		if (touch.isActionDown()) {		
			// The hand can be grabbed only until the key is taken; moves after the dial is
			// revealed are already ignored in onSceneTouchEvent.
			if (minuteHand.equals(area) && !keyTaken) {
				SoundBank.tap.play();
				dragging = true;
				return true;
			} else if(slot.equals(area) && finished15 && !keyTaken) {
				SoundBank.slide.play();
                keyTaken = true;
                // Slides the slot right by its own width over half a second, uncovering the key.
                slot.registerEntityModifier(new MoveXModifier(0.5f, slot.getX(), slot.getX()+slot.getWidth()));
				return true;
			} else if(key.equals(area) && keyTaken && !isInBoard(key)) {
				key.setSize(80*ScreenScale.scaleX,80*ScreenScale.scaleY);				
				showSprite(key);
				return true;
			} else if(door.equals(area) && isSelected(key)) {
				fadeOutDoor();
				refreshPanels();
				return true;			
			}
		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene,final TouchEvent touch) {
		// Move events are ignored once finished15 is set, so the hands freeze at the solved
		// position.
		if (touch.isActionMove() && !finished15){
			if(dragging) {
				touchX = touch.getX();
				touchY = touch.getY();
				// The pivot sits at (14,164) within the hand, matching the rotation center set in
				// loadScene.
				touchOffsetX = touchX-(minuteHand.getX()+14*ScreenScale.scaleX);
				touchAngle = (float) Math.atan2(touchY-(minuteHand.getY()+164*ScreenScale.scaleY), touchOffsetX);
				// angle of the minute hand, 0 at twelve o'clock, kept positive
				targetRotation = MathUtils.radToDeg(touchAngle)+90;

				// atan2 gives -180 to 180 degrees, so adding 90 yields -90 to 270, and
				// non-positive values get 360 more, giving (0, 360]; e.g. a touch straight left of
				// the pivot gives -180+90+360 = 270.
				if (targetRotation <= 0) {
					targetRotation = MathUtils.radToDeg(touchAngle)+90+360;
				} 

				// a jump over twelve o'clock counts a full turn
				if (Math.abs(previousRotation - targetRotation) > 180) {
					// Going from 350 to 10 is a clockwise crossing and adds a turn; going from 10
					// to 350 is counter-clockwise and takes one away.
					if (previousRotation < targetRotation) {
						--turnCount;
					} else {
						++turnCount;
					}
				}
				minuteHand.setRotation(targetRotation);

				float hourRotation = ((float)(turnCount*30) + targetRotation/12);
                // E.g. after 8 turns with the hand at 360, 8*30+360/12 = 270, which reveals the
                // dial.
                if (hourRotation >= 270 && !finished15) {									
					minuteHand.fadeIn();
					hourHand.fadeIn();
					timerFace.reveal();
					finished15 = true;
				}
				float hourRotationUp = -(targetRotation/90 + turnCount*4 + 35);
					
				// At hour 0 the alpha is 0.9; at 270 it is 0.9-0.75 = 0.15.
				overlay.setAlpha(fadeFactor-hourRotation/360);
				Log.i("Tag", "alpha = " + String.valueOf(fadeFactor-(float)hourRotation/360));

				if (hourRotationUp <= -45 && !halfwayReached) {
					halfwayReached = true;					
				}

				hourHand.setRotation(hourRotation);							
				previousRotation = targetRotation;
			}
		}
		if (touch.isActionUp()) {
			dragging = false;			
		}
		return super.onSceneTouchEvent(pScene, touch);
	}
	
}
