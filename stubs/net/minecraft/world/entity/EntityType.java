// Stand-in for Minecraft 1.20.1's EntityType (not served here): the mod only names the player's.
package net.minecraft.world.entity;

public class EntityType {
    public static final EntityType f_20532_ = new EntityType();
}
