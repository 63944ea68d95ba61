/*
 * Shows a 5x5 grid of marked sectors on a desk over a dimmed screen; tapping a sector toggles its
 * visibility. After each toggle, the visibility of all 25 sectors is compared with code, and an
 * exact match passes the level. passLevel then slides the desk up off-screen and fades the dark
 * overlay out.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage69 extends TopRoom {

    private ArrayList<StageSprite> sectors;
    private StageSprite desk;
    /**
     * One entry per sector in row-major order (index = row * 5 + column); 1 means the sector must
     * be visible and 0 hidden.
     */
    private int[] code = new int[]{1, 0, 1, 1, 0, 1, 1, 0, 0, 1, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0, 1, 1, 0};
    private Rectangle rectangle;

    private float animationSpeed = 1.0f;

    public Stage69(final GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {
        stageName = "69";
        initSides(189, 208, 256, 512);

        // A full-screen black rectangle at 75% opacity dims the room behind the desk until
        // passLevel fades it.
        rectangle = new Rectangle(0, 0, StagePosition.applyH(480), StagePosition.applyV(800));
        rectangle.setZIndex(getDepth());
        rectangle.setColor(0, 0, 0);
        rectangle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        rectangle.setAlpha(0.75f);
        attachChild(rectangle);

        desk = new StageSprite(3, -147, 474, 727, getSkin("stage" + stageName + "/desk.png", 512, 1024), getDepth());
        attachChild(desk);

        TextureRegion markedRegion = getSkin("stage" + stageName + "/marked_sector.png", 128, 128);

        sectors = new ArrayList<StageSprite>();
        // The sectors are laid out on an 86-pixel pitch from (21, 275) in desk coordinates,
        // because they are attached to the desk and move with it. For example, index 17 is row 3,
        // column 2, at (193, 533).
        for (int j = 0; j < 5; j++)
            for (int i = 0; i < 5; i++)
                sectors.add(new StageSprite(i * 86 + 21, j * 86 + 275,
                        86, 86, markedRegion.deepCopy(), getDepth()));

        for (StageSprite sprite : sectors) {
            desk.attachChild(sprite);
            registerTouchArea(sprite);
            sprite.setVisible(false);
        }

        // Sector 17 starts visible although code[17] is 0, so the player must also tap it off.
        sectors.get(17).setVisible(true);
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                 final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
                                 final float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown()) {
                for (StageSprite sprite : sectors) {
                    if (sprite.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        sprite.setVisible(!sprite.isVisible());
                        boolean isWin = true;
                        // Checks the whole grid, so a single toggle that completes the pattern
                        // passes the level whichever sector it was.
                        for (int i = 0; i < sectors.size(); i++)
                            if ((sectors.get(i).isVisible() ? 1 : 0) != code[i])
                                isWin = false;
                        if (isWin)
                            passLevel();
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onEnterFrame() {
    }

    @Override
    public void passLevel() {
        super.passLevel();
        // Moves the desk to -727, its own height, which takes it fully above the screen. The
        // overlay fades over the same animationSpeed seconds.
        desk.registerEntityModifier(new MoveYModifier(animationSpeed, desk.getY(), StagePosition.applyV(-727)));
        rectangle.registerEntityModifier(new AlphaModifier(animationSpeed, rectangle.getAlpha(), 0.0f));
    }
}
