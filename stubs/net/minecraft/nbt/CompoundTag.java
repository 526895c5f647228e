// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads only the exact stored type; the real class converts between numeric tags, booleans
 * included.
 */
public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128359_(String key, String value) {
        this.tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        this.tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        this.tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return this.tags.containsKey(key);
    }

    public int m_128451_(String key) {
        return this.tags.get(key) instanceof Integer value ? value : 0;
    }

    public String m_128461_(String key) {
        return this.tags.get(key) instanceof String value ? value : "";
    }

    public boolean m_128471_(String key) {
        return this.tags.get(key) instanceof Boolean value && value;
    }

    public void m_128473_(String key) {
        this.tags.remove(key);
    }
}
