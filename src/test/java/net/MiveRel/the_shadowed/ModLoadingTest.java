/*
 * Checks that loading the mod registers its sounds and entity types, that each entity type spawns
 * with its expected value, that the spawn egg sits in the spawn-egg tab and produces The Shadowed,
 * and that queued server work runs once on the third tick. Each test gets its level from
 * ModTest.world, which loads the mod before it builds the flat world.
 */
package net.MiveRel.the_shadowed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import example.ForgeHost;
import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Builds an identifier in the the_shadowed namespace, and every registry lookup in these tests
     * goes through it.
     */
    static ResourceLocation id(String path) {
        return new ResourceLocation("the_shadowed", path);
    }

    @Test
    void registriesAndAttributes() throws Exception {
        ServerLevel level = ModTest.world();
        // Each of the nine names must resolve to a sound event whose location equals the id used
        // to look it up; the name doubles as the failure message.
        for (String s : List.of("footsteps", "horror_ambience", "muffled_giggle", "growl", "outage", "jumpscare",
                "shadowed_cry", "the_shadowed_whisper", "shadowed_yell")) {
            assertEquals(id(s), ForgeRegistries.SOUND_EVENTS.getValue(id(s)).getLocation(), s);
        }
        // The exact counts rule out extra entries in the namespace: nine sounds, matching the list
        // above, and four entity types, matching the names below.
        assertEquals(9, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(k -> k.getNamespace().equals("the_shadowed")).count());
        assertEquals(4, ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.getNamespace().equals("the_shadowed")).count());
        // The two arrays pair by index, so 70 belongs to the_shadowed_near_death and 20 to
        // converted_pig; entity i spawns at x = i * 10, which places the four at x 0, 10, 20 and
        // 30.
        double[] health = {200, 70, 200, 20};
        String[] names = {"the_shadowed", "the_shadowed_near_death", "the_shadowed_invisible", "converted_pig"};
        for (int i = 0; i < 4; i++) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(names[i]));
            assertNotNull(type, names[i]);
            // The cast throws ClassCastException if any of the four types spawns something that is
            // not a LivingEntity.
            LivingEntity e = (LivingEntity) type.m_262496_(level, new BlockPos(i * 10, 64, 0), MobSpawnType.MOB_SUMMONED);
            assertEquals(health[i], e.m_21223_(), names[i]);
        }
    }

    @Test
    void spawnEggInTabSpawnsTheShadowed() throws Exception {
        ServerLevel level = ModTest.world();
        Item egg = ForgeRegistries.ITEMS.getValue(id("the_shadow_spawn_egg"));
        assertNotNull(egg);
        // The egg must be among the tab's entries, and the match is by identity with the
        // registered item.
        assertTrue(ForgeHost.SPAWN_EGGS_TAB.getEntries().stream().anyMatch(s -> s.m_41720_() == egg));
        // The cast requires the registered egg to be a ForgeSpawnEggItem, and the type it reports
        // must be the very instance held by ModEntities.THE_SHADOWED.
        EntityType<?> type = ((ForgeSpawnEggItem) egg).getType(null);
        assertSame(ModEntities.THE_SHADOWED.get(), type);
        assertInstanceOf(TheShadowedEntity.class, type.m_262496_(level, new BlockPos(0, 64, 0), MobSpawnType.SPAWN_EGG));
    }

    @Test
    void queuedWorkRunsOnNthTick() throws Exception {
        ServerLevel level = ModTest.world();
        // The counter is held in a one-element array because a lambda can only capture effectively
        // final locals, so it can change the element but not the variable.
        int[] runs = {0};
        // With a delay of 3, two ticks leave the count at 0, the third raises it to 1, and a
        // fourth leaves it at 1, so the work runs once and is not repeated.
        TheShadowed.queueServerWork(3, () -> runs[0]++);
        level.tick();
        level.tick();
        assertEquals(0, runs[0]);
        level.tick();
        assertEquals(1, runs[0]);
        level.tick();
        assertEquals(1, runs[0]);
    }
}
