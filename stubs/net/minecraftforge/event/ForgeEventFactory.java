// Stand-in for Forge 47's ForgeEventFactory (not served here): no listener here changes the wake-up time.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerLevel;

public class ForgeEventFactory {
    public static long onSleepFinished(ServerLevel level, long newTime, long minTime) { return newTime; }
}
