/*
 * Checks the QR scanner activity with camera permission granted: its title, its camera preview
 * view, and the analyzer its camera scan holds. Synthetic grey frames are fed straight to that
 * analyzer, so no camera is needed. A QR code in the middle of the frame must decode, while the
 * same kind of code in the corner or a one-dimensional barcode must give null.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.weldeto.petrochemical.ui.main.QRcodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class QrScanTest extends AppTestCase {

    /**
     * The frame size passed to analyze as width and height; frame uses W as its row stride.
     */
    private static final int W = 640, H = 480;

    /** A grey camera frame (luminance plane) with the code drawn at x, y. */
    private static byte[] frame(BarcodeFormat format, int width, int height, int x, int y) throws Exception {
        // The writer scales the code to the requested size, and a true bit in the matrix marks a
        // dark module.
        BitMatrix code = new MultiFormatWriter().encode("station-3", format, width, height);
        byte[] frame = new byte[W * H];
        // The background is filled with 255, the lightest luminance, and dark modules are then set
        // to 0.
        Arrays.fill(frame, (byte) 255);
        for (int i = 0; i < code.getWidth(); i++) {
            for (int j = 0; j < code.getHeight(); j++) {
                if (code.get(i, j)) {
                    // Row-major luminance index; the code must fit inside the frame at x, y, or
                    // the index runs past the array or wraps into the next row.
                    frame[(y + j) * W + x + i] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void scannerOpensDecodesQrCodesInTheCentreBoxAndBackCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRcodeActivity activity = launch(QRcodeActivity.class);
        assertEquals("扫码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.previewView) instanceof PreviewView);
        MultiFormatAnalyzer analyzer = ReflectionHelpers.getField(activity.getCameraScan(), "mAnalyzer");
        // A 200 px code at 220, 140 sits exactly in the middle: (640 − 200) / 2 = 220 and (480 −
        // 200) / 2 = 140.
        assertEquals("station-3", analyzer.analyze(frame(BarcodeFormat.QR_CODE, 200, 200, 220, 140), W, H).getText());
        assertNull(analyzer.analyze(frame(BarcodeFormat.QR_CODE, 120, 120, 0, 0), W, H));
        assertNull(analyzer.analyze(frame(BarcodeFormat.CODE_128, 300, 100, 170, 190), W, H));

        // Back must finish the activity, checked through isFinishing without running its teardown.
        click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }
}
