// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        for (EntityType<?> type : List.of(EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20458_, EntityType.f_20562_, EntityType.f_20481_,
                EntityType.f_20479_, EntityType.f_20497_, EntityType.VILLAGER, EntityType.IRON_GOLEM, EntityType.PLAYER)) {
            // Each listed type gets one identical set at default values, unlike Minecraft, where
            // types differ, such as a zombie's lower speed.
            SUPPLIERS.put(type, LivingEntity.m_21183_().add(Attributes.f_22281_).add(Attributes.f_22277_).m_22265_());
        }
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("Entity type has no attributes: " + type);
        }
        return supplier;
    }
}
