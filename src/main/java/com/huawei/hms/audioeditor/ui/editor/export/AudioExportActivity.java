package com.huawei.hms.audioeditor.ui.editor.export;

public class AudioExportActivity extends com.huawei.hms.audioeditor.ui.common.BaseActivity { }
