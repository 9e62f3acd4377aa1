/*
 * A PlayAdCallback whose constructor and every callback do nothing. VungleAds passes one when it
 * requests a native ad, because the SDK needs a callback object but no playback events are
 * handled.
 */
package app.download;

import com.solrorix.twitterdownloader.App.AdLoadListener;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class EmptyPlayCallback implements PlayAdCallback {

  public EmptyPlayCallback(AdLoadListener call) {
  }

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
}
