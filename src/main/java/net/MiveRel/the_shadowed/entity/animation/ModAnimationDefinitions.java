package net.MiveRel.the_shadowed.entity.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Bone names must match the parts of TheShadowedModel.createBodyLayer; a name with no matching
 * part is skipped when the animation is applied.
 */
public class ModAnimationDefinitions {

    // One step per second: each leg swings 30 degrees forward and back, each arm against its leg.
    public static final AnimationDefinition WALK = AnimationDefinition.Builder.m_232275_(1f).m_232274_()
            .m_232279_("leftleg", swing(1f, 30f, 0f, 0f))
            .m_232279_("rightleg", swing(1f, -30f, 0f, 0f))
            .m_232279_("leftarm", swing(1f, -25f, 0f, 0f))
            .m_232279_("rightarm", swing(1f, 25f, 0f, 0f))
            .m_232282_();

    // A slow four-second sway: the head turns and tilts, the arms drift out and in.
    public static final AnimationDefinition IDLE = AnimationDefinition.Builder.m_232275_(4f).m_232274_()
            .m_232279_("head", swing(4f, 0f, 10f, 5f))
            .m_232279_("leftarm", swing(4f, 0f, 0f, -5f))
            .m_232279_("rightarm", swing(4f, 0f, 0f, 5f))
            .m_232279_("body", swing(4f, 2.5f, 0f, 0f))
            .m_232282_();

    /**
     * Rotation in degrees that goes 0 -> (x, y, z) at a quarter of the length -> (-x, -y, -z) at
     * three quarters -> 0 at the end, so a looping animation repeats smoothly.
     */
    private static AnimationChannel swing(float length, float x, float y, float z) {
        return new AnimationChannel(AnimationChannel.Targets.f_232251_,
                new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                new Keyframe(length * 0.25f, KeyframeAnimations.m_253186_(x, y, z), AnimationChannel.Interpolations.f_232229_),
                new Keyframe(length * 0.75f, KeyframeAnimations.m_253186_(-x, -y, -z), AnimationChannel.Interpolations.f_232229_),
                new Keyframe(length, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_));
    }
}
