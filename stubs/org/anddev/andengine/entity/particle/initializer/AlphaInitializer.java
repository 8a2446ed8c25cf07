/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	public AlphaInitializer(final float pAlpha) {
	}
}
