/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	private final Texture mTexture;
	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	/**
	 * Keeps no texture position, unlike AndEngine's region.
	 */
	public TextureRegion(final Texture pTexture, final String pAssetPath, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mAssetPath = pAssetPath;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public Texture getTexture() {
		return mTexture;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
