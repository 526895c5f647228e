// Stand-in for Minecraft's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean removed;
    public double xo;
    public double yo;
    public double zo;
    public float yBodyRot;
    public float yHeadRot;
    public boolean wasTouchingWater;
    public int f_19797_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19812_;
    public boolean f_19862_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    protected void m_8097_() {
    }

    /**
     * Only counts the tick and saves the old position, where Minecraft's tick also runs the base
     * updates for fire, fluids and portals.
     */
    public void m_8119_() {
        this.f_19797_++;
        this.xo = this.m_20185_();
        this.yo = this.m_20186_();
        this.zo = this.m_20189_();
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public Level m_9236_() {
        return this.level;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public CompoundTag getPersistentData() {
        return this.persistentData;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    /**
     * Adds the delta with no block collision and runs the step-sound hook on every call, whereas
     * Minecraft clips movement against blocks and plays steps by distance walked.
     */
    public void move(Vec3 delta) {
        this.position = this.position.m_82520_(delta.f_82479_, delta.f_82480_, delta.f_82481_);
        this.m_7355_(this.m_20097_(), this.level.m_8055_(this.m_20097_()));
    }

    public Vec3 m_20182_() {
        return this.position;
    }

    public double m_20185_() {
        return this.position.f_82479_;
    }

    public double m_20186_() {
        return this.position.f_82480_;
    }

    public double m_20189_() {
        return this.position.f_82481_;
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
        this.f_19812_ = true;
    }

    public float m_146908_() {
        return this.yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_5618_(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public float m_20205_() {
        return this.type.getWidth();
    }

    public float m_20206_() {
        return this.type.getHeight();
    }

    public float getEyeHeight() {
        return this.m_20206_() * 0.85F;
    }

    /**
     * Ignores partialTicks and uses the current position, where Minecraft interpolates from the
     * previous tick's position.
     */
    public Vec3 m_20299_(float partialTicks) {
        return this.position.m_82520_(0, this.getEyeHeight(), 0);
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(this.xRot);
        double yaw = Math.toRadians(-this.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? this.m_20299_(1.0F) : this.position;
        Vec3 d = target.m_82546_(from);
        double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
        this.m_146926_(Mth.wrapDegrees((float) -Math.toDegrees(Math.atan2(d.f_82480_, horizontal))));
        this.m_146922_(Mth.wrapDegrees((float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90.0F));
        this.m_5616_(this.yRot);
    }

    public BlockPos m_20097_() {
        return BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.2, this.m_20189_());
    }

    /**
     * Worked out from whether the block 0.2 below is air, where Minecraft returns a flag that
     * movement sets from collisions.
     */
    public boolean m_20096_() {
        return !this.level.m_8055_(this.m_20097_()).m_60795_();
    }

    public double m_20238_(Vec3 pos) {
        return this.position.m_82557_(pos);
    }

    public double m_20280_(Entity entity) {
        return this.m_20238_(entity.position);
    }

    public void m_146870_() {
        this.removed = true;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.getSoundSource(), volume, pitch);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_5993_(Entity killed, int score, DamageSource source) {
    }

    public boolean m_20069_() {
        return this.wasTouchingWater;
    }

    public boolean m_20077_() {
        return false;
    }

    public boolean m_20145_() {
        return false;
    }

    public Pose m_20089_() {
        return Pose.STANDING;
    }

    public void m_274367_(float maxUpStep) {
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    public boolean m_6783_(double distance) {
        return distance < 4096.0;
    }

    public boolean m_142391_() {
        return true;
    }

    public boolean m_142389_() {
        return false;
    }

    protected boolean m_7341_(Entity vehicle) {
        return true;
    }

    public boolean isPushedByFluid(FluidType type) {
        return true;
    }
}
