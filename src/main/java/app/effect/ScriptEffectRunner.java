/*
 * Hosts one Lua script in its own luaj Globals, with getEntityById exposed so the script can read
 * any entry of the shared registry. The constructor runs the script chunk and then its optional
 * init function. render stores the input texture, calls the script's render and returns its
 * integer result.
 */
package app.effect;

import app.log.LogUtils;
import app.word.lua.LuaBindable;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

public final class ScriptEffectRunner implements Releasable {
    public final EffectResourceRegistry owner;
    public final Globals globals;

    public ScriptEffectRunner(EffectResourceRegistry owner, String content) {
        this.owner = owner;
        this.globals = JsePlatform.standardGlobals();
        this.globals.set("getEntityById", new GetEntityFunction());
        globals.load(content).call();
        LuaValue lua = globals.get("init");
        if (lua.neq_b(LuaValue.NIL)) {
            lua.call();
        }
    }

    /**
     * The texture is stored under InputTexture before the call, so getEntityById("InputTexture")
     * returns it while the script renders.
     */
    public final int render(int inputTexture, long order) {
        owner.entries.put("InputTexture", inputTexture);
        LuaValue renderFunction = globals.get("render");
        if (renderFunction.neq_b(LuaValue.NIL)) {
            return renderFunction.call(LuaValue.valueOf(order)).toint();
        } else {
            LogUtils.logInfo("no render function in environment");
            return -1;
        }
    }

    @Override
    public final void release() {
        // Releases every Releasable in the shared registry and clears all of its entries.
        owner.release();
    }

    public final class GetEntityFunction extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            EffectResourceRegistry registry = ScriptEffectRunner.this.owner;
            String key = arg.tojstring();
            Object entity = registry.entries.get(key);
            // LuaBindable entries supply their own Lua value; all others go through luaj's default
            // Java-to-Lua conversion.
            return entity instanceof LuaBindable ? ((LuaBindable) entity).toLuaValue() : CoerceJavaToLua.coerce(entity);
        }
    }
}
