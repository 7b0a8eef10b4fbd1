// Stand-in for the ad service's start-up status: no ad service runs here.
package adinit;

public class InitStatus {
}
