// Stand-in for Minecraft 1.20.1's client (not served here): the player, level, open screen, textures and sounds.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    /** Stand-in only: the single-player's player on the integrated server, sender of what goes to the server. */
    public ServerPlayer serverPlayer;
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    /** Removes the open screen and opens the given one (none when null) at the window's size. */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        if (old != null) old.m_7861_();
        if (screen != null) screen.m_6575_(this, 854, 480);
    }

    public TextureManager m_91097_() { return textureManager; }

    public SoundManager m_91106_() { return soundManager; }
}
