/*
 * Builds a two-texture transition shader that turns the image about its centre and blurs it along
 * circles around it, moving from inTexture to outTexture as u_progress grows. Both variants share
 * one pass-through vertex shader. The constructor's mode picks the fragment source, and onCreated
 * looks up every uniform and attribute location by name once the program exists. Setting those
 * uniforms and drawing is left to callers.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

public final class RotateBlurProgram extends ShaderProgram {

    /**
     * Each location is filled in onCreated and is -1 when the linked program has no active
     * variable of that name.
     */
    public int inTextureLocation;
    public int outTextureLocation;
    public int aPositionLocation;
    public int aTextureCoordLocation;
    public int uProgressLocation;
    public int inputHeightLocation;
    public int inputWidthLocation;

    public RotateBlurProgram(int mode) {
        // Mode 0 selects the forward fragment shader; any other value selects the reverse one.
        super(getVertexShader(), mode == 0 ? getFragmentForward() : getFragmentReverse());
    }

    /**
     * No matrix is applied, so callers must supply positions already in clip space; only the xy of
     * the texture coordinate is passed on.
     */
    private static String getVertexShader() {
        return "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = aPosition;\n" +
                "    vTextureCoord = aTextureCoord.xy;\n" +
                "}\n";
    }

    /**
     * Forward variant. Its easing uses 2x² below 0.5 and 1 − (2 − 2x)³ / 2 from there on. Both
     * halves give 0.5 at x = 0.5, so the curve has no jump; at x = 0.25 it gives 0.125. The
     * rotation angle is the eased value times 2π, so it reaches a half turn at t = 0.5 and a full
     * turn, image upright again, at t = 1.0.
     */
    private static String getFragmentForward() {
        // main works in pixels, for example 1920 by 1080 with its centre at (960, 540). t is
        // u_progress × 1.01. Up to t = 0.5 inTexture is blurred with intensity 2t, rising to 1.
        // Above 0.5 outTexture is blurred with intensity 2(1 − t), falling to 0, so the switch
        // happens under the strongest blur. At u_progress 1.0, t = 1.01, and outTexture is sampled
        // unrotated and unblurred.
        return "precision highp float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "#define textureCoordinate vTextureCoord\n" +
                "\n" +
                "uniform int inputHeight; \n" +
                "uniform int inputWidth;\n" +
                "\n" +
                "uniform sampler2D inTexture;\n" +
                "uniform sampler2D outTexture;\n" +
                "\n" +
                "uniform float u_progress;\n" +
                "\n" +
                "#define PI 3.14159265\n" +
                "\n" +
                "float easeInOutCubic(float x)\n" +
                "{\n" +
                "\treturn x < 0.5 ? 2.0 * x * x : 1.0 - pow( -2.0 * x + 2.0, 3.0 ) / 2.0;\n" +
                "}\n" +
                "vec2 rotate(vec2 videoImageCoord,vec2 centerImageCoord,float radianAngle)\n" +
                "{\n" +
                "    vec2 rotateCenter = centerImageCoord;\n" +
                "    float rotateAngle = radianAngle ;\n" +
                "    float cos=cos(rotateAngle);\n" +
                "    float sin=sin(rotateAngle);      \n" +
                "    mat3 rotateMat=mat3(cos,-sin,0.0,\n" +
                "                        sin,cos,0.0,\n" +
                "                        0.0,0.0,1.0);\n" +
                "    vec3 deltaOffset;\n" +
                "    deltaOffset = rotateMat*vec3(videoImageCoord.x- rotateCenter.x,videoImageCoord.y- rotateCenter.y,1.0);\n" +
                "    videoImageCoord.x = deltaOffset.x+rotateCenter.x;\n" +
                "    videoImageCoord.y = deltaOffset.y+rotateCenter.y;\n" +
                "    return videoImageCoord;\n" +
                "}\n" +
                "\n" +
                "vec3 rotateBlur(sampler2D tex,vec2 center,vec2 resolution,vec2 curCoord,float intensity)\n" +
                "{\n" +
                "\tvec2 dxy = curCoord - center;\n" +
                "\tfloat r = length(dxy);\n" +
                "\tfloat angle = atan(dxy.y,dxy.x);\n" +
                "\tint num = 15;\n" +
                "\n" +
                "\tvec3 color = vec3(0.0);\n" +
                "\tfloat step = 0.01;\n" +
                "\tfor(int i = 0; i < num; i++)\n" +
                "\t{\n" +
                "\t   angle += (step * intensity);\n" +
                "\t   \n" +
                "\t   float  newX = r*cos(angle) + center.x;  \n" +
                "\t   float  newY = r*sin(angle) + center.y;  \n" +
                "\t   newX = abs(newX);\n" +
                "\t   if(newX > resolution.x)\n" +
                "\t   \t\tnewX = resolution.x - mod(newX,resolution.x);\n" +
                "\t   newY = abs(newY);\n" +
                "\t   if(newY > resolution.y)\n" +
                "\t   \t\tnewY = resolution.y - mod(newY,resolution.y);\t   \n" +
                "\n" +
                "\t   color += texture2D(tex, vec2(newX, newY)/resolution).rgb;\n" +
                "\t}\n" +
                "\tcolor /= float(num);\t\n" +
                "\treturn color;\n" +
                "}\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "\tvec2 resolution = vec2(inputWidth,inputHeight);\n" +
                "\tvec2 rotateCenter = resolution * 0.5;\n" +
                "\tvec2 realCoord = textureCoordinate * resolution;\n" +
                "\n" +
                "\tfloat t = u_progress * 1.01;\n" +
                "\t// float bezier = pow((1.0 - t),3.0) * 0.25 + 3.0 * t * pow(1.0 - t,2.0) * 0.1 + \n" +
                "\t// \t\t\t\t3.0 * t * t * (1.0 - t) * 0.25 + pow(t,3.0);\n" +
                "\tfloat bezier = easeInOutCubic(t);\n" +
                "\n" +
                "\n" +
                "\tvec3 resultColor = vec3(0.0);\n" +
                "\trealCoord = rotate(realCoord,rotateCenter,bezier * PI * 2.0);\n" +
                "\tif(t <= 0.5)\n" +
                "\t{\n" +
                "\t\tresultColor = rotateBlur(inTexture,rotateCenter,resolution,realCoord,t * 2.0);\n" +
                "\t}\n" +
                "\telse if(t > 0.5 && t <= 1.0)\n" +
                "\t{\n" +
                "\t\tresultColor = rotateBlur(outTexture,rotateCenter,resolution,realCoord,(1.0 - t) * 2.0);\n" +
                "\t}\n" +
                "\telse\n" +
                "\t{\n" +
                "\t\tresultColor = texture2D(outTexture,textureCoordinate).rgb;\n" +
                "\t}\n" +
                "\n" +
                "\tgl_FragColor = vec4(resultColor,1.0);\n" +
                "}";
    }

    /**
     * Same as the forward variant except in two places. The first half of the easing uses 4x³,
     * which is also 0.5 at x = 0.5 but only 0.0625 at x = 0.25, so the turn starts more slowly.
     * The angle is negated, so the image turns the opposite way.
     */
    private static String getFragmentReverse() {
        // rotateBlur averages 15 samples on the circle through the pixel around the centre. Each
        // sample adds 0.01 × intensity radians before reading, so at intensity 1 the samples span
        // 0.15 rad and the starting point itself is never sampled. Coordinates outside the image
        // are folded back in: negatives by abs, and those past the edge by resolution − mod, so on
        // a 1080-wide frame x = 1100 reads x = 1060.
        return "precision highp float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "#define textureCoordinate vTextureCoord\n" +
                "\n" +
                "uniform int inputHeight; \n" +
                "uniform int inputWidth;\n" +
                "\n" +
                "uniform sampler2D inTexture;\n" +
                "uniform sampler2D outTexture;\n" +
                "\n" +
                "uniform float u_progress;\n" +
                "\n" +
                "#define PI 3.14159265\n" +
                "\n" +
                "float easeInOutCubic(float x)\n" +
                "{\n" +
                "\treturn x < 0.5 ? 4.0 * x * x * x: 1.0 - pow( -2.0 * x + 2.0, 3.0 ) / 2.0;\n" +
                "}\n" +
                "vec2 rotate(vec2 videoImageCoord,vec2 centerImageCoord,float radianAngle)\n" +
                "{\n" +
                "    vec2 rotateCenter = centerImageCoord;\n" +
                "    float rotateAngle = radianAngle ;\n" +
                "    float cos=cos(rotateAngle);\n" +
                "    float sin=sin(rotateAngle);      \n" +
                "    mat3 rotateMat=mat3(cos,-sin,0.0,\n" +
                "                        sin,cos,0.0,\n" +
                "                        0.0,0.0,1.0);\n" +
                "    vec3 deltaOffset;\n" +
                "    deltaOffset = rotateMat*vec3(videoImageCoord.x- rotateCenter.x,videoImageCoord.y- rotateCenter.y,1.0);\n" +
                "    videoImageCoord.x = deltaOffset.x+rotateCenter.x;\n" +
                "    videoImageCoord.y = deltaOffset.y+rotateCenter.y;\n" +
                "    return videoImageCoord;\n" +
                "}\n" +
                "\n" +
                "vec3 rotateBlur(sampler2D tex,vec2 center,vec2 resolution,vec2 curCoord,float intensity)\n" +
                "{\n" +
                "\tvec2 dxy = curCoord - center;\n" +
                "\tfloat r = length(dxy);\n" +
                "\tfloat angle = atan(dxy.y,dxy.x);\n" +
                "\tint num = 15;\n" +
                "\n" +
                "\tvec3 color = vec3(0.0);\n" +
                "\tfloat step = 0.01;\n" +
                "\tfor(int i = 0; i < num; i++)\n" +
                "\t{\n" +
                "\t   angle += (step * intensity);\n" +
                "\t   \n" +
                "\t   float  newX = r*cos(angle) + center.x;  \n" +
                "\t   float  newY = r*sin(angle) + center.y;  \n" +
                "\t   newX = abs(newX);\n" +
                "\t   if(newX > resolution.x)\n" +
                "\t   \t\tnewX = resolution.x - mod(newX,resolution.x);\n" +
                "\t   newY = abs(newY);\n" +
                "\t   if(newY > resolution.y)\n" +
                "\t   \t\tnewY = resolution.y - mod(newY,resolution.y);\t   \n" +
                "\n" +
                "\t   color += texture2D(tex, vec2(newX, newY)/resolution).rgb;\n" +
                "\t}\n" +
                "\tcolor /= float(num);\t\n" +
                "\treturn color;\n" +
                "}\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "\tvec2 resolution = vec2(inputWidth,inputHeight);\n" +
                "\tvec2 rotateCenter = resolution * 0.5;\n" +
                "\tvec2 realCoord = textureCoordinate * resolution;\n" +
                "\n" +
                "\tfloat t = u_progress * 1.01;\n" +
                "\t// float bezier = pow((1.0 - t),3.0) * 0.25 + 3.0 * t * pow(1.0 - t,2.0) * 0.1 + \n" +
                "\t// \t\t\t\t3.0 * t * t * (1.0 - t) * 0.25 + pow(t,3.0);\n" +
                "\tfloat bezier = easeInOutCubic(t);\n" +
                "\n" +
                "\n" +
                "\tvec3 resultColor = vec3(0.0);\n" +
                "\trealCoord = rotate(realCoord,rotateCenter,-bezier * PI * 2.0);\n" +
                "\tif(t <= 0.5)\n" +
                "\t{\n" +
                "\t\tresultColor = rotateBlur(inTexture,rotateCenter,resolution,realCoord,t * 2.0);\n" +
                "\t}\n" +
                "\telse if(t > 0.5 && t <= 1.0)\n" +
                "\t{\n" +
                "\t\tresultColor = rotateBlur(outTexture,rotateCenter,resolution,realCoord,(1.0 - t) * 2.0);\n" +
                "\t}\n" +
                "\telse\n" +
                "\t{\n" +
                "\t\tresultColor = texture2D(outTexture,textureCoordinate).rgb;\n" +
                "\t}\n" +
                "\n" +
                "\tgl_FragColor = vec4(resultColor,1.0);\n" +
                "}";
    }

    @Override
    public final void onCreated() {
        this.inTextureLocation = GLES20.glGetUniformLocation(programId, "inTexture");
        this.outTextureLocation = GLES20.glGetUniformLocation(programId, "outTexture");
        this.aPositionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        this.aTextureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        this.uProgressLocation = GLES20.glGetUniformLocation(programId, "u_progress");
        this.inputHeightLocation = GLES20.glGetUniformLocation(programId, "inputHeight");
        this.inputWidthLocation = GLES20.glGetUniformLocation(programId, "inputWidth");
    }
}
