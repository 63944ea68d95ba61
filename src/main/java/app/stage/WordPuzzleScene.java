/*
 * Runs a stage where four letter sprites each carry a Boolean in their user data and a pointer
 * sits over one of four slots. Tapping a letter flips its flag and moves the pointer one slot
 * toward it. onIdle mirrors each flag onto the matching light. Once all four are lit and the host
 * is not busy, it marks the stage solved and calls onSolved, which fades everything out and
 * finishes the level.
 */
package app.stage;

import android.graphics.PointF;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.display.ScreenScale;
import app.text.DraggableSprite;
import app.util.Strings;

public class WordPuzzleScene extends LevelScene
{
	/**
	 * letters, lights and slots are parallel lists: index i in each refers to the same letter.
	 */
	public EntityList letters;
	public EntityList lights;
	public EntityList slots;
	public DraggableSprite pointer;
	/**
	 * Slot index of the pointer, starting at 0.
	 */
	public int position;
	/**
	 * Set before onSolved is called, so onIdle triggers completion once and later taps are
	 * ignored.
	 */
	public boolean solved;


	public WordPuzzleScene(GameScene gameScene)
	{
		super(gameScene);

		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	
    @Override
    public final void loadScene()
    {
        levelName = "41";
        createDoor(141, 155, 256, 512, false);
        
        letters = new EntityList();
        letters.add(new DraggableSprite(162, 317, 44, 52, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/E.png")), nextZIndex()));
        letters.add(new DraggableSprite(203, 317, 52, 52, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/X.png")), nextZIndex()));
        letters.add(new DraggableSprite(251, 317, 24, 52, loadRegion(32, 64, Strings.concat(new StringBuilder("stage"), levelName, "/I.png")), nextZIndex()));
        letters.add(new DraggableSprite(273, 317, 50, 52, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/T.png")), nextZIndex()));
        
        lights = new EntityList();
        lights.add(new DraggableSprite(156, 311, 56, 64, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/E_light.png")), nextZIndex()));
        lights.add(new DraggableSprite(196, 311, 64, 64, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/X_light.png")), nextZIndex()));
        lights.add(new DraggableSprite(244, 311, 36, 64, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/I_light.png")), nextZIndex()));
        lights.add(new DraggableSprite(264, 311, 64, 64, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/T_light.png")), nextZIndex()));
        
        slots = new EntityList();
        slots.add(new PointF(160 * ScreenScale.scaleX, 268 * ScreenScale.scaleY));
        slots.add(new PointF(202 * ScreenScale.scaleX, 268 * ScreenScale.scaleY));
        slots.add(new PointF(237 * ScreenScale.scaleX, 268 * ScreenScale.scaleY));
        slots.add(new PointF(270 * ScreenScale.scaleX, 268 * ScreenScale.scaleY));
        
        for (DraggableSprite letter: (Iterable<DraggableSprite>) letters)
        {
            addTouchEntity(letter);
            // Flags start false, so every light starts off.
            letter.setUserData(false);
        }
        
        for (DraggableSprite light: (Iterable<DraggableSprite>) lights)
        {
            light.setVisible(false);
            attachEntity(light);
        }
        
        pointer = new DraggableSprite(160, 268, 50, 50, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/pointer.png")), nextZIndex());
        attachEntity(pointer);
               
        super.loadScene();
    }
    
    @Override
    public final void onIdle()
    {
        boolean complete = true;
        // Loops over letters.size() and indexes lights with the same i, so lights needs at least
        // as many entries.
        for (int i = 0; i < letters.size(); i++)
        {
            ((DraggableSprite) lights.get(i)).setVisible((Boolean) ((DraggableSprite) letters.get(i)).getUserData());
            if (!((DraggableSprite) lights.get(i)).isVisible()) complete = false;
        }
        
        // While host.busy is true, completion is deferred; the next idle call retries, since
        // solved is still false.
        if (complete && !solved && !host.busy) { solved = true; onSolved(); }
    }
    
    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        try
        {
            if (game.inputLocked) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
    
            if (pSceneTouchEvent.isActionDown())
            {
                if (solved) return false;
                
                for (int i = 0; i < letters.size(); i++)
                {
                    DraggableSprite c = (DraggableSprite) letters.get(i);
                    
                    if (c.equals(pTouchArea))
                    {
                        SoundBank.click.play();
                        
                        c.setUserData(!(Boolean) c.getUserData());
                        
                        // The pointer moves only one slot per tap, however far away the touched
                        // letter is; e.g. from position 0, tapping letter 3 flips letter 3's flag,
                        // sets position to 1 and slides the pointer to slots[1].
                        if (i < position) position--;
                        else if (i > position) position++;
                        else
                        {
                            // Touching the letter under the pointer undoes the flip just made, so
                            // its flag ends unchanged and no move starts.
                            c.setUserData(!(Boolean) c.getUserData());
                            return true;
                        }
                        
                        // A 0.75s slide along X from the pointer's current X to the chosen slot's
                        // scaled X.
                        MoveXModifier moveModifier = new MoveXModifier(0.75f, pointer.getX(), ((PointF) slots.get(position)).x, new ToggleFlagModifierListener(this));
                        pointer.registerEntityModifier(moveModifier);
                        
                        return true;
                    }
                }
            }
        }
        catch (Exception e) { }
        
        return false;
    }
    
    @Override
    public final void onSolved()
    {
        // Every fade runs 0.5s from full to zero alpha; finishLevel is called without waiting for
        // them to end.
        for (int i = 0; i < letters.size(); i++)
        {
            ((DraggableSprite) letters.get(i)).registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
            ((DraggableSprite) lights.get(i)).registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
        }
        
        pointer.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
        
        finishLevel();
    }
    
}
