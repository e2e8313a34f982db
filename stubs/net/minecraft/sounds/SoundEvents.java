// Game API stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent GRASS_PLACE = new SoundEvent(ResourceLocation.withDefaultNamespace("block.grass.place"));
}
