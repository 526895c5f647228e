// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();

    /**
     * The name is ignored; the real player keeps a game profile.
     */
    public ServerPlayer(ServerLevel level, String name) {
        super(level);
    }

    @Override
    public boolean isSpectator() {
        return this.f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    public BlockPos m_8961_() {
        return null;
    }
}
