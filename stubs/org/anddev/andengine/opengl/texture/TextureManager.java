/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.opengl.texture;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Remembers the textures it was asked to load; nothing is sent to a GPU. */
public class TextureManager {
	private final Set<Texture> mTexturesLoaded = new HashSet<Texture>();

	public void loadTextures(final Texture... pTextures) {
		mTexturesLoaded.addAll(Arrays.asList(pTextures));
	}

	/**
	 * Loaded at once in this stub; AndEngine only marks a texture loaded once the GL thread
	 * uploads it.
	 */
	public boolean isTextureLoaded(final Texture pTexture) {
		return mTexturesLoaded.contains(pTexture);
	}
}
