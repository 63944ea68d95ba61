// Stand-in for AndEngine GLES1 (no GL): touchable shape contract.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
