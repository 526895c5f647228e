// Stand-in for Minecraft's net.minecraft.client.animation.AnimationChannel.
package net.minecraft.client.animation;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Only one target and one interpolation exist here; the real class defines more of each.
 */
public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int current, int target, float scale);
    }

    public static class Targets {
        public static final Target f_232251_ = (part, v) -> {
            part.f_104203_ += v.x();
            part.f_104204_ += v.y();
            part.f_104205_ += v.z();
        };
    }

    public static class Interpolations {
        public static final Interpolation f_232229_ = (dest, alpha, keyframes, current, target, scale) ->
                keyframes[current].target().lerp(keyframes[target].target(), alpha, dest).mul(scale);
    }
}
