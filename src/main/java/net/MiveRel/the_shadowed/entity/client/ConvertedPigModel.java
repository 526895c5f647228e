/*
 * Client model of the converted pig. createBodyLayer describes named parts: a head with a second
 * cube, a rotated body box and four legs sharing one cube list. The constructor looks those parts
 * up by the same names in the baked root. m_6973_ sets two head rotations from the look angles and
 * one rotation per leg from limbSwing. m_142109_ hands the root back to the hierarchical model
 * base.
 */
package net.MiveRel.the_shadowed.entity.client;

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

/**
 * Shaped like Minecraft's pig: a head with a snout, a body lying along z and four 6-unit legs.
 */
public class ConvertedPigModel<T extends Entity> extends HierarchicalModel<T> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    /**
     * Each name passed to m_171324_ must match a part name given in createBodyLayer.
     */
    public ConvertedPigModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();
        // Deformation 0 is shared by every cube, so none is grown or shrunk.
        CubeDeformation deformation = new CubeDeformation(0.0F);

        partDefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, deformation)
                .m_171514_(16, 16).m_171488_(-2.0F, 0.0F, -9.0F, 4.0F, 3.0F, 1.0F, deformation),
                PartPose.m_171419_(0.0F, 12.0F, -6.0F));

        // The body box stands upright and is turned 90 degrees about x so it lies along z.
        partDefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(28, 8).m_171488_(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, deformation),
                PartPose.m_171423_(0.0F, 11.0F, 2.0F, ((float)Math.PI / 2F), 0.0F, 0.0F));

        // One cube list serves all four legs. Only their pose offsets differ: x is -3 or 3, z is 7
        // for hind legs and -5 for front legs, and y is 18 for all.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, deformation);
        partDefinition.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-3.0F, 18.0F, 7.0F));
        partDefinition.m_171599_("left_hind_leg", leg, PartPose.m_171419_(3.0F, 18.0F, 7.0F));
        partDefinition.m_171599_("right_front_leg", leg, PartPose.m_171419_(-3.0F, 18.0F, -5.0F));
        partDefinition.m_171599_("left_front_leg", leg, PartPose.m_171419_(3.0F, 18.0F, -5.0F));

        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both angles arrive in degrees and are multiplied by pi/180; a headPitch of 45 gives
        // about 0.785.
        this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);

        // Diagonal legs move together: the right hind and left front legs are half a cycle (pi)
        // out of step with the other two.
        this.rightHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Every leg value is multiplied by limbSwingAmount, so at 0 all four legs are set to 0
        // whatever limbSwing is. 0.6662 sets how fast the phase advances with limbSwing, and 1.4
        // scales the Mth.m_14089_ result.
        this.leftHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }

    @Override
    public ModelPart m_142109_() {
        // Returning the root lets the hierarchical model base reach every part through it.
        return root;
    }
}
