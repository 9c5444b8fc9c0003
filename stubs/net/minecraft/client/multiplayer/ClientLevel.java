// Stand-in for Minecraft 1.20.1's ClientLevel (not served here): the mod only checks that there is one.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
