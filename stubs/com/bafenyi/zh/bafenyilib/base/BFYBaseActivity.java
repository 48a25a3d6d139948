// Stand-in for the maker's bafenyi SDK base activity: a SwipeBackActivity; the privacy-update dot stays hidden.
package com.bafenyi.zh.bafenyilib.base;

import android.view.View;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BFYBaseActivity extends SwipeBackActivity {

    /** No remote privacy-policy version to compare with, so the "updated" tag is never shown. */
    public void privacyPolicyShowState(View tag) {
        tag.setVisibility(View.GONE);
    }
}
