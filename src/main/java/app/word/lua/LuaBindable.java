/*
 * Turns an implementing Java object into a Lua value, and the metatable that the implementation
 * builds supplies the value's methods.
 */
package app.word.lua;

import app.effect.Releasable;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

/**
 * 为Java对象提供Lua绑定能力
 */
public interface LuaBindable extends Releasable {

    /**
     * 创建 Java 对象到 Lua 语义的映射（Metatable）
     */
    LuaTable createMetatable();

    /**
     * 将当前对象转换为 Lua 值
     */
    default LuaValue toLuaValue() {
        LuaValue value = CoerceJavaToLua.coerce(this);
        // A fresh metatable is built on every call.
        value.setmetatable(createMetatable());
        return value;
    }

    @Override
    default void release() {
    }

}
