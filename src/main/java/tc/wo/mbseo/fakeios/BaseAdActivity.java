package tc.wo.mbseo.fakeios;

import android.support.v7.app.AppCompatActivity;

import ads.InterstitialAd;

/**
 * An activity that shows an interstitial ad before going on.
 */
public class BaseAdActivity extends AppCompatActivity {

    public interface OnInterstitialAdListener {
        void onComplete();
    }

    private InterstitialAd interstitialAd = new InterstitialAd();

    /**
     * Shows the interstitial ad; the listener's onComplete runs once the ad is closed, or at once
     * when there is no ad to show.
     */
    public void showInterstitialAd(final OnInterstitialAdListener listener) {
        interstitialAd.show(new Runnable() {
            @Override
            public void run() {
                listener.onComplete();
            }
        });
    }
}
