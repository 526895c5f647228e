// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: the map it is given stands for the world's data folder.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> dataFolder;

    public DimensionDataStorage(Map<String, CompoundTag> dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        // Reads the given map instead of disk, and the first object made for a name is cached and
        // returned on later calls.
        return (T) this.cache.computeIfAbsent(name, key -> this.dataFolder.containsKey(key) ? load.apply(this.dataFolder.get(key)) : create.get());
    }

    /**
     * Writes only dirty entries into the map, not to files, then clears their flags.
     */
    public void save() {
        this.cache.forEach((name, data) -> {
            if (data.isDirty()) {
                this.dataFolder.put(name, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
            }
        });
    }
}
