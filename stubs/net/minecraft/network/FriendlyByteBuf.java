// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (not served here): the mod's packet writes nothing into it.
package net.minecraft.network;

public class FriendlyByteBuf {
}
