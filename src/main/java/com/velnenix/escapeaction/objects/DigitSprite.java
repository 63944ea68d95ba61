/*
 * Shows a counter with a fixed number of digit tiles, padded with leading zeros and clamped to
 * what those digits can hold. setNumber writes tiles from the last digit back. addNumber and
 * subNumber change the stored value and redraw it through setNumber.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class DigitSprite extends Entity {
    
    private ArrayList<StageObject> digits;
    private int maxDigit;
    
    private int currentNumber = 0;
    public int getCurrentNumber()
    {
        return currentNumber;
    }

    /**
     * number is the count of digit tiles, not a value; x, y and the spacing are stage-scaled here.
     */
    public DigitSprite(float x, float y, TiledTextureRegion digitsTexture, int number, float digitSpacing, int zIndex)
    { 
        super(StagePosition.applyH(x), StagePosition.applyV(y));
        setZIndex(zIndex);
        
        digits = new ArrayList<StageObject>(); 
        digits.add(new StageObject(0, 0, digitsTexture.deepCopy(), 0, 1));
        
        for (int i = 1; i < number; i++)
        {
            StageObject digit = new StageObject(0, 0, digitsTexture.deepCopy(), 0, 1);
            // Each later tile sits i times (scaled spacing plus the first tile's width) from the
            // left.
            digit.setPosition( i * (StagePosition.applyH(digitSpacing)+digits.get(0).getWidth()), 0);
            digits.add(digit);
        }
        
        for (StageObject digit : digits)
        {
           this.attachChild(digit);
        }
        
        // Largest value that fits: for 3 digits this sums 9 + 90 + 900 = 999.
        for(int i = 0; i < number; i++)
            maxDigit += 9*Math.pow(10, i);
    }
    
    public void setNumber(int number)
    {
        int toProcess = number;
        
        // Out-of-range values clamp, and currentNumber keeps the clamped value; with 3 digits,
        // 1234 shows 999 and -5 shows 000.
        if(number >= maxDigit)
        {
            currentNumber = maxDigit;
            for (StageObject digit : digits)
                digit.setCurrentTileIndex(9);
        }
        else if(number <= 0)
        {
            currentNumber = 0;
            for (StageObject digit : digits)
                digit.setCurrentTileIndex(0);
        }
        else
        {   
            currentNumber = number;
             
            // Fills from the rightmost tile, so 42 on 3 tiles becomes 0, 4, 2.
            for(int i = digits.size() - 1; i >= 0; i--)
            {
                digits.get(i).setCurrentTileIndex(toProcess % 10);
                toProcess /= 10;
            }
        }
    }
    
    public void addNumber(int number)
    {
        currentNumber += number;
        setNumber(currentNumber);
    }
    
    public void subNumber(int number)
    {
        currentNumber -= number;
        setNumber(currentNumber);
    }

}
