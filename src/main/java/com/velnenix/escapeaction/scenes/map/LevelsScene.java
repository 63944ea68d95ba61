/*
 * Runs the level-selection screen as a dialog scene that also hosts the shop. The constructor sets
 * the static game pack, loads saved progress, declares resources, builds a LevelController over a
 * LevelView, and then creates the shop controller, scroll detector, touch listeners and
 * achievements popup. Scene touches go to the level controller, or to the current dialog
 * controller while a dialog is shown. Purchase callbacks update the money model and refresh the
 * shop's balance and goods views.
 */
package com.velnenix.escapeaction.scenes.map;

import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.objects.DialogScene;
import com.velnenix.escapeaction.objects.IScrollableScene;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.resources.scene_resources.LevelsSceneResources;
import com.velnenix.escapeaction.scenes.achievements.AchievementsPopup;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.scenes.mods.GamePack;
import com.velnenix.escapeaction.scenes.shop.MainShopController;
import com.velnenix.escapeaction.scenes.shop.command.IPurchaseCallBack;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.panel.AbstractGoodsView;
import com.velnenix.escapeaction.scenes.shop.panel.GameGoodsView;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;

public class LevelsScene extends DialogScene implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener,
ScrollDetector.IScrollDetectorListener, IScrollableScene, IPurchaseCallBack {


	private MainShopController shopController;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Receives lifted taps while a dialog is shown; it stays null until setShopView assigns the
	 * shop controller.
	 */
	private AbstractController currentController=null;
	
	@Override
	public SurfaceScrollDetector getmScrollDetector() {
		return mScrollDetector;
	}
	

	
	protected GameModel gameModel;
	
	public LevelsScene(IAndengineResourceManager resourceManager, GameModel gameModel) {
		this(resourceManager, gameModel, AvailableGamePacks.classic);
	}
	

	public LevelsScene(IAndengineResourceManager resourceManager, GameModel gameModel, GamePack gamePack) {
		super(resourceManager);
		
		this.gameModel = gameModel;
		
		// Stores the pack in a static field before saved progress loads and before the level view
		// is built.
		Constants.currentGamePack = gamePack;
		
		Saver.loadLastLevel();
		Saver.loadLastLevelPlayed();
		
		// Declared before createLevelController, because LevelView's constructor looks texture
		// regions up by name.
		new LevelsSceneResources(this.resourceManager).declareResources();
		
		createLevelController();
		
		shopController=new MainShopController(gameModel, this);
		
		mScrollDetector = new SurfaceScrollDetector(this);
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
		
		achievementsPopup = new AchievementsPopup(this, 10000, getResourceManager());
		
	}

	/**
	 * Protected hook for a different controller or view; it runs inside the constructor, before
	 * shopController and the scroll detector are assigned.
	 */
	protected void createLevelController() {
		levelController = new LevelController(gameModel, this, new LevelView(this));
	}



	public LevelController levelController;


	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// While the global flag is set, every scene touch is consumed and nothing else sees it.
		if(Constants.isIgnoreTouch){
			return true;
		}

		if (isDialogShowed) {
			// With a dialog up, only finger-lift events reach the dialog's controller, and the
			// level map gets nothing.
			if (pSceneTouchEvent.isActionUp()) {

				Log.i("DATA", "MYDATA PAUSE!!!");

				boolean isConsumedTouch = currentController.processTap(null, pSceneTouchEvent);
				if(isConsumedTouch){
					return true;
				}
			}
		} else {

			// Every event reaches the level controller first, so it can update its scrolling state
			// before the tap decision below.
			levelController.onSceneTouchEvent(pScene,pSceneTouchEvent);

			if(levelController.isScrolling()){
			}

			if (pSceneTouchEvent.isActionUp()) {
					// On finger lift, a tap is processed only when no scroll is in progress;
					// otherwise the controller is put into its waiting state instead.
					if(!levelController.isScrolling()){
						boolean isConsumedTouch = levelController.processTap(null, pSceneTouchEvent);
						if(isConsumedTouch){
							return true;
						}
					}else{
						levelController.setWait();
					}

			}

		}
		return false;
	}


	@Override
	public void onScroll(ScrollDetector detector, TouchEvent event, float distanceX,
			float distanceY) {
		// Scroll deltas are dropped while a dialog is shown.
		if (!isDialogShowed) {
			levelController.onScroll(detector,event,distanceX,distanceY);
		}
		
		
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Area touches are never consumed here; input handling relies on onSceneTouchEvent.
		return false;
	}


	@Override
	public String getAnalyticsDestination() {
		return "Menu";
	}


	public void setShopView(){

		// Routes dialog taps to the shop before opening it, so taps on the shop view reach
		// shopController.
		currentController=shopController;
		shopController.showShopView();
	}


	@Override
	public void showAsPurchased(int goodsId) {
		// Searches only the first panel's views, and only the first view whose goods id matches is
		// marked and the goods detail view hidden; if no id matches, nothing changes.
		ArrayList<AbstractGoodsView> viewsList = shopController.getShopView().getPanels().get(0).getViews();
		for(int i=0;i<viewsList.size();i++){
			AbstractGoodsView view = viewsList.get(i);
			if(view.getGoods().getId()==goodsId){
				((GameGoodsView)view).showPurchaseStatus();
				shopController.hideShopGoodsView();
				break;
			}
		}
	}


	@Override
	public void takeMoney(float money) {
		// Charges the money model, then refreshes both the main shop balance and the balance
		// inside the goods detail view.
		gameModel.getMoneyModel().buy(money);
		shopController.getShopView().getMoneyView().updateMoney();
		shopController.getShopView().getShopGoodsView().getMoneyView().updateMoney();
		
	}


	@Override
	public void updateMoney(float money) {
		// Unlike takeMoney, only the main shop balance display is refreshed.
		gameModel.getMoneyModel().update(money);
		shopController.getShopView().getMoneyView().updateMoney();
		
	}


	@Override
	public boolean isCanBuy(Goods goods) {
		float money = gameModel.getMoneyModel().getMoney();
		// Buyable only when not yet purchased and the price does not exceed the balance: price 100
		// passes with money 100 and fails with money 99.5.
		return !(goods.isPurchased()) &&  goods.getPrice()<=money;	
	}

	/**
	 * Help and hint requests do nothing in this scene.
	 */
	@Override
	public void showHelp(int layerNum) {}

	@Override
	public void showHint(int layerNum) {}


}
