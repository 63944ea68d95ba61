/*
 * Builds the coin shop page from a background sprite and six coin offers. The offers sit in a
 * two-column, three-row grid. Each view is attached as a child and kept in the inherited views
 * list.
 */
package com.velnenix.escapeaction.scenes.shop.panel;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;

import java.util.ArrayList;

public class CoinGoodsPanel extends Panel {

	private StageSprite background;
	
	public CoinGoodsPanel(CoreScene scene, ArrayList<CoinsGoods> coinsGoodses, int zIndex) {
		super(zIndex);
		background = new StageSprite(41, 223, 395, 410, scene.getResourceManager().getTextureRegion("ShopBuyCoinMenu"), zIndex);
		// Attached before the views, so the panel's in-order drawing puts it beneath them.
		attachChild(background);
		views = new ArrayList<AbstractGoodsView>();
		// The list must hold at least six entries, and only indexes 0 to 5 are shown. Columns sit
		// at x 63 and 247, and rows run 125 apart from y 248.
		views.add(new CoinGoodsView(63, 248, coinsGoodses .get(0), zIndex));
		views.add(new CoinGoodsView(247, 248, coinsGoodses.get(1), zIndex));
		views.add(new CoinGoodsView(63, 373, coinsGoodses.get(2), zIndex));
		views.add(new CoinGoodsView(247,373, coinsGoodses.get(3), zIndex));
		views.add(new CoinGoodsView(63, 498, coinsGoodses.get(4), zIndex));
		views.add(new CoinGoodsView(247,498, coinsGoodses.get(5), zIndex));
		for(int i = 0; i < views.size(); i++) {
			this.attachChild(views.get(i));
			views.get(i).setVisible(true);
		}
	}
	
}
