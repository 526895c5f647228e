// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12627_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block.wooden_door.open"));
}
