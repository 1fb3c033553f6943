/*
 * Starts the export screen from the preview area's Export button. It records the click first. It
 * launches the export activity only when the shared editor holder has an editor, passing the
 * editor's id, an optional cover value and the launching source, with request code 1010. With no
 * editor it only logs.
 */
package app.clips.listener;

import android.content.Intent;
import android.view.View;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import jc.EditorHolder;

public final class ExportClickListener implements View.OnClickListener {
   public final VideoClipsActivity activity;

   @Override
   public void onClick(View view) {
      MediaHelper.submitRecord(" Preview area", "Export", null, null);
      Intent intent = new Intent(this.activity, VideoExportActivity.class);
      EditorHolder holder = EditorHolder.Holder.instance;
      if (holder.getEditor() != null) {
         intent.putExtra("editor_uuid", holder.getEditor().t);
         // Each link in the chain is checked, so a missing timeline or an empty asset list adds no
         // coverUrl; only the asset at index 0 is read.
         if (holder.getTimeline() != null && holder.getTimeline().h != null && holder.getTimeline().h.e_3 != null && holder.getTimeline().h.e_3.size() > 0) {
            HVEAsset asset = (HVEAsset)holder.getTimeline().h.e_3.get(0);
            // A timeline whose cover type is NO_COVER sends no coverUrl, even when the first asset
            // exists.
            if (asset != null && holder.getTimeline().l != HVETimeLine.HVECoverType.NO_COVER) {
               intent.putExtra("coverUrl", asset.h);
            }
         }

         // The source extra is copied unchanged from the intent that opened this activity.
         intent.putExtra("source", (new SafeIntent(this.activity.getIntent())).getStringExtra("source"));
         this.activity.startActivityForResult(intent, 1010);
      } else {
         LogUtils.logInfo("Export Clicked but editor is null");
      }

   }

   public ExportClickListener(VideoClipsActivity activity) {
      this.activity = activity;
   }
}
