/*
 * On each player login, and only while the world variable isTheShadowedDead is false, schedules
 * one delayed attempt to spawn THE_SHADOWED near the player nearest to the login position. The
 * delay is a random number from 5000 to 14000 passed to TheShadowed.queueServerWork. When the task
 * runs on a ServerLevel, it picks one of three placements: at the position from m_8961_ (falling
 * back to m_20097_), three steps behind the player's facing, or at a random offset of up to 100 in
 * x and z. Each placement takes the MOTION_BLOCKING_NO_LEAVES heightmap position, steps it with
 * m_7494_, and spawns only when the m_60795_ check on that block passes.
 */
package net.MiveRel.the_shadowed.event;

import javax.annotation.Nullable;

import net.MiveRel.the_shadowed.TheShadowed;
import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.network.TheShadowedVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnPlayerJoinsWorld {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The login position is captured here, so the delayed task searches from where the player
        // stood at login, not from where they are when it runs.
        execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_());
    }

    /**
     * Entry point with no event; it does the same scheduling as a login.
     */
    public static void execute(LevelAccessor world, double x, double y, double z) {
        execute(null, world, x, y, z);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z) {
        if (!TheShadowedVariables.WorldVariables.get(world).isTheShadowedDead) {
            // A new random source is created for each call, and the lambda keeps the world and
            // coordinates from scheduling time.
            TheShadowed.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 5000, 14000), () -> {
                if (world instanceof ServerLevel level) {
                    // Each branch test draws a new Math.random value: about 20% of runs take this
                    // branch, 0.8 × 0.3 = 24% take the next, and the remaining 56% take the
                    // random-offset branch.
                    if (Math.random() <= 0.2) {
                        // All three branches use the same radius, 10000, and the same false flag;
                        // a null result ends the task with no spawn and no retry.
                        Entity nearestPlayer = level.m_45924_(x, y, z, 10000, false);
                        if (nearestPlayer == null) {
                            return;
                        }

                        if (nearestPlayer instanceof ServerPlayer serverPlayer) {

                            BlockPos spawnPos = serverPlayer.m_8961_();

                            // A null from m_8961_ falls back to m_20097_, so the heightmap lookup
                            // below still gets a position.
                            if (spawnPos == null) {
                                spawnPos = serverPlayer.m_20097_();
                            }

                            BlockPos topPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);
                            // If the block check below fails, this branch ends without a message,
                            // unlike the other two branches, which print one.
                            topPos = topPos.m_7494_();

                            if (level.m_8055_(topPos).m_60795_()) {
                                var entityToSpawn = ModEntities.THE_SHADOWED.get().m_262496_(level, topPos, MobSpawnType.MOB_SUMMONED);
                                if (entityToSpawn != null) {
                                    // The yaw is a float from the level's random source scaled by
                                    // 360; for example, 0.25 gives 90.
                                    entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
                                }
                            }

                        }


                    }
                    else if (Math.random() <= 0.3){
                        Entity nearestPlayer = level.m_45924_(x, y, z, 10000, false);
                        if (nearestPlayer == null) return;

                        // Negating the x and z parts of m_20154_ reverses that vector, and three
                        // times it is added to the player's position; for example, x 10.5 with a
                        // part of 1 gives floor(10.5 − 3) = 7.
                        double dx = -nearestPlayer.m_20154_().f_82479_;
                        double dz = -nearestPlayer.m_20154_().f_82481_;

                        int spawnX = Mth.m_14107_(nearestPlayer.m_20185_() + dx * 3);
                        int spawnZ = Mth.m_14107_(nearestPlayer.m_20189_() + dz * 3);

                        // Only x and z come from the computation; the y of 0 is replaced by the
                        // heightmap lookup.
                        BlockPos topPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(spawnX, 0, spawnZ));
                        topPos = topPos.m_7494_();

                        if (level.m_8055_(topPos).m_60795_()) {
                            var spawnedEntity = ModEntities.THE_SHADOWED.get().m_262496_(level, topPos, MobSpawnType.MOB_SUMMONED);
                            if (spawnedEntity != null) {
                                spawnedEntity.m_146922_(world.m_213780_().m_188501_() * 360);
                                System.out.println("THE_SHADOWED spawned behind player at " + topPos);
                            }
                        }
                        else {
                            System.out.println("Blocked behind player: " + topPos);
                        }
                    }

                    else {
                        Entity nearestPlayer = level.m_45924_(x, y, z, 10000, false);
                        if (nearestPlayer == null) {
                            return;
                        }

                        double playerX = nearestPlayer.m_20185_();
                        double playerZ = nearestPlayer.m_20189_();
                        RandomSource random = RandomSource.m_216327_();
                        // Each offset lies between -100 and 100 and is added to the floored player
                        // coordinate; for example, x 12.7 with an offset of -40 gives 12 − 40 =
                        // -28.
                        int spawnX = Mth.m_14107_(playerX) + Mth.m_216271_(random, -100, 100);
                        int spawnZ = Mth.m_14107_(playerZ) + Mth.m_216271_(random, -100, 100);

                        BlockPos topPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(spawnX, 0, spawnZ));
                        topPos = topPos.m_7494_();

                        if (level.m_8055_(topPos).m_60795_()) {
                                var spawnedEntity = ModEntities.THE_SHADOWED.get().m_262496_(level, topPos, MobSpawnType.MOB_SUMMONED);
                                if (spawnedEntity != null) {
                                    spawnedEntity.m_146922_(world.m_213780_().m_188501_() * 360);
                                    System.out.println("THE_SHADOWED spawned at " + topPos);
                                }
                        } else {
                            // A failed check is only logged; another attempt needs another login.
                            System.out.println("Spawn location was not safe: " + topPos);
                        }
                    }
                }
            });
        }
    }
}
