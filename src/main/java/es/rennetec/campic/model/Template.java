/*
 * Describes a template and moves it between components as a Parcelable. Its photo slots are Photo
 * objects parcelled through Photo.CREATOR, so a Template's parcel nests each Photo's four ints.
 * The Parcel constructor reads fields in the order writeToParcel writes them. CREATOR exposes that
 * constructor to Parcel readers. The getters and setters hand over the stored lists as they are.
 */
package es.rennetec.campic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A photo template: its size, whether it makes a photo ("foto") or a GIF ("gif"), its
 * orientation and that of its photos, an optional frame image drawn over the photos, the frame
 * images of a GIF, its photo slots, and the JSON file it was read from.
 */
public class Template implements Parcelable {

    private int width;
    private int height;
    private String fotoGif;
    private String orientation;
    private String photosOrientation;
    private String framePath;
    private ArrayList<String> pathGif;
    private ArrayList<Photo> photos;
    private String path;

    public Template() {
    }

    /**
     * Order must match writeToParcel field by field; reading one string out of place shifts every
     * later field.
     */
    protected Template(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        fotoGif = in.readString();
        orientation = in.readString();
        photosOrientation = in.readString();
        framePath = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        pathGif = in.createStringArrayList();
        // Each element is rebuilt by Photo.CREATOR, so Photo's read and write order must agree
        // too.
        photos = in.createTypedArrayList(Photo.CREATOR);
        path = in.readString();
    }

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel in) {
            return new Template(in);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };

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

    public String getFotoGif() {
        return fotoGif;
    }

    public void setFotoGif(String fotoGif) {
        this.fotoGif = fotoGif;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getPhotosOrientation() {
        return photosOrientation;
    }

    public void setPhotosOrientation(String photosOrientation) {
        this.photosOrientation = photosOrientation;
    }

    public String getFramePath() {
        return framePath;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    /**
     * Returns the stored list, so a caller's changes to it change this template.
     */
    public ArrayList<String> getPathGif() {
        return pathGif;
    }

    public void setPathGif(ArrayList<String> pathGif) {
        this.pathGif = pathGif;
    }

    /**
     * Returns the stored list itself; adding or removing a Photo alters this template's slots.
     */
    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Zero: no file descriptors are written, only ints, strings and lists of them.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(fotoGif);
        dest.writeString(orientation);
        dest.writeString(photosOrientation);
        dest.writeString(framePath);
        // Null strings and null lists are written as null markers, so unset fields survive the
        // round trip.
        dest.writeStringList(pathGif);
        dest.writeTypedList(photos);
        dest.writeString(path);
    }
}
