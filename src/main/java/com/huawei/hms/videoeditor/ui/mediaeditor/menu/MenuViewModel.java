package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import menu.listener.EditMenuItem;

/** The edit menu's state: the first row's item chosen (a), the item last tapped (b), nothing selected (c). */
public class MenuViewModel extends ViewModel {
    public final MutableLiveData<EditMenuItem> a = new MutableLiveData<>();

    public final MutableLiveData<EditMenuItem> b = new MutableLiveData<>();

    public final MutableLiveData<Boolean> c = new MutableLiveData<>();
}
