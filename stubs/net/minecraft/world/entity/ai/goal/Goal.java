// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal: goals keep what they are given and never run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
