/*
 * Holds the level shop's goods and packs as two lists copied from the given arrays. Entry i of
 * packs goes with entry i of goods, which is how LevelShopView pairs them.
 */
package com.velnenix.escapeaction.scenes.shop;

import com.velnenix.escapeaction.scenes.shop.goods.Goods;

import java.util.ArrayList;

public class LevelShopModel {
    private ArrayList<Goods> goods = new ArrayList<Goods>();
    private ArrayList<Goods> packs;

    public ArrayList<Goods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
    }

    /**
     * Null arrays throw NullPointerException here.
     */
    public LevelShopModel(Goods[] goods, Goods[] packs) {
        for (int i = 0; i < goods.length; i++) {
            this.goods.add(goods[i]);
        }
        this.packs = new ArrayList<Goods>();
        for (int i = 0; i < packs.length; i++){
            this.packs.add(packs[i]);
        }
    }

    public ArrayList<Goods> getPacks() {
        return packs;
    }
}
