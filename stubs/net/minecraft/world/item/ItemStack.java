// Stand-in for Minecraft's net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Blocks.AIR);
    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item.m_5456_();
    }

    /**
     * Checks only for air, since stacks here carry no count.
     */
    public boolean m_41619_() {
        return this.item == Blocks.AIR.m_5456_();
    }

    public Item m_41720_() {
        return this.item;
    }
}
