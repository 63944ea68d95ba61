/*
 * Hosts a level inside a two-layer scene. The constructor registers texture regions from two
 * atlases, builds the inventory carousel and a fog transition panel, then starts the first level.
 * Children, sorting and update handlers added through this scene are redirected into sceneLayer (z
 * 0), while the transition overlay sits in a second layer (z 1) above it. startLevel saves the
 * level number and either loads at once or defers to ScreenIntro, and loadLevel builds the level
 * class by reflection. transitionIn slides the fog away and only then lets sceneLayer update
 * again.
 */
package app.game;

import android.content.SharedPreferences;
import android.graphics.PointF;

import app.atlases.GameTextures;
import app.atlases.SplashTextures;
import app.core.SharedHolder;
import app.dialog.HelpButtonPanel;
import app.dialog.MenuDialog;
import app.dialog.ShopDialog;
import app.flags.LoaderBuilder;
import app.scale.ScreenScale;
import app.sound.PointList;
import app.sound.SoundBank;
import app.tasks.GameData;
import app.text.DraggableSprite;
import app.text.LevelCarousel;
import app.text.ScreenBase;
import app.text.TouchHandler;
import app.text.TouchRect;
import app.texture.TextureLoader;
import app.texture.TextureRegionProvider;
import app.touch.TapDetector;
import app.touch.TouchListener;

import com.velnenix.escapeaction.MainActivity;

import game.pausemenu.PauseTouchHandler;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class GameScene extends ScreenBase implements ScrollDetector.IScrollDetectorListener, TouchListener {

    public static final int DEFAULT_STATE = 0;
    public final Entity sceneLayer;
    public final TapDetector touchDetector;
    /**
     * Level classes from the profile's scene list; loadLevel picks one by
     * ScreenScale.currentSceneIndex() and needs a public constructor taking a GameScene.
     */
    public final ArrayList sceneClasses;
    public final ScrollDetector scrollDetector;
    public final ResultPanel transitionOverlay;
    public final LevelCarousel hud;
    public final GameData gameData;
    /**
     * Set by loadLevel; null before the first load and after a failed reflective construction,
     * which startLevel treats as a first load.
     */
    public GameHandler currentLevel;
    public HelpButtonPanel helpDialog;
    public PauseTouchHandler infoDialog;
    public ShopDialog tutorialPanel;
    public MenuDialog menuDialog;
    public Entity contentLayer;
    /**
     * Set by onPrepare; while true, showLayer leaves the gifts button hidden.
     */
    public boolean paused = false;
    public volatile boolean pendingLoad = false;
    /**
     * True only while the base scene dispatches a touch event; in that window unregisterTouchArea
     * queues areas into deferredTouchAreas instead of removing them.
     */
    public boolean inTouchEvent = false;
    public final ArrayList deferredTouchAreas = new ArrayList();
    public TouchHandler activeButton = null;

    public GameScene(TextureRegionProvider provider, GameData data) {
        super(provider);
        final TextureLoader gameAtlas = new SplashTextures(this.sharedData);
        // Each region below is described by atlas key plus file name and registered under a string
        // key; the carousel code further down fetches Inventory, SelectLight, Glow and RestartBtn
        // from sharedData by those keys.
        gameAtlas.loadAtlas("GameSceneAtlas", "game/game_atlas.atlas", BitmapTexture.BitmapTextureFormat.RGBA_8888);
        final SharedHolder helpBtn = gameAtlas.createLoader();
        helpBtn.atlasKey = "GameSceneAtlas";
        helpBtn.regionFile = "button_hint.png";
        gameAtlas.registerBuilder("HelpBtn", helpBtn);
        final SharedHolder helpBtnIcon = gameAtlas.createLoader();
        helpBtnIcon.atlasKey = "GameSceneAtlas";
        helpBtnIcon.regionFile = "button_hint_icon.png";
        gameAtlas.registerBuilder("HelpBtnIcon", helpBtnIcon);
        final SharedHolder helpBtnIcon2 = gameAtlas.createLoader();
        helpBtnIcon2.atlasKey = "GameSceneAtlas";
        helpBtnIcon2.regionFile = "button_hint_icon_2.png";
        gameAtlas.registerBuilder("HelpBtnIcon2", helpBtnIcon2);
        final SharedHolder glow = gameAtlas.createLoader();
        glow.atlasKey = "GameSceneAtlas";
        glow.regionFile = "glow.png";
        gameAtlas.registerBuilder("Glow", glow);
        final SharedHolder selectLight = gameAtlas.createLoader();
        selectLight.atlasKey = "GameSceneAtlas";
        selectLight.regionFile = "select_light.png";
        gameAtlas.registerBuilder("SelectLight", selectLight);
        final SharedHolder tutDialog = gameAtlas.createLoader();
        tutDialog.atlasKey = "GameSceneAtlas";
        tutDialog.regionFile = "dialog_back.png";
        gameAtlas.registerBuilder("TutDialog", tutDialog);
        final SharedHolder tutHand = gameAtlas.createLoader();
        tutHand.atlasKey = "GameSceneAtlas";
        tutHand.regionFile = "hand.png";
        gameAtlas.registerBuilder("TutHand", tutHand);
        final SharedHolder tutPhone = gameAtlas.createLoader();
        tutPhone.atlasKey = "GameSceneAtlas";
        tutPhone.regionFile = "phone.png";
        gameAtlas.registerBuilder("TutPhone", tutPhone);
        final SharedHolder inventory = gameAtlas.createLoader();
        inventory.atlasKey = "GameSceneAtlas";
        inventory.regionFile = "inventory.png";
        gameAtlas.registerBuilder("Inventory", inventory);
        final SharedHolder pauseDialog = gameAtlas.createLoader();
        pauseDialog.atlasKey = "GameSceneAtlas";
        pauseDialog.regionFile = "pause_dialog.png";
        gameAtlas.registerBuilder("PauseDialog", pauseDialog);
        final SharedHolder rateDialog = gameAtlas.createLoader();
        rateDialog.atlasKey = "GameSceneAtlas";
        rateDialog.regionFile = "Menu_rate.png";
        gameAtlas.registerBuilder("RateDialog", rateDialog);
        final SharedHolder restartBtn = gameAtlas.createLoader();
        restartBtn.atlasKey = "GameSceneAtlas";
        restartBtn.regionFile = "restart_btn.png";
        gameAtlas.registerBuilder("RestartBtn", restartBtn);
        final LoaderBuilder levelsNumbers = gameAtlas.createBuilder();
        // setTiles takes the tile counts before the atlas key; 2 by 5 gives ten tiles, against 1
        // by 2 for the help buttons.
        levelsNumbers.setTiles(2, 5, "GameSceneAtlas", "levels_numbers.png");
        gameAtlas.registerBuilder("LevelsNumbers", levelsNumbers);
        final SharedHolder helperLight = gameAtlas.createLoader();
        helperLight.atlasKey = "GameSceneAtlas";
        helperLight.regionFile = "helper_light.png";
        gameAtlas.registerBuilder("HelperLight", helperLight);
        final SharedHolder helperGlow = gameAtlas.createLoader();
        helperGlow.atlasKey = "GameSceneAtlas";
        helperGlow.regionFile = "helper_glow.png";
        gameAtlas.registerBuilder("HelperGlow", helperGlow);
        final SharedHolder helperDialog = gameAtlas.createLoader();
        helperDialog.atlasKey = "GameSceneAtlas";
        helperDialog.regionFile = "helper_dialog.png";
        gameAtlas.registerBuilder("HelperDialog", helperDialog);
        final SharedHolder helperTimePanel = gameAtlas.createLoader();
        helperTimePanel.atlasKey = "GameSceneAtlas";
        helperTimePanel.regionFile = "helper_time_panel.png";
        gameAtlas.registerBuilder("HelperTimePanel", helperTimePanel);
        // Second atlas for the help dialog: most of its regions are two-tile, TimePic is a single
        // tile and HelpDialog is a plain region.
        final TextureLoader helpAtlas = new GameTextures(this.sharedData);
        helpAtlas.loadAtlas("HelpAtlas", "help/help_atlas.atlas", BitmapTexture.BitmapTextureFormat.RGBA_8888);
        final LoaderBuilder adviceBtn = helpAtlas.createBuilder();
        adviceBtn.setTiles(1, 2, "HelpAtlas", "advice_button.png");
        helpAtlas.registerBuilder("AdviceBtn", adviceBtn);
        final LoaderBuilder advicePic = helpAtlas.createBuilder();
        advicePic.setTiles(1, 2, "HelpAtlas", "advice_pic.png");
        helpAtlas.registerBuilder("AdvicePic", advicePic);
        final LoaderBuilder hintBtn = helpAtlas.createBuilder();
        hintBtn.setTiles(1, 2, "HelpAtlas", "hint_button.png");
        helpAtlas.registerBuilder("HintBtn", hintBtn);
        final LoaderBuilder hintPic = helpAtlas.createBuilder();
        hintPic.setTiles(1, 2, "HelpAtlas", "hint_pic.png");
        helpAtlas.registerBuilder("HintPic", hintPic);
        final LoaderBuilder masterBtn = helpAtlas.createBuilder();
        masterBtn.setTiles(1, 2, "HelpAtlas", "master_button.png");
        helpAtlas.registerBuilder("MasterBtn", masterBtn);
        final LoaderBuilder masterPic = helpAtlas.createBuilder();
        masterPic.setTiles(1, 2, "HelpAtlas", "master_pic.png");
        helpAtlas.registerBuilder("MasterPic", masterPic);
        final SharedHolder helpDialogRegion = helpAtlas.createLoader();
        helpDialogRegion.atlasKey = "HelpAtlas";
        helpDialogRegion.regionFile = "menu_shop.png";
        helpAtlas.registerBuilder("HelpDialog", helpDialogRegion);
        final LoaderBuilder timePic = helpAtlas.createBuilder();
        timePic.setTiles(1, 1, "HelpAtlas", "time_pic.png");
        helpAtlas.registerBuilder("TimePic", timePic);
        final LoaderBuilder time1Btn = helpAtlas.createBuilder();
        time1Btn.setTiles(1, 2, "HelpAtlas", "time1_button.png");
        helpAtlas.registerBuilder("Time1Btn", time1Btn);
        final LoaderBuilder time2Btn = helpAtlas.createBuilder();
        time2Btn.setTiles(1, 2, "HelpAtlas", "time2_button.png");
        helpAtlas.registerBuilder("Time2Btn", time2Btn);
        final LoaderBuilder time3Btn = helpAtlas.createBuilder();
        time3Btn.setTiles(1, 2, "HelpAtlas", "time3_button.png");
        helpAtlas.registerBuilder("Time3Btn", time3Btn);
        this.gameData = data;
        this.scrollDetector = new ScrollDetector(this);
        this.touchDetector = new TapDetector(this);
        // Keeps the profile's list object itself, cast to a raw ArrayList, so the profile must
        // hold an ArrayList or construction fails with ClassCastException.
        this.sceneClasses = (ArrayList) ScreenScale.profile.sceneList;
        // Carousel fields are filled by hand, and arrange() is called only after every sprite,
        // touch rect and slot list has been set.
        LevelCarousel carousel = new LevelCarousel();
        carousel.rightSlot = null;
        carousel.leftSlot = null;
        carousel.scene = this;
        SharedHolder resources = this.sharedData;
        carousel.resources = resources;
        carousel.items = new ArrayList<>();
        carousel.selectedIndex = -1;
        carousel.background = new DraggableSprite(0.0F, 555.0F, 480.0F, 245.0F, (TextureRegion) resources.getResource("Inventory"), LevelCarousel.defaultLayer());
        (carousel.selectLight = new DraggableSprite(0.0F, 600.0F, 90.0F, 90.0F, (TextureRegion) resources.getResource("SelectLight"), LevelCarousel.defaultLayer()))
                .setVisible(false);
        carousel.rightSlot = new TouchRect(386.0F, 606.0F, 88.0F, 88.0F, LevelCarousel.defaultLayer());
        DraggableSprite glowSprite = new DraggableSprite(3.0F, 603.0F, 105.0F, 105.0F, (TextureRegion) resources.getResource("Glow"), LevelCarousel.defaultLayer());
        carousel.glow = glowSprite;
        glowSprite.setAlpha(0.0F);
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, ordinary alpha blending, so the
        // glow starting at alpha 0 stays invisible until its alpha is raised.
        glowSprite.setBlendFunction(770, 771);
        DraggableSprite restartSprite = new DraggableSprite(20.0F, 620.0F, 71.0F, 71.0F, (TextureRegion) resources.getResource("RestartBtn"), LevelCarousel.defaultLayer());
        carousel.restartButton = restartSprite;
        // Scaling about the centre keeps the 71-unit restart button centred on (20 + 35.5, 620 +
        // 35.5) = (55.5, 655.5).
        restartSprite.setScaleCenter(restartSprite.getWidth() / 2.0F, restartSprite.getHeight() / 2.0F);
        carousel.leftSlot = new TouchRect(0.0F, 606.0F, 88.0F, 88.0F, LevelCarousel.defaultLayer());
        // Unlike the sprite coordinates above, slot points are multiplied by the screen scale;
        // with scaleX 1.5 the second slot's x is 194 × 1.5 = 291. Each centre lies 45 to 46 units
        // right of and 46 below its slot position.
        PointList slotPositions = new PointList();
        slotPositions.add(new PointF(97.0F * ScreenScale.scaleX, ScreenScale.scaleY * 610.0F));
        slotPositions.add(new PointF(194.0F * ScreenScale.scaleX, ScreenScale.scaleY * 610.0F));
        slotPositions.add(new PointF(291.0F * ScreenScale.scaleX, 610.0F * ScreenScale.scaleY));
        carousel.slotPositions = slotPositions;
        PointList slotCenters = new PointList();
        slotCenters.add(new PointF(142.0F * ScreenScale.scaleX, ScreenScale.scaleY * 656.0F));
        slotCenters.add(new PointF(240.0F * ScreenScale.scaleX, ScreenScale.scaleY * 656.0F));
        slotCenters.add(new PointF(336.0F * ScreenScale.scaleX, 656.0F * ScreenScale.scaleY));
        carousel.slotCenters = slotCenters;
        carousel.arrange();
        this.hud = carousel;
        // offsetY scales the timings in transitionIn: at 0.5 the backdrop fade lasts 0.5 × 2.5 =
        // 1.25 s and both fog slides last 0.5 × 3 = 1.5 s.
        ResultPanel panel = new ResultPanel();
        panel.startDelay = 0.2F;
        panel.offsetY = 0.5F;
        // Starts hidden, so transitionIn takes its branch without fog until other code shows the
        // panel.
        panel.setVisible(false);
        Rectangle backdrop = new Rectangle(0.0F, 0.0F, ScreenScale.width, ScreenScale.height);
        panel.overlay = backdrop;
        backdrop.setColor(0.0F, 0.0F, 0.0F);
        panel.attachChild(backdrop);
        // The front fog gets z 3 and the back fog z 1, so after sortChildren the back fog draws
        // behind the front one and the black backdrop, at the default index, behind both.
        panel.attachChild(panel.titleSprite = new DraggableSprite(0.0F, 0.0F, 761.0F, 568.0F, (TextureRegion) this.sharedData.getResource("TransitionFogFront"), 3));
        panel.attachChild(panel.badgeSprite = new DraggableSprite(0.0F, 0.0F, 1024.0F, 821.0F, (TextureRegion) this.sharedData.getResource("TransitionFogBack"), 1));
        panel.sortChildren();
        this.transitionOverlay = panel;
        // sceneLayer takes every redirected child; overlayLayer holds the transition panel so the
        // fog draws above level content.
        this.sceneLayer = new Entity();
        this.sceneLayer.setZIndex(0);
        Entity overlayLayer = new Entity();
        overlayLayer.setZIndex(1);
        // Goes through the override below, so it sorts sceneLayer rather than the scene's own
        // children.
        this.sortChildren();
        overlayLayer.attachChild(this.transitionOverlay);
        // super.attachChild bypasses the redirecting override; going through this.attachChild
        // would nest both layers inside sceneLayer.
        super.attachChild(this.sceneLayer);
        super.attachChild(overlayLayer);
        // currentLevel is still null here, so the first level loads and transitions inside the
        // constructor.
        this.startLevel();
    }

    /**
     * Redirected into sceneLayer so that level content is removed by loadLevel's detachChildren
     * and frozen by setIgnoreUpdate on that layer.
     */
    @Override
    public final void attachChild(IEntity entity) {
        this.sceneLayer.attachChild(entity);
    }

    @Override
    public final boolean attachChild(IEntity entity, int index) {
        return this.sceneLayer.attachChild(entity, index);
    }

    @Override
    public final boolean detachChild(IEntity entity) {
        return this.sceneLayer.detachChild(entity);
    }

    @Override
    public final void onTouch(TouchEvent event) {
    }

    /**
     * The base scene walks its registered touch areas while dispatching; removals asked for
     * meanwhile are queued and applied after it returns, so that list is not changed while it is
     * walked.
     */
    @Override
    public final boolean onSceneTouchEvent(TouchEvent event) {
        this.inTouchEvent = true;
        boolean handled = super.onSceneTouchEvent(event);
        this.inTouchEvent = false;
        if (!this.deferredTouchAreas.isEmpty()) {
            Iterator iterator = this.deferredTouchAreas.iterator();
            while (iterator.hasNext()) {
                Scene.ITouchArea area = (Scene.ITouchArea) iterator.next();
                super.unregisterTouchArea(area);
            }
            this.deferredTouchAreas.clear();
        }
        return handled;
    }

    @Override
    public final void onPrepare() {
        this.paused = true;
        if (this.helpDialog != null) {
            this.helpDialog.giftsButton.setVisible(false);
        }
    }

    /**
     * Shows the gifts button only if a help dialog exists, the scene is not paused and at least
     * 300000 ms (five minutes) have passed since MainActivity.launchTime; otherwise visibility is
     * left as it is.
     */
    @Override
    public final void showLayer() {
        if (this.helpDialog != null) {
            if (!this.paused) {
                boolean sessionActive = MainActivity.sessionActive;
                if (System.currentTimeMillis() - MainActivity.launchTime >= 300000L) {
                    this.helpDialog.giftsButton.setVisible(true);
                }
            }
        }
    }

    /**
     * Handlers land on sceneLayer, so they stop whenever loadLevel sets that layer to ignore
     * updates; startLevel uses super.registerUpdateHandler to keep its own handler running.
     */
    @Override
    public final void registerUpdateHandler(IUpdateHandler handler) {
        this.sceneLayer.registerUpdateHandler(handler);
    }

    @Override
    public final void sortChildren() {
        this.sceneLayer.sortChildren();
    }

    @Override
    public final boolean unregisterTouchArea(Scene.ITouchArea area) {
        // While a touch event is dispatched, removal is deferred until it has finished
        if (this.inTouchEvent) {
            this.deferredTouchAreas.add(area);
        } else {
            super.unregisterTouchArea(area);
        }
        // Returns false in both branches, including when the area was removed at once.
        return false;
    }

    @Override
    public final void onScroll(ScrollDetector detector, TouchEvent event, float distanceX, float distanceY) {
    }

    /**
     * With the fog panel visible, the backdrop fades while the back fog slides left past its own
     * width and the front fog slides right to the screen width, both with cubic ease-in. When the
     * front fog's move ends, HideOnFinishListener receives listener action 25, which lets
     * sceneLayer update again. Without the panel, updates resume at once. Both paths make the
     * current level ScreenScale.currentScene.
     */
    public final void transitionIn() {
        this.sceneLayer.setVisible(true);
        if (this.transitionOverlay.isVisible()) {
            ResultPanel panel = this.transitionOverlay;
            ModifierActionListener2 onHidden = new ModifierActionListener2(this, 25);
            SoundBank.transitionSound.play();
            AlphaModifier fade = new AlphaModifier(panel.offsetY * 2.5F, 1.0F, 0.0F);
            panel.overlay.registerEntityModifier(fade);
            Entity badge = panel.badgeSprite;
            MoveXModifier badgeMove = new MoveXModifier(panel.offsetY * 3.0F, badge.getX(), -panel.badgeSprite.getWidthScaled(), EaseCubicIn.getInstance());
            badge.registerEntityModifier(badgeMove);
            DraggableSprite title = panel.titleSprite;
            MoveXModifier titleMove = new MoveXModifier(panel.offsetY * 3.0F, title.getX(), ScreenScale.width, new HideOnFinishListener(panel, onHidden), EaseCubicIn.getInstance());
            title.registerEntityModifier(titleMove);
            // Cleared as soon as the slide is registered, not when it ends.
            ScreenScale.transitioning = false;
        } else {
            this.sceneLayer.setIgnoreUpdate(false);
        }
        ScreenScale.currentScene = this.currentLevel;
        System.currentTimeMillis();
        long lastStart = this.gameData.startTime;
    }

    /**
     * Clears touch areas and handlers on both the scene and sceneLayer, then registers
     * UpdateHandler on the scene itself so it survives the layer being frozen.
     */
    public final void startLevel() {
        this.clearTouchAreas();
        this.clearUpdateHandlers();
        this.sceneLayer.clearUpdateHandlers();
        super.registerUpdateHandler(new UpdateHandler(this, 1));
        SoundBank.releaseSounds();
        SoundBank.pauseSounds();
        float scaleX = ScreenScale.width;
        // Stores the level number under the profile's key prefix plus lastLevelPlayed; apply()
        // writes in the background.
        SharedPreferences.Editor editor = com.facebook.appevents.g.b.edit();
        editor.putInt(ScreenScale.profile.keyPrefix.concat("lastLevelPlayed"), ScreenScale.levelNumber);
        editor.apply();
        // A first load, or one after a failed reflective load, runs inline. Otherwise ScreenIntro
        // is queued on the update thread; listener action 24, given a ScreenIntro target, unloads
        // the running level's textures and starts a ResourceLoadTask.
        if (this.currentLevel == null) {
            this.loadLevel();
            this.transitionIn();
        } else {
            ScreenScale.activity.runOnUpdateThread(new ScreenIntro(this));
        }
    }

    /**
     * Needs helpDialog to be set; the touch-area removal is queued if a touch is being dispatched.
     */
    public final void removeHint() {
        this.detachChild(this.helpDialog);
        this.unregisterTouchArea(this.helpDialog.helpButton);
        this.helpDialog.helpButton.index = 1;
    }

    public final void loadLevel() {
        // Freezes and hides sceneLayer before detaching everything; it stays frozen until
        // transitionIn resumes updates.
        this.sceneLayer.setIgnoreUpdate(true);
        this.sceneLayer.setVisible(false);
        this.sceneLayer.detachChildren();
        this.currentLevel = null;
        // Looks one level ahead: with levelNumber 4 the state for 5 is read. nextLevelLocked
        // becomes true only when that state is present and false; a null state leaves it false.
        Boolean nextState = (Boolean) ScreenScale.levelStates.get(ScreenScale.levelNumber.intValue() + 1);
        ScreenScale.nextLevelLocked = nextState != null && !nextState.booleanValue();
        try {
            // Any failure here, such as a bad index, a missing constructor or an exception inside
            // the level's constructor, is printed and leaves currentLevel null.
            Constructor constructor = ((Class) this.sceneClasses.get(ScreenScale.currentSceneIndex())).getConstructor(GameScene.class);
            this.currentLevel = (GameHandler) constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
