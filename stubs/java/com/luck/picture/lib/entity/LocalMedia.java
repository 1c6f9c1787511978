/* Stand-in for PictureSelector 2.x (not served by any registry here): only the members pdairport calls. */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One picked or previewed picture: its path and the paths of its cropped and compressed copies. */
public class LocalMedia implements Parcelable {
    private String path;
    private String compressPath;
    private String cutPath;
    private String fileName;
    /**
     * The duration, chooseModel and mimeType values are stored and carried through the parcel but
     * have no getters here, unlike the library's LocalMedia, which exposes them.
     */
    private long duration;
    private int chooseModel;
    private String mimeType;
    private boolean compressed;
    private boolean cut;

    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        fileName = in.readString();
        duration = in.readLong();
        chooseModel = in.readInt();
        mimeType = in.readString();
        compressed = in.readByte() != 0;
        cut = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(fileName);
        dest.writeLong(duration);
        dest.writeInt(chooseModel);
        dest.writeString(mimeType);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
