// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation: straight steps, no pathfinding or collision.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /**
     * Always returns true and only stores a straight-line target, whereas Minecraft's version
     * computes a path and returns false when none is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    public void m_26573_() {
        this.target = null;
    }

    public Path m_7864_(BlockPos pos, int accuracy) {
        return new Path(pos);
    }

    public Vec3 getTarget() {
        return this.target;
    }

    public double getSpeedModifier() {
        return this.speedModifier;
    }

    /**
     * Moves the mob straight at the target, ignoring blocks, by at most the speed times the
     * attribute value per call.
     */
    public void tick() {
        if (this.target == null) {
            return;
        }
        Vec3 toTarget = this.target.m_82546_(this.mob.m_20182_());
        double step = Math.min(toTarget.length(), this.speedModifier * this.mob.getAttributeValue(Attributes.f_22279_));
        if (step > 0) {
            this.mob.move(toTarget.m_82541_().scale(step));
        }
        if (this.target.m_82557_(this.mob.m_20182_()) < 0.25) {
            this.target = null;
        }
    }
}
