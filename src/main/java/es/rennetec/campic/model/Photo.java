/*
 * Holds one photo slot of a template as four ints and moves it between components as a Parcelable.
 * The Parcel constructor reads the ints in the order writeToParcel writes them, and CREATOR
 * exposes that constructor to Parcel readers.
 */
package es.rennetec.campic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo slot of a template: its top-left corner and its size, in template pixels.
 */
public class Photo implements Parcelable {

    private int x;
    private int y;
    private int width;
    private int height;

    public Photo() {
    }

    public Photo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Must read x, y, width, height in the order writeToParcel writes them. Example: Photo(10, 20,
     * 300, 200) is written as 10, 20, 300, 200 and read back into the same fields.
     */
    protected Photo(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Zero: the parcel carries only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
