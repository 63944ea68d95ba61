/*
 * Runs a room puzzle where the player picks up a dress and a doll, gives the dress and then the
 * doll to a ghost that is a child of the bicycle, and the bicycle then rides off and the doors
 * open. The bicycle first moves to x 185 when five signs are lit in an opened book. An inner Book
 * class tracks those signs, and any wrong press resets them. onAreaTouched routes each press to
 * pickup, ghost, book or sign handling, and each sprite value marks whether that object has been
 * used. checkBikeMoveOut opens the doors only when both item paths are done. Any scene press while
 * the book is open closes it.
 */
package com.velnenix.escapeaction.scenes.stages;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage77 extends TopRoom {

    private StageSprite bookClosed, ghost, dress, doll, bike;
    private Book bookOpened;
    /**
     * Set once the dress has been given to the ghost; the doll is accepted on the ghost only after
     * that.
     */
    private boolean isGhostSetted = false;
    /**
     * Unscaled layout numbers, passed through StagePosition.applyH/applyV before use; dollGhostX/Y
     * are local to the bike because the doll becomes the bike's child.
     */
    private int bikeFinishX = 185, dollGhostX = 27, dollGhostY = 18;
    /**
     * Degrees; the doll turns about its top-left corner because initRoom sets its rotation centre
     * to (0, 0).
     */
    private float dollAngle = -45f;

    public Stage77(GameScene pMainScene) {
        super(pMainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "77";
		
		initSides(254.0f, 096.0f, 256, 512);
		
		dress = new StageSprite(107, 65, 133, 233, getSkin("stage"+ stageName +"/dress.png", 256, 256), getDepth());
		dress.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		attachAndRegisterTouch(dress);
		// Value 0 means the dress can still be picked up; addGhost sets it to 1.
		dress.setValue(0);

		doll = new StageSprite(120, 286, 79, 133, getSkin("stage"+ stageName +"/doll.png", 128, 256), getDepth());
		doll.setRotationCenter(0f, 0f);
        attachAndRegisterTouch(doll);
		doll.setValue(0);

		bookClosed = new StageSprite(21, 431, 78, 102, getSkin("stage"+ stageName +"/book-close.png", 128, 128), getDepth());
        attachAndRegisterTouch(bookClosed);
		
		// The bike takes no touches itself; its value stays 0 until checkBikeMoveOut sends it off,
		// which keeps that move from starting twice.
		bike = new StageSprite(480, 314, 272, 265, getSkin("stage"+ stageName +"/bicycle.png", 512, 512), getDepth());
		bike.setValue(0);
		attachChild(bike);
		
		// As a child of the bike, the ghost's coordinates are local to it and it moves with it;
		// alpha 0 hides it while it stays registered for touch.
		ghost = new StageSprite(83, -60, 198, 251, getSkin("stage"+ stageName +"/ghost.png", 512, 512), getDepth());
		ghost.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		ghost.setAlpha(0.0f);
		bike.attachChild(ghost);
		registerTouchArea(ghost);

		bookOpened = new Book(16, 138, 443, 325, getSkin("stage"+ stageName +"/book-open.png", 512, 512), getDepth());
		bookOpened.setVisible(false);
		attachChild(bookOpened);
		// Registers every sign and the book on the main scene, although they only react while the
		// book is visible.
		bookOpened.registerTouch(mainScene);

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea touchArea, final float touchAreaLocalX, final float touchAreaLocalY) {
		try {
			if(mainScene.isDialogShowed()) {
				return false;
			}
			
			// The base room gets first claim on the touch.
			if(super.onAreaTouched(event, touchArea, touchAreaLocalX, touchAreaLocalY)) {
				return true;
			}
			if (event.isActionDown()) {
				
				// While the book is open, the dress and doll cannot be picked up.
				if(!bookOpened.isVisible()) {
					if(dress.equals(touchArea) && dress.getValue() == 0) {
						addItem(dress);
						return true;
					}

					if(doll.equals(touchArea) && doll.getValue() == 0) {
						addItem(doll);
						return true;
					}
				}
				
				// The dress works on the ghost at any time, but the doll only after the ghost has
				// been shown.
				if(ghost.equals(touchArea)) {
					if(isSelectedItem(dress)) {
						SoundsEnum.MYSTERY.play();
						addGhost();
						return true;
					} else if(isSelectedItem(doll) && isGhostSetted) {
						SoundsEnum.SUCCESS.play();
						addDoll();
						return true;
					}
				}
				
				if(bookClosed.equals(touchArea) && !bookOpened.isVisible()) {
					SoundsEnum.CLICK.play();
					bookOpened.setVisible(true);
					return true;
				}
				
				if(bookOpened.isVisible()) {
					// Only the open book's signs are checked, and the first matching button ends
					// the search.
					for (UnseenButton button : bookOpened.getSigns()) {
						if(button.equals(touchArea)) {
							SoundsEnum.CLICK.play();
							bookOpened.checkCode(button);
							return true;
						}
					}
				}
				
				// A press on the open book outside any sign is consumed here and goes no further.
				if(bookOpened.isVisible()) {
					if(bookOpened.equals(touchArea)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	private void addGhost() {
		hideSelectedItem();
		isGhostSetted  = true;
		// Fades the ghost from alpha 0 to 0.5 in 0.5 s, then loops forever from 0.5 to 0.75 and
		// back, 4 s per cycle.
		ghost.registerEntityModifier(
				new SequenceEntityModifier(
						new AlphaModifier(0.5f, 0, 0.5f),
						new LoopEntityModifier(
								new SequenceEntityModifier(
										new AlphaModifier(2f, 0.5f, 0.75f),
														   new AlphaModifier(2f, 0.75f, 0.5f))) 
						));
		dress.setValue(1);
		checkBikeMoveOut();
	}

	private void addDoll() {
		hideSelectedItem();
		doll.setScale(1.0f, 1.0f);
		doll.setVisible(true);
		// Detached from the scene first so the doll ends up with the bike as its only parent and
		// rides with it.
		mainScene.detachChild(doll);
		doll.setPosition(StagePosition.applyH(dollGhostX), StagePosition.applyV(dollGhostY));
		doll.setRotation(dollAngle);
		bike.attachChild(doll);
		// A z index of 1 followed by sortChildren draws the doll after bike children left at the
		// default index, such as the ghost.
		doll.setZIndex(1);
		bike.sortChildren();

		doll.setValue(1);
		checkBikeMoveOut();
	}
	
	private void checkBikeMoveOut() {
		// Needs both items used; bike value 0 ensures the ride-off is started only once.
		if(doll.getValue() == 1 && dress.getValue() == 1 && bike.getValue() == 0) {
			bike.setValue(1);
			// The target puts the bike's right edge at -applyH(20), so the whole sprite ends left
			// of x 0; the 3 s move starts from wherever the bike currently is.
			bike.registerEntityModifier(
					new MoveXModifier(3, bike.getX(),
							-bike.getWidth() - StagePosition.applyH(20),
							new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier,
										IEntity pItem) {				
								}
								
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pEntityModifier, IEntity pItem) {
									// The doors open only after the ride-off animation ends.
									openDoors();
								}
							}));
		}
	}


    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // Any press while the book is open closes it; super always runs afterwards.
            if (pSceneTouchEvent.isActionDown() && bookOpened.isVisible()) {
                bookOpened.setVisible(false);
            }
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
	public void passLevel() {
		super.passLevel();
	}

    @Override
    public void onEnterFrame() {

    }

    /**
     * Open book with 24 touch buttons that accepts the code's five signs in any order and then
     * brings the bike in.
     */
    private class Book extends StageSprite {

        /**
         * Added row by row, 6 per row over 4 rows, so list index = row * 6 + column; data "1"
         * marks a lit sign and "0" an unlit one.
         */
        private ArrayList<UnseenButton> signs = new ArrayList<UnseenButton>();
        // indices of the signs that form the code
        private int[] codes = {1, 4, 8, 17, 19};
        /**
         * Correct signs lit so far; reaching codes.length, 5, completes the code.
         */
        private int numberOfLightedSigns = 0;

        public ArrayList<UnseenButton> getSigns() {
            return signs;
        }

        public Book(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int pDepth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, pDepth);
            signs.add(new UnseenButton(48, 24, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(105, 24, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(161, 24, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(240, 24, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(302, 24, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(358, 24, 48, 48, Stage77.this.getDepth()));

            signs.add(new UnseenButton(48, 85, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(105, 85, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(161, 85, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(240, 85, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(302, 85, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(358, 85, 48, 48, Stage77.this.getDepth()));

            signs.add(new UnseenButton(48, 162, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(105, 162, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(161, 162, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(240, 162, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(302, 162, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(358, 162, 48, 48, Stage77.this.getDepth()));

            signs.add(new UnseenButton(48, 244, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(105, 244, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(161, 244, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(240, 244, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(302, 244, 48, 48, Stage77.this.getDepth()));
            signs.add(new UnseenButton(358, 244, 48, 48, Stage77.this.getDepth()));

            for (UnseenButton button : signs) {
                attachChild(button);
                button.setData("0");
            }
        }

        public void registerTouch(Scene pScene) {
            for (UnseenButton button : signs) {
                pScene.registerTouchArea(button);
            }
            pScene.registerTouchArea(this);
        }

        /**
         * On the fifth correct sign the book hides and the bike slides over 3 s to applyH(185);
         * its value stays 0, so checkBikeMoveOut can still send it off later.
         */
        public void checkBike() {
            if (numberOfLightedSigns == codes.length) {
                setVisible(false);
                bike.registerEntityModifier(new MoveXModifier(3, bike.getX(), StagePosition.applyH(bikeFinishX)));
            }
        }

        private void cleanUpData() {
            numberOfLightedSigns = 0;
            for (UnseenButton button : signs) {
                button.setData("0");
            }
        }

        /**
         * A press counts only if the sign is unlit and its index is in codes; any other press,
         * including a lit sign pressed again, clears every sign. Example: pressing 1, 4, 8, 17 and
         * 19 in any order reaches 5 and calls checkBike, while pressing 4 twice resets the count
         * to 0.
         */
        public void checkCode(UnseenButton pButton) {
            int index = signs.indexOf(pButton);
            boolean isDataChanged = false;

            if (!pButton.getData().equals("1")) {
                for (int i = 0; i < codes.length; i++) {
                    if (index == codes[i]) {

                        numberOfLightedSigns++;
                        pButton.setData("1");
                        isDataChanged = true;
                        break;
                    }
                }
            }
            if (!isDataChanged) {
                cleanUpData();
            } else {
                checkBike();
            }
        }
    }
}
