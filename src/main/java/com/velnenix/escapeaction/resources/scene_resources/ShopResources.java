/*
 * Declares the shop screen's graphics through the resource builder: one texture atlas, then a set
 * of texture regions cut from it, each registered under a string key that other code uses to fetch
 * it. The atlas pixel format depends on the screen height.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class ShopResources extends AndengineResourceBuilder {

    public ShopResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    public void declareResources() {
        // Screens shorter than 512 units get the 16-bit RGBA_4444 format, which uses half the
        // texture memory of RGBA_8888 at the cost of colour depth. For example, a CAMERA_HEIGHT of
        // 480 picks 4444, and 800 picks 8888.
        final BitmapTexture.BitmapTextureFormat textureFormat = Constants.CAMERA_HEIGHT < 512 ? BitmapTexture.BitmapTextureFormat.RGBA_4444 : BitmapTexture.BitmapTextureFormat.RGBA_8888;
        // Every region below names this atlas by the key "ShopAtlas", so the two strings must stay
        // identical.
        textureAtlas("ShopAtlas", "shop/shop_atlas.atlas", textureFormat);

        resource("ShopBook", textureRegion().getFromAtlas("ShopAtlas", "book.png"));
        resource("ShopBuyBtn", textureRegion().getFromAtlas("ShopAtlas", "buy_button.png"));
        resource("CloseBtn", textureRegion().getFromAtlas("ShopAtlas", "close_button.png"));
        // Coin and pack buttons are tiled regions with grid arguments 1 and 2, unlike the
        // single-image regions around them.
        resource("ShopCoinBtn", tiledTextureRegion().getFromAtlas("ShopAtlas", "coin_button.png", 1, 2));
        resource("ShopPackBtn", tiledTextureRegion().getFromAtlas("ShopAtlas", "pack_button.png", 1, 2));
        resource("CoinsPanel", textureRegion().getFromAtlas("ShopAtlas", "coins_panel.png"));
        resource("ShopEnvelope", textureRegion().getFromAtlas("ShopAtlas", "envelope.png"));
        resource("ShopBack", textureRegion().getFromAtlas("ShopAtlas", "main_menu_shop.png"));
        resource("ShopBuyCoinMenu", textureRegion().getFromAtlas("ShopAtlas", "menu_coin.png"));
        resource("ShopGoods", textureRegion().getFromAtlas("ShopAtlas", "menu_goods_shop.png"));
        resource("ShopScroll", textureRegion().getFromAtlas("ShopAtlas", "scroll.png"));
        resource("ShopTime", textureRegion().getFromAtlas("ShopAtlas", "time.png"));
        resource("ShopPurchasedItem", textureRegion().getFromAtlas("ShopAtlas", "purchased_item.png"));
    }
}
