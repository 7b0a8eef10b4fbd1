// Stand-in for the ad service's request: no ad service runs here.
package adkit;

public class AdRequestParams {

    public static class Builder {
        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
