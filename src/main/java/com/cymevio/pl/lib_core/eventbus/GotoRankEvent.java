package com.cymevio.pl.lib_core.eventbus;

// 跳转积分榜
public class GotoRankEvent {
}
