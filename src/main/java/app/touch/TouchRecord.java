/*
 * Mutable record of a touch's start and end points with a label.
 */
package app.touch;

public final class TouchRecord {
	public int startX, startY;
	public int endX, endY;
	public String label;
	
}
