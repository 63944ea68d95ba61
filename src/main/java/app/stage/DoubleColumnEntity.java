/*
 * Builds a group entity holding two crossing lines of three touch rectangles each: a horizontal
 * row and a vertical column. All six are attached as children and labelled "0". The group's own
 * position is scaled by ScreenScale, while the children use raw local coordinates.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.display.ScreenScale;
import app.text.TouchRect;
import org.anddev.andengine.entity.Entity;

public final class DoubleColumnEntity extends Entity {

	/**
	 * columns[0] is the horizontal row and columns[1] the vertical column. Both contain a
	 * rectangle at (34,31), so two rectangles overlap at the centre.
	 */
	public final ArrayList[] columns;
	
	public DoubleColumnEntity(float pX, float pY, int zIndex) {
		super(pX*ScreenScale.scaleX, pY*ScreenScale.scaleY);
		
		setZIndex(zIndex);
		
		columns = new ArrayList[2];
		columns[0] = new ArrayList();
		columns[0].add(new TouchRect(-1, 31, 28, 28, zIndex));
		columns[0].add(new TouchRect(34, 31, 28, 28, zIndex));
		columns[0].add(new TouchRect(67, 31, 28, 28, zIndex));
		
		columns[1] = new ArrayList();
		columns[1].add(new TouchRect(34, -1, 28, 28, zIndex));
		columns[1].add(new TouchRect(34, 31, 28, 28, zIndex));
		columns[1].add(new TouchRect(34, 64, 28, 28, zIndex));
		
		for(int i = 0; i < columns.length; i++){
			for(Iterator iter = columns[i].iterator(); iter.hasNext(); ){
				TouchRect shape = (TouchRect)iter.next();
				this.attachChild(shape);
				shape.label = "0";
			}
		}
		
	}
	
}
