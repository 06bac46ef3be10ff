/*
 * On the client only, hides the name tag of any player whose current dimension is listed as unsafe
 * in the config.
 */
package com.dortelin.unsafedimensions.event;

import com.dortelin.unsafedimensions.config.UnsafeConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "unsafedimensions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Gives an id such as minecraft:the_end, the same form the config list uses.
            String dimension = player.level().dimension().location().toString();
            
            if (UnsafeConfig.isUnsafeDimension(dimension)) {
                // Denying the result stops this tag from rendering, while tags of non-player
                // entities are left alone.
                event.setResult(Event.Result.DENY);
            }
        }
    }
}
