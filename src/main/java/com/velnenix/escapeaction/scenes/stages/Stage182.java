/*
 * Runs a puzzle room with two locks. Tapping one of eight paint sprites animates it between its
 * home spot and the lowest free one of five stacked slots; after each move, checkCode compares the
 * slots with code and reveals the glass sprite on a full match. A hidden hotspot opens a keypad
 * whose nine invisible buttons build a digit string, and entering finalCode passes the level. The
 * isCanTap flag, shared by the touch handler and the move listener, blocks further taps while a
 * paint is moving.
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

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage182 extends TopRoom {
	
	/**
	 * Cleared when a paint's move starts and set again when it ends, so all taps are ignored
	 * during the one-second move.
	 */
	private boolean isCanTap = true;
	
	private ArrayList<StageSprite> paints;
	/**
	 * Home position of each paint, indexed the same as paints, so a paint returns to
	 * paintCoords[i] when it leaves the stack.
	 */
	private int[][] paintCoords;
	/**
	 * Indexed by slot, so stack[s] and stackCoords[s] describe the same place.
	 */
	private int[][] stackCoords;	
	private CellPad tab;
	private UnseenButton showTab;
	
	/**
	 * Holds the paints index placed in each slot, bottom slot first; -1 marks an empty slot.
	 * currentItem counts the filled slots.
	 */
	private int[] stack = new int[]{-1,-1,-1,-1,-1};
	/**
	 * The paints indices that must fill slots 0 to 4, bottom to top, for checkCode to reveal the
	 * glass; paints count by the order they were added to the list.
	 */
	private int[] code = new int[]{2,7,4,6,3};
	private int currentItem = 0;
	/**
	 * Overlay placed on the top slot; it stays transparent until checkCode calls show on it.
	 */
	private StageSprite glass;

	public Stage182(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "182";
		
		initSides(161, 126, 256, 512, true);
				
		// Slot positions run from the bottom (y 468) to the top (y 108).
		stackCoords	 = new int[][] { 	{177, 468},
										{177, 370},
										{177, 288},
										{177, 198},
										{177, 108} };
		
		paintCoords = new int[][] {{5, 60},
				   				  {4, 148},
				   				  {0, 238},
				   				  {-1, 330},
				   				  {361, 60},
				   				  {361, 148},
				   				  {361, 238},
				   				  {361, 330}};
		
		paints = new ArrayList<StageSprite>();
		paints.add(new StageSprite(paintCoords[0][0], paintCoords[0][1], 119, 90, getSkin("stage" + stageName + "/coal.png", 128, 128), getDepth()));
		paints.add(new StageSprite(paintCoords[1][0], paintCoords[1][1], 119, 90, getSkin("stage" + stageName + "/apple.png", 128, 128), getDepth()));
		paints.add(new StageSprite(paintCoords[2][0], paintCoords[2][1], 119, 90, getSkin("stage" + stageName + "/fire.png", 128, 128), getDepth()));
		paints.add(new StageSprite(paintCoords[3][0], paintCoords[3][1], 119, 90, getSkin("stage" + stageName + "/glass.png", 128, 128), getDepth()));
		paints.add(new StageSprite(paintCoords[4][0], paintCoords[4][1], 119, 90, getSkin("stage" + stageName + "/water.png", 128, 128), getDepth()));
		paints.add(new StageSprite(paintCoords[5][0], paintCoords[5][1], 119, 90, getSkin("stage" + stageName + "/stone.png", 128, 128), getDepth()));
		paints.add(new StageSprite(paintCoords[6][0], paintCoords[6][1], 119, 90, getSkin("stage" + stageName + "/steam.png", 128, 128), getDepth()));
		paints.add(new StageSprite(paintCoords[7][0], paintCoords[7][1], 119, 90, getSkin("stage" + stageName + "/pan.png", 128, 128), getDepth()));		
		
		for (StageSprite s : paints) {
			attachAndRegisterTouch(s);
			// "0" marks a paint at home and "1" a paint in the stack; the touch handler toggles it
			// on each tap.
			s.setObjData("0");
		}		
		
		glass = new StageSprite(stackCoords[4][0], stackCoords[4][1], 119, 90, getSkin("stage" + stageName + "/glass_code.png", 128, 128), getDepth());		
		// Alpha blending with alpha 0 keeps the overlay invisible while it is attached.
		glass.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		glass.setAlpha(0);
		attachChild(glass);	
		
		// showTab is an invisible hotspot that opens the keypad; the keypad starts hidden.
		attachAndRegisterTouch(showTab = new UnseenButton(199, 14, 77, 93, getDepth()));
		attachChild(tab = new CellPad(106, 0, 261, 359, getSkin("stage" + stageName + "/tab.png", 512, 512), getDepth()));
		tab.setVisible(false);
		// The keypad's buttons are its own children, so they are registered here with the room to
		// receive touches.
		tab.registerTouch(this);
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			
			if (mainScene.isDialogShowed()){
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
					
			if (pSceneTouchEvent.isActionDown() && isCanTap) {
				for (final StageSprite paint : paints)	{
					if(paint.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						// The index, not the sprite, is what stack stores and checkCode compares.
						int i = paints.indexOf(paint);
						float x, y;
						// A paint sent home frees its own slot; a paint sent over takes the lowest
						// empty slot.
						int slot = 0;
						if(paint.getObjData() == "1") {
							paint.setObjData("0");
							x = StagePosition.applyH(paintCoords[i][0]);
							y = StagePosition.applyV(paintCoords[i][1]);
							while (stack[slot] != i) slot++;
							currentItem --;
							stack[slot] = -1;
						} else {
							// all stack slots are taken
							if (currentItem >= stackCoords.length) return false;
							while (stack[slot] != -1) slot++;
							paint.setObjData("1");
							x = StagePosition.applyH(stackCoords[slot][0]);
							y = StagePosition.applyV(stackCoords[slot][1]);
							stack[slot] = i;
							currentItem ++;
						}
						// The target is scaled through StagePosition like every placement, and
						// stack is updated before the animation, so the bookkeeping is already
						// final when the move begins.
						paint.registerEntityModifier(new MoveModifier(1, paint.getX(), x, paint.getY(), y, new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								isCanTap = false;
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								isCanTap = true;
								// Checking only after arrival means the glass appears once the
								// last paint is in place.
								checkCode();
							}
						}));
						return true;
					}
				}
				
				if (tab.isVisible()) {
					if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						for (UnseenButton button : tab.getButtons()) {
							if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
								SoundsEnum.CLICK.play();
								// Buttons yield digits 1 to 9 in list order, row by row. Any digit
								// that breaks the prefix clears the whole input, itself included:
								// with "8972", tapping 8, 8 gives "88", resets to "", and the user
								// starts over.
								input += (tab.getButtons().indexOf(button) + 1);
								if(!finalCode.startsWith(input)) {
									input = "";
								}
								
								if (finalCode.equals(input)) {
									SoundsEnum.SUCCESS.play();
									tab.setVisible(false);
									unregisterTouchArea(showTab);
									passLevel();
								}
								return true;
							}
						}
						// Touches inside the pad but on no button are consumed so they don't reach
						// the paints or showTab.
						return true;
					} else {
						// A touch outside the pad only closes it and falls through to the showTab
						// check.
						tab.setVisible(false);
					}
				}
				
				if (showTab.equals(pTouchArea)) {
					tab.setVisible(true);
					return true;
				}
				
			}
		} catch (Exception ignored) {}
		return false;
	}
	
	private void checkCode() {
		for(int i =0; i < code.length;i++) {
			// All five slots must match in order; an empty slot (-1) never matches a code entry.
			if (code[i] != stack[i]) return;
		}
		SoundsEnum.SUCCESS.play();
		// Nothing in the shown code clears or hides the glass again except passLevel.
		glass.show();	
	}
	
	private String finalCode = "8972";
	private String input = "";
		
	@Override
	public void passLevel() {
		// Clears the paints and glass from view before the base class finishes the level.
		for (StageSprite s : paints) {
			s.hide();
		}
		glass.hide();
		super.passLevel();
	}

	/**
	 * Keypad sprite carrying a 3x3 grid of invisible buttons in pad-local coordinates;
	 * registerTouch must be called with the room for them to receive taps.
	 */
	public class CellPad extends StageSprite
	{
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();
		
		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}

		public CellPad(float pX, float pY, float pWidth, float pHeight,
				TextureRegion pTextureRegion, int pIndex) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, pIndex);
			
			buttons.add(new UnseenButton(30, 49, 60, 82, Stage182.this.getDepth()));
			buttons.add(new UnseenButton(98, 49, 60, 82, Stage182.this.getDepth()));
			buttons.add(new UnseenButton(165, 49, 60, 82, Stage182.this.getDepth()));
			
			buttons.add(new UnseenButton(30, 139, 60, 82, Stage182.this.getDepth()));
			buttons.add(new UnseenButton(98, 139, 60, 82, Stage182.this.getDepth()));
			buttons.add(new UnseenButton(165, 139, 60, 82, Stage182.this.getDepth()));
			
			buttons.add(new UnseenButton(30, 227, 60, 82, Stage182.this.getDepth()));
			buttons.add(new UnseenButton(98, 227, 60, 82, Stage182.this.getDepth()));
			buttons.add(new UnseenButton(165, 227, 60, 82, Stage182.this.getDepth()));
			
			for(UnseenButton b : buttons) {
				this.attachChild(b);
			}
		}

		public void registerTouch(TopRoom scene) {
			for (UnseenButton button : buttons) {
				scene.registerTouchArea(button);
			}
		}
	}
}
