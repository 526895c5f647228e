/*
 * Builds a humanoid mesh with a masked head and poses it on each frame. createBodyLayer defines a
 * tree under one root part, "TheShadowed", and the constructor fetches that root and four named
 * children from the baked part, so the names must match in both places. On each frame m_6973_
 * resets all parts, aims the head, then applies either a fixed sitting pose or the walk and idle
 * animations; rendering goes through the root.
 */
package net.MiveRel.the_shadowed.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.MiveRel.the_shadowed.entity.animation.ModAnimationDefinitions;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class TheShadowedModel<T extends Entity> extends HierarchicalModel<T> {

    /**
     * Root of the baked tree; the arms and mask have no field of their own but are still drawn
     * through it.
     */
    private final ModelPart TheShadowed;
    private final ModelPart head;
    public ModelPart body;
    public ModelPart rightLeg;
    public ModelPart leftLeg;


    /**
     * Each lookup uses a child name from createBodyLayer; if a part is renamed there and not here,
     * the lookup no longer finds it.
     */
    public TheShadowedModel(ModelPart root) {
        this.TheShadowed = root.m_171324_("TheShadowed");
        this.head = TheShadowed.m_171324_("head");
        this.body = TheShadowed.m_171324_("body");
        this.leftLeg = TheShadowed.m_171324_("leftleg");
        this.rightLeg = TheShadowed.m_171324_("rightleg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // The root sits at y 24 and its children are offset upward with negative y: a leg pivot at
        // 24 - 12 = 12 with a box 12 units tall reaches back down to 24.
        PartDefinition TheShadowed = partDefinition.m_171599_("TheShadowed", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        TheShadowed.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-2.0F, 0.0F, -1.5F, 4.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-2.0F, -12.0F, -0.5F));

        TheShadowed.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(23, 31).m_171488_(-2.0F, 0.0F, -1.5F, 4.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(2.0F, -12.0F, -0.5F));

        TheShadowed.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.0F, -24.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        TheShadowed.m_171599_("leftarm", CubeListBuilder.m_171558_().m_171514_(1, 32).m_171488_(-2.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-4.5F, -24.0F, -0.5F));

        TheShadowed.m_171599_("rightarm", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(0.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(3.5F, -24.0F, -0.5F));

        PartDefinition head = TheShadowed.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(2, 1).m_171488_(-3.0251F, -7.5201F, -4.0F, 6.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0251F, -23.4799F, 0.0F));

        // The mask is a child of the head, so it follows the head's yaw and pitch; its pivot z of
        // -3.5 plus box z of -1.5 puts the boxes at z -5 to -4, just in front of the head box's
        // front face at -4.
        PartDefinition mask = head.m_171599_("mask", CubeListBuilder.m_171558_().m_171514_(12, 32).m_171488_(-1.0502F, -5.5402F, -1.5F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 27).m_171488_(-2.7502F, -5.5402F, -1.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 33).m_171488_(0.5498F, -5.5402F, -1.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(42, 31).m_171488_(0.9498F, 0.4598F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(43, 34).m_171488_(-2.0502F, 0.4598F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(37, 15).m_171488_(-3.1502F, -0.5402F, -1.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 18).m_171488_(0.3498F, -0.5402F, -1.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0251F, -3.9799F, -3.5F));

        // The cube_r parts are angled pieces of the mask, each tilted only about z; for example,
        // -0.2182 rad is about -12.5 degrees and 0.5236 rad is 30 degrees.
        mask.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(36, 21).m_171488_(-3.0F, -4.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.0498F, -1.6402F, -1.5F, 0.0F, 0.0F, -0.2182F));

        mask.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(19, 32).m_171488_(-2.0F, -4.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0502F, -0.7402F, -1.5F, 0.0F, 0.0F, 0.2182F));

        mask.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(43, 26).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.8754F, 3.3483F, -1.0F, 0.0F, 0.0F, -0.5236F));

        mask.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(42, 21).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.7751F, 3.3483F, -1.0F, 0.0F, 0.0F, 0.5672F));

        mask.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(35, 39).m_171488_(-1.0F, -1.5F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.6751F, 1.0008F, -1.0F, 0.0F, 0.0F, 0.6981F));

        mask.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(19, 38).m_171488_(0.0F, -2.0F, 0.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0502F, 2.1598F, -1.5F, 0.0F, 0.0F, -0.6109F));

        // Every texture offset above assumes a 64 by 64 texture, and the PNGs the renderers bind
        // have to match that size.
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Resetting every part to its baked pose first stops values set on an earlier frame, such
        // as the sitting leg angles, from carrying into this one.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        this.applyHeadRotation(netHeadYaw, headPitch, ageInTicks);

        if (entity instanceof TheShadowedEntity shadowed && shadowed.isOrderedToSit()) {
            // Sitting pose: legs raised forward, body and head lowered
            this.rightLeg.f_104203_ = -1.5f;
            this.leftLeg.f_104203_ = -1.5f;
            this.body.f_104200_ = 0f;
            this.head.f_104201_ = 12f;
        } else {
            this.m_267799_(ModAnimationDefinitions.WALK, limbSwing, limbSwingAmount, 1f, 2.5f);

            this.m_233385_(((TheShadowedEntity) entity).idleAnimationState, ModAnimationDefinitions.IDLE, ageInTicks, 1f);
        }
    }

    /**
     * Clamps yaw to -30..30 degrees and pitch to -25..45 degrees, then converts both to radians;
     * for example, a yaw of 50 is cut to 30, which gives about 0.5236.
     */
    private void applyHeadRotation(float pNetHeadYaw, float pHeadPitch, float pAgeInTicks) {
        pNetHeadYaw = Mth.m_14036_(pNetHeadYaw, -30.0F, 30.0F);
        pHeadPitch = Mth.m_14036_(pHeadPitch, -25.0F, 45.0F);

        this.head.f_104204_ = pNetHeadYaw * ((float)Math.PI / 180F);
        this.head.f_104203_ = pHeadPitch * ((float)Math.PI / 180F);
    }

    /**
     * Drawing the root with the given light, overlay and colour draws every descendant part with
     * it.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        TheShadowed.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public ModelPart m_142109_() {
        return TheShadowed;
    }
}
