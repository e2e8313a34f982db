// Game API stand-in.
package net.minecraft.client.particle;

import java.util.List;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/**
 * A class built over a given list here, while the game's SpriteSet is an interface.
 */
public final class SpriteSet {
    private final List<TextureAtlasSprite> sprites;

    public SpriteSet(List<TextureAtlasSprite> sprites) { this.sprites = sprites; }

    public TextureAtlasSprite get(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / lifetime); }

    public TextureAtlasSprite get(RandomSource random) { return sprites.get(random.nextInt(sprites.size())); }
}
