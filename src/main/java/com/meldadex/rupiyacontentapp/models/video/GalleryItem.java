/*
 * Gson model of one listing entry, nested as the JSON is. snippet holds the title and a thumbnails
 * object whose maxres entry carries a url, and id wraps the videoId. getVideoId flattens that last
 * level and answers null when id is missing. A reader of the thumbnail URL must check snippet,
 * thumbnails and maxres for null itself.
 */
package com.meldadex.rupiyacontentapp.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryItem {
    @Expose
    @SerializedName("snippet")
    private Snippet snippet;

    @Expose
    @SerializedName("id")
    private Id id;

    public Snippet getSnippet() {
        return snippet;
    }

    public String getVideoId() {
        return id == null ? null : id.videoId;
    }

    public static class Id {
        @Expose
        @SerializedName("videoId")
        private String videoId;
    }

    public static class Snippet {
        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("thumbnails")
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {
        @Expose
        @SerializedName("maxres")
        private Thumbnail maxres;

        public Thumbnail getMaxres() {
            return maxres;
        }
    }

    public static class Thumbnail {
        @Expose
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
