package text;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;

public final class StyleClickListener implements View.OnClickListener
{
    public final EditTextStyleFragment fragment;

    public StyleClickListener(EditTextStyleFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view)
    {
        // Once defaultFontChosen is true, further clicks return at once.
        if (fragment.defaultFontChosen) {
            return;
        }
        fragment.m.fontPosition = -1;
        fragment.defaultFontChosen = true;

        fragment.defaultFontMark.setVisibility(View.VISIBLE);
        fragment.chosenFontMark.setVisibility(View.INVISIBLE);

        // 取消已选中样式
        int old = fragment.fontAdapter.selectedPosition;
        fragment.fontAdapter.selectedPosition = -1;
        // Only a real prior selection, not -1, needs redrawing.
        if (old != -1) {
            fragment.fontAdapter.notifyItemChanged(old);
        }

        // 获取原本设置的字体
        final MaterialsCutContent newContent = fragment.editorViewModel.cutContent.getValue();
        // With no current font content, a fixed system font path and an empty id are applied instead.
        if (newContent == null) {
            fragment.m.b("/system/fonts/NotoSansCJK-Regular.ttc", "");
            return;
        }
        fragment.m.b(newContent.e, newContent.c);
    }
}
