// Stand-in for Minecraft's net.minecraft.world.level.Level: entities and block states in memory, sounds kept as records.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
    public final boolean f_46443_;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() {
        return this.f_46443_;
    }

    public RegistryAccess m_9598_() {
        return REGISTRY_ACCESS;
    }

    @Override
    public RandomSource m_213780_() {
        return this.random;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Positions never set read as air, since there is no world generation.
        return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean m_46859_(BlockPos pos) {
        return this.m_8055_(pos).m_60795_();
    }

    /**
     * Only stores the state, with no neighbour updates, and always reports success.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        this.blocks.put(pos, state);
        return true;
    }

    /**
     * Drops one stack of the block's own item with no sound, particles or loot table.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = this.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        this.blocks.remove(pos);
        if (dropBlock) {
            this.m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(state.m_60734_())));
        }
        return true;
    }

    /**
     * Ignores the heightmap type and scans every stored non-air block in the column, giving -64
     * for an empty column.
     */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int top = this.blocks.entrySet().stream()
                .filter(e -> e.getKey().m_123341_() == pos.m_123341_() && e.getKey().m_123343_() == pos.m_123343_() && !e.getValue().m_60795_())
                .mapToInt(e -> e.getKey().m_123342_() + 1).max().orElse(-64);
        return new BlockPos(pos.m_123341_(), top, pos.m_123343_());
    }

    /**
     * Ignores what the event post returns, so listeners cannot stop the entity joining as they can
     * in Forge.
     */
    public boolean m_7967_(Entity entity) {
        this.entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public List<Entity> getAllEntities() {
        return this.entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.getAllEntities()) {
            if (clazz.isInstance(entity) && area.contains(entity.m_20182_()) && filter.test(clazz.cast(entity))) {
                found.add(clazz.cast(entity));
            }
        }
        return found;
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB area) {
        return this.m_6443_(clazz, area, e -> true);
    }

    @Override
    public List<Player> m_6907_() {
        return this.getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    /**
     * The creative flag is ignored, so creative players are never excluded as they are in
     * Minecraft.
     */
    public Player m_45924_(double x, double y, double z, double distance, boolean creativePlayers) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : this.m_6907_()) {
            double d = player.m_20238_(new Vec3(x, y, z));
            if (!player.isSpectator() && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public Player m_45930_(Entity entity, double distance) {
        return this.m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, false);
    }

    /**
     * Only records the sound, and the player argument is ignored rather than excluded from hearing
     * it.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Does nothing here.
     */
    public void m_7605_(Entity entity, byte state) {
    }
}
