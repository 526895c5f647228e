// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268433_ = create("generic");
    public static final ResourceKey<DamageType> f_268464_ = create("player_attack");
    public static final ResourceKey<DamageType> f_268468_ = create("on_fire");
    public static final ResourceKey<DamageType> f_268566_ = create("mob_attack");
    public static final ResourceKey<DamageType> f_268612_ = create("in_wall");
    public static final ResourceKey<DamageType> f_268631_ = create("in_fire");
    public static final ResourceKey<DamageType> f_268671_ = create("fall");
    /**
     * Minecraft's DamageTypes has no such list; here it holds just the seven keys this stub
     * defines.
     */
    public static final List<ResourceKey<DamageType>> VANILLA = List.of(f_268433_, f_268464_, f_268468_, f_268566_, f_268612_, f_268631_, f_268671_);

    private static ResourceKey<DamageType> create(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
    }
}
