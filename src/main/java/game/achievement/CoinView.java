/*
 * Shows a coin reward as three 100x100 sprites stacked on one spot (shine, opened label, closed
 * label) plus a centred "+N" text, all placed from the fixed base point 313, 96 and the panel's Y
 * offset. setReward rewrites and re-centres the text and picks the visible label and text colour
 * from the panel's lock flag. SubSequenceListener later fades these same sprites while the panel
 * slides in. The owning panel's resources must exist at construction, and its data before
 * setReward is called.
 */
package game.achievement;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.HorizontalAlign;

import ads.util.Fonts;
import app.scale.ScreenScale;
import app.text.DraggableSprite;

public final class CoinView extends Entity {

	public final DraggableSprite closedLabel;
	public final DraggableSprite openedLabel;
	public final ChangeableText rewardText;
	
	public final DraggableSprite shineSprite;
	public final float offsetY;
	public final int baseY;
	public final int baseX;
	public final AchievementPanel panel;

	public CoinView(AchievementPanel panel, float offsetY) {
		super(0, 0);
		this.panel = panel;

		this.baseX = 313;
		this.baseY = 96;
		
		this.setZIndex(1);
		
		this.offsetY = offsetY;
		
		shineSprite = new DraggableSprite(
				baseX - 46,
				60 + offsetY,
				100, 100,
				this.panel.resources.getRegion("CoinShine"),
				1);

		this.attachChild(shineSprite);
		// Alpha blending lets the later alpha fade show through; alpha 0 keeps the shine invisible
		// until then.
		shineSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		shineSprite.setAlpha(0);
		
		openedLabel = new DraggableSprite(
				baseX - 46,
				60 + offsetY,
				100, 100,
				this.panel.resources.getRegion("CoinLabelOpened"),
				1);

		closedLabel = new DraggableSprite(
				baseX - 46,
				60 + offsetY,
				100, 100,
				this.panel.resources.getRegion("CoinLabelClosed"),
				1);

		
		// Both labels share z-index 1, so attach order decides drawing: opened is drawn over
		// closed.
		this.attachChild(closedLabel);		
		this.attachChild(openedLabel);
		
		closedLabel.setVisible(false);

		// Capacity 12 fits "+" plus the longest int text, "-2147483648" with 11 characters.
		rewardText = new ChangeableText(0, offsetY, Fonts.bodyFont, "lorem ipsum", HorizontalAlign.CENTER, 12);
		// Centres the text on the base point: with widthScale 1.5 and text width 40, x is 313 *
		// 1.5 - 20 = 449.5.
		rewardText.setPosition((baseX + 0) * ScreenScale.widthScale - rewardText.getWidth()/2,
							   (baseY + offsetY) * ScreenScale.heightScale - rewardText.getHeight()/2);

		float x = openedLabel.getX() + openedLabel.getWidth()/2;
		float y = openedLabel.getY() + openedLabel.getHeight()/2;
		// Scaling of the whole coin view pivots on the opened label's centre.
		setScaleCenter(x, y);
		
		attachChild(rewardText);
	}
	

	public final void setReward(float reward) {
		final ChangeableText rewardText = this.rewardText;
		// The cast drops the fraction, so a reward of 12.9 is shown as "+12".
		final String string = Integer.toString((int)reward);
		rewardText.setText("+"+string);
		rewardText.setPosition((0 + baseX) * ScreenScale.widthScale - rewardText.getWidth()/2,
				(baseY+offsetY)*ScreenScale.heightScale - rewardText.getHeight()/2);

		AchievementData achievementData = panel.data;

		// A locked achievement gets the opened label and white text, an unlocked one the closed
		// label and grey text at 0.7.
		if (achievementData.locked) {
			openedLabel.setVisible(true);
			closedLabel.setVisible(false);
			rewardText.setColor(1.0f, 1.0f, 1.0f);
		} else {
			openedLabel.setVisible(false);
			closedLabel.setVisible(true);
			rewardText.setColor(0.7f, 0.7f, 0.7f);
		}
	}
}
