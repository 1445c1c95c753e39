package stubs.camera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stand-in for the device camera (android.hardware.Camera and its preview frames), which does not
 * exist on the JVM. Every preview frame is the image file named by the system property
 * {@code camera.image} (e.g. -Dcamera.image=/path/to/qr.png), turned into an NV21 buffer the way a
 * camera preview delivers it: the luminance plane, then neutral chroma.
 */
public final class ImageFileCamera {

    public static final String IMAGE_PROPERTY = "camera.image";

    /** Time between two preview frames, like a camera running at about 10 fps. */
    private static final long FRAME_INTERVAL_MS = 100;

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private final int width;
    private final int height;
    private final byte[] frame;
    private volatile boolean released = false;

    /**
     * @throws IOException when no image is named or the file cannot be read as an image, the same
     *                     way Camera.open fails on a device without a camera
     */
    public static ImageFileCamera open() throws IOException {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("no camera: system property " + IMAGE_PROPERTY + " is not set");
        }
        BufferedImage image = ImageIO.read(new File(path));
        if (image == null) {
            throw new IOException("not an image: " + path);
        }
        return new ImageFileCamera(image);
    }

    private ImageFileCamera(BufferedImage image) {
        width = image.getWidth();
        height = image.getHeight();
        frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = image.getRGB(x, y);
                int a = (argb >>> 24) & 0xff;
                int r = (argb >> 16) & 0xff;
                int g = (argb >> 8) & 0xff;
                int b = argb & 0xff;
                int luminance = (r * 299 + g * 587 + b * 114) / 1000;
                // transparent pixels are seen against white paper
                luminance = (luminance * a + 255 * (255 - a)) / 255;
                frame[y * width + x] = (byte) luminance;
            }
        }
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
    }

    /**
     * Delivers the next preview frame once, on the camera's own thread.
     */
    public void setOneShotPreviewCallback(final PreviewCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                if (!released) {
                    callback.onPreviewFrame(frame.clone(), width, height);
                }
            }
        }, "ImageFileCamera");
        thread.setDaemon(true);
        thread.start();
    }

    public void release() {
        released = true;
    }
}
