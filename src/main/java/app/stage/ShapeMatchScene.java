/*
 * Three-step tap puzzle. Each of four pieces cycles through three slot positions when tapped, and
 * a 0.3 s move animates it there. After every tap, all piece indices are compared with the current
 * row of solutions. A full match plays the success sound, swaps the visible shapes and advances
 * solutionStep. After the third step the door fades out. setupSceneNonPersistent must run before
 * any touch, because it creates the pieces, shapes and slot tables that the touch handler reads.
 */
package app.stage;

import android.graphics.Point;

import java.util.ArrayList;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ShapeMatchScene extends LevelScene {		
	/* target slot index of every piece, one row per solution step */
	public final int[][] solutions={{0,0,0,0},{1,1,1,1},{2,2,0,0}};
	/**
	 * Ranges from 0 to 3 and selects the row of solutions; at 3 the guard in onAreaTouched stops
	 * further taps.
	 */
	public int solutionStep=0;
	public boolean inputEnabled=true;
	/**
	 * Indexed [piece][slot index]; rows line up with the order of pieces and columns with
	 * DraggableSprite.index values 0 to 2.
	 */
	public  Point[][] slotPositions;

	public ArrayList pieces;
	public ArrayList shapes;
	
	public ShapeMatchScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void setupSceneNonPersistent() {
		levelName="39";
        
		createDoor(168f,145f, 256, 512,false);
		
		slotPositions=new Point[4][3];
		
		
		slotPositions[0][0]=new Point(-11,81);
		slotPositions[0][1]=new Point(116,-13);
		slotPositions[0][2]=new Point(199,0);
		
		slotPositions[1][0]=new Point(410,81);
		slotPositions[1][1]=new Point(292,-13);
		slotPositions[1][2]=new Point(199,0);
		
		slotPositions[2][0]=new Point(-11,460);
		slotPositions[2][1]=new Point(116,530);
		slotPositions[2][2]=new Point(199,520);
		
		slotPositions[3][0]=new Point(410,460);
		slotPositions[3][1]=new Point(292,530);
		slotPositions[3][2]=new Point(199,520);
		
		
		
		 
		 // One region is loaded, and each piece gets its own deepCopy of it.
		 TextureRegion	pTexture= loadRegion(128,128,"stage"+levelName+"/spider.png");
		
		 
		pieces=new ArrayList<>();
		pieces.add(new DraggableSprite(
				116f,-13f,80f,80f,
				pTexture.deepCopy(),
		        nextZIndex()));
		pieces.add(new DraggableSprite(
				410f,81f,80f,80f,
				pTexture.deepCopy(),
		        nextZIndex()));
		pieces.add(new DraggableSprite(
				199f,520f,80f,80f,
				pTexture.deepCopy(),
		        nextZIndex()));
		pieces.add(new DraggableSprite(
				410f,460f,80f,80f,
				pTexture.deepCopy(),
		        nextZIndex()));

		
		((DraggableSprite) pieces.get(0)).index=1;
        ((DraggableSprite) pieces.get(1)).index=0;
        ((DraggableSprite) pieces.get(2)).index=2;
        ((DraggableSprite) pieces.get(3)).index=0;
				
		for (Object s: pieces)
		{
			addSprite((DraggableSprite) s);
		}

		
		
		
	
		shapes=new ArrayList<>();
		shapes.add(new DraggableSprite(
				171f,220f,140f,140f,
				 loadRegion(256,256,"stage"+levelName+"/square.png"),
		        nextZIndex()));


		shapes.add(new DraggableSprite(
				196f,220f,96f,142f,
				 loadRegion(256,256,"stage"+levelName+"/rectangle.png"),
		        nextZIndex()));
		
		
		shapes.add(new DraggableSprite(
				166f,223f,158f,142f,
				 loadRegion(256,256,"stage"+levelName+"/triangle.png"),
		        nextZIndex()));

		// Shapes are attached but all hidden, except the first one.
		for (Object shapeSprite:shapes ){
		attachEntity((DraggableSprite) shapeSprite);
		((DraggableSprite) shapeSprite).setVisible(false);}
		((DraggableSprite) shapes.get(0)).setVisible(true);

	
		
		super.setupSceneNonPersistent();
	}

	@Override
	public final void grandFinal(){
		fadeOutDoor();
		
		((DraggableSprite) shapes.get(solutionStep)).fadeIn();
	
	}

	public final void rotatePiece(DraggableSprite sprite, int i){
	
		// Reads the index from pieces.get(i), so the caller must pass the sprite found at list
		// position i.
		int objectIndex=((DraggableSprite) pieces.get(i)).index;
		
		// Coordinates are multiplied by ScreenScale; the move starts from the sprite's current
		// position.
		IEntityModifier currentCourse =
                new MoveModifier(0.3f, 
                		sprite.getX(),
                		((slotPositions[i][objectIndex].x))*ScreenScale.scaleX,
                		sprite.getY(), 
                		(slotPositions[i][objectIndex].y)*ScreenScale.scaleY,
                		new FlagListener(this) 
                		);
		 sprite.registerEntityModifier(currentCourse);
		
	} 
	
	@Override
	public final void onIdle() {	}

	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		try {
		
		// Returns before super is consulted, so base handlers see no touches while the game is
		// locked.
		if (game.inputLocked) return false;
		
		if(super.onAreaTouched(pSceneTouchEvent,pTouchArea,pTouchAreaLocalX,pTouchAreaLocalY)) return true;
	
		if (pSceneTouchEvent.isActionDown() &&
				inputEnabled && solutionStep<solutions.length) {
			for (int k = 0; k < pieces.size(); k++){
				DraggableSprite sprite = (DraggableSprite) pieces.get(k);
				// k is the list position, used both as the slotPositions row and as the solutions
				// column.
				if (sprite.equals(pTouchArea)) {
					
					
					SoundBank.clickSound.play();
					int i=sprite.index;

					// Cycles 0→1→2→0; for example, piece 0 starts at 1 and needs two taps to reach
					// the 0 required by step 0.
					i=i==2?0:i+1;
					sprite.index=i;
					rotatePiece(sprite, k);
					
					// The first mismatch returns true: the tap is consumed, but the step does not
					// advance.
					for (int piece=0;piece<pieces.size();piece++ ){
					if (((DraggableSprite) pieces.get(piece)).index
							!=solutions[solutionStep][piece]) return true;;
					}
					
					SoundBank.successSound.play();
					
					// Guarded so that shapes.get(solutionStep+1) never goes past the last of the
					// three shapes.
					if (solutionStep<2){
					((DraggableSprite) shapes.get(solutionStep)).fadeIn();
					((DraggableSprite) shapes.get(solutionStep+1)).fadeOut();
					}
					solutionStep++;
					
					// Three equals solutions.length, the last step.
					if (solutionStep==3){
						fadeOutDoor();
						 ((DraggableSprite) shapes.get(solutionStep-1)).fadeIn();
					}
						
										
					return true;
				}
			}}} catch (Exception e){}
		return false;

	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			pSceneTouchEvent.isActionUp();
		} catch (Exception e){}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	
	
}
