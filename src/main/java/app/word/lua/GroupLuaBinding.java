/*
 * Exposes a group of EffectParams nodes to Lua scripts. Each bound function reads its numeric
 * arguments once and applies the same change to every node in group.columns, so an empty list
 * turns every call into a no-op. translate and rotate add to the current values, scale multiplies
 * sizes, and the set functions overwrite values. createMetatable registers the functions under
 * their Lua names, and none of them returns a value to the script.
 */
package app.word.lua;

import java.util.List;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;

import app.effect.EffectParams;
import app.effect.MaterialsCutColumnEvent;
import app.geometry.Vector3;

/**
 * 舞台实例分组（节点的队列）的Lua绑定
 */

public final class GroupLuaBinding implements LuaBindable {
    public final MaterialsCutColumnEvent group;

    public GroupLuaBinding(MaterialsCutColumnEvent parent) {
        this.group = parent;
    }

    /**
     * 分组平移
     */
    public final class GroupTranslate extends TwoArgFunction {
        @Override
        public LuaValue call(LuaValue x, LuaValue y) {
            float dx = x.tofloat();
            float dy = y.tofloat();
            // Every position shifts by the same delta: (3, -1) moves a node at (10, 10) to (13,
            // 9), and sizes and rotation stay untouched.
            for (EffectParams node : (List<EffectParams>) group.columns) {
                node.positionX = node.positionX + dx;
                node.positionY = node.positionY + dy;
            }
            return LuaValue.NONE;
        }
    }

    /**
     * 分组旋转
     */
    public final class GroupRotate extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue rotation) {
            float delta = rotation.tofloat();
            for (EffectParams node : (List<EffectParams>) group.columns) {
                // Rotation is relative: a node at 30 rotated by 15 ends at 45, so the nodes keep
                // their differences from one another.
                node.rotation += delta;
            }
            return LuaValue.NONE;
        }
    }

    /**
     * 分组缩放
     */
    public final class GroupScale extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue factor) {
            float scale = factor.tofloat();
            // Only width and height are scaled and positions stay unchanged, so factor 2 turns a
            // 10x5 node into 20x10.
            for (EffectParams node : (List<EffectParams>) group.columns) {
                float width = node.width * scale;
                float height = node.height * scale;
                node.width = width;
                node.height = height;
            }
            return LuaValue.NONE;
        }
    }

    /**
     * 设置分组旋转量
     */
    public final class GroupSetRotation extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue rotation) {
            float value = rotation.tofloat();
            for (EffectParams node : (List<EffectParams>) group.columns) {
                node.rotation = value;
            }
            return LuaValue.NONE;
        }
    }

    /**
     * 设置分组旋转轴角
     */
    public final class GroupSetRotationAxis extends ThreeArgFunction {
        @Override
        public LuaValue call(LuaValue x, LuaValue y, LuaValue z) {
            float axisX = x.tofloat();
            float axisY = y.tofloat();
            float axisZ = z.tofloat();
            for (EffectParams node : (List<EffectParams>) group.columns) {
                // Writes into each node's existing axis vector rather than replacing it, so
                // anything holding that Vector3 sees the change.
                Vector3 axis = node.rotationAxis;
                axis.first = axisX;
                axis.second = axisY;
                axis.third = axisZ;
            }
            return LuaValue.NONE;
        }
    }

    /**
     * 设置分组透明度
     */
    public final class GroupSetOpacity extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue opacity) {
            float value = opacity.tofloat();
            for (EffectParams node : (List<EffectParams>) group.columns) {
                node.opacity = value;
            }
            return LuaValue.NONE;
        }
    }


    @Override
    public final LuaTable createMetatable() {
        final LuaTable mt = new LuaTable();
        mt.set("translate", new GroupTranslate());
        mt.set("rotate", new GroupRotate());
        mt.set("scale", new GroupScale());
        mt.set("setRotation", new GroupSetRotation());
        mt.set("setRotationAxis", new GroupSetRotationAxis());
        mt.set("setOpacity", new GroupSetOpacity());
        // Pointing __index at the table itself lets method lookups on the bound value resolve to
        // the functions set above.
        mt.set("__index", mt);
        return mt;
    }
}
