/*
 * Edits the user's email under route /user/modify/email. The shared editor prefills it from
 * user.email and sends it under key "email" once WriteInfoPresenter.checkEmail accepts the text.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.module_user.login.WriteInfoPresenter;

@Route(path = "/user/modify/email")
public class ModifyEmailActivity extends ModifyInfoActivity {

    @Override
    protected String fieldName() {
        return "邮箱";
    }

    @Override
    protected String fieldKey() {
        return "email";
    }

    @Override
    protected String fieldValue(@NonNull User user) {
        // A null email leaves the box empty.
        return user.email;
    }

    @Override
    protected Response check(WriteInfoPresenter presenter, String text) {
        return presenter.checkEmail(text);
    }
}
