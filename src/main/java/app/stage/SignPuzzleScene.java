package app.stage;

import java.util.Iterator;

import app.game.GameScene;
import game.LevelScene;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;
import util.Strings;

/**
 * Level where buttons drive the cart along stored paths and the four signs are cycled to the right
 * tiles.
 */
public class SignPuzzleScene extends LevelScene
{
  public EntityList buttons;
  public EntityList signs;
  /**
   * Button i plays path i, so buttons and paths must stay in the same order.
   */
  public MovePath modifiers;
  public SequenceEntityModifier currentModifier;
  public DraggableSprite lazer;
  public DraggableSprite cart;
  public boolean animating;

  public SignPuzzleScene(GameScene paramGameScene)
  {
    super(paramGameScene);
    this.game.setVisible(true);
    this.game.setIgnoreUpdate(false);
  }

  @Override
  public final void onSolved() {
    openDoor();
    this.cart.fadeIn();
    this.lazer.fadeIn();
    Iterator localIterator = this.signs.iterator();
    while (localIterator.hasNext()) {
      NumberSprite localNumberSprite = (NumberSprite)localIterator.next();
      localNumberSprite.applyFadeOut();
    }
  }

  // solved when the four signs show tiles 1, 3, 5 and 0
  public final void checkSolved()
  {
    // Runs after every sign tap. On a match it does the same work as onSolved.
    if ((((NumberSprite)this.signs.get(0)).getCurrentTileIndex() == 1) && (((NumberSprite)this.signs.get(1)).getCurrentTileIndex() == 3) && (((NumberSprite)this.signs.get(2)).getCurrentTileIndex() == 5) && (((NumberSprite)this.signs.get(3)).getCurrentTileIndex() == 0)) {
      this.lazer.fadeIn();
      this.cart.fadeIn();
      Iterator localIterator = this.signs.iterator();
      while (localIterator.hasNext()) {
        NumberSprite localNumberSprite = (NumberSprite)localIterator.next();
        localNumberSprite.applyFadeOut();
      }
      openDoor();
    }
  }

  @Override
  public final void onIdle()
  {
    try {
      // Polled on idle: once the running sequence finishes, animating drops and button taps work
      // again.
      if ((this.currentModifier != null) && (this.currentModifier.isFinished())) {
        this.currentModifier = null;
        this.animating = false;
      }
    }
    catch (Exception localException)
    {
    }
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
      }if (paramTouchEvent.isActionDown()) { if ((this.animating) || (this.finished))
          return false;
        // Reached only on a down tap while no cart move runs and the level is not finished. Sign
        // taps are blocked during moves too.
        TouchRect localTouchRect1;
        Iterator localIterator = this.buttons.iterator();
        while (localIterator.hasNext()) {
          localTouchRect1 = (TouchRect)localIterator.next();
          if (localTouchRect1.equals(paramITouchArea)) {
            SoundBank.click.play();
            this.animating = true;
            int i = this.buttons.indexOf(localTouchRect1);
            // The cart gets a copy each press, so the stored sequence stays unused and can be
            // played again later.
            this.currentModifier = ((SequenceEntityModifier)this.modifiers.get(i)).deepCopy();
            this.cart.registerEntityModifier(this.currentModifier);
            return true;
          }
        }
        Iterator localIterator1 = this.signs.iterator();
        while (localIterator1.hasNext()) {
          NumberSprite localNumberSprite2 = (NumberSprite)localIterator1.next();
          if (localNumberSprite2.equals(paramITouchArea)) {
            SoundBank.click.play();
            // Each tap advances one tile, and the solution is checked after every change.
            localNumberSprite2.nextTile();
            checkSolved();
            return true;
          }
        }
      }
    }
    catch (Exception localException)
    {
    }
        return false;
    }

  @Override
  public void createScene()
  {
    this.levelName = "225";
    createDoor(158.0F, 168.0F, 512, 512, true);
    // Reset here so a rebuilt scene starts idle.
    this.animating = false;
    this.currentModifier = null;

    this.modifiers = new MovePath(this);
    TiledTextureRegion localTiledTextureRegion1 = loadTiledRegion(Strings.concat(new StringBuilder("stage"), this.levelName, "/signs.png"), 1024, 512, 4, 2);

    EntityList localEntityList1 = new EntityList();
    localEntityList1.add(new NumberSprite(62.0F, 118.0F, localTiledTextureRegion1, 2, nextZIndex()));
    // A tiled region keeps the current tile index, so each further sign gets its own copy and the
    // signs do not change together.
    localEntityList1.add(new NumberSprite(263.0F, 118.0F, localTiledTextureRegion1.deepCopy(), 4, nextZIndex()));
    localEntityList1.add(new NumberSprite(62.0F, 317.0F, localTiledTextureRegion1.deepCopy(), 6, nextZIndex()));
    localEntityList1.add(new NumberSprite(263.0F, 317.0F, localTiledTextureRegion1.deepCopy(), 7, nextZIndex()));
    this.signs = localEntityList1;

    EntityList localEntityList2 = new EntityList();
    // The button order here sets which stored path each button plays.
    localEntityList2.add(new TouchRect(82.0F, 9.0F, 81.0F, 72.0F, nextZIndex()));
    localEntityList2.add(new TouchRect(316.0F, 9.0F, 81.0F, 72.0F, nextZIndex()));
    localEntityList2.add(new TouchRect(91.0F, 511.0F, 81.0F, 72.0F, nextZIndex()));
    localEntityList2.add(new TouchRect(327.0F, 517.0F, 81.0F, 72.0F, nextZIndex()));
    this.buttons = localEntityList2;

    this.lazer = new DraggableSprite(38.0F, 0.0F, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/lazer.png")), nextZIndex());
    this.cart = new DraggableSprite(217.0F, 273.0F, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), this.levelName, "/cart.png")), nextZIndex());

    Iterator localIterator2 = this.signs.iterator();
    while (localIterator2.hasNext()) {
      NumberSprite localNumberSprite = (NumberSprite)localIterator2.next();
      addSprite(localNumberSprite);
    }
    Iterator localIterator1;
    TouchRect localTouchRect;
    for (localIterator1 = this.buttons.iterator(); localIterator1.hasNext(); addShape(localTouchRect)) localTouchRect = (TouchRect)localIterator1.next();

    attachEntity(this.lazer);
    attachEntity(this.cart);

    super.createScene();
  }
}
