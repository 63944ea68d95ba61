/*
 * Draws the current tip as AndEngine entities: hint text, a purchase title with a looping fade,
 * and tile or background changes as tips advance. currentTip drives every method and must already
 * hold the subtype that each method expects. Positions are fixed coordinates scaled by
 * ScreenScale.
 */
package tips;

import android.util.Log;

import java.util.ArrayList;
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

import app.text.DraggableSprite;
import app.text.NumberSprite;

import ads.util.Fonts;

import screen.ScreenScale;

public final class TipOverlay extends Entity {

    public Tip currentTip;
    public DraggableSprite background;
    public TipOverlay(float x, float y) {
        super(x, y);
    }

    public NumberSprite tileGrid;
    /**
     * Starts at 0 and grows by one with each showHint call, giving each new hint text a higher
     * z-index than the one before.
     */
    public int hintCount;

    /**
     * currentTip must be non-null. nextTip is read only when currentTip is disabled, and it must
     * be non-null in that case.
     */
    public final boolean isAnyEnabled() {
        if (this.currentTip.enabled) {
            return true;
        }
        return nextTip.enabled;
    }

    public Tip nextTip;

    public final void advanceTip() {
        Tip currentTip = this.currentTip;
        // Non-time tips move the tile grid on and hide the tile label; a TimeTip only reveals the
        // background.
        if (!(currentTip instanceof TimeTip)) {
            this.tileGrid.nextTile();
            this.tileLabel.setVisible(false);
        } else {
            this.background.setVisible(true);
        }
    }

    public ChangeableText tileLabel;

    public ChangeableText hintText;

    public final void showHint() {
        Tip tip = this.currentTip;
        String text = ((TextTip) tip).text;
        // Sets the length at which the font switches: 20 characters for a HintTip and 60 for any
        // other text tip.
        int maxLength = (tip instanceof HintTip) ? 20 : 60;

        Log.i(TipOverlay.class.getName(), "hint length = " + text.length());

        Font currentFont = Fonts.defaultFont;
        if (text.length() >= maxLength) {
            currentFont = Fonts.longTextFont;
        }
        // This check runs last, so it overrides the length choice. For example, a 25-character
        // HintTip on two lines gets longTextFont, but any text of ten or more lines gets
        // manyLinesFont.
        if (text.split("\n").length >= 10) {
            currentFont = Fonts.manyLinesFont;
        }
        // Each call creates and attaches a new text with room for 1000 characters; earlier hint
        // texts stay attached.
        ChangeableText changeableText = new ChangeableText(ScreenScale.scaleX * 113.0f, ScreenScale.scaleY * 281.0f, currentFont, ((TextTip) this.currentTip).text, HorizontalAlign.CENTER, 1000);
        this.hintText = changeableText;
        changeableText.setColor(0.26f, 0.03f, 0.03f);
        ChangeableText changeableText2 = this.hintText;
        int i = this.hintCount;
        this.hintCount = i + 1;
        changeableText2.setZIndex(i);
        attachChild(this.hintText);
        Tip tip2 = this.currentTip;
        // HintTip and AdviceTip texts are centred on scaled x 240, at y 315 and 375 respectively.
        // Any other text tip keeps its creation position.
        if (tip2 instanceof HintTip) {
            ChangeableText changeableText3 = this.hintText;
            changeableText3.setPosition((ScreenScale.scaleX * 240.0f) - (changeableText3.getWidth() / 2.0f), (ScreenScale.scaleY * 315.0f) - (this.hintText.getHeight() / 2.0f));
        } else if (tip2 instanceof AdviceTip) {
            ChangeableText changeableText4 = this.hintText;
            changeableText4.setPosition((ScreenScale.scaleX * 240.0f) - (changeableText4.getWidth() / 2.0f), (ScreenScale.scaleY * 375.0f) - (this.hintText.getHeight() / 2.0f));
        }
    }

    public ChangeableText purchaseText;

    public final void showPurchaseHint() {
        Log.i(TipOverlay.class.getName(), "on Purchase showHint");
        // currentTip must be a MasterTip here. The text's capacity equals the title length, so it
        // holds exactly that title.
        MasterTip masterTip = (MasterTip) this.currentTip;
        ChangeableText changeableText = new ChangeableText(ScreenScale.scaleX * 150, ScreenScale.scaleY * 130, Fonts.defaultFont, masterTip.title, HorizontalAlign.CENTER, masterTip.title.length());
        this.purchaseText = changeableText;
        changeableText.setPosition((ScreenScale.scaleX * 150) - (this.purchaseText.getWidth() / 2.0f), (ScreenScale.scaleY * 130) - (this.purchaseText.getHeight() / 2.0f));
        // 770 and 771 are the OpenGL source-alpha and one-minus-source-alpha blend factors, which
        // let the alpha fade show.
        this.purchaseText.setBlendFunction(770, 771);
        // Attached to the tile grid rather than to the overlay, so it moves with the grid.
        this.tileGrid.attachChild(this.purchaseText);
        // Fades from opaque to clear over one second and back over another, repeating without end.
        this.purchaseText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f), new AlphaModifier(1.0f, 0.0f, 1.0f))));
    }

    @Override // org.anddev.andengine.entity.Entity
    public final void onManagedDrawChildren(GL10 gl, Camera camera) {
        ArrayList<IEntity> arrayList = this.mChildren;
        // An exception from any child ends the pass and is discarded, so the remaining children
        // are not drawn that frame.
        try {
            Iterator<IEntity> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onDraw(gl, camera);
            }
        } catch (Exception unused) {
        }
    }

}
