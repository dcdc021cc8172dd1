/*
 * Stand-in for Umeng push (com.umeng.message; the served builds lack TagManager.add/delete): no
 * push service exists here, so the device's tags are kept in memory and every call succeeds.
 */
package com.umeng.message.common.inter;

public interface ITagManager {

    String SUCCESS = "ok";

    /** The answer to a tag call: its status and how many tags the device holds after it. */
    class Result {
        public final String status;
        public final int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }
    }
}
