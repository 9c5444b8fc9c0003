// Stand-in for Minecraft 1.20.1's DynamicTexture (not served here): no GPU, an upload keeps the top-left pixel.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.List;

public class DynamicTexture {
    private final NativeImage pixels;
    /** What reached the stand-in GPU: the top-left pixel of each upload, in order. */
    public final List<Integer> uploads = new ArrayList<>();

    public DynamicTexture(int width, int height, boolean useCalloc) {
        pixels = new NativeImage(width, height, useCalloc);
    }

    public NativeImage m_117991_() { return pixels; }

    public void m_117985_() { uploads.add(pixels.m_84985_(0, 0)); }

    public void close() { pixels.close(); }
}
