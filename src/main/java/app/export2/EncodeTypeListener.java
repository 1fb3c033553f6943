/*
 * Reacts to the codec switch by setting the fragment's encode type, with checked meaning H.265 and
 * unchecked meaning H.264. It then re-estimates the output size from the fragment's width, height,
 * frame rate, duration and codec, and shows the result in sizeText through the export_size format.
 */
package app.export2;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty.EncodeType;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportSettingFragment;

import java.util.Locale;

import app.log.MediaFormatUtils;

public final class EncodeTypeListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoExportSettingFragment fragment;

    public EncodeTypeListener(VideoExportSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        VideoExportSettingFragment fragment = this.fragment;
        fragment.encodeType = isChecked ? EncodeType.ENCODE_H_265 : EncodeType.ENCODE_H_264;
        // The codec flag is read back from the encodeType just assigned, so it is true only when
        // the switch is checked.
        long estimateFileSizeBit = MediaFormatUtils.estimateFileSize(fragment.width, fragment.height, fragment.frameRate, fragment.duration, fragment.encodeType == EncodeType.ENCODE_H_265);
        TextView textView = fragment.sizeText;
        Object[] args = new Object[]{estimateFileSizeBit};
        // Locale.ROOT keeps the number formatting the same on every device locale.
        String string = String.format(Locale.ROOT, fragment.getResources().getString(R.string.export_size), args);
        textView.setText(string);
    }
}
