/* Stand-in for com.theartofdev.edmodo android-image-cropper (not served). CropImageActivity lets the
 * user pick an image, crops it to the crop window that the caller set up (the initial window: the image
 * less the padding ratio on each side; the guidelines only drew lines over that window, so there is no
 * window to drag here), saves it as a JPEG in the cache and hands its file Uri back in the activity
 * result that CropImage.getActivityResult reads. */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {}

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
