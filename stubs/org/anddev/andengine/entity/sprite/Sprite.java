/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite {
	private final TextureRegion mTextureRegion;

	/**
	 * Ignores pX and pY, where AndEngine places the sprite.
	 */
	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}
}
