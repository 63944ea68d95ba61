/*
 * Challenge-screen level "80". Construction passes the fill-board hint, installs an ActionHandler
 * overlay and shows the panel. setup() builds the door, fills the item lists from the event sink's
 * tip list plus three bonus tips, and creates the help dialog. complete() adds a bonus and hands
 * the rest of the ending to a ModifierActionListener2 on the overlay. That listener, or any other
 * caller, can reach ChallengeScreen's own complete() through runBaseComplete.
 */
package app.stage;

import java.util.ArrayList;

import app.dialog.HelpDialog;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.game.ModifierActionListener2;
import app.tables.ActionHandler;
import app.text.GameText;
import tips.MasterTip;
import tips.Tip;
import tips.TimeTip;

public class ListScene extends ChallengeScreen  {


    // Constructor
    public ListScene(GameScene game) {

        super(game, GameText.fillBoardHintText);
        setOverlay(new ActionHandler(this, 2));
        showPanel();

    }

    // Static access to the base class's completion step
    public static void runBaseComplete(ListScene scene) {
        // complete() is overridden here, so this static route goes through the private
        // baseComplete() to run the superclass ending.
        scene.baseComplete();
    }

    // Set up level
    @Override
    public final void setup() {

        super.levelName = "80";  // The level-name is used to find graphical assets
        createDoor(165, 183, 256, 512, false);          // Make the door

        // Load tips
        Tip[] tips = new Tip[3];
        // The raw cast assumes tipList is an ArrayList. get(3) also needs at least four entries,
        // or an IndexOutOfBoundsException is thrown.
        ArrayList list = (ArrayList) gameData.eventSink.tipList;

        Tip[] bonuses = new Tip[]{
                       new TimeTip(4, 2, 40, 20),
                       new TimeTip(5, 3, 100, -1),
                       new MasterTip()};

        tips[0] = (Tip) list.get(3);
        tips[1] = (Tip) list.get(3);
        tips[2] = (Tip) list.get(2);
        // Bonuses are passed first and the three picked tips second, matching setLists' parameter
        // order.
        gameData.setLists(bonuses, tips);
        com.facebook.appevents.g.k(gameData.itemLists);

        helpDialog = new HelpDialog(gameData, this);
    }

    // Finish the level
    @Override
    public final void complete() {

        // A bonus is recorded before the overlay listener is attached, so it is in place when the
        // listener runs.
        addBonus(-1);
        overlay.attachEntity(new ModifierActionListener2(this, 1));
    }

    private void baseComplete() {
        super.complete();
    }
}
