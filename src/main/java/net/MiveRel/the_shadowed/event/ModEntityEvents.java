/*
 * Changes the targeting of monsters and iron golems as they join a level, through a handler on the
 * Forge event bus. Monsters that pass the type test in shouldAttackOwnKind lose their existing
 * target goals and get one goal that aims at any Mob. Iron golems keep their goals and get two
 * more, aimed at villagers and players.
 */
package net.MiveRel.the_shadowed.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_shadowed", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEntityEvents {

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();

        // Check if the entity is a Monster
        if (entity instanceof Monster monster) {
            // Make specific mobs attack any other mob, their own kind included
            if (shouldAttackOwnKind(monster)) {
                monster.f_21346_.m_148105_().clear(); // Remove all previous target goals
                // Mob is the queried class, so any mob near the monster can become its target, its
                // own type included, and this is the only target goal left after the clear above.
                monster.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(monster, Mob.class, true));
            }
        }
        // Make iron golems target villagers and players
        if (entity instanceof IronGolem golem) {
            // Both golem goals use the same first argument, 2, and are added on top of the golem's
            // existing goals; unlike the monster branch, nothing is cleared.
            golem.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(golem, Villager.class, true));
            golem.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(golem, Player.class, true));
        }
    }

    /**
     * True only when the mob's type equals one of the seven EntityType constants listed; any other
     * monster keeps its normal targeting.
     */
    private static boolean shouldAttackOwnKind(Mob mob) {
        return mob.m_6095_() == EntityType.f_20501_ ||
                mob.m_6095_() == EntityType.f_20524_ ||
                mob.m_6095_() == EntityType.f_20458_ ||
                mob.m_6095_() == EntityType.f_20562_ ||
                mob.m_6095_() == EntityType.f_20481_ ||
                mob.m_6095_() == EntityType.f_20479_ ||
                mob.m_6095_() == EntityType.f_20497_;
    }
}
