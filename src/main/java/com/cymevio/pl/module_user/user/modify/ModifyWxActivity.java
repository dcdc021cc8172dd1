/*
 * Edits the WeChat id under route /user/modify/wx. It prefills from user.weChatId and sends the
 * text under key "weChatId" once checkWeChat accepts it.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.module_user.login.WriteInfoPresenter;

@Route(path = "/user/modify/wx")
public class ModifyWxActivity extends ModifyInfoActivity {

    @Override
    protected String fieldName() {
        return "微信号";
    }

    @Override
    protected String fieldKey() {
        return "weChatId";
    }

    @Override
    protected String fieldValue(@NonNull User user) {
        return user.weChatId;
    }

    @Override
    protected Response check(WriteInfoPresenter presenter, String text) {
        return presenter.checkWeChat(text);
    }
}
