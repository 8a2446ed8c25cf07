/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.opengl.texture.region;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Reads the size of the asset under the base path; it must fit the texture at the given position. */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String assetPath = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + assetPath, e);
		}
		if (options.outWidth <= 0 || pTexturePositionX + options.outWidth > pTexture.getWidth()
				|| pTexturePositionY + options.outHeight > pTexture.getHeight()) {
			throw new IllegalArgumentException(assetPath + " is no image that fits its texture");
		}
		// Nothing is placed on the texture, unlike AndEngine, which adds the asset to it as a
		// source.
		return new TextureRegion(pTexture, assetPath, options.outWidth, options.outHeight);
	}
}
