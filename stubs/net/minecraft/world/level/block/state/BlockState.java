// Stand-in for Minecraft 1.20.1's BlockState (not served here): air, or a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    public static final BlockState AIR = new BlockState(Map.of());

    private final Map<Property<?>, Object> values;

    public BlockState(Map<Property<?>, Object> values) { this.values = values; }

    public boolean m_60795_() { return this == AIR; }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        return (T) values.get(property);
    }
}
