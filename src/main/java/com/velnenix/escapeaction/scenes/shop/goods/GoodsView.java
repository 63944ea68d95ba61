/*
 * Builds the shop display for one goods item: a tiled picture, a name-and-description caption, a
 * hidden tick and, for time goods, a percent or infinity badge on the picture. An item counts as
 * purchased when it or its pack reports purchased. showAsPurchased then swaps the picture tile or
 * shows the tick, and showPurchaseState reveals the bought content. Master goods get a fading hint
 * text on the picture, and other help goods get a help text placed according to their kind. The
 * constructor runs both purchase steps itself for items that are already bought.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.money.MoneyModel;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class GoodsView extends Entity {
    private Goods goods;
    private StageObject pic;
    private TopRoom room;
    /**
     * Pack checked by isPurchased alongside the item, so it must be non-null.
     */
    private Goods pack;
    private ChangeableText description;
    private ChangeableText helpText;
    private ChangeableText hintText;
    private float width;
    private StageSprite tick;
    private float height;
    /**
     * Z order given to added text; showHelp increments it after each use.
     */
    private int zIndex;
    private MoneyModel moneyModel;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public StageObject getPic() {
        return pic;
    }

    public void setPic(StageObject pic) {
        this.pic = pic;
    }

    public MoneyModel getMoneyModel() {
        return moneyModel;
    }

    public void setMoneyModel(MoneyModel moneyModel) {
        this.moneyModel = moneyModel;
    }

    /**
     * x and y place the picture only for goods that are neither advice nor hint goods; the texture
     * name must be non-empty, since its last character is read.
     */
    public GoodsView(float x, float y, Goods goods, Goods pack, TopRoom room,
                     MoneyModel moneyModel, int zIndex) {
        super();
        this.goods = goods;
        this.pack = pack;
        this.room = room;
        this.moneyModel = moneyModel;
        this.zIndex = zIndex;

        setZIndex(zIndex);

        IAndengineResourceManager resourceManager = room.getMainScene()
                .getResourceManager();
        String goodsName;
        // strip a trailing level digit so all levels share one picture
        if (Character.isDigit(goods.getTextureName().charAt(
                goods.getTextureName().length() - 1))) {
            // For example "Time3" gives "Time" and the region "TimePic", while "Advice" is kept
            // whole; only one digit is removed, so "Time12" would give "Time1".
            goodsName = goods.getTextureName().substring(0,
                    goods.getTextureName().length() - 1);
        } else {
            goodsName = goods.getTextureName();
        }
        Log.i("Texture", "GoodView Name: " + goodsName);
        // Advice goods, including their subclasses, and hint goods use a fixed, larger picture
        // frame and ignore x and y.
        if (getGoods() instanceof AdviceGoods
                || getGoods() instanceof HintGoods) {

            pic = new StageObject(52f, 207f, 376f, 371f,
                    resourceManager.getTiledTextureRegion(goodsName + "Pic"), 0,
                    zIndex);
        } else {
            pic = new StageObject(x, y, 310f, 290f,
                    resourceManager.getTiledTextureRegion(goodsName + "Pic"), 0,
                    zIndex);
        }
        attachChild(pic);

        if (getGoods() instanceof TimeGoods) {
            TimeGoods timeGoods = (TimeGoods) getGoods();
            ChangeableText infinity;
            float time = timeGoods.getExtraTime();
            // Minus one is the unlimited-time value, matching the infinity description chosen in
            // TimeGoods.
            if (time == -1) {
                // a rotated "8" is drawn as the infinity sign
                infinity = new ChangeableText(0, 0,
                        FontsEnum.BOOK_ANTIQUA_BALD_WHITE, "8");

                // Rotation and scale centres are set to the middle so the quarter turn keeps the
                // glyph centred where setPosition places it.
                infinity.setRotationCenter(infinity.getWidth() / 2,
                        infinity.getHeight() / 2);
                infinity.setScaleCenter(infinity.getWidth() / 2,
                        infinity.getHeight() / 2);
                infinity.setRotation(90f);
            } else {
                // For instance, extra time 20 shows "+20%".
                infinity = new ChangeableText(0, 0,
                        FontsEnum.BOOK_ANTIQUA_BALD_WHITE, "+" + (int) time
                        + "%");
            }
            // Centred on design point 155,158 relative to the picture, because the badge is
            // attached to the picture.
            infinity.setPosition(
                    StagePosition.applyH(155f) - infinity.getWidth() / 2,
                    StagePosition.applyV(158f) - infinity.getHeight() / 2);
            pic.attachChild(infinity);
        }

		// The caption reads name, colon, description, with room for at most 200 characters.
		description = new ChangeableText(
				0,
				0,
				FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24,				goods.getName() + ": " + goods.getDescription(), HorizontalAlign.CENTER, 200);
		// Centred on design point 240,467.
		description.setPosition(
				StagePosition.applyH(240f) - description.getWidth() / 2,
				StagePosition.applyV(467f) - description.getHeight() / 2);

		description.setColor(0.19921875f /* 51 */, 0.16015625f /* 41 */, 0.08203125f /* 21 */);
		attachChild(description);

        // Only showAsPurchased makes the tick visible, and only for time goods.
        tick = new StageSprite(95f, 56f, 114f, 116f,
                resourceManager.getTextureRegion("TickSign"), zIndex);
        pic.attachChild(tick);
        tick.setVisible(false);

        if (isPurchased()) {
            showAsPurchased();
            showPurchaseState();
        }
    }

    /**
     * Time goods keep their picture and show the tick; other goods advance the tiled picture by
     * one tile per call and hide the caption.
     */
    public void showAsPurchased() {
        if (getGoods() instanceof TimeGoods) {
            tick.setVisible(true);
        } else {
            pic.nextTile();

            description.setVisible(false);

        }
    }

    public void showHelp() {

        // Reached through showPurchaseState only for HelpGoods; other goods would fail this cast.
        HelpGoods help = (HelpGoods) getGoods();
        // Hints switch to the _24 font from 20 characters and other goods from 60; ten or more
        // lines override this with _18. A 25-character, 3-line hint uses _24.
        int borderLength = getGoods() instanceof HintGoods ? 20 : 60;
        Log.i(getClass().getName(), "hint length = " + help.getHelpText().length());
        Font font = help.getHelpText().length() >= borderLength ? FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24 : FontsEnum.BOOK_ANTIQUA_BALD_WHITE;
        if (help.getHelpText().split("\n").length >= 10) {
            font = FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18;
        }
        // Created at design point 113,281 with room for 1000 characters; hint and advice texts are
        // then recentred.
        helpText = new ChangeableText(
                StagePosition.applyH(113f),
                StagePosition.applyV(281f),
                font,
                help.getHelpText(), HorizontalAlign.CENTER, 1000);
        helpText.setColor(0.26f, 0.03f, 0.03f);
        // Post-increment: the text takes the current value and the field moves one higher.
        helpText.setZIndex(zIndex++);
        attachChild(helpText);
        if (getGoods() instanceof HintGoods) {
            helpText.setPosition(
                    StagePosition.applyH(240f) - helpText.getWidth() / 2,
                    StagePosition.applyV(315f) - helpText.getHeight() / 2
            );

		} else if (getGoods() instanceof AdviceGoods) {
			helpText.setPosition(
					StagePosition.applyH(240f) - helpText.getWidth() / 2,
					StagePosition.applyV(375f) - helpText.getHeight() / 2);
		}
    }

    public void showHint() {
        Log.i(getClass().getName(), "on Purchase showHint");
        // Relies on showPurchaseState having checked for MasterGoods.
        MasterGoods master = (MasterGoods) getGoods();
        // Text capacity equals the help text's length, so the text cannot later be given longer
        // content.
        hintText = new ChangeableText(
                StagePosition.applyH(150),
                StagePosition.applyV(130),
                FontsEnum.BOOK_ANTIQUA_BALD_WHITE,
                master.getHelpText(), HorizontalAlign.CENTER, master.getHelpText().length());
        hintText.setPosition(
                StagePosition.applyH(150) - hintText.getWidth() / 2,
                StagePosition.applyV(130) - hintText.getHeight() / 2
        );
        // Alpha blending lets the fade modifiers below change the visible opacity.
        hintText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        pic.attachChild(hintText);
        // Fades from opaque to clear over one second, back again over one second, and repeats
        // without end.
        hintText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(1f, 1f, 0f), new AlphaModifier(1f, 0f, 1f))));
    }

    public void showPurchaseState() {
        // MasterGoods is checked first; goods that are neither master nor help goods show nothing
        // extra.
        if (getGoods() instanceof MasterGoods) {
            showHint();
        } else if (getGoods() instanceof HelpGoods) {
            showHelp();
        }
    }

    public boolean isPurchased() {
        // True when either the item or its pack reports purchased.
        return getGoods().isPurchased() || pack.isPurchased();
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        // Children are drawn in list order; an exception skips the remaining children for this
        // frame.
        try {
            final Iterator<IEntity> iterator = this.mChildren.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDraw(pGL, pCamera);
            }
        } catch (Exception e) {
            // errors while drawing children are ignored
        }
    }
}
