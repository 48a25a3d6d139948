package app.common;

/**
 * Callbacks for an ad's show, close and click events.
 */
public interface AdStateListener {

    void onAdShow();

    void onAdClose();

    void onAdClick();

}
