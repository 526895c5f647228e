/*
 * Supplies mod-bus registration data at startup. The first handler pairs each of the four custom
 * entity types with the attribute set built by its own class's createAttributes. The second
 * handler adds the shadow spawn egg to one creative tab.
 */
package net.MiveRel.the_shadowed.event;

import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.entity.custom.ConvertedPigEntity;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedEntity;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedInvisible;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedNearDeathEntity;
import net.MiveRel.the_shadowed.item.ModItems;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_shadowed", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each type gets exactly one put, paired with its own class's builder; a custom type left
        // out of this list would receive no attribute set from this handler.
        event.put(ModEntities.THE_SHADOWED.get(), TheShadowedEntity.createAttributes().m_22265_());
        event.put(ModEntities.THE_SHADOWED_NEAR_DEATH.get(), TheShadowedNearDeathEntity.createAttributes().m_22265_());
        event.put(ModEntities.CONVERTED_PIG.get(), ConvertedPigEntity.createAttributes().m_22265_());
        event.put(ModEntities.THE_SHADOWED_INVISIBLE.get(), TheShadowedInvisible.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference; the egg is added only while the tab matching this
        // constant is being built, and all other tabs pass through unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModItems.THE_SHADOW_SPAWN_EGG);
        }
    }
}
