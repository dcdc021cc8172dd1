/*
 * Hooks the uCrop library into the Boxing image picker as its crop engine. onStartCrop turns the
 * picked file path and the Boxing crop settings into a uCrop request launched from the given
 * fragment, and onCropFinish reads the cropped image's Uri back from the result Intent.
 */
package com.cymevio.pl.lib_core.imageselector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

public class BoxingUcrop implements IBoxingCrop {
    public BoxingUcrop() {
    }

    public void onStartCrop(@NonNull Context context, @NonNull Fragment fragment, @NonNull BoxingCropOption cropOption, @NonNull String path, int reqCode) {
        // Builds a file-scheme Uri whose path is the given path string.
        Uri source = (new Uri.Builder()).scheme("file").appendPath(path).build();
        UCrop.Options options = new UCrop.Options();
        // The output is PNG, the aspect ratio and maximum size come from cropOption, and the
        // widget, toolbar and status bar share one colour.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(cropOption.getMaxWidth(), cropOption.getMaxHeight());
        options.withAspectRatio(cropOption.getAspectRatioX(), cropOption.getAspectRatioY());
        options.setActiveWidgetColor(Color.parseColor("#b01d36"));
        options.setToolbarColor(Color.parseColor("#b01d36"));
        options.setStatusBarColor(Color.parseColor("#b01d36"));
        // The result comes back to the fragment under reqCode, and the output goes to the
        // destination set in cropOption.
        UCrop.of(source, cropOption.getDestination()).withOptions(options)
                .start(context, fragment, reqCode);
    }

    @Nullable
    public Uri onCropFinish(int resultCode, @Nullable Intent data) {
        if (data == null) {
            return null;
        } else {
            Throwable throwable = UCrop.getError(data);
            // Returns null for a missing Intent or when uCrop reported an error; resultCode is not
            // checked.
            return throwable != null ? null : UCrop.getOutput(data);
        }
    }
}
