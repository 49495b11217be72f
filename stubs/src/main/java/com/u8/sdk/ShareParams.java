// Replacement for the U8 framework's ShareParams (the members this channel calls).
package com.u8.sdk;

public class ShareParams {
    private String url;
    private String imgUrl;
    private String title;
    private String content;
    private boolean dialogMode;
    private int notifyIcon;
    private String notifyIconText;
    private String comment;
    private String sourceName;
    private String sourceUrl;
    private String titleUrl;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void setNotifyIcon(int notifyIcon) {
        this.notifyIcon = notifyIcon;
    }

    public void setNotifyIconText(String notifyIconText) {
        this.notifyIconText = notifyIconText;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
