/*
 * Wraps the Vungle SDK in static calls for a muted MREC native ad, a muted interstitial, and an
 * interstitial load whose success fetches a native ad for the App. loadNativeAd and
 * playInterstitial need their placement ids set first, since both start empty. loadInterstitial
 * takes its id as a parameter and instead needs the SDK to be initialized. Its success callback
 * goes through loadNativeAd, so nativePlacementId must be set by then too. Each SDK call sits in a
 * try block that prints the throwable and returns false or null.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.App.AdLoadListener;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

import app.download.EmptyPlayCallback;
import app.download2.AppUtils;

public class VungleAds {
  public static Context appContext;
  public static String nativePlacementId = "";
  public static String interstitialPlacementId = "";

  /**
   * Declares no methods, but both callbacks in loadInterstitial cast any non-null listener to
   * App.AdLoadListener, so callers must pass that type or the callback throws ClassCastException.
   */
  public interface LoadCallback {
  }

  public static VungleNativeAd loadNativeAd(PlayAdCallback listener) {
    // A null or empty id returns null before the SDK is touched.
    if (TextUtils.isEmpty(nativePlacementId)) return null;
    try {
      AdConfig config = new AdConfig();
      config.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
      config.setMuted(true);
      return Vungle.getNativeAd(nativePlacementId, config, listener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  public static boolean playInterstitial() {
    if (TextUtils.isEmpty(interstitialPlacementId)) return false;
    try {
      // The method returns true whenever the id is set and nothing throws, including when
      // canPlayAd is false and no ad plays.
      if (Vungle.canPlayAd(interstitialPlacementId)) {
        AdConfig config = new AdConfig();
        config.setMuted(true);
        Vungle.playAd(interstitialPlacementId, config, new PlayAdCallback() {
          @Override public void onAdStart(String s) {

          }

          @Override public void onAdEnd(String s, boolean b, boolean b1) {

          }

          @Override public void onAdEnd(String s) {

          }

          @Override public void onAdClick(String s) {

          }

          @Override public void onAdRewarded(String s) {

          }

          @Override public void onAdLeftApplication(String s) {

          }

          @Override public void onError(String s, VungleException e) {

          }
        });
      }
      return true;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean loadInterstitial(String placementId, LoadCallback listener) {
    try {
      if (Vungle.isInitialized() && !TextUtils.isEmpty(placementId)) {
        Vungle.loadAd(placementId, new LoadAdCallback() {
          @Override public void onAdLoad(String ad) {
            if (listener != null) {
              AdLoadListener call = (AdLoadListener) listener;
              // Nothing is shown unless the App has an adCallback and loadNativeAd returned an ad.
              // The result is stored in call.app.nativeAd before App.getNativeAd reads it.
              if (call.app.adCallback == null) return;
              call.app.nativeAd = loadNativeAd(new EmptyPlayCallback(call));
              if (App.getNativeAd(call.app) == null) return;
              View ads = App.getNativeAd(call.app).renderNativeView();
              if (ads != null) {
                App app = call.app;
                // The view is sized to 300 by 250 dp, converted to pixels, before onLoadSuccess
                // hands it over.
                app.adCallback.setAdSize(AppUtils.dpToPx(App.appContext, 300.0F), AppUtils.dpToPx(App.appContext, 250.0F));
                call.app.adCallback.onLoadSuccess(ads);
              }
            }
          }

          @Override public void onError(String ad, VungleException e) {
            if (listener != null) {
              ((App.AdLoadListener) listener).onLoadFailed();
            }
          }
        });
      }
      return true;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }
}
