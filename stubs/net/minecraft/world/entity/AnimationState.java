// Stand-in for Minecraft's net.minecraft.world.entity.AnimationState.
package net.minecraft.world.entity;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216977_(int tick) {
        this.lastTime = tick * 1000L / 20L;
        this.accumulatedTime = 0L;
    }

    public void stop() {
        this.lastTime = Long.MAX_VALUE;
    }

    public boolean isStarted() {
        return this.lastTime != Long.MAX_VALUE;
    }

    public void updateTime(float ageInTicks, float speed) {
        if (this.isStarted()) {
            long time = (long) Math.floor(ageInTicks * 1000.0F / 20.0F);
            this.accumulatedTime += (long) ((time - this.lastTime) * speed);
            this.lastTime = time;
        }
    }

    public long getAccumulatedTime() {
        return this.accumulatedTime;
    }
}
