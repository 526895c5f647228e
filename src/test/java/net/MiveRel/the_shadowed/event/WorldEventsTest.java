/*
 * Checks the mod's world-level behaviour. A Shadowed spawn or a player login starts a haunting
 * that brings another Shadowed between ticks 5000 and 14000. The world flag stops both and
 * survives a save. Certain vanilla mobs, the converted pig and the iron golem get specific target
 * goals. Villagers take a block to a player or drop a target they cannot reach before their
 * 100-tick timer runs out. firstShadowedSpawn ticks the level and reports the first new Shadowed,
 * and haunted reads the level's recorded sounds.
 */
package net.MiveRel.the_shadowed.event;

import static net.MiveRel.the_shadowed.ModTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedEntity;
import net.MiveRel.the_shadowed.network.TheShadowedVariables;
import net.MiveRel.the_shadowed.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

class WorldEventsTest {
    /** Ticks the level 14000 times; returns the tick at which a The Shadowed first joined it, or -1. */
    private static int firstShadowedSpawn(ServerLevel level) {
        // The count is compared with the count before ticking, so a Shadowed already present does
        // not count as a spawn.
        long before = count(level, TheShadowedEntity.class);
        for (int tick = 1; tick <= 14000; tick++) {
            level.tick();
            if (count(level, TheShadowedEntity.class) > before) {
                return tick;
            }
        }
        return -1;
    }

    private static boolean haunted(ServerLevel level) {
        // Either the mod's horror ambience or the vanilla sound counts as a haunting.
        return sounds(level, ModSounds.HORROR_AMBIENCE.get()) + sounds(level, SoundEvents.f_12627_) > 0;
    }

    @Test
    void spawnHauntsPlayersWithSoundsThenAnotherShadowed() throws Exception {
        ServerLevel level = world();
        player(level, 0.5, 0.5);
        // Up to 60 spawns are tried at z -30.5, stopping at the first haunting sound, and the
        // assertion below requires one to have been heard.
        for (int i = 0; i < 60 && !haunted(level); i++) {
            spawn(ModEntities.THE_SHADOWED.get(), level, 0.5, -30.5);
        }
        assertTrue(haunted(level));
        // Ticks continue from there, and the next Shadowed must join between ticks 5000 and 14000.
        int tick = firstShadowedSpawn(level);
        assertTrue(tick >= 5000 && tick <= 14000, "spawned at tick " + tick);
    }

    @Test
    void loginHauntingSpawnsOnOpenSurfaceNearThePlayer() throws Exception {
        ServerLevel level = world();
        ServerPlayer player = player(level, 0.5, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        int tick = firstShadowedSpawn(level);
        assertTrue(tick >= 5000 && tick <= 14000, "spawned at tick " + tick);
        // Takes the first Shadowed in a 300-wide box around the origin. The check at its own block
        // must pass, and the same check at y 63, the ground, must fail.
        TheShadowedEntity shadowed = level.m_45976_(TheShadowedEntity.class, new AABB(-150, -100, -150, 150, 400, 150)).get(0);
        assertTrue(level.m_46859_(BlockPos.m_274561_(shadowed.m_20185_(), shadowed.m_20186_(), shadowed.m_20189_())));
        assertFalse(level.m_46859_(BlockPos.m_274561_(shadowed.m_20185_(), 63, shadowed.m_20189_())));
    }

    @Test
    void worldFlagStopsBothHauntings() throws Exception {
        ServerLevel level = world();
        // The flag is set before the login and the 30 spawns, so no haunting sound may play and no
        // Shadowed may join within 14000 ticks.
        TheShadowedVariables.WorldVariables.get(level).isTheShadowedDead = true;
        ServerPlayer player = player(level, 0.5, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        for (int i = 0; i < 30; i++) {
            spawn(ModEntities.THE_SHADOWED.get(), level, 0.5, -30.5);
        }
        assertFalse(haunted(level));
        assertEquals(-1, firstShadowedSpawn(level));
    }

    @Test
    void worldFlagIsSavedAndReadAfterRestart() throws Exception {
        Map<String, CompoundTag> dataFolder = new HashMap<>();
        // This level is backed by a shared map. world() is still called so the mod gets loaded,
        // but the level it returns is not used.
        ServerLevel level = new ServerLevel(dataFolder);
        world();
        assertFalse(TheShadowedVariables.WorldVariables.get(level).isTheShadowedDead);
        TheShadowedEntity shadowed = spawn(ModEntities.THE_SHADOWED.get(), level, 0.5, 0.5);
        // Killing a Shadowed sets the flag. After the save, a new level on the same map reads
        // true, while a level with no map reads false.
        shadowed.m_6469_(damage(level, DamageTypes.f_268433_, null), 1000);
        level.m_8895_().save();
        assertTrue(TheShadowedVariables.WorldVariables.get(new ServerLevel(dataFolder)).isTheShadowedDead);
        assertFalse(TheShadowedVariables.WorldVariables.get(new ServerLevel()).isTheShadowedDead);
    }

    @Test
    void chosenMobsKeepOnlyATargetGoalAgainstAnyMobAndGolemsTargetVillagersAndPlayers() throws Exception {
        ServerLevel level = world();
        // Each of the seven vanilla types gets an extra FloatGoal at priority 3 and is added to
        // the level twice. The set must then hold exactly one NearestAttackableTargetGoal aimed at
        // Mob, so neither the extra goal nor the second add leaves more.
        for (EntityType<? extends Mob> type : List.of(EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20458_, EntityType.f_20562_,
                EntityType.f_20481_, EntityType.f_20479_, EntityType.f_20497_)) {
            Mob mob = type.create(level);
            mob.f_21346_.m_25352_(3, new FloatGoal(mob));
            level.m_7967_(mob);
            level.m_7967_(mob);
            assertEquals(1, mob.f_21346_.m_148105_().size());
            assertEquals(Mob.class, ((NearestAttackableTargetGoal<?>) mob.f_21346_.m_148105_().iterator().next().getGoal()).targetType);
        }
        // The converted pig's first goal targets Player, and the golem's goals, in order, target
        // Villager and then Player.
        Mob pig = spawn(ModEntities.CONVERTED_PIG.get(), level, 0.5, 0.5);
        assertEquals(Player.class, ((NearestAttackableTargetGoal<?>) pig.f_21346_.m_148105_().iterator().next().getGoal()).targetType);
        Mob golem = spawn(EntityType.IRON_GOLEM, level, 0.5, 0.5);
        assertEquals(List.of(Villager.class, Player.class), golem.f_21346_.m_148105_().stream().map(WrappedGoal::getGoal)
                .map(goal -> ((NearestAttackableTargetGoal<?>) goal).targetType).toList());
    }

    @Test
    void villagerStealsABlockAndBringsItToThePlayer() throws Exception {
        ServerLevel level = world();
        // Stone is placed 6 blocks along x and the player at z 12.5. Within 200 ticks an item must
        // appear, the stone's position must pass the same check as open air, and the drop must be
        // stone lying close to the player, with pickup delay 7 and the villager's hasItem flag
        // cleared.
        BlockPos stone = new BlockPos(6, 64, 0);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        Villager villager = spawn(EntityType.VILLAGER, level, 0.5, 0.5);
        player(level, 0.5, 12.5);
        for (int tick = 0; tick < 200 && count(level, ItemEntity.class) == 0; tick++) {
            level.tick();
        }
        assertTrue(level.m_46859_(stone));
        ItemEntity drop = level.getAllEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).findFirst().orElseThrow();
        assertEquals(Blocks.STONE.m_5456_(), drop.getItem().m_41720_());
        assertTrue(drop.m_20182_().m_82557_(new Vec3(0.5, 64, 12.5)) < 2);
        assertEquals(7, drop.pickupDelay);
        assertFalse(villager.getPersistentData().m_128471_("hasItem"));
        assertEquals(new ResourceLocation("minecraft", "stone"), ForgeRegistries.ITEMS.getKey(drop.getItem().m_41720_()));
    }

    @Test
    void villagerDropsATargetItCannotReachInTime() throws Exception {
        ServerLevel level = world();
        // Stone is placed at 9, 9. After the first tick the villager stores targetX 9 and a timer
        // of 100, which drops to 99 on the next tick. Forcing the timer to 1 makes the following
        // tick clear targetX and hasItem and leave the stone in place.
        BlockPos stone = new BlockPos(9, 64, 9);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        Villager villager = spawn(EntityType.VILLAGER, level, 0.5, 0.5);
        level.tick();
        CompoundTag data = villager.getPersistentData();
        assertEquals(9, data.m_128451_("targetX"));
        assertEquals(100, data.m_128451_("targetTimer"));
        level.tick();
        assertEquals(99, data.m_128451_("targetTimer"));
        data.m_128405_("targetTimer", 1);
        level.tick();
        assertFalse(data.m_128441_("targetX"));
        assertFalse(data.m_128471_("hasItem"));
        assertFalse(level.m_46859_(stone));
    }
}
