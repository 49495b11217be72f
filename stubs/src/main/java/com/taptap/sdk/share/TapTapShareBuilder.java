// Stand-in for TapTap's share: collects what is shared and logs it as shared.
package com.taptap.sdk.share;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TapTapShareBuilder {
    private String title;
    private String contents;
    private final List<Uri> imageUrls = new ArrayList<>();

    public TapTapShareBuilder addTitle(String title) {
        this.title = title;
        return this;
    }

    public TapTapShareBuilder addContents(String contents) {
        this.contents = contents;
        return this;
    }

    public TapTapShareBuilder addFooterImageUrls(List<Uri> uris) {
        imageUrls.addAll(uris);
        return this;
    }

    public Request build() {
        return new Request();
    }

    public class Request {
        public int share(Context context) {
            Log.d("TapTap", "shared title=" + title + " contents=" + contents + " images=" + imageUrls);
            return 0;
        }
    }
}
