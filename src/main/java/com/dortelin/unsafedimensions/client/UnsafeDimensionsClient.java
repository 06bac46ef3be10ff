package com.dortelin.unsafedimensions.client;

import com.dortelin.unsafedimensions.Config;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;

/**
 * Client-side event handler for the Unsafe Dimensions mod.
 * Handles hiding player nametags in configured unsafe dimensions.
 * <p>
 * Registered to NeoForge's EVENT_BUS (game event bus) because
 * RenderNameTagEvent is a game event, not a mod lifecycle event.
 */
public class UnsafeDimensionsClient {

    /**
     * Initialize client-side event registration.
     *
     * @param modEventBus the mod event bus (unused)
     */
    public static void init(IEventBus modEventBus) {
        // Register to the game event bus for game events like RenderNameTagEvent
        NeoForge.EVENT_BUS.register(UnsafeDimensionsClient.class);
    }

    /**
     * Hides nametags of player entities when in a configured unsafe dimension,
     * provided the hidePlayerNametags config is enabled.
     */
    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        // Config.shouldHideNametag also checks for a player, so this test only supplies the typed
        // variable.
        if (event.getEntity() instanceof Player player) {
            if (Config.shouldHideNametag(player)) {
                // Only ever forces the tag off; when the check fails the event is left untouched,
                // so whatever other handlers or the default rendering decided still applies.
                event.setCanRender(TriState.FALSE);
            }
        }
    }
}
