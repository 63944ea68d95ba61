/*
 * Runs a tilt-and-shake puzzle. Three balls are rolled along a shelf by tilting the device, grow
 * as they roll, and are dragged into goal zones. Shaking then drops target sprites, which are
 * placed into slots, and placing the broom calls fadeOutDoor. The touch handlers set shared state
 * (draggedBall, pickedBall, currentIndex, dropPending, rowIndex, placedCount), and update reads
 * that state each frame to roll, grow or drop sprites. Progress runs in a fixed order: balls by
 * currentIndex, then the rows in rowSlots by rowIndex, then the broom once allPlaced is set.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class BallStage extends LevelScene implements ScrollDetector.IScrollDetectorListener {
	public DraggableSprite shadow;
	public TouchRect ballTrigger;
	public CenteredSprite ballSprites[];
	public TouchRect trayArea;
	public TouchRect[] goalZones;
	public TouchRect dropArea;
	public TouchRect broomRackArea;
	public DraggableSprite[] slotSprites;
	public DraggableSprite[] targetSprites;
	public DraggableSprite broom;
	public CenteredSprite draggedBall;
	public CenteredSprite pickedBall;
	public ScrollDetector scrollDetector;
	/**
	 * Screen y of the shelf surface; a rolling ball's scaled bottom edge is kept on it.
	 */
	public final float shelfY;
	public final float dropY;
	/**
	 * Groups target indexes into drop rows: the first drop moves targets 0 to 2, the second moves
	 * target 3.
	 */
	public final int[][] rowSlots;
	/**
	 * Final scale for balls 0, 1 and 2. A ball stops growing at its entry and can only be picked
	 * once its scale equals that entry exactly.
	 */
	public final float[] scales;
	public final float scrollStep;
	/**
	 * Next row of rowSlots to drop; after a drop, rowIndex-1 is the row just dropped.
	 */
	public int rowIndex;
	/**
	 * Index of the ball in play; 3 means all balls have reached their zones.
	 */
	public int currentIndex;
	public int direction;
	public float rotationSpeed;
	public float scrollOffset;
	public boolean dropPending;
	public boolean allPlaced;
	public boolean scaleSoundPending;
	public int placedCount;
	
	public BallStage(GameScene g) {
		super(g);
		
		shelfY = 574 * ScreenScale.scaleY;
		dropY = 550 * ScreenScale.scaleY;
		rowSlots = new int[][] { { 0, 1, 2 }, { 3 } };
		scales = new float[] { 1, 0.73f, 0.54f };
		scrollStep = 0.1f * ScreenScale.scaleX;		
		
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void solve() {
		fadeOutDoor();
	}
	
	@Override
	public final void update() {
		// roll the ball along the shelf with the device tilt while it grows
		if (draggedBall != null && pickedBall == null) {
			// Only the sign of the tilt is used, so its size does not change the speed.
			float a = ScreenScale.tiltX;
			
			if (a < 0)
				direction = -1;
			else if (a > 0) {
				direction = 1;
			}
			else {
				direction = 0;
			}		
	
			float curX = draggedBall.getX();
			float curA = draggedBall.getRotation();
			float curS = draggedBall.getScaleX();
			// Capping with min yields exactly scales[currentIndex] once reached, which the
			// equality tests here and in onSceneTouchEvent rely on.
			float nextS = Math.min(curS + rotationSpeed, scales[currentIndex]);
			
			if (scaleSoundPending && nextS == scales[currentIndex]) {
				SoundBank.success.play();
				scaleSoundPending = false;
			}
			
			// The offset accumulates, so each frame of steady tilt adds another scrollStep of
			// speed.
			float nextX = curX + (scrollOffset = scrollStep*direction + scrollOffset);
			draggedBall.setScale(nextS);
			
			// Scaling is about the centre, so the drawn ball is inset d/2 from x. The clamp keeps
			// it on screen: width 151 at scale 0.5 gives d 75.5, so x stays between -37.75 and
			// screenWidth - 113.25.
			float d = draggedBall.getWidth() - draggedBall.getWidthScaled();
			float s = Math.min(Math.max(-d/2.0f, nextX), d/2.0f + (ScreenScale.screenWidth - draggedBall.getWidth()));	
	
			// Hitting an edge stops the ball by clearing the built-up speed.
			if (nextX != s) {
				nextX = s;
				scrollOffset = 0;
			}
	
			// Rolling without slipping: distance over circumference (widthScaled times pi) times
			// 360 degrees, so moving right raises the rotation.
			float nextA = (float)(curA - (draggedBall.getX() - nextX) * 360.0f / ((draggedBall.getWidthScaled()) * Math.PI));
			
			// This equals |dx| * 0.05 / (widthScaled * pi), so one full turn adds 0.05 to the
			// scale next frame, and a still ball stops growing.
			rotationSpeed = Math.abs(draggedBall.getRotation() - nextA)*0.05f/360.0f;
			
			// The scaled bottom is y + (h + hs)/2, so this rests it on shelfY.
			draggedBall.setPosition(nextX, shelfY - (draggedBall.getHeight() + draggedBall.getHeightScaled())/2.0f);
			draggedBall.setRotation(nextA);
		}
		else if (ScreenScale.shaking && dropPending) {
			for (int i = 0; i < rowSlots[rowIndex].length; i++) {
				int index = rowSlots[rowIndex][i];
				// A random delay of up to a third of a second staggers the falls.
				float x = (float)Math.random()/3.0f;
				DelayModifier delay = new DelayModifier(x);
				DraggableSprite target = targetSprites[index];
				float startY = target.getY();
				float endY = dropY - target.getHeight();
				EaseCubicIn e = EaseCubicIn.getInstance();
				IEntityModifier[] m = new IEntityModifier[] { delay, new MoveYModifier(1.0f, startY, endY, e) };
				target.registerEntityModifier(new SequenceEntityModifier(m));		
			}
	
			rowIndex++;
			dropPending = false;
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent p, Scene.ITouchArea a, float x, float y) {
		GameScene gs = game;
		
		try
		{
			if (gs.paused)
				return false;
			
			if (super.onAreaTouched(p, a, x, y))
				return true;
	
			if (p.isActionDown()) {
				// The trigger adds the current ball via showSprite only while it is not in the
				// board and no ball is on the shelf.
				if (ballTrigger.equals(a) && currentIndex < 3 && !isInBoard(ballSprites[currentIndex]) && draggedBall == null) {
					showSprite(ballSprites[currentIndex]);
					return true;
				}
	
				// A tap on the tray with the current ball selected puts it on the shelf at scale
				// 0.25 under the finger, where update starts rolling it.
				if (trayArea.equals(a) && currentIndex < 3 && isSelected(ballSprites[currentIndex]) && draggedBall == null) {
					SoundBank.tap.play();		
					scaleSoundPending = true;
					
					draggedBall = ballSprites[currentIndex];
					
					refreshPanels();
					addSprite(draggedBall);
					
					draggedBall.setZIndex(nextZIndex());
					draggedBall.setScale(0.25f);
					
					draggedBall.setPosition(p.getX() - draggedBall.getWidth()/2.0f, shelfY - (draggedBall.getHeightScaled() + draggedBall.getHeight())/2.0f);
					draggedBall.setVisible(true);
					
					gs.sortChildren();
					return true;
				}
	
				for (int s = 0; s < targetSprites.length; s++) {
					DraggableSprite d = targetSprites[s];
					
					if (d.equals(a) && !isInBoard(d) && !gs.hud.isOpen()) {
						showSprite(d);
						return true;
					}
				}
	
				// A slot matches by its own bounds, and its index field names the target that must
				// be selected; the hidden slot sprite then shows in its place.
				for (int s = 0; s < slotSprites.length; s++)
					if (slotSprites[s].contains(p.getX(), p.getY()) && isSelected(targetSprites[slotSprites[s].index.intValue()])) {
						SoundBank.success.play();
		
						slotSprites[s].setZIndex(nextZIndex());
						gs.sortChildren();
						slotSprites[s].setVisible(true);
		
						refreshPanels();
		
						placedCount++;
						
						if (placedCount == slotSprites.length)
							allPlaced = true;
		
						// The drop has already advanced rowIndex, so this is the dropped row;
						// placing its 3 items arms the drop of target 3.
						if (placedCount == (int)rowSlots[rowIndex-1].length)
							dropPending = true;
		
						return true;
					}
	
				// The pressed flag lets the broom be taken from the rack only once.
				if (broomRackArea.equals(a) && !isInBoard(broom)) {
					if (!broomRackArea.pressed && !gs.hud.isOpen()) {
						SoundBank.tap.play();
		
						broomRackArea.pressed = true;
	
						showSprite(broom);
						return true;
					}
				}
	
				// The broom is accepted only after all 4 slots are filled.
				if (dropArea.equals(a) && allPlaced && isSelected(broom)) {
					SoundBank.success.play();
	
					refreshPanels();		
	
					broom.setScale(1.0f);
					broom.setZIndex(nextZIndex());
					broom.setPosition(159 * ScreenScale.scaleX, 189 * ScreenScale.scaleY);
					
					attachEntity(broom);
	
					fadeOutDoor();
	
					return true;
				}
	
			}
		}
		catch(Exception e)
		{
		}

		// Reached when nothing matched or an exception was swallowed above.
		return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene s, TouchEvent p) {
		// Every event feeds the detector so onScroll can drag a picked ball.
		scrollDetector.onSceneTouchEvent(s, p);
		
		// Resetting scrollOffset drops the rolling speed, so the ball does not shoot off when
		// released.
		if (p.isActionDown() && pickedBall == null && draggedBall != null && draggedBall.getScaleX() == scales[currentIndex]) {
			if (draggedBall.contains(p.getX(), p.getY())) {
				SoundBank.tap.play();
				
				pickedBall = draggedBall;
				scrollOffset = 0;
				return true;
			}
		}
		
		if (p.isActionUp() && pickedBall != null) {
			TouchRect t = goalZones[currentIndex];
			
			if (t.contains(p.getX(), p.getY())) {
				SoundBank.success.play();
	
				pickedBall.setRotation(0);
				// Aligns the scaled ball's drawn top-left corner with the zone's corner.
				pickedBall.setPosition(t.getX() - (pickedBall.getWidth() - pickedBall.getWidthScaled())/2.0f, t.getY() - (pickedBall.getHeight() - pickedBall.getHeightScaled())/2.0f);
				
				pickedBall = null;
				draggedBall = null;
				currentIndex++;
				
				// After the third ball, the next shake drops the first row.
				if (currentIndex == 3)
					dropPending = true;
	
				shadow.setVisible(true);
	
				return true;
			}
		}
		
		// Any other non-move event, such as a release outside the zone, lets go, so update resumes
		// rolling the ball.
		if (!p.isActionMove())
			pickedBall = null;
		
		return super.onSceneTouchEvent(s, p);
	}
	
	@Override
	public final void onScroll(ScrollDetector s, TouchEvent p, float x, float y) {
		if (pickedBall != null)
			pickedBall.setPosition(pickedBall.getX() + x, pickedBall.getY() + y);
	}
	
	@Override
	public final void build() {
		levelName = "2003";

		createDoor(151, 180, 256, 512, true);

		scrollDetector = new ScrollDetector(this);
		scrollDetector.setTriggerScrollMinimumDistance(10 * ScreenScale.scaleX);
		
		String route = "stage" + levelName + "/shadow.png";
		shadow = new DraggableSprite(8, 437, loadAssetRegion(route), nextZIndex());
		shadow.setVisible(false);
		attachEntity(shadow);
		
		ballTrigger = new TouchRect(375, 454, 104, 96, nextZIndex());
		addShape(ballTrigger);
		
		ballSprites = new CenteredSprite[3];

		route = "stage" + levelName + "/ball.png";
		
		for (int j = 0; j < 3; j++) {
			ballSprites[j] = new CenteredSprite(0, 0, 151, 145, loadAssetRegion(route), nextZIndex());
			ballSprites[j].setScale(0.25f);
			ballSprites[j].setVisible(false);
			addSprite(ballSprites[j]);
		}
		
		trayArea = new TouchRect(65, 505, 303, 87, nextZIndex());
		addShape(trayArea);

		// Zone sizes shrink in step with scales for balls 0 to 2.
		goalZones = new TouchRect[3];
		goalZones[0] = new TouchRect(19, 334, 141, 141, nextZIndex());
		goalZones[1] = new TouchRect(40, 243, 103, 103, nextZIndex());
		goalZones[2] = new TouchRect(53, 173, 76, 76, nextZIndex());

		TouchRect slot = new TouchRect(79, 190, 50, 50, nextZIndex());
		attachEntity(slot);
		
		BoundsEntity slotSprite1 = new BoundsEntity(loadAssetRegion("stage" + levelName + "/carrot.png"), nextZIndex(), slot, 4);
		slotSprite1.index = 0;

		BoundsEntity slotSprite2 = new BoundsEntity(loadAssetRegion("stage" + levelName + "/eyes.png"), nextZIndex(), slot, 5);
		slotSprite2.index = 1;

		DraggableSprite slotSprite3 = new DraggableSprite(58, 130, loadAssetRegion("stage" + levelName + "/pail_2.png"), nextZIndex());
		slotSprite3.index = 2;

		DraggableSprite slotSprite4 = new DraggableSprite(5, 253, loadAssetRegion("stage" + levelName + "/hands.png"), nextZIndex());
		slotSprite4.index = 3;

		slotSprites = new DraggableSprite[] {
				slotSprite1, slotSprite2, slotSprite3, slotSprite4,
		};
		
		// Targets start at negative y and stay there until a drop moves them down.
		targetSprites = new DraggableSprite[] {
				new DraggableSprite(301, -30, loadAssetRegion("stage" + levelName + "/carrot.png"), nextZIndex()),
				new DraggableSprite(215, -60, loadAssetRegion("stage" + levelName + "/eyes.png"), nextZIndex()),
				new DraggableSprite(138, -77, loadAssetRegion("stage" + levelName + "/pail.png"), nextZIndex()),
				new DraggableSprite(180, -152, loadAssetRegion("stage" + levelName + "/branch.png"), nextZIndex()),
		};

		broom = new DraggableSprite(466, 132, loadAssetRegion("stage" + levelName + "/broom.png"), nextZIndex());
		addSprite(broom);
		
		broomRackArea = new TouchRect(430, 121, 50, 283, nextZIndex());
		addShape(broomRackArea);
		
		dropArea = new TouchRect(143, 251, 77, 80, nextZIndex());
		addShape(dropArea);
		
		// Walks both arrays by one index, so they must be the same length.
		for (int k = 0; k < slotSprites.length; k++) {
			slotSprites[k].setVisible(false);
			addSprite(slotSprites[k]);
			addSprite(targetSprites[k]);
		}

		super.build();
	}
}
