/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	/**
	 * pRadius is dropped; AndEngine emits on a circle of this radius.
	 */
	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		setCenter(pCenterX, pCenterY);
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}
}
