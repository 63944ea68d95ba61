/*
 * A symbol-row puzzle with a notebook. Tapping one of six tiles steps it to its next symbol, and
 * after every tap the whole row is checked against correctOrder; a full match calls onSolved.
 * Tapping the small key swaps it for a large key, and a zone opens the notebook. While the
 * notebook is open, only three touches are handled: its close button, dropping the selected large
 * key onto it, and grabbing a key already inside it. onSceneTouchEvent moves the key during a drag
 * and ends the drag on release.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.util.Strings;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;

public class Stage199Scene extends LevelScene {

	public ArrayList<NumberSprite> symbolTiles;
	public DraggableSprite keySprite;
	/**
	 * Starts hidden at the small key's position. After a drop it becomes a child of bookPanel with
	 * book-local coordinates.
	 */
	public DraggableSprite keyImage;
	
	public TouchRect toggleArea;

	//-----------------------------------------UI блокнота
	public BookPanel bookPanel;
	/**
	 * Set only by the open zone and the close button, and it decides which branch of onAreaTouched
	 * runs.
	 */
	public boolean bookOpen = false;
	
	//--------------------------------------------правильная последовательность символов
	public final int[] correctOrder = {11, 7, 10, 9, 3, 6};

	public Stage199Scene(GameScene game) {
		super(game);
		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void createScene() {
		levelName = "199";
		createDoor(128, 103, 256, 512, true);

		TiledTextureRegion region;

		// 256 by 256 split into 4 columns by 3 rows gives 12 tiles, indices 0 to 11, the range
		// correctOrder uses.
		region = loadTiledRegion(Strings.concat(new StringBuilder("stage"), levelName, "/symbols.png"), 256, 256, 4, 3);
		symbolTiles = new ArrayList<NumberSprite>();
		// The first tile uses the loaded region and the rest use deep copies, so each tile keeps
		// its own current symbol.
		symbolTiles.add(new NumberSprite(26 , 20, 46, 48, region, 0, nextZIndex()));
		symbolTiles.add(new NumberSprite(86 , 20, 46, 48, region.deepCopy(), 0, nextZIndex()));
		symbolTiles.add(new NumberSprite(146, 20, 46, 48, region.deepCopy(), 0, nextZIndex()));
		symbolTiles.add(new NumberSprite(206, 20, 46, 48, region.deepCopy(), 0, nextZIndex()));
		symbolTiles.add(new NumberSprite(266, 20, 46, 48, region.deepCopy(), 0, nextZIndex()));
		symbolTiles.add(new NumberSprite(326, 20, 46, 48, region.deepCopy(), 0, nextZIndex()));

		for( NumberSprite s : symbolTiles )
			addSprite(s);

		// ------------------------------------Создать ключ на сцене, по нажатию он
		// заменяется большим ключом
		keySprite = new DraggableSprite(228, 315, 69, 126, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/key_2.png")),nextZIndex());
		addSprite(keySprite);
		
		//-----------------------------------------Большой ключ, его переносим в блокнот
		keyImage = new DraggableSprite(228, 315, 302, 99, loadRegion(512, 128, Strings.concat(new StringBuilder("stage"), levelName, "/key.png")),nextZIndex());
		keyImage.setVisible(false);
		addSprite(keyImage);

		// ------------------------------------Создать зону открытия блокнота
		addShape(toggleArea = new TouchRect(262, 437, 104, 67, nextZIndex()));

		// ------------------------------------Создать блокнот
		// ----------------------------------------------------------------------
		bookPanel = new BookPanel(16, 58, 451, 542, loadRegion(512, 1024, Strings.concat(new StringBuilder("stage"), levelName, "/book.jpg")),nextZIndex());
		// --------Добавить крестик
		TouchRect closeButton = new TouchRect(383, 12, 58, 58, nextZIndex());
		// onAreaTouched finds the close button through hitZone. It is attached to the panel so it
		// is placed with it, and it is registered separately so touches reach it.
		bookPanel.hitZone = closeButton;
		bookPanel.attachChild(closeButton);
		registerArea( closeButton);
		bookPanel.setVisible(false); // Изначально скрыт
		addSprite(bookPanel);
		
		super.createScene();
	} 

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		 try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				
				// ---------------------------------- Если блокнот открыт —
				// обрабатываем ТОЛЬКО его зоны
				// ------------------------------------------------------------------
				if (bookOpen) {
					if (bookPanel.hitZone.equals(pTouchArea)) {
						SoundBank.soundL.play();
						bookOpen = false;
						bookPanel.setVisible(false);
						return true;
					}	
					else if (bookPanel.equals(pTouchArea) && isSelected(keyImage)) {
						SoundBank.soundL.play();
						//-----------------------------------Снять выделение
						removeSelected();
						keyImage.setScale(1.0f);
				        final float x = pSceneTouchEvent.getX() - keyImage.getWidth()/2;
				        final float y = pSceneTouchEvent.getY() - keyImage.getHeight()/2;
						 
				        final float[] coords = bookPanel.convertSceneToLocalCoordinates(x, y);
				        // Переносим в блокнот, но визуально остаётся на месте
				        keyImage.detachSelf();
				        keyImage.setPosition(coords[0], coords[1]);
				        bookPanel.attachChild(keyImage);
						keyImage.setVisible(true);
						return true;
					}else if( keyImage.equals(pTouchArea) && keyImage.getParent() == bookPanel){
						//---------------------------------------перетаскиваем только если ключ уже в блокноте
						keyImage.selected = true;
						keyImage.captureTouchOffset(pSceneTouchEvent);
						return true;
					}
				} else {
					// The symbol loop does not return, so after a symbol tap the key and notebook
					// checks below still run and the method ends with false.
					for (final NumberSprite sprite : symbolTiles) {
						if (sprite.equals(pTouchArea)) {
							SoundBank.soundL.play();
							sprite.nextTile();

							// All six tiles are compared on every tap, not just the tapped one.
							boolean it_is = true;
							for (int i = 0; i < correctOrder.length; i++) {
								if (symbolTiles.get(i).getCurrentTileIndex() != correctOrder[i]) {
									it_is = false;
									break;
								}
							}
							if (it_is) {
								onSolved();
							}
						}
					}
					

					// The swap happens once: after the large key is visible, this branch no longer
					// fires.
					if( keySprite.equals(pTouchArea) && !keyImage.isVisible()){
		
						keySprite.setVisible(false);
						showSprite(keyImage);
						keyImage.setVisible(true);
						return true;
					}

					// ---------------------------------- Открытие книги
					if ( toggleArea.equals(pTouchArea) ) {
						SoundBank.soundL.play();
						bookOpen = true;
						bookPanel.setVisible(true);
						return true;
					}
				}
			}
		} catch (Exception e) {}
		return false;
	}
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
    
	         
		 try {
    	 if (pSceneTouchEvent.isActionMove()) {  
    		 // The key follows the finger only while selected is set, which happens when the key
    		 // is grabbed inside the book. Any up event clears it, whether or not a drag was
    		 // running.
    		 if( keyImage.selected) {  
    			 keyImage.applyDragPosition( pSceneTouchEvent.getX(),  pSceneTouchEvent.getY() );
    	      }
    	    } 
    	 if (pSceneTouchEvent.isActionUp()) { 
    		 keyImage.selected = false;
    	    } 
		} catch (Exception e) {}
       return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

	@Override
	public final void onSolved() {
		fadeOutDoor();
		// keySprite.fadeIn is called only if the small key was never swapped for the large one.
		if( keySprite.isVisible() )
		    keySprite.fadeIn();
	}
}
