/*
 * Sets up a room with two clock panels and four touchable arrow sprites, each tagged with a letter
 * from A to D. Each touch-down on an arrow plays a click, appends the arrow's letter to a growing
 * input string, checks it against the stored sequence, then turns the arrow by 30 degrees. A match
 * calls passLevel, which adds a success sound to the base behaviour. Touches are ignored while a
 * dialog is shown, and the base class gets the first chance to handle each touch.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage200 extends TopRoom {
	
	private StageSprite leftPanel;
	private StageSprite rightPanel;
	
	private ArrayList<StageSprite> clocks;
	
	/**
	 * A 31-letter target made of five runs: 5 D, 7 A, 8 C, 6 B and 5 C.
	 */
	private String code = "DDDDDAAAAAAACCCCCCCCBBBBBBCCCCC";
	/**
	 * Grows by one letter per tap and is never reset, so wrong taps made before a correct run of
	 * 31 taps never block a pass.
	 */
	private String input = "";
	
	public Stage200( GameScene mScene ) {
		super( mScene );
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate( false );
	}
	
	protected void initRoom() {
		stageName = "200";

		initSides( 102, 162, 512, 512, true );
		
		leftPanel = new StageSprite( 0, 79, getSkin("stage200/clocks_left.png"), getDepth());
		attachChild( leftPanel );
		
		rightPanel = new StageSprite( 345, 79, getSkin("stage200/clocks_right.png"), getDepth());
		attachChild( rightPanel );
		
		final TextureRegion arrowTexture = getSkin("stage200/arrow.png");
		// setObjData returns the sprite, so each add stores an arrow with its letter attached: A
		// top-left, B bottom-left, C top-right and D bottom-right, going by the coordinates.
		clocks = new ArrayList<StageSprite>(){{
			add( new StageSprite( 35, 109, arrowTexture, getDepth()).setObjData("A"));
			add( new StageSprite( 35, 305, arrowTexture, getDepth()).setObjData("B"));
			add( new StageSprite( 348, 109, arrowTexture, getDepth()).setObjData("C"));
			add( new StageSprite( 347, 305, arrowTexture, getDepth()).setObjData("D"));
		}};
		
		for ( StageSprite c : clocks ) {
			attachAndRegisterTouch( c );
		}
		
		super.initRoom();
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
				for ( StageSprite clock : clocks ) {
					if ( clock.equals( pTouchArea ) ) {
						SoundsEnum.CLICK.play();
						
						// Every touched clock appends its letter; the level passes when the sequence ends with the code
						input += clock.getObjData();
						// Only the tap that completes the code matches, so later taps
						// do not run passLevel again.
						if ( input.endsWith( code ) ) {
							passLevel();
						}
						
						// The rotation happens after the check, and 12 taps add 12 × 30 = 360
						// degrees, which brings an arrow back to where it started.
						clock.setRotation( clock.getRotation() + 30 );
						
						return true;
					}
				}
			}
		} catch (Exception e) {}
		return false;
	}
	
	public void passLevel() {
		super.passLevel();
		SoundsEnum.SUCCESS.play();
	}
	
	protected void openDoors() {
		super.openDoors();
	}
}
