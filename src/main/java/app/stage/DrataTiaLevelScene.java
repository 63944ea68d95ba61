/*
 * Sets up the level 15 challenge screen: the constructor installs a DrataTiaScene overlay and
 * shows the panel, and loadResources creates the door, fills the progress lists and builds a help
 * dialog. Ending the scene fades the overlay out through a ModifierActionListener2 that carries
 * the number 15. The static callSuperTerminateScene and the private bridge below it run
 * ChallengeScreen's own terminateScene, which skips the overlay fade.
 */
package app.stage;

import java.util.ArrayList;

import app.dialog.HelpDialog;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.game.ModifierActionListener2;
import app.tasks.GameData;
import app.text.GameText;
import dratatia.DrataTiaScene;
import tips.MasterTip;
import tips.Tip;

public class DrataTiaLevelScene extends ChallengeScreen 
{
	public DrataTiaLevelScene(GameScene gameScene) {
		super(gameScene, GameText.ballFindText);
		setOverlay(new DrataTiaScene(this, 2));
		showPanel();
	}

	// Runs the inherited terminateScene() of the given scene
	public static void callSuperTerminateScene(DrataTiaLevelScene scene) {
		scene.superTerminateScene();
	}
	
  //-----------------------------------------------------------------------------
  @Override
  public final void terminateScene() 
  {
      overlay.fadeOut(new ModifierActionListener2(this, 15));
  }
  
  //----------------------------------------------------------------------
  @Override
  public final void loadResources() 
  {
     levelName = "15";
     createDoor(130, 161, 256, 512, false);

     final GameData progress = this.progress;

     // Load special commands and advanced level tip into the itemLists
     final Tip[] master = { new MasterTip() };
     // The tip list is cast to a raw ArrayList and entry 2 is taken, so the list must hold at
     // least three tips or get throws IndexOutOfBoundsException.
     final Tip[] advanced = { (Tip) ((ArrayList) progress.eventSink.tipList).get(2) };
     
     progress.setLists(master, advanced);
     com.facebook.appevents.g.k(progress.itemList);
     
     // Create the help panel
     helpDialog = new HelpDialog(progress, this);
  }

  /**
   * Needed because a static method cannot call super; this gives callSuperTerminateScene a way
   * past the overriding terminateScene.
   */
  private void superTerminateScene() {
     super.terminateScene();
  }
}
