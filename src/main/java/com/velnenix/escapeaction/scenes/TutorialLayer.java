/*
 * Provides a base for in-room tutorials: the constructor builds a dimming screen rectangle, a
 * dialog sprite carrying a changeable text and a continue prompt, a phone icon and a pointing
 * hand, then attaches the layer to the room and registers it as a touch area. Subclasses implement
 * start and drive each step with the show and hide helpers, counting steps with nextTutorialStage.
 * Because contains delegates to the dialog, only touches inside it reach the layer; onAreaTouched
 * consumes nothing, and handleTouch closes the dialog on a press.
 */
package com.velnenix.escapeaction.scenes;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;

public abstract class TutorialLayer extends Entity implements Scene.ITouchArea{

    /* Variables */
    private final int zIndex = 1000000;

    protected Rectangle screenArea;

    protected StageSprite dialogSprite;
    protected ChangeableText dialogText;
    protected Text continueText;

    protected StageSprite phone;
    protected StageSprite touchHand;
    protected TopRoom room;

    /**
     * Starts at the Java default 0 and grows by one per nextTutorialStage call; nothing here
     * resets it.
     */
    protected int currentTutorialStage;

    /* Constructor */
    public TutorialLayer(TopRoom room){
        this.room = room;

        IAndengineResourceManager resourceManager = room.getMainScene().getResourceManager();

        // A 30 % black veil over the whole camera area, hidden at first and registered with the
        // room as a touch area of its own.
        screenArea = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
        screenArea.setColor(0, 0, 0);
        screenArea.setAlpha(0.3f);
        screenArea.setVisible(false);
        attachChild(screenArea);
        this.room.registerTouchArea(screenArea);

        dialogSprite = new StageSprite(0, 0, 407, 180, resourceManager.getTextureRegion("TutDialog"), 0);
        dialogSprite.setPosition((Constants.CAMERA_WIDTH-dialogSprite.getWidth())/2,(Constants.CAMERA_HEIGHT-dialogSprite.getHeight())/2);
        dialogSprite.setVisible(false);
        attachChild(dialogSprite);

        // 200 is the character capacity ChangeableText reserves, so texts passed to showDialog are
        // bounded by it.
        dialogText = new ChangeableText(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24, "", HorizontalAlign.CENTER, 200);
        dialogText.setColor(0.87890625f, 0.87890625f, 0.87890625f);
        dialogSprite.attachChild(dialogText);

        continueText = new Text(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24, StringsResources.TUTS_CONTINUE, HorizontalAlign.CENTER);
        continueText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        continueText.setColor(0.87890625f, 0.87890625f, 0.87890625f);
        // Centred horizontally at the dialog's bottom edge, in the dialog's own coordinates since
        // it is a child; this offset is computed once from the initial dialog size.
        continueText.setPosition(dialogSprite.getWidth()/2 - continueText.getWidth()/2, dialogSprite.getHeight());
        continueText.setVisible(false);
        dialogSprite.attachChild(continueText);

        phone = new StageSprite(0, 0, 70, 121, resourceManager.getTextureRegion("TutPhone"), 1);
        phone.setVisible(false);
        attachChild(phone);

        touchHand = new StageSprite(0, 0, 74, 158, resourceManager.getTextureRegion("TutHand"), 1);
        // The hand rotates around its point (33, 8), the same offset showTouch subtracts so that
        // point lands on the target.
        touchHand.setRotationCenter(StagePosition.applyH(33), StagePosition.applyV(8));
        touchHand.setVisible(false);
        attachChild(touchHand);

        setZIndex(zIndex); // To draw tutorial above all
        this.room.attachChild(this);

        this.room.registerTouchArea(this);
    }

    /* Dialog methods */
    protected void showDialog(String text){
        showDialog(text, false);
    }

    protected void showDialog(String text, boolean withContinueText){
        // Centres the dialog in a 600-unit-high layout before StagePosition.applyV converts it: a
        // region 180 high gives (600 - 180) / 2 = 210.
        float yDialog = (600 - dialogSprite.getTextureRegion().getHeight()) / 2.0f;
        showDialog(text, yDialog, withContinueText);
    }

    protected void showDialog(String text, float yDialog){
        showDialog(text, yDialog, false);
    }

    protected void showDialog(String text, float yDialog, boolean withContinueText){
        // Both are hidden while size, text and position change; the continue prompt stays hidden
        // unless asked for.
        dialogSprite.setVisible(false);
        continueText.setVisible(false);

        dialogSprite.backToInitialSize();

        // Rows are counted by splitting on each newline or carriage return, so six lines make the
        // dialog a quarter taller, 180 to 225 for a 180-high sprite; a CR LF pair yields an extra
        // empty row.
        if (text.split("[\n\r]").length > 5) // If more than five rows
        {
            dialogSprite.setSize(dialogSprite.getWidth(), dialogSprite.getHeight()*1.25f);
        }

        dialogText.setText(text);
        // Centres the text in the possibly enlarged dialog, cast to whole pixels.
        dialogText.setPosition(
                (int)(dialogSprite.getWidth()/2f-dialogText.getWidth()/2), // X
                (int)(dialogSprite.getHeight()/2f-dialogText.getHeight()/2+StagePosition.applyV(0))); // Y

        dialogSprite.setPosition((Constants.CAMERA_WIDTH-dialogSprite.getWidth())/2,StagePosition.applyV(yDialog));

        dialogSprite.setVisible(true);

        if (withContinueText)
        {
            // Clearing first keeps loops from stacking on repeat calls; the prompt then pulses
            // between full and 0.2 alpha, 0.5 s each way.
            continueText.clearEntityModifiers();
            continueText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                    new AlphaModifier(0.5f, 1, 0.2f),
                    new AlphaModifier(0.5f, 0.2f, 1))));

            continueText.setVisible(true);
        }
    }

    protected void hideDialog(){
        dialogSprite.setVisible(false);
    }

    /* Touch methods */
    protected void showTouch(float posX, float posY){
        touchHand.setVisible(false);
        touchHand.setRotation(0);
        touchHand.clearEntityModifiers();

        touchHand.setPosition(StagePosition.applyH(posX - 33), StagePosition.applyV(posY - 8));

        int xDirection = -1;
        int yDirection = -1;

        // Chooses tilt and bob direction by screen quadrant: right-upper gives 45 degrees and (-1,
        // +1), right-lower 135 and (-1, -1), left-upper -45 and (+1, +1), left-lower -135 and (+1,
        // -1).
        if (posX > Constants.CAMERA_WIDTH/2.0f)
        {
            if (posY < Constants.CAMERA_HEIGHT/2.0f)
            {
                xDirection = -1;
                yDirection = 1;

                touchHand.setRotation(45);
            }
            else
            {
                xDirection = -1;
                yDirection = -1;

                touchHand.setRotation(135);
            }
        }
        else
        {
            if (posY < Constants.CAMERA_HEIGHT/2.0f)
            {
                xDirection = 1;
                yDirection = 1;

                touchHand.setRotation(-45);
            }
            else
            {
                xDirection = 1;
                yDirection = -1;

                touchHand.setRotation(-135);
            }
        }

        // The hand bobs 15 layout units on each axis, out in 0.5 s and back in 0.5 s with quad
        // easing, looping from the position just set.
        float deltaX = xDirection * StagePosition.applyH(15);
        float deltaY = yDirection * StagePosition.applyV(15);

        touchHand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new MoveModifier(0.5f, touchHand.getX(), touchHand.getX() + deltaX, touchHand.getY(), touchHand.getY() + deltaY, EaseQuadInOut.getInstance()),
                new MoveModifier(0.5f, touchHand.getX() + deltaX, touchHand.getX(), touchHand.getY() + deltaY, touchHand.getY(), EaseQuadInOut.getInstance()))));

        touchHand.setVisible(true);
    }

    protected void hideTouch(){
        touchHand.clearEntityModifiers();
        touchHand.setVisible(false);
    }

    /* Phone methods */
    protected void showPhone(float posX, float posY, boolean isAnimation){
        phone.setVisible(false);
        phone.clearEntityModifiers();

        phone.setPosition(StagePosition.applyH(posX), StagePosition.applyV(posY));

        // One shake cycle lasts 0.28 s: 0 to 20 degrees, across to -20 in twice that time, then
        // back to 0.
        if (isAnimation)
        {
            phone.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                    new RotationModifier(0.07f, 0, 20),
                    new RotationModifier(0.14f, 20, -20),
                    new RotationModifier(0.07f, - 20, 0))));
        }

        phone.setVisible(true);
    }

    protected void hidePhone(){
        phone.setVisible(false);
        phone.clearEntityModifiers();
    }

    /* Overridden methods */
    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera){
        try {
            // Draws each child in list order and drops any exception a child throws, which also
            // skips the remaining children for that frame.
            for (IEntity child : mChildren)
                child.onDraw(pGL, pCamera);
        } catch (Exception e){ /* Children error */ }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y){
        // Returning false leaves the touch unconsumed here.
        return false;
    }

    @Override
    public boolean contains(float pX, float pY) {
        return dialogSprite.contains(pX, pY);
    }

    protected boolean handleTouch(TouchEvent pSceneTouchEvent){
        // Only a press going down inside the visible dialog hides it and returns true; moves,
        // releases and presses elsewhere return false.
        if (pSceneTouchEvent.isActionDown() && dialogSprite.isVisible()){
            if (dialogSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
                hideDialog();

                return true;
            }
        }

        return false;
    }

    /* Abstract methods */
    protected abstract void start();

    // Next tutorial stage
    protected void nextTutorialStage(){
        currentTutorialStage++;
    }

    public int getCurrentTutorialStage(){
        return currentTutorialStage;
    }
}
