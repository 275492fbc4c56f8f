// Stand-in for Picasso's RequestCreator (see Picasso): puts the requested image into a view.
package com.squareup.picasso;

import android.widget.ImageView;

public class RequestCreator {
    private final int resourceId;

    RequestCreator(int resourceId) {
        this.resourceId = resourceId;
    }

    public void into(ImageView target) {
        target.setImageResource(resourceId);
    }
}
