// Stand-in for Minecraft's net.minecraft.core.BlockPos.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    /**
     * Always builds a new BlockPos, whereas Minecraft's offset returns this same object when all
     * three offsets are zero.
     */
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(this.m_123341_() + dx, this.m_123342_() + dy, this.m_123343_() + dz);
    }

    public BlockPos m_7494_() {
        return this.offset(0, 1, 0);
    }

    public BlockPos below() {
        return this.offset(0, -1, 0);
    }

    public BlockPos m_122012_() {
        return this.offset(0, 0, -1);
    }

    public BlockPos m_122019_() {
        return this.offset(0, 0, 1);
    }

    public BlockPos m_122024_() {
        return this.offset(-1, 0, 0);
    }

    public BlockPos m_122029_() {
        return this.offset(1, 0, 0);
    }
}
