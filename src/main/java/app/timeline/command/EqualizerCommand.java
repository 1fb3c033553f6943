/*
 * Undoable change of the RequestParas on the asset at a fixed index of one audio lane. apply and
 * redo hand newParams to lane.s, and undo hands back the parameters captured when the command was
 * built.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import app.audio4.AudioUtils;
import app.history.EditCommand;

public final class EqualizerCommand extends EditCommand {
	public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;
	public final int index;
	public final RequestParas oldParams;
	public final RequestParas newParams;

	public EqualizerCommand(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane hAEAudioLane, int i, RequestParas requestParas) {
		super("\u5747\u8861\u5668");
		this.lane = hAEAudioLane;
		AudioAsset audioAsset = (AudioAsset) hAEAudioLane.f(i);

		this.index=i;
		// These are captured from the asset at construction, so the command must be created before
		// newParams reach the lane, or undo would restore the new values.
		this.oldParams = audioAsset.getRequestParas().a();
		this.newParams = requestParas;
	}

	@Override
	public final boolean apply() {
		return lane.s(index, newParams);
	}

	@Override
	public final boolean redo() {
		return lane.s(index, newParams);
	}

	@Override
	public final boolean undo() {
		StringBuilder builder = AudioUtils.newStringBuilder("oldRequestParas2 ");
		builder.append(this.oldParams);
		return lane.s(index, oldParams);
	}
}
