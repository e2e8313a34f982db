// Game API stand-in.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

// One texture of its own, so it spans U 0 to 1.
public record TextureAtlasSprite(ResourceLocation contents) {
    public float getU0() { return 0.0F; }

    public float getU1() { return 1.0F; }
}
