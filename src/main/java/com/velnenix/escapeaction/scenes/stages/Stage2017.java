/*
 * Runs a sock-sorting puzzle in which six socks start at fixed points with fixed rotations and are
 * dragged one at a time. A sock released with its centre inside a hidden collect area is marked
 * collected, slides to the collect point and fades out. Each collection compares the sock's
 * rotation with the rotations entry for the count so far. After all six, a run where every check
 * matched opens the doors, and any miss plays a fail sound and sends every sock back. Dragging
 * lives in onSceneTouchEvent, which shares capturedSock and capturePosition across the down, move
 * and release events.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class Stage2017 extends TopRoom {



    /**
     * socks, positions and rotations are parallel arrays of six entries.
     */
    private StageSprite[] socks;
    private float[][] positions;
    private float[] rotations;
    private UnseenButton collectArea;
    private PointF collectPoint;

    /**
     * Number of socks collected in the current attempt; it indexes rotations for the next check.
     */
    private int socksCollectedCount;
    /**
     * Stays true only while every collection so far has matched; one miss keeps it false until the
     * reset after the sixth sock.
     */
    private boolean isCorrectOrder;

    public Stage2017(GameScene mainScene) {
        super(mainScene);

        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2017";

        initSides(142,177,256,512,true);

        TextureRegion skin1 = getSkin("stage"+stageName+"/sock1.png");
        TextureRegion skin2 = getSkin("stage"+stageName+"/sock2.png");

        socks = new StageSprite[6];

        positions = new float[][]{
                new float[]{227, 178},
                new float[]{394, 178},

                new float[]{262, 499},

                new float[]{81, 289},
                new float[]{142, 414},
                new float[]{262, 305},
        };

        rotations = new float[]{90,-90, 0, 90, -90, -180};

        for(int i=0; i<socks.length; i++){
            // Even indices use sock2.png and odd ones sock1.png. setInitialPosition records the
            // start point that failed drops and resets animate back to.
            socks[i] = new StageSprite(positions[i][0], positions[i][1], i % 2 == 0 ? skin2 : skin1, getDepth());
            socks[i].setRotation(rotations[i]);
            socks[i].setInitialPosition();
            attachChild(socks[i]);
        }

        collectArea = new UnseenButton(377,366,92,223, getDepth());
        attachChild(collectArea);
        // Target point in converted coordinates; collected socks are centred on it.
        collectPoint = new PointF(StagePosition.applyH(423), StagePosition.applyV(407));

        capturePosition = new PointF();

        isCorrectOrder = true;

        super.initRoom();
    }


    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            } else if (super.onAreaTouched(event, area, x, y)) {
                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Touch point of the previous event. Moves apply only the difference from it, so the sock
     * keeps its offset under the finger.
     */
    private PointF capturePosition;
    private StageSprite capturedSock;

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

        if(super.onSceneTouchEvent(pScene, event)){
            return true;
        }

        if(event.isActionDown()){
            for(StageSprite sprite : socks){
                // Collected socks are skipped so a faded-out sock cannot be grabbed; the first
                // uncollected sock containing the point is the one taken.
                if(sprite.getExtraData().equals("collected")){
                    continue;
                }
                if(sprite.contains(event.getX(), event.getY())){
                    SoundsEnum.CLICK.play();
                    capturedSock = sprite;
                    // Stops any running return or fade animation so it does not fight the drag.
                    capturedSock.clearEntityModifiers();
                    capturePosition.set(event.getX(),event.getY());
                    return  true;
                }
            }
        }else if(event.isActionMove()){
            if(capturedSock != null){
                float offsetX = event.getX() - capturePosition.x;
                float offsetY = event.getY() - capturePosition.y;

                capturedSock.setPosition(capturedSock.getX()+offsetX, capturedSock.getY()+offsetY);

                capturePosition.set(event.getX(),event.getY());
            }
        }else{
            if(capturedSock != null) {
                // Any event that is neither a down nor a move ends the drag, and the drop counts
                // only if the sock's centre lies inside collectArea.
                if (collectArea.contains(capturedSock.getCenterX(), capturedSock.getCenterY())) {

                    SoundsEnum.ITEM_TO_INVENTORY.play();
                    capturedSock.setExtraData("collected");

                    capturedSock.registerEntityModifier(new ParallelEntityModifier(
                            new MoveModifier(0.25f, capturedSock.getX(), collectPoint.x - capturedSock.getWidth() / 2f, capturedSock.getY(), collectPoint.y - capturedSock.getHeight() / 2f),
                            new AlphaModifier(0.25f, 1, 0)));
                    // Socks must be collected in the order of their initial rotations
                    if( isCorrectOrder == true && capturedSock.getRotation() == rotations[socksCollectedCount]){
                        isCorrectOrder = true;
                    }else{
                        isCorrectOrder = false;
                    }
                    // Rotations never change while dragging, so the check compares initial tilts.
                    // With rotations {90,-90,0,90,-90,-180}, either sock 0 or sock 3 may go first,
                    // but collecting sock 2 first fails the attempt.
                    socksCollectedCount++;
                    // After the sixth collection the attempt is judged. A failed attempt resets
                    // the count, the flag and each sock's collected mark, then animates all socks
                    // back to their start points at full alpha.
                    if(socksCollectedCount == socks.length){

                        if(isCorrectOrder){
                            openDoors();
                        }else{
                            SoundsEnum.FAIL.play();
                            socksCollectedCount = 0;
                            isCorrectOrder = true;
                            for(StageSprite sprite : socks){
                                sprite.setExtraData("");
                                sprite.clearEntityModifiers();
                                sprite.registerEntityModifier(new ParallelEntityModifier(
                                        new MoveModifier(0.5f,sprite.getX(),sprite.getInitialX(),sprite.getY(),sprite.getInitialY(), EaseBackOut.getInstance()),
                                        new AlphaModifier(0.5f,sprite.getAlpha(),1)));

                            }
                        }

                    }

                    capturedSock = null;
                    return false;
                }

                // Drop outside the collect area: the sock springs back to its start point and its
                // alpha returns to 1.
                capturedSock.registerEntityModifier(new ParallelEntityModifier(
                        new MoveModifier(0.5f,capturedSock.getX(),capturedSock.getInitialX(),capturedSock.getY(),capturedSock.getInitialY(), EaseBackOut.getInstance()),
                        new AlphaModifier(0.5f,capturedSock.getAlpha(),1)) );
                capturedSock = null;
            }
        }

        return false;
    }


    @Override
    public void passLevel() {

        // Fades every sock out over half a second before the base class passes the level.
        for(StageSprite sock : socks){
            sock.clearEntityModifiers();
            sock.registerEntityModifier(new AlphaModifier(0.5f,sock.getAlpha(),0));
        }

        super.passLevel();
    }
}
