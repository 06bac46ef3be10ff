package com.dortelin.unsafedimensions;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds the mod's config spec and answers, for a level, entity or dimension, whether the unsafe
 * rules apply there.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // -------------------------------------------------------------------------
    // Config entries
    // -------------------------------------------------------------------------

    public static final ModConfigSpec.ConfigValue<List<? extends String>> UNSAFE_DIMENSIONS = BUILDER
            .comment(
                    "List of dimension ResourceLocation IDs where unsafe rules are active.",
                    "Default values: minecraft:the_nether, minecraft:the_end",
                    "Supports modded dimensions (e.g. 'twilightforest:twilight_forest', 'undergarden:undergarden')"
            )
            .defineList("unsafeDimensions",
                    List.of("minecraft:the_nether", "minecraft:the_end"),
                    Config::validateDimensionString);

    public static final ModConfigSpec.BooleanValue HIDE_PLAYER_NAMETAGS = BUILDER
            .comment("Hide player nametags above heads for other users in configured unsafe dimensions")
            .define("hidePlayerNametags", true);

    public static final ModConfigSpec.BooleanValue SUPPRESS_DEATH_MESSAGES = BUILDER
            .comment("Suppress death notifications in global chat when a player dies in configured unsafe dimensions")
            .define("suppressDeathMessages", true);

    /**
     * Must be built after every define call above, since entries defined later would not be part
     * of the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    // -------------------------------------------------------------------------
    // Runtime cache — rebuilt on next access after invalidateCache()
    // -------------------------------------------------------------------------

    private static Set<ResourceLocation> cachedUnsafeDimensions = null;

    // -------------------------------------------------------------------------
    // Dimension validator — validates strings as ResourceLocations
    // Accepts both vanilla ("minecraft:overworld") and modded dimensions
    // -------------------------------------------------------------------------

    private static boolean validateDimensionString(Object value) {
        if (value instanceof String str) {
            // Any string that parses as a ResourceLocation passes, so an ID for a dimension that
            // does not exist is still accepted and simply never matches.
            return ResourceLocation.tryParse(str) != null;
        }
        return false;
    }

    /**
     * Invalidates the cached dimension set.
     */
    public static void invalidateCache() {
        // The next dimension check rebuilds the set from the current config list; without this
        // call, edits to unsafeDimensions are not seen.
        cachedUnsafeDimensions = null;
    }

    private static Set<ResourceLocation> getUnsafeDimensionsSet() {
        // Built once and reused, so each check is a set lookup rather than a reparse of the list.
        if (cachedUnsafeDimensions == null) {
            Set<ResourceLocation> set = new HashSet<>();
            try {
                List<? extends String> list = UNSAFE_DIMENSIONS.get();
                if (list != null) {
                    for (String s : list) {
                        // Entries are trimmed before parsing; an entry that still fails to parse
                        // is dropped silently, and an empty list gives an empty set, so no
                        // dimension is unsafe.
                        ResourceLocation rl = ResourceLocation.tryParse(s.trim());
                        if (rl != null) {
                            set.add(rl);
                        }
                    }
                }
            } catch (Exception ignored) {
                // If config hasn't loaded yet, fall back to defaults
                set.add(ResourceLocation.parse("minecraft:the_nether"));
                // Used only if reading the config throws; this fallback set is cached like a
                // normal result, so it stays until invalidateCache is called.
                set.add(ResourceLocation.parse("minecraft:the_end"));
            }
            // Wrapped so callers cannot change the cached set.
            cachedUnsafeDimensions = Collections.unmodifiableSet(set);
        }
        return cachedUnsafeDimensions;
    }

    // -------------------------------------------------------------------------
    // Dimension check helpers
    // -------------------------------------------------------------------------

    /**
     * Returns true if the given dimension location is configured as unsafe.
     */
    public static boolean isDimensionUnsafe(ResourceLocation dimensionLocation) {
        if (dimensionLocation == null) {
            return false;
        }
        // Matching is exact on namespace and path, for example "minecraft:the_nether" but not
        // "minecraft:nether".
        return getUnsafeDimensionsSet().contains(dimensionLocation);
    }

    /**
     * Returns true if the given dimension ResourceKey is configured as unsafe.
     */
    public static boolean isDimensionUnsafe(ResourceKey<Level> dimensionKey) {
        if (dimensionKey == null) {
            return false;
        }
        return isDimensionUnsafe(dimensionKey.location());
    }

    /**
     * Returns true if the given Level is configured as unsafe.
     */
    public static boolean isDimensionUnsafe(Level level) {
        if (level == null) {
            return false;
        }
        return isDimensionUnsafe(level.dimension());
    }

    // -------------------------------------------------------------------------
    // Convenience methods for current config state
    // -------------------------------------------------------------------------

    /**
     * Returns true if nametags should be hidden for an entity.
     * Checks that:
     *   1. HIDE_PLAYER_NAMETAGS is enabled
     *   2. The entity is a Player
     *   3. The player is in a configured unsafe dimension
     */
    public static boolean shouldHideNametag(Entity entity) {
        // Only players are affected; nametags on other entities are never hidden by this check.
        if (!(entity instanceof Player)) {
            return false;
        }
        try {
            // If reading the flag throws, the check falls through as if the flag were enabled.
            if (!HIDE_PLAYER_NAMETAGS.get()) {
                return false;
            }
        } catch (Exception ignored) {
            // Config hasn't loaded yet — default to enabled
        }
        return isDimensionUnsafe(entity.level());
    }

    /**
     * Returns true if death messages should be suppressed for a given Level.
     * Checks that:
     *   1. SUPPRESS_DEATH_MESSAGES is enabled
     *   2. The level's dimension is configured as unsafe
     */
    public static boolean shouldSuppressDeathMessage(Level level) {
        // A null level never suppresses a death message.
        if (level == null) {
            return false;
        }
        try {
            // As with nametags, an exception while reading the flag counts as enabled, so
            // suppression still depends on the dimension.
            if (!SUPPRESS_DEATH_MESSAGES.get()) {
                return false;
            }
        } catch (Exception ignored) {
            // Config hasn't loaded yet — default to enabled
        }
        return isDimensionUnsafe(level);
    }
}
