/*
 * Draws TheShadowedInvisible with the same TheShadowedModel layer and texture as
 * TheShadowedRenderer, enlarged by 1.2 on each axis and never culled. The render override wraps
 * the base render in its own pose, so the scale applies only to this entity.
 */
package net.MiveRel.the_shadowed.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.MiveRel.the_shadowed.entity.custom.TheShadowedInvisible;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TheShadowedInvisibleRenderer extends MobRenderer<TheShadowedInvisible, TheShadowedModel<TheShadowedInvisible>> {

    public TheShadowedInvisibleRenderer(EntityRendererProvider.Context context) {
        super(context, new TheShadowedModel<>(context.m_174023_(ModModelLayers.THE_SHADOWED_LAYER)), 0.5f);
    }


    /**
     * Returns true regardless of frustum or camera position, so culling is skipped.
     */
    @Override
    public boolean m_5523_(TheShadowedInvisible pLivingEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        return true;
    }

    @Override
    public void m_7392_(TheShadowedInvisible pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Pushing before the scale and popping after the base render keeps the 1.2 factor from
        // leaking into whatever the caller draws next with the same stack; a part 2 units tall is
        // drawn 2.4 units tall.
        pMatrixStack.m_85836_();
        pMatrixStack.m_85841_(1.2F, 1.2F, 1.2F);
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        pMatrixStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(TheShadowedInvisible theShadowedEntity) {
        return new ResourceLocation("the_shadowed", "textures/entities/the_shadowed.png");
    }
}
