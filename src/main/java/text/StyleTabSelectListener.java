package text;

import android.view.View;

import app.span.TextSpan;

import app.span.ValueListener;

import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;

public final class StyleTabSelectListener implements ValueListener
{
    public final EditTextStyleFragment fragment;

    public StyleTabSelectListener(EditTextStyleFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int newValue, Object oldSpan, Object newSpan)
    {
        // i is shown only on tab 1 while D is true.
        if (newValue == 1 && fragment.D) {
            fragment.i.setVisibility(View.VISIBLE);
        } else {
            fragment.i.setVisibility(View.GONE);
        }

        // f is indexed by newValue before the C check, so it needs an entry for every tab.
        fragment.p.titleText.postValue(((TextSpan) fragment.f.get(newValue)).text);

        if (fragment.C == null) {
            return;
        } else if (fragment.h.getCurrentItem() != newValue) {
            fragment.h.setCurrentItem(newValue, false);
            fragment.o.textStyleTab.postValue(newValue);
        }
    }
}
