/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
