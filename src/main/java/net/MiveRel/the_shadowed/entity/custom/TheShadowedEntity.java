/*
 * Defines a hostile mob that freezes and turns nearby entities toward itself, stalks the closest
 * player in survival or adventure mode, and reacts at random when that player looks straight at
 * it. All of this runs in m_8119_, in a fixed order: water speed-up, block breaking while
 * climbing, health checks, the freeze sweep, the close-range m_21219_ calls, stalking, and finally
 * syncing the climbing bit. Health thresholds change its state: at 50 or below it spawns a
 * near-death replacement, and under 30 it retreats and disappears. Spawning may play sounds to
 * every entry of m_6907_() and queue delayed spawns near them, unless the world variable set on
 * death says it is dead. Four damage types are refused outright.
 */
package net.MiveRel.the_shadowed.entity.custom;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.MiveRel.the_shadowed.TheShadowed;
import net.MiveRel.the_shadowed.entity.ModEntities;
import net.MiveRel.the_shadowed.entity.client.ModDamageTypes;
import net.MiveRel.the_shadowed.network.TheShadowedVariables;
import net.MiveRel.the_shadowed.sound.ModSounds;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

/**
 * A Monster whose climbing state lives in a synced byte, while the other per-instance state below
 * is held in plain fields.
 */
public class TheShadowedEntity extends Monster {
    /**
     * One synced byte where bit 0 holds the climbing state; isClimbing and setClimbing mask only
     * that bit so any other bits survive.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(TheShadowedEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Last seen position per player UUID, compared on the next pass to decide whether the stalked
     * player moved; entries are only added or overwritten.
     */
    private final Map<UUID, Vec3> lastPlayerPositions = new HashMap<>();
    /**
     * Gates the whole stalking block; it is cleared when health drops under 30 or after the
     * jumpscare reaction, and nothing in this class sets it back to true.
     */
    boolean canAttackPlayer = true;
    /**
     * Counts passes spent under 30 health; once it passes 100 the entity removes itself.
     */
    int lowHealthTicks = 0;
    private boolean climbing;
    private boolean isSitting = false;
    private boolean orderedToSit = false;
    /**
     * While false, the freeze-and-turn sweep leaves players alone; the stare reaction sets it so
     * players are frozen too, and death clears it.
     */
    private boolean mustLockEyes = false;

    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Countdown, in passes, until the idle animation is restarted.
     */
    private int idleAnimationTimeout = 0;

    public TheShadowedEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_274367_(1.0F);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the flag byte with every bit clear, so a new entity starts out not climbing.
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
    }

    public void setSitting(boolean sitting) {
        this.isSitting = sitting;
    }

    public boolean isSitting() {
        return this.isSitting;
    }

    /**
     * Read in m_8119_, where it stops the chase and, with a player within 5 blocks, queues the
     * lethal task that clears it again.
     */
    public void setOrderedToSit(boolean sit) {
        this.orderedToSit = sit;
    }

    public boolean isOrderedToSit() {
        return this.orderedToSit;
    }

    public boolean isClimbing() {
        // Tests bit 0 only; for example, a flag byte of 3 reads as climbing and a byte of 2 does
        // not.
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setClimbing(boolean pClimbing) {
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (pClimbing) {
            flags = (byte)(flags | 1);
        } else {
            // -2 as a byte is every bit but bit 0, so this clears climbing and keeps the rest; for
            // example, 3 & -2 gives 2.
            flags = (byte)(flags & -2);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }

    @Override
    public boolean m_20069_() {
        return super.m_20069_();
    }

    /**
     * Answers with the synced climbing bit, so whatever the superclass decides through this
     * override follows setClimbing.
     */
    public boolean m_6147_() {
        return this.isClimbing();
    }

    public boolean m_20077_() {
        return false;
    }

    private void setupAnimationStates() {
        // Restarts the idle animation at the current tick count f_19797_, then waits 80 to 119
        // passes (40 random values plus 80) before restarting it again.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = this.f_19796_.m_188503_(40) + 80;
            this.idleAnimationState.m_216977_(this.f_19797_);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    protected void m_267689_(float pPartialTick) {
        float walkSpeed;
        // Only the standing pose animates walking: pPartialTick * 6 is capped at 1, so 0.1 gives
        // 0.6 and 0.2 or more gives 1.0; any other pose gives 0.
        if (this.m_20089_() == Pose.STANDING) {
            walkSpeed = Math.min(pPartialTick * 6.0F, 1.0F);
        } else {
            walkSpeed = 0.0F;
        }

        this.f_267362_.m_267566_(walkSpeed, 0.2F);
    }

    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    public boolean m_6783_(double pDistance) {
        return true;
    }

    public boolean m_6000_(double pX, double pY, double pZ) {
        return true;
    }

    public boolean m_142391_() {
        return true;
    }

    public boolean m_142389_() {
        return true;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Movement goals go to f_21345_ and the two target goals (priorities 1 and 5) go to
        // f_21346_; the numbers are priorities, and lower ones win when goals compete.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false, false));
        // The predicate accepts every difficulty, so door breaking is never limited by it.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) -> true));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 200.0F));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false) {
            protected double m_6639_(LivingEntity entity) {
                // Attack reach is this mob's width squared plus the target's width; for example,
                // widths of 0.6 each give 0.36 + 0.6 = 0.96.
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
            }
        });
        this.f_21346_.m_25352_(5, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
    }

    protected boolean m_7341_(Entity pVehicle) {
        return false;
    }

    /**
     * Starts from Monster's default builder and overrides nine attribute values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21183_()
                .m_22268_(Attributes.f_22276_, 200)
                .m_22268_(Attributes.f_22279_,0.4F)
                .m_22268_(Attributes.f_22285_,0.1F)
                .m_22268_(Attributes.f_22282_, 0.5)
                .m_22268_(Attributes.f_22281_,15)
                .m_22268_(Attributes.f_22277_, 400)
                .m_22268_(Attributes.f_22278_, 1)
                .m_22268_(Attributes.f_22288_, 1)
                .m_22268_(Attributes.f_22283_,10);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Get nearest player within 100 blocks
        Player nearestPlayer = this.m_9236_().m_45930_(this, 100);

        if (nearestPlayer != null) {
            // Calculate distance
            double distance = this.m_20280_(nearestPlayer);
            // Distance is used as a square root so the normalising below works in blocks.
            distance = Math.sqrt(distance); // Get actual distance in blocks

            // Normalize distance to 0.0 - 1.0 (clamped at 100 meters)
            double maxDistance = 100.0;
            // Volume falls off linearly: at 25 blocks normalized is 0.75 and volume is 0.3 + 0.675
            // = 0.975; at 100 blocks or more it is 0, giving 0.3.
            double normalized = Math.max(0.0, Math.min(1.0, 1.0 - (distance / maxDistance)));

            // Scale volume: closer = louder (up to 1.2), farthest = 0.3
            float volume = (float) (0.3 + normalized * 0.9); // from 0.3 → 1.2

            float pitch = 1.0f;

            this.m_5496_(ModSounds.FOOTSTEPS.get(), volume, pitch);
        } else {
            // Default volume if no player nearby
            this.m_5496_(ModSounds.FOOTSTEPS.get(), 0.5f, 1.0f);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // This m_20069_ override only defers to super, so water detection is unchanged; the 1.1
        // factor is applied again on every pass while it holds.
        if (this.m_20069_()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_ * 1.1, motion.f_82480_ * 1.0, motion.f_82481_ * 1.1); // faster horizontal movement in water
        }

        if (this.isClimbing()) {
            // While the climbing bit is set, the block two above its position is destroyed with
            // true passed to m_46961_.
            this.m_9236_().m_46961_(BlockPos.m_274561_(this.m_20185_(), this.m_20186_() + 2, this.m_20189_()),true);
        }

        // At 50 or below this entity removes itself and, on a ServerLevel, puts the near-death
        // variant at its block position with its yaw and pitch copied. Any value under 30 also
        // meets this test, so the retreat branch below runs in the same pass.
        if(m_21223_() <= 50)
        {
            this.m_146870_();
            if (this.m_9236_() instanceof ServerLevel _level) {
                Entity entityToSpawn = ModEntities.THE_SHADOWED_NEAR_DEATH.get().m_262496_(_level, BlockPos.m_274561_(this.m_20185_(), this.m_20186_(), this.m_20189_()), MobSpawnType.MOB_SUMMONED);
                if (entityToSpawn != null) {
                    entityToSpawn.m_146922_(this.m_146908_());
                    entityToSpawn.m_5618_(this.m_146908_());
                    entityToSpawn.m_5616_(this.m_146908_());
                    entityToSpawn.m_146926_(this.m_146909_());
                }
            }
        }

        {
            Vec3 _center = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
            // Collects every entity within a box 25 blocks out on each side, nearest first; each
            // one gets the same treatment, so the order does not change the result.
            List<Entity> _entfound = this.m_9236_().m_6443_(Entity.class, new AABB(_center, _center).m_82400_(25), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
            for (Entity entityiterator : _entfound) {
                // Other TheShadowedEntity instances, and the near-death one that replaces this
                // entity with its facing, are never frozen or turned.
                if (!(entityiterator instanceof TheShadowedEntity || entityiterator instanceof TheShadowedNearDeathEntity)) {
                    // Freezing means zero velocity plus turning the eyes to this entity's feet
                    // position; players are skipped until the stare reaction sets mustLockEyes.
                    if(!mustLockEyes)
                    {
                        if (!(entityiterator instanceof Player)) {
                            entityiterator.m_20256_(Vec3.f_82478_);
                            entityiterator.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()));
                        }
                    }
                    else
                    {
                        entityiterator.m_20256_(Vec3.f_82478_);
                        entityiterator.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()));
                    }
                }
            }
        }

        // Animation timing runs only where m_5776_() is true; idleAnimationState is public so it
        // can be read from outside this class.
        if (this.m_9236_().m_5776_()) {
            this.setupAnimationStates();
        }

        // Under 30 it stops stalking for good, paths toward a point 5 blocks along +x at speed
        // 1.2, and removes itself on the 101st such pass.
        if(this.m_21223_() < 30)
        {
            canAttackPlayer = false;
            this.m_21573_().m_26519_(this.m_20185_() + 5,this.m_20186_(),this.m_20189_(),1.2);
            lowHealthTicks++;
            if(lowHealthTicks > 100)
            {
                this.m_146870_();
            }
        }
        {
            Vec3 _center = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
            // Every player inside a box 5 blocks out triggers m_21219_ on this entity and on that
            // player.
            List<Entity> _entfound = this.m_9236_().m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
            for (Entity entityiterator : _entfound) {
                if (entityiterator instanceof Player)
                {
                    this.m_21219_();
                    ((Player) entityiterator).m_21219_();
                }
            }
        }
        if(canAttackPlayer)
        {

            Vec3 center = this.m_20182_();
            // Only the nearest player within 300 blocks on each axis is considered; farther
            // players never affect the chase.
            List<Player> players = this.m_9236_().m_45976_(Player.class, new AABB(center, center).m_82400_(300))
                    .stream()
                    .sorted(Comparator.comparingDouble(p -> p.m_20238_(center)))
                    .toList();

            if (!players.isEmpty()) {
                Player targetPlayer = players.get(0);

                // Check game mode (ignore creative/spectator)
                boolean isValidGameMode = false;
                // The game mode can only be read from a ServerPlayer off the client side; anywhere
                // else isValidGameMode stays false and the else branch halts movement.
                if (!targetPlayer.m_9236_().m_5776_() && targetPlayer instanceof ServerPlayer serverPlayer) {
                    GameType gameMode = serverPlayer.f_8941_.m_9290_();
                    isValidGameMode = gameMode == GameType.SURVIVAL || gameMode == GameType.ADVENTURE;
                }

                if (isValidGameMode) {
                    // Calculate player's view direction
                    Vec3 playerEyePos = targetPlayer.m_20299_(1.0F);
                    Vec3 playerLookVec = targetPlayer.m_20154_().m_82541_();

                    // Calculate direction from player to the entity
                    Vec3 toEntity = this.m_20182_().m_82520_(0, this.m_20206_() * 0.5, 0).m_82546_(playerEyePos).m_82541_();

                    // Check dot product to see if the player is looking at the entity (threshold ~0.98 for close looking)
                    double dotProduct = playerLookVec.m_82526_(toEntity);
                    // A dot product of 0.98 between unit vectors is an angle of about 11.5
                    // degrees, so the player must look almost straight at it.
                    boolean isLookingAt = dotProduct > 0.98; // Adjust threshold if needed (higher = tighter focus)

                    // On top of the gaze it needs m_142582_(this) and a 1-in-100 roll each pass,
                    // so a steady stare triggers a reaction about once per hundred passes.
                    if (isLookingAt && targetPlayer.m_142582_(this) && Mth.m_216271_(RandomSource.m_216327_(), 1, 100) == 1) {
                        // One draw picks one of the four outcomes.
                        int reaction = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
                        if(reaction == 1)
                        {
                            //vanish
                            this.m_9236_().m_7605_(this, (byte) 60);
                            this.m_146870_();
                        }
                        else if(reaction == 2)
                        {
                            //jumpscare
                            this.m_5496_(ModSounds.JUMPSCARE.get(),1,1);
                            // Jumpscare: clearing canAttackPlayer ends all stalking for this
                            // entity, since nothing sets it back.
                            canAttackPlayer = false;
                        }
                        else if(reaction == 3)
                        {
                            //magic damage
                            targetPlayer.m_6469_(new DamageSource(this.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),1);
                        }
                        else if(reaction == 4)
                        {
                            //stare
                            mustLockEyes = true;
                            this.m_9236_().m_5594_(null, BlockPos.m_274561_(targetPlayer.m_20185_(), targetPlayer.m_20186_(), targetPlayer.m_20189_()), ModSounds.SHADOWED_WHISPER.get(), SoundSource.AMBIENT, 1, 1);
                            targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 500));
                        }
                        // Returning here also skips the climbing-bit update at the end of this
                        // pass.
                        return;
                    }
                    else
                    {
                        // While ordered to sit, it faces each player within 5 blocks and queues a
                        // task for 100 units later. That task clears the order, hits the player
                        // with shadowKill for Float.MAX_VALUE, and removes this entity.
                        if(this.isOrderedToSit())
                        {
                            {
                                Vec3 _center = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
                                List<Entity> _entfound = this.m_9236_().m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
                                for (Entity entityiterator : _entfound) {
                                    if ((entityiterator instanceof Player)) {
                                        {
                                            this.m_7618_(EntityAnchorArgument.Anchor.EYES, entityiterator.m_20182_());
                                            TheShadowed.queueServerWork(100, () -> {
                                                this.setOrderedToSit(false);
                                                entityiterator.m_6469_(ModDamageTypes.shadowKill(this.m_9236_()),Float.MAX_VALUE);
                                                this.m_146870_();
                                            });
                                        }
                                    }
                                }
                            }
                        }

                        // Movement to player logic + smart jump
                        Vec3 lastPos = lastPlayerPositions.getOrDefault(targetPlayer.m_20148_(), targetPlayer.m_20182_());
                        Vec3 currentPos = targetPlayer.m_20182_();
                        // 0.01 is a squared distance, so the player must have moved more than 0.1
                        // blocks since the last pass.
                        boolean isPlayerMoving = lastPos.m_82557_(currentPos) > 0.01;
                        lastPlayerPositions.put(targetPlayer.m_20148_(), currentPos);

                        if (isPlayerMoving && !this.isOrderedToSit()) {
                            double dx = targetPlayer.m_20185_() - this.m_20185_();
                            double dz = targetPlayer.m_20189_() - this.m_20189_();
                            double dy = targetPlayer.m_20186_() - this.m_20186_();

                            // It jumps only when m_20096_() holds, the height gap exceeds 1 block
                            // and the horizontal gap is under 6. For example, dx=3, dz=4 (distance
                            // 5) and dy=2 give a velocity of (0.36, 0.42, 0.48).
                            boolean shouldJump = this.m_20096_() && Math.abs(dy) > 1.0 && Math.sqrt(dx * dx + dz * dz) < 6.0;

                            if (shouldJump) {
                                Vec3 direction = new Vec3(dx, 0, dz).m_82541_();
                                this.m_20334_(direction.f_82479_ * 0.6, 0.42, direction.f_82481_ * 0.6);
                                this.f_19812_ = true;
                            } else {
                                this.m_21573_().m_26519_(targetPlayer.m_20185_(), targetPlayer.m_20186_(), targetPlayer.m_20189_(), 1.3);
                            }

                            this.m_21573_().m_26519_(targetPlayer.m_20185_(), targetPlayer.m_20186_(), targetPlayer.m_20189_(), 1.3);
                            System.out.println("It is moving at: " + this.m_20185_() + ", " + this.m_20186_() + ", " + this.m_20189_());
                        } else {
                            // A still player stops the chase completely, so the entity only closes
                            // in while its target is moving.
                            this.m_21573_().m_26573_();
                            this.m_20256_(Vec3.f_82478_);
                        }
                    }
                }
                else
                {
                    // A creative or spectator target, or any check made on the client side, leaves
                    // it standing still.
                    this.m_21573_().m_26573_();
                    this.m_20256_(Vec3.f_82478_);
                }
            } else
            {
                // With no player within range it also halts and zeroes its velocity.
                this.m_21573_().m_26573_();
                this.m_20256_(Vec3.f_82478_);
            }
        }


        if (!this.m_9236_().f_46443_) {
            // Where f_46443_ is false, the climbing bit follows f_19862_ on every pass that
            // reaches here, and the synced byte carries it to the other side.
            this.setClimbing(this.f_19862_);
        }

    }

    protected PathNavigation m_6037_(Level pLevel) {
        // Uses WallClimberNavigation instead of the default navigation for every path request made
        // above.
        return new WallClimberNavigation(this, pLevel);
    }

    public boolean m_213824_()
    {
        return true;
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
        // Sets the world-wide flag that m_6518_ checks, so later spawns skip the sounds and the
        // queued spawns; it also releases the player lock.
        TheShadowedVariables.WorldVariables.get(this.m_9236_()).isTheShadowedDead = true;
        this.mustLockEyes = false;
    }

    public boolean m_6040_() {
        return true;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // The superclass result is returned unchanged; everything below only adds side effects.
        SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
        if(!TheShadowedVariables.WorldVariables.get(world).isTheShadowedDead){
            // Sounds play on half of the spawns. Each entry of m_6907_() then gets horror ambience
            // at its position with a 0.6 chance, otherwise PlayCreekingSoundEffect runs for the
            // whole world, so about 30% of spawns play ambience for a given entry.
            if(Math.random() < 0.5)
            {
                for (Entity entityiterator : new ArrayList<Entity>(world.m_6907_())) {
                    if(world instanceof Level _level)
                    {
                        if (!_level.m_5776_()) {
                            if(Math.random() < 0.6)
                            {
                                _level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), ModSounds.HORROR_AMBIENCE.get(), SoundSource.NEUTRAL, 1, 1);
                            }
                            else
                            {
                                PlayCreekingSoundEffect.execute(world);
                            }
                        } else {
                            if(Math.random() < 0.6)
                            {
                                _level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), ModSounds.HORROR_AMBIENCE.get(), SoundSource.NEUTRAL, 1, 1);
                            }
                            else
                            {
                                PlayCreekingSoundEffect.execute(world);
                            }
                        }
                    }

                }
            }

            // Queues spawns after a random 5000 to 14000 units. The dead flag is checked only when
            // queuing, not when the task later runs.
            TheShadowed.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 5000, 14000), () -> {
                if (world instanceof ServerLevel level) {
                    for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
                        // For each entry, half the time it tries a spot behind the nearest player,
                        // and otherwise a random spot nearby.
                        if (Math.random() <= 0.5) {
                            // Spawn the mob 3 blocks behind the player
                            Entity nearestPlayer = level.m_45924_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 2000, false);
                            if (nearestPlayer == null) return;

                            // Negated look components point behind the player but are not
                            // renormalised, so looking up or down shortens the offset. For
                            // example, looking along +z from z=10 gives spawnZ 7.
                            double lookX = -nearestPlayer.m_20154_().f_82479_;
                            double lookZ = -nearestPlayer.m_20154_().f_82481_;

                            int spawnX = Mth.m_14107_(nearestPlayer.m_20185_() + lookX * 3);
                            int spawnZ = Mth.m_14107_(nearestPlayer.m_20189_() + lookZ * 3);

                            // Takes the heightmap surface at that column and the block above it;
                            // the spawn goes ahead only if that block's state passes m_60795_.
                            BlockPos topPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(spawnX, 0, spawnZ));
                            BlockPos spawnPos = topPos.m_7494_();

                            if (level.m_8055_(spawnPos).m_60795_()) {
                                // Spawn either the visible or the invisible variant
                                if (Math.random() <= 0.5) {
                                    Entity entityToSpawn = ModEntities.THE_SHADOWED.get().m_262496_(level, spawnPos, MobSpawnType.MOB_SUMMONED);
                                    if (entityToSpawn != null) {
                                        entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
                                    }
                                } else {
                                    Entity entityToSpawn = ModEntities.THE_SHADOWED_INVISIBLE.get().m_262496_(level, spawnPos, MobSpawnType.MOB_SUMMONED);
                                    if (entityToSpawn != null) {
                                        entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
                                    }
                                }
                            } else {
                                System.out.println("Blocked behind player: " + spawnPos);
                            }

                        } else {
                            // Fallback to random spawn logic
                            RandomSource random = RandomSource.m_216327_();
                            // The offset is drawn separately on each axis from -100 to 100 around
                            // the entry's floored position.
                            int spawnX = Mth.m_14107_(entityiterator.m_20185_()) + Mth.m_216271_(random, -100, 100);
                            int spawnZ = Mth.m_14107_(entityiterator.m_20189_()) + Mth.m_216271_(random, -100, 100);

                            BlockPos topPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(spawnX, 0, spawnZ));
                            BlockPos spawnPos = topPos.m_7494_();

                            if (level.m_8055_(spawnPos).m_60795_()) {
                                Entity entityToSpawn = ModEntities.THE_SHADOWED.get().m_262496_(level, spawnPos, MobSpawnType.MOB_SUMMONED);
                                if (entityToSpawn != null) {
                                    entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
                                    // After a random-position spawn succeeds, every entry of
                                    // m_6907_() gets m_5997_(2, 2, 2).
                                    for (Entity entityIterator : new ArrayList<>(level.m_6907_())) {
                                        entityIterator.m_5997_(2, 2, 2);
                                    }
                                }
                            } else {
                                System.out.println("Spawn location was not safe: " + spawnPos);
                            }
                        }
                    }
                }
            });


        }
        return retval;
    }

    @Override
    public void m_5993_(Entity entity, int score, DamageSource damageSource) {
        // Each time this override runs, the entity plays GROWL and removes itself, so it never
        // outlives this event.
        super.m_5993_(entity, score, damageSource);
        this.m_5496_(ModSounds.GROWL.get(),1,1);
        this.m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {


        // The four listed damage types are refused with false before super runs, so they never
        // reach the superclass handling; all other sources pass through unchanged.
        if(pSource.m_276093_(DamageTypes.f_268612_))
        {
            return false;
        }
        if(pSource.m_276093_(DamageTypes.f_268671_))
        {
            return false;
        }
        if(pSource.m_276093_(DamageTypes.f_268631_) || pSource.m_276093_(DamageTypes.f_268468_))
        {
            return false;
        }

        return super.m_6469_(pSource, pAmount);
    }

    /**
     * Fluids never push it; its water movement comes only from the 1.1 horizontal factor in
     * m_8119_.
     */
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }
}
