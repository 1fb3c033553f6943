// Stand-in for the EasyPhotos library's preview screen: its pager of pictures (n snaps on the layout
// manager o), the position s shown, the counter i and the selector N() of the picture shown.
package com.huantansheng.easyphotos.ui;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PreviewActivity extends AppCompatActivity {
    /** The thumbnails' strip: x(position) marks the picture shown, -1 none. */
    public static class Strip {
        public int selected = -1;

        public void x(int position) {
            selected = position;
        }
    }

    public PagerSnapHelper n;

    public LinearLayoutManager o;

    public int s;

    public Strip w = new Strip();

    public TextView i;

    public final ArrayList<Photo> q = new ArrayList<>();

    /** Shows whether the picture at s is selected. */
    public void N() {
        if (s >= 0 && s < q.size()) {
            w.x(q.get(s).selected ? s : -1);
        }
    }
}
