package com.sysazo.downloader;

/** Settings of the download manager; AppApplication fills them in before MediaScanner.scan. */
public class DownloadConfig {
    /** Folder new downloads are saved in; null means AppPreferences.getDownloadPath(). */
    public String savePath;
    /** Continue a partial file with an HTTP Range request. */
    public boolean resume = true;
    /** false: a new download never replaces an existing file, it gets a new name. */
    public boolean overwrite;
    public int concurrentDownloadLimit = 3;
    /** Retries after the first failed attempt before a download ends failed (400). */
    public int maxRetryNumber = 4;
}
