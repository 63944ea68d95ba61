/*
 * One coin offer: an invisible button over the tile takes touches, and a text centred on the tile
 * shows the coin amount.
 */
package com.velnenix.escapeaction.scenes.shop.panel;

import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;

public class CoinGoodsView extends AbstractGoodsView{

	private UnseenButton button;
	private ChangeableText coinText;
	private CoinsGoods goods;

	public CoinGoodsView(float x, float y, CoinsGoods goods, int zIndex) {
		super(zIndex);
		this.goods = goods;
		button = new UnseenButton(x, y, 173, 122, zIndex);
		this.attachChild(button);
		// The placeholder text is replaced below, and the point at x + 78, y + 23 becomes the
		// text's centre after the last shift.
		coinText = new ChangeableText(StagePosition.applyH(x + 78), StagePosition.applyV(y + 23), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18, "lorem_ipsum");


        float coins = goods.getCoins();
		// Whole amounts print without a decimal part: 100.0 gives "100 coins", while 2.5 gives
		// "2.5 coins".
		coinText.setText(((int)coins == coins ? Integer.toString((int) coins ) : Float.toString(coins)) + " coins");
		this.attachChild(coinText);
		// Runs after setText, so the width and height belong to the final string, and moving by
		// half of each centres it.
		coinText.setPosition(coinText.getX() - coinText.getWidth() / 2, coinText.getY() - coinText.getHeight() / 2);
	}

    public Scene.ITouchArea getTouchArea(){
        return button;
    }

    public Goods getGoods() {
        return goods;
    }
}
