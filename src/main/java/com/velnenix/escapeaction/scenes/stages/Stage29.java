/*
 * Runs a tap puzzle with four spider sprites, each bound to its own waypoint path. Each tap on a
 * spider steps it toward its next waypoint. A tap while it sits on its last waypoint marks it done
 * and slides it off the board, and once all four are done the level passes. A spider whose bounds
 * contain another spider's centre is blocked and the restart button is highlighted instead. The
 * restart area puts every spider back at its first waypoint and clears its progress; runners,
 * positions, currentPositions and runawayPositions share one index per spider.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage29 extends TopRoom{

	private UnseenButton restartButton;
	private ArrayList<StageSprite> runners;
	/**
	 * One waypoint list per runner; element 0 is its start spot and the last element is where it
	 * may escape. Paths end on other runners' start points (runner 0 on runner 1's, runner 2 on
	 * runner 0's).
	 */
	private ArrayList<PointF> positions[];
	private PointF runawayPositions[];
	/**
	 * Index of the waypoint each runner heads to next; starts at 1 because every runner begins on
	 * waypoint 0.
	 */
	private int currentPositions[] = {1, 1, 1, 1};
	private StageSprite stageBackGuidelines;
	/**
	 * Distance moved per tap along one axis, twice the scaled 10.
	 */
	private final float step = StagePosition.applyH(10)*2;
	
	public Stage29(GameScene scene ) 
	{
		super( scene );
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	@Override
	protected void initRoom() 
	{	
		stageName = "29";
		initSides( 165, 178, 256, 512 );
		
		stageBackGuidelines = new StageSprite( 0, 0, 480, 600, getSkin( "stage" + stageName + "/stage_back_guidelines.jpg", 512, 1024 ), getDepth());
		attachChild(stageBackGuidelines);
		
		TextureRegion img = getSkin( "stage" + stageName + "/spider.png", 64, 64 );
		
		runners = new ArrayList<StageSprite>();
		runners.add(new StageSprite( 260, 23, 64, 64, img, getDepth()));
		runners.add(new StageSprite( 396, 210, 64, 64, img.deepCopy(), getDepth()));
		runners.add(new StageSprite( 26, 336, 64, 64, img.deepCopy(), getDepth()));
		runners.add(new StageSprite( 302, 508, 64, 64, img.deepCopy(), getDepth()));
		for (StageSprite runner : runners) {
			attachAndRegisterTouch(runner);
		}
		positions = new ArrayList[4];
		positions[0] = new ArrayList<PointF>();
		positions[0].add(new PointF(260, 23));
		positions[0].add(new PointF(260, 94));
		positions[0].add(new PointF(208, 94));
		positions[0].add(new PointF(208, 210));
		positions[0].add(new PointF(156, 210));
		positions[0].add(new PointF(156, 336));
		positions[0].add(new PointF(302, 336));
		positions[0].add(new PointF(302, 210));
		positions[0].add(new PointF(396, 210));
		
		positions[1] = new ArrayList<PointF>();
		positions[1].add(new PointF(396, 210));
		positions[1].add(new PointF(302, 210));
		positions[1].add(new PointF(156, 210));
		positions[1].add(new PointF(156, 336));
		positions[1].add(new PointF(302, 336));
		positions[1].add(new PointF(302, 508));
		
		positions[2] = new ArrayList<PointF>();
		positions[2].add(new PointF(26, 336));
		positions[2].add(new PointF(156, 336));
		positions[2].add(new PointF(302, 336));
		positions[2].add(new PointF(302, 210));
		positions[2].add(new PointF(208, 210));
		positions[2].add(new PointF(208, 94));
		positions[2].add(new PointF(260, 94));
		positions[2].add(new PointF(260, 23));
		
		positions[3] = new ArrayList<PointF>();
		positions[3].add(new PointF(302, 508));
		positions[3].add(new PointF(302, 336));
		positions[3].add(new PointF(26, 336));
		
		runawayPositions = new PointF[4];
		// Escape offsets per runner, pointing off the board from its last waypoint: runner 0
		// right, 1 down, 2 up, 3 left.
		runawayPositions[0] = new PointF(100, 0);
		runawayPositions[1] = new PointF(0, 100);
		runawayPositions[2] = new PointF(0, -100);
		runawayPositions[3] = new PointF(-100, 0);
		
		restartButton = new UnseenButton(48, 173, 68, 68, getDepth());
		attachAndRegisterTouch(restartButton);
		super.initRoom();
	}	

	@Override
	public void onEnterFrame() 
	{
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float touchX, float touchY) {
		try {
			if (mainScene.isDialogShowed()){
				return false;
			}
			if( super.onAreaTouched( event, area, touchX, touchY ) ){
				return true;
			}
			
			// Taps on runners or restart are ignored once isLevelComplete is set.
			if (!isLevelComplete && event.isActionDown()){
				for (int i = 0; i < runners.size(); i++) {
					StageSprite runner = runners.get(i);
					boolean isNear = false;
					// A runner with another runner's centre inside its bounds may not move, and
					// the restart button is highlighted for any such overlap, not only for the
					// touched runner.
					for(int j = 0; j < runners.size(); j++){
						if(!runner.equals(runners.get(j))){
							if(runner.contains(runners.get(j).getCenterX(), runners.get(j).getCenterY())){
								isNear = true;
								mainScene.getInventory().highlightRestartBtn();
								break;
							}
						}
					}	
					if(!isNear && runner.equals(area)){
						// processing and moving
						SoundsEnum.CLICK.play();
						
						// On the last waypoint a tap marks the runner done (value 1) and slides it
						// by its escape offset over one second; this test comes before
						// currentPositions[i] is used, which by then equals the list size.
						if(runner.getX() == StagePosition.applyH(positions[i].get( positions[i].size()-1 ).x) && runner.getY() == StagePosition.applyV(positions[i].get( positions[i].size()-1 ).y)){
							SoundsEnum.SUCCESS.play();
							runner.setValue(1);
							// runaway
							runner.registerEntityModifier(new MoveModifier(1, runner.getX(), runner.getX()+StagePosition.applyH(runawayPositions[i].x), runner.getY(), runner.getY()+StagePosition.applyV(runawayPositions[i].y)));
							
						}else{
							
							// Moves along one axis at a time: when x already matches the target it
							// moves in y, otherwise in x, so each leg between waypoints runs
							// straight along one axis.
							if(runner.getX() == StagePosition.applyH(positions[i].get( currentPositions[i] ).x)){
								float deltaY = runner.getY() - StagePosition.applyV(positions[i].get( currentPositions[i] ).y);
								// Example with a scaled step of 20: runner 3 starts 172 below its
								// first target, moves up 20 on each of eight taps to a gap of 12,
								// and the ninth tap snaps it onto the waypoint and advances its
								// index.
								if(Math.abs(deltaY) > step){
									runner.setPosition( runner.getX(), runner.getY() - Math.signum( deltaY )*step );
								}else{
									runner.setPosition( runner.getX(), StagePosition.applyV(positions[i].get( currentPositions[i] ).y) );
									currentPositions[i]++;
								}
							}else{
								float deltaX = runner.getX() - StagePosition.applyH(positions[i].get( currentPositions[i] ).x);
								if(Math.abs(deltaX) > step){
									runner.setPosition( runner.getX() - Math.signum( deltaX )*step, runner.getY() );
								}else{
									runner.setPosition( StagePosition.applyH(positions[i].get( currentPositions[i] ).x), runner.getY() );
									currentPositions[i]++;
								}
							}
						}
						
						// The level passes once every runner has been marked done.
						boolean check = true;
						for (int j = 0; j < runners.size(); j++) {
							if(runners.get(j).getValue() != 1){
								check = false;
								break;
							}
						}
						if(check){
							stageBackGuidelines.hide();
							passLevel();
						}
						return true;
						
					}
				}
				// Restart puts each runner on waypoint 0, aims it at waypoint 1 and clears its
				// done mark.
				if(restartButton.equals(area)){
					for (int i = 0; i < currentPositions.length; i++) {
						currentPositions[i] = 1;
					}
					for (int i = 0; i < runners.size(); i++) {
						runners.get(i).setPosition(StagePosition.applyH(positions[i].get( 0 ).x), StagePosition.applyV(positions[i].get( 0 ).y));
						runners.get(i).setValue(0);
					}
					return true;
				}
			}
			
		} catch ( Exception e ) {
		}
		
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		return super.onSceneTouchEvent( scene, event );
	}
	
	@Override
	public void passLevel() {
		for (StageSprite runner : runners) {
			runner.hide();
		}
		stageBackGuidelines.hide();
		super.passLevel();
	}
}
