/*
 * Declares the mod's four entity types in one deferred register for the namespace the_shadowed,
 * all in the MONSTER category. The builder suppliers only run once register has hooked the
 * register to the mod bus and registration fires; after that each RegistryObject's get() returns
 * its type. The three Shadowed types pass the same values 1.0 and 2.3 to m_20699_, so their boxes
 * match.
 */
package net.MiveRel.the_shadowed.entity;

import net.MiveRel.the_shadowed.entity.custom.ConvertedPigEntity;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedEntity;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedInvisible;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedNearDeathEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_shadowed");

    /**
     * The Shadowed types are sized to their model as their renderers draw it, 1.2 times larger.
     */
    public static final RegistryObject<EntityType<TheShadowedEntity>> THE_SHADOWED =
            ENTITY_TYPES.register("the_shadowed", () -> EntityType.Builder.m_20704_(TheShadowedEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 2.3f).m_20712_("the_shadowed"));

    public static final RegistryObject<EntityType<TheShadowedNearDeathEntity>> THE_SHADOWED_NEAR_DEATH =
            ENTITY_TYPES.register("the_shadowed_near_death", () -> EntityType.Builder.m_20704_(TheShadowedNearDeathEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 2.3f).m_20712_("the_shadowed_near_death"));

    public static final RegistryObject<EntityType<TheShadowedInvisible>> THE_SHADOWED_INVISIBLE =
            ENTITY_TYPES.register("the_shadowed_invisible", () -> EntityType.Builder.m_20704_(TheShadowedInvisible::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 2.3f).m_20712_("the_shadowed_invisible"));

    /**
     * The pig passes 0.9 and 0.9, smaller than the Shadowed types, matching its own model rather
     * than the shared Shadowed mesh.
     */
    public static final RegistryObject<EntityType<ConvertedPigEntity>> CONVERTED_PIG =
            ENTITY_TYPES.register("converted_pig", () -> EntityType.Builder.m_20704_(ConvertedPigEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9f, 0.9f).m_20712_("converted_pig"));

    /**
     * Must be called with the mod bus before registration events are posted; until registration
     * runs, the RegistryObjects above have no value to return.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
