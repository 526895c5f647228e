// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final boolean air;

    public BlockState(Block block, boolean air) {
        this.block = block;
        this.air = air;
    }

    public Block m_60734_() {
        return this.block;
    }

    public boolean m_60795_() {
        return this.air;
    }

    public boolean m_60815_() {
        return !this.air;
    }
}
