/*
 * Room puzzle in which four number reels open the door, and an item chain leads to a view shown
 * from hintArea. Tapping the screw or lom passes it to showSprite. With the screw selected a grate
 * tap hides the grate, and with lom selected a picture tap hides the picture; once both are gone
 * the magnet can be shown. With the magnet selected, bottomArea shows the coin; with the coin
 * selected, drawerArea is marked pressed, after which hintArea shows codeView when gradeDial is on
 * tile 2 and emptyView otherwise. While either full-screen view is up, the next area touch-down
 * only hides it.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;

public class MagnetLockStage extends LevelScene {
	public NumberSprite gradeDial;
	public EntityList reels;
	public EntityList reelAreas;
	public DraggableSprite pictureSprite;
	public DraggableSprite grateSprite;
	public DraggableSprite lomSprite;
	public DraggableSprite screwSprite;
	public DraggableSprite magnetSprite;
	public DraggableSprite coinSprite;
	public TouchRect bottomArea;
	public TouchRect drawerArea;
	public TouchRect hintArea;
	public DraggableSprite emptyView;
	public DraggableSprite codeView;

	public MagnetLockStage(GameScene gameScene) {
		super(gameScene);
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		if (codeView.isVisible())
			codeView.setVisible(false);
		if (emptyView.isVisible())
			emptyView.setVisible(false);
	}
	
	/**
	 * Reads each reel's current tile; the door fades out only for tiles 3, 9, 0 and 5 on reels 0
	 * to 3. It runs after every reel tap, so it fires on the tap that completes the combination.
	 */
	public final void checkReelsSolved() {
		int index0 = ((NumberSprite) reels.get(0)).getCurrentTileIndex();
		int index1 = ((NumberSprite) reels.get(1)).getCurrentTileIndex();
		int index2 = ((NumberSprite) reels.get(2)).getCurrentTileIndex();
		int index3 = ((NumberSprite) reels.get(3)).getCurrentTileIndex();
		if (index0 == 3 && index1 == 9 && index2 == 0 && index3 == 5)
			fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

        try {
            if (game.locked)
                return false;
            if (super.onAreaTouched(
                    touchEvent,
                    pTouchArea,
                    pTouchAreaLocalX,
                    pTouchAreaLocalY))
                return true;

            // Only touch-downs before the level is finished are handled, and the first matching
            // check returns, so a touch over overlapping areas triggers only the earliest test.
            if (touchEvent.isActionDown() && !finished) {
                // Puzzle interactions are available only while neither full-screen view is
                // showing.
                if (!emptyView.isVisible() && !codeView.isVisible()){
                	if (gradeDial.equals(pTouchArea)){
                		gradeDial.nextTile();
                		return true;
                	}
	                // reelAreas and reels share indices, so area i advances reel i.
	                for (int i = 0; i < reelAreas.size(); i++){
	                	if (reelAreas.get(i).equals(pTouchArea)){
		            		((NumberSprite) reels.get(i)).nextTile();
		            		checkReelsSolved();
		            		return true;
	                	}
	                }
	                // isInBoard keeps the screw, and below lom and the magnet, from being passed
	                // to showSprite again once it reports them there.
	                if (screwSprite.equals(pTouchArea) && !isInBoard(screwSprite)){
	                	showSprite(screwSprite);
	                	return true;
	                }
	                if (lomSprite.equals(pTouchArea) && !isInBoard(lomSprite)){
	                	showSprite(lomSprite);
	                	return true;
	                }
	                // The grate responds only while the screw is selected, and the picture only
	                // while lom is.
	                if (grateSprite.equals(pTouchArea) && isSelected(screwSprite)){
	                	refreshPanels();
	                	grateSprite.setVisible(false);
	                    playTrack();
	                	return true;
	                }
	                if (pictureSprite.equals(pTouchArea) && isSelected(lomSprite)){
	                	refreshPanels();
	                	pictureSprite.setVisible(false);
	                	playTrack();
	                	return true;
	                }
	                // The magnet can be taken only after both the picture and the grate have been
	                // hidden.
	                if (magnetSprite.equals(pTouchArea) && 
	                		!pictureSprite.isVisible() && !grateSprite.isVisible() &&
	                		!isInBoard(magnetSprite)){
	                	showSprite(magnetSprite);
	                	return true;
	                }
	                // The coin starts hidden and is passed to showSprite only here.
	                if (bottomArea.equals(pTouchArea) && isSelected(magnetSprite)){
	                	refreshPanels();
	                	showSprite(coinSprite);
	                	return true;
	                }
	                if (drawerArea.equals(pTouchArea) && isSelected(coinSprite)){
	                	refreshPanels();
	                	playTrack();
	                	// pressed is the flag that unlocks hintArea below.
	                	drawerArea.pressed = true;
	                	return true;
	                }
	                if (hintArea.equals(pTouchArea) && drawerArea.pressed) {
	                	// gradeDial is built from a 2-by-2 tile sheet and starts on tile 0; only
	                	// tile 2 reveals codeView.
	                	if (gradeDial.getCurrentTileIndex() == 2)
	                		codeView.setVisible(true);
	                	else
	                		emptyView.setVisible(true);
	                	return true;
	                }
                } else {
                	// Any area touch-down while an overlay is shown closes both overlays and does
                	// nothing else.
                	codeView.setVisible(false);
                	emptyView.setVisible(false);
                }
            }
        } catch (Exception ex) {
        }

        // Touches not consumed above fall back to the parent handler's result.
        return super.onAreaTouched(
        		touchEvent,
        		pTouchArea,
                pTouchAreaLocalX,
                pTouchAreaLocalY);
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
		try {
			if (touchEvent.isActionMove()){
			}
			if (touchEvent.isActionUp()) {
			}
		} catch (Exception ex) {
		}
		return super.onSceneTouchEvent(pScene, touchEvent);
	}

	@Override
	public final void buildScene() {
		levelName = "82";
		createDoor(177, 149, 256, 512, false);

		EntityList reelsList = new EntityList();
		// Ten digit tiles come from a 5-by-2 sheet; each later reel gets a deepCopy of the region
		// so that changing one reel's tile leaves the others unchanged.
		TiledTextureRegion reelRegion = loadTiledRegion("stage82/code_numbers.png", 128, 64, 5, 2);
		reelsList.add(new NumberSprite(160, 71, 20, 28, reelRegion, 0, nextZIndex()));
		reelsList.add(new NumberSprite(208, 68, 20, 28, reelRegion.deepCopy(), 0, nextZIndex()));
		reelsList.add(new NumberSprite(251, 68, 20, 28, reelRegion.deepCopy(), 0, nextZIndex()));
		reelsList.add(new NumberSprite(302, 68, 20, 28, reelRegion.deepCopy(), 0, nextZIndex()));
		reels = reelsList;
		
		EntityList reelAreasList = new EntityList();
		// Each tap area covers one reel with a margin around its 20-by-28 digit; list order must
		// match reelsList.
		reelAreasList.add(new TouchRect(144, 56, 50, 53, nextZIndex()));
		reelAreasList.add(new TouchRect(196, 56, 45, 53, nextZIndex()));
		reelAreasList.add(new TouchRect(243, 56, 44, 53, nextZIndex()));
		reelAreasList.add(new TouchRect(290, 56, 47, 53, nextZIndex()));
		reelAreas = reelAreasList;
		magnetSprite = new DraggableSprite(86, 169, 68, 76, 
				loadRegion(128, 128, "stage82/magnet.png"), nextZIndex());	
		pictureSprite = new DraggableSprite(77, 124, 94, 153, 
				loadRegion(128, 256, "stage82/picture.png"), nextZIndex());	
		grateSprite = new DraggableSprite(65, 113, 114, 178, 
				loadRegion(128, 256, "stage82/grate.png"), nextZIndex());	
		drawerArea = new TouchRect(70, 415, 49, 69, nextZIndex());
		bottomArea = new TouchRect(183, 458, 171, 57, nextZIndex());
		hintArea = new TouchRect(37, 296, 110, 82, nextZIndex());
		gradeDial = new NumberSprite(357, 298, 100, 100, 
				loadTiledRegion("stage82/grade_values.png", 256, 256, 2, 2), 0, nextZIndex());
		lomSprite = new DraggableSprite(442, 457, 55, 110, 
				loadRegion(64, 128, "stage82/lom.png"), nextZIndex());	
		screwSprite = new DraggableSprite(177, 527, 140, 44, 
				loadRegion(256, 64, "stage82/screw.png"), nextZIndex());	
		coinSprite = new DraggableSprite(0, 0, 60, 60, 
				loadRegion(64, 64, "stage82/coin.png"), nextZIndex());	
		coinSprite.setVisible(false);
		// The two overlays cover the whole 480-by-600 stage and start hidden.
		emptyView = new DraggableSprite(0, 0, 480, 600, 
				loadRegion(256, 256, "stage82/empty_view.jpg"), nextZIndex());	
		emptyView.setVisible(false);
		codeView = new DraggableSprite(0, 0, 480, 600, 
				loadRegion(256, 256, "stage82/code_view.jpg"), nextZIndex());	
		codeView.setVisible(false);

		// Reels are only attached; their taps arrive through the reelAreas shapes.
		for (Object reel : reels){
			attachEntity((NumberSprite) reel);
		}

		for (Object reelArea : reelAreas){
			addShape((TouchRect) reelArea);
		}

		addSprite(magnetSprite);
		addSprite(pictureSprite);
		addSprite(grateSprite);
		addSprite(lomSprite);
		addShape(drawerArea);
		addSprite(gradeDial);
		addSprite(screwSprite);
		addSprite(coinSprite);
		addShape(bottomArea);
		addShape(hintArea);
		attachEntity(emptyView);
		attachEntity(codeView);

		super.buildScene();
	}
}
