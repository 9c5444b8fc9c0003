package com.example.examplemod;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * CLIENTE: el «vídeo» tal cual, como una pantalla más del juego.
 *
 * Pinta el vídeo DESDE dentro del juego. Un hilo en segundo plano saca los
 * fotogramas de los recursos del mod y los lleva al render por una cola.
 *
 * Comportamiento:
 *   - El fotograma 1 se decodifica al abrir; el hilo sigue desde el 2.
 *   - Va a {@link #FPS} fotogramas por segundo.
 *   - Cuando se han mostrado todos y ha pasado su duración, vuelve al juego
 *     sola y manda {@link VideoFinishedPacket} al servidor.
 *   - No se puede salir a la fuerza (ni ESC ni clic): se traga teclado y ratón.
 *   - Si existe el audio del vídeo en el mod, suena al abrir la pantalla.
 */
public class AdrityVideoScreen extends Screen {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Fotogramas por segundo del vídeo. */
    public static final int FPS = 30;
    /** Duración de un fotograma en nanosegundos. */
    private static final long FRAME_NS = 1_000_000_000L / FPS;

    /** Tope de seguridad de fotogramas al contar los que hay en los recursos. */
    private static final int MAX_FRAMES = 3000;

    /** Lee el fotograma {@code %04d} de los recursos del mod (JPG). */
    private static final String FRAME_RESOURCE = "/assets/adrity/video/frame_%04d.jpg";
    /** Audio del vídeo dentro del mod (si no existe, el vídeo va mudo). */
    private static final String AUDIO_RESOURCE = "/assets/adrity/sounds/video_audio.ogg";

    /** Marca en la cola: fotograma 1x1 sentinela de que el vídeo ha terminado. */
    private static final NativeImage END_OF_VIDEO = new NativeImage(1, 1, false);

    private final int frameCount;
    private final int frameWidth;
    private final int frameHeight;

    /** El hilo decodificador va por delante; hueco de ~4 frames de búfer. */
    private final ArrayBlockingQueue<NativeImage> frameQueue = new ArrayBlockingQueue<>(4);
    private Thread decoderThread;

    private DynamicTexture texture;
    private ResourceLocation textureId;

    private long startNanos;
    private int shownFrames;          // cuántos fotogramas ya se han pintado
    private long lastProgressNanos;   // último pintado de un fotograma real
    private boolean decoderDone;
    private boolean closing;

    /**
     * Frame 1 goes into an empty queue of capacity 4, so the offer always succeeds and frame 1 is
     * the first one drawn.
     */
    private AdrityVideoScreen(int frameCount, int frameWidth, int frameHeight, NativeImage firstFrame) {
        super(Component.m_237113_("Adrity"));
        this.frameCount = frameCount;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        frameQueue.offer(firstFrame); // el primer frame ya viene decodificado
    }

    /** Abre el vídeo dentro del juego. {@code true} si ha podido empezar. */
    public static boolean show() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return false;

        // Frame 1 is decoded before the screen exists, so a missing video aborts here and its size
        // fixes the texture size for every later frame.
        NativeImage firstFrame = readFrame(1);
        if (firstFrame == null) {
            LOGGER.warn("[AdritySleep] No se encontro el fotograma 1 del video en los recursos del mod.");
            return false;
        }
        // Counting stops at the first missing number, so frames after a gap are never played. The
        // cap of 3000 is 100 s at 30 FPS.
        int count = 1;
        while (count < MAX_FRAMES && frameResourceExists(count + 1)) count++;

        LOGGER.info("[AdritySleep] Reproduciendo video DENTRO del juego: {} frames de {}x{}.",
                count, firstFrame.m_84982_(), firstFrame.m_85084_());

        mc.m_91152_(new AdrityVideoScreen(count, firstFrame.m_84982_(), firstFrame.m_85084_(), firstFrame));
        return true;
    }

    /** Lee un fotograma del JAR y lo devuelve como {@link NativeImage}. */
    private static NativeImage readFrame(int index) {
        try (InputStream in = AdrityVideoScreen.class.getResourceAsStream(String.format(FRAME_RESOURCE, index))) {
            if (in == null) return null;
            return decodeFrame(in);
        } catch (Exception e) {
            LOGGER.warn("[AdritySleep] Error leyendo el fotograma {}: {}", index, e.toString());
            return null;
        }
    }

    /**
     * Only checks that the stream opens and never decodes, so a broken frame is still counted and
     * fails later in the decoder.
     */
    private static boolean frameResourceExists(int index) {
        try (InputStream in = AdrityVideoScreen.class.getResourceAsStream(String.format(FRAME_RESOURCE, index))) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean audioResourceExists() {
        try (InputStream in = AdrityVideoScreen.class.getResourceAsStream(AUDIO_RESOURCE)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Decodifica el fotograma. NativeImage.read solo lee PNG: los fotogramas son JPG,
     * así que se decodifican con ImageIO a BufferedImage y se vuelcan píxel a píxel
     * a un NativeImage.
     */
    private static NativeImage decodeFrame(InputStream in) throws IOException {
        // The bytes are read once so the second decoder can start again from the beginning, which
        // the raw stream could not do.
        byte[] data = in.readAllBytes();
        // PNG: NativeImage.read lo lee sin tocar nada.
        try {
            return NativeImage.m_85058_(new ByteArrayInputStream(data));
        } catch (Throwable ignored) {
            // JPG (o PNG estropeado): la decodificación a mano de debajo.
        }
        // ImageIO returns null when no reader accepts the bytes, and that is turned into an
        // exception here.
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(data));
        if (src == null) throw new IOException("Formato de fotograma no soportado");

        // Redrawing into TYPE_INT_ARGB gives one int per pixel whatever the source type, which the
        // DataBufferInt cast below needs.
        BufferedImage argb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = argb.createGraphics();
        g.drawImage(src, 0, 0, null);
        g.dispose();

        int[] argbPixels = ((DataBufferInt) argb.getRaster().getDataBuffer()).getData();
        NativeImage image = new NativeImage(argb.getWidth(), argb.getHeight(), false);
        // Pixels are in row order. With width 640, i = 1300 gives x = 20, y = 2.
        for (int i = 0; i < argbPixels.length; i++) {
            image.m_84988_(i % argb.getWidth(), i / argb.getWidth(), argbToAbgr(argbPixels[i]));
        }
        return image;
    }

    /**
     * Swaps red and blue and keeps alpha and green. For example 0xFF112233 becomes 0xFF332211.
     */
    private static int argbToAbgr(int argb) {
        return (argb & 0xFF000000)
                | ((argb & 0x00FF0000) >> 16)
                | (argb & 0x0000FF00)
                | ((argb & 0x000000FF) << 16);
    }

    @Override
    protected void m_7856_() {
        // A window resize runs this again; the video is set up only the first time.
        if (decoderThread != null) return;
        // The clock starts when the screen is set up, not when it is constructed, so the time
        // spent counting frames is not counted.
        startNanos = System.nanoTime();
        lastProgressNanos = startNanos;

        texture = new DynamicTexture(frameWidth, frameHeight, true);
        textureId = f_96541_.m_91097_().m_118490_("adrity_video_frame", texture);

        startDecoder();

        if (audioResourceExists()) {
            try {
                f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                        ExampleMod.VIDEO_AUDIO_SOUND.get(), 1.0f, 1.0f));
            } catch (Exception e) {
                LOGGER.warn("[AdritySleep] No se pudo iniciar el audio del video: {}", e.toString());
            }
        }
    }

    private void startDecoder() {
        decoderThread = new Thread(this::decodeLoop, "Adrity-Video-Decoder");
        // Daemon, so a decoder blocked on the queue never keeps the JVM alive.
        decoderThread.setDaemon(true);
        decoderThread.start();
    }

    /** Decodifica desde el fotograma 2 (el 1 ya está en la cola) y al acabar mete {@code END_OF_VIDEO}. */
    private void decodeLoop() {
        try {
            for (int i = 2; i <= frameCount; i++) {
                if (Thread.currentThread().isInterrupted()) return;
                NativeImage frame = readFrame(i);
                if (frame == null) {
                    LOGGER.warn("[AdritySleep] Fotograma {} ilegible; el video se corta ahi.", i);
                    return;
                }
                // Blocks while 4 frames are waiting, which limits how far ahead decoding can run.
                try {
                    frameQueue.put(frame); // espera a que el render consuma
                } catch (InterruptedException e) {
                    frame.close(); // never queued, so cleanup can't close it
                    throw e;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // Queues the end marker after a normal end or an unreadable frame. After an interrupt
            // the flag is still set, so this put throws at once and nothing is queued.
            try {
                frameQueue.put(END_OF_VIDEO);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // fondo 100 % negro
        guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF000000);

        long now = System.nanoTime();
        long elapsed = now - startNanos;
        // Zero-based. At 1.0 s elapsed, 1_000_000_000 / 33_333_333 = 30.
        int targetFrame = (int) (elapsed / FRAME_NS); // a qué fotograma toca llegar

        // Saca de la cola los fotogramas que ya tocan según el reloj, sin pasarse.
        while (shownFrames <= targetFrame && !decoderDone) {
            NativeImage frame = frameQueue.poll();
            // An empty queue is not the end. The same frame stays on screen and the next render
            // tries again.
            if (frame == null) break;          // el hilo va justo de capacidad
            // Compared by reference with the shared sentinel.
            if (frame == END_OF_VIDEO) {       // se acabó
                decoderDone = true;
                break;
            }
            texture.m_117991_().m_85054_(frame);
            texture.m_117985_();
            // Each real frame is closed here once it has been used, so only the sentinel leaves
            // the queue unclosed.
            frame.close();
            shownFrames++;
            lastProgressNanos = now;
        }

        guiGraphics.m_280411_(textureId, 0, 0, f_96543_, f_96544_, 0, 0, frameWidth, frameHeight, frameWidth, frameHeight);

        // Cierra cuando ya se han pintado todos y ha pasado su duración,
        // o si el decodificador lleva más de 2 s sin dar un fotograma nuevo.
        long totalNanos = frameCount * FRAME_NS;
        // With 90 frames, totalNanos = 2_999_999_970. If a frame is unreadable, shownFrames never
        // reaches frameCount, and only the 2 s timeout since the last real frame closes the
        // screen.
        if ((decoderDone && shownFrames >= frameCount && elapsed >= totalNanos)
                || now - lastProgressNanos > 2_000_000_000L) {
            closeVideo();
        }
    }

    /** Fin del vídeo: lo anuncio al servidor (amanece y me teletransporta) y vuelvo al juego. */
    private void closeVideo() {
        // Rendering keeps calling this after the close conditions hold, so the packet is sent only
        // once.
        if (closing) return;
        closing = true;
        LOGGER.info("[AdritySleep] Video terminado; amaneciendo y volviendo al juego.");
        try {
            // If sending fails, the error is logged and the screen still closes.
            ExampleMod.CHANNEL.sendToServer(new VideoFinishedPacket());
        } catch (Throwable t) {
            LOGGER.warn("[AdritySleep] No se pudo avisar al servidor del fin del video: {}", t.toString());
        }
        // Goes through the override below, so cleanup runs.
        m_7379_(); // una sola vuelta al juego por aquí
    }

    @Override
    public void m_7379_() {
        cleanup();
        super.m_7379_();
    }

    @Override
    public void m_7861_() {
        cleanup();
        super.m_7861_();
    }

    /**
     * Can run more than once: the queue is empty after the first run and textureId is set to null
     * once it has been released.
     */
    private void cleanup() {
        // The interrupt also wakes a decoder that is blocked in put.
        if (decoderThread != null) decoderThread.interrupt();
        NativeImage pending;
        while ((pending = frameQueue.poll()) != null) {
            // The sentinel is shared by every showing, so it is never closed.
            if (pending != END_OF_VIDEO) pending.close();
        }
        if (textureId != null && f_96541_ != null) {
            f_96541_.m_91097_().m_118513_(textureId);
            textureId = null;
        }
    }

    // No se puede salir a la fuerza: ni ESC, ni teclas, ni clic, ni rueda.
    @Override
    public boolean m_6913_() { return false; }

    /**
     * Every key and mouse handler reports the event as used, so none of them reaches the game.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return true; }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) { return true; }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { return true; }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) { return true; }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return true; }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return true; }

    /** Not a pause screen, so the game and the video's audio keep running. */
    @Override
    public boolean m_7043_() { return false; }
}
