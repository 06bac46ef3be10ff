/*
 * Drives the mod through a client start and checks its verdicts across two buses: config events go
 * to a private mod bus, while name tag checks go to NeoForge's game bus. The mod is built once,
 * then each test parses a TOML string into the registered SERVER spec and posts a load event. Only
 * the first test is ordered. The others each load their own config first, so they do not depend on
 * each other's order.
 */
package com.dortelin.unsafedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;

/** Through the mod's start on a client, as NeoForge joins it; Config's state is static, so the order matters. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UnsafeDimensionsTest {
    private static final Level NETHER = level("minecraft:the_nether");
    private static final Level MODDED = level("twilightforest:twilight_forest");
    private static final Level OVERWORLD = level("minecraft:overworld");

    private static final IEventBus modEventBus = BusBuilder.builder().build();
    private static final ModContainer modContainer = new ModContainer();

    @BeforeAll
    static void start() {
        new UnsafeDimensions(modEventBus, modContainer, Dist.CLIENT);
    }

    private static Level level(String dimension) {
        return new Level(new ResourceKey<>(ResourceLocation.parse(dimension)));
    }

    /**
     * The spec gets the new values before the event is posted, so Config drops its cache only once
     * those values are readable.
     */
    private static void load(Event event, String toml) {
        modContainer.getConfig(ModConfig.Type.SERVER).acceptConfig(new TomlParser().parse(toml));
        modEventBus.post(event);
    }

    /**
     * The event starts at DEFAULT, so a DEFAULT result means no listener changed the verdict.
     */
    private static TriState nameTag(Entity entity) {
        return NeoForge.EVENT_BUS.post(new RenderNameTagEvent(entity)).canRender();
    }

    @Test
    @Order(1)
    void beforeAnyLoadTheNetherAndTheEndAreUnsafe() {
        // Order(1) runs this before any acceptConfig, so these verdicts come from Config with no
        // file loaded.
        assertEquals(TriState.FALSE, nameTag(new Player(NETHER)));
        assertEquals(TriState.FALSE, nameTag(new Player(level("minecraft:the_end"))));
        assertEquals(TriState.DEFAULT, nameTag(new Player(MODDED)));
    }

    @Test
    void hidesPlayerNameTagsInListedDimensions() {
        // 'Not An Id' is not a valid id, and the valid entries beside it still take effect.
        load(new ModConfigEvent.Loading(),
                "unsafeDimensions = ['minecraft:the_nether', 'twilightforest:twilight_forest', 'Not An Id']");
        assertEquals(TriState.FALSE, nameTag(new Player(NETHER)));
        assertEquals(TriState.FALSE, nameTag(new Player(MODDED)));
        assertEquals(TriState.DEFAULT, nameTag(new Player(OVERWORLD)));
        // A non-player entity in an unsafe dimension keeps its name tag.
        assertEquals(TriState.DEFAULT, nameTag(new Entity(NETHER)));

        // Reloading also clears the cache, so the Nether's tag shows again, while the overworld
        // counts as unsafe even with hidePlayerNametags off.
        load(new ModConfigEvent.Reloading(), "unsafeDimensions = ['minecraft:overworld']\nhidePlayerNametags = false");
        assertEquals(TriState.DEFAULT, nameTag(new Player(NETHER)));
        assertTrue(Config.isDimensionUnsafe(OVERWORLD));
        assertFalse(Config.isDimensionUnsafe(NETHER));
    }

    @Test
    void suppressesDeathMessagesInListedDimensions() {
        load(new ModConfigEvent.Loading(), "unsafeDimensions = ['minecraft:the_nether']");
        assertTrue(Config.shouldSuppressDeathMessage(NETHER));
        assertFalse(Config.shouldSuppressDeathMessage(OVERWORLD));
        // A null level gives false rather than throwing.
        assertFalse(Config.shouldSuppressDeathMessage(null));

        // The list key is absent, so its ConfigValue falls back to its default, and the false flag
        // alone decides the Nether's verdict.
        load(new ModConfigEvent.Loading(), "suppressDeathMessages = false");
        assertFalse(Config.shouldSuppressDeathMessage(NETHER));
    }
}
