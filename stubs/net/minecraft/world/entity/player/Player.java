// Game API stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    /**
     * Fixed at construction here; the game's players read it from their game mode.
     */
    private final boolean creative;

    public Player(boolean creative) { this.creative = creative; }

    public boolean isCreative() { return creative; }
}
