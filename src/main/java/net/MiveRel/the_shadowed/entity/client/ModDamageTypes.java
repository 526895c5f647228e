/*
 * Declares one custom damage type key and builds damage sources that carry that type.
 */
package net.MiveRel.the_shadowed.entity.client;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class ModDamageTypes {

    public static final ResourceKey<DamageType> KILLED_BY_SHADOW = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("the_shadowed", "custom_killed_by_shadow"));

    /**
     * The key is resolved through the level's registry access on every call, so an entry named by
     * KILLED_BY_SHADOW must exist in that level's damage type registry for the holder lookup to
     * succeed.
     */
    public static DamageSource shadowKill(Level level) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(KILLED_BY_SHADOW));
    }
}
