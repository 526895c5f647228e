// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        // Only these three vanilla items are present, where Forge's registry holds all of them.
        ITEMS.register(new ResourceLocation("minecraft", "air"), Blocks.AIR.m_5456_());
        ITEMS.register(new ResourceLocation("minecraft", "stone"), Blocks.STONE.m_5456_());
        ITEMS.register(new ResourceLocation("minecraft", "dirt"), Blocks.DIRT.m_5456_());
    }
}
