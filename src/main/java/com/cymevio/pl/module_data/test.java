/*
 * Activity at route /data/test that only shows R.layout.test; its onCreate adds nothing to
 * BaseActivity's setup.
 */
package com.cymevio.pl.module_data;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;

@Route(path = "/data/test")
public class test extends BaseActivity {


    @Override
    protected int setLayoutResId() {
        return R.layout.test;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }


}
