package com.sysazo.downloader;

/** What MediaScanner.query lists; a plain instance lists every record. */
public class DownloadQuery {
}
