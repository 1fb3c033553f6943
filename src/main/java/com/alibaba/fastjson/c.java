/*
 * Renders a call-like form: a name, then a parenthesized parameter list whose items go through the
 * serializer's own value writer, so nested values follow the same rules; toString reuses this path
 * via JSON.toJSONString.
 */
package com.alibaba.fastjson;

import com.alibaba.fastjson.serializer.SerializerFeature;

import json.CurveSet;
import json.JsonWritable;
import json.ValueSerializer;

import java.util.ArrayList;

public final class c implements JsonWritable {
    public String functionName;
    public final ArrayList parameters = new ArrayList();

    public c() {
    }

    public c(String functionName) {
        this.functionName = functionName;
    }

    // Writes the function name followed by the comma-separated parameters in parentheses.
    @Override
    public final void writeJson(ValueSerializer serializer, int features) {
        CurveSet curveSet = serializer.writer;
        int mask = SerializerFeature.BrowserSecure.mask;
        if ((features & mask) != 0 || curveSet.isEnabled(mask)) {
            curveSet.write("/**/");
        }
        curveSet.write(this.functionName);
        curveSet.write((int) '(');
        int index = 0;
        while (true) {
            ArrayList params = this.parameters;
            if (index >= params.size()) {
                break;
            }
            // The comma goes only before the second and later parameters, so an empty list gives
            // just "name()".
            if (index != 0) {
                curveSet.write((int) ',');
            }
            serializer.writeValue(params.get(index));
            index++;
        }
        curveSet.write((int) ')');
    }

    @Override
    public final String toString() {
        return JSON.toJSONString(this);
    }
}
