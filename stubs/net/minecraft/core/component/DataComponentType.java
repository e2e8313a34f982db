// Stand-in (see README).
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
