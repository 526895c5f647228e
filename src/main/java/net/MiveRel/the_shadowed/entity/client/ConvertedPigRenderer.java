/*
 * Draws the converted pig entity with the mod's ConvertedPigModel, baked from CONVERTED_PIG_LAYER,
 * with a shadow radius of 0.5 and one fixed texture.
 */
package net.MiveRel.the_shadowed.entity.client;

import net.MiveRel.the_shadowed.entity.custom.ConvertedPigEntity;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ConvertedPigRenderer extends MobRenderer<ConvertedPigEntity, ConvertedPigModel<ConvertedPigEntity>> {

    public ConvertedPigRenderer(EntityRendererProvider.Context context) {
        super(context, new ConvertedPigModel<>(context.m_174023_(ModModelLayers.CONVERTED_PIG_LAYER)), 0.5f);
    }


    /**
     * Returns true for every entity and camera position, so the frustum is never consulted and the
     * pig is drawn even when it is outside the view.
     */
    @Override
    public boolean m_5523_(ConvertedPigEntity pLivingEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        return true;
    }


    @Override
    public ResourceLocation m_5478_(ConvertedPigEntity convertedPigEntity) {
        return new ResourceLocation("the_shadowed", "textures/entities/converted_pig.png");
    }
}
