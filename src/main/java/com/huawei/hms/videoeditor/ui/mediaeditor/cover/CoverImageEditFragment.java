package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

/**
 * The cover's edit page: the picture picked on the home page, framed to the project's width and
 * height (its middle part); confirm saves that frame as the cover (CoverSaveThread) and returns it.
 */
public class CoverImageEditFragment extends BaseFragment {

    public ImageView preview;

    public View confirmView;

    /** The picture, and the project's width, height and id. */
    public Bitmap bitmap;

    public float width;

    public float height;

    public String projectId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cover_image_edit;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        preview = view.findViewById(R.id.cover_edit_preview);
        confirmView = view.findViewById(R.id.cover_edit_confirm);
    }

    @Override
    public void initData() {
        MediaData data = requireArguments().getParcelable("select_result");
        width = requireArguments().getFloat("width");
        height = requireArguments().getFloat("height");
        projectId = requireArguments().getString("projectId");
        bitmap = data == null ? null : BitmapFactory.decodeFile(data.e);
        preview.setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {
        confirmView.setOnClickListener(new ClickActionListener(this, 7));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** The middle part of the picture with the project's proportion (the whole picture without one). */
    public final Bitmap frame() {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w / (float) h > width / height) {
            w = Math.max(1, Math.round(h * width / height));
        } else {
            h = Math.max(1, Math.round(w * height / width));
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }
}
