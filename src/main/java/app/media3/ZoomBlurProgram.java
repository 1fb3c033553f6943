/*
 * Shader program for a zoom-and-blur transition between two textures. The constructor passes one
 * vertex shader and one of two fragment shaders, chosen by filterType, to ShaderProgram. onCreated
 * looks up the attribute and uniform locations the caller needs to feed it. Each frame the
 * fragment shader eases progress, zooms the texture coordinates about the centre, and averages 21
 * samples along the line from the centre. It draws the first texture while the eased value is at
 * most 0.5 and the second after that.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

/**
 * Both fragment shaders ease progress with a quintic curve, 16t^5 below 0.5 and 1 + 16(t - 1)^5
 * from 0.5 up. Progress 0.25 gives 0.015625, 0.5 gives 0.5 and 0.75 gives 0.984375, so motion is
 * slow near the ends and fast around the switch between textures.
 */
public final class ZoomBlurProgram extends ShaderProgram {

    /**
     * Each field holds a GL location and stays at Java's default 0 until onCreated runs; since 0
     * is a valid location, they must not be used before then.
     */
    public int heightUniform;

    public int positionAttrib;
    public int progressUniform;
    public int secondTextureUniform;
    public int textureCoordAttrib;
    public int textureUniform;
    public int widthUniform;

    public int zoomQuicknessUniform;

    /**
     * filterType 0 picks a zoom-in pair: before the eased value t reaches 0.5, the coordinate
     * scale 1 - t shrinks the sampled area to half, magnifying the first texture up to 2x; the
     * second texture then starts at scale 1.5 and returns to 1 at the end. Any other value zooms
     * out instead: scale 1 + t grows to 1.5 on the first texture, then the second runs from scale
     * 0.5 to 1. For coordinate 0.9 and t 0.25, type 0 samples 0.8 and the other samples 1.0.
     */
    public ZoomBlurProgram(int filterType){
        // The blur takes 21 samples at offsets pixelStep * i * 2 * t' * (uv - 0.5) for i from -10
        // to 10. pixelStep is 5 / inputWidth, and t' is the eased value in the first half and 1
        // minus it in the second, so blur is zero at both ends and strongest at the switch. With
        // width 1000, t' 0.5 and a point 0.5 right of centre, the outermost samples sit 0.025
        // away. Coordinates outside 0 to 1 are mirrored back, 1.1 to 0.9 and -0.1 to 0.1.
        super(
                // language=glsl
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = aPosition;\n" +
                "    vTextureCoord = aTextureCoord.xy;\n" +
                "}\n",
                filterType == 0 ?
                        // language=glsl
                        "precision highp float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "#define uv0 vTextureCoord\n" +
                        "\n" +
                        "uniform int inputHeight;\n" +
                        "uniform int inputWidth;\n" +
                        "\n" +
                        "\n" +
                        "uniform float progress;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture, inputImageTexture2;\n" +
                        "\n" +
                        "uniform float zoom_quickness;\n" +
                        "\n" +
                        "#define EPSILON 0.000001    \n" +
                        "\n" +
                        "vec2 zoomNear(vec2 uv, float amount){\n" +
                        "    vec2 UV = vec2(0.0);\n" +
                        "    if(amount < 0.5-EPSILON){       //correct critical precision\n" +
                        "        UV = 0.5 + ((uv - 0.5)*(1.0 - amount));\n" +
                        "    }else{\n" +
                        "        UV = 0.5 + ((uv - 0.5)*(2.0 - amount));\n" +
                        "    }\n" +
                        "    return UV;\n" +
                        "}\n" +
                        "\n" +
                        "vec3 blur(sampler2D Tex, vec2 uv, float iTime, float pixelStep){\n" +
                        "    \n" +
                        "    vec2 dir = uv - 0.5;//方向\n" +
                        "    // dir = normalize(dir);//单位向量\n" +
                        "    vec3 color = vec3(0.0);\n" +
                        "    const int len = 10;\n" +
                        "    for(int i= -len; i <= len; i++){\n" +
                        "        vec2 blurCoord = uv + pixelStep*float(i)*dir*2.0*iTime;\n" +
                        "        blurCoord = abs(blurCoord);\n" +
                        "        if(blurCoord.x > 1.0){\n" +
                        "            blurCoord.x = 2.0 - blurCoord.x;\n" +
                        "        }\n" +
                        "        if(blurCoord.y > 1.0){\n" +
                        "            blurCoord.y = 2.0 - blurCoord.y;\n" +
                        "        }\n" +
                        "        color += texture2D(Tex, blurCoord).rgb;\n" +
                        "    }\n" +
                        "    color /= float(2*len+1);\n" +
                        "    // color = texture2D(Tex, uv).rgb;\n" +
                        "    return color;\n" +
                        "}\n" +
                        "float easeInOutQuint(float t) \n" +
                        "{ \n" +
                        "    return t<0.5 ? 16.0*t*t*t*t*t : 1.0+16.0*(--t)*t*t*t*t; \n" +
                        "}\n" +
                        "\n" +
                        "void main() {\n" +
                        "    float pixelStep = 10.0/float(inputWidth)*0.5;\n" +
                        "    float TT = easeInOutQuint(progress);\n" +
                        "\t// float progress = clamp(TT, 0.0, 1.0);\n" +
                        "\n" +
                        "    float nQuick = clamp(zoom_quickness, 0.0, 1.0);\n" +
                        "    vec2 uv1 = zoomNear(uv0, TT);\n" +
                        "    \n" +
                        "    if(TT <= 0.5){\n" +
                        "        vec3 colorA = blur(inputImageTexture, uv1, TT, pixelStep).rgb;\n" +
                        "        gl_FragColor = vec4(colorA, 1.0);\n" +
                        "    }else{\n" +
                        "        vec3 colorB = blur(inputImageTexture2, uv1, 1.0 - TT, pixelStep).rgb;\n" +
                        "        gl_FragColor = vec4(colorB, 1.0);\n" +
                        "    }\n" +
                        "    \n" +
                        "}"
                        :
                        // language=glsl
                        "precision highp float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "#define uv0 vTextureCoord\n" +
                        "\n" +
                        "uniform int inputHeight;\n" +
                        "uniform int inputWidth;\n" +
                        "\n" +
                        "\n" +
                        "uniform float progress;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture, inputImageTexture2;\n" +
                        "\n" +
                        "uniform float zoom_quickness;\n" +
                        "\n" +
                        "#define EPSILON 0.000001    \n" +
                        "\n" +
                        "vec2 zoomNear(vec2 uv, float amount){\n" +
                        "    vec2 UV = vec2(0.0);\n" +
                        "    if(amount < 0.5-EPSILON){       //correct critical precision\n" +
                        "        UV = 0.5 + ((uv - 0.5)*(1.0 + amount));\n" +
                        "    }else{\n" +
                        "        UV = 0.5 + ((uv - 0.5)*(amount));\n" +
                        "    }\n" +
                        "    return UV;\n" +
                        "}\n" +
                        "vec3 blur(sampler2D Tex, vec2 uv, float iTime, float pixelStep){\n" +
                        "    \n" +
                        "    vec2 dir = uv - 0.5;//方向\n" +
                        "    // dir = normalize(dir);//单位向量\n" +
                        "    vec3 color = vec3(0.0);\n" +
                        "    const int len = 10;\n" +
                        "    for(int i= -len; i <= len; i++){\n" +
                        "        vec2 blurCoord = uv + pixelStep*float(i)*dir*2.0*iTime;\n" +
                        "        blurCoord = abs(blurCoord);\n" +
                        "        if(blurCoord.x > 1.0){\n" +
                        "            blurCoord.x = 2.0 - blurCoord.x;\n" +
                        "        }\n" +
                        "        if(blurCoord.y > 1.0){\n" +
                        "            blurCoord.y = 2.0 - blurCoord.y;\n" +
                        "        }\n" +
                        "        color += texture2D(Tex, blurCoord).rgb;\n" +
                        "    }\n" +
                        "    color /= float(2*len+1);\n" +
                        "    // color = texture2D(Tex, uv).rgb;\n" +
                        "    return color;\n" +
                        "}\n" +
                        "float easeInOutQuint(float t) \n" +
                        "{ \n" +
                        "    return t<0.5 ? 16.0*t*t*t*t*t : 1.0+16.0*(--t)*t*t*t*t; \n" +
                        "}\n" +
                        "\n" +
                        "void main() {\n" +
                        "    float pixelStep = 10.0/float(inputWidth)*0.5;\n" +
                        "    float TT = easeInOutQuint(progress);\n" +
                        "\t// float progress = clamp(TT, 0.0, 1.0);\n" +
                        "\n" +
                        "    float nQuick = clamp(zoom_quickness, 0.0, 1.0);\n" +
                        "    vec2 uv1 = zoomNear(uv0, TT);\n" +
                        "    \n" +
                        "    if(TT <= 0.5){\n" +
                        "        vec3 colorA = blur(inputImageTexture, uv1, TT, pixelStep).rgb;\n" +
                        "        gl_FragColor = vec4(colorA, 1.0);\n" +
                        "    }else{\n" +
                        "        vec3 colorB = blur(inputImageTexture2, uv1, 1.0 - TT, pixelStep).rgb;\n" +
                        "        gl_FragColor = vec4(colorB, 1.0);\n" +
                        "    }\n" +
                        "    \n" +
                        "}");
    }

    /**
     * Runs against the linked programId. glGetUniformLocation and glGetAttribLocation return -1
     * for names that are not active in it, and GL ignores uniform updates at location -1.
     */
    @Override
    public final void onCreated() {
        textureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        secondTextureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        positionAttrib = GLES20.glGetAttribLocation(programId, "aPosition");
        textureCoordAttrib = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        // Progress is eased as is, with no clamping; values 0 and 1 map to 0 and 1.
        progressUniform = GLES20.glGetUniformLocation(programId, "progress");
        heightUniform = GLES20.glGetUniformLocation(programId, "inputHeight");
        // inputWidth sets the blur step as pixelStep = 5 / width, so a wider input gives
        // proportionally shorter blur offsets.
        widthUniform = GLES20.glGetUniformLocation(programId, "inputWidth");
        zoomQuicknessUniform = GLES20.glGetUniformLocation(programId, "zoom_quickness");
    }
}
