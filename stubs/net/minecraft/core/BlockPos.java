// Stand-in for Minecraft 1.20.1's BlockPos (not served here).
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(m_123341_ + direction.m_122429_(), m_123342_, m_123343_ + direction.m_122431_());
    }

    public BlockPos m_7494_() { return new BlockPos(m_123341_, m_123342_ + 1, m_123343_); }
}
