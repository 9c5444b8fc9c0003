package com.example.examplemod;

import com.mojang.logging.LogUtils;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;

/**
 * SERVIDOR: el vídeo ha terminado en este cliente → amanece y pongo al jugador
 * al lado de la cama.
 *
 * El cliente manda ESTE paquete al acabar el vídeo. Aquí:
 *   - amanece el mundo (tiempo al día siguiente),
 *   - despierta al jugador,
 *   - y lo teletransporta a un sitio libre pegado a SU cama, para no aparecer
 *     dentro de la misma.
 */
public class VideoFinishedPacket {

    private static final Logger LOGGER = LogUtils.getLogger();

    public VideoFinishedPacket() { }

    public VideoFinishedPacket(FriendlyByteBuf buf) { }

    public void encode(FriendlyByteBuf buf) { }

    public static void handle(VideoFinishedPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        ServerPlayer player = context.getSender();
        // A packet without a sender is marked as handled and otherwise ignored.
        if (player == null) { context.setPacketHandled(true); return; }

        ServerLevel level = player.m_284548_();

        // si ya no dormía, ni amanece ni lo saco de la cama.
        if (!player.m_5803_()) {
            LOGGER.info("[AdritySleep] Video terminado sin estar durmiendo: no se amanece ni se teletransporta.");
            context.setPacketHandled(true);
            return;
        }

        // 1) Amanecer: avanza al siguiente día.
        long newTime = level.m_46468_() + 24000L;
        // Rounds down to the start of a day after adding one day. 30_000 gives 54_000 and then
        // 48_000. The Forge sleep-finished event may still change the value.
        newTime = ForgeEventFactory.onSleepFinished(level, newTime - newTime % 24000L, level.m_46468_());
        level.m_8615_(newTime);
        LOGGER.info("[AdritySleep] Amanece (dayTime -> {}).", newTime);

        // 2) Despertar al jugador y ponerlo de pie al lado de la cama (no encima).
        Optional<BlockPos> sleepPos = player.m_21257_();
        // The bed position was read just before this wake-up call.
        player.m_6145_(true, true);
        sleepPos.ifPresent(pos -> {
            BlockState bed = level.m_8055_(pos);
            // If the block at that position has no facing property, the player's own direction is
            // used.
            Direction facing = bed.m_61138_(BedBlock.f_54117_) ? bed.m_61143_(BedBlock.f_54117_) : player.m_6350_();
            Optional<Vec3> standUp = BedBlock.m_260958_(EntityType.f_20532_, level, pos, facing, player.m_146908_());
            // Without a free spot next to the bed the player is not moved.
            if (standUp.isPresent()) {
                Vec3 v = standUp.get();
                player.m_6021_(v.f_82479_, v.f_82480_, v.f_82481_);
                LOGGER.info("[AdritySleep] Jugador colocado al lado de la cama ({}, {}, {}).",
                        (int) v.f_82479_, (int) v.f_82480_, (int) v.f_82481_);
            } else {
                LOGGER.warn("[AdritySleep] No se encontro sitio libre al lado de la cama; el jugador se queda donde desperto.");
            }
        });

        context.setPacketHandled(true);
    }
}
