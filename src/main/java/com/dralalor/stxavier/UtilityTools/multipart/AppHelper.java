/*
 * Turns Android bitmaps into PNG byte arrays for upload, optionally shrinking large images first,
 * and decodes image files with power-of-two subsampling to limit memory use. The methods share no
 * state: the byte-array methods each compress into an in-memory stream and return its contents.
 */
package com.dralalor.stxavier.UtilityTools.multipart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AppHelper {

    private static final String TAG = "";

    /**
     * Encodes the whole bitmap as PNG at its full size; PNG is lossless, so the platform ignores
     * the quality argument of 100.
     */
    public static byte[] getFileDataBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Shrinks the bitmap by an integer factor equal to its longer side divided by 1000, then
     * encodes it as PNG. For 2500x1800 the factor is 2, giving 1250x900; for a longer side of 1999
     * the factor is 1 and the size is unchanged, because integer division truncates.
     */
    public static byte[] getFileDataFromDrawable1(Bitmap bitmap) {

        int radio;

        if (bitmap.getHeight() > bitmap.getWidth()) {
            radio = bitmap.getHeight() / 1000;
        } else {
            radio = bitmap.getWidth() / 1000;
        }
        // images smaller than 1000px keep their size
        if (radio < 1) {
            radio = 1;
        }
        int h = bitmap.getHeight() / radio;// 设置高
        int w = bitmap.getWidth() / radio;

        // Filter is false, so scaling uses nearest-neighbour sampling rather than bilinear
        // smoothing.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, w, h, false);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        Log.e("Image_post ", "Image_post" + byteArrayOutputStream.toByteArray());

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Encodes at full size; for PNG output the platform ignores the quality value 70, so
     * compression stays lossless.
     */
    public static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, byteArrayOutputStream);
        Log.e("Image_post ", "Image_post" + byteArrayOutputStream.toByteArray());
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Reads the file twice: first for dimensions only, then to decode with a sample size chosen so
     * the longer side ends up at or below 1024 pixels.
     */
    private Bitmap decodeFile(File f) {
        Bitmap b = null;

        int IMAGE_MAX_SIZE = 1024;

        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With bounds-only decoding, decodeStream returns no bitmap and only fills outWidth and
        // outHeight, so the full image is not loaded here.
        o.inJustDecodeBounds = true;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int scale = 1;
        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
            // Picks the smallest power of two that brings the longer side to 1024 or less. For
            // 3000x2000, 1024/3000 is about 0.341, and its log base 0.5 is about 1.55, which
            // rounds up to 2, so the scale is 4 and the decode is 750x500.
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(IMAGE_MAX_SIZE /
                    (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The decoder treats this as a subsampling step and keeps one pixel in every scale pixels
        // along each dimension.
        o2.inSampleSize = scale;
        try {
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "Width :" + b.getWidth() + " Height :" + b.getHeight());
        return b;
    }

}
