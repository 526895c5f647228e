// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(true);
    public static final Block STONE = new Block(false);
    public static final Block DIRT = new Block(false);
}
