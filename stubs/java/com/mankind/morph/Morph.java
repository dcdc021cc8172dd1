/*
 * Stand-in for com.mankind.morph (Morph, a helper no registry here serves): builds a resized-image
 * URL for the Qiniu image service, putting each step in the imageMogr2 query in the order called,
 * e.g. "http://x.qiniu.example/a.jpg?imageMogr2/auto-orient/thumbnail/200x100/format/webp/strip".
 */
package com.mankind.morph;

public final class Morph {

    public enum ImageFormat {
        PNG("png"), WEBP("webp");

        final String value;

        ImageFormat(String value) {
            this.value = value;
        }
    }

    private Morph() {
    }

    public static ImageBuilder buildImage(String url) {
        return new ImageBuilder(url);
    }

    public static final class ImageBuilder {
        private final String url;
        private final StringBuilder steps = new StringBuilder();

        ImageBuilder(String url) {
            this.url = url;
        }

        public ImageBuilder autoOrient() {
            steps.append("/auto-orient");
            return this;
        }

        /** Scales the image to fit within width x height; 0 leaves that side free. */
        public ImageBuilder resize(int width, int height) {
            steps.append("/thumbnail/")
                    .append(width > 0 ? String.valueOf(width) : "")
                    .append('x')
                    .append(height > 0 ? String.valueOf(height) : "");
            return this;
        }

        public ImageBuilder imageFormat(ImageFormat format) {
            steps.append("/format/").append(format.value);
            return this;
        }

        public ImageBuilder strip() {
            steps.append("/strip");
            return this;
        }

        public String toUrl() {
            if (steps.length() == 0) {
                return url;
            }
            return url + (url.contains("?") ? "&" : "?") + "imageMogr2" + steps;
        }
    }
}
