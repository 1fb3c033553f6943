/*
 * GLES 2.0 filter that shifts an image's colour temperature. The vertex shader passes position and
 * texture coordinates through. The fragment shader picks one of two constant matrices depending on
 * whether the temperature is at most 6500, derives a clamped per-channel multiplier and fades it
 * toward white as the temperature falls below 1000. It then blends the result with the original by
 * strength and rescales toward the original Rec. 709 luma by the preservation factor. onCreated
 * caches the attribute and uniform locations so callers can set these inputs on each draw.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

public final class WhiteBalanceFilter extends ShaderProgram {
    /**
     * Location of the aPosition attribute.
     */
    public int bindLocations;

    public int textureCoordLocation;

    public int temperatureLocation;

    public int luminanceLocation;

    public int strengthLocation;

    /**
     * In the luminance step, max(..., 1e-5) keeps black pixels from causing a division by zero.
     */
    public WhiteBalanceFilter() {
        super("attribute vec4 aPosition;                                  \nattribute vec4 aTextureCoord;                              \nvarying vec2 textureCoordinate;                            \nvoid main() {                                              \n    gl_Position = aPosition;                               \n    textureCoordinate = aTextureCoord.xy;                  \n}                                                          \n",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputTexture;\n\nuniform float temperature;\nuniform float luminancePreservationFactor;\nuniform float strength;\n\nconst mat3 lowTempMat = mat3 (0.0, -2902.1955373783176, -8257.7997278925690,\n                              0.0, 1669.5803561666639, 2575.2827530017594,\n                              1.0, 1.3302673723350029, 1.8993753891711275);\n\nconst mat3 highTempMat = mat3 (1745.0425298314172, 1216.6168361476490, -8257.7997278925690,\n                               -2666.3474220535695, -2173.1012343082230, 2575.2827530017594,\n                               0.55995389139931482, 0.70381203140554553, 1.8993753891711275);\n\nconst vec3 luminanceVector = vec3(0.2126, 0.7152, 0.0722);\n\nvoid main() {\n    vec4 original = texture2D(inputTexture, textureCoordinate);\n\n    mat3 mat = (temperature <= 6500.0) ? lowTempMat : highTempMat;\n    vec3 temperatureMixin = mix(\n        clamp(vec3(mat[0] / (vec3(temperature) + mat[1]) + mat[2]), vec3(0.0), vec3(1.0)),\n        vec3(1.0),\n        smoothstep(1000.0, 0.0, temperature)\n    );\n\n    vec3 result = mix(original.rgb, original.rgb * temperatureMixin, strength);\n    result *= mix(1.0, dot(original.rgb, luminanceVector) / max(dot(result, luminanceVector), 1e-5),\n                  luminancePreservationFactor);\n\n    gl_FragColor = vec4(result, original.a);\n}");
    }

    /**
     * Must run after programId is linked. Each name must match the shader source exactly, since
     * GLES returns -1 for an unknown or unused name and later writes to -1 are silently ignored.
     */
    @Override
    public final void onCreated() {
        bindLocations = GLES20.glGetAttribLocation(programId, "aPosition");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");

        temperatureLocation = GLES20.glGetUniformLocation(programId, "temperature");
        luminanceLocation = GLES20.glGetUniformLocation(programId, "luminancePreservationFactor");
        strengthLocation = GLES20.glGetUniformLocation(programId, "strength");
    }
}
