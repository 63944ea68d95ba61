/*
 * Builds a PointF whose x and y go through StagePosition.applyH and applyV, with an optional z or
 * an xz/yz pair stored unchanged.
 */
package com.velnenix.escapeaction.vo;

import android.graphics.PointF;

import com.velnenix.escapeaction.utils.StagePosition;

public class MyPointF extends PointF {

	public float z;
	public float xz;
	public float yz;
	
	public MyPointF(float x, float y){
		super(StagePosition.applyH(x), StagePosition.applyV(y));
	}
	
	public MyPointF(float x, float y, float z){
		super(StagePosition.applyH(x), StagePosition.applyV(y));
		this.z = z;
	}

	/**
	 * Here z stays at its default 0, and in the other constructors xz and yz stay 0.
	 */
	public MyPointF(float x, float y, float xz, float yz){
		super(StagePosition.applyH(x), StagePosition.applyV(y));
		this.xz = xz;
		this.yz = yz;
	}
	
}
