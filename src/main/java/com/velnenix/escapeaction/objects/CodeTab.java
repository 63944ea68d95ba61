/*
 * Code-entry panel drawn into a room: a hull, a projector, a light beam, ten digit buttons with
 * matching flash sprites, and a result lamp, all attached to the room on construction. show() and
 * hide() run a two-step animation chain in which the selected flags of the projector and beam
 * record how far the panel has opened. isInAction refuses new calls until a chain finishes. Digit
 * presses collect in clickedData, and once as many digits as the code has are entered, the entry
 * is checked. A wrong entry shows the red lamp and clears the input, while a right one shows
 * green, locks the tab, notifies the listener and hides the panel.
 */
package com.velnenix.escapeaction.objects;

import android.graphics.PointF;
import android.util.Log;

import com.velnenix.escapeaction.scenes.ICodeTabListener;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.MyPointF;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class CodeTab {
	
	private static final String TAG = CodeTab.class.getSimpleName();

	public static final int ALIEN_PAD = 0;
    public static final int HUMAN_PAD = 1;

	/**
	 * Tile indexes of the result lamp; showLight also treats GREEN as the success case.
	 */
	private static final int RED = 0;
	private static final int GREEN = 1;



	private TopRoom currentRoom;
	private ICodeTabListener listener;
	
	private String code;
	/**
	 * Index into the two hull skins, places and sizes, so only 0 and 1 are valid.
	 */
	private int currentView;
	/**
	 * isShown is set only when an opening chain ends and cleared only when a closing chain ends.
	 * isLocked blocks show() and digit input, but not hide().
	 */
	private boolean isShown;
	private boolean isLocked;
	
	private StageSprite code_back;
	private ArrayList<MyPointF> code_backs_places;
	private ArrayList<PointF> code_backs_sizes;
	
	private IEntityModifier.IEntityModifierListener motionListener;
	
	private UnseenButton close_button;
	
	private StageObject light;
	
	private StageSprite projector;
	private StageSprite projector_light;
	private ArrayList<UnseenButton> numbers;
	private StageSprite number_buttons;
	private ArrayList<StageSprite> number_lights;
	
	/**
	 * Digits entered so far. With the code unchanged, it never grows past the code length, since
	 * reaching that length either locks the tab or clears the entry.
	 */
	private String clickedData;

    /**
     * True while a show or hide animation chain runs; both entry points and digit input are
     * refused meanwhile.
     */
    private boolean isInAction;


    public CodeTab(TopRoom currentRoom, ICodeTabListener listener, String code, int currentView, int skinIndex) {

		// Code-panel sounds are initialised before this tab plays any of them.
		SoundsEnum.initCodeSounds();

		this.listener = listener;
		this.currentRoom = currentRoom;
		this.code = code;
		
		clickedData = "";
		
		this.currentView = currentView;
		isShown = false;
		isLocked = false;
        isInAction = false;

		String[] hullSkins = {
				"code/hull.png",
				"code/hull_2.png"
		};

		// Hull skins are picked by currentView and button skins by skinIndex, so skinIndex must be
		// 0, 1 or 2.
		String[] buttonSkins = {
				"code/button.png",
				"code/button_2.png",
				"code/button_3.png",
		};
		
		// Resting position of the hull for each view. Only x is animated; y is applied once at
		// construction.
		code_backs_places = new ArrayList<MyPointF>() {
		    {
		        add(new MyPointF(13, 132));
		        add(new MyPointF(22, 84));
		    }
		};
		
		code_backs_sizes = new ArrayList<PointF>() {
		    {
		        add(new PointF(467, 432));
		        add(new PointF(435, 482));
		    }
		};
		
		code_back = new StageSprite (0, 0, code_backs_sizes.get(currentView).x, code_backs_sizes.get(currentView).y, 
				getSkin(hullSkins[currentView], 512, 512), getDepth());
		// The hull starts fully off-screen to the left, at minus its own width, and processShowing
		// slides it to its place.
		code_back.setPosition(-code_back.getWidth(), code_backs_places.get(currentView).y);
		
		light = new StageObject(200, 320, 79, 79, getTiledSkin("code/lights.png", 256, 128, 2, 1), 0, getDepth());
		light.setVisible(false);
		
		// Order matters: entry i here and entry i of number_lights belong to the same digit, and a
		// press finds its flash sprite through numbers.indexOf.
		numbers = new ArrayList<UnseenButton>() {
		    {
		        add(new UnseenButton(134, 412, 55, 55, getDepth(), "1"));
		        add(new UnseenButton(101, 354, 55, 55, getDepth(), "2"));
		        add(new UnseenButton(101, 295, 55, 55, getDepth(), "3"));
		        add(new UnseenButton(148, 237, 55, 55, getDepth(), "4"));
		        add(new UnseenButton(210, 222, 55, 55, getDepth(), "5"));
		        add(new UnseenButton(274, 234, 55, 55, getDepth(), "6"));
		        add(new UnseenButton(320, 292, 55, 55, getDepth(), "7"));
		        add(new UnseenButton(322, 354, 55, 55, getDepth(), "8"));
		        add(new UnseenButton(288, 412, 55, 55, getDepth(), "9"));
		        add(new UnseenButton(210, 444, 55, 55, getDepth(), "0"));
		    }
		};
		
		number_buttons = new StageSprite(90, 210, 300, 300, getSkin(buttonSkins[skinIndex], 512, 512), getDepth());
		number_buttons.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starts transparent. Digit input is accepted only once the fade-in has brought alpha to
		// exactly 1.
		number_buttons.setAlpha(0);
		
		projector_light = new StageSprite (66, 0, 344, 533, getSkin("code/rays.png", 512, 256), getDepth());
		projector_light.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		projector_light.setAlpha(0);
		
		// Starts just above the top edge, at minus its 115-pixel height, and drops to y 0 when
		// shown.
		projector = new StageSprite (0, -115, 362, 115, getSkin("code/projector.png", 512, 128), getDepth());
		
		close_button = new UnseenButton(362, 124, 97, 100, getDepth());


		number_lights = new ArrayList<StageSprite>() {
		    {
		        add(new StageSprite(109, 395, 95, 94, getSkin("code/lights/1.png", 128, 128), getDepth()));
		        add(new StageSprite(90, 345, 81, 85, getSkin("code/lights/2.png", 128, 128), getDepth()));
		        add(new StageSprite(91.5f, 268, 88, 88, getSkin("code/lights/3.png", 128, 128), getDepth()));
		        add(new StageSprite(124, 218, 93, 93, getSkin("code/lights/4.png", 128, 128), getDepth()));
		        add(new StageSprite(196, 210, 86, 76, getSkin("code/lights/5.png", 128, 128), getDepth()));
                add(new StageSprite(260, 218.5f, 93, 93, getSkin("code/lights/6.png", 128, 128), getDepth()));
		        add(new StageSprite(299, 268, 88, 88, getSkin("code/lights/7.png", 128, 128), getDepth()));
		        add(new StageSprite(306, 343.5f, 81, 85, getSkin("code/lights/8.png", 128, 128), getDepth()));
		        add(new StageSprite(276, 394.4f, 94, 94, getSkin("code/lights/9.png", 128, 128), getDepth()));
                add(new StageSprite(196, 433, 86, 76, getSkin("code/lights/0.png", 128, 128), getDepth()));
		    }
		};


		currentRoom.attachChild(code_back);
		currentRoom.attachChild(number_buttons);
		currentRoom.attachChild(light);
		
		// Only the buttons are registered for touch; the sprites are attached just for drawing.
		for (UnseenButton button: numbers)
			currentRoom.attachAndRegisterTouch(button);
			
		currentRoom.attachChild(projector);
		currentRoom.attachChild(projector_light);
		currentRoom.attachAndRegisterTouch(close_button);

		// Each flash sprite starts transparent and is faded in briefly when its digit is pressed.
		for (StageSprite light: number_lights) {
			light.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			light.setAlpha(0);
			
			currentRoom.attachChild(light);
		}
	}
	
	public StageSprite getNumber_buttons() {
		return number_buttons;
	}

	public StageSprite getProjector() {
		return projector;
	}
	
	private TextureRegion getSkin(String skinName, int width, int height) {
		return currentRoom.getSkin(skinName, width, height);
	}
	
	private TiledTextureRegion getTiledSkin(String skinName, int width, int height, int rows, int cols) {
		return currentRoom.getTiledSkin(skinName, width, height, rows, cols);
	}
	
	/**
	 * Every part takes the room's depth at the moment it is created.
	 */
	private int getDepth() {
		return currentRoom.getDepth();
	}
	
	public void show() {
		// Ignored while animating, already open or locked. The flag is raised before the chain
		// starts, so a second call is refused.
		if (!isInAction && !isShown && !isLocked) {
			SoundsEnum.playSound(SoundsEnum.CODE_PANEL_APPEARANCE);
            isInAction = true;
            processShowing();
		}
	}
	
	protected void showNumbers() {
		AlphaModifier alpha = new AlphaModifier(0.5f, 0, 1);
		
		number_buttons.registerEntityModifier(alpha);
	}
	
	protected void processShowing() {
        // The projector's selected flag marks step one as done. False means slide the hull and
        // projector in; true means fade in the beam and the digits.
        if (!projector.isSelected()) {
            MoveXModifier motion = new MoveXModifier(0.5f, -code_back.getWidth(), code_backs_places.get(currentView).x);
            // The hull motion has no listener; it runs for the same 0.5 s as the projector drop,
            // whose end drives the next step.
            code_back.registerEntityModifier(motion);

            MoveYModifier projector_motion = new MoveYModifier(0.5f, -projector.getHeight(), 0, new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}

                @Override
                public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                    // Set before recursing so that the call takes the second branch.
                    projector.setSelected(true);
                    processShowing();
                }
            });
            projector.registerEntityModifier(projector_motion);
        } else if (!projector_light.isSelected()) {
            showNumbers();

            AlphaModifier projector_light_showing = new AlphaModifier(0.5f, 0, 0.9f, new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}

                @Override
                public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                    projector_light.setSelected(true);
                    // Opening completes here, about 1 s after show(): a 0.5 s slide plus a 0.5 s
                    // fade.
                    isShown = true;
                    isInAction = false;
                }
            });

            projector_light.registerEntityModifier(projector_light_showing);
        }
	}
	
	protected void processHiding() {
        // Reverse order of opening. A true beam flag means fade the beam and digits out first; the
        // projector branch then slides everything away, taking 0.25 s per step.
        if (projector_light.isSelected()) {

            // Skipping the fade when alpha is already 0 keeps the modifier from first setting the
            // digits to full alpha.
            if (number_buttons.getAlpha() > 0) {
                AlphaModifier alpha = new AlphaModifier(0.25f, 1, 0);
                number_buttons.registerEntityModifier(alpha);
            }

			AlphaModifier projector_light_hiding = new AlphaModifier(0.25f, 0.9f, 0, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}

				@Override
				public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
					// Cleared before recursing so that the call takes the projector branch.
					projector_light.setSelected(false);
					processHiding();
				}
			});
			projector_light.registerEntityModifier(projector_light_hiding);

		} else if (projector.isSelected()) {

			MoveXModifier motion = new MoveXModifier(0.25f, code_backs_places.get(currentView).x, -code_back.getWidth());
			code_back.registerEntityModifier(motion);

			MoveYModifier projector_motion = new MoveYModifier(0.25f, 0, -projector.getHeight(), new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}

				@Override
				public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
					projector.setSelected(false);
					isShown = false;
                    isInAction = false;
				}
			});
			projector.registerEntityModifier(projector_motion);
		}
	}
	
	public void hide() {
        // Does not check isLocked, which lets the success path lock the tab and still close it.
        if (!isInAction && isShown) {
            SoundsEnum.playSound(SoundsEnum.CODE_PANEL_CANCEL);
            isInAction = true;
            processHiding();
        }
	}

    public boolean isTabShown() {
        return isShown;
    }

    public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void updateDepth() {
	}
	
	/**
	 * Same as isTabShown(): true only from the end of the opening animation to the end of the
	 * closing one.
	 */
	public boolean isVisible() {
		return isShown;
	}
	
	public void lock() {
		isLocked = true;
	}
	
	private int valueIndex;
	
	public boolean processButtonsClick(final TouchEvent sceneTouchEvent, Scene.ITouchArea button) {
		// A non-empty code is required, which also keeps the modulo below from dividing by zero.
		if (!isLocked && isShown && !isInAction && code.length() > 0) {
			if (close_button.equals(button)) {
				Log.i(TAG, "DATA: close_button");
				// Closing discards any partial entry.
				clickedData = "";
				hide();

				return true;
			} else {
				// The exact comparison with 1 means presses during the 0.5 s fade-in are ignored.
				if (number_buttons.getAlpha() == 1) {
					for (final UnseenButton button2: numbers) {
						final UnseenButton lastClickedButton = button2;
						// A button stays selected until its flash ends (0.1 s in, 0.1 s hold, 0.25
						// s out), so repeated taps on the same digit within those 0.45 s are
						// dropped.
						if (button2.equals(button) && !button2.isSelected()) {
							lastClickedButton.setSelected(true);


							number_lights.get(numbers.indexOf(lastClickedButton)).registerEntityModifier(new SequenceEntityModifier(
							        new AlphaModifier(0.1f, 0, 1),
                                    new DelayModifier(0.1f),
							        new AlphaModifier(0.25f, 1, 0, new IEntityModifier.IEntityModifierListener() {
							            @Override
							            public void onModifierStarted(
							                    IModifier<IEntity> modifier,
							                    IEntity item) {
							            }

							            @Override
							            public void onModifierFinished(
							                    IModifier<IEntity> modifier,
							                    IEntity item) {
							                lastClickedButton.setSelected(false);
							            }
                                    })));

							clickedData += lastClickedButton.getData();

							Log.i(TAG, "TilIndex = " + clickedData + " " + clickedData.length() % code.length());
							
							// A check happens each time the entry length reaches a multiple of the
							// code length. Because a wrong entry is cleared and a right one locks
							// the tab, with an unchanged code this is the moment the length equals
							// the code length, for example the fourth digit of a four-digit code.
							if (clickedData.length() > 0 &&
									clickedData.length() % code.length() == 0) {
								// With equal lengths, contains() amounts to an equality test.
								if (clickedData.contains(code)) {
									showLight(GREEN);
									// Locking here stops further input during the 1 s lamp display
									// before the panel hides.
									isLocked = true;

									SoundsEnum.playSound(SoundsEnum.CODE_CORRECT);
									
									valueIndex++;
								} else {
									showLight(RED);
									valueIndex = 0;
									clickedData = "";

									SoundsEnum.playSound(SoundsEnum.CODE_INCORRECT);
								}
							} else {
								valueIndex++;	
							}
							
							// The click sound plays for every accepted digit, after any result
							// sound.
							SoundsEnum.playSound(SoundsEnum.NUMBER_CLICK);
							
							return true;
						}
					}
				}
			}
		}
		
		// False for taps this tab does not handle, including taps that arrive while it is locked,
		// hidden, animating, or before the digits are fully visible.
		return false;
	}
	
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}
	
	/**
	 * Shows the result lamp for 1 s. The tile is chosen when the delay starts, and the lamp is
	 * hidden when it ends.
	 */
	private void showLight(final int tilIndex) {
		light.setVisible(true);

		light.registerEntityModifier(new DelayModifier(1, new IEntityModifier.IEntityModifierListener() {
			
			public void onModifierStarted(IModifier<IEntity> modifier,
					IEntity item) {
				light.setCurrentTileIndex(tilIndex);
			}
			
			public void onModifierFinished(IModifier<IEntity> modifier,
					IEntity item) {
				light.setVisible(false);

				// Only success notifies the listener, locks the tab and closes it. hide() goes
				// ahead because digit input, which led here, is accepted only while isInAction is
				// false.
				if (tilIndex == GREEN) {
					listener.onCodeVerified();
					lock();
					hide();
				}
			}
		}));
	}
}
