// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void m_267566_(float target, float factor) {
        this.speedOld = this.speed;
        this.speed += (target - this.speed) * factor;
        this.position += this.speed;
    }

    public float speed(float partialTick) {
        return this.speedOld + (this.speed - this.speedOld) * partialTick;
    }

    public float position(float partialTick) {
        return this.position - this.speed * (1.0F - partialTick);
    }
}
