/*
 * A challenge screen whose play runs in a DrataTiaScene overlay, created in the constructor and
 * shown with the panel. Its onSolved hands off to the overlay by attaching a
 * ModifierActionListener2, and callSuperSolved lets outside code run the inherited onSolved later.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.game.ModifierActionListener2;
import app.dialog.HelpDialog;
import app.text.GameText;
import dratatia.DrataTiaScene;
import tips.MasterTip;
import tips.Tip;

/**
 * Challenge screen whose puzzle runs in a DrataTiaScene overlay.
 */
public class Stage15Scene extends ChallengeScreen {
	
	public Stage15Scene(GameScene pGame) {
		super(pGame, GameText.ballFindText);
	
		//-------------------------------------Создать игровой  оверлей
		setOverlay( new DrataTiaScene( this, 0) );
		
		showPanel();
	}

	// Вызов базовой реализации onSolved() извне класса
	public static void callSuperSolved(Stage15Scene scene) {
		scene.superSolved();
	}

	@Override
	public final void createScene() {
		levelName = "15";
		
		//-------------------------------------Создать дверь оверлей
		createDoor(130, 161, 256, 512, false);
		
		//---------------------------------------Сформировать помощь
		progress.setLists(new Tip[]{new MasterTip()}, new Tip[]{progress.eventSink.tips.get(2)});
		com.facebook.appevents.g.k(progress.activeTips);
		// The help dialog is created after the tip lists are set, so it receives progress with the
		// master tip and event-sink tip index 2 already in place.
		helpDialog = new HelpDialog(progress, this);

	}
	@Override
	public final void onSolved() {
		overlay.attachEntity(new ModifierActionListener2(this, 2));
	}

	private void superSolved() {
		super.onSolved();
	}
}
