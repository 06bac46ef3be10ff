package com.dortelin.unsafedimensions.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import com.dortelin.unsafedimensions.Config;

import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps a player's death message out of global chat in unsafe dimensions: NeoForge fires no event
 * for it, so this turns off the showDeathMessages flag that ServerPlayer.die reads.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {

    /**
     * ordinal 0 picks the first boolean local that die stores, and the value is replaced right
     * after that store.
     */
    @ModifyVariable(method = "die", at = @At("STORE"), ordinal = 0)
    private boolean unsafedimensions$suppressDeathMessage(boolean showDeathMessages) {
        // The && can only turn the flag off, so a flag already false stays false.
        return showDeathMessages && !Config.shouldSuppressDeathMessage(((ServerPlayer) (Object) this).level());
    }
}
