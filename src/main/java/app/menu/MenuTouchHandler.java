/*
 * Handles touches on the level-mode popup. It tests the touch point against the popup's buttons in
 * a fixed order, and the first hit wins. Close plays a sound and dismisses. The other three
 * buttons dismiss, switch the shared CueTrack to the levels, hard levels or classic levels scene
 * through a reflected constructor, and set ScreenScale.transitionFlag, which is true only for the
 * plain levels scene. A touch that hits no button returns false, and popup and scene must be set
 * before any touch arrives.
 */
package app.menu;

import app.core.ScreenScale;
import app.game.CueTrack;
import app.levels.ClassicLevelsScene;
import app.levels.HardLevelsScene;
import app.levels.LevelsScene;
import app.levels.MenuScene;
import app.sound.SoundBank;
import app.tasks.GameData;
import app.text.ButtonBase;
import app.text.DraggableSprite;
import app.texture.TextureRegionProvider;

import org.anddev.andengine.input.touch.TouchEvent;

public final class MenuTouchHandler extends ButtonBase
{
    public MenuTouchHandler()
    {
    }

    @Override
    public final boolean handleTouch(TouchEvent event)
    {
        // The close button is checked first, so it wins wherever it overlaps another button.
        if (popup.closeButton.contains(event.getX(), event.getY()))
        {
            SoundBank.soundG.play();
            dismiss();
            return true;
        }
        if (popup.rightButton.contains(event.getX(), event.getY()))
        {
            dismiss();

            CueTrack track = ScreenScale.cueTrack;
            // The target scene needs a constructor taking exactly (TextureRegionProvider,
            // GameData), which gets the track's fontCache and eventTimes. If it is missing, the
            // stack trace is printed, the popup stays dismissed and true is still returned.
            Class[] signature = new Class[]{TextureRegionProvider.class, GameData.class};
            try
            {
                track.switchScene(LevelsScene.class.getConstructor(signature),
                        new Object[]{track.fontCache, track.eventTimes});
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
            ScreenScale.transitionFlag = true;
            return true;
        }

        // closeButton2 and centerButton are stored under broader types and cast here. A sprite
        // whose selected flag is set is skipped, so the touch falls through to the next check.
        if (((DraggableSprite) popup.closeButton2).contains(event.getX(), event.getY())
                && !((DraggableSprite) popup.closeButton2).selected)
        {
            dismiss();

            CueTrack track = ScreenScale.cueTrack;
            Class[] signature = new Class[]{TextureRegionProvider.class, GameData.class};
            try
            {
                track.switchScene(HardLevelsScene.class.getConstructor(signature),
                        new Object[]{track.fontCache, track.eventTimes});
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
            ScreenScale.transitionFlag = false;
            return true;
        }

        if (((DraggableSprite) popup.centerButton).contains(event.getX(), event.getY())
                && !((DraggableSprite) popup.centerButton).selected)
        {
            dismiss();

            CueTrack track = ScreenScale.cueTrack;
            Class[] signature = new Class[]{TextureRegionProvider.class, GameData.class};
            try
            {
                track.switchScene(ClassicLevelsScene.class.getConstructor(signature),
                        new Object[]{track.fontCache, track.eventTimes});
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
            ScreenScale.transitionFlag = false;
            return true;
        }

        return false;
    }

    /**
     * Disables scene input, removes the popup and disables this handler before reporting true to
     * the owner; a null owner only skips that report.
     */
    public final void dismiss()
    {
        scene.inputEnabled = false;
        scene.detachChild(popup);
        this.enabled = false;
        if (owner != null)
        {
            owner.onCallback(true);
        }
    }

    /**
     * Must be set before handleTouch, which reads its buttons on every touch.
     */
    public AchievementPopup popup;
    public MenuScene scene;
}
