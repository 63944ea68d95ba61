// Stand-in for AndEngine GLES1 (no GL): scene-graph node with children, transform, colour, modifiers and update handlers.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.SmartList;

public class Entity implements IEntity {
	private static final int CHILDREN_CAPACITY_DEFAULT = 4;
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
		}
	};

	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected int mZIndex;
	private IEntity mParent;
	protected SmartList<IEntity> mChildren;
	private ArrayList<IEntityModifier> mEntityModifiers;
	private ArrayList<IUpdateHandler> mUpdateHandlers;

	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;

	protected float mX;
	protected float mY;
	private final float mInitialX;
	private final float mInitialY;

	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;

	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;

	private Object mUserData;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mInitialX = pX;
		this.mInitialY = pY;
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public boolean isIgnoreUpdate() {
		return this.mIgnoreUpdate;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public float getInitialX() {
		return this.mInitialX;
	}

	@Override
	public float getInitialY() {
		return this.mInitialY;
	}

	@Override
	public void setInitialPosition() {
		this.mX = this.mInitialX;
		this.mY = this.mInitialY;
	}

	@Override
	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public float getRotationCenterX() {
		return this.mRotationCenterX;
	}

	@Override
	public float getRotationCenterY() {
		return this.mRotationCenterY;
	}

	@Override
	public void setRotationCenterX(final float pRotationCenterX) {
		this.mRotationCenterX = pRotationCenterX;
	}

	@Override
	public void setRotationCenterY(final float pRotationCenterY) {
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	@Override
	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenterY(final float pScaleCenterY) {
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override
	public float getRed() {
		return this.mRed;
	}

	@Override
	public float getGreen() {
		return this.mGreen;
	}

	@Override
	public float getBlue() {
		return this.mBlue;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	// Children

	@Override
	public int getChildCount() {
		return this.mChildren == null ? 0 : this.mChildren.size();
	}

	@Override
	public IEntity getChild(final int pIndex) {
		return this.mChildren == null ? null : this.mChildren.get(pIndex);
	}

	@Override
	public IEntity getFirstChild() {
		return this.mChildren == null || this.mChildren.isEmpty() ? null : this.mChildren.get(0);
	}

	@Override
	public void detachChildren() {
		if(this.mChildren != null) {
			for(final IEntity child : this.mChildren) {
				child.setParent(null);
			}
			this.mChildren.clear();
		}
	}

	private void assertHasNoParent(final IEntity pEntity) {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		this.assertHasNoParent(pEntity);
		if(this.mChildren == null) {
			this.mChildren = new SmartList<IEntity>(CHILDREN_CAPACITY_DEFAULT);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean attachChild(final IEntity pEntity, final int pIndex) throws IllegalStateException {
		this.assertHasNoParent(pEntity);
		if(this.mChildren == null) {
			this.mChildren = new SmartList<IEntity>(CHILDREN_CAPACITY_DEFAULT);
		}
		this.mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
		return true;
	}

	@Override
	public IEntity detachChild(final IEntityMatcher pEntityMatcher) {
		if(this.mChildren != null) {
			for(int i = 0; i < this.mChildren.size(); i++) {
				final IEntity child = this.mChildren.get(i);
				if(pEntityMatcher.matches(child)) {
					this.mChildren.remove(i);
					child.setParent(null);
					return child;
				}
			}
		}
		return null;
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if(this.mChildren != null && this.mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void sortChildren() {
		if(this.mChildren != null) {
			Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
		}
	}

	// Update handlers and modifiers

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if(this.mUpdateHandlers == null) {
			this.mUpdateHandlers = new ArrayList<IUpdateHandler>(4);
		}
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers != null && this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		if(this.mUpdateHandlers != null) {
			this.mUpdateHandlers.clear();
		}
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		if(this.mEntityModifiers == null) {
			this.mEntityModifiers = new ArrayList<IEntityModifier>(4);
		}
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers != null && this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		if(this.mEntityModifiers != null) {
			this.mEntityModifiers.clear();
		}
	}

	// Transformations: local point -> scale about the scale centre, rotate about the rotation centre, translate; then the parent's.

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = new float[] { pX, pY };
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			if(entity instanceof Entity) {
				((Entity) entity).applyLocalToParent(point);
			} else {
				point[0] += entity.getX();
				point[1] += entity.getY();
			}
		}
		return point;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point;
		if(this.mParent != null) {
			point = this.mParent.convertSceneToLocalCoordinates(pX, pY);
		} else {
			point = new float[] { pX, pY };
		}
		this.applyParentToLocal(point);
		return point;
	}

	private void applyLocalToParent(final float[] pPoint) {
		float x = (pPoint[0] - this.mScaleCenterX) * this.mScaleX + this.mScaleCenterX;
		float y = (pPoint[1] - this.mScaleCenterY) * this.mScaleY + this.mScaleCenterY;
		if(this.mRotation != 0) {
			final double rad = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dX = x - this.mRotationCenterX;
			final float dY = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dX * cos - dY * sin;
			y = this.mRotationCenterY + dX * sin + dY * cos;
		}
		pPoint[0] = x + this.mX;
		pPoint[1] = y + this.mY;
	}

	private void applyParentToLocal(final float[] pPoint) {
		float x = pPoint[0] - this.mX;
		float y = pPoint[1] - this.mY;
		if(this.mRotation != 0) {
			final double rad = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dX = x - this.mRotationCenterX;
			final float dY = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dX * cos - dY * sin;
			y = this.mRotationCenterY + dX * sin + dY * cos;
		}
		pPoint[0] = (x - this.mScaleCenterX) / this.mScaleX + this.mScaleCenterX;
		pPoint[1] = (y - this.mScaleCenterY) / this.mScaleY + this.mScaleCenterY;
	}

	@Override
	public Object getUserData() {
		return this.mUserData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	// Drawing (never called without GL)

	@Override
	public void onDraw(final GL10 pGL, final Camera pCamera) {
		if(this.mVisible) {
			this.onManagedDraw(pGL, pCamera);
		}
	}

	protected void doDraw(final GL10 pGL, final Camera pCamera) {
	}

	/**
	 * No matrix is pushed and no translation, rotation or scale is applied before drawing here;
	 * AndEngine's Entity wraps doDraw and its children in glPushMatrix, its transformations and
	 * glPopMatrix.
	 */
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		this.doDraw(pGL, pCamera);
		this.onManagedDrawChildren(pGL, pCamera);
	}

	public void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
		if(this.mChildren != null) {
			for(int i = 0; i < this.mChildren.size(); i++) {
				this.mChildren.get(i).onDraw(pGL, pCamera);
			}
		}
	}

	// Updating

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		final ArrayList<IEntityModifier> modifiers = this.mEntityModifiers;
		if(modifiers != null) {
			for(int i = modifiers.size() - 1; i >= 0; i--) {
				if(i >= modifiers.size()) {
					continue;
				}
				final IEntityModifier modifier = modifiers.get(i);
				modifier.onUpdate(pSecondsElapsed, this);
				if(modifier.isFinished() && modifier.isRemoveWhenFinished()) {
					if(i < modifiers.size() && modifiers.get(i) == modifier) {
						modifiers.remove(i);
					} else {
						modifiers.remove(modifier);
					}
				}
			}
		}
		final ArrayList<IUpdateHandler> handlers = this.mUpdateHandlers;
		if(handlers != null) {
			for(int i = handlers.size() - 1; i >= 0; i--) {
				if(i < handlers.size()) {
					handlers.get(i).onUpdate(pSecondsElapsed);
				}
			}
		}
		final SmartList<IEntity> children = this.mChildren;
		if(children != null) {
			final int count = children.size();
			for(int i = 0; i < count && i < children.size(); i++) {
				children.get(i).onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mX = this.mInitialX;
		this.mY = this.mInitialY;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mRed = 1;
		this.mGreen = 1;
		this.mBlue = 1;
		this.mAlpha = 1;
		if(this.mEntityModifiers != null) {
			for(final IEntityModifier modifier : this.mEntityModifiers) {
				modifier.reset();
			}
		}
		if(this.mChildren != null) {
			for(final IEntity child : this.mChildren) {
				child.reset();
			}
		}
	}
}
