/*
 * Runs a 4×4 sliding-tile puzzle of fifteen numbered tiles on a board that drops into view one
 * second after the room is built. The board keeps a grid of occupied cells, while each tile stores
 * its current cell index as user data. A touch on a tile next to the empty cell slides it there,
 * and when every tile sits on the cell equal to its own index, the board slides away and the doors
 * open. The room also sets up a level shop, and a bought advice item makes the tile numbers
 * visible.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.shop.ShopController;
import com.velnenix.escapeaction.scenes.shop.goods.Advice38Goods;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.HintGoods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterGoods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class Stage38 extends TopRoom {
	
	private Desk desk;
	private UnseenButton showDeskBtn;
	
	public Stage38(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		
		stageName = "38";
		initSides(131, 125, 256, 512);
		
		attachAndRegisterTouch(showDeskBtn = new UnseenButton(200, 5, 68, 68, getDepth()));
		
		attachChild(desk = new Desk());
		
		// *** Create and load level shop model ***
		int indx = Integer.parseInt(stageName)-1;
		ArrayList<PackGoods> packs = gameModel.getMainShopModel().getPackGoods();
		getGameModel().createLevelShopModel(
				new Goods[] {
						new HintGoods(StringsResources.HINTS[indx][0]),
						new Advice38Goods(StringsResources.HINTS[indx][1]),
						new MasterGoods()
				},
				new Goods[] {
						packs.get(0),
						packs.get(1),
						packs.get(2)
				}
        );
        // Loads the saved purchase state into the new shop model, so the purchased check below
        // sees earlier purchases.
        Saver.loadLevelShopGoods(getGameModel().getLevelShopModel());
        shopController = new ShopController(getGameModel(), this);	
        
        // A rectangle covering the whole camera area is registered, so a touch anywhere on screen
        // counts as an area touch.
        registerTouchArea(new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT));
           
        // One-shot timer: after one second the board slides down into view.
        desk.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				desk.show();
			}			
		}));
        
        // Purchased advice reveals the tile numbers
        if(gameModel.getLevelShopModel().getGoods().get(1).isPurchased()) {
        	activateHint();
        }
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
		try {
			if (mainScene.isDialogShowed())
				return false;
	
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			
			if(desk.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
		} catch (Exception e) {
			Log.e(TAG, "Touch handling failed", e);
		}
		
		return false;
	}
	
	@Override
	public void passLevel() {
		// The board slides away first; when its animation ends it opens the doors.
		desk.hide();
		super.passLevel();
	}
	
	// *** Inner class represents the sliding tile puzzle board ***
	private class Desk extends Entity implements Scene.IOnAreaTouchListener {
		
		/**
		 * Indexed [row][column]; true means a tile occupies the cell, so exactly one cell stays
		 * false at any time.
		 */
		boolean[][] deskModel;		
		/**
		 * Half of this, 47, is used when turning a pixel position back into a grid cell.
		 */
		final int tileSize = 94;
		
		Point selectedTilePosition;
		PointF tilesOrigin;
		
		ArrayList<StageSprite> tiles;
		ArrayList<Text> tilesIndexes;
		
		boolean left, right, up, down;
		
		StageSprite background, selectedTile;
		
		/**
		 * Set while a tile is sliding, so another touch cannot start a second move part-way.
		 */
		boolean isAnimating = false;
		
		Desk() {
			super();
			setPosition(0, StagePosition.applyV(600));
			setZIndex(getDepth());
			setVisible(false);
			
			deskModel = new boolean[4][4];
			
			for(int i=0; i<4; i++)
				for(int j=0; j<4; j++)
					deskModel[i][j] = true;
				
			// The empty cell starts in the bottom-right corner, which the shuffle below depends
			// on.
			deskModel[3][3] = false;
			
			selectedTilePosition = new Point();
			tilesOrigin = new PointF(52, 67);
			background = new StageSprite(0, 0, 480, 512, getSkin("stage" + stageName + "/desk.png", 512, 512), getZIndex());
			attachChild(background);
			
			tiles = new ArrayList<StageSprite>(15);
			tilesIndexes = new ArrayList<Text>(15);
			
			// Tile i starts on cell i with user data i, the solved layout, before the shuffle
			// moves it.
			for(int i=0; i<15; ++i) {
				tiles.add(new StageSprite(tilesOrigin.x + i%4 * tileSize, tilesOrigin.y + i/4 * tileSize, tileSize, tileSize, getSkin("stage" + stageName + "/" + (i+1) + ".jpg", 128, 128), getZIndex()));
				Text tempText = new Text(StagePosition.applyH(5), StagePosition.applyV(5), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24, "" + (i+1));
				tempText.setVisible(false);
				tilesIndexes.add(tempText);
				tiles.get(i).attachChild(tempText);
				tiles.get(i).setUserData(i);
			}
			
			ArrayList<Integer> rnd = new ArrayList<Integer>();
			for(int i=0; i<tiles.size(); ++i)
				rnd.add(i);
			Collections.shuffle(rnd);
			// Counts pairs out of order in the shuffled cell list; with the gap in the
			// bottom-right, only an even count can be solved.
			int inversions = 0;
			for(int i=0; i<rnd.size(); ++i)
				for(int j=i+1; j<rnd.size(); ++j)
					if(rnd.get(i) > rnd.get(j))
						++inversions;
			// Swapping the first two entries changes the count by exactly one, turning an odd
			// layout into a solvable even one.
			if(inversions%2 != 0)
				Collections.swap(rnd, 0, 1);
			
			for(int i=0; i<15; ++i) {
				// Cell index c becomes column c%4 and row c/4; for example c=6 gives column 2, row
				// 1, at (52+188, 67+94) before scaling.
				tiles.get(i).setPosition(StagePosition.applyH(tilesOrigin.x + rnd.get(i)%4 * tileSize), StagePosition.applyV(tilesOrigin.y + rnd.get(i)/4 * tileSize));
				tiles.get(i).setUserData(rnd.get(i));
			}
			
			for(StageSprite ss:tiles) {
				attachChild(ss);
				registerTouchArea(ss);
			}
		}
		
		@Override
		public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
			try {
				Iterator<IEntity> entityIt = this.mChildren.iterator();
				while(entityIt.hasNext()) {
					entityIt.next().onDraw(pGL, pCamera);
				}
			} catch (Exception e) {}
		}
		
		void show() {
			setVisible(true);
			setScaleCenter(background.getWidth()/2, background.getHeight()/2);
			// Slides the board from above the screen down to its resting place over 1.25 seconds,
			// overshooting slightly before settling.
			registerEntityModifier(new MoveYModifier(1.25f, StagePosition.applyV(-550), StagePosition.applyV(35), EaseBackOut.getInstance()));
		}
		
		void hide() {
			// Runs show's slide in reverse, and only after it finishes does it hide the board and
			// open the doors.
			registerEntityModifier(new MoveYModifier(1.25f, StagePosition.applyV(35), StagePosition.applyV(-550), new EntityModifierListenerAdapter() {
				public void onModifierFinished(org.anddev.andengine.util.modifier.IModifier<IEntity> pModifier, IEntity pItem) {
					setVisible(false);
					openDoors();
				};
			}, EaseBackIn.getInstance()));
		}
		
		/**
		 * Solved only when tile i sits on cell i for every tile.
		 */
		boolean check() {
			for(int i=0; i<tiles.size(); i++) {
				if(i!=(Integer)tiles.get(i).getUserData())
					return false;
			}
			return true;
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()) {
				
				for(StageSprite ss:tiles) {
					if(ss.equals(pTouchArea)) {
						selectedTile = ss;
						// Adding half a tile before dividing rounds to the nearest cell: a tile at
						// x=240 gives (240+47−52)/94 = 2.5, which truncates to column 2.
						selectedTilePosition.set((int)((selectedTile.getX()+StagePosition.applyH(47-tilesOrigin.x))/StagePosition.applyH(tileSize)),
								(int)((selectedTile.getY()+StagePosition.applyV(47-tilesOrigin.y))/StagePosition.applyV(tileSize)));
						
						
						if(selectedTile!=null && !isAnimating) {
							// Each direction stays true only if the neighbour cell in it exists
							// and is empty; with a single empty cell, at most one survives.
							left = right = up = down = true;
								
							if(selectedTilePosition.x+1>=4) {
								right = false;
							}
							else {
								if(deskModel[selectedTilePosition.y][selectedTilePosition.x+1]) {
									right = false;
								}
							}
							
							if(selectedTilePosition.x-1<0) {
								left = false;
							}
							else if(deskModel[selectedTilePosition.y][selectedTilePosition.x-1]) {
								left = false;
							}
							
							if(selectedTilePosition.y-1<0) {
								up = false;
							}
							else {
								if(deskModel[selectedTilePosition.y-1][selectedTilePosition.x]) {
									up = false;
								}
							}
							
							if(selectedTilePosition.y+1>=4) {
								down = false;
							}
							else {
								if(deskModel[selectedTilePosition.y+1][selectedTilePosition.x]) {
									down = false;
								}
							}						
							
							if(up || down || right || left) {
								SoundsEnum.CLICK.play();
								deskModel[selectedTilePosition.y][selectedTilePosition.x] = false;
								// Moves the stored position one cell in the free direction; the
								// old cell is freed before the new one is marked, keeping exactly
								// one empty cell.
								selectedTilePosition.set(selectedTilePosition.x + (right?1:0)-(left?1:0), selectedTilePosition.y + (down?1:0)-(up?1:0));
								deskModel[selectedTilePosition.y][selectedTilePosition.x] = true;
								selectedTile.setUserData(selectedTilePosition.y*4+selectedTilePosition.x%4);
								
								// The conditional yields +1, −1 or 0 per axis, so the tile slides
								// exactly one scaled tile width or height.
								selectedTile.registerEntityModifier(new MoveModifier(0.2f, selectedTile.getX(), selectedTile.getX()+(right?1:0-(left?1:0))*StagePosition.applyH(tileSize),
										selectedTile.getY(), selectedTile.getY()+(down?1:0-(up?1:0))*StagePosition.applyV(tileSize),
										new EntityModifierListenerAdapter() {
											@Override
											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
												isAnimating = true;
											}

											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
												// The win check runs only after the slide ends, so
												// the board never leaves while a tile is still
												// moving.
												if(check())
													hide();
												isAnimating = false;
											};
										}
									)				
								);
							}
						}
						// Any touch on a tile is consumed, even when the tile cannot move.
						return true;
					}
				}
			}
			return false;
		}
	}
	
	/**
	 * Shows the number label on every tile; called when the advice item is already bought at room
	 * setup.
	 */
	public void activateHint() {
		for(Text t:desk.tilesIndexes)
			t.setVisible(true);
	}
}
