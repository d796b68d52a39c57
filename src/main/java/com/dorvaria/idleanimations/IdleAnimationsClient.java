/*
 * Fabric client entry point that loads the shared configuration into CONFIG and hooks
 * IdleTracker.tick to run at the end of every client tick.
 */
package com.dorvaria.idleanimations;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IdleAnimationsClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("IdleAnimations");
    public static IdleConfig CONFIG;

    @Override
    public void onInitializeClient() {
        CONFIG = IdleConfig.load();
        // The config is loaded first, so code that reads CONFIG during ticks finds it set.
        ClientTickEvents.END_CLIENT_TICK.register(IdleTracker::tick);
        LOGGER.info("Idle Animations initialized");
    }
}
