package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

/**
 * <br>Level 25 with board 7.
 */
public class StartPanelScene extends ChallengeScreen
{
 /** Adds the door of the level. */
 @Override
 public final void createScene()
 {
  super.levelName = "25";
  createDoor( 134, 146, 256, 512, false );
  super.createScene();
 }

 /**
  * Starts the level.
  * @param game is the controller class of the scene
  */
 public StartPanelScene( final GameScene game )
 {
  super( game, GameText.blockKeyHintText );

  setOverlay( new UnblockMeBoard( this, 7 ) );

  showPanel();
 }
}
