// Game API stand-in.
package net.minecraft.world.item;

public final class CreativeModeTab {
}
