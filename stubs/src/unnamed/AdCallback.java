// Part of the ad-service stand-in (AdHelper): no ad ever loads, so onLoaded is never called.
package unnamed;

public interface AdCallback {
    void onLoaded();
}
