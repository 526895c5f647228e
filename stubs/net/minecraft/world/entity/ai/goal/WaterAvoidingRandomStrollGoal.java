// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    /**
     * Drops both arguments, which Minecraft's goal stores.
     */
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
    }
}
