/*
 * Draws a coin balance as an entity made of a background sprite and a black text label whose right
 * edge sits at a fixed design point scaled by the screen factors. The constructor reads the
 * balance from the wallet once through updateMoney; later balance changes appear only when
 * updateMoney is called again. Children are drawn in the order they were attached, so the label is
 * drawn over the background.
 */
package app.coins;

import android.util.Log;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import display.ScreenScale;

import ads.util.Fonts;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.BaseScreen;

import app.text.DraggableSprite;

public final class CoinsPanel extends Entity {
    public final ChangeableText label;
    public final DraggableSprite background;
    public final CoinsStore wallet;
    /**
     * textX and textY are in design units; the label's right edge goes at textX times scaleX and
     * its top at textY times scaleY.
     */
    public final int textY = 17;
    public final int textX = 158;

    public CoinsPanel(BaseScreen screen, CoinsStore wallet, int zIndex) {
        super(0.0f, 0.0f);
        this.setZIndex(zIndex);
        this.wallet = wallet;
        this.background = new DraggableSprite(0.0f, 0.0f, 183.0f, 85.0f, (TextureRegion) screen.sharedData.getAsset("CoinsPanel"), zIndex);
        // The placeholder text is replaced by updateMoney two lines later.
        this.label = new ChangeableText((float) this.textX * ScreenScale.scaleX, (float) this.textY * ScreenScale.scaleY, Fonts.defaultFont, "lorem ipsum");
        label.setColor(0.0f, 0.0f, 0.0f);
        updateMoney();
        attachChild(this.background);
        attachChild(this.label);
        // The placement is repeated after attaching, using getWidth of the text updateMoney set.
        this.label.setPosition(((float) this.textX * ScreenScale.scaleX) - this.label.getWidth(), (float) this.textY * ScreenScale.scaleY);
    }

    // Method to update the displayed money amount
    public final void updateMoney() {
        Log.i(CoinsPanel.class.getName(), "MONEY updateMoney");
        float money = this.wallet.coins;
        int intMoney = (int) money;
        // Whole amounts print without a fraction: 12.0 shows as "12", while 12.5 shows as "12.5".
        String moneyString = ((float) intMoney) == money ? Integer.toString(intMoney) : Float.toString(money);
        this.label.setText(moneyString);
        // Subtracting the new width keeps the text right-aligned: with scaleX 1 and a width of 40,
        // x becomes 118.
        this.label.setPosition(((float) this.textX * ScreenScale.scaleX) - this.label.getWidth(), (float) this.textY * ScreenScale.scaleY);
    }

    // Override the onManagedDrawChildren method to customize drawing of entity's children
    @Override
    public final void onManagedDrawChildren(GL10 pgl, Camera pCamera) {
        // Any exception thrown while drawing is swallowed, so the remaining children are skipped
        // for that frame.
        try {
            // Iterate through the children of the entity and draw them
            Iterator<IEntity> iterator = this.mChildren.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDraw(pgl, pCamera);
            }
        } catch (Exception e) {
        }
    }
}
