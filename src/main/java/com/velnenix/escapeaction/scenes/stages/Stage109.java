/*
 * Runs a room with two invisible hotspots that open overlay views: a dimmed hole view holding a
 * mask that can be picked up, a wide picture that can be dragged sideways, and a keypad of ten
 * invisible buttons. One view at a time is tracked in currentView, and while it is set, down taps
 * go to that view's processTap instead of the hotspots. onSceneTouchEvent gives the same view
 * moves for dragging and up events for releasing, and on a down it closes a view that has no close
 * button of its own. The hole hotspot opens the draggable picture only while the mask is the
 * selected item. Entering the keypad letters in the stored order passes the level.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage109 extends TopRoom {

	/**
	 * Invisible hotspot over the hole; tapping it opens holeView or maskView.
	 */
	private UnseenButton holeButton;
	private HoleView holeView;

	/**
	 * Invisible hotspot that opens the keypad view.
	 */
	private UnseenButton cellPadButton;
	private CodeView codeView;

	private MaskView maskView;

	/**
	 * Set by showView, and cleared by hideView, by the hole view's close button and by passLevel.
	 */
	private View currentView = null;

	/**
	 * Scene x of the last down on the draggable picture and of the last up anywhere; dropSelection
	 * compares the two to tell a tap from a drag.
	 */
	private float onDownX;
	private float onUpX;

	public Stage109(GameScene pParenScene) {
		super(pParenScene);
	}

	@Override
	protected void initRoom() {
		stageName = "109";
		initSides(124, 218, 256, 512);

		attachAndRegisterTouch(holeButton = new UnseenButton(109, 451, 370,
				148, getDepth()));

		attachAndRegisterTouch(cellPadButton = new UnseenButton(322, 222, 85,
				102, getDepth()));

		// The hole view keeps its own origin at 0, 0 so its dark backdrop covers the room, and
		// only its picture goes to the given position.
		attachChild(holeView = new HoleView(0, 80, 485, 423,
				getSkin("stage" + stageName + "/turbid-water-mask.jpg", 512, 512),
				getDepth()));

		attachChild(codeView = new CodeView(215, 131, 265, 303, getSkin(
				"stage" + stageName + "/table-with-code.png", 512, 512),
				getDepth()));

		attachChild(maskView = new MaskView(-142, 35, 765, 551, getSkin("stage"
				+ stageName + "/clean-water-code.jpg", 1024, 1024), getDepth()));

		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed())
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				// While a view is open, the hotspots behind it are not checked, and the view's
				// answer becomes the result.
				if (currentView != null) {
					return currentView.processTap(pSceneTouchEvent, pTouchArea,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}

				if (holeButton.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					// isSelectedItem decides which view opens: the draggable picture when the mask
					// is selected, otherwise the hole view.
					if (isSelectedItem(holeView.getMask())) {
						showView(maskView);
					} else {
						showView(holeView);
					}
					return true;
				}

				if (cellPadButton.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					showView(codeView);
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionDown()) {
				// A down closes the keypad or the draggable picture, which report no close button,
				// and returns without calling the parent; the hole view stays open until its own
				// button is tapped.
				if (currentView != null && !currentView.haveCloseButton()) {
					hideView(currentView);
					return true;
				}
			}

			// Moves are passed to the open view's drag, and only the draggable picture acts on
			// them.
			if (pSceneTouchEvent.isActionMove()) {
				if (currentView != null) {
					currentView.drag(pSceneTouchEvent);
				}
			}

			if (pSceneTouchEvent.isActionUp()) {
				// onUpX is stored before dropSelection runs because the picture's tap check reads
				// it.
				onUpX = pSceneTouchEvent.getX();
				if (currentView != null) {
					currentView.dropSelection();
				}
			}
		} catch (Exception e) {
		}
		// Every event that is not returned early above also reaches the parent handler.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	/**
	 * Base overlay with do-nothing defaults; each subclass overrides only what it handles.
	 */
	private class View extends Entity {

		public View(float pX, float pY) {
			super(pX, pY);
		}

		public boolean processTap(TouchEvent sceneTouchEvent,
				Scene.ITouchArea touchArea, float localX, float localY) {
			return false;
		}

		public void drag(TouchEvent sceneTouchEvent) {
		}

		public void dropSelection() {
		}

		public boolean haveCloseButton() {
			return false;
		}
	}

	/**
	 * Opening a view does not hide any other view; the only caller opens a view only when
	 * currentView is null.
	 */
	private void showView(View view) {
		currentView = view;
		currentView.setVisible(true);
	}

	private void hideView(View view) {
		currentView.setVisible(false);
		currentView = null;
	}

	/**
	 * Dark backdrop with the hole picture, a close hotspot at the picture's top-right corner, and
	 * the mask sprite, which starts hidden.
	 */
	private class HoleView extends View {

		private Rectangle back;
		private StageSprite view;
		private StageSprite mask;
		private UnseenButton closeButton;

		public HoleView(float pX, float pY, float width, float height,
				TextureRegion pTextureRegion, int depth) {
			super(0, 0);
			super.setZIndex(depth);

			// Black rectangle over a design area of 480 by 600 at 60% alpha, blended with source
			// alpha so the room shows through, dimmed.
			back = new Rectangle(0, 0, StagePosition.applyH(480),
					StagePosition.applyV(600));
			back.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			back.setColor(0, 0, 0);
			back.setAlpha(0.6f);
			attachChild(back);

			view = new StageSprite(pX, pY, width, height, pTextureRegion, depth);
			attachChild(view);

			closeButton = new UnseenButton(419, 0, 66, 66, getDepth());
			// Attached to the picture, so its position is measured from the picture's position.
			view.attachChild(closeButton);
			registerTouchArea(closeButton);

			setVisible(false);

			mask = new StageSprite(367, 94, 74, 65, getSkin("stage" + stageName
					+ "/mask.png", 128, 128), getDepth());
			mask.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mask.setVisible(false);
			view.attachChild(mask);

			registerTouchArea(mask);
		}

		@Override
		public boolean processTap(TouchEvent sceneTouchEvent,
				Scene.ITouchArea touchArea, float localX, float localY) {
			// Taking the mask moves it from the picture to the room itself, makes it fully opaque
			// and hands it to addItem, while the view stays open.
			if (mask.equals(touchArea)) {
				view.detachChild(mask);
				Stage109.this.attachChild(mask);
				mask.setAlpha(1);
				addItem(mask);
				return true;
			} else if (closeButton.equals(touchArea)) {
				SoundsEnum.CLICK.play();
				setVisible(false);
				currentView = null;
				return true;
			}
			return false;
		}

		public StageSprite getMask() {
			return mask;
		}

		@Override
		public boolean haveCloseButton() {
			return true;
		}
	}

	/**
	 * Wide picture that follows horizontal drags within set limits and closes on a plain tap.
	 */
	private class MaskView extends View {

		private StageSprite view;

		/**
		 * Bounds in design units on how far the finger may move from the grab point; moves outside
		 * them are ignored.
		 */
		private float leftThreshold = -143;
		private float rightThreshold = 142;
		
		private float previousViewX = 0;
		/**
		 * Largest horizontal distance, in design units, between down and up that still counts as a
		 * tap.
		 */
		private float moveThreshold = 5;

		public MaskView(float pX, float pY, float width, float height,
				TextureRegion pTextureRegion, int depth) {
			super(StagePosition.applyH(pX), StagePosition.applyV(pY));
			view = new StageSprite(0, 0, width, height, pTextureRegion, depth);
			attachChild(view);
			registerTouchArea(view);
			
			setVisible(false);
		}

		@Override
		public boolean processTap(TouchEvent sceneTouchEvent,
				Scene.ITouchArea touchArea, float localX, float localY) {
			// A down on the picture records the scene x, selects the picture and stores that x as
			// the grab point that drag measures from.
			if (view.equals(touchArea)) {
				onDownX = sceneTouchEvent.getX();
				view.setSelected(true);
				view.setShiftX(sceneTouchEvent.getX());
				return true;
			}
			return false;
		}

		@Override
		public void drag(TouchEvent sceneTouchEvent) {
			// At a scale of 1: a grab at x 300 with the finger now at 400 gives a shift of 100,
			// inside -143 to 142, so the picture moves; at 450 the shift of 150 is outside the
			// range and the picture stays put.
			float shift = sceneTouchEvent.getX() - view.getShiftX();
			if (shift < StagePosition.applyH(rightThreshold)
					&& shift > StagePosition.applyH(leftThreshold)) {
				view.drag(sceneTouchEvent.getX(), view.getY());
			}
		}

		@Override
		public void dropSelection() {
			// a tap without noticeable horizontal movement closes the view
			if (Math.abs(onDownX - onUpX) < StagePosition.applyH(moveThreshold)) {
				// The close also needs the down to have hit the picture, because dropSelection
				// runs on every up while this view is open.
				if (view.isSelected()) {
					hideView(maskView);
				}
			}
			previousViewX = view.getX();
			view.setSelected(false);
		}
	}

	/**
	 * Keypad of ten invisible buttons over a picture; each tap appends one letter and checks the
	 * sequence.
	 */
	private class CodeView extends View {

		private StageSprite view;
		private ArrayList<UnseenButton> buttons;

		/**
		 * The letter sequence to enter; codeStack holds the letters tapped so far.
		 */
		private String code = "bdefj";
		private String codeStack = "";

		/**
		 * Character code of 'a'.
		 */
		private int baseCode = 97;

		public CodeView(float pX, float pY, float width, float height,
				TextureRegion pTextureRegion, int depth) {
			super(StagePosition.applyH(pX), StagePosition.applyV(pY));
			super.setZIndex(depth);

			view = new StageSprite(0, 0, width, height, pTextureRegion, depth);
			attachChild(view);
			registerTouchArea(view);

			buttons = new ArrayList<UnseenButton>();
			// List order sets each button's letter, not its place on screen: index 0 is 'a', index
			// 1 is 'b', and so on up to index 9 as 'j'.
			buttons.add(new UnseenButton(105, 221, 52, 60, getDepth()));
			buttons.add(new UnseenButton(42, 20, 52, 60, getDepth()));
			buttons.add(new UnseenButton(167, 156, 52, 60, getDepth()));
			buttons.add(new UnseenButton(105, 156, 52, 60, getDepth()));
			buttons.add(new UnseenButton(105, 20, 52, 60, getDepth()));
			buttons.add(new UnseenButton(42, 87, 52, 60, getDepth()));
			buttons.add(new UnseenButton(167, 87, 52, 60, getDepth()));
			buttons.add(new UnseenButton(167, 20, 52, 60, getDepth()));
			buttons.add(new UnseenButton(105, 87, 52, 60, getDepth()));
			buttons.add(new UnseenButton(42, 156, 52, 60, getDepth()));

			for (UnseenButton button : buttons) {
				view.attachChild(button);
				registerTouchArea(button);
			}

			setVisible(false);
		}

		@Override
		public boolean processTap(TouchEvent sceneTouchEvent,
				Scene.ITouchArea touchArea, float localX, float localY) {
			for (UnseenButton button : buttons) {
				if (button.equals(touchArea)) {
					SoundsEnum.CLICK.play();
					// each button index maps to a letter starting at 'a'
					codeStack += (char) (baseCode + buttons.indexOf(button));
					checkCode();
					return true;
				}
			}
			return false;
		}
		
		private void checkCode() {
			// Example: the stack "bd" is a prefix of "bdefj" and is kept; tapping 'a' next gives
			// "bda", which is not a prefix, so the stack empties and that 'a' does not start a new
			// entry.
			if (code.startsWith(codeStack)) {
				// Only all five letters pass; a correct prefix just waits for more taps.
				if (code.equals(codeStack)) {
					passLevel();
				}
			} else {
				codeStack = "";
			}
		}
	}

	@Override
	public void passLevel() {
		// Every overlay is hidden and currentView is cleared, so no view keeps taking taps after
		// the level is passed.
		codeView.setVisible(false);
		holeView.setVisible(false);
		maskView.setVisible(false);
		currentView = null;
		super.passLevel();
	}
}
