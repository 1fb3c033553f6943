package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import menu.listener.EditMenuItem;
import menu.listener.PanelSelectListener;
import tab.TabItem;

/**
 * The edit menu: the first row of tabs (a, the items d), the second row with the items of the tab
 * chosen (b, the items e through h) and, in their place, the selected asset's items (c, f through
 * i, shown while j). A tab chosen goes to PanelSelectListener, which tells the menu through l.
 */
public class EditMenuContentLayout extends LinearLayout {
    /** The menu told of a tab chosen (MenuFragmentCallback). */
    public interface Callback {
    }

    public EditMenuFirstLayout a;

    public RecyclerView b;

    public RecyclerView c;

    public final ArrayList<EditMenuItem> d = new ArrayList<>();

    public final ArrayList<EditMenuItem> e = new ArrayList<>();

    public final ArrayList<EditMenuItem> f = new ArrayList<>();

    public final EditMenuAdapter h = new EditMenuAdapter(e, 0);

    public final EditMenuAdapter i = new EditMenuAdapter(f, 1);

    public boolean j;

    /** The tab chosen; -1 for none. */
    public int k = -1;

    public Callback l;

    public EditMenuContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        a = (EditMenuFirstLayout) getChildAt(0);
        b = (RecyclerView) getChildAt(1);
        c = (RecyclerView) getChildAt(2);
        b.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        b.setAdapter(h);
        c.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        c.setAdapter(i);
        a.listeners.add(new PanelSelectListener(this, 0));
    }

    /** Shows the first row's items as its tabs. */
    public final void setMenu(List<EditMenuItem> items) {
        d.addAll(items);
        ArrayList<TabItem> tabs = new ArrayList<>();
        for (EditMenuItem item : items) {
            tabs.add(new TabItem(getContext().getString(item.nameRes)));
        }
        a.setTabs(tabs);
    }

    /** Back from the selection's items (c) to the first row and its items (a, b). */
    public final void a() {
        if (j) {
            a.setVisibility(VISIBLE);
            b.setVisibility(VISIBLE);
            c.setVisibility(GONE);
            j = false;
        }
    }

    /** Chooses the first row's tab at an index. */
    public final void setCurrentFirstMenu(int index) {
        a.a(a.tabs.get(index));
    }
}
