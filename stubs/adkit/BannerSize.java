// Stand-in for the ad service's banner size: no ad service runs here.
package adkit;

import android.content.Context;

public class BannerSize {
    private final int width;

    private BannerSize(int width) {
        this.width = width;
    }

    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width);
    }

    @Override
    public String toString() {
        return width + "dp";
    }
}
