/*
 * Keeps world-level state for the mod. On a ServerLevel, get loads WorldVariables from the level's
 * data storage under DATA_NAME or creates it there. Any other accessor gets one static client-side
 * instance instead. Its single flag, isTheShadowedDead, is written by m_7176_ and read back by
 * load under the same key.
 */
package net.MiveRel.the_shadowed.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;

public class TheShadowedVariables {

    /**
     * Per-world values, saved with the world in its data storage.
     */
    public static class WorldVariables extends SavedData {
        public static final String DATA_NAME = "the_shadowed_worldvars";
        /**
         * Returned for every accessor that is not a ServerLevel, so all such callers share this
         * one instance.
         */
        static WorldVariables clientSide = new WorldVariables();

        public boolean isTheShadowedDead = false;

        public static WorldVariables load(CompoundTag tag) {
            WorldVariables data = new WorldVariables();
            // A tag without the key reads as false, the same as a new instance.
            data.isTheShadowedDead = tag.m_128471_("isTheShadowedDead");
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag nbt) {
            nbt.m_128379_("isTheShadowedDead", isTheShadowedDead);
            return nbt;
        }

        public static WorldVariables get(LevelAccessor world) {
            if (world instanceof ServerLevel level) {
                // m_164861_ is given load for stored data and the no-argument constructor for when
                // none exists, both under DATA_NAME.
                WorldVariables data = level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME);
                // Callers assign the fields directly, so the data is written again at every save.
                data.m_77762_();
                return data;
            }
            return clientSide;
        }
    }
}
