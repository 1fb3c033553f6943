/*
 * Wraps a Java string for Lua and counts length and character positions in Unicode code points
 * rather than UTF-16 units. A character outside the Basic Multilingual Plane therefore counts as
 * one.
 */
package app.word.lua;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Java字符串的Lua绑定
 */

public final class TextLuaBinding implements LuaBindable {
    public final String text;

    public TextLuaBinding(String text) {
        this.text = text;
    }

    /**
     * 获取文本长度
     */
    public final class Length extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // For a string of a letter, one supplementary character and a letter, length() is 4
            // but this returns 3.
            return LuaValue.valueOf(text.codePointCount(0, text.length()));
        }
    }

    /**
     * 获取文本
     */
    public final class GetText extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            return LuaValue.valueOf(text);
        }
    }

    /**
     * 获取指定偏移量的字符
     */
    public final class CharAt extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue offset) {
            final int index = offset.toint();
            String result;
            final int len = text.codePointCount(0, text.length());
            // Indexes are zero-based, and a negative or too-large offset yields an empty string
            // instead of throwing.
            if (index < 0 || index >= len) {
                result = "";
            } else {
                // In that example, offset 1 maps to UTF-16 index 1, and codePointAt there reads
                // the full surrogate pair.
                final int indexes = text.offsetByCodePoints(0, index);
                final int codePoint = text.codePointAt(indexes);
                final StringBuilder builder = new StringBuilder();
                builder.appendCodePoint(codePoint);
                result = builder.toString();
            }
            return LuaValue.valueOf(result);
        }
    }

    @Override
    public final LuaTable createMetatable() {
        final LuaTable mt = new LuaTable();
        // Binding __len makes Lua's # operator on the value return the code point count.
        mt.set("__len", new Length());
        mt.set("getBytes", new GetText());
        mt.set("getCharAt", new CharAt());
        mt.set("__index", mt);
        return mt;
    }
}
