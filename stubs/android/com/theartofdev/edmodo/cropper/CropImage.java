/* Stand-in for com.theartofdev.edmodo android-image-cropper (not served). CropImageActivity lets the
 * user pick an image, crops it to the crop window that the caller set up (the initial window: the image
 * less the padding ratio on each side; the guidelines only drew lines over that window, so there is no
 * window to drag here), saves it as a JPEG in the cache and hands its file Uri back in the activity
 * result that CropImage.getActivityResult reads. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_PADDING = "CROP_IMAGE_EXTRA_PADDING_RATIO";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {}

    /** A crop that starts by letting the user pick the image. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result that CropImageActivity put into the intent it returned; null without an intent. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new ActivityResult(data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR));
    }

    public static final class ActivityBuilder {
        private float initialCropWindowPaddingRatio = 0.1f;

        private ActivityBuilder() {}

        /** Only drew lines over the crop window on screen; it does not change the crop. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The share of the image's width and height left out on each side (0 keeps the whole image). */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class).putExtra(EXTRA_PADDING, initialCropWindowPaddingRatio);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
