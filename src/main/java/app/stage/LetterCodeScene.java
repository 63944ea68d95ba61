package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

/**
 * <br>Level 79: type the secret word on the letter tiles.
 */
public class LetterCodeScene extends LevelScene
{
 /** the panel opened from the book */
 public PhotoGallery lockPanel;
 /** the book that opens the panel */
 public DraggableSprite bookButton;
 /** invisible touch areas that type the letters */
 public ArrayList letterTiles;

 /**
  * Character code of the first tile ('a'); the tile at index n
  * types the letter 'a' + n.
  */
 public final int letterBase;

 /** the exact word that the player should type */
 public final String secretWord;

 /** the letters typed so far */
 public String typedWord;

 /** Solves the level. */
 @Override
 public final void solveLevel()
 {
  fadeOutDoor();
 }

 /** Once the flag is set, unlocks the panel and shows the book. */
 @Override
 public final void onIdle()
 {
  // Any exception here is caught and ignored, so that update simply does nothing.
  try
  {
   if ( ScreenScale.visibleFlag )
   {
    final PhotoGallery panel = lockPanel;

    // Checking locked and visibility first makes each success sound play only once, even though
    // this runs on every update while the flag is set.
    if ( panel.locked )
    {
     SoundBank.successSound.play();
     panel.locked = false;
     panel.pageTurnEnabled = false;
     panel.cover.fadeOut();
    }

    if ( !bookButton.isVisible() )
    {
     SoundBank.successSound.play();
     bookButton.setVisible( true );
    }
   }
  }
  catch ( Exception e )
  {
  }
 }

 /**
  * Handles the book, the panel arrows and the letter tiles.
  * @param pSceneTouchEvent the touch event attributes
  * @param pEntity is the touched object
  * @param pTouchAreaLocalX X-coordinate of touch event
  * @param pTouchAreaLocalY Y-coordinate of touch event
  * @return the super result, or true if the touch was handled
  */
 @Override
 public final boolean onAreaTouched(
  final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pEntity,
  final float pTouchAreaLocalX, final float pTouchAreaLocalY )
 {
  try
  {
   if ( game.paused )
   {
    return false;
   }

   // The base scene gets the touch first. A touch it consumes never reaches the book, arrows or
   // tiles.
   if ( super.onAreaTouched( pSceneTouchEvent, pEntity, pTouchAreaLocalX,
    pTouchAreaLocalY ) )
   {
    return true;
   }

   // Only finger-down counts, so one tap types one letter rather than one per move event.
   if ( !pSceneTouchEvent.isActionDown() )
   {
    return false;
   }

   // The book ignores touches while hidden, i.e. until the flag has shown it.
   if ( bookButton.equals( pEntity ) && bookButton.isVisible() )
   {
    SoundBank.clickSound.play();
    lockPanel.setVisible( true );
    return true;
   }

   if ( lockPanel.isVisible() )
   {
    // The left arrow turns with 1, the right with 0.
    if ( lockPanel.leftPanel.equals( pEntity ) )
    {
     SoundBank.clickSound.play();
     final PhotoGallery panel = lockPanel;

     // The arrows still click and consume the touch when page turning is off, as it is after the
     // unlock.
     if ( panel.pageTurnEnabled )
     {
      panel.scene.game.registerUpdateHandler( new TimerHandler( 0.05f, false,
       new PageTurnCallback( panel, 1 ) ) );
     }

     return true;
    }

    if ( lockPanel.rightPanel.equals( pEntity ) )
    {
     SoundBank.clickSound.play();
     final PhotoGallery panel = lockPanel;

     if ( panel.pageTurnEnabled )
     {
      panel.scene.game.registerUpdateHandler( new TimerHandler( 0.05f, false,
       new PageTurnCallback( panel, 0 ) ) );
     }

     return true;
    }
   }

   for ( final Iterator i = letterTiles.iterator(); i.hasNext(); )
   {
    final TouchRect r = ( TouchRect )i.next();

    if ( r.equals( pEntity ) )
    {
     SoundBank.clickSound.play();
     // The letter comes from the tile's list index. Index 5 gives 97 + 5 = 102, 'f'.
     typedWord += ( char )( letterBase + letterTiles.indexOf( r ) );

     // A wrong letter clears the whole input, including that letter. "afa" resets to "", not "a".
     if ( secretWord.startsWith( typedWord ) )
     {
      // After a full match typedWord is kept, so the next letter fails the prefix check and clears
      // it.
      if ( secretWord.equals( typedWord ) )
      {
       fadeOutDoor();
      }
     }
     else
     {
      typedWord = "";
     }
    }
   }

  }
  catch ( Exception e )
  {
  }

  // Tile touches fall through to here and also return false.
  return false;
 }

 /** Hides the panel on every screen tap. */
 @Override
 public final boolean onSceneTouchEvent( final Scene pScene,
  final TouchEvent pSceneTouchEvent )
 {
  try
  {
   if ( pSceneTouchEvent.isActionDown() )
   {
    // Every finger-down anywhere hides the panel, including touches outside it.
    lockPanel.setVisible( false );
   }
  }
  catch ( Exception e )
  {
  }

  return super.onSceneTouchEvent( pScene, pSceneTouchEvent );
 }

 /** Adds all image sprites of the scene. */
 @Override
 public final void createScene()
 {
  super.levelName = "79";
  createDoor( 159, 172, 256, 512, false );

  attachEntity( lockPanel = new PhotoGallery(
   this, nextZIndex() ) );

  // the panel's arrows are touch areas of the game
  game.registerTouchArea( lockPanel.leftPanel );
  game.registerTouchArea( lockPanel.rightPanel );
  lockPanel.setVisible( false );

  // the book that opens the panel, hidden at first
  addSprite( bookButton = new DraggableSprite( 48, 469, 126, 76,
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/book.png" ) ), nextZIndex() ) );
  bookButton.setVisible( false );

  // invisible touch areas to enter the code
  letterTiles = new ArrayList();

  // the first row types “a”, “b”, and “c”
  letterTiles.add( new TouchRect( 167, 197, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 216, 197, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 266, 197, 45, 45, nextZIndex() ) );

  // the second row types “d”, “e”, and “f”
  letterTiles.add( new TouchRect( 167, 246, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 216, 246, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 266, 246, 45, 45, nextZIndex() ) );

  // the third row types “g”, “h”, and “i”
  letterTiles.add( new TouchRect( 167, 295, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 216, 295, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 266, 295, 45, 45, nextZIndex() ) );

  // the fourth row types “j”, “k”, and “l”
  letterTiles.add( new TouchRect( 167, 344, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 216, 344, 45, 45, nextZIndex() ) );
  letterTiles.add( new TouchRect( 266, 344, 45, 45, nextZIndex() ) );

  // List order alone maps a tile to its letter, so reordering the adds changes which letter each
  // rectangle types.
  for ( final Iterator i = letterTiles.iterator(); i.hasNext(); )
   addShape( ( TouchRect )i.next() );

  super.createScene();
 }

 /**
  * Initializes the level.
  * @param game is the controller class of the scene
  */
 public LetterCodeScene( final GameScene game )
 {
  // secretWord may use only a to l, since there are twelve tiles. "afhl" uses tiles 0, 5, 7 and
  // 11.
  super( game );

  // character code of 'a'
  letterBase = 97;

  // the word to type
  secretWord = "afhl";

  // nothing typed yet
  typedWord = "";
 }
}
