// Stand-in for NeoForge's TriState, which cannot be had here.
package net.neoforged.neoforge.common.util;

public enum TriState {
    TRUE, DEFAULT, FALSE
}
