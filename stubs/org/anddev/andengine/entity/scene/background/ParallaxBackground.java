/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Only keeps layers in attach order; AndEngine's version draws each, shifted by factor times
 * parallax value.
 */
public class ParallaxBackground extends ColorBackground {
	private final List<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public List<ParallaxEntity> getParallaxEntities() {
		return mParallaxEntities;
	}

	public static class ParallaxEntity {
		private final float mParallaxFactor;
		private final Sprite mShape;

		public ParallaxEntity(final float pParallaxFactor, final Sprite pShape) {
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}

		public float getParallaxFactor() {
			return mParallaxFactor;
		}

		public Sprite getShape() {
			return mShape;
		}
	}
}
