/*
 * Drives a chain of steps that ends at a keypad. Holding the balloon button inflates the balloon,
 * and the needle pops it only once it is fully inflated. Popping lets the vent give an item, and
 * using that item on the code icon reveals a code image. The keypad opens the doors once the
 * digits typed contain correctCode. The flags needleReady and ventOpened gate each step on the one
 * before, and inflation only runs while the touch stays on the balloon button.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage209 extends TopRoom
{
	/**
	 * Scale gained per second of inflation; the modifier's duration is the remaining scale divided
	 * by this value.
	 */
	public final float			scaleStep;
	public StageSprite		needleSprite, balloonSprite, ventSprite, codeImage, ventOutImage;
	public UnseenButton			balloonButton, ventButton, codeIconButton, tabButton;
	public KeypadPanel			tabPanel;
	/**
	 * Never cleared, so it grows with every key press and the code only has to appear somewhere
	 * inside it.
	 */
	public String				enteredCode;
	public final String			correctCode;
	public boolean				ventOpened, needleReady;
	
	public Stage209(GameScene game)
	{
		super(game);
		
		enteredCode = "";
		correctCode = "1482";
		scaleStep = 0.04f;
		
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}
	
	
	
	@Override
	protected final void initRoom()
	{
		stageName = "209";
		initSides(232, 130, 128, 512, true);
		
		attachAndRegisterTouch(needleSprite = new StageSprite(147, 550, getSkin("stage" + stageName + "/needle.png"), getDepth()));
		balloonSprite = new StageSprite(24, 232, getSkin("stage" + stageName + "/balloon.png"), getDepth());
		// Scaling about the bottom edge makes the balloon grow upward from its base, starting at
		// 35% of its height.
		balloonSprite.setScaleCenterY(balloonSprite.getHeight());
		balloonSprite.setScaleY(0.35f);
		attachAndRegisterTouch(balloonSprite);
		
		ventSprite = new StageSprite(0, 0, getSkin("stage" + stageName + "/vent.png"), getDepth());
		ventSprite.setVisible(false);
		attachAndRegisterTouch(ventSprite);
		
		ventOutImage = new StageSprite(0, 447, getSkin("stage" + stageName + "/vent_out.jpg"), getDepth());
		ventOutImage.setVisible(false);
		attachChild(ventOutImage);
		
		codeImage = new StageSprite(61, 77, getSkin("stage" + stageName + "/code.jpg"), getDepth());
		codeImage.setVisible(false);
		attachChild(codeImage);
		
		attachAndRegisterTouch(balloonButton = new UnseenButton(344, 447, 107, 77, getDepth()));
		attachAndRegisterTouch(ventButton = new UnseenButton(52, 459, 115, 65, getDepth()));
		attachAndRegisterTouch(codeIconButton = new UnseenButton(89, 96, 82, 86, getDepth()));
		
		// The nine key areas form a 3x3 grid in the panel's coordinates; a key's list index plus
		// one is the digit it enters, so top-left is 1 and bottom-right is 9.
		tabPanel = new KeypadPanel(123, 80, 261, 400, getSkin("stage" + stageName + "/tab.png", 512, 512), getDepth());
		ArrayList<UnseenButton> tabRects = new ArrayList<>();
		tabPanel.items = tabRects;
		tabRects.add(new UnseenButton(30, 49, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(98, 49, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(165, 49, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(30, 139, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(98, 139, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(165, 139, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(30, 227, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(98, 227, 60, 82, getDepth()));
		tabRects.add(new UnseenButton(165, 227, 60, 82, getDepth()));
		for (final UnseenButton rect : tabRects)
			tabPanel.attachChild(rect);
		tabPanel.setVisible(false);
		for (final UnseenButton rect : (ArrayList<UnseenButton>) tabPanel.items)
			registerTouchArea(rect);
		attachChild(tabPanel);
		
		attachAndRegisterTouch(tabButton = new UnseenButton(370, 240, 56, 80, getDepth()));
		
		// Looping keeps the pump sound going for as long as the inflate touch is held.
		SoundsEnum.PUMP_AIR_ELECTRIC.setLooping(true);
		super.initRoom();
	}
	
	
	
	@Override
	public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			if (mainScene.isDialogShowed())
				return false;
			
			if (super.onAreaTouched(touch, area, x, y))
				return true;
			
			if (touch.isActionDown())
			{
				if (balloonButton.equals(area) && !needleReady)
				{
					SoundsEnum.CLICK.play();
					SoundsEnum.PUMP_AIR_ELECTRIC.play();
					
					// Duration is the remaining height over scaleStep. From the starting 0.35 that
					// is 0.65 / 0.04 = 16.25 s, and after a release at 0.75 a new press takes 6.25
					// s, so the rate stays 0.04 per second; X scale is left unchanged.
					balloonSprite.registerEntityModifier(
							new ScaleModifier((1 - balloonSprite.getScaleY()) / scaleStep, balloonSprite.getScaleX(), balloonSprite.getScaleX(), balloonSprite.getScaleY(), 1, new EntityModifierListenerAdapter() {
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									// Fully inflated: the needle can pop it now.
									needleReady = true;
								}
							}));
					
					return true;
				}
				
				if (needleSprite.equals(area) && !isInventoryItem(needleSprite))
				{
					addItem(needleSprite);
					
					return true;
				}
				
				// Needs the needle selected and the balloon fully inflated, and consumes the
				// needle.
				if (balloonSprite.equals(area) && isSelectedItem(needleSprite) && needleReady)
				{
					SoundsEnum.POP_BALLOON.play();
					
					balloonSprite.setVisible(false);
					ventOpened = true;
					
					removeSelectedItem();
					
					return true;
				}
				
				// Checking ventOutImage's visibility makes the vent item obtainable only once.
				if (ventButton.equals(area) && ventOpened && !ventOutImage.isVisible())
				{
					ventOutImage.setVisible(true);
					
					addItem(ventSprite);
					
					return true;
				}
				
				// Using the vent item on the code icon reveals the code image and consumes the
				// item.
				if (codeIconButton.equals(area) && isSelectedItem(ventSprite))
				{
					SoundsEnum.CLICK.play();
					
					codeImage.setVisible(true);
					
					removeSelectedItem();
					
					return true;
				}
				
				if (tabButton.equals(area))
				{
					SoundsEnum.CLICK.play();
					
					tabPanel.setVisible(true);
					
					return true;
				}
				
				// Reached only when no earlier branch took the touch. With the keypad open, a
				// touch inside it is a key press and a touch outside it closes the panel.
				if (tabPanel.isVisible())
				{
					if (tabPanel.contains(touch.getX(), touch.getY()))
					{
						for (UnseenButton r : (ArrayList<UnseenButton>) tabPanel.items)
						{
							if (r.contains(touch.getX(), touch.getY()))
							{
								SoundsEnum.CLICK.play();
								// Digits are 1-based positions on the keypad
								enteredCode += tabPanel.items.indexOf(r) + 1;
								// Using contains rather than equals means wrong digits typed first
								// do not block a match: 7 followed by 1482 gives "71482", which
								// still matches.
								if (enteredCode.contains(correctCode))
								{
									SoundsEnum.SUCCESS.play();
									tabPanel.setVisible(false);
									openDoors();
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
					// Clearing the scale modifier freezes the balloon at its current size, so
					// needleReady stays false until a later hold finishes inflating it.
					balloonSprite.clearEntityModifiers();
					// Rewind the looping inflate sound and leave it stopped
					if (SoundsEnum.PUMP_AIR_ELECTRIC.isPlaying())
					{
						SoundsEnum.PUMP_AIR_ELECTRIC.stop();
						SoundsEnum.PUMP_AIR_ELECTRIC.play();
						SoundsEnum.PUMP_AIR_ELECTRIC.stop();
					}
				}
				else
					if (touch.isActionMove())
						if (!balloonButton.contains(touch.getX(), touch.getY()))
						{
							// Sliding off the balloon button stops inflation the same way lifting
							// the finger does.
							balloonSprite.clearEntityModifiers();
							if (SoundsEnum.PUMP_AIR_ELECTRIC.isPlaying())
							{
								SoundsEnum.PUMP_AIR_ELECTRIC.stop();
								SoundsEnum.PUMP_AIR_ELECTRIC.play();
								SoundsEnum.PUMP_AIR_ELECTRIC.stop();
							}
						}
		}
		catch (Exception e)
		{}
		
		return false;
	}
	
	
	
	@Override
	public final void passLevel()
	{
		// Skipping the level opens the doors without setting any of the puzzle flags.
		openDoors();
	}
}
