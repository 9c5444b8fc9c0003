// Stand-in for Minecraft 1.20.1's Screen (not served here).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft f_96541_;
    protected int f_96543_;
    protected int f_96544_;

    /**
     * The title is dropped here; the game's Screen keeps it for getTitle.
     */
    protected Screen(Component title) { }

    /** Called by {@link Minecraft#m_91152_} when the screen opens. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    /** A window resize sets the screen up again. */
    public void m_6574_(Minecraft minecraft, int width, int height) { m_6575_(minecraft, width, height); }

    protected void m_7856_() { }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { }

    public void m_7379_() { f_96541_.m_91152_(null); }

    public void m_7861_() { }

    public boolean m_6913_() { return true; }

    /** ESC (256) closes the screen when it allows it. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only ESC is handled here; the game's Screen also moves focus on Tab and the arrow keys.
        if (keyCode != 256 || !m_6913_()) return false;
        m_7379_();
        return true;
    }

    public boolean m_7920_(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    public boolean m_7043_() { return true; }
}
