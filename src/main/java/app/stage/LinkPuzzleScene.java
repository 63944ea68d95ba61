/*
 * Linking puzzle with five draggable balls joined by red lines to each other and to four fixed
 * extra balls. A touch-down selects a ball, and move events drag every selected ball and redraw
 * the lines. On release, balls snap onto target centres and checkOrder reads the ball index
 * sitting on each of the five targets. When those indices form the required pattern, onSolved runs
 * once: the door fades, the lines fade out and the balls fade in. The lines list and linkPairs
 * share indices, and every redraw depends on that alignment.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.TouchRect;
import app.screen.ScreenScale;

public class LinkPuzzleScene extends LevelScene 
{
	public ArrayList	balls;
	public ArrayList	lines;
	/**
	 * Each row holds the two sprites whose centres are the endpoints of the Line at the same
	 * position in lines.
	 */
	public CenteredSprite linkPairs [][];
	
	/**
	 * Used only as fixed line endpoints: loadScene never passes them to addSprite, and the touch
	 * handlers only look at balls, so they never move.
	 */
	public ArrayList	extraBalls;
	public ArrayList	targets;
	/**
	 * Set once the pattern matches, so onSolved runs at most once per load; loadScene resets it.
	 */
	private boolean		solved;

	public LinkPuzzleScene(GameScene game) 
	{
		super(game);
	}
	
	@Override
	public final void onSolved()
	{
		fadeOutDoor();
		for(Object line:lines)
			((Line)line).registerEntityModifier(new AlphaModifier(1, 1f, 0f));
		for(Object ball:balls)
			((CenteredSprite)ball).fadeIn();
	}
	
	/**
	 * For each target, records in order[] the index of the first ball whose area covers the
	 * target's centre, at the target's position in the list. The array has five slots, one per
	 * target in loadScene.
	 */
	public final void checkOrder()
	{
		int order [] = new int[5];
		
		for(Object target:targets)
		{
			for(Object ball:balls)
			{
				if(((CenteredSprite)ball).contains(((TouchRect)target).getX()+((TouchRect)target).getWidth()/2,((TouchRect)target).getY()+((TouchRect)target).getHeight()/2))
				{
					order[targets.indexOf(target)]=((CenteredSprite)ball).index;
					break;
				}
				// a target without a ball on it: the puzzle is not complete yet
				if(balls.indexOf(ball)==balls.size()-1)
					return;
			}
		}
		
		// The pattern is rise, fall, fall, rise. With the loaded indices 4,6,5,2,3 in target
		// order: 4<6, 6>5, 5>2, 2<3, so the puzzle is solved.
		if(!solved && order[0]<order[1] && order[1]>order[2] && order[2]>order[3] && order[3]<order[4])
		{
			solved=true;
			onSolved();	
		}
	}
	
	/**
	 * For each target, moves the first off-centre ball that covers the target's centre so that its
	 * centre sits on the target's centre. The success sound plays only when a ball actually moves.
	 * Example: a 50-wide target at x 355 and a 70-wide ball give x = 355 + 25 - 35 = 345.
	 */
	public final void snapBalls()
	{
		for(Object target:targets)
		{
			for(Object ball:balls)
			{
				float x = ((TouchRect)target).getX()+((TouchRect)target).getWidth()/2-((CenteredSprite)ball).getWidth()/2;
				float y = ((TouchRect)target).getY()+((TouchRect)target).getHeight()/2-((CenteredSprite)ball).getHeight()/2;
				if(((CenteredSprite)ball).contains(((TouchRect)target).getX()+((TouchRect)target).getWidth()/2,((TouchRect)target).getY()+((TouchRect)target).getHeight()/2))
				{
					if(((CenteredSprite)ball).getX()!=x||((CenteredSprite)ball).getY()!=y)
					{
						SoundBank.successSound.play();
						((CenteredSprite)ball).setPosition(x,y);
						break;
					}
				}
			}
		}
		// Line endpoints follow ball centres, so the lines are redrawn after any snap.
		updateLines();
	}
	
	/**
	 * Moves line i to the current centres of linkPairs[i]. This needs lines and linkPairs to have
	 * the same order and length.
	 */
	public final void updateLines()
	{
		for(int i=0;i<linkPairs.length;i++)
			((Line)lines.get(i)).setPosition(linkPairs[i][0].getCenterX(),linkPairs[i][0].getCenterY(),linkPairs[i][1].getCenterX(),linkPairs[i][1].getCenterY());		
	}
	
	/**
	 * The base class handles the touch first. A touch-down on a ball marks it selected and stores
	 * the touch offset for dragging. Any exception is swallowed and the method returns false.
	 */
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) 
	{
		try
		{
		if(game.paused)
			return false;
		if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
			return true;
		
		if(pSceneTouchEvent.isActionDown())
			for(Object ball:balls)
				if(((CenteredSprite)ball).equals(pTouchArea))
				{
					SoundBank.tapSound.play();
					((CenteredSprite)ball).selected=true;
					((CenteredSprite)ball).captureTouchOffset(pSceneTouchEvent);
					return true;
				}
		}catch(Exception e){}
		
		return false;		
	}
	
	/**
	 * Move events drag every selected ball. Up events release all balls, snap them and check the
	 * pattern. The event is always passed on to the base class.
	 */
	@Override
	public final boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) 
	{
		try
		{
		if(pSceneTouchEvent.isActionMove())
			for(Object ball:balls)
			{
				if(((CenteredSprite) ball).selected)
				{
					((CenteredSprite) ball).applyDragPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
					updateLines();
				}
			}
		
		if(pSceneTouchEvent.isActionUp())
		{
			// Every ball is deselected on release, not just the one that was touched.
			for(Object ball:balls)
				((CenteredSprite) ball).selected=false;
			
			snapBalls();
			checkOrder();
		}
		}catch(Exception e){}
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	

	@Override
	public final void loadScene() 
	{
		levelName = "87";
		solved = false;
		
		createDoor(138,146,256,512,false);
		
		TextureRegion ball = loadRegion(128, 128, "stage"+levelName+"/ball.png");
		balls = new ArrayList();
		// All five balls start stacked on the same spot, so they must be dragged apart. Each one
		// after the first gets its own copy of the texture region.
		balls.add(new CenteredSprite(205,266, 70, 70,ball, nextZIndex()));
		balls.add(new CenteredSprite(205,266, 70, 70,ball.deepCopy(), nextZIndex()));
		balls.add(new CenteredSprite(205,266, 70, 70,ball.deepCopy(), nextZIndex()));
		balls.add(new CenteredSprite(205,266, 70, 70,ball.deepCopy(), nextZIndex()));
		balls.add(new CenteredSprite(205,266, 70, 70,ball.deepCopy(), nextZIndex()));
		
		((CenteredSprite)balls.get(0)).index=4;
		((CenteredSprite)balls.get(1)).index=6;
		((CenteredSprite)balls.get(2)).index=5;
		((CenteredSprite)balls.get(3)).index=2;
		((CenteredSprite)balls.get(4)).index=3;
		
		extraBalls = new ArrayList();
		extraBalls.add(new CenteredSprite(-154,169,70,70,ball.deepCopy(),nextZIndex()));//top
		extraBalls.add(new CenteredSprite(594,169,70,70,ball.deepCopy(),nextZIndex()));//top
		extraBalls.add(new CenteredSprite(-154,431,70,70,ball.deepCopy(),nextZIndex()));//bottom
		extraBalls.add(new CenteredSprite(594,431,70,70,ball.deepCopy(),nextZIndex()));//bottom
		
		// Twelve links: ball pairs among the five balls, plus links from balls 1 and 2 to the
		// fixed extra balls.
		linkPairs = new CenteredSprite[][]{
			{((CenteredSprite)balls.get(0)),
			((CenteredSprite)balls.get(1))},
			
			{((CenteredSprite)balls.get(0)),
			((CenteredSprite)balls.get(2))},
			
			{((CenteredSprite)balls.get(0)),
			((CenteredSprite)balls.get(3))},
			
			{((CenteredSprite)balls.get(0)),
			((CenteredSprite)balls.get(4))},
			
			{((CenteredSprite)balls.get(1)),
			((CenteredSprite)balls.get(2))},
			
			{((CenteredSprite)balls.get(1)),
			((CenteredSprite)balls.get(3))},
			
			{((CenteredSprite)balls.get(1)),
			((CenteredSprite)balls.get(4))},
			
			{((CenteredSprite)balls.get(1)),
			((CenteredSprite)extraBalls.get(1))},
			
			{((CenteredSprite)balls.get(1)),
			((CenteredSprite)extraBalls.get(3))},
			
			{((CenteredSprite)balls.get(2)),
			((CenteredSprite)balls.get(4))},
			
			{((CenteredSprite)balls.get(2)),
			((CenteredSprite)extraBalls.get(0))},
			
			{((CenteredSprite)balls.get(2)),
			((CenteredSprite)extraBalls.get(2))},
		};
		lines = new ArrayList();
		// One red line per linkPairs row, 5 units wide scaled by ScreenScale.scaleX, in the same
		// order as the rows.
		for(int i=0;i<linkPairs.length;i++)
			lines.add(new Line(
				linkPairs[i][0].getCenterX(),
				linkPairs[i][0].getCenterY(),
				linkPairs[i][1].getCenterX(),
				linkPairs[i][1].getCenterY(), 5*ScreenScale.scaleX));
		for(Object line:lines)
		{
			attachEntity(((Line)line));
			((Line)line).setColor(1, 0, 0);
		}
		for(Object ball:balls)
			addSprite(((CenteredSprite)ball));
		

		// A target's position in this list is the slot it fills in checkOrder's order array, so
		// reordering these lines changes the solution.
		targets = new ArrayList();
		targets.add(new TouchRect(55,462,50,50,nextZIndex()));
		targets.add(new TouchRect(355,203,50,50,nextZIndex()));
		targets.add(new TouchRect(72,203,50,50,nextZIndex()));
		targets.add(new TouchRect(381,405,50,50,nextZIndex()));
		targets.add(new TouchRect(214,72,50,50,nextZIndex()));
		
		// The base loader runs last, after the door, balls, lines and targets exist.
		super.loadScene();
	}
	
	@Override
	public final void onIdle() 
	{
	}

}
