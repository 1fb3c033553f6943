package com.huawei.hms.audioeditor.ui.editor.menu;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.util.Arrays;
import java.util.List;

import app.audio.engine.AudioEngine;
import app.editor.ClickAction;
import app.editor.SoundSeparationTipsListener;
import app.sound.SeparationController;
import app.timeline.command.LaneInsertAssetCommand;
import app.timeline.command.SplitAssetCommand;
import messaging.ToastUtils;
import util.log.LogUtil;

/**
 * The edit menu, the start of the host's panels: adding audio (import, recording, text to speech)
 * and editing the selected audio (split, delete, volume, speed, equaliser, copy, voice change,
 * spatial audio, separation).
 */
public class AudioEditMenuFragment extends BaseFragment {
    /** read (and unused) by the merged observers */
    public static int v;

    public static final List<MenuItemBean> MENU_ITEMS = Arrays.asList(
        new MenuItemBean(100, R.string.menu_import_audio, "", 0),
        new MenuItemBean(101, R.string.menu_record, "", 0),
        new MenuItemBean(102, R.string.menu_sound_effect, "", 0),
        new MenuItemBean(103, R.string.text_to_speech, "", 0),
        new MenuItemBean(104, R.string.menu_music, "", 0),
        new MenuItemBean(200, R.string.menu_split, "", 1),
        new MenuItemBean(201, R.string.menu_delete, "", 1),
        new MenuItemBean(202, R.string.volume, "", 1),
        new MenuItemBean(203, R.string.sonic_pitch, "", 1),
        new MenuItemBean(204, R.string.equilibrium, "", 1),
        new MenuItemBean(205, R.string.fade_in_out, "", 1),
        new MenuItemBean(206, R.string._duplicating, "", 1),
        new MenuItemBean(207, R.string.change_of_voice, "", 1),
        new MenuItemBean(208, R.string.spatial_orientation, "", 1),
        new MenuItemBean(209, R.string.menu_segregated, "", 1),
        new MenuItemBean(210, R.string.accompaniment_separation, "", 1),
        new MenuItemBean(211, R.string.menu_audio_effect, "", 1));

    public RecyclerView menuList;

    public AudioEditMenuAdapter adapter;

    public EditTrackViewModel p;

    /** The menu's level, and the back view that a second level shows. */
    public c o;

    public View m;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_edit_menu;
    }

    @Override
    public void bindViews(View view) {
        menuList = view.findViewById(R.id.rv_menu);
        m = view.findViewById(R.id.tv_menu_back);
    }

    @Override
    public void initViews() {
        p = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        adapter = new AudioEditMenuAdapter(MENU_ITEMS, this);
        menuList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        menuList.setAdapter(adapter);
        o = new c(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        m.setOnClickListener(new ClickAction(this, 0));
    }

    /**
     * A menu item: pauses playing, then adds audio (picker, recorder, text to speech), splits or
     * deletes the selected audio, or opens the item's panel.
     */
    public final void onMenuClick(MenuItemBean item) {
        AudioClipsActivity host = (AudioClipsActivity) activity;
        host.O();
        int navId;
        String reminderKey;
        switch (item.getMenuCode()) {
            case 100:
                if (p.c()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.huawei.hms.audioeditor.chooseaudio");
                    intent.setPackage(host.getPackageName());
                    host.startActivityForResult(intent, AudioClipsActivity.REQUEST_CHOOSE_AUDIO);
                } catch (ActivityNotFoundException e) {
                    LogUtil.logError("can't find the choose audio activity");
                }
                return;
            case 101:
                if (p.c()) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(host, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 100);
                    return;
                }
                g.navigate(R.id.audioRecorderPanelFragment);
                return;
            case 102:
                if (p.c()) {
                    return;
                }
                g.navigate(R.id.soundEffectPanelFragment);
                return;
            case 103:
                if (!NetworkUtil.b()) {
                    ToastUtils.makeText(host, getString(R.string.text_to_audio_error_2)).show();
                    return;
                }
                if (p.c()) {
                    return;
                }
                navId = R.id.audioTextToSpeechPanelFragment;
                reminderKey = "text_to_audio";
                break;
            case 104:
                if (p.c()) {
                    return;
                }
                g.navigate(R.id.audioMaterialPanelFragment);
                return;
            case 200:
                split();
                return;
            case 201:
                delete();
                return;
            case 202:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGlobal", false);
                g.navigate(R.id.audioVolumePanelFragment, bundle);
                return;
            case 203:
                g.navigate(R.id.audioVolumeSpeedPanelFragment);
                return;
            case 204:
                g.navigate(R.id.audioBalancePanelFragment);
                return;
            case 205:
                g.navigate(R.id.audioFadeInOutPanelFragment);
                return;
            case 206:
                if (p.c()) {
                    return;
                }
                g.navigate(R.id.audioCopyPanelFragment);
                return;
            case 207:
                g.navigate(R.id.audioVoiceChangeFragment);
                return;
            case 208:
                g.navigate(R.id.audioSpaceRenderPanelFragment);
                return;
            case 209:
                if (p.c()) {
                    return;
                }
                navId = R.id.audioSoundSeparationPanelFragment;
                reminderKey = "SEPARATION_REMINDER";
                break;
            case 210:
                if (p.c()) {
                    return;
                }
                navId = R.id.audioAccompanimentSeparation;
                reminderKey = "SEPARATION_ACCOMPANIMENT_REMINDER";
                break;
            case 211:
                g.navigate(R.id.audioEffectFragment);
                return;
            default:
                return;
        }
        // The network features need a connection.
        if (!NetworkUtil.b()) {
            ToastUtils.makeText(host, getString(R.string.text_to_audio_error_2)).show();
            return;
        }
        // Off Wi-Fi the tips dialog asks first, unless its reminder was turned off.
        if (host.getSharedPreferences("reminder_sp", 0).getBoolean(reminderKey, true)
                && NetworkUtil.a_2.NETWORK_WIFI != NetworkUtil.a(host)) {
            new SoundSeparationTipsDialog(new SoundSeparationTipsListener(this, SeparationController.getInstance(),
                    reminderKey, navId)).show(getChildFragmentManager(), "SoundSeparationTipsDialog");
            return;
        }
        g.navigate(navId);
    }

    /**
     * Splits the selected audio at the play position; both parts must be at least 100 ms long.
     */
    private void split() {
        if (p.c()) {
            return;
        }
        HAEAsset selected = p.getSelectedAsset();
        if (selected == null) {
            return;
        }
        AudioEngine timeline = p.x;
        long playTime = timeline.currentTime;
        if (selected.getType() != HAEAsset.HAEAssetType.AUDIO
                || playTime - selected.startTime < 100L || selected.endTime - playTime < 100L) {
            ToastUtils.makeText(host(), getString(R.string.no_split)).show();
            return;
        }
        com.huawei.hms.audioeditor.sdk.lane.a_2 lane = timeline.getLane(selected.laneIndex);
        int index = selected.e;
        if (index < 0 || index >= lane.e.size()) {
            LogUtil.logWarn("splitAsset invalid param: " + index);
            return;
        }
        LogUtil.logInfo("splitAsset index: " + index + " point: " + (playTime - selected.startTime));
        if (new SplitAssetCommand(lane, (AudioAsset) lane.e.get(index), playTime - selected.startTime).execute()) {
            p.d();
        }
    }

    /**
     * Deletes the selected audio; a lane left empty is reset.
     */
    private void delete() {
        HAEAsset asset = p.getSelectedAsset();
        AudioEngine timeline = p.x;
        if (timeline == null || asset == null || asset.getType() != HAEAsset.HAEAssetType.AUDIO) {
            return;
        }
        com.huawei.hms.audioeditor.sdk.lane.a_2 lane = timeline.getLane(asset.laneIndex);
        int index = asset.e;
        if (index >= 0 && index < lane.e.size()) {
            new LaneInsertAssetCommand(lane, index, timeline).execute();
        }
        if (lane.e.size() == 0) {
            com.huawei.hms.audioeditor.sdk.lane.a_2 emptyLane = timeline.getLanes().get(lane.d_3);
            int laneType = emptyLane.h;
            emptyLane.t(0);
            if (laneType == 3) {
                timeline.refreshLaneStates();
            }
        }
        p.setSelectedAssetId("");
        p.e();
    }

    private AudioClipsActivity host() {
        return (AudioClipsActivity) activity;
    }
}
