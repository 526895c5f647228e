// Stand-in for Minecraft's net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static int m_216271_(RandomSource random, int min, int max) {
        return min >= max ? min : min + random.m_188503_(max - min + 1);
    }

    /**
     * Exact Math.cos, unlike Minecraft's table-based Mth.cos, so values differ slightly.
     */
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static float wrapDegrees(float value) {
        float f = value % 360.0F;
        return f >= 180.0F ? f - 360.0F : f < -180.0F ? f + 360.0F : f;
    }
}
