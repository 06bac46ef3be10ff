package com.dortelin.unsafedimensions;

import com.dortelin.unsafedimensions.client.UnsafeDimensionsClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * The mod's entry class, constructed by FML.
 */
@Mod("unsafedimensions")
public class UnsafeDimensions {

    public UnsafeDimensions(IEventBus modEventBus, ModContainer modContainer, Dist dist) {
        // A server config, which NeoForge syncs to clients, so the client's checks use the server's list.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        // Both a first load and a reload clear the cache, so nothing read before either is used
        // after it.
        modEventBus.addListener(ModConfigEvent.Loading.class, event -> Config.invalidateCache());
        modEventBus.addListener(ModConfigEvent.Reloading.class, event -> Config.invalidateCache());
        // Name tags render only on the client, so a dedicated server skips that setup.
        if (dist.isClient()) {
            UnsafeDimensionsClient.init(modEventBus);
        }
    }
}
