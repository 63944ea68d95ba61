package app.stage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.SoundPlayer;
import app.text.TouchRect;

/**
 * Tap puzzle: repeated taps on the egg area crack the egg through three images, and the fourth
 * threshold drops it and reveals the key. Chicks peek in on set tap numbers.
 */
public class EggStage extends LevelScene
{
	public DraggableSprite keySprite;
	public DraggableSprite backgroundSprite;
	public DraggableSprite[] eggSprites;
	public DraggableSprite leftChick;
	public DraggableSprite rightChick;
	
	public TouchRect eggArea;
	
	public boolean leftSide;
	
	public int eggIndex;
	public final int finalStep=3;
	
	// tap numbers on which a chicken appears
	public final List<Integer> chickenTapMarks = Arrays.asList(1,7,23,50,74);
	
	// tap numbers on which the egg cracks further
	public final int[] eggTapThresholds = {8,25,60,80};
	
	public int tapCount;
	
	public SoundPlayer crackSound,dropSound,leftChickenSound,rightChickenSound;
	
	public EggStage(GameScene game)
	{
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene()
	{
		levelName="207";

		createDoor(171,135,128, 512, true);
		
		keySprite=new DraggableSprite(194, 464, loadAssetRegion("stage"+levelName+"/key.png"), nextZIndex());	
		keySprite.setRotationCenter(keySprite.getWidth()/2, keySprite.getHeight()/2);
		keySprite.setRotation(-90f);
		keySprite.setVisible(false);
		addSprite(keySprite);
		
		backgroundSprite=new DraggableSprite(0, 0, loadAssetRegion("stage"+levelName+"/0.jpg"), nextZIndex());
		attachEntity(backgroundSprite);	
		
		eggSprites=new DraggableSprite[]{
			new DraggableSprite(65, 83, loadAssetRegion("stage"+levelName+"/1.jpg"), nextZIndex()),
			new DraggableSprite(65, 83, loadAssetRegion("stage"+levelName+"/2.jpg"), nextZIndex()),
			new DraggableSprite(65, 83, loadAssetRegion("stage"+levelName+"/3.jpg"), nextZIndex())
			};
		
		// attach to scene with zero alpha
		for(int i=0;i<3;i++)
		{
			DraggableSprite egg=eggSprites[i];
			egg.setAlpha(0);
			attachEntity(egg);	
		}
		
		eggArea=new TouchRect(89, 95, 310, 432, nextZIndex());
		addShape(eggArea);
		
		rightChick=new DraggableSprite(-122, 520, loadAssetRegion("stage"+levelName+"/chick2.png"), nextZIndex());
		attachEntity(rightChick);

		leftChick=new DraggableSprite(480, 420, loadAssetRegion("stage"+levelName+"/chick1.png"), nextZIndex());
		attachEntity(leftChick);		
		
		// Picks at random which chick moves on the first chicken tap. After that the side
		// alternates.
		leftSide=(Math.random()>0.5);
		
		// If any sound fails to load, its player stays null. A later play() on it then throws, and
		// the catch in onAreaTouched swallows it.
		try
		{
			crackSound=new SoundPlayer(SoundFactory.createSoundFromAsset(ScreenScale.engine.getSoundManager(), ScreenScale.context, "stage"+levelName+"/egg_crack.mp3"));
			dropSound=new SoundPlayer(SoundFactory.createSoundFromAsset(ScreenScale.engine.getSoundManager(), ScreenScale.context, "stage"+levelName+"/egg_drop.mp3"));
			leftChickenSound=new SoundPlayer(SoundFactory.createSoundFromAsset(ScreenScale.engine.getSoundManager(), ScreenScale.context, "stage"+levelName+"/chicken_1.mp3"));
			rightChickenSound=new SoundPlayer(SoundFactory.createSoundFromAsset(ScreenScale.engine.getSoundManager(), ScreenScale.context, "stage"+levelName+"/chicken_2.mp3"));
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
		super.createScene();
	}

	@Override
	public final void solve()
	{
		fadeOutDoor();
		
		SoundBank.success.play();
		
		for(final DraggableSprite s:eggSprites)
			s.setVisible(false);
		
		backgroundSprite.registerEntityModifier(new AlphaModifier(0.25f, 1.0f, 0.0f));
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (game.blocked) return false;

			if (super.onAreaTouched(event, area, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (event.isActionDown())
			{
				// Egg taps stop counting once the key is shown. This keeps eggIndex at finalStep
				// at most, so eggTapThresholds[eggIndex] stays in range.
				if (eggArea.equals(area)&&!keySprite.isVisible())
				{
					SoundBank.click.play();
					
					tapCount++;
					
					// Marks and thresholds are checked separately, so one tap can both bring in a
					// chick and crack the egg.
					if(chickenTapMarks.contains(tapCount))
					{
						// When leftSide is true, rightChick moves to x 0 and y 450 (scaled), waits
						// 0.5s, then returns to where it was when the tap landed.
						if(leftSide)
						{
							leftChickenSound.play();
							
							rightChick.registerEntityModifier(new SequenceEntityModifier(
									
									new MoveModifier(
											0.35f,
											rightChick.getX(), 0,
											rightChick.getY(), 450*ScreenScale.scaleY),
									
									new DelayModifier(0.5f),
									
									new MoveModifier(
											0.50f,
											0, rightChick.getX(),
											450*ScreenScale.scaleY,  rightChick.getY())
									));
						}
						else
						{
							rightChickenSound.play();
							
							// leftChick waits 0.35s, slides to x 400 (scaled), waits 0.35s, then
							// slides back to its x at tap time.
							leftChick.registerEntityModifier(new SequenceEntityModifier(
									
									new DelayModifier(0.35f),
									
									new MoveXModifier(
											0.25f,
											leftChick.getX(), 400*ScreenScale.scaleX),
									
									new DelayModifier(0.35f),
									
									new MoveXModifier(
											0.35f,
											400*ScreenScale.scaleX, leftChick.getX())
									));
						}
						leftSide=!leftSide;
					}
						
					// eggIndex runs 0..3. Taps 8, 25 and 60 show eggSprites[0..2] in turn, and tap
					// 80 reaches finalStep and drops the egg.
					if(tapCount>=eggTapThresholds[eggIndex])
					{
						if(eggIndex==finalStep)
						{
							dropSound.play();
							
							for(final DraggableSprite s:eggSprites)
								s.setAlpha(0);
							
							backgroundSprite.setVisible(false);
							keySprite.setVisible(true);
						}
						else
						{
							crackSound.play();
							eggSprites[eggIndex].setAlpha(1);
							eggIndex++;
						}
					}
					return true;
				}
				
				if (keySprite.equals(area)&&keySprite.isVisible())
				{
					SoundBank.click.play();
					showSprite(keySprite);
					return true;
				}
				
				// The door opens only while the key is the selected item.
				if (door.equals(area) && isSelected(keySprite))
				{				
					refreshPanels();
					fadeOutDoor();
					SoundBank.success.play();
					return true;
				}
			}

		} catch (Exception e)
		{
		}
		return false;
	}
}
