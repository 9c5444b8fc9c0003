// Stand-in for Minecraft 1.20.1's Direction (not served here): the horizontal ones, in the game's yaw order.
package net.minecraft.core;

public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    private final int stepX;
    private final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public int m_122429_() { return stepX; }

    public int m_122431_() { return stepZ; }
}
