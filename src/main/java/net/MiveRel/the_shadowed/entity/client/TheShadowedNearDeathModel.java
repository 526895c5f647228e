package net.MiveRel.the_shadowed.entity.client;

import net.MiveRel.the_shadowed.entity.animation.ModAnimationDefinitions;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedNearDeathEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Built from the same layer as TheShadowedModel (TheShadowedModel.createBodyLayer), so the part
 * names and poses are the same. It walks and idles like The Shadowed but never sits.
 */
public class TheShadowedNearDeathModel<T extends Entity> extends HierarchicalModel<T> {

    private final ModelPart TheShadowed;
    private final ModelPart head;

    public TheShadowedNearDeathModel(ModelPart root) {
        this.TheShadowed = root.m_171324_("TheShadowed");
        this.head = TheShadowed.m_171324_("head");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The animations add to the pose, so every part starts again from its baked pose.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // Same limits as TheShadowedModel: yaw ±30 and pitch -25..45 degrees, in radians.
        this.head.f_104204_ = Mth.m_14036_(netHeadYaw, -30.0F, 30.0F) * ((float)Math.PI / 180F);
        this.head.f_104203_ = Mth.m_14036_(headPitch, -25.0F, 45.0F) * ((float)Math.PI / 180F);

        this.m_267799_(ModAnimationDefinitions.WALK, limbSwing, limbSwingAmount, 1f, 2.5f);
        if (entity instanceof TheShadowedNearDeathEntity nearDeath) {
            this.m_233385_(nearDeath.idleAnimationState, ModAnimationDefinitions.IDLE, ageInTicks, 1f);
        }
    }

    @Override
    public ModelPart m_142109_() {
        return TheShadowed;
    }
}
