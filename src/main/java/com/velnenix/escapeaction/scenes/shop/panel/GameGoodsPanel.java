/*
 * Lays out pack offers in a grid in list order, two per row, and attaches each view to the panel.
 * The list may be any length, with rows growing downward.
 */
package com.velnenix.escapeaction.scenes.shop.panel;

import android.util.Log;

import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;

import java.util.ArrayList;

public class GameGoodsPanel extends Panel{
	private int startX = 49;
	private int startY = 268;
	private int stepX = 190;
	private int stepY = 180;
	private int itemsInRow = 2;
    public GameGoodsPanel(CoreScene scene, ArrayList<PackGoods> goodses, int zIndex) {
        super(zIndex);
        views = new ArrayList<AbstractGoodsView>();
        for(int i = 0; i < goodses.size(); i++){
            int col = i % itemsInRow;
            // For example, i = 3 gives col 1 and row 1, so the view sits at x 49 + 190 = 239 and y
            // 268 + 180 = 448.
            int row = i / itemsInRow;

            views.add(new GameGoodsView(scene, startX + stepX * col, startY + stepY * row, goodses.get(i), zIndex));
            
            Log.i(getClass().getName(), "PackGoods is purchsed = " + goodses.get(i).isPurchased() );
        }

        for(int i = 0; i < views.size(); i++) {
            this.attachChild(views.get(i));
        }
    }
}
