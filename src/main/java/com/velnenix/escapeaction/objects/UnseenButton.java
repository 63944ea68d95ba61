/*
 * Gives an invisible rectangle whose position and size pass through StagePosition, plus a selected
 * flag and an optional text value. Both constructors set the same hidden, unselected state, and
 * only the second fills the text.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.primitive.Rectangle;

//this class contains rectangle, which used for working
//with touch listeners and positions
public class UnseenButton extends Rectangle {

    private boolean buttonSelected;
    /**
     * This is null after the first constructor until setData assigns it.
     */
    private String data;
    public UnseenButton (float pX, float pY, float width, float height, int zIndex) {
        // x and width go through applyH, and y and height through applyV, before the rectangle is
        // built.
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(width), StagePosition.applyV(height));
        setZIndex(zIndex);
        setVisible(false);
        buttonSelected = false;
    }
    
    public UnseenButton (float pX, float pY, float width, float height, int zIndex, String hint)
    {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(width), StagePosition.applyV(height));
        setZIndex(zIndex);
        setVisible(false);
        buttonSelected = false;
        data = hint;
    }
    
    public boolean isSelected()
    {
        return buttonSelected;
    }

    public void setSelected(boolean state)
    {
        buttonSelected = state;
    }
    
    public String getData()
    {
        return data;
    }
    public void setData (String newData)
    {
        data = newData;
    }
    
}
