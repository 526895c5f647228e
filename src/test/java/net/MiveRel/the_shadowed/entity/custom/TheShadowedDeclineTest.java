/*
 * Covers the decline and death of The Shadowed. At 50 health it is swapped for the near-death
 * form, and below 30 it runs off along +x. The near-death form flees for 100 ticks before it is
 * removed. A seated one kills a nearby player on the 100th tick with the mod's own damage type.
 * The last test checks each type's immunities. killsAndDies is shared by the decline and
 * near-death tests: a kill plays one growl and removes the killer, and the world flag is set only
 * when a second entity of that type dies.
 */
package net.MiveRel.the_shadowed.entity.custom;

import static net.MiveRel.the_shadowed.ModTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.entity.client.ModDamageTypes;
import net.MiveRel.the_shadowed.network.TheShadowedVariables.WorldVariables;
import net.MiveRel.the_shadowed.sound.ModSounds;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TheShadowedDeclineTest {
    // a kill as the host sees it, then its own death
    static void killsAndDies(ServerLevel l, LivingEntity e) {
        ServerPlayer victim = new ServerPlayer(l, "v");
        // A 1000-point hit from e kills the new victim. The host must then record one growl and
        // remove e, while the world flag stays false.
        victim.m_6469_(damage(l, DamageTypes.f_268566_, e), 1000);
        assertEquals(1, sounds(l, ModSounds.GROWL.get()));
        assertTrue(e.isRemoved());
        assertFalse(WorldVariables.get(l).isTheShadowedDead);
        // The flag is set by a second entity of the same type, spawned at 5.5, 5.5 and killed by a
        // 1000-point hit that has no attacker.
        LivingEntity other = (LivingEntity) spawn(e.m_6095_(), l, 5.5, 5.5);
        other.m_6469_(damage(l, DamageTypes.f_268433_, null), 1000);
        assertTrue(WorldVariables.get(l).isTheShadowedDead);
    }

    @Test
    void decline() throws Exception {
        ServerLevel l = world();
        TheShadowedEntity s = spawn(ModEntities.THE_SHADOWED.get(), l, 0.5, 0.5);
        // Facing 37 is set so the test can check that the replacement keeps it.
        s.m_146922_(37);
        // At 51 a tick creates no near-death form; at 50 the same tick removes The Shadowed and
        // adds one, so the threshold of 50 is inclusive.
        s.setHealth(51);
        l.tick();
        assertEquals(0, count(l, TheShadowedNearDeathEntity.class));
        s.setHealth(50);
        l.tick();
        assertTrue(s.isRemoved());
        assertEquals(0, count(l, TheShadowedEntity.class));
        Entity n = l.getAllEntities().stream().filter(TheShadowedNearDeathEntity.class::isInstance).findFirst().orElseThrow();
        assertEquals(37, n.m_146908_(), 1e-3);
        assertNull(s.m_21573_().getTarget());
        // below 30 it is replaced too, and starts running off along +x on that same tick
        l = world();
        s = spawn(ModEntities.THE_SHADOWED.get(), l, 0.5, 0.5);
        s.setHealth(29);
        l.tick();
        Vec3 t = s.m_21573_().getTarget();
        // The target is 5 blocks further along x at the same z, with speed 1.2, the same target
        // the near-death test checks on every tick.
        assertEquals(s.m_20185_() + 5, t.f_82479_, 1e-6);
        assertEquals(s.m_20189_(), t.f_82481_, 1e-6);
        assertEquals(1.2, s.m_21573_().getSpeedModifier(), 1e-9);
        l = world();
        killsAndDies(l, spawn(ModEntities.THE_SHADOWED.get(), l, 0.5, 0.5));
    }

    /**
     * Records the damage source of the overridden call and then runs the normal handling, so
     * sitAndKill can see when the kill lands and with which type.
     */
    static class Victim extends ServerPlayer {
        DamageSource got;
        Victim(ServerLevel l) { super(l, "victim"); }
        @Override public void m_6667_(DamageSource s) { got = s; super.m_6667_(s); }
    }

    @Test
    void sitAndKill() throws Exception {
        ServerLevel l = world();
        TheShadowedEntity s = spawn(ModEntities.THE_SHADOWED.get(), l, 0.5, 0.5);
        // It faces 90 at spawn, and after one seated tick it must read -90.
        s.m_146922_(90);
        Victim p = new Victim(l);
        p.setPos(3.5, 64, 0.5); // yRot 0: looks along +z, away from it
        l.m_7967_(p);
        s.setOrderedToSit(true);
        l.tick();
        assertEquals(-90, s.m_146908_(), 1e-3);
        // Ticks 2 to 99 pass without the victim being hit or The Shadowed removed. The 100th tick
        // lands the kill with the mod's damage type, kills the victim and removes The Shadowed.
        for (int i = 2; i < 100; i++) l.tick();
        assertNull(p.got);
        assertFalse(s.isRemoved());
        l.tick(); // the 100th
        assertNotNull(p.got);
        assertTrue(p.got.m_276093_(ModDamageTypes.KILLED_BY_SHADOW));
        assertTrue(p.isDeadOrDying());
        assertTrue(s.isRemoved());
        // The type's message id must have a death.attack.<id> key in the English lang file. The
        // raw text is searched, so the key must appear with its quotes exactly.
        String id = l.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ModDamageTypes.KILLED_BY_SHADOW).value().msgId();
        String lang = new String(getClass().getResourceAsStream("/assets/the_shadowed/lang/en_us.json").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(lang.contains("\"death.attack." + id + "\""), id);
    }

    @Test
    void nearDeath() throws Exception {
        ServerLevel l = world();
        TheShadowedNearDeathEntity n = spawn(ModEntities.THE_SHADOWED_NEAR_DEATH.get(), l, 0.5, 0.5);
        ServerPlayer p = player(l, 0.5, -9.5); // yRot 0: looks straight at it
        // At 30 health it climbs against the wall, gives the player two effects, plays one outage
        // sound and no footsteps, and has no target.
        n.setHealth(30);
        n.f_19862_ = true; // against a wall
        l.tick();
        assertTrue(n.m_6147_(), "climbs");
        assertTrue(p.hasEffect(MobEffects.f_19610_));
        assertTrue(p.hasEffect(MobEffects.f_19597_));
        assertEquals(1, sounds(l, ModSounds.OUTAGE.get()));
        assertEquals(0, sounds(l, ModSounds.FOOTSTEPS.get()));
        assertNull(n.m_21573_().getTarget());
        // At 29, each of the next 100 ticks keeps it alive and aims it 5 blocks ahead along x at
        // speed 1.2. After them x must be past 10, the outage count must reach 101 (one per tick
        // plus the earlier one), footsteps must number at least 99, and tick 101 must remove it.
        n.setHealth(29);
        for (int i = 1; i <= 100; i++) {
            l.tick();
            assertFalse(n.isRemoved(), "tick " + i);
            Vec3 t = n.m_21573_().getTarget();
            assertEquals(n.m_20185_() + 5, t.f_82479_, 1e-6);
            assertEquals(n.m_20189_(), t.f_82481_, 1e-6);
            assertEquals(1.2, n.m_21573_().getSpeedModifier(), 1e-9);
        }
        assertTrue(n.m_20185_() > 10);
        assertEquals(101, sounds(l, ModSounds.OUTAGE.get()));
        assertTrue(sounds(l, ModSounds.FOOTSTEPS.get()) >= 99);
        l.tick();
        assertTrue(n.isRemoved());
        ServerLevel w = world();
        killsAndDies(w, spawn(ModEntities.THE_SHADOWED_NEAR_DEATH.get(), w, 0.5, 0.5));
    }

    @Test
    void immunities() throws Exception {
        ServerLevel l = world();
        for (var type : new net.minecraft.world.entity.EntityType<?>[] {ModEntities.THE_SHADOWED.get(),
                ModEntities.THE_SHADOWED_NEAR_DEATH.get(), ModEntities.THE_SHADOWED_INVISIBLE.get()}) {
            // Each of the three types refuses the four listed damage types without losing health
            // and accepts generic damage. Mob and player damage are refused only by the invisible
            // one.
            Mob m = (Mob) spawn(type, l, 0.5, 0.5);
            boolean inv = m instanceof TheShadowedInvisible;
            float h = m.m_21223_();
            for (var k : java.util.List.of(DamageTypes.f_268671_, DamageTypes.f_268612_, DamageTypes.f_268631_, DamageTypes.f_268468_))
                assertFalse(m.m_6469_(damage(l, k, null), 1), k + " " + type);
            assertEquals(h, m.m_21223_());
            assertTrue(m.m_6469_(damage(l, DamageTypes.f_268433_, null), 1), "generic " + type);
            assertEquals(inv, !m.m_6469_(damage(l, DamageTypes.f_268566_, null), 1), "mob " + type);
            assertEquals(inv, !m.m_6469_(damage(l, DamageTypes.f_268464_, null), 1), "player " + type);
            // Net loss: the visible types take 3 (generic, mob and player at 1 each), while the
            // invisible one takes only the generic 1.
            assertEquals(h - (inv ? 1 : 3), m.m_21223_());
        }
    }
}
