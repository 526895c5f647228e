/*
 * Builds each registered renderer from the model layers the host collected, renders entities
 * through it, and inspects the resulting model parts and texture resources. load runs once before
 * any test and creates the shared context from the layer definitions. renderer looks up the
 * provider for an entity type and creates it against that context, and render draws one frame and
 * returns the model root, whose parts keep the pose from that frame. The tests cover which layers
 * and renderers exist, the sitting, walking and idle poses, and the converted pig's attributes,
 * parts and texture size.
 */
package net.MiveRel.the_shadowed.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;
import example.ForgeHost;
import net.MiveRel.the_shadowed.ModTest;
import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedEntity;
import net.MiveRel.the_shadowed.entity.custom.TheShadowedNearDeathEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientRenderingTest {
    static EntityRendererProvider.Context ctx;

    @BeforeAll
    static void load() throws Exception {
        ForgeHost.loadMod();
        ctx = new EntityRendererProvider.Context(ForgeHost.LAYERS.getLayerDefinitions());
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        // The unchecked cast assumes the provider matches the type. A type with no entry makes get
        // return null, and create then throws NullPointerException.
        return ((EntityRendererProvider<T>) ForgeHost.RENDERERS.getRenderers().get(type)).create(ctx);
    }

    // renders e, returns the model root
    static <T extends Entity> ModelPart render(EntityRenderer<T> r, T e) {
        r.m_7392_(e, 0, 1, new PoseStack(), null, 0);
        // The casts require a LivingEntityRenderer whose model is a HierarchicalModel. sitAndWalk
        // keeps the root from its first render and reads it after later renders, so it relies on
        // the renderer reusing the same model.
        return ((HierarchicalModel<?>) ((LivingEntityRenderer<?, ?>) r).getModel()).m_142109_();
    }

    static URL texture(ResourceLocation loc) {
        // Maps namespace:path to /assets/namespace/path on the test classpath. getResource returns
        // null when no such file exists, and that null is what the callers assert against.
        return ClientRenderingTest.class.getResource("/assets/" + loc.getNamespace() + "/" + loc.getPath());
    }

    static List<Float> legs(ModelPart root) {
        // The order is left leg, then right leg, which is how the expected lists in sitAndWalk are
        // written.
        return List.of(root.m_171324_("leftleg").f_104203_, root.m_171324_("rightleg").f_104203_);
    }

    @Test
    void registered() {
        // The sets must match exactly: three layers, none of them for the invisible type, while
        // all four entity types have renderers.
        assertEquals(Set.of(ModModelLayers.THE_SHADOWED_LAYER, ModModelLayers.THE_SHADOWED_NEAR_DEATH_LAYER,
                ModModelLayers.CONVERTED_PIG_LAYER), ForgeHost.LAYERS.getLayerDefinitions().keySet());
        var renderers = ForgeHost.RENDERERS.getRenderers();
        assertEquals(Set.of(ModEntities.THE_SHADOWED.get(), ModEntities.THE_SHADOWED_NEAR_DEATH.get(),
                ModEntities.THE_SHADOWED_INVISIBLE.get(), ModEntities.CONVERTED_PIG.get()), renderers.keySet());
        ClientLevel level = new ClientLevel();
        // Every renderer is checked against a client-side level, not the server world.
        renderers.keySet().forEach(type -> check(type, level));
    }

    static <T extends Entity> void check(EntityType<T> type, ClientLevel level) {
        EntityRenderer<T> r = renderer(type);
        // A new entity gets one tick and one render, and its texture location must then point to
        // an existing file; the location is the failure message.
        T e = type.create(level);
        e.m_8119_();
        render(r, e);
        assertNotNull(texture(r.m_5478_(e)), r.m_5478_(e).toString());
    }

    @Test
    void sitAndWalk() throws Exception {
        ServerLevel level = ModTest.world();
        TheShadowedEntity e = ModTest.spawn(ModEntities.THE_SHADOWED.get(), level, 0, 0);
        EntityRenderer<TheShadowedEntity> r = renderer(ModEntities.THE_SHADOWED.get());
        ModelPart root = render(r, e), head = root.m_171324_("head");
        // These head values come from the standing render. After sitting, the first must be
        // unchanged and the second must become 12.
        float x = head.f_104200_, y = head.f_104201_;
        e.setOrderedToSit(true);
        render(r, e);
        // Seated, both legs must read -1.5; once standing again, both read 0.
        assertEquals(List.of(-1.5f, -1.5f), legs(root));
        assertEquals(List.of(x, 12f), List.of(head.f_104200_, head.f_104201_), "head lowered, not shifted");
        e.setOrderedToSit(false);
        render(r, e);
        assertEquals(List.of(0f, 0f), legs(root));
        // For twenty ticks the same navigation call is repeated with x set 10 beyond the entity's
        // current x, so the destination stays ahead of it.
        for (int i = 0; i < 20; i++) {
            e.m_21573_().m_26519_(e.m_20185_() + 10, 64, e.m_20189_(), 1);
            level.tick();
        }
        render(r, e);
        float a = legs(root).get(0), b = legs(root).get(1);
        // Each leg must be more than 0.05 away from zero and the two must differ by more than 0.1,
        // so a pose with both legs swung equally still fails.
        assertTrue(Math.abs(a) > 0.05 && Math.abs(b) > 0.05 && Math.abs(a - b) > 0.1, a + " " + b);
    }

    @Test
    void idleOnClient() {
        ClientLevel level = new ClientLevel();
        TheShadowedEntity s = ModEntities.THE_SHADOWED.get().create(level);
        TheShadowedNearDeathEntity n = ModEntities.THE_SHADOWED_NEAR_DEATH.get().create(level);
        // The started check runs after every one of the ten ticks, so the idle state must start on
        // the first tick and stay started.
        for (int i = 0; i < 10; i++) {
            s.m_8119_();
            n.m_8119_();
            assertTrue(s.idleAnimationState.isStarted() && n.idleAnimationState.isStarted());
        }
        // For both types, the body value must move off 0 once the idle state has run and the
        // entity is rendered.
        assertNotEquals(0f, render(renderer(ModEntities.THE_SHADOWED.get()), s).m_171324_("body").f_104203_);
        assertNotEquals(0f, render(renderer(ModEntities.THE_SHADOWED_NEAR_DEATH.get()), n).m_171324_("body").f_104203_);
    }

    @Test
    @SuppressWarnings("unchecked")
    void convertedPig() throws Exception {
        var type = (EntityType<Monster>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("the_shadowed:converted_pig"));
        Monster pig = ModTest.spawn(type, ModTest.world(), 0, 0);
        assertEquals(20, pig.getAttributeValue(Attributes.f_22276_));
        assertEquals(0.3, pig.getAttributeValue(Attributes.f_22279_), 1e-6);
        assertEquals(4, pig.getAttributeValue(Attributes.f_22281_));
        EntityRenderer<Monster> r = renderer(type);
        ModelPart root = render(r, pig);
        // The lookup results are discarded, so the loop passes only if every one of the six names
        // can be looked up without throwing.
        for (String p : List.of("head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg")) {
            root.m_171324_(p);
        }
        // The texture must resolve and decode, and the image must be 64 by 64.
        var png = ImageIO.read(texture(r.m_5478_(pig)));
        assertEquals(List.of(64, 64), List.of(png.getWidth(), png.getHeight()));
    }
}
