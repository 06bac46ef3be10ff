// Stand-in for Minecraft's ResourceLocation, which cannot be had here: a namespace:path id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    /** Returns null for a string that is not a valid id; without a colon the namespace is minecraft. */
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+")) {
            return new ResourceLocation(namespace, path);
        }
        return null;
    }

    public static ResourceLocation parse(String id) {
        ResourceLocation location = tryParse(id);
        if (location == null) {
            // Minecraft's parse throws ResourceLocationException; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Not a valid resource location: " + id);
        }
        return location;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
