// Push SDK stand-in: a local notification that keeps its title and content.
package com.tencent.android.tpush;

public class h_2 {
    String title, content;

    public void setTitle(String title) { this.title = title; }

    public void setContent(String content) { this.content = content; }
}
