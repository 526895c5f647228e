// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
    BlockState m_8055_(BlockPos pos);

    boolean m_46859_(BlockPos pos);

    <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB area);

    List<? extends Player> m_6907_();

    RandomSource m_213780_();
}
