// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.core;

/** What to cast: URL, MIME type and the texts shown on the TV. */
public class MediaInfo {
    private final String url;
    private final String mimeType;
    private String title;
    private String description;
    private String icon;

    private MediaInfo(Builder builder) {
        url = builder.url;
        mimeType = builder.mimeType;
        title = builder.title;
        description = builder.description;
        icon = builder.icon;
    }

    public String getUrl() { return url; }

    public String getMimeType() { return mimeType; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getIcon() { return icon; }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String description;
        private String icon;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setDescription(String description) { this.description = description; return this; }

        public Builder setIcon(String icon) { this.icon = icon; return this; }

        public MediaInfo build() { return new MediaInfo(this); }
    }
}
