/*
 * Runs a drag-and-rotate room in which a candy has to be slid into five holes to reveal a key. All
 * touch logic is in onSceneTouchEvent. A press on the candy captures it, and each move shifts it
 * by the finger's delta and lets every HoleEntity snap it or release it. A release within
 * TapThreshold milliseconds, with no hole holding the candy, turns the candy 90 degrees. A
 * HoleEntity accepts the candy only at its required rotation and only when the candy enters from
 * its open side; it shows its cover while holding the candy and counts as observed once the candy
 * reaches the far edge. When all five holes are observed, the key attached to the candy appears;
 * picking it up moves it into the inventory, and using it on the door opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;
import android.os.SystemClock;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage2015 extends TopRoom
{
    private StageSprite candy;
    private StageSprite key;
    private StageSprite[] covers;
    private HoleEntity[] holes;
    /**
     * Scene point of the previous press or move event; each move shifts the candy by the distance
     * from here.
     */
    private PointF capturePoint;
    /**
     * Candy position before the latest move; the holes use it to tell which side the candy came
     * from.
     */
    private PointF candyPrevPos;
    private boolean candyCaptured;
    private long captureTime;
    /**
     * Longest press-to-release time, in milliseconds of elapsedRealtime, that still counts as a
     * tap that rotates the candy.
     */
    private final long TapThreshold = 100;

    public Stage2015(GameScene scene)
    {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom()
    {
        stageName = "2015";
        initSides(179, 312, 128, 256, true);
        // Box in the candy's local coordinates; the contains override below sends every hit test
        // for the candy to this box instead of the sprite's own bounds.
        final UnseenButton candyTouchArea = new UnseenButton(-10, -5, 49, 171, getDepth());
        candy = new StageSprite(330, 231, getSkin("stage" + stageName + "/candy.png"), getDepth())
        {
            @Override
            public boolean contains(float pX, float pY)
            {
                return candyTouchArea.contains(pX, pY);
            }
        };
        candy.attachChild(candyTouchArea);
        attachChild(candy);
        TextureRegion keyRegion = getSkin("stage" + stageName + "/key.png");
        // The key is flipped vertically and scaled to 0.7 about its bottom centre, so it shrinks
        // while its bottom edge stays put. As a child of the candy, it moves and turns with the
        // candy until it is picked up.
        keyRegion.setFlippedVertical(true);
        key = new StageSprite(-9, -50, keyRegion, getDepth());
        key.setVisible(false);
        key.setScaleCenter(key.getWidth() / 2, key.getHeight());
        key.setScale(0.7f);
        candy.attachChild(key);
        registerTouchArea(key);

        // The covers start hidden; a hole shows its cover only while it holds the candy.
        covers = new StageSprite[]{
                new StageSprite(357, 261, getSkin("stage" + stageName + "/patch_1.jpg"), getDepth()),
                new StageSprite(324, 0, getSkin("stage" + stageName + "/patch_2.jpg"), getDepth()),
                new StageSprite(106, 189, getSkin("stage" + stageName + "/patch_3.jpg"), getDepth()),
                new StageSprite(282, 498, getSkin("stage" + stageName + "/patch_4.jpg"), getDepth()),
                new StageSprite(0, 456, getSkin("stage" + stageName + "/patch_5.png"), getDepth()),
        };
        for (StageSprite cover : covers)
        {
            cover.setVisible(false);
            attachChild(cover);
        }

        // Each hole pairs a cover with its open side; covers[0] and covers[3] both open upward.
        holes = new HoleEntity[]{
                new HoleEntity(candy, covers[0], Side.UP),
                new HoleEntity(candy, covers[1], Side.DOWN),
                new HoleEntity(candy, covers[2], Side.LEFT),
                new HoleEntity(candy, covers[3], Side.UP),
                new HoleEntity(candy, covers[4], Side.RIGHT)};

        capturePoint = new PointF();
        candyPrevPos = new PointF();

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        try
        {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
        } catch (Exception e)
        {
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
    {
        // The parent gets the first chance at every event, and anything it consumes never reaches
        // the candy logic.
        if (super.onSceneTouchEvent(pScene, pSceneTouchEvent))
        {
            return true;
        }
        if (pSceneTouchEvent.isActionDown())
        {
            // Using the selected key on the door opens the doors and uses up the key.
            if (door.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && isSelectedItem(key))
            {
                openDoors();
                removeSelectedItem();
                return true;
            } else if (key.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && key.isVisible() && !isInventoryItem(key))
            {
                for (HoleEntity hole : holes)
                {
                    // While any hole holds the candy, a press on the key is consumed without
                    // picking it up.
                    if (hole.isCandyHandled()) return true;
                }
                SoundsEnum.CLICK.play();
                // Moving the key from the candy to the room before adding it to the inventory
                // stops it from following the candy.
                key.detachSelf();
                attachChild(key);
                addItem(key);
                return true;
            } else if (candy.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
            {
                // Records the time and point of the press; the time is used for tap detection and
                // the point is the base for the drag.
                candyCaptured = true;
                captureTime = SystemClock.elapsedRealtime();
                capturePoint.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                return true;
            }
        } else if (pSceneTouchEvent.isActionMove())
        {
            if (candyCaptured)
            {
                float dx = pSceneTouchEvent.getX() - capturePoint.x;
                float dy = pSceneTouchEvent.getY() - capturePoint.y;
                // Saved before the move so every hole can compare the old and new positions.
                candyPrevPos.set(candy.getX(), candy.getY());
                candy.setPosition(candy.getX() + dx, candy.getY() + dy);
                int openHoles = 0;
                for (HoleEntity hole : holes)
                {
                    hole.handleCandy(candy, candyPrevPos);
                    if (hole.isObserved()) openHoles++;
                }
                // Observed never goes back to false in HoleEntity, so the key appears on the first
                // move after the fifth hole has been fully entered.
                if (openHoles == holes.length) key.setVisible(true);
                // A hole can snap the candy back without changing this point, so the candy can lag
                // behind the finger while it is held in a hole.
                capturePoint.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                return true;
            }
        } else if (candyCaptured)
        {
            candyCaptured = false;
            for (HoleEntity hole : holes)
            {
                // A release while the candy sits in a hole never counts as a tap, so the candy
                // cannot turn while it is inserted.
                if (hole.isCandyHandled()) return true;
            }
            // For example, a press released 80 ms later rotates the candy, and one released after
            // 150 ms does not.
            if (SystemClock.elapsedRealtime() - captureTime < TapThreshold)
            {
                SoundsEnum.CLICK.play();
                // Cycles through 0, 90, 180 and 270, then from 270 back to 0; these exact values
                // are what requiredRotation compares against.
                candy.setRotation((candy.getRotation() + 90) % 360);
            }
        }
        return false;
    }

    @Override
    public void passLevel()
    {
        super.passLevel();
    }


    enum Side
    {
        UP, DOWN, LEFT, RIGHT
    }

    /**
     * Holds the window of allowed top-left positions for the candy next to one cover, from minX to
     * maxX and from minY to maxY, together with the rotation the candy must have. handleCandy
     * decides entry, snapping and release against this window.
     */
    class HoleEntity
    {
        private float maxX;
        private float minX;
        private float maxY;
        private float minY;
        private float requiredRotation;
        private StageSprite holeCover;
        private Side openSide;

        public boolean isCandyHandled()
        {
            return candyHandled;
        }

        public boolean isObserved()
        {
            return observed;
        }

        /**
         * candyHandled is true while this hole holds the candy. observed becomes true once the
         * candy reaches full depth and is never reset afterwards.
         */
        private boolean candyHandled;
        private boolean observed;


        HoleEntity(StageSprite candy, StageSprite cover, Side openSide)
        {
            holeCover = cover;
            this.openSide = openSide;
            //determine allowed area for a hole opening up or down
            if (openSide == Side.DOWN || openSide == Side.UP)
            {
                // The x range keeps the candy within the cover's width.
                maxX = cover.getX() + cover.getWidth() - candy.getWidth();
                minX = cover.getX();
                if (openSide == Side.UP)
                {
                    // For UP, the window runs from the candy lying fully above the cover's top
                    // edge (minY) to half its height past that edge (maxY); for covers[0] at y 261
                    // that gives minY = 261 - h and maxY = 261 - h/2.
                    maxY = cover.getY() - candy.getHeight() / 2;
                    minY = cover.getY() - candy.getHeight();
                } else
                {
                    // DOWN mirrors UP: the window runs from the cover's bottom edge back to half
                    // the candy's height inside it.
                    maxY = cover.getY() + cover.getHeight();
                    minY = cover.getY() + cover.getHeight() - candy.getHeight() / 2;
                }
            }
            //determine allowed area for a hole opening left or right
            else
            {
                // Half the difference between the candy's height and width; it adjusts the window
                // for a candy lying sideways while its unrotated coordinates are still used.
                float offset = (candy.getHeight() - candy.getWidth()) / 2;
                maxY = cover.getY() + cover.getHeight() - offset - candy.getWidth();
                minY = cover.getY() - offset;  //tolerance for y coordinate
                if (openSide == Side.RIGHT)
                {
                    // For RIGHT, the window runs from half the candy's width past the cover's
                    // right edge out to offset beyond that edge.
                    maxX = cover.getX() + cover.getWidth() + offset;
                    minX = cover.getX() + cover.getWidth() - candy.getWidth() / 2;
                } else
                {
                    // For LEFT, the window mirrors RIGHT on the cover's left edge.
                    maxX = cover.getX() - candy.getWidth() / 2;
                    minX = cover.getX() - offset - candy.getWidth();
                }
            }
            //assign required rotations depending on the open hole side
            switch (openSide)
            {
                case UP:
                    // These are the four values the 90-degree tap rotation produces: UP needs 180,
                    // DOWN 0, RIGHT 270 and LEFT 90.
                    requiredRotation = 180;
                    break;
                case DOWN:
                    requiredRotation = 0;
                    break;
                case RIGHT:
                    requiredRotation = 270;
                    break;
                case LEFT:
                    requiredRotation = 90;
                    break;
            }
        }

        public boolean handleCandy(StageSprite candy, PointF prevPos)
        {
            //check if direction is right
            if (candy.getRotation() != requiredRotation)
            {
                // At the wrong rotation the cover is hidden, but candyHandled and observed keep
                // their values.
                holeCover.setVisible(false);
                return false;
            }
            //determine when to handle candy depending on moving direction
            if (!candyHandled && minX <= candy.getX() && candy.getX() <= maxX && minY <= candy.getY() && candy.getY() <= maxY)
            {
                // Entry counts only if the previous position lay outside the window on the open
                // side; for UP that means prevPos.y < minY, so a candy that slides in from a
                // closed side is not taken.
                switch (openSide)
                {
                    case UP:
                        candyHandled = prevPos.y < minY;
                        break;
                    case DOWN:
                        candyHandled = prevPos.y > maxY;
                        break;
                    case RIGHT:
                        candyHandled = prevPos.x > maxX;
                        break;
                    case LEFT:
                        candyHandled = prevPos.x < minX;
                        break;
                }
            }
            // A held candy is released only when it moves back out through the open side; for UP
            // that means going above minY.
            if (candyHandled)
            {
                switch (openSide)
                {
                    case UP:
                        candyHandled = !(candy.getY() < minY);
                        break;
                    case DOWN:
                        candyHandled = !(candy.getY() > maxY);
                        break;
                    case RIGHT:
                        candyHandled = !(candy.getX() > maxX);
                        break;
                    case LEFT:
                        candyHandled = !(candy.getX() < minX);
                        break;
                }
                if (candyHandled)
                {
                    float newX = candy.getX();
                    float newY = candy.getY();
                    // The other three sides are clamped, so a held candy can only slide along the
                    // open axis.
                    if (candy.getX() > maxX && openSide != Side.RIGHT) newX = maxX;
                    if (candy.getX() < minX && openSide != Side.LEFT) newX = minX;
                    if (candy.getY() > maxY && openSide != Side.DOWN) newY = maxY;
                    if (candy.getY() < minY && openSide != Side.UP) newY = minY;

                    //check for the hole to be fully open
                    if (!observed)
                    {
                        switch (openSide)
                        {
                            case UP:
                                // This equality can hold exactly because the clamp above sets newY
                                // to maxY whenever the candy is pushed past it.
                                observed = newY == maxY;
                                break;
                            case DOWN:
                                observed = newY == minY;
                                break;
                            case RIGHT:
                                observed = newX == minX;
                                break;
                            case LEFT:
                                observed = newX == maxX;
                                break;
                        }
                        if (observed) SoundsEnum.SUCCESS.play();
                    }
                    // Moves the candy to the clamped position; this can override the move the
                    // caller just made.
                    candy.setPosition(newX, newY);
                }
            }
            // The cover is shown exactly while the candy is held, and the result tells the caller
            // the same.
            holeCover.setVisible(candyHandled);
            return candyHandled;
        }
    }
}
