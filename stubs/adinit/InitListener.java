// Stand-in for the ad service's start-up listener: no ad service runs here.
package adinit;

public interface InitListener {
    void onInitialized(InitStatus initializationStatus);
}
