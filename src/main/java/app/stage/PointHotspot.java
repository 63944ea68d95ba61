/*
 * A touch rectangle fixed at 72 by 72 at the given position that also keeps the caller's MyPointF.
 */
package app.stage;

import app.text.TouchRect;
import com.velnenix.escapeaction.vo.MyPointF;

public final class PointHotspot extends TouchRect {

	
	public final MyPointF point;
	
	public PointHotspot( float pX, float pY, int zIndex, String zName, MyPointF pointHere ) {
		
		super( pX, pY, 72, 72, zIndex, zName );
		
		this.point = pointHere;
	}
}
