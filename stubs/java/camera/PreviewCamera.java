// Stand-in for the device's camera, written for this build: a camera is a device, so this plain
// stand-in gives the scan screen its preview frames from a picture file instead. The file is a
// PGM grey map (the luminance plane that a camera preview frame carries): stubs/camera/frame.pgm,
// or the file that the system property "camera.frame" names.
package camera;

import java.io.File;
import java.io.IOException;

public class PreviewCamera {

    /** Gets one preview frame: width x height luminance bytes, one a pixel, row by row. */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private volatile boolean open = true;

    public static PreviewCamera open() {
        return new PreviewCamera();
    }

    /** Delivers the next frame on a thread of its own, as a camera's preview callback does; none when the picture can't be read. */
    public void requestPreviewFrame(final PreviewCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    readFrame(new File(System.getProperty("camera.frame", "stubs/camera/frame.pgm")), callback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void release() {
        open = false;
    }

    private void readFrame(File file, PreviewCallback callback) throws IOException {
        byte[] pgm = java.nio.file.Files.readAllBytes(file.toPath());
        // header "P5 <width> <height> <maxval>" then one byte a pixel
        int[] header = new int[3];
        int pos = 2;
        for (int i = 0; i < 3; i++) {
            while (Character.isWhitespace(pgm[pos])) {
                pos++;
            }
            int start = pos;
            while (!Character.isWhitespace(pgm[pos])) {
                pos++;
            }
            header[i] = Integer.parseInt(new String(pgm, start, pos - start, "US-ASCII"));
        }
        pos++;
        // Only the luminance plane is delivered, whereas an Android camera preview frame in its
        // default NV21 format has colour bytes after it.
        byte[] frame = new byte[header[0] * header[1]];
        System.arraycopy(pgm, pos, frame, 0, frame.length);
        if (open) {
            callback.onPreviewFrame(frame, header[0], header[1]);
        }
    }
}
