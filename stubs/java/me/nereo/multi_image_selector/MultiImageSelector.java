// Stand-in for multi-image-selector's builder (me.nereo.multi_image_selector, not served by any registry):
// starts MultiImageSelectorActivity, which picks one image.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** One image is always picked. */
    public MultiImageSelector single() {
        return this;
    }

    /** No camera cell is offered. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), requestCode);
    }
}
