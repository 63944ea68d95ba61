/*
 * Runs a balance puzzle of six hanging items, each on a chain sprite that follows it every frame.
 * Pressing an item selects it. Dragging moves it vertically within bounds and moves its linked
 * partner the same distance the other way. Releasing deselects every item and tests the win. Items
 * are paired through their value field (0 with 2, 1 with 4, 3 with 5), and the level passes when
 * items 0, 3 and 4 all hang lower than items 1, 2 and 5, with a further ordering among them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage163 extends TopRoom {

    private ArrayList<StageSprite> lines;
    private ArrayList<StageSprite> items;
    /**
     * One chain offset per index, aligned with both lines and items.
     */
    private float[] itemsPadding;
    /**
     * Cleared when the level passes, so later presses and releases neither select items nor re-run
     * the win check.
     */
    private boolean isCanTap = true;

    public Stage163(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "163";

        initSides(159,147, 512, 512);

        // vertical offset of each chain above its item
        itemsPadding = new float[]{
                453, 454, 455, 455, 452, 451
        };


        // The initial Y of -417 is overwritten by updateLines before the first frame.
        final TextureRegion lineTexture = getSkin("stage" + stageName + "/chain.png", 64, 512);
        lines = new ArrayList<StageSprite>(){
            {
                add(new StageSprite(30,-417,33,469,lineTexture, getDepth()));
                add(new StageSprite(112,-417,33,469,lineTexture.deepCopy(), getDepth()));
                add(new StageSprite(191,-417,33,469,lineTexture.deepCopy(), getDepth()));
                add(new StageSprite(278,-417,33,469,lineTexture.deepCopy(), getDepth()));
                add(new StageSprite(357,-417,33,469,lineTexture.deepCopy(), getDepth()));
                add(new StageSprite(437,-417,33,469,lineTexture.deepCopy(), getDepth()));
            }
        };


        // the value of each item is the index of the linked item that moves the opposite way
        items = new ArrayList<StageSprite>(){
            {
                // The links are symmetric (0 and 2, 1 and 4, 3 and 5), so dragging either member
                // of a pair moves the other.
                TextureRegion itemSkin = getSkin("stage"+stageName+"/weight.png", 128,128);
                add(new StageSprite(12,131,64,123,itemSkin, getDepth()).setValue(2));

                itemSkin = getSkin("stage"+stageName+"/bottle.png", 64,256);
                add(new StageSprite(95,131,48,144,itemSkin, getDepth()).setValue(4));

                itemSkin = getSkin("stage"+stageName+"/bear.png", 128,256);
                add(new StageSprite(156,131,94,156,itemSkin, getDepth()).setValue(0));

                itemSkin = getSkin("stage"+stageName+"/stove.png", 128,256);
                add(new StageSprite(237,131,103,191,itemSkin, getDepth()).setValue(5));

                itemSkin = getSkin("stage"+stageName+"/basket.png", 64,128);
                add(new StageSprite(341,131,62,74,itemSkin, getDepth()).setValue(1));

                itemSkin = getSkin("stage"+stageName+"/feather.png", 128,256);
                add(new StageSprite(415,131,64,132,itemSkin, getDepth()).setValue(3));

            }

        };

        for(StageSprite line : lines){
            attachChild(line);
        }
        for(StageSprite item : items){
            attachAndRegisterTouch(item);
        }

        // Positions each chain over its item before the first frame.
        updateLines();

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if(mainScene.isDialogShowed())
                return false;

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if(pSceneTouchEvent.isActionDown() && isCanTap){
                for(StageSprite item : items) {
                    if (item.equals(pTouchArea)) {
                        // The press Y is recorded as the drag reference that getNextY later uses
                        // to turn pointer moves into item positions.
                        item.setSelected(true);
                        item.setShiftY(pSceneTouchEvent.getY());
                        SoundsEnum.CLICK.play();
                        return true;
                    }
                }
            }
        } catch (Exception e) {}
        return false;
    }

    private void updateLines() {
        for(int i = 0; i < lines.size(); i++){
            // Chain Y is the item's Y minus its scaled offset. With an offset of 453 and a chain
            // 469 tall, the chain's lower end overlaps the item's top by about 16 units before
            // scaling.
            lines.get(i).setPosition(lines.get(i).getX(),items.get(i).getY() - StagePosition.applyV(itemsPadding[i]));
        }
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        try {
            // Re-anchoring every frame keeps chains attached to items moved either by drag or as a
            // dragged item's partner.
            updateLines();
        }catch (Exception e){}
    }


    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // Only a selected item moves, and only while its next Y stays strictly between
            // applyV(25) and applyV(350); the partner item is shifted without any bounds check.
            if(pSceneTouchEvent.isActionMove()) {
                for(StageSprite item : items) {
                    if (item.isSelected() &&
                            item.getNextY(pSceneTouchEvent.getY()) < StagePosition.applyV(350) &&
                            item.getNextY(pSceneTouchEvent.getY()) > StagePosition.applyV(25)) {

                        // Example: an item at Y 200 dragged to 180 gives a difference of 20, so
                        // the item rises to 180 and its partner sinks by 20.
                        float difference = item.getY() - item.getNextY(pSceneTouchEvent.getY());

                        item.drag(0,pSceneTouchEvent.getY());
                        items.get(item.getValue()).setPosition(items.get(item.getValue()).getX(), items.get(item.getValue()).getY() + difference);
                    }
                }
            }
            // Any release clears every selection, not just the dragged item's, and then tests the
            // win.
            if(pSceneTouchEvent.isActionUp() && isCanTap) {
                for(StageSprite item : items) {
                    item.setSelected(false);
                }
                checkTheWon();
            }
        } catch (Exception e) {}
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    /**
     * A larger Y means lower on screen. All nine left/right comparisons must show each of items 0,
     * 3, 4 strictly below each of items 1, 2, 5, or the check fails.
     */
    private void checkTheWon() {
        int[] groupLeft = new int[]{0,3,4};
        int[] groupRight = new int[]{1,2,5};

        boolean isTheWon = true;
        for(int i = 0; i < 3; i++){
            for(int j = 0; j < 3; j++){
                if(items.get(groupLeft[i]).getY() <= items.get(groupRight[j]).getY()){
                    isTheWon = false;
                }
            }
        }
        if(isTheWon){
            // The extra ordering requires item 4 to sit higher than items 3 and 0, and item 3
            // lower than item 5.
            if(
                    items.get(4).getY() < items.get(3).getY() &&
                            items.get(4).getY() < items.get(0).getY() &&
                            items.get(3).getY() > items.get(5).getY()
                    )
                isTheWon = true;
            else
                isTheWon = false;
        }

        if(isTheWon)
            passLevel();
    }

    @Override
    public void passLevel() {
        // Blocks further selection and win checks before the pieces are hidden.
        isCanTap = false;

        for(StageSprite item : items) {
            item.hide();
        }
        for(StageSprite line : lines) {
            line.hide();
        }

        super.passLevel();
    }

}
