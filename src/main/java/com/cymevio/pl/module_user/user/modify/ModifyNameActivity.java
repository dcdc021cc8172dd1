/*
 * Edits the nickname under route /user/modify/name and sends it as "nickName". Its own check
 * accepts any text that is not empty after trimming, and it does not use the presenter.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.module_user.login.WriteInfoPresenter;

@Route(path = "/user/modify/name")
public class ModifyNameActivity extends ModifyInfoActivity {

    @Override
    protected String fieldName() {
        return "昵称";
    }

    @Override
    protected String fieldKey() {
        return "nickName";
    }

    @Override
    protected String fieldValue(@NonNull User user) {
        return user.nickName;
    }

    @Override
    protected Response check(WriteInfoPresenter presenter, String text) {
        // A box holding only spaces trims to "" and fails; the message is set on every call but
        // shown only on failure.
        Response response = new Response();
        response.success = !TextUtils.isEmpty(text);
        response.message = "昵称不能为空";
        return response;
    }
}
