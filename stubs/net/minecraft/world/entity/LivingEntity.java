// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = (float) this.getAttributeValue(Attributes.f_22276_);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22285_);
    }

    public double getAttributeValue(Attribute attribute) {
        return this.attributes.getValue(attribute);
    }

    public float m_21223_() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, (float) this.getAttributeValue(Attributes.f_22276_)));
    }

    public boolean isDeadOrDying() {
        return this.health <= 0;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        super.m_8119_();
        this.serverAiStep();
        double dx = this.m_20185_() - this.xo;
        double dz = this.m_20189_() - this.zo;
        this.m_267689_((float) Math.sqrt(dx * dx + dz * dz));
    }

    protected void serverAiStep() {
    }

    protected void m_267689_(float distance) {
        this.f_267362_.m_267566_(Math.min(distance * 4.0F, 1.0F), 0.4F);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.dead || this.m_9236_().m_5776_()) {
            return false;
        }
        // The full amount comes off health, with no armor, invulnerability time or Forge hurt
        // events, which Minecraft's hurt applies.
        this.setHealth(this.health - amount);
        if (this.isDeadOrDying()) {
            this.m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (this.dead) {
            return;
        }
        this.dead = true;
        if (source.getEntity() != null) {
            source.getEntity().m_5993_(this, 0, source);
        }
        // Non-players are flagged removed at once, where Minecraft drops loot and removes the body
        // only after a twenty-tick death animation.
        if (!(this instanceof Player)) {
            this.m_146870_();
        }
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Overwrites any effect of the same kind, where Minecraft merges with the running one and
        // may refuse it.
        this.activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21219_() {
        boolean removed = !this.activeEffects.isEmpty();
        this.activeEffects.clear();
        return removed;
    }

    public boolean hasEffect(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return this.activeEffects.get(effect);
    }

    public boolean m_142582_(Entity entity) {
        return entity.m_9236_() == this.m_9236_();
    }

    public boolean m_6147_() {
        return false;
    }

    public boolean m_213824_() {
        return false;
    }

    public boolean m_6040_() {
        return false;
    }
}
