/*
 * Shows a non-negative integer as a row of tile sprites, one per decimal digit, each picked by
 * tile index from a copy of the same tiled texture. The constructor builds a fixed set of hidden
 * digit slots. setNumber then reveals as many slots as the number has digits, sets each tile, and
 * shifts the row so the chosen alignment point sits at this entity's origin. getWidth reads the
 * same slots and expects setNumber to have run first.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

public class CustomNumber extends Entity {
    
    /**
     * Fixed pool of digit slots; its length caps how many digits can be shown.
     */
    StageObject[] digitSprites;

    float digitSpacing;
    
    float digitWidth;
    float digitHeight;

    int number;
    String numberString;

    HorizontalAlign horizontalAlign;
    VerticalAlign verticalAlign;
    
    
    
    public CustomNumber(int digits, float digitSpacing, TiledTextureRegion texture, HorizontalAlign horizontalAlign,
            VerticalAlign verticalAlign) {
        super();

        digitSprites = new StageObject[digits];

        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;

        this.digitSpacing = digitSpacing;
        this.digitWidth = texture.getTileWidth();
        this.digitHeight = texture.getTileHeight();

        // Slots are laid out left to right at i * (width + spacing), using the tile size before
        // stage scaling.
        for (int i = 0; i < digits; i++) {
            digitSprites[i] =
                    new StageObject(i * (this.digitWidth + this.digitSpacing), 0, this.digitWidth, this.digitHeight,
                            texture.deepCopy(), 0, 0);
            digitSprites[i].setVisible(false);
            this.attachChild(digitSprites[i]);
        }
        
        // From here on, the size and spacing fields hold stage-scaled values, which setNumber and
        // getWidth use.
        this.digitWidth        = StagePosition.applyH(this.digitWidth);
        this.digitHeight     = StagePosition.applyV(this.digitHeight);
        this.digitSpacing     = StagePosition.applyH(this.digitSpacing);
    }

    public void setNumber(int n) {
        number = n;
        numberString = Integer.toString(n);

        for (StageObject digit : digitSprites) {
            digit.setVisible(false);
        }

        float fixX = 0, fixY = 0;
        // Example: with "42", a scaled digit width of 20 and a spacing of 4, w is 2 * 20 + 1 * 4 =
        // 44, so CENTER gives fixX = -22 and RIGHT gives -44.
        float w = numberString.length() * this.digitWidth + (numberString.length() - 1) * this.digitSpacing; // Width of
                                                                                                              // the
                                                                                                              // whole
                                                                                                              // string
        if (this.horizontalAlign == HorizontalAlign.CENTER) {
            fixX -= w / 2;
        } else if (this.horizontalAlign == HorizontalAlign.RIGHT) {
            fixX -= w;
        }

        if (this.verticalAlign == VerticalAlign.CENTER) {
            fixY -= this.digitHeight / 2;
        } else if (this.verticalAlign == VerticalAlign.BOTTOM) {
            fixY -= this.digitHeight;
        }

        // Each character becomes both a tile index and a slot index, so n must be non-negative and
        // have no more digits than there are slots.
        for (int i = 0; i < numberString.length(); i++) {
            digitSprites[i].setCurrentTileIndex(Integer.valueOf(String.valueOf(numberString.charAt(i))));
            digitSprites[i].setVisible(true);
            digitSprites[i].setPosition(digitSprites[i].getInitialX() + fixX, digitSprites[i].getInitialY() + fixY);
        }
    }
    
    /**
     * Passes the same alpha to every slot, visible or not, so the digits fade together with this
     * entity.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        for (StageObject digit : digitSprites) {
            digit.setAlpha(alpha);
        }
    }

    public int getNumber() {
        return number;
    }

    /**
     * Adds the widths of the visible slots and the spacing between the current digits;
     * numberString is read here, so setNumber must be called first.
     */
    public float getWidth() {
        float w = 0;
        for (StageObject digit : digitSprites) {
            if (digit.isVisible()) {
                w += digit.getWidth();
            }
        }
        w += (numberString.length() - 1) * digitSpacing;
        return w;
    }
}
