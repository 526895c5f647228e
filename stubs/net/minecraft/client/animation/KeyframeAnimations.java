// Stand-in for Minecraft's net.minecraft.client.animation.KeyframeAnimations.
package net.minecraft.client.animation;

import org.joml.Vector3f;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.util.Mth;

public class KeyframeAnimations {
    /**
     * Takes no cache vector and allocates one per channel; the real method fills a vector it is
     * passed.
     */
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis, float scale) {
        float seconds = elapsedMillis / 1000.0F;
        float time = definition.looping() ? seconds % definition.lengthInSeconds() : seconds;
        definition.boneAnimations().forEach((bone, channels) -> model.getAnyDescendantWithName(bone).ifPresent(part -> {
            for (AnimationChannel channel : channels) {
                Keyframe[] keyframes = channel.keyframes();
                int current = 0;
                while (current + 1 < keyframes.length && keyframes[current + 1].timestamp() < time) {
                    current++;
                }
                int target = Math.min(keyframes.length - 1, current + 1);
                Keyframe from = keyframes[current];
                float alpha = target != current
                        ? Mth.m_14036_((time - from.timestamp()) / (keyframes[target].timestamp() - from.timestamp()), 0.0F, 1.0F) : 0.0F;
                channel.target().apply(part, keyframes[target].interpolation().apply(new Vector3f(), alpha, keyframes, current, target, scale));
            }
        }));
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F));
    }
}
