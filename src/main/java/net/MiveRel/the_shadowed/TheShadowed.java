/*
 * Mod entry point. Its constructor hooks the sound, item and entity registers onto the mod bus,
 * then subscribes the instance to the game bus so its server tick handler runs. queueServerWork
 * stores delayed actions in a shared concurrent queue. At the END phase of each server tick, every
 * entry is counted down by one and those reaching zero or below run.
 */
package net.MiveRel.the_shadowed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.item.ModItems;
import net.MiveRel.the_shadowed.sound.ModSounds;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("the_shadowed")
public class TheShadowed {
    /**
     * Each entry pairs an action with the server ticks left before it runs.
     */
    private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    public TheShadowed() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModSounds.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * tick is the delay in END phases: 3 runs at the third one, and 1, 0 or a negative value runs
     * at the next.
     */
    public static void queueServerWork(int tick, Runnable action) {
        workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
    }

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
            workQueue.forEach(work -> {
                work.setValue(work.getValue() - 1);
                if (work.getValue() <= 0) {
                    actions.add(work);
                }
            });
            // Due entries are removed before any of them run, so work queued by a running action
            // waits for a later tick and is not counted down in this pass.
            workQueue.removeAll(actions);
            actions.forEach(work -> work.getKey().run());
        }
    }
}
