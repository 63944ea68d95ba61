package app.stage;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.CenteredSprite;
import app.util.Strings;

/**
 * Level 3: tilt the device right or left to roll the ball.
 */
public class SlidingBallScene extends LevelScene
{
 /** set once the level is solved, stops the ball */
 public boolean stopped;
 /** tutorial step shown when the tutorial is on, or null */
 public TutorialStepEntity tapButton;
 /** smallest possible horizontal coordinate of the ball */
 public final float leftLimit;
 /** greatest possible horizontal coordinate of the ball */
 public final float rightLimit;
 /** the scaled increment to the velocity per update */
 public final float speed;
 /** horizontal pixels moved per update */
 public float velocity;
 /** -0.5, 0.5, or 0 depending on the direction of the tilt */
 public float direction;
 /** reference to the level's moving object */
 public CenteredSprite ball;
 
 /** Stops the ball and completes the level. */
 @Override
 public final void solveLevel()
 {
  // Set before the door fades so the next onIdle returns early and the ball stays where it is.
  stopped = true;
  fadeOutDoor();
 }

 /** Moves the ball horizontally and rotates it correspondingly. */
 @Override
 public final void onIdle()
 {
  // With the tutorial on, the ball waits until the first tap. After that, every update re-enables
  // the ball's updates before moving it.
  if ( tapButton != null )
  {
   if ( tapButton.tapCount == 0 )
   {
    return;
   }

   ball.setIgnoreUpdate( false );
  }

  // A finished or solved level freezes the ball at its last position and rotation.
  if ( finished || stopped )
  {
   return;
  }

  if ( ScreenScale.tilt < 0 )
  {
   direction = -0.5f;
  }
  else if ( ScreenScale.tilt > 0 )
  {
   direction = 0.5f;
  }
  else
  {
   direction = 0;
  }

  // move the ball depending on the device tilt
  float x = ball.getX();
  float r = ball.getRotation();
  // Velocity builds up by direction * speed on every update. At scale 1 a right tilt adds 0.02, so
  // after 50 updates the ball moves 1 px per update.
  x += ( velocity += ( direction * speed ) );

  // Hitting a limit zeroes the velocity, so the ball does not keep pushing into the wall and
  // starts from rest when the tilt reverses.
  if ( x >= rightLimit )
  {
   x = rightLimit;
   velocity = 0;
  }
  else if ( x <= leftLimit )
  {
   x = leftLimit;
   velocity = 0;
  }

  // rotate by the travelled distance over the ball's circumference
  r -= ( ( ball.getX() - x ) * 360f ) / ( ball.getWidth() * Math.PI );
  
  // The rotation above reads the ball's old x, so the position must only be set after it. At width
  // 51, a move of 10 px right adds about 22.5 degrees.
  ball.setPosition( x, ball.getY() );
  ball.setRotation( r );
 }

 /** While the tutorial waits for its first tap, a tap on it starts the ball. */
 @Override
 public final boolean onAreaTouched( TouchEvent pSceneTouchEvent,
  Scene.ITouchArea pEntity, float pTouchAreaLocalX, float pTouchAreaLocalY )
 {
  // Until the first tap, every area touch is consumed here, even one outside the tutorial bounds,
  // so the base scene never sees it.
  if ( tapButton != null && tapButton.tapCount == 0 )
  {
   if ( pSceneTouchEvent.isActionDown() &&
    tapButton.bounds.contains( pSceneTouchEvent.getX(),
     pSceneTouchEvent.getY() ) )
   {
    tapButton.hideDialog();
    tapButton.countTap();
    ( ( SlidingBallScene )tapButton.scene ).ball.setIgnoreUpdate( false );
    tapButton.showPhone( 437, false );
    tapButton.registerUpdateHandler( new TimerHandler(
     1 / 30f, new DispatchWrapper( tapButton, 9 ) ) );
   }

   return true;
  }

  return super.onAreaTouched( pSceneTouchEvent, pEntity, pTouchAreaLocalX,
   pTouchAreaLocalY );
 }

 /** Adds the door and the ball image that rolls with the tilt. */
 @Override
 public final void createScene()
 {
  super.levelName = "3";
  createDoor( 183, 297, 128, 128, false );

  if ( ScreenScale.tutorialOn )
  {
   tapButton = new TutorialStepEntity( this, this, 1 );
   tapButton.enterStep();
  }

  // add the ball sprite that needs to be rotated
  addSprite( ball = new CenteredSprite( 211, 205, 51, 51,
   loadRegion( 64, 64, Strings.buildPath( new StringBuilder( "stage" ), super.levelName,
    "/ball.png" ) ), nextZIndex() ) );

  if ( tapButton != null )
  {
   // the ball stays still until the first tutorial tap
   ball.setIgnoreUpdate( true );
  }

  ball.registerUpdateHandler( new TimerHandler( 6.0f,
   new DispatchWrapper( this, 8 ) ) );

  super.createScene();
 }

 /**
  * Initializes the tilt-sensitive level parameters.
  * @param game is the controller class of the scene
  */
 public SlidingBallScene( final GameScene game )
 {
  super( game );

  // The limits and speed scale with the screen. At scale 1.5 the ball stays between 166.5 and 465.
  leftLimit = 111 * ScreenScale.scale;
  rightLimit = 310 * ScreenScale.scale;
  speed = 0.04f * ScreenScale.scale;
  velocity = 0.0f;
  // onIdle overwrites this value from the tilt before it is ever used.
  direction = 0.5f;

  this.game.removeHint();
 }
}
