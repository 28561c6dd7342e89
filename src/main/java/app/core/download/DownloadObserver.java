/*
 * Base class for download listeners: every callback is empty, so a subclass overrides only the
 * events it needs; tag is a free label stored by setTag.
 */
package app.core.download;

import com.sysazo.downloader.DownloadBean;
import com.sysazo.downloader.DownloadQuery;

import java.util.List;

/** Download events; MediaScanner calls them on the main thread. */
public class DownloadObserver {
    public String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> list) {
    }

    public void onDownloadProgressChanged(DownloadBean bean) {
    }

    public void onDownloadStatusChanged(DownloadBean bean) {
    }
}
