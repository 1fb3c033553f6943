/*
 * Runs a Lua-scripted video effect on top of HVEEffect. The parameter setters pass each value to
 * the base class and also copy it into a shared EffectResourceRegistry, which the script reads
 * through getEntityById. On each rendered frame the runner is built if needed and the incoming
 * framebuffer's color texture and size are read. The script's render then returns a texture id,
 * and copyFrameTexture copies that image into a new texture attached to the same framebuffer.
 * release and releaseOn tear down the runner and, through it, the registry.
 */
package app.effect;

import android.opengl.GLES20;
import android.opengl.GLES31;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import app.buffer2.MediaHelper;
import app.effect.EffectHolder;
import app.log.LogUtils;
import app.media3.FrameInfo2;
import effect.config.EffectConfig;
import app.preview.RenderContext;

import java.lang.ref.WeakReference;

public class ScriptEffect extends HVEEffect implements EffectHolder, Releasable {
    /**
     * Shared with the runner: parameters, InputTexture and Config are stored here and looked up by
     * the script.
     */
    public final EffectResourceRegistry registry;
    public final EffectConfig config;
    public final String configDir;
    public boolean initialized;
    /**
     * Null until the first render, and again after release; render recreates it on demand.
     */
    public ScriptEffectRunner runner;

    public ScriptEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor effect, HVEEffectType type) {
        super(editor, effect, type);
        this.registry = new EffectResourceRegistry();
        this.initialized = false;
        this.configDir = effect.path;
        // The config is read from config.json inside the effect's directory; its resource path
        // names the script file.
        this.config = MediaHelper.parseJsonConfig(this.configDir + "/config.json");
        LogUtils.logInfo("effectTypeParse failed");
    }

    public ScriptEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor effect) {
        this(editor, effect, HVEEffectType.NORMAL);
    }

    /**
     * When b already holds key, pushes the value D gives for that key into the registry so the
     * script sees it.
     */
    public final void reapplyParam(String key) {
        if (this.b.containsKey(key)) {
            putParam(D(key), key);
        }
    }

    public void initScriptRunner() {
        String configDir = this.configDir;
        EffectConfig config = this.config;
        // With no directory or no config the script is empty, so the runner has no render function
        // and every frame is left untouched.
        String script = configDir != null && config != null ? FileUtil.readDecryptedFile(config.getResourcePath()) : "";
        this.runner = new ScriptEffectRunner(this.registry, script);
        this.initialized = true;
    }

    /**
     * Works the opposite way to reapplyParam: only for keys absent from b, it takes a numeric
     * value left in the registry and hands it to the base class as a float.
     */
    public final void syncParam(String key) {
        Object param;
        if (this.b.containsKey(key)) {
            return;
        }
        param = this.registry.entries.get(key);
        float val;
        // Integer, Double, Float and Long are converted; any other type, or null when the key is
        // missing, is ignored.
        if (param instanceof Integer) {
            val = ((Integer)param).floatValue();
        } else if (param instanceof Double) {
            val = ((Double)param).floatValue();
        } else if (param instanceof Float) {
            val = (Float)param;
        } else if (param instanceof Long) {
            val = ((Long)param).floatValue();
        } else {
            int level = LogUtils.logLevel;
            return;
        }
        // Calls super.N rather than this.N, so the value is not written back into the registry it
        // just came from.
        super.N(val, key);
    }

    @Override
    public void update(long position, FrameInfo2 frameInfo) {
    }

    /**
     * Frames past the end time are skipped. The runner is created lazily on the first rendered frame.
     */
    @Override
    public void render(long position, RenderContext context) {
        if (position > this.getEndTime()) {
            return;
        }
        try {
            if (this.runner == null) {
                this.initScriptRunner();
            }

            // The input framebuffer is bound only long enough to ask for the texture on its first
            // color attachment, then unbound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, context.framebuffer);

            int[] inputTexture = new int[1];
            // Get the texture attached to the input framebuffer
            GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_NAME, inputTexture, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            int[] width_height = new int[2];
            // Get the texture's width and height
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture[0]);
            // Texture size queries need GLES 3.1; the size read here becomes the size of the copy
            // made below.
            GLES31.glGetTexLevelParameteriv(GLES20.GL_TEXTURE_2D, 0, GLES31.GL_TEXTURE_WIDTH, width_height, 0);
            GLES31.glGetTexLevelParameteriv(GLES20.GL_TEXTURE_2D, 0, GLES31.GL_TEXTURE_HEIGHT, width_height, 1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            ScriptEffectRunner runner = this.runner;
            getStartTime();
            getEndTime();
            // A new empty JSON object is published under Config on every frame before the script
            // runs.
            com.alibaba.fastjson.JSONObject configEntity = new com.alibaba.fastjson.JSONObject();
            runner.owner.entries.put("Config", configEntity);

            // The script receives the frame position and returns the id of the texture it drew
            // into; a negative id means there is no output.
            int texId = this.runner.render(inputTexture[0], position);
            if (texId < 0) {
                // 直接原样输出图像
                LogUtils.logInfo("onDrawFrame render error" + ",name=" + C() + ",type=" + g);
            } else {
                // 拷贝图像到OpenGL管线中
                copyFrameTexture(texId, context.framebuffer, width_height[0], width_height[1]);
                // After the copy, the framebuffer's color attachment is the new texture, so the
                // old input texture is deleted.
                MediaHelper.deleteTexture(inputTexture[0]);
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions are caught, which includes Lua script errors; the frame is
            // then skipped with a log entry.
            LogUtils.logInfo("onDrawFrame failed " + e + ",name=" + C() + ",type=" + g);
        }
    }

    // sourceTexture: the texture to copy from
    // targetFramebuffer: the framebuffer that receives a new texture holding the copied image
    // width, height: dimensions of the copied image
    public static void copyFrameTexture(int sourceTexture, int targetFramebuffer, int width, int height) {
        // Bind the target FBO
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, targetFramebuffer);
        // Generate a texture
        int[] textures = new int[1];
        GLES31.glGenTextures(1, textures, 0);
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, textures[0]);

        // Define the texture size
        GLES31.glTexImage2D(GLES31.GL_TEXTURE_2D, 0, GLES31.GL_RGBA, width, height, 0, GLES31.GL_RGBA, GLES31.GL_UNSIGNED_BYTE, null);

        // Set texture parameters
        GLES31.glTexParameterf(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_S, GLES31.GL_CLAMP_TO_EDGE);
        GLES31.glTexParameterf(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_T, GLES31.GL_CLAMP_TO_EDGE);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MIN_FILTER, GLES31.GL_LINEAR);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MAG_FILTER, GLES31.GL_LINEAR);

        // Attach the newly generated texture to the target FBO
        GLES31
                .glFramebufferTexture2D(GLES31.GL_FRAMEBUFFER, GLES31.GL_COLOR_ATTACHMENT0, GLES31.GL_TEXTURE_2D, textures[0], 0);

        // Create a temporary FBO with the source texture attached
        int[] fbos = new int[1];
        GLES31.glGenFramebuffers(1, fbos, 0);
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, fbos[0]);
        GLES31
                .glFramebufferTexture2D(GLES31.GL_FRAMEBUFFER, GLES31.GL_COLOR_ATTACHMENT0, GLES31.GL_TEXTURE_2D, sourceTexture, 0);

        // Copy image data from the temporary FBO into the new texture
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, textures[0]);
        // Reads from the temporary FBO, now the bound framebuffer, over the rectangle from (0, 0)
        // of width by height, and redefines level 0 of the new texture with that data.
        GLES31
                .glCopyTexImage2D(GLES31.GL_TEXTURE_2D, 0, GLES31.GL_RGBA, 0, 0, width, height, 0);

        // Clean up
        GLES31.glDeleteFramebuffers(1, fbos, 0);
        // Bindings are reset to 0 before returning; the new texture stays attached to
        // targetFramebuffer and sourceTexture is not deleted here.
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
    }

    @Override
    public final String C() {
        if (this.config != null) {
            return super.C();
        }
        return super.C();
    }

    @Override
    public final void L(boolean complete) {
        // The Boolean is also stored under CYCLE_TYPE for the script.
        super.L(complete);
        putParam(complete, "CYCLE_TYPE");
    }

    /**
     * N and O both update the base class first, then mirror the value into the registry under the
     * same key.
     */
    @Override
    public void N(float value, String key) {
        super.N(value, key);
        putParam(value, key);
    }

    @Override
    public void O(int value, String key) {
        super.O(value, key);
        putParam(value, key);
    }

    @Override
    public final void P(String key, String value) {
        // The key argument is not used: the value always goes to the base class and the registry
        // under animation_type.
        super.P("animation_type", value);
        putParam(value, "animation_type");
    }

    public final void putParam(Object object, String key) {
        this.registry.entries.put(key, object);
    }

    @Override
    public void releaseOn(RenderManager.RenderHandler handler) {
        if (handler == null) {
            return;
        }
        // The release runs later on the handler's thread instead of the caller's; with a null
        // handler nothing is released.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                ScriptEffect temp = ScriptEffect.this;
                if (temp.runner != null) {
                    temp.runner.release();
                    temp.runner = null;
                }
            }
        });
    }

    @Override
    public final void release() {
        // Releasing the runner also releases and empties the shared registry, so stored parameters
        // are lost too.
        if (this.runner != null) {
            this.runner.release();
            this.runner = null;
        }
    }
}
