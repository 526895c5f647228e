/*
 * Helpers shared by the tests: world loads the mod and returns a flat level, and the other methods
 * place players and mobs at y 64, build damage sources from the level's damage-type registry, and
 * count entities or recorded sounds.
 */
package net.MiveRel.the_shadowed;

import example.ForgeHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;

/** Shared setup: the mod loaded as the example host loads it, on a flat world with ground at y 63. */
public final class ModTest {
    /**
     * loadMod runs before flatWorld on every call, so each test that asks for a level also has the
     * mod loaded.
     */
    public static ServerLevel world() throws Exception {
        ForgeHost.loadMod();
        return ForgeHost.flatWorld();
    }

    /**
     * The player is named "player", placed at (x, 64, z) and added to the level before it is
     * returned.
     */
    public static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level, "player");
        player.setPos(x, 64, z);
        level.m_7967_(player);
        return player;
    }

    /**
     * Spawns at the same y 64 as player, with spawn reason MOB_SUMMONED.
     */
    public static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double z) {
        return type.m_262496_(level, BlockPos.m_274561_(x, 64, z), MobSpawnType.MOB_SUMMONED);
    }

    /**
     * Callers pass null as the attacker for damage that has no source entity.
     */
    public static DamageSource damage(Level level, ResourceKey<DamageType> type, Entity attacker) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type), attacker);
    }

    /**
     * The filter uses isInstance, so subclasses count too and a query for a base class also
     * matches its subtypes.
     */
    public static long count(Level level, Class<?> type) {
        return level.getAllEntities().stream().filter(type::isInstance).count();
    }

    /**
     * Sounds are compared by identity and every entry in playedSounds counts, including earlier
     * ones; the stare test clears the list between rounds.
     */
    public static long sounds(Level level, SoundEvent sound) {
        return level.playedSounds.stream().filter(played -> played.sound() == sound).count();
    }
}
