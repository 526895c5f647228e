// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.WallClimberNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * No wall-climbing overrides, unlike Minecraft.
 */
public class WallClimberNavigation extends PathNavigation {
    public WallClimberNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}
