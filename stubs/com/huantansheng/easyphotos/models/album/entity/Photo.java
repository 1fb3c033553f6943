// Stand-in for the EasyPhotos library's picture entry: whether it is selected.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public boolean selected;
}
