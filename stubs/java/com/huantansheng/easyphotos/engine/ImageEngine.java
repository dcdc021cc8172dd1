/*
 * Stand-in for com.huantansheng.easyphotos (EasyPhotos, which no registry here serves): the album
 * is the system picker. EasyPhotosActivity opens it, copies each picked image into a file of the
 * app, adds them to the photos already selected (up to the count) and returns both lists to the
 * caller's onActivityResult under "keyOfEasyPhotosResult" (Photo) and "keyOfEasyPhotosResultPaths".
 */
package com.huantansheng.easyphotos.engine;

/** The image loader the caller hands the album; the system picker draws its own thumbnails. */
public interface ImageEngine {
}
