// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    public int pickupDelay;
    public boolean unlimitedLifetime;

    /**
     * Gives the item no starting motion, unlike Minecraft, which gives a new item entity a small
     * random velocity.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        this.setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public void m_32010_(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    public void m_149678_() {
        this.unlimitedLifetime = true;
    }
}
