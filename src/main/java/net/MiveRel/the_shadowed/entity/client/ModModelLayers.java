/*
 * Names the model layers that the renderers bake their parts from, all in the "the_shadowed"
 * namespace with the layer name "main"; a layer definition has to be registered under the same
 * location before a renderer can bake it.
 */
package net.MiveRel.the_shadowed.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    /**
     * Shared by TheShadowedRenderer and TheShadowedInvisibleRenderer, so both bake the same mesh.
     */
    public static final ModelLayerLocation THE_SHADOWED_LAYER = new ModelLayerLocation(
            new ResourceLocation("the_shadowed", "the_shadowed_layer"), "main");
    public static final ModelLayerLocation THE_SHADOWED_NEAR_DEATH_LAYER = new ModelLayerLocation(
            new ResourceLocation("the_shadowed", "the_shadowed_near_death_layer"), "main");
    public static final ModelLayerLocation CONVERTED_PIG_LAYER = new ModelLayerLocation(
            new ResourceLocation("the_shadowed", "converted_pig_layer"), "main");

}
