// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return this.model;
    }

    protected boolean m_5936_(T entity) {
        return false;
    }

    /**
     * Draws with a null buffer and unlerped angles; the real method also transforms the stack and
     * renders layers.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float speed = Math.min(entity.f_267362_.speed(partialTicks), 1.0F);
        this.model.m_6973_(entity, entity.f_267362_.position(partialTicks), speed, entity.f_19797_ + partialTicks,
                entity.yHeadRot - entity.yBodyRot, entity.m_146909_());
        this.model.m_7695_(poseStack, null, packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
