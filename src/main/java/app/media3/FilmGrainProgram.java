/*
 * Shader program that adds procedural film grain to a texture, weighted by scene luminance. The
 * vertex stage passes positions through and hands the texture coordinate's xy to the fragment
 * stage. The fragment stage rotates coordinates by a fixed angle and scales them to pixels divided
 * by grain_size. It then samples a three-dimensional gradient noise at z = 0 and adds it to the
 * colour scaled by grain_power, leaving alpha untouched. onCreated caches the attribute and
 * uniform locations that callers set before drawing.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

public final class FilmGrainProgram extends ShaderProgram {
    /**
     * Each location is filled by onCreated and is -1 when the linked program has no active
     * variable of that name.
     */
    public int aPositionLocation;
    public int aTextureCoordLocation;
    public int grainLumaLocation;
    public int grainPowerLocation;
    public int grainSizeLocation;
    public int resolutionXLocation;
    public int resolutionYLocation;

    public FilmGrainProgram() {
        // Noise gradients come from a sine-based hash, so no noise texture is bound, and the
        // quintic fade curve blends between lattice corners. coordRot multiplies x by resolutionx
        // / resolutiony before rotating and divides it back afterwards, so grain keeps its shape
        // on non-square outputs. inputTexture is never looked up here, so it keeps the default
        // value 0 and reads texture unit 0. Noise is faded out by pow(lum, 4): with the smoothstep
        // term at 0 and luminance 0.5, the weight is 0.0625 and about 94% of the noise stays,
        // while at luminance 1 all of it is removed.
        super("attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = aPosition;\n    textureCoordinate = aTextureCoord.xy;\n}", "precision highp float;\nuniform sampler2D inputTexture;\nvarying vec2 textureCoordinate;\n\nuniform float grain_power;\nuniform float grain_size;\nuniform float grain_luma;\nuniform float resolutionx;\nuniform float resolutiony;\n\nvec4 random(vec2 tc){\n    float noise = sin(dot(tc, vec2(12.9898, 78.233))) * 43758.5453;\n    float noiseR = fract(noise)*2.0-1.0;\n    float noiseG = fract(noise*1.2154)*2.0-1.0; \n    float noiseB = fract(noise*1.3453)*2.0-1.0;\n    float noiseA = fract(noise*1.3647)*2.0-1.0;\n    return vec4(noiseR,noiseG,noiseB,noiseA);\n}\n\nfloat fade(float t) {\n    return t*t*t*(t*(t*6.0-15.0)+10.0);\n}\n\nfloat pnoise3D(vec3 p) {\n    const float permTexUnit = 1.0/256.0;\n\n    vec3 pi = permTexUnit*(floor(p)+0.5);\n    vec3 pf = fract(p);\n    \n    float perm00 = random(pi.xy).a ;\n    vec3  grad000 = random(vec2(perm00, pi.z)).rgb * 4.0 - 1.0;\n    float n000 = dot(grad000, pf);\n    vec3  grad001 = random(vec2(perm00, pi.z + permTexUnit)).rgb * 4.0 - 1.0;\n    float n001 = dot(grad001, pf - vec3(0.0, 0.0, 1.0));\n    \n    // Noise contributions from (x=0, y=1), z=0 and z=1\n    float perm01 = random(pi.xy + vec2(0.0, permTexUnit)).a ;\n    vec3  grad010 = random(vec2(perm01, pi.z)).rgb * 4.0 - 1.0;\n    float n010 = dot(grad010, pf - vec3(0.0, 1.0, 0.0));\n    vec3  grad011 = random(vec2(perm01, pi.z + permTexUnit)).rgb * 4.0 - 1.0;\n    float n011 = dot(grad011, pf - vec3(0.0, 1.0, 1.0));\n\n    // Noise contributions from (x=1, y=0), z=0 and z=1\n    float perm10 = random(pi.xy + vec2(permTexUnit, 0.0)).a ;\n    vec3  grad100 = random(vec2(perm10, pi.z)).rgb * 4.0 - 1.0;\n    float n100 = dot(grad100, pf - vec3(1.0, 0.0, 0.0));\n    vec3  grad101 = random(vec2(perm10, pi.z + permTexUnit)).rgb * 4.0 - 1.0;\n    float n101 = dot(grad101, pf - vec3(1.0, 0.0, 1.0));\n\n    // Noise contributions from (x=1, y=1), z=0 and z=1\n    float perm11 = random(pi.xy + vec2(permTexUnit, permTexUnit)).a ;\n    vec3  grad110 = random(vec2(perm11, pi.z)).rgb * 4.0 - 1.0;\n    float n110 = dot(grad110, pf - vec3(1.0, 1.0, 0.0));\n    vec3  grad111 = random(vec2(perm11, pi.z + permTexUnit)).rgb * 4.0 - 1.0;\n    float n111 = dot(grad111, pf - vec3(1.0, 1.0, 1.0));\n\n    // Blend contributions along x\n    vec4 n_x = mix(vec4(n000, n001, n010, n011), vec4(n100, n101, n110, n111), fade(pf.x));\n\n    // Blend contributions along y\n    vec2 n_xy = mix(n_x.xy, n_x.zw, fade(pf.y));\n\n    // Blend contributions along z\n    float n_xyz = mix(n_xy.x, n_xy.y, fade(pf.z));\n\n    // We're done, return the final noise value.\n    return n_xyz;\n}\n\nvec2 coordRot(vec2 tc, float angle) {\n    float aspectr = resolutionx / resolutiony;\n    float rotX = ((tc.x*2.0-1.0)*aspectr*cos(angle)) - ((tc.y*2.0-1.0)*sin(angle));\n    float rotY = ((tc.y*2.0-1.0)*cos(angle)) + ((tc.x*2.0-1.0)*aspectr*sin(angle));\n    rotX = ((rotX/aspectr)*0.5+0.5);\n    rotY = rotY*0.5+0.5;\n    return vec2(rotX,rotY);\n}\n\nvoid main() {\n\tvec2 resolution = vec2(resolutionx,resolutiony);\n    vec2 rotCoordsR = coordRot(textureCoordinate, 1.337);\n    vec2 rot = rotCoordsR * resolution / grain_size;\n\n    vec3 noise = vec3(pnoise3D(vec3(rot.x, rot.y, 0.0)));\n    \n    vec4 col = texture2D(inputTexture, textureCoordinate);\n\n    // Noisiness response curve based on scene luminance\n    vec3 lumcoeff = vec3(0.299, 0.587, 0.114);\n    float luminance = mix(0.0,dot(col.rgb, lumcoeff),grain_luma);\n    float lum = smoothstep(0.2, 0.0, luminance);\n    lum += luminance;\n    \n    noise = mix(noise, vec3(0), pow(lum,4.0));\n    col.rgb += noise * grain_power * 0.25;\n    \n\tgl_FragColor = col;\n}");
    }

    @Override
    public final void onCreated() {
        // Lookups use programId, so they mean something only once that id names the linked
        // program; a uniform location of -1 makes later glUniform calls on it do nothing.
        this.aPositionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.aTextureCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        this.grainPowerLocation = GLES20.glGetUniformLocation(this.programId, "grain_power");
        this.grainSizeLocation = GLES20.glGetUniformLocation(this.programId, "grain_size");
        this.grainLumaLocation = GLES20.glGetUniformLocation(this.programId, "grain_luma");
        this.resolutionXLocation = GLES20.glGetUniformLocation(this.programId, "resolutionx");
        this.resolutionYLocation = GLES20.glGetUniformLocation(this.programId, "resolutiony");
    }
}
