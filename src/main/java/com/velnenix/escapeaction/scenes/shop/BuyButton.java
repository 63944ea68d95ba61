/*
 * A shop buy-button sprite that carries a child text for the price, which other code rewrites
 * through getPrice.
 */
package com.velnenix.escapeaction.scenes.shop;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BuyButton extends StageSprite {

    ChangeableText price;

    public ChangeableText getPrice() {
        return price;
    }

    public void setPrice(ChangeableText price) {
        this.price = price;
    }

    public BuyButton(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                     int pZIndex) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pZIndex);
        // The text is a child of the button, so its scaled offset of 73 by 15 is measured from the
        // button's corner. setColor then tints it black.
        price = new ChangeableText(StagePosition.applyH(73),
                StagePosition.applyV(15), FontsEnum.BOOK_ANTIQUA_BALD_WHITE, "lorem");
        price.setColor(0.0f, 0.0f, 0.0f);
        attachChild(price);
    }
}
