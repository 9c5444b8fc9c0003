// Stand-in for Minecraft 1.20.1's ServerLevel (not served here): day time and the blocks set in it.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long dayTime;

    public long m_46468_() { return dayTime; }

    public void m_8615_(long time) { dayTime = time; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public void m_46597_(BlockPos pos, BlockState state) { blocks.put(pos, state); }
}
