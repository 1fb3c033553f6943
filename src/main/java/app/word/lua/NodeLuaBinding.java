/*
 * Exposes one EffectParams node to Lua through paired setters and getters for size, position,
 * rotation, rotation axis, opacity and texture name. Setters convert their Lua arguments and
 * overwrite the node's fields directly. Getters read those fields at call time: numbers and
 * strings come back as Lua values, and vector-shaped data comes back as a freshly coerced Vector2
 * or Vector3. createMetatable registers every function under its Lua name.
 */
package app.word.lua;

import app.effect.EffectParams;
import app.geometry.Vector2;
import app.geometry.Vector3;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

/**
 * 舞台实例的Lua绑定
 */

public final class NodeLuaBinding implements LuaBindable {
    public final EffectParams node;

    public NodeLuaBinding(EffectParams parent) {
        this.node = parent;
    }

    /**
     * 设定坐标
     */
    public final class SetPosition extends TwoArgFunction {
        @Override
        public LuaValue call(LuaValue x, LuaValue y) {
            node.positionX = x.tofloat();
            node.positionY = y.tofloat();
            return LuaValue.NONE;
        }
    }

    /**
     * 获取坐标
     */
    public final class GetPosition extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // A new Vector2 is built from the current values, so editing the returned object does
            // not move the node.
            return CoerceJavaToLua.coerce(new Vector2(node.positionX, node.positionY));
        }
    }

    /**
     * 设置旋转量
     */
    public final class SetRotation extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue rotation) {
            node.rotation = rotation.tofloat();
            return LuaValue.NONE;
        }
    }

    /**
     * 获取旋转量
     */
    public final class GetRotation extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // The float rotation widens to double to become the Lua number.
            return LuaValue.valueOf(node.rotation);
        }
    }

    /**
     * 设置旋转轴角
     */
    public final class SetRotationAxis extends ThreeArgFunction {
        @Override
        public LuaValue call(LuaValue x, LuaValue y, LuaValue z) {
            float axisX = x.tofloat();
            float axisY = y.tofloat();
            float axisZ = z.tofloat();
            // The axis is updated field by field inside the node's existing Vector3 rather than
            // replaced.
            Vector3 axis = node.rotationAxis;
            axis.first = axisX;
            axis.second = axisY;
            axis.third = axisZ;
            return LuaValue.NONE;
        }
    }

    /**
     * 获取旋转轴角
     */
    public final class GetRotationAxis extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            Vector3 axis = node.rotationAxis;
            // Copying the axis into a new Vector3 keeps script edits of the result from writing
            // back to the node. SetRotationAxis, by contrast, edits the node's vector in place.
            return CoerceJavaToLua.coerce(
                    new Vector3(
                            axis.first,
                            axis.second,
                            axis.third
                    )
            );
        }
    }


    /**
     * 设置透明度
     */
    public final class SetOpacity extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue opacity) {
            // The value is stored as given, with no clamping to any range here.
            node.opacity = opacity.tofloat();
            return LuaValue.NONE;
        }
    }

    /**
     * 获取透明度
     */
    public final class GetOpacity extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            return LuaValue.valueOf(node.opacity);
        }
    }


    /**
     * 设置大小
     */
    public final class SetSize extends TwoArgFunction {
        @Override
        public LuaValue call(LuaValue width, LuaValue height) {
            node.width = width.tofloat();
            node.height = height.tofloat();
            return LuaValue.NONE;
        }
    }

    /**
     * 获取大小
     */
    public final class GetSize extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // Like getPosition, this returns a snapshot, with width and height copied into a new
            // Vector2.
            return CoerceJavaToLua.coerce(new Vector2(node.width, node.height));
        }
    }

    /**
     * 设置贴图名称
     */
    public final class SetTextureName extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue texName) {
            // tojstring accepts a Lua number as well as a string and stores its string form.
            node.textureName = texName.tojstring();
            return LuaValue.NONE;
        }
    }

    /**
     * 获取贴图名称
     */
    public final class GetTextureName extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            return LuaValue.valueOf(node.textureName);
        }
    }

    @Override
    public final LuaTable createMetatable() {
        final LuaTable mt = new LuaTable();
        mt.set("setSize", new SetSize());
        mt.set("getSize", new GetSize());
        mt.set("setPosition", new SetPosition());
        mt.set("getPosition", new GetPosition());
        mt.set("setRotation", new SetRotation());
        mt.set("getRotation", new GetRotation());
        mt.set("setRotationAxis", new SetRotationAxis());
        mt.set("getRotationAxis", new GetRotationAxis());
        mt.set("setOpacity", new SetOpacity());
        mt.set("getOpacity", new GetOpacity());
        mt.set("setTextureName", new SetTextureName());
        mt.set("getTextureName", new GetTextureName());
        // __index points back to this table, so method calls on the coerced node find the
        // functions registered above.
        mt.set("__index", mt);
        return mt;
    }
}
