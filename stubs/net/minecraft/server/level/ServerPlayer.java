// Stand-in for Minecraft 1.20.1's ServerPlayer (not served here).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level, long seed) {
        super(seed);
        this.level = level;
    }

    public ServerLevel m_284548_() { return level; }
}
