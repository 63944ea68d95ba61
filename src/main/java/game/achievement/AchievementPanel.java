/*
 * Builds one achievement panel as an entity tree: a background sprite placed at the given Y
 * carries the message, close overlay, title, icon and optional badge, and a CoinView child of the
 * panel shows the reward. The constructor without data serves AchievementPresenter, which sets
 * data and calls refresh before every showing; the data constructor also creates the new badge and
 * refreshes itself. refresh reads description, icon name, message, lock flag and reward from data,
 * so data must be non-null before it runs.
 */
package game.achievement;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import ads.util.Fonts;
import app.scale.ScreenScale;
import app.text.DraggableSprite;
import app.texture.TextureRegionProvider;

/** Panel showing a single achievement: icon, title, message text, coin reward,
 *  close overlay and optional new badge. */
public final class AchievementPanel extends Entity {
	public final DraggableSprite background;
	public DraggableSprite icon;
	public DraggableSprite newBadge; 
	public final ChangeableText messageText;
	public final TextureRegionProvider resources;
	public AchievementData data;
	public ChangeableText titleText;
	public final CoinView coinView;
	public final DraggableSprite closeButton;
	
	public AchievementPanel(float offscreenY, int zIndex, TextureRegionProvider resources) {
		super(0, 0);
		
		this.setZIndex(zIndex);

		// Must be set before CoinView is built, because its constructor reads panel.resources for
		// its sprite regions.
		this.resources = resources;
		
		background = new DraggableSprite(
				0,
				offscreenY,
				AchievementPresenter.FRAME_WIDTH,
				AchievementPresenter.FRAME_HEIGHT,
				resources.getRegion("AchievementPanel"),
				zIndex);
		
		this.attachChild(background); 
		
		float s = ScreenScale.widthScale;
		float s2 = ScreenScale.heightScale;
	
		// The placeholder only gives the text its first content; 100 is the character capacity
		// that later setText calls must fit within.
		messageText = new ChangeableText(105*s, 68*s2, Fonts.titleFont, "lorem_ipsum_dolor_sit_amet", 100);
		background.attachChild(messageText);
		
		coinView = new CoinView(this, offscreenY);
		this.attachChild(coinView);
		
		// Starts hidden; refresh shows it when the data is unlocked and has no branch that hides
		// it again.
		closeButton = new DraggableSprite(-1*ScreenScale.widthScale,
				0,
				109, 141,
				resources.getRegion("CloseAchievement"),
				3);
		
		closeButton.setVisible(false);
		background.attachChild(closeButton);		
	}
	
	public AchievementPanel(float offscreenY, AchievementData data, int zIndex, TextureRegionProvider resources) {
		super(0, 0);
		
		this.setZIndex(zIndex);
		// Set before CoinView.setReward runs below, because setReward reads panel.data for the
		// lock flag.
		this.data = data;
		
		this.resources = resources;
		
		background = new DraggableSprite(0, offscreenY, AchievementPresenter.FRAME_WIDTH, AchievementPresenter.FRAME_HEIGHT, resources.getRegion("AchievementPanel"), zIndex);
		
		this.attachChild(background);
		float s = ScreenScale.widthScale;
		float s2 = ScreenScale.heightScale;
		
		messageText = new ChangeableText(108*s, 68*s2, Fonts.titleFont, "lorem_ipsum_dolor_sit_amet_lorem_ipsum_dolor_sit_amet", 100);
		background.attachChild(messageText);
		
		coinView = new CoinView(this, offscreenY);
		this.attachChild(coinView);

		coinView.setReward(data.reward);
		
		closeButton = new DraggableSprite(-1*ScreenScale.widthScale,
				0,
				109, 141,
				resources.getRegion("CloseAchievement"),
				3);
		closeButton.setVisible(false);
		background.attachChild(closeButton);
		
		// Only this constructor creates newBadge; panels built without data keep it null.
		newBadge = new DraggableSprite(4, 23, resources.getRegion("AchievementNewBadge"), 4);
		newBadge.setVisible(data.newBadge);
		background.attachChild(newBadge);
		
		this.data = data;
		
		refresh();
	}

	/** Rebuilds the title and icon from the current {@code data} and updates the
	 *  message text, close overlay and coin reward. */
	public final void refresh() {
		
		final AchievementData data = this.data;
		this.data = data;
		
		// The old title is detached first so repeated refresh calls replace it instead of stacking
		// titles.
		if (titleText != null && titleText.getParent() != null) {
			titleText.detachSelf();
		}
		
		titleText = new ChangeableText(104 * ScreenScale.widthScale, 27 * ScreenScale.heightScale, Fonts.bodyFont, data.description);
		// Scaling around the left edge keeps the title's start fixed while a long title shrinks.
		titleText.setScaleCenter(0, titleText.getHeight()/2);
		// Shrinks only, never enlarges: with widthScale 1, a 430-wide title gets 215/430 = 0.5,
		// while a 200-wide one stays at 1.0.
		titleText.setScale(Math.min(1.0f, (227-12) * ScreenScale.widthScale / titleText.getWidth()));
		background.attachChild(titleText);
		
		
		if (icon != null && icon.getParent() != null) {
			icon.detachSelf();
		}
		
		final TextureRegion textureRegion = resources.getRegion(data.iconName);
		
		icon = new DraggableSprite(7, 27, 91, 92, textureRegion, 2);
		background.attachChild(icon);		
		// Reorders the background's children by z-index after the new icon (z 2) is added, so the
		// close overlay (z 3) and badge (z 4) draw above it.
		background.sortChildren();
		
		messageText.setText(data.message);
		
		if (!this.data.locked) {
			closeButton.setVisible(true);
		}
		
		// The float reward is truncated to a whole number by CoinView.setReward.
		float reward = this.data.reward;
		coinView.setReward(reward);
	}
	
	/**
	 * Draws the children directly in list order; an exception stops drawing the remaining children
	 * for this frame but is not passed on.
	 */
	@Override
	public final void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
		try {
			for (IEntity child : mChildren) {
				child.onDraw(pGL, pCamera);
			}
		} catch (Exception ignored) {
		}
	}
}
