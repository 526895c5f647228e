// Stand-in for Forge's net.minecraftforge.registries.RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    @Override
    public T get() {
        if (this.value == null) {
            // Forge throws NullPointerException here; this stub throws IllegalStateException.
            throw new IllegalStateException("Registry Object not present: " + this.id);
        }
        return this.value;
    }
}
