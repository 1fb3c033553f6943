/*
 * Keeps one static list of chosen photos shared across the app: addPhoto flags a photo as selected
 * and appends it, and countPhotos returns the list's size.
 */
package app.album;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.photo.PhotoSelectState;

import java.util.ArrayList;

// Stores the selected photos and counts them.
public final class SelectedPhotos {
    public static final ArrayList<Photo> photos = new ArrayList<>();

    public static void addPhoto(Photo photo) {
        if (!photos.isEmpty()) {
            int count = PhotoSelectState.count;
        }
        photo.selected = true;
        photos.add(photo);
    }

    public static int countPhotos() {
        return photos.size();
    }
}
