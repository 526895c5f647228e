/*
 * Creates the mod's nine sound events in the "the_shadowed" namespace by queuing each in a
 * deferred register that is later attached to the mod event bus.
 */
package net.MiveRel.the_shadowed.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "the_shadowed");

    public static final RegistryObject<SoundEvent>  FOOTSTEPS = registerSoundEvents("footsteps");
    public static final RegistryObject<SoundEvent>  HORROR_AMBIENCE = registerSoundEvents("horror_ambience");
    public static final RegistryObject<SoundEvent>  MUFFLED_GIGGLE = registerSoundEvents("muffled_giggle");
    public static final RegistryObject<SoundEvent>  GROWL= registerSoundEvents("growl");
    public static final RegistryObject<SoundEvent>  OUTAGE= registerSoundEvents("outage");
    public static final RegistryObject<SoundEvent>  JUMPSCARE= registerSoundEvents("jumpscare");
    public static final RegistryObject<SoundEvent>  SHADOWED_CRY= registerSoundEvents("shadowed_cry");
    /**
     * The key differs from the field name, so lookups by name must use the_shadowed_whisper.
     */
    public static final RegistryObject<SoundEvent>  SHADOWED_WHISPER= registerSoundEvents("the_shadowed_whisper");
    public static final RegistryObject<SoundEvent>  SHADOWED_YELL= registerSoundEvents("shadowed_yell");

    /**
     * The name is both the registry key and the resource location path, so "growl" becomes
     * the_shadowed:growl.
     */
    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("the_shadowed", name)));
    }

    /**
     * Must be given the mod event bus before registration runs, or none of these sounds is created
     * and their registry objects stay empty.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
