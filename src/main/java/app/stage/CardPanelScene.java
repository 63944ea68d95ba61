package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

/**
 * <br>Level 25 with board 4.
 */
public class CardPanelScene extends ChallengeScreen
{
 /** Adds the door of the level. */
 @Override
 public final void createScene()
 {
  // Same level name and door as StartPanelScene.
  super.levelName = "25";
  createDoor( 134, 146, 256, 512, false );
  super.createScene();
 }

 /**
  * Starts the level.
  * @param game is the controller class of the scene
  */
 public CardPanelScene( final GameScene game )
 {
  super( game, GameText.blockKeyHintText );

  // Only the board number differs from StartPanelScene.
  setOverlay( new UnblockMeBoard( this, 4 ) );

  showPanel();
 }
}
