/*
 * Draws TheShadowedEntity with TheShadowedModel, whose m_6973_ gives it a sitting pose or walk and
 * idle animations. The model is scaled up by 1.2 on each axis, is never culled and uses one fixed
 * texture.
 */
package net.MiveRel.the_shadowed.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.MiveRel.the_shadowed.entity.custom.TheShadowedEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TheShadowedRenderer extends MobRenderer<TheShadowedEntity, TheShadowedModel<TheShadowedEntity>> {

    public TheShadowedRenderer(EntityRendererProvider.Context context) {
        super(context, new TheShadowedModel<>(context.m_174023_(ModModelLayers.THE_SHADOWED_LAYER)), 0.5f);
    }

    /**
     * Always true, so the frustum and camera position have no effect on whether the entity is
     * drawn.
     */
    @Override
    public boolean m_5523_(TheShadowedEntity pLivingEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        return true;
    }

    @Override
    public void m_7392_(TheShadowedEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Pushing before the scale and popping after the base render confines the enlargement to
        // this draw; without the pop, the stack would stay scaled for entities drawn later.
        pMatrixStack.m_85836_();
        pMatrixStack.m_85841_(1.2F, 1.2F, 1.2F);
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        pMatrixStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(TheShadowedEntity theShadowedEntity) {
        return new ResourceLocation("the_shadowed", "textures/entities/the_shadowed.png");
    }
}
