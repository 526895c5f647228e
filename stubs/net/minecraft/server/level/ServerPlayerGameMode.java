// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public GameType m_9290_() {
        return this.gameModeForPlayer;
    }

    /**
     * Sets the mode alone; real also updates abilities.
     */
    public void changeGameModeForPlayer(GameType gameType) {
        this.gameModeForPlayer = gameType;
    }
}
