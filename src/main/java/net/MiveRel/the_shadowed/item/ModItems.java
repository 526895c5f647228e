/*
 * Registers the mod's one item, a spawn egg for the shadowed entity, through a deferred register
 * that is bound to the mod event bus.
 */
package net.MiveRel.the_shadowed.item;

import net.MiveRel.the_shadowed.entity.ModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "the_shadowed");

    /**
     * The entity is passed as a registry object rather than resolved here, so it is looked up only
     * when the egg needs it; the two hex values are the egg's colours.
     */
    public static final RegistryObject<Item> THE_SHADOW_SPAWN_EGG =
            ITEMS.register("the_shadow_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.THE_SHADOWED, 0x7E9680, 0xC5D1C5, new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
