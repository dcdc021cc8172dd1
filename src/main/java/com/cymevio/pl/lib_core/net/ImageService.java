/*
 * Declares the endpoint that uploads one image file as a multipart request.
 */
package com.cymevio.pl.lib_core.net;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.user.UploadedImage;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * @Desc 图片服务
 */
public interface ImageService {

    /**
     * The absolute URL overrides the Retrofit base URL. The reply parses straight into
     * UploadedImage with no envelope around it.
     */
    @Multipart
    @POST("http://files.example/common/file/upload")
    @NonNull Observable<UploadedImage> uploadImage(@Part MultipartBody.Part file);
}
