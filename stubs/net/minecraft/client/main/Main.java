// Stand-in for the game's start (Minecraft and Forge are not served here): plays the game's part for the mod.
package net.minecraft.client.main;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.TickEvent;

/**
 * {@code Main <mod class> [nights] [seed]}: constructs the mod, builds a single-player world with a bed
 * and, each night, puts the player to bed in the evening and runs 20 ticks a second until morning.
 */
public class Main {
    /** Foot of the bed, its head to the north; the other sides are free. */
    public static final BlockPos BED = new BlockPos(0, 64, 0);

    public static void main(String[] args) throws Exception {
        Class.forName(args[0]).getConstructor().newInstance();
        int nights = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        Minecraft mc = world(args.length > 2 ? Long.parseLong(args[2]) : 0L);
        ServerPlayer player = mc.serverPlayer;
        ServerLevel level = player.m_284548_();
        for (int night = 1; night <= nights; night++) {
            level.m_8615_(level.m_46468_() + 13000L);
            player.m_5802_(BED);
            boolean played = false;
            do {
                tick(mc);
                played |= mc.f_91080_ != null;
            } while (player.m_5803_() || mc.f_91074_.m_5803_() || mc.f_91080_ != null);
            System.out.println("Night " + night + ": video " + (played ? "played" : "not played")
                    + ", dayTime " + level.m_46468_() + ", player at " + player.m_20182_());
        }
    }

    /** A world with a bed, its player on the server and on the client (with a seeded random), and the client. */
    public static Minecraft world(long seed) {
        ServerLevel level = new ServerLevel();
        BlockState bed = new BlockState(Map.of(BedBlock.f_54117_, Direction.NORTH));
        level.m_46597_(BED, bed);
        level.m_46597_(BED.m_121945_(Direction.NORTH), bed);
        Minecraft mc = new Minecraft();
        mc.serverPlayer = new ServerPlayer(level, seed);
        mc.f_91074_ = new LocalPlayer(seed);
        mc.f_91073_ = new ClientLevel();
        return mc;
    }

    /** One tick of the server, then of the client, then the open screen rendered until the next tick. */
    public static void tick(Minecraft mc) throws InterruptedException {
        ServerPlayer player = mc.serverPlayer;
        // Vanilla: after 100 ticks asleep the night passes to the next morning and the player wakes.
        if (player.m_5803_() && ++player.f_36110_ >= 100) {
            ServerLevel level = player.m_284548_();
            long time = level.m_46468_() + 24000L;
            level.m_8615_(ForgeEventFactory.onSleepFinished(level, time - time % 24000L, level.m_46468_()));
            player.m_6145_(false, true);
        }
        player.m_21257_().ifPresentOrElse(mc.f_91074_::m_5802_, () -> mc.f_91074_.m_6145_(true, false));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(new GuiGraphics(mc), 0, 0, 0f);
        Thread.sleep(50);
    }
}
