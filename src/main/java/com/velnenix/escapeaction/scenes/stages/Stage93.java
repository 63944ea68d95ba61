/*
 * Runs a room where a door lock and a door handle must each be shaken loose by repeated taps
 * before the doors open. Each tap on a part with a nonzero counter plays a rattle animation and
 * decrements its counter when the rattle ends. A counter reaching zero starts a wobble and a fall,
 * and the end of each fall calls checkOpenDoor, which opens the doors only when both counters are
 * zero. The shared canTap flag blocks every tap on either part while a rattle is running.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class Stage93 extends TopRoom {

	/**
	 * Its value counts the rattles still needed, starting at 10.
	 */
	private StageCircle lock;
	/**
	 * Its value counts the rattles still needed, starting at 15. Its rotation pivot is moved to
	 * its centre before its fall.
	 */
	private StageSprite handle;
	/**
	 * Cleared while a lock or handle rattle plays, so taps cannot stack animations; both parts
	 * share this flag.
	 */
	private boolean canTap = true;

	public Stage93(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "93";
		initSides(120, 105, 256, 512);
		
		lock = new StageCircle(135, 295, 45, 42, getSkin("stage" + stageName + "/door-lock.png", 64, 64), getDepth());
		attachAndRegisterTouch(lock);
		lock.setValue(10);

		handle = new StageSprite(138, 247, 105, 43, getSkin("stage" + stageName + "/doorhandle.png", 128, 64), getDepth());
		// Pivot set near one end of the handle so the rattle swings it from that point.
		handle.setRotationCenter(StagePosition.applyH(19), StagePosition.applyV(23));
		attachAndRegisterTouch(handle);
		handle.setValue(15);
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        try {
    		if (mainScene.isDialogShowed()) {
    			return false;
    		}

        	if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
        		return true;
        	}

        	// Besides press-down only, taps are ignored while canTap is false, which covers both
        	// parts.
        	if (!pSceneTouchEvent.isActionDown() || !canTap) {
        		return false;
        	}

			if (lock.equals(pTouchArea)) {
				dragonThatLock();
				return true;
			}
			
			if (handle.equals(pTouchArea)) {
				dragonThatHandle();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Rattles the lock in a sequence: swing 0 to -15, three loops of -15 to 15 to -15, then back
	 * to 0, about 0.8 s in all. canTap goes false when step 0 starts and true when step 2
	 * finishes. The last step decrements the lock's value, and at zero the lock gets a second
	 * sequence that wobbles it, then moves it 10 units left and 180 down while turning it to -80
	 * degrees. The fall sound plays when step 3, the fall, finishes, and that step also calls
	 * checkOpenDoor.
	 */
	private void dragonThatLock() {
		// A lock that has already reached zero ignores further taps, so it cannot fall twice.
		if (lock.getValue() != 0) {
			SoundsEnum.DOOR_HANDLE.play();
			lock.registerEntityModifier(
	    		new SequenceEntityModifier(
      				new SequenceEntityModifier.ISubSequenceShapeModifierListener() {

    					@Override
    					public void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
    						if (pSubSequenceIndex == 0) {
    							canTap = false;
    						}
    					}

    					@Override
    					public void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
    						if (pSubSequenceIndex == 2) {
        						canTap = true;
							}
    					}
				}, new RotationModifier(0.1f, 0, -15), new LoopEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.1f, -15, 15), new RotationModifier(0.1f, 15, -15)), 3), 
					new RotationModifier(0.1f, -15, 0,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								lock.setValue(lock.getValue() - 1);

								if (lock.getValue() == 0) {
									lock.registerEntityModifier(new SequenceEntityModifier(
										new SequenceEntityModifier.ISubSequenceShapeModifierListener() {

											@Override
											public void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
											}

											@Override
											public void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
												if (pSubSequenceIndex == 3) {
			    									SoundsEnum.MEDIUM_ITEM_FALL.play();
												}
											}
										},
										new RotationModifier(0.25f, 0, 3, EaseBackOut.getInstance()),
										new RotationModifier(0.25f, 3 , -3, EaseBackOut.getInstance()),
										new RotationModifier(0.25f, -3, 0, EaseCircularOut.getInstance()),
										new ParallelEntityModifier(new EntityModifierListenerAdapter() {

											@Override
	    									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
												// Rotation during the fall turns around the lock's
												// centre, not around the pivot used for the rattles.
												lock.setRotationCenter(lock.getWidth() / 2, lock.getHeight() / 2);
											}
	    						        },
										new MoveModifier(1f, lock.getX() , lock.getX() - StagePosition.applyH(10), lock.getY(), lock.getY() + StagePosition.applyV(180), EaseQuartIn.getInstance()),
										new RotationModifier(1f, 0, -80, new IEntityModifier.IEntityModifierListener() {
		
			    							@Override
			    							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			    							}

                                            @Override
				    						public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
												checkOpenDoor();
			    							}
								        }, EaseQuadIn.getInstance())
									)));
								}
							}
						})	
					));
		}
	}

	/**
	 * Rattles the handle by swinging it 0 to 30 and back three times, with canTap false for the
	 * whole loop. When the loop ends, the handle's value drops by one and canTap is set true
	 * again. At zero the handle wobbles and falls, using the same steps and distances as the lock,
	 * and checkOpenDoor runs when the fall ends. Example: 15 completed rattles bring the value
	 * from 15 to 0.
	 */
	private void dragonThatHandle() {
		if (handle.getValue() != 0) {
			SoundsEnum.DOOR_HANDLE.play();
			handle.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.1f, 0, 30), new RotationModifier(0.1f, 30, 0)), 3,
				new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						canTap = false;
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						handle.setValue(handle.getValue() - 1);
						if (handle.getValue() == 0) {
							handle.registerEntityModifier(new SequenceEntityModifier(
									new SequenceEntityModifier.ISubSequenceShapeModifierListener() {

										@Override
										public void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
										}

										@Override
										public void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pSubSequenceIndex) {
											if (pSubSequenceIndex == 3) {
		    									SoundsEnum.MEDIUM_ITEM_FALL.play();
											}
										}
									},
									new RotationModifier(0.25f, 0, 3, EaseBackOut.getInstance()),
									new RotationModifier(0.25f, 3 , -3, EaseBackOut.getInstance()),
									new RotationModifier(0.25f, -3, 0, EaseCircularOut.getInstance()),
									new ParallelEntityModifier(new EntityModifierListenerAdapter() {

										@Override
    									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											handle.setRotationCenter(handle.getWidth() / 2, handle.getHeight() / 2);
										}
							        },
									new MoveModifier(1f, handle.getX() , handle.getX() - StagePosition.applyH(10), handle.getY(), handle.getY() + StagePosition.applyV(180), EaseQuartIn.getInstance()),
									new RotationModifier(1f, 0, -80, new IEntityModifier.IEntityModifierListener() {
	
		    							@Override
		    							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		    							}

                                        @Override
			    						public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
											checkOpenDoor();
		    							}
							        }, EaseQuadIn.getInstance())
								)));
						}
						// This runs after a fall has been started, so taps are accepted again
						// while the handle is still falling.
						canTap = true;
					}
				}));		
		}
	}

	@Override
	public void passLevel() {
		super.passLevel();
		handle.hide();
		lock.hide();
	}

	/**
	 * Called at the end of each fall; only the second part to finish falling finds both counters
	 * at zero. Example: if the lock falls first, its check fails because the handle value is still
	 * above 0, and the handle's later fall opens the doors.
	 */
	private void checkOpenDoor() {
		if (handle.getValue() == 0 && lock.getValue() == 0) {
			openDoors();
		}
	}
	
	@Override
	public void onEnterFrame() {
		
	}
}
