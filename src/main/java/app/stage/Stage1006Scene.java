/*
 * A four-phase candy puzzle. Sixteen wall lights show one tile pattern per phase, and two candies
 * bob up and down above them. Touching a candy hides it and compares its current tile with the
 * answer for the current phase. A match advances the phase, relights the wall and calls fadeOut on
 * one of four indicator pumpkins; a miss returns to phase 0, relights and blanks every pumpkin.
 * After the fourth match a one-second delay on the door runs StepAdvanceAction, and onSolved fades
 * the door and candies and calls fadeIn on the pumpkins.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

import app.util.Strings;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.screen.ScreenScale;

public class Stage1006Scene extends LevelScene {

	// --------------------------------------------------сами лампочки
	public ArrayList<NumberSprite> lights;
	/**
	 * Each row is a phase and each column a light index; createScene builds stepCount rows of
	 * lightCount tiles.
	 */
	public int[][] pattern; // pattern[phase][light] = tile

	// ---------------------------------------------конфетки сверху для управления
	public ArrayList<NumberSprite> candies;
	/**
	 * Candy travel in unscaled units, multiplied by ScreenScale.scale when the pulse is built.
	 */
	public float moveDistance;
	
	//---------------------------------------------Тыквы на стене для индикации
	public ArrayList<DraggableSprite> pumpkins;
	public DraggableSprite pumpkinLeft;
	public DraggableSprite pumpkinRight;

	// --------------------------------------------состояние фаз
	public int step = 0;
	/**
	 * step is the current phase and indexes both pattern and solution. It runs from 0 to
	 * stepCount; once it reaches stepCount the puzzle is finished and further candy touches are
	 * ignored.
	 */
	public int stepCount = 4;

	// ---------------------------------------------для конфет правильная последовательность
	public int[] solution;
	
	/**
	 * Must not exceed lights.size() or the column count of pattern, because applyStepLights reads
	 * both for every index below it.
	 */
	public int lightCount = 16;

	public Random random;

	public Stage1006Scene(GameScene pGame) {
		super(pGame);

		// Makes the game entity drawn and updated while this level runs.
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		levelName = "1006";

		// ---------------------------------------------Создать дверь c оверлеем
		// ---------------------------------------------
		createDoor(147, 141, 512, 512, true);

		random = new Random();
		
		// advanceStep walks this list by index step-1 after each correct candy, so phase 1 acts on
		// down_right and phase 4 on down_left.
		pumpkins = new ArrayList<DraggableSprite>();
		pumpkins.add(new DraggableSprite(270, 305, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/down_right.jpg")), nextZIndex()) );
		pumpkins.add(new DraggableSprite(164, 215, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/up_left.jpg")), nextZIndex()) );
		pumpkins.add(new DraggableSprite(270, 214, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/up_right.jpg")), nextZIndex()) );
		pumpkins.add(new DraggableSprite(164, 305, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/down_left.jpg")), nextZIndex()) );
		for(DraggableSprite p : pumpkins)
		{
			attachEntity(p);
			// Alpha blending with alpha 0 keeps the pumpkins unseen at start, while later alpha
			// changes and fades can still show them.
			p.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			p.setAlpha(0);
		}
		
		
		// With scale 1, a candy starting at y 459 rises to 139 and comes back.
		moveDistance = 320.0f;
		
		// Set again here as well as at declaration, so each createScene call starts from phase 0
		// with 16 lights and 4 phases.
		lightCount = 16;
		stepCount = 4;
		step = 0;
		
		// ----------------------------------------- Правильный порядок нажатий конфет
		solution = new int[] { 5, 4, 6, 2 };

		// -----------------------------------паттерны фаз: pattern[фаза][лампа] = тайл
		pattern = new int[4][lightCount];

		// Фаза 1: все лампы тайл 5
		for (int i = 0; i < lightCount; i++)
			pattern[0][i] = 5;

		// Фаза 2: чередование тайлов 4 и 2
		for (int i = 0; i < lightCount; i++) {
			// Light 0 of each phase carries that phase's answer: pattern[0][0] is 5, [1][0] is 4,
			// [2][0] is 6 and [3][0] is 2, the same as solution.
			pattern[1][i] = (i % 2 == 0) ? 4 : 2;
		}

		// Фаза 3: узор по 3 лампы: тайлы 6, 4 и 7
		for (int i = 0; i < lightCount; i++) {
			// Lights 0 to 5 read 6, 4, 7, 6, 4, 7 because the tile follows i mod 3.
			int mod = i % 3;
			if (mod == 0) {
				pattern[2][i] = 6;
			} else if (mod == 1) {
				pattern[2][i] = 4;
			} else {
				pattern[2][i] = 7;
			}
		}

		// Фаза 4: все лампы тайл 2
		for (int i = 0; i < lightCount; i++) {
			pattern[3][i] = 2;
		}

		// ------------------------------ Загружаем тайл с лампами (4 колонки × 2 ряда)------------------------------------------------
		TiledTextureRegion region = loadTiledRegion(Strings.concat(new StringBuilder("stage"), levelName, "/lights.png") ,256, 128, 4, 2);;

		// ------------------------------ Свет на стене ------------------------------------------------
		lights = new ArrayList<NumberSprite>();
		// Only the first light uses the loaded region. Each of the others gets a deep copy, so
		// setting one light's tile does not change the rest.
		lights.add(new NumberSprite((int) (-16), 23, region, 0, nextZIndex()) );
		lights.add(new NumberSprite((int) (  11), 45, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) (  52), 30, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) (  75), 75, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 110), 60, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 145), 79, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 177), 59, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 185), 89, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 220), 97, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 250), 70, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 289), 101, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 316), 74, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 356), 82, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 378), 50, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 428), 40, region.deepCopy(), 0, nextZIndex()) );
		lights.add(new NumberSprite((int) ( 435), -2, region.deepCopy(), 0, nextZIndex()) );
		for( NumberSprite s : lights )
			 attachEntity(s);

		// ------------------------------ Конфеты сверху ------------------------------------------------
		region = loadTiledRegion(Strings.concat(new StringBuilder("stage"), levelName, "/candies.png"), 256, 128, 4, 2)  ;

		// The tile a candy shows is not set here; the only per-candy hook is the
		// TileRevealListener on its upward move.
		candies = new ArrayList<NumberSprite>();

		// left сверху (0
		candies.add(new NumberSprite(67, 459, region, 0, nextZIndex()) );

		// right сверху (1
		candies.add(new NumberSprite(358, 459, region.deepCopy(), 0, nextZIndex()) );
	
		for(NumberSprite candy : candies){
		
		   addSprite(candy);

		// Пульсация по вертикали
		final float start = candy.getY();
		final float end = candy.getY() - moveDistance * ScreenScale.scale;

		// One pulse is 0.75 s up with ease-out, then 0.75 s down with ease-in, repeated forever by
		// LoopEntityModifier. Start and end are read per candy before any movement.
		MoveYModifier up = new MoveYModifier(0.75f, start, end, new TileRevealListener( this, candy), EaseCubicOut.getInstance());
		MoveYModifier down = new MoveYModifier(0.75f, end, start, EaseCubicIn.getInstance());

		SequenceEntityModifier pulse =  new SequenceEntityModifier(up, down);
		candy.registerEntityModifier( new LoopEntityModifier(pulse) );
		}
		
		//-------------------------------------тыквы
		pumpkinLeft = new  DraggableSprite( 8, 427, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), levelName, "/pumpkin_left.png")), nextZIndex());
		attachEntity(pumpkinLeft);
		pumpkinRight = new  DraggableSprite( 287, 424, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), levelName, "/pumpkin_right.png")), nextZIndex());
		attachEntity(pumpkinRight);
		
		
		// Shows phase 0, every light at tile 5, before the base scene setup runs.
		applyStepLights();
		super.createScene();
	}
	
	@Override
	public final void onSolved() {
		fadeOutDoor();
		for( NumberSprite s : candies ){
			// Clearing modifiers stops the endless pulse before the fade. Candies already hidden
			// by a touch are left as they are.
			s.clearEntityModifiers();
			if( s.isVisible())
				s.applyFadeOut();
		}
		for( DraggableSprite s : pumpkins ){
			s.clearEntityModifiers();
			s.fadeIn();
		}
	}

	@Override
	public final void onIdle() {
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		  try {
			// While paused no touch is handled. The base handler gets first claim, and if it
			// returns true the candy logic is skipped. Any exception inside is swallowed and the
			// method returns false.
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {

				// ------------------------Нажатие на конфеты------------------------------------------------
				for (final NumberSprite candy : candies) {
					if (candy.equals(pTouchArea)) {
						// Once the last phase is passed, candy touches are consumed without
						// effect.
						if (step >= stepCount)
							return true;
						SoundBank.soundL.play();

						// The candy is hidden on every touch, right or wrong; this method never
						// shows it again.
						candy.setVisible(false);
						// For example, at step 0 the candy must show tile 5, and at step 2 tile 6.
						if (candy.getCurrentTileIndex() == solution[step]) {
							//-----Ура!
							SoundBank.soundD.play();
							advanceStep();
						} else {
							//------Не угадал!
							step = 0;
							// A miss restarts at phase 0, shows the first pattern again and snaps
							// every pumpkin back to alpha 0, dropping any fade still running.
							applyStepLights();
							for( DraggableSprite pumpkin : pumpkins ){
								pumpkin.clearEntityModifiers();
								pumpkin.setAlpha(0.0f);
							} 
						}
						return true;
					}
				}
			}
		} catch (Exception e) {}
		
		return false;
	}

	public final void advanceStep() {

		// step is raised first, so both the pattern row and the pumpkin index use the new value.
		step++;

		// Guarded because pattern has only stepCount rows: at step 4, applyStepLights would read
		// pattern[4] and throw.
		if (step < stepCount) {
			applyStepLights();
		}
		// step is 1 to 4 here, so indices 0 to 3 reach each pumpkin once per run of correct
		// presses.
		pumpkins.get(step-1).fadeOut();
		// Only the final match schedules StepAdvanceAction, and it runs through a one-second
		// DelayModifier on the door.
		if (step == stepCount)
		 door.registerEntityModifier( new DelayModifier(1f, new StepAdvanceAction( this )) );
	}

	//----------------------------------------------Применение шага к лампам
	public final void applyStepLights() {
		// Sets each light's tile from the current phase row, so step must be below stepCount when
		// this is called.
		for (int i = 0; i < lightCount; i++) {
			lights.get(i).setCurrentTileIndex(pattern[step][i]);
		}
	}

}
