package com.huawei.hms.videoeditor.ui.template.adapter;

/**
 * A video template page's adapter, as TemplateBinding takes it: no file of the tree holds its code
 * or reaches a member of it.
 */
public class d {
}
