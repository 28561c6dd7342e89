/*
 * Holds one download record that the download manager stores and that passes between components as
 * a Parcelable. Most fields are fixed at construction, while status, byte counts, MIME type and
 * the complete, selected and deleted flags can change. complete starts as status == 200 but is
 * kept separately afterwards, so status and complete can disagree once setters run. selected and
 * deleted have no constructor argument and start false.
 */
package com.sysazo.downloader;

import android.os.Parcel;
import android.os.Parcelable;

/** One download record, as stored by the download manager. */
public class DownloadBean implements Parcelable {
    private int id;
    private String uri;
    private String localUri;
    private String mimeType;
    private int status;
    private long currentBytes;
    private long totalBytes;
    private boolean complete;
    private String extra;
    private long createTime;
    private boolean selected;
    private boolean deleted;

    public DownloadBean(int id, String uri, String localUri, String mimeType, int status,
                        long currentBytes, long totalBytes, String extra, long createTime) {
        this.id = id;
        this.uri = uri;
        this.localUri = localUri;
        this.mimeType = mimeType;
        this.status = status;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        // Only the starting value is derived here: status 200 gives true, and any other status,
        // such as 400, gives false. setStatus later leaves this flag alone.
        this.complete = status == 200;
        this.extra = extra;
        this.createTime = createTime;
    }

    protected DownloadBean(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow exactly the order in
        // which writeToParcel writes the first nine fields. Reordering either side corrupts every
        // value after the change.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt(),
                in.readLong(), in.readLong(), in.readString(), in.readLong());
        // Overrides the value the delegated constructor derived from status, so a record marked
        // complete through setComplete keeps that flag after parcelling.
        complete = in.readInt() != 0;
        selected = in.readInt() != 0;
        deleted = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(uri);
        dest.writeString(localUri);
        dest.writeString(mimeType);
        dest.writeInt(status);
        dest.writeLong(currentBytes);
        dest.writeLong(totalBytes);
        dest.writeString(extra);
        dest.writeLong(createTime);
        // The booleans go out as the ints 1 or 0, after the nine constructor fields, matching the
        // three trailing reads in the Parcel constructor.
        dest.writeInt(complete ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(deleted ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel in) {
            return new DownloadBean(in);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getExtra() {
        return extra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
