// Stand-in for the EasyPhotos library's picture entry: its file and whether it is selected.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String path;
    public boolean selected;
}
