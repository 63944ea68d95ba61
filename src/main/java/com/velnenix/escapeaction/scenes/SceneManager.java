/*
 * Switches the game's AndEngine scenes behind a curtain made of a black rectangle and two fog
 * sprites. An animated switch runs in stages. On the update thread, the single shared transition
 * entity is moved onto the current scene and its show animation is played. When the front fog
 * arrives, the current stage's textures and the outgoing scene's resources are unloaded. An
 * AsyncTask started from the UI thread then builds the next scene reflectively in the background.
 * Its result becomes the current scene, the curtain is reparented to it, the engine displays it,
 * and the curtain slides away. setPreviewScene and the menu-after-preview path swap scenes
 * directly, without the curtain.
 */
package com.velnenix.escapeaction.scenes;

import android.os.AsyncTask;
import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.map.ChristmasLevelsScene;
import com.velnenix.escapeaction.scenes.map.HalloweenLevelsScene;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.shop.command.IPurchaseCallBack;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.lang.reflect.Constructor;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

public class SceneManager {

    private GameModel model;
    /**
     * Current scene. setScene's update-thread code dereferences it, so a direct switch such as
     * setPreviewScene must have set it before the first animated switch.
     */
    private CoreScene mScene;
    private MainActivity game;
    private IAndengineResourceManager resourceManager;
    /**
     * Created lazily and reused for every transition. It is detached from the old scene and
     * attached to the new one on each switch.
     */
    private SceneTransition sceneTransition;

    public SceneManager(IAndengineResourceManager resourceManager, GameModel model, MainActivity game) {
        this.model = model;
        this.game = game;
        this.resourceManager = resourceManager;
    }

    public void setMainMenuScreen() {
        // Leaving the preview scene skips the curtain. The menu is built synchronously, shown at
        // once, and handed to in-app purchase setup as its callback. Any exception there,
        // including a failed cast, is swallowed.
        if (!(mScene instanceof PreviewScene)) {
            try {
                // Looks up the public constructor taking (IAndengineResourceManager, GameModel).
                // If it does not exist, only a stack trace is printed and the screen stays
                // unchanged.
                setScene(MenuScene.class.getConstructor(IAndengineResourceManager.class, GameModel.class), resourceManager, model);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else {
            if (sceneTransition == null) {
                sceneTransition = new SceneTransition();
            }
            mScene = new MenuScene(resourceManager, model);
            game.getEngine().setScene(mScene);
            try {
                Constants.defaultContext.initInAppPurchase((IPurchaseCallBack) mScene);
            } catch (Exception e) {

            }
        }
    }

    public void setPreviewScene() {
        mScene = new PreviewScene(resourceManager);
        game.getEngine().setScene(mScene);
    }

    public void setGameScreen() {
        try {
            setScene(GameScene.class.getConstructor(IAndengineResourceManager.class, GameModel.class), resourceManager, model);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void setLevelsScreen() {
        try {
            setScene(LevelsScene.class.getConstructor(IAndengineResourceManager.class, GameModel.class), resourceManager, model);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void setHalloweenLevelsScreen() {
        try {
            setScene(HalloweenLevelsScene.class.getConstructor(IAndengineResourceManager.class, GameModel.class), resourceManager, model);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void setChristmasLevelScreen() {
        try {
            setScene(ChristmasLevelsScene.class.getConstructor(IAndengineResourceManager.class, GameModel.class), resourceManager, model);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns at once; the switch completes asynchronously after the show animation. The args are
     * passed to constructor.newInstance later, so they must match the constructor's parameter
     * types in order.
     */
    public void setScene(final Constructor constructor, final Object... args) {
        if (sceneTransition == null) {
            sceneTransition = new SceneTransition();
        }

        Log.i(getClass().getName(), "pause setScene");

        game.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // An entity sits on one parent. The curtain is attached if free, and moved if it
                // still hangs on a scene other than mScene, for example after a direct switch
                // replaced mScene.
                if (!sceneTransition.hasParent()) {
                    mScene.attachChild(sceneTransition);
                } else if (sceneTransition.getParent() != mScene) {
                    sceneTransition.detachSelf();
                    mScene.attachChild(sceneTransition);
                }

                Log.i(SceneManager.this.getClass().getName(), "pause test Log1");
                sceneTransition.show(new EntityModifierListenerAdapter() {
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        Log.i(getClass().getName(), "pause UI Thread Animation Finish");
                        // Releases the running stage's textures and clears the static reference
                        // before the next scene is built, so both are not held in memory together.
                        if (Constants.currentStage != null) {
                            Constants.currentStage.unloadTextures();
                            Constants.currentStage = null;
                        }
                        // mScene is still the outgoing scene here, so this unloads its resources,
                        // not the new one's.
                        mScene.getResourceManager().unloadAll();
                        System.gc();
                        // The modifier callback runs on the update thread, while the AsyncTask is
                        // created and executed from the UI thread.
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new SceneLoader(constructor, args).execute();
                            }
                        });
                    }
                });
            }
        });
    }

    public Scene getCurrScene(){
        return  mScene;
    }

    /**
     * doInBackground constructs the scene off the main thread; onPostExecute runs on the UI thread
     * and schedules the swap on the update thread.
     */
    class SceneLoader extends AsyncTask {

        Constructor constructor;
        Object[] arguments;

        SceneLoader(Constructor constructor, Object... args) {
            this.constructor = constructor;
            this.arguments = args;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Scene scene = null;
            try {
                scene = (Scene) constructor.newInstance(arguments);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scene;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Kept so the curtain can be detached from the scene it was shown on.
            final Scene prevScene = mScene;
            mScene = (CoreScene) result;
            game.getEngine().runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    // The whole swap runs in one update-thread runnable, and the new scene's
                    // updates are suspended while the curtain is reparented and the scene
                    // installed.
                    mScene.setIgnoreUpdate(true);
                    prevScene.detachChild(sceneTransition);
                    mScene.attachChild(sceneTransition);
                    game.getEngine().setScene(mScene);
                    // Starts the slide-out on the new scene. hide also re-enables touch
                    // immediately.
                    sceneTransition.hide();
                    mScene.setIgnoreUpdate(false);
                }
            });
        }
    }

    /**
     * An entity holding the black background and two fog sprites, hidden until first shown. The
     * large z-index keeps it above its siblings when the parent sorts its children.
     */
    class SceneTransition extends Entity{


        private StageSprite fogFront;
        private StageSprite fogBack;
        private Rectangle background;

        /**
         * Set false when show starts and true when the front fog finishes moving in.
         */
        private boolean animationFinished = true;

        /**
         * Multipliers for animation lengths in seconds. Show: background fade 0.1*6 = 0.6 s, fog
         * slides 0.1*8 = 0.8 s. Hide: fade 0.3*2.5 = 0.75 s, slides 0.3*3 = 0.9 s.
         */
        private float showAnimationSpeedModifier = 0.1f;
        private float hideAnimationSpeedModifier = 0.3f;

        public SceneTransition() {
            super();
            setVisible(false);
            setZIndex(2000000000);

            background = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
            background.setColor(0, 0, 0);
            attachChild(background);

            fogFront = new StageSprite(0, 0, 761, 568, resourceManager.getTextureRegion("TransitionFogFront"), 3);
            attachChild(fogFront);
            fogBack = new StageSprite(0, 0, 1024, 821, resourceManager.getTextureRegion("TransitionFogBack"), 1);
            attachChild(fogBack);
            // Orders the three children by z-index so drawing order does not depend on attach
            // order.
            sortChildren();
        }

        /**
         * Cancels every running modifier first, so a new show does not compete with an unfinished
         * hide. Then it parks the back fog just off the left edge (x = -width) and the front fog
         * just off the right edge, bottom-aligned. Scale centers are set to each sprite's middle.
         */
        @Override
        public void reset() {
            for (int i = 0; i < this.getChildCount(); i++) {
                getChild(i).clearEntityModifiers();
            }

            fogBack.setPosition(-fogBack.getWidthScaled(), StagePosition.applyV(-160));
            fogBack.setScaleCenter(fogBack.getWidth() / 2, fogBack.getHeight() / 2);
            fogFront.setPosition(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT - fogFront.getHeightScaled());
            fogFront.setScaleCenter(fogFront.getWidth() / 2, fogFront.getHeight() / 2);

        }

        public void show() {
            show(null);
        }

        /**
         * Blocks touches through the global flag, restarts from the parked positions, then starts
         * three animations. Only the front fog's animation carries the caller's listener, so the
         * callback fires once, when that 0.8 s slide ends.
         */
        public void show(final IEntityModifier.IEntityModifierListener animationListener) {
            Constants.isIgnoreTouch = true;

            SoundsEnum.CLOUD_TRANSITION.play();

            reset();

            setVisible(true);

            animationFinished = false;

            Log.i(SceneManager.this.getClass().getName(), "pause test Log2");
            // Fades the black rectangle from transparent to opaque. It is made visible when the
            // fade starts.
            background.registerEntityModifier(new AlphaModifier(showAnimationSpeedModifier * 6, 0, 1, new EntityModifierListenerAdapter() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    background.setVisible(true);
                }
            }));
            float startX = fogBack.getX();
            // Centres the back fog horizontally. For example, with a camera width of 800 and a
            // scaled width of 1024, endX = (800 - 1024) / 2 = -112.
            float endX = (Constants.CAMERA_WIDTH - fogBack.getWidthScaled()) / 2;
            fogBack.registerEntityModifier(new MoveXModifier(showAnimationSpeedModifier * 8, startX, endX, new EntityModifierListenerAdapter() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    fogBack.setVisible(true);
                }
            }, EaseCubicOut.getInstance()));

            startX = fogFront.getX();
            endX = StagePosition.applyH(-240);
            fogFront.registerEntityModifier(new MoveXModifier(showAnimationSpeedModifier * 8, startX, endX, new EntityModifierListenerAdapter() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    fogFront.setVisible(true);
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    // The caller's listener runs before animationFinished is set.
                    if (animationListener != null) {
                        animationListener.onModifierFinished(pModifier, pItem);
                    }
                    animationFinished = true;
                }
            }, EaseCubicOut.getInstance()));
        }

        public void hide() {
            hide(null);
        }

        /**
         * Mirrors show: fades the background from 1 to 0 and slides each fog back out past the
         * edge it came from, using ease-in instead of ease-out. The optional listener again hangs
         * on the front fog.
         */
        public void hide(final IEntityModifier.IEntityModifierListener animationListener) {
            SoundsEnum.CLOUD_TRANSITION.play();

            background.registerEntityModifier(new AlphaModifier(hideAnimationSpeedModifier * 2.5f, 1, 0));
            float startX = fogBack.getX();
            // The back fog ends at -width, fully off the left edge, where reset also parks it.
            float endX = -fogBack.getWidthScaled();

            fogBack.registerEntityModifier(new MoveXModifier(hideAnimationSpeedModifier * 3, startX, endX, EaseCubicIn.getInstance()));

            startX = fogFront.getX();
            endX = Constants.CAMERA_WIDTH;
            fogFront.registerEntityModifier(new MoveXModifier(hideAnimationSpeedModifier * 3, startX, endX, new EntityModifierListenerAdapter() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    if (animationListener != null) {
                        animationListener.onModifierFinished(pModifier, pItem);
                    }
                }
            }, EaseCubicIn.getInstance()));

            // Touch is re-enabled as soon as the hide animations are registered, not when they
            // end.
            Constants.isIgnoreTouch = false;
        }

        /**
         * Draws each child in list order, the order sortChildren produced. Any exception during
         * drawing is swallowed, so it does not escape the draw pass.
         */
        @Override
        public void onManagedDrawChildren(GL10 gl, Camera camera) {
            // draws children directly, ignoring any error raised while drawing
            try {
                for (IEntity child : mChildren)
                    child.onDraw(gl, camera);
            } catch (Exception e) {

            }

        }
    }
}
