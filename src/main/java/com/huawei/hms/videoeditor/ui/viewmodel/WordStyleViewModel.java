/*
 * Keeps text-style state. styleLiveData holds the live HVEWordStyle, and currentStyle holds a
 * field-by-field copy made by updateStyle. The constructor also fills three fixed tables: icon
 * resource ids, preset colors and preset styles. b and applyDefaultStyle both fetch the LiveData's
 * current object through getCurrentStyle, edit it in place and then hand it to updateStyle.
 * updateStyle snapshots the object and posts it back. The public int fields hold starting values,
 * and applyDefaultStyle reads alpha.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import cache.DebugTrace;

import android.app.Application;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.log.LogUtils;
import app.media.FontFileManager;

import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;

public class WordStyleViewModel extends AndroidViewModel {
    public HVEWordStyle currentStyle;

    /**
     * 30 is only an initial capacity. iconIds receives 19 entries, and presetColors receives 63
     * and grows past it.
     */
    public final ArrayList<Integer> iconIds = new ArrayList<>(30);

    public final ArrayList<HVEWordStyle> presetStyles = new ArrayList<>(30);

    public final ArrayList<Integer> presetColors = new ArrayList<>(30);

    /**
     * Starting with a new HVEWordStyle means getCurrentStyle returns an object even before
     * anything is posted.
     */
    public final MutableLiveData<HVEWordStyle> styleLiveData = new MutableLiveData<>(new HVEWordStyle());

    /** The chosen font's position, -1 for the default font. */
    public int fontPosition = -1;
    /**
     * alpha goes to ColorUtils.setAlphaComponent in applyDefaultStyle, which rejects values
     * outside 0 to 255, so it must stay in that range.
     */
    public int alpha = 255;
    public int strokeAlpha = 255;
    public int opacity = 100;
    public int shadowOffsetX = 0;
    public int shadowOpacity = 100;
    public int outlineWidth = 40;
    public int textColor = Color.WHITE;
    public int strokeColor = Color.WHITE;
    public int fontName = 80;
    public int shadowRadius = 40;
    public int backgroundAlpha = 0;
    public int backgroundRadius = 0;
    public int backgroundColor = Color.WHITE;
    public int shadowAlpha = 100;
    public int shadowColor = Color.WHITE;

    /**
     * Each table's add order sets its indexes, so reordering any add changes which entry a given
     * position selects.
     */
    public WordStyleViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();

        // 19 drawable ids, the first being the cancel icon.
        iconIds.add(R.drawable.icon_cancel_wu);
        iconIds.add(R.drawable.ico_t1);
        iconIds.add(R.drawable.ico_t2);
        iconIds.add(R.drawable.ico_t3);
        iconIds.add(R.drawable.ico_t4);
        iconIds.add(R.drawable.ico_t5);
        iconIds.add(R.drawable.ico_t6);
        iconIds.add(R.drawable.ico_t7);
        iconIds.add(R.drawable.ico_t8);
        iconIds.add(R.drawable.ico_t9);
        iconIds.add(R.drawable.ico_t10);
        iconIds.add(R.drawable.ico_t11);
        iconIds.add(R.drawable.ico_t12);
        iconIds.add(R.drawable.ico_t13);
        iconIds.add(R.drawable.ico_t14);
        iconIds.add(R.drawable.ico_t15);
        iconIds.add(R.drawable.ico_t16);
        iconIds.add(R.drawable.ico_t17);
        iconIds.add(R.drawable.ico_t18);

        // 63 color ints in a fixed order, written partly as hex and partly as signed decimal
        // literals of the same int type.
        presetColors.add(0xffffffff);
        presetColors.add(0xffb8b8b8);
        presetColors.add(0xff808080);
        presetColors.add(0xff333333);
        presetColors.add(0xff000000);
        presetColors.add(-283476);
        presetColors.add(-1940380);
        presetColors.add(-3063744);
        presetColors.add(-3925221);
        presetColors.add(-7011838);
        presetColors.add(-265782);
        presetColors.add(-1518479);
        presetColors.add(-2967763);
        presetColors.add(-4417006);
        presetColors.add(-2098241);
        presetColors.add(-5643410);
        presetColors.add(-10501579);
        presetColors.add(-12672492);
        presetColors.add(-16422399);
        presetColors.add(-3344687);
        presetColors.add(-7541609);
        presetColors.add(-12002471);
        presetColors.add(-15295707);
        presetColors.add(-16553970);
        presetColors.add(-3934730);
        presetColors.add(-9312279);
        presetColors.add(-13449271);
        presetColors.add(-15686233);
        presetColors.add(-16753056);
        presetColors.add(-2168578);
        presetColors.add(-7360782);
        presetColors.add(-13540399);
        presetColors.add(-15580242);
        presetColors.add(-16637336);
        presetColors.add(-4079621);
        presetColors.add(-7961614);
        presetColors.add(-12172572);
        presetColors.add(-14343730);
        presetColors.add(-16119912);
        presetColors.add(-799498);
        presetColors.add(-1798677);
        presetColors.add(-2927394);
        presetColors.add(-5893452);
        presetColors.add(-8976255);
        presetColors.add(-605223);
        presetColors.add(-1275468);
        presetColors.add(-2534258);
        presetColors.add(-4776351);
        presetColors.add(-9106887);
        presetColors.add(-8007937);
        presetColors.add(-10512194);
        presetColors.add(-12158822);
        presetColors.add(-14006953);
        presetColors.add(-15589334);
        presetColors.add(-2700138);
        presetColors.add(-5989264);
        presetColors.add(-9738681);
        presetColors.add(-14211813);
        presetColors.add(-931907);
        presetColors.add(-3636369);
        presetColors.add(-5545907);
        presetColors.add(-8241620);
        presetColors.add(-12707826);

        // The starting style is filled by hand before the first addStyleAndCreate call receives it
        // with two color arguments.
        HVEWordStyle style = new HVEWordStyle();
        style.a = 0xffffffff;
        style.c = 0;
        style.m = 72;
        style.d = 0;
        style.e = 0;
        style.b = 0;

        // each call stores the previous style in presetStyles and returns the next one
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-1,-16777216);
        // In the first 13 calls, each returned style is given d 50 with e and b set to 0. From 456
        // on, the last five calls instead set d 0 and give b a color.
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-16777216,-1);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-2967763,-16777216);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-1940380,-1);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-7360782,-16777216);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-605223,-9106887);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-2168578,-16637336);
        style.d = 50;
        style.e = 0;
        style.b = 0;

        style = DebugTrace.addStyleAndCreate(presetStyles,style,-5643410,-16422399);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-10512194,-15589334);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-283476,-3078136);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-7250425,-1);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-2700138,-12106960);
        style.d = 50;
        style.e = 0;
        style.b = 0;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-931907,-8241620);
        style.d = 50;
        style.e = 0;
        style.b = 0;

        style = DebugTrace.addStyleAndCreate(presetStyles,style,-1,0);
        style.d = 0;
        style.e = 0;
        style.b = 0xff000000;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,0xff000000,0);
        style.d = 0;
        style.e = 0;
        style.b = 0xffffffff;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,0xff000000,0);
        style.d = 0;
        style.e = 0;
        style.b = -1255653;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,0xffffffff,0);
        style.d = 0;
        style.e = 0;
        style.b = -4776351;
        style = DebugTrace.addStyleAndCreate(presetStyles,style,-7541609,0);
        style.d = 0;
        style.e = 0;
        style.b = 0xff000000;
        // The last style is added directly. This keeps presetStyles non-empty, which
        // presetStyles.get(0) in applyDefaultStyle relies on.
        presetStyles.add(style);
    }

    /**
     * Sets n to name on the object held in styleLiveData, changing it in place, and pushes it
     * through updateStyle. key is only logged and passed to FontFileManager.resolveFilePath.
     */
    public final void b(String key, String name) {
        LogUtils.logDebug(key);
        HVEWordStyle style = getCurrentStyle();
        FontFileManager.resolveFilePath(key);
        style.n = name;
        updateStyle(style);
    }

    /**
     * currentStyle is a fresh object, and 14 fields (a through n) are copied into it one by one.
     * This keeps later in-place edits to the posted object from reaching the snapshot. Any
     * HVEWordStyle field not listed here keeps its default in currentStyle. style must be
     * non-null.
     */
    public final void updateStyle(HVEWordStyle style){
        currentStyle = new HVEWordStyle();
        currentStyle.a = style.a;
        currentStyle.b = style.b;
        currentStyle.m = style.m;
        currentStyle.i = style.i;
        currentStyle.e = style.e;
        currentStyle.c = style.c;

        currentStyle.g = style.g;
        currentStyle.h = style.h;

        currentStyle.f = style.f;
        currentStyle.d = style.d;
        currentStyle.j = style.j;

        currentStyle.k = style.k;
        currentStyle.l = style.l;
        currentStyle.n = style.n;
        // The argument itself is posted, not the copy. postValue applies it on the main thread
        // later, so getCurrentStyle may return the previous value until then.
        styleLiveData.postValue(style);
    }

    /**
     * Copies c, e, b and d from the first preset. It then sets a to the preset's color with its
     * alpha byte replaced by this.alpha: for example, preset.a 0xff123456 with alpha 128 gives
     * 0x80123456. Every other field keeps its current value, and the edit happens in place before
     * updateStyle.
     */
    public final void applyDefaultStyle() {
        HVEWordStyle style = getCurrentStyle();
        HVEWordStyle preset = presetStyles.get(0);
        if(null==style||null==preset){
            return;
        }
        style.c = preset.c;
        style.e = preset.e;
        style.b = preset.b;
        style.d = preset.d;
        style.a = ColorUtils.setAlphaComponent(preset.a, alpha);

        updateStyle(style);
    }

    /**
     * Returns the LiveData's own object, the same one observers receive, not the currentStyle
     * copy. Changes made to it are therefore visible to every holder.
     */
    public final HVEWordStyle getCurrentStyle() {
        return styleLiveData.getValue();
    }

}
