/*
 * Pairs an instance of d with a fixed position as an ItemCallback over Object; both fields are
 * final and set only here.
 */
package app.template;

public final class TemplateBinding implements ItemCallback<Object> {
    public final com.huawei.hms.videoeditor.ui.template.adapter.d adapter;
    public final int position;

    public TemplateBinding(com.huawei.hms.videoeditor.ui.template.adapter.d adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
