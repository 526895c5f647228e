// Stand-in for Minecraft's net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
    public static final EntityType<Skeleton> f_20524_ = Builder.m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("skeleton");
    public static final EntityType<Husk> f_20458_ = Builder.m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("husk");
    public static final EntityType<Drowned> f_20562_ = Builder.m_20704_(Drowned::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("drowned");
    public static final EntityType<Stray> f_20481_ = Builder.m_20704_(Stray::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("stray");
    public static final EntityType<Spider> f_20479_ = Builder.m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F).m_20712_("spider");
    public static final EntityType<WitherSkeleton> f_20497_ = Builder.m_20704_(WitherSkeleton::new, MobCategory.MONSTER).m_20699_(0.7F, 2.4F).m_20712_("wither_skeleton");
    public static final EntityType<Villager> VILLAGER = Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("villager");
    public static final EntityType<IronGolem> IRON_GOLEM = Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20712_("iron_golem");
    /**
     * The null factory makes create throw NullPointerException here; Minecraft's player type has a
     * factory that returns null, and its item type builds an item entity.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(null, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return this.factory.create(this, level);
    }

    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = this.create(level);
        entity.setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        entity.m_146922_(level.m_213780_().m_188501_() * 360.0F);
        if (entity instanceof Mob mob) {
            mob.m_5616_(mob.m_146908_());
            mob.m_5618_(mob.m_146908_());
            // Passes an empty DifficultyInstance, where Minecraft uses the level's local
            // difficulty at pos.
            mob.m_6518_(level, new DifficultyInstance(), reason, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    public MobCategory getCategory() {
        return this.category;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.category, this.width, this.height);
        }
    }
}
