package com.zenranor.cjtask.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenranor.cjtask.bitmap.CompressHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneNumberCheck() {
        assertTrue(CommonUtils.isMobileNO("13812345678"));
        assertTrue(CommonUtils.isMobileNO("19900001111"));
        assertFalse(CommonUtils.isMobileNO("1381234567"));   // 10 位
        assertFalse(CommonUtils.isMobileNO("12812345678"));  // 第二位不是 3-9
        assertFalse(CommonUtils.isMobileNO("23812345678"));
        assertFalse(CommonUtils.isMobileNO("1381234567a"));
        assertFalse(CommonUtils.isMobileNO(null));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.getMD5("abc"));
    }

    @Test
    public void datesOfServerSeconds() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2023-11-15 06:13:20", DateUtils.timestampToDate(1700000000L));
            assertEquals("2023-11-15", DateUtils.timestampToDate22(1700000000L));
            assertEquals("00:00:59", DateUtils.getStringTime(59));
            assertEquals("25:01:01", DateUtils.getStringTime(90061));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        write(new File(dir, "a.bin"), 3072);
        write(new File(context.getCacheDir(), "b.bin"), 1024);
        assertEquals("4KB", DataCleanManagerUtils.getTotalCacheSize(context));
        DataCleanManagerUtils.clearAllCache(context);
        assertEquals(0, context.getCacheDir().listFiles().length);
        assertEquals("0K", DataCleanManagerUtils.getTotalCacheSize(context));
    }

    @Test
    public void compressGivesSmallerPicture() throws Exception {
        Bitmap big = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 1500; y += 10) {
            for (int x = 0; x < 2000; x += 10) {
                big.setPixel(x, y, Color.rgb(random.nextInt(256), x % 256, y % 256));
            }
        }
        File src = new File(context.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File small = CompressHelper.getDefault(context).compressToFile(src);
        assertNotEquals(src, small);
        assertTrue(small.length() > 0 && small.length() < src.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (java.io.FileInputStream in = new java.io.FileInputStream(small)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertArrayEquals(new int[]{960, 720}, new int[]{options.outWidth, options.outHeight});
    }

    @Test
    public void qrCodeDecodesToItsText() throws Exception {
        String text = "http://127.0.0.1/h5/index.html#/app_register?invite_code=AB12";
        Bitmap qr = ZXingUtils.createQRImage(text, 300, 300);
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
        assertNull(ZXingUtils.createQRImage("", 300, 300));
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
