package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

/**
 * <br>Level 134: set each animal's combination on the four letter buttons.
 */
public class Stage134 extends TopRoom
{
 /** the four letter buttons */
 public ArrayList topTiles;
 /** the six animal icons */
 public ArrayList bottomTiles;
 /**
  * The highest tile index of each letter button; the button
  * wraps to 0 after it.
  */
 public final int[] tileCounts;
 /** the button combinations; each lights the icon at its index */
 public final String[] answers;

 /** Solves the level. */
 @Override
 public final void passLevel()
 {
  openDoors();
 }

 /**
  * Turns a letter button and lights the icons whose combination is shown.
  * @param pSceneTouchEvent the touch event attributes
  * @param pEntity is the touched object
  * @param pTouchAreaLocalX X-coordinate of touch event
  * @param pTouchAreaLocalY Y-coordinate of touch event
  * @return the super result, or true if a button was touched
  */
 @Override
 public final boolean onAreaTouched(
  final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pEntity,
  final float pTouchAreaLocalX, final float pTouchAreaLocalY )
 {
  try
  {
   if ( mainScene.isDialogShowed() )
   {
    return false;
   }

   if ( super.onAreaTouched( pSceneTouchEvent, pEntity, pTouchAreaLocalX,
    pTouchAreaLocalY ) )
   {
    return true;
   }

   // Once the level is finished, the buttons no longer turn.
   if ( !pSceneTouchEvent.isActionDown() || isLevelComplete )
   {
    return false;
   }

   // the combination shown on the buttons
   String code;

   for ( int i = 0; i < topTiles.size(); ++i )
   {
    if ( ( ( StageObject )topTiles.get( i ) ).equals( pEntity ) )
    {
     // Steps the button and wraps after its highest index. Button 0 goes 0→1→2→3→4→0, matching the
     // 5 frames in its sheet.
     int n = ( ( StageObject )topTiles.get( i ) ).getCurrentTileIndex() == tileCounts[ i ] ? 0 : ( ( StageObject )topTiles.get( i ) ).getCurrentTileIndex() + 1;

     ( ( StageObject )topTiles.get( i ) ).setCurrentTileIndex( n );

     // check the answer
     code = "";

     // Each index is at most 5, so the concatenation is one digit per button. An index of 10 or
     // more would make codes ambiguous.
     for ( final Iterator j = topTiles.iterator(); j.hasNext(); )
     {
      code += Integer.toString( ( ( StageObject )j.next() ).getCurrentTileIndex() );
     }

     // answers[j] lights bottomTiles[j], so both must keep the same order. A lit icon is never
     // turned off again.
     for ( int j = 0; j < answers.length; ++j )
     {
      if ( code.equals( answers[ j ] ) )
      {
       ( ( StageObject )bottomTiles.get( j ) ).
        setCurrentTileIndex( 1 );

       // The success sound plays whenever a matching combination is shown, even if that icon is
       // already lit.
       SoundsEnum.playSound( SoundsEnum.SUCCESS );
      }
     }

     boolean solved = true;

     for ( final Iterator j = bottomTiles.iterator(); j.hasNext(); )
     {
      // The level is solved only when no icon is still on tile 0.
      if ( ( ( StageObject )j.next() ).getCurrentTileIndex() == 0 )
      {
       solved = false;
       break;
      }
     }

     if ( solved )
     {
      for ( final Iterator j = topTiles.iterator(); j.hasNext(); )
      {
       ( ( StageObject )j.next() ).hide();
      }

      openDoors();
     }

     // The click plays after any success sound, on every button turn.
     SoundsEnum.playSound( SoundsEnum.CLICK );
     return true;
    }
   }
  }
  catch ( Exception e )
  {
  }

  return false;
 }

 /** Passes the touch on to the base scene. */
 @Override
 public final boolean onSceneTouchEvent( final Scene pScene,
  final TouchEvent pSceneTouchEvent )
 {
  try
  {
   pSceneTouchEvent.isActionMove();
   pSceneTouchEvent.isActionUp();
  }
  catch ( Exception e )
  {
  }

  return super.onSceneTouchEvent( pScene, pSceneTouchEvent );
 }

 /** Adds the letter buttons and the animal icons to the scene. */
 @Override
 protected final void initRoom()
 {
  super.stageName = "134";
  initSides( 163, 35, 256, 512, false );

  // the four letter buttons
  final ArrayList topTiles = new ArrayList();

  topTiles.add( new StageObject( 142, 327, 48, 53, getTiledSkin(
   "stage" + super.stageName + "/button1_letters.png", 512, 64, 5, 1 ), 0, getDepth() ) );

  topTiles.add( new StageObject( 190, 327, 48, 53, getTiledSkin(
   "stage" + super.stageName + "/button2_letters.png", 256, 64, 4, 1 ), 1, getDepth() ) );

  topTiles.add( new StageObject( 239, 327, 48, 53, getTiledSkin(
   "stage" + super.stageName + "/button3_letters.png", 256, 64, 4, 1 ), 2, getDepth() ) );

  topTiles.add( new StageObject( 288, 327, 48, 53, getTiledSkin(
   "stage" + super.stageName + "/button4_letters.png", 512, 64, 6, 1 ), 3, getDepth() ) );

  // The local list shadows the field and is published only once all four buttons are in it.
  this.topTiles = topTiles;

  // the six animal icons
  final ArrayList bottomTiles = new ArrayList();

  bottomTiles.add( new StageObject( 42, 24, 90, 87, getTiledSkin(
   "stage" + super.stageName + "/bear_icon.png", 256, 128, 2, 1 ), 0, getDepth() ) );

  bottomTiles.add( new StageObject( 38, 116, 92, 93, getTiledSkin(
   "stage" + super.stageName + "/crab_icon.png", 256, 128, 2, 1 ), 0, getDepth() ) );

  bottomTiles.add( new StageObject( 31, 211, 95, 98, getTiledSkin(
   "stage" + super.stageName + "/duck_icon.png", 256, 128, 2, 1 ), 0, getDepth() ) );

  bottomTiles.add( new StageObject( 348, 24, 90, 87, getTiledSkin(
   "stage" + super.stageName + "/fish_icon.png", 256, 128, 2, 1 ), 0, getDepth() ) );

  bottomTiles.add( new StageObject( 354, 115, 93, 93, getTiledSkin(
   "stage" + super.stageName + "/frog_icon.png", 256, 128, 2, 1 ), 0, getDepth() ) );

  bottomTiles.add( new StageObject( 358, 211, 96, 98, getTiledSkin(
   "stage" + super.stageName + "/lion_icon.png", 256, 128, 2, 1 ), 0, getDepth() ) );

  this.bottomTiles = bottomTiles;

  for ( final Iterator i = this.topTiles.iterator(); i.hasNext(); )
  {
   attachAndRegisterTouch( ( StageObject )i.next() );
  }

  for ( final Iterator i = bottomTiles.iterator(); i.hasNext(); )
  {
   attachChild( ( StageObject )i.next() );
  }

  super.initRoom();
 }

 /**
  * Initializes the level.
  * @param game is the controller class of the scene
  */
 public Stage134( final GameScene game )
 {
  super( game );
  this.mainScene.setVisible( true );
  this.mainScene.setIgnoreUpdate( false );

  // the last tile index of each letter button
  final int[] tileCounts =
  {
   4, 3, 3, 5
  };

  // tileCounts[i] belongs to topTiles[i] and must be one less than that button's frame count: 5,
  // 4, 4 and 6 frames.
  this.tileCounts = tileCounts;

  // the valid letter button tile index combinations
  final String[] answers =
  {
   "0005", "1200", "2313", "3132", "3221", "4124"
  };

  // Each answer needs one digit per button, within that button's range. "0005" needs button 4 at
  // its highest index, 5.
  this.answers = answers;
 }
}
