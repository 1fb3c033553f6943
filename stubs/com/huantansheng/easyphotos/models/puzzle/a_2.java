// Stand-in for the EasyPhotos library's puzzle piece.
package com.huantansheng.easyphotos.models.puzzle;

public class a_2 {
}
