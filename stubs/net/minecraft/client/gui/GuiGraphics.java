// Stand-in for Minecraft 1.20.1's GuiGraphics (not served here): no renderer; a blit needs a registered texture.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Minecraft minecraft;

    public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        if (minecraft.m_91097_().m_118506_(texture) == null) throw new IllegalStateException("Texture not registered: " + texture);
    }
}
