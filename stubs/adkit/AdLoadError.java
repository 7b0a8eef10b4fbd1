// Stand-in for the ad service's load error: no ad service runs here.
package adkit;

public class AdLoadError {
}
