/*
 * A touch-driven room with several steps. A hidden nine-key pad accepts the code 81527 and then
 * reveals a stone. A two-button cable toggle fades safeDoor in, and only once that fade ends is
 * its value set to 1. Dropping the stone on safeDoor at that point reveals the key. The key can be
 * taken only after the toggle is switched back and the key's glow has faded out. A press outside
 * the pad hides it and discards the digits typed so far.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.opengl.GLES20;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage58 extends TopRoom{

	private StageSprite safeDoor, safeDoorLight, cableOff, cableOn;
	private UnseenButton btnOffCable, btnOnCable;
	private CellPad cellPad;
	private UnseenButton btnCellPad;
	/**
	 * keyStack holds the typed digits as text and is kept only while it is a prefix of code.
	 */
	private String keyStack = "", code = "81527";
	private StageSprite stone, key, keyLight;
	/**
	 * Set once the key is revealed and cleared when it is taken. While it is set, cable toggles
	 * also fade keyLight.
	 */
	private boolean isKeyShowed = false;

	public Stage58(GameScene mScene) {
		super(mScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);

	}

	@Override
	protected void initRoom() {
		stageName = "58";

		initSides(161, 138, 256,512);

		// cableOff starts hidden and cableOn shown, matching which toggle button is registered for
		// touch at start.
		cableOff = new StageSprite(141, 403, 348, 130, getSkin("stage"+stageName+"/included-socket.png", 512, 256), getDepth());
		attachChild(cableOff);
		cableOff.setVisible(false);

		cableOn = new StageSprite(147, 488, 336, 58, getSkin("stage"+stageName+"/shut-down-socket.png", 512, 128), getDepth());
		attachChild(cableOn);
		btnOffCable = new UnseenButton(433, 483, 48, 65, getDepth());
		attachAndRegisterTouch(btnOffCable);

		// Starts fully transparent but is still a touch area. The stone branch accepts it only
		// once the fade-in has set its value to 1.
		safeDoor = new StageSprite(10, 386, 161, 204, getSkin("stage"+stageName+"/hot_primus.png", 256, 256), getDepth());
		safeDoor.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		safeDoor.setAlpha(0);
		attachAndRegisterTouch(safeDoor);

		cellPad = new CellPad(272, 257, 208, 202, getSkin("stage"+stageName+"/table.png", 256, 256), getDepth());
		cellPad.setVisible(false);
		// The pad's buttons are registered while the pad is hidden; onAreaTouched ignores them
		// unless the pad is visible.
		cellPad.registerTouch(this);
		attachChild(cellPad);
		btnCellPad = new UnseenButton(322, 256, 121, 199, getDepth());
		attachAndRegisterTouch(btnCellPad);

		safeDoorLight = new StageSprite(231, 300, 208, 155, getSkin("stage"+stageName+"/outdoor-safe.png", 256, 256), getDepth());
		safeDoorLight.setVisible(false);
		attachChild(safeDoorLight);

		stone = new StageSprite(338, 373, 79, 76, getSkin("stage"+stageName+"/stone.png", 128, 128), getDepth());
		attachAndRegisterTouch(stone);
		stone.setVisible(false);
		stone.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		key = new StageSprite(55, 345, 63, 60, getSkin("stage"+stageName+"/key.png", 64, 64), getDepth());
		attachAndRegisterTouch(key);
		key.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		key.setVisible(false);

		keyLight = new StageSprite(55, 345, 63, 60, getSkin("stage"+stageName+"/key_light.png", 64, 64), getDepth());
		attachChild(keyLight);
		keyLight.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		keyLight.setAlpha(0);

		// Attached but not registered, so only btnOffCable responds at first. Each tap swaps which
		// of the two is registered.
		btnOnCable = new UnseenButton(450, 361, 30, 82, getDepth());
		attachChild(btnOnCable);

		super.initRoom();
	}

	@Override
	protected void showRoom() {
		super.showRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed())
				return false;

			if (super.onAreaTouched(pEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			if (pEvent.isActionDown()) {
				if (btnOffCable.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					unregisterTouchArea(btnOffCable);
					registerTouchArea(btnOnCable);
					cableOn.setVisible(false);
					cableOff.setVisible(true);

					// Clearing first keeps a tap during a running fade from stacking a second
					// alpha modifier on the same sprite.
					safeDoor.clearEntityModifiers();

					safeDoor.registerEntityModifier(new SequenceEntityModifier(
							new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
								@Override
								public void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {

								}

								@Override
								public void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
									// Sub-sequence 1 is the five-second fade that follows the
									// one-second delay, so the value becomes 1 only when alpha
									// reaches 1, six seconds after the tap.
									if (pSubSequenceIndex == 1)
										safeDoor.setValue(1);
								}
							},

							new DelayModifier(1),
							new AlphaModifier(5, safeDoor.getAlpha(), 1)

					));

					// While the key is out, this toggle fades its glow in and sets the key's value
					// to 0 as the fade starts, so the key cannot be taken.
					if (isKeyShowed) {
						keyLight.clearEntityModifiers();
						keyLight.registerEntityModifier(new AlphaModifier(5, keyLight.getAlpha(), 1, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								key.setValue(0);
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

							}
						}));
					}

					return true;
				} else if (btnOnCable.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					unregisterTouchArea(btnOnCable);
					registerTouchArea(btnOffCable);
					cableOn.setVisible(true);
					cableOff.setVisible(false);

					safeDoor.clearEntityModifiers();

					safeDoor.registerEntityModifier(new SequenceEntityModifier(
							new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
								@Override
								public void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
									// The fade is sub-sequence 0, so the value drops to 0 as soon
									// as the fade-out begins, and the stone can no longer be
									// placed.
									if (pSubSequenceIndex == 0)
										safeDoor.setValue(0);

								}

								@Override
								public void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {

								}
							},

							new AlphaModifier(5, safeDoor.getAlpha(), 0)

					));

					if (isKeyShowed) {
						keyLight.clearEntityModifiers();
						keyLight.registerEntityModifier(new AlphaModifier(5, keyLight.getAlpha(), 0, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// The key's value becomes 1, making it takeable, only when the
								// glow has fully faded, five seconds after this tap.
								SoundsEnum.SUCCESS.play();
								key.setValue(1);
							}
						}));
					}

					return true;
				}
				else if (btnCellPad.equals(pTouchArea)) {
					cellPad.setVisible(true);
					return true;
				}
				else if (cellPad.isVisible()) {
					// If the tap matches no pad button, control falls through to the stone,
					// safeDoor, key and door checks below.
					for (UnseenButton btn : cellPad.getButtons()) {
						if (btn.equals(pTouchArea)) {
							SoundsEnum.CLICK.play();

							// List index 0 to 8 maps to digits 1 to 9 in reading order, from
							// top-left 1 to bottom-right 9. The int is appended as text.
							keyStack += cellPad.getButtons().indexOf(btn) + 1;

							// A digit that breaks the prefix discards the whole entry, itself
							// included. With 815 typed, pressing 3 gives 8153, which resets to
							// empty. Typing 88 also resets, so the second 8 does not start a new
							// attempt.
							if (!code.startsWith(keyStack)) { keyStack = ""; }
							if (code.equals(keyStack)) {
								SoundsEnum.SUCCESS.play();
								cellPad.setVisible(false);
								// Unregistering the opener keeps the solved pad from being shown
								// again.
								unregisterTouchArea(btnCellPad);
								safeDoorLight.setVisible(true);
								stone.setVisible(true);
							}
							return true;
						}
					}
				}
				// The stone has been a touch area since setup, so the visibility check keeps it
				// from being taken before the code is solved.
				if (stone.equals(pTouchArea) && stone.isVisible()) {
					addItem(stone);
					return true;
				}
				else if (safeDoor.equals(pTouchArea) && isSelectedItem(stone) && safeDoor.getValue() == 1) {
					removeSelectedItem();
					attachChild(stone);
					// The stone is returned to the room at a fixed spot and fades out after a
					// one-second delay.
					stone.setPosition(StagePosition.applyH(50), StagePosition.applyV(335));
					stone.registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(1),
							new AlphaModifier(5, 1, 0, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									SoundsEnum.SUCCESS.play();
								}
							})
					));
					// The key's value is not changed here, so taking it still waits for the toggle
					// back and the glow fade-out.
					isKeyShowed = true;
					key.setVisible(true);
					keyLight.registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(1),
							new AlphaModifier(5, 0, 1, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								}
							})
					));
					return true;
				} else if (key.equals(pTouchArea) && key.getValue() == 1) {
					// Clearing the flag stops later toggles from driving keyLight.
					isKeyShowed = false;
					addItem(key);
					return true;
				} else if (door.equals(pTouchArea) && isSelectedItem(key)) {
					openDoors();
					removeSelectedItem();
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
				// Any press outside the pad's bounds hides it and clears keyStack. The event is
				// still passed on to the superclass.
				if (!cellPad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					cellPad.setVisible(false);
					keyStack = "";
				}
			}
		} catch (Exception e) {

		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	/**
	 * Opens the doors directly, skipping every step.
	 */
	public void passLevel() {
		openDoors();
	}

	public class CellPad extends StageSprite {

		private ArrayList<UnseenButton> buttons;

		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}

		public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int pDepth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, pDepth);

			buttons = new ArrayList<UnseenButton>();
			// Nine invisible 51-pixel buttons in a 3x3 grid, placed relative to the pad, so as
			// children they move and hide with it. Their insertion order decides which digit each
			// one types.
			buttons.add(new UnseenButton(16, 12, 51, 51, Stage58.this.getDepth()));
			buttons.add(new UnseenButton(79, 12, 51, 51, Stage58.this.getDepth()));
			buttons.add(new UnseenButton(142, 12, 51, 51, Stage58.this.getDepth()));

			buttons.add(new UnseenButton(16, 74, 51, 51, Stage58.this.getDepth()));
			buttons.add(new UnseenButton(79, 74, 51, 51, Stage58.this.getDepth()));
			buttons.add(new UnseenButton(142, 74, 51, 51, Stage58.this.getDepth()));

			buttons.add(new UnseenButton(16, 137, 51, 51, Stage58.this.getDepth()));
			buttons.add(new UnseenButton(79, 137, 51, 51, Stage58.this.getDepth()));
			buttons.add(new UnseenButton(142, 137, 51, 51, Stage58.this.getDepth()));

			for (UnseenButton btn : buttons) {
				attachChild(btn);
			}
		}

		/**
		 * Must be called for pad taps to reach onAreaTouched, since attaching the buttons alone
		 * does not register them.
		 */
		public void registerTouch(TopRoom topRoom) {
			for (UnseenButton btn: buttons) {
				topRoom.registerTouchArea(btn);
			}
		}
	}
}
