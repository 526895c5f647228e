/*
 * Draws TheShadowedNearDeathEntity with its own near-death model layer and texture, scaled by 1.2
 * on each axis and never culled. It also reports the entity as shaking on every frame.
 */
package net.MiveRel.the_shadowed.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.MiveRel.the_shadowed.entity.custom.TheShadowedNearDeathEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TheShadowedNearDeathRenderer extends MobRenderer<TheShadowedNearDeathEntity, TheShadowedNearDeathModel<TheShadowedNearDeathEntity>> {

    public TheShadowedNearDeathRenderer(EntityRendererProvider.Context context) {
        super(context, new TheShadowedNearDeathModel<>(context.m_174023_(ModModelLayers.THE_SHADOWED_NEAR_DEATH_LAYER)), 0.5f);
    }

    /**
     * Ignores the frustum and camera position, so the entity is drawn even when it is outside the
     * view.
     */
    @Override
    public boolean m_5523_(TheShadowedNearDeathEntity pLivingEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        return true;
    }

    @Override
    public void m_7392_(TheShadowedNearDeathEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The push/pop pair confines the 1.2 scale to this entity's draw, so later draws on the
        // same stack stay at their normal size.
        pMatrixStack.m_85836_();
        pMatrixStack.m_85841_(1.2F, 1.2F, 1.2F);
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        pMatrixStack.m_85849_();
    }

    /**
     * Returns true whatever the entity's state, so the base renderer always applies its shaking
     * treatment instead of deciding from the entity.
     */
    @Override
    protected boolean m_5936_(TheShadowedNearDeathEntity entity) {
        return true;
    }



    @Override
    public ResourceLocation m_5478_(TheShadowedNearDeathEntity theShadowedEntity) {
        return new ResourceLocation("the_shadowed", "textures/entities/the_shadowed_near_death.png");
    }
}
