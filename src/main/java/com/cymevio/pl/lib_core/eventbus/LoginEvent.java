package com.cymevio.pl.lib_core.eventbus;

//发起登录

public class LoginEvent {
}
