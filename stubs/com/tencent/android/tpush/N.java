// Push SDK stand-in: a pushed message.
package com.tencent.android.tpush;

public class N {
    private final String title, content, customContent;

    N(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getCustomContent() { return customContent; }
}
