// Stand-in for the image picker's ImageFile: a Parcelable holding the path of a picked image;
// toString() is the path.
package com.vincent.picker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the path is kept here, while the picker's ImageFile also carries name, size and date
 * fields.
 */
public class ImageFile implements Parcelable {
    private String path;

    public ImageFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in.readString());
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
