package cc.galdavio.youyitong.helper;

import android.graphics.Bitmap;

import cc.galdavio.youyitong.util.QRCodeUtils;

/**
 * QR codes for the older screens (redeem codes, recommendation links).
 */
public class QRCodeHelper {

    /**
     * A size x size QR code of the text, or null when none can be made (see QRCodeUtils).
     */
    public static Bitmap createQRCode(String text, int size) {
        return QRCodeUtils.createQRCode(text, size);
    }
}
