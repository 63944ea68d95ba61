/*
 * Level "63" scene with a faint glow sprite that opens a PathWalker popup when tapped. The glow
 * re-runs a ModifierActionListener action every 0.1 s through a looping delay. A tap on the glow
 * grows the popup from zero scale with a back-out ease. solve() finishes the level and, if the
 * popup is showing, shrinks it back and runs a second action on it.
 */
package app.stage;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class GlowPopupStage extends LevelScene
{
	public DraggableSprite glowSprite;
	public PathWalker popupPanel;
	
	public GlowPopupStage(GameScene game)
	{
		super(game);
		
		// The shared game scene is made visible and updating as soon as this level is built.
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	
	
	@Override
	public final void loadScene()
	{
		levelName = "63";
		createDoor(166, 190, 256, 256, false);
		
		glowSprite = new DraggableSprite(356, 193, 70, 66, loadRegion(128, 128, "stage" + levelName + "/glow.png"), nextZIndex());
		glowSprite.setAlpha(0.3f);
		// The delay loops forever, so action 17 fires about ten times a second for as long as the
		// sprite is attached.
		glowSprite.registerEntityModifier(new LoopEntityModifier(new DelayModifier(0.1f, new ModifierActionListener(this, 17))));
		attachEntity(glowSprite);
		
		popupPanel = new PathWalker(this);
		// Panel offsets are given in layout units and multiplied by the screen scale factors, as
		// the other placements are.
		popupPanel.setPosition(52 * ScreenScale.scaleX, 80 * ScreenScale.scaleY);
		attachOverlay(popupPanel);
		
		super.loadScene();
	}
	
	
	
	@Override
	public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			// Touches are dropped while the game reports busy.
			if (game.busy)
				return false;
			
			if (super.onAreaTouched(touch, area, x, y))
				return true;
			
			// The popup is checked before the glow, so while it is open its own touch areas take
			// the event first.
			if (popupPanel.onAreaTouched(touch, area, x, y))
				return true;
			
			// The popup opens only when it is hidden and no dialog is open, so repeated taps don't
			// restart the grow animation.
			if (touch.isActionDown() && glowSprite.equals(area) && !popupPanel.isVisible() && !dialog.open)
			{
				SoundBank.clickSound.play();
				
				// Grow the popup out of its center
				RectangularShape button = popupPanel.screenSprite;
				// The scale center is half the size of the panel's screenSprite, so the panel
				// grows from the middle of that sprite and not from its corner.
				popupPanel.setScaleCenter(button.getWidth() / 2, button.getHeight() / 2);
				popupPanel.setScale(0);
				popupPanel.setVisible(true);
				popupPanel.registerEntityModifier(new ScaleModifier(1, 0, 1, EaseBackOut.getInstance()));
			}
		}
		catch (Exception e)
		{}
		
		// Exceptions in the handler are swallowed and the touch is reported as unhandled.
		return false;
	}
	
	
	
	@Override
	public final void solve()
	{
		finishLevel();
		
		if (popupPanel.isVisible())
			popupPanel.registerEntityModifier(new ScaleModifier(1, 1, 0, new ModifierActionListener(popupPanel, 18), EaseBackIn.getInstance()));
	}
	
	
	
	@Override
	public final void onIdle()
	{}
}
