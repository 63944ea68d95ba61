/*
 * Sets up a level around a power socket, a hidden keypad, the hotPrimus sprite, a stone and a key,
 * and drives the chain between them from taps. Entering the code on the keypad reveals a safe and
 * the stone. Switching power swaps which of two touch rectangles is registered and fades
 * hotPrimus, and keyLight once the key is out, up or down. Tapping hotPrimus with the stone
 * selected fades the stone out and reveals the key. Tapping the door with the key selected fades
 * it out. A tap outside the keypad closes it and clears the code.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class SocketStage extends LevelScene
{
  /**
   * Keypad digits are 1-based positions in table.items, so this code means tapping the keys at
   * positions 8, 1, 5, 2 and 7.
   */
  public final String correctCode = "81527";
  public DraggableSprite safeSprite;
  public DraggableSprite key;
  public DraggableSprite keyLight;
  public DraggableSprite stone;
  public ItemSprite3 table;
  public TouchRect tableButton;
  public DraggableSprite socketOpen;
  public DraggableSprite socketShut;
  public TouchRect powerOnButton;
  public TouchRect powerOffButton;
  public DraggableSprite hotPrimus;
  /**
   * The digits typed so far; it is kept a prefix of correctCode or reset to empty.
   */
  public String enteredCode = "";
  /**
   * True once the key has appeared from the stone; power changes fade keyLight only while it is
   * set.
   */
  public boolean keyTaken = false;


  public SocketStage(GameScene paramGameScene)
  {
		super(paramGameScene);		
		game.setVisible(true);
		game.setIgnoreUpdate(false);
  }

  public final void onSolved()
  {
    fadeOutDoor();
  }
  
  public final void onIdle(){}

  public final boolean onAreaTouched(TouchEvent paramTouchEvent, Scene.ITouchArea paramITouchArea, float paramFloat1, float paramFloat2)
  {
   
    try {
			if (this.game.paused)
				return false;

			if (super.onAreaTouched(paramTouchEvent, paramITouchArea, paramFloat1, paramFloat2))
				return true;

			if ((paramTouchEvent.isActionDown())) {
		        if (this.powerOnButton.equals(paramITouchArea)) {

		            SoundBank.soundL.play();
		          // Swaps the registered areas so only the power-off rectangle responds while
		          // power is on.
		          unregisterArea(this.powerOnButton);
		          registerArea(this.powerOffButton);
		          
		          this.socketShut.setVisible(false);
		          this.socketOpen.setVisible(true);
		          
		          // Clearing first stops any fade still running, so the new fade starts from the
		          // current alpha: if power is switched on at alpha 0.4, it fades 0.4 to 1 over 5
		          // s after the 1 s delay.
		          this.hotPrimus.clearEntityModifiers();
		          DraggableSprite localDraggableSprite = this.hotPrimus;
		          SubSequenceListener2 localSubSequenceListener2 = new SubSequenceListener2(this);
		          DelayModifier dm = new DelayModifier(1.0F);
		          float alpha = this.hotPrimus.getAlpha();
		          
		          localDraggableSprite.registerEntityModifier(new SequenceEntityModifier(localSubSequenceListener2, new IEntityModifier[] { dm,
		                  new AlphaModifier(5.0F, alpha, 1.0F) }));
		          if (this.keyTaken)
		            {
		              this.keyLight.clearEntityModifiers();
		              DraggableSprite localDraggableSprite2 = this.keyLight;
		              float alpha2 = this.keyLight.getAlpha();
		              SteamResetListener steamResetListener = new SteamResetListener(this);
		              AlphaModifier alphaModifier = new AlphaModifier(5.0F, alpha2, 1.0F,steamResetListener );
		              localDraggableSprite2.registerEntityModifier(alphaModifier);
		            }
		          
		            
		          return true;
		        }else if (this.powerOffButton.equals(paramITouchArea)) {

		            SoundBank.soundL.play();
		          unregisterArea(this.powerOffButton);
		          registerArea(this.powerOnButton);
		          
		          this.socketOpen.setVisible(false);
		          this.socketShut.setVisible(true);

		          // Fades from the current alpha down to 0 over 5 s with no delay, cutting off any
		          // fade-in in progress.
		          this.hotPrimus.clearEntityModifiers();
		          DraggableSprite localDraggableSprite = this.hotPrimus;


		          SequenceResetListener steamResetListener = new SequenceResetListener(this);
		          float alpha = this.hotPrimus.getAlpha();
		          
		          localDraggableSprite.registerEntityModifier(new SequenceEntityModifier( steamResetListener, 
		                  new AlphaModifier(5.0F, alpha, 0.0F) ));
		          


		          
		          if (this.keyTaken)
		            {
		              this.keyLight.clearEntityModifiers();
		              DraggableSprite localDraggableSprite2 = this.keyLight;
		              float alpha2 = this.keyLight.getAlpha();
		              CompleteModifierListener localKeyOnCompleteListener = new CompleteModifierListener(this);
		              AlphaModifier alphaModifier = new AlphaModifier(5.0F, alpha2, 0.0F,localKeyOnCompleteListener);
		              localDraggableSprite2.registerEntityModifier(alphaModifier);
		            }
		          
		        
		          return true;
		          
		        }else  if (this.tableButton.equals(paramITouchArea)) {

		            this.table.setVisible(true);
		            return true;
		          }else if (this.table.isVisible()) {
		            Iterator localIterator1 = this.table.items.iterator();
		            while (localIterator1.hasNext()) {
		              TouchRect localTouchRect = (TouchRect)localIterator1.next();
		              if (localTouchRect.equals(paramITouchArea)) {

		                  SoundBank.soundL.play();
		                // Appends the key's 1-based position: the top row gives 1, 2, 3 and the
		                // bottom row 7, 8, 9.
		                this.enteredCode = (this.enteredCode + (1 + this.table.items.indexOf(localTouchRect)));
		                // A wrong digit clears the whole entry, itself included: after "8", a
		                // second 8 makes "88", which resets to "", so entry must start again from
		                // 8.
		                if (!this.correctCode.startsWith(this.enteredCode)) {
		                    this.enteredCode = "";
		                  }
		                if (this.correctCode.equals(this.enteredCode)) { 
		                 
		                		  SoundBank.soundD.play();
		                    this.table.setVisible(false);
		                    // Unregistering the table button means the keypad can no longer be
		                    // reopened.
		                    unregisterArea(this.tableButton);
		                    this.safeSprite.setVisible(true);
		                    this.stone.setVisible(true);
		                  }
		                return true;
		              }
		            }
		          }
		          // The stone only responds once the correct code has made it visible.
		          if ((this.stone.equals(paramITouchArea)) && (this.stone.isVisible()))
		          {
		            showSprite(this.stone);
		          
		            return true;
		          }else if ((this.hotPrimus.equals(paramITouchArea)) && (isSelected(this.stone)) && 
		              (this.hotPrimus.index.intValue() == 1))
		          {
		            // Reached only with the stone selected and hotPrimus.index at 1. The stone is
		            // moved to scaled (50, 335), then after 1 s it fades out over 5 s.
		            refreshPanels();
		            attachEntity(this.stone);
		            this.stone.setPosition(50.0F * ScreenScale.scaleX, 335.0F * ScreenScale.scaleY);
		            
		            DraggableSprite localDraggableSprite = this.stone;
		            DelayModifier dm = new DelayModifier(1.0F);
		            SoundOnFinishListener soundOnFinishListener = new SoundOnFinishListener();
		            AlphaModifier alphaModifier = new AlphaModifier(5.0F, 1.0F, 0.0F,soundOnFinishListener);
		            localDraggableSprite.registerEntityModifier(new SequenceEntityModifier(
		                    new IEntityModifier[] { dm, alphaModifier }));

		            

		           // The key appears at once, while keyLight, at the same spot, fades from 0 to 1
		           // over 5 s after a 1 s delay.
		           this.keyTaken = true;
		           this.key.setVisible(true);
		            DraggableSprite localDraggableSprite2 = this.keyLight;
		            DelayModifier dm2 = new DelayModifier(1.0F);
		            ModifierStartListener localModifierStartListener = new ModifierStartListener();
		            AlphaModifier alphaModifier2 = new AlphaModifier(5.0F, 0.0F, 1.0F,localModifierStartListener);
		            localDraggableSprite2.registerEntityModifier(new SequenceEntityModifier(
		                     new IEntityModifier[] { dm2, alphaModifier2 }));
		            return true;
		          }
		          else if ((this.key.equals(paramITouchArea)) && (this.key.index.intValue() == 1))
		          {
		            // Taking the key clears keyTaken, so later power changes no longer fade
		            // keyLight.
		            this.keyTaken = false;
		            showSprite(this.key);
		            return true;
		          }else if ((this.door.equals(paramITouchArea)) && (isSelected(this.key)))
		          {
		            // The door opens only when the key is the selected item.
		            fadeOutDoor();
		            refreshPanels();
		            return true;
		          }
		      }
		}
    catch (Exception e) {} 
    return false;
  }

  public final boolean onSceneTouchEvent(Scene paramScene, TouchEvent paramTouchEvent)
  {
	  try{
    		// Any finger-down outside the table bounds closes the keypad and discards partial
    		// input; the event is still passed on to the base scene.
    		if ((paramTouchEvent.isActionDown()) && (!this.table.contains(paramTouchEvent.getX(), paramTouchEvent.getY())))
   	      {
   	        this.table.setVisible(false);
   	        this.enteredCode = "";
   	      }
	}
	catch(Exception e) {}
		 
		 
	
    
    return super.onSceneTouchEvent(paramScene, paramTouchEvent);
  }

  public final void loadScene()
  {
    this.levelName = "58";
    
    createDoor(161.0F, 138.0F, 256, 512, false);
    
    // socketOpen starts hidden and socketShut visible; the power taps swap them.
    this.socketOpen = new DraggableSprite(141.0F, 403.0F, 348.0F, 130.0F, loadRegion(512, 256, "stage" + this.levelName + "/included-socket.png"), nextZIndex());
    attachEntity(this.socketOpen);
    this.socketOpen.setVisible(false);
    
    this.socketShut = new DraggableSprite(147.0F, 488.0F,336, 58, loadRegion(512, 128, "stage" + this.levelName + "/shut-down-socket.png"), nextZIndex());
    attachEntity(this.socketShut);

    // The power-off rectangle created further down is attached but only registered once power is
    // switched on.
    this.powerOnButton = new TouchRect(433.0F, 483.0F, 48.0F, 65.0F, nextZIndex());
    addShape(this.powerOnButton);

    this.hotPrimus = new DraggableSprite(10.0F, 386.0F, 161.0F, 204.0F, loadRegion(256, 256, "stage" + this.levelName + "/hot_primus.png"), nextZIndex());
    addSprite(this.hotPrimus);
    this.hotPrimus.setBlendFunction(770, 771);
    // Starts fully transparent; the power taps fade it from here.
    this.hotPrimus.setAlpha(0.0F);
    
    

    ItemSprite3 localItemSprite = new ItemSprite3(272.0F, 257.0F, 208.0F, 202.0F, loadRegion(256, 256, "stage" + this.levelName + "/table.png"), nextZIndex());
    // Nine 51-pixel keys in a 3x3 grid, added row by row; list order fixes each key's digit.
    ArrayList localArrayList = new ArrayList();
    localItemSprite.items = localArrayList;
    localArrayList.add(new TouchRect(16.0F, 12.0F, 51.0F, 51.0F, nextZIndex()));
    localArrayList.add(new TouchRect(79.0F, 12.0F, 51.0F, 51.0F, nextZIndex()));
    localArrayList.add(new TouchRect(142.0F, 12.0F, 51.0F, 51.0F, nextZIndex()));
    
    localArrayList.add(new TouchRect(16.0F, 74.0F, 51.0F, 51.0F, nextZIndex()));
    localArrayList.add(new TouchRect(79.0F, 74.0F, 51.0F, 51.0F, nextZIndex()));
    localArrayList.add(new TouchRect(142.0F, 74.0F, 51.0F, 51.0F, nextZIndex()));
    
    localArrayList.add(new TouchRect(16.0F, 137.0F, 51.0F, 51.0F, nextZIndex()));
    localArrayList.add(new TouchRect(79.0F, 137.0F, 51.0F, 51.0F, nextZIndex()));
    localArrayList.add(new TouchRect(142.0F, 137.0F, 51.0F, 51.0F, nextZIndex()));
    Iterator localIterator = localArrayList.iterator();
    while (localIterator.hasNext()) {
      // The keys are children of the table, so they show and hide with it.
      localItemSprite.attachChild((TouchRect)localIterator.next());
    }
    this.table = localItemSprite;
    attachEntity(localItemSprite);
    this.table.setVisible(false);
    localIterator = this.table.items.iterator();
    while (localIterator.hasNext()) {
      registerArea((TouchRect)localIterator.next());
    }
    this.tableButton = new TouchRect(322.0F, 256.0F, 121.0F, 199.0F, nextZIndex());
    addShape(this.tableButton);

    this.safeSprite = new DraggableSprite(231.0F, 300.0F, 208.0F, 155.0F, loadRegion(256, 256, "stage" + this.levelName + "/outdoor-safe.png"), nextZIndex());
    attachEntity(this.safeSprite);
    this.safeSprite.setVisible(false);
    this.stone = new DraggableSprite(338.0F, 373.0F, 79.0F, 76.0F, loadRegion(128, 128, "stage" + this.levelName + "/stone.png"), nextZIndex());
    addSprite(this.stone);	
    this.stone.setVisible(false);
    this.stone.setBlendFunction(770, 771);
    
    this.key = new DraggableSprite(55.0F, 345.0F, 63.0F, 60.0F, loadRegion(64, 64, "stage" + this.levelName + "/key.png"), nextZIndex());
    addSprite(this.key);
    this.key.setBlendFunction(770, 771);
    this.key.setVisible(false);
    
    
    // keyLight overlays the key at the same position and starts transparent.
    this.keyLight = new DraggableSprite(55.0F, 345.0F, 63.0F, 60.0F, loadRegion(64, 64, "stage" + this.levelName + "/key_light.png"), nextZIndex());
    attachEntity(this.keyLight);
    this.keyLight.setBlendFunction(770, 771);
    this.keyLight.setAlpha(0.0F);
    

    this.powerOffButton = new TouchRect(450.0F, 361.0F, 30.0F, 82.0F, nextZIndex());
    attachEntity(this.powerOffButton);
    
    super.loadScene();
  }
}
