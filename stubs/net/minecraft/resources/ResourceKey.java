// Stand-in for Minecraft's ResourceKey, which cannot be had here: the id of a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
