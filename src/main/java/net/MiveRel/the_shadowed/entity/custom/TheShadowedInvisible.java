/*
 * Defines a TheShadowedEntity variant. Its overrides mostly return fixed true or false values, and
 * its goals add floating, door breaking, player watching, melee, retaliation and wandering. After
 * the parent's update each tick, it gathers every entity near it and sorts them nearest first. It
 * halts the navigation of each non-player mob among them and turns each non-player to face its
 * position. Damage of six listed types is refused before the parent's handler is reached, and all
 * other damage goes on to that handler.
 */
package net.MiveRel.the_shadowed.entity.custom;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TheShadowedInvisible extends TheShadowedEntity {

	@Override
	public boolean m_20077_() {
		return false;
	}

	// Makes water not affect the entity
	@Override
	public boolean m_20069_() {
		return false;
	}

	// Prevents it from being seen by players
	@Override
	public boolean m_20145_() {
		return true;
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

	public TheShadowedInvisible(EntityType<? extends Monster> type, Level world) {
		super(type, world);
		m_274367_(1);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower priority numbers win. HurtByTargetGoal goes into the target selector f_21346_
		// while the rest go into f_21345_, and priority 1 is left unused.
		f_21345_.m_25352_(0, new FloatGoal(this));
		f_21345_.m_25352_(2, new BreakDoorGoal(this, e -> true));
		f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 200f));
		f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// The squared reach is this mob's m_20205_ squared plus the target's m_20205_
				// unsquared: with 0.6 for both it is 0.36 + 0.6 = 0.96.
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

	/**
	 * Starts from Monster's base builder and overrides nine attributes; each m_22268_ returns the
	 * builder, so reassigning it keeps the chain intact.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Monster.m_21183_();
		builder = builder.m_22268_(Attributes.f_22276_, 200);
		builder = builder.m_22268_(Attributes.f_22279_, 0.4f);
		builder = builder.m_22268_(Attributes.f_22285_, 0.1f);
		builder = builder.m_22268_(Attributes.f_22282_, 0.5);
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 400);
		builder = builder.m_22268_(Attributes.f_22278_, 1);
		builder = builder.m_22268_(Attributes.f_22288_, 1);
		builder = builder.m_22268_(Attributes.f_22283_, 10);
		return builder;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		Vec3 center = new Vec3(m_20185_(), m_20186_(), m_20189_());
		// A zero-size box inflated by 20 on every side is a 40-block cube, not a sphere, so
		// entities in its corners up to about 34.6 blocks away are included. The always-true
		// predicate keeps every entity type, and sorting by squared distance puts the nearest
		// first.
		List<Entity> _entfound = m_9236_()
				.m_6443_(Entity.class, new AABB(center, center).m_82400_(20),
						_entcnd -> true)
				.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();

		for (Entity entityiterator : _entfound) {

			// A non-Mob entity that passes this check is still turned to face this entity but has
			// no navigation to halt.
			if (entityiterator != this && !(entityiterator instanceof Player)) {
				// This runs every tick for every other non-player in range, so a mob stays held this way
				// for as long as it is within 20 blocks.
				if (entityiterator instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
				// Make nearby non-player entities look at this entity
				entityiterator.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(m_20185_(), m_20186_(), m_20189_()));
			}

		}
	}

	@Override
	public boolean m_6040_() {
		return true;
	}

	@Override
	public boolean m_6469_(DamageSource source, float pAmount) {
		// Returning false drops the hit before the parent ever sees it; the checks below refuse
		// six damage types in total.
		if (source.m_276093_(DamageTypes.f_268612_))
			return false;
		if (source.m_276093_(DamageTypes.f_268671_))
			return false;
		if (source.m_276093_(DamageTypes.f_268631_) || (source.m_276093_(DamageTypes.f_268468_)))
			return false;
		if (source.m_276093_(DamageTypes.f_268566_) || (source.m_276093_(DamageTypes.f_268464_)))
			return false;
		return super.m_6469_(source, pAmount);
	}

}
