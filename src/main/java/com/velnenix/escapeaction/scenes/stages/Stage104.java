/*
 * Runs a sequence-memory room. The player starts with one circle, and after each correct tap three
 * more circles pop in at random spots, one second apart. Only the ten indices in code are correct,
 * counted over every circle ever added to circles. A tap goes through onAreaTouched to checkCode,
 * which either advances currentCircle and adds the next triple, or pulls every circle but the
 * first back to the start and resets progress. A bought advice item tints the next correct circle
 * red as each triple appears.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.shop.ShopController;
import com.velnenix.escapeaction.scenes.shop.goods.Advice104Goods;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.HintGoods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterGoods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.utils.MathUtils;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class Stage104 extends TopRoom {

    private TextureRegion circleTexture;
    /**
     * Indices into circles that must be tapped in order. Circle 0 is the start, and each correct
     * tap appends three, so after the k-th correct tap the new triple holds indices 3k-2 to 3k.
     * Traced: 1 is the first of the first triple (1,2,3), 5 the middle of the second (4,5,6) and 9
     * the last of the third (7,8,9).
     */
    private int[] code = {0, 1, 5, 9, 11, 14, 18, 19, 24, 26};
    /**
     * Position in code of the next expected tap; it equals code.length once the level is passed.
     */
    private int currentCircle = 0;
    /**
     * Design coordinates of the start circle; StagePosition maps them to screen space wherever
     * they are used.
     */
    private float startX = 164, startY = 189;
    private ArrayList<StageCircle> circles;
    /**
     * Cleared by passLevel, after which no tap is handled and no circles are spawned.
     */
    private boolean isCanTap = true;
    /**
     * Parent of every circle, so passLevel can hide them all at once.
     */
    private Entity container;
    private Random random = new Random();
    /**
     * Points already used in the current triple; cleared after each triple, so spacing is kept
     * only among the three circles of one round.
     */
    private ArrayList<Point> previousCoordinates;
    /**
     * Side of the hint icon area in the top-right corner that random circles must avoid.
     */
    private int hintIconSize = 105;
    private int circleSize = 80;
    /**
     * Set by activateHint; makes addNewCircles tint the next correct circle red.
     */
    private boolean isAdvacePurchased;

    public Stage104(GameScene game) {
        super(game);
    }

    /**
     * Builds the start circle, sets up the level shop and restores a bought advice item.
     */
    @Override
    protected void initRoom() {
        stageName = "104";
        initSides(170, 36, 256, 512);
        container = new Entity(0, 0);
        container.setZIndex(getDepth());
        attachChild(container);

        startX = 164;
        startY = 189;
        circleSize = 80;
        circleTexture = getSkin("stage" + stageName + "/magic_circle.png", 256, 256);
        circles = new ArrayList<StageCircle>();
        circles.add(new StageCircle(startX, startY, circleSize, circleSize, circleTexture, getDepth()));
        // The start circle goes through the same applyH/applyV mapping that checkCode uses as the
        // fly-back target, so returning circles land exactly on it.
        circles.get(circles.size() - 1).setPosition(StagePosition.applyH(startX), StagePosition.applyV(startY));
        for (StageCircle c : circles) {
            container.attachChild(c);
            registerTouchArea(c);
            c.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        previousCoordinates = new ArrayList<Point>();

        // Stage 104 reads row 103 of StringsResources.HINTS; column 0 feeds the hint item and
        // column 1 the advice item.
        int levelID = (Integer.parseInt(stageName)) - 1;
        ArrayList<PackGoods> mainGoods = gameModel.getMainShopModel().getPackGoods();
        // Level shop: hint, advice and master items, plus the first three pack goods of the main
        // shop; the advice item sits at index 1.
        getGameModel().createLevelShopModel(new Goods[]{new HintGoods(StringsResources.HINTS[levelID][0]), new Advice104Goods(StringsResources.HINTS[levelID][1]), new MasterGoods()}, new Goods[]{mainGoods.get(0), mainGoods.get(1), mainGoods.get(2)});
        // Restores saved purchase states, so the check below sees an advice bought in an earlier
        // session.
        Saver.loadLevelShopGoods(gameModel.getLevelShopModel());
        shopController = new ShopController(gameModel, this);


        // A camera-sized rectangle registered as an extra touch area; it is not a circle, so
        // touches on it end in return false.
        registerTouchArea(new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT));

        // Index 1 is the Advice104Goods item.
        if (gameModel.getLevelShopModel().getGoods().get(1).isPurchased()) {
            activateHint();
        }

    }

    /**
     * Handles a press only when no dialog is open, the base class did not consume it and taps are
     * still allowed. It looks up which circle was touched and passes that circle's index in
     * circles to checkCode. Any exception is swallowed and the touch is reported as unhandled.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown() && isCanTap) {
                // Earlier circles lose their touch areas in addNewCircles, so in practice only the
                // start circle or the newest triple can match.
                for (int i = circles.size() - 1; i >= 0; i--) {
                    final StageCircle sc = circles.get(i);
                    if (sc.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        if (checkCode(i)) {
                            SoundsEnum.SUCCESS.play();
                            // Checked again because checkCode may have just passed the level;
                            // addNewCircles would otherwise index code with currentCircle equal to
                            // code.length.
                            if (isCanTap)
                                addNewCircles();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Compares the tapped index with the expected entry of code; the parameter shadows the field,
     * so this.currentCircle is the progress counter. On a miss, every circle except the first
     * moves back to the start over 0.5 s with cubic easing and then fades out over 0.2 s. Each is
     * then removed from circles and detached, the start circle is registered again and progress
     * returns to 0.
     */
    private boolean checkCode(int currentCircle) {
        if (currentCircle == code[this.currentCircle]) {
            this.currentCircle++;
            // The tenth correct tap passes the level, and passLevel clears isCanTap.
            if (this.currentCircle == code.length) {
                passLevel();
            }
            return true;
        }

        for (int i = 1; i < circles.size(); i++) {
            final StageCircle sc = circles.get(i);
            sc.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.5f, sc.getX(), StagePosition.applyH(startX), sc.getY(), StagePosition.applyV(startY), EaseCubicIn.getInstance()), new AlphaModifier(0.2f, 1, 0, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    // Removal waits for the animation, so circles keeps its old size for about 0.7
                    // s after a miss.
                    circles.remove(sc);
                    // Detaching is deferred to the update thread so the scene graph is not changed
                    // while the engine may be iterating it.
                    Constants.defaultEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            container.detachChild(sc);

                        }
                    });
                }
            })));
        }

        // The start circle was unregistered when the first triple appeared; registering it again
        // makes it the circle to start over from.
        registerTouchArea(circles.get(0));
        this.currentCircle = 0;
        return false;
    }

    /**
     * Unregisters every existing circle, then adds three new ones at random spots. Each pops in
     * one second after the previous, scaling from 0 to 1.5 in 0.2 s and then back to 1 in 0.3 s.
     * With the advice bought, the one whose index equals the next expected code entry turns red.
     * For example, after the first correct tap currentCircle is 1 and code[1] is 1, so the first
     * new circle is tinted.
     */
    private void addNewCircles() {
        for (int i = 0; i < circles.size(); i++) {
            final int index = i;
            // Runs later on the update thread; new circles are only appended after the old ones,
            // so index still refers to the same old circle when it runs.
            Constants.defaultEngine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    mainScene.unregisterTouchArea(circles.get(index));
                }
            });
        }

        for (int i = 0; i < 3; i++) {
            Point point = getRandomCoordinates();
            previousCoordinates.add(point);

            final StageCircle sc = new StageCircle(point.x, point.y, circleSize, circleSize, circleTexture.deepCopy(), getDepth());

            sc.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // Starts at scale 0 and stays unseen until its delayed pop-in begins.
            sc.setScale(0);
            registerTouchArea(sc);
            container.attachChild(sc);
            circles.add(sc);
            sc.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(i * 1f), new ScaleModifier(0.2f, 0, 1.5f), new ScaleModifier(0.3f, 1.5f, 1)));

            if (isAdvacePurchased) {

                // indexOf is taken after the add, so it gives the circle's final index in circles.
                if (circles.indexOf(sc) == code[currentCircle]) {
                    sc.setColor(1, 0, 0);
                }
            }
            mainScene.sortChildren();
        }
        previousCoordinates.clear();
    }

    /**
     * With circleSize 80, draws x in [0, 440) and y in [0, 515). It draws again while the point
     * falls in the corner with x above 295 and y below 185, or lies within 160 of a point already
     * used in this triple.
     */
    private Point getRandomCoordinates() {
        int randomX = random.nextInt(480 - circleSize / 2);
        int randomY = random.nextInt(555 - circleSize / 2);

        // keep clear of the hint icon corner and of circles placed in this round
        while (
                randomX > 480 - (hintIconSize + circleSize) && randomY < hintIconSize + circleSize
                        || isIntersectPrevious(randomX, randomY)) {
            randomX = random.nextInt(480 - circleSize / 2);
            randomY = random.nextInt(555 - circleSize / 2);
        }
        return new Point(randomX, randomY);
    }

    /**
     * True when the candidate is closer than twice circleSize to any stored point; with an empty
     * list it is false.
     */
    private boolean isIntersectPrevious(int randomX, int randomY) {
        for (Point point : previousCoordinates) {
            if (MathUtils.getDistance(point.x, point.y, randomX, randomY) < circleSize * 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEnterFrame() {
    }

    /**
     * Besides the base pass handling, fades each circle out over 1 s, hides the container when a
     * fade finishes and then blocks taps.
     */
    @Override
    public void passLevel() {
        super.passLevel();
        for (StageCircle sc : circles) {
            sc.registerEntityModifier(new AlphaModifier(1f, 1, 0, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    container.setVisible(false);
                }
            }));
        }
        isCanTap = false;
    }

    /**
     * Only affects triples spawned afterwards; circles already on screen keep their color.
     */
    public void activateHint() {
        isAdvacePurchased = true;
    }
}
