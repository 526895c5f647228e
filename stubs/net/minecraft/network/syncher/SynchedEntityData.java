// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> items = new HashMap<>();

    /**
     * Ids count up across all classes; the real method numbers them per class hierarchy.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        this.items.put(key.id(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!this.items.containsKey(key.id())) {
            throw new IllegalArgumentException("Unknown data id " + key.id());
        }
        return (T) this.items.get(key.id());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        this.m_135370_(key);
        this.items.put(key.id(), value);
    }
}
