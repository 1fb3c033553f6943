/*
 * Routes LiveData updates to one of nine fragments, chosen by the type code fixed at construction.
 * onChanged switches on type, then casts the stored fragment and the delivered value to what that
 * branch expects, and updates views or fields on that fragment. Codes 0 to 8 each have their own
 * branch, and any other code goes to the default branch. A type that does not match the fragment's
 * class therefore throws ClassCastException on the first delivery. No state is kept between calls
 * beyond the two final fields.
 */
package app.dispatch;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MaskEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextFlowerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment;

import java.util.ArrayList;
import java.util.List;

import cache.DebugTrace;
import jc.EditorHolder;
import app.log.LogUtils;
import animation.CutInfo;
import messaging.ToastUtils;

public final class FragmentLiveDataObserver implements Observer {
    public final Fragment fragment;
    public final int type;
    /**
     * The pair is fixed for the observer's life: type must be the code whose branch casts to
     * fragment's class.
     */
    public FragmentLiveDataObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object object) {
        // Any code outside 0 to 8, negative ones included, lands in the default branch and treats
        // fragment as a MaterialItemFragment.
        switch (type) {
            case 0:
                SoundEffectPanelFragment panel = (SoundEffectPanelFragment) fragment;
                // The value must be a String; the loading view's a() is called before the string
                // becomes v's text.
                String s_2 = (String) object;
                panel.w.setVisibility(View.VISIBLE);
                panel.x.setVisibility(View.GONE);
                panel.loadingView.a();
                panel.v.setText(s_2);
                break;
            case 1:
                EditPreviewFragment editPreviewFragment = (EditPreviewFragment) fragment;
                Boolean bool = (Boolean) object;
                int i2 = EditPreviewFragment.H;
                editPreviewFragment.getClass();
                // Unboxing here throws NullPointerException if a null Boolean is delivered.
                boolean booleanValue = bool;
                // GONE rather than INVISIBLE, so the hidden list gives up its layout space.
                if (booleanValue) {
                    editPreviewFragment.laneHeadList.setVisibility(View.VISIBLE);
                    break;
                } else {
                    editPreviewFragment.laneHeadList.setVisibility(View.GONE);
                    break;
                }
            case 2:
                SoundEffectItemFragment host = (SoundEffectItemFragment) fragment;
                String msg = (String) object;
                // Only when y is 0 are o hidden and p's a() called; the toast with the message is
                // shown in every case.
                if (host.y == 0) {
                    host.o.setVisibility(View.GONE);
                    host.p.a();
                }
                ToastUtils.makeText(host.i, msg);
                ToastUtils.show();
                break;
            case 3:
                CoverImageFragment coverImageFragment = (CoverImageFragment) fragment;
                List list = (List) object;
                ArrayList arrayList = coverImageFragment.W;
                // With W still null the delivered list is dropped; otherwise W is emptied and
                // refilled, so a null list would make addAll throw NullPointerException.
                if (arrayList != null) {
                    arrayList.clear();
                    coverImageFragment.W.addAll(list);
                }
                // Views are refreshed only while the holder's editor and its m() are both
                // non-null, even if W was just updated.
                if (EditorHolder.Holder.instance.getEditor() != null && EditorHolder.Holder.instance.getEditor().m() != null) {
                    if (coverImageFragment.U) {
                        coverImageFragment.U();
                    }
                    coverImageFragment.D.notifyDataSetChanged();
                    if (coverImageFragment.y != null) {
                        // LiveData calls observers on the main thread, so this Handler posts to
                        // the main looper and the runnable runs 30 ms later, only when y is
                        // non-null.
                        new Handler().postDelayed(new androidx.camera.core.UiRefreshRunnable(coverImageFragment, 6), 30L);
                        break;
                    }
                }
                break;
            case 4:
                MaskEffectFragment maskEffectFragment = (MaskEffectFragment) fragment;
                Boolean bool2 = (Boolean) object;
                int i22 = MaskEffectFragment.L;
                maskEffectFragment.getClass();
                // Acts only on true with e_3 false; a false value or a set e_3 leaves the fragment
                // open, and a null value throws on unboxing.
                if (bool2 && !maskEffectFragment.e_3) {
                    maskEffectFragment.i.onBackPressed();
                    break;
                }
                break;
            case 5:
                EditTextAnimateFragment editTextAnimateFragment = (EditTextAnimateFragment) fragment;
                CutInfo cutInfo = (CutInfo) object;
                int i23 = EditTextAnimateFragment.S;
                editTextAnimateFragment.getClass();
                DebugTrace.newStringBuilder("progress:").append(cutInfo.mode);
                int logLevel = LogUtils.level;
                // Progress is applied only when the index is within shownContents and the item's content id
                // still matches. This drops updates meant for a list that has since changed.
                if (cutInfo.endOffset >= 0 && cutInfo.endOffset < editTextAnimateFragment.shownContents.size() && cutInfo.name.equals(((MaterialsCutContent) editTextAnimateFragment.shownContents.get(cutInfo.endOffset)).c)) {
                    // The check above indexes shownContents by endOffset, but the row is looked up
                    // by startOffset; a row that is not laid out yields null and the update is
                    // dropped.
                    RecyclerView.ViewHolder viewHolder = (AnimationItemAdapter.ViewHolder) editTextAnimateFragment.recyclerView.findViewHolderForAdapterPosition(cutInfo.startOffset);
                    if (viewHolder != null) {
                        ((ProgressBar) viewHolder.itemView.findViewById(R.id.animation_item_progress)).setProgress(cutInfo.mode);
                        break;
                    }
                }
                break;
            case 6:
                ((EditTextFlowerFragment) fragment).hasNextPage = (Boolean) object;
                break;
            case 7:
                TextTemplatePanelFragment textTemplatePanelFragment = (TextTemplatePanelFragment) fragment;
                Boolean bool3 = (Boolean) object;
                int i25 = TextTemplatePanelFragment.L;
                textTemplatePanelFragment.getClass();
                // Same rule as code 4, but a close is also logged.
                if (bool3 && !textTemplatePanelFragment.e_3) {
                    LogUtils.logInfo("timeout, close this page");
                    textTemplatePanelFragment.i.onBackPressed();
                    break;
                }
                break;
            case 8:
                // A different EditPreviewFragment class from code 1, with the same simple name.
                com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment editPreviewFragment2 = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) fragment;
                Boolean bool5 = (Boolean) object;
                int i27 = com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment.S;
                editPreviewFragment2.getClass();
                // Only the field is set; nothing is redrawn here.
                editPreviewFragment2.A = bool5;
                break;
            default:
                MaterialItemFragment item = (MaterialItemFragment) fragment;
                Boolean b = (Boolean) object;
                int i = MaterialItemFragment.C;
                item.getClass();
                item.hasNextPage = b;
                break;
        }
    }
}
