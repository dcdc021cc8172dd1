package com.cymevio.pl.lib_core.widget.browseimage;

/**
 * The zoom attacher type {@link ImageDetailFragment} keeps a field of. The fragment shows its
 * image in a SubsamplingScaleImageView, which zooms and pans by itself, so nothing is attached.
 */
public class PhotoViewAttacher {
}
