/*
 * Blocks ARouter navigation when the user is not logged in. A logged-in user's route continues
 * unchanged. Otherwise the login page is opened and the original navigation is interrupted with a
 * RuntimeException.
 */
package com.cymevio.pl.arouterinterceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.manager.UserManager;

@Interceptor(name = "loginStateCheck",priority = 10)
public class CheckLoginStateInterceptor implements IInterceptor
{
    @Override public void process(Postcard postcard,InterceptorCallback callback)
    {
        // The login route is built with greenChannel, which bypasses interceptors, so opening it
        // cannot be blocked by this same check.
        if (UserManager.getInstance().isLogin())
        {
            //已登陆状态
            callback.onContinue(postcard);
        } else
        {
            //跳入登陆页面
            ARouter.getInstance().build("/user/login").greenChannel().navigation();
            callback.onInterrupt(new RuntimeException("用户未登陆"));
        }
    }

    @Override public void init(Context context)
    {
    }
}
