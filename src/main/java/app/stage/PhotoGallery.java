/*
 * Builds an entity for a LetterCodeScene that stacks five photos, a cover image and two touch
 * panels at a fixed scaled offset. Only the first photo starts visible, and the cover starts fully
 * transparent. The panels sit over the left and right halves of the photo area. The entity also
 * carries a pattern string, an entered string that starts empty, and visible and locked flags for
 * the scene to read and change.
 */
package app.stage;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;

import app.display.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;

public final class PhotoGallery extends Entity {

	/**
	 * Raw list of the five photo sprites, kept in load order, from 1.jpg to 5.jpg.
	 */
	public final ArrayList photos;
	public final TouchRect leftPanel;
	public final TouchRect rightPanel;
	public final DraggableSprite coverSprite;
	
	public boolean visible = true;
	public boolean locked = false;
	
	/**
	 * Five-letter sequence of r and l.
	 */
	public final String pattern;
	public String entered;
	
	public final LetterCodeScene stage;
	
	public PhotoGallery(LetterCodeScene stage, int zIndex) {
		// The position is in layout units times ScreenScale, for example x = 15 * scaleX.
		super(15 * ScreenScale.scaleX, 100 * ScreenScale.scaleY);
		this.stage = stage;
		pattern = "rrlrl";
		entered = "";
		setZIndex(zIndex);
		
		photos = new ArrayList();
		photos.add(new DraggableSprite(0, 0, 453, 358, stage.loadRegion(512, 512, "stage" + stage.levelName + "/1.jpg"), stage.nextZIndex()));
		photos.add(new DraggableSprite(0, 0, 453, 358, stage.loadRegion(512, 512, "stage" + stage.levelName + "/2.jpg"), stage.nextZIndex()));
		photos.add(new DraggableSprite(0, 0, 453, 358, stage.loadRegion(512, 512, "stage" + stage.levelName + "/3.jpg"), stage.nextZIndex()));
		photos.add(new DraggableSprite(0, 0, 453, 358, stage.loadRegion(512, 512, "stage" + stage.levelName + "/4.jpg"), stage.nextZIndex()));
		photos.add(new DraggableSprite(0, 0, 453, 358, stage.loadRegion(512, 512, "stage" + stage.levelName + "/5.jpg"), stage.nextZIndex()));
		for (DraggableSprite _sp : (ArrayList<DraggableSprite>)photos) {
			attachChild(_sp);
			// indexOf gives each sprite's list position, so every photo except index 0 is hidden.
			if (photos.indexOf(_sp) != 0) _sp.setVisible(false);
		}
		
		coverSprite = new DraggableSprite(0, 0, 453, 358, stage.loadRegion(512, 512, "stage" + stage.levelName + "/6.jpg"), stage.nextZIndex());
		this.attachChild(coverSprite);
		// Alpha blending lets later alpha changes show the cover partly over the photos. At alpha
		// 0 it is not seen.
		this.coverSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.coverSprite.setAlpha(0);
		
		// In the gallery's own coordinates, the panels span x 25..221 and 227..423, with a 6-unit
		// gap between them, and both span y 102..346.
		leftPanel = new TouchRect(25, 102, 196, 244, stage.nextZIndex());
		this.attachChild(leftPanel);
		rightPanel = new TouchRect(227, 102, 196, 244, stage.nextZIndex());
		this.attachChild(rightPanel);
	}

}
