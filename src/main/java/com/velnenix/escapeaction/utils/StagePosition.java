/*
 * Converts stage coordinates to screen space by multiplying x by Constants.STAGE_SCALE_X and y by
 * Constants.STAGE_SCALE_Y, either as a PointF or per axis.
 */
package com.velnenix.escapeaction.utils;

import android.graphics.PointF;

import com.velnenix.escapeaction.vo.Constants;

public class StagePosition {
	
	public static PointF getPoint(float x, float y) {
		return new PointF(x * Constants.STAGE_SCALE_X, y * Constants.STAGE_SCALE_Y); 
	}
	
	public static float applyH(float x) {
		return x * Constants.STAGE_SCALE_X;
	}
	
	public static float applyV(float y) {
		return y * Constants.STAGE_SCALE_Y;
	}

}
