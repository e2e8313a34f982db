/*
 * Size and spin constants for leaf particles, with angles in degrees that AbstractLeafAirParticle
 * converts to radians, and a private constructor so the class is never instantiated.
 */
package selmevo.FancySporeBlossom.client.particle;

public final class LeafParticleTuning {
    public static final float CHERRY_SIZE_SMALL = 0.05F;
    public static final float CHERRY_SIZE_LARGE = 0.075F;
    public static final float NON_CHERRY_SIZE_MULTIPLIER = 0.92F;
    public static final float CHERRY_INITIAL_ROTATION_DEGREES = 30.0F;
    public static final float CHERRY_SPIN_ACCELERATION_DEGREES = 5.0F;
    public static final float OTHER_INITIAL_ROTATION_DEGREES = 20.0F;
    public static final float OTHER_SPIN_ACCELERATION_DEGREES = 3.0F;
    /**
     * Divides both the per-tick speed change and the per-tick roll change.
     */
    public static final float ROTATION_STEP_DIVISOR = 20.0F;

    private LeafParticleTuning() {
    }
}
