// Stand-in for Minecraft's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    /**
     * Each block makes its own item here, whereas Minecraft looks up the block item registered for
     * it.
     */
    private final Item item = new Item(new Item.Properties());
    private final BlockState defaultBlockState;

    public Block(boolean air) {
        this.defaultBlockState = new BlockState(this, air);
    }

    public BlockState defaultBlockState() {
        return this.defaultBlockState;
    }

    @Override
    public Item m_5456_() {
        return this.item;
    }
}
