// Stand-in for Minecraft 1.20.1's BedBlock (not served here).
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

public class BedBlock {
    public static final Property<Direction> f_54117_ = new Property<>();

    /** The centre of the first horizontal neighbour of the bed whose block and the one above are air. */
    public static Optional<Vec3> m_260958_(EntityType type, ServerLevel level, BlockPos pos, Direction facing, float yRot) {
        for (Direction direction : Direction.values()) {
            BlockPos beside = pos.m_121945_(direction);
            if (level.m_8055_(beside).m_60795_() && level.m_8055_(beside.m_7494_()).m_60795_()) {
                return Optional.of(new Vec3(beside.m_123341_() + 0.5, beside.m_123342_(), beside.m_123343_() + 0.5));
            }
        }
        return Optional.empty();
    }
}
