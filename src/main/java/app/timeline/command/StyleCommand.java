/*
 * Undoable change of one of three effect settings on the asset at a fixed index: commandType 0 is
 * style, 1 is environment and 2 is sound field. Any other value makes apply and redo return false.
 * The constructor reads the asset's current RequestParas to pick a mode and keep initial values,
 * and undo uses that mode to restore the earlier setting.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import app.history.EditCommand;

public final class StyleCommand extends EditCommand {
	public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;
	public final int commandType;
	public final int index;

	public int mode; //模式
	public int soundFieldValue;
	public int styleValue;
	public int environmentValue;

	public final int initialValue;
	public final int initialMode;
	public final RequestParas initialParams;

	public StyleCommand(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane hAEAudioLane, int index, int i, int i2) {
		super("\u98ce\u683c");
		this.lane = hAEAudioLane;
		AudioAsset audioAsset = (AudioAsset) hAEAudioLane.f(index);

		this.index = index;

		// The checks run in order and a later match overrides an earlier one; with none matching,
		// mode stays 0. Example: b_4 = 3, i = 5 and c = 0 give mode 1.
		if (audioAsset.getRequestParas().b_4 != 0) {
			this.mode = 0;
		}
		if (audioAsset.getRequestParas().i != -1) {
			this.mode = 1;
		}
		if (audioAsset.getRequestParas().c == 1) {
			this.mode = 2;
		}
		// The title is replaced per type. Only the chosen value field is set, and the other two
		// stay 0.
		if (i == 0) {
			this.styleValue = i2;
			this.title = "\u98ce\u683c";
		}
		if (i == 1) {
			this.environmentValue = i2;
			this.title = "\u73af\u5883";
		}
		if (i == 2) {
			this.soundFieldValue = i2;
			this.title = "\u58f0\u573a";
		}
		this.commandType = i;
		this.initialValue = audioAsset.getRequestParas().d;
		this.initialMode = audioAsset.getRequestParas().b_4;
		this.initialParams = audioAsset.getRequestParas().a();
	}

	@Override
	public final boolean apply() {
		int i = this.commandType;
		boolean z = true;
		if (i == 0) {
			applyStyle(this.styleValue);
		} else if (i == 1) {
			this.lane.r(this.index, -1);
			this.lane.j(this.index, -1);
			RequestParas requestParas = new RequestParas();
			// h is 0 when environmentValue is -1 and 1 otherwise; i always carries
			// environmentValue.
			if (this.environmentValue == -1) {
				requestParas.h = 0;
			} else {
				requestParas.h = 1;
			}
			requestParas.i = this.environmentValue;
			this.lane.m(this.index, requestParas);
		} else if (i == 2) {
			applySoundField(this.soundFieldValue);
		} else {
			z = false;
		}
		return z;
	}

	@Override
	public final boolean redo() {
		int i = this.commandType;
		boolean z = true;
		if (i == 0) {
			applyStyle(this.styleValue);
		} else if (i == 1) {
			this.lane.r(this.index, -1);
			this.lane.j(this.index, -1);
			RequestParas requestParas = new RequestParas();
			if (this.environmentValue == -1) {
				requestParas.h = 0;
			} else {
				requestParas.h = 1;
			}
			requestParas.i = this.environmentValue;
			this.lane.m(this.index, requestParas);
		} else if (i == 2) {
			applySoundField(this.soundFieldValue);
		} else {
			z = false;
		}
		return z;
	}

	/**
	 * Sends a fresh RequestParas with h 0 through m, passes -1 to j and then passes the value to
	 * r. applyStyle mirrors this with r and j swapped.
	 */
	public final void applySoundField(int i) {
		RequestParas requestParas = new RequestParas();
		requestParas.h = 0;
		this.lane.m(this.index, requestParas);
		this.lane.j(this.index, -1);
		this.lane.r(this.index, i);
	}

	public final void applyStyle(int i) {
		RequestParas requestParas = new RequestParas();
		requestParas.h = 0;
		this.lane.m(this.index, requestParas);
		this.lane.r(this.index, -1);
		this.lane.j(this.index, i);
	}

	@Override
	public final boolean undo() {
		// Mode 0 replays initialMode through applyStyle, and mode 2 replays initialValue through
		// applySoundField. Mode 1 passes -1 to r and j before handing initialParams to m.
		int i = this.mode;
		if (i == 0) {
			applyStyle(this.initialMode);
		} else if (i == 1) {
			this.lane.r(this.index, -1);
			this.lane.j(this.index, -1);
			return this.lane.m(this.index, this.initialParams);
		} else if (i == 2) {
			applySoundField(this.initialValue);
		} else {
			return false;
		}
		return true;
	}
}
