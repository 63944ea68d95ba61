package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

import app.game.LevelScene;
import app.game.GameScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.sound.SoundBank;
import app.util.Strings;

/**
 * Level 108: set the three digits to 4, 6 and 3.
 * <br>Tapping a basket lifts its column of colored blocks.
 */
public class ColorSortScene extends LevelScene
{
 /** three columns of seven colored blocks */
 public DraggableSprite[][] colorGrid;
 /** the baskets that lift their column */
 public ArrayList basketButtons;
 /** the digit each counter must show */
 public final int[] tileTargets;
 /** the three tappable digit counters */
 public ArrayList tileDigits;
 /** the starting y-coordinate of the blocks */
 public final float baseY;
 /** the y-coordinate the blocks rise to before returning */
 public final float dropDistance;
 /** whether the baskets respond to taps */
 public boolean sortEnabled;

 /** Solves the level. */
 @Override
 public final void solveLevel()
 {
  fadeOutDoor();
 }

 /** Does nothing. */
 @Override
 public final void onIdle()
 {
 }

 /**
  * Turns a digit counter or lifts a column.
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
   // While paused, all touches are refused, including the base scene's.
   if ( game.paused )
   {
    return false;
   }

   if ( super.onAreaTouched( pSceneTouchEvent, pEntity, pTouchAreaLocalX,
    pTouchAreaLocalY ) )
   {
    return true;
   }

   if ( !pSceneTouchEvent.isActionDown() )
   {
    return false;
   }

   // Digit counters are checked before baskets. A touched counter ends the handling here.
   for ( final Iterator i = tileDigits.iterator(); i.hasNext(); )
   {
    final TiledSprite s = ( NumberSprite )i.next();

    if ( s.equals( pEntity ) )
    {
     SoundBank.clickSound.play();
     s.nextTile();

     // solved when every digit matches its target
     for ( int j = 0; j < tileTargets.length; ++j )
     {
      // tileDigits and tileTargets pair by index, so their orders must match. The first mismatch
      // ends the check without solving.
      if ( ( ( NumberSprite )tileDigits.get( j ) ).getCurrentTileIndex() !=
       tileTargets[ j ] )
      {
       return true;
      }
     }

     // Reached only when all three counters show 4, 6 and 3 right after a counter tap.
     fadeOutDoor();
     return true;
    }
   }

   for ( final Iterator i = basketButtons.iterator(); i.hasNext(); )
   {
    final DraggableSprite b = ( DraggableSprite )i.next();
    // While sortEnabled is false, basket taps fall through and return false.
    if ( b.equals( pEntity ) && sortEnabled )
    {
     SoundBank.clickSound.play();
     // Basket index is used as column index, so basketButtons must keep the column order of
     // colorGrid.
     animateRow( basketButtons.indexOf( b ) );
     return true;
    }
   }
  }
  catch ( Exception e )
  {
  }

  return false;
 }

 /**
  * Lifts the blocks of one column one after another and lets them fall back.
  * @param i is the column index
  */
 public final void animateRow( final int i )
 {
  // Each block in the column gets its own sequence with its own ToggleFlagListener.
  for ( int j = 0; j < colorGrid[ i ].length; ++j )
  {
   final Entity b = colorGrid[ i ][ j ];

   // Block j waits j * 0.1 s, then takes 1 s up and 1 s down. Block 6 starts at 0.6 s, so the
   // column settles after 2.6 s.
   b.registerEntityModifier( new SequenceEntityModifier(
    new ToggleFlagListener( this ),

    new DelayModifier( j * 0.1f ),

    new MoveYModifier( 1.0f, baseY * ScreenScale.scaleY,
     dropDistance * ScreenScale.scaleY, EaseCubicOut.getInstance() ),

    new MoveYModifier( 1.0f, dropDistance * ScreenScale.scaleY,
     baseY * ScreenScale.scaleY, EaseCubicIn.getInstance() )
    ) );
  }
 }

 /** Adds all level sprites to the scene. */
 @Override
 public final void createScene()
 {
  super.levelName = "108";
  createDoor( 143, 127, 256, 512, false );

  final TextureRegion blue =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/blue.png" ) );

  final TextureRegion gold =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/gold.png" ) );

  final TextureRegion green =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/green.png" ) );

  final TextureRegion orange =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/orange.png" ) );

  final TextureRegion red =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/red.png" ) );

  final TextureRegion rose =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/rose.png" ) );

  final TextureRegion silver =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/silver.png" ) );

  final TextureRegion violet =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/violette.png" ) );

  final TextureRegion yellow =
   loadRegion( 128, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/yellow.png" ) );

  // All blocks of a column start at the same point and overlap at rest. Only the staggered delay
  // spreads them apart while they rise.
  colorGrid = new DraggableSprite[][]{
   new DraggableSprite[]{
    new DraggableSprite( 51, 501, 66, 72, gold, nextZIndex() ),
    new DraggableSprite( 51, 501, 66, 72, red, nextZIndex() ),
    new DraggableSprite( 51, 501, 66, 72, orange, nextZIndex() ),
    new DraggableSprite( 51, 501, 66, 72, red.deepCopy(), nextZIndex() ),
    new DraggableSprite( 51, 501, 66, 72, silver, nextZIndex() ),
    new DraggableSprite( 51, 501, 66, 72, red.deepCopy(), nextZIndex() ),
    new DraggableSprite( 51, 501, 66, 72, violet, nextZIndex() )
   },
   new DraggableSprite[]{
    new DraggableSprite( 210, 501, 66, 72, green, nextZIndex() ),
    new DraggableSprite( 210, 501, 66, 72, green, nextZIndex() ),
    new DraggableSprite( 210, 501, 66, 72, green, nextZIndex() ),
    new DraggableSprite( 210, 501, 66, 72, blue.deepCopy(), nextZIndex() ),
    new DraggableSprite( 210, 501, 66, 72, green, nextZIndex() ),
    new DraggableSprite( 210, 501, 66, 72, green.deepCopy(), nextZIndex() ),
    new DraggableSprite( 210, 501, 66, 72, rose, nextZIndex() )
   },
   new DraggableSprite[]{
    new DraggableSprite( 368, 501, 66, 72, blue, nextZIndex() ),
    new DraggableSprite( 368, 501, 66, 72, yellow, nextZIndex() ),
    new DraggableSprite( 368, 501, 66, 72, red.deepCopy(), nextZIndex() ),
    new DraggableSprite( 368, 501, 66, 72, green.deepCopy(), nextZIndex() ),
    new DraggableSprite( 368, 501, 66, 72, silver, nextZIndex() ),
    new DraggableSprite( 368, 501, 66, 72, gold.deepCopy(), nextZIndex() ),
    new DraggableSprite( 368, 501, 66, 72, blue.deepCopy(), nextZIndex() )
   }
  };

  for ( int i = 0; i < colorGrid.length; ++i )
  {
   for ( int j = 0; j < colorGrid[ i ].length; ++j )
   {
    attachEntity( colorGrid[ i ][ j ] );
   }
  }

  // add the three digit counters
  final TiledTextureRegion digitRegion =
   loadTiledRegion( Strings.buildPath( new StringBuilder( "stage" ), super.levelName, "/digits.png" ),
    128, 64, 5, 2 );

  tileDigits = new ArrayList();
  tileDigits.add( new NumberSprite( 185, 91, 20, 28, digitRegion, 0, nextZIndex() ) );
  tileDigits.add( new NumberSprite( 231, 91, 20, 28, digitRegion.deepCopy(), 0, nextZIndex() ) );
  tileDigits.add( new NumberSprite( 278, 91, 20, 28, digitRegion.deepCopy(), 0, nextZIndex() ) );

  for ( final Iterator i = tileDigits.iterator(); i.hasNext(); )
   addSprite( ( NumberSprite )i.next() );

  // the baskets below the columns
  final TextureRegion basketRegion =
   loadRegion( 256, 128, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/basket.png" ) );

  basketButtons = new ArrayList();
  basketButtons.add( new DraggableSprite( 10, 499, 149, 113, basketRegion, nextZIndex() ) );
  basketButtons.add( new DraggableSprite( 10 + 157, 499, 149, 113, basketRegion.deepCopy(), nextZIndex() ) );
  // x = 10 + 157 - 10 + 156 = 313, so the baskets sit at x 10, 167 and 313.
  basketButtons.add( new DraggableSprite( 10 + 157 - 10 + 156, 499, 149, 113, basketRegion.deepCopy(), nextZIndex() ) );

  for ( final Iterator i = basketButtons.iterator(); i.hasNext(); )
   addSprite( ( DraggableSprite )i.next() );

  super.createScene();
 }

 /**
  * Initializes the level.
  * @param game is the controller class of the scene
  */
 public ColorSortScene( final GameScene game )
 {
  super( game );

  // the vertical range of the column animation
  baseY = 501;
  // dropDistance is the top y-coordinate, not a distance. At scaleY 1 the blocks rise from 501 to
  // 142, i.e. 359 units.
  dropDistance = 142;
  sortEnabled = true;
  // The order matches the counters from left to right.
  tileTargets = new int[]{ 4, 6, 3 }; // the digits that solve the level
 }
}
