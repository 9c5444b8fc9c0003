// Stand-in for Minecraft 1.20.1's block state Property (not served here): a key with a value type.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
}
