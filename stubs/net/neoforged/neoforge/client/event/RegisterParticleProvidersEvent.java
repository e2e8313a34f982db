// Stand-in (see README).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
}
