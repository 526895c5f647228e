/*
 * Client-only mod-bus handlers that register three model layer definitions and four entity
 * renderers, one renderer per type in ModEntities. They take effect only once their events are
 * posted on the mod bus. registerRenderers calls get() on the registry objects, so entity
 * registration must already have run.
 */
package net.MiveRel.the_shadowed.event;

import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.entity.client.ConvertedPigModel;
import net.MiveRel.the_shadowed.entity.client.ConvertedPigRenderer;
import net.MiveRel.the_shadowed.entity.client.ModModelLayers;
import net.MiveRel.the_shadowed.entity.client.TheShadowedInvisibleRenderer;
import net.MiveRel.the_shadowed.entity.client.TheShadowedModel;
import net.MiveRel.the_shadowed.entity.client.TheShadowedNearDeathRenderer;
import net.MiveRel.the_shadowed.entity.client.TheShadowedRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Model layers and renderers exist on the client only, so this class listens on the MOD bus of
 * the client alone.
 */
@Mod.EventBusSubscriber(modid = "the_shadowed", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientBusEvents {
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each layer key is paired with a method reference used as a supplier, so createBodyLayer
        // is not called here.
        event.registerLayerDefinition(ModModelLayers.THE_SHADOWED_LAYER, TheShadowedModel::createBodyLayer);
        // The near-death model has the same parts as The Shadowed, so it reuses that mesh.
        event.registerLayerDefinition(ModModelLayers.THE_SHADOWED_NEAR_DEATH_LAYER, TheShadowedModel::createBodyLayer);
        // The pig gets its own mesh; the invisible type has no layer registered here.
        event.registerLayerDefinition(ModModelLayers.CONVERTED_PIG_LAYER, ConvertedPigModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Renderers are given as constructor references, so each is built later from the provider
        // rather than at this call.
        event.registerEntityRenderer(ModEntities.THE_SHADOWED.get(), TheShadowedRenderer::new);
        event.registerEntityRenderer(ModEntities.THE_SHADOWED_INVISIBLE.get(), TheShadowedInvisibleRenderer::new);
        event.registerEntityRenderer(ModEntities.THE_SHADOWED_NEAR_DEATH.get(), TheShadowedNearDeathRenderer::new);
        event.registerEntityRenderer(ModEntities.CONVERTED_PIG.get(), ConvertedPigRenderer::new);
    }
}
