package com.huawei.hms.videoeditor.ui.template.adapter;

/**
 * The video template list's adapter, as its click listeners take it: no file of the tree holds its
 * code or reaches a member of it.
 */
public class TemplateListAdapter {
}
