/*
 * Gson model for an image gallery entry and its list of pictures. Each AtlasImagesBean carries one
 * picture's file and thumbnail URLs, dimensions and download count. Missing JSON keys leave
 * numbers at zero and strings null.
 */
package com.cymevio.pl.lib_core.entity;

import java.util.List;

public class Images {

    public String abstracts;
    public List<AtlasImagesBean> atlasImages;
    /**
     * Typed Object, so Gson accepts any JSON shape here and yields a number, string, map or list
     * at runtime.
     */
    public Object createTime;
    public int id;
    public int isPublish;
    public String links;
    public String logo;
    public long matchTime;
    public int pictureNum;
    public long publishTime;
    public int recommend;
    public int sourceId;
    public String sourceName;
    public String tagURL;
    public String title;
    public int typeId;
    public String typeName;
    public Object updateTime;

    public static class AtlasImagesBean {

        public int atlasType;
        public String contents;
        public int downloadTimes;
        public String fileSize;
        public String fileURL;
        public int height;
        public int id;
        public long publishTime;
        public int recommend;
        public String shareLinks;
        public String thumbnail;
        public int atlasId;
        public int wide;
        public int size;

    }
}
