package com.velnenix.escapeaction.scenes.shop.goods;

public abstract class Goods {
    public boolean enabled = false;
    public String description, name, textureName;
    public int kind;
    public float price;

    public float getPrice() {
        return this.price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Subclasses that override getPrice may not read this field.
     */
    public void reset() {
        price = 0;
    }

    public void setPurchased(boolean on) {
        this.enabled = on;
    }

    public boolean isPurchased() {
        return this.enabled;
    }

    /**
     * The kind (a GoodsType code); saved purchases are keyed by it.
     */
    public int getId() {
        return this.kind;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTextureName() {
        return this.textureName;
    }

    /**
     * Subclasses may set kind again after this call.
     */
    public Goods(int type) {
        this.kind = type;
    }

}
