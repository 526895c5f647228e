// Stand-in for Minecraft's net.minecraft.world.phys.AABB.
package net.minecraft.world.phys;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 start, Vec3 end) {
        this(start.f_82479_, start.f_82480_, start.f_82481_, end.f_82479_, end.f_82480_, end.f_82481_);
    }

    public AABB m_82400_(double value) {
        return new AABB(this.minX - value, this.minY - value, this.minZ - value, this.maxX + value, this.maxY + value, this.maxZ + value);
    }

    /**
     * Includes points on the max faces, whereas Minecraft's AABB excludes them.
     */
    public boolean contains(Vec3 pos) {
        return pos.f_82479_ >= this.minX && pos.f_82479_ <= this.maxX && pos.f_82480_ >= this.minY && pos.f_82480_ <= this.maxY
                && pos.f_82481_ >= this.minZ && pos.f_82481_ <= this.maxZ;
    }
}
