/*
 * Event carrying EffectParams columns, built in one of two forms: from a list, which gives type 0,
 * or with no arguments, which gives type 1.
 */
package app.effect;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public final class MaterialsCutColumnEvent {
    public final int type;
    public List columns;

    public MaterialsCutColumnEvent(ArrayList list) {
        this.type = 0;
        columns = new ArrayList();
        // Null items are dropped; columns is a new list, independent of the argument.
        for (EffectParams listItem : (ArrayList<EffectParams>) list) {
            if (listItem != null) {
                this.columns.add(listItem);
            }
        }
    }

    public MaterialsCutColumnEvent() {
        // This form leaves columns null.
        this.type = 1;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 1:
                return StringUtils2.newStringBuilder("MaterialsCutColumnEvent{columnId=")
                        .append(this.columns).append('}').toString();
            default:
                return super.toString();
        }
    }
}
