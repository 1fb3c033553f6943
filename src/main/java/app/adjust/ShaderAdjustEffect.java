/*
 * Applies up to twelve colour and image adjustments to a video frame held in an OpenGL
 * framebuffer, as an ADJUST effect of the video editor SDK. Each adjustment is a float stored
 * under one of the string keys below, read with D and written with N. render reads every key and
 * maps it to a shader value. It then runs the matching pass in a fixed order, each drawing into
 * the same framebuffer. The keyframe methods copy all twelve keys between ParamKeyFrame objects
 * and the stored values, and they call into the object held in field n.
 */
package app.adjust;

import android.opengl.GLES20;
import android.opengl.GLES31;

import app.buffer2.MediaHelper;
import app.effect.EffectHolder;
import app.keyframe.KeyFrameOwner;
import app.keyframe.ParamKeyFrame;
import app.log.LogUtils;
import app.media3.BrightenShaderProgram;
import app.media3.BrightnessFilter;
import app.media3.BrightnessPass;
import app.media3.ContrastPass;
import app.media3.ExposurePass;
import app.media3.FadePass;
import app.media3.FilmGrainProgram;
import app.media3.FrameInfo2;
import app.media3.FramebufferQuad;
import app.media3.GrainPass;
import app.media3.GrayscaleFilter;
import app.media3.HighlightPass;
import app.media3.HuePass;
import app.media3.HueShader;
import app.media3.IntensityFilterProgram;
import app.media3.SaturationPass;
import app.media3.ShaderProgram;
import app.media3.ShadowsPass;
import app.media3.SharpenFilter;
import app.media3.SharpnessPass;
import app.media3.TemperaturePass;
import app.media3.VignettePass;
import app.media3.VignetteProgram;
import app.media3.WhiteBalanceFilter;
import app.preview.RenderContext;
import util.StringUtils2;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Holds no per-frame state beyond the last framebuffer id and frame size. The twelve stored
 * values, read through D(key), are the one input for both rendering and keyframes, so a new
 * adjustment needs a key constant, a default in the constructor, a pass in render and a line in
 * each keyframe method.
 */
public final class ShaderAdjustEffect extends com.huawei.hms.videoeditor.sdk.effect.b implements EffectHolder, KeyFrameOwner {
    /**
     * Parameter keys are matched as exact strings. The first six start with a capital letter and
     * the last six are lowercase, so callers should pass these constants rather than retype the
     * names.
     */
    public static final String HUE_ADJUST = "HueAdjust";
    public static final String BRIGHTNESS = "Brightness";
    public static final String CONTRAST = "Contrast";
    public static final String SATURATION = "Saturation";
    public static final String TEMPERATURE = "Temperature";
    public static final String SHARPNESS = "Sharpness";
    public static final String FADE = "fade";
    public static final String EXPOSURE = "exposure";
    public static final String GRAIN = "grain";
    public static final String HIGHLIGHT = "highlight";
    public static final String SHADOWS = "shadows";
    public static final String VIGNETTE = "vignette";

    /**
     * Frame size in pixels, overwritten at the start of every render call that has a nonzero
     * framebuffer. It is read from the texture attached to that framebuffer and used for every
     * pass's viewport, for the sharpness texel size and for the grain resolution uniforms.
     */
    public int width;
    public int height;
    /**
     * Keeps the TEMPERATURE value read by the most recent render call. The other eleven values
     * live only in locals.
     */
    public float temperature;
    /**
     * Framebuffer id taken from the RenderContext in the most recent render call. Zero means
     * render returned before drawing; update checks this field and advances keyframes only when it
     * is nonzero.
     */
    public int mFboId;

    /**
     * One pass object per adjustment. Each is created on the first render call with a nonzero
     * framebuffer and reused afterwards. The constructor receives the framebuffer id of that first
     * call, and the pass's fboId is reassigned from mFboId before every draw, so a changed
     * framebuffer is still followed.
     */
    public GrainPass grainFilter;
    public HighlightPass highlightFilter;
    public ShadowsPass shadowsFilter;
    public VignettePass vignetteFilter;
    public ExposurePass exposureFilter;
    public FadePass fadeFilter;
    public SharpnessPass sharpnessFilter;
    public TemperaturePass temperatureFilter;
    public SaturationPass saturationFilter;
    public ContrastPass contrastFilter;
    public BrightnessPass brightnessFilter;
    public HuePass hueFilter;
    /**
     * Seeds all twelve keys with 0.0f through super.N. This goes straight to the base method, so
     * this class's N override and its keyframe notifications do not run during construction. With
     * these zero defaults, every pass except temperature is skipped in render until its key is set
     * to a nonzero value.
     */
    public ShaderAdjustEffect(WeakReference<HuaweiVideoEditor> weakReference, HVEEffect.Descriptor config) {
        super(weakReference, config, HVEEffect.HVEEffectType.ADJUST);
        super.N(0.0f, HUE_ADJUST);
        super.N(0.0f, BRIGHTNESS);
        super.N(0.0f, CONTRAST);
        super.N(0.0f, SATURATION);
        super.N(0.0f, TEMPERATURE);
        super.N(0.0f, SHARPNESS);
        super.N(0.0f, FADE);
        super.N(0.0f, EXPOSURE);
        super.N(0.0f, GRAIN);
        super.N(0.0f, HIGHLIGHT);
        super.N(0.0f, SHADOWS);
        super.N(0.0f, VIGNETTE);
    }

    /**
     * Left empty: all drawing for this effect happens in render(long, RenderContext).
     */
    @Override
    public final void onRender(com.huawei.hms.videoeditor.sdk.engine.rendering.b.b_2 renderContext) {
    }

    /**
     * Runs up to twelve passes in this fixed order: hue, brightness, contrast, saturation,
     * temperature, sharpness, fade, exposure, grain, highlight, shadows, vignette. Each pass
     * follows the same pattern: read the key, skip it on an exact zero (or, for temperature, on a
     * value within one of 6500), clamp or scale the value, check the frame size, then attach a
     * fresh texture, draw, and delete that texture. The passes share only the framebuffer and the
     * width and height fields. Reordering the blocks changes the combined result.
     */
    @Override
    public final void render(long timestamp, RenderContext context) {
        // A zero framebuffer stops the call before any pass object is created and before width and
        // height are touched. The mFboId field still becomes zero, which also disables update.
        mFboId = context.framebuffer;
        if (mFboId == 0) {
            return;
        }
        // Reads the object name of the framebuffer's attachment into frameBufferIds[0], then
        // unbinds the framebuffer again so later passes start from a known binding.
        GLES20.glBindFramebuffer(36160, mFboId);
        int[] frameBufferIds = new int[1];
        GLES20.glGetFramebufferAttachmentParameteriv(36160, 36064, 36049, frameBufferIds, 0);
        GLES20.glBindFramebuffer(36160, 0);

        // Binds that attachment as a 2D texture and reads two level-0 parameters into wh. wh[0]
        // becomes width and wh[1] becomes height, so the frame size always follows whatever
        // texture the caller attached.
        int[] wh = new int[2];
        GLES20.glBindTexture(3553, frameBufferIds[0]);
        GLES31.glGetTexLevelParameteriv(3553, 0, 4096, wh, 0);
        GLES31.glGetTexLevelParameteriv(3553, 0, 4097, wh, 1);
        GLES20.glBindTexture(3553, 0);
        width = wh[0];
        height = wh[1];
        // The message text is only assembled here, it is not written anywhere.
        StringUtils2.newBuilder("onDrawFrame:  width: ").append(this.width).append(" hegith: ").append(height);
        int logLevel = LogUtils.level;

        // Lazy creation is guarded by null checks, so each pass is built once per instance.
        // Nothing here frees a pass, so the instance keeps all twelve passes for as long as it
        // lives.
        if (hueFilter == null) {
            hueFilter = new HuePass(mFboId);
        }
        if (brightnessFilter == null) {
            brightnessFilter = new BrightnessPass(mFboId);
        }
        if (contrastFilter == null) {
            contrastFilter = new ContrastPass(mFboId);
        }
        if (saturationFilter == null) {
            saturationFilter = new SaturationPass(mFboId);
        }
        if (temperatureFilter == null) {
            temperatureFilter = new TemperaturePass(mFboId);
        }
        if (sharpnessFilter == null) {
            sharpnessFilter = new SharpnessPass(mFboId);
        }
        if (fadeFilter == null) {
            fadeFilter = new FadePass(mFboId);
        }
        if (exposureFilter == null) {
            exposureFilter = new ExposurePass(mFboId);
        }
        if (grainFilter == null) {
            grainFilter = new GrainPass(mFboId);
        }
        if (highlightFilter == null) {
            highlightFilter = new HighlightPass(mFboId);
        }
        if (shadowsFilter == null) {
            shadowsFilter = new ShadowsPass(mFboId);
        }
        if (vignetteFilter == null) {
            vignetteFilter = new VignettePass(mFboId);
        }

        // Hue is reduced modulo 360 and converted to radians. For example, 90 gives 1.5708 and 450
        // also gives 1.5708. Java's % keeps the sign, so -90 gives -1.5708. A value of exactly 0
        // or any multiple of 360 other than 0 still differs: 360 passes the != 0 check but maps to
        // 0 radians and is drawn anyway.
        float hue = D(HUE_ADJUST);
        if (hue != 0.0f) {
            hueFilter.value = (hue % 360.0F) * 3.1415927f / 180.0F;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            // When isSizeValid rejects the size, only a joined message is produced and this
            // adjustment is skipped for the frame. The later passes still run and make the same
            // check.
            if (!hueFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                // The current framebuffer id is copied in on every frame, and a zero id skips the
                // draw. render already returned on zero, so this branch normally draws.
                hueFilter.fboId = fboId;
                if (hueFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(hueFilter.texId).append(" mFboId: ").append(hueFilter.fboId);
                    // A new texture of the frame size is attached to the framebuffer for this
                    // pass. Its id is bound as the sampler input below and deleted at the end of
                    // the block, so no texture outlives a single pass.
                    hueFilter.texId = FramebufferQuad.attachNewTexture(hueFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, this.hueFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    HueShader shader = hueFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, hueFilter.texId);
                    // Position and texture coordinates come from the pass's own buffers: two
                    // floats per vertex with the pass's stride. Both attributes are disabled again
                    // after the draw so the next pass starts with a clean attribute state.
                    GLES20.glVertexAttribPointer(shader.positionHandle, 2, 5126, false, this.hueFilter.stride, this.hueFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.positionHandle);
                    GLES20.glVertexAttribPointer(shader.texCoordHandle, 2, 5126, false, this.hueFilter.stride, this.hueFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.texCoordHandle);
                    float value = hueFilter.value;
                    // The radians value is the only uniform the hue shader receives.
                    GLES20.glUniform1f(shader.valueHandle, value);
                    // Draws vertexCount vertices from the pass, then resets texture, program and
                    // framebuffer bindings to zero before the texture is deleted.
                    GLES20.glDrawArrays(5, 0, this.hueFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.positionHandle);
                    GLES20.glDisableVertexAttribArray(shader.texCoordHandle);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{hueFilter.texId}, 0);
                }
            }
        }

        // Brightness is clamped to [-1, 1] and then divided by 4, so the uniform stays in [-0.25,
        // 0.25]. For example, 0.6 gives 0.15, and 3.0 is clamped to 1.0 and gives 0.25.
        float brightness = D(BRIGHTNESS);
        if (brightness != 0.0f) {
            if (brightness < -1.0F) {
                brightness = -1.0F;
            } else if (brightness > 1.0F) {
                brightness = 1.0F;
            }
            brightnessFilter.value = brightness / 4.0F;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!brightnessFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                brightnessFilter.fboId = fboId;
                if (brightnessFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(brightnessFilter.texId).append(" mFboId: ").append(brightnessFilter.fboId);
                    brightnessFilter.texId = FramebufferQuad.attachNewTexture(brightnessFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, brightnessFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    BrightnessFilter shader = brightnessFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, brightnessFilter.texId);
                    GLES20.glVertexAttribPointer(shader.positionLocation, 2, 5126, false, brightnessFilter.stride, brightnessFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.positionLocation);
                    GLES20.glVertexAttribPointer(shader.textureCoordLocation, 2, 5126, false, brightnessFilter.stride, brightnessFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.textureCoordLocation);
                    float value = brightnessFilter.value;
                    GLES20.glUniform1f(shader.brightnessLocation, value);
                    GLES20.glDrawArrays(5, 0, brightnessFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.positionLocation);
                    GLES20.glDisableVertexAttribArray(shader.textureCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{brightnessFilter.texId}, 0);
                }
            }
        }

        // Contrast has no clamp. It maps around 1.0 with a gentler slope for negative values.
        float contrast = D(CONTRAST);
        if (contrast != 0.0f) {
            // Negative values use a factor of 0.4 and positive values a factor of 2, both added to
            // 1. For example, -0.5 gives 0.8, -1 gives 0.6 and 0.5 gives 2.0. An input of -2.5
            // yields 0.0, and anything lower yields a negative uniform.
            contrastFilter.value = contrast * (contrast <= 0.0F ? 0.4F : 2.0F) + 1.0F;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!contrastFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                contrastFilter.fboId = fboId;
                if (contrastFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(contrastFilter.texId).append(" mFboId: ").append(contrastFilter.fboId);
                    contrastFilter.texId = FramebufferQuad.attachNewTexture(contrastFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, contrastFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    ShaderProgram shader = contrastFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, contrastFilter.texId);
                    GLES20.glVertexAttribPointer(shader.getPositionLocation(), 2, 5126, false, contrastFilter.stride, contrastFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glVertexAttribPointer(shader.getTexCoordLocation(), 2, 5126, false, contrastFilter.stride, contrastFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getTexCoordLocation());
                    float value = contrastFilter.value;
                    // Both branches set the same uniform to the same value, so the variant of the
                    // shader does not change what is uploaded.
                    switch (shader.variant) {
                        case 0:
                            GLES20.glUniform1f(shader.paramLocation, value);
                            break;
                        default:
                            GLES20.glUniform1f(shader.paramLocation, value);
                            break;
                    }
                    GLES20.glDrawArrays(5, 0, contrastFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glDisableVertexAttribArray(shader.getTexCoordLocation());
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{contrastFilter.texId}, 0);
                }
            }
        }

        // Saturation has no clamp. Zero maps to 1.0, which is the neutral level passed to the
        // shader.
        float saturation = D(SATURATION);
        if (saturation != 0.0f) {
            // Only negative values are scaled, by 0.9, before adding 1. For example, -1 gives 0.1,
            // -0.5 gives 0.55 and 0.5 gives 1.5. This keeps the fully desaturated end just above
            // zero for an input of -1.
            saturationFilter.value = (saturation <= 0.0F ? saturation * 0.9F : saturation) + 1.0F;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!saturationFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                saturationFilter.fboId = fboId;
                if (saturationFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(saturationFilter.texId).append(" mFboId: ").append(saturationFilter.fboId);
                    saturationFilter.texId = FramebufferQuad.attachNewTexture(saturationFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, saturationFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    GrayscaleFilter shader = saturationFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, saturationFilter.texId);
                    GLES20.glVertexAttribPointer(shader.positionHandle, 2, 5126, false, saturationFilter.stride, saturationFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.positionHandle);
                    GLES20.glVertexAttribPointer(shader.texCoordHandle, 2, 5126, false, saturationFilter.stride, saturationFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.texCoordHandle);
                    float value = saturationFilter.value;
                    GLES20.glUniform1f(shader.levelHandle, value);
                    GLES20.glDrawArrays(5, 0, saturationFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.positionHandle);
                    GLES20.glDisableVertexAttribArray(shader.texCoordHandle);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{saturationFilter.texId}, 0);
                }
            }
        }

        // Unlike the other keys, temperature is stored in a field, and its skip test is not a
        // comparison with zero.
        temperature = D(TEMPERATURE);
        // The skip test is the whole-number part of |temperature - 6500|, computed through
        // BigDecimal of the float's decimal string. The pass is skipped only when the value lies
        // strictly between 6499 and 6501. At the default of 0 the difference is 6500, so this pass
        // runs on every frame. A NaN or infinite value would make the BigDecimal constructor throw
        // NumberFormatException.
        int intValue = new BigDecimal(String.valueOf(temperature)).subtract(new BigDecimal("6500")).abs().intValue();
        if (intValue != 0) {
            float currentTemperature = temperature;
            // Maps the value to a shader temperature around 6500, with a steeper slope for
            // negatives. For example, 0.5 gives 6500 - 800 = 5700, -0.5 gives 6500 + 6000 = 12500,
            // and the default 0 gives exactly 6500.
            temperatureFilter.value = 6500.0F - currentTemperature * (currentTemperature > 0.0F ? 1600.0F : 12000.0F);
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!temperatureFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                temperatureFilter.fboId = fboId;
                if (temperatureFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(temperatureFilter.texId).append(" mFboId: ").append(temperatureFilter.fboId);
                    temperatureFilter.texId = FramebufferQuad.attachNewTexture(temperatureFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, temperatureFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    WhiteBalanceFilter shader = temperatureFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, temperatureFilter.texId);
                    GLES20.glVertexAttribPointer(shader.bindLocations, 2, 5126, false, temperatureFilter.stride, temperatureFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.bindLocations);
                    GLES20.glVertexAttribPointer(shader.textureCoordLocation, 2, 5126, false, temperatureFilter.stride, temperatureFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.textureCoordLocation);
                    float value = temperatureFilter.value;
                    GLES20.glUniform1f(shader.temperatureLocation, value);
                    // The two extra uniforms come from the pass's scaleX and scaleY fields, which
                    // this class never assigns. Their values are whatever the pass itself holds.
                    GLES20.glUniform1f(shader.luminanceLocation, temperatureFilter.scaleX);
                    GLES20.glUniform1f(shader.strengthLocation, temperatureFilter.scaleY);
                    GLES20.glDrawArrays(5, 0, temperatureFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.bindLocations);
                    GLES20.glDisableVertexAttribArray(shader.textureCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{temperatureFilter.texId}, 0);
                }
            }
        }

        // Sharpness has no clamp and is halved, so 1.0 gives 0.5 and -1.0 gives -0.5.
        float sharpness = D(SHARPNESS);
        if (sharpness != 0.0f) {
            sharpnessFilter.value = sharpness / 2.0F;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!sharpnessFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                sharpnessFilter.fboId = fboId;
                if (sharpnessFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(sharpnessFilter.texId).append(" mFboId: ").append(sharpnessFilter.fboId);
                    sharpnessFilter.texId = FramebufferQuad.attachNewTexture(sharpnessFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, sharpnessFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    SharpenFilter shader = sharpnessFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, sharpnessFilter.texId);
                    GLES20.glVertexAttribPointer(shader.positionHandle, 2, 5126, false, sharpnessFilter.stride, sharpnessFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.positionHandle);
                    GLES20.glVertexAttribPointer(shader.texCoordHandle, 2, 5126, false, sharpnessFilter.stride, sharpnessFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.texCoordHandle);
                    float value = sharpnessFilter.value;
                    GLES20.glUniform1f(shader.valueHandle, value);
                    // Texel size is the reciprocal of the frame size read at the start of render.
                    // For example, a width of 1920 gives about 0.000521 and a height of 1080 gives
                    // about 0.000926. The earlier size check is what keeps these divisions away
                    // from a zero size.
                    GLES20.glUniform1f(shader.texelWidthHandle, 1.0f / (float)width);
                    GLES20.glUniform1f(shader.texelHeightHandle, 1.0f / (float)height);
                    GLES20.glDrawArrays(5, 0, sharpnessFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.positionHandle);
                    GLES20.glDisableVertexAttribArray(shader.texCoordHandle);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{sharpnessFilter.texId}, 0);
                }
            }
        }

        // Fade is clamped to [0, 1] only after the != 0 check. A negative input therefore still
        // runs the pass, with a uniform of 0.
        float fade = D(FADE);
        if (fade != 0.0f) {
            if (fade < 0.0F) {
                fade = 0.0F;
            } else if (fade > 1.0F) {
                fade = 1.0F;
            }
            fadeFilter.value = fade;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!fadeFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                fadeFilter.fboId = fboId;
                if (fadeFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(fadeFilter.texId).append(" mFboId: ").append(fadeFilter.fboId);
                    fadeFilter.texId = FramebufferQuad.attachNewTexture(fadeFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, fadeFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    VignetteProgram shader = fadeFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, fadeFilter.texId);
                    GLES20.glVertexAttribPointer(shader.getPositionLocation(), 2, 5126, false, fadeFilter.stride, fadeFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glVertexAttribPointer(shader.getTexCoordLocation(), 2, 5126, false, fadeFilter.stride, fadeFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getTexCoordLocation());
                    float value = fadeFilter.value;
                    // Both branches upload the same intensity, so the shader mode has no effect
                    // here.
                    switch (shader.mode) {
                        case 0:
                            GLES20.glUniform1f(shader.intensityLocation, value);
                            break;
                        default:
                            GLES20.glUniform1f(shader.intensityLocation, value);
                            break;
                    }
                    GLES20.glDrawArrays(5, 0, fadeFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glDisableVertexAttribArray(shader.getTexCoordLocation());
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{fadeFilter.texId}, 0);
                }
            }
        }

        // Exposure is clamped to [-1, 1] and halved, so the uniform stays in [-0.5, 0.5]. For
        // example, 0.8 gives 0.4, and -5 is clamped to -1 and gives -0.5.
        float exposure = D(EXPOSURE);
        if (exposure != 0.0f) {
            if (exposure < -1.0F) {
                exposure = -1.0F;
            } else if (exposure > 1.0F) {
                exposure = 1.0F;
            }
            exposureFilter.value = exposure / 2.0F;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!exposureFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                exposureFilter.fboId = fboId;
                if (exposureFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(exposureFilter.texId).append(" mFboId: ").append(exposureFilter.fboId);
                    exposureFilter.texId = FramebufferQuad.attachNewTexture(exposureFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, exposureFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    IntensityFilterProgram shader = exposureFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, exposureFilter.texId);
                    GLES20.glVertexAttribPointer(shader.positionLocation, 2, 5126, false, exposureFilter.stride, exposureFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.positionLocation);
                    GLES20.glVertexAttribPointer(shader.texCoordLocation, 2, 5126, false, exposureFilter.stride, exposureFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.texCoordLocation);
                    float value = exposureFilter.value;
                    GLES20.glUniform1f(shader.intensityLocation, value);
                    GLES20.glDrawArrays(5, 0, exposureFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.positionLocation);
                    GLES20.glDisableVertexAttribArray(shader.texCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{exposureFilter.texId}, 0);
                }
            }
        }

        // Grain is clamped to [0, 1] after the != 0 check, so a negative value still draws with a
        // grain power of 0.
        float grain = D(GRAIN);
        if (grain != 0.0f) {
            if (grain < 0.0F) {
                grain = 0.0F;
            } else if (grain > 1.0F) {
                grain = 1.0F;
            }
            grainFilter.value = grain;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!grainFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                grainFilter.fboId = fboId;
                if (grainFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(grainFilter.texId).append(" mFboId: ").append(grainFilter.fboId);
                    grainFilter.texId = FramebufferQuad.attachNewTexture(grainFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, grainFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    FilmGrainProgram shader = grainFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, grainFilter.texId);
                    GLES20.glVertexAttribPointer(shader.aPositionLocation, 2, 5126, false, grainFilter.stride, grainFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.aPositionLocation);
                    GLES20.glVertexAttribPointer(shader.aTextureCoordLocation, 2, 5126, false, grainFilter.stride, grainFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.aTextureCoordLocation);
                    float value = grainFilter.value;
                    GLES20.glUniform1f(shader.grainPowerLocation, value);
                    // The resolution uniforms take the integer frame size converted to float.
                    // checkGlError runs after each uniform after this point, but not after the
                    // grain power upload above it.
                    GLES20.glUniform1f(shader.resolutionXLocation, width);
                    MediaHelper.checkGlError("glUniform1f");
                    GLES20.glUniform1f(shader.resolutionYLocation, height);
                    MediaHelper.checkGlError("glUniform1f");
                    // Grain size 1.3 and luma 0.2 are fixed; only the grain power follows the
                    // stored key.
                    GLES20.glUniform1f(shader.grainSizeLocation, 1.3f);
                    MediaHelper.checkGlError("glUniform1f");
                    GLES20.glUniform1f(shader.grainLumaLocation, 0.2f);
                    MediaHelper.checkGlError("glUniform1f");
                    GLES20.glDrawArrays(5, 0, grainFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.aPositionLocation);
                    GLES20.glDisableVertexAttribArray(shader.aTextureCoordLocation);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{grainFilter.texId}, 0);
                }
            }
        }

        // Highlight is clamped to [-1, 1] and passed through unscaled. For example, -3 becomes -1
        // and 0.25 stays 0.25.
        float highlight = D(HIGHLIGHT);
        if (highlight != 0.0f) {
            if (highlight < -1.0F) {
                highlight = -1.0F;
            } else if (highlight > 1.0F) {
                highlight = 1.0F;
            }
            highlightFilter.value = highlight;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!highlightFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                highlightFilter.fboId = fboId;
                if (highlightFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(highlightFilter.texId).append(" mFboId: ").append(highlightFilter.fboId);
                    highlightFilter.texId = FramebufferQuad.attachNewTexture(highlightFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, highlightFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    BrightenShaderProgram shader = highlightFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, highlightFilter.texId);
                    GLES20.glVertexAttribPointer(shader.positionHandle, 2, 5126, false, highlightFilter.stride, highlightFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.positionHandle);
                    GLES20.glVertexAttribPointer(shader.texCoordHandle, 2, 5126, false, highlightFilter.stride, highlightFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.texCoordHandle);
                    float value = highlightFilter.value;
                    GLES20.glUniform1f(shader.intensityHandle, value);
                    GLES20.glDrawArrays(5, 0, highlightFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.positionHandle);
                    GLES20.glDisableVertexAttribArray(shader.texCoordHandle);
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{highlightFilter.texId}, 0);
                }
            }
        }

        // Shadows are clamped to [0, 1] with no scaling. As with fade and grain, a negative input
        // still runs the pass with a value of 0.
        float shadows = D(SHADOWS);
        if (shadows != 0.0f) {
            if (shadows < 0.0F) {
                shadows = 0.0F;
            } else if (shadows > 1.0F) {
                shadows = 1.0F;
            }
            shadowsFilter.value = shadows;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!shadowsFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                shadowsFilter.fboId = fboId;
                if (shadowsFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(shadowsFilter.texId).append(" mFboId: ").append(shadowsFilter.fboId);
                    shadowsFilter.texId = FramebufferQuad.attachNewTexture(shadowsFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, shadowsFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    ShaderProgram shader = shadowsFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, shadowsFilter.texId);
                    GLES20.glVertexAttribPointer(shader.getPositionLocation(), 2, 5126, false, shadowsFilter.stride, shadowsFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glVertexAttribPointer(shader.getTexCoordLocation(), 2, 5126, false, shadowsFilter.stride, shadowsFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getTexCoordLocation());
                    float value = shadowsFilter.value;
                    // Both variant branches upload the identical value, as in the contrast pass.
                    switch (shader.variant) {
                        case 0:
                            GLES20.glUniform1f(shader.paramLocation, value);
                            break;
                        default:
                            GLES20.glUniform1f(shader.paramLocation, value);
                            break;
                    }
                    GLES20.glDrawArrays(5, 0, shadowsFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glDisableVertexAttribArray(shader.getTexCoordLocation());
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{shadowsFilter.texId}, 0);
                }
            }
        }

        // Vignette is clamped to [0, 1] and then halved, so the uniform never exceeds 0.5. For
        // example, 0.6 gives 0.3, and 2 is clamped to 1 and gives 0.5.
        float vignette = D(VIGNETTE);
        if (vignette != 0.0f) {
            if (vignette < 0.0F) {
                vignette = 0.0F;
            } else if (vignette > 1.0F) {
                vignette = 1.0F;
            }
            vignetteFilter.value = vignette / 2.0F;
            int frameWidth = this.width;
            int frameHeight = height;
            int fboId = mFboId;
            if (!vignetteFilter.isSizeValid(frameWidth, frameHeight)) {
                StringUtils2.logJoined("width and height should not null, but width is :", frameWidth, "\t height is: ", frameHeight);
            } else {
                vignetteFilter.fboId = fboId;
                if (vignetteFilter.fboId != 0) {
                    StringUtils2.newBuilder("onDrawFrame@@@@111 mTexId:").append(vignetteFilter.texId).append(" mFboId: ").append(vignetteFilter.fboId);
                    vignetteFilter.texId = FramebufferQuad.attachNewTexture(vignetteFilter.fboId, frameWidth, frameHeight);
                    GLES20.glBindFramebuffer(36160, vignetteFilter.fboId);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    VignetteProgram shader = vignetteFilter.program;
                    shader.use();
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, vignetteFilter.texId);
                    GLES20.glVertexAttribPointer(shader.getPositionLocation(), 2, 5126, false, vignetteFilter.stride, vignetteFilter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glVertexAttribPointer(shader.getTexCoordLocation(), 2, 5126, false, vignetteFilter.stride, vignetteFilter.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(shader.getTexCoordLocation());
                    float value = vignetteFilter.value;
                    switch (shader.mode) {
                        case 0:
                            GLES20.glUniform1f(shader.intensityLocation, value);
                            break;
                        default:
                            GLES20.glUniform1f(shader.intensityLocation, value);
                            break;
                    }
                    GLES20.glDrawArrays(5, 0, vignetteFilter.vertexCount);
                    GLES20.glDisableVertexAttribArray(shader.getPositionLocation());
                    GLES20.glDisableVertexAttribArray(shader.getTexCoordLocation());
                    GLES20.glBindTexture(3553, 0);
                    GLES20.glUseProgram(0);
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glDeleteTextures(1, new int[]{vignetteFilter.texId}, 0);
                }
            }
        }
    }

    /**
     * Advances the object in n to the frame's timestamp. This happens only after a render call has
     * recorded a nonzero framebuffer, so an effect that has never drawn, or whose last render had
     * framebuffer 0, ignores updates.
     */
    @Override
    public void update(long timestamp, FrameInfo2 frameInfo) {
        // All three conditions must hold. A null frameInfo, a zero mFboId or a missing n each turn
        // the call into a no-op without logging.
        if (frameInfo != null && mFboId != 0 && n != null) {
            n.v(timestamp);
        }
    }

    /**
     * Stores the value through the base method and then notifies n. Notifications happen only when
     * this override is called, which is not the case for the constructor's direct super.N calls.
     */
    @Override
    public final void N(float value, String key) {
        // Both the new-key test and the old value are captured before super.N writes, because
        // afterwards the key would always exist and D would return the new value.
        boolean isNewKey = !b.containsKey(key);
        float oldValue = D(key);
        super.N(value, key);
        // A key that was not yet stored triggers n.u(4). The argument 4 matches the type that
        // insertFrame accepts.
        if(isNewKey && n != null) {
            n.u(4);
        }

        // Float.compare is used instead of !=. Writing -0.0 over 0.0 counts as a change and calls
        // n.o(). Writing NaN over NaN counts as no change. Writing a value equal to the one
        // already stored calls nothing.
        if (Float.compare(oldValue, value) != 0 && n != null) {
            n.o();
        }
    }

    /**
     * Returns n as stored, which is null until setNativeHandle has been given a non-null value.
     */
    @Override
    public final com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle() {
        return n;
    }

    /**
     * Replaces the held keyframe track. A warning is logged when one was already attached, and the
     * replaced track is not touched further.
     */
    @Override
    public final void setNativeHandle(com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack holder) {
        if(this.n != null) {
            LogUtils.logWarn("attachKeyFrameHolder replace key frame holder");
        }

        this.n = holder;
        // Only a non-null new track receives u(4). Passing null simply detaches the current one.
        if(this.n != null) {
            this.n.u(4);
        }

    }

    /**
     * Interpolates all twelve keys between two keyframes at the given timestamp. It does nothing
     * unless each frame is either null or a ParamKeyFrame, so one frame of another type skips the
     * whole call silently. Null frames are still passed through the casts to
     * interpolateFloatValue.
     */
    @Override
    public final void interpolateAt(long timestamp, HVEKeyFrame startFrame, HVEKeyFrame endFrame) {
        if ((startFrame == null || startFrame instanceof ParamKeyFrame) && (endFrame == null || endFrame instanceof ParamKeyFrame)) {
            // A scratch keyframe with time -1. All twelve keys are interpolated into it before
            // storeKeyFrame takes each key.
            ParamKeyFrame param = new ParamKeyFrame(-1L);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, HUE_ADJUST, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, BRIGHTNESS, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, CONTRAST, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, SATURATION, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, TEMPERATURE, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, SHARPNESS, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, FADE, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, EXPOSURE, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, GRAIN, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, HIGHLIGHT, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, SHADOWS, param);
            MediaHelper.interpolateFloatValue(timestamp, (ParamKeyFrame)startFrame, (ParamKeyFrame)endFrame, VIGNETTE, param);
            // Storing starts only after all twelve interpolations, so every key is taken from the
            // same finished scratch frame.
            storeKeyFrame(param, HUE_ADJUST);
            storeKeyFrame(param, BRIGHTNESS);
            storeKeyFrame(param, CONTRAST);
            storeKeyFrame(param, SATURATION);
            storeKeyFrame(param, TEMPERATURE);
            storeKeyFrame(param, SHARPNESS);
            storeKeyFrame(param, FADE);
            storeKeyFrame(param, EXPOSURE);
            storeKeyFrame(param, GRAIN);
            storeKeyFrame(param, HIGHLIGHT);
            storeKeyFrame(param, SHADOWS);
            storeKeyFrame(param, VIGNETTE);
        }
    }

    /**
     * Applies every key from a ParamKeyFrame. Any other type value, or a frame of another class,
     * is ignored without logging.
     */
    @Override
    public final void insertFrame(HVEKeyFrame frame, int type) {
        // Only type 4 is accepted. This is the same number sent to n.u when a key is first added
        // or a track is attached.
        if(type == 4 && frame instanceof ParamKeyFrame) {
            ParamKeyFrame keyFrame = (ParamKeyFrame)frame;
            applyKeyFrame(keyFrame, HUE_ADJUST);
            applyKeyFrame(keyFrame, BRIGHTNESS);
            applyKeyFrame(keyFrame, CONTRAST);
            applyKeyFrame(keyFrame, SATURATION);
            applyKeyFrame(keyFrame, TEMPERATURE);
            applyKeyFrame(keyFrame, SHARPNESS);
            applyKeyFrame(keyFrame, FADE);
            applyKeyFrame(keyFrame, EXPOSURE);
            applyKeyFrame(keyFrame, GRAIN);
            applyKeyFrame(keyFrame, HIGHLIGHT);
            applyKeyFrame(keyFrame, SHADOWS);
            applyKeyFrame(keyFrame, VIGNETTE);
        }

    }

    /**
     * A ParamKeyFrame has all twelve keys passed to saveToKeyFrame. Any other frame only logs an info message.
     */
    @Override
    public final void removeFrame(HVEKeyFrame frame) {
        // The cast is guarded by instanceof, so a null frame falls through to the log branch
        // rather than throwing.
        if(frame instanceof ParamKeyFrame) {
            ParamKeyFrame keyFrame = (ParamKeyFrame)frame;
            saveToKeyFrame(keyFrame, HUE_ADJUST);
            saveToKeyFrame(keyFrame, BRIGHTNESS);
            saveToKeyFrame(keyFrame, CONTRAST);
            saveToKeyFrame(keyFrame, SATURATION);
            saveToKeyFrame(keyFrame, TEMPERATURE);
            saveToKeyFrame(keyFrame, SHARPNESS);
            saveToKeyFrame(keyFrame, FADE);
            saveToKeyFrame(keyFrame, EXPOSURE);
            saveToKeyFrame(keyFrame, GRAIN);
            saveToKeyFrame(keyFrame, HIGHLIGHT);
            saveToKeyFrame(keyFrame, SHADOWS);
            saveToKeyFrame(keyFrame, VIGNETTE);
        } else {
            LogUtils.logInfo("saveToKeyFrame error");
        }

    }
}
