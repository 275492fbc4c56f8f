// Stand-in for Picasso, which Maven serves only as an AAR: get().load(resId).into(imageView)
// shows that image in the view.
package com.squareup.picasso;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(int resourceId) {
        return new RequestCreator(resourceId);
    }
}
