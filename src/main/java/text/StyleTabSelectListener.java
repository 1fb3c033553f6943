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
        // errorLayout is shown only on tab 1 while loadFailed is true.
        if (newValue == 1 && fragment.loadFailed) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.errorLayout.setVisibility(View.GONE);
        }

        // tabs is indexed by newValue before the pagerAdapter check, so it needs an entry for every tab.
        fragment.titleViewModel.titleText.postValue(((TextSpan) fragment.tabs.get(newValue)).text);

        if (fragment.pagerAdapter == null) {
            return;
        } else if (fragment.viewPager.getCurrentItem() != newValue) {
            fragment.viewPager.setCurrentItem(newValue, false);
            fragment.editorViewModel.textStyleTab.postValue(newValue);
        }
    }
}
