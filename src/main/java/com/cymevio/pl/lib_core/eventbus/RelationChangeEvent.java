package com.cymevio.pl.lib_core.eventbus;

// 关注关系改变
public class RelationChangeEvent {
}
