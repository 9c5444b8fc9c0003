package com.example.examplemod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * COMÚN: arranque del mod.
 *
 * Registra el sonido del vídeo, el canal de red con {@link VideoFinishedPacket} y,
 * solo en el cliente, {@link AdritySleepVideo}.
 */
@Mod(ExampleMod.MODID)
public class ExampleMod {

    public static final String MODID = "adrity";

    private static final String PROTOCOL_VERSION = "1";

    private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    /** Audio del vídeo ({@code assets/adrity/sounds.json}). */
    public static final RegistryObject<SoundEvent> VIDEO_AUDIO_SOUND = SOUND_EVENTS.register("video_audio",
            () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "video_audio")));

    /** Canal cliente → servidor: aviso de fin del vídeo. */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public ExampleMod() {
        SOUND_EVENTS.register(FMLJavaModLoadingContext.get().getModEventBus());
        CHANNEL.registerMessage(0, VideoFinishedPacket.class,
                VideoFinishedPacket::encode, VideoFinishedPacket::new, VideoFinishedPacket::handle);
        // The tick watcher and the video screen are client code, so a dedicated server skips them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(new AdritySleepVideo());
        }
    }
}
