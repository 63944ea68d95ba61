/*
 * Places a santa sprite inside a clipping entity over the fireplace and runs a looping
 * hop-and-wobble animation on it. Touching the door while it is fully opaque fades it out and sets
 * fireplaceOpen. From then on, any frame in which the device reports being upside down and shaking
 * replaces santa's loop with a move by its own height toward smaller y, and opens the doors.
 * santaFree keeps that release from running more than once. passLevel adds a fade-out of santa
 * before the base pass.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.ClippingEntity;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class Stage2002 extends TopRoom {
	
	private StageSprite santa;
	private ClippingEntity fireplace;
	
	private IEntityModifier santaAnimation;
	
	/**
	 * Set only by the door touch, and required before the shake release can happen.
	 */
	private boolean fireplaceOpen;
	/**
	 * Set on release so that later shaking frames do nothing.
	 */
	private boolean santaFree;
	
	public Stage2002( GameScene mScene ) {
		super(mScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate( false );
	}
	
	@Override
	protected void initRoom() {
		stageName = "2002";
		
		initSides( 135, 258, 256, 256, true );
		
		// Position and size pass through StagePosition.applyH and applyV, the same scaling used
		// for the 20-unit offsets in the animation.
		fireplace = new ClippingEntity( StagePosition.applyH( 156 )
				, StagePosition.applyV( 269 ), StagePosition.applyH( 172 ), StagePosition.applyV( 164 ), 0, 0 );
		attachChild( fireplace );
		
		santa = new StageSprite( 15, -1, getSkin( "stage" + stageName + "/santa.png" ), getDepth() );
		fireplace.attachChild( santa );
		
		door.setZIndex( getDepth() );
		
		// Pivoting at the top centre makes the wobble swing santa from its top edge.
		santa.setRotationCenterX( santa.getWidth() / 2.f );
		santa.setRotationCenterY( 0 );
		
		// One cycle lasts 3.57 s: a 0.25 s rise of 20 scaled units while tilting to 7 degrees, a
		// 0.57 s wobble from 7 to -10 to 10 to -5 to 0, a 0.25 s drop back, then a 2.5 s pause.
		// Both ends use santa's y at build time, so every cycle ends where it began.
		santaAnimation = new LoopEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(
								new MoveYModifier( 0.25f, santa.getY(), santa.getY() - StagePosition.applyV( 20 ), EaseBackIn.getInstance() ),
								new RotationModifier( 0.25f, 0, 7, EaseBackIn.getInstance() )
						),
						new SequenceEntityModifier(
								new RotationModifier( 0.17f, 7, -10 ),
								new RotationModifier( 0.2f, -10, 10 ),
								new RotationModifier( 0.15f, 10, -5 ),
								new RotationModifier( 0.05f, -5, 0 )
						),
						new MoveYModifier( 0.25f, santa.getY() - StagePosition.applyV( 20 ), santa.getY(), EaseBackOut.getInstance() ),
						new DelayModifier( 2.5f )
				)
		);
		santa.registerEntityModifier( santaAnimation );
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		
		// Shaking the device upside down frees Santa once the fireplace is open
		if ( Constants.isUpsideDown() && Constants.IS_SHAKE && fireplaceOpen && !santaFree ) {
			// The loop is removed first so that it cannot keep moving santa while the exit move
			// runs.
			santa.clearEntityModifiers();
			// The exit starts from wherever the loop left santa and lasts 0.5 s.
			santa.registerEntityModifier( new MoveYModifier( 0.5f, santa.getY(), santa.getY() - santa.getHeight() ) );
			
			santaFree = true;
			openDoors();
		}
	}
	
	@Override
	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY ) {
		try {
			if(mainScene.isDialogShowed()) {
			    return false;
			}
			
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
			        pTouchAreaLocalY)) {
			    return true;
			}
			
			if ( pSceneTouchEvent.isActionDown() ) {
				// Requiring an alpha of exactly 1 means that once the fade starts, further taps on
				// the door fall through.
				if ( door.equals( pTouchArea ) && door.getAlpha() == 1.f ) {
					SoundsEnum.CLICK.play();
					door.registerEntityModifier( new AlphaModifier( 0.5f, 1, 0 ) );
					// The flag is set when the fade begins rather than when it ends, so a shake
					// can free santa during the fade.
					fireplaceOpen = true;
					return true;
				}
			}
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public void passLevel() {
		// Santa fades out over 1 second, with the fade registered before the base passLevel runs.
		santa.registerEntityModifier( new AlphaModifier( 1, 1, 0 ) );
		super.passLevel();
	}
}
