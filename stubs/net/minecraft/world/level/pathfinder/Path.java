// Stand-in for Minecraft's net.minecraft.world.level.pathfinder.Path.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public record Path(BlockPos target) {
}
