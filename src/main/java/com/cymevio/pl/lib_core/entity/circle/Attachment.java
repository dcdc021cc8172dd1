/*
 * Describes one media attachment with local paths, thumbnail and video URLs, and remote URLs.
 * Identity uses only localImgUrl and selectTime, so two attachments with the same local path and
 * time are equal even when their URLs differ.
 */
package com.cymevio.pl.lib_core.entity.circle;

import java.io.Serializable;

public class Attachment implements Serializable {
    public long selectTime;
    public String localImgUrl;

    public String thumbnailUrl;
    public String videoUrl;

    //接口回来的
    public String remoteImgUrl;
    public String remoteThumbnailUrl;
    public String remoteVideoUrl;

    public Attachment() {
    }

    /**
     * Sets only the local path and selection time; every URL field stays null.
     */
    public Attachment(String localImgUrl, long selectTime) {
        this.localImgUrl = localImgUrl;
        this.selectTime = selectTime;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals an Attachment; a null
     * localImgUrl equals only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Attachment that = (Attachment) o;

        if (selectTime != that.selectTime)
            return false;
        return localImgUrl != null ? localImgUrl.equals(that.localImgUrl) : that.localImgUrl == null;

    }

    @Override
    public int hashCode() {
        int result = localImgUrl != null ? localImgUrl.hashCode() : 0;
        // Folds the 64-bit time into an int by XOR of its high and low halves, e.g. selectTime
        // (1L<<32)|5 gives 1 XOR 0x100000005 = 0x100000004, cast to 4.
        result = 31 * result + (int) (selectTime ^ (selectTime >>> 32));
        return result;
    }
}
