// The host's part, as NeoForge plays it on a client: Example FOLDER DIMENSION...
// loads FOLDER/unsafedimensions-server.toml and prints each dimension's name tag verdict for a player there.
import java.nio.file.Path;
import java.util.Arrays;

import com.dortelin.unsafedimensions.UnsafeDimensions;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Runs the mod's startup the way a client host would, then asks the game event bus for each named
 * dimension's verdict.
 */
public class Example {
    public static void main(String[] args) {
        IEventBus modEventBus = BusBuilder.builder().build();
        ModContainer modContainer = new ModContainer();
        // Dist.CLIENT sends the constructor down its client branch, besides registering the SERVER
        // spec and the cache listeners.
        new UnsafeDimensions(modEventBus, modContainer, Dist.CLIENT);
        // args[0] is the folder, so running with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        Path file = Path.of(args[0], "unsafedimensions-server.toml");
        // THROW_ERROR makes a missing file fail the run instead of loading an empty config.
        modContainer.getConfig(ModConfig.Type.SERVER).acceptConfig(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR));
        // Posted only after acceptConfig, so when Config drops its cache the spec already reads
        // the file.
        modEventBus.post(new ModConfigEvent.Loading());
        for (String dimension : Arrays.copyOfRange(args, 1, args.length)) {
            // parse throws IllegalArgumentException on an invalid id, such as one with a space or
            // capitals, and that ends the run.
            Player player = new Player(new Level(new ResourceKey<>(ResourceLocation.parse(dimension))));
            System.out.println(dimension + ": " + NeoForge.EVENT_BUS.post(new RenderNameTagEvent(player)).canRender());
        }
    }
}
