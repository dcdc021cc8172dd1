package com.cymevio.pl.lib_core.eventbus;

// 用于通知刷新Tab的内容
public class SwitchTabRefreshEvent {
}
