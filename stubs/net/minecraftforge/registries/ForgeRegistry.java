// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    @Override
    public void register(ResourceLocation key, V value) {
        // Accepts registrations at any time, whereas Forge rejects additions once a registry is
        // locked.
        if (this.values.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration " + key);
        }
        this.values.put(key, value);
        this.keys.put(value, key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return this.keys.get(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return this.values.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return this.values.containsKey(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return this.values.keySet();
    }
}
