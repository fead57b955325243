package ads;

/**
 * Stand-in for the interstitial ad service, which is not served here. It has no ad to show, so
 * every show reports the ad closed at once.
 */
public class InterstitialAd {

    public void show(Runnable onClosed) {
        onClosed.run();
    }
}
