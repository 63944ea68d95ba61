/*
 * Challenge screen that opens with a DrataTiaScene overlay, then builds a closed door and a single
 * hint. Solving is split in two steps: solve first hides the overlay with a
 * ModifierActionListener2. The base-class solve is reachable from outside only through the static
 * callSuperSolve, which forwards to the private superSolve.
 */
package app.stage;

import java.util.ArrayList;

import app.dialog.HelpDialog;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.game.ModifierActionListener2;
import app.text.GameText;
import dratatia.DrataTiaScene;
import tips.MasterTip;
import tips.Tip;

public class IntroScene3 extends ChallengeScreen
{
	public IntroScene3(GameScene newGameScene)
	{
		super(newGameScene, GameText.ballFindText);
		setOverlay(new DrataTiaScene(this, 2));
		showOverlay();
	}
	
	public static void callSuperSolve(IntroScene3 scene)
	{
		scene.superSolve();
	}
	
	@Override
	public final void createScene()
	{		
		levelName = "15";							
		
		//Place a closed door at the specified location.
		createDoor(130, 161, 256, 512, false);

		//Add hint items to progress
		Tip[] tipList = new Tip[1];
		// The one hint is element 2 of masterTips. The raw ArrayList cast means a non-Tip element
		// throws ClassCastException here.
		tipList[0] = (Tip)((ArrayList)progress.tipData.masterTips).get(2);
		progress.setLists(new Tip[] { new MasterTip() 
											},tipList);
		com.facebook.appevents.g.k(progress.context);
	
		helpDialog = new HelpDialog(progress, this);
	}
	
	@Override
	public final void solve()
	{
		overlay.hide(new ModifierActionListener2(this, 19));
	}
	
	private void superSolve()
	{
		super.solve();
	}
}
