/*
 * Draws the coin panel: a background sprite and a text showing the balance read from MoneyModel.
 * The text is right-aligned so its right edge stays at a fixed scaled point. updateMoney must be
 * called after the balance changes, because the view reads the model only then.
 */
package com.velnenix.escapeaction.scenes.money;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;

public class MoneyView extends Entity {

    private StageSprite background;
    private ChangeableText moneyText;
    private MoneyModel moneyModel;

    /**
     * Right edge and top of the balance text in unscaled stage units, which StagePosition scales
     * when positioning.
     */
    private int x = 158;
    private int y = 17;

    public StageSprite getBackground() {
        return background;
    }

    public MoneyView(CoreScene scene, MoneyModel moneyModel, int zIndex) {
        super(0f, 0f);
        setZIndex(zIndex);

        this.moneyModel = moneyModel;
        IAndengineResourceManager rm = scene.getResourceManager();
        background = new StageSprite(0, 0, 183, 85, rm.getTextureRegion("CoinsPanel"), zIndex);
        moneyText = new ChangeableText(StagePosition.applyH(158), StagePosition.applyV(17), FontsEnum.BOOK_ANTIQUA_BALD_WHITE, "lorem ipsum");
        moneyText.setColor(0, 0, 0);
        updateMoney();

        this.attachChild(background);
        this.attachChild(moneyText);

        moneyText.setPosition(StagePosition.applyH(this.x) - moneyText.getWidth(), StagePosition.applyV(this.y));
    }

    public void updateMoney() {
        Log.i(getClass().getName(), "MONEY updateMoney");
        float money = moneyModel.getMoney();
        int intMoney = (int) money;
        String moneyString;
        // Whole balances print without a decimal part, for example 120.0 as 120. A value like 12.5
        // keeps its Float.toString form.
        if (intMoney == money) {
            moneyString = Integer.toString(intMoney);
        } else {
            moneyString = Float.toString(money);
        }
        moneyText.setText(moneyString);

        // Subtracting the new width keeps the right edge fixed as the number of digits changes.
        moneyText.setPosition(StagePosition.applyH(x) - moneyText.getWidth(), StagePosition.applyV(y));
    }

    /**
     * Draws children in list order. Any exception stops drawing the remaining children for that
     * frame and is discarded.
     */
    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try {
            for (IEntity mChild : mChildren) {
                mChild.onDraw(pGL, pCamera);
            }
        } catch (Exception e) {
        }
    }
}
