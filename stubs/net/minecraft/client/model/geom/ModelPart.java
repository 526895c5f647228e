// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(Map<String, ModelPart> children, PartPose initialPose) {
        this.children = children;
        this.initialPose = initialPose;
        this.m_233569_();
    }

    public boolean hasChild(String name) {
        return this.children.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = this.children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void m_233569_() {
        PartPose pose = this.initialPose;
        this.f_104200_ = pose.x();
        this.f_104201_ = pose.y();
        this.f_104202_ = pose.z();
        this.f_104203_ = pose.xRot();
        this.f_104204_ = pose.yRot();
        this.f_104205_ = pose.zRot();
    }

    /**
     * Draws nothing; the real method applies the part's transform and draws its cubes and
     * children.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }
}
