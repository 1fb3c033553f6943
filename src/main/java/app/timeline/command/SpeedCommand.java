/*
 * Undoable change of speed and pitch of the asset at a fixed index of an audio lane. apply and
 * redo pass newLeft and newRight with the index to lane.k, and undo passes the originals.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import app.history.EditCommand;

public final class SpeedCommand extends EditCommand {
	public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;
	public final int index;
	public final float originalLeft;
	public final float newLeft;
	public final float originalRight;
	public final float newRight;

	public SpeedCommand(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane, int index, float left, float right) {
		super("\u53d8\u901f");
		this.lane = lane;
		AudioAsset audioAsset = (AudioAsset) lane.f(index);
		this.index = index;
		// The left value holds speed and the right value holds pitch. Both are read from the asset
		// at construction, so the command must be built before the change is applied.
		this.originalLeft = audioAsset.speed;
		this.newLeft = left;
		this.originalRight = audioAsset.pitch;
		this.newRight = right;
	}



	@Override
	public final boolean apply() {
		float f = this.newLeft;
		float f2 = this.newRight;
		return this.lane.k(f, f2,this.index);
	}

	@Override
	public final boolean redo() {
		float f = this.newLeft;
		float f2 = this.newRight;
		return this.lane.k(f, f2,this.index);
	}

	@Override
	public final boolean undo() {
		float f = this.originalLeft;
		float f2 = this.originalRight;
		return this.lane.k(f, f2, this.index);
	}

}
