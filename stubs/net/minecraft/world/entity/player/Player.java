// Stand-in for Minecraft 1.20.1's Player (not served here): position, yaw, sleep and its own random.
package net.minecraft.world.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final RandomSource random;
    private Optional<BlockPos> sleepingPos = Optional.empty();
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    /** Ticks spent asleep in this bed. */
    public int f_36110_;

    protected Player(long seed) { random = RandomSource.m_216335_(seed); }

    public RandomSource m_217043_() { return random; }

    public boolean m_5803_() { return sleepingPos.isPresent(); }

    public Optional<BlockPos> m_21257_() { return sleepingPos; }

    /** Lies down on the bed at {@code pos}. */
    public void m_5802_(BlockPos pos) {
        f_36110_ = 0;
        sleepingPos = Optional.of(pos);
        m_6021_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5);
    }

    /** Wakes up where it lies. */
    public void m_6145_(boolean wakeImmediately, boolean updateLevel) { sleepingPos = Optional.empty(); }

    public Direction m_6350_() { return Direction.values()[Math.floorMod(Math.round(yRot / 90f), 4)]; }

    public float m_146908_() { return yRot; }

    public void m_6021_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 m_20182_() { return position; }
}
