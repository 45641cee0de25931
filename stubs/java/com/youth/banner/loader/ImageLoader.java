// Stand-in for the youth banner library (not served by any registry here): how a Banner turns an
// image path into a page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (whatever the app's loader accepts) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view for one page; null makes the Banner use a plain ImageView. */
    public abstract ImageView createImageView(Context context);
}
