/*
 * Builds the bottom inventory bar: a background sprite with the level number in digit tiles, a
 * selection highlight, invisible pause and restart hit areas, a restart icon with a glow, and
 * three item slots. The constructor only builds sprites; refineInventory attaches them to the
 * scene, registers the touch areas and resets state, so it must run before the bar shows or
 * responds. The scene routes touches to processItemClick, processPauseButton and
 * processRestartButton, each returning true when the area is its own. The selection is marked by
 * selectedItemIndex together with selectRect's visibility, and arrangeItems re-packs slots after a
 * removal.
 */
package com.velnenix.escapeaction.objects;

import android.graphics.PointF;

import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.ItemData;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Inventory{
    private static final String TAG = "Inventory";
    private StageSprite inventory;
    private StageSprite selectRect;
    /**
     * List order is slot order: index i sits at itemsPositions.get(i), and selectedItemIndex
     * points into this list.
     */
    private ArrayList<BaseSprite> items;
    private IAndengineResourceManager resourceManager;
    private StageObject num1,num2,num3;
    private StageSprite restartBtn;
    private StageSprite restartBtnGlow;
    private UnseenButton pause = null;
    private UnseenButton restart = null;
    private CoreScene mainScene;

    /**
     * Top-left corners where selectRect is placed for each of the three slots, already converted
     * by StagePosition.
     */
    private ArrayList<PointF> selectPositions;
    /**
     * Center points of the three slots; their count caps how many items addItem accepts.
     */
    private ArrayList<PointF> itemsPositions;
    /**
     * -1 means nothing is selected.
     */
    private int selectedItemIndex;

    /**
     * Shared by every Inventory and never reset; getDepth returns the value and then increments
     * it, so each sprite created later gets a higher z-index and draws above earlier ones.
     */
    private static int inventoryDepthIndex = 1000;

    public Inventory(CoreScene mainScene) {
        this.mainScene = mainScene;
        this.resourceManager = mainScene.getResourceManager();


        items = new ArrayList<BaseSprite>();
        selectedItemIndex = -1;

        // The getDepth calls set the stacking: background lowest, then selectRect, pause, restart
        // glow, restart icon and restart hit area, with the digits from showStageNumber above them
        // all.
        inventory = new StageSprite(0, 555, 480, 245, resourceManager.getTextureRegion("Inventory"), getDepth());
        selectRect = new StageSprite(0, 600, 90, 90, resourceManager.getTextureRegion("SelectLight"), getDepth());

        selectRect.setVisible(false);

        pause = new UnseenButton( 386, 606, 88, 88, getDepth() );

        restartBtnGlow = new StageSprite(3, 603, 105, 105, resourceManager.getTextureRegion("Glow"), getDepth());
        // Invisible until highlightRestartBtn animates its alpha.
        restartBtnGlow.setAlpha( 0 );
        restartBtnGlow.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );

        restartBtn = new StageSprite(20, 620, 71, 71, resourceManager.getTextureRegion("RestartBtn"), getDepth());
        restartBtn.setScaleCenter( restartBtn.getWidth() / 2, restartBtn.getHeight() / 2);

        restart = new UnseenButton( 0, 606, 88, 88, getDepth() );

        selectPositions = new ArrayList<PointF>() {{
            add( new PointF( StagePosition.applyH( 97 ), StagePosition.applyV( 610 ) ) );
            add( new PointF( StagePosition.applyH( 194 ), StagePosition.applyV( 610 ) ) );
            add( new PointF( StagePosition.applyH( 291 ), StagePosition.applyV( 610 ) ) );
        }};

        itemsPositions = new ArrayList<PointF>() {{
            add( new PointF( StagePosition.applyH( 142 ), StagePosition.applyV( 656 ) ) );
            add( new PointF( StagePosition.applyH( 240 ), StagePosition.applyV( 656 ) ) );
            add( new PointF( StagePosition.applyH( 336 ), StagePosition.applyV( 656 ) ) );
        }};

        showStageNumber();
    }

    /**
     * Pads the number to at least two digits and shows one tile per digit; CurrentLevel 4 gives 5,
     * "05", tiles 0 and 5. Above 99 it uses three smaller 23x30 digits instead of two 30x34.
     * Digits after the first get a deepCopy of the tiled region so each keeps its own current
     * tile. Digits are attached to the background sprite, so their coordinates are relative to it.
     */
    private void showStageNumber(){
        Integer number = Constants.CurrentLevel()+1;
        String strDigit = number.toString();
        if(strDigit.length() < 2)
            strDigit = "0"+strDigit;

        TiledTextureRegion numbersTextureRegion = resourceManager.getTiledTextureRegion("LevelsNumbers");
        if(number > 99){
            num1 = new StageObject(14, 37.7f, 23, 30, numbersTextureRegion, Character.getNumericValue(strDigit.charAt(0)), getDepth());
            num2 = new StageObject(27, 37.7f, 23, 30, numbersTextureRegion.deepCopy(), Character.getNumericValue(strDigit.charAt(1)), getDepth());
            num3 = new StageObject(40, 37.7f, 23, 30, numbersTextureRegion.deepCopy(), Character.getNumericValue(strDigit.charAt(2)), getDepth());
            inventory.attachChild(num1);
            inventory.attachChild(num2);
            inventory.attachChild(num3);
        }else {
            num1 = new StageObject(14, 32.7f, 30, 34, numbersTextureRegion, Character.getNumericValue(strDigit.charAt(0)), getDepth());
            num2 = new StageObject(33, 32.7f, 30, 34, numbersTextureRegion.deepCopy(), Character.getNumericValue(strDigit.charAt(1)), getDepth());
            inventory.attachChild(num1);
            inventory.attachChild(num2);
        }
    }

    /**
     * Changes the existing digits' tiles; when the number first passes 99 and only two digits
     * exist, it detaches them and rebuilds three through showStageNumber.
     */
    private void updateStageNumber(){
        Integer number = Constants.CurrentLevel()+1;
        String strDigit = number.toString();
        if(strDigit.length() < 2)
            strDigit = "0"+strDigit;
        if(number > 99){
            if(num3 == null) {
                //level > 99
                inventory.detachChild(num1);
                inventory.detachChild(num2);
                showStageNumber();
            }else {
                num1.setCurrentTileIndex(Character.getNumericValue(strDigit.charAt(0)));
                num2.setCurrentTileIndex(Character.getNumericValue(strDigit.charAt(1)));
                num3.setCurrentTileIndex(Character.getNumericValue(strDigit.charAt(2)));
            }
        }else{
            num1.setCurrentTileIndex(Character.getNumericValue(strDigit.charAt(0)));
            num2.setCurrentTileIndex(Character.getNumericValue(strDigit.charAt(1)));
        }
    }

    public void addItem(BaseSprite item){
        addItem( item, true );
    }

    /**
     * Does nothing once every slot is filled. The scale fits the item into an 80x80 stage box
     * keeping its aspect: with a stage factor of 1, a 160x100 item gets min(80/160, 80/100) = 0.5.
     * The item takes the next free slot, items.size(). It is not attached here, so the caller must
     * already have put it in mainScene, which is where clearItems and removeSelectedItem detach it
     * from.
     */
    public void addItem(BaseSprite item, boolean dropSelection){
        if(items.size() >= itemsPositions.size())
            return;
        float s = Math.min( StagePosition.applyH(80) / item.getWidth(), StagePosition.applyV(80) / item.getHeight() );
        item.setScale(s);
        item.setVisible(true);
        PointF point = itemsPositions.get(items.size());
        // setPosition takes the unscaled top-left, so subtracting half the unscaled size puts the
        // item's center on the slot point.
        item.setPosition( point.x - item.getWidth()/2, point.y - item.getHeight()/2 );
        // A fresh depth puts the item above the bar; mainScene.sortChildren below applies it.
        item.setZIndex( getDepth() );
        items.add(item);
        if(dropSelection)
            dropSelection();
        mainScene.sortChildren();
        SoundsEnum.playSound( SoundsEnum.ITEM_TO_INVENTORY );
    }

    public boolean isFull(){
        // 3 matches the number of slots in itemsPositions.
        return items.size() == 3;
    }
    public boolean isEmpty(){
        return items.size() == 0;
    }

    /**
     * Moves each remaining item to the slot matching its list index; after removing slot 0 of
     * three, the items in slots 1 and 2 move to 0 and 1.
     */
    private void arrangeItems(){
        if (items.size() == 0)
            return;

        for(int i = 0 ; i < items.size() ; i++){
            PointF point = itemsPositions.get(i);
            items.get(i).setPosition(point.x - items.get(i).getWidth()/2, point.y - items.get(i).getHeight()/2);
        }
    }

    public boolean isInventoryItem(BaseSprite item){
        return items.contains( item ) ? true : false;
    }

    public int getSelectedItemIndex(){
        return selectedItemIndex;
    }

    /**
     * Touch-area removal is posted to the engine's update thread while the detach happens at once.
     * The selection is reset inside the loop, so an empty list leaves selectedItemIndex as it was.
     */
    public void clearItems(){
        for(final BaseSprite item : items){
            Constants.defaultContext.getEngine().runOnUpdateThread( new Runnable() {
                @Override
                public void run() {
                    mainScene.unregisterTouchArea( item );
                }
            } );
            mainScene.detachChild(item);

            selectRect.setVisible(false);
            selectedItemIndex = -1;
        }
        items.clear();
    }

    /**
     * A visible selectRect marks a current selection; only then is the item removed from the list,
     * unregistered, detached, and the rest re-packed.
     */
    public void removeSelectedItem(){
        if(selectRect.isVisible()){
            final BaseSprite item = items.remove(selectedItemIndex);
            Constants.defaultContext.getEngine().runOnUpdateThread( new Runnable() {
                @Override
                public void run() {
                    mainScene.unregisterTouchArea( item );
                }
            } );
            mainScene.detachChild(item);

            selectRect.setVisible(false);
            selectedItemIndex = -1;
            arrangeItems();
        }
    }

    public void dropSelection(){
        selectRect.setVisible(false);
        selectedItemIndex =  -1;
    }

    /**
     * Unlike removeSelectedItem, the item stays attached and touch-registered; it is only made
     * invisible and dropped from the list.
     */
    public void hideSelectedItem(){
        if(selectRect.isVisible()){
            final BaseSprite item = items.remove(selectedItemIndex);
            item.setVisible(false);
            selectRect.setVisible(false);
            selectedItemIndex = -1;
            arrangeItems();
        }
    }

    /**
     * Runs for each level: stops the restart highlight, attaches the bar sprites, registers pause
     * and restart as touch areas, empties the item list without detaching its sprites, hides the
     * selection and refreshes the level number. selectedItemIndex is not reset here;
     * getSelectedItem resets it once it points past the emptied list.
     */
    public void refineInventory(){

        restartBtn.clearEntityModifiers();
        restartBtnGlow.clearEntityModifiers();
        restartBtnGlow.setAlpha( 0 );

        mainScene.attachChild(inventory);
        mainScene.attachChild(selectRect);
        mainScene.attachChild(pause);
        mainScene.registerTouchArea( pause );
        mainScene.attachChild(restart);
        mainScene.registerTouchArea( restart );
        mainScene.attachChild(restartBtnGlow);
        mainScene.attachChild(restartBtn);
        items.clear();
        selectRect.setVisible(false);
        updateStageNumber();
        mainScene.sortChildren();
    }

    public int getSelectedItemKey(){
        // Expects the selected item's user data to be an ItemData. Returns -1
        // when none is set.
        BaseSprite item = getSelectedItem();
        return item!=null && item.getUserData()!=null ? ((ItemData)item.getUserData()).key : -1;
    }

    /**
     * Returns null when nothing is selected; an index at or past the list's end is reset to -1,
     * for example index 2 after the list shrank to two items.
     */
    public BaseSprite getSelectedItem(){
        try {
            if(selectedItemIndex > -1){
                if(selectedItemIndex < items.size())
                    return items.get(selectedItemIndex);
                else selectedItemIndex = -1;
            }
        }catch (Exception e){
        }
        return null;
    }

    public boolean processItemClick(Scene.ITouchArea itemSelected){
        if(itemSelected instanceof BaseSprite){
            BaseSprite selected = (BaseSprite) itemSelected;
            // indexOf gives -1 for sprites outside the inventory, so other touch areas fall
            // through to false; otherwise selectRect moves to that slot's select position.
            int selectedIndex = items.indexOf(selected);
            if(selectedIndex > -1){
                selectedItemIndex = selectedIndex;
                selectRect.setVisible(true);
                selectRect.setPosition( selectPositions.get(selectedIndex).x, selectPositions.get(selectedIndex).y );
                SoundsEnum.playSound( SoundsEnum.SELECT_ITEM );
                return true;
            }
        }
        return false;
    }

    public boolean processPauseButton(Scene.ITouchArea area) {
        // Casts mainScene to GameScene, so a touch on pause requires the inventory to belong to a
        // GameScene.
        if(pause.equals(area)){
            /* Show Pause window */
            SoundsEnum.POP_UP_OPEN.play();
            ((GameScene)mainScene).showPause();
            return true;
        }
        return false;
    }

    public boolean processRestartButton(Scene.ITouchArea area) {
        if(restart.equals(area)){
            mainScene.onRestartTouch();
            return true;
        }
        return false;
    }

    public static int getDepth(){
        return inventoryDepthIndex++;
    }

    /**
     * Loops a 1.3 s pulse in which scale 0.75 to 1 and back and alpha 0 to 0.8 and back run in
     * parallel at 0.65 s per half. It runs until refineInventory clears it.
     */
    public void highlightRestartBtn(){
        restartBtnGlow.registerEntityModifier( new LoopEntityModifier( new ParallelEntityModifier(
                new SequenceEntityModifier(
                        new ScaleModifier( 0.65f, 0.75f, 1 ),
                        new ScaleModifier( 0.65f, 1, 0.75f )
                ),
                new SequenceEntityModifier(
                        new AlphaModifier( 0.65f, 0f, 0.8f ),
                        new AlphaModifier( 0.65f, 0.8f, 0f )
                )
        )));
    }

    public StageSprite getInventorySprite() {
        return inventory;
    }
}
