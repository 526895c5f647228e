// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public float scaleX = 1.0F, scaleY = 1.0F, scaleZ = 1.0F;

    public void m_85841_(float x, float y, float z) {
        this.scaleX *= x;
        this.scaleY *= y;
        this.scaleZ *= z;
    }
}
