// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: tick() stands for one server tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Map<String, CompoundTag> dataFolder) {
        super(false);
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public ServerLevel() {
        this(new HashMap<>());
    }

    public DimensionDataStorage m_8895_() {
        return this.dataStorage;
    }

    /**
     * Posts the server tick events itself and only ticks entities; in the real game the server
     * posts them around all levels.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Entity entity : new ArrayList<>(this.entities)) {
            if (!entity.isRemoved()) {
                entity.m_8119_();
            }
        }
        this.entities.removeIf(Entity::isRemoved);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
