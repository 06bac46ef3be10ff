/*
 * Builds a Forge server config spec holding one list of dimension ids under a dimensions section,
 * and answers whether a given id appears in that list.
 */
package com.dortelin.unsafedimensions.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class UnsafeConfig {

    public static final ForgeConfigSpec SERVER_SPEC;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> UNSAFE_DIMENSIONS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Настройки небезопасных измерений (Unsafe Dimensions)").push("dimensions");
        
        // Defaults to the nether and the end; any entry that is not a string fails validation.
        UNSAFE_DIMENSIONS = builder
                .comment("Список измерений, в которых не видно ников и скрыты сообщения о смерти.",
                        "Формат: modid:dimension_name (например, minecraft:the_nether, minecraft:the_end)")
                .defineList("unsafeDimensions", List.of("minecraft:the_nether", "minecraft:the_end"), obj -> obj instanceof String);

        builder.pop();
        SERVER_SPEC = builder.build();
    }
    
    public static boolean isUnsafeDimension(String dimensionId) {
        // This is an exact string match, so ids must use the full namespace:path form.
        return UNSAFE_DIMENSIONS.get().contains(dimensionId);
    }
}
