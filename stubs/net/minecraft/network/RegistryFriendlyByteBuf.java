// Game API stand-in.
package net.minecraft.network;

import io.netty.buffer.*;

@SuppressWarnings("deprecation")
public class RegistryFriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * Takes no registry access, unlike the game's buffer.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
