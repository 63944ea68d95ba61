/*
 * Runs a shape-matching drop puzzle. Once the wand is picked up, each tap on the stage drops the
 * next object from a fixed repeating queue, either into the box or onto the floor. The box shows
 * one of four shape forms. An object landing in the box whose mark equals the shown form's mark
 * lights the next lamp, and a wrong one resets progress. initRoom builds the lamps, forms and
 * queued items, onAreaTouched starts drops, and the landing callback in dropItem updates the
 * shared state currSequence, currentBoxFormIndex and currentDropItemIndex. Completing goalSequence
 * calls passLevel.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage174 extends TopRoom {

    /**
     * One lamp per letter of goalSequence; lamp k lights when the k-th correct mark lands in the
     * box.
     */
    private Lamp[] lamps;

    /**
     * Marks of the queued items in drop order; the character at index i gives the mark and picture
     * of items[i], and the queue restarts at 0 after the last one.
     */
    private final String dropSequence = "SCATTSCTACATCSSATASC";
    private final String goalSequence = "CTSCAT";
    /**
     * Correct marks landed so far. It only grows by a mark equal to the form currently shown,
     * which is always the next goalSequence letter, so it stays a prefix of goalSequence.
     */
    private String currSequence = "";

    private UnseenButton boxTouchArea;
    private UnseenButton stageTouchArea;

    private StageSprite wand;
    private StageSprite[] forms;
    private StageSprite[] items;

    private StageSprite box;

    private PointF boxCenterPoint;

    /**
     * Landing lines for an item's bottom edge: floor drops stop on dropFloorPositionY, box drops
     * on the higher dropBoxPositionY.
     */
    private float dropFloorPositionY = StagePosition.applyV(520);
    private float dropBoxPositionY = StagePosition.applyV(476);

    /**
     * Index into forms of the shape shown on the box; it starts at 0, the circle made visible in
     * initRoom.
     */
    private int currentBoxFormIndex;
    /**
     * Index into items of the next object to fall; it advances after every landing, whether
     * matched or not.
     */
    private int currentDropItemIndex;

    /**
     * Cleared while an item is falling, so a second tap cannot start another drop before the
     * landing callback has updated the indices.
     */
    private boolean dropAvailable = true;

    public Stage174(GameScene gameScene) {
        super(gameScene);
        // The scene must be visible and updating, otherwise the entity modifiers that animate
        // drops and fades would not run.
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "174";
        String pref = "stage" + stageName + "/";
        initSides(171, 118, 256, 512, true);

        // Six lamps 55 units apart starting at x 62, one per goalSequence letter.
        lamps = new Lamp[6];
        for (int i = 0; i<lamps.length; i++){
            lamps[i] = new Lamp(62+i*55, -15);
            attachChild(lamps[i]);
        }

        wand = new StageSprite(0, 436, 100, 95, getSkin(pref + "wand.png", 128, 128), getDepth());
        attachAndRegisterTouch(wand);

        box = new StageSprite(160, 352, 162, 155, getSkin(pref + "box.png", 256, 256), getDepth());
        attachAndRegisterTouch(box);

        boxTouchArea = new UnseenButton(189, 350, 106, 128, getDepth());
        attachChild(boxTouchArea);

        // Covers the whole 480x600 stage, so drops start only for touches inside it, while
        // boxTouchArea decides box versus floor.
        stageTouchArea = new UnseenButton(0, 0, 480, 600, getDepth());
        attachChild(stageTouchArea);

        // Centre of the box opening in scaled coordinates; forms are centred on it and box drops
        // are aligned to its x.
        boxCenterPoint = new PointF(StagePosition.applyH(242), StagePosition.applyV(426));

        // Each form sits at the box's z-index and carries a one-letter mark that is compared
        // against the marks of dropped items.
        StageSprite cirlce = new StageSprite(0, 0, 77, 77, getSkin(pref + "circle.png", 128, 128), box.getZIndex());
        cirlce.setPosition(boxCenterPoint.x - cirlce.getWidth()/2, boxCenterPoint.y - cirlce.getHeight()/2);
        cirlce.setExtraData("C");

        StageSprite triangle = new StageSprite(0, 0, 87, 77, getSkin(pref + "triangle.png", 128, 128), box.getZIndex());
        triangle.setPosition(boxCenterPoint.x - triangle.getWidth()/2, boxCenterPoint.y - triangle.getHeight()/2);
        triangle.setExtraData("T");


        StageSprite square = new StageSprite(0, 0, 78, 78, getSkin(pref + "square.png", 128, 128), box.getZIndex());
        square.setPosition(boxCenterPoint.x - square.getWidth()/2, boxCenterPoint.y - square.getHeight()/2);
        square.setExtraData("S");

        StageSprite abstract_A = new StageSprite(0, 0, 92, 82, getSkin(pref + "abstract.png", 128, 128), box.getZIndex());
        abstract_A.setPosition(boxCenterPoint.x - abstract_A.getWidth()/2, boxCenterPoint.y - abstract_A.getHeight()/2);
        abstract_A.setExtraData("A");

        // The order here fixes form indices 0 to 3. resetLevel returns to form 0, which matches
        // goalSequence's first letter C only while the circle stays first.
        forms = new StageSprite[]{cirlce, triangle, square, abstract_A};
        for (StageSprite l: forms){
            l.setAlpha(0);
            attachChild(l);
        }


        final int lettersCount = dropSequence.length();
        items = new StageSprite[lettersCount];
        // C, T and S get the ball, sign and clock pictures, and any other mark (here A) gets the
        // nutcracker. Items start above the screen at y -200, and each gets its own copy of the
        // texture region.
        for (int i = 0; i < lettersCount; i++) {
            String mark = String.valueOf(dropSequence.charAt(i));

            if (mark.equals("C")) {
                items[i] = new StageSprite(0, -200, 82, 81, getSkin(pref + "ball.png", 128, 128).deepCopy(), getDepth());
            } else if (mark.equals("T")) {
                items[i] = new StageSprite(0, -200, 96, 93, getSkin(pref + "sign.png", 128, 128).deepCopy(), getDepth());
            } else if (mark.equals("S")) {
                items[i] = new StageSprite(0, -200, 86, 86, getSkin(pref + "clock.png", 128, 128).deepCopy(), getDepth());
            } else {
                items[i] = new StageSprite(0, -200, 61, 123, getSkin(pref + "nutcracker.png", 64, 128).deepCopy(), getDepth());
            }
            items[i].setExtraData(mark);
            attachChild(items[i]);
        }

        cirlce.setAlpha(1.0f);

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, Scene.ITouchArea area, float X, float Y) {
        try {
            // Touches are ignored while a dialog is open, and the base room gets the first chance
            // to handle them.
            if (mainScene.isDialogShowed()) return false;

            if (super.onAreaTouched(event, area, X, Y)) return true;

            if (event.isActionDown()) {

                // Tapping the wand while it is not yet in the inventory picks it up.
                if (wand.equals(area) && !isInventoryItem(wand)) {
                    addItem(wand);
                    return true;
                }

                // With the wand selected and no item falling, a touch-down inside the stage drops
                // the next queued item; it lands in the box only if the touch was also inside
                // boxTouchArea.
                if (dropAvailable && isSelectedItem(wand)) {
                    if (stageTouchArea.contains(event.getX(), event.getY())) {
                        final boolean isInBox = boxTouchArea.contains(event.getX(), event.getY());
                        dropItem(event, isInBox);
                        return true;
                    }
                }
            }
        }
        catch (Exception e){
            // Any exception during handling is swallowed and the touch is reported as unhandled.
            return false;
        }

        return false;
    }

    /**
     * Animates items[currentDropItemIndex] falling from just above the top edge to its landing
     * line in 0.7 s, then judges it in the landing callback. For example, a floor tap at x 300
     * centres the item on 300 and stops its bottom on dropFloorPositionY, while a box tap centres
     * it on boxCenterPoint.x instead.
     */
    private void dropItem(TouchEvent event, final boolean isInBox) {

        dropAvailable = false;

        final StageSprite l = items[currentDropItemIndex];
        // Clears any fade still running on this item from an earlier cycle before it is reused.
        l.clearEntityModifiers();
        l.setAlpha(1.0f);

        final String mark = l.getExtraData();

        float x = isInBox ? boxCenterPoint.x : event.getX();
        x -= l.getWidth()/2;
        float y = isInBox ? dropBoxPositionY : dropFloorPositionY;
        y -= l.getHeight();

        l.setPosition(x, -l.getHeight());
        // Box drops go one z step behind the box so they look inside it, and floor drops go one
        // step in front; sortChildren applies the new order.
        l.setZIndex(box.getZIndex() + (isInBox ? -1 : 1));

        mainScene.sortChildren();

        l.setAlpha(1.0f);
        l.setVisible(true);

        MoveYModifier mod = new MoveYModifier(0.7f, l.getY(), y);
        mod.addModifierListener(new EntityModifierListenerAdapter(){
            @Override
            public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {

                // Worked case: the circle is shown and queue index 0 is S, so that item is dropped
                // on the floor. Index 1 is C and is dropped into the box; it matches, currSequence
                // becomes C, lamp 0 lights and the next form shown is T.
                if (isInBox) {
                    if (mark.equals(forms[currentBoxFormIndex].getExtraData())) {
                        SoundsEnum.SUCCESS.play();

                        //объект правильный

                        currSequence += mark;
                        // The lamp index is currSequence length minus one, giving 0 to 5 for the
                        // six goal letters.
                        lamps[currSequence.length()-1].setActive(true);

                        if (currSequence.equals(goalSequence)) {
                            passLevel();
                        }
                        else {
                            showNextBoxForm();
                        }
                    }
                    else {
                        // A wrong mark in the box clears all progress, but the drop queue index
                        // still advances.
                        SoundsEnum.FAIL.play();
                        resetLevel();
                    }
                }
                else{
                    SoundsEnum.MEDIUM_ITEM_FALL.play();
                }

                //производим сдвиг по очереди
                currentDropItemIndex ++;

                // After the last of the 20 items the queue restarts, and each item whose alpha is
                // not 0 fades out over 0.5 s and is then parked just above the top edge for reuse.
                if (currentDropItemIndex == items.length){
                    currentDropItemIndex = 0;

                    for (final StageSprite item: items){
                        if (item.getAlpha() != 0){
                            item.registerEntityModifier(new AlphaModifier(0.5f, 1, 0, new EntityModifierListenerAdapter(){
                                @Override
                                public void onModifierFinished(IModifier<IEntity> fadeModifier, IEntity fadedEntity) {
                                    item.setPosition(0, -item.getHeight());
                                }
                            }));
                        }
                    }
                }

                // Re-enabled only here, after the landing has been handled.
                dropAvailable = true;
            }
        });

        l.registerEntityModifier(mod);
    }

    /**
     * Returns to the first form and turns every lamp off.
     */
    private void resetLevel() {
        currSequence = "";

        showBoxForm(0);

        for (Lamp lamp: lamps){
            lamp.setActive(false);
        }
    }

    private void showBoxForm(int index){
        // Does nothing if the form is already shown, so a fade-out and a fade-in are never started
        // on the same sprite.
        if (currentBoxFormIndex == index) return;

        forms[currentBoxFormIndex].registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
        forms[index].registerEntityModifier(new AlphaModifier(0.5f, 0, 1));

        currentBoxFormIndex = index;
    }

    private void showNextBoxForm() {
        // Finds the form whose mark is goalSequence's letter at the current progress; for example,
        // after C the letter at index 1 is T, which gives form 1. Falls back to form 0 if no mark
        // matches.
        String mark = String.valueOf(goalSequence.charAt(currSequence.length()));

        int index = 0;
        for (int i = 0; i < forms.length; i++){
            if (forms[i].getExtraData().equals(mark)){
                index = i;
                break;
            }
        }

        showBoxForm(index);
    }

    @Override
    public void passLevel() {
        // After the base pass, fades the box, the current form and every item out over 0.3 s.
        super.passLevel();
        box.registerEntityModifier(new AlphaModifier(0.3f, 1, 0));
        forms[currentBoxFormIndex].registerEntityModifier(new AlphaModifier(0.3f, 1, 0));
        for (StageSprite l: items){
            l.registerEntityModifier(new AlphaModifier(0.3f, 1, 0));
        }
    }


    /**
     * Ceiling lamp made of a lamp sprite with a light sprite overlay, which stays hidden until
     * setActive(true).
     */
    private class Lamp extends Entity{

        private StageSprite light;
        private StageSprite lamp;

        private boolean active = false;

        Lamp(float x, float y){
            // The position is given in stage units and scaled like other stage coordinates.
            super(StagePosition.applyH(x), StagePosition.applyV(y));

            lamp = new StageSprite(21, 0, 37, 88, getSkin("stage174/lamp.png", 64, 128), getDepth());
            light = new StageSprite(0, 19, 77, 78, getSkin("stage174/light.png", 128, 128), getDepth());

            light.setVisible(false);

            attachChild(lamp);
            attachChild(light);
        }

        public void setActive(boolean active) {
            this.active = active;
            light.setVisible(active);
        }

        public boolean isActive() {
            return active;
        }
    }

}
