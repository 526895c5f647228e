/*
 * Drives The Shadowed and its invisible form on a server level and checks their effect on players
 * and nearby mobs. The cases are hunting a player who moves, the game-mode and range limits, the
 * four outcomes of being stared at, presence effects on villagers, status effects, footsteps,
 * swimming, climbing and block breaking, and how the invisible one treats zombies and hits. Every
 * test starts from world, which sets the world flag first, and shadowed spawns The Shadowed at the
 * origin. Results are read back from navigation targets, motion, health, effects and the level's
 * record of played sounds.
 */
package net.MiveRel.the_shadowed.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import net.MiveRel.the_shadowed.ModTest;
import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.network.TheShadowedVariables;
import net.MiveRel.the_shadowed.sound.ModSounds;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TheShadowedBehaviourTest {
    // The world flag is set so spawns queue no haunting that could fire mid-test.
    static ServerLevel world() throws Exception {
        ServerLevel l = ModTest.world();
        TheShadowedVariables.WorldVariables.get(l).isTheShadowedDead = true;
        return l;
    }

    static TheShadowedEntity shadowed(ServerLevel l) {
        // Spawns at x 0, z 0; ModTest.spawn supplies the y of 64.
        return ModTest.spawn(ModEntities.THE_SHADOWED.get(), l, 0, 0);
    }

    static void assertAt(Vec3 expected, Vec3 actual) {
        assertNotNull(actual);
        // Passes only when the two points coincide within 1e-9. A null actual fails first with a
        // clearer message.
        assertEquals(0, expected.m_82557_(actual), 1e-9, actual + " != " + expected);
    }

    static void assertFaces(Entity e, Entity target) {
        // Normalizes the offset from e to the target and compares it with e's facing. A result of
        // 1 within 1e-4 means the two unit vectors point the same way.
        Vec3 to = target.m_20182_().m_82546_(e.m_20299_(1)).m_82541_();
        assertEquals(1, e.m_20154_().m_82526_(to), 1e-4);
    }

    // Players from ModTest.player look along +z (yRot 0), away from The Shadowed at (0.5, 64, 0.5).
    @Test
    void huntsMovingPlayer() throws Exception {
        ServerLevel l = world();
        TheShadowedEntity s = shadowed(l);
        ServerPlayer p = ModTest.player(l, 0.5, 20.5);
        // The first tick sees the player standing still. After the player moves one block, the
        // next tick must target the player's new position at speed 1.3, and a further tick with no
        // movement must clear the target and leave it motionless.
        l.tick();
        p.setPos(0.5, 64, 21.5);
        l.tick();
        assertAt(p.m_20182_(), s.m_21573_().getTarget());
        assertEquals(1.3, s.m_21573_().getSpeedModifier());
        l.tick();
        assertNull(s.m_21573_().getTarget());
        assertEquals(0, s.m_20184_().length());
        // The player is placed two blocks higher and three ahead along z. After one tick the
        // motion must be 0.42 in y and 0.6 in z, and the flag checked last must be set.
        p.setPos(s.m_20185_(), 66, s.m_20189_() + 3);
        l.tick();
        assertEquals(0.42, s.m_20184_().f_82480_, 1e-9);
        assertEquals(0.6, s.m_20184_().f_82481_, 1e-9);
        assertTrue(s.f_19812_);
    }

    @Test
    void huntsOnlySurvivalOrAdventureWithin300() throws Exception {
        ServerLevel l = world();
        TheShadowedEntity s = shadowed(l);
        ServerPlayer p = ModTest.player(l, 0.5, 20.5);
        // A creative player who moves is not targeted, but after the switch to adventure the next
        // move is targeted.
        p.f_8941_.changeGameModeForPlayer(GameType.CREATIVE);
        l.tick();
        p.setPos(0.5, 64, 21.5);
        l.tick();
        assertNull(s.m_21573_().getTarget(), "creative");
        p.f_8941_.changeGameModeForPlayer(GameType.ADVENTURE);
        l.tick();
        p.setPos(0.5, 64, 22.5);
        l.tick();
        assertAt(p.m_20182_(), s.m_21573_().getTarget());
        // z 320 puts the player about 320 blocks away, past the 300 limit in the test name, so the
        // next tick clears the target even though the player moved.
        p.setPos(0.5, 64, 320);
        l.tick();
        assertNull(s.m_21573_().getTarget(), "beyond 300");
    }

    @Test
    void staredAt() throws Exception {
        ServerLevel l = world();
        ServerPlayer p = ModTest.player(l, 0.5, 10.5);
        Set<String> seen = new HashSet<>();
        TheShadowedEntity s = null;
        // Each outcome has chance 1/100 * 1/4 a tick: one missed in 30000 ticks < 1e-32.
        for (int t = 0; t < 30000 && seen.size() < 4; t++) {
            // Each round spawns a new Shadowed, turns the player's eyes to half the new one's
            // height, resets health to 20, and clears recorded sounds so only this round's effects
            // are read.
            if (s == null) {
                s = shadowed(l);
                p.m_7618_(EntityAnchorArgument.Anchor.EYES, s.m_20182_().m_82520_(0, s.m_20206_() / 2, 0));
                p.setHealth(20);
                l.playedSounds.clear();
            }
            l.tick();
            // The checks run in a fixed order, so each tick maps to one outcome: removal, then the
            // jumpscare sound, then lost health, then the whisper. A tick with none of these keeps
            // the same Shadowed for another tick.
            String o = s.isRemoved() ? "vanish" : ModTest.sounds(l, ModSounds.JUMPSCARE.get()) > 0 ? "jumpscare"
                    : p.m_21223_() < 20 ? "hurt" : ModTest.sounds(l, ModSounds.SHADOWED_WHISPER.get()) > 0 ? "stare" : null;
            if (o == null) continue;
            if (o.equals("jumpscare")) {
                // z becomes 22 minus the current z, so a player still at 10.5 moves to 11.5, and
                // after the next tick there must be no target.
                p.setPos(0.5, 64, 22 - p.m_20189_());
                l.tick();
                assertNull(s.m_21573_().getTarget(), "hunts after jumpscare");
            } else if (o.equals("hurt")) {
                // A hurt round must take exactly 1 from the reset 20.
                assertEquals(19, p.m_21223_(), 1e-6);
            } else if (o.equals("stare")) {
                Level.PlayedSound w = l.playedSounds.stream().filter(r -> r.sound() == ModSounds.SHADOWED_WHISPER.get()).findFirst().get();
                assertEquals(SoundSource.AMBIENT, w.source());
                // The whisper must be ambient and centred on the block the player stands in at y
                // 64, and the effect checked must last 500 ticks.
                assertAt(Vec3.m_82512_(BlockPos.m_274561_(p.m_20185_(), 64, p.m_20189_())), new Vec3(w.x(), w.y(), w.z()));
                assertEquals(500, p.getEffect(MobEffects.f_19604_).getDuration());
                // The player is turned to yRot 90 and given motion. After one tick the motion must
                // be zero and the player must face The Shadowed again.
                p.m_146922_(90);
                p.m_20334_(0.3, 0, 0.3);
                l.tick();
                assertEquals(0, p.m_20184_().length(), "player not frozen");
                assertFaces(p, s);
            }
            // s is set to null after the call on it, so the next pass spawns a new one. The loop
            // ends early once all four outcomes have been seen.
            seen.add(o);
            s.m_146870_();
            s = null;
        }
        assertEquals(Set.of("vanish", "jumpscare", "hurt", "stare"), seen);
    }

    @Test
    void presence() throws Exception {
        ServerLevel l = world();
        // One villager stands 10 blocks away and one 30 away, and both get the same motion. After
        // one tick only the near one has stopped and faces The Shadowed, which matches the
        // 25-block limit in the message.
        Villager v = ModTest.spawn(EntityType.VILLAGER, l, 10, 0);
        Villager far = ModTest.spawn(EntityType.VILLAGER, l, 30, 0);
        v.m_20334_(0.2, 0, 0.1);
        far.m_20334_(0.2, 0, 0.1);
        TheShadowedEntity s = shadowed(l);
        ServerPlayer p = ModTest.player(l, 3.5, 0.5);
        // The player and The Shadowed get the same 100-tick effect, and one tick must remove it
        // from both.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100));
        s.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100));
        // The navigation call toward x -20 starts The Shadowed moving before the tick whose
        // footstep sound is checked.
        s.m_21573_().m_26519_(-20, 64, 0.5, 1);
        l.tick();
        assertEquals(0, v.m_20184_().length());
        assertFaces(v, s);
        assertNotEquals(0, far.m_20184_().length(), "beyond 25 blocks");
        assertFalse(p.hasEffect(MobEffects.f_19604_));
        assertFalse(s.hasEffect(MobEffects.f_19604_));
        Level.PlayedSound step = l.playedSounds.stream().filter(r -> r.sound() == ModSounds.FOOTSTEPS.get()).findFirst().get();
        // At the roughly 3 blocks between them, the volume works out to about 0.3 + 0.9 × (1 −
        // 3/100) = 0.3 + 0.873 ≈ 1.17.
        assertEquals(0.3 + 0.9 * (1 - s.m_20182_().m_82546_(p.m_20182_()).length() / 100), step.volume(), 1e-5);
        // Swimming: kept only while chasing, since a still player zeroes its movement.
        p.setPos(3.5, 64, 1.5);
        // Motion 0.5, 0.1, 0.2 must become 0.55, 0.1, 0.22: both horizontal parts are scaled by
        // 1.1 and the vertical part is kept.
        s.wasTouchingWater = true;
        s.m_20334_(0.5, 0.1, 0.2);
        l.tick();
        assertAt(new Vec3(0.55, 0.1, 0.22), s.m_20184_());
        s.wasTouchingWater = false;
        // With the water flag cleared and the flag that the near-death test labels as against a
        // wall set, the next tick must report climbing.
        s.f_19862_ = true;
        l.tick();
        assertTrue(s.m_6147_());
        BlockPos above = BlockPos.m_274561_(s.m_20185_(), s.m_20186_() + 2, s.m_20189_());
        // Stone placed two blocks above its feet must be gone after one tick, and exactly one item
        // entity must exist, so the block is dropped rather than simply removed.
        l.setBlockAndUpdate(above, Blocks.STONE.defaultBlockState());
        l.tick();
        assertTrue(l.m_8055_(above).m_60795_());
        assertEquals(1, ModTest.count(l, ItemEntity.class));
    }

    @Test
    void invisibleOne() throws Exception {
        ServerLevel l = world();
        // Zombies stand 15 and 22 blocks from the invisible one, and both are sent toward z 90.
        // After a tick the near one has no target and faces it, while the far one keeps its
        // target, which matches the 20-block limit in the message.
        Zombie near = ModTest.spawn(EntityType.f_20501_, l, 15, 0);
        Zombie far = ModTest.spawn(EntityType.f_20501_, l, 22, 0);
        near.m_21573_().m_26519_(15, 64, 90, 1);
        far.m_21573_().m_26519_(22, 64, 90, 1);
        TheShadowedInvisible s = ModTest.spawn(ModEntities.THE_SHADOWED_INVISIBLE.get(), l, 0, 0);
        ServerPlayer p = ModTest.player(l, 0.5, 40.5);
        assertTrue(s.m_20145_());
        l.tick();
        assertNull(near.m_21573_().getTarget());
        assertFaces(near, s);
        assertNotNull(far.m_21573_().getTarget(), "beyond 20 blocks");
        // Hits from a mob and from a player both return false and leave 200. The same mob hit on a
        // visible Shadowed succeeds: 200 − 5 = 195.
        assertFalse(s.m_6469_(ModTest.damage(l, DamageTypes.f_268566_, near), 5));
        assertFalse(s.m_6469_(ModTest.damage(l, DamageTypes.f_268464_, p), 5));
        assertEquals(200, s.m_21223_());
        TheShadowedEntity visible = shadowed(l);
        assertTrue(visible.m_6469_(ModTest.damage(l, DamageTypes.f_268566_, near), 5));
        assertEquals(195, visible.m_21223_());
        p.setPos(0.5, 64, 41.5);
        l.tick();
        // After the player steps one block, the invisible one's target must be exactly the
        // player's new position.
        assertNotNull(s.m_21573_().getTarget(), "chase stopped by its own 20-block loop");
        assertAt(p.m_20182_(), s.m_21573_().getTarget());
    }
}
