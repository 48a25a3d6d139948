/*
 * Implemented by the caller of a privacy dialog, to act on the user's choice.
 */
package app.common;

/**
 * Outcome of the privacy dialogs: agreed, refused, or browse only (tv_only_watch).
 */
public interface PrivacyDialogListener {

    void onAgree();

    void onRefuse();

    void onOnlyWatch();

}
