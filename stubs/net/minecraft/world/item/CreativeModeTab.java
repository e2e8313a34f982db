// Stand-in (see README).
package net.minecraft.world.item;

public final class CreativeModeTab {
}
