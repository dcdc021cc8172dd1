/*
 * Sends a local image file as a multipart upload, then chains a profile update that stores the
 * returned key as the portrait. An upload the server refuses becomes a Response with a nonzero
 * errCode, so a single subscriber handles both requests. Both network calls run on the IO
 * scheduler, and results come back on the main thread. Every outcome dismisses the progress bar
 * shown at the start.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.ImageService;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads the cropped portrait and stores its key as the user's portrait. Success is reported as a
 * ModifySuccessEvent, which makes ModifyDataActivity reload the user.
 */
public class ModifyDataPresenter extends MvpPresenter<ModifyDataView> {

    public ModifyDataPresenter(@NonNull ModifyDataView view) {
        super(view);
    }

    public void uploadUserAvatar(String localPath) {
        // Shown before the request is built; each of the three outcome paths below dismisses it.
        getView().showProgressbar("正在上传头像");
        File file = new File(localPath);
        // The part is named "file" and typed image/jpeg whatever the file's own extension.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        BaseRestClient.getInstance().getCommonRetrofit().create(ImageService.class)
                .uploadImage(part)
                .flatMap(image -> {
                    // oper_code 1 is a stored file; any other reply ends here with its message.
                    if (!image.requestSuccess()) {
                        // errCode -1 is nonzero, so the subscriber shows message through toastInfo
                        // and sends no update request.
                        Response<String> failed = new Response<>();
                        failed.errCode = -1;
                        failed.message = image.message;
                        return Observable.just(failed);
                    }
                    // Body sent to updateUserInfo: the current user id and the uploaded image's
                    // key under "portrait".
                    JsonObject user = new JsonObject();
                    user.addProperty("id", UserManager.getInstance().getId());
                    user.addProperty("portrait", image.key);
                    return BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                            .updateUserInfo(UserManager.getInstance().getToken(), user);
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getView().dismissProgressbar();
                    // errCode 0 is the only success; the presenter only posts the event and
                    // updates no view itself.
                    if (response.errCode == 0) {
                        EventBus.getDefault().post(new ModifySuccessEvent("头像修改成功"));
                    } else {
                        getView().toastInfo(response.message);
                    }
                }, throwable -> {
                    // Any failure in either request or on the way lands here and gets the generic
                    // network message, not the server's.
                    throwable.printStackTrace();
                    getView().dismissProgressbar();
                    getView().toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                });
    }
}
