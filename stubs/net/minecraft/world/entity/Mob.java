// Stand-in for Minecraft's net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = this.m_6037_(level);
        if (level instanceof ServerLevel) {
            this.m_8099_();
        }
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new PathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return this.navigation;
    }

    @Override
    protected void serverAiStep() {
        // Only navigation ticks, so neither goal selector runs, unlike Minecraft, which also ticks
        // goals, targets and controls.
        this.navigation.tick();
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }
}
