// Stand-in for the EasyPhotos library's puzzle view: b is told the piece chosen and its position.
package com.huantansheng.easyphotos.models.puzzle;

public class PuzzleView {
    public interface b {
        void a(a_2 piece, int position);
    }
}
