/*
 * A level whose keypad panel opens when the player taps a hidden rectangle and closes on a tap
 * outside it. Each key press adds its label to input. As soon as input contains the fixed code
 * anywhere, input is cleared, the success sound plays, the panel hides and the door opens.
 * createScene builds the panel with twelve keys in a three-by-four grid and registers them as
 * touch areas before it attaches the panel. Touches are handled in this order: locked check,
 * superclass, open button, then panel.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import app.sound.SoundBank;
import app.text.TouchRect;
import util.Strings;

public class KeypadScene extends LevelScene
{
  /**
   * Holds the keys in attachedItems, which onAreaTouched walks to find the pressed key.
   */
  public TileSprite panel;
  /**
   * Grows by one key label per press and is reset only when the code is matched, so the code may
   * end anywhere in what was typed.
   */
  public String input = "";
  public TouchRect openButton;
  /**
   * Matched with contains, so extra keys typed before it do not stop a match.
   */
  public final String code = "1459259200";

  public KeypadScene(GameScene paramMain)
  {
    super(paramMain);
    this.game.setVisible(true);
    this.game.setIgnoreUpdate(false);
  }

  @Override
  public final void onIdle() {
  }

    @Override
    public boolean onAreaTouched(TouchEvent paramTouchEvent, Scene.ITouchArea paramITouchArea, float paramFloat1, float paramFloat2)
    {
        try
        {
      if (this.game.locked)
        return false;
      if (super.onAreaTouched(paramTouchEvent, paramITouchArea, paramFloat1, paramFloat2)) {
        return true;
      }
      if (paramTouchEvent.isActionDown()) {
        // The open button is checked before the panel, so a press on it only shows the panel and
        // never types a key.
        if (this.openButton.equals(paramITouchArea)) {
          SoundBank.click.play();
          this.panel.setVisible(true);
          return true;
        }
        if (this.panel.isVisible())
        {
          // a tap outside the open keypad closes it
          if (this.panel.contains(paramTouchEvent.getX(), paramTouchEvent.getY())) {
            Iterator localIterator = this.panel.attachedItems.iterator();
            while (localIterator.hasNext()) {
              TouchRect localTouchRect = (TouchRect)localIterator.next();
              // Hit test uses the event's scene coordinates, not the area-local ones passed to
              // this method.
              if (localTouchRect.contains(paramTouchEvent.getX(), paramTouchEvent.getY()))
              {
                SoundBank.click.play();
                this.input = this.input + localTouchRect.label;
                // On a match the panel hides and input is cleared.
                if (this.input.contains(this.code)) {
                  this.input = "";
                  SoundBank.success.play();
                  this.panel.setVisible(false);
                  openDoor();
                }
                // Stops at the first key that contains the point, so one press adds at most one
                // label.
                break;
              }
            }
            // A press inside the panel but between keys is consumed and does nothing.
            return true;
          }
          // A press outside the open panel hides it and is consumed, so it does not reach anything
          // beneath.
          this.panel.setVisible(false);
          return true;
        }
      }
    }
    catch (Exception localException)
    {
    }
        // Also returned when the panel is hidden and the press is not on the open button, or when
        // an exception was caught.
        return false;
    }

    @Override
    public void createScene()
    {
    this.levelName = "203";
    createDoor(109.0F, 137.0F, 512, 512, true);
    // The texture path becomes "stage203/code.png" from the level name set just above.
    TileSprite localTileSprite = new TileSprite(-1.0F, 127.0F, 261.0F, 359.0F, loadRegion(256, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/code.png")), nextZIndex());
    ArrayList localArrayList = new ArrayList();

    localTileSprite.attachedItems = localArrayList;
    // Keys sit in columns at x 12, 94 and 175 and rows at y 22, 101, 183 and 266, each 61 by 61.
    // The bottom row reads "-", "0", "-".
    localArrayList.add(new TouchRect(12.0F, 22.0F, 61.0F, 61.0F, nextZIndex(), "1"));
    localArrayList.add(new TouchRect(94.0F, 22.0F, 61.0F, 61.0F, nextZIndex(), "2"));
    localArrayList.add(new TouchRect(175.0F, 22.0F, 61.0F, 61.0F, nextZIndex(), "3"));
    localArrayList.add(new TouchRect(12.0F, 101.0F, 61.0F, 61.0F, nextZIndex(), "4"));
    localArrayList.add(new TouchRect(94.0F, 101.0F, 61.0F, 61.0F, nextZIndex(), "5"));
    localArrayList.add(new TouchRect(175.0F, 101.0F, 61.0F, 61.0F, nextZIndex(), "6"));
    localArrayList.add(new TouchRect(12.0F, 183.0F, 61.0F, 61.0F, nextZIndex(), "7"));
    localArrayList.add(new TouchRect(94.0F, 183.0F, 61.0F, 61.0F, nextZIndex(), "8"));
    localArrayList.add(new TouchRect(175.0F, 183.0F, 61.0F, 61.0F, nextZIndex(), "9"));
    localArrayList.add(new TouchRect(12.0F, 266.0F, 61.0F, 61.0F, nextZIndex(), "-"));
    localArrayList.add(new TouchRect(94.0F, 266.0F, 61.0F, 61.0F, nextZIndex(), "0"));
    localArrayList.add(new TouchRect(175.0F, 266.0F, 61.0F, 61.0F, nextZIndex(), "-"));
    Iterator localIterator = localArrayList.iterator();
    while (localIterator.hasNext()) {
      TouchRect localTouchRect = (TouchRect)localIterator.next();
      // Keys become children of the panel, so showing or hiding the panel shows or hides them too.
      localTileSprite.attachChild(localTouchRect);
    }

    this.panel = localTileSprite;
    // Starts hidden; only the open button makes it visible.
    this.panel.setVisible(false);
    Iterator localIterator1 = this.panel.attachedItems.iterator();
    while (localIterator1.hasNext()) {
      TouchRect localTouchRect1 = (TouchRect)localIterator1.next();
      // Each key is registered separately because attaching it to the panel does not make it
      // receive touches.
      registerArea(localTouchRect1);
    }
    attachEntity(this.panel);
    this.openButton = new TouchRect(79.0F, 242.0F, 46.0F, 66.0F, nextZIndex());
    addShape(this.openButton);

    super.createScene();
  }
}
