/*
 * Runs the mod through whole bedtimes: each test builds a fresh world with Main.world, drives it
 * with Main.tick or by posting client tick events to MinecraftForge.EVENT_BUS, then checks the
 * open screen, the day time, the server player's position and the sounds played. The end of the
 * video arrives as a VideoFinishedPacket sent through ExampleMod.CHANNEL, which the last tests
 * expect to act only for a sleeping sender.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod as Forge starts it, with the stand-in host of {@code stubs/} playing the game's part. */
class ExampleModTest {

    /** The first two rolls of the player's random: win and win, or lose and win. */
    private static final long WIN = 4098, LOSE = 1;
    /**
     * m_5802_ places a sleeper at the bed block plus (0.5, 0.6875, 0.5), which gives IN_BED for
     * the bed at (0, 64, 0); the first side tried is SOUTH, one step in z, so waking beside the
     * bed gives (0.5, 64.0, 1.5).
     */
    private static final String BESIDE_BED = "(0.5, 64.0, 1.5)", IN_BED = "(0.5, 64.6875, 0.5)";

    @BeforeAll
    static void startMod() {
        new ExampleMod();
    }

    /** A new world whose client has seen its player awake, so the next bedtime rolls. */
    private static Minecraft world(long seed) {
        Minecraft mc = Main.world(seed);
        endTick();
        return mc;
    }

    private static void endTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    void winningBedtimePlaysTheVideoAndWakesThePlayerBesideTheBedNextMorning() throws Exception {
        Minecraft mc = world(WIN);
        mc.serverPlayer.m_5802_(Main.BED);
        // One tick copies the server player's bed to the client player before the END event, where
        // the winning first roll opens the video.
        Main.tick(mc);
        assertInstanceOf(AdrityVideoScreen.class, mc.f_91080_);
        while (mc.f_91080_ != null) Main.tick(mc);

        ServerPlayer player = mc.serverPlayer;
        assertFalse(player.m_5803_());
        // The world starts at day time 0, so the next morning is 24000 rounded down to a multiple
        // of 24000, that is 24000.
        assertEquals(24000, player.m_284548_().m_46468_());
        // Main.tick wakes a sleeper where it lies, so this spot shows that the end of the video
        // moved the player out of the bed.
        assertEquals(BESIDE_BED, player.m_20182_().toString());
        assertEquals(List.of(SoundEvent.m_262824_(new ResourceLocation("adrity", "video_audio"))), mc.m_91106_().played);
    }

    @Test
    void bedtimeRollsOnceAtTheEndOfTheTick() throws Exception {
        Minecraft mc = world(LOSE);
        mc.serverPlayer.m_5802_(Main.BED);
        for (int i = 0; i < 3; i++) Main.tick(mc); // a second roll would win
        assertNull(mc.f_91080_);

        mc = world(WIN);
        // Only the client player goes to bed and no Main.tick runs, so the two events posted next
        // are the only ticks the listener sees.
        mc.f_91074_.m_5802_(Main.BED);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertNull(mc.f_91080_);
        endTick();
        Screen video = mc.f_91080_;
        assertInstanceOf(AdrityVideoScreen.class, video);
        // Out of bed and back in with another winning roll: the open video goes on.
        mc.f_91074_.m_6145_(true, true);
        endTick();
        mc.f_91074_.m_5802_(Main.BED);
        // The second roll of WIN also wins, so only the video that is already open keeps a new one
        // from replacing it.
        endTick();
        assertSame(video, mc.f_91080_);
    }

    @Test
    void videoShowsEveryFrameInOrderWithItsColoursThenReleasesTheTexture() throws Exception {
        Path frames = Files.createDirectories(Path.of("target/test-classes/assets/adrity/video"));
        // Both names end in .jpg, so the bytes must choose the reader: the PNG passes
        // NativeImage's signature check and the JPEG fails it with an IOException.
        Path png = frames.resolve("frame_0001.jpg"), jpg = frames.resolve("frame_0002.jpg");
        try {
            ImageIO.write(image(0x0000FF), "png", png.toFile()); // blue, through NativeImage's reader
            ImageIO.write(image(0xFF0000), "jpg", jpg.toFile()); // red, through ImageIO
            Minecraft mc = world(0);
            assertTrue(AdrityVideoScreen.show());
            Screen video = mc.f_91080_;
            // Each world has a new TextureManager whose counter starts at 0, so the video's first
            // texture gets the suffix _1.
            ResourceLocation id = new ResourceLocation("minecraft", "dynamic/adrity_video_frame_1");
            DynamicTexture texture = mc.m_91097_().m_118506_(id);
            video.m_6574_(mc, 1280, 720); // the window is resized
            while (mc.f_91080_ == video) {
                video.m_88315_(new GuiGraphics(mc), 0, 0, 0f);
                Thread.sleep(5);
            }
            // 2 frames made here, then the shipped ones from frame 3 on.
            assertEquals(30, texture.uploads.size());
            // Blue 0x0000FF reads as ARGB 0xFF0000FF, and swapping its red and blue bytes into
            // ABGR gives 0xFFFF0000.
            assertEquals(0xFFFF0000, texture.uploads.get(0));
            int red = texture.uploads.get(1);
            // In ABGR red is the low byte and blue is bits 16 to 23; JPEG compression shifts
            // colours slightly, so ranges are checked instead of one value.
            assertTrue((red & 0xFF) > 200 && (red >> 16 & 0xFF) < 50, Integer.toHexString(red));
            assertNull(mc.m_91097_().m_118506_(id));
        } finally {
            Files.delete(png);
            Files.delete(jpg);
        }
    }

    private static BufferedImage image(int rgb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, rgb);
        return image;
    }

    @Test
    void inputNeitherClosesNorPausesTheVideo() {
        Minecraft mc = world(0);
        assertTrue(AdrityVideoScreen.show());
        Screen video = mc.f_91080_;
        // The base Screen closes on ESC when m_6913_ allows it, so the video must consume the key
        // and still stay open.
        assertTrue(video.m_7933_(256, 1, 0)); // ESC
        assertTrue(video.m_7933_(69, 18, 0));
        assertTrue(video.m_6375_(10, 10, 0));
        assertSame(video, mc.f_91080_);
        assertFalse(video.m_7043_());
    }

    @Test
    void videoFinishedBringsTheMorningAndPutsTheSleeperBesideTheBed() {
        ServerPlayer player = world(0).serverPlayer;
        ServerLevel level = player.m_284548_();
        level.m_8615_(30000);
        player.m_5802_(Main.BED);
        ExampleMod.CHANNEL.sendToServer(new VideoFinishedPacket());
        // Expects the next morning as Main.tick computes it: 30000 + 24000 = 54000, less 54000 %
        // 24000 = 6000, gives 48000.
        assertEquals(48000, level.m_46468_());
        assertFalse(player.m_5803_());
        assertEquals(BESIDE_BED, player.m_20182_().toString());

        // No free spot beside the bed: woken where it lay.
        for (Direction side : Direction.values()) level.m_46597_(Main.BED.m_121945_(side), new BlockState(Map.of()));
        // The empty-map BlockStates set above are not air, which is tested by identity with
        // BlockState.AIR, so BedBlock finds no free side and the player stays where this call puts
        // it.
        player.m_5802_(Main.BED);
        ExampleMod.CHANNEL.sendToServer(new VideoFinishedPacket());
        assertFalse(player.m_5803_());
        assertEquals(IN_BED, player.m_20182_().toString());
    }

    @Test
    void videoFinishedChangesNothingWithoutASleepingSender() {
        ServerPlayer player = world(0).serverPlayer;
        player.m_284548_().m_8615_(30000);
        ExampleMod.CHANNEL.sendToServer(new VideoFinishedPacket());
        assertEquals(30000, player.m_284548_().m_46468_());
        assertEquals("(0.0, 0.0, 0.0)", player.m_20182_().toString());

        // Handed straight to handle without a sender, the packet must still be marked handled
        // rather than fail.
        NetworkEvent.Context noSender = new NetworkEvent.Context(null);
        VideoFinishedPacket.handle(new VideoFinishedPacket(), () -> noSender);
        assertTrue(noSender.getPacketHandled());
    }
}
