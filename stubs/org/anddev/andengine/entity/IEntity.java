// Stand-in for AndEngine GLES1 (no GL): scene-graph node contract.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.opengl.IDrawable;

public interface IEntity extends IDrawable, IUpdateHandler {
	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean isIgnoreUpdate();

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	int getZIndex();

	void setZIndex(int pZIndex);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	float getX();

	float getY();

	float getInitialX();

	float getInitialY();

	void setInitialPosition();

	void setPosition(IEntity pOtherEntity);

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	float getRotationCenterX();

	float getRotationCenterY();

	void setRotationCenterX(float pRotationCenterX);

	void setRotationCenterY(float pRotationCenterY);

	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	float getScaleX();

	float getScaleY();

	void setScaleX(float pScaleX);

	void setScaleY(float pScaleY);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	/**
	 * AndEngine's IEntity also declares setScaleCenterX and getters for both scale centres; this
	 * one offers only setScaleCenterY and setScaleCenter.
	 */
	void setScaleCenterY(float pScaleCenterY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	float getRed();

	float getGreen();

	float getBlue();

	float getAlpha();

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	int getChildCount();

	IEntity getChild(int pIndex);

	IEntity getFirstChild();

	void detachChildren();

	void attachChild(IEntity pEntity) throws IllegalStateException;

	boolean attachChild(IEntity pEntity, int pIndex) throws IllegalStateException;

	IEntity detachChild(IEntityMatcher pEntityMatcher);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void sortChildren();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	Object getUserData();

	void setUserData(Object pUserData);

	public interface IEntityMatcher {
		boolean matches(IEntity pEntity);
	}
}
