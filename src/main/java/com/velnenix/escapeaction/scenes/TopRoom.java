/*
 * Base class for one escape-room stage: it sets up the stage's hint shop, background, door and
 * touch handling on the shared GameScene, and moves the player to the next level when they tap the
 * opened door. The constructor fixes the order of setup. First initRoom builds the level shop
 * model, the ShopController and the time-achievement timer. Next the scene's inventory and
 * interface are set, then an optional helper is created, then runRoom attaches the buttons and
 * shop view, and only then are this room's touch listeners installed. Textures loaded through the
 * getSkin methods are recorded in clearList so that unloadTextures can release them. The purchase
 * callbacks update both the level shop and the main shop so that their money and purchase displays
 * stay in sync.
 */
package com.velnenix.escapeaction.scenes;

import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.Door;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.achievements.Achievement;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsPopup;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.achievements.TapAchievement;
import com.velnenix.escapeaction.scenes.achievements.TimeAchievement;
import com.velnenix.escapeaction.scenes.achievements.utils.FirstLaunchElapsedTime;
import com.velnenix.escapeaction.scenes.helper.HelperController;
import com.velnenix.escapeaction.scenes.shop.ShopController;
import com.velnenix.escapeaction.scenes.shop.command.IPurchaseCallBack;
import com.velnenix.escapeaction.scenes.shop.goods.AdviceGoods;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.GoodsView;
import com.velnenix.escapeaction.scenes.shop.goods.HintGoods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterGoods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.scenes.shop.panel.AbstractGoodsView;
import com.velnenix.escapeaction.scenes.shop.panel.GameGoodsView;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import com.velnenix.escapeaction.vo.factories.TextureFactory;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Touch and purchase events from the scene and the shop come back through the listener and
 * callback interfaces implemented here.
 */
public class TopRoom implements  GameScenes, Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, IPurchaseCallBack {

	protected GameScene mainScene;
	
	/**
	 * showRoom attaches each entry and registers it as a touch area, so only entries present when
	 * runRoom runs are wired to the scene.
	 */
	protected ArrayList<UnseenButton> buttons;
	
	protected StageSprite artifact, artifactCollector;
	
	private StageSprite background;
		
	private StageSprite homeButton;
	
	protected Door door;
	
	/**
	 * isLevelComplete stops the door tap in onAreaTouched from advancing the level more than once;
	 * openDoors also checks it before starting the door animation.
	 */
	protected boolean
			isLevelComplete,
			isStageFinish,
			isMissionsBanner,
			isWheelOpened,
			isOpenAll;
	
	protected int currentViewIndex;
	
	protected IAndengineResourceManager resourceManager;
	/**
	 * Every texture requested through getSkin or getTiledSkin is added here, and unloadTextures
	 * empties the list after unloading.
	 */
	protected ArrayList<ITexture> clearList;
	
	/**
	 * Handed out by getDepth with a post-increment, so each call returns a fresh z-order value.
	 */
	private int depth;
	
	protected float wheelOpenBorderX;
	
	protected String clickedData, code;
	
	/**
	 * Computed once when the object is built, so a room created at CURRENT_LEVEL 4 keeps "5" and
	 * loads its textures from "stage5/...".
	 */
	protected String stageName = Integer.toString(Constants.CURRENT_LEVEL+1);			//this value changed each new stage
	
	protected String defaultBackName;
	
	/**
	 * Uses the runtime subclass name, so log tags identify the concrete room.
	 */
	protected String TAG = getClass().getSimpleName();
	
	protected GameModel gameModel;
	
	protected boolean isLastStage;
	
	protected ShopController shopController;

	private boolean isRoomLoaded;

	private HelperController helperController;

	/**
	 * Initial values are set before initRoom because initRoom reads stageName and the later setup
	 * reads the flags; initRoom must also run before runRoom, since showRoom uses the
	 * shopController that initRoom creates.
	 */
	public TopRoom(GameScene mainScene) {
		
		resourceManager = mainScene.getResourceManager();
		
		clearList = new ArrayList<ITexture>();
		
		buttons = new ArrayList<UnseenButton>();
		
		gameModel = mainScene.getGameModel();
		
		depth = 0;

		currentViewIndex = 0;

		this.mainScene = mainScene;		

		isLevelComplete = false;
     	isRoomLoaded = false;

		isLastStage = false;
		
		isStageFinish = false;
		
		isMissionsBanner = false;
		
		isWheelOpened = false;
		
		isOpenAll = false;
		
		// The border is given in base layout units and scaled to the device width by
		// StagePosition.applyH.
		wheelOpenBorderX =  StagePosition.applyH(-190);
		
		clickedData = "";
		
		code = "";

		defaultBackName = "stage_back.jpg" ;


		initRoom();
		
		this.mainScene.refineInventory();
		
		this.mainScene.setInterface();

        // Before the pack's helper start stage, helperController stays null and onAreaTouched
        // skips the helper check.
        if(Constants.CurrentLevel() >= Constants.currentGamePack.getHelperFirstStageIndex()){
            helperController = new HelperController(this);
        }

		runRoom();
		
		// The listeners are installed last so that no touch reaches this room before its shop and
		// door setup has run.
		this.mainScene.setOnAreaTouchListener(this);
		this.mainScene.setOnSceneTouchListener(this);
		
	}



	public GameModel getGameModel() {
		return gameModel;
	}

	public ShopController getShopController() {
		return shopController;
	}
	
	public GameScene getMainScene() {
		return mainScene;
	}

	public void setMainScene(GameScene mainScene) {
		this.mainScene = mainScene;
	}
	
	public void setStageFinish(boolean isStageFinish) {
		this.isStageFinish = isStageFinish;
	}
	
	/**
	 * On an exact match it calls openDoors(true), which has an empty body in this class, so what
	 * happens next depends on an override.
	 */
	protected void checkTheCodeEquals()
	{
		if (clickedData.equals(code))
		{
			openDoors(true);
		}
	}
	
	/**
	 * Accepts any input that includes the code, so clickedData "91234" with code "123" also opens
	 * the doors.
	 */
	protected void checkTheCodeContains()
	{
		if (clickedData.contains(code))
		{
			openDoors(true);
		}
	}
	
	public void attachChild(IEntity entity)
	{
		mainScene.attachChild(entity);
	}
	
	/**
	 * Attaching draws the entity and registering lets onAreaTouched receive taps on it; both are
	 * needed for interactive sprites.
	 */
	public void attachAndRegisterTouch(BaseSprite entity)
	{
		mainScene.attachChild(entity);
		mainScene.registerTouchArea(entity);
	}
	
	public void attachAndRegisterTouch(Shape entity)
	{
		mainScene.attachChild(entity);
		mainScene.registerTouchArea(entity);
	}
	
	public void registerTouchArea(Scene.ITouchArea entity)
	{
		mainScene.registerTouchArea(entity);
	}
	
	public void unregisterTouchArea(Scene.ITouchArea entity)
	{
		mainScene.unregisterTouchArea(entity);
	}
	
	/**
	 * The rotation wraps to 0 only when the sum is exactly 360. Rotation 270 with step 90 gives 0,
	 * while 300 with step 90 gives 390.
	 */
	protected float getNextRotation(StageSprite sprite)
	{
		return ((sprite.getRotation() + sprite.getRotationStep()) == 360f) ? 0 : (sprite.getRotation() + sprite.getRotationStep());
	}
	
	/**
	 * Centres the sprite on the scaled point (335, 675). A 100-pixel-wide button gets x =
	 * applyH(335) - 50.
	 */
	protected PointF getArtifactCasePoint(StageSprite caseButton)
	{
		return new PointF(StagePosition.applyH(335) - caseButton.getWidth() / 2f, StagePosition.applyV(675) - caseButton.getHeight() / 2f);
	}
	
	/**
	 * Progress is saved, and more levels unlocked, only when the new level is beyond the completed
	 * count. With COMPLETED_LEVELS 3, reaching level 4 saves, sets it to 4 and sets
	 * AVAILABLE_LEVELS to min(5, pack total).
	 */
	protected void increaseCurrentLevel()
	{
		Constants.CURRENT_LEVEL++;
		if (Constants.CurrentLevel() > Constants.COMPLETED_LEVELS)
		{
			Saver.saveLastLevel();
			Constants.COMPLETED_LEVELS = Constants.CurrentLevel();
			Constants.AVAILABLE_LEVELS = Math.min(Constants.COMPLETED_LEVELS + 1, Constants.currentGamePack.getTotalLevelsNumber());
		}
	}
	
	/**
	 * A down touch is handled in this order: tap-achievement count, helper, open door, pause
	 * controller or inventory buttons, then the hint icon, which opens or closes the shop. Any
	 * exception is swallowed, and the pause state is returned as the consumed flag.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea ie, float arg2,
			float arg3) {
		
		// While the global ignore flag is set, every touch is consumed and nothing else runs.
		if(Constants.isIgnoreTouch) return true;
		
		boolean result = mainScene.isPause();
		
		try {
		
		if(event.isActionDown())
		{
			checkTapAchievement();
			// While the shop is the active controller, the helper does not see taps.
			if(mainScene.getCurrentController() != shopController){
				if(helperController != null && helperController.processTap(ie,event)){
					return true;
				}
			}
			
			// isLevelComplete is set by onDoorsOpen, or here on a pack's last room, which stops
			// repeated taps on the open door from advancing the level again. While paused the tap
			// goes to the pause view below, even over the door.
			if ((door.isOpen()) && (door.contains(event.getX(), event.getY())) && !isLevelComplete && !mainScene.isPause()) 
				{ 
					increaseCurrentLevel();
					
					// On a pack's last stage the end-of-pack dialog replaces onDoorsOpen, so the
					// flag has to be set here instead.
					if(isLastStage){
						isLevelComplete = true;
						Constants.defaultContext.showGameDialog(MainActivity.DIALOG_END_OF_PACK);
					} else {
						onDoorsOpen();
					}
					
					return true;
				}
			

			if (mainScene.isPause()) {
				if(mainScene.getCurrentController().processTap(ie,event)){
					return true;
				}
			} else {
				if(mainScene.getInventory().processItemClick(ie)){
					return true;
				}
				if(mainScene.getInventory().processPauseButton(ie)) {
					return true;
				} 
				if(mainScene.getInventory().processRestartButton(ie)){
					return true;
				}
			}
			if(mainScene.getHintIcon().getHintIcon().contains(event.getX(), event.getY())){
				// openDoors sets the hint icon value to 1, so once the door is opening the icon no
				// longer opens or closes the shop.
				if (mainScene.getHintIcon().getHintIcon().getValue() != 1){
					if(!shopController.isShopViewShowed()) {
						if(!mainScene.isPause() && !door.isOpen()) {
							SoundsEnum.POP_UP_OPEN.play();
							mainScene.setCurrentController(shopController);
							shopController.showShopView();
							return true;
						}
					} else if(mainScene.getCurrentController() == shopController){
						SoundsEnum.POP_UP_CLOSE.play();
						mainScene.setCurrentController(null);
						shopController.showHintIcon();
						return true;
					}
				}
			}
		}
				
		event.isActionUp();

        return result;
		} catch (Exception e) {
			return result;
		}
		
		
	}

	

	/**
	 * Every scene touch is fed to the scroll and tap detectors. While a dialog is shown with the
	 * main shop controller active, down touches go to that controller with no touch area.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		if(Constants.isIgnoreTouch) return true;
		
		mainScene.getScrollDetector().onSceneTouchEvent(pScene, pSceneTouchEvent);
		mainScene.getTapDetector().onSceneTouchEvent(pScene, pSceneTouchEvent);
		
		if(pSceneTouchEvent.isActionDown() && mainScene.isDialogShowed() && mainScene.getCurrentController() == mainScene.getMainShopController()){
			return mainScene.getMainShopController().processTap(null,pSceneTouchEvent);
		}
		
		return false;
	}

	

	
	/**
	 * Post-increment: the first call returns 0, the next 1, and so on.
	 */
	public int getDepth() {
		return depth++;
	}
	
	public void addTextureToClearList(ITexture texture) {
		clearList.add(texture);
	}
	
	/**
	 * The background is attached first so that it lies beneath the other layers. The artifact is
	 * hidden while the door is built and the children are sorted, then shown again. With stageName
	 * "5" and isJPG false, the door texture is "stage5/door.png".
	 */
	protected void initSides(float xCaseCoord, float yCaseCoord, int width, int height, boolean isJPG)
	{
		SoundsEnum.initLevelSounds();

		initBackground();
		attachChild(background);

		if (artifact != null)
		{
			artifact.setVisible(false);
		}
		
		if (artifact != null)
		{
			attachAndRegisterTouch(artifact);
		}

        TextureRegion doorTexture = getSkin("stage" + stageName + "/door." + (isJPG ? "jpg" : "png"), width, height);

		door = new Door(xCaseCoord, yCaseCoord, doorTexture, getDepth());

		attachAndRegisterTouch(door);
		mainScene.sortChildren();

		if (artifact != null)
		{
			artifact.setVisible(true);
		}

	}
	
	protected void initSides(float xCaseCoord, float yCaseCoord, int width, int height)
	{
		initSides(xCaseCoord, yCaseCoord, width, height, false);
	}


	protected void initBackground()
	{
        // The visible sprite is 480x600 and the texture is loaded into a 512x1024 region.
        background = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/" + defaultBackName, 512, 1024), 0);
	}
	


	protected void processCollectorJump()
	{
		
	}

	protected void openDoors(boolean sound)
	{

	}
	
	/**
	 * If the shop is open, it is first collapsed back to the hint icon. The door animation then
	 * starts only when the level is not complete and the door is neither open nor opening, so
	 * repeated calls play the click once.
	 */
	protected void openDoors()
	{

		if (mainScene.getCurrentController() == shopController)
			shopController.showHintIcon();;

		mainScene.getHintIcon().stopIllumination();;
		mainScene.getHintIcon().getHintIcon().setValue(1);
		if (!isLevelComplete && !door.isDoorOpenInProcess() && !door.isOpen())
		{
			SoundsEnum.playSound(SoundsEnum.DOOR_CLICK);
			door.openDoor();
		}
	}
	

	/**
	 * Queued achievements are cleared. The level-complete flag is set both on this room and
	 * globally in Constants.
	 */
	protected void onDoorsOpen()
	{
		AchievementsManager.getInstance().clearQueue();
		isLevelComplete = true;

		Constants.isLevelComplete = true;
	}
	
	/**
	 * Each getSkin variant records the loaded texture in clearList, which is how unloadTextures
	 * finds it.
	 */
	public TextureRegion getSkin(String path, int width, int height)
	{
		TextureRegion skin = TextureFactory.getTexture(path, width, height);
		clearList.add(skin.getTexture());
		return skin;
	}
	
	public TextureRegion getSkin(String path)
	{
		TextureRegion skin = TextureFactory.getTexture(path);
		clearList.add(skin.getTexture());
		return skin;
	}
	
	public TiledTextureRegion getTiledSkin(String path, int width, int height, int tileH, int tileV)
	{
		TiledTextureRegion skin = TextureFactory.getTiledTexture(path, width, height, tileH, tileV);
		clearList.add(skin.getTexture());
		return skin;
	}

	protected boolean isInventoryItem(BaseSprite sprite)
	{
		return mainScene.getInventory().isInventoryItem(sprite);
	}
	
	protected BaseSprite getSelectedItem()
	{
		return mainScene.getInventory().getSelectedItem();
	}
	
	protected boolean isSelectedItem(BaseSprite item) {
		if (item != null && mainScene.getInventory().getSelectedItem() != null)
			return mainScene.getInventory().getSelectedItem().equals(item);
		else return false;
	}
	
	protected boolean haveSelectedItem()
	{
		return mainScene.getInventory().getSelectedItem() != null;
	}
	
	protected void removeSelectedItem()
	{
		mainScene.getInventory().removeSelectedItem();
	}
	
	protected void dropSelection() 
	{
		mainScene.getInventory().dropSelection();
	}
	
	protected void hideSelectedItem() 
	{
		mainScene.getInventory().hideSelectedItem();
	}

	protected void addItem(BaseSprite item)
	{
		mainScene.getInventory().addItem(item);
	}
	
	protected void addItem(BaseSprite item, boolean isAnimated)
	{
		mainScene.getInventory().addItem(item, isAnimated);
	}

	/**
	 * The first exception ends the loop, so later textures in the list are not unloaded, yet the
	 * list is still cleared.
	 */
	@Override
	public void unloadTextures() {
		try {
			for (ITexture texture : clearList) {
				
				Constants.defaultEngine.getTextureManager().unloadTexture(texture);
				
			}
		} catch (Exception e) {
		}
		
		clearList.clear();
		
	}

	/**
	 * Here id is used as a list position, whereas showHint searches by goods id.
	 */
	@Override
	public void showHelp(int id) {
		GoodsView goodsView = shopController.getLevelShopView().getGoodsViews().get(id);
		goodsView.showHelp();
	}

	/**
	 * Linear search by goods id; only the first match shows its hint.
	 */
	@Override
	public void showHint(int id) {
		for(int index = 0;index < shopController.getLevelShopView().getGoodsViews().size();index++){
			if(shopController.getLevelShopView().getGoodsViews().get(index).getGoods().getId() == id){
				shopController.getLevelShopView().getGoodsViews().get(index).showHint();
				break;
			}
		}
		
	}

	/**
	 * The goods is marked purchased in the level shop, then the first view with that id in the
	 * main shop's first panel is updated, cast to GameGoodsView, and the main shop's goods view is
	 * hidden.
	 */
	@Override
	public void showAsPurchased(int id) {
		shopController.getLevelShopView().showAsPurchased(id);
		ArrayList<AbstractGoodsView> views = mainScene.getMainShopController().getShopView().getPanels().get(0).getViews();
		for(int index = 0;index < views.size();index++){
			AbstractGoodsView view = views.get(index);
			if(view.getGoods().getId() == id){
				((GameGoodsView)view).showPurchaseStatus();
				mainScene.getMainShopController().hideShopGoodsView();
				break;
			}
		}
	}

	/**
	 * After the purchase amount is deducted in the money model, both money displays are refreshed
	 * so that they show the same balance.
	 */
	@Override
	public void takeMoney(float amount) {
		gameModel.getMoneyModel().buy(amount);
		shopController.getLevelShopView().getMoneyView().updateMoney();
		mainScene.getMainShopController().getShopView().getMoneyView().updateMoney();
	}



	@Override
	public void updateMoney(float amount) {
		gameModel.getMoneyModel().update(amount);
		shopController.getLevelShopView().getMoneyView().updateMoney();
		mainScene.getMainShopController().getShopView().getMoneyView().updateMoney();
		
	}



	/**
	 * Goods already bought never qualify. With 25 money, a price of 30 fails, and a price of 25
	 * passes because only a greater price is rejected.
	 */
	@Override
	public boolean isCanBuy(Goods goods) {
		float moneys = gameModel.getMoneyModel().getMoney();
		if(goods.isPurchased() || goods.getPrice() > moneys) return false;
		return true;
	}
	
	/**
	 * Runs the room setup off the UI thread, then calls runRoom in onPostExecute on the UI thread.
	 * If runRoom throws IllegalArgumentException, the task ends quietly.
	 */
	class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {
		
		@Override
	    protected void onProgressUpdate(final Void... values) {
	        super.onProgressUpdate(values);
	    }
		
		protected Boolean doInBackground(Void... whichOne) {
			publishProgress();
			initRoom();
			
			mainScene.refineInventory();
			
			mainScene.setInterface();
		    return true;
		}

		/** Shows the prepared room once loading has finished. */
		protected void onPostExecute(Boolean bitmap) {
			super.onPostExecute(bitmap);
			try {
				runRoom();
			} catch (IllegalArgumentException e) {
				return;
			}
		}
	}
	
	/**
	 * isLoaded reports true only after showRoom has finished attaching everything.
	 */
	protected void runRoom(){

		showRoom();
        isRoomLoaded = true;
	}
	
	protected void showRoom(){
		for(UnseenButton button : buttons){
			attachAndRegisterTouch(button);		
		}
		
		shopController.getLevelShopView().attachToScene();

		mainScene.sortChildren();

        // From level index 15, outside ChallengeRoom, an ad shows when the timer is 0 and the
        // timer is then set to 1. Rooms then alternate: timer 0 shows an ad, the next room takes 1
        // to 0 with no ad, and the one after shows again.
        if(Constants.CURRENT_LEVEL >= 15 && !(this instanceof ChallengeRoom)) { //if level > 14
        	if(Constants.ADS_SHOW_TIMER == 0){
        		Constants.defaultContext.displayInterstitialAd();
        		Constants.ADS_SHOW_TIMER = 1;
        	} else {
        		Constants.ADS_SHOW_TIMER--;
        	}
        }
	}
	
	/**
	 * The hint table is keyed by the pack's stage offset, and its row is the stage number minus 1
	 * minus that offset. With offset 20 and stageName "23", row 2 is used. If the table is missing
	 * or too short, the "not available" texts remain.
	 */
	protected void initRoom() {
		ArrayList<PackGoods> packGoods = gameModel.getMainShopModel().getPackGoods();
		String hint = "Hint is not available",advice = "Advice is not available";
		int levelIndex = Constants.currentGamePack.getStagesIndexOffset();
		int stageIndex = Integer.parseInt(stageName) - 1 - levelIndex;

		String[][] pairs = (StringsResources.HINTS_HASH_MAP.get(levelIndex));
		if(pairs == null){
			Log.i("tag", "hints is null");
		} else {
			Log.i("tag", "hints is NOT null size = " + pairs.length + "levelNumber = " + stageIndex);
		}

		if(pairs != null && pairs.length > stageIndex){
			hint = pairs[stageIndex][0];
			advice = pairs[stageIndex][1];
		}

		// The level shop holds hint, advice and master goods, plus the first three pack goods from
		// the main shop; saved purchase state is then loaded onto it.
		getGameModel().createLevelShopModel(new Goods[]{
					new HintGoods(hint),
					new AdviceGoods(advice)
				
				,new MasterGoods()}, 
				new Goods[]{packGoods.get(0),packGoods.get(1),packGoods.get(2)});
		Saver.loadLevelShopGoods(gameModel.getLevelShopModel());
		
		shopController = new ShopController(gameModel, this);

		// A full-screen rectangle registered as a touch area lets taps anywhere on the screen
		// reach onAreaTouched.
		registerTouchArea(new Rectangle(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT));
		
		// Checks the three time achievements every 1/30 s against the time since first launch, in
		// minutes, hours and days. Each flag is cleared once its unlock succeeds. The timer is
		// reset while any flag is still set, and once all are cleared it fires no more.
		mainScene.registerUpdateHandler(new TimerHandler(1/30f, new ITimerCallback() 
        {
        	boolean isNeedCheckTime1 = true ;
        	boolean isNeedCheckTime2 = true ;
        	boolean isNeedCheckTime3 = true ;
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
            	

            	TimeAchievement achievement = (TimeAchievement) gameModel.getAchievementsModel().getAchievement(AchievementsType.TIME1_ACHIEVEMENT);
             	
            	if(isNeedCheckTime1 && achievement != null && achievement.checkCondition(FirstLaunchElapsedTime.getTimeInMinutes())){
            		if(AchievementsManager.getInstance().unlockAchievement(AchievementsType.TIME1_ACHIEVEMENT, getAchievementPopUp())) {
            			isNeedCheckTime1 = false;
            		}
            	}
            	
            	achievement = (TimeAchievement) gameModel.getAchievementsModel().getAchievement(AchievementsType.TIME2_ACHIEVEMENT);
            	if(isNeedCheckTime2 && achievement != null && achievement.checkCondition(FirstLaunchElapsedTime.getTimeInHours())){
            		if(AchievementsManager.getInstance().unlockAchievement(AchievementsType.TIME2_ACHIEVEMENT, getAchievementPopUp())) {
            			isNeedCheckTime2 = false;
            		}
            	}
            	
            	achievement = (TimeAchievement) gameModel.getAchievementsModel().getAchievement(AchievementsType.TIME3_ACHIEVEMENT);

            	if(isNeedCheckTime3 && achievement != null && achievement.checkCondition(FirstLaunchElapsedTime.getTimeInDays())){
            		if(AchievementsManager.getInstance().unlockAchievement(AchievementsType.TIME3_ACHIEVEMENT, getAchievementPopUp())) {
            			isNeedCheckTime3 = false;
            		}
            	}
            	
            	if(isNeedCheckTime1 || isNeedCheckTime2 || isNeedCheckTime3){
            		pTimerHandler.reset();
            	}
            	
                
                   	
            }
            
        }));
	}
	
	protected void initSides(StageSprite caseSprite){
		
	}
	
	@Override
	public boolean isLoaded() {
		return isRoomLoaded;
	}

	@Override
	public void onEnterFrame() {

	}
	
	@Override
	public void onKeyPressed(){
		
	}
	
	/**
	 * Read from the current level at call time, so it can differ from stageName after
	 * increaseCurrentLevel.
	 */
	@Override
	public String getAnalyticsDestination(){
		return Integer.toString(Constants.CURRENT_LEVEL+1);
	}
	
	protected void playSuccessSound() {
		SoundsEnum.playSound(SoundsEnum.SUCCESS);
	}
	
	protected void playClick() {
		SoundsEnum.playSound(SoundsEnum.CLICK);
	}


	public void setGameModel(GameModel gameModel) {
		this.gameModel = gameModel;
	}
	
	public void setPause(boolean isPause){
		mainScene.setPause(isPause);
	}
	
	public void passLevel(){
		openDoors();
	}
	
	protected AchievementsPopup getAchievementPopUp(){
		
		return mainScene.getAchievementsPopUp();
	}
	
	/**
	 * Called on every down touch. The tap counter is incremented first, and at most one
	 * still-locked tap achievement is unlocked per tap because the loop breaks after the first
	 * match.
	 */
	public void checkTapAchievement(){
		gameModel.getAchievementsModel().incrementTaps();
		int taps = gameModel.getAchievementsModel().getNumberOfTaps();
		
		for(Achievement achivement : gameModel.getAchievementsModel().getAchievements()){
			if(achivement instanceof TapAchievement && !achivement.isUnloked() && ((TapAchievement)achivement).checkCondition(taps)){
	    		AchievementsManager.getInstance().unlockAchievement(achivement.getID(), getAchievementPopUp());
	    		break;
			}
		}
		
	}
	
	protected void showRateDialog(){
		mainScene.showRateDialog();
	}
	
	/**
	 * door is assigned only in initSides.
	 */
	public boolean isDoorOpen(){
		return door.isOpen();
	}

    /**
     * Only a global flag is set here; the restart itself is driven elsewhere from
     * Constants.isNeedRefresh.
     */
    public void onRestartTouch(){

        Constants.isNeedRefresh = true;
    }
}
