// Stand-in for FML's ModConfig, which cannot be had here.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        /**
         * FML's Type also has COMMON and CLIENT.
         */
        SERVER
    }
}
