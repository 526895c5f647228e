/*
 * Runs on every living-entity tick but acts only on villagers for which m_5776_ is false, driving
 * a three-phase behaviour kept in the villager's persistent data. With no item and no target, it
 * scans nearby blocks for one passing the m_60815_ check that has an open neighbour and a path,
 * then stores that block as the target. With a target, it walks there under a countdown and, once
 * close, records the block's item id, breaks the block and sets hasItem. With hasItem set, it
 * walks to the nearest player in range and, once close, drops the recorded item and resets to the
 * seek phase. The keys hasItem, carriedItem, targetX, targetY, targetZ and targetTimer carry this
 * state between ticks.
 */
package net.MiveRel.the_shadowed.event;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber
public class VillagerBlockThief {

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        // Coordinates are read from the ticking entity itself, so x, y and z in execute are that
        // entity's position.
        VillagerBlockThief.execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        execute(null, world, x, y, z, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {

        // Returns for any non-villager and whenever m_5776_ on the entity's level is true.
        if (!(entity instanceof Villager) || entity.m_9236_().m_5776_()) return;

        if (entity == null) return;

        CompoundTag data = entity.getPersistentData(); // Persists between chunk unloads
        boolean hasItem = data.m_128471_("hasItem");

        if (!hasItem) {
            // SEEK BLOCKS
            if (!data.m_128441_("targetX")) {
                // The scan covers 21 × 11 × 21 = 4851 positions from the villager's height upward,
                // with x outermost and z innermost. It stops at the first block that passes both
                // checks and has a non-null path; if none is found, the scan repeats on the next
                // tick.
                for (int dx = -10; dx <= 10; dx++) {
                    for (int dy = 0; dy <= 10; dy++) {
                        for (int dz = -10; dz <= 10; dz++) {
                            BlockPos pos = BlockPos.m_274561_(x + dx, y + dy, z + dz);
                            var state = world.m_8055_(pos);

                            if (state.m_60815_() && isBlockAccessible(world, pos)) {
                                if (entity instanceof Mob mob) {
                                    var path = mob.m_21573_().m_7864_(pos, 0); // Try reaching it
                                    if (path != null) {
                                        // The target and its countdown go into persistent data, so
                                        // later ticks take the move branch instead of scanning
                                        // again.
                                        data.m_128405_("targetX", pos.m_123341_());
                                        data.m_128405_("targetY", pos.m_123342_());
                                        data.m_128405_("targetZ", pos.m_123343_());
                                        data.m_128405_("targetTimer", 100); // Timeout in ticks

                                        mob.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 0.8);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // MOVE TOWARD BLOCK
                BlockPos targetPos = new BlockPos(
                        data.m_128451_("targetX"),
                        data.m_128451_("targetY"),
                        data.m_128451_("targetZ")
                );

                double distance = entity.m_20238_(Vec3.m_82512_(targetPos));
                int timer = data.m_128451_("targetTimer");
                // The timer drops by one on each tick in this branch, so a value of 100 reaches 0
                // on the 100th tick. The target keys are then cleared, and the next tick scans
                // again, which drops a block that cannot be reached.
                timer--;

                if (timer <= 0) {
                    data.m_128473_("targetX");
                    data.m_128473_("targetY");
                    data.m_128473_("targetZ");
                    data.m_128473_("targetTimer");
                    return;
                }

                // The decremented value is written back before the distance test, so the countdown
                // keeps running while the villager is still moving.
                data.m_128405_("targetTimer", timer);

                if (distance < 2) {
                    if (world instanceof Level level) {
                        // The state is read before the block is broken, because after breaking,
                        // this position no longer holds the target block.
                        BlockState brokenState = level.m_8055_(targetPos);
                        Block brokenBlock = brokenState.m_60734_();
                        ItemStack dropStack = new ItemStack(brokenBlock.m_5456_());

                        // If no id is stored here, hasItem is still set below; the chase phase
                        // then has no id to rebuild a stack from and drops nothing.
                        if (!dropStack.m_41619_()) {
                            // Save Item ID instead of full ItemStack
                            ResourceLocation id = ForgeRegistries.ITEMS.getKey(dropStack.m_41720_());
                            if (id != null) {
                                // Only the registry id string is kept, so the later drop is a new
                                // single-item stack built from that id.
                                data.m_128359_("carriedItem", id.toString());
                            }
                        }

                        level.m_46961_(targetPos, false); // Break block
                    }

                    // targetTimer is left in place; the next successful scan overwrites it.
                    data.m_128473_("targetX");
                    data.m_128473_("targetY");
                    data.m_128473_("targetZ");
                    data.m_128379_("hasItem", true);
                } else if (entity instanceof Mob mob) {
                    mob.m_21573_().m_26519_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(), 0.8);
                }
            }

        } else {
            // CHASE PLAYERS
            List<Player> players = world.m_45976_(Player.class, new AABB(
                    x - 20, y - 5, z - 20, x + 20, y + 5, z + 20));
            // Sorting by distance to the villager puts the closest player within the 40 × 10 × 40
            // box at index 0.
            players.sort(Comparator.comparingDouble(p -> p.m_20238_(entity.m_20182_())));

            // With no player in range, the villager keeps hasItem and checks again on the next
            // tick.
            if (!players.isEmpty()) {
                Player target = players.get(0);

                if (entity instanceof Mob mob) {
                    // The path is reissued on every tick while a player is in range, so it follows
                    // the player as they move.
                    mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 0.8);
                }

                // The hand-off uses the same "< 2" distance test as block breaking.
                if (entity.m_20238_(target.m_20182_()) < 2) {

                    if (world instanceof ServerLevel level) {
                        String itemID = data.m_128461_("carriedItem");
                        ItemStack drop = ItemStack.f_41583_;

                        if (!itemID.isEmpty()) {
                            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemID));
                            if (item != null) {
                                drop = new ItemStack(item);
                            }
                        }

                        if (!drop.m_41619_()) {
                            ItemEntity entityDrop = new ItemEntity(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), drop);
                            entityDrop.m_32010_(7);
                            entityDrop.m_149678_();
                            level.m_7967_(entityDrop);
                        }
                    }

                    // The state reset also runs outside a ServerLevel, so the villager returns to
                    // the seek phase on its next tick either way.
                    data.m_128379_("hasItem", false);
                    data.m_128473_("carriedItem");
                }
            }
        }
    }

    /**
     * True when any of the five neighbour positions passes m_46859_; evaluation stops at the first
     * one that passes.
     */
    private static boolean isBlockAccessible(LevelAccessor world, BlockPos pos) {
        return world.m_46859_(pos.m_7494_()) || world.m_46859_(pos.m_122012_())
                || world.m_46859_(pos.m_122019_()) || world.m_46859_(pos.m_122029_())
                || world.m_46859_(pos.m_122024_());
    }
}
