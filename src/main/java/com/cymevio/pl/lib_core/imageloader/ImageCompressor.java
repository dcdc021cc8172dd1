/*
 * Downscales an image file by power-of-two sampling until it fits within 1080x1920, re-encodes it
 * as JPEG at quality 80 into a temp file in the app cache directory, and writes the orientation
 * value from BitmapUtils into the result's EXIF data. compress reads the orientation first, then
 * tryToCompress decodes in two passes (bounds, then sampled pixels) and writes the output.
 * IOExceptions become the unchecked ImageCompressException, and a source that cannot be decoded
 * yields null.
 */
package com.cymevio.pl.lib_core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cymevio.pl.lib_core.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {

    private static final int MAX_IMAGE_WIDTH = 1080;
    private static final int MAX_IMAGE_HEIGHT = 1920;

    private static final int COMPRESS_QUALITY = 80;

    private ImageCompressor() {

    }

    @Nullable
    public static File compress(@NonNull final Context context, @NonNull final File file) {
        // This is read before decoding because a bitmap written with Bitmap.compress carries no
        // EXIF data, so the orientation would otherwise be lost.
        final int orientation = BitmapUtils.getImageOrientation(file.getAbsolutePath());

        try {
            final File result = tryToCompress(context, file);
            // A null result means the source could not be decoded; compress then returns null
            // without touching any EXIF data.
            if (result != null) {
                final ExifInterface exif = new ExifInterface(result.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                exif.saveAttributes();
            }
            return result;
        } catch (final IOException e) {
            // Only the message is kept; the IOException is not attached as the cause.
            throw new ImageCompressException(e.getMessage());
        }
    }

    @Nullable
    private static File tryToCompress(@NonNull final Context context, @NonNull final File file) throws IOException {
        final Bitmap bitmap = decodeResizedBitmapFromFile(file.getAbsolutePath(), MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT);
        if (bitmap == null) {
            return null;
        }

        final File outputFile = createTempFile(context, file.getName());

        final FileOutputStream outputStream = new FileOutputStream(outputFile);
        // The bitmap is recycled only after compress has finished reading its pixels; reversing
        // these steps would leave nothing to encode.
        bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, outputStream);
        bitmap.recycle();
        outputStream.close();

        return outputFile;
    }

    @NonNull
    private static File createTempFile(@NonNull final Context context, final String name) throws IOException {
        // File.createTempFile adds a generated part and the .tmp suffix to the original name, so
        // repeated calls do not overwrite each other; it throws IllegalArgumentException if the
        // prefix is shorter than three characters.
        return File.createTempFile(
                name, ".tmp", context.getCacheDir()
        );
    }

    @Nullable
    private static Bitmap decodeResizedBitmapFromFile(final String path, final int reqWidth,
                                                      final int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, so the full-size image is never loaded into memory.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // This returns null when the file is not a decodable image, and tryToCompress then returns
        // null.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * For a 4000x3000 photo against 1080x1920: at sample 1, 3000 exceeds 1920, so the sample
     * becomes 2; at 2, 2000 exceeds 1080, so it becomes 4; at 4, 1000x750 fits, so 4 is returned.
     */
    private static int calculateInSampleSize(final BitmapFactory.Options options,
                                             final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        // Images already within both limits keep sample size 1 and decode at full size; if the
        // bounds decode failed, the dimensions are -1 and this branch is skipped.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height;
            final int halfWidth = width;

            // Calculate the smallest inSampleSize value that is a power of 2 and keeps both
            // height and width within the requested height and width.
            while (halfHeight / inSampleSize > reqHeight
                    || halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * compress throws this unchecked wrapper for every IOException; the constructor is
     * package-private, so only this package can create it.
     */
    public static class ImageCompressException extends RuntimeException {
        ImageCompressException(String message) {
            super(message);
        }
    }
}
