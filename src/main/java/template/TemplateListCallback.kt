package template

import com.huawei.hms.videoeditor.ui.viewmodel.EffectTimelineViewModel
import app.download3.DownloadCallback
import jc.MaterialsCallback

/** The text template columns' answer for the panel whose template helper is [viewModel]: posted to its columns. */
class TemplateListCallback(viewModel: EffectTimelineViewModel) : DownloadCallback by MaterialsCallback(viewModel.templates)
