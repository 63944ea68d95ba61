package app.stage;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Puzzle flow: hold the balloon button to inflate, pop the balloon with the needle, open the vent,
 * pick up what is inside, reveal the code, then type the code on the tab keypad.
 */
public class BalloonCodeStage extends LevelScene
{
	public final float			scaleStep;
	public DraggableSprite		needleSprite, balloonSprite, ventSprite, codeImage, ventOutImage;
	public TouchRect			balloonButton, ventButton, codeIconButton, tabButton;
	public ListSprite3			tabPanel;
	public String				enteredCode;
	public final String			correctCode;
	public boolean				ventOpened, needleReady;
	
	public BalloonCodeStage(GameScene game)
	{
		super(game);
		
		enteredCode = "";
		correctCode = "1482";
		scaleStep = 0.04f;
		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	
	
	@Override
	public final void loadScene()
	{
		levelName = "209";
		createDoor(232, 130, 128, 512, true);
		
		attachEntity(needleSprite = new DraggableSprite(147, 550, loadAssetRegion("stage" + levelName + "/needle.png"), nextZIndex()));
		balloonSprite = new DraggableSprite(24, 232, loadAssetRegion("stage" + levelName + "/balloon.png"), nextZIndex());
		// Scaling about the bottom edge makes the balloon grow upward from its base instead of
		// from its middle.
		balloonSprite.setScaleCenterY(balloonSprite.getHeight());
		balloonSprite.setScaleY(0.35f);
		attachEntity(balloonSprite);
		
		ventSprite = new DraggableSprite(0, 0, loadAssetRegion("stage" + levelName + "/vent.png"), nextZIndex());
		ventSprite.setVisible(false);
		attachEntity(ventSprite);
		
		ventOutImage = new DraggableSprite(0, 447, loadAssetRegion("stage" + levelName + "/vent_out.jpg"), nextZIndex());
		ventOutImage.setVisible(false);
		attachOverlay(ventOutImage);
		
		codeImage = new DraggableSprite(61, 77, loadAssetRegion("stage" + levelName + "/code.jpg"), nextZIndex());
		codeImage.setVisible(false);
		attachOverlay(codeImage);
		
		attachTouchArea(balloonButton = new TouchRect(344, 447, 107, 77, nextZIndex()));
		attachTouchArea(ventButton = new TouchRect(52, 459, 115, 65, nextZIndex()));
		attachTouchArea(codeIconButton = new TouchRect(89, 96, 82, 86, nextZIndex()));
		
		// The panel is 261x400 and cut from a 512x512 texture region. The nine rects below are a
		// 3x3 keypad in panel coordinates.
		tabPanel = new ListSprite3(123, 80, 261, 400, loadRegion(512, 512, "stage" + levelName + "/tab.png"), nextZIndex());
		ArrayList<TouchRect> tabRects = new ArrayList<>();
		tabPanel.items = tabRects;
		tabRects.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(165, 49, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(165, 139, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
		tabRects.add(new TouchRect(165, 227, 60, 82, nextZIndex()));
		for (final TouchRect rect : tabRects)
			tabPanel.attachChild(rect);
		tabPanel.setVisible(false);
		// Keys are registered while the panel is still hidden. Key presses are then resolved by
		// hit-testing the touch point in onAreaTouched.
		for (final TouchRect rect : tabPanel.items)
			registerArea(rect);
		attachOverlay(tabPanel);
		
		attachTouchArea(tabButton = new TouchRect(370, 240, 56, 80, nextZIndex()));
		
		// Looping keeps the inflate sound going for as long as the button is held. Release and
		// drag-off rewind and stop it.
		SoundBank.inflateSound.track.setLooping(true);
		super.loadScene();
	}
	
	
	
	@Override
	public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			// Touches are ignored while the game is busy, and base-class handling gets first
			// claim.
			if (game.busy)
				return false;
			
			if (super.onAreaTouched(touch, area, x, y))
				return true;
			
			if (touch.isActionDown())
			{
				// Inflating is only allowed until needleReady is set.
				if (balloonButton.equals(area) && !needleReady)
				{
					SoundBank.clickSound.play();
					SoundBank.inflateSound.play();
					
					// Duration is the remaining scale divided by scaleStep, so the growth rate is
					// a constant 0.04 per second. From 0.35 that is 0.65 / 0.04 = 16.25 s. A
					// release keeps the partial scale, and the next press starts from it with a
					// shorter duration.
					balloonSprite.registerEntityModifier(
							new ScaleModifier((1 - balloonSprite.getScaleY()) / scaleStep, balloonSprite.getScaleX(), balloonSprite.getScaleX(), balloonSprite.getScaleY(), 1, new BalloonInflateListener(this)));
					
					return true;
				}
				
				if (needleSprite.equals(area) && !isInBoard(needleSprite))
				{
					showSprite(needleSprite);
					
					return true;
				}
				
				// Popping needs the needle selected and needleReady set. It makes the vent usable.
				if (balloonSprite.equals(area) && isSelected(needleSprite) && needleReady)
				{
					SoundBank.popSound.play();
					
					balloonSprite.setVisible(false);
					ventOpened = true;
					
					refreshPanels();
					
					return true;
				}
				
				if (ventButton.equals(area) && ventOpened && !ventOutImage.isVisible())
				{
					ventOutImage.setVisible(true);
					
					showSprite(ventSprite);
					
					return true;
				}
				
				// The code picture only appears while the vent item is selected.
				if (codeIconButton.equals(area) && isSelected(ventSprite))
				{
					SoundBank.clickSound.play();
					
					codeImage.setVisible(true);
					
					refreshPanels();
					
					return true;
				}
				
				if (tabButton.equals(area))
				{
					SoundBank.clickSound.play();
					
					tabPanel.setVisible(true);
					
					return true;
				}
				
				// A tap outside the open panel closes it without entering a digit.
				if (tabPanel.isVisible())
				{
					if (tabPanel.contains(touch.getX(), touch.getY()))
					{
						for (TouchRect r : tabPanel.items)
						{
							if (r.contains(touch.getX(), touch.getY()))
							{
								SoundBank.clickSound.play();
								// Digits are 1-based positions on the keypad
								enteredCode += tabPanel.items.indexOf(r) + 1;
								// Matching uses contains, so wrong presses before the right
								// sequence never need clearing. For example, "731482" solves.
								if (enteredCode.contains(correctCode))
								{
									SoundBank.successSound.play();
									tabPanel.setVisible(false);
									finishLevel();
								}
								break;
							}
						}
						
						return true;
					}
					
					tabPanel.setVisible(false);
					
					return true;
				}
			}
			else
				if (touch.isActionUp())
				{
					balloonSprite.clearEntityModifiers();
					// Rewind the looping inflate sound and leave it stopped
					if (SoundBank.inflateSound.playing)
					{
						SoundBank.inflateSound.stop();
						SoundBank.inflateSound.play();
						SoundBank.inflateSound.stop();
					}
				}
				else
					if (touch.isActionMove())
						if (!balloonButton.contains(touch.getX(), touch.getY()))
						{
							// Sliding the finger off the button stops inflating just as releasing
							// does.
							balloonSprite.clearEntityModifiers();
							if (SoundBank.inflateSound.playing)
							{
								SoundBank.inflateSound.stop();
								SoundBank.inflateSound.play();
								SoundBank.inflateSound.stop();
							}
						}
		}
		catch (Exception e)
		{}
		
		return false;
	}
	
	
	
	@Override
	public final void solve()
	{
		finishLevel();
	}
}
