/*
 * Runs one playable stage at a time. Stage classes come from the current game pack, and the one at
 * Constants.CurrentLevel() is built by reflection with this scene as its argument. Everything a
 * stage attaches or registers is sent to a room layer that sits under a transition layer, so the
 * stage can be hidden, frozen and cleared as a unit. A global update handler on the scene itself
 * polls Constants flags to rebuild the level and drives the stage's onEnterFrame. The first load
 * runs synchronously. Later loads fade the transition in, unload the old textures, build the next
 * stage in an AsyncTask, then fade out before room updates resume.
 */
package com.velnenix.escapeaction.scenes;

import android.os.AsyncTask;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.objects.DialogScene;
import com.velnenix.escapeaction.objects.Inventory;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.resources.scene_resources.GameSceneResources;
import com.velnenix.escapeaction.resources.scene_resources.HelpResources;
import com.velnenix.escapeaction.scenes.achievements.AchievementsPopup;
import com.velnenix.escapeaction.scenes.pause.PauseController;
import com.velnenix.escapeaction.scenes.rate.RateDialogController;
import com.velnenix.escapeaction.scenes.shop.HintIconView;
import com.velnenix.escapeaction.scenes.shop.MainShopController;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.TapDetector;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends DialogScene implements ScrollDetector.IScrollDetectorListener, TapDetector.ITapDetectorListener{

	private static final String TAG = "GameScene";
	private PauseController pauseController;
    private MainShopController mainShopController;
    private GameModel gameModel;
    
    /**
     * Stage classes indexed by level; each needs a public constructor that takes a GameScene.
     */
    private ArrayList<Class> scenes;
    private ArrayList<Class> halloweenScenes;
    /**
     * Null until the first createLevel, which the constructor calls; after that it is replaced on
     * each level change.
     */
    private GameScenes currentStage;
    
    private Inventory inventory;

    public GameScenes getCurrentStage() {
        return currentStage;
    }

    private boolean isPause = false;
    public boolean isPause() {
        return isPause;
    }
    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * Overlay kept on the transition layer, above the stage content, and faded in and out around
     * level switches.
     */
    private Transition transition;

    private ScrollDetector scrollDetector;
    private TapDetector tapDetector;

    //*************RATE DIALOG*************
    protected RateDialogController rateDialogController;
    //*************RATE DIALOG*************

    private AbstractController currentController = null;

    public void setCurrentController(AbstractController currentController) {
        this.currentController = currentController;
    }
    public AbstractController getCurrentController() {
        return currentController;
    }

    /**
     * The order is required: the layers must exist before sortChildren, and the overrides below
     * delegate to roomLayer. createLevel comes last because it uses the transition and both
     * layers.
     */
    public GameScene(IAndengineResourceManager resourceManager, GameModel gameModel) {
        super(resourceManager);

        new GameSceneResources(this.resourceManager).declareResources();
        new HelpResources(this.resourceManager).declareResources();

        this.gameModel = gameModel;
        this.scrollDetector = new ScrollDetector(this);

        this.tapDetector = new TapDetector(this);

        scenes = Constants.currentGamePack.getStages();

        inventory = new Inventory(this);
        transition = new Transition(this);

        // The room layer holds stage entities at z 0, and the transition layer sits above it at z
        // 1.
        roomLayer = new Entity();
        roomLayer.setZIndex(0);
        transitionLayer = new Entity();
        transitionLayer.setZIndex(1);

        // This calls the override, so it sorts roomLayer's children, not the scene's.
        sortChildren();

        transitionLayer.attachChild(transition);
        // super.attachChild is needed here because this class's attachChild would put the layers
        // inside roomLayer; attaching roomLayer first makes it draw under transitionLayer.
        super.attachChild(roomLayer);
        super.attachChild(transitionLayer);

        createLevel();
    }

    /**
     * Uses super.registerUpdateHandler so the handler lives on the scene and not on roomLayer. It
     * therefore keeps running while roomLayer ignores updates, and roomLayer.clearUpdateHandlers
     * does not remove it.
     */
    private void registerGlobalUpdateHandler() {
        super.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                try {
                    // Rebuilds only while another stage follows. With 5 stages, level 3 advances,
                    // but at level 4 the flag stays true and is checked again every frame.
                    if (Constants.isLevelComplete && Constants.CurrentLevel() < scenes.size() - 1) {
                        Constants.isLevelComplete = false;
                        createLevel();
                    }
                    // The flag is cleared after createLevel returns; for an existing stage that
                    // call only schedules the asynchronous reload.
                    if (Constants.isNeedRefresh) {
                        createLevel();
                        Constants.isNeedRefresh = false;
                    }
                    // roomLayer ignores updates from loadStage until continueStageCreation
                    // re-enables them, so the stage's per-frame logic pauses during loading and
                    // the fade.
                    if (currentStage != null && currentStage.isLoaded() && !roomLayer.isIgnoreUpdate()) {
                        currentStage.onEnterFrame();
                    }

                } catch (Exception e) {
                    // Errors are printed and dropped, so a failure ends only this frame's pass.
                    e.printStackTrace();
                }
            }
        });
    }

    public Inventory getInventory(){
        return inventory;
    }


	public GameModel getGameModel() {
		return gameModel;
	}


    private Entity roomLayer;
    private Entity transitionLayer;

    /**
     * Clearing the scene's handlers also removes the global handler, so it is registered again
     * right after; without that step no later level change or onEnterFrame would happen.
     */
    private void createLevel() {
        clearTouchAreas();
        clearUpdateHandlers();
        roomLayer.clearUpdateHandlers();
        registerGlobalUpdateHandler();

        SoundsEnum.stopAndUnloadSounds();
        SoundsEnum.unloadBaseSounds();

        Constants.isDismissPrelude = false;
        Saver.saveLastLevelPlayed();

        // The first call, from the constructor, loads inline with no transition; later calls go
        // through the fade-in and background load.
        if (currentStage == null) {
            loadStage();
            continueStageCreation();
        } else {
            Constants.defaultContext.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    // After the fade-in finishes, the old stage's textures are unloaded and the
                    // AsyncTask is started from the UI thread.
                    transition.show(new EntityModifierListenerAdapter() {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            currentStage.unloadTextures();
                            Constants.defaultContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new RoomLoadingTask().execute();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Hides and freezes roomLayer and detaches everything in it, including anything attached
     * through the overrides, before the next stage is built.
     */
    private void loadStage() {
        roomLayer.setIgnoreUpdate(true);
        roomLayer.setVisible(false);
        roomLayer.detachChildren();

        System.gc();

        // Runs before construction, so Constants.isTutorialLevel already reflects the new level
        // while the stage is being built.
        tutorialCheck();


        try {
            // getConstructor finds only public constructors. If creation throws, the exception is
            // printed and currentStage keeps its previous value.
            currentStage = (GameScenes) scenes.get(Constants.CurrentLevel()).getConstructor(GameScene.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the stage off the UI thread; onPostExecute runs on the UI thread and finishes the
     * switch.
     */
    class RoomLoadingTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            loadStage();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            continueStageCreation();
        }
    }

    /**
     * When the transition is showing (a level switch), room updates resume only after it fades
     * out; on the first load they resume at once.
     */
    private void continueStageCreation() {
        roomLayer.setVisible(true);
        if (transition.isVisible()) {
            transition.hide(new EntityModifierListenerAdapter() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    roomLayer.setIgnoreUpdate(false);
                }
            });
        } else {
            roomLayer.setIgnoreUpdate(false);
        }

        Constants.currentStage = currentStage;

        long currentTime = System.currentTimeMillis();
        long inviteDialogTime = gameModel.getInviteDialogShowTime();

    }

    private HintIconView hintIcon;
    public HintIconView getHintIcon() {
        return hintIcon;
    }
    public void setHintIcon(HintIconView hintIcon) {
        this.hintIcon = hintIcon;
    }

	public void refineInventory(){
		inventory.refineInventory();
	}
	
	/**
	 * Uses the entry at CURRENT_LEVEL+1 and marks a tutorial only when that entry exists and is
	 * false. For example, with {3:false} and CURRENT_LEVEL 2 the result is true, while a missing
	 * entry or true gives false.
	 */
	private void tutorialCheck(){
		Boolean isCompleted = Constants.completedTutorials.get(Constants.CURRENT_LEVEL+1);
		if(isCompleted!=null && !isCompleted){
			Constants.isTutorialLevel = true;
		}else{
			Constants.isTutorialLevel = false;
		}
	}

    /**
     * Must run before showPause, showMainShopView or showRateDialog, which use the controllers
     * created only here. The hint icon goes into roomLayer through the override, so the next
     * loadStage detaches it along with the stage.
     */
    public void setInterface() {
        attachChild(hintIcon = new HintIconView(this, 399.0F, 0.0F, 81.0F, 81.0F));

        registerTouchArea(hintIcon.getHintIcon());
        hintIcon.illuminate();
        pauseController = new PauseController(gameModel, this);
        mainShopController = new MainShopController(gameModel, this);
        achievementsPopup = new AchievementsPopup(this, 100000, getResourceManager());

        rateDialogController = new RateDialogController(this);
    }

    public void showPause() {
        pauseController.showPauseView();
        // Records the controller shown so that getCurrentController returns it.
        currentController = pauseController;
    }
    public MainShopController getMainShopController() {
    	return mainShopController;
    }
    public void showMainShopView() {
    	mainShopController.showShopView();
        currentController = mainShopController;
    }
    public void showMainShopViewAtPanel(int numberPanel) {
        mainShopController.showShopViewAtPanel(numberPanel);
        currentController = mainShopController;
    }
    /**
     * These overrides send stage entities into roomLayer, which keeps them under the transition
     * and lets loadStage clear them in one call.
     */
    @Override
    public void attachChild(IEntity pEntity) throws IllegalStateException {
        roomLayer.attachChild(pEntity);
    }

    @Override
    public boolean detachChild(IEntity pEntity) throws IllegalStateException {
        return roomLayer.detachChild(pEntity);
    }

    /**
     * Unlike the other overrides, this one searches the scene's own children rather than
     * roomLayer's.
     */
    @Override
    public IEntity detachChild(IEntity.IEntityMatcher pEntityMatcher) {
        return super.detachChild(pEntityMatcher);
    }

    @Override
    public boolean attachChild(IEntity pEntity, int pIndex) throws IllegalStateException {
        return roomLayer.attachChild(pEntity, pIndex);
    }

    @Override
    public void sortChildren() {
        roomLayer.sortChildren();
    }

    /**
     * Handlers registered by stages run on roomLayer, so setIgnoreUpdate pauses them and
     * createLevel's roomLayer.clearUpdateHandlers drops them.
     */
    @Override
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        roomLayer.registerUpdateHandler(pUpdateHandler);
    }

    /**
     * Removes the icon from roomLayer and also unregisters its touch area so it stops receiving
     * taps.
     */
    public void hideHintButton() {
        this.detachChild(hintIcon);
        this.unregisterTouchArea(hintIcon.getHintIcon());
        hintIcon.getHintIcon().setValue(1);
    }

    public void showRateDialog() {
        setCurrentController(rateDialogController);
        rateDialogController.show();
    }

    @Override
    public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onTap(TapDetector tapDetector, TouchEvent pSceneTouchEvent) {

    }

    public ScrollDetector getScrollDetector() {
        return scrollDetector;
    }

    public TapDetector getTapDetector() {
        return tapDetector;
    }

    /**
     * Requires the current stage to be a TopRoom; any other stage type fails the cast.
     */
    @Override
    public void onRestartTouch() {
        ((TopRoom)currentStage).onRestartTouch();
    }
}
