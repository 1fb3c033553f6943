package com.huawei.hms.videoeditor.ui.mediaeditor.graffiti;

/** A drawing laid over the video, known by its id. */
public class GraffitiInfo {
    public String id;
}
