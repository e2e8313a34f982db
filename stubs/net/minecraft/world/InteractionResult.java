// Stand-in (see README).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, FAIL }
