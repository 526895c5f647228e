// Stand-in for Minecraft's net.minecraft.world.phys.Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public static Vec3 m_82512_(Vec3i pos) {
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
    }

    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(this.f_82479_ + x, this.f_82480_ + y, this.f_82481_ + z);
    }

    public Vec3 m_82546_(Vec3 other) {
        return this.m_82520_(-other.f_82479_, -other.f_82480_, -other.f_82481_);
    }

    public Vec3 scale(double factor) {
        return new Vec3(this.f_82479_ * factor, this.f_82480_ * factor, this.f_82481_ * factor);
    }

    public double m_82526_(Vec3 other) {
        return this.f_82479_ * other.f_82479_ + this.f_82480_ * other.f_82480_ + this.f_82481_ * other.f_82481_;
    }

    public double length() {
        return Math.sqrt(this.m_82526_(this));
    }

    public Vec3 m_82541_() {
        double length = this.length();
        return length < 1.0E-4 ? f_82478_ : this.scale(1 / length);
    }

    public double m_82557_(Vec3 other) {
        Vec3 d = this.m_82546_(other);
        return d.m_82526_(d);
    }

    @Override
    public String toString() {
        return "(" + this.f_82479_ + ", " + this.f_82480_ + ", " + this.f_82481_ + ")";
    }
}
