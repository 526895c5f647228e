/*
 * On a Level, plays SoundEvents.f_12627_ in the BLOCKS source with arguments 1 and 1 at the block
 * position of each entity from m_6907_. Any LevelAccessor that is not a Level does nothing.
 */
package net.MiveRel.the_shadowed.entity.custom;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Plays a creaking door at every player of the level.
 */
public class PlayCreekingSoundEffect {

    public static void execute(LevelAccessor world) {
        if (world instanceof Level level) {
            // The entities are copied into a new list first, so the loop does not iterate the
            // accessor's own collection.
            for (Entity entityiterator : new ArrayList<Entity>(world.m_6907_())) {
                level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), SoundEvents.f_12627_, SoundSource.BLOCKS, 1, 1);
            }
        }
    }
}
