// Game API stand-in.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
}
