/*
 * A level with two tool-sequence locks and a five-digit dial. Tapping a tool that is not in the
 * board shows it. With a tool selected, taps on the bush append K, S or B to typed, and the bush
 * hides once typed contains solution. After that, the rock takes taps the same way until typed
 * contains secondSolution. Tapping a digit sprite advances its tile, and when all five tiles match
 * expectedDigits the door fades out. Progress lives in typed and in sprite visibility, so the bush
 * must be cleared before the rock accepts taps.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.util.Strings;

public class ToolLockStage extends LevelScene {
 public DraggableSprite pliersSprite;
 public DraggableSprite kirkaSprite;
 public DraggableSprite brushSprite;
 public DraggableSprite bushSprite;
 public DraggableSprite rockSprite;
 public String solution;
 public String secondSolution;
 public final int[] expectedDigits = new int[]{4, 7, 8, 9, 2};
 public ArrayList<NumberSprite> digitSprites;
 public String typed;

 public ToolLockStage(GameScene game) {
  super(game);
  this.game.setVisible(true);
  this.game.setIgnoreUpdate(false);
 }
 @Override
 public final void finishStage() {
  fadeOutDoor();
 }

 @Override
 public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float localX, float localY) {
  try
  {
   if (this.game.touchLocked)
   {
    return false;
   }
   if (super.onAreaTouched(event, area, localX, localY)) {
    return true;
   }
   if (event.isActionDown()) {
    // Tool checks come first, so a tap on a tool that is not in the board only shows it and never
    // reaches the bush or rock branches.
    if ((this.pliersSprite.equals(area)) && (!isInBoard(this.pliersSprite))) {
     showSprite(this.pliersSprite);
     return true;
    }
    if ((this.kirkaSprite.equals(area)) && (!isInBoard(this.kirkaSprite))) {
     showSprite(this.kirkaSprite);
     return true;
    }
    if ((this.brushSprite.equals(area)) && (!isInBoard(this.brushSprite))) {
     showSprite(this.brushSprite);
     return true;
    }
    // Only a kirka tap checks solution, which ends in K. Because contains is used, earlier letters
    // do no harm: BSSSBSKK also hides the bush.
    if ((this.bushSprite.equals(area)) && (this.bushSprite.isVisible()) && (isSelected(this.kirkaSprite))) {
     this.typed += "K";
     if (this.typed.contains(this.solution)) {
      // Clearing typed here makes the rock's sequence start from nothing.
      this.typed = "";
      this.bushSprite.setVisible(false);
      SoundBank.playSound(SoundBank.successSound);
     } else {
      SoundBank.playSound(SoundBank.clickSound);
     }
     return true;
    }
    if ((this.bushSprite.equals(area)) && (this.bushSprite.isVisible()) && (isSelected(this.pliersSprite))) {
     this.typed += "S";
     SoundBank.playSound(SoundBank.clickSound);
     return true;
    }
    if ((this.bushSprite.equals(area)) && (this.bushSprite.isVisible()) && (isSelected(this.brushSprite))) {
     this.typed += "B";
     SoundBank.playSound(SoundBank.clickSound);
     return true;
    }
    // Rock taps need the bush hidden, so they count only after solution is met.
    if ((this.rockSprite.equals(area)) && (!this.bushSprite.isVisible()) && (isSelected(this.pliersSprite)) && (this.rockSprite.isVisible())) {
     this.typed += "S";
     SoundBank.playSound(SoundBank.clickSound);
     return true;
    }
    if ((this.rockSprite.equals(area)) && (!this.bushSprite.isVisible()) && (isSelected(this.kirkaSprite)) && (this.rockSprite.isVisible())) {
     this.typed += "K";
     SoundBank.playSound(SoundBank.clickSound);
     return true;
    }
    // Only a brush tap checks secondSolution, which ends in B; typed is not cleared when the rock
    // hides.
    if ((this.rockSprite.equals(area)) && (!this.bushSprite.isVisible()) && (isSelected(this.brushSprite)) && (this.rockSprite.isVisible())) {
     this.typed += "B";
     if (this.typed.contains(this.secondSolution)) {
      this.rockSprite.setVisible(false);
      SoundBank.playSound(SoundBank.successSound);
     } else {
      SoundBank.playSound(SoundBank.clickSound);
     }
     return true;
    }
    for (NumberSprite digit : this.digitSprites) {
     if (!digit.equals(area)) continue;
     SoundBank.clickSound.play();
     digit.nextTile();
     // the door opens only once every digit shows its expected tile
     int i = 0;
     for (;;) {
      if (i >= this.digitSprites.size()) {
       break;
      }
      // Digit i is compared with expectedDigits[i] in list order, left to right, and the first
      // mismatch ends the tap without opening the door.
      if (((NumberSprite)this.digitSprites.get(i)).getCurrentTileIndex() != this.expectedDigits[i]) {
       return true;
      }
      i += 1;
     }
     fadeOutDoor();
     return true;
    }
   }
  }
  catch (Exception localException) {}
  return false;
 }

 @Override
 public final void loadStage() {
  this.levelName = "114";
  createDoor(80.0F, 158.0F, 256, 512, false);
  // typed starts empty on each load, so no letters carry over.
  this.typed = "";
  this.solution = "SSSBSKK";
  this.secondSolution = "BKBKSBB";
  this.pliersSprite = new DraggableSprite(339.0F, 394.0F, 92.0F, 39.0F, loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), this.levelName, "/pliers.png")), nextZIndex());
  this.kirkaSprite = new DraggableSprite(324.0F, 205.0F, 96.0F, 112.0F, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/kirka.png")), nextZIndex());
  this.brushSprite = new DraggableSprite(334.0F, 103.0F, 83.0F, 56.0F, loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), this.levelName, "/brush.png")), nextZIndex());
  this.rockSprite = new DraggableSprite(0.0F, 447.0F, 212.0F, 153.0F, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/rock.jpg")), nextZIndex());
  // The bush is created after the rock, takes the later z index and covers nearly the same area.
  this.bushSprite = new DraggableSprite(2.0F, 436.0F, 197.0F, 140.0F, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/bush.png")), nextZIndex());
  addSprite(this.pliersSprite);
  addSprite(this.kirkaSprite);
  addSprite(this.brushSprite);
  addSprite(this.bushSprite);
  addSprite(this.rockSprite);
  // A 5 by 2 grid gives ten digit tiles; each dial starts on tile 0 and gets its own deep copy so
  // the tiles change independently.
  TiledTextureRegion texture = loadTiledRegion(Strings.concat(new StringBuilder("stage"), this.levelName, "/digits.png"), 128, 64, 5, 2);
  (this.digitSprites = new ArrayList()).add(new NumberSprite(151.0F, 20.0F, 20.0F, 28.0F, texture, 0, nextZIndex()));
  this.digitSprites.add(new NumberSprite(196.0F, 20.0F, 20.0F, 28.0F, texture.deepCopy(), 0, nextZIndex()));
  this.digitSprites.add(new NumberSprite(241.0F, 20.0F, 20.0F, 28.0F, texture.deepCopy(), 0, nextZIndex()));
  this.digitSprites.add(new NumberSprite(286.0F, 20.0F, 20.0F, 28.0F, texture.deepCopy(), 0, nextZIndex()));
  this.digitSprites.add(new NumberSprite(332.0F, 20.0F, 20.0F, 28.0F, texture.deepCopy(), 0, nextZIndex()));
  for (NumberSprite digit : this.digitSprites) {
   addSprite(digit);
  }
  super.loadStage();
 }
}
