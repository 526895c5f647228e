/*
 * Defines a standalone wall-climbing monster that targets players, walks off and removes itself
 * once its health falls below 30, and affects the nearest player who looks straight at it. Its
 * climbing state is bit 0 of a synced byte: the server writes it from f_19862_ each tick, and
 * m_6147_ reads it back to pair with the WallClimberNavigation from m_6037_. The tick also runs
 * the client-side idle animation and plays a sound at its position. Death through m_6667_ sets a
 * world-level flag, and the m_5993_ override plays a sound and removes the entity.
 */
package net.MiveRel.the_shadowed.entity.custom;

import java.util.Comparator;
import java.util.List;

import net.MiveRel.the_shadowed.network.TheShadowedVariables;
import net.MiveRel.the_shadowed.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public class TheShadowedNearDeathEntity extends Monster {

	/**
	 * Synced byte whose bit 0 is the climbing flag; setClimbing leaves all other bits untouched.
	 */
	private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(TheShadowedNearDeathEntity.class,
			EntityDataSerializers.f_135027_);

	/**
	 * Counts ticks in which health was below 30; removal follows once the count passes 100.
	 */
	int lowHealthTicks = 0;

	public final AnimationState idleAnimationState = new AnimationState();
	/**
	 * Ticks left before the idle animation restarts; it starts at 0, so the first client tick
	 * starts the animation.
	 */
	private int idleAnimationTimeout = 0;

	public TheShadowedNearDeathEntity(EntityType<? extends Monster> type, Level world) {
		super(type, world);
		m_274367_(1);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// The key must get its default here before isClimbing or setClimbing touch it, and a new
		// entity starts with every flag clear.
		this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
	}

	public boolean isClimbing() {
		return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
	}

	@Override
	public boolean m_20069_() {
		return false;
	}

	@Override
	public boolean m_6147_() {
		return this.isClimbing();
	}

	public void setClimbing(boolean pClimbing) {
		byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
		if (pClimbing) {
			flags = (byte) (flags | 1);
		} else {
			// -2 as a byte has every bit set except bit 0, so only the climbing bit is cleared:
			// flags 3 becomes 2.
			flags = (byte) (flags & -2);
		}

		this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
	}

	// No despawn
	@Override
	public boolean m_6785_(double pDistanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean m_6783_(double pDistance) {
		return true;
	}

	@Override
	public boolean m_6000_(double pX, double pY, double pZ) {
		return true;
	}

	@Override
	public boolean m_142391_() {
		return true;
	}

	@Override
	public boolean m_142389_() {
		return true;
	}

	@Override
	public boolean m_20077_() {
		return false;
	}

	private void setupAnimationStates() {
		if (this.idleAnimationTimeout <= 0) {
			// Adding 80 to a bound-40 random draw gives a timeout of 80 to 119 ticks each time the
			// animation restarts.
			this.idleAnimationTimeout = this.f_19796_.m_188503_(40) + 80;
			this.idleAnimationState.m_216977_(this.f_19797_);
		} else {
			--this.idleAnimationTimeout;
		}
	}

	protected void m_267689_(float pPartialTick) {
		float walkSpeed;
		if (this.m_20089_() == Pose.STANDING) {
			// The speed is pPartialTick times 6, capped at 1: 0.1 gives 0.6, and any value from
			// about 0.167 upward gives 1.
			walkSpeed = Math.min(pPartialTick * 6.0F, 1.0F);
		} else {
			walkSpeed = 0.0F;
		}

		this.f_267362_.m_267566_(walkSpeed, 0.2F);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		f_21345_.m_25352_(0, new FloatGoal(this));
		// This target goal is absent from the invisible variant and lets it choose players as
		// targets without first being hurt.
		f_21346_.m_25352_(1,
				new NearestAttackableTargetGoal(this, Player.class, false, false));
		f_21345_.m_25352_(2, new BreakDoorGoal(this, e -> true));
		f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 200f));
		f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		f_21346_.m_25352_(5, new HurtByTargetGoal(this));
		f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
	}

	@Override
	protected boolean m_7341_(Entity entity) {
		return false;
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Monster.m_21183_();
		// Overrides nine attributes, differing from the invisible variant only in the values 70,
		// 1.0 and 12.
		builder = builder.m_22268_(Attributes.f_22276_, 70);
		builder = builder.m_22268_(Attributes.f_22279_, 0.4f);
		builder = builder.m_22268_(Attributes.f_22285_, 1.0);
		builder = builder.m_22268_(Attributes.f_22282_, 0.5);
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 400);
		builder = builder.m_22268_(Attributes.f_22278_, 1);
		builder = builder.m_22268_(Attributes.f_22288_, 1);
		builder = builder.m_22268_(Attributes.f_22283_, 12);
		return builder;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// The animation state advances only when m_5776_ is true, so the server never updates it.
		if (this.m_9236_().m_5776_()) {
			this.setupAnimationStates();
		}

		// Below 30, each tick it paths 5 blocks along +X at speed 1.2. lowHealthTicks is never reset,
		// so the 101 ticks before removal need not be consecutive.
		if (m_21223_() < 30f) {
			m_21573_().m_26519_(m_20185_() + 5, m_20186_(),
					m_20189_() + 0, 1.2);
			lowHealthTicks++;
			// Remove Self
			if (lowHealthTicks > 100) {
				m_146870_();
			}
		}

		Vec3 center = this.m_20182_();
		// Inflating by 300 gives a 600-block cube, and sorting by squared distance makes index 0
		// the nearest player.
		List<Player> players = this.m_9236_()
				.m_45976_(Player.class, new AABB(center, center).m_82400_(300))
				.stream()
				.sorted(Comparator.comparingDouble(p -> p.m_20238_(center)))
				.toList();

		if (!players.isEmpty()) {
			Player targetPlayer = players.get(0);
			Vec3 playerEyePos = targetPlayer.m_20299_(1.0F);
			Vec3 playerLookVec = targetPlayer.m_20154_().m_82541_();
			// The direction from the player's eye to the entity's mid-height is normalized, so its
			// dot product with the normalized look vector is the cosine of the angle between them.
			Vec3 toEntity = this.m_20182_().m_82520_(0, this.m_20206_() * 0.5, 0).m_82546_(playerEyePos).m_82541_();
			double dotProduct = playerLookVec.m_82526_(toEntity);
			// 0.98 is the cosine of about 11.5 degrees, so only a near-direct look counts.
			// m_142582_ is a second check, and both effects then last 100 ticks at amplifier 1,
			// renewed on every tick the look holds.
			boolean isLookingAt = dotProduct > 0.98;
			if (isLookingAt && targetPlayer.m_142582_(this)) {
				targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));
				targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false));
			}
		}

		// Runs every tick on whichever side executes this method, with no player argument, at
		// volume 2 and pitch 1.
		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
				ModSounds.OUTAGE.get(), SoundSource.NEUTRAL, 2.0F, 1.0F);

		// Only the server writes the flag, and the synced data carries it to clients.
		if (!this.m_9236_().f_46443_) {
			this.setClimbing(this.f_19862_);
		}
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {

		// The volume falls linearly with distance to the nearest player within 100 blocks: 1.2 at
		// 0 blocks, 0.3 + 0.45 = 0.75 at 50, and 0.3 at 100. With no player found it uses 0.5.
		Player nearestPlayer = this.m_9236_().m_45930_(this, 100.0);
		if (nearestPlayer != null) {
			double distance = this.m_20280_(nearestPlayer);
			// m_20280_ gives a squared distance, so the root is needed before dividing by the
			// 100-block range.
			distance = Math.sqrt(distance);
			double maxDistance = 100.0;
			double normalized = Math.max(0.0, Math.min(1.0, 1.0 - (distance / maxDistance)));

			float volume = (float) (0.3 + (0.9 * normalized));
			float pitch = 1;

			this.m_5496_(ModSounds.FOOTSTEPS.get(), volume, pitch);
		} else {

			this.m_5496_(ModSounds.FOOTSTEPS.get(), 0.5f, 1);
		}
	}

	@Override
	protected PathNavigation m_6037_(Level worldIn) {
		return new WallClimberNavigation(this, worldIn);
	}

	@Override
	public boolean m_213824_() {
		return true;
	}

	@Override
	public boolean m_6040_() {
		return true;
	}

	@Override
	public void m_5993_(Entity source, int score, DamageSource pDamageSource) {
		// The parent runs first, then the sound plays and the entity is removed every time this
		// override runs.
		super.m_5993_(source, score, pDamageSource);
		this.m_5496_(ModSounds.GROWL.get(), 1, 1);
		this.m_146870_();
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// Sets the flag on this level's world-variables object whenever the death handler runs,
		// whatever the damage source.
		TheShadowedVariables.WorldVariables.get(this.m_9236_()).isTheShadowedDead = true;
	}

	// Immune to certain damage types
	@Override
	public boolean m_6469_(DamageSource source, float pAmount) {
		// Three checks refuse four damage types here, two fewer than the invisible variant.
		if (source.m_276093_(DamageTypes.f_268612_))
			return false;
		if (source.m_276093_(DamageTypes.f_268671_))
			return false;
		if (source.m_276093_(DamageTypes.f_268631_) || (source.m_276093_(DamageTypes.f_268468_)))
			return false;
		return super.m_6469_(source, pAmount);
	}

	@Override
	public boolean isPushedByFluid(FluidType type) {
		return false;
	}
}
