package com.example.examplemod;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

/**
 * CLIENTE: vigila cuándo el jugador empieza a dormir en una cama.
 *
 * Al meterse en la cama, tira UNA moneda virtual con el random propio del jugador.
 * SOLO si cae a su favor (50%) se reproduce el vídeo dentro del juego
 * (AdrityVideoScreen). Si no, no pasa nada: a dormir sin más, como cualquier noche.
 */
public class AdritySleepVideo {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Probabilidad de que salga el vídeo al meterse en la cama (50%). */
    private static final float VIDEO_CHANCE = 0.50f;

    /** Lo que dormía el jugador el tick anterior (para detectar el EMPEZAR a dormir). */
    private static boolean wasSleeping = false;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the check runs once per client tick and not twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Without a player or level the flag resets, so being in bed on the first tick after
        // joining counts as a fresh start.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            wasSleeping = false;
            return;
        }

        boolean sleeping = mc.f_91074_.m_5803_();
        // Rolls only on the change from not sleeping to sleeping, so staying in bed for many ticks
        // never rolls again.
        if (sleeping && !wasSleeping) {
            // acaba de meterse en la cama: sortea la moneda virtual con SU random.
            if (mc.f_91074_.m_217043_().m_188501_() < VIDEO_CHANCE) {
                LOGGER.info("[AdritySleep] Empezaste a dormir: 50% superado, reproduciendo el video DENTRO del juego...");
                // A video screen that is already open is left alone and not restarted.
                if (mc.f_91080_ instanceof AdrityVideoScreen) {
                    LOGGER.info("[AdritySleep] El video ya se esta reproduciendo.");
                } else {
                    if (mc.f_91080_ != null) {
                        LOGGER.info("[AdritySleep] Habia una pantalla abierta ({}): el video la reemplaza.",
                                mc.f_91080_.getClass().getSimpleName());
                    }
                    if (!AdrityVideoScreen.show()) {
                        LOGGER.warn("[AdritySleep] El video no se ha podido reproducir (faltan los recursos del video en el mod).");
                    }
                }
            } else {
                LOGGER.info("[AdritySleep] Empezaste a dormir: esta vez no toca video (50% fallado).");
            }
        }
        // Updated on every tick, whether the roll passed or failed, so one stretch of sleep gives
        // exactly one roll.
        wasSleeping = sleeping;
    }
}
