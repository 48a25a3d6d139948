/*
 * Contract for a video player host: it accepts a TBS video user-state listener and receives
 * forwarded activity results.
 */
package app.player.bridge;

import android.content.Intent;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

public interface PlayerBridge {
    void setUserStateListener(IUserStateChangedListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
