// Game API stand-in.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    // Builds the sprite set from assets/<ns>/particles/<name>.json and the textures it names.
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        JsonObject description = GsonHelper.parseResource("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
        if (description == null) throw new IllegalStateException("Missing particle description for " + id);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        for (JsonElement texture : description.getAsJsonArray("textures")) {
            ResourceLocation name = ResourceLocation.parse(texture.getAsString());
            String path = "assets/" + name.getNamespace() + "/textures/particle/" + name.getPath() + ".png";
            if (ParticleEngine.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
            sprites.add(new TextureAtlasSprite(name));
        }
        providers.put(type, registration.create(new SpriteSet(sprites)));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd);
        // New particles join the list at once and no group is capped, where the game queues them
        // until its next tick and caps each render group.
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        particles.forEach(Particle::tick);
        particles.removeIf(particle -> !particle.isAlive());
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
