/*
 * Implemented by the screen that shows the splash, so it can continue to its next page.
 */
package app.common;

/**
 * Called once the splash page is done (ad skipped, closed, failed or not shown).
 */
public interface SkipPagerCallback {
    void skipNextPager();
}
