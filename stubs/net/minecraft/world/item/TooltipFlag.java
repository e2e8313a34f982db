// Game API stand-in.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL }
