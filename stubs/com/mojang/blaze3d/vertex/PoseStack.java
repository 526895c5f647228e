// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps scale factors only; the real class keeps pose matrices.
 */
public class PoseStack {
    public float scaleX = 1.0F, scaleY = 1.0F, scaleZ = 1.0F;
    private final Deque<float[]> saved = new ArrayDeque<>();

    public void m_85841_(float x, float y, float z) {
        this.scaleX *= x;
        this.scaleY *= y;
        this.scaleZ *= z;
    }

    public void m_85836_() {
        this.saved.push(new float[] {this.scaleX, this.scaleY, this.scaleZ});
    }

    public void m_85849_() {
        float[] scale = this.saved.pop();
        this.scaleX = scale[0];
        this.scaleY = scale[1];
        this.scaleZ = scale[2];
    }
}
