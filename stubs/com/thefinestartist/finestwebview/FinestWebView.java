// Stand-in for FinestWebView (com.thefinestartist.finestwebview.FinestWebView): the Builder opens
// FinestWebViewActivity (registered in src/main/AndroidManifest.xml) on the given URL.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    private FinestWebView() {
    }

    /**
     * Only the context is kept; the library's Builder also takes many appearance options.
     */
    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class)
                    .putExtra(FinestWebViewActivity.EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
