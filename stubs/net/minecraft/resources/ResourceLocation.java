// Stand-in for Minecraft 1.20.1's ResourceLocation (not served here).
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
}
