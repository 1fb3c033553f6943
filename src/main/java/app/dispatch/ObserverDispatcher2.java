/*
 * Routes each LiveData change to one of many editor screens, choosing the branch by the type fixed
 * at construction. Each branch casts the stored target to its screen class and the incoming value
 * to its payload type, then updates that screen's adapters, views or fields. Most branches handle
 * finished material downloads, loading errors, back-navigation flags or panel layout changes. The
 * caller must pair each type with a target of the matching class, or the cast fails on the first
 * change.
 */
package app.dispatch;

import android.media.AudioFocusRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import analytics.MaterialSelectEvent;
import app.geometry2.CanvasColor;
import app.log.LogUtils;
import material.MaterialCutState;
import app.media2.DimensionUtils;
import messaging.ToastUtils;
import app.sound.VoiceTypeBean;
import app.span.TextSpan;
import util.StringUtils2;
import animation.CutInfo;
import effect.config.EffectConfig;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.ReduceNoiseAdapter;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioReduceNoisePanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioVoiceChangeFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageHomeFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.speed.CustomCurveSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextBubblesFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainRecyclerView;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared LiveData observer; {@code type} selects which screen handles the change.
 */
public final class ObserverDispatcher2 implements Observer {
	/**
	 * Values 0 to 17 each have their own case; any other value falls to the default branch, which
	 * expects a MaterialItemFragment target.
	 */
	public final int type;
	/**
	 * Held as a plain Object and cast in onChanged, so a target of the wrong class is only
	 * detected when the first value arrives.
	 */
	public final Object target;

	public ObserverDispatcher2(Object _this, int type) {
		this.type = type;
		this.target = _this;
	}

	/**
	 * The payload type depends on the branch: a List, VoiceTypeBean, MaterialCutState, CutInfo,
	 * Boolean, PagedList or String.
	 */
	@Override public final void onChanged(Object x) {
		switch (this.type) {
			case 0: {
				AudioReduceNoisePanelFragment this2 = (AudioReduceNoisePanelFragment) this.target;
				List it2 = (List) x;
				ReduceNoiseAdapter adapter = this2.adapter;
				List it = it2;
				if (adapter.d == null) {
					adapter.d = new ArrayList<>();
				}
				if (adapter.d.isEmpty()) {
					adapter.d.addAll(it);
				}
				this2.adapter.notifyDataSetChanged();
				return;
			}
			case 1: {
				AudioVoiceChangeFragment this3 = (AudioVoiceChangeFragment) this.target;
				VoiceTypeBean data = (VoiceTypeBean) x;
				// A null bean resets voiceType to 0.0F, and that value is still passed on to the
				// adapter.
				this3.voiceType = data != null ? data.type : 0.0F;
				this3.adapter.a(this3.voiceType);
				return;
			}
			case 2: {
				SoundEffectItemFragment this4 = (SoundEffectItemFragment) this.target;
				MaterialCutState cutInfo = (MaterialCutState) x;
				// The id leaves downloadingIds before any check, so a result that no longer
				// matches still ends its downloading state.
				this4.adapter.downloadingIds.remove(cutInfo.contentId);
				int i = cutInfo.position;
				// The content is applied only if the slot at dataPosition still holds the same
				// contentId. This guards against the list changing while the download ran. Note
				// that i is compared with downloadPosition, while dataPosition indexes materials.
				if (i >= 0 && cutInfo.dataPosition < this4.materials.size() && cutInfo.contentId.equals(((MaterialsCutContent) this4.materials.get(cutInfo.dataPosition)).e)) {
					this4.materials.set(cutInfo.dataPosition, cutInfo.content);
					this4.adapter.notifyDataSetChanged();
					// When pageHidden is set, stopPlaying() runs instead of play(). Otherwise play() runs only for the position
					// equal to adapter.downloadPosition.
					if (this4.pageHidden) {
						this4.stopPlaying();
					} else if (i == this4.adapter.downloadPosition) {
						this4.play(cutInfo.dataPosition, cutInfo.content);
					}
				}
				return;
			}
			case 3: {
				BaseFragment this5 = (AnimationPanelFragment) this.target;
				Boolean r3 = (Boolean) x;
				int i2 = AnimationPanelFragment.U;
				this5.getClass();
				// r3 is unboxed here, so the value must not be null. A true value backs out only
				// while e_3 is false.
				if (r3 && !this5.e_3) {
					this5.i.onBackPressed();
				}
				return;
			}
			case 4: {
				MusicLibraryListActivity this6 = (MusicLibraryListActivity) this.target;
				Boolean r4 = (Boolean) x;
				AudioFocusRequest audioFocusRequest = MusicLibraryListActivity.t;
				this6.getClass();
				// The flag is stored without any other side effect.
				this6.q = r4;
				return;
			}
			case 5: {
				MusicLibraryFragment this7 = (MusicLibraryFragment) this.target;
				CutInfo cutInfo2 = (CutInfo) x;
				// endOffset indexes the list s, while startOffset is the adapter row that is
				// refreshed and compared with n.l before F runs.
				this7.n.k.remove(cutInfo2.name);
				int i3 = cutInfo2.endOffset;
				if (i3 >= 0 && i3 < this7.s.size() && cutInfo2.name.equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) this7.s.get(i3)).c)) {
					int i4 = cutInfo2.selectedIndex;
					// A selectedIndex of -1 means there is no earlier row to refresh.
					if (i4 != -1) {
						this7.n.notifyItemChanged(i4);
					}
					this7.s.set(i3, cutInfo2.content);
					this7.n.notifyItemChanged(cutInfo2.startOffset);
					if (cutInfo2.startOffset == this7.n.l) {
						this7.F(cutInfo2.startOffset, cutInfo2.content);
					}
				}
				return;
			}
			case 6: {
				CoverImageHomeFragment this8 = (CoverImageHomeFragment) this.target;
				PagedList pagedList = (PagedList) x;
				int i5 = CoverImageHomeFragment.w;
				this8.getClass();
				// An empty paged list is not submitted, so the list already shown stays on screen.
				if (pagedList.size() > 0) {
					this8.q.submitList(pagedList);
				}
				return;
			}
			case 7: {
				FilterPanelFragment this9 = (FilterPanelFragment) this.target;
				String str = (String) x;
				int i6 = FilterPanelFragment.X;
				this9.getClass();
				// The error only replaces the screen while no filters have loaded. 8 is View.GONE
				// and 0 is View.VISIBLE. The layout is hidden, the error is shown, and the list
				// and selection are cleared.
				if (!TextUtils.isEmpty(str) && this9.filters.size() == 0) {
					this9.loadingLayout.setVisibility(8);
					this9.loadingIndicator.a();
					this9.errorText.setText(str);
					this9.errorLayout.setVisibility(0);
					this9.filterList.setVisibility(View.INVISIBLE);
					this9.filterAdapter.downloadedPosition = -1;
					this9.filters.clear();
					this9.filterAdapter.notifyDataSetChanged();
					this9.Q(false);
				}
				// The cache report runs on every emission, including null or empty messages, and
				// measures from requestTime.
				long currentTimeMillis = System.currentTimeMillis();
				MaterialCacheEvent.reportCache(this9.requestTime, currentTimeMillis, 3, false);
				return;
			}
			case 8: {
				CanvasBackgroundFragment this10 = (CanvasBackgroundFragment) this.target;
				CutInfo cutInfo3 = (CutInfo) x;
				CanvasColor color2 = CanvasBackgroundFragment.chosenColor;
				// Before the download result is handled, the blur setting resets and any color or
				// gradient selection is cleared. Only a previously selected row, one not equal to
				// -1, is redrawn, and null adapters are skipped.
				this10.resetBlurBar();
				this10.blurProgress = 0;
				this10.v.setVisibility(View.VISIBLE);
				com.huawei.hms.videoeditor.ui.mediaeditor.canvas.CanvasColorAdapter canvasColorAdapter = this10.colorAdapter;
				if (canvasColorAdapter != null) {
					int i7 = canvasColorAdapter.selectedPosition;
					canvasColorAdapter.selectedPosition = -1;
					if (i7 != -1) {
						canvasColorAdapter.notifyItemChanged(i7);
					}
				}
				this10.w.setVisibility(View.VISIBLE);
				com.huawei.hms.videoeditor.ui.mediaeditor.canvas.CanvasGradientAdapter canvasGradientAdapter = this10.gradientAdapter;
				if (canvasGradientAdapter != null) {
					int i8 = canvasGradientAdapter.selectedPosition;
					canvasGradientAdapter.selectedPosition = -1;
					if (i8 != -1) {
						canvasGradientAdapter.notifyItemChanged(i8);
					}
				}
				int i9 = LogUtils.NONE;
				this10.materialAdapter.downloadingContents.remove(cutInfo3.name);
				int i10 = cutInfo3.startOffset;
				// The result applies only when endOffset is inside materials and the item there
				// still carries the same name, so a download for a slot that has changed is
				// dropped.
				if (i10 >= 0 && cutInfo3.endOffset < this10.materials.size() && cutInfo3.name.equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) this10.materials.get(cutInfo3.endOffset)).c)) {
					this10.materialAdapter.selectedPosition = cutInfo3.startOffset;
					int i11 = cutInfo3.selectedIndex;
					if (i11 != -1) {
						this10.materialAdapter.notifyItemChanged(i11);
					}
					this10.materials.set(cutInfo3.endOffset, cutInfo3.content);
					this10.materialAdapter.notifyDataSetChanged();
					if (i10 == this10.materialAdapter.selectedPosition) {
						// If the downloaded path yields no EffectConfig, the code falls through to
						// the failure report, false with code 2.
						EffectConfig fromPath = EffectConfig.fromPath(cutInfo3.content.e);
						if (fromPath != null) {
							CanvasBackgroundFragment.chosenPicture = fromPath.getResourcePath();
							String t = cutInfo3.content.c;
							this10.chosenPictureId = t;
							// The chosen picture, blur and color are static and shared, so
							// choosing a picture clears the other two for every instance.
							CanvasBackgroundFragment.chosenBlur = null;
							CanvasBackgroundFragment.chosenColor = null;
							boolean applied = this10.canvasViewModel.h(CanvasBackgroundFragment.chosenPicture, t, this10.applyingToAll);
							MaterialSelectEvent.reportSelect(cutInfo3.content);
							// A parsed config that fails to apply also reaches the false, 2 report
							// below. Only a successful apply reports true with code 0.
							if (applied) {
								MaterialDownloadEvent.reportDownload(cutInfo3.content, true, 0);
								return;
							}
						}
						MaterialDownloadEvent.reportDownload(cutInfo3.content, false, 2);
						return;
					}
					return;
				}
				return;
			}
			case 9: {
				TransitionPanelFragment this11 = (TransitionPanelFragment) this.target;
				CutInfo cutInfo4 = (CutInfo) x;
				int i12 = TransitionPanelFragment.T;
				this11.getClass();
				int i13 = LogUtils.NONE;
				// A null payload only sets downloadEnded and returns.
				if (cutInfo4 == null) {
					this11.transitionAdapter.downloadEnded = true;
					return;
				}
				this11.transitionAdapter.downloadingContents.remove(cutInfo4.name);
				int i14 = cutInfo4.endOffset;
				// The adapter and the fragment both record endOffset before the negative check, so
				// a negative offset is stored and then returns without a redraw.
				this11.transitionAdapter.selectedPosition = i14;
				this11.selectedPosition = i14;
				if (i14 < 0) {
					return;
				}
				this11.transitionAdapter.notifyDataSetChanged();
				// Row 0 hides r and the duration bar with INVISIBLE, which keeps their layout
				// space. Any other row shows them.
				this11.r.setVisibility(this11.selectedPosition == 0 ? View.INVISIBLE : View.VISIBLE);
				this11.durationBar.setVisibility(this11.selectedPosition == 0 ? View.INVISIBLE : View.VISIBLE);
				this11.transitionAdapter.downloadEnded = true;
				if (i14 == this11.transitionAdapter.selectedPosition) {
					this11.applyChosen(cutInfo4.content, true);
					return;
				}
				return;
			}
			case 10: {
				MenuFragment this12 = (MenuFragment) this.target;
				Boolean r5 = (Boolean) x;
				int menuHeight = MenuFragment.v;
				this12.getClass();
				// After handling the menu id 1300, false is posted back to n so that the same true
				// value is not acted on again. postValue delivers it later on the main thread.
				if (r5) {
					com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter.Holder.INSTANCE.onMenuClick(1300);
					EditorViewModel editorViewModel = this12.p;
					Boolean value = Boolean.FALSE;
					editorViewModel.n.postValue(value);
					return;
				}
				return;
			}
			case 11: {
				VideoClipsPlayFragment this13 = (VideoClipsPlayFragment) this.target;
				String str2 = (String) x;
				this13.t.setText(str2);
				// Empty text hides the view with GONE, so it takes no space.
				this13.t.setVisibility(StringUtils2.isEmpty(str2) ? View.GONE : View.VISIBLE);
				return;
			}
			case 12: {
				BaseFragment this14 = (CustomCurveSpeedFragment) this.target;
				Boolean bool = (Boolean) x;
				int panelHeight = CustomCurveSpeedFragment.I;
				this14.getClass();
				// This follows the same rule as case 3: bool is unboxed, and the screen backs out
				// only when e_3 is false.
				if (bool && !this14.e_3) {
					this14.i.onBackPressed();
				}
				return;
			}
			case 13: {
				EditPanelFragment this15 = (EditPanelFragment) this.target;
				Boolean bool2 = (Boolean) x;
				int i15 = EditPanelFragment.J;
				this15.getClass();
				if (bool2) {
					// The default height is 42.5% of the screen plus 70 dp. On a 2000 px screen
					// that is 850 px plus the pixel value of 70 dp.
					int defaultHeight = (int) (DimensionUtils.getScreenHeight(this15.i) * 0.425F + DimensionUtils.dp2Px(this15.i, 70.0F));
					int i16 = this15.t.keyboardHeight;
					// A positive keyboardHeight replaces the default height: keyboardHeight plus 96 dp.
					int panelHeight2 = i16 > 0 ? DimensionUtils.dp2Px(this15.i, 96.0F) + i16 : defaultHeight;
					// The -1 width is MATCH_PARENT, so only the height changes.
					this15.y.setLayoutParams(new FrameLayout.LayoutParams(-1, panelHeight2));
					// The first tab is selected only when A is false and there is a tab layout
					// with at least one tab. A null or empty tab list keeps the current selection.
					if (!this15.A && this15.tabLayout != null) {
						ArrayList<TextSpan> arrayList = this15.tabs;
						if (arrayList == null || arrayList.size() <= 0) {
							return;
						}
						this15.tabLayout.selectTab((TextSpan) this15.tabs.get(0));
						return;
					}
					return;
				}
				// With false, T() runs first, then the panel is sized to 42.5% of the screen plus
				// 30 dp.
				this15.T();
				this15.y.setLayoutParams(new FrameLayout.LayoutParams(-1, (int) (DimensionUtils.getScreenHeight(this15.i) * 0.425F + DimensionUtils.dp2Px(this15.i, 30.0F))));
				if (this15.tabLayout != null) {
					ArrayList<TextSpan> arrayList2 = this15.tabs;
					if (arrayList2 == null || arrayList2.size() <= 0) {
						return;
					}
					// A stored index of 0 is moved to 1, so this branch never reselects the first
					// tab.
					if (this15.I == 0) {
						this15.I = 1;
					}
					this15.tabLayout.selectTab((TextSpan) this15.tabs.get(this15.I));
					return;
				}
				return;
			}
			case 14: {
				((EditTextBubblesFragment) this.target).hasNextPage = (Boolean) x;
				return;
			}
			case 15: {
				EditTextStyleFragment this17 = (EditTextStyleFragment) this.target;
				CutInfo cutInfo5 = (CutInfo) x;
				int i17 = EditTextStyleFragment.H;
				this17.getClass();
				// mode serves as the progress value set on the row's bar further below.
				StringUtils2.builder("progress:").append(cutInfo5.mode);
				int i18 = LogUtils.NONE;
				int i19 = cutInfo5.startOffset;
				// The progress update needs a bound list, a non-negative row, an endOffset inside
				// fonts and the same font name at that slot.
				if (this17.fontList != null && i19 >= 0 && cutInfo5.endOffset < this17.fonts.size() && cutInfo5.name.equals(this17.fonts.get(cutInfo5.endOffset).c)) {
					// A view holder exists only for rows currently laid out, so progress for an
					// offscreen row is not shown.
					RecyclerView.ViewHolder findViewHolderForAdapterPosition = this17.fontList.findViewHolderForAdapterPosition(cutInfo5.startOffset);
					if (findViewHolderForAdapterPosition != null) {
						((ProgressBar) ((RViewHolder) findViewHolderForAdapterPosition).itemView.findViewById(R.id.item_progress)).setProgress(cutInfo5.mode);
						return;
					}
					return;
				}
				return;
			}
			case 16: {
				TextTemplateItemFragment this18 = (TextTemplateItemFragment) this.target;
				String str3 = (String) x;
				int i20 = TextTemplateItemFragment.D;
				this18.getClass();
				// Like the filter case, the error shows only while no templates have loaded.
				// Unlike that case, nothing is cleared and no cache report is made.
				if (!TextUtils.isEmpty(str3) && this18.templates.size() == 0) {
					this18.loadingView.setVisibility(View.GONE);
					this18.loadingIndicator.a();
					this18.errorText.setText(str3);
					this18.errorView.setVisibility(View.VISIBLE);
					return;
				}
				return;
			}
			case 17: {
				// The target and the String are passed unchanged to the static handler.
				MainRecyclerView.c((MainRecyclerView) this.target, (String) x);
				return;
			}
			default: {
				// Every type outside 0 to 17 lands here, so a new type needs its own case above
				// this one.
				MaterialItemFragment this19 = (MaterialItemFragment) this.target;
				String str4 = (String) x;
				// The toast is shown whatever the page. Only the hide and loadingIndicator.a() calls
				// depend on page being 0.
				if (this19.page == 0) {
					this19.loadingView.setVisibility(View.GONE);
					this19.loadingIndicator.a();
				}
				ToastUtils.makeText(this19.i, str4);
				ToastUtils.show();
				return;
			}
		}
	}
}
