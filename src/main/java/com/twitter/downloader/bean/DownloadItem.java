package com.twitter.downloader.bean;

/**
 * A video found on a tweet page. It is kept as JSON (fastjson) in the download record's extra.
 */
public class DownloadItem {
    /** the tweet link */
    public String url;
    /** the video URL */
    public String source;
    public String name;
    public String content;
    public String avatar;
    public String poster;
}
