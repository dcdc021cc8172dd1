/*
 * Holds one tip string passed to the constructor and returned unchanged by getTip.
 */
package com.cymevio.pl.lib_core.eventbus;

//修改昵称，ID等字符串成功，显示Tip;

public class ModifySuccessEvent {
    private String tip;

    public String getTip() {
        return tip;
    }

    public ModifySuccessEvent(String tip) {
        this.tip = tip;
    }
}
