/*
 * Tap-sequence puzzle. One circle starts at the target point. Each correct tap, where the tapped
 * circle's list index equals correctOrder[step], advances step and spawns three new circles at
 * spaced random spots. A wrong tap sends every circle except the first back to the target point
 * and fades it, re-registers the first circle and resets step to 0. After ten correct taps,
 * onSolved fades the door and the circles and stops input. In hint mode, each freshly spawned
 * circle that is the next correct one is tinted red.
 */
package app.stage;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.GameText;
import app.dialog.HelpDialog;
import app.screen.ScreenScale;
import tips.FirstAdvice;
import tips.HintTip;
import tips.MasterTip;
import tips.Tip;

public class MagicCircleScene extends LevelScene
{
	/**
	 * Set in loadScene from the second entry of levelTips; spawnCircles uses it to colour the next
	 * correct circle.
	 */
	public boolean hintEnabled;
	public ArrayList circles;
	public TextureRegion magicRegion;
	public Entity container;
	/**
	 * Cleared by onSolved, which blocks further taps and stops the spawn that would follow the
	 * final correct tap.
	 */
	public boolean acceptingInput=true;
	/**
	 * Positions in the circles list. Tapping 0 spawns indices 1-3, and 1 is next. That spawns 4-6,
	 * and 5 is next. Each later entry likewise falls in the batch of three just spawned.
	 */
	public final int correctOrder [] = new int[]{0, 1, 5, 9, 11, 14, 18, 19, 24, 26};
	public int step=0;
	/**
	 * Unscaled point of the first circle and of the fly-back on a wrong tap; uses multiply it by
	 * ScreenScale.
	 */
	public float targetX = 164;
	public float targetY = 189;
	/**
	 * Spots chosen during the current spawn round; cleared at the end of each round, so spacing
	 * applies only among the three new circles.
	 */
	public ArrayList placedPoints;
	
	public final Random random = new Random();
	public final int boardSize = 105;
	public int circleSize = 80;

	public MagicCircleScene(GameScene game) 
	{
		super(game);
	}
	
	@Override
	public final void onSolved() 
	{
		fadeOutDoor();
		for(Object mirror:circles)
			((CenteredSprite)mirror).registerEntityModifier(new AlphaModifier(1,1f,0f, new TimelineWindow(MagicCircleScene.this)));
		acceptingInput=false;
	}

	@Override
	public final void onIdle() 
	{
	}
	
	/**
	 * Queues a CircleClearTask on the update thread for each existing circle index, then places
	 * three new circles.
	 */
	public final void spawnCircles()
	{
		for(int c = 0;c<circles.size();c++)
			ScreenScale.activity.runOnUpdateThread(new CircleClearTask(this, c));
		
		for(int i=0;i<3;i++)
		{
			// With circleSize 80, x is drawn from 0..439 and y from 0..514.
			int x = random.nextInt(480-circleSize/2);
			int y = random.nextInt(555-circleSize/2);
			
			// pick again while the spot lies in the top right corner or too close to a circle placed in this round
			while(true)
			{
				// The top-right keep-out edge is 105 + 80 = 185, so a spot is rejected when x >
				// 295 and y < 185.
				boolean free = !(x>480-(boardSize+circleSize)&&y<(boardSize+circleSize));
				if(free)
					for(Object point:placedPoints)
					{
						float px = ((Point)point).x;
						float py = ((Point)point).y;

						float dist = (float) Math.sqrt(Math.pow(x-px, 2)+Math.pow(y-py, 2));
						// New centres must be at least 160 apart (twice circleSize) from the
						// others placed this round.
						if(dist<circleSize*2)
						{
							free=false;
							break;
						}
					}
				if(free)
					break;
				x = random.nextInt(480-circleSize/2);
				y = random.nextInt(555-circleSize/2);
			}
			
			final Point loc = new Point(x,y);
			placedPoints.add(loc);
			
			final float X = loc.x;
			final float Y = loc.y;
			final float size = circleSize;
			final TextureRegion region = magicRegion.deepCopy();
			final int zIndex = nextZIndex();
			
			CenteredSprite mirror =  new CenteredSprite(X, Y, size, size, region,zIndex);
			mirror.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Starts at scale 0, so the circle is invisible until its scale sequence runs.
			mirror.setScale(0);
			registerArea(mirror);
			
			container.attachChild(mirror);
			circles.add(mirror);
			
			// The circles appear staggered: circle i waits i seconds, grows to 1.5 over 0.2 s,
			// then settles to 1 over 0.3 s.
			IEntityModifier modifiers[] = {
				new DelayModifier(i*1),
				new ScaleModifier(0.2f,0f,1.5f),
				new ScaleModifier(0.3f,1.5f,1f)
			};
			
			mirror.registerEntityModifier(new SequenceEntityModifier(modifiers));
			
			// step has already been advanced by tapCircle, so this tints the next circle to tap.
			if(hintEnabled)
				if(circles.indexOf(mirror)==correctOrder[step])
					mirror.setColor(1,0,0);
			game.sortChildren();
		}
		placedPoints.clear();
	}
	
	/**
	 * A correct tap increments step, and reaching all ten calls onSolved.
	 */
	public final boolean tapCircle(int circle)
	{
		if(circle==correctOrder[step])
		{
			step++;
			if(step==correctOrder.length)
				onSolved();
			// Returns true only for a correct tap; the caller then plays the success sound and,
			// unless the puzzle is solved, spawns new circles.
			return true;
		}
		else
		{
			// Starts at 1 so the first circle stays put. Each other circle eases to the scaled
			// target over 0.5 s, then fades out over 0.2 s with CircleFadeListener attached.
			for(int i=1;i<circles.size();i++)
			{
				final CenteredSprite mirror = ((CenteredSprite)circles.get(i));

				MoveModifier moveModifier = new MoveModifier(0.5f,mirror.getX(),ScreenScale.scaleX*targetX,mirror.getY(),ScreenScale.scaleY*targetY,EaseCubicIn.getInstance());
				AlphaModifier fadeOutModifier = new AlphaModifier(0.2f,1,0,new CircleFadeListener(this, mirror));
				
				IEntityModifier modifiers[] = {
						moveModifier,
						fadeOutModifier
				};
				mirror.registerEntityModifier(new SequenceEntityModifier(modifiers));				
			}
			
			// The first circle is registered for touch again, since step returns to 0 and circle 0
			// is once more the one to tap.
			registerArea(((CenteredSprite)circles.get(0)));
			
			step = 0;
		}
		return false;
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) 
	{
		try
		{
		if(game.paused)
			return false;
		if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
			return true;
		
		if(pSceneTouchEvent.isActionDown()&&acceptingInput)
		{				
			for(int i=circles.size()-1;i>=0;i--)
				if(((CenteredSprite)circles.get(i)).equals(pTouchArea))
				{
					SoundBank.tapSound.play();					
					boolean end=tapCircle(i);
					if(end)
					{
						SoundBank.successSound.play();
						// Checked again because tapCircle may just have solved the puzzle and
						// cleared acceptingInput.
						if(acceptingInput)
							spawnCircles();
					}
					return true;
				}
		}
		}
		catch(Exception e){}
		return false;		
	}
	

	/**
	 * Resets the target point and circle size and creates the first circle, placed at the scaled
	 * target. It then sets up the tips and help dialog, and registers a full-screen rectangle as a
	 * touch area.
	 */
	@Override
	public final void loadScene() 
	{
		levelName = "104";
		
		createDoor(170,36,256,512,false);
		
		container = new Entity(0,0);
		container.setZIndex(nextZIndex());
		attachEntity(container);

		targetX=164;
		targetY=189;
		circleSize = 80;
		
		magicRegion=loadRegion(256,256, "stage"+levelName+"/magic_circle.png");
		circles = new ArrayList();
		
		circles.add(new CenteredSprite(targetX, targetY, circleSize, circleSize, magicRegion,nextZIndex()));
		((CenteredSprite)androidx.compose.ui.graphics.a_2.f(1, circles)).setPosition(targetX*ScreenScale.scaleX,targetY*ScreenScale.scaleY);
		for(Object circle:circles)
		{
			container.attachChild((CenteredSprite)circle);
			registerArea(((CenteredSprite)circle));
			((CenteredSprite)circle).setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		placedPoints = new ArrayList();
		
		// The level name "104" gives row 103 of puzzleTutorials, which supplies the hint and
		// advice texts.
		int mn = Integer.parseInt(levelName)-1;
		ArrayList savedItems = (ArrayList)progress.savedTips.items;
		String helpText [] = GameText.puzzleTutorials[mn];
		HintTip hint = new HintTip(helpText[0]);
		Tip advice = new FirstAdvice(helpText[1]);
		advice.title = GameText.adviceTitle;
		advice.description = GameText.adviceText;
		advice.cost = 60;
		advice.label = "Advice";
		// The first set holds this level's hint, advice and master tips; the second holds the
		// first three saved tip items.
		progress.setTips(
				new Tip[]
				{
					hint,
					advice,
					new MasterTip()
				}, 
				new Tip[]
				{
					(Tip)savedItems.get(0),
					(Tip)savedItems.get(1),
					(Tip)savedItems.get(2)
				});
	
		com.facebook.appevents.g.k(progress.levelTips);
		
		hintMode = new HelpDialog(progress,this);

		Rectangle screenSize = new Rectangle(0,0,ScreenScale.width,ScreenScale.height);
		registerArea(screenSize);
		
		if(((Tip)((ArrayList)progress.levelTips.items).get(1)).enabled)
			hintEnabled=true;
	}


}
