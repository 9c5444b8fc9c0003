// Stand-in for Minecraft 1.20.1's LocalPlayer (not served here).
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(long seed) { super(seed); }
}
