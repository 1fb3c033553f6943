/*
 * Maps edit-menu item ids to actions. Most ids open a panel through host.showPanel or start a
 * picker activity, and return at once. Only split, delete and copy go past the first switch: they
 * find a target asset and its lane in the timeline from EditorHolder, run the edit, and refresh
 * the preview and track views when the edit reports success. The helper methods n, o, p and j open
 * panels for, or select, a chosen item, and w is the shared refresh step.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Intent;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioPickActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.FadeInAndOutFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.TrailerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.AudioSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.FootPrintingPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GraffitiFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VolumePanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterAdjustPanelView;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransparencyPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoProportionFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ColorCutoutFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MaskEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.pip.PicInPicMixFragment;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import com.welsalia.common.module.mine.httplog.ActionClickListener;

import app.media3.AssetMoveTask;
import app.media3.LaneAssetCommand;
import jc.EditorHolder;

/**
 * Runs the jobs of the edit menu's items on the editor: split, delete and copy the clip (the
 * selected one, else the one under the play position) through the undo history, reverse it and
 * freeze its frame through the view model.
 */
public class EditorMenu {
    /**
     * Item ids passed to onMenuClick. MENU_MUSIC and MENU_EXTRACT_AUDIO are also used as request
     * codes for startActivityForResult, so whatever handles the results must match these values.
     */
    public static final int MENU_SPLIT = 201101;
    public static final int MENU_DELETE = 201102;
    public static final int MENU_COPY = 201103;
    public static final int MENU_REVERSE = 201104;
    public static final int MENU_FREEZE = 201105;
    public static final int MENU_ANIMATION = 201117;
    public static final int MENU_COVER = 201118;
    public static final int MENU_CANVAS = 201119;
    public static final int MENU_ADJUST = 201116;
    public static final int MENU_EFFECT = 201110;
    public static final int MENU_TEXT = 201112;
    public static final int MENU_TEXT_TEMPLATE = 201113;
    public static final int MENU_SPEED = 201114;
    public static final int MENU_VOLUME = 201115;
    public static final int MENU_FILTER = 201108;
    public static final int MENU_TRANSITION = 201109;
    public static final int MENU_MASK = 201106;
    public static final int MENU_CHROMA_KEY = 201107;
    public static final int MENU_STICKER = 201111;
    public static final int MENU_MUSIC = 201130;
    public static final int MENU_SOUND_EFFECT = 201131;
    public static final int MENU_EXTRACT_AUDIO = 201132;
    public static final int MENU_FADE = 201133;
    public static final int MENU_PIP = 201140;
    public static final int MENU_MIX = 201141;
    public static final int MENU_PROPORTION = 201142;
    public static final int MENU_TRANSPARENCY = 201143;
    public static final int MENU_GRAFFITI = 201144;
    public static final int MENU_AUDIO_SPEED = 201145;
    public static final int MENU_STICKER_ANIMATION = 201120;
    public static final int MENU_TRAILER = 201121;
    public static final int MENU_FOOTPRINT = 201150;

    public final VideoClipsActivity host;

    /**
     * The EditorViewModel passed in; every timeline edit and selection change below goes through
     * it.
     */
    public final EditorViewModel a;

    public EditorMenu(VideoClipsActivity host, EditorViewModel viewModel) {
        this.host = host;
        this.a = viewModel;
    }

    /**
     * Ids for panels, pickers, reverse and freeze return from the first switch. Every other id
     * falls through to the asset lookup, and an id that is not split, delete or copy then leaves
     * through the second switch's default without changing anything.
     */
    public final void onMenuClick(int menuId) {
        switch (menuId) {
            case MENU_ANIMATION:
                host.showPanel(new AnimationPanelFragment());
                return;
            case MENU_REVERSE:
                a.reverseAsset();
                return;
            case MENU_FREEZE:
                a.freezeFrame(host);
                return;
            case MENU_COVER:
                // The preview's cover click (the merged listener's branch past 0..14).
                new ActionClickListener(host.k, MENU_COVER).onClick(host.k.requireView());
                return;
            case MENU_CANVAS:
                host.showPanel(new CanvasBackgroundFragment());
                return;
            case MENU_ADJUST:
                host.showPanel(new FilterAdjustPanelView());
                return;
            case MENU_EFFECT:
                host.showPanel(new EffectPanelFragment());
                return;
            case MENU_TEXT:
                // A new text: the panel appearing adds it (AddTextStickerListener).
                a.R_2 = true;
                // The text panel starts with editingChosen false, so opening it adds a new text
                // rather than editing the chosen material. n() opens the same panel with R_2 false
                // instead of true.
                host.l.q.editingChosen = false;
                host.showPanel(new EditPanelFragment());
                return;
            case MENU_TEXT_TEMPLATE:
                host.showPanel(new TextTemplatePanelFragment());
                return;
            case MENU_SPEED:
                host.showPanel(new GeneralSpeedFragment());
                return;
            case MENU_VOLUME:
                host.showPanel(new VolumePanelFragment());
                return;
            case MENU_FILTER:
                host.showPanel(new FilterPanelFragment());
                return;
            case MENU_TRANSITION:
                host.showPanel(new TransitionPanelFragment());
                return;
            case MENU_MASK:
                host.showPanel(new MaskEffectFragment());
                return;
            case MENU_CHROMA_KEY:
                host.showPanel(new ColorCutoutFragment());
                return;
            case MENU_STICKER:
                host.showPanel(new StickerPanelFragment());
                return;
            case MENU_MUSIC:
                host.startActivityForResult(new Intent(host, AudioPickActivity.class), MENU_MUSIC);
                return;
            case MENU_SOUND_EFFECT:
                host.showPanel(new SoundEffectFragment());
                return;
            case MENU_EXTRACT_AUDIO:
                host.startActivityForResult(new Intent(host, AudioExtractActivity.class), MENU_EXTRACT_AUDIO);
                return;
            case MENU_FADE:
                host.showPanel(new FadeInAndOutFragment());
                return;
            case MENU_PIP:
                // The picture-in-picture picker goes through the host's pipPicker launcher, not
                // startActivityForResult, so its result reaches whatever pipPicker was registered
                // with.
                host.pipPicker.launch(new Intent(host, MediaPickActivity.class));
                return;
            case MENU_MIX:
                host.showPanel(new PicInPicMixFragment());
                return;
            case MENU_PROPORTION:
                host.showPanel(new VideoProportionFragment());
                return;
            case MENU_TRANSPARENCY:
                host.showPanel(new TransparencyPanelFragment());
                return;
            case MENU_GRAFFITI:
                host.showPanel(new GraffitiFragment());
                return;
            case MENU_AUDIO_SPEED:
                host.showPanel(new AudioSpeedFragment());
                return;
            case MENU_STICKER_ANIMATION:
                host.showPanel(new StickerAnimationPanelFragment());
                return;
            case MENU_TRAILER:
                host.showPanel(new TrailerFragment());
                return;
            case MENU_FOOTPRINT:
                host.showPanel(new FootPrintingPanelFragment());
                return;
            default:
                break;
        }
        // The static getAssetAtTime lookup is used only when a.h() gives null. If both are null,
        // or there is no timeline, the method returns before any edit.
        HVEAsset asset = a.h();
        if (asset == null) {
            asset = EditorViewModel.getAssetAtTime();
        }
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (asset == null || timeLine == null) {
            return;
        }
        // The lane is found from the asset's f_3 value, so split, delete and copy all act on the
        // lane that holds this asset.
        Lane lane = timeLine.v(asset.f_3);
        boolean done;
        switch (menuId) {
            case MENU_SPLIT:
                // The split point is the timeline's c_3 minus the asset's a_6. For example, 5000
                // and 3000 pass 2000 along with the asset's e_3.
                done = lane.splitAsset(asset.e_3, timeLine.c_3 - asset.a_6);
                break;
            case MENU_DELETE:
                // The delete goes through LaneAssetCommand, and a.M is called only when the
                // command reports success.
                done = new LaneAssetCommand(lane, asset.e_3).execute();
                if (done) {
                    a.M("");
                }
                break;
            case MENU_COPY:
                // The copy is built with asset.copy() and placed with AssetMoveTask at the source
                // asset's b_4 on the same lane.
                done = new AssetMoveTask(lane, asset.copy(), asset.b_4).execute();
                break;
            default:
                return;
        }
        // The refresh runs only after a successful split, delete or copy, so a failed edit leaves
        // the preview and tracks as they were.
        if (done) {
            w();
        }
    }

    /** The selected text's panel, editing it. */
    public final void n() {
        // Unlike MENU_TEXT, this sets R_2 false before opening EditPanelFragment, which is how the
        // panel tells editing the selected text apart from adding one.
        a.R_2 = false;
        host.showPanel(new EditPanelFragment());
    }

    /** The selected sticker's animations. */
    public final void o() {
        host.showPanel(new StickerAnimationPanelFragment());
    }

    /** The text templates, for the selected template text. */
    public final void p() {
        TextTemplatePanelFragment panel = new TextTemplatePanelFragment();
        // replacesSelected is set before showPanel, so the panel already carries the flag when it
        // is shown.
        panel.replacesSelected = true;
        host.showPanel(panel);
    }

    /** Selects the asset of a uuid. */
    public final void j(String uuid) {
        // Selection goes straight to the view model's M with the given uuid; no panel is opened
        // here.
        a.M(uuid);
    }

    /** Shows the timeline again after a change: the preview and the track views. */
    public final void w() {
        // Both refreshes run one after the other; onMenuClick calls this method only after an edit
        // succeeds.
        a.X();
        a.refreshTrackData();
    }
}
