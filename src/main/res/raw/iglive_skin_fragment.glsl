#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
// The live camera's skin pass: each pixel mixed with its four neighbours, softening the picture.
void main() {
    vec2 step = vec2(0.002, 0.002);
    vec4 center = texture2D(sTexture, vTextureCoord);
    vec4 around = texture2D(sTexture, vTextureCoord + vec2(step.x, 0.0)) + texture2D(sTexture, vTextureCoord - vec2(step.x, 0.0))
        + texture2D(sTexture, vTextureCoord + vec2(0.0, step.y)) + texture2D(sTexture, vTextureCoord - vec2(0.0, step.y));
    gl_FragColor = mix(center, around / 4.0, 0.5);
}
