// The host's part, played on the stand-in: loads the mod as Forge does, then builds a small world and ticks it as Minecraft does.
package example;

import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.MiveRel.the_shadowed.TheShadowed;
import net.MiveRel.the_shadowed.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Fields 38 to 40 hold their events statically rather than inside loadMod, so main can read what
 * subscribers added to them after posting: the spawn-egg stacks of the tab event, and the counts
 * of layer definitions and renderers.
 */
public class ForgeHost {
    public static final BuildCreativeModeTabContentsEvent SPAWN_EGGS_TAB = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_);
    public static final EntityRenderersEvent.RegisterLayerDefinitions LAYERS = new EntityRenderersEvent.RegisterLayerDefinitions();
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    /**
     * Guards loadMod; the method is synchronized, so concurrent callers wait and only the first
     * one runs the loading steps.
     */
    private static boolean loaded;

    /** Constructs the mod on a client, registers its subscribers and posts the loading events, once. */
    public static synchronized void loadMod() throws Exception {
        if (loaded) {
            return;
        }
        // The flag is set before any step runs, so a loadMod that throws part way is not retried
        // by a later call.
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new TheShadowed();
        for (Class<?> modClass : modClasses()) {
            Mod.EventBusSubscriber subscriber = modClass.getAnnotation(Mod.EventBusSubscriber.class);
            // Only classes whose subscriber annotation lists CLIENT are registered; a class with
            // no annotation is skipped. A MOD bus choice goes to the mod bus, any other to the
            // game bus.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(modClass);
            }
        }
        // RegisterEvent is posted first because later handlers, such as the renderer registration,
        // call get() on registry objects that only have values after it.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(SPAWN_EGGS_TAB);
        modBus.post(LAYERS);
        modBus.post(RENDERERS);
    }

    /**
     * Each .class file under net/MiveRel, below the location the mod class was loaded from,
     * becomes a Class object in the returned list.
     */
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(TheShadowed.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("net/MiveRel"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // Example: root/net/MiveRel/the_shadowed/TheShadowed.class relativizes to
                // net/MiveRel/the_shadowed/TheShadowed.class and becomes
                // net.MiveRel.the_shadowed.TheShadowed; a nested class keeps its $ form, which
                // Class.forName accepts.
                String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                // With initialize set to false, static initialisers do not run, so reading
                // annotations here creates no registry objects early.
                classes.add(Class.forName(name, false, ForgeHost.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** A flat world of dirt at y 63, 201 blocks wide. */
    public static ServerLevel flatWorld() {
        ServerLevel level = new ServerLevel();
        // The bounds -100 to 100 are inclusive, giving 201 positions per axis and 201 × 201 =
        // 40401 dirt blocks.
        for (int x = -100; x <= 100; x++) {
            for (int z = -100; z <= 100; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState());
            }
        }
        return level;
    }

    /**
     * Loads the mod and prints registry keys and event results. It then runs a flat world holding
     * one player and one mob from the spawn egg's type, printing entities as they appear and
     * sounds other than footsteps.
     */
    public static void main(String[] args) throws Exception {
        loadMod();
        System.out.println("sounds: " + ForgeRegistries.SOUND_EVENTS.getKeys());
        System.out.println("items: " + ForgeRegistries.ITEMS.getKeys());
        System.out.println("entity types: " + ForgeRegistries.ENTITY_TYPES.getKeys());
        // True only if some entry's m_41720_() is the very item object registered as the spawn
        // egg.
        System.out.println("spawn eggs tab holds the egg: " + SPAWN_EGGS_TAB.getEntries().stream().anyMatch(stack -> stack.m_41720_() == ModItems.THE_SHADOW_SPAWN_EGG.get()));
        System.out.println("renderers: " + RENDERERS.getRenderers().size() + ", model layers: " + LAYERS.getLayerDefinitions().size());

        ServerLevel level = flatWorld();
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // The x and z of 0.5 centre the player on column 0, 0, one block above the dirt layer at y
        // 63.
        player.setPos(0.5, 64, 0.5);
        level.m_7967_(player);
        // Posted on the game bus, so login subscribers registered there by loadMod receive the
        // player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        ((ForgeSpawnEggItem) ModItems.THE_SHADOW_SPAWN_EGG.get()).getType(null).m_262496_(level, new BlockPos(0, 64, -20), MobSpawnType.SPAWN_EGG);

        // seen makes each entity print once, at the first tick it is found; heard is an index into
        // playedSounds, so each sound prints once.
        Set<Entity> seen = new HashSet<>();
        int heard = 0;
        // The inclusive bound runs the loop 14001 times, ticks 0 through 14000.
        for (int tick = 0; tick <= 14000; tick++) {
            for (Entity entity : level.getAllEntities()) {
                // Set.add returns false for an entity already printed.
                if (seen.add(entity)) {
                    System.out.println("tick " + tick + ": " + entity.getClass().getSimpleName() + " at " + entity.m_20182_());
                }
            }
            // heard resumes where the previous tick stopped. Sounds whose path is footsteps still
            // advance it but are not printed.
            for (; heard < level.playedSounds.size(); heard++) {
                Level.PlayedSound sound = level.playedSounds.get(heard);
                if (!sound.sound().getLocation().getPath().equals("footsteps")) {
                    System.out.println("tick " + tick + ": sound " + sound.sound().getLocation() + " at " + sound.x() + ", " + sound.y() + ", " + sound.z());
                }
            }
            // Reporting comes before level.tick(), so whatever a tick adds is printed with the
            // next loop's tick number.
            level.tick();
        }
        System.out.println("player health: " + player.m_21223_() + "; entities left: " + level.getAllEntities().size());
    }
}
