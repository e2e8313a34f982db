// Game API stand-in.
package net.minecraft.client.particle;

import java.util.Optional;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleGroup;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo, yo, zo, x, y, z, xd, yd, zd;
    protected boolean onGround, hasPhysics = true, removed;
    protected int age, lifetime;
    protected float gravity, friction = 0.98F, rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, roll, oRoll;
    protected final RandomSource random = RandomSource.create();

    // The given motion is randomised and rescaled to a small drift, as the game does.
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.xd = xd + (Math.random() * 2.0 - 1.0) * 0.4F;
        this.yd = yd + (Math.random() * 2.0 - 1.0) * 0.4F;
        this.zd = zd + (Math.random() * 2.0 - 1.0) * 0.4F;
        double speed = (Math.random() + Math.random() + 1.0) * 0.15F;
        double length = Math.sqrt(this.xd * this.xd + this.yd * this.yd + this.zd * this.zd);
        this.xd = this.xd / length * speed * 0.4F;
        this.yd = this.yd / length * speed * 0.4F + 0.1F;
        this.zd = this.zd / length * speed * 0.4F;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
        if (onGround) {
            xd *= 0.7F;
            zd *= 0.7F;
        }
    }

    // With physics, a fall stops on top of a full block.
    public void move(double dx, double dy, double dz) {
        double wanted = dy;
        BlockPos below = BlockPos.containing(x, y + dy, z);
        if (hasPhysics && dy < 0 && level.getBlockState(below).isCollisionShapeFullBlock(level, below)) dy = Math.min(0, below.getY() + 1 - y);
        x += dx;
        y += dy;
        z += dz;
        onGround = wanted != dy && wanted < 0;
    }

    public void setParticleSpeed(double xd, double yd, double zd) {
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    // Particles here are points: a fall stops on the block below the position.
    public void setSize(float width, float height) {
    }

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    // Block light of the block the particle is in; the stand-in has no sky light.
    public int getLightColor(float partialTick) { return level.getBlockState(BlockPos.containing(x, y, z)).getLightEmission() << 4; }

    public Optional<ParticleGroup> getParticleGroup() { return Optional.empty(); }

    public abstract ParticleRenderType getRenderType();
}
