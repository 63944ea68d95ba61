/*
 * Builds a 5-row by 12-column grid of hidden glow sprites in four colour blocks of three columns
 * each, and registers every cell as a touch target. A touch-down on a cell toggles its visibility
 * and then runs CheckWin, which walks the cells in row-major order against the code array and
 * opens the doors when the visible cells are exactly the ones marked 1. Touches are ignored while
 * a dialog is shown, and the base class handles each touch first.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage2001 extends TopRoom {
	
	private ArrayList<StageSprite> glows;
	/**
	 * These defaults are overwritten in initRoom, and the padding there becomes -7.
	 */
	private int panelWidth = 12;
	private int letterWidth = 3;
	private int panelHeight = 5;
	private PointF startPosition = new PointF( 1, 370 );
	private float xPadding = 50;
	private float yPadding = 50;
	
	/**
	 * 60 entries in row-major order, 12 per row, where 1 means the cell must be visible; 39 of
	 * them are 1, so a solve from the all-hidden start takes at least 39 taps.
	 */
	private int[] code = new int[] {
			1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1,
			0, 0, 1, 1, 0, 1, 0, 0, 1, 1, 0, 0, 
			1, 1, 1, 1, 0, 1, 0, 0, 1, 1, 1, 1, 
			1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 1, 
			1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1 };
	
	public Stage2001(GameScene mScene) {
		super(mScene);
		mainScene.setVisible( true );
		mainScene.setIgnoreUpdate( false );
	}
	
	@Override
	protected void initRoom() {
		stageName = "2001";

		initSides( 181, 168, 512, 512, true );
		
		panelWidth = 12;
		letterWidth = 3;
		panelHeight = 5;
		startPosition = new PointF( 1, 370 );
		// With negative padding, neighbouring glows overlap: each column steps by the letter width
		// minus 7, which is 57 pixels for a 64-pixel-wide region.
		xPadding = -7;
		yPadding = -7;
		
		final TextureRegion[] glowLetters = new TextureRegion[] {
				getSkin( "stage" + stageName + "/blue.png", 64, 64 ),
				getSkin( "stage" + stageName + "/orange.png", 64, 64 ),
				getSkin( "stage" + stageName + "/cyan.png", 64, 64 ),
				getSkin( "stage" + stageName + "/violette.png", 64, 64 )
		};
		
		glows = new ArrayList<StageSprite>();
		for ( int i = 0; i < panelHeight; i++ ) {
			for ( int j = 0; j < panelWidth; j++ ) {
				// Integer division picks the colour: columns 0–2 use blue, 3–5 orange, 6–8 cyan
				// and 9–11 violette. panelWidth must stay at 12 or below, or the index runs past
				// the four textures.
				TextureRegion letter = glowLetters[j / letterWidth];
				glows.add( new StageSprite( startPosition.x + j * (letter.getWidth() + xPadding),
						startPosition.y + i * (letter.getHeight() + yPadding), letter.deepCopy(), getDepth() ) );
			}
		}
		
		for ( StageSprite s : glows ) {
			attachAndRegisterTouch( s );
			// Every glow starts hidden, so the first tap on a cell shows it.
			s.setVisible( false );
		}
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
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
				for ( StageSprite glow : glows ) {
					if ( glow.equals( pTouchArea ) ) {
						SoundsEnum.CLICK.play();
						
						glow.setVisible( !glow.isVisible() );
						
						CheckWin();
						
						return true;
					}
				}
			}
		} catch (Exception e) {}
		return false;
	}
	
	// Doors open when the visible glows match the code pattern exactly
	private void CheckWin() {
		boolean win = true;
		for ( StageSprite glow : glows ) {
			// indexOf gives the list position, which is i × 12 + j because cells were added row by
			// row, and so lines up with the code layout; the scan stops at the first mismatch.
			if ( glow.isVisible() != (code[glows.indexOf( glow )] == 1) ) {
				win = false;
				break;
			}
		}
		
		if ( win ) {
			openDoors();
		}
	}
	
	public void passLevel() {
		super.passLevel();
	}
	
}
